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
import com.tallerex.customer.view.activities.IntroActivity;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.ResetPasswordActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.activities.SignUpActivity;
import com.tallerex.customer.view.activities.VerifyMobileActivity;
import com.tallerex.customer.widgets.CustomOtpView;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.FacebookActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Config(shadows = AuthTest.DeviceGeocoder.class)
public class AuthTest extends AppTest {

    /** The device's geocoding service, which Robolectric lacks: the address of any position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, "Martyrs' Square, Tripoli");
            return Collections.singletonList(address);
        }
    }

    /** The user allows location; the device knows where it is (Tripoli). */
    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(32.8872);
        location.setLongitude(13.1913);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static SignInActivity signInScreen() {
        IntroActivity intro = startFromLauncher();
        for (int page = 0; page < 3; page++) {
            click(intro, R.id.tvNextBtnClick);
        }
        click(intro, R.id.txt_login_register);
        return next(intro, SignInActivity.class);
    }

    private static void typeOtp(Activity activity, String otp) {
        ViewGroup boxes = (CustomOtpView) activity.findViewById(R.id.otpView);
        for (int i = 0; i < otp.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(otp.substring(i, i + 1));
        }
    }

    /** Signs up through the app's screens with the mobile number and password, and returns Main. */
    private static MainActivity signUp(String mobile, String password) {
        SignInActivity signIn = signInScreen();
        click(signIn, R.id.txt_signup);
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        type(signUp, R.id.edt_name, "Amal Test");
        type(signUp, R.id.edt_mobile, mobile);
        type(signUp, R.id.edt_password, password);
        click(signUp, R.id.txt_signup_btn);

        VerifyMobileActivity verify = next(signUp, VerifyMobileActivity.class);
        String otp = verify.getIntent().getStringExtra("OTP");
        typeOtp(verify, String.format("%04d", (Integer.parseInt(otp) + 1) % 10000));
        click(verify, R.id.txt_verify_now);
        assertEquals("The OTP is incorrect. Please check it and try again.", okDialog());

        typeOtp(verify, otp);
        click(verify, R.id.txt_verify_now);
        return next(verify, MainActivity.class);
    }

    private static SignInActivity signIn(String mobile, String password) {
        SignInActivity signIn = signInScreen();
        type(signIn, R.id.edt_email, mobile);
        type(signIn, R.id.edt_password, password);
        click(signIn, R.id.txt_signin_btn);
        return signIn;
    }

    @Test
    public void signUpWithMobileOtpSignsIn() {
        MainActivity main = signUp("912345601", "secret1");
        assertEquals("true", Utility.getStringSharedPreferences(main, "is_Login"));
        assertFalse(Utility.getStringSharedPreferences(main, "ACCESSTOKEN").isEmpty());
        assertEquals("912345601", Utility.getStringSharedPreferences(main, "USERMOBILENO"));
    }

    @Test
    public void signInWithMobileAndPassword() {
        signUp("912345602", "secret2");
        Utility.clearPreference(MainActivity.context);

        SignInActivity empty = signIn("", "");
        assertEquals(Utility.getLanguageString(empty, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), okDialog());

        signIn("912345602", "wrong-password");
        assertEquals("Invalid mobile number or password", okDialog());

        MainActivity main = next(signIn("912345602", "secret2"), MainActivity.class);
        assertEquals("true", Utility.getStringSharedPreferences(main, "is_Login"));

        // the signed-in device is recorded for the location monitoring service
        DataSnapshot[] device = new DataSnapshot[1];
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
        waitFor(() -> device[0] != null);
        assertEquals("active", device[0].getValue(UserModel.class).getStatus());
    }

    @Test
    public void googleAndFacebookOpenTheirSignIn() {
        SignInActivity signIn = signInScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(signIn, R.id.ll_google);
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
        okDialog();

        ForgotPasswordOTPActivity otp = next(forgot, ForgotPasswordOTPActivity.class);
        typeOtp(otp, otp.getIntent().getStringExtra("OTP"));
        click(otp, R.id.txt_restore_password);

        ResetPasswordActivity reset = next(otp, ResetPasswordActivity.class);
        type(reset, R.id.edt_new_password, "newsecret3");
        type(reset, R.id.edt_confirm_password, "newsecret3");
        click(reset, R.id.txt_reset_password);

        next(signIn("912345603", "newsecret3"), MainActivity.class);
    }
}
