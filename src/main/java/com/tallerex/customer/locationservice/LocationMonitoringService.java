/*
 * Keeps a Firebase Realtime Database listener on the signed-in user's record for as long as the
 * service lives, and passes each change on to the UI as a local broadcast. onCreate initialises
 * Firebase and registers the listener. Each data event becomes an ACTION_USER_BROADCAST carrying
 * the device ID and status, or a "delete" status when the record is gone, and is sent only while
 * the stored "is_Login" preference reads "true". The public running flag is read by the listener
 * on every event. onDestroy detaches the listener and sends a local broadcast whose action is
 * "restartservice".
 */
package com.tallerex.customer.locationservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallerex.customer.bean.UserModel;
import com.tallerex.customer.utils.Utility;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class LocationMonitoringService extends Service {

    /**
     * Passed to the Intent constructor in onDestroy, but the action set there afterwards replaces
     * it.
     */
    public static final String ACTION_SERVICES_BROADCAST =
            LocationMonitoringService.class.getName() + "LocationBroadcast";

    /**
     * Action of every intent built by sendUserDataToUI; receivers read the three EXTRA_ keys below
     * from it.
     */
    public static final String ACTION_USER_BROADCAST =
            LocationMonitoringService.class.getName() + "UserBroadcast";
 
    public static final String EXTRA_USERNAME = "extra_username";
    public static final String EXTRA_DEVICEID = "extra_deviceid";
    public static final String EXTRA_STATUS = "extra_status";

    private static final String TAG = LocationMonitoringService.class.getSimpleName();
    /**
     * Kept together with listenerReference so that onDestroy can detach this same listener from
     * this same path.
     */
    ValueEventListener valueEventListener;
    private DatabaseReference listenerReference;
    /**
     * When false, the next data event sets it back to true and detaches the listener instead of
     * broadcasting.
     */
    public boolean running = true;

    public LocationMonitoringService() {

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before setFirebaseListiner, which calls FirebaseDatabase.getInstance().
        FirebaseApp.initializeApp(this);
        setFirebaseListiner();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers a fresh listener.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "onDestroy");

        // Both fields stay null if the service is destroyed before setFirebaseListiner has
        // assigned them.
        if (listenerReference != null && valueEventListener != null) {
            listenerReference.removeEventListener(valueEventListener);
        }


        Intent broadcastIntent = new Intent(ACTION_SERVICES_BROADCAST);
        // setAction overwrites the constructor's action, so receivers must filter on
        // "restartservice".
        broadcastIntent.setAction("restartservice");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

    }

    /**
     * Every call in this class passes "" as userName.
     */
    private void sendUserDataToUI(String userName, String deviceID, String status) {
        Intent intent = new Intent(ACTION_USER_BROADCAST);
        intent.putExtra(EXTRA_USERNAME, userName);
        intent.putExtra(EXTRA_DEVICEID, deviceID);
        intent.putExtra(EXTRA_STATUS, status);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void setFirebaseListiner() {

        // The path is "userdata/" plus the stored USERID, read only once here, so a later change
        // to the stored ID does not move the listener.
        final DatabaseReference restaurantData = FirebaseDatabase.getInstance().getReference("userdata" + "/" + Utility.getStringSharedPreferences(this, "USERID"));

        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("FirebaseEvent", "onDataChange: FirebaseEvent");

                // Consumes exactly one event: the flag is reset and the listener is removed, so
                // nothing further is delivered.
                if (!running) {
                    running = true;
                    Log.e(TAG, "running==>" + running);
                    restaurantData.removeEventListener(valueEventListener);
                    return;
                }

                // getValue returns null when nothing is stored at the path, for example after the
                // record was removed.
                UserModel userModel = dataSnapshot.getValue(UserModel.class);
                if (userModel == null) {
                    if (Utility.getStringSharedPreferences(getApplicationContext(), "is_Login").equals("true")) {
                        Log.e("DeviceID","DeviceIDStatus");
                        // An empty device ID with status "delete" tells receivers that the user
                        // record no longer exists.
                        sendUserDataToUI("", "", "delete");
                    }
                    return;
                } else {
                    if (Utility.getStringSharedPreferences(getApplicationContext(), "is_Login").equals("true")) {
                        // Concatenating with "" turns a null field into the text "null" rather
                        // than an empty string.
                        sendUserDataToUI("", userModel.getUser_deviceID() + "", userModel.getStatus() + "");
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        // A value listener fires once with the current data right after it is added, and again on
        // every change.
        restaurantData.addValueEventListener(valueEventListener);
        listenerReference = restaurantData;

    }


    @Override
    public IBinder onBind(Intent arg0) {

        // Only started, never bound, so there is no binder to hand out.
        return null;
    }


}
