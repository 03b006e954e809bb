/*
 * Application subclass that, at process start, keeps the application context in a static field,
 * starts the Facebook SDK and app event logging, then sets up Cloudinary's MediaManager with
 * configs from GlobalMethods.
 */
package com.tallerex.customer.view;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.tallerex.customer.utils.GlobalMethods;
import com.cloudinary.android.MediaManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class MyApp extends MultiDexApplication {

    /**
     * Static so code without a Context can reach the application context.
     */
    public static Context myAppcontext;

    @Override
    public void onCreate() {
        super.onCreate();

        myAppcontext = this.getApplicationContext();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // A failure here is only printed, so startup goes on.
        try {
            MediaManager.init(this.getApplicationContext(), GlobalMethods.getMyConfigs());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
