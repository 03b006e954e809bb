/*
 * Loads the available payment methods from the server and lists them, then opens the matching
 * payment screen when one is tapped. On view creation, intView starts callCreditList. On success,
 * callCreditList fills the shared addFundList, builds a new AddFundListAdapter around it and maps
 * the tapped row's payment-type id to ChargeWalletFragment or EdfaliFragment. Each screen change
 * goes through commanFragmentCallWithBackStack, which adds the change to the back stack so Back
 * returns here. The two dialog builders form a chain: submitting the mobile-number dialog opens
 * the OTP dialog, whose button opens ChargeWalletFragment.
 */
package com.tallerex.customer.view.fragments.addFundScreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.AddFundPaymentTypeListResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.chargeWallet.ChargeWalletFragment;
import com.tallerex.customer.view.fragments.edfaliScreen.EdfaliFragment;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

public class AddFundsMethodFragment extends Fragment {
    private Context context;
    private ImageView img_homeasup;
    private TextView toolbarTitle;
    private CustomProgressBar progressBar = new CustomProgressBar();
    AddFundListAdapter addFundListAdapter;
    Dialog dialog;
    Dialog dialogVerifyOtp;
    /**
     * This single list is cleared and refilled on each successful response and is also the
     * adapter's backing list, so the adapter and the click handler read the same entries by
     * position.
     */
    private ArrayList<AddFundPaymentTypeListResponse.Payload> addFundList = new ArrayList<>();
    RecyclerView rvPaymentList;

    public AddFundsMethodFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here, before onViewCreated runs, because intView and the
        // network callbacks use it for localized strings.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_funds_method, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intView(view);
    }

    private void intView(View view) {
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        rvPaymentList = view.findViewById(R.id.rvPaymentList);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_ADD_MONEY"));
        // The request is sent with the current language code and an empty token.
        callCreditList(Utility.getLanguageString(context, "LANGUAGE_CODE"), "");
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }

    private void addMobileDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_mobile_number);
        // requireNonNull throws if the dialog has no window; the transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        View tvMobileSubmit = dialog.findViewById(R.id.tvMobileSubmit);
        tvMobileSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                verifyOtpDialog();
            }
        });
        // Window size, animation and gravity are set after setContentView, so the dialog fills the
        // screen width, wraps its height and is centered.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Second step of the dialog chain, opened only from the mobile-number dialog's submit button;
     * confirming it dismisses the dialog before navigating away.
     */
    private void verifyOtpDialog() {
        dialogVerifyOtp = new Dialog(context);
        dialogVerifyOtp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogVerifyOtp.setContentView(R.layout.dialog_verify_otp);
        Objects.requireNonNull(dialogVerifyOtp.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        View tvMobileVeryifyOtp = dialogVerifyOtp.findViewById(R.id.tvMobileVeryifyOtp);
        tvMobileVeryifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVerifyOtp.dismiss();
                commanFragmentCallWithBackStack(new ChargeWalletFragment());
            }
        });
        Window window = dialogVerifyOtp.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogVerifyOtp.show();
    }


    /**
     * Replaces the content of main_frame with the given fragment. Adding the transaction to the
     * back stack lets Back restore this screen. The four animations are, in order, the enter,
     * exit, pop-enter and pop-exit slides. A null fragment does nothing, and getActivity must not
     * be null, so the fragment has to be attached.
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


    public void callCreditList(String languageCode, String token) {
        // With no connection, only the turn-on-internet dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // A new Retrofit service is built on each call. The request runs on the io scheduler
            // and its callbacks run on the main thread, so the views can be touched inside them.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callPaymentTypeList(token, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddFundPaymentTypeListResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The progress dialog appears as soon as the request is subscribed and
                            // is dismissed on every path: onNext, onError and onComplete.
                            CustomProgressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(@NonNull Response<AddFundPaymentTypeListResponse> responseObserver) {
                            CustomProgressBar.getDialog().dismiss();
                            // Both the HTTP code and the body's own status string must be "200";
                            // if the HTTP code is 200 but the body status differs, nothing is
                            // shown and the list stays as it was.
                            if (responseObserver.code() == 200) {
                                if (responseObserver.body() != null && responseObserver.body().getStatus().equalsIgnoreCase("200")) {
                                    addFundList.clear();
                                    addFundList.addAll(responseObserver.body().getPayload());
                                    // A fresh adapter is attached on each success, and its
                                    // listener is set right after, before the user can tap a row.
                                    addFundListAdapter = new AddFundListAdapter(addFundList);
                                    rvPaymentList.setHasFixedSize(true);
                                    rvPaymentList.setAdapter(addFundListAdapter);
                                    addFundListAdapter.setListenerForItem(new AddFundListAdapter.OnClick() {
                                        @Override
                                        public void getOnClick(int position) {
                                            // Rows are routed by exact match against two fixed
                                            // payment-type ids; a row with any other id does
                                            // nothing when tapped.
                                            if (addFundList.get(position).getPaymentTypeId().equals("PYT1660732997VRH22242")) {
                                                commanFragmentCallWithBackStack(new ChargeWalletFragment());
                                            } else if (addFundList.get(position).getPaymentTypeId().equals("PYT1660732969GNJ29238")) {
                                                commanFragmentCallWithBackStack(new EdfaliFragment());
                                            }
                                        }
                                    });
                                }
                            } else {
                                // For non-200 responses the raw error body text goes to
                                // GlobalMethods.errorResponseMsg; reading that body can throw, and
                                // then the generic server-problem dialog is shown instead.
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
                            // Failures such as timeouts close the progress dialog and show a
                            // generic server-problem dialog. The list stays as it was.
                            CustomProgressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Dismisses the progress dialog again after onNext, which covers a
                            // stream that completes without emitting any value.
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });

        }
    }


}
