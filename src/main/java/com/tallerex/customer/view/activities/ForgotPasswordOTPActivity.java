/*
 * Runs the second step of password recovery. The screen takes the code the user received, sends it
 * for checking, and lets the user ask for a new code once a 30-second countdown ends.
 * getStaticData reads the email or mobile target and the request type from the intent extras.
 * setLabel uses those values to choose its texts, and onClick uses them to choose which API call
 * to make. Each call runs on the IO scheduler, reports back on the main thread, and shows the
 * shared progress dialog while it waits. Each call is also added to a CompositeDisposable, which
 * onDestroy clears when it cancels the timer.
 */
package com.tallerex.customer.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import com.tallerex.customer.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomOtpView;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Handles clicks on the back icon, the resend label and the restore button itself, routing each
 * one by view id in onClick.
 */
public class ForgotPasswordOTPActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * type is always sent as "consumer". requestype defaults to "email" when no REQUESTTYPE extra
     * arrives. onClick reassigns requestype, so it holds the last request sent rather than only
     * the original mode.
     */
    String type = "consumer", languagecode = "", requestype = "email";
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private TextView txtForgotTitle;
    private TextView txtForgotDesc;
    private CustomOtpView otpView;
    private TextView txtRestorePassword;
    private TextView txtResendCodeLBL;
    private TextView txtTimerCounter;
    /**
     * The mobile number and country code are sent together to both the mobile resend call and the
     * mobile verify call.
     */
    private String mEmail;
    private String mMobile;
    private String mMobileCountryCode;
    /**
     * One progress dialog instance is shared by all four API calls, so each observer shows and
     * dismisses the same dialog.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscription of every request so that onDestroy can dispose any that are still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Receives the OTP extra if one is passed; the screen itself checks the code typed into
     * otpView.
     */
    private String otp = "";
    /**
     * Holds the current countdown so onDestroy can cancel it. The field is replaced each time
     * counterMethod runs again after a successful resend.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otp);
        // Prefixing "" turns the lookup into a String; a null result becomes the text "null".
        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        // This must run before initView, because setLabel inside initView branches on the
        // requestype that these extras set.
        getStaticData();
        initView();
        setFont();
    }

    private void getStaticData() {
        // getExtras returns null when the intent carries no extras; all fields then keep their
        // defaults, so the screen behaves as an email request.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("EMAIL")) {
                mEmail = mBundle.getString("EMAIL");
            }
            if (mBundle.containsKey("MOBILENO")) {
                mMobile = mBundle.getString("MOBILENO");

            }
            if (mBundle.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = mBundle.getString("MOBILECOUNTRYCODE");
            }
            // Any value other than "email" sends the screen down the mobile branches in setLabel
            // and onClick.
            if (mBundle.containsKey("REQUESTTYPE")) {
                requestype = mBundle.getString("REQUESTTYPE");
            }
            if (mBundle.containsKey("OTP")) {
                otp = mBundle.getString("OTP");
            }
        }
    }

    private void initView() {
        // Lets the layout draw behind the status bar and asks for dark status bar icons, since the
        // bar is made transparent below.
        getWindow().getDecorView().setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, hence the version check; on older devices the
        // color is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        imgHomeasup = findViewById(R.id.img_homeasup);
        toolbarTitle = findViewById(R.id.toolbar_title);
        img2 = findViewById(R.id.img2);
        txtForgotTitle = findViewById(R.id.txt_forgot_title);
        txtForgotDesc = findViewById(R.id.txt_forgot_desc);
        otpView = findViewById(R.id.otpView);
        txtRestorePassword = findViewById(R.id.txt_restore_password);
        txtResendCodeLBL = findViewById(R.id.txt_resend_code_LBL);
        txtTimerCounter = findViewById(R.id.txt_timer_counter);
        // The activity acts as the single click listener, and onClick tells the three views apart
        // by id.
        txtResendCodeLBL.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtRestorePassword.setOnClickListener(this);
        setLabel();
        // Starts the countdown right away, so the resend label stays hidden for the first 30
        // seconds after the screen opens.
        counterMethod();
    }

    private String parseCode(String message) {
        // \b on both sides only accepts a run of exactly four digits that stands alone, so "12345"
        // does not match.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        // Every match overwrites code, so the last four-digit group wins. For "Code 1234, ref
        // 5678" the result is "5678"; if nothing matches, the empty string is returned.
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    private void setLabel() {
        txtForgotTitle.setText("" + Utility.getLanguageString(this, "LBL_FORGOT_PASSWORD"));

        // The email mode describes a message with a code, while every other mode describes an OTP;
        // the resend label below follows the same split.
        if (requestype.equals("email")) {
            txtForgotDesc.setText("" + Utility.getLanguageString(this, "LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD"));
        } else {
            txtForgotDesc.setText("" + Utility.getLanguageString(this, "LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD"));
        }
        txtRestorePassword.setText("" + Utility.getLanguageString(this, "LBL_RESTORE_PASSWORD"));
        if (requestype.equals("email")) {
            txtResendCodeLBL.setText("" + Utility.getLanguageString(this, "LBL_RESEND_CONFIRMATION_CODE"));
        } else {
            txtResendCodeLBL.setText("" + Utility.getLanguageString(this, "LBL_RESEND_CONFIRMATION_OTP"));
        }

    }

    private void setFont() {
        txtForgotTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txtForgotDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtRestorePassword.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtResendCodeLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtTimerCounter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    //counterMethod starts the countdown before the code can be resent.
    private void counterMethod() {
        txtTimerCounter.setVisibility(View.VISIBLE);
        txtResendCodeLBL.setVisibility(View.INVISIBLE);
        // Ticks every 1000 ms for 30000 ms in total. While it runs, the timer text is shown and
        // the resend label is invisible; onFinish swaps the two.
        countDownTimer = new CountDownTimer(30000, 1000) {
            // 30000 = 30 sec
            public void onTick(long millisUntilFinished) {

                // The seconds are the total seconds minus the whole minutes, so the minute part
                // never counts twice. For example, 25400 ms gives 0 minutes and 25 seconds, shown
                // as "00:25".
                if (millisUntilFinished > 10000) {
                    SpannableString str = new SpannableString(String.format(Locale.US, "%02d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(str);
                } else {
                    // Below ten seconds a literal 0 pads the single digit. For example, 7300 ms
                    // gives 7 seconds, shown as "00:07".
                    SpannableString str = new SpannableString(String.format(Locale.US, "%02d:0%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(str);
                }


            }

            //Once the timer is finished the resend label is shown and the timer text hidden.
            public void onFinish() {
                // From this point the user can tap the label to ask for a new code, which runs the
                // resend branch in onClick.
                txtResendCodeLBL.setVisibility(View.VISIBLE);
                txtTimerCounter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }


    @Override
    public void onClick(View v) {
        // Resource ids are compared in a switch, so they must be constant at compile time in this
        // module.
        switch (v.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_resend_code_LBL:
                // The email resend uses mEmail. The mobile resend first sets requestype back to
                // "mobile", so a resend after a failed verify (which had set it to "forgot") sends
                // the right request type.
                if (requestype.equals("email")) {
                    callForgotPasswordApi(type, languagecode, requestype, mEmail);
                } else {
                    requestype = "mobile";
                    callForgotPasswordApiWithMobile(type, languagecode, requestype, mMobile, mMobileCountryCode);
                }
                break;
            case R.id.txt_restore_password:
                // The same two checks run in both modes; only the message keys differ. An empty
                // field gets the "enter" message, and a filled but invalid one gets the "invalid"
                // message.
                if (requestype.equals("email")) {
                    if (TextUtils.isEmpty(otpView.getOTP())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_CODE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else if (!otpView.hasValidOTP()) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_CODE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else {
                        callEmailVerifyCodeApi(type, mEmail, otpView.getOTP());
                    }

                } else {
                    if (TextUtils.isEmpty(otpView.getOTP())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else if (!otpView.hasValidOTP()) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else {
                        // "forgot" is what the mobile verify call is sent as its request type.
                        // requestype stays off "email", so later taps still take this mobile
                        // branch.
                        requestype = "forgot";
                        callMobileVerifyCodeApi(type, requestype, mMobile, mMobileCountryCode, otpView.getOTP());
                    }


                }
                break;
        }
    }

    private void callEmailVerifyCodeApi(String type, String email, String code) {
        // With no connection, only a dialog appears and no request is made, so the entered code is
        // kept.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            // A new Retrofit service is built for each call. subscribeOn makes the request run off
            // the main thread, and observeOn delivers the callbacks on the main thread so they may
            // touch views.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callVerifyEmailCode(type, email, code, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is registered before the request result can arrive,
                            // so onDestroy can cancel it while it is still pending.
                            disposables.add(d);
                            progressBar.show(ForgotPasswordOTPActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            // Dismissing first ensures the dialog goes away on every HTTP outcome
                            // before any navigation or error dialog.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // Success needs both HTTP 200 and a body status equal to "200"
                                // (case ignored). An HTTP 200 with any other status only closes
                                // the dialog; nothing else changes.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    otpView.resetOtp();
                                    // Only the email and the request type are passed on; the
                                    // verified code itself is not forwarded to
                                    // ResetPasswordActivity.
                                    Intent intent = new Intent(ForgotPasswordOTPActivity.this, ResetPasswordActivity.class);
                                    intent.putExtra("EMAIL", email);
                                    intent.putExtra("REQUESTTYPE", "email");
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // pressing back from the reset screen does not return to code
                                    // entry.
                                    finish();
                                }
                            } else {
                                // On any non-200 reply the typed code is cleared, so the user must
                                // enter it again.
                                otpView.resetOtp();
                                try {
                                    if (response.errorBody() != null) {
                                        // The error body is handed to
                                        // GlobalMethods.errorResponseMsg as raw text; reading it
                                        // or parsing it may throw, which the catch below handles.
                                        GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    // Any failure while reading or showing the error body falls
                                    // back to the generic server-problem dialog.
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached on network or conversion failures; onNext and onComplete are
                            // not called after this.
                            progressBar.getDialog().dismiss();
                            showRequestFailedMessage();
                        }

                        @Override
                        public void onComplete() {
                            // For a single response this follows onNext, which has already
                            // dismissed the dialog.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void callMobileVerifyCodeApi(String type, String requestype, String mobileno, String mobilecountrycode, String otp) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            // The same flow as the email verify, but it sends the mobile number and country code
            // together with the requestype passed in.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callVerifyOtpByMobile(type, requestype, mobileno, mobilecountrycode, otp, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(ForgotPasswordOTPActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    otpView.resetOtp();
                                    Intent intent = new Intent(ForgotPasswordOTPActivity.this, ResetPasswordActivity.class);
                                    // The mobile and country code come from the activity fields
                                    // and not from the method arguments; onClick passes the same
                                    // values in any case.
                                    intent.putExtra("REQUESTTYPE", "mobile");
                                    intent.putExtra("MOBILENO", mMobile);
                                    intent.putExtra("MOBILECOUNTRYCODE", mMobileCountryCode);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                otpView.resetOtp();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            showRequestFailedMessage();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Asks for a new email code. It is public, but in this class it is only called from the resend
     * branch of onClick.
     */
    public void callForgotPasswordApi(String type, String languagecode, String requestype, String email) {

        if (!ConnectionUtil.isInternetAvailable(ForgotPasswordOTPActivity.this)) {
            GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));

        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callForgotPassword(type, languagecode, requestype, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ForgotPasswordApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(ForgotPasswordOTPActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<ForgotPasswordApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // A new countdown starts and the typed code is cleared only
                                    // when the server confirms with status "200".
                                    counterMethod();
                                    otpView.resetOtp();
                                }
                            } else {
                                otpView.resetOtp();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            showRequestFailedMessage();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * The mobile version of the resend: it sends the number and country code, and on success it
     * restarts the timer just as the email path does.
     */
    public void callForgotPasswordApiWithMobile(String type, String languagecode, String requestype, String mobile, String countrycode) {

        if (!ConnectionUtil.isInternetAvailable(ForgotPasswordOTPActivity.this)) {
            GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));

        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callForgotPasswordWithmobile(type, languagecode, requestype, mobile, countrycode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ForgotPasswordMobileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(ForgotPasswordOTPActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<ForgotPasswordMobileApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // Hides the resend label again for another 30 seconds, in the
                                    // same way as the email resend.
                                    counterMethod();
                                    otpView.resetOtp();
                                }
                            } else {
                                otpView.resetOtp();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            showRequestFailedMessage();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    @Override
    public void onBackPressed() {
        // Finishing here closes the screen directly; the timer and requests are cleaned up in
        // onDestroy.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the views of a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // clear disposes every subscription added above, so pending callbacks do not run after
        // destroy.
        disposables.clear();
    }

    /**
     * Shared by all four onError handlers, so every transport failure shows the same localized
     * server-problem dialog.
     */
    private void showRequestFailedMessage() {
        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(this, "LBL_OK"));
    }
}
