/*
 * Places orders through Main's basket tab and checks both the totals on screen and what the
 * backend records. openBasket signs up, writes the cart lines, one saved address, the wallet
 * credit and any cards into the server's maps, opens the basket and waits until all of its lists
 * have loaded. A test then goes through chooseAddress, chooseTime, a payment row and place order,
 * in that order. The checks afterwards read the server's orders, carts, notifications and user
 * credit, mostly under the server's lock. Every total follows one rule: items, plus 5 % VAT, plus
 * the 5.00 fee, minus the 10 % store discount, then minus any coupon and any wallet credit.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.MyBasketFrag;
import com.tallerex.customer.view.fragments.CurrentOrderDetailFrag;
import com.tallerex.customer.view.fragments.OrderDeliveredFrag;
import com.tallerex.customer.view.fragments.OrdersFrag;
import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


/**
 * Basket and checkout. Each test signs up through the app; the cart, the saved address
 * and cards are what earlier sessions left on the account (written into the stand-in's state).
 * Basket used by the tests, store 101 (Napoli Pizza, delivery 5.00, 10 % store discount, VAT 5 %):
 * 2 x Margherita Large + Olives (28.00 each) and 1 x Lemon Mint (6.00): items 62.00.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DeviceGeocoder.class)
public class CheckoutTest extends AppTest {

    /**
     * Set by openBasket; every helper below reads through basket, so each test must call
     * openBasket first.
     */
    private MainActivity main;
    private String userId;
    private MyBasketFrag basket;

    /**
     * One cart line as the server stores it, always for store 101. The option ids are added in the
     * order given, and unit_price already includes them: the Margherita with options 1002 and 1003
     * costs 28.00.
     */
    private static JsonObject line(String cartId, String itemId, int qty, double unitPrice, String... options) {
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", cartId);
        line.addProperty("item_id", itemId);
        line.addProperty("restaurant_id", "101");
        line.addProperty("qty", qty);
        JsonArray ids = new JsonArray();
        for (String o : options) {
            ids.add(o);
        }
        line.add("item_options", ids);
        line.addProperty("unit_price", unitPrice);
        return line;
    }

    /**
     * The only saved address. It starts as not primary, lies in an active zone and sits at the
     * coordinates that allowLocation gives the device.
     */
    private static JsonObject address() {
        JsonObject zone = new JsonObject();
        zone.addProperty("status", "active");
        zone.addProperty("zone_id", "1");
        zone.addProperty("zone_name", "Tripoli Centre");
        JsonObject a = new JsonObject();
        a.addProperty("address_id", "1");
        a.addProperty("type", "home");
        a.addProperty("title", "Home");
        a.addProperty("address", "Omar Al Mukhtar St, Tripoli");
        a.addProperty("apt_name", "");
        a.addProperty("city", "Tripoli");
        a.addProperty("floor", "2");
        a.addProperty("landmark", "Near the square");
        a.addProperty("latitude", "32.8872");
        a.addProperty("longitude", "13.1913");
        a.addProperty("is_primary", "no");
        a.add("zone_info", zone);
        return a;
    }

    /** Signs up, with the account's cart, address, wallet and cards, and opens the basket tab until its totals are in. */
    private void openBasket(String mobile, double credit, List<JsonObject> lines, JsonObject... cards) {
        // Every account shares this password; only the mobile number differs from test to test.
        main = signUp(mobile, "secret1");
        userId = Utility.getStringSharedPreferences(main, "USERID");
        // Writes to the server's maps are made under its lock, as the reads of those maps in these
        // tests mostly are.
        synchronized (server) {
            server.carts.put(userId, new ArrayList<>(lines));
            List<JsonObject> addresses = new ArrayList<>();
            addresses.add(address());
            server.addresses.put(userId, addresses);
            server.user(userId).credit = credit;
            // With no cards passed, List.of gives an empty list, so the account has no saved
            // cards.
            server.cards.put(userId, new ArrayList<>(List.of(cards)));
        }
        // Tab 1 of Main's tab bar shows the basket fragment in main_frame.
        MainActivity.tab_main.getTabAt(1).select();
        basket = (MyBasketFrag) shown(main);
        // The wait ends only when the store's 5.00 fee, the one address, the single tax row, at
        // least one payment method and both delivery types are all on screen.
        waitFor(() -> text(R.id.txt_delivery_charges).startsWith("5.00") && rows(R.id.rv_address) == 1
                && rows(R.id.rvTax) == 1 && rows(R.id.rv_payment_methods) > 0 && rows(R.id.rv_delivery_type) == 2);
    }

    /**
     * 2 x 28.00 + 1 x 6.00 = 62.00 of items.
     */
    private static List<JsonObject> pizzaAndLemonade() {
        return List.of(line("c1", "1", 2, 28.0, "1002", "1003"), line("c2", "3", 1, 6.0));
    }

    private String text(int id) {
        return ((TextView) basket.getView().findViewById(id)).getText().toString();
    }

    private int rows(int id) {
        RecyclerView list = basket.getView().findViewById(id);
        // Counts the rows laid out, not the adapter's items; the count is 0 until an adapter has
        // been set.
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }

    private View row(int id, int position) {
        return ((RecyclerView) basket.getView().findViewById(id)).getChildAt(position);
    }

    /** The fragment ignores a second tap within a second. */
    private void tap(View view) {
        // Moving the clock on 1.1 seconds clears the fragment's one-second guard, so taps made
        // back to back each take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the saved address; the basket then reloads the store (and its delivery types). */
    private void chooseAddress() {
        RecyclerView types = basket.getView().findViewById(R.id.rv_delivery_type);
        // The reload sets a new adapter. Waiting for a different adapter object, not just for two
        // rows, keeps the old list from ending the wait too early.
        RecyclerView.Adapter<?> before = types.getAdapter();
        tap(row(R.id.rv_address, 0));
        waitFor(() -> types.getAdapter() != before && rows(R.id.rv_delivery_type) == 2);
    }

    /** Picks delivery (1) or pickup (0), tomorrow in the date picker and the first time slot. */
    private void chooseTime(int type) {
        Spinner slots = basket.getView().findViewById(R.id.spnPickupDeliveryType);
        android.widget.SpinnerAdapter before = slots.getAdapter();
        tap(row(R.id.rv_delivery_type, type));
        // The picker is found by its tag in Main's fragment manager. Calling its day callback
        // directly picks tomorrow without tapping the calendar.
        DatePickerDialog picker = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> slots.getAdapter() != before);
        // Five entries: the select-time prompt at index 0, then four time slots.
        assertEquals(5, slots.getAdapter().getCount());
        assertEquals(Utility.getLanguageString(main, "LBL_SELECT_TIME"), slots.getAdapter().getItem(0));
        assertEquals("10:00 - 12:00", slots.getAdapter().getItem(1));
        // Index 1 is the first real slot, the one the order must carry.
        slots.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject lastOrder() {
        synchronized (server) {
            // The newest order is the last one appended; the lookup throws if no order exists.
            return server.orders.get(server.orders.size() - 1);
        }
    }

    @Test
    public void placeACashOrderForDelivery() {
        openBasket("916000001", 0, pizzaAndLemonade());
        // 62.00 + 3.10 VAT - 6.20 store discount + 5.00 fee = 63.90.
        waitFor(() -> text(R.id.txt_total).startsWith("63.90"));
        List<String> screen = visibleTexts(basket.getView());
        assertTrue(screen.toString(), screen.contains("Margherita") && screen.contains("Lemon Mint"));
        assertTrue(text(R.id.txt_basket_charges).startsWith("62.00"));
        assertTrue(((TextView) row(R.id.rvTax, 0).findViewById(R.id.txtTaxCharges)).getText().toString().startsWith("3.10"));
        assertTrue(text(R.id.tvRestaurantDiscountCharges).startsWith("- 6.20"));

        // the address is chosen (which reloads the store); pickup and delivery switch
        chooseAddress();
        synchronized (server) {
            // Choosing the address makes it the primary address on the server.
            assertEquals("yes", server.addresses.get(userId).get(0).get("is_primary").getAsString());
        }
        chooseTime(0);
        assertEquals(Utility.getLanguageString(main, "LBL_PICKUP_TIME"), text(R.id.txt_pickup_and_delivery_type));
        chooseTime(1);
        assertEquals(Utility.getLanguageString(main, "LBL_DELIVERY_TIME"), text(R.id.txt_pickup_and_delivery_type));

        int before = server.orders.size();
        tap(basket.getView().findViewById(R.id.txt_place_order));
        // the order section opens on the new order
        waitFor(() -> shown(main) instanceof CurrentOrderDetailFrag);
        // Placing the order adds exactly one order.
        assertEquals(before + 1, server.orders.size());
        JsonObject order = lastOrder();
        assertEquals(userId, order.get("user_id").getAsString());
        assertEquals("cash", order.get("payment_type").getAsString());
        assertEquals("delivery", order.get("delivery_type").getAsString());
        assertEquals("Omar Al Mukhtar St, Tripoli", order.getAsJsonObject("address").get("address").getAsString());
        assertEquals("10:00 - 12:00", order.get("slot").getAsString());
        assertEquals(63.90, order.get("total").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("items").size());
        synchronized (server) {
            // Placing the order empties the cart, and getOrDefault also accepts a cart that has
            // been removed. The user's first notification carries the new order's id.
            assertTrue(server.carts.getOrDefault(userId, new ArrayList<>()).isEmpty());
            assertEquals(order.get("order_id").getAsString(), server.notifications.get(userId).get(0).get("order_id").getAsString());
        }
    }

    private void promo(String code) {
        // The tap opens the promo dialog, which is then the latest dialog; Apply is clicked on it
        // directly.
        tap(basket.getView().findViewById(R.id.llApplyPromocode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPromoCode)).setText(code);
        dialog.findViewById(R.id.txtApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPromoCodeLowersTheTotalAndAnUnknownOneIsRefused() {
        openBasket("916000002", 0, pizzaAndLemonade());
        waitFor(() -> text(R.id.txt_total).startsWith("63.90"));

        promo("NOSUCHCODE");
        assertEquals("This promo code is not valid.", okDialog());
        // A refused code leaves the total as it was.
        assertTrue(text(R.id.txt_total).startsWith("63.90"));

        // WELCOME10: 10 % of the items
        promo("WELCOME10");
        // 10 % of the 62.00 of items is 6.20, so 63.90 - 6.20 = 57.70.
        waitFor(() -> text(R.id.txt_total).startsWith("57.70"));
        assertTrue(text(R.id.txtpromocodecharge).startsWith("-6.20"));

        // without the pizza, 6.00 of lemonade is below the coupon's minimum of 10.00: the coupon
        // goes, and the total is counted once: 6.00 + 0.30 tax + 5.00 fee - 0.60 store discount
        tap(row(R.id.rv_basketlist, 0).findViewById(R.id.ll_delete));
        waitFor(() -> text(R.id.txt_total).startsWith("10.70"));
        // The promo line is hidden, not just set to zero.
        assertEquals(View.GONE, basket.getView().findViewById(R.id.llpromocodecharge).getVisibility());
    }

    @Test
    public void theTotalAddsTaxAndFeeAndTakesCouponDiscountAndWalletCredit() throws Exception {
        // items 37.00: 2 x Lemon Mint, 1 x Tuna Pizza Medium; FLAT5 needs more than 20.00
        openBasket("916000003", 50, List.of(line("c1", "3", 2, 6.0), line("c2", "2", 1, 25.0, "1001")));
        // 37.00 + 1.85 tax + 5.00 fee - 3.70 store discount
        waitFor(() -> text(R.id.txt_total).startsWith("40.15"));
        // 37.00 is over FLAT5's minimum, so 40.15 - 5.00 = 35.15.
        promo("FLAT5");
        waitFor(() -> text(R.id.txt_total).startsWith("35.15"));

        // the wallet pays it from the account's credit
        chooseAddress();
        chooseTime(1);
        // Row 0 is cash and row 1 is the wallet.
        waitFor(() -> rows(R.id.rv_payment_methods) >= 2);
        tap(row(R.id.rv_payment_methods, 1));
        tap(basket.getView().findViewById(R.id.txt_place_order));
        // the order section opens on the new order
        waitFor(() -> shown(main) instanceof CurrentOrderDetailFrag);
        JsonObject order = lastOrder();
        assertEquals("wallet", order.get("payment_type").getAsString());
        assertEquals("FLAT5", order.get("coupon_code").getAsString());
        assertEquals(1.85, order.get("tax_amount").getAsDouble(), 0.001);
        assertEquals(5.00, order.get("delivery_fee").getAsDouble(), 0.001);
        assertEquals(3.70, order.get("discount").getAsDouble(), 0.001);
        // The credit of 50.00 covers all 35.15, so the order's total is 0 and the credit falls to
        // 50.00 - 35.15 = 14.85, both on the server and in the USERCREDIT preference.
        assertEquals(35.15, order.get("credit_used").getAsDouble(), 0.001);
        assertEquals(0.0, order.get("total").getAsDouble(), 0.001);
        synchronized (server) {
            assertEquals(14.85, server.user(userId).credit, 0.001);
        }
        assertEquals("14.85", Utility.getStringSharedPreferences(main, "USERCREDIT"));

        // the detail's back arrow lands on the orders tab, which lists the order
        shown(main).getView().findViewById(R.id.img_homeasup).performClick();
        waitFor(() -> shown(main) instanceof OrdersFrag && main.findViewById(R.id.rv_current_orders) != null
                && ((RecyclerView) main.findViewById(R.id.rv_current_orders)).getChildCount() == 1);

        // delivered, its detail shows the lines that make its total, and the saved address's house and landmark
        for (int step = 0; step < 3; step++) {
            // Each call moves the order on by one step; three calls bring the new order to
            // delivered, which the past-orders tab lists.
            advance(order.get("order_id").getAsString());
        }
        ((TabLayout) main.findViewById(R.id.tl_orders)).getTabAt(2).select();
        // Tab 2 of the orders tabs lists past orders; the wait ends when it shows exactly one.
        waitFor(() -> main.findViewById(R.id.rv_past) != null && ((RecyclerView) main.findViewById(R.id.rv_past)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.rv_past)).getChildAt(0).performClick();
        // The wait ends when the delivered detail shows 37.00 LYD, the item total.
        waitFor(() -> shown(main) instanceof OrderDeliveredFrag && visibleTexts(shown(main).getView()).contains("37.00 LYD"));
        List<String> detail = visibleTexts(shown(main).getView());
        // Exact strings as the screen writes them: the store discount "-3.70 " with a trailing
        // space, the coupon "-5.00 LYD", VAT, the fee, the credit used "-35.15 LYD" and the total
        // "0.0 LYD" with one decimal.
        assertTrue(detail.toString(), detail.containsAll(List.of("-3.70 ", "-5.00 LYD", "1.85 LYD", "5.00 LYD", "-35.15 LYD", "0.0 LYD")));
        // The address line joins the floor, the landmark and the street address with commas and no
        // spaces.
        assertTrue(detail.toString(), detail.contains("2,Near the square,Omar Al Mukhtar St, Tripoli"));
    }

    @Test
    public void billingDeclinesACardPayment() {
        // A saved card with the fields the server keeps for each card.
        JsonObject card = new JsonObject();
        card.addProperty("id", "card_1");
        card.addProperty("customer", "cus_1");
        card.addProperty("brand", "Visa");
        card.addProperty("last4", "4242");
        openBasket("916000004", 0, pizzaAndLemonade(), card);
        // At least three rows: cash, wallet and the one card.
        waitFor(() -> rows(R.id.rv_payment_methods) >= 3);
        chooseAddress();
        chooseTime(1);
        // the rows after cash and wallet are the saved cards (their card views are hidden)
        tap(row(R.id.rv_payment_methods, 2));
        int before = server.orders.size();
        tap(basket.getView().findViewById(R.id.txt_place_order));
        assertEquals("Your card payment was declined.", okDialog());
        // A declined card records no order, and the cart keeps both of its lines.
        assertEquals(before, server.orders.size());
        synchronized (server) {
            assertEquals(2, server.carts.get(userId).size());
        }
    }
}
