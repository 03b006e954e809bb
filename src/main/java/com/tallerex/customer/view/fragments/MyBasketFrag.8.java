package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.PLACEORDERMODEL.PlaceOrderModel;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.getcardapiresponse.GetCardListResponse;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.gettaxapiresponse.TaxApiResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.bean.payamountapiresponse.PayAmountApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.activities.SignUpActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Basket screen. It removes single items, clears the cart, lists payment methods, records payments
 * and loads taxes, and keeps the basket views in step with the server's answers.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener,DatePickerDialog.OnDateSetListener {
    Context context;

    TextView txtNoDataPaymentMethod;
    Gson gson;
    LinearLayout ll_main_basket, ll_no_data;
    ProgressBar progressBarHoriZontal;
    private CustomProgressBar progressBar;
    private List<CartItem> basketItemList;
    private List<PayloadTaxApiResponse> taxApiList;
    TaxAdapter taxAdapter;
    RecyclerView rvTax,rv_payment_methods;
    private Double add;
    List<PayloadGetCardListResponse> paymentList;
    PaymentMethodsItemAdapter paymentMethodsItemAdapter;
    PlaceOrderModel placeOrderModel;
    public static TextView tvClearCartLBL;
    private Boolean googlePlayVisible;
    BasketListItemAdapter basketListItemAdapter;

    /**
     * Removes one cart item on the server, then drops it from basketItemList at position.
     */
    public void callRemoveItemCartApi(String userType, String id, String cartId, int position) {
        Log.e("userType","callRemoveItemCartApiuserType:"+userType);
        Log.e("id","callRemoveItemCartApiid:"+id);
        Log.e("position","callRemoveItemCartApiPosition:"+position);
        Log.e("position","callRemoveItemCartApicartID:"+cartId);
        // With no connection only a dialog is shown and no request is made. The same check opens
        // every network call in this class.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // The request runs on the io scheduler and results are delivered on the main thread,
            // so the callbacks can touch views directly.
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callRemoveItemCartApi(userType, id,cartId,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> responseLogin) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            // Success needs both HTTP 200 and a body status of "200". A 200
                            // response with any other body status changes nothing and shows no
                            // message.
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        if (basketItemList.size()>0) {
                                            // position must still index the same item the server
                                            // removed. The list and adapter change only after both
                                            // the HTTP code and the body status are "200".
                                            basketItemList.remove(position);
                                            basketListItemAdapter.notifyItemRemoved(position);
                                            basketListItemAdapter.notifyDataSetChanged();
                                        }
                                        // Totals are recomputed after every confirmed removal,
                                        // before the empty-state check.
                                        setBasketCharges();
                                        // When the last item is gone, the basket panel and
                                        // clear-cart label are hidden, the empty-state view is
                                        // shown and the dish count in MainActivity is hidden.
                                        if (basketItemList.size() == 0) {
                                            ll_main_basket.setVisibility(View.GONE);
                                            ll_no_data.setVisibility(View.VISIBLE);
                                            tvClearCartLBL.setVisibility(View.GONE);
                                            MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            } else {
                                progressBarHoriZontal.setVisibility(View.INVISIBLE);
                                try {
                                    if (responseLogin.errorBody() != null) {
                                        // errorBody().string() consumes the body, so it can be
                                        // read only once. If reading or handling it throws, the
                                        // generic server-problem dialog is shown instead.
                                        GlobalMethods.errorResponseMsg(context, responseLogin.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure only hides the bar; no dialog is shown to the
                            // user.
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                        }

                        @Override
                        public void onComplete() {

                        }

                    });

        }
    }

    /**
     * Clears the whole cart on the server, then switches to the empty basket and resets the stored
     * restaurant.
     */
    public void callRemoveAllCartApi(String userType,String id,String backStatus,String orderId) {
        Log.e("userType","callRemoveItemCartApiuserType:"+userType);
        Log.e("id","callRemoveItemCartApiid:"+id);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callRemoveAllCartApi(userType, id,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> responseLogin) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            // This call checks progressBar for null before each dismiss. The
                            // dialog is dismissed on every exit path, so it may be dismissed more
                            // than once.
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        // The stored restaurant name and id are reset to empty
                                        // only once the server confirms the cart is cleared.
                                        Utility.setStringSharedPreference(context, "RESTAURANTNAME","");
                                        Utility.setStringSharedPreference(context, "RESTAURANTID","");
                                        ll_main_basket.setVisibility(View.GONE);
                                        MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                        MainActivity.llCartNavigate.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        tvClearCartLBL.setVisibility(View.GONE);
                                        // Only a clear that follows placing an order moves on to
                                        // the order screen with orderId. Other callers stay on the
                                        // empty basket.
                                        if (backStatus.equals("PlaceOrder")) {
                                            Log.d("OrderId=== >", orderId);
                                            navigateOrderScreen(orderId);
                                        }
                                    }
                                }

                            } else {
                                if (progressBar != null) {
                                    progressBar.getDialog().dismiss();
                                }
                                try {
                                    if (responseLogin.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseLogin.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();

                            }
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                        }

                        @Override
                        public void onComplete() {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                        }

                    });


        }
    }

    private void navigateOrderScreen(String orderId) {
        // pop back all previous fragments
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count does not shrink while this loop runs.
        // It queues one pop for each entry present at the start, which clears the whole stack.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        OrdersFrag homeFragment = new OrdersFrag();
        Bundle bundle = new Bundle();
        // The "" + prefix turns a null orderId into the text "null". OrdersFrag receives the id
        // under ORDERID, with TYPE set to MYBASKET.
        bundle.putString("ORDERID", "" + orderId);
        bundle.putString("TYPE", "MYBASKET");
        homeFragment.setArguments(bundle);
        Log.e("MYBASKET", "" + orderId);
        Log.e("MYBASKET", "MYBASKETEND");
        commanFragmentCallWithoutBackStack(homeFragment);
        TabSelectionMethod("order");
    }
    /**
     * When isLogin is true this opens SignInActivity, otherwise SignUpActivity. Both receive
     * whereFrom under WHEREFROM.
     */
    private void guestLoginClick(Boolean isLogin, String whereFrom) {
        if (isLogin) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            intent.putExtra("WHEREFROM", whereFrom);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SignUpActivity.class);
            intent.putExtra("WHEREFROM", whereFrom);
            startActivity(intent);
        }
    }

    /**
     * Requests the card list for userId and fills paymentList for rv_payment_methods.
     */
    private void callCartListApiResponse(String userId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callListCardApi(userId,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // progressBar must be non-null before the card, payment or tax calls
                            // run, since they show and dismiss it without a check.
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> responseLogin) {
                            progressBar.getDialog().dismiss();
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        if (responseLogin.body().getPayload() != null && responseLogin.body().getPayload().size() > 0) {
                                            Gson gson = new Gson();
                                            Log.d("paymentListadapter===>", gson.toJson(paymentList));
                                            for (int i = 0; i < responseLogin.body().getPayload().size(); i++) {
                                                paymentList.add(responseLogin.body().getPayload().get(i));
                                                // Indexing by i assumes paymentList was empty before
                                                // the loop, so that position i is the card just
                                                // added. Any entries already in the list would be
                                                // unchecked instead of the new ones.
                                                paymentList.get(i).setChecked(false);
                                            }
                                            // A blank entry is appended after the cards. With two
                                            // cards the list becomes card, card, blank, with size
                                            // 3.
                                            paymentList.add(new PayloadGetCardListResponse());
                                        }
                                        // The first entry is preselected so one method starts
                                        // checked. paymentList must hold at least one entry here,
                                        // even when the payload was null or empty.
                                        paymentList.get(0).setChecked(true);
                                        paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
                                        txtNoDataPaymentMethod.setVisibility(View.GONE);
                                        rv_payment_methods.setVisibility(View.VISIBLE);
                                        rv_payment_methods.setAdapter(paymentMethodsItemAdapter);
                                    }
                                    Gson gson = new Gson();
                                    Log.d("PaymentString==>", gson.toJson(paymentList));
                                }
                            } else if (responseLogin.code() == 406) {
                                // On 406 the first existing entry is checked before the blank
                                // entry is appended. paymentList must therefore already be
                                // non-empty when this branch runs.
                                paymentList.get(0).setChecked(true);
                                paymentList.add(new PayloadGetCardListResponse());
                                paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
                                rv_payment_methods.setAdapter(paymentMethodsItemAdapter);
                            } else {

                                try {
                                    if (responseLogin.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseLogin.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Records a payment of the given type and amount, then places the order with the resulting
     * transaction id.
     */
    private void callPayAmount(String type, String amount, String currency, String payment_transaction_id, String customerId, String cartId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callPaymentAmountApi(type, amount, currency, payment_transaction_id, customerId, cartId,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PayAmountApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<PayAmountApiResponse> responseLogin) {
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    // On this path the progress dialog is not dismissed, and
                                    // onComplete only logs. It stays up into callPlaceOrderApi.
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        // Stripe payments take the transaction id the server
                                        // returned. Every other type keeps the id the caller
                                        // passed in. The "" + prefix turns a null id into the text
                                        // "null".
                                        if (type.equals("stripe")) {
                                            placeOrderModel.setTransaction_id("" + responseLogin.body().getPayload().getTransactionId());
                                        } else {
                                            placeOrderModel.setTransaction_id("" + payment_transaction_id);
                                        }
                                        // gson must be set before this callback runs. The
                                        // serialized placeOrderModel carries the transaction id
                                        // set just above.
                                        String json = gson.toJson(placeOrderModel);
                                        Log.e("PlaceOrderJson", "PlaceOrderJson==>" + json);
                                        callPlaceOrderApi(json);
                                    }
                                }

                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (responseLogin.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseLogin.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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
                        }

                    });

        }
    }

    /**
     * Loads the tax list, recomputes basket charges and shows the taxes in rvTax.
     */
    private void callGetTaxApiResponseApi() {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callGetTaxApiResponseApi(Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<TaxApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<TaxApiResponse> responseLogin) {
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        // Each successful response replaces the tax list. An empty
                                        // or null payload leaves the list empty, without
                                        // recomputing charges or replacing the adapter.
                                        taxApiList = new ArrayList<>();
                                        if (responseLogin.body().getPayload() != null && responseLogin.body().getPayload().size() > 0) {
                                            taxApiList.addAll(responseLogin.body().getPayload());
                                            // Charges are recomputed after the new taxes are in
                                            // the list and before the adapter is rebuilt.
                                            setBasketCharges();
                                            taxAdapter = new TaxAdapter(taxApiList);
                                            rvTax.setAdapter(taxAdapter);
                                        }
                                    }
                                }

                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (responseLogin.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseLogin.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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
                        }

                    });

        }
    }

}
