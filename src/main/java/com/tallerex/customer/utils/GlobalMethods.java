/*
 * Shared screen helpers: an OK-only dialog with a one-shot static listener, display of server
 * errors, Glide and Cloudinary image helpers, keyboard hiding, date reformatting, device naming,
 * sign-out cleanup and the Cloudinary config map. Dialog and errorResponseMsg work together: an
 * error body is turned into a message and then shown through Dialog.
 */
package com.tallerex.customer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.google.gson.Gson;
import com.tallerex.customer.bean.ErrorApiResponse;
import com.tallerex.customer.R;
import com.tallerex.customer.databse.DBHelper;
import com.tallerex.customer.view.MyApp;
import com.tallerex.customer.view.activities.SignInActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class GlobalMethods {

    /* Set by a caller right after Dialog(...) to act on that dialog's OK */
    public static DialogListner listner;

    /* The backend sends dates in this form; callers pass "" as the input pattern for it */
    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public interface DialogListner {
        void setOkClick();
    }

    public static void Dialog(Context context, String message, String okLabel) {
        // Clearing the listener here drops any one left over from an earlier dialog. That is why
        // callers assign it after this call. show() returns at once, so that assignment is in
        // place before OK can be tapped.
        listner = null;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okLabel, (dialog, which) -> {
                    dialog.dismiss();
                    if (listner != null) {
                        // The listener is taken and cleared before it runs, so one tap fires it
                        // once. If the callback opens another Dialog, the new listener it sets is
                        // not wiped afterwards.
                        DialogListner okListener = listner;
                        listner = null;
                        okListener.setOkClick();
                    }
                })
                .show();
    }

    /* Shows the message of an error body {"error":{"message":...}} */
    public static void errorResponseMsg(Context context, String errorBody, String okLabel) {
        String message = null;
        try {
            // A body that is not JSON, a null body, or a reply with no error object all end in the
            // catch. In each case message stays null and the fallback text below is used.
            ErrorApiResponse errorApiResponse = new Gson().fromJson(errorBody, ErrorApiResponse.class);
            message = errorApiResponse.getError().getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or missing message is replaced by the localized server-problem text.
        if (TextUtils.isEmpty(message)) {
            message = Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM");
        }
        Dialog(context, message, okLabel);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static String getCloudinaryImage(Cloudinary cloudinary, String fileName, int width, int height) {
        // Builds a URL for the named file, cropped to fill exactly width by height, using the
        // configuration of the Cloudinary instance passed in.
        return cloudinary.url().transformation(new Transformation().width(width).height(height).crop("fill")).generate(fileName);
    }

    /* The file part of an image URL, e.g. "a/b/photo.jpg" gives "photo.jpg" */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        // With no slash, lastIndexOf returns -1 and the whole string comes back. A URL that ends
        // in a slash gives an empty string.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, a new View is created so the call below still has a view to
            // take a window token from.
            view = new View(activity);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String changeDateFormat(String date, String inputPattern, String outputPattern) {
        try {
            // An empty input pattern selects the server pattern and parses it as UTC. Any other
            // pattern is parsed in the device's time zone.
            SimpleDateFormat input = new SimpleDateFormat(TextUtils.isEmpty(inputPattern) ? SERVER_DATE_PATTERN : inputPattern, Locale.US);
            if (TextUtils.isEmpty(inputPattern)) {
                input.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            // The output uses the device locale, so month and day names follow the user's
            // language. On any parse failure the input string is returned unchanged.
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(input.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Skips repeating the maker's name when the model already starts with it. The check is
        // case-sensitive.
        return model.startsWith(manufacturer) ? model : manufacturer + " " + model;
    }

    /* The session has ended on the server: clear the user's data and go to sign-in */
    public static void callLogOut(Activity activity) {
        // Preferences and the search table are wiped before navigating, so sign-in starts with no
        // stored session. The intent flags clear the back stack, so Back cannot return to a
        // signed-in screen.
        Utility.clearPreference(activity);
        new DBHelper(activity).deleteSearchTable();
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /* Cloudinary's configuration, for MediaManager and the image URLs; the secret stays on the server */
    public static Map<String, Object> getMyConfigs() {
        Map<String, Object> config = new HashMap<>();
        config.put("cloud_name", ConstantStore.cloud_name);
        config.put("api_key", ConstantStore.api_key);
        // Image URLs name the image host setting (the backend stand-in on this machine)
        config.put("secure", false);
        config.put("private_cdn", true);
        // This reads through MyApp.myAppcontext, which must be set before this method runs.
        config.put("cname", MyApp.myAppcontext.getString(R.string.image_host));
        return config;
    }
}
