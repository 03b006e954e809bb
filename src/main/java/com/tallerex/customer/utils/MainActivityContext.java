package com.tallerex.customer.utils;

import com.tallerex.customer.view.activities.MainActivity;

/* The MainActivity on screen, for the fragments' "up" buttons */
public class MainActivityContext {

    private static MainActivity mainActivity;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
