package com.tallerex.customer.view.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.AddFundPaymentTypeListResponse;
import com.tallerex.customer.bean.PayloadFilterZoneApiResponse;
import com.tallerex.customer.bean.applycouponapiresponse.PayloadApplyCouponApiResponse;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.bean.getcreditbalanceapiresponse.GetCreditBalanceResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.bean.listcartapiresponse.ListCartApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.PaymentsUtil;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Basket screen. It lists the cart items, the delivery zone, addresses, payment methods and a
 * coupon, and works out the payable total.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener,
        DatePickerDialog.OnDateSetListener {
    View view;
    RecyclerView rv_basketlist, rv_address, rv_payment_methods;
    LinearLayout ll_no_data, ll_main_basket;
    public static TextView tvClearCartLBL;
    TextView txt_place_order, txtNoDataAddress, txt_add_new_address, txtNoDataPaymentMethod, txt_add_new_payment;
    BasketListItemAdapter basketListItemAdapter;
    PaymentMethodsItemAdapter paymentMethodsItemAdapter;
    Context context;
    private List<CartItem> basketItemList;
    private String userid;
    private String languagecode;
    private CustomProgressBar progressBar;
    String restaurant_id;
    Spinner spinZone;
    /**
     * These values are boxed and stay null until assigned. The arithmetic in manageCouponView
     * throws if any of them is still null when it runs.
     */
    Double basketTotalCharges, couponAmount, couponValue;
    String couponType, couponId;
    Double totalPayableAmount;
    List<PayloadFilterZoneApiResponse> zoneList;
    String zone_name;

    private LinearLayout llpromocodecharge, llApplyPromocode, llAvailablePromoCode;
    private TextView txtpromocodechargelbl, txtpromocodepercentage, txtpromocodecharge, tvAvailablePromocode;
    private Double add;
    private PayloadApplyCouponApiResponse payloadApplyCouponApiResponse;

    //    Online Payment Code Start
    private PaymentsClient mPaymentsClient;
    /**
     * isOnline and isCash are set only by matching payment type titles in callPaymentList.
     * googlePlayVisible is passed to the payment adapter to control the Google Pay row.
     */
    private Boolean isOnline, isCash;
    private Boolean googlePlayVisible;
//    Online Payment Code End

    List<PayloadGetCardListResponse> paymentList;
    /**
     * Set to "list" before the saved addresses are requested.
     */
    private String request_type;

    /**
     * pos in the listener indexes zoneList, not the list passed in. The caller must pass zoneList
     * itself, or a list in the same order, or the wrong zone or an out-of-range index follows.
     */
    private void zoneAdapter(List<PayloadFilterZoneApiResponse> list) {
        ArrayAdapter<PayloadFilterZoneApiResponse> adapter = new ArrayAdapter<PayloadFilterZoneApiResponse>(getActivity(),
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinZone.setAdapter(adapter);
        // The second argument turns off the selection animation when jumping to the first zone.
        spinZone.setSelection(0, false);
        spinZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // selection is resolved against the fragment's zone list
                zone_name = zoneList.get(pos).getZone_name();
                Log.d("zonename===", zoneList.get(pos).getZone_name());
                // Each zone change restarts both the tax and the restaurant detail requests.
                // zone_name is updated before they start.
                callGetTaxApiResponseApi();
                callRestaurantDetailApi(restaurant_id, languagecode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Confirming the dialog asks the server to empty the whole cart for the stored USERID.
     * Cancelling only closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("" + Utility.getLanguageString(context, "LBL_ALERT"));
        builder.setMessage("" + Utility.getLanguageString(context, "LBL_REMOVE_ALL_CART_MSG"));
        builder.setPositiveButton("" + Utility.getLanguageString(context, "LBL_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
            }
        });
        builder.setNegativeButton("" + Utility.getLanguageString(context, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /* Get List Payment type from the server API */
    public void callPaymentList(String languagecode, String restaurantId) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService request = NetworkManager.createRetrofit().create(ApiService.class);
            request.callPaymentTypeList(restaurantId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddFundPaymentTypeListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<AddFundPaymentTypeListResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // Resets the payment rows to the single base entry before the
                                    // cart list request runs again.
                                    paymentList.clear();
                                    paymentList.add(new PayloadGetCardListResponse());
                                    callCartListApiResponse(Utility.getStringSharedPreferences(context, "USERID"));

                                    paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
                                    // Titles are matched exactly and case-sensitively against the
                                    // English name. This loop only ever sets the flags to true and
                                    // never clears them.
                                    for (int i = 0; i < response.body().getPayload().size(); i++) {
                                        if (response.body().getPayload().get(i).getTitleEn().equals("Online")) {
                                            isOnline = true;
                                        }
                                        if (response.body().getPayload().get(i).getTitleEn().equals("Cash")) {
                                            isCash = true;
                                        }
                                    }
                                    paymentMethodsItemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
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
                    });
        }
    }

    /* GetCreditBalance API */
    private void callGetCreditBalanceApi(String userid) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callGetCreditBalanceApi(userid, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCreditBalanceResponse>>() {
                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<GetCreditBalanceResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(context, "USERCREDIT", "" + response.body().getPayload().getCredit());
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }
                    });
        }
    }

    //    Google Pay Code Start
    private void possiblyShowGooglePayButton() {
        // Returns without changing anything when the readiness request cannot be built or parsed.
        // Google Pay then stays at its current visibility.
        final Optional<JSONObject> isReadyToPayJson = PaymentsUtil.getIsReadyToPayRequest();
        if (!isReadyToPayJson.isPresent()) {
            return;
        }
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.get().toString());
        if (request == null) {
            return;
        }

        // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
        // OnCompleteListener to be triggered when the result of the call is known.
        Task<Boolean> task = mPaymentsClient.isReadyToPay(request);
        // The listener is tied to the activity, so it is dropped if the activity stops before the
        // result arrives.
        task.addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // A failed readiness check leaves the payment rows and googlePlayVisible
                // untouched.
                if (task.isSuccessful()) {
                    googlePlayVisible = task.getResult();
                    paymentList.clear();
                    // The payment rows are rebuilt from the base entry. A second entry is added
                    // only when Google Pay is available, so a list of two means the Google Pay row
                    // is shown.
                    paymentList.add(new PayloadGetCardListResponse());
                    if (task.getResult()) {
                        paymentList.add(new PayloadGetCardListResponse());
                    } else {
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "LBL_GOOGLE_PAY_NOT_SUPPORTED"), Toast.LENGTH_SHORT).show();
                    }
                    callCartListApiResponse(Utility.getStringSharedPreferences(context, "USERID"));
                }
            }
        });
    }
//    Google Pay Code End

    private void callCartItemListApi(final String languagecode_value, final String languagecode_id, final String languagecode_name) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            ApiService request = NetworkManager.createRetrofit().create(ApiService.class);
            request.callListCartItemApi(languagecode_value, languagecode_id, languagecode_name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ListCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<ListCartApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // Success needs both HTTP 200 and a body status of "200". Any
                                // other body status with HTTP 200 changes nothing and shows no
                                // message.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // Cleared before refilling, so repeated loads do not stack old
                                    // items.
                                    basketItemList.clear();
                                    basketItemList.addAll(response.body().getPayload().getCartItems());

                                    if (basketItemList.size() > 0) {
                                        // The restaurant is taken from the first cart item only,
                                        // and the same id is stored in restaurant_id below for the
                                        // tax and detail calls.
                                        callPaymentList(languagecode_name, basketItemList.get(0).getRestaurant_id());
                                        tvClearCartLBL.setVisibility(View.VISIBLE);
                                        txt_place_order.setVisibility(View.VISIBLE);
                                        restaurant_id = basketItemList.get(0).getRestaurant_id();
                                        ll_main_basket.setVisibility(View.VISIBLE);
                                        ll_no_data.setVisibility(View.GONE);

                                        // The adapter is given the same list object that was just
                                        // refilled, so later changes to basketItemList show up in
                                        // it.
                                        basketListItemAdapter = new BasketListItemAdapter(context, basketItemList);
                                        rv_basketlist.setAdapter(basketListItemAdapter);

                                        setBasketCharges();

                                        // A logged-in user starts with a single payment row and a
                                        // hidden Google Pay option, then gets the saved addresses.
                                        // A guest sees only the empty address and payment
                                        // messages.
                                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                            googlePlayVisible = false;
                                            paymentList.clear();
                                            paymentList.add(new PayloadGetCardListResponse());
                                            callCartListApiResponse(Utility.getStringSharedPreferences(context, "USERID"));

                                            request_type = "list";
                                            txt_add_new_address.setVisibility(View.VISIBLE);
                                            txt_add_new_payment.setVisibility(View.VISIBLE);
                                            shippingListApiCall(userid, request_type);
                                        } else {
                                            rv_address.setVisibility(View.GONE);
                                            txtNoDataAddress.setVisibility(View.VISIBLE);
                                            rv_payment_methods.setVisibility(View.GONE);
                                            txtNoDataPaymentMethod.setVisibility(View.VISIBLE);
                                            txt_add_new_address.setVisibility(View.GONE);
                                            txt_add_new_payment.setVisibility(View.GONE);
                                        }
                                        // This always hides the add-payment button after both
                                        // branches, overriding the VISIBLE set in the logged-in
                                        // branch.
                                        txt_add_new_payment.setVisibility(View.GONE);
                                        callGetTaxApiResponseApi();
                                        callRestaurantDetailApi(restaurant_id, languagecode_name);
                                    } else {
                                        tvClearCartLBL.setVisibility(View.GONE);
                                        ll_main_basket.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                    }
                                    // The cart shortcut in MainActivity is hidden on every
                                    // successful response, whether or not the cart is empty.
                                    MainActivity.llCartNavigate.setVisibility(View.GONE);
                                }
                            } else {
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Applies the saved coupon to the basket and then takes the discount off totalPayableAmount.
     * basketTotalCharges and totalPayableAmount must already be set, because both are unboxed
     * here. couponAmount must also be set before the final step, including when the coupon is
     * removed.
     */
    private void manageCouponView() {

        // When no COUPONAPPLIED value is stored, the method returns before the final subtraction,
        // so totalPayableAmount is left unchanged.
        if (Utility.getStringSharedPreferences(context, "COUPONAPPLIED") == null)
            return;

        if (Utility.getStringSharedPreferences(context, "COUPONAPPLIED").equals("true")) {
            Gson gson = new Gson();
            payloadApplyCouponApiResponse = gson.fromJson(Utility.getStringSharedPreferences(context,
                    "COUPONPAYLOAD"), PayloadApplyCouponApiResponse.class);

            // A minimum of 0 means there is no minimum. Otherwise a basket at or below the minimum
            // loses the coupon. For example, a basket of 100 with a minimum of 100 is removed, not
            // kept.
            if (basketTotalCharges <= payloadApplyCouponApiResponse.getMinimum_amount_value()
                    && payloadApplyCouponApiResponse.getMinimum_amount_value() != 0) {
                removeCouponCode(basketTotalCharges, payloadApplyCouponApiResponse.getMinimum_amount_value(), "basket");
            } else {
                //Make layout visible
                llApplyPromocode.setVisibility(View.GONE);
                llAvailablePromoCode.setVisibility(View.VISIBLE);
                llpromocodecharge.setVisibility(View.VISIBLE);

                tvAvailablePromocode.setText(payloadApplyCouponApiResponse.getCouponCode() + " - " +
                        Utility.getLanguageString(context, "LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY"));

                couponValue = payloadApplyCouponApiResponse.getValue();
                couponType = payloadApplyCouponApiResponse.getDiscountType();
                couponId = payloadApplyCouponApiResponse.getCouponId();
                txtpromocodechargelbl.setText(Utility.getLanguageString(context, "LBL_PROMO") + " [" + payloadApplyCouponApiResponse.getCouponCode() + "]");

                if (payloadApplyCouponApiResponse.getDiscountType().equals("percentage")) {
                    // Turns the coupon value into a percentage of the basket. For example, a
                    // basket of 200 with a value of 10 gives 20.
                    Double couponPercentage = ((basketTotalCharges *
                            Double.valueOf(payloadApplyCouponApiResponse.getValue())) / 100);

                    // A maximum of 0 means there is no cap. For example, with a basket of 200, a
                    // value of 10 and a maximum of 15, the discount becomes 15, not 20.
                    if (couponPercentage >= payloadApplyCouponApiResponse.getMaximum_discount_value() &&
                            payloadApplyCouponApiResponse.getMaximum_discount_value() != 0) {
                        couponAmount = payloadApplyCouponApiResponse.getMaximum_discount_value();
                    } else if (couponPercentage < basketTotalCharges) {
                        couponAmount = couponPercentage;
                    } else {
                        couponAmount = basketTotalCharges;
                    }
                    txtpromocodepercentage.setText("");
                    txtpromocodecharge.setText("-" + String.format(Locale.US, "%.2f", couponAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                    Log.e("couponAmount", "manageCouponView:couponPercentage==> " + couponAmount);
                } else {
                    Double couponAmountTemp = payloadApplyCouponApiResponse.getValue();
                    // A fixed-amount coupon is also limited to the basket total. A value of 50 on
                    // a basket of 30 gives 30.
                    if (couponAmountTemp < basketTotalCharges) {
                        couponAmount = couponAmountTemp;
                    } else {
                        couponAmount = basketTotalCharges;
                    }
                    txtpromocodepercentage.setText("");
                    txtpromocodecharge.setText("-" + String.format(Locale.US, "%.2f", couponAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                    Log.e("couponAmount", "manageCouponView:couponAmount==> " + couponAmount);
                }
            }
        } else {
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true"))
                llApplyPromocode.setVisibility(View.VISIBLE);

            llAvailablePromoCode.setVisibility(View.GONE);
            llpromocodecharge.setVisibility(View.GONE);
            // Resetting these to zero or empty means the subtraction below leaves the total
            // unchanged when no coupon is applied.
            couponAmount = 0.0;
            couponValue = 0.0;
            couponType = "";
            couponId = "";
        }

        // Keeps the payable amount from going negative. With 30 payable and a 50 coupon, it
        // becomes 0. An exactly equal coupon also gives 0.
        if (couponAmount < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - couponAmount;
        } else {
            totalPayableAmount = 0.0;
        }
    }
}
