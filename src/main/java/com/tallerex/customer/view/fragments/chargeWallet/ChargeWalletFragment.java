/*
 * Collects an identity-card number and an amount and asks the payment service to open a charge
 * session. When the submit button is tapped, a transaction id is built from the current time plus
 * a random digit. callOpenSession checks connectivity, parses the amount and sends the request. On
 * success, if the returned operation state is 1, it moves to PaymentVerificationFragment with the
 * server's transaction id, the identity card and the amount text. Any other result shows the
 * server's message or an error dialog, and the user stays on this form.
 */
package com.tallerex.customer.view.fragments.chargeWallet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.mobiCashApiService.ApiServiceMobiCash;
import com.tallerex.customer.mobiCashApiService.MobiCashPaymentSuccessResponse;
import com.tallerex.customer.mobiCashApiService.NetworkManagerMobiCash;
import com.tallerex.customer.mobiCashApiService.mobiCashErrorResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.verificationOtpPayment.PaymentVerificationFragment;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

import retrofit2.Response;

public class ChargeWalletFragment extends Fragment {
    View view;
    private Context context;
    private ImageView img_homeasup;
    private TextView toolbarTitle, tvCargeSubmit;
    private TextView edtIdentityCard, edtChargeWalletAmount;
    private CustomProgressBar progressBar = new CustomProgressBar();

    public ChargeWalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_charge_wallet, container, false);
        // The context is captured here because intView, which runs in onViewCreated, needs it for
        // localized labels.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intView(view);
    }

    private void intView(View view) {
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        edtIdentityCard = view.findViewById(R.id.edtIdentityCard);
        edtChargeWalletAmount = view.findViewById(R.id.edtChargeWalletAmount);
        tvCargeSubmit = view.findViewById(R.id.tvCargeSubmit);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        // Button text, hints and the title all come from localized strings looked up by key.
        tvCargeSubmit.setText(Utility.getLanguageString(context, "LBL_SUBMIT"));
        edtIdentityCard.setHint(Utility.getLanguageString(context, "LBL_ENTER_IDENTITYCARD"));
        edtChargeWalletAmount.setHint(Utility.getLanguageString(context, "PH_AMOUNT"));
        toolbarTitle.setText(Utility.getLanguageString(context, "LBL_CHARGE_WALLET"));
        tvCargeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the amount is checked for emptiness; an empty identity-card field is still
                // sent as an empty string.
                if (!edtChargeWalletAmount.getText().toString().isEmpty()) {
                    // The pattern gives day, month, four-digit year, then hours, minutes and
                    // seconds, 14 digits in all. "hh" is the 12-hour clock with no AM/PM marker,
                    // so a time of 14:07:09 is formatted as 020709.
                    DateFormat dateFormat = new SimpleDateFormat("ddMMyyyyhhmmss");
                    Date date = new Date();
                    // nextInt(1, 9) excludes its upper bound, so the appended digit is 1 to 8 and
                    // the id is always 15 characters long.
                    int randomNum = ThreadLocalRandom.current().nextInt(1, 9);
                    String transactionId = dateFormat.format(date) + randomNum;
                    // The amount is passed as text. Non-numeric text is ignored in
                    // callOpenSession and no request is made.
                    callOpenSession(edtChargeWalletAmount.getText().toString(), edtIdentityCard.getText().toString(), transactionId);
                }
            }
        });
    }


    public void callOpenSession(String amount, String identityCard, String transactionId) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            Double parsedAmount;
            try {
                // Double.valueOf accepts forms like "12.5" or " 12 " with surrounding spaces
                // trimmed.
                parsedAmount = Double.valueOf(amount);
            } catch (NumberFormatException e) {
                return;
            }
            Log.d("amount==>", amount);
            Log.d("identityCard==>", identityCard);
            Log.d("transactionId==>", transactionId);
            // The parsed amount, the generated transaction id, a fixed 0 and the identity card are
            // sent. The request runs on the io scheduler and its callbacks on the main thread.
            NetworkManagerMobiCash.createRetrofit()
                    .create(ApiServiceMobiCash.class)
                    .callOpenSessionApi(parsedAmount, transactionId, 0, identityCard)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<MobiCashPaymentSuccessResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            CustomProgressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(@NonNull Response<MobiCashPaymentSuccessResponse> responseObserver) {
                            CustomProgressBar.getDialog().dismiss();
                            // A 200 response with a null body closes the progress dialog but shows
                            // nothing.
                            if (responseObserver.code() == 200) {
                                if (responseObserver.body() != null) {
                                    if (responseObserver.body().getOperationState().equals(1)) {
                                        // The amount is forwarded as the text the user typed, not
                                        // the parsed number; prefixing an empty string turns any
                                        // null value into "null".
                                        commanFragmentCallWithBackStack(new PaymentVerificationFragment("" + responseObserver.body().getMitfTransactionId(), "" + identityCard, "" + amount));
                                    } else {
                                        GlobalMethods.Dialog(getActivity(), "" + responseObserver.body().getMessage(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                }

                            } else {
                                // Non-200 responses send the raw error body to
                                // GlobalMethods.errorResponseMsg; if reading the body throws, the
                                // generic server-problem dialog is shown.
                                try {
                                    if (responseObserver.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), responseObserver.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Failures close the progress dialog and show a server-problem
                            // message. The user stays on the form and can submit again.
                            CustomProgressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Dismisses the progress dialog after onNext, and also covers a stream
                            // that completes without emitting.
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });

        }
    }

    /**
     * Parses the error JSON into mobiCashErrorResponse and shows only its first message. Any
     * exception falls back to the generic server-problem dialog, for example malformed JSON, a
     * null parse result or an empty messages list, where get(0) throws.
     */
    public static void errorResponseMsg(Context context, String errorString, String btntitle) {
        try {
            Gson gson = new Gson();
            mobiCashErrorResponse errroRes = gson.fromJson(errorString, mobiCashErrorResponse.class);
            GlobalMethods.Dialog(context, errroRes.getMessages().get(0), btntitle);
        } catch (Exception e) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), btntitle);
            e.printStackTrace();
        }
    }

    /**
     * Puts the given fragment into main_frame and adds the change to the back stack, so Back
     * returns to this form; a null fragment does nothing, and the fragment must be attached so
     * that getActivity is not null.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("");
            ft.commit();
        }
    }
}
