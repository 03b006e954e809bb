/*
 * Runs the customer sign-up screen, with two paths that both end in a server account. The form
 * path checks name, mobile with country code, optional email and password on the device. It then
 * asks the backend whether the number is new, requests an OTP and passes the form values to
 * VerifyMobileActivity. The Google or Facebook path collects a social id, name, email and photo
 * and posts them with device data and the current location. On success it saves the profile to
 * shared preferences, writes a device record to Firebase Realtime Database, fetches an access
 * token and opens MainActivity. Location is fetched at start through a permission check, a GPS
 * settings check and GPSTracker polling, and the social buttons stay blocked until coordinates and
 * an address are set.
 */
package com.tallerex.customer.view.activities;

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
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.UserModel;
import com.tallerex.customer.bean.checkusersignup.CheckUserSignUpApiReponse;
import com.tallerex.customer.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.bean.signup.Payload_SignUpApiResponse;
import com.tallerex.customer.bean.signup.SignUpApiResponse;
import com.tallerex.customer.notifications.SharedPrefManager;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.GPSTracker;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.PlacesAutoCompleteAdapter;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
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
import com.google.android.libraries.places.api.Places;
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

import static android.content.ContentValues.TAG;

/**
 * Acts as the click listener for every button in init, and as the connection-failed listener that
 * enableAutoManage needs for the Google sign-in client. The GoogleApiClient connection callbacks
 * at the end are empty, so connection state changes have no effect here.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    TextView txt_mobile_hint, txt_signup_title, txt_signup_btn, txt_signin, txt_signup_google;
    EditText edt_name, edt_mobile, edt_email, edt_password;
    RelativeLayout rl_password;
    CountryCodePicker ccp;
    ImageView img_location, img_pass_visible;
    /**
     * One progress dialog shared by the whole request chain. It is shown in onSubscribe of the
     * check-user or social sign-up call and dismissed by whichever later step ends the chain, so
     * it can stay open across two requests.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every RxJava subscription in this class is added here and disposed together in onDestroy, so
     * responses that arrive after the screen is gone are dropped instead of touching dead views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    boolean is_password_visible = false;
    /**
     * Holds the picker's code with a leading plus, e.g. "+44". It is read once in init and
     * refreshed by the country change listener, and it is the value sent to the check-user and OTP
     * endpoints.
     */
    String mMobileCoutryCode = "";
    /**
     * Filled from shared preferences in getDeviceInfo, then overwritten from FirebaseInstanceId
     * before each sign-up request, so the request carries the latest token.
     */
    private String mDeviceToken;
    private String mDeviceType;
    private String mDeviceId;
    private String mDeviceName;
    private String photo;
    private LinearLayout ll_google;
    private GoogleApiClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from the
     * location settings dialog and the Facebook results.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * The four social fields are filled by handleSignInResult or getUserInfo just before
     * callSignUpIntegrationWithSocial, which receives the same values as arguments.
     */
    private String mSocialId;
    private String mSocialEmail;
    private String mSocialPhoto;
    private String mSocialName;
    /**
     * Sent as the first field of the social sign-up request; the Google and Facebook handlers
     * assign it before calling that request.
     */
    private String register_type = "google";
    private String languagecode = "";
    /**
     * Sent as the user type on the social sign-up request only; the form path passes its own
     * literal to checkUserForSignUp instead.
     */
    private String usertype = "comsumer";
    /**
     * Created in facebookSDKInitialize and fed by onActivityResult for every request code that is
     * not Google sign-in or location settings, which is how Facebook login results reach the
     * registered callback.
     */
    private CallbackManager callbackManager;
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;
    private String pastText = "";
    private String userdata = "userdata";
    private LinearLayout llFacebook;
    private CountDownTimer countDownTimer;

    /**
     * Reused across calls to updateFirebasedata; each call overwrites the same two keys, so the
     * map never grows beyond them.
     */
    HashMap<String, Object> updates = new HashMap<>();
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    /**
     * This key and the next name the two children written under the user's node in Firebase.
     */
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    /**
     * Origin tag received from the caller. It is passed on to SignInActivity, VerifyMobileActivity
     * and MainActivity so later screens know where the user came from.
     */
    private String WHEREFROM = "";
    private ImageView img_homeasup;

    /**
     * Request code matched in onRequestPermissionsResult for the fine location permission.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    private GPSTracker gpsTracker;
    /**
     * Together with longitude and address, 0.0 and "" mean the location is not known yet; the
     * Google and Facebook clicks refuse to proceed until all three are set by iniMap.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String address = "";
    /**
     * Request code of the system dialog that asks the user to turn on location; onActivityResult
     * calls iniMap for it whatever the result code is.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    private ProgressDialog gpsPrg;
    private TextView txtSignupFacebook;

    /**
     * Order matters: device data and the Google and Facebook clients are prepared before init,
     * because init may start the location flow. setFont and setLabel need the views that init
     * binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        gpsTracker = new GPSTracker(this);
        getDeviceInfo();
        setStatusBar();
        InitGoogleIntigration();
        facebookSDKInitialize();
        init();
        setFont();
        setLabel();
        // Selects the same default country code that init already applied, after setLabel has set
        // the picker's dialog texts.
        ccp.setCountryForPhoneCode(218);
    }

    /**
     * The light status bar flag gives dark status icons, and the layout flags let the content draw
     * under the status bar. The transparent colour from Lollipop on makes the window background
     * show through.
     */
    private void setStatusBar() {
        ///// this is for status bar black icon
        android.view.View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Stores ANDROID_ID under "DEVICE_ID", which updateFirebasedata reads back later. The push
     * token is copied only when a non-empty one was saved; otherwise mDeviceToken stays null until
     * a sign-up request reads FirebaseInstanceId.
     */
    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this)))
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
    }

    /**
     * Binds views and listeners, reads the origin extra, builds the two-colour sign-in link and
     * attaches text watchers. It ends by starting the location check, so coordinates may already
     * be known by the time a social button is tapped.
     */
    private void init() {
        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        // Places must be initialised with the API key from resources before
        // PlacesAutoCompleteAdapter is created.
        Places.initialize(this, getResources().getString(R.string.placekey));
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this);
        txt_signin = findViewById(R.id.txt_signin);
        ccp = findViewById(R.id.ccp);
        txt_signup_title = findViewById(R.id.txt_signup_title);
        txt_mobile_hint = findViewById(R.id.txt_mobile_hint);
        txt_signup_btn = findViewById(R.id.txt_signup_btn);
        txt_signup_google = findViewById(R.id.txt_signup_google);
        edt_name = findViewById(R.id.edt_name);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_email = findViewById(R.id.edt_email);
        img_homeasup = findViewById(R.id.img_homeasup);
        edt_password = findViewById(R.id.edt_password);
        rl_password = findViewById(R.id.rl_password);
        img_location = findViewById(R.id.img_location);
        img_pass_visible = findViewById(R.id.img_pass_visible);
        ll_google = findViewById(R.id.ll_google);
        llFacebook = findViewById(R.id.ll_facebook);
        txtSignupFacebook = findViewById(R.id.txt_signup_facebook);
        txt_signin.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        txt_signup_btn.setOnClickListener(this);
        img_pass_visible.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        // Takes the starting code before the listener exists, so mMobileCoutryCode is set even if
        // the user never changes country.
        mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        ccp.setCountryForPhoneCode(218);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("WHEREFROM")) {
                WHEREFROM = intent.getStringExtra("WHEREFROM");
                // The back arrow is made visible only for these four origin values; for any other
                // value, or with no extra, it keeps its visibility from the layout.
                if (!TextUtils.isEmpty(intent.getStringExtra("WHEREFROM"))) {
                    if (((intent.getStringExtra("WHEREFROM").equals("FROMEXPLORE"))
                            || (intent.getStringExtra("WHEREFROM").equals("FROMACCOUNT"))
                            || (intent.getStringExtra("WHEREFROM").equals("FROMBASKET"))
                            || (intent.getStringExtra("WHEREFROM").equals("FROMORDER")))) {
                        img_homeasup.setVisibility(View.VISIBLE);
                        img_homeasup.setOnClickListener(this);
                    }
                }
            }
        }
        // Builds "<question> <action>": the first span colours [0, question length) grey, and the
        // second colours from there to the end, including the joining space, in the primary
        // colour. For example, a 16-character question colours 0..16 grey and the rest primary.
        String accounttext = "" + Utility.getLanguageString(this, "LBL_DO_YOU_HAVE_ACCOUNT");
        String btnlable = "" + Utility.getLanguageString(this, "LBL_SIGN_IN");
        Spannable spannable = new SpannableString(accounttext + " " + btnlable);
        spannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorMiddleGrey)), 0, accounttext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorPrimary)), accounttext.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_signin.setText(spannable);

        // Saves the name as it was before each edit into pastText; the other two callbacks do
        // nothing with the text.
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pastText = edt_name.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edt_name.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The hint view acts as a placeholder next to the country picker: it is hidden as soon
            // as the field has a character and shown again when the field becomes empty.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    txt_mobile_hint.setVisibility(View.GONE);
                } else {
                    txt_mobile_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Called last in init, after all views are bound, because the location flow can end in
        // dialogs that use this activity.
        checkLocationPemisison();
    }

    private void setFont() {
        txt_signup_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_mobile.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_mobile_hint.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signup_btn.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signin.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signup_google.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtSignupFacebook.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    /**
     * Takes the picker dialog texts, hints and button labels from the language strings in Utility.
     * The mobile hint is a fixed literal rather than a language string.
     */
    private void setLabel() {
        ccp.setLabel(Utility.getLanguageString(this, "LBL_SELECT_A_COUNTRY"),
                Utility.getLanguageString(this, "LBL_SEARCH"),
                Utility.getLanguageString(this, "LBL_NO_RESULT_FOUND"));
        txt_signup_title.setText("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_UP"));
        edt_name.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_YOUR_NAME"));
        txt_mobile_hint.setText("92-000-0000");
        edt_email.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_YOUR_EMAIL"));
        edt_password.setHint("" + Utility.getLanguageString(SignUpActivity.this, "LBL_PASSWORD"));
        txt_signup_btn.setText("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_UP"));
        txt_signup_google.setText("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_UP_GOOGLE"));
        txtSignupFacebook.setText("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SIGN_UP_WITH_FACEBOOK"));

    }

    /**
     * Handles every click in one switch on the view id; ids with no case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_signin:
                // CLEAR_TOP and CLEAR_TASK plus finish() keep this screen from staying behind the
                // sign-in screen. WHEREFROM is passed along so sign-in can return to the same
                // origin.
                Intent signin = new Intent(this, SignInActivity.class);
                signin.putExtra("WHEREFROM", WHEREFROM);
                signin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signin);
                finish();
                break;
            case R.id.img_pass_visible:
                // Flips between hidden and plain-text password. After each change of
                // transformation the cursor is moved back to the end of the text, and the eye icon
                // is tinted with the primary colour only while the text is visible.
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
            case R.id.ll_google:
                // Google sign-in starts only when location, coordinates and geocoded address are
                // all known, because the social sign-up request sends them. The result comes back
                // through onActivityResult with RC_SIGN_IN.
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    Intent signIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleSignInClient);
                    startActivityForResult(signIntent, RC_SIGN_IN);
                } else {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                }

                break;
            case R.id.ll_facebook:
                // Same location guard as the Google button, because getUserInfo ends in the same
                // social sign-up request that sends the coordinates.
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    loginToFacebook();
                } else {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                }

                break;
            // The checks run in order and the first failure shows its message and focuses its
            // field. Name and mobile must not be blank, and the untrimmed mobile length must be 8
            // to 12 (7 digits is rejected, 9 accepted). Email is checked only when entered, and
            // the password needs at least 6 characters.
            case R.id.txt_signup_btn:
                if (!Validate.isNotNull(edt_name.getText().toString().trim())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_NAME"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_name.requestFocus();
                } else if (!Validate.isNotNull(edt_mobile.getText().toString().trim())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (!(edt_mobile.getText().toString().length() >= 8 && edt_mobile.getText().toString().length() <= 12)) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (Validate.isNotNull(edt_email.getText().toString().trim()) && !Validate.validate(edt_email.getText().toString().trim())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_password.requestFocus();
                } else if (edt_password.getText().toString().length() < 6) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PASSWORD_SIX_DIGIT_VAL"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                    edt_password.requestFocus();
                } else
                    checkUserForSignUp(mMobileCoutryCode, edt_mobile.getText().toString(), edt_email.getText().toString(), "signUp",
                            "consumer", languagecode);
                break;
        }

    }

    /**
     * Creates the CallbackManager before any login attempt so onActivityResult can forward to it.
     * The tracker keeps accessToken current, though getUserInfo also reads the current token
     * itself.
     */
    private void facebookSDKInitialize() {
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;

            }
        };
    }

    /*----------------location code start--------------*/
    //check permission and open map
    private void checkLocationPemisison() {
        // If fine location is already granted, it either asks Utility.isPermissionNotGranted (on M
        // and later) or checks GPS directly. GPS on leads to iniMap, GPS off to the system
        // settings request. Without the permission it asks for it, and the answer continues in
        // onRequestPermissionsResult.
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permission = {android.Manifest.permission.ACCESS_FINE_LOCATION};
                if (!Utility.isPermissionNotGranted(this, permission)) {
                    requestPermissions(permission, LOCATION_PERMISSION_CODE);
                } else {
                    if (checkGPSStatus()) {
                        Log.e("FirstTime", "FirstTime");
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(SignUpActivity.this);
                    }
                }
            } else {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(SignUpActivity.this);
                }
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Checks only the GPS provider, so a device with only network location enabled counts as off
     * and is sent to the settings request.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        if (locationManager == null) {
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps_enabled;
    }

    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for fine location with LOCATION_PERMISSION_CODE; the result arrives in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    /**
     * Uses a short-lived Play services client with a high-accuracy request (10 s interval, 5 s
     * fastest) only to describe the settings needed. setAlwaysShow makes the system dialog appear
     * when settings fall short. The callback disconnects the client before acting on the status.
     */
    public void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.location.LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                googleApiClient.disconnect();
                switch (status.getStatusCode()) {
                    // Settings already fine, so the location can be read at once.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;
                    // The system dialog is shown, and its outcome comes back to onActivityResult
                    // with REQUEST_CHECK_SETTINGS, which calls iniMap.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(SignUpActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // Only logged, so latitude, longitude and address stay unset and the social
                    // buttons keep showing the location error.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Only one permission is requested, so grantResults[0] is its answer. An empty array, as when
     * the request is interrupted, is treated like a denial and shows the settings alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(SignUpActivity.this);
                }
            } else {
                showSettingsAlert();
            }
        }
    }

    /*----------------location code end--------------*/


    private void loginToFacebook() {
        // Starts the Facebook login before registering the callback; this works because the result
        // arrives later through onActivityResult and callbackManager. Cancel and error are only
        // logged, so the user stays on this screen with no message.
        try {
            LoginManager.getInstance().logInWithReadPermissions(SignUpActivity.this, Arrays.asList("public_profile", "email"));
            // Callback registration
            LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    getUserInfo();
                }

                @Override
                public void onCancel() {
                    Log.e("onCancel facebook", "onCancel: " + "facebook");
                }

                @Override
                public void onError(FacebookException exception) {
                    Log.e("onCancel facebook", "onCancel: " + "facebook" + exception.getLocalizedMessage());
                }
            });

        } catch (Exception e) {
            Log.e("onCancel catch facebook", "onCancel: " + "catch facebook" + e.getLocalizedMessage());
            Log.e("exception msg===> ", "" + e.getLocalizedMessage());
        }
    }


    /**
     * Asks the Graph API for the current user's name, email and id with the token that login just
     * produced. getString throws JSONException when "email" is absent from the response, in which
     * case the exception is printed and no sign-up request is sent.
     */
    protected void getUserInfo() {
        accessToken = AccessToken.getCurrentAccessToken();
        final GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A failed profile request has no object.
                        if (object == null) {
                            return;
                        }
                        try {
                            Log.e("Json", "" + object.toString());
                            String a_id, s_name, s_email, s_pic = "";
                            a_id = object.getString("id");
                            s_email = object.getString("email");
                            s_name = object.getString("name");

                            // The picture address is made by putting the Facebook id between the
                            // Graph host and "/picture?type=large", and is stored as text in
                            // s_pic.
                            URL profile_pic = new URL(
                                    "http://graph.facebook.com/" + a_id + "/picture?type=large");
                            Log.e("profile_pic", "profile_pic==>" + profile_pic);
                            s_pic = "" + profile_pic;

                            if (object.has("mobile_phone"))
                                object.getString("mobile_phone");
                            register_type = "fb";
                            mSocialId = a_id;
                            mSocialEmail = s_email;
                            mSocialPhoto = s_pic;
                            mSocialName = s_name;
                            Log.e("SocialIntegration", "-----------------------------------------------");
                            Log.e("SocialIntegration", "id()==>" + a_id);
                            Log.e("SocialIntegration", "s_email()==>" + s_email);
                            Log.e("SocialIntegration", "s_pic()==>" + s_pic);
                            Log.e("SocialIntegration", "-----------------------------------------------");
                            // Logs out of Facebook before the server request, so the next tap
                            // starts a fresh login instead of reusing this session.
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
     * Reads a fresh push token, then stops with a dialog when there is no connection. Otherwise it
     * asks the server whether this mobile and email belong to a new user. Only a new user goes on
     * to callSendOtp, which inherits the progress dialog shown here and dismisses it.
     */
    private void checkUserForSignUp(String checkCountryCode,
                                    String checkMobileNum,
                                    String checkEmailId,
                                    String checkActionType,
                                    String checkUserType,
                                    String checkLanguageCode) {
        mDeviceToken = FirebaseInstanceId.getInstance().getToken();
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callCheckuserSignUp(checkCountryCode,
                            checkMobileNum,
                            checkEmailId,
                            checkActionType,
                            checkUserType,
                            checkLanguageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CheckUserSignUpApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(SignUpActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<CheckUserSignUpApiReponse> responsea) {
                            int code = responsea.code();
                            if (code == 200) {
                                if (responsea.body() != null) {
                                    // The status in the body is a string compared
                                    // case-insensitively with "200"; any other value closes the
                                    // dialog without a message.
                                    if (responsea.body().getStatus().equalsIgnoreCase("200")) {
                                        boolean checkUser = responsea.body().getPayload().getIsNewUser();
                                        if (checkUser) {
                                            // The argument order differs from this method's own:
                                            // type, mobile, country, action, language. The
                                            // language passed is the languagecode field, which
                                            // holds the same value the form path passed in.
                                            callSendOtp(checkUserType,
                                                    checkMobileNum,
                                                    checkCountryCode,
                                                    checkActionType,
                                                    languagecode);
                                        } else {
                                            progressBar.getDialog().dismiss();
                                        }
                                    } else {
                                        progressBar.getDialog().dismiss();
                                    }
                                } else {
                                    progressBar.getDialog().dismiss();
                                }
                            } else {
                                // For HTTP errors the error body text goes to
                                // GlobalMethods.errorResponseMsg. If reading or showing it throws,
                                // a generic server-problem dialog is shown instead.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (responsea.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(SignUpActivity.this, responsea.errorBody().string(), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                                } catch (Exception b) {
                                    b.printStackTrace();
                                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        // Network or parsing failures only close the progress dialog, without a
                        // message.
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

    /**
     * Sends the social identity with the device fields, user type and location. The coordinates
     * become strings by concatenation, e.g. 12.5 becomes "12.5". Success stores the profile,
     * writes Firebase, then calls callGetAccessTokenApi, which closes the progress dialog opened
     * here.
     */
    private void callSignUpIntegrationWithSocial(String socialId,
                                                 String socialName,
                                                 String socialEmail,
                                                 String socialPhoto) {
        mDeviceToken = FirebaseInstanceId.getInstance().getToken();
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSignUPWithGoogle(register_type,
                            socialId,
                            socialEmail,
                            socialName,
                            languagecode,
                            mDeviceId,
                            mDeviceToken,
                            mDeviceType,
                            mDeviceName,
                            usertype,
                            latitude + "",
                            longitude + "",
                            address + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(SignUpActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignUpApiResponse> responsea) {
                            int code = responsea.code();
                            if (code == 200) {
                                if (responsea.body() != null) {
                                    if (responsea.body().getStatus().equalsIgnoreCase("200")) {
                                        Payload_SignUpApiResponse payload = responsea.body().getPayload();
                                        // Each value is saved as "" + getter, so a null from the
                                        // payload is stored as the text "null".
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERNAME", "" + payload.getName());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USEREMAIL", "" + payload.getEmail());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERMOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERREGISTERTYPE", "" + payload.getRegisterType());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERID", "" + payload.getConsumerId());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERCREDIT", "" + payload.getCredit());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERPROFILEPHOTO", "" + payload.getProfilePhoto());
                                        Utility.setStringSharedPreference(SignUpActivity.this, "USERSTATUS", "" + payload.getStatus());
                                        // Must come after the preference writes above, because
                                        // both this call and the token request read USERID back
                                        // from shared preferences.
                                        updateFirebasedata();
                                        callGetAccessTokenApi(SignUpActivity.this, Utility.getStringSharedPreferences(SignUpActivity.this, "USERID"));
                                    } else {
                                        progressBar.getDialog().dismiss();
                                    }
                                } else {
                                    progressBar.getDialog().dismiss();
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (responsea.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(SignUpActivity.this, responsea.errorBody().string(), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                                } catch (Exception b) {
                                    b.printStackTrace();
                                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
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

    /**
     * Writes {user_deviceID: saved DEVICE_ID, status: "active"} under userdata/<USERID>; setValue
     * replaces whatever that child held before, so other keys under it are removed.
     */
    private void updateFirebasedata() {
        //***Firebase User data update***//
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(userdata);
        UserModel userModel = new UserModel(Utility.getStringSharedPreferences(SignUpActivity.this, "DEVICE_ID"), "active");
        updates.put(userdeviceID, userModel.getUser_deviceID());
        updates.put(user_status, userModel.getStatus());
        databaseReference.child(Utility.getStringSharedPreferences(SignUpActivity.this, "USERID")).setValue(updates);
    }

    /**
     * Swaps the user id for an access token. Only a 200 response with status "200" and a non-empty
     * token marks the user logged in, saves ACCESSTOKEN and opens MainActivity. Every other
     * outcome only closes the dialog and keeps the user here.
     */
    public void callGetAccessTokenApi(Context context, String mUserId) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callGetAccessToken(mUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GetAceessTokenResponse> response) {
                            // Closes the dialog shared with the social sign-up call as soon as any
                            // response arrives.
                            progressBar.getDialog().dismiss();
                            int code = response.code();
                            if (code == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if (!TextUtils.isEmpty(response.body().getPayload())) {
                                            Utility.setStringSharedPreference(SignUpActivity.this, "is_Login", "true");
                                            Utility.setStringSharedPreference(context, "ACCESSTOKEN", response.body().getPayload());
                                            Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                                            intent.putExtra("WHEREFROM", WHEREFROM);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // CLEAR_TASK with NEW_TASK empties the back stack, so
                                            // pressing back in MainActivity does not return to
                                            // sign-up; finish() removes this instance as well.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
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
     * Asks the server to send an OTP to the number. When the status is "200" it opens
     * VerifyMobileActivity with the form values and the OTP from the response. This activity is
     * not finished here. An HTTP error shows the error body message, and a non-"200" status shows
     * nothing.
     */
    private void callSendOtp(String checkUserType,
                             String checkMobileNum,
                             String checkCountryCode,
                             String checkActionType,
                             String checkLanguageCode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSendOtp(checkUserType,
                            checkMobileNum,
                            checkCountryCode,
                            checkActionType,
                            checkLanguageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> responsea) {
                            progressBar.getDialog().dismiss();
                            int code = responsea.code();
                            if (code == 200) {
                                if (responsea.body() != null) {
                                    if (responsea.body().getStatus().equalsIgnoreCase("200")) {
                                        // BACKSTATUS "SIGNUP" tells the verification screen this
                                        // flow came from sign-up. Email, password and name are
                                        // read from the fields at this moment, and mobile and
                                        // country code from the arguments.
                                        Intent intent = new Intent(SignUpActivity.this, VerifyMobileActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("EMAIL", edt_email.getText().toString());
                                        intent.putExtra("MOBILENO", checkMobileNum);
                                        intent.putExtra("WHEREFROM", WHEREFROM);
                                        intent.putExtra("BACKSTATUS", "SIGNUP");
                                        intent.putExtra("MOBILECOUNTRYCODE", checkCountryCode);
                                        intent.putExtra("PASSWORD", edt_password.getText().toString());
                                        intent.putExtra("NAME", edt_name.getText().toString());
                                        intent.putExtra("OTP", responsea.body().getPayload().getOtp());
                                        // The fields are cleared only after their text was copied
                                        // into the extras above; clearing first would send empty
                                        // values.
                                        edt_email.setText("");
                                        edt_mobile.setText("");
                                        edt_name.setText("");
                                        edt_password.setText("");
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                try {
                                    if (responsea.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(SignUpActivity.this, responsea.errorBody().string(), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                                } catch (Exception b) {
                                    b.printStackTrace();
                                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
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
     * Asks for the email scope so the account carries an email. enableAutoManage ties the client's
     * connection to this activity's lifecycle and sends failures to onConnectionFailed. Any
     * exception is printed and leaves mGoogleSignInClient null.
     */
    public void InitGoogleIntigration() {
        try {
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

    /**
     * Routes results by request code: RC_SIGN_IN goes to the Google handler and
     * REQUEST_CHECK_SETTINGS restarts location reading. Everything else goes to the Facebook
     * callbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Runs even when the user declined the settings dialog; then iniMap usually finds no
            // fix, polls, and shows the settings alert after the timer ends.
            iniMap();
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when sign-in was cancelled or failed; the exception is
     * ignored, so nothing happens on screen. A missing photo URL is stored as "".
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String s_id = account.getId();
            String s_name = account.getDisplayName();
            String s_email = account.getEmail();
            if (account.getPhotoUrl() != null)
                photo = "" + account.getPhotoUrl().toString();
            else
                photo = "";

            mSocialId = s_id;
            mSocialEmail = s_email;
            mSocialPhoto = photo;
            mSocialName = s_name;
            register_type = "fb";
            // Signs out of Google before the server request, so the next tap shows the account
            // chooser again instead of reusing this account.
            signOut();
            callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);

        } catch (ApiException e) {

        }
    }

    public void signOut() {
        // Clearing the default account makes the next sign-in intent show the account chooser; the
        // sign-out result itself is ignored.
        mGoogleSignInClient.clearDefaultAccountAndReconnect();
        Auth.GoogleSignInApi.signOut(mGoogleSignInClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {

            }
        });
    }

    /*--------------------get current location in lat long*/
    public void iniMap() {
        // A new GPSTracker is made each time. With a nonzero fix and the permission granted, the
        // position and address are stored 500 ms later; with a fix but no permission, the settings
        // alert is shown. Without a fix it polls once a second for up to 60 s (about 60 ticks),
        // making a new tracker each tick.
        gpsTracker = new GPSTracker(this);
        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            if (isLocationAllowed()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gpsTracker != null) {
                            latitude = gpsTracker.getLatitude();
                            longitude = gpsTracker.getLongitude();
                            address = getAddreeByLatLong(SignUpActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            Log.e(TAG, "run: " + latitude + "==" + longitude + "==" + address);
                        }

                    }
                }, 500);
            } else {
                showSettingsAlert();
            }
        } else {
            gpsPrg = new ProgressDialog(this);
            String msg = Utility.getLanguageString(this, "LBL_GETTING_LOCATION");
            Spannable spannable = new SpannableString(msg);
            spannable.setSpan(SetFontTypeFace.setSFProTextRegular(this), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage("" + msg);
            gpsPrg.setCancelable(false);
            // poll every second for up to a minute until a location fix is available
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    GPSTracker gps = new GPSTracker(SignUpActivity.this);
                    if (gps.canGetLocation()) {
                        if ((gps.getLatitude() != 0.0 && gps.getLongitude() != 0.0) && countDownTimer != null) {
                            countDownTimer.cancel();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gpsTracker = new GPSTracker(SignUpActivity.this);
                                    if (gpsTracker != null) {
                                        latitude = gpsTracker.getLatitude();
                                        longitude = gpsTracker.getLongitude();
                                        address = getAddreeByLatLong(SignUpActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                        Log.e(TAG, "run: " + latitude + "==" + longitude + "==" + address);
                                    }
                                }
                            }, 500);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.e("Fail", "ok");
                    showSettingsAlert();
                }
            }.start();
        }
    }

    /**
     * Asks the Geocoder for at most one address. An empty list makes get(0) throw, and that
     * exception, like any geocoder failure, is caught and yields "", which keeps the social
     * buttons blocked.
     */
    private static String getAddreeByLatLong(Context context, double latitude, double longitude) {

        String addressString = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1);

            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                addressString = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressString;

    }
    /*--------------------get current location in lat long end*/


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Empty on purpose: enableAutoManage needs this listener, but a failed Google connection is
     * not acted on here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /* Handle retrofit on destop*/
    @Override
    public void onDestroy() {
        // Cancels the location timer so no more ticks create trackers, and disposes all pending
        // requests so their callbacks do not touch this destroyed activity.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        disposables.clear();
    }

    /**
     * Function to show settings alert dialog
     */
    public void showSettingsAlert() {

        // Shown when location permission is refused, when a fix exists without permission, and
        // when polling times out. The positive button opens the system location settings, and
        // cancel only closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("" + Utility.getLanguageString(SignUpActivity.this, "LBL_GPS_SETTINGS"));
        // Setting Dialog Message
        alertDialog.setMessage("" + Utility.getLanguageString(SignUpActivity.this, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));

        // On pressing Settings button
        alertDialog.setPositiveButton("" + Utility.getLanguageString(SignUpActivity.this, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("" + Utility.getLanguageString(SignUpActivity.this, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
