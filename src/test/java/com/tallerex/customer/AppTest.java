package com.tallerex.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import androidx.fragment.app.Fragment;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.activities.SignUpActivity;
import com.tallerex.customer.view.activities.VerifyMobileActivity;
import com.tallerex.customer.widgets.CustomOtpView;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import java.util.Collections;
import java.util.Locale;
import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.view.activities.IntroActivity;
import com.tallerex.customer.view.activities.SplashActivity;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Shared by the app's tests: the backend stand-in on the port of base_url, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DeviceGeocoder.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(8089);
        }
    }

    /**
     * What a device does at install and process start: the app is signed (the splash screen logs its
     * signature), the device has its ANDROID_ID (guests are known by it) and Firebase's init provider starts the default FirebaseApp (Robolectric runs no providers).
     */
    @Before
    public void startAsOnADevice() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[]{new Signature("0a0b0c0d")};
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1f00d1ce0a7e57");
    }

    /** A test's screens end with it: replies still on the way don't reach the next test. */
    @After
    public void closeTheApp() {
        NetworkManager.getClient().dispatcher().cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's geocoding service, which Robolectric lacks: the address of any position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /** The town it names; null as outside towns, where an address has no locality. */
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, "Martyrs' Square, Tripoli");
            address.setLocality(locality);
            return Collections.singletonList(address);
        }
    }

    /** Waits until the app's requests in flight have been answered. */
    protected static void waitForReplies() {
        waitFor(() -> NetworkManager.getClient().dispatcher().runningCallsCount() == 0);
    }

    /** The step runs with the backend out of reach (a transport error), once the app's requests in flight have ended; a fresh stand-in follows. */
    protected static void withoutTheBackend(Runnable step) {
        waitForReplies();
        server.stop();
        try {
            step.run();
        } finally {
            server = BackendServer.start(8089);
        }
    }

    /** The user allows location; the device knows where it is (Tripoli). */
    @Before
    public void allowLocation() {
        DeviceGeocoder.locality = "Tripoli";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(32.8872);
        location.setLongitude(13.1913);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    protected static SignInActivity signInScreen() {
        IntroActivity intro = startFromLauncher();
        for (int page = 0; page < 3; page++) {
            click(intro, R.id.tvNextBtnClick);
        }
        click(intro, R.id.txt_login_register);
        return next(intro, SignInActivity.class);
    }

    protected static void typeOtp(Activity activity, String otp) {
        ViewGroup boxes = (CustomOtpView) activity.findViewById(R.id.otpView);
        for (int i = 0; i < otp.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(otp.substring(i, i + 1));
        }
    }

    /** Signs up through the app's screens with the mobile number and password, and returns Main. */
    protected static MainActivity signUp(String mobile, String password) {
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

    protected static SignInActivity signIn(String mobile, String password) {
        SignInActivity signIn = signInScreen();
        type(signIn, R.id.edt_email, mobile);
        type(signIn, R.id.edt_password, password);
        click(signIn, R.id.txt_signin_btn);
        return signIn;
    }

    /**
     * Runs the app until the condition holds: the main looper's clock moves on with real time, and network
     * replies arrive on real threads meanwhile. The condition must still hold once the looper is idle.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() || !idleAndCheck(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean idleAndCheck(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but was " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** From the launcher to the Intro screen of a fresh install. */
    protected static IntroActivity startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return next(splash, IntroActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's message dialog, presses its OK and returns its message. */
    protected static String okDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** The texts a person sees on the screen, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** From the launcher, as a guest, to Main on its explore tab. */
    protected static MainActivity guestMain() {
        IntroActivity intro = startFromLauncher();
        for (int page = 0; page < 3; page++) {
            click(intro, R.id.tvNextBtnClick);
        }
        click(intro, R.id.txt_start_now);
        return next(intro, MainActivity.class);
    }

    /** The stand-in's own rule, as the README's command calls it: the store or the delivery boy moves the order on. */
    protected static void advance(String orderId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "stub/orders/" + orderId + "/advance").openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** The fragment shown in Main's main_frame. */
    protected static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The visible view showing exactly that text, or null. */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
