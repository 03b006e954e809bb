/*
 * Collects sign-up details passed in the launching intent, shows a one-time-code entry screen with
 * a 30-second resend countdown, and submits the entered code with those details to the sign-up
 * endpoint. On success the returned profile is saved to shared preferences and a user node keyed
 * by the new user id is written to Firebase Realtime Database. An access-token request then
 * follows, and only a non-empty token sets the login flag and starts MainActivity as a fresh task.
 * All requests share one CompositeDisposable and one progress dialog, and onDestroy clears both
 * the subscriptions and the countdown timer.
 */
package com.tallerex.customer.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.UserModel;
import com.tallerex.customer.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.bean.signup.Payload_SignUpApiResponse;
import com.tallerex.customer.bean.signup.SignUpApiResponse;
import com.tallerex.customer.notifications.SharedPrefManager;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomOtpView;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Acts as the click listener for the three views registered in init: the verify button, the resend
 * label and the toolbar back arrow.
 */
public class VerifyMobileActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView img_homeasup;
    TextView txt_verify_title, txt_verify_now, txt_resend_code_LBL, txt_timer_counter;

    private CustomOtpView otpView;
    String BACKSTATUS;

    /**
     * The sign-up fields default to empty strings, so an extra missing from the intent is sent as
     * "" rather than null; the device fields are filled by getDeviceInfo.
     */
    String mEmail = "", mMobileNo = "",mMobileCountryCode="", mPassword = "", mDeviceToken = "", mDeviceId, mDeviceType, mDeviceName;

    /**
     * One dialog instance is shared by every request. The sign-up request leaves it showing on
     * success, and the access-token request is what dismisses it.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every subscription is added here in onSubscribe so that onDestroy can dispose all of them at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String mName = "";

    /**
     * Root node name in Firebase Realtime Database under which updateFirebasedata writes the user
     * entry.
     */
    private String userdata = "userdata";
    /**
     * Because the map is a field, repeated Firebase writes reuse it and overwrite the same two
     * keys.
     */
    HashMap<String, Object> updates = new HashMap<>();
    String username = "user_name";
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    String otp = "";
    /**
     * Copied from the launching intent and passed on unchanged to MainActivity after login.
     */
    private String WHEREFROM = "";
    /**
     * Kept as a field so onDestroy can cancel it; each successful resend replaces it with a new
     * running timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);
        setStatusBar();
        getDeviceInfo();
        getStaticData();
        // init must run before setFont, setLabel and counterMethod, because those methods use the
        // text views that init looks up and would fail on null views otherwise.
        init();
        setFont();
        setLabel();
        counterMethod();
    }

    private void setStatusBar() {

        // Dark status bar icons with the layout drawn behind the status bar, so the transparent
        // bar set below shows the screen content.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        // The ANDROID_ID is also saved under DEVICE_ID, because updateFirebasedata reads the id
        // back from preferences rather than from this field.
        mDeviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(VerifyMobileActivity.this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();

        // The stored push token replaces the empty default only when it is non-empty, so the
        // sign-up call never receives null for it.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
        }
    }

    private void getStaticData() {
        // Each value is copied only when its key is present, so any absent key keeps the field's
        // default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("BACKSTATUS")) {
                BACKSTATUS = bundle.getString("BACKSTATUS");
            }
            if (bundle.containsKey("EMAIL")) {
                mEmail = bundle.getString("EMAIL");
            }
            if (bundle.containsKey("MOBILENO")) {
                mMobileNo = bundle.getString("MOBILENO");
            }
            if (bundle.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE");
            }

            if (bundle.containsKey("WHEREFROM")) {
                WHEREFROM = bundle.getString("WHEREFROM");
            }
            if (bundle.containsKey("PASSWORD")) {
                mPassword = bundle.getString("PASSWORD");
            }
            if (bundle.containsKey("NAME")) {
                mName = bundle.getString("NAME");
            }
            if (bundle.containsKey("OTP")) {
                otp = bundle.getString("OTP");
            }
        }
    }

    /**
     * Shows the countdown text and hides the resend label until the timer ends. This runs once
     * from onCreate and again after every successful resend.
     */
    private void counterMethod(){

        txt_timer_counter.setVisibility(View.VISIBLE);
        txt_resend_code_LBL.setVisibility(View.INVISIBLE);

        // Runs for 30000 ms and ticks roughly every 1000 ms. The view is updated on each tick, and
        // onFinish swaps the two labels back.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {



                Log.e("counterMethod", "millisUntilFinished==>" + l);
                // Minutes come from toMinutes and seconds are the remainder. For l = 25000 this
                // gives 0 and 25, shown as "00:25". Below the threshold, the else format adds a
                // leading zero, so l = 8000 gives "00:08".
                if(l > 10000){
                    SpannableString ss = new SpannableString(String.format(Locale.US, "%02d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(l),
                            TimeUnit.MILLISECONDS.toSeconds(l) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                    ));
                    txt_timer_counter.setText(ss);
                }else{
                    SpannableString ss = new SpannableString(String.format(Locale.US, "%02d:0%d",
                            TimeUnit.MILLISECONDS.toMinutes(l),
                            TimeUnit.MILLISECONDS.toSeconds(l) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                    ));

                    txt_timer_counter.setText(ss);
                }



            }

            @Override
            public void onFinish() {

                // Once the countdown ends, the resend label becomes tappable again because it is
                // visible.
                txt_resend_code_LBL.setVisibility(View.VISIBLE);
                txt_timer_counter.setVisibility(View.INVISIBLE);

            }
        }.start();

    }

    private void init() {

        txt_timer_counter=findViewById(R.id.txt_timer_counter);
        txt_resend_code_LBL=findViewById(R.id.txt_resend_code_LBL);
        txt_verify_title=findViewById(R.id.txt_verify_title);
        txt_verify_now=findViewById(R.id.txt_verify_now);
        toolbar=findViewById(R.id.toolbar);
        // The back arrow is looked up inside the toolbar view, not the whole layout.
        img_homeasup=toolbar.findViewById(R.id.img_homeasup);

        otpView = findViewById(R.id.otpView);



        // All three views send their clicks to onClick, which tells them apart by id.
        txt_verify_now.setOnClickListener(this);
        txt_resend_code_LBL.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);

    }


    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    private void setLabel() {
        // Label text comes from Utility.getLanguageString keyed lookups, not from string
        // resources.
        txt_verify_now.setText(""+Utility.getLanguageString(this,"LBL_VERIFY_NOW"));
        txt_verify_title.setText(""+Utility.getLanguageString(this,"LBL_VERIFY_YOUR_NUMBER"));
        txt_resend_code_LBL.setText(""+Utility.getLanguageString(this,"LBL_RESEND_CONFIRMATION_CODE"));
    }

    private void setFont() {
        txt_verify_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_verify_now.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_resend_code_LBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_timer_counter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.txt_verify_now:
                // An empty code is checked first and hasValidOTP second, and each failure gets its
                // own dialog. The sign-up request is only sent when both checks pass.
                if (TextUtils.isEmpty(otpView.getOTP())) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                }
                else if (!otpView.hasValidOTP()) {
                    GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                }
                else {
                    // The register type is the literal "email" and the user type is "consumer".
                    // The language code is taken from the same keyed lookup used for labels.
                    callSignUpApi("email", mEmail, mMobileNo,mMobileCountryCode, otpView.getOTP(), "" + Utility.getLanguageString(this, "LANGUAGE_CODE"), mPassword, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, "consumer", mName);
                }
                break;

            case R.id.img_homeasup:
                finish();
                break;

            case R.id.txt_resend_code_LBL:
                // A resend asks for a new code for the same mobile number and country code, with
                // purpose "signUp". Only a successful response restarts the countdown.
                callSendOtp("consumer",mMobileNo,mMobileCountryCode,"signUp");
                break;
        }

    }

    private void callSignUpApi(String type, String email, String mobileNo,String mobileCountryCode, String otp, String languageCode, String password, String deviceId, String deviceToken, String deviceType, String deviceName, String userType, String name) {
        // When offline, a dialog is shown and no request or progress dialog starts.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        }
        else {
            // The request runs on the io scheduler and its callbacks are delivered on the main
            // thread, so the callbacks can touch views directly.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callSignUP(type, email, mobileNo,mobileCountryCode, otp, languageCode, password, deviceId, deviceToken, deviceType, deviceName, userType, name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SignUpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // The dialog opened here stays up on success until
                            // callGetAccessTokenApi dismisses it.
                            progressBar.show(VerifyMobileActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SignUpApiResponse> response) {
                            // Success needs both HTTP 200 and the body's own status string "200".
                            // A 200 response with any other body status gets the generic
                            // server-problem dialog.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The dialog is not dismissed on this path, because the token
                                    // request below keeps the same loading state going.
                                    otpView.resetOtp();
                                    Payload_SignUpApiResponse signUpApiResponse = response.body().getPayload();
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERNAME", ""+signUpApiResponse.getName());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USEREMAIL", ""+signUpApiResponse.getEmail());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILENO", ""+signUpApiResponse.getMobile());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILECOUNTRYCODE", ""+signUpApiResponse.getMobileCountryCode());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERREGISTERTYPE", ""+signUpApiResponse.getRegisterType());
                                    // USERID must be saved before the two calls below, since both
                                    // updateFirebasedata and the token request read it back from
                                    // preferences.
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERID", ""+signUpApiResponse.getConsumerId());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERCREDIT", ""+signUpApiResponse.getCredit());
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERPROFILEPHOTO", ""+signUpApiResponse.getProfilePhoto());
                                    // The "" + prefix turns each payload value into a string
                                    // before saving, so a null value is stored as the text "null".
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERSTATUS", ""+signUpApiResponse.getStatus());
                                    updateFirebasedata();
                                    callGetAccessTokenApi(VerifyMobileActivity.this, Utility.getStringSharedPreferences(VerifyMobileActivity.this, "USERID"));
                                } else {
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            } else {
                                // On a non-200 response the code field is cleared and the server's
                                // error body is shown through errorResponseMsg. Reading the body
                                // can throw, and the catch then falls back to the generic message.
                                otpView.resetOtp();
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failures and exceptions inside the stream end up here: the
                            // dialog closes and a generic server-problem message is shown.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void updateFirebasedata() {
        // The user entry sits at userdata/<USERID> in the default Firebase database instance.
        DatabaseReference db = FirebaseDatabase.getInstance().getReference(userdata);
        // The model pairs the device id saved in getDeviceInfo with the fixed status "active".
        UserModel userModel = new UserModel(Utility.getStringSharedPreferences(this,"DEVICE_ID"), "active");


        updates.put(userdeviceID, userModel.getUser_deviceID());
        updates.put(user_status, userModel.getStatus());

        // setValue replaces the whole node at this path with the two-key map, so any other
        // children there are removed.
        db.child(Utility.getStringSharedPreferences(this, "USERID")).setValue(updates);
    }

    /**
     * The context argument is used for the connectivity check, the token preference and the
     * offline dialog, while the login flag and navigation use the activity itself.
     */
    public void callGetAccessTokenApi(final Context context, String userId) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callGetAccessToken(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GetAceessTokenResponse> response) {
                            // Closes the dialog that the sign-up request left open.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // A token is accepted only if the HTTP code is 200, the body
                                // status is "200" and the payload, which is the token string, is
                                // non-empty. Any other 200 response closes the dialog and stays on
                                // this screen.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200") && !TextUtils.isEmpty(response.body().getPayload())) {
                                    // The login flag is written only together with a token, so a
                                    // failed token request leaves the user saved but not logged
                                    // in.
                                    Utility.setStringSharedPreference(VerifyMobileActivity.this,"is_Login","true");
                                    Utility.setStringSharedPreference(context, "ACCESSTOKEN", response.body().getPayload());

                                    Intent intent = new Intent(VerifyMobileActivity.this, MainActivity.class);
                                    intent.putExtra("WHEREFROM",WHEREFROM);
                                    // CLEAR_TASK combined with NEW_TASK clears the existing back
                                    // stack, so pressing back in MainActivity cannot return to
                                    // this screen or the sign-up screens before it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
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
        } else {
            // The offline branch still dismisses the dialog, because the sign-up request that came
            // before it left the dialog open.
            progressBar.getDialog().dismiss();
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
    }

    private void callSendOtp(String type, String mobile, String mobileCountryCode, String purpose) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));

        }
        else {
            // Sends a fresh code request. The language code comes from the same keyed lookup the
            // sign-up call uses.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callSendOtp(type, mobile, mobileCountryCode, purpose,Utility.getLanguageString(this, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(VerifyMobileActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> sendOtpApiResponseResponse) {
                            // The dialog is dismissed first, so it closes whatever the outcome
                            // below.
                            progressBar.getDialog().dismiss();
                            if (sendOtpApiResponseResponse.code() == 200) {
                                if (sendOtpApiResponseResponse.body() != null) {
                                    // Only a body status of "200" clears the code field and calls
                                    // counterMethod. That call replaces the countdownTimer field
                                    // with a new 30-second timer and hides the resend label again.
                                    if (sendOtpApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        otpView.resetOtp();
                                        counterMethod();

                                    }
                                }
                            } else {
                                try {
                                    // Errors are only shown for non-200 HTTP codes. A 200 response
                                    // whose body status is not "200" ends without any message.
                                    if (sendOtpApiResponseResponse.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, sendOtpApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // This also dismisses on completion, after onNext has already
                            // dismissed once.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise change views
        // after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // clear disposes every pending request, so none of the callbacks above runs after
        // destruction.
        disposables.clear();
    }
}
