package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.AddShippingFrag;
import com.tallerex.customer.view.fragments.AddressSaveFragment;
import com.tallerex.customer.view.fragments.ShippingFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    @Test
    public void addAndListAnAddress() {
        System.out.println(System.currentTimeMillis() % 100000 + " START");
        MainActivity main = signUp("915000001", "secret1");
        MainActivity.tab_main.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.ll_shipping);
        waitFor(() -> shown(main) instanceof ShippingFrag);
        System.out.println(System.currentTimeMillis() % 100000 + " SHIP " + visibleTexts(shown(main).getView()));
        click(main, R.id.txtAddNewLBL);
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        click(main, R.id.img_current_location);
        click(main, R.id.txtSave);
        waitFor(() -> shown(main) instanceof AddShippingFrag);
        waitFor(() -> ((Spinner) main.findViewById(R.id.spSelectZone)).getAdapter() != null);
        click(main, R.id.tvAddAddress);
        System.out.println(System.currentTimeMillis() % 100000 + " ADD1 " + okDialog());
        type(main, R.id.edtHouseFlatNo, "12");
        type(main, R.id.edtLandmark, "Near the clock tower");
        click(main, R.id.llHome);
        ((Spinner) main.findViewById(R.id.spSelectZone)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.tvAddAddress);
        waitFor(() -> shown(main) instanceof ShippingFrag);
        RecyclerView rv = main.findViewById(R.id.rvShipping);
        waitFor(() -> rv.getChildCount() == 1);
        System.out.println(System.currentTimeMillis() % 100000 + " SHIP2 " + visibleTexts(shown(main).getView()));

        rv.getChildAt(0).findViewById(R.id.img_edit).performClick();
        waitFor(() -> shown(main) instanceof AddressSaveFragment);
        System.out.println(System.currentTimeMillis() % 100000 + " EDIT " + visibleTexts(shown(main).getView()));
        click(main, R.id.txtSave);
        waitFor(() -> shown(main) instanceof AddShippingFrag);
        System.out.println(System.currentTimeMillis() % 100000 + " EDIT2 " + visibleTexts(shown(main).getView()));
        waitFor(() -> ((Spinner) main.findViewById(R.id.spSelectZone)).getAdapter() != null);
        type(main, R.id.edtLandmark, "Opposite the bank");
        ((Spinner) main.findViewById(R.id.spSelectZone)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        server.setVerbose(true);
        click(main, R.id.tvAddAddress);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println(System.currentTimeMillis() % 100000 + " EDIT3 " + shown(main) + " " + (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() == null ? "" : shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        waitFor(() -> shown(main) instanceof ShippingFrag);
        RecyclerView rv2 = main.findViewById(R.id.rvShipping);
        waitFor(() -> rv2.getChildCount() == 1);
        System.out.println(System.currentTimeMillis() % 100000 + " SHIP3 " + visibleTexts(shown(main).getView()));
        rv2.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println(System.currentTimeMillis() % 100000 + " DEL " + visibleTexts(d.getWindow().getDecorView()));
        d.findViewById(R.id.txt_cancel).performClick();
        waitFor(() -> main.findViewById(R.id.llNoData).isShown());
        System.out.println(System.currentTimeMillis() % 100000 + " SHIP4 " + visibleTexts(shown(main).getView()));
    }
}
