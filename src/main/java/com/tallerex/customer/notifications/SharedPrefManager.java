/*
 * Both methods use Utility's string-preference helpers with the same key, so the token that
 * storeDeviceToken saves is the one getDeviceToken returns.
 */
package com.tallerex.customer.notifications;

import android.content.Context;

import com.tallerex.customer.utils.Utility;

/* The device's push token, kept with the user's preferences */
public class SharedPrefManager {

    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";

    public static String getDeviceToken(Context context) {
        return Utility.getStringSharedPreferences(context, DEVICE_TOKEN);
    }

    public static void storeDeviceToken(Context context, String token) {
        Utility.setStringSharedPreference(context, DEVICE_TOKEN, token);
    }
}
