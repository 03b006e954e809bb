/*
 * Runs the OTP step of a wallet top-up: the constructor or restored state supplies a transaction
 * id, identity card and amount, and the view asks for an OTP while a 90-second resend countdown
 * runs. Submitting sends the OTP to the payment-session service's complete-session call. When that
 * reports operation state 1, the transaction id it returns goes to the app's own add-funds API,
 * and on success the whole back stack is cleared and the wallet screen is shown. Once the
 * countdown ends, tapping the resend label opens a new session under a fresh locally built id,
 * stores the id the service returns, and restarts the countdown. All three network calls share one
 * progress dialog.
 */
package com.tallerex.customer.view.fragments.verificationOtpPayment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.AddFundWalletResponse;
import com.tallerex.customer.mobiCashApiService.ApiServiceMobiCash;
import com.tallerex.customer.mobiCashApiService.MobiCashPaymentSuccessResponse;
import com.tallerex.customer.mobiCashApiService.NetworkManagerMobiCash;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.WalletFragment;
import com.tallerex.customer.widgets.CustomOtpViewSixBox;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Listens for clicks itself so the resend label can be handled in onClick, while the back and
 * submit buttons use anonymous listeners.
 */
public class PaymentVerificationFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private ImageView img_homeasup;
    private TextView toolbarTitle;
    TextView tvMobileSubmit;
    private CustomOtpViewSixBox otpView;
    TextView tvResetOtpTimer;
    /**
     * Shared by the open-session, close-session and add-funds calls: each shows it in onSubscribe
     * and dismisses it in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Session id sent with the OTP; a successful resend overwrites it with the id the service
     * returned, so later submits target the newest session.
     */
    private String transectionId;

    /**
     * Kept as text and parsed with Double.valueOf only when a session call is built, so a
     * non-numeric value throws there rather than here.
     */
    private String amount;
    private CountDownTimer countDownTimer;
    private String identityCard;

    /**
     * Used when the framework recreates the fragment; the three fields are then filled from the
     * saved state in onCreate.
     */
    public PaymentVerificationFragment() {
    }

    /**
     * The values go only into fields, not into an arguments bundle, so after recreation they exist
     * only through onSaveInstanceState.
     */
    public PaymentVerificationFragment(String transectionId, String identityCard, String amount) {
        this.amount = amount;
        this.transectionId = transectionId;
        this.identityCard = identityCard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the same three keys written in onSaveInstanceState, including a transaction id
        // that a resend may have replaced.
        if (savedInstanceState != null) {
            transectionId = savedInstanceState.getString("transectionId");
            identityCard = savedInstanceState.getString("identityCard");
            amount = savedInstanceState.getString("amount");
        }
        // Captured once here and reused by the timer and network callbacks for resources and
        // localized strings.
        context = getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("transectionId", transectionId);
        outState.putString("identityCard", identityCard);
        outState.putString("amount", amount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_verification, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further onTick calls from writing to the resend label after its view has been
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intView(view);
    }

    private void intView(View view) {
        Log.d("transectionId==", transectionId);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvResetOtpTimer = view.findViewById(R.id.tvResetOtpTimer);
        tvMobileSubmit = view.findViewById(R.id.tvMobileSubmit);
        otpView = view.findViewById(R.id.otpView);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        // Label texts come from Utility.getLanguageString by key, not from string resources.
        tvMobileSubmit.setText(Utility.getLanguageString(context, "LBL_VERIFY"));
        toolbarTitle.setText(Utility.getLanguageString(context, "LBL_ENTER_OTP"));
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        tvMobileSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty OTP is rejected here; a partly filled OTP is still sent and left
                // for the service to judge.
                if (otpView.getOTP().isEmpty()) {
                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_ENTER_OTP"), "Ok");
                } else {
                    // Reads the transectionId field at click time, so it uses the id from the
                    // latest successful resend.
                    callCloseSession(amount, identityCard, transectionId, otpView.getOTP());
                }
            }
        });
        tvResetOtpTimer.setOnClickListener(this);
        timerCounter();
    }

    private void timerCounter() {
        // Counts 90 000 ms in 1 000 ms steps and stores the timer so onDestroyView can cancel it.
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Keeps the resend label unclickable for the whole countdown; only onFinish
                // enables it again.
                tvResetOtpTimer.setClickable(false);
                tvResetOtpTimer.setTextColor(context.getResources().getColor(R.color.black));
                // Splits the remaining time into minutes and leftover seconds; for example 75 000
                // ms gives 1 minute and 75 − 60 = 15 seconds, shown as " 01:15 ".
                tvResetOtpTimer.setText(Utility.getLanguageString(context, "LBL_RESEND_OTP_IN") + String.format(" %02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                // Cancels the finished timer before the label is switched back to its clickable
                // resend state.
                cancel();
                tvResetOtpTimer.setClickable(true);
                tvResetOtpTimer.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvResetOtpTimer.setText(Utility.getLanguageString(context, "MSG_OTP_RESENT"));
            }

        }.start();
    }

    /**
     * Opens a new payment session for the same amount and identity card; the constant 0 goes in
     * the same argument position as in the complete-session call.
     */
    public void callOpenSession(String amount, String identityCard, String transactionId) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), ""+Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context ,"LBL_OK"));
        } else {
            Log.d("amount==>", amount);
            Log.d("identityCard==>", identityCard);
            Log.d("transactionId==>", transactionId);
            NetworkManagerMobiCash.createRetrofit().create(ApiServiceMobiCash.class)
                    .callOpenSessionApi(Double.valueOf(amount), transactionId, 0, identityCard)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<MobiCashPaymentSuccessResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<MobiCashPaymentSuccessResponse> response) {
                            // Dismisses the dialog before examining the response, so every branch
                            // below runs with the dialog closed.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // Compares the boxed operation state with 1: on 1 the
                                    // service's id is adopted, and any other value shows the
                                    // message from the body.
                                    if (response.body().getOperationState().equals(1)) {
                                        // Keeps the id returned by the service, not the
                                        // timestamp-based id that was sent, as the one the next
                                        // OTP submit uses.
                                        transectionId = String.valueOf(response.body().getMitfTransactionId());
                                        Log.d("transectionId==", transectionId);
                                        // Starts a new 90-second countdown; resend is clickable
                                        // only after the previous timer has finished.
                                        timerCounter();
                                    } else {
                                        GlobalMethods.Dialog(getActivity(), "" + response.body().getMessage(), ""+Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            } else {
                                // On a non-200 code the error body is handed to
                                // GlobalMethods.errorResponseMsg; if reading it throws, a generic
                                // server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), ""+Utility.getLanguageString(context ,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context ,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context ,"LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Calls dismiss again after onNext has already dismissed the same
                            // dialog.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Submits the OTP for the given session; the arguments match callOpenSession plus the OTP in
     * last position.
     */
    public void callCloseSession(String amount, String identityCard, String transectionId, String otp) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), ""+Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context ,"LBL_OK"));
        } else {
            Log.d("amount==>", amount);
            Log.d("identityCard==>", identityCard);
            Log.d("transactionId==>", transectionId);
            NetworkManagerMobiCash.createRetrofit().create(ApiServiceMobiCash.class)
                    .callCompleteSession(Double.valueOf(amount), transectionId, 0, identityCard, otp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<MobiCashPaymentSuccessResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<MobiCashPaymentSuccessResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // Operation state 1 means the payment went through, and only
                                    // then is the wallet credited; other values show the service's
                                    // message and leave the wallet untouched.
                                    if (response.body().getOperationState().equals(1)) {
                                        // Passes the id from the service response, not the id that
                                        // was sent, as the wallet transaction reference.
                                        callAddFundInWallet(amount, response.body().getMitfTransactionId().toString());
                                    } else {
                                        GlobalMethods.Dialog(getActivity(), "" + response.body().getMessage(), ""+Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), ""+Utility.getLanguageString(context ,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context ,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context ,"LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Credits the user's wallet through the app's own API with a fixed payment-method label, the
     * language code string, the user id from shared preferences, the amount and the payment
     * transaction id.
     */
    public void callAddFundInWallet(String amount, String transectionId) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), ""+Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context ,"LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callAddFundInWallet("Mobi Cash", ""+Utility.getLanguageString(context ,"LANGUAGE_CODE"), Utility.getStringSharedPreferences(context, "USERID"), amount, transectionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddFundWalletResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shows the dialog object the earlier show(activity, "") call created;
                            // in this class that call comes from callCloseSession, which always
                            // runs before this one.
                            progressBar.getDialog().show();
                        }

                        @Override
                        public void onNext(Response<AddFundWalletResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // Shows the message from the response payload, then leaves
                                    // this screen.
                                    Toast.makeText(context, response.body().getPayload().getMessage(), Toast.LENGTH_SHORT).show();
                                    // Opens the wallet screen with the back stack cleared, so back
                                    // does not return to OTP entry for a finished payment.
                                    commanFragmentCallWithoutBackStack(new WalletFragment());
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), ""+Utility.getLanguageString(context ,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context ,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context ,"LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry before
     * the replace. Nothing happens when the fragment or the activity is null.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null && getActivity() != null) {
            final FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // Four animations: enter and exit for this change, then pop-enter and pop-exit for
            // when it is reversed.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces the main frame and records the change under an empty back-stack name, so back
     * reverses it.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the resend label is registered with this fragment as its click listener.
        switch (view.getId()) {
            case R.id.tvResetOtpTimer:
                // New transaction id: timestamp plus a random digit
                String timeStamp = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());
                // The upper bound is exclusive, so the appended digit is 1 to 8; with the 14-digit
                // timestamp the id is 15 characters.
                int n = ThreadLocalRandom.current().nextInt(1, 9);
                // This id only opens the session; the id the service returns replaces
                // transectionId in callOpenSession.
                callOpenSession(amount, identityCard, timeStamp + n);
                break;

        }
    }
}
