/*
 * Drives MainActivity through the account tab against the in-process test server `server`, using
 * helpers inherited from AppTest (`signUp`, `waitFor`, `click`, `type`, `okDialog`, `next`). Each
 * test signs up with a different mobile number, so changes one test makes to its account stay on
 * its own server record. Tests check results both in the UI and in the server's stored user data
 * and shared preferences. `server` is locked whenever the test thread changes it.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.fragments.AccountFrag;
import com.tallerex.customer.view.fragments.ChangePasswordFrag;
import com.tallerex.customer.view.fragments.EditMobileNumberFragment;
import com.tallerex.customer.view.fragments.EditProfileFrag;
import com.tallerex.customer.view.fragments.NotificationsFragment;
import com.tallerex.customer.widgets.CustomOtpView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;

/** The account and its notifications, through the account tab. */
public class AccountTest extends AppTest {

    /**
     * Labels are read through the app's language table, so assertions follow whatever language is
     * active. After the switch to Arabic this returns the Arabic text.
     */
    private static String label(String key) {
        return Utility.getLanguageString(RuntimeEnvironment.getApplication(), key);
    }

    /** Opens the account tab and waits for the stand-in's profile to show the name. */
    private static AccountFrag accountTab(MainActivity main, String name) {
        // Tab 3 is the account tab. The wait checks both the fragment type and the name text,
        // because the fragment is shown before its profile request fills the name in.
        MainActivity.tab_main.getTabAt(3).select();
        waitFor(() -> shown(main) instanceof AccountFrag
                && ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString().equals(name));
        return (AccountFrag) shown(main);
    }

    private static void clickInDialog(int id) {
        // Only the most recent dialog is searched. Idling the main looper runs the work the click
        // posted before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T open(MainActivity main, int id, Class<T> screen) {
        click(main, id);
        waitFor(() -> screen.isInstance(shown(main)));
        return screen.cast(shown(main));
    }

    private static int imageRes(ImageView view) {
        // Robolectric records which resource a drawable was inflated from, which lets the test
        // tell the on and off switch icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileEditNameAndPhoto() throws Exception {
        MainActivity main = signUp("918000001", "secret1");
        String userId = Utility.getStringSharedPreferences(main, "USERID");
        synchronized (server) {
            server.user(userId).credit = 12.5;
        }
        accountTab(main, "Amal Test");
        assertTrue(visibleTexts(main.findViewById(R.id.main_frame)).contains("+218 918000001"));
        assertEquals("12.5", Utility.getStringSharedPreferences(main, "USERCREDIT"));

        // name (the screen requires an e-mail address too)
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        // An empty name is rejected in the app with a message, before any update is sent.
        type(main, R.id.edt_name, "");
        click(main, R.id.txt_update_profile);
        assertEquals(label("MSG_ENTER_NAME"), okDialog());
        type(main, R.id.edt_name, "Amal Edited");
        type(main, R.id.edt_email, "amal@example.com");
        click(main, R.id.txt_update_profile);
        assertEquals(label("MSG_PROFILE_UPDATE_SUCCESSFULLY"), okDialog());
        // Going back to the account tab and waiting for the new name shows the server kept the
        // edit and the app fetched it again.
        accountTab(main, "Amal Edited");
        assertEquals("amal@example.com", ((TextView) main.findViewById(R.id.txt_user_email)).getText().toString());

        // photo: the gallery answers with an image file
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        click(main, R.id.img_user);
        // The photo source picker is found as the fragment added under the tag "".
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        picker.getDialog().findViewById(R.id.txt_picker_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery option launches an activity for a result. Its intent is captured here and
        // answered below with a file URI, as a gallery would.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File image = new File(main.getCacheDir(), "gallery.png");
        // These bytes are only a payload for a round trip. The assertion below compares them with
        // what the stored photo URL returns.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, 3, (byte) 0xff};
        Files.write(image.toPath(), bytes);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(label("MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), okDialog());

        String url = Utility.getStringSharedPreferences(main, "USERPROFILEPHOTO");
        assertEquals(server.user(userId).profilePhoto, url);
        // Reading the URL back must give the exact bytes that were picked, so the upload reached
        // the server unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void changeMobileNumberWithOtp() throws Exception {
        MainActivity main = signUp("918000002", "secret2");
        accountTab(main, "Amal Test");
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        open(main, R.id.llMobileNumber, EditMobileNumberFragment.class);

        // The stand-in "texts" the code in its reply; the device's SMS is read here from that reply.
        String[] sms = new String[1];
        // The app's static client is swapped by reflection for a copy with an interceptor. The
        // interceptor copies the code from the body of the send-otp reply, the way the device
        // would receive it by SMS.
        Field field = NetworkManager.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient appClient = NetworkManager.getClient();
        field.set(null, appClient.newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            if (chain.request().url().encodedPath().endsWith("auth/send-otp")) {
                // `peekBody` reads up to 4096 bytes without consuming the body, so the app still
                // gets the full reply.
                sms[0] = com.google.gson.JsonParser.parseString(response.peekBody(4096).string()).getAsJsonObject().getAsJsonObject("payload").get("otp").getAsString();
            }
            return response;
        }).build());
        try {
            type(main, R.id.edt_number, "918000003");
            click(main, R.id.txt_update);
            waitFor(() -> sms[0] != null && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.otpView) != null);
        } finally {
            // The original client is put back in `finally`, so a failed wait does not leave later
            // requests going through the interceptor.
            field.set(null, appClient);
        }
        Dialog verify = ShadowDialog.getLatestDialog();
        CustomOtpView otpView = verify.findViewById(R.id.otpView);
        // Adding one and taking the result mod 10000 always gives a different four-digit code:
        // "0412" becomes "0413" and "9999" wraps to "0000".
        String wrong = String.format("%04d", (Integer.parseInt(sms[0]) + 1) % 10000);
        // The view's first four children are its digit boxes. Setting each one's text directly
        // also fires their focus-moving watchers.
        for (int i = 0; i < 4; i++) {
            ((TextView) otpView.getChildAt(i)).setText(wrong.substring(i, i + 1));
        }
        verify.findViewById(R.id.txt_verify_now).performClick();
        assertEquals("The OTP is incorrect. Please check it and try again.", okDialog());
        for (int i = 0; i < 4; i++) {
            ((TextView) otpView.getChildAt(i)).setText(sms[0].substring(i, i + 1));
        }
        verify.findViewById(R.id.txt_verify_now).performClick();
        assertEquals(label("MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY"), okDialog());

        // The server's record holds the new number, and the account tab then shows it with the
        // +218 prefix.
        assertEquals("918000003", server.user(Utility.getStringSharedPreferences(main, "USERID")).mobile);
        accountTab(main, "Amal Test");
        assertTrue(visibleTexts(main.findViewById(R.id.main_frame)).contains("+218 918000003"));
    }

    @Test
    public void zonesThatCantBeFetchedSaySo() {
        MainActivity main = signUp("918000009", "zone123");
        accountTab(main, "Amal Test");
        // With the backend unreachable, opening the zone list must end in the generic
        // server-problem message rather than a silent failure.
        withoutTheBackend(() -> {
            click(main, R.id.ll_zone);
            assertEquals(label("MSG_OOPS_SERVER_PROBLEM"), okDialog());
        });
    }

    @Test
    public void changePassword() {
        MainActivity main = signUp("918000004", "secret4");
        accountTab(main, "Amal Test");
        open(main, R.id.ll_password, ChangePasswordFrag.class);

        // With every field empty, the first check asks for the password.
        click(main, R.id.txt_update_password);
        assertEquals(label("MSG_ENTER_PASSWORD"), okDialog());

        type(main, R.id.edt_old_password, "wrong-old");
        type(main, R.id.edt_new_password, "newsecret4");
        type(main, R.id.edt_confirm_password, "newsecret4");
        click(main, R.id.txt_update_password);
        assertEquals("Your old password is incorrect.", okDialog());

        // Only the old password is retyped. The new and confirm fields keep the values typed
        // above.
        type(main, R.id.edt_old_password, "secret4");
        click(main, R.id.txt_update_password);
        assertEquals("Your password has been changed", okDialog());
        waitFor(() -> shown(main) instanceof AccountFrag);

        // Clearing preferences signs out locally. The old password must then fail and the new one
        // must lead to MainActivity.
        Utility.clearPreference(main);
        signIn("918000004", "secret4");
        assertEquals("Invalid mobile number or password", okDialog());
        next(signIn("918000004", "newsecret4"), MainActivity.class);
    }

    @Test
    public void pushSwitchAndNotificationsList() {
        MainActivity main = signUp("918000005", "secret5");
        String userId = Utility.getStringSharedPreferences(main, "USERID");
        accountTab(main, "Amal Test");
        ImageView pushSwitch = main.findViewById(R.id.img_switch_notifications);
        // New accounts start with push notifications on, and one tap turns the icon to off once
        // the server answers.
        assertEquals(R.drawable.ic_switch_on, imageRes(pushSwitch));
        click(main, R.id.img_switch_notifications);
        waitFor(() -> imageRes(pushSwitch) == R.drawable.ic_switch_off);

        // kept at the stand-in: a fresh account tab shows it off
        MainActivity.tab_main.getTabAt(0).select();
        accountTab(main, "Amal Test");
        assertEquals(R.drawable.ic_switch_off, imageRes(main.findViewById(R.id.img_switch_notifications)));

        open(main, R.id.ll_notifications, NotificationsFragment.class);
        waitFor(() -> main.findViewById(R.id.llEmptyNotification).getVisibility() == View.VISIBLE);

        synchronized (server) {
            server.notify(userId, "Order placed", "Your order #7001 has been placed", "7001");
            server.notify(userId, "Welcome", "Welcome to Tallerex", "");
            // The third notification belongs to another user and must not appear in this user's
            // list.
            server.notify("another-user", "Other", "Not yours", "");
        }
        main.onBackPressed();
        // Back, a second of idle time, then reopening the screen makes the list load again with
        // the new notifications.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        open(main, R.id.ll_notifications, NotificationsFragment.class);
        RecyclerView list = main.findViewById(R.id.rvNotifications);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        List<String> texts = visibleTexts(list);
        // Only this user's two notifications appear, newest first. Each row shows the
        // LBL_XLFOODIES label in place of its own title, followed by the body.
        assertEquals(List.of(label("LBL_XLFOODIES"), "Welcome to Tallerex", label("LBL_XLFOODIES"), "Your order #7001 has been placed"), texts);
    }

    @Test
    public void languageSwitchToArabic() {
        MainActivity main = signUp("918000006", "secret6");
        accountTab(main, "Amal Test");
        // The click is repeated on each poll until the dialog holding the language list is
        // showing.
        waitFor(() -> {
            click(main, R.id.llLanguage);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.rvLanguage) != null;
        });
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rvLanguage);
        waitFor(() -> languages.findViewHolderForAdapterPosition(1) != null);
        // Row 1 of the language list is the one that switches the app to Arabic, as the assertions
        // below confirm.
        languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llLanguage).performClick();

        // Changing the language starts a new MainActivity and finishes the old one.
        MainActivity arabic = next(main, MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("AR", Utility.getLanguageString(arabic, "LANGUAGE_CODE"));
        View accountTabView = MainActivity.tab_main.getTabAt(3).getCustomView();
        assertEquals("الحساب", ((TextView) accountTabView.findViewById(R.id.txt_tab)).getText().toString());
        MainActivity.tab_main.getTabAt(3).select();
        waitFor(() -> shown(arabic) instanceof AccountFrag
                && ((TextView) arabic.findViewById(R.id.txt_user_num)).getText().toString().equals("918000006 218+"));
        assertEquals(label("LBL_CHANGE_PASSWORD"), ((TextView) arabic.findViewById(R.id.txt_password)).getText().toString());
    }

    @Test
    public void logoutEndsTheSession() {
        MainActivity main = signUp("918000007", "secret7");
        String token = Utility.getStringSharedPreferences(main, "ACCESSTOKEN");
        accountTab(main, "Amal Test");
        // `img2` opens the logout confirmation. Its confirming button has the id `txt_cancel`.
        click(main, R.id.img2);
        clickInDialog(R.id.txt_cancel);
        next(main, SignInActivity.class);
        assertEquals("", Utility.getStringSharedPreferences(main, "is_Login"));
        assertEquals("", Utility.getStringSharedPreferences(main, "ACCESSTOKEN"));
        // After logout the login flag and token are emptied locally, and the server no longer
        // knows the old token.
        assertNull(server.userForToken(token));
    }

    @Test
    public void deleteAccountRemovesIt() {
        MainActivity main = signUp("918000008", "secret8");
        String userId = Utility.getStringSharedPreferences(main, "USERID");
        accountTab(main, "Amal Test");
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        click(main, R.id.ll_remove_account);
        clickInDialog(R.id.txt_cancel);
        next(main, SignInActivity.class);
        // The server deletes the user and the app clears its stored id. A later sign-in with the
        // same details fails.
        assertNull(server.user(userId));
        assertEquals("", Utility.getStringSharedPreferences(main, "USERID"));

        signIn("918000008", "secret8");
        assertEquals("Invalid mobile number or password", okDialog());
    }
}
