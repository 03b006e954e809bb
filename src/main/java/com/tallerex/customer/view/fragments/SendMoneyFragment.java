/*
 * Lets the user either send money to another mobile number or request funds for their own account,
 * with the mode chosen by the isSendMoney flag. The view is inflated in onCreateView, then
 * onViewCreated binds the widgets, sets fonts and writes localized labels. A tap on tvSend
 * validates the inputs and starts one of two Retrofit requests through RxJava. These run on the io
 * scheduler and report back on the main thread. A successful send opens VerifySendMoneyActivity.
 * onResume pops this fragment once the static ConstantStore.isSendMoneyVerify flag is true, and
 * onDestroy cancels any request still in flight through the shared CompositeDisposable.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.SuccessApiResponse;
import com.tallerex.customer.bean.sendmoneyresponse.SendMoneyResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.view.activities.VerifySendMoneyActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class SendMoneyFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view assigned in onCreateView; initView looks every widget up through it, so it must be
     * set before onViewCreated runs.
     */
    View view;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscription of each request so onDestroy can cancel any that are still
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The host activity captured in onCreateView, used for preferences, fonts and localized
     * strings.
     */
    private Context context;

    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private TextView tvSend;

    String type = "consumer";
    String requesttype = "list";
    LinearLayout llEmptyNotification;
    EditText edtMobile;
    EditText edtPassword;
    /**
     * Read from the "USERID" preference in initView and passed to callAddFundRequest; the send
     * path uses userId instead, which is read from the same key in onViewCreated.
     */
    String userid = "";
    EditText edtAmount;
    String userId;
    CountryCodePicker ccp;
    LinearLayout llMobileNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_send_money, container, false);
        context = getActivity();
        return view;
    }


    /**
     * True selects send-money mode, which shows the mobile number row and calls callSendMoney;
     * false selects add-funds mode, which hides that row and calls callAddFundRequest.
     */
    boolean isSendMoney = false;

    public SendMoneyFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so a flag set here
     * survives recreation only through onSaveInstanceState and onCreate.
     */
    public SendMoneyFragment(boolean isSendMoney) {
        this.isSendMoney = isSendMoney;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the mode after recreation; on a first launch the bundle is null and the
        // constructor's value is kept.
        if (savedInstanceState != null) {
            isSendMoney = savedInstanceState.getBoolean("isSendMoney");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSendMoney", isSendMoney);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setFont and setLabel use the widget fields it assigns.
        initView();
        setFont();
        setLabel();
        userId = Utility.getStringSharedPreferences(requireContext(), "USERID");
    }

    private void setLabel() {
        if (isSendMoney) {
            toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_SEND_MONEY"));
        } else {
            toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_ADD_FUNDS"));
        }
        // Localizes the country picker's dialog title, search hint and empty-result text.
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(context, "LBL_SEARCH"), Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));
        edtAmount.setHint("" + Utility.getLanguageString(context, "PH_AMOUNT"));
        if (isSendMoney) {
            tvSend.setText("" + Utility.getLanguageString(context, "LBL_SEND"));
        } else {
            tvSend.setText("" + Utility.getLanguageString(context, "LBL_ADD"));

        }
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        edtMobile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtAmount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvSend.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvSend = (TextView) view.findViewById(R.id.tvSend);
        llMobileNumber = (LinearLayout) view.findViewById(R.id.llMobileNumber);
        edtMobile = (EditText) view.findViewById(R.id.edtMobile);
        edtAmount = (EditText) view.findViewById(R.id.edtAmount);
        edtPassword = (EditText) view.findViewById(R.id.edtPassword);
        ccp = (CountryCodePicker) view.findViewById(R.id.ccp);
        llEmptyNotification = (LinearLayout) view.findViewById(R.id.llEmptyNotification);
        imgHomeasup.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // In add-funds mode the mobile row is removed from the layout with GONE, so it takes no
        // space. The mobile checks in onClick are skipped in this mode as well.
        if (!isSendMoney) {
            llMobileNumber.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Leave this screen once the send-money verification has been completed
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (ConstantStore.isSendMoneyVerify) {
                    getFragmentManager().popBackStackImmediate();
                }
            }
        }, 100L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvSend:
                // Checks run in a fixed order, and only the first failing one shows a dialog and
                // focuses its field. The first two checks apply only in send mode. For example, in
                // add-funds mode with an empty amount, the mobile checks are skipped and
                // MSG_ENTER_AMOUNT is shown.
                if (!Validate.isNotNull(edtMobile.getText().toString().trim()) && isSendMoney) {
                    GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                    edtMobile.requestFocus();

                } else if (edtMobile.getText().toString().length() < 6 && isSendMoney) {
                    GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                    edtMobile.requestFocus();
                } else if (!Validate.isNotNull(edtAmount.getText().toString().trim())) {
                    GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_ENTER_AMOUNT"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                    edtAmount.requestFocus();
                } else if (isSendMoney) {
                    // The country code includes the leading plus sign and is sent separately from
                    // the trimmed local number.
                    callSendMoney(userId, edtMobile.getText().toString().trim(), ccp.getSelectedCountryCodeWithPlus(), edtAmount.getText().toString().trim());
                } else {
                    callAddFundRequest(userid, edtAmount.getText().toString().trim());
                }
                break;
        }
    }


    /**
     * Shows an internet dialog and sends nothing when offline. Otherwise it builds a fresh
     * ApiService and posts the consumer id, the language code, the country code, the number and
     * the amount.
     */
    private void callSendMoney(String consumerId, String mMobile, String mMbileCountryCode, String amount) {
        if (!ConnectionUtil.isInternetAvailable(requireActivity())) {
            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callSendMoney(consumerId, Utility.getLanguageString(requireActivity(), "LANGUAGE_CODE"), mMbileCountryCode, mMobile, amount).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendMoneyResponse>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Registering the subscription before the request completes lets onDestroy
                    // dispose of it even while the call is pending.
                    disposables.add(d);
                    progressBar.show(requireActivity(), "");
                }

                @Override
                public void onNext(@NonNull Response<SendMoneyResponse> response) {
                    // The progress dialog is dismissed first so that any result dialog appears on
                    // its own.
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        // Success requires both an HTTP 200 and a body status string equal to
                        // "200", compared without regard to case. A null body or any other status
                        // falls through to the generic server-problem dialog.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            Log.d("callSendMoney", "onNext: OTP received");
                            // Resets the flag before opening verification, so onResume does not
                            // pop this screen until the flag is set to true again.
                            ConstantStore.isSendMoneyVerify = false;


                            Intent intent = new Intent(requireActivity(), VerifySendMoneyActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("MOBILENO", mMobile);
                            intent.putExtra("WHEREFROM", "WHEREFROM");
                            intent.putExtra("BACKSTATUS", "SIGNUP");
                            intent.putExtra("MOBILECOUNTRYCODE", mMbileCountryCode);
                            // The OTP is taken from the response payload; the empty-string prefix
                            // turns it into text even if it is not already a String.
                            intent.putExtra("OTP", "" + response.body().getPayload().getOtp());
                            // The amount is read here, before edtAmount is cleared two lines
                            // below; reversing that order would pass an empty amount.
                            intent.putExtra("AMOUNT", edtAmount.getText().toString());
                            intent.putExtra("FROM_CONSUMER_ID", response.body().getPayload().getFromConsumerId());
                            edtMobile.setText("");
                            edtAmount.setText("");
                            edtPassword.setText("");
                            startActivity(intent);

                        } else {
                            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                        }
                    } else {
                        // For a non-200 HTTP code, the raw error body is handed to
                        // errorResponseMsg. If the error body is null, no dialog is shown. If
                        // reading it throws, the generic server-problem dialog is shown instead.
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(requireActivity(), response.errorBody().string(), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Network or parsing failures reach here rather than onNext, so the progress
                    // dialog is closed and a generic message is shown.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    // Runs after onNext for a successful stream, so the dialog is dismissed again
                    // here.
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Follows the same offline check and response handling as callSendMoney, but the request takes
     * the consumer id, then the amount, then the language code.
     */
    private void callAddFundRequest(String consumerId, String amt) {
        if (!ConnectionUtil.isInternetAvailable(requireActivity())) {
            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callAddFundRequest(consumerId, amt, Utility.getLanguageString(requireActivity(), "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SuccessApiResponse>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                    progressBar.show(requireActivity(), "");
                }

                @Override
                public void onNext(@NonNull Response<SuccessApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            Log.d("callSendMoney", "onNext: " + response.body().getStatus());
                            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_SUCCESSFULLY_ADD_FUND"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                            // The static listener is installed just after the success dialog is
                            // shown. Its OK handler pops this fragment off the back stack so the
                            // user leaves once they acknowledge the message.
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    getFragmentManager().popBackStack();
                                }
                            };

                        } else {
                            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(requireActivity(), response.errorBody().string(), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(requireActivity(), "" + Utility.getLanguageString(requireActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(requireActivity(), "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes every pending request, so its callbacks, which call requireActivity,
        // do not run after the fragment is gone. The container stays usable afterward.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());

    }


}
