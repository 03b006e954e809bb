package com.tallerex.customer.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.tallerex.customer.view.MyApp;

/* One shared progress dialog for the whole app: show() replaces the one showing */
public class CustomProgressBar {

    private static Dialog dialog;

    public static Dialog show(Context context, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /* Never null: before the first show() it is a dialog that was never shown */
    public static Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(MyApp.myAppcontext);
        }
        return dialog;
    }
}
