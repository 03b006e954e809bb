/*
 * Exercises push delivery and signed-in session handling. placeOrder appends a fixed order record
 * to server.orders under the server lock, so a pushed message can name an order that exists.
 * deliver builds the messaging service, hands it one data message, and compares the notification
 * count before and after, so it returns only what that call posted. The first test follows a
 * posted notification's tap intent into MainActivity, the second checks where a new token is
 * stored, and the third drives LocationMonitoringService through a restart and a change to the
 * account's device entry in the database.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallerex.customer.locationservice.LocationMonitoringService;
import com.tallerex.customer.notifications.MyFirebaseMessagingService;
import com.tallerex.customer.notifications.SharedPrefManager;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.fragments.CurrentOrderDetailFrag;
import com.tallerex.customer.view.fragments.OrderProcessingFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A push opens the app on its order; the location monitoring service watches the signed-in device entry. */
public class PushTest extends AppTest {

    /** An order of the user at the first seed store, as checkout records it (BackendServer.orders); returns its id. */
    static String placeOrder(String userId, String status, String deliveryBoyId) {
        // Holding the server lock keeps the size read for the id and the append together, so two
        // orders placed at once cannot get the same number.
        synchronized (server) {
            List<JsonObject> orders = server.orders;
            JsonObject order = new JsonObject();
            // The id ends in the list size plus one: with three orders already stored, user 7 gets
            // P14-7-4.
            String orderId = "P14-" + userId + "-" + (orders.size() + 1);
            order.addProperty("order_id", orderId);
            order.addProperty("user_id", userId);
            order.addProperty("restaurant_id", "101");
            JsonArray items = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("item_id", "1");
            line.addProperty("name", "Margherita");
            line.addProperty("qty", 2);
            line.addProperty("unit_price", 20.0);
            line.add("options", new JsonArray());
            items.add(line);
            order.add("items", items);
            // The amounts agree with the single line: two at 20.0 make the 40.0 subtotal, and the
            // 5.0 delivery fee brings the total to 45.0, with no discount, tax or credit.
            order.addProperty("sub_total", 40.0);
            order.addProperty("discount", 0.0);
            order.addProperty("coupon_code", "");
            order.addProperty("tax_amount", 0.0);
            order.addProperty("delivery_fee", 5.0);
            order.addProperty("credit_used", 0.0);
            order.addProperty("total", 45.0);
            order.addProperty("payment_type", "cash");
            order.addProperty("delivery_type", "delivery");
            order.addProperty("address", "Martyrs' Square, Tripoli");
            order.addProperty("delivery_date", "2026-12-17");
            order.addProperty("slot", "12:00-13:00");
            order.addProperty("instruction", "");
            // Status and delivery boy come from the caller; the first test passes an empty
            // delivery boy id for an order that no one is carrying yet.
            order.addProperty("status", status);
            order.addProperty("delivery_boy_id", deliveryBoyId);
            order.addProperty("created_at", "2026-12-17 11:30:00");
            orders.add(order);
            return orderId;
        }
    }

    /** Delivers a data message to the app's messaging service as FCM does, and returns the notification it posts. */
    private static Notification deliver(String data) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Counting first separates a notification posted by this call from any that earlier calls
        // left in the manager.
        int before = shadowOf(manager).size();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("data", data).build());
        // Returns the first notification added after the count, or null when nothing was posted,
        // as for the message without push_type below.
        return shadowOf(manager).size() > before ? shadowOf(manager).getAllNotifications().get(before) : null;
    }

    @Test
    public void pushOpensTheOrder() {
        MainActivity signedIn = signUp("920000120", "secret1");
        String userId = Utility.getStringSharedPreferences(signedIn, "USERID");
        // Accepted and with no delivery boy, this order is expected to open on its detail screen
        // rather than on tracking.
        String orderId = placeOrder(userId, "accepted", "");

        Notification notification = deliver("{\"message\":\"Order accepted\",\"body\":\"Napoli Pizza is preparing your order\",\"push_type\":\"order_status\",\"order_id\":\"" + orderId + "\"}");
        assertEquals("Order accepted", shadowOf(notification).getContentTitle().toString());
        // The saved intent is what a tap on the notification would launch, so building
        // MainActivity with it reproduces the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(orderId, tap.getStringExtra("orderId"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Waiting for the restaurant name as well as the fragment type shows that the detail
        // screen loaded this order and did not merely open.
        waitFor(() -> shown(main) instanceof CurrentOrderDetailFrag && visibleTexts(shown(main).getView()).contains("Napoli Pizza"));
        // The order detail is expected to be shown under the tab at index 2.
        assertEquals(2, MainActivity.tab_main.getSelectedTabPosition());

        // with a delivery boy on it, the order's tracking opens
        String onTheWay = placeOrder(userId, "on_the_way", "1");
        Intent track = shadowOf(deliver("{\"message\":\"On the way\",\"body\":\"Your order is on the way\",\"push_type\":\"order_status\",\"order_id\":\""
                + onTheWay + "\",\"delivery_boy_id\":\"1\"}").contentIntent).getSavedIntent();
        // The payload's delivery_boy_id is carried into the deliveryboyId extra, and with that
        // extra present the launch is expected to end on the processing screen.
        assertEquals("1", track.getStringExtra("deliveryboyId"));
        MainActivity tracking = Robolectric.buildActivity(MainActivity.class, track).setup().get();
        waitFor(() -> shown(tracking) instanceof OrderProcessingFrag);

        // a message without its push type posts nothing
        assertEquals(null, deliver("{\"message\":\"Hello\",\"body\":\"No type\"}"));
    }

    @Test
    public void newDeviceTokenIsWhatSignInSends() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The stored token is what SharedPrefManager.getDeviceToken reads back afterwards.
        service.onNewToken("fcm-token-p14");
        assertEquals("fcm-token-p14", SharedPrefManager.getDeviceToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void signedInDeviceEntryChangeEndsTheSession() {
        MainActivity main = signUp("920000130", "secret1");
        String userId = Utility.getStringSharedPreferences(main, "USERID");
        // Signing up starts the location service. getNextStartedService takes that start intent so
        // it can be replayed into a real service instance.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) passes no flags and start id 1. Idling the main looper afterwards
        // lets the service's database listener receive its first value.
        ServiceController<LocationMonitoringService> service = Robolectric.buildService(LocationMonitoringService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The entry still names this device at this point, so the activity has to keep running.
        assertTrue("this device's own entry keeps the session", !main.isFinishing());

        // destroyed, it is started again, and only the new one listens
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The restart intent is taken and a new service is built from it; the destroyed instance
        // is not started again.
        Intent restarted = shadowOf(main).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), restarted.getComponent().getClassName());
        Robolectric.buildService(LocationMonitoringService.class, restarted).create().startCommand(0, 1);

        // the account signs in on another device
        Map<String, Object> other = new HashMap<>();
        other.put("user_deviceID", "another-device");
        other.put("status", "active");
        // Writing a different device id with an active status under userdata and this user's id is
        // the change the listener reacts to.
        FirebaseDatabase.getInstance().getReference("userdata").child(userId).setValue(other);
        shadowOf(Looper.getMainLooper()).idle();
        // Three effects are checked: Main finishes, the is_Login preference is cleared to empty,
        // and SignInActivity is started.
        assertTrue(main.isFinishing());
        assertEquals("", Utility.getStringSharedPreferences(main, "is_Login"));
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity start is expected. A listener still attached to the destroyed
        // service would have started SignInActivity a second time.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
