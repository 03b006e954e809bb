/*
 * Lets the user type a one-time code to confirm a money transfer. onCreate reads the transfer
 * details from intent extras, binds and styles the views, and starts a 30-second countdown that
 * hides the resend link until it runs out. Tapping verify checks the code locally, then posts it
 * with the consumer id and amount; a server status of "200" sets the static
 * ConstantStore.isSendMoneyVerify flag and closes the screen. Tapping resend repeats the
 * send-money request with the same number, country code and amount, and on success clears the
 * entry and restarts the countdown. Both requests register with one shared CompositeDisposable,
 * which is cleared together with the timer in onDestroy.
 */
package com.tallerex.customer.view.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.tallerex.customer.bean.SuccessApiResponse;
import com.tallerex.customer.bean.sendmoneyresponse.SendMoneyResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomOtpView;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observable;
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

public class VerifySendMoneyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from shared preferences under "USERID" in init and sent as the user id in both
     * requests.
     */
    String userId;
    /**
     * Starts empty, so a resend without the "MOBILENO" or "MOBILECOUNTRYCODE" extras sends empty
     * strings.
     */
    String mMobileNo = "";
    String mMobileCountryCode = "";
    TextView txt_timer_counter, txt_resend_code_LBL, txt_verify_title, txt_verify_now;
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscriptions of every request started here, so onDestroy can dispose any still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CustomOtpView otpView;
    /**
     * Amount and consumer id come from the "AMOUNT" and "FROM_CONSUMER_ID" extras; the verify call
     * uses both, and the resend call uses the amount.
     */
    private String mAmount = "";
    private String mFromConsumerId = "";
    ImageView img_homeasup;
    Toolbar toolbar;
    TextView toolbar_title;
    private String userdata = "userdata";
    HashMap<String, Object> updates = new HashMap<>();
    String BACKSTATUS, username = "user_name", user_status = "status", userdeviceID = "user_deviceID";
    /**
     * Filled from the "OTP" extra; the verify call sends the code typed into otpView instead,
     * because its own parameter of the same name shadows this field.
     */
    String otp = "";
    private String WHEREFROM = "";
    /**
     * Kept in a field so counterMethod can cancel the running countdown before starting a new one,
     * and onDestroy can stop it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before setFont, setLabel and counterMethod, because all three use the
        // views it binds; otherwise they would fail with null references.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_send_money);
        setStatusBar();
        getStaticData();
        init();
        setFont();
        setLabel();
        counterMethod();
    }

    private void setStatusBar() {
        // Lays the content out under the status bar and asks for dark status bar icons, so the bar
        // needs a transparent background, which is only set on API 21 and above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getStaticData() {
        // Each extra is copied only when its key is present, so absent keys keep the field
        // defaults (empty strings, or null for BACKSTATUS).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("BACKSTATUS")) {
                BACKSTATUS = (String) getIntent().getExtras().getString("BACKSTATUS");
            }
            if (bundle.containsKey("MOBILENO")) {
                mMobileNo = (String) getIntent().getExtras().getString("MOBILENO");
            }
            if (bundle.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = (String) getIntent().getExtras().getString("MOBILECOUNTRYCODE");
            }
            if (bundle.containsKey("WHEREFROM")) {
                WHEREFROM = (String) getIntent().getExtras().getString("WHEREFROM");
            }
            if (bundle.containsKey("AMOUNT")) {
                mAmount = (String) getIntent().getExtras().getString("AMOUNT");
            }
            if (bundle.containsKey("FROM_CONSUMER_ID")) {
                mFromConsumerId = (String) getIntent().getExtras().getString("FROM_CONSUMER_ID");
            }
            if (bundle.containsKey("OTP")) {
                otp = (String) getIntent().getExtras().getString("OTP");
            }
        }
    }

    private void counterMethod() {
        // Shows the countdown and hides the resend label; onFinish swaps them back.
        txt_timer_counter.setVisibility(View.VISIBLE);
        txt_resend_code_LBL.setVisibility(View.INVISIBLE);
        // A resend calls this again, and without cancelling, two timers would tick and write the
        // same TextView.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 30000 ms with a tick every 1000 ms.
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("counterMethod", "millisUntilFinished==>" + millisUntilFinished);
                // Seconds are the total seconds minus whole minutes, converted to seconds. Above
                // ten seconds they print as they are: 25000 ms gives minutes 0 and seconds 25, so
                // "00:25".
                if (millisUntilFinished > 10 * 1000) {
                    SpannableString ss1 = new SpannableString(String.format(Locale.US, "%02d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txt_timer_counter.setText(ss1);
                } else {
                    // At ten seconds or less, a literal "0" pads the single digit: 9000 ms gives
                    // "00:09".
                    SpannableString ss1 = new SpannableString(String.format(Locale.US, "%02d:0%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txt_timer_counter.setText(ss1);
                }
            }

            // When the countdown ends, the resend label replaces the timer, so the user can
            // request a new code.
            public void onFinish() {
                txt_resend_code_LBL.setVisibility(View.VISIBLE);
                txt_timer_counter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }


    private void init() {
        // Toolbar children are looked up inside the toolbar view; the other views are looked up in
        // the activity layout.
        txt_timer_counter = findViewById(R.id.txt_timer_counter);
        txt_resend_code_LBL = findViewById(R.id.txt_resend_code_LBL);
        txt_verify_title = findViewById(R.id.txt_verify_title);
        txt_verify_now = findViewById(R.id.txt_verify_now);
        toolbar = findViewById(R.id.toolbar);
        img_homeasup = toolbar.findViewById(R.id.img_homeasup);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        otpView = findViewById(R.id.otpView);
        // This activity is the listener for all three clickable views, and onClick tells them
        // apart by id.
        txt_verify_now.setOnClickListener(this);
        txt_resend_code_LBL.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);

        userId = Utility.getStringSharedPreferences(this, "USERID");

    }


    /**
     * Returns the last run of exactly four digits that stands as its own word, or "" when there is
     * none. For "Code 1234 ref 5678" it returns "5678"; "12345" does not match, because of the
     * word boundaries.
     */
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
        // Every label is looked up by key through Utility.getLanguageString, so the text follows
        // the stored language rather than Android string resources.
        toolbar_title.setText("" + Utility.getLanguageString(this, "LBL_ENTER_OTP"));
        txt_verify_now.setText("" + Utility.getLanguageString(this, "LBL_VERIFY_NOW"));
        txt_verify_title.setText("" + Utility.getLanguageString(this, "LBL_ENTER_THE_OTP_SENT_ON_YOUR_NUMBER"));
        txt_resend_code_LBL.setText("" + Utility.getLanguageString(this, "LBL_RESEND_CONFIRMATION_CODE"));
    }

    private void setFont() {
        toolbar_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_verify_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_verify_now.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_resend_code_LBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_timer_counter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));

    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks on the back arrow, the verify button and the resend label registered
        // in init.
        switch (v.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_verify_now:
                // The empty check comes first, so a blank entry gets the "enter OTP" message
                // instead of the "invalid OTP" one; the request is only sent once
                // otpView.hasValidOTP passes.
                if (TextUtils.isEmpty(otpView.getOTP())) {
                    GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                } else if (!otpView.hasValidOTP()) {
                    GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                } else {
                    // The stored language code is passed first. The verify request has the user id
                    // first and the language second, in its own parameter order.
                    callVerifySendMoney("" + Utility.getLanguageString(this, "LANGUAGE_CODE"), userId, otpView.getOTP(), mFromConsumerId, mAmount);
                }
                break;
            case R.id.txt_resend_code_LBL:
                // Resends with the same mobile number, country code and amount that opened the
                // screen; a successful response restarts the countdown.
                callSendMoney(userId, mMobileNo, mMobileCountryCode, mAmount);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //----------------------callVerifySendMoney Api Method-------------------------
    @SuppressLint("CheckResult")
    private void callVerifySendMoney(String lang, String userId, String otp, String mFromConsumerId, String mAmount) {
        // When the device is offline, only the dialog is shown and no request is built.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            // A Retrofit service is created on each call. The request runs on the io scheduler,
            // and results come back on the main thread, so the callbacks can touch views directly.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SuccessApiResponse>> listObservable = apiService.callVerifySendMoney(userId, lang, otp, mFromConsumerId, mAmount);

            listObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SuccessApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets onDestroy cancel this request; the
                            // progress dialog stays open until a branch below dismisses it.
                            disposables.add(d);
                            CustomProgressBar.show(VerifySendMoneyActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SuccessApiResponse> successApiResponse) {
                            // Success needs both HTTP 200 and a body status of "200". A different
                            // body status means the code was rejected, and a null body only closes
                            // the dialog.
                            if (successApiResponse.code() == 200) {
                                if (successApiResponse.body() != null) {
                                    if (successApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        CustomProgressBar.getDialog().dismiss();
                                        otpView.resetOtp();
                                        // The flag is set before finish, so it is already true
                                        // when this screen closes.
                                        ConstantStore.isSendMoneyVerify = true;
                                        finish();
                                    } else {
                                        CustomProgressBar.getDialog().dismiss();
                                        otpView.resetOtp();
                                        GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                                    }
                                } else {
                                    CustomProgressBar.getDialog().dismiss();
                                }
                            } else {
                                // For a non-200 HTTP code, the raw error body is handed to
                                // GlobalMethods.errorResponseMsg; if reading it throws, the
                                // generic server-problem dialog is shown instead.
                                otpView.resetOtp();
                                CustomProgressBar.getDialog().dismiss();
                                try {
                                    if (successApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(VerifySendMoneyActivity.this, successApiResponse.errorBody().string(), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    // handle failure at error
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure closes the progress dialog and shows a generic
                            // server-problem message.
                            CustomProgressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //---------------------- SendMoney Api Method-------------------------
    @SuppressLint("CheckResult")
    private void callSendMoney(String userId, String mobileNo, String mobileCountryCode, String mAmount) {
        // Same offline guard as the verify call: when there is no connection, no request is made.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The language code is read here rather than passed in, and the country code comes
            // before the mobile number in this request's parameters.
            Observable<Response<SendMoneyResponse>> listObservable = apiService.callSendMoney(userId, Utility.getLanguageString(this, "LANGUAGE_CODE"), mobileCountryCode, mobileNo, mAmount);

            listObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendMoneyResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable joins the same composite as the verify request, so
                            // one clear in onDestroy covers both.
                            disposables.add(d);
                            CustomProgressBar.show(VerifySendMoneyActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<SendMoneyResponse> sendMoneyResponse) {
                            // The dialog is dismissed before any branch runs, so each outcome
                            // leaves it closed.
                            CustomProgressBar.getDialog().dismiss();
                            if (sendMoneyResponse.code() == 200) {
                                if (sendMoneyResponse.body() != null) {
                                    // Only a body status of "200" acts; any other status leaves
                                    // the entry and the timer as they were.
                                    if (sendMoneyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        Log.d("callSendMoney", "onNext: OTP resent");
                                        otpView.resetOtp();
                                        // Restarting the countdown hides the resend label again
                                        // and cancels the finished timer's reference before making
                                        // a new one.
                                        counterMethod();
                                        GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_OTP_RESENT"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                                    }
                                }
                            } else {
                                try {
                                    // A non-200 response is handled as in the verify call: the
                                    // error body goes to errorResponseMsg, and a failure while
                                    // reading it falls back to the server-problem dialog.
                                    if (sendMoneyResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(VerifySendMoneyActivity.this, sendMoneyResponse.errorBody().string(), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    // handle failure at error
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(VerifySendMoneyActivity.this, "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifySendMoneyActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure here only closes the progress dialog; no message
                            // is shown.
                            CustomProgressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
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
        // clear disposes pending requests, so their callbacks cannot update views or show dialogs
        // after the activity is gone, and it leaves the composite usable.
        disposables.clear();
        // Cancelling stops onTick from writing to txt_timer_counter after destruction.
        if (timer != null) {
            timer.cancel();
        }

    }

}
