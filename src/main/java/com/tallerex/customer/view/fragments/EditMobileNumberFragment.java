/*
 * Lets a signed-in consumer replace their stored mobile number after confirming it with a one-time
 * code. The field and country picker are prefilled from shared preferences. A valid update tap
 * saves the number into mMobile/mMobileCountryCode and requests a code through callSendOtp, whose
 * success opens a full-screen verification dialog with a 30-second resend countdown. Verify Now
 * sends the entered code and those saved values to callVerifyOtpApi; on success it writes both
 * preferences back, refreshes the form and returns to the previous screen when OK is tapped. Both
 * requests share one progress bar and one CompositeDisposable, which is cleared in onDestroy.
 */
package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomOtpView;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.hbb20.CountryCodePicker;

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

public class EditMobileNumberFragment extends Fragment implements View.OnClickListener {

    /**
     * Views inside the verification dialog; they stay null until verifyOtpDialog builds the
     * dialog, and each call to it rebinds them to the new dialog.
     */
    Dialog dialogverify;
    TextView txtResendCodeLBL;
    TextView txtVerifyNow;
    TextView txtTimerCounter;
    TextView txtVerifyTitle;
    TextView toolbarTitledialog;
    ImageView imgHomeasupdialog;
    ImageView img2dialog;
    private String otpcode = "";
    CustomOtpView otpView;
    /**
     * Shared by counterMethod, which replaces it on every start or resend, and by the dialog's
     * back button, which cancels it and sets it to null.
     */
    CountDownTimer countDownTimer;
    private Context context;
    View view;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private LinearLayout llMobileNumber;
    private CountryCodePicker ccp;
    private EditText edtNumber;
    private TextView txtUpdate;
    private TextView txtEditMobileLBL;
    private TextView txtEnterMobileNumberLBL;
    /**
     * Sent as the first argument of both the send and the verify requests; request_type is only
     * passed to the send request.
     */
    String type = "consumer";
    String request_type = "edit";
    private String userid;
    /**
     * One instance serves both requests, so each callback dismisses the same dialog that
     * onSubscribe showed.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects every request subscription so onDestroy can cancel any still in flight before its
     * callbacks touch views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The number and country code (with leading plus) that were last submitted; callVerifyOtpApi
     * sends these rather than rereading the form.
     */
    private String mMobile, mMobileCountryCode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Held in a field because initView, setFont, setLabel and the request callbacks all read
        // it after this method returns.
        view = inflater.inflate(R.layout.fragment_edit_mobile_number, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: setFont and setLabel use the views it binds, and they would
        // throw on null fields otherwise.
        initView();
        setFont();
        setLabel();
    }

    private void initView() {
        // Sent as the user id with both the send and the verify requests.
        userid = Utility.getStringSharedPreferences(context, "USERID");
        txtEditMobileLBL = (TextView) view.findViewById(R.id.txt_edit_mobile_LBL);
        txtEnterMobileNumberLBL = (TextView) view.findViewById(R.id.txt_enter_mobile_number_LBL);

        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        llMobileNumber = (LinearLayout) view.findViewById(R.id.llMobileNumber);
        ccp = (CountryCodePicker) view.findViewById(R.id.ccp);
        edtNumber = (EditText) view.findViewById(R.id.edt_number);
        txtUpdate = (TextView) view.findViewById(R.id.txt_update);


        // The empty-string prefix turns the preference value into a String before the emptiness
        // and length checks below.
        mMobileCountryCode = "" + Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE");
        mMobile = "" + Utility.getStringSharedPreferences(context, "USERMOBILENO");

        if (!TextUtils.isEmpty(mMobile)) {
            edtNumber.setText("" + Utility.getStringSharedPreferences(context, "USERMOBILENO"));
        }
        // A fallback code, kept only when no usable stored country code exists.
        ccp.setCountryForPhoneCode(218);
        // The length check makes sure something follows the leading character; for a stored "+91",
        // substring(1) gives "91" and the picker switches to code 91. A non-numeric remainder
        // would make parseInt throw.
        if (!TextUtils.isEmpty(mMobileCountryCode) && mMobileCountryCode.length() > 1) {
            ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));
            Log.e("countryCode", "CountrycodehereEdit==>" + mMobileCountryCode.substring(1));
        }
        // getDimension returns pixels as a float; the cast drops the fraction before the picker
        // applies it as a text size.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        txtUpdate.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
    }
    /**
     * Returns the last standalone run of exactly four digits, or an empty string when none is
     * found. For "Code 1234 then 5678" the loop first stores 1234 and then overwrites it with
     * 5678; "12345" gives no match because the word boundaries reject a longer run.
     */
    private String parseCode(String message) {
        String code = "";
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    private void setFont() {
        txtEditMobileLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtEnterMobileNumberLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUpdate.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    private void setLabel() {
        // Supplies the picker's dialog title, search hint and empty-result text from the language
        // strings.
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"),
                Utility.getLanguageString(context, "LBL_SEARCH")
                , Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));
        txtEditMobileLBL.setText("" + Utility.getLanguageString(context, "LBL_EDIT_MOBILE_NUMBER"));
        txtUpdate.setText("" + Utility.getLanguageString(context, "LBL_UPDATE"));
        edtNumber.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_MOBILE_NUMBER"));
        txtEnterMobileNumberLBL.setText("" + Utility.getLanguageString(context, "LBL_ENTER_NEW_MOBILE_NUMBER"));
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back icon and the update button register this listener in initView.
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txt_update:
                Log.e("CCPCOUNTRYCODE==", "" + ccp.getSelectedCountryCodeWithPlus());
                // An empty field and a length outside 8 to 12 characters each show a message and
                // return focus to the field. For example, "0912345" (7 characters) is rejected,
                // while "091234567" (9 characters) goes on to the request. Only the length is
                // checked, not the characters.
                if (TextUtils.isEmpty(edtNumber.getText().toString())) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtNumber.requestFocus();

                } else if ((edtNumber.getText().toString().length() < 8) || edtNumber.getText().toString().length() > 12) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtNumber.requestFocus();
                } else {
                    // These values are stored before the request so the verify step later sends
                    // the same number that received the code, even if the field changes meanwhile.
                    mMobile = edtNumber.getText().toString();
                    mMobileCountryCode = ccp.getSelectedCountryCodeWithPlus();
                    // The "SENDOTP" tag tells the success branch of callSendOtp to open the
                    // verification dialog instead of restarting the countdown.
                    callSendOtp(type, edtNumber.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), request_type, userid, "SENDOTP");

                }
                break;
        }
    }

    /**
     * Sends the typed code together with the saved number for confirmation. On success it persists
     * the new number and updates the form. On an HTTP error it clears the code boxes and shows the
     * server's error text.
     */
    private void callVerifyOtpApi(String type, String id, String code, String mobile, String countryCode) {
        // Without connectivity only a message is shown; no request is made and the progress bar
        // never appears.
        if (!ConnectionUtil.isInternetAvailable(getContext())) {
            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callVerifyOtp(type, id, code, mobile, countryCode, "edit",Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Observer<Response<SendOtpApiResponse>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Registering the disposable here lets onDestroy cancel the
                                    // call; the progress bar is shown as the subscription starts.
                                    disposables.add(d);
                                    progressBar.show(getContext(), "Loading...");
                                }

                                @Override
                                public void onNext(Response<SendOtpApiResponse> response) {
                                    // Dismissed here as well as in onComplete, so the bar is gone
                                    // before any result dialog appears.
                                    progressBar.getDialog().dismiss();

                                    // Compares the HTTP status; every other status falls to the
                                    // error-body branch below.
                                    if (response.code() == Integer.parseInt("200")) {
                                        if (response != null) {
                                            // Both the HTTP status and the status string in the
                                            // body must be "200". A 200 response whose body says
                                            // otherwise leaves the dialog open and shows nothing.
                                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                                dialogverify.dismiss();
                                                // Writing the preferences first means the refreshed
                                                // field below and a later initView both show the new
                                                // number.
                                                Utility.setStringSharedPreference(context,"USERMOBILECOUNTRYCODE",countryCode);
                                                Utility.setStringSharedPreference(context,"USERMOBILENO",mobile);
                                                edtNumber.setText("" + Utility.getStringSharedPreferences(context, "USERMOBILENO"));
                                                // countryCode carries a leading plus, for example
                                                // "+44"; substring(1) gives 44 for the picker.
                                                ccp.setCountryForPhoneCode(Integer.parseInt(countryCode.substring(1)));
                                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY"),
                                                        "" + Utility.getLanguageString(context, "LBL_OK"));
                                                // The static listener is replaced so that tapping OK
                                                // on the success message pops back off this
                                                // fragment.
                                                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                                    @Override
                                                    public void setOkClick() {
                                                        MainActivityContext.getMainActivity().onBackPressed();

                                                    }
                                                };
                                            }
                                        }


                                    } else {
                                        // otpView is non-null here because this request is only
                                        // started from the dialog's Verify Now button.
                                        if (otpView != null) {
                                            otpView.resetOtp();
                                        }
                                        try {
                                            if (response.errorBody() != null) {
                                                // The raw error body is passed to GlobalMethods for
                                                // display; if reading it throws, a generic
                                                // server-problem message is shown instead.
                                                GlobalMethods.errorResponseMsg(getContext(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Network or parsing failures end here; the progress bar is
                                    // closed and a generic message is shown.
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                                @Override
                                public void onComplete() {
                                    // Retrofit's single-response call completes after onNext, so
                                    // this second dismiss follows the one done there.
                                    progressBar.getDialog().dismiss();
                                }
                            }

                    );
        }
    }

    /**
     * Requests a code for the given number. statusback decides what a successful reply does:
     * "RESEND" restarts the countdown in the open dialog, and any other value opens a new
     * verification dialog.
     */
    private void callSendOtp(String type, String mobile, String countryCode, String requestType, String userid, String statusback) {
        if (!ConnectionUtil.isInternetAvailable(getContext())) {
            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().
                    create(ApiService.class)
                    .callSendOtpEdit(type, mobile, countryCode, requestType, userid,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(
                            Schedulers.io()
                    )
                    .observeOn(
                            AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                            new Observer<Response<SendOtpApiResponse>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposables.add(d);
                                    progressBar.show(getContext(), "Loading...");
                                }

                                @Override
                                public void onNext(Response<SendOtpApiResponse> response) {
                                    progressBar.getDialog().dismiss();
                                    // Only an HTTP 200 whose body status is also "200" continues;
                                    // other HTTP statuses clear any open code boxes and show the
                                    // error body.
                                    if (response.code() == Integer.parseInt("200")) {
                                        if (response != null) {
                                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                                // A resend keeps the current dialog and code boxes
                                                // and only restarts the 30-second timer.
                                                if (statusback.equals("RESEND")) {
                                                    counterMethod();
                                                } else {
                                                    verifyOtpDialog(response.body().getPayload().getOtp());
                                                }
                                            }
                                        }
                                    } else {
                                        if (otpView != null) {
                                            otpView.resetOtp();
                                        }
                                        try {
                                            if (response.errorBody() != null) {
                                                GlobalMethods.errorResponseMsg(getContext(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    progressBar.getDialog().dismiss();
                                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                                @Override
                                public void onComplete() {
                                    progressBar.getDialog().dismiss();
                                }
                            }
                    );
        }
    }
    /**
     * Builds and shows a full-screen dialog that holds the code input, the verify button, the
     * resend label and the countdown text. It rebinds the shared dialog fields, starts the timer
     * and wires three listeners: verify, resend and close.
     */
    public void verifyOtpDialog(String otp) {
        dialogverify = new Dialog(context);
        dialogverify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogverify.setContentView(R.layout.activity_verify_mobile);
        // A transparent window background lets the layout's own background define the dialog's
        // look.
        dialogverify.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imgHomeasupdialog = (ImageView) dialogverify.findViewById(R.id.img_homeasup);
        toolbarTitledialog = (TextView) dialogverify.findViewById(R.id.toolbar_title);
        img2dialog = (ImageView) dialogverify.findViewById(R.id.img2);
        txtVerifyTitle = (TextView) dialogverify.findViewById(R.id.txt_verify_title);
        otpView = (CustomOtpView) dialogverify.findViewById(R.id.otpView);
        txtVerifyNow = (TextView) dialogverify.findViewById(R.id.txt_verify_now);
        txtResendCodeLBL = (TextView) dialogverify.findViewById(R.id.txt_resend_code_LBL);

        txtTimerCounter = (TextView) dialogverify.findViewById(R.id.txt_timer_counter);

        txtVerifyNow.setText("" + Utility.getLanguageString(context, "LBL_VERIFY_NOW"));
        txtVerifyTitle.setText("" + Utility.getLanguageString(context, "LBL_VERIFY_YOUR_NUMBER"));
        txtResendCodeLBL.setText("" + Utility.getLanguageString(context, "LBL_RESEND_CONFIRMATION_CODE"));
        try {
            final Handler handler = new Handler();
            // Posting the reset puts it in the main-thread queue, so it runs after the current
            // work finishes instead of while the view is still being set up. Any exception from
            // scheduling it is ignored.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    otpView.resetOtp();
                }
            });
        } catch (Exception e) {
        }
        setFontDialog();
        // Starting the countdown hides the resend label, so a new code cannot be requested for the
        // first 30 seconds.
        counterMethod();
        txtVerifyNow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty code and an incomplete or invalid one
                                                // each get their own message. Only a code that
                                                // CustomOtpView accepts reaches the server.
                                                if (TextUtils.isEmpty(otpView.getOTP())) {
                                                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                                } else if (!otpView.hasValidOTP()) {
                                                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                                } else {
                                                    // Sends the number and code that were saved when
                                                    // Update was tapped, not the field's current text.
                                                    callVerifyOtpApi(type, userid, otpView.getOTP(), mMobile, mMobileCountryCode);
                                                }
                                            }
                                        }
        );
        txtResendCodeLBL.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Unlike the verify path, a resend reads the field
                                                    // and picker as they are now and tags the call
                                                    // "RESEND".
                                                    callSendOtp(type, edtNumber.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), request_type, userid, "RESEND");
                                                }
                                            }
        );
        imgHomeasupdialog.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // The timer is cancelled and set to null so that its
                                                     // ticks stop updating views of the closed dialog.
                                                     if (countDownTimer != null) {
                                                         countDownTimer.cancel();
                                                         countDownTimer = null;
                                                     }
                                                     dialogverify.dismiss();

                                                 }
                                             }
        );

        Window window = dialogverify.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the dialog to fill the screen; the custom animation style and centre gravity
        // are set on the same layout parameters before they are applied.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        layoutParams.windowAnimations = R.style.DialogAnimation;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialogverify.show();
    }
    private void setFontDialog() {
        txtVerifyTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getContext()));
        txtVerifyNow.setTypeface(SetFontTypeFace.setSFProTextMedium(getContext()));
        txtResendCodeLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtTimerCounter.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
    }
    /**
     * Restarts the resend countdown: the timer text is shown and the resend label hidden until the
     * countdown finishes.
     */
    private void counterMethod() {
        // Cancelling the previous timer stops two timers from writing to the same text view after
        // a resend.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        txtTimerCounter.setVisibility(View.VISIBLE);
        txtResendCodeLBL.setVisibility(View.INVISIBLE);
        // Counts 30 000 ms down in 1 000 ms steps; the first tick fires at once, near 30 000 ms.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Minutes are zero-padded; the seconds are what is left after whole minutes. At 25
                // 000 ms that is 0 minutes and 25 seconds, shown as "00:25". Below this bound, at
                // 7 000 ms, the second pattern adds a literal zero and shows "00:07".
                if (millisUntilFinished > 10000) {
                    SpannableString convertedtime = new SpannableString("" + String.format(Locale.US, "%02d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(convertedtime);
                } else {
                    // pad the seconds with a leading zero in the last ten seconds
                    SpannableString convertedtime = new SpannableString("" + String.format(Locale.US, "%02d:0%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(convertedtime);
                }
            }


            // When the countdown ends the timer text is hidden and the resend label becomes
            // tappable again.
            public void onFinish() {

                txtResendCodeLBL.setVisibility(View.VISIBLE);
                txtTimerCounter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() cancels any pending send or verify call, so its callbacks no longer run against
        // the destroyed fragment. The keyboard is then hidden for the host activity.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

}
