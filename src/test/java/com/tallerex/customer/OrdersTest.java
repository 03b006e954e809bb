/*
 * Checks the orders tab, an order's detail and its live status, cancelling, re-ordering and
 * rating, each for a user just signed up. placeOrder writes one fixed order record into
 * server.orders under the lock on server, with a given id and status for that user. ordersTab
 * switches to the main orders tab and then optionally to one of its inner tabs. list waits until a
 * RecyclerView is visible with rows. Status changes come from realtime database writes under the
 * order's node, from the shared advance helper, and from the app's own cancel and rate actions,
 * whose results are read back from server.orders.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.CurrentOrderDetailFrag;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.tallerex.customer.view.fragments.MyBasketFrag;
import com.tallerex.customer.view.fragments.OrderDeliveredFrag;
import com.tallerex.customer.view.fragments.OrderProcessingFrag;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.Duration;
import java.util.List;

/**
 * The orders tab, an order's detail and tracking, cancelling, re-ordering and rating. The
 * checkout is another group's path, so each test puts its order in the stand-in's orders as
 * order/place-order records it (BackendServer.orders) for the signed-in user.
 */
public class OrdersTest extends AppTest {

    /** Two large Margheritas with olives at Napoli Pizza: 56.00, 10% store discount, 5% VAT, 5.00 delivery. */
    private static String placeOrder(MainActivity main, String orderId, String status) {
        // The id that signUp stored, so the record belongs to the user the app is signed in as.
        String userId = Utility.getStringSharedPreferences(main, "USERID");
        // Totals traced: 2 × 28 = 56 sub_total; 10% off is 5.6; 5% VAT on 56 − 5.6 = 50.4 is 2.52;
        // the total is 56 − 5.6 + 2.52 + 5 delivery = 57.92.
        JsonObject order = JsonParser.parseString("{\"restaurant_id\":\"101\",\"items\":[{\"item_id\":\"1\","
                + "\"name\":\"Margherita\",\"qty\":2,\"unit_price\":28,\"options\":[{\"item_option_id\":\"1002\","
                + "\"title\":\"Large\",\"price\":6},{\"item_option_id\":\"1003\",\"title\":\"Olives\",\"price\":2}]}],"
                + "\"sub_total\":56,\"discount\":5.6,\"coupon_code\":\"\",\"tax_amount\":2.52,\"delivery_fee\":5,"
                + "\"credit_used\":0,\"total\":57.92,\"payment_type\":\"cash\",\"delivery_type\":\"delivery\","
                + "\"address\":\"Martyrs' Square, Tripoli\",\"slot\":\"2\",\"instruction\":\"\",\"delivery_boy_id\":\"\"}")
                .getAsJsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", userId);
        order.addProperty("status", status);
        // Tripoli local time without nanoseconds and with the T replaced by a space, in the form
        // yyyy-MM-dd HH:mm:ss. delivery_date takes its first ten characters, the date part.
        String now = LocalDateTime.now(ZoneId.of("Africa/Tripoli")).withNano(0).toString().replace('T', ' ');
        order.addProperty("created_at", now);
        order.addProperty("delivery_date", now.substring(0, 10));
        // The same lock the tests take whenever they read or change server's lists.
        synchronized (server) {
            server.orders.add(order);
        }
        return orderId;
    }

    private static RecyclerView list(MainActivity main, int id) {
        waitFor(() -> {
            RecyclerView rv = main.findViewById(id);
            // Visible with at least one child view means rows have been bound, not merely that the
            // adapter is set.
            return rv != null && rv.getVisibility() == View.VISIBLE && rv.getChildCount() > 0;
        });
        return main.findViewById(id);
    }

    private static List<String> screen(MainActivity main) {
        return visibleTexts(main.getWindow().getDecorView());
    }

    private static void ordersTab(MainActivity main, int tab) {
        // Tab 2 of the static bottom tabs is the orders tab. An inner index of 0 leaves its first
        // tab as shown and selects nothing.
        MainActivity.tab_main.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        if (tab > 0) {
            ((TabLayout) main.findViewById(R.id.tl_orders)).getTabAt(tab).select();
        }
    }

    private static String label(MainActivity main, String key) {
        return Utility.getLanguageString(main, key);
    }

    @Test
    public void theOrdersTabListsAPlacedOrderAndItsDetailShowsItemsTaxAndTotal() {
        MainActivity main = signUp("917000001", "secret12");
        placeOrder(main, "110001", "placed");
        ordersTab(main, 0);

        RecyclerView orders = list(main, R.id.rv_current_orders);
        List<String> row = visibleTexts(orders.getChildAt(0));
        // A "placed" order shows the label for waiting on the store's approval.
        assertTrue(row.toString(), row.containsAll(List.of("Napoli Pizza", "57.92 LYD", label(main, "LBL_WAITING_RSTAURANT_APPROVAL"))));

        orders.getChildAt(0).performClick();
        // 56.00 is the sub-total, which shows only once the detail has loaded.
        waitFor(() -> shown(main) instanceof CurrentOrderDetailFrag && screen(main).contains("56.00 LYD"));
        List<String> detail = screen(main);
        assertTrue(detail.toString(), detail.contains("Margherita, Large, Olives "));
        assertTrue(detail.toString(), detail.containsAll(List.of("2x ", "VAT", "(5.00 %)", "2.52 LYD", "5.00 LYD", "57.92 LYD")));
        // The delivery time shows as today's date in Tripoli followed by 12:00:00.
        assertTrue(detail.toString(), detail.contains(LocalDateTime.now(ZoneId.of("Africa/Tripoli")).toLocalDate() + " 12:00:00"));

        // The receipt goes to the account's e-mail address; this account has none.
        click(main, R.id.tvEmailReceipt);
        assertEquals("Add an e-mail address to your profile to receive receipts.", okDialog());

        View cancel = main.findViewById(R.id.txt_cancel_order);
        View track = main.findViewById(R.id.txtTrackOrder);
        // Before the store accepts, cancelling is offered.
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // The store's app, then the delivery boy's, write the order's node in the realtime database.
        FirebaseDatabase.getInstance().getReference("orderFood/110001").setValue(Map.of("is_restaurant_accepted", true));
        // Once the node says the store accepted, the cancel button hides. The later writes go to
        // child paths, so this flag stays set.
        waitFor(() -> cancel.getVisibility() == View.GONE);
        FirebaseDatabase.getInstance().getReference("orderFood/110001/is_delivery_boy_accepted").setValue(true);
        waitFor(() -> track.getVisibility() == View.VISIBLE);
        // once he has picked the order up, the screen shows who brings it
        FirebaseDatabase.getInstance().getReference("orderFood/110001/delivery_boy_id").setValue("501");
        FirebaseDatabase.getInstance().getReference("orderFood/110001/is_delivery_boy_pickedup").setValue(true);
        waitFor(() -> screen(main).containsAll(List.of("Ali Driver", "+218 920000501")));
        FirebaseDatabase.getInstance().getReference("orderFood/110001").setValue(null);
        track.performClick();
        // Tracking switches to OrderProcessingFrag at once, without a wait.
        assertTrue(shown(main) instanceof OrderProcessingFrag);
    }

    @Test
    public void anOrderNotYetAcceptedIsCancelledAndMovesToPast() {
        MainActivity main = signUp("917000002", "secret12");
        placeOrder(main, "110002", "placed");
        ordersTab(main, 1);
        list(main, R.id.rv_current_orders).getChildAt(0).performClick();
        waitFor(() -> shown(main) instanceof CurrentOrderDetailFrag && screen(main).contains("57.92 LYD"));
        View cancel = main.findViewById(R.id.txt_cancel_order);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Not accepted by the store yet: cancelling is allowed.
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label(main, "LBL_CANCEL_ORDER_MSG"), okDialog());
        waitFor(() -> !(shown(main) instanceof CurrentOrderDetailFrag));
        // as a person would, the next tap comes after the detail screen has slid away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        synchronized (server) {
            // The app's cancel changed the stored order's status to "cancelled".
            assertEquals("cancelled", server.orders.stream().filter(o -> o.get("order_id").getAsString().equals("110002")).findFirst().get().get("status").getAsString());
        }
        ordersTab(main, 2);
        List<String> row = visibleTexts(list(main, R.id.rv_past).getChildAt(0));
        assertTrue(row.toString(), row.contains(label(main, "LBL_ORDER_CANCELLED")));

        // turning the phone re-creates the screen with its order lists
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new activity, and the static MainActivity.context must then refer to
        // it rather than to the old one.
        assertTrue(MainActivity.context != main);
    }

    @Test
    public void aDeliveredOrderIsOrderedAgainIntoTheBasket() throws Exception {
        MainActivity main = signUp("917000003", "secret12");
        String orderId = placeOrder(main, "110003", "placed");
        // Three advances take a placed order to the delivered state that the past list shows.
        for (int step = 0; step < 3; step++) {
            advance(orderId);
        }
        ordersTab(main, 2);
        RecyclerView past = list(main, R.id.rv_past);
        assertTrue(visibleTexts(past.getChildAt(0)).contains(label(main, "LBL_ORDER_DELIVERED")));
        // The row's re-order button leads to the basket.
        past.getChildAt(0).findViewById(R.id.tvReorder).performClick();

        waitFor(() -> shown(main) instanceof MyBasketFrag);
        String userId = Utility.getStringSharedPreferences(main, "USERID");
        // The basket holds the order's two large Margheritas with olives again, at today's prices.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "cart/get-current-cart-status/consumer/" + userId).openConnection();
        JsonObject status;
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            status = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("payload");
        }
        assertEquals("101", status.get("restaurant_id").getAsString());
        assertEquals(2, status.get("total_item").getAsInt());
        // 2 × 28 gives 56.00, the same as the original order.
        assertEquals(56.0, status.get("subTotal").getAsDouble(), 0.001);
    }

    @Test
    public void aDeliveredOrderIsRatedOnEveryPoint() throws Exception {
        MainActivity main = signUp("917000004", "secret12");
        String orderId = placeOrder(main, "110004", "placed");
        for (int step = 0; step < 3; step++) {
            advance(orderId);
        }
        ordersTab(main, 2);
        list(main, R.id.rv_past).getChildAt(0).performClick();
        waitFor(() -> shown(main) instanceof OrderDeliveredFrag);
        RecyclerView points = list(main, R.id.rvRating);
        // One row for each of the three rating points.
        assertEquals(3, points.getChildCount());
        assertTrue(screen(main).containsAll(List.of("Food quality", "Packaging", "Value for money")));

        // Only two of the three points rated.
        for (int i = 0; i < 2; i++) {
            tapStars(points.getChildAt(i).findViewById(R.id.ratingOrderItem));
        }
        click(main, R.id.txtRateLBL);
        // With one point unrated, the rate button shows this error instead of completing.
        assertEquals("Please rate every point from 1 to 5 stars.", okDialog());

        tapStars(points.getChildAt(2).findViewById(R.id.ratingOrderItem));
        type(main, R.id.edtLeaveComment, "Hot and fast");
        click(main, R.id.txtRateLBL);
        // The rate button hides once the rating has been accepted.
        waitFor(() -> main.findViewById(R.id.txtRateLBL).getVisibility() == View.GONE);
        synchronized (server) {
            JsonObject order = server.orders.stream().filter(o -> o.get("order_id").getAsString().equals(orderId)).findFirst().get();
            // Every point got five stars, so the stored restaurant rating is 5.0.
            assertEquals(5.0, order.get("restaurant_rating").getAsDouble(), 0.001);
            assertEquals("Hot and fast", order.get("restaurant_comment").getAsString());
        }
    }

    /** A tap on the last star. */
    private static void tapStars(View bar) {
        long now = SystemClock.uptimeMillis();
        // Touching at x = width − 1 lands on the last star, so the bar takes its highest value. A
        // down and an up at the same time and place count as a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 1, 5, 0));
    }
}
