package com.tallerex.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Two stores: the language labels fetched from the backend (kept across logout) and the user's
 * preferences (cleared on logout).
 */
public class Utility {

    private static final String LANGUAGE_STORE = "language_labels";
    private static final String PREFERENCE_STORE = "user_preferences";

    public static String getLanguageString(Context context, String key) {
        return context.getSharedPreferences(LANGUAGE_STORE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putLanguageString(Context context, String key, String value) {
        context.getSharedPreferences(LANGUAGE_STORE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /* Returns "" for a key that was never set, so callers can compare without a null check */
    public static String getStringSharedPreferences(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_STORE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setStringSharedPreference(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCE_STORE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void clearPreference(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_STORE, Context.MODE_PRIVATE).edit();
        editor.clear().apply();
    }

    /* True when every permission is granted: callers ask for the permissions when it is false */
    public static boolean isPermissionNotGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void setLocale(String languageCode, Context context) {
        Locale locale = new Locale(languageCode.toLowerCase());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
