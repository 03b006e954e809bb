/*
 * Lets a signed-in user change the password. onCreateView takes the activity as context, and
 * onViewCreated wires the labels, fonts and two click targets. onClick either goes back or checks
 * the three fields before calling callChangePasswordApi. The request runs on the io scheduler and
 * its result is handled on the main thread. There, a progress dialog opened at subscription is
 * dismissed and the outcome is shown in a dialog.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Change-password screen, opened from the account screen: old, new and confirmed password, checked
 * like the reset screen before the request is sent.
 */
public class ChangePasswordFrag extends Fragment implements View.OnClickListener {

    Context context;
    private ImageView imgHomeasup;
    private TextView toolbarTitle, txtUpdatePassword;
    private EditText edtOldPassword, edtNewPassword, edtConfirmPassword;
    /**
     * One progress dialog per fragment, shown on subscribe and dismissed by the observer
     * callbacks.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Sent unchanged as the type argument of every change-password request.
     */
    private String type = "consumer";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Set here, before onViewCreated, because every later step uses it for labels, dialogs and
        // preferences.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        edtOldPassword = view.findViewById(R.id.edt_old_password);
        edtNewPassword = view.findViewById(R.id.edt_new_password);
        edtConfirmPassword = view.findViewById(R.id.edt_confirm_password);
        txtUpdatePassword = view.findViewById(R.id.txt_update_password);

        // A missing label key reads as "", so the view shows blank text instead of failing.
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_CHANGE_PASSWORD"));
        edtOldPassword.setHint("" + Utility.getLanguageString(context, "LBL_OLD_PASSWORD"));
        edtNewPassword.setHint("" + Utility.getLanguageString(context, "LBL_NEW_PASSWORD"));
        edtConfirmPassword.setHint("" + Utility.getLanguageString(context, "LBL_CONFIRM_PASSWORD"));
        txtUpdatePassword.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_PASSWORD"));

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        edtOldPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtNewPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtConfirmPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUpdatePassword.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        // Both clicks go to onClick, which tells them apart by view id.
        imgHomeasup.setOnClickListener(this);
        txtUpdatePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                // Goes back through the MainActivity on screen, so this screen must be hosted
                // there.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txt_update_password:
                String oldPassword = edtOldPassword.getText().toString();
                String newPassword = edtNewPassword.getText().toString();
                String confirmPassword = edtConfirmPassword.getText().toString();
                // Checks run in order and stop at the first failure, each showing one message. For
                // example, a new password "abc12" passes the empty check but, at 5 characters,
                // gets the six-character message.
                if (!Validate.isNotNull(oldPassword)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (!Validate.isNotNull(newPassword)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_NEW_PASSWORD"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (newPassword.length() < 6) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PASSWORD_SIX_DIGIT_VAL"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (!Validate.isNotNull(confirmPassword)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_CONFIRM_PASSWORD"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (!confirmPassword.equals(newPassword)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else {
                    // USERID comes from the preference store and is "" when no user is stored.
                    callChangePasswordApi(Utility.getStringSharedPreferences(context, "USERID"), oldPassword, newPassword, confirmPassword);
                }
                break;
        }
    }

    /* On success the server's message is shown, and OK goes back to the account screen */
    private void callChangePasswordApi(String userId, String oldPassword, String newPassword, String confirmPassword) {
        // Without a connection, only a dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The language code is read from the language-label store and sent with the request.
            apiService.callChangePassword(userId, oldPassword, newPassword, confirmPassword, type, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shown when the subscription starts, before the request goes out.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body whose status string is "200".
                            // Any other status shows the server's message and stays on this
                            // screen.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(context, "" + response.body().getMessage(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                } else if (response.body() != null) {
                                    GlobalMethods.Dialog(context, "" + response.body().getMessage(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } else {
                                // For other HTTP codes, the raw error body text goes to
                                // errorResponseMsg. Reading it can throw, in which case the
                                // generic server message is shown instead.
                                try {
                                    // With no error body, nothing is shown beyond dismissing the
                                    // progress dialog.
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures of the request itself land here and show the generic server
                            // message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the screen hides any keyboard one of its fields left open.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
