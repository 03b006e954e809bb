/*
 * Shows the customer's payment options (cash, a Google Pay row, and saved cards loaded from the
 * server) and lets them delete a card, mark one as default, or open screens to pay or add a card.
 * onCreateView inflates the layout and stores the context, and onViewCreated binds the views, sets
 * translated labels and starts the card-list request for the stored user id. The three request
 * methods share cartList, which the CardAdapter shows directly: the list request refills it, a
 * delete removes one entry by row position, and a default request rewrites the checked flags. The
 * delete and default requests share the apicalling flag and the single progress dialog. Navigation
 * swaps the fragment shown in the activity's main_frame.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.getcardapiresponse.GetCardListResponse;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PaymentMethodListFragment extends Fragment implements View.OnClickListener {
    View view;
    Context mContext;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private TextView tvPaymentMethodLBL;
    private LinearLayout llCash;
    private ImageView imgCash;
    private TextView tvCashLBL;
    private FrameLayout rlCardList;
    private LinearLayout llCardAvailable;
    private TextView tvCreditCardsLBL;
    private RecyclerView rvCardList;
    private LinearLayout llCardNotAvailable;
    private ImageView imgCreditCard;
    private TextView tvCreditCardLBL;
    private LinearLayout llGooglePay;
    private ImageView imgGooglePay;
    private TextView tvGooglePayLBL;
    private TextView tvAddNewCardLBL;
    /**
     * One progress dialog shared by all three requests: each shows it in onSubscribe and dismisses
     * it through getDialog() in its onNext, onError and onComplete callbacks.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * The same list object the adapter holds, so any change the fragment makes to it is what the
     * RecyclerView draws once a notify call follows.
     */
    List<PayloadGetCardListResponse> cartList = new ArrayList<>();
    // Blocks a second delete/default request while one is still running
    boolean apicalling = false;
    /**
     * Rebuilt after each successful list load, so delete and default handlers always notify the
     * adapter currently attached to rvCardList.
     */
    CardAdapter cardAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_payment_method_list, container, false);
        // Every label lookup, connectivity check and dialog below uses this context, so it must be
        // set before onViewCreated runs initView.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: setLabel writes into the TextViews that initView looks up, and
        // initView also starts the card-list request.
        initView();
        setLabel();
    }


    /**
     * Fills each label from Utility.getLanguageString by key; prefixing "" makes the argument a
     * String even when a lookup returns null, which then shows as the text "null".
     */
    private void setLabel() {
        tvPaymentMethodLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PAYMENT_METHOD"));
        tvCashLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CASH"));
        tvCreditCardLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_DEBIT_CARD"));
        tvGooglePayLBL.setText("" + Utility.getLanguageString(mContext, "LBL_GOOGLE_PAY"));
        tvAddNewCardLBL.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_NEW"));
        // The section header above the card list uses the same key as the single credit/debit card
        // row.
        tvCreditCardsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_DEBIT_CARD"));
    }

    private void initView() {
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        tvPaymentMethodLBL = (TextView) view.findViewById(R.id.tvPaymentMethodLBL);
        llCash = (LinearLayout) view.findViewById(R.id.llCash);
        imgCash = (ImageView) view.findViewById(R.id.imgCash);
        tvCashLBL = (TextView) view.findViewById(R.id.tvCashLBL);
        rlCardList = (FrameLayout) view.findViewById(R.id.rlCardList);
        llCardAvailable = (LinearLayout) view.findViewById(R.id.llCardAvailable);
        tvCreditCardsLBL = (TextView) view.findViewById(R.id.tvCreditCardsLBL);
        rvCardList = (RecyclerView) view.findViewById(R.id.rvCardList);
        llCardNotAvailable = (LinearLayout) view.findViewById(R.id.llCardNotAvailable);
        imgCreditCard = (ImageView) view.findViewById(R.id.imgCreditCard);
        tvCreditCardLBL = (TextView) view.findViewById(R.id.tvCreditCardLBL);
        llGooglePay = (LinearLayout) view.findViewById(R.id.llGooglePay);
        imgGooglePay = (ImageView) view.findViewById(R.id.imgGooglePay);
        tvGooglePayLBL = (TextView) view.findViewById(R.id.tvGooglePayLBL);
        tvAddNewCardLBL = (TextView) view.findViewById(R.id.tvAddNewCardLBL);

        // Starting state: the "no card" row is shown until the list request says otherwise, and
        // the Google Pay row is hidden, so it cannot be tapped unless something makes it visible.
        llCardNotAvailable.setVisibility(View.VISIBLE);
        llGooglePay.setVisibility(View.GONE);

        imgHomeasup.setOnClickListener(this);

        llCash.setOnClickListener(this);
        tvCreditCardLBL.setOnClickListener(this);
        llCardNotAvailable.setOnClickListener(this);
        llGooglePay.setOnClickListener(this);
        tvAddNewCardLBL.setOnClickListener(this);
        tvCreditCardLBL.setOnClickListener(this);

        rvCardList.setLayoutManager(new LinearLayoutManager(mContext));
        // An adapter over the still-empty cartList is attached now so the RecyclerView has one
        // before the network reply arrives and replaces it.
        cardAdapter = new CardAdapter(cartList);
        rvCardList.setAdapter(cardAdapter);

        // The user id saved under the shared-preferences key "USERID" is the only argument the
        // list request needs from this screen.
        callCartListApiResponse(Utility.getStringSharedPreferences(mContext, "USERID"));
    }


    /**
     * Draws each saved card as a masked number and a brand icon, and routes the row's delete and
     * radio taps back to the fragment's request methods with that row's position.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        List<PayloadGetCardListResponse> cardModelList = new ArrayList<>();


        public CardAdapter(List<PayloadGetCardListResponse> cardModelList) {
            // Keeps the list passed in, not a copy, so the fragment's edits to cartList are what
            // this adapter reads in getItemCount and onBindViewHolder.
            this.cardModelList = cardModelList;
        }


        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {

            // Only the last four digits come from the server; for example getLast4() returning
            // "1234" displays "**** **** **** 1234".
            holder.tvCardNumber.setText("**** **** **** " + cardModelList.get(position).getLast4());

            // Brand names are compared ignoring case against four known names; any other brand
            // string gets the generic credit-card icon.
            if (cardModelList.get(position).getBrand().equalsIgnoreCase("Visa")){
                holder.imgCardType.setImageResource(R.drawable.visa);
                }else if (cardModelList.get(position).getBrand().equalsIgnoreCase("Mastercard")){
                holder.imgCardType.setImageResource(R.drawable.ic_mastercard);
            }else if (cardModelList.get(position).getBrand().equalsIgnoreCase("American Express")){
                holder.imgCardType.setImageResource(R.drawable.american_express);
            }else if (cardModelList.get(position).getBrand().equalsIgnoreCase("Discover")){
                holder.imgCardType.setImageResource(R.drawable.discover);
            }else {
                holder.imgCardType.setImageResource(R.drawable.ic_credit_card);
            }




            // The position is captured when the row is bound, and the delete reply later removes
            // that index, so a full rebind after each removal is what keeps these captured
            // positions in step with the list.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callDeleteCardApi(cardModelList.get(position).getCustomer(),cardModelList.get(position).getId(),position);
                }
            });
            // The radio button is hidden in CardViewHolder, so this default-card handler fires
            // only if that button is made visible elsewhere.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callDefaultCardApi(cardModelList.get(position).getCustomer(),cardModelList.get(position).getId(),position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return cardModelList.size();
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMainCard;
            private ImageView imgCardType;
            private TextView tvCardNumber;
            private RadioButton radioButton;
            private ImageView imgDelete;
            private View viewDivider;

            public CardViewHolder(@NonNull View itemView) {
                super(itemView);
                llMainCard = (LinearLayout) itemView.findViewById(R.id.llMainCard);
                imgCardType = (ImageView) itemView.findViewById(R.id.imgCardType);
                tvCardNumber = (TextView) itemView.findViewById(R.id.tvCardNumber);
                radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
                imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
                viewDivider = (View) itemView.findViewById(R.id.viewDivider);

                // Hidden for every row as soon as it is created; onBindViewHolder never shows it
                // again.
                radioButton.setVisibility(View.GONE);
            }
        }

        /**
         * Replaces the held list's contents in place and redraws every row, keeping the same list
         * object the fragment may also hold.
         */
        public void updateList(List<PayloadGetCardListResponse> cardModelList) {
            this.cardModelList.clear();
            this.cardModelList.addAll(cardModelList);
            notifyDataSetChanged();
        }
    }

    /**
     * Routes taps by view id: the back arrow defers to the main activity's back handling, and the
     * cash and Google Pay rows both open CashInfoFragment, with an empty string or "Google" to
     * tell them apart. The card label, the no-card row and "add new" all open AddPaymentFrag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.llCash:
                commanFragmentCallWithoutBackStack(new CashInfoFragment(""));
                break;
            case R.id.tvCreditCardLBL:
            case R.id.llCardNotAvailable:
                commanFragmentCallWithoutBackStack(new AddPaymentFrag());
                break;
            case R.id.llGooglePay:
                commanFragmentCallWithoutBackStack(new CashInfoFragment("Google"));
                break;
            case R.id.tvAddNewCardLBL:
                commanFragmentCallWithoutBackStack(new AddPaymentFrag());
                break;
        }
    }

    /**
     * Replaces whatever is shown in main_frame with the given fragment, using slide animations,
     * and adds the transaction to the back stack so Back returns to this screen; a null fragment
     * does nothing. getActivity() must be non-null, so call it only while the fragment is
     * attached.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The four animations are, in order, enter, exit, and the pop enter and pop exit used
            // when Back reverses the transaction.
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("");
            ft.commit();

        }
    }

    /**
     * Performs exactly the same transaction as commanFragmentCallWithoutBackStack, back-stack
     * entry included.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("");
            ft.commit();
        }
    }


    /**
     * With no connection this shows a dialog and sends nothing. Otherwise it requests the user's
     * cards in the current language code, runs the call on the io scheduler and delivers the reply
     * on the main thread so the views can be updated directly.
     */
    private void callCartListApiResponse(String userID) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callListCardApi(userID,Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            progressBar.show(mContext, "");

                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(@NonNull Response<GetCardListResponse> PendingListApiResponse) {
                            progressBar.getDialog().dismiss();


                            // Success needs both HTTP 200 and a body whose status string equals
                            // "200"; a 200 response with any other body status leaves the list and
                            // views unchanged.
                            if (PendingListApiResponse.code() == 200) {
                                if (PendingListApiResponse.body() != null && PendingListApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Clearing before adding lets a repeat load replace the cards
                                    // rather than append duplicates.
                                    cartList.clear();
                                    cartList.addAll(PendingListApiResponse.body().getPayload());

                                    // Every card's checked flag starts false after a load, so no
                                    // card shows as default until a default request succeeds; a
                                    // fresh adapter is then attached over cartList.
                                    if (cartList.size() > 0 && cartList != null) {
                                        for (int i = 0; i < cartList.size(); i++) {
                                            cartList.get(i).setChecked(false);
                                        }
                                        llCardAvailable.setVisibility(View.VISIBLE);
                                        cardAdapter = new CardAdapter(cartList);
                                        rvCardList.setAdapter(cardAdapter);
                                    }else {
                                        // An empty payload hides the card section, while the
                                        // no-card row stays visible from initView.
                                        llCardAvailable.setVisibility(View.GONE);
                                    }

                                }

                            } else if (PendingListApiResponse.code() == 406) {
                                // A 406 reply hides the no-card row and leaves the card section as
                                // it was.
                                llCardNotAvailable.setVisibility(View.GONE);

                            } else {
                                // For other codes the raw error body text goes to
                                // GlobalMethods.errorResponseMsg; if reading that body throws, a
                                // generic server-problem dialog is shown instead.
                                try {
                                    if (PendingListApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, PendingListApiResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();

                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            progressBar.getDialog().dismiss();
                        }
                    });
        }


    }

    /**
     * Deletes one card by customer and card id, then removes the row at position. The early return
     * depends on apicalling, which is set in onSubscribe and cleared only in onError or
     * onComplete, so a second delete or default tap is ignored for the whole request.
     */
    private void callDeleteCardApi(String customer,String id,int position) {
        if(apicalling)
            return;

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callDeleteCardApi(customer,id,Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            apicalling = true;
                            progressBar.show(mContext, "");

                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(@NonNull Response<SendOtpApiResponse> CartListApiResponse) {
                            progressBar.getDialog().dismiss();
                            if (CartListApiResponse.code() == 200) {
                                if (CartListApiResponse.body() != null && CartListApiResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // The index captured at bind time is removed, so with three
                                    // cards, deleting position 1 leaves two and the old third card
                                    // moves to row 1; the full data-set notify then rebinds every
                                    // row with its new position.
                                    cartList.remove(position);
                                    cardAdapter.notifyItemRemoved(position);
                                    cardAdapter.notifyDataSetChanged();

                                    // Once the last card is gone the no-card row is shown again so
                                    // the user can add one.
                                    if (cartList.size() == 0) {
                                        llCardNotAvailable.setVisibility(View.VISIBLE);
                                    }

                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_CARD_DELETED_SUCCESSFULLY"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }

                            } else {
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (CartListApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, CartListApiResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();

                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));

                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                            apicalling = false;

                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            progressBar.getDialog().dismiss();
                            apicalling = false;
                        }
                    });

        }
    }

    /**
     * Marks the given card as default through the same guard, connectivity check and threading as
     * the delete request; on success only the local checked flags change, and the list is not
     * reloaded.
     */
    private void callDefaultCardApi(String customer,String id,int position) {
        if(apicalling)
            return;

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callSetDefaultCardApi(customer,id,Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            apicalling = true;
                            progressBar.show(mContext, "");

                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(@NonNull Response<GetCardListResponse> CartListApiResponse) {
                            progressBar.getDialog().dismiss();
                            if (CartListApiResponse.code() == 200) {
                                if (CartListApiResponse.body() != null && CartListApiResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // Exactly one entry ends up checked: for position 2 of four
                                    // cards the flags become false, false, true, false.
                                    for (int i = 0; i < cartList.size(); i++) {
                                        if (i == position) {
                                            cartList.get(position).setChecked(true);
                                        } else {
                                            cartList.get(i).setChecked(false);
                                        }
                                    }
                                    cardAdapter.notifyDataSetChanged();
                                    // The success text is a fixed English string, not a
                                    // language-table lookup like the other dialogs.
                                    GlobalMethods.Dialog(mContext, "Card set as default successfully.", "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }

                            } else {
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (CartListApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, CartListApiResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();

                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));

                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                            // Clearing the flag on failure as well as on completion means a failed
                            // request never leaves further delete or default taps blocked.
                            apicalling = false;

                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            progressBar.getDialog().dismiss();
                            apicalling = false;
                        }
                    });

        }
    }
}
