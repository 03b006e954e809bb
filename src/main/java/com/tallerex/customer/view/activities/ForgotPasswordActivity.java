/*
 * Screen where a consumer asks for a password reset code, by mobile number with country code or by
 * email. onCreate loads the language code, binds views, and applies fonts and localized labels,
 * and init puts the screen in mobile mode. A tap on send checks the field for the current mode and
 * calls the matching Retrofit endpoint through RxJava, running on an io thread and observing on
 * the main thread. Each subscription goes into a CompositeDisposable that onDestroy clears, and a
 * shared progress dialog is shown on subscribe and dismissed on every outcome. When both the HTTP
 * code and the body status are 200, a confirmation dialog appears, and confirming it opens
 * ForgotPasswordOTPActivity with the contact details and the returned code, then closes this
 * screen.
 */
package com.tallerex.customer.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import com.tallerex.customer.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_homeasup;
    TextView txt_forgot_title;
    CountryCodePicker ccp;
    ImageView img_check;
    EditText edt_email;
    TextView txt_send;
    /**
     * Sent as the first argument of both reset calls.
     */
    String type = "consumer";
    /**
     * Filled in onCreate from stored settings and sent with every request.
     */
    String languagecode="";
    /**
     * Overwritten with email or mobile just before each call.
     */
    String requestype = "email";

    /**
     * One progress dialog shared by both request paths.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds each request's subscription so onDestroy can cancel any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Chooses which check and endpoint the send button uses; init sets it to false.
     */
    private boolean apiCallTypeEmail = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Appending an empty string gives a String even if the lookup returns null, which becomes
        // the text null.
        languagecode = Utility.getLanguageString(this,"LANGUAGE_CODE") +"";

        // init must run first, because setFont and setLabel use the views it binds.
        init();
        setFont();
        setLabel();

        txt_send.setOnClickListener(this);
        ccp.setCountryForPhoneCode(218);
    }

    private void setLabel() {
        // Localizes the picker's dialog title, search hint and empty-result text.
        ccp.setLabel(Utility.getLanguageString(this,"LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(this,"LBL_SEARCH"), Utility.getLanguageString(this,"LBL_NO_RESULT_FOUND"));

        txt_forgot_title.setText("" + Utility.getLanguageString(this,"LBL_FORGOT_PASSWORD"));
        txt_send.setText("" + Utility.getLanguageString(this,"LBL_SEND"));
        edt_email.setHint("" + Utility.getLanguageString(this,"LBL_YOUR_MOBILE_EMAIL"));
    }

    private void init() {
        // update the status bar color to light
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Lets the window paint the status bar itself, so the transparent color below takes
        // effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        img_homeasup = findViewById(R.id.img_homeasup);
        txt_forgot_title = findViewById(R.id.txt_forgot_title);
        ccp = findViewById(R.id.ccp);
        img_check = findViewById(R.id.img_check);
        edt_email = findViewById(R.id.edt_email);
        txt_send = findViewById(R.id.txt_send);

        img_homeasup.setOnClickListener(this);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 15.75
        // becomes 15.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        ccp.setCountryForPhoneCode(218);

        // Mobile mode: the country picker is shown and the field takes digits.
        apiCallTypeEmail = false;
        ccp.setVisibility(View.VISIBLE);
        // Brings up a number keyboard for the phone number.
        edt_email.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setFont() {
        txt_forgot_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_send.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id, because one listener serves both the back icon and the send
        // button.
        switch (view.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_send:
                // The email path checks for a non-empty, well-formed address. The mobile path
                // checks for digits only and a length from 8 to 12.
                if (apiCallTypeEmail) {
                    // Trimmed text, so a field of only spaces counts as empty.
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"),""+Utility.getLanguageString(this,"LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_ENTER_VALID_EMAIL_ADD"),""+Utility.getLanguageString(this,"LBL_OK"));
                        edt_email.requestFocus();
                    } else {
                        requestype = "email";
                        callForgotPasswordApi(type, languagecode, requestype, edt_email.getText().toString());
                    }
                } else {
                    // Same emptiness rule as the email path: whitespace alone is rejected.
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"),""+Utility.getLanguageString(this,"LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!edt_email.getText().toString().matches("[0-9]+")) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"),""+Utility.getLanguageString(this,"LBL_OK"));
                        edt_email.requestFocus();
                    } else if (edt_email.getText().toString().length() < 8 || edt_email.getText().toString().length() > 12) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_ENTER_VALID_MOBILE"),""+Utility.getLanguageString(this,"LBL_OK"));
                        edt_email.requestFocus();
                    } else {
                        requestype = "mobile";
                        // The picker gives the code as text with a leading plus, sent apart from
                        // the local number.
                        callForgotPasswordApiWithmobile(type, languagecode, requestype, edt_email.getText().toString(), ccp.getSelectedCountryCodeWithPlus());
                    }
                }
                break;
        }
    }

    public void callForgotPasswordApi(String type, String languagecode, String requestype, final String email) {
        // When offline, no request is made and only a dialog is shown.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(this,"LBL_OK"));
        } else {
            // A fresh Retrofit instance and service proxy are built on each call.
            ApiService apiservice = NetworkManager.createRetrofit().create(ApiService.class);
            apiservice.callForgotPassword(type, languagecode, requestype, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ForgotPasswordApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered before any result arrives, so onDestroy can dispose an
                            // in-flight call.
                            disposables.add(d);
                            progressBar.show(ForgotPasswordActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<ForgotPasswordApiResponse> forgotPasswordApiResponse) {
                            // Dismissed before the result is handled, so the dialog never sits
                            // over the message.
                            progressBar.getDialog().dismiss();
                            // HTTP success alone is not enough: the body must also be non-null,
                            // with a status string equal to "200" ignoring case.
                            if (forgotPasswordApiResponse.code() == 200) {
                                if (forgotPasswordApiResponse.body() != null && forgotPasswordApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // The message places the entered email between two localized
                                    // fragments.
                                    GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON") + " " +email+ " "+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_EMAIL_ADDRESS"),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                                    // Replaces the shared static listener on GlobalMethods, so the
                                    // OK action of this dialog leads to the OTP screen.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordOTPActivity.class);
                                            intent.putExtra("EMAIL", edt_email.getText().toString());
                                            intent.putExtra("REQUESTTYPE", "email");
                                            // Prefixing with an empty string turns a null code
                                            // into the text null, not an exception.
                                            intent.putExtra("OTP", "" + forgotPasswordApiResponse.body().getPayload().getEmailVerificationCode());
                                            edt_email.setText("");
                                            startActivity(intent);
                                            // Finishing removes this screen, so back from the OTP
                                            // screen does not come here.
                                            finish();
                                        }
                                    };
                                }
                            } else {
                                // For a non-200 code, the raw error body is handed to
                                // errorResponseMsg. string() can throw, and that path falls back
                                // to the generic server dialog.
                                try {
                                    if (forgotPasswordApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ForgotPasswordActivity.this,forgotPasswordApiResponse.errorBody().string(),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(ForgotPasswordActivity.this,"MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures end here without onComplete, so the
                            // dialog must be dismissed here as well.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(ForgotPasswordActivity.this,"MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext on a normal finish. The dialog is dismissed again
                            // here so it is not left open if no item arrives.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Mobile version of the reset request: it also sends the country code and reads an OTP field
     * from a different response type.
     */
    public void callForgotPasswordApiWithmobile(String type, String languagecode, String requestype, final String mobile, final String mobilecountrycode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(this,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility.getLanguageString(this,"LBL_OK"));
        } else {
            ApiService apiservice = NetworkManager.createRetrofit().create(ApiService.class);
            apiservice.callForgotPasswordWithmobile(type, languagecode, requestype, mobile, mobilecountrycode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ForgotPasswordMobileApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Same registration as the email call, so this request is also
                            // cancelled by onDestroy.
                            disposables.add(d);
                            progressBar.show(ForgotPasswordActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<ForgotPasswordMobileApiResponse> forgotPasswordMobileApiResponse) {
                            progressBar.getDialog().dismiss();
                            // Same two-level success check as the email path: HTTP 200 plus a body
                            // status of "200".
                            if (forgotPasswordMobileApiResponse.code() == 200) {
                                if (forgotPasswordMobileApiResponse.body() != null && forgotPasswordMobileApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Shows the number as country code, then local number, between
                                    // localized fragments.
                                    GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON") + " " + mobilecountrycode + " " + mobile + " "+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_MOBILE_NUMER"),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                                    // Again overwrites the shared GlobalMethods listener, so only
                                    // the latest dialog's OK action runs.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordOTPActivity.class);
                                            intent.putExtra("MOBILENO", mobile);
                                            intent.putExtra("MOBILECOUNTRYCODE", mobilecountrycode);
                                            intent.putExtra("REQUESTTYPE", "mobile");
                                            // The OTP screen receives the code from the payload's
                                            // otp field under the same OTP key the email path
                                            // uses.
                                            intent.putExtra("OTP", "" + forgotPasswordMobileApiResponse.body().getPayload().getOtp());
                                            startActivity(intent);
                                            edt_email.setText("");
                                            finish();
                                        }
                                    };
                                }
                            } else {
                                try {
                                    if (forgotPasswordMobileApiResponse.errorBody() != null) {
                                        // Error body text goes to errorResponseMsg. A read failure
                                        // drops to the catch and shows the generic dialog.
                                        GlobalMethods.errorResponseMsg(ForgotPasswordActivity.this,forgotPasswordMobileApiResponse.errorBody().string(),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(ForgotPasswordActivity.this,"MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Terminal error: closes the progress dialog and shows the localized
                            // server-problem message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(ForgotPasswordActivity.this,""+Utility.getLanguageString(ForgotPasswordActivity.this,"MSG_OOPS_SERVER_PROBLEM"),""+Utility.getLanguageString(ForgotPasswordActivity.this,"LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Normal end of the stream. The dialog is closed once more in case
                            // onNext did not run.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Just finishes, the same as the back icon in onClick.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every held subscription, so no callback runs against a destroyed
        // activity.
        disposables.clear();
    }
}
