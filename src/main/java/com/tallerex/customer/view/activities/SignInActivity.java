/*
 * Signs a consumer in, either with a mobile number and password or through a Google or Facebook
 * account, and then moves to the main screen. onCreate wires the views, reads device details and
 * starts a location flow (permission, GPS settings dialog, GPSTracker polling) that fills
 * latitude, longitude and address; every sign-in request sends these, and the two social buttons
 * refuse to start until all three are set. Each successful sign-in stores the returned profile in
 * shared preferences, writes the device status to Firebase and calls callGetAccessTokenApi, which
 * saves the token and replaces the task with MainActivity. Rx subscriptions gather in disposables,
 * and onDestroy clears them and stops the GPS countdown.
 */
package com.tallerex.customer.view.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.UserModel;
import com.tallerex.customer.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.tallerex.customer.bean.signinapiresponse.Payload_SignInApiResponse;
import com.tallerex.customer.bean.signinapiresponse.SignInApiResponse;
import com.tallerex.customer.bean.signup.Payload_SignUpApiResponse;
import com.tallerex.customer.bean.signup.SignUpApiResponse;
import com.tallerex.customer.notifications.SharedPrefManager;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.GPSTracker;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the Google sign-in intent. onActivityResult matches it to send the result
     * to handleSignInResult rather than to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 7;
    TextView txt_signin_title, txt_forgot_password, txt_signin_btn, txt_signup, txt_signin_google;
    EditText edt_email, edt_password;
    ImageView img_pass_visible, img_check, img_homeasup;
    RelativeLayout rl_password, rl_email;
    LinearLayout ll_google, llSuggestedEmail;
    /**
     * True while the password is shown as plain text; each tap on img_pass_visible flips it.
     */
    boolean is_password_visible = false;
    /**
     * Account type sent with both the mobile sign-in and the social sign-up requests.
     */
    String usertype = "consumer";
    /**
     * One dialog shared by all requests. It is shown in onSubscribe, and the access-token request
     * does not show it again, so a success path keeps it open until the token response dismisses
     * it.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every Rx subscription started here so that onDestroy can dispose of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    CountryCodePicker ccp;
    private LinearLayout llFacebook;
    private TextView txtSigninFacebook;
    private AccessTokenTracker accessTokenTracker;
    /**
     * The social fields are filled by getUserInfo (Facebook) or handleSignInResult (Google) just
     * before callSignUpIntegrationWithSocial. The device fields come from getDeviceInfo in
     * onCreate, and mDeviceToken is read again from FirebaseInstanceId before requests go out.
     */
    private String mSocialPhoto, mSocialId, mSocialEmail, mSocialName, photo, mDeviceToken, mDeviceId, mDeviceType, mDeviceName;
    /**
     * Set to "fb" or "google" by the matching social path just before the sign-up call, which
     * sends it as its first argument.
     */
    String register_type = "";
    private CallbackManager callbackManager;
    /**
     * Replaced by accessTokenTracker whenever the SDK reports a new token; getUserInfo reads the
     * current token again anyway.
     */
    private AccessToken accessToken;
    private GoogleApiClient mGoogleSignInClient;
    boolean apiCallTypeEmail = true;
    String url = "";
    /**
     * Name of the top-level Firebase node under which updateFirebasedata writes one child per user
     * id.
     */
    private String userdata = "userdata";
    /**
     * Reused on every updateFirebasedata call; the same two keys are overwritten each time, so its
     * contents always match the latest write.
     */
    HashMap<String, Object> updates = new HashMap<>();
    String username = "user_name";
    String user_status = "status";
    /**
     * Key for the device id inside the Firebase user node; user_status is the key for the "active"
     * flag.
     */
    String userdeviceID = "user_deviceID";
    TextView tvSuggestedEmail, tvDidYouMeanLBL;
    private ImageView imgWhatsAppSignInClick;
    /**
     * Screen the user came from, taken from the intent. It is passed on to sign-up,
     * forgot-password and MainActivity, and four values of it make the back arrow visible.
     */
    private String WHEREFROM = "";
    private GPSTracker gpsTracker;
    /**
     * Request code for the location settings resolution dialog. A result with this code makes
     * onActivityResult run iniMap again.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code for the runtime location permission; onRequestPermissionsResult only acts on
     * results with this code.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    private ProgressDialog gpsPrg;
    /**
     * Polls for a GPS fix once a second for up to 60 seconds. It is cancelled once a fix is found
     * or in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Zero coordinates and an empty address mean no location yet. The Google and Facebook buttons
     * show a "can't fetch location" dialog while any of the three is unset; mobile sign-in sends
     * whatever values are held.
     */
    private double latitude = 0, longitude = 0;
    private String address = "";
    /**
     * Language code read once in init and sent with the social sign-up request.
     */
    String languagecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before setFont and setLabel, because both use view fields that init looks
        // up. The Facebook SDK is started before facebookSDKInitialize creates its callback
        // manager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        gpsTracker = new GPSTracker(this);
        // Lets the layout draw behind a status bar that uses dark icons. From API 21 the bar
        // itself is made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookSDKInitialize();
        getDeviceInfo();
        init();
        setFont();
        setLabel();
        // Applies the same default phone code that init already set, after setLabel has
        // reconfigured the picker.
        ccp.setCountryForPhoneCode(218);
    }

    //Facebook SDK initialization
    private void facebookSDKInitialize() {
        // Receives Facebook login results. onActivityResult forwards to it every request code
        // other than RC_SIGN_IN and REQUEST_CHECK_SETTINGS.
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;
            }
        };
    }

    /**
     * Fills the labels with localized text looked up by key through Utility.getLanguageString,
     * including the country picker's dialog title, search hint and empty-result text.
     */
    private void setLabel() {
        ccp.setLabel(Utility.getLanguageString(this, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(this, "LBL_SEARCH"), Utility.getLanguageString(this, "LBL_NO_RESULT_FOUND"));
        txt_signin_title.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN"));
        txt_forgot_password.setText("" + Utility.getLanguageString(this, "LBL_FORGOT_PASSWORD"));
        // A fixed digit pattern instead of a localized hint, because this field takes a mobile
        // number.
        edt_email.setHint("92-000-0000");
        edt_password.setHint("" + Utility.getLanguageString(this, "LBL_PASSWORD"));
        txt_signin_btn.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN"));
        txt_signin_google.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN_WITH_GOOGLE"));
        txtSigninFacebook.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN_WITH_FACEBOOK"));
    }

    /**
     * Finds the views, registers this activity as the click listener for each tappable view, reads
     * the origin extra, and then starts the location check and the Google client. It must run
     * before anything that touches the view fields.
     */
    private void init() {
        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        txt_signin_title = (TextView) findViewById(R.id.txt_signin_title);
        txt_forgot_password = (TextView) findViewById(R.id.txt_forgot_password);
        txt_signin_btn = (TextView) findViewById(R.id.txt_signin_btn);
        txt_signup = (TextView) findViewById(R.id.txt_signup);
        txt_signin_google = findViewById(R.id.txt_signin_google);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        rl_password = findViewById(R.id.rl_password);
        img_pass_visible = findViewById(R.id.img_pass_visible);
        ll_google = findViewById(R.id.ll_google);
        rl_email = findViewById(R.id.rl_email);
        img_check = findViewById(R.id.img_check);
        img_homeasup = findViewById(R.id.img_homeasup);
        llSuggestedEmail = findViewById(R.id.llSuggestedEmail);
        tvDidYouMeanLBL = findViewById(R.id.tvDidYouMeanLBL);
        tvSuggestedEmail = findViewById(R.id.tvSuggestedEmail);
        llFacebook = findViewById(R.id.ll_facebook);
        txtSigninFacebook = findViewById(R.id.txt_signin_facebook);
        txt_signup.setOnClickListener(this);
        imgWhatsAppSignInClick = findViewById(R.id.imgWhatsAppSignInClick);
        txt_forgot_password.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        rl_password.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        img_pass_visible.setOnClickListener(this);
        txt_signin_btn.setOnClickListener(this);
        tvSuggestedEmail.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        imgWhatsAppSignInClick.setOnClickListener(this);
        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        // getDimension returns pixels as a float, which is cut to an int for the picker's text
        // size.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        ccp.setCountryForPhoneCode(218);

        Intent intent = getIntent();
        if (intent != null) {
            // The back arrow is shown and made clickable only when the activity was opened from
            // the explore, account, basket or order screens. Otherwise it keeps whatever
            // visibility the layout gives it.
            if (intent.hasExtra("WHEREFROM")) {
                WHEREFROM = intent.getStringExtra("WHEREFROM");
                if (!TextUtils.isEmpty(intent.getStringExtra("WHEREFROM")) && (intent.getStringExtra("WHEREFROM").equals("FROMEXPLORE") ||
                        intent.getStringExtra("WHEREFROM").equals("FROMACCOUNT") || intent.getStringExtra("WHEREFROM").equals("FROMBASKET") ||
                        intent.getStringExtra("WHEREFROM").equals("FROMORDER"))) {
                    img_homeasup.setVisibility(View.VISIBLE);
                    img_homeasup.setOnClickListener(this);
                }
            }
        }


        ccp.setVisibility(View.VISIBLE);
        // Number-only keyboard, because the field named edt_email collects a mobile number.
        edt_email.setInputType(InputType.TYPE_CLASS_NUMBER);


        // Starts the location flow. Through one of its branches, iniMap eventually fills latitude,
        // longitude and address.
        checkLocationPemisison();         //cheking location PErmission
        InitGoogleIntigration();
        editTextChangeEvent();
    }

    /**
     * When fine location is already granted: on API 23 and above, a false result from
     * Utility.isPermissionNotGranted leads to a permission request, and any other result goes on
     * to the GPS check. Below API 23 the GPS check runs directly. If GPS is off, the settings
     * dialog opens; if it is on, iniMap starts. When the permission is not granted, it is
     * requested, and the answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (!Utility.isPermissionNotGranted(SignInActivity.this, permissions)) {
                    requestPermissions(permissions, LOCATION_PERMISSION_CODE);  // show popup asking location permission
                } else {
                    if (!checkGPSStatus()) {
                        displayLocationSettingsRequest(SignInActivity.this);
                    } else {
                        Log.e("FirstTime", "FirstTime");
                        iniMap();
                    }
                }

            } else {
                if (!checkGPSStatus()) {
                    displayLocationSettingsRequest(SignInActivity.this);
                } else {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();
                }
            }

        } else {
            requestLocationPermission();
        }

    }

    public boolean checkGPSStatus() {          /*return boolean gps enable or disable*/
        // Looks only at the GPS provider, so a device with only network location switched on
        // counts as off and gets the settings dialog.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isLocationAllowed() {      /*Returns true if permission is already granted, false otherwise*/
        return ContextCompat.checkSelfPermission(SignInActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {     /*Requests the necessary location permission*/
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission hasn't been granted yet, so request it
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_CODE);
    }

    // open gps enable alerts
    public void displayLocationSettingsRequest(Context context) {
        // A short-lived client used only for this settings check; the result callback disconnects
        // it.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy with a 10 s interval and a 5 s fastest interval. The request only
        // describes which settings are needed; no location updates are subscribed here.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks Play services to show the enable-location dialog even if the user turned it down
        // before.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // SUCCESS goes straight to iniMap. RESOLUTION_REQUIRED opens the system dialog,
                // whose outcome returns to onActivityResult as REQUEST_CHECK_SETTINGS.
                // SETTINGS_CHANGE_UNAVAILABLE is only logged, so the location stays unset and
                // social sign-in stays blocked.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("ContentValues", "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("ContentValues", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(SignInActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("ContentValues", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty grantResults array, which comes from an interrupted request, is treated
            // like a denial and leads to the settings alert. A grant repeats the same GPS check
            // used in checkLocationPemisison.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // if gps not enable
                if (!checkGPSStatus()) {
                    displayLocationSettingsRequest(SignInActivity.this);
                } else {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();
                }
            } else {
                showSettingsAlert();
            }
        }
    }

    /**
     * Builds the "don't have an account" line in two colours. Grey covers [0, first label length)
     * and the primary colour covers the rest, including the joining space. For example, a
     * 10-character first label and a 7-character second label give 18 characters: grey spans 0 to
     * 10 and primary spans 10 to 18.
     */
    private void editTextChangeEvent() {
        String dontHaveAccount = "" + Utility.getLanguageString(this, "LBL_DONT_HAVE_ACCOUNT");
        String signUp = "" + Utility.getLanguageString(this, "LBL_SIGN_UP");
        Spannable WordtoSpan = new SpannableString(dontHaveAccount + " " + signUp);
        WordtoSpan.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorMiddleGrey)), 0, dontHaveAccount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorPrimary)), dontHaveAccount.length(), WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_signup.setText(WordtoSpan);
    }

    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        // ANDROID_ID is also saved under DEVICE_ID so that updateFirebasedata can read it back
        // from preferences.
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        // Keeps the stored push token only when it is non-empty. Otherwise mDeviceToken stays null
        // until a sign-in path reads it from FirebaseInstanceId.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
        }
    }

    /**
     * Applies the SF Pro text weights: bold for the title, medium for buttons and links, regular
     * for inputs and the suggestion row.
     */
    private void setFont() {
        txt_signin_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_forgot_password.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signin_btn.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signup.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signin_google.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtSigninFacebook.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        tvSuggestedEmail.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        tvDidYouMeanLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }


    @Override
    public void onClick(View view) {
        // Handles every click registered in init, dispatching on the view id.
        switch (view.getId()) {
            case R.id.txt_signup:
                Intent intent = new Intent(this, SignUpActivity.class);
                intent.putExtra("WHEREFROM", WHEREFROM);
                startActivity(intent);
                break;
            case R.id.imgWhatsAppSignInClick:
                sendMessage();
                break;
            case R.id.img_pass_visible:
                // Flips between masked and plain password display and swaps the eye icon and its
                // tint. The caret is put back at the end of the text after each transformation
                // swap.
                if (is_password_visible) {
                    is_password_visible = false;
                    img_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    img_pass_visible.setColorFilter(null);
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_password.setSelection(edt_password.getText().toString().length());
                } else {
                    img_pass_visible.setImageResource(R.drawable.ic_show_password);
                    img_pass_visible.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_password_visible = true;
                    edt_password.setSelection(edt_password.getText().toString().length());
                }
                break;
            case R.id.txt_signin_btn:
                // Reads the push token again on each tap, so a token that arrived after onCreate
                // is used.
                mDeviceToken = FirebaseInstanceId.getInstance().getToken();
                // Checks run in this order and stop at the first failure: empty field, then any
                // non-digit, then a length outside 8 to 12, then an empty password. For example,
                // "0912345" passes the digit check but fails on length 7. The digit check uses the
                // untrimmed text, so a trailing space gets the digits-only message.
                if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!edt_email.getText().toString().matches("[0-9]+")) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (edt_email.getText().toString().length() < 8 || edt_email.getText().toString().length() > 12) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_password.requestFocus();
                } else {
                    Log.e("SelectedCountryCode", "SelectedCountryCode==" + ccp.getSelectedCountryCodeWithPlus());
                    // Sends the digits, the picker's code with a leading plus, the password and
                    // the device details. Location is not required here, so zeros and an empty
                    // address can be sent.
                    callSignInApiWithMobile(edt_email.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), edt_password.getText().toString(), mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype);
                }
                break;
            case R.id.txt_forgot_password:
                Intent intent1 = new Intent(this, ForgotPasswordActivity.class);
                intent1.putExtra("WHEREFROM", WHEREFROM);
                startActivity(intent1);
                break;
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.ll_google:
                // Social sign-in starts only when both coordinates are non-zero and reverse
                // geocoding returned an address.
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleSignInClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                } else
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                break;

            case R.id.ll_facebook:
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    loginToFacebook();
                } else
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                break;

            // Tapping the row around a field moves focus into that field and asks for the soft
            // keyboard.
            case R.id.rl_email:
                edt_email.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt_email, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.rl_password:
                edt_password.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edt_password, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.tvSuggestedEmail:
                // Copies the suggested value into the input and puts the caret after it.
                edt_email.setText("" + tvSuggestedEmail.getText().toString());
                edt_email.setSelection(edt_email.getText().toString().length());
                break;
        }
    }

    private boolean isAppInstalled(String packageName) {
        // A NameNotFoundException from the package manager means the package is not installed,
        // which gives false.
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void sendMessage() {
        // Opens a WhatsApp chat with a fixed phone number through a VIEW intent limited to that
        // package. The resolveActivity check skips the launch when nothing can handle the intent.
        // Without the app installed, a localized warning toast appears instead.
        if (isAppInstalled("com.whatsapp")) {
            PackageManager pm = getPackageManager();
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            try {
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+218910000000"));
                if (sendIntent.resolveActivity(pm) != null) {
                    startActivity(sendIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "" + Utility.getLanguageString(this, "LBL_WHATSAPP_WARNING"), Toast.LENGTH_SHORT).show();
        }
    }


    public void signOut() {
        // Clears the default Google account and signs the client out, so the next sign-in intent
        // does not silently reuse the account just read. The result callback ignores the status.
        mGoogleSignInClient.clearDefaultAccountAndReconnect();
        Auth.GoogleSignInApi.signOut(mGoogleSignInClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    private void loginToFacebook() {
        try {
            // Starts the login first and registers the callback afterwards. This still works
            // because the result arrives later, through onActivityResult into callbackManager.
            // Only public profile and email read permissions are requested.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(
                    callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Log.e("Access===>", "access token received");
                            // On success the profile is fetched with the SDK's current token.
                            // Cancel and error are only logged.
                            getUserInfo();
                        }

                        @Override
                        public void onCancel() {
                            Log.e("onCancel facebook", "onCancel: facebook");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e("onCancel facebook", "onCancel: facebook" + exception.getLocalizedMessage());
                        }
                    });

        } catch (Exception e) {
            Log.e("onCancel catch facebook", "onCancel: catch facebook" + e.getLocalizedMessage());
            Log.e("exception msg===> ", "" + e.getLocalizedMessage());
        }
    }

    protected void getUserInfo() {
        accessToken = AccessToken.getCurrentAccessToken();
        // Graph "me" request for name, id and email fields. The callback fills the social fields
        // and moves on to the sign-up request.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A failed profile request has no object.
                        if (object == null) {
                            return;
                        }

                        try {
                            Log.e("Json", object.toString() + "");

                            String id = object.getString("id");
                            // Email is optional in the Graph response; when it is missing, an
                            // empty string is stored and sent.
                            String email = "";
                            if (object.has("email"))
                                email = object.getString("email");
                            String name = object.getString("name");

                            // The picture address is built from the user id with type=large rather
                            // than taken from the response.
                            URL profile_pic = new URL("http://graph.facebook.com/" + id + "/picture?type=large");

                            Log.e("profile_pic", "profile_pic==>" + profile_pic);
                            String pic = profile_pic + "";

                            if (object.has("mobile_phone")) {
                                object.getString("mobile_phone");
                            }

                            register_type = "fb";
                            mSocialId = id;
                            mSocialEmail = email;
                            mSocialPhoto = pic;
                            mSocialName = name;

                            Log.e("SocialIntegration", "-----------------------------------------------");
                            Log.e("SocialIntegration", "id()==>" + id);
                            Log.e("SocialIntegration", "s_email()==>" + email);
                            Log.e("SocialIntegration", "s_pic()==>" + pic);
                            Log.e("SocialIntegration", "-----------------------------------------------");

                            // Logs out of Facebook once the profile is captured, so the next click
                            // starts a fresh login.
                            LoginManager.getInstance().logOut();
                            callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,first_name,email,last_name,id");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Posts mobile credentials with the language code and current location. A reply counts as a
     * success only when both the HTTP code is 200 and the body's status string equals "200" (case
     * ignored). On success the payload is copied into preferences under the USER* keys, then
     * Firebase and the token request follow.
     */
    private void callSignInApi(String mobile_no, String mobile_country_code, String user_password, String device_id, String deviceToken, String mDeviceType, String mDeviceName) {
        String deviceToken1 = FirebaseInstanceId.getInstance().getToken();
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callSignIn(mobile_no, mobile_country_code, user_password, deviceToken1, deviceToken, mDeviceType,
                            mDeviceName, Utility.getLanguageString(this, "LANGUAGE_CODE"), latitude + "", longitude + "", address + "")
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<SignInApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignInApiResponse> tResponse) {
                            if (tResponse.code() == 200) {
                                if (tResponse.body() != null && tResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    Payload_SignInApiResponse payload = tResponse.body().getPayload();
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE", "" + payload.getRegisterType());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                    updateFirebasedata();
                                    // The progress dialog stays open on this path, and
                                    // callGetAccessTokenApi dismisses it when its reply arrives.
                                    callGetAccessTokenApi(SignInActivity.this, tResponse.body().getPayload().getConsumerId());
                                }
                            } else {
                                // Any HTTP code other than 200 closes the dialog and shows the
                                // server's error body. If reading that body throws, a generic
                                // server-problem dialog is shown instead.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (tResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, tResponse.errorBody().string(), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Same flow as callSignInApi, but it also sends the user type and shows a generic error when
     * HTTP 200 carries a missing body or a status other than "200". onComplete does nothing, so on
     * success the dialog stays up until the token request ends. Every failure branch dismisses it
     * itself.
     */
    private void callSignInApiWithMobile(String mobile_no, String mobile_country_code, String user_password, String device_id, String deviceToken, String mDeviceType, String mDeviceName, String mUserType) {
        String deviceToken1 = FirebaseInstanceId.getInstance().getToken();
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callSignInWithMobile(mobile_no, mobile_country_code, user_password, device_id, deviceToken1, mDeviceType,
                            mDeviceName, mUserType, Utility.getLanguageString(this, "LANGUAGE_CODE"), latitude + "", longitude + "", address + "")
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<SignInApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignInApiResponse> tResponse) {
                            if (tResponse.code() == 200) {
                                if (tResponse.body() != null && tResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // The payload fields are written to preferences before
                                    // updateFirebasedata, which reads USERID back from them.
                                    Payload_SignInApiResponse payload = tResponse.body().getPayload();
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE", "" + payload.getRegisterType());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                    updateFirebasedata();
                                    callGetAccessTokenApi(SignInActivity.this, tResponse.body().getPayload().getConsumerId());
                                } else {
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (tResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, tResponse.errorBody().string(), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void InitGoogleIntigration() {
        try {
            // Default sign-in options plus the email scope. enableAutoManage ties the client's
            // connect and disconnect to this activity's lifecycle and reports connection failures
            // to onConnectionFailed. An exception here is only printed, and mGoogleSignInClient
            // stays null.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        super.onActivityResult(requestCode, resultCode, data);
        // RC_SIGN_IN goes to the Google handler. REQUEST_CHECK_SETTINGS runs iniMap whatever the
        // user chose; after a refusal, the 60-second poll simply ends in the settings alert. Every
        // other code belongs to the Facebook SDK.
        if (requestCode == RC_SIGN_IN) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            iniMap();
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the user cancels or sign-in fails; that case is
            // only logged. The display name is used as the user's name, and a missing photo URL
            // becomes an empty string.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String personId = account.getId();
            String personFamilyName = account.getDisplayName();
            String personEmail = account.getEmail();
            if (account.getPhotoUrl() != null)
                photo = account.getPhotoUrl().toString();
            else
                photo = "";
            mSocialId = personId;
            mSocialEmail = personEmail;
            mSocialPhoto = photo;
            mSocialName = personFamilyName;
            // Signs out of the Google client before the server call, so a later tap offers account
            // selection again.
            signOut();
            register_type = "google";
            callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);
        } catch (ApiException e) {
            Log.e("GoogleSignIN", "handleSignInResult: " + e.getLocalizedMessage());
        }
    }


    /**
     * Sends the social identity (register_type, id, email, name) with the language code, device
     * details and location to the sign-up endpoint. Success checks, preference writes and error
     * handling match the mobile path, and success also goes on to Firebase and the token request.
     */
    private void callSignUpIntegrationWithSocial(String mSocialId, String mSocialName, String mSocialEmail, String mSocialPhoto) {
        mDeviceToken = FirebaseInstanceId.getInstance().getToken();
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callSignUPWithGoogle(register_type, mSocialId, mSocialEmail, mSocialName,
                            languagecode, mDeviceId, mDeviceToken, mDeviceType, mDeviceName,
                            usertype, latitude + "", longitude + "", address + "")
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(SignInActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignUpApiResponse> signUpApiResponseResponse) {

                            if (signUpApiResponseResponse.code() == 200) {
                                // Both the HTTP code and the body's status string must be "200".
                                // Either a missing body or another status shows the generic
                                // server-problem dialog.
                                if (signUpApiResponseResponse.body() != null && signUpApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    Payload_SignUpApiResponse payload = signUpApiResponseResponse.body().getPayload();
                                    Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + payload.getEmail());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE", "" + payload.getRegisterType());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + payload.getConsumerId());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + payload.getCredit());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + payload.getStatus());
                                    Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + payload.getName());

                                    updateFirebasedata();
                                    callGetAccessTokenApi(SignInActivity.this, signUpApiResponseResponse.body().getPayload().getConsumerId());
                                } else {
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (signUpApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(SignInActivity.this, signUpApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                                }
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Writes {user_deviceID: stored DEVICE_ID, status: "active"} to userdata/<USERID>, replacing
     * that whole child. For example, a USERID of "42" sets userdata/42. USERID must already be in
     * preferences, which each success handler guarantees by saving it just before this call.
     */
    private void updateFirebasedata() {
        DatabaseReference topLevelRef = FirebaseDatabase.getInstance().getReference(userdata);
        UserModel userModel = new UserModel(Utility.getStringSharedPreferences(this, "DEVICE_ID"), "active");
        updates.put(userdeviceID, userModel.getUser_deviceID());
        updates.put(user_status, userModel.getStatus());
        topLevelRef.child(Utility.getStringSharedPreferences(this, "USERID")).setValue(updates);
    }

    /**
     * Does nothing when offline. Otherwise it subscribes without showing a new dialog and closes
     * the one left open by the sign-in request.
     */
    public void callGetAccessTokenApi(Context context, String userId) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callGetAccessToken(userId)
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GetAceessTokenResponse> getAceessTokenResponseResponse) {
                            progressBar.getDialog().dismiss();
                            if (getAceessTokenResponseResponse.code() == 200) {
                                if (getAceessTokenResponseResponse.body() != null && getAceessTokenResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Login is completed only when the token payload is non-empty.
                                    // Then is_Login is set to "true", the token is stored, the
                                    // inputs are cleared and MainActivity opens. Any other reply
                                    // just closes the dialog.
                                    if (!TextUtils.isEmpty(getAceessTokenResponseResponse.body().getPayload())) {
                                        Utility.setStringSharedPreference(SignInActivity.this, "is_Login", "true");
                                        Utility.setStringSharedPreference(context, "ACCESSTOKEN", getAceessTokenResponseResponse.body().getPayload());
                                        edt_email.setText("");
                                        edt_password.setText("");
                                        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                        intent.putExtra("WHEREFROM", WHEREFROM);
                                        // Clearing the task and starting a new one removes the
                                        // sign-in screens from the back stack, and finish closes
                                        // this activity as well.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Builds a fresh GPSTracker. If it already has non-zero coordinates and permission is held,
     * the location and geocoded address are read after 500 ms. With coordinates but no permission,
     * the settings alert is shown. With no coordinates, a 60-second countdown polls for a fix.
     */
    public void iniMap() {
        gpsTracker = new GPSTracker(this);

        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            if (isLocationAllowed()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (gpsTracker != null) {
                            latitude = gpsTracker.getLatitude();
                            longitude = gpsTracker.getLongitude();
                            address = getAddreeByLatLong(SignInActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                        }
                    }
                }, 500);
            } else {
                showSettingsAlert();
            }
        } else {

            // The dialog is created and configured here, but nothing shown here displays it.
            gpsPrg = new ProgressDialog(this);
            String loader_gps_location = Utility.getLanguageString(this, "LBL_GETTING_LOCATION");
            SpannableString spannableString = new SpannableString(loader_gps_location);
            spannableString.setSpan(SetFontTypeFace.setSFProTextRegular(this), 0, loader_gps_location.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage("" + loader_gps_location);
            gpsPrg.setCancelable(false);
            // Each one-second tick builds a new tracker. At the first tick that has a usable
            // non-zero fix, the timer is cancelled, and 500 ms later yet another tracker supplies
            // the values. Cancelling inside onTick also stops onFinish, so the alert appears only
            // when no fix arrives within 60 seconds.
            countDownTimer = new CountDownTimer(60000, 1000) {
                //60seconds means 1 minute and 1000= 1sec
                public void onTick(long millisUntilFinished) {

                    GPSTracker tracker = new GPSTracker(SignInActivity.this);

                    if (tracker.canGetLocation()) {
                        if (tracker.getLatitude() != 0.0 && tracker.getLongitude() != 0.0) {
                            if (countDownTimer != null) {

                                countDownTimer.cancel();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        gpsTracker = new GPSTracker(SignInActivity.this);
                                        if (gpsTracker != null) {
                                            latitude = gpsTracker.getLatitude();
                                            longitude = gpsTracker.getLongitude();
                                            address = getAddreeByLatLong(SignInActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());

                                            Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }

                }

                public void onFinish() {
                    Log.e("Fail", "ok");
                    showSettingsAlert();
                }

            }.start();
        }
    }

    private static String getAddreeByLatLong(Context context, double lat, double longi) {
        String addresss = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> listAddresses = geocoder.getFromLocation(lat, longi, 1);
            if (null != listAddresses && listAddresses.size() > 0) {
                Address returnAddressObj = listAddresses.get(0);

                StringBuilder strAddress = new StringBuilder("");

                for (int i = 0; i <= returnAddressObj.getMaxAddressLineIndex(); i++) {
                    strAddress.append(returnAddressObj.getAddressLine(i)).append("\n");
                }
                addresss = strAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresss;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location countdown so that its ticks and its onFinish alert do not run after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Disposes of every pending request, so no response callback touches the destroyed views
        // or dialog.
        disposables.clear();
    }

    /**
     * Offers to open the system location settings, or to close the dialog. Both the
     * permission-denied path and the GPS-timeout path end up here.
     */
    public void showSettingsAlert() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        alertDialog.setTitle("" + Utility.getLanguageString(this, "LBL_GPS_SETTINGS"));
        alertDialog.setMessage("" + Utility.getLanguageString(this, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));
        alertDialog.setPositiveButton("" + Utility.getLanguageString(this, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("" + Utility.getLanguageString(this, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }



}
