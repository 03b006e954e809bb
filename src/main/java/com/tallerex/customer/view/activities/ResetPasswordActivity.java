/*
 * Lets a user set a new password by typing it twice and sending it to the server under either an
 * email or a mobile-number identity. onCreate reads the identity and request type from the intent
 * extras, then binds the views and applies labels and fonts. Clicking reset runs the field checks
 * in order and then picks one of two near-identical RxJava calls based on request_type. Each call
 * shows the shared progress bar and adds its subscription to disposables, which onDestroy clears.
 * A server success opens a dialog whose button closes the screen.
 */
package com.tallerex.customer.view.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView img2;
    private TextView txtResetTitle, toolbarTitle, txtResetPassword, txtCancel;
    private EditText edtNewPassword, edtConfirmPassword;
    private ImageView imgHomeasup;
    private String mEmail, mMobile, mMobileCountryCode;
    /**
     * Always sent as the first API argument; nothing in this class changes it.
     */
    private String type = "consumer";
    /**
     * Stays "email" unless the REQUESTTYPE extra overrides it; onClick sends any value other than
     * exactly "email" down the mobile path.
     */
    private String request_type = "email";
    /**
     * Shared by both API calls: shown in onSubscribe and dismissed in each of onNext, onError and
     * onComplete.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every request subscription so onDestroy can dispose of them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // getStaticData runs before any click can happen, so the identity fields are filled before
        // onClick reads them.
        setStatusBar();
        getStaticData();
        // initView must run before setLabel and setFont, because both dereference the view fields
        // it assigns.
        initView();
        setLabel();
        setFont();
    }
    //set label method
    private void setLabel() {
        // The "" + prefix turns the lookup result into a String before it is passed to setText.
        txtResetPassword.setText(""+Utility.getLanguageString(this,"LBL_RESET_PASSWORD"));
        // The title reuses the reset-password label with a "?" appended instead of having its own
        // key.
        txtResetTitle.setText(Utility.getLanguageString(this,"LBL_RESET_PASSWORD")+"?");
        txtCancel.setText(""+Utility.getLanguageString(this,"LBL_CANCEL"));
        edtNewPassword.setHint(""+Utility.getLanguageString(this,"LBL_NEW_PASSWORD"));
        edtConfirmPassword.setHint(""+Utility.getLanguageString(this,"LBL_CONFIRM_PASSWORD"));
    }

    //set status bar method
    private void setStatusBar() {
        // Lets content draw under the status bar, and asks for dark status-bar icons so they stay
        // visible over a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only exists from Lollipop, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //get static data method
    private void getStaticData() {
        // Extras can be null when the activity is started without any. In that case every field
        // stays null and request_type stays "email".
        Bundle bundle_get = getIntent().getExtras();
        if (bundle_get != null) {
            // Each key is checked on its own, so a missing key leaves its field at null, and that
            // null is then passed to the API.
            if (bundle_get.containsKey("EMAIL")) {
                mEmail = bundle_get.getString("EMAIL");
            }
            if (bundle_get.containsKey("MOBILENO")) {
                mMobile = bundle_get.getString("MOBILENO");
            }
            if (bundle_get.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = bundle_get.getString("MOBILECOUNTRYCODE");
            }
            if (bundle_get.containsKey("REQUESTTYPE")) {
                request_type = bundle_get.getString("REQUESTTYPE");
            }


        }
    }

    private void initView() {
        imgHomeasup = (ImageView) findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        img2 = (ImageView) findViewById(R.id.img2);
        txtResetTitle = (TextView) findViewById(R.id.txt_reset_title);
        edtNewPassword = (EditText) findViewById(R.id.edt_new_password);
        edtConfirmPassword = (EditText) findViewById(R.id.edt_confirm_password);
        txtResetPassword = (TextView) findViewById(R.id.txt_reset_password);
        txtCancel = (TextView) findViewById(R.id.txt_Cancel);

        // Only these three views get this listener, so onClick only needs cases for their ids.
        txtResetPassword.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    //method for setting up the font
    private void setFont() {
        txtResetTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edtNewPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edtConfirmPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtResetPassword.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and the toolbar back arrow both close the screen without sending anything.
            case R.id.txt_Cancel:
                finish();
                break;

            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_reset_password:
                //reset password button

                if (!Validate.isNotNull(edtNewPassword.getText().toString())) {
                    // The checks run in order and the first one that fails shows its dialog and
                    // stops, so at most one message appears per click.
                    GlobalMethods.Dialog(this, ""+Utility.getLanguageString(this,"MSG_ENTER_NEW_PASSWORD"), ""+Utility.getLanguageString(this,"LBL_OK"));
                } else if (edtNewPassword.getText().toString().length() < 6) {
                    // Counts characters of any kind, not only digits. For example, "abc12" has
                    // length 5, which is below 6, so this dialog shows and no request is sent.
                    GlobalMethods.Dialog(this, ""+Utility.getLanguageString(this,"MSG_PASSWORD_SIX_DIGIT_VAL"), ""+Utility.getLanguageString(this,"LBL_OK"));
                } else if (!Validate.isNotNull(edtConfirmPassword.getText().toString())) {
                    GlobalMethods.Dialog(this, ""+Utility.getLanguageString(this,"MSG_ENTER_CONFIRM_PASSWORD"), ""+Utility.getLanguageString(this,"LBL_OK"));
                } else if (!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
                    // String.equals is exact and case-sensitive, so "Secret1" against "secret1"
                    // fails here.
                    GlobalMethods.Dialog(this, ""+Utility.getLanguageString(this,"MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"), ""+Utility.getLanguageString(this,"LBL_OK"));
                } else {
                    // Email mode sends mEmail. Any other mode sends the mobile number together
                    // with its country code.
                    if (request_type.equals("email")) {
                        // Both the password and the confirmation are sent, so the server receives
                        // the pair as well as the local check seeing it.
                        callResetpasswordApi(type, request_type, mEmail, edtNewPassword.getText().toString(), edtConfirmPassword.getText().toString());
                    } else {
                        callResetpasswordApiWithMobile(type, request_type, mMobile, mMobileCountryCode, edtNewPassword.getText().toString(), edtConfirmPassword.getText().toString());
                    }
                }
                break;
        }
    }

    //api calling for reset password
    private void callResetpasswordApi(String type, String request_type, String email, String password, String confirm_password) {
        //validation for internet connection
        if (!ConnectionUtil.isInternetAvailable(this)) {
            // With no connection the user only gets this dialog; no request is built and the
            // progress bar never shows.
            GlobalMethods.Dialog(this, ""+Utility.getLanguageString(this,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(this,"LBL_OK"));
        } else {
            // A new Retrofit service is built on each call. The current language code goes as the
            // last argument.
            Observable<Response<SendOtpApiResponse>> sendresetpassword = NetworkManager.createRetrofit().create(ApiService.class).callResetPassword(type, request_type, email, password, confirm_password,Utility.getLanguageString(ResetPasswordActivity.this, "LANGUAGE_CODE"));
            // The request runs on the io scheduler and the callbacks are delivered on the main
            // thread, so they can safely touch views and dialogs.
            sendresetpassword.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable first lets onDestroy cancel a request
                            // that is still in flight.
                            disposables.add(d);
                            progressBar.show(ResetPasswordActivity.this, "");

                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> value) {
                            // Wrapping the result in Response means non-2xx HTTP replies arrive
                            // here as values rather than in onError.
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200"
                            // (case-insensitive). An HTTP 200 with any other body status closes
                            // the progress bar and shows nothing.
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    dialogResetpassword(Utility.getStringSharedPreferences(ResetPasswordActivity.this, "USERPROFILEPHOTO"));

                                }
                            } else {
                                try {
                                    // Reading errorBody().string() can throw; the catch then falls
                                    // back to the generic server-problem dialog.
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(ResetPasswordActivity.this, value.errorBody().string(), ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ResetPasswordActivity.this, ""+Utility.getLanguageString(ResetPasswordActivity.this,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures such as timeouts only dismiss the progress bar;
                            // the user sees no message.
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext for a single response, so dismiss is
                            // called a second time here.
                            progressBar.getDialog().dismiss();

                        }
                    }
            );
        }

    }


    //api calling for reset password using mobile
    private void callResetpasswordApiWithMobile(String type, String request_type, String mobile_no, String country_code, String password, String confirm_password) {
        //validation for internet connection
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, ""+Utility.getLanguageString(this,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(this,"LBL_OK"));
        } else {
            // Same flow as the email call; only the endpoint and the identity arguments (mobile
            // number plus country code) differ.
            Observable<Response<SendOtpApiResponse>> sendresetpassword = NetworkManager.createRetrofit().create(ApiService.class).callResetPasswordWithMobile(type, request_type, mobile_no, country_code, password, confirm_password,Utility.getLanguageString(ResetPasswordActivity.this, "LANGUAGE_CODE"));
            sendresetpassword.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(ResetPasswordActivity.this, "");

                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            // Uses the same two-level success check as the email path: HTTP 200
                            // and a body status of "200".
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    dialogResetpassword(Utility.getStringSharedPreferences(ResetPasswordActivity.this, "USERPROFILEPHOTO"));

                                }
                            } else {
                                try {
                                    if (value.errorBody() != null) {
                                        // Hands the raw error JSON to the shared error-message
                                        // helper, which shows it with an OK button.
                                        GlobalMethods.errorResponseMsg(ResetPasswordActivity.this, value.errorBody().string(), ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(ResetPasswordActivity.this, ""+Utility.getLanguageString(ResetPasswordActivity.this,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(ResetPasswordActivity.this,"LBL_OK"));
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
                    }
            );
        }

    }


    //dialog method for resetpassword
    private void dialogResetpassword(String profilePic) {
        // Built with a custom style, then sized to full width and wrap-content height and centred.
        final Dialog dialog = new Dialog(ResetPasswordActivity.this, R.style.MaterialDialogSheet);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_password);
        // The transparent background is applied again after the content is set.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView userProfileImage = (ImageView) dialog.findViewById(R.id.imgUserProfile);
        TextView txtYourPasswordResetLbl = (TextView) dialog.findViewById(R.id.txtYourPasswordResetLBL);
        // The description gets only a font here; its text comes from the dialog layout.
        TextView txtYourPasswordResetDesc = (TextView) dialog.findViewById(R.id.txtYourPasswordResetDesc);
        TextView txtOkay = (TextView) dialog.findViewById(R.id.txtOkey);

        txtYourPasswordResetLbl.setText(""+Utility.getLanguageString(this,"LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY"));
        txtOkay.setText(""+Utility.getLanguageString(this,"LBL_OKEY"));

        //set font
        txtYourPasswordResetLbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(getApplicationContext()));
        txtYourPasswordResetDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtOkay.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));

        txtOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so its window is not left attached to an
                // activity that is ending.
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    //on backpress Activity
    @Override
    public void onBackPressed() {
        // Back simply finishes, the same as Cancel, without calling the superclass.
        finish();
    }

    //ondestroy method
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from showing dialogs or touching the
        // progress bar on a destroyed activity.
        disposables.clear();
    }
}
