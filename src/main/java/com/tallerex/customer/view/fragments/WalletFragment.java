/*
 * Shows the user's wallet: a current balance and a list of credit history rows fetched from the
 * credit-list API, with rows that open the add-funds, send-money and notifications screens.
 * initView runs from onViewCreated before setFont and setLabel, so those two can rely on every
 * view field already being bound. callCreditList and callRefundMoney both run a Retrofit call on
 * the io scheduler, observe on the main thread, add their subscription to the shared disposables
 * set and show the shared progress dialog until a result arrives. The inner WalletAdapter fills
 * each row and, for refundable credits, calls back into callRefundMoney, whose success triggers
 * callCreditList again so the balance and list are rebuilt.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import com.tallerex.customer.bean.getcreditlistresponse.GetCreditListResponse;
import com.tallerex.customer.bean.getcreditlistresponse.Payload_GetCreditListResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.addFundScreen.AddFundsMethodFragment;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class WalletFragment extends Fragment implements View.OnClickListener {

    private Context context;

    View view;
    String userid = "";
    private ImageView imgHomeasup;
    TextView tvAddMoney;
    private TextView toolbarTitle;
    private ImageView imgLike;
    private ImageView img2;
    private TextView txtNoData;
    LinearLayout llEmptyNotification;
    private RecyclerView rvWallet;
    TextView tvCurrentBalanceLBL;
    TextView tvCurrentBalance;
    TextView tvTransactions;
    TextView tvAddFunds;
    TextView tvSendMoney;

    /**
     * Replaced as a whole on each successful list response and never edited in place; the adapter
     * built from it holds the same list.
     */
    List<Payload_GetCreditListResponse.History> walletHistoryList = new ArrayList<>();
    private WalletAdapter walletAdapter;
    RelativeLayout rvAddMoney;
    /**
     * One dialog shared by both API calls; each call shows it in onSubscribe and its callbacks
     * dismiss it.
     */
    private  CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscription from every request so onDestroy can cancel all of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    RelativeLayout rlAddFunds;
    RelativeLayout rlSendMoney;
    /**
     * Holds the same USERID preference as userid; the network calls made by this screen read this
     * field.
     */
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_wallet, container, false);
        context = getActivity();
        // Read here, before onViewCreated runs initView, so the list request started there already
        // has the id.
        userId= Utility.getStringSharedPreferences(requireContext(),"USERID");
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        setFont();
        setLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset every time this screen comes back to the foreground, whatever screen was shown
        // before.
        ConstantStore.isSendMoneyVerify = false;
    }

    private void setLabel() {

        // Each label is looked up by key in the localized strings; the empty-string prefix turns a
        // null lookup into the text null instead of throwing.
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
        txtNoData.setText("" + Utility.getLanguageString(context, "MSG_YOU_DO_NOT_HAVE_ANY_TRANSACTION"));
        tvCurrentBalanceLBL.setText("" + Utility.getLanguageString(context, "LBL_CURRENT_BALANCE"));
        tvAddFunds.setText("" + Utility.getLanguageString(context, "LBL_ADD_FUNDS"));
        tvSendMoney.setText("" + Utility.getLanguageString(context, "LBL_SEND_MONEY"));
        tvTransactions.setText("" + Utility.getLanguageString(context, "LBL_TRANSACTIONS"));
        tvAddMoney.setText("" + Utility.getLanguageString(context, "LBL_ADD_FUNDS"));


    }

    private void setFont() {

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvCurrentBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvAddFunds.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvSendMoney.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvTransactions.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvAddMoney.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

    }

    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        rvAddMoney = view.findViewById(R.id.rvAddMoney);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvAddMoney = view.findViewById(R.id.tvAddMoney);
        img2 = view.findViewById(R.id.img2);
        txtNoData = view.findViewById(R.id.txtNoData);
        rvWallet = view.findViewById(R.id.rvWallet);
        llEmptyNotification = view.findViewById(R.id.llEmptyNotification);
        rlAddFunds = view.findViewById(R.id.rlAddFunds);
        rlSendMoney = view.findViewById(R.id.rlSendMoney);
        imgLike = view.findViewById(R.id.imgLike);
        tvCurrentBalanceLBL = view.findViewById(R.id.tvCurrentBalanceLBL);
        tvCurrentBalance = view.findViewById(R.id.tvCurrentBalance);
        tvAddFunds = view.findViewById(R.id.tvAddFunds);
        tvSendMoney = view.findViewById(R.id.tvSendMoney);
        tvTransactions = view.findViewById(R.id.tvTransactions);
        // img2 is hidden here and again in both list branches, so its icon and tint are set but it
        // stays invisible.
        img2.setVisibility(View.GONE);
        img2.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        rlAddFunds.setOnClickListener(this);
        rlSendMoney.setOnClickListener(this);
        rvAddMoney.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        img2.setImageResource(R.drawable.ic_delete_red);
        // MULTIPLY blends the drawable's pixels with colorPrimary, tinting the delete icon with
        // the app colour.
        img2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        // Runs on every view creation, so returning to this screen from the back stack fetches the
        // list and balance again.
        callCreditList(Utility.getLanguageString(context, "LANGUAGE_CODE"), userId);

    }

    @Override
    public void onClick(View v) {
        // Each case opens another screen on the back stack, except the home-as-up arrow, which
        // goes back.
        switch (v.getId()) {
            case R.id.imgLike:
                commanFragmentCallWithBackStack(new NotificationsFragment());
                break;
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.rlAddFunds:
                // Both rows open SendMoneyFragment and differ only in the constructor flag: false
                // from the add-funds row, true from the send-money row; the rvAddMoney row opens
                // AddFundsMethodFragment instead.
                commanFragmentCallWithBackStack(new SendMoneyFragment(false));
                break;
            case R.id.rlSendMoney:
                commanFragmentCallWithBackStack(new SendMoneyFragment(true));
                break;
            case R.id.rvAddMoney:
                commanFragmentCallWithBackStack(new AddFundsMethodFragment());
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the requests this screen started.
        disposables.clear();
        // The dialog exists only once a request has started, hence the null check before
        // dismissing it.
        if (progressBar.getDialog() != null) {
            progressBar.getDialog().dismiss();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Swaps pFragment into main_frame with slide animations and records the swap so Back returns
     * here; a null fragment is ignored, and getActivity() must be attached when this runs.
     */
    public void commanFragmentCallWithBackStack(Fragment pFragment) {
        if (pFragment != null) {
            FragmentTransaction lFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are, in order, for entering, exiting, popping back in and
            // popping back out.
            lFragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            lFragmentTransaction.replace(R.id.main_frame, pFragment);
            // An empty back-stack name still records the transaction, so Back pops to this wallet
            // screen.
            lFragmentTransaction.addToBackStack("");
            lFragmentTransaction.commit();
        }

    }

    /**
     * Asks the server to refund the credit creditId for userId; with no connection it only shows a
     * dialog and sends nothing, and a successful reply reloads the credit list so the row shows
     * its new refund state.
     */
    public void callRefundMoney( String userId, String languagecode,String creditId)
    {
        Log.d("refundApiList", "userId = " + userId+" languagecode = "+languagecode+" creditId = "+creditId);
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {

            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            // The API takes the credit id before the language code, unlike the parameter order of
            // this method.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callRequestRefund(userId, creditId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<DeliveryChargeApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // Shown once the subscription is stored; onNext, onError and
                            // onComplete each dismiss it.
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<DeliveryChargeApiResponse> responseHandler) {
                            progressBar.getDialog().dismiss();

                            // Only an HTTP 200 whose body status is also the string 200 counts as
                            // success; any other body status leaves the screen unchanged and shows
                            // no message.
                            if (responseHandler.code() == 200) {
                                if (responseHandler.body() != null &&responseHandler.body().getStatus().equalsIgnoreCase("200") ) {

                                    //api calling again to refresh the updated data on the ui and refresh the api arrayList
                                    callCreditList(Utility.getLanguageString(context, "LANGUAGE_CODE"),userId);
                                }

                            } else {
                                // For a non-200 reply the server's error body text is shown; if
                                // reading it throws, a generic server-problem dialog appears
                                // instead, and a null error body shows nothing.
                                try {
                                    if (responseHandler.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), responseHandler.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception er) {
                                    er.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        // Errors close the dialog and show a server-problem message.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Retrofit emits one response and then completes, so onNext has
                            // normally dismissed the dialog before this runs.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Fetches the user's credit balance and history and redraws the balance line and list; with no
     * connection it only shows a dialog and leaves the current data on screen.
     */
    public void callCreditList(String languagecode, String userId) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {

            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callCreditList(userId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCreditListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<GetCreditListResponse> responseHandler) {
                            progressBar.getDialog().dismiss();

                            if (responseHandler.code() == 200) {
                                if (responseHandler.body() != null &&responseHandler.body().getStatus().equalsIgnoreCase("200") ) {
                                    walletHistoryList =new ArrayList<>();
                                    // The payload's history becomes the screen list, and the
                                    // adapter built below is given this same list.
                                    walletHistoryList = responseHandler.body().getPayload().getHistory();
                                    // The credit goes through Double.valueOf and is printed with
                                    // two decimals in the US locale, so the separator is always a
                                    // dot: a credit of 12.5 with currency SAR shows as 12.50 SAR.
                                    tvCurrentBalance.setText(String.format(Locale.US,"%.2f",Double.valueOf(responseHandler.body().getPayload().getCredit())) + " " + responseHandler.body().getPayload().getCurrency());
                                    // An empty history shows the no-transactions panel and hides
                                    // the list; otherwise the list is shown and the panel hidden.
                                    if (walletHistoryList.size() == 0) {
                                        img2.setVisibility(View.GONE);
                                        llEmptyNotification.setVisibility(View.VISIBLE);
                                        rvWallet.setVisibility(View.GONE);
                                    } else {
                                        img2.setVisibility(View.GONE);
                                        llEmptyNotification.setVisibility(View.GONE);
                                        rvWallet.setVisibility(View.VISIBLE);
                                        // A new adapter is built for each response instead of
                                        // notifying the old one, so every row is bound again from
                                        // the new data.
                                        walletAdapter = new WalletAdapter(walletHistoryList);
                                        rvWallet.setAdapter(walletAdapter);
                                    }
                                }
                            } else {
                                try {
                                    if (responseHandler.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), responseHandler.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception er) {
                                    er.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Binds each history entry to one row, choosing between a refund button, a waiting-for-refund
     * label or neither, and showing title, message, sender, amount and date.
     */
    public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {


        List<Payload_GetCreditListResponse.History> arrayList = new ArrayList<>();

        /**
         * Set in onCreateViewHolder before the holder is built, because the WalletViewHolder
         * constructor reads it for fonts and labels.
         */
        Context context;

        public WalletAdapter(List<Payload_GetCreditListResponse.History> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_wallet, parent, false);
            return new WalletViewHolder(v);
        }

        @Override
        public void onBindViewHolder(WalletViewHolder holder, final int position) {


            // Only entries of type add can show refund controls: no refund requested yet gives a
            // button, already requested gives the waiting label, and every other type shows
            // neither.
            if(arrayList.get(position).type.equals("add")){

                if(arrayList.get(position).getIs_request_for_refund().equals(false)){
                    // Credits whose sender is Admin or the second fixed sender name never get a
                    // refund button, even when no refund has been requested.
                    if(arrayList.get(position).from_user.equals("Admin") ||  arrayList.get(position).from_user.equals("فريق بوكسي"))
                    {
                        holder.btnRefund.setVisibility(View.GONE);
                        holder.txtWaitingRefund.setVisibility(View.GONE);
                    }
                    else {
                        holder.btnRefund.setVisibility(View.VISIBLE);
                        holder.txtWaitingRefund.setVisibility(View.GONE);
                    }
                    // Set only in this branch; in the other branches the button is GONE, so a
                    // listener left on a recycled row cannot be tapped.
                    holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position captured at bind time picks which credit id is sent;
                            // the fragment's userId and this adapter's context fill in the user
                            // and language.
                            callRefundMoney(userId,Utility.getLanguageString(context, "LANGUAGE_CODE"),arrayList.get(position).getCredit_id());
                        }
                    });


                }
                else{
                    holder.txtWaitingRefund.setVisibility(View.VISIBLE);
                    holder.btnRefund.setVisibility(View.GONE);
                }

            }
            else{
                holder.txtWaitingRefund.setVisibility(View.GONE);
                holder.btnRefund.setVisibility(View.GONE);
            }



            holder.tvNotificationTitle.setText(""+arrayList.get(position).getTitle());
            //Setting payment type

            if(!arrayList.get(position).getMessage().equals("")) {
                Log.d("testingCrash===", arrayList.get(position).getMessage()+" "+position+" ");
                holder.tvMessagePayment.setText("" + arrayList.get(position).getMessage());
            }
            else {
                Log.d("testingCrash1===", arrayList.get(position).getPayment_type()+" "+position+" ");
                holder.tvMessagePayment.setText("" + arrayList.get(position).getPayment_type());
            }
            holder.tvNotificationDescription.setText(""+arrayList.get(position).getFrom_user());
            // Unlike the header balance, the amount is shown as received, without two-decimal
            // formatting, and with the currency stored in preferences under CURRANCY rather than
            // the payload currency.
            holder.tvMoney.setText( arrayList.get(position).getCredit() + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            holder.tvDate.setText(""+arrayList.get(position).getCreated_at());

        }


        @Override
        public int getItemCount() {
            // Counts the list the adapter was built with; it is never replaced afterwards, because
            // a new response builds a new adapter.
            return arrayList.size();
        }

        public class WalletViewHolder extends RecyclerView.ViewHolder {

            private TextView tvNotificationDescription,tvMessagePayment, tvMoney, tvDate,tvNotificationTitle;
            private ImageView imgNotificationType;
            private TextView btnRefund,txtWaitingRefund;


            /**
             * Runs once per inflated row, so fonts and fixed labels are set here rather than on
             * every bind.
             */
            public WalletViewHolder(View itemView) {
                super(itemView);
                imgNotificationType = itemView.findViewById(R.id.imgNotificationType);
                tvNotificationTitle = itemView.findViewById(R.id.tvNotificationTitle);
                btnRefund = itemView.findViewById(R.id.btnRefund);
                txtWaitingRefund = itemView.findViewById(R.id.txtWaitingRefund);
                tvMessagePayment = itemView.findViewById(R.id.tvMessagePayment);
                tvNotificationDescription = itemView.findViewById(R.id.tvNotificationDescription);
                tvMoney = itemView.findViewById(R.id.tvMoney);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvNotificationTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                btnRefund.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                txtWaitingRefund.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                btnRefund.setText(""+Utility.getLanguageString(context, "LBL_REFUND"));
                txtWaitingRefund.setText(""+Utility.getLanguageString(context, "LBL_WAITING_REFUND_MONEY"));
                tvNotificationDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvMoney.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvDate.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }
}
