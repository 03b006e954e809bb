/*
 * Drives the app's sign-in screens end to end against the local backend: sign-up with a mobile
 * OTP, password sign-in, the hand-off to Google and Facebook sign-in, and password recovery by
 * mobile. Each test uses its own mobile number, so accounts made by one test don't get in
 * another's way. Tests that sign in again first clear the preferences that signUp left behind.
 * Results are read from the app's shared preferences, its OK dialogs, the next activity started
 * and, for sign-in, the Firebase realtime database.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tallerex.customer.bean.UserModel;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.ForgotPasswordActivity;
import com.tallerex.customer.view.activities.ForgotPasswordOTPActivity;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.ResetPasswordActivity;
import com.tallerex.customer.view.activities.SignInActivity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookActivity;

import java.time.Duration;

import org.junit.Test;

public class AuthTest extends AppTest {

    @Test
    public void signUpWithMobileOtpSignsIn() {
        MainActivity main = signUp("912345601", "secret1");
        // signUp returns only once Main has started, and by then sign-up has stored the login
        // flag, a non-empty access token and the mobile number exactly as typed.
        assertEquals("true", Utility.getStringSharedPreferences(main, "is_Login"));
        assertFalse(Utility.getStringSharedPreferences(main, "ACCESSTOKEN").isEmpty());
        assertEquals("912345601", Utility.getStringSharedPreferences(main, "USERMOBILENO"));
    }

    @Test
    public void signInWithMobileAndPassword() {
        signUp("912345602", "secret2");
        // Clearing the preferences written by signUp removes the login state, so the sign-ins
        // below start without it.
        Utility.clearPreference(MainActivity.context);

        SignInActivity empty = signIn("", "");
        assertEquals(Utility.getLanguageString(empty, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), okDialog());

        // signIn returns the sign-in screen itself, not Main; okDialog dismisses the refusal so
        // that the next attempt starts from a clean screen.
        signIn("912345602", "wrong-password");
        assertEquals("Invalid mobile number or password", okDialog());

        // next throws an AssertionError if, within 30 seconds, a different activity starts or none
        // does.
        MainActivity main = next(signIn("912345602", "secret2"), MainActivity.class);
        assertEquals("true", Utility.getStringSharedPreferences(main, "is_Login"));

        // the signed-in device is recorded for the location monitoring service
        DataSnapshot[] device = new DataSnapshot[1];
        // The listener's snapshot goes into a one-element array because the anonymous class can
        // only capture effectively final locals.
        FirebaseDatabase.getInstance().getReference("userdata").child(Utility.getStringSharedPreferences(main, "USERID"))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        device[0] = snapshot;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // waitFor keeps the main looper running so that the database callback can arrive.
        waitFor(() -> device[0] != null);
        assertEquals("active", device[0].getValue(UserModel.class).getStatus());
    }

    @Test
    public void googleAndFacebookOpenTheirSignIn() {
        SignInActivity signIn = signInScreen();
        // Runs a second of delayed main-thread work before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(signIn, R.id.ll_google);
        // Only the intent for the Play services sign-in screen is checked; that screen is not run.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        click(signIn, R.id.ll_facebook);
        assertEquals(FacebookActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordByMobileSetsANewPassword() {
        signUp("912345603", "secret3");
        Utility.clearPreference(MainActivity.context);

        SignInActivity signIn = signInScreen();
        click(signIn, R.id.txt_forgot_password);
        ForgotPasswordActivity forgot = next(signIn, ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, "912345603");
        click(forgot, R.id.txt_send);
        // The confirmation dialog is dismissed so the next screen can be reached; its text is not
        // checked.
        okDialog();

        ForgotPasswordOTPActivity otp = next(forgot, ForgotPasswordOTPActivity.class);
        // The code the screen expects comes in its launching intent, so the test types exactly
        // that code.
        typeOtp(otp, otp.getIntent().getStringExtra("OTP"));
        click(otp, R.id.txt_restore_password);

        ResetPasswordActivity reset = next(otp, ResetPasswordActivity.class);
        type(reset, R.id.edt_new_password, "newsecret3");
        type(reset, R.id.edt_confirm_password, "newsecret3");
        click(reset, R.id.txt_reset_password);

        // The new password reaching Main shows that the reset took effect.
        next(signIn("912345603", "newsecret3"), MainActivity.class);
    }
}
