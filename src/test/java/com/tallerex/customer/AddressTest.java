/*
 * Exercises the address book against the test server: adding, editing, validating and deleting
 * delivery addresses. It also covers the location screen and the explore header's address choice.
 * Screens are reached from the account tab, and steps wait on the fragment shown and on
 * RecyclerView row counts. `inZone` calls the shipping-list API directly to check which zone an
 * address was stored under. `DeviceGeocoder.locality` is static state that changes what the
 * current-location lookup returns.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.AccountFrag;
import com.tallerex.customer.view.fragments.AddShippingFrag;
import com.tallerex.customer.view.fragments.AddressSaveFragment;
import com.tallerex.customer.view.fragments.ExploreViewAllFrag;
import com.tallerex.customer.view.fragments.LocationFragment;
import com.tallerex.customer.view.fragments.ShippingFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class AddressTest extends AppTest {

    /** Signed up, on the account tab once its own requests have been answered. */
    private static MainActivity accountTab(String mobile) {
        MainActivity main = signUp(mobile, "secret1");
        MainActivity.tab_main.getTabAt(3).select();
        waitFor(() -> shown(main) instanceof AccountFrag);
        return main;
    }

    /**
     * Waits for the app's message dialog with that message and presses its OK (the account tab's
     * own requests may show theirs meanwhile).
     */
    private static void dialog(String message) {
        // The one-element array lets the lambda hand the matched dialog out to the code after the
        // wait.
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // `String.valueOf` turns a dialog with no message into "null", so the comparison
                // never throws on it.
                if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        found[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after OK runs whatever the app posted in response before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in, from the account tab to the address book. */
    private static MainActivity addressBook(String mobile) {
        MainActivity main = accountTab(mobile);
        click(main, R.id.ll_shipping);
        waitFor(() -> shown(main) instanceof ShippingFrag);
        return main;
    }

    /** From the address book's "Add new" (or a row's edit) to the details screen with its zones loaded. */
    private static void toDetails(MainActivity main) {
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        click(main, R.id.txtSave);
        waitFor(() -> shown(main) instanceof AddShippingFrag);
        // The zone spinner gets its adapter only once the zones reply arrives, so choosing a zone
        // before this would do nothing.
        waitFor(() -> zones(main).getAdapter() != null);
    }

    private static Spinner zones(MainActivity main) {
        return main.findViewById(R.id.spSelectZone);
    }

    private static void chooseZone(MainActivity main, int position) {
        zones(main).setSelection(position);
        // Idling lets the spinner's selection listener run, so the app records the zone before
        // saving.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the details and waits for the address book to list that many rows. */
    private static RecyclerView save(MainActivity main, int rows) {
        click(main, R.id.tvAddAddress);
        waitFor(() -> shown(main) instanceof ShippingFrag);
        RecyclerView list = main.findViewById(R.id.rvShipping);
        // Both conditions are needed: the list must be on screen and must hold the expected number
        // of rows, since it can show before its reply is bound.
        waitFor(() -> list.isShown() && list.getChildCount() == rows);
        return list;
    }

    /** The addresses the checkout reads for a zone (MyBasketFrag's call). */
    private static List<Payload_ShippingAddressApiResponse> inZone(MainActivity main, String zoneId) {
        // A separate Retrofit instance asks for this user's addresses in one zone. `blockingFirst`
        // waits for the reply on the test thread.
        return NetworkManager.createRetrofit().create(ApiService.class)
                .callShippingList(Utility.getStringSharedPreferences(main, "USERID"), zoneId, "other", "EN")
                .blockingFirst().body().getPayload();
    }

    @Test
    public void addAndListAnAddress() {
        MainActivity main = addressBook("915000001");
        View empty = main.findViewById(R.id.llNoData);
        waitFor(empty::isShown);
        assertTrue(visibleTexts(empty).contains("You have not added a delivery address yet"));

        click(main, R.id.txtAddNewLBL);
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        // The current-location button fills the location field from the test geocoder's answer,
        // which the details screen then shows as the address.
        click(main, R.id.img_current_location);
        assertEquals("Martyrs' Square, Tripoli", ((TextView) main.findViewById(R.id.edtLocation)).getText().toString().trim());
        toDetails(main);
        assertEquals("Martyrs' Square, Tripoli", ((TextView) main.findViewById(R.id.textViewAddress)).getText().toString().trim());

        click(main, R.id.tvAddAddress);
        // Saving with no house or flat number is refused with a message.
        dialog(Utility.getLanguageString(main, "MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER"));

        type(main, R.id.edtHouseFlatNo, "12");
        type(main, R.id.edtLandmark, "Near the clock tower");
        click(main, R.id.llHome);
        // Spinner position 2 holds the zone the server keeps under id "2". Position 0 is the
        // "Select zone" row.
        chooseZone(main, 2);
        RecyclerView list = save(main, 1);
        // A row joins house number, landmark and location with ", ".
        assertTrue(visibleTexts(list).contains("12, Near the clock tower, Martyrs' Square, Tripoli"));
        assertTrue("the default address shows its title", visibleTexts(list).contains(Utility.getLanguageString(main, "LBL_HOME")));

        // the chosen zone is kept with the address: the checkout finds it in that zone only
        assertEquals("Souq Al Juma", inZone(main, "2").get(0).getZoneInfo().getZone_name());
        // The address is found only under its own zone, so zone "1" returns an empty list.
        assertTrue(inZone(main, "1").isEmpty());

        // the explore header offers it as the delivery address
        MainActivity.tab_main.getTabAt(0).select();
        waitFor(() -> shown(main) instanceof ExploreViewAllFrag);
        click(main, R.id.ll_address);
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        RecyclerView saved = main.findViewById(R.id.rvAddress);
        waitFor(() -> saved.getChildCount() == 1);
        saved.getChildAt(0).performClick();
        waitFor(() -> shown(main) instanceof ExploreViewAllFrag);
        // Picking the saved address puts its title, Home, in the explore toolbar.
        assertEquals("Home", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void anAddressBookThatCantBeFetchedSaysSo() {
        MainActivity main = accountTab("915000005");
        withoutTheBackend(() -> {
            click(main, R.id.ll_shipping);
            dialog(Utility.getLanguageString(main, "MSG_OOPS_SERVER_PROBLEM"));
        });
    }

    @Test
    public void editAndDeleteAnAddress() {
        MainActivity main = addressBook("915000002");
        click(main, R.id.txtAddNewLBL);
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        click(main, R.id.img_current_location);
        toDetails(main);
        type(main, R.id.edtHouseFlatNo, "12");
        type(main, R.id.edtLandmark, "Near the clock tower");
        click(main, R.id.llWork);
        // The zone is set to position 1 here and changed to position 2 during the edit below.
        chooseZone(main, 1);
        RecyclerView list = save(main, 1);

        list.getChildAt(0).findViewById(R.id.img_edit).performClick();
        toDetails(main);
        assertEquals("Near the clock tower", ((TextView) main.findViewById(R.id.edtLandmark)).getText().toString());
        type(main, R.id.edtLandmark, "Opposite the bank");
        chooseZone(main, 2);
        // After the edit there is still one row, so editing updates the address in place rather
        // than adding a second one.
        list = save(main, 1);
        assertTrue(visibleTexts(list).contains("12, Opposite the bank, Martyrs' Square, Tripoli"));
        assertEquals("Souq Al Juma", inZone(main, "list").get(0).getZoneInfo().getZone_name());

        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirming button of the delete dialog has the id `txt_cancel` but reads "Delete".
        assertEquals("Delete", ((TextView) confirm.findViewById(R.id.txt_cancel)).getText().toString());
        confirm.findViewById(R.id.txt_cancel).performClick();
        View empty = main.findViewById(R.id.llNoData);
        waitFor(empty::isShown);
        assertTrue(inZone(main, "list").isEmpty());
    }

    @Test
    public void detailsNeedTypeTitleAndZone() {
        // a position outside towns: the geocoder names no locality, and every zone is offered
        DeviceGeocoder.locality = null;
        MainActivity main = addressBook("915000003");
        click(main, R.id.txtAddNewLBL);
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        click(main, R.id.img_current_location);
        toDetails(main);
        type(main, R.id.edtHouseFlatNo, "12");
        type(main, R.id.edtLandmark, "Near the clock tower");
        click(main, R.id.tvAddAddress);
        // Checks run in a fixed order: address type first, then the title an "Other" address
        // needs, then the zone.
        dialog(Utility.getLanguageString(main, "MSG_PLEASE_SELECT_ADDRESS_TYPE"));
        click(main, R.id.llOther);
        click(main, R.id.tvAddAddress);
        dialog(Utility.getLanguageString(main, "MSG_PLEASE_ENTER_TITLE"));
        type(main, R.id.edtOtherTitle, "Grandma");
        click(main, R.id.tvAddAddress);
        dialog(Utility.getLanguageString(main, "MSG_PLEASE_SELECT_ZONE"));
        // a zone chosen and then the "Select zone" row again: a zone is asked for again
        chooseZone(main, 1);
        // Going back to position 0 clears the chosen zone, so saving asks for a zone again.
        chooseZone(main, 0);
        click(main, R.id.tvAddAddress);
        dialog("Please select a zone");
        chooseZone(main, 1);
        RecyclerView list = save(main, 1);
        assertTrue(visibleTexts(list).contains("12, Near the clock tower, Martyrs' Square, Tripoli"));
    }

    @Test
    public void locationScreenSavesTheCurrentLocation() {
        MainActivity main = accountTab("915000004");
        click(main, R.id.ll_location);
        waitFor(() -> shown(main) instanceof LocationFragment);
        click(main, R.id.imgCurrentLocation);
        type(main, R.id.edtHouseFlatNo, "3");
        type(main, R.id.edtLandmark, "By the mosque");
        click(main, R.id.llHome);
        click(main, R.id.tvAddAddress);
        // The location screen saves straight away and returns to the account tab, and the new
        // address then appears in the address book.
        dialog("Address added successfully.");
        waitFor(() -> shown(main) instanceof AccountFrag);
        click(main, R.id.ll_shipping);
        waitFor(() -> shown(main) instanceof ShippingFrag);
        RecyclerView list = main.findViewById(R.id.rvShipping);
        waitFor(() -> list.isShown() && list.getChildCount() == 1);
        assertTrue(visibleTexts(list).contains("3, By the mosque, Martyrs' Square, Tripoli"));
    }
}
