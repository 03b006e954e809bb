/*
 * Receives Firebase Cloud Messaging messages and turns the JSON string in the data payload's
 * "data" entry into a system notification that opens MainActivity. Control runs from
 * onMessageReceived to generateNotification, which pulls the text and optional order fields from
 * the JSON, and then to sendNotification, which builds the intent, the PendingIntent and the
 * notification. The static notify_id counter is shared by all instances and is used both as the
 * notification ID and as the PendingIntent request code. onNewToken stores each newly issued
 * registration token.
 */
package com.tallerex.customer.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallerex.customer.R;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Static, so it keeps growing across service instances while the process lives. Distinct
     * values keep notifications from replacing one another.
     */
    public static int notify_id;
    private LocalBroadcastManager broadcaster;
    String orderId = "";

    @Override
    public void onCreate() {
        // A single LocalBroadcastManager instance per application context, held for the life of
        // this service.
        broadcaster = LocalBroadcastManager.getInstance(this);
    }

    /* The device token the sign-in screens send (SharedPrefManager.getDeviceToken) */
    @Override
    public void onNewToken(String token) {
        SharedPrefManager.storeDeviceToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with only a notification payload and no data entries is ignored here.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, " MyFirebaseMessage data payload: " + remoteMessage.getData());
            try {
                // The data map must hold the whole payload as a JSON string under "data". Parse
                // failures, and a missing "message" key, land in the catch below and are only
                // logged.
                JSONObject json = new JSONObject(remoteMessage.getData().get("data"));
                generateNotification(json.getString("message"), json);
            } catch (Exception e) {
                Log.e(TAG, "MyFirebase onMessageReceivedExeception: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Argument order is body first, then title.
     */
    private void sendNotification(String messageBody, String messageTitle, String orderId, String deliveryBoyId, String pushType) {
        // generateNotification has already incremented notify_id once, so each message advances it
        // by two, for example from 0 to 2.
        notify_id++;
        Log.e(TAG, "sendNotification: TopSendnotificationorderId " + orderId);
        Log.e(TAG, "sendNotification: TopSendnotificationdeliveryboyid" + deliveryBoyId);
        Log.e(TAG, "sendNotification: TopSendnotificationpushtype " + pushType);

        Intent intent = new Intent(this, MainActivity.class);
        // Extras are nested: orderId is added only when pushType is non-empty, and deliveryboyId
        // only when both of those are.
        if (!TextUtils.isEmpty(pushType)) {
            Log.e(TAG, "sendNotification pushtype: " + pushType);
            intent.putExtra("pushtype", pushType);
            if (!TextUtils.isEmpty(orderId)) {
                Log.e(TAG, "sendNotification: orderId" + orderId);
                intent.putExtra("orderId", orderId);
                if (!TextUtils.isEmpty(deliveryBoyId)) {
                    Log.e(TAG, "sendNotification: deliveryboyid " + deliveryBoyId);
                    intent.putExtra("deliveryboyId", deliveryBoyId);
                } else {
                    Log.e(TAG, "sendNotification: Empty deliveryboyid" + deliveryBoyId);
                }
            } else {
                Log.e(TAG, "sendNotification: Empty orderId" + orderId);
            }
        } else {
            Log.e(TAG, "sendNotification: Empty pushtype" + pushType);
        }
        // CLEAR_TOP clears any activities above an existing MainActivity, so tapping a
        // notification goes back to that activity instead of stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notify_id as the request code keeps PendingIntents with different extras distinct.
        // FLAG_ONE_SHOT lets each one be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notify_id, intent, PendingIntent.FLAG_ONE_SHOT);
        // From API 26 a notification needs a channel, and the channel carries the sound and
        // importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            CharSequence appnamae1 = "" + getResources().getString(R.string.app_name);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Re-creating a channel with an existing ID does not change its importance or sound,
            // so the settings from the first creation stay in effect.
            NotificationChannel notificationChannel = new NotificationChannel("Channel_Id", appnamae1, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setSound(defaultSoundUri, audioAttributes);
            notificationChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(notificationChannel);
            // On this branch the title is messageTitle and the text is messageBody.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Channel_Id")
                    .setOngoing(false)
                    .setLargeIcon(getNotificationBitmapIcon())
                    .setSmallIcon(getSmallIcon())
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);
            notificationManager.notify(notify_id, notificationBuilder.build());

        } else {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // On this branch the app name is the title, and messageTitle is the text and the
            // expanded text. messageBody is not displayed.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setOngoing(false)
                    .setSmallIcon(getSmallIcon())
                    .setLargeIcon(getNotificationBitmapIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageTitle)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageTitle))
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notify_id, notificationBuilder.build());
        }
    }

    /**
     * Returns the launcher icon on every API level.
     */
    public int getSmallIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.ic_launcher;
        } else {
            return R.mipmap.ic_launcher;
        }
    }

    /**
     * Both decodes read the same drawable, so every API level gets the same bitmap.
     */
    private Bitmap getNotificationBitmapIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        int largeIconResId = useWhiteIcon ? R.drawable.logo_new_customer : R.drawable.logo_new_customer;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), largeIconResId);
        Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.logo_new_customer);
        return useWhiteIcon ? bmp1 : bmp;
    }


    /**
     * "message", "body" and "push_type" are required. "order_id" and "delivery_boy_id" are
     * optional and become "" when absent.
     */
    public void generateNotification(String title, JSONObject mMessageObject) {
        notify_id = notify_id + 1;
        Log.e(TAG, "" + mMessageObject);
        try {

            String message = mMessageObject.getString("message");
            String messagebody = mMessageObject.getString("body");

            Log.e(TAG, "generateNotification: push_type" + mMessageObject.getString("push_type"));
            // "delivery_boy_id" is considered only when "order_id" is present.
            if (mMessageObject.has("order_id")) {
                String orderId = mMessageObject.getString("order_id");
                if (mMessageObject.has("delivery_boy_id")) {
                    String deloveryBoyId = mMessageObject.getString("delivery_boy_id");
                    Log.e(TAG, "generateNotification: push_typeasds" + mMessageObject.getString("push_type"));
                    sendNotification(messagebody, message, orderId, deloveryBoyId, mMessageObject.getString("push_type"));

                } else {
                    Log.e(TAG, "generateNotification: push_typesadae" + mMessageObject.getString("push_type"));
                    sendNotification(messagebody, message, orderId, "", mMessageObject.getString("push_type"));
                }
            } else {
                Log.e(TAG, "generateNotification: ==>fffff");
                Log.e(TAG, "generateNotification: push_type" + mMessageObject.getString("push_type"));
                sendNotification(messagebody, message, "", "", mMessageObject.getString("push_type"));
            }

        } catch (JSONException e) {
            // A missing required key throws a JSONException, so no notification is shown for that
            // message.
            e.printStackTrace();
            Log.e(TAG, "onMessageReceivedExeceptionGenerateNotification: " + e.getLocalizedMessage());
        }
    }

}
