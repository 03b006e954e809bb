package com.tallerex.customer.view.fragments;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveryTypeModel;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionList;
import com.tallerex.customer.bean.itemsapiresponse.ItemOption_ItemDetailApiResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Cart screen with address, payment, delivery mode selection and place-order action.
 */
public class MyBasketFrag extends Fragment implements GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private TextView txtUserAccountBalance;
    TextView txt_basket_charges, txt_delivery_fee, txt_delivery_charges_discount, txt_total;

    Context context;
    private String Status;
    String restaurant_id;
    List<PayloadGetCardListResponse> paymentList;
    private List<Payload_ShippingAddressApiResponse> addressList;
    Spinner spin;
    private ArrayList<DeliveryTypeModel> deliveryTypeList;
    private List<CartItem> basketItemList;
    private String languagecode;
    private String deviceID;

    Dialog dialog;
    Dialog dialogPromoCode;

    private LinearLayout llDeliveryCharge;
    private LinearLayout llCreditDiscount, llRestaurantDiscount;
    private TextView tvUserAccountCreditAmount;
    private TextView tvRestaurantDiscountPercentage, tvRestaurantDiscountCharges;
    private SwitchCompat tbAccountBalance;
    private boolean isIs_free_delivery;

    private String FromWhere = "";
    private long lastClickTime = 0L;

    Double creditBalance;
    Double creditBalancePlace;
    boolean isSelectedAddress;
    boolean isSelectedPayment;
    boolean isSelectedDeliveryType;
    Double chargeAmount;

    Double basketTotalCharges;
    Double taxTotalCharges;
    Double deliveryCharges;
    Double totalPayableAmount;
    private Double restaurtantMinimumCount;
    private Double delivery_charge_discount;
    private String restaurantDiscountType;
    private double restaurantDiscountAmount;
    private double restaurantDiscountValue;
    private int isSelectedAddressPosition;
    private int selected_payment;

    /**
     * Calculates basket item total, tax, delivery fee, user credit, and restaurant discount.
     */
    private void setBasketCharges() {
        // Recomputes every figure from basketItemList. The order matters: each later step reads
        // and overwrites totalPayableAmount.
        basketTotalCharges = 0.0;
        Double optionPriceTotalAmount = 0.0;

        new TypeToken<ArrayList<ItemOption_ItemDetailApiResponse>>() {
        }.getType();

        // An item with null options ends the whole calculation at that point. No total, tax or
        // discount label is updated.
        for (int i = 0; i < basketItemList.size(); i++) {
            if (basketItemList.get(i).getCartItemOptions() == null) {
                return;
            }

            int qty = basketItemList.get(i).getQty();

            // Each option group's prices are summed and multiplied by the item quantity. For
            // example, options 2.50 and 1.00 with qty 3 give 10.50.
            for (int j = 0; j < basketItemList.get(i).getCartItemOptions().size(); j++) {
                if (basketItemList.get(i).getCartItemOptions() == null) {
                    return;
                }

                for (int k = 0; k < ((ItemOptionItemDetail) basketItemList.get(i).getCartItemOptions().get(j)).getItemOptionList().size(); k++) {
                    optionPriceTotalAmount += ((ItemOptionList) ((ItemOptionItemDetail) basketItemList.get(i).getCartItemOptions().get(j)).getItemOptionList().get(k)).getPrice();
                }

                Double itemTotal = optionPriceTotalAmount * qty;
                basketTotalCharges = basketTotalCharges + itemTotal;
                // The sum is reset so the next option group starts from zero.
                optionPriceTotalAmount = 0.0;
            }
        }

        // The running payable total starts from the item total before any charge or discount is
        // applied.
        totalPayableAmount = basketTotalCharges;
        txt_basket_charges.setText(String.format(Locale.US, "%.2f", basketTotalCharges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


        setTaxCharge();
        manageCouponView();

        //real time delivery charge
        deliveryCharge();

        //real time restaurant Discount
        restaurantDiscount();

        //real time account Balance
        accountBalance();

        txt_total.setText(String.format(Locale.US, "%.2f", totalPayableAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        // The badge shows the number of cart lines, not the sum of quantities.
        MainActivity.txt_num_dishes.setText(basketItemList.size() + "");
    }

    /**
     * Adds the delivery fee, minus its percentage discount, to the running total. It must run
     * after tax and coupon and before the restaurant discount and credit, which reduce what this
     * step leaves.
     */
    private void deliveryCharge() {
        if (!isIs_free_delivery) {
            llDeliveryCharge.setVisibility(View.VISIBLE);
        } else {
            deliveryCharges = 0.0;
            txt_delivery_fee.setText("0.0"+" " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            llDeliveryCharge.setVisibility(View.VISIBLE);
        }

        txt_delivery_fee.setText(String.format(Locale.US, "%.2f", deliveryCharges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

        // The discount is a percentage of the fee. For example, a fee of 5.00 with
        // delivery_charge_discount 20 gives 1.00 off. Free delivery sets the fee to 0, so the
        // discount is 0 as well.
        chargeAmount = deliveryCharges *
                delivery_charge_discount / 100;
        txt_delivery_charges_discount.setText(chargeAmount + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        if (deliveryCharges < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount + deliveryCharges - chargeAmount;
        } else {
            totalPayableAmount = 0.0;
        }
        Log.e("taxTotalCharges", "setBasketCharges: basketTotalCharges" + basketTotalCharges);
        Log.e("taxTotalCharges", "setBasketCharges: taxTotalCharges" + taxTotalCharges);
    }

    /**
     * Applies wallet credit last, so credit only covers what is left after every other charge and
     * discount. The stored USERCREDIT is read again on each run, so recalculating does not
     * subtract credit twice.
     */
    private void accountBalance() {
        if (tbAccountBalance.isChecked()) {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                // If USERCREDIT is empty, creditBalance keeps whatever value it held before this
                // call.
                creditBalance = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));


            }
            // Credit applied is the smaller of credit and payable. For example, 30.00 credit
            // against 12.50 payable applies 12.50 and shows 17.50 remaining.
            if (creditBalance < totalPayableAmount) {
                creditBalancePlace = creditBalance;

            } else {
                creditBalancePlace = totalPayableAmount;
            }
            // From here creditBalance holds the remaining credit, not the stored total. The label
            // and the wallet check in onClick read this value.
            creditBalance = creditBalance - creditBalancePlace;
            llCreditDiscount.setVisibility(View.VISIBLE);


            tvUserAccountCreditAmount.setText("(" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + ")");

            txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", creditBalancePlace) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


        } else {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                creditBalance = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));
            }
            // With the switch off, no credit is applied, but the full stored balance is still
            // shown.
            creditBalancePlace = 0.0;
            llCreditDiscount.setVisibility(View.GONE);
            tvUserAccountCreditAmount.setText("(" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + ")");
            txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", creditBalancePlace) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        }
        // The running total never drops below zero after credit.
        if (creditBalancePlace < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - creditBalancePlace;
        } else {
            totalPayableAmount = 0.0;
        }
    }

    /**
     * The restaurant discount is based on the item total alone, not on tax or delivery, and is
     * capped at that item total.
     */
    private void restaurantDiscount() {
        if (restaurantDiscountValue == 0) {
            llRestaurantDiscount.setVisibility(View.GONE);
        } else {
            llRestaurantDiscount.setVisibility(View.VISIBLE);
            if (restaurantDiscountType.equals("percentage")) {
                // Percentage example: a basket of 40.00 at 15 gives 6.00 off. A value of 100 or
                // more takes off the whole basket.
                Double perAmount = (basketTotalCharges * Double.valueOf(restaurantDiscountValue)) / 100;
                if (perAmount < basketTotalCharges) {
                    restaurantDiscountAmount = perAmount;
                } else {
                    restaurantDiscountAmount = basketTotalCharges;
                }

                tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", restaurantDiscountValue) + " " + "%)");
                tvRestaurantDiscountCharges.setText("- " + String.format(Locale.US, "%.2f", restaurantDiscountAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


            } else {

                // A flat discount is an amount in currency, capped at the basket total.
                if (restaurantDiscountValue < basketTotalCharges) {
                    restaurantDiscountAmount = restaurantDiscountValue;
                } else {
                    restaurantDiscountAmount = basketTotalCharges;
                }
                tvRestaurantDiscountPercentage.setText("");
                tvRestaurantDiscountCharges.setText("- " + String.format(Locale.US, "%.2f", restaurantDiscountAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            }
        }

        // The running total is reduced by the discount and never goes below zero.
        if (restaurantDiscountAmount < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - restaurantDiscountAmount;
        } else {
            totalPayableAmount = 0.0;
        }

    }

    private void getUpdatedCartList() {
        basketItemList.clear();
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed here so they do not outlive the fragment's view.
        super.onDestroyView();
        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();
        if (dialogPromoCode != null)
            if (dialogPromoCode.isShowing())
                dialogPromoCode.dismiss();
        // The cart status is refreshed on leaving so the navigation header matches the server
        // cart. Logged-in users are identified by USERID, guests by deviceID.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(context, "USERID"));
        } else {
            callGetCartStatusApi("guest", deviceID + "");
        }
        MainActivity.bottomMenuVisible(false);
        GlobalMethods.hideKeyboard(getActivity());

    }

    private void callGetCartStatusApi(String userType, String userId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType, userId, languagecode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<GetStatusCartResponse> getListCartResponseResponse) {
                    // A 200 HTTP code is accepted only when the body's own status is also "200".
                    // Only then are the restaurant id and name cached.
                    if (getListCartResponseResponse.code() == 200) {
                        if (getListCartResponseResponse.body() != null) {
                            if (getListCartResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                Utility.setStringSharedPreference(context, "RESTAURANTID", getListCartResponseResponse.body().getPayload().getRestaurantId() + "");
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", getListCartResponseResponse.body().getPayload().getRestaurant_name() + "");
                                MainActivity.setNavigationView(getListCartResponseResponse.body().getPayload().getCurrancy(), getListCartResponseResponse.body().getPayload().getTotalItem(), getListCartResponseResponse.body().getPayload().getSubTotal());
                            }
                        }
                    } else if (getListCartResponseResponse.code() == 404 || getListCartResponseResponse.code() == 406) {
                        // 404 and 406 are treated as an empty cart and reset the header to zero
                        // items.
                        MainActivity.setNavigationView("", 0, 0.0);
                    } else {
                        // Any other code shows the server's error text. If reading that text
                        // fails, a generic server-problem dialog is shown.
                        try {
                            if (getListCartResponseResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, getListCartResponseResponse.errorBody().string(),
                                        "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                            "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            switch (v.getId()) {

                case R.id.img_homeasup:
                    if (FromWhere.equals("TAB")) {
                        ((MainActivity) getActivity()).openDrawer();
                    } else {
                        MainActivityContext.getMainActivity().onBackPressed();
                    }

                    break;
                case R.id.llApplyPromocode:

                    // With payment option 1 (wallet) selected, promo codes are refused.
                    if (selected_payment == 1) {
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_CREDIT_PROMO"),
                                "" + Utility.getLanguageString(context, "LBL_OK"));
                    } else {
                        dialogPromoCode(Utility.getStringSharedPreferences(context, "USERID"), basketTotalCharges);
                    }

                    break;
                case R.id.imgClose:
                case R.id.tvRemovePromocode:
                    // Both close and remove drop the coupon and recalculate from the basket total.
                    removeCouponCode(basketTotalCharges, 0d, "remove");
                    break;

                case R.id.cardViewRestaurantDetail:

                    commanFragmentCallWithBackStack(new RestaurantDetailFrag(restaurant_id + ""), "ExploreDetail");

                    break;
                case R.id.txtCheckOtherRestaurant:
                    FragmentManager manager1 = getActivity().getSupportFragmentManager();
                    // Pops once per back stack entry counted at the start, to return to the root
                    // before switching to the first tab.
                    for (int i = 0; i < manager1.getBackStackEntryCount(); i++) {
                        manager1.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(0).select();
                    TabSelectionMethod("explore");

                    break;

                case R.id.txt_place_order:
                    // Guests cannot order; they are sent to login with "FROMBASKET" so the flow
                    // can return here.
                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                        // An empty address list stops ordering before any other check.
                        if (addressList.size() > 0) {
                            // check for selected address
                            for (int i = 0; i < addressList.size(); i++) {
                                // The last address marked primary wins. This loop only sets the
                                // flag to true and never clears it.
                                if (addressList.get(i).getIsPrimary().equals("yes")) {
                                    isSelectedAddress = true;
                                    isSelectedAddressPosition = i;
                                }
                            }
                            // check for payment
                            if (paymentList != null) {
                                if (paymentList.size() > 0) {
                                    for (int i = 0; i < paymentList.size(); i++) {
                                        // Any checked payment method counts. These flags are set
                                        // here but not reset in this handler.
                                        if (paymentList.get(i).isChecked()) {
                                            isSelectedPayment = true;
                                        }
                                    }
                                }
                            }
                            // check for deliveryType
                            if (deliveryTypeList != null) {
                                if (deliveryTypeList.size() > 0) {
                                    for (int i = 0; i < deliveryTypeList.size(); i++) {
                                        if (deliveryTypeList.get(i).isClicked) {
                                            isSelectedDeliveryType = true;
                                        }
                                    }
                                }
                            }
                            // check phone number
                            if (TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERMOBILENO"))) {
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_UPDATE_MOBILE_NO_PROFILE_SECTION"),
                                        "" + Utility.getLanguageString(context, "LBL_OK"));
                            } else {
                                if (!isSelectedAddress) {
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_SELECT_DELIVERY_ADDRESS"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                } else if (!isSelectedPayment) {
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_SELECT_PAYMENT_METHOD"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));

                                } else if (!isSelectedDeliveryType) {
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_FIRST_SELECT_DELIVERY_TYPE"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));

                                } else if (spin.getSelectedItemPosition() == 0) {

                                    Toast.makeText(this.context, Utility.getLanguageString(context, "MSG_PLEASE_FIRST_SELECT_PICKUP_OR_DELIVERY_TIME"), Toast.LENGTH_SHORT).show();

                                } else {
                                    // The minimum is compared with the item total before tax,
                                    // delivery and discounts.
                                    if (basketTotalCharges < restaurtantMinimumCount)
                                        GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE") + " " + Utility.getStringSharedPreferences(context, "currency_id") + String.format(Locale.US, "%.2f", restaurtantMinimumCount) + ". " + Utility.getLanguageString(context, "LBL_PLEASE_ADD_MORE_ITEM"),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
                                    else {


                                        // The wallet check compares the final payable amount with
                                        // creditBalance as last set by accountBalance().
                                        if (selected_payment == 1 && totalPayableAmount > creditBalance) {
                                            Log.d("ContentValues", "onClick: Wallet selected");
                                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_YOU_DO_NOT_ENOUGH_WALLET_BALANCE"),
                                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                                        } else {
                                            placeOrderJson();
                                        }
                                    }
                                }
                            }
                        } else {
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_ADD_DELIVERY_ADDRESS"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                    } else {
                        guestLoginClick(true, "FROMBASKET");
                    }


                    break;
                case R.id.txt_add_new_address:
                    Status = "add";
                    // Every field is set to an empty string so AddressSaveFragment receives a
                    // blank model in "add" mode rather than null fields.
                    Payload_ShippingAddressApiResponse addressApiResponse = new Payload_ShippingAddressApiResponse();
                    addressApiResponse.setAddress("");
                    addressApiResponse.setAddressId("");
                    addressApiResponse.setAptName("");
                    addressApiResponse.setCity("");
                    addressApiResponse.setFloor("");
                    addressApiResponse.setLandmark("");
                    addressApiResponse.setType("");
                    addressApiResponse.setTitle("");
                    addressApiResponse.setLatitude("");
                    addressApiResponse.setLongitude("");
                    addressApiResponse.setIsPrimary("");
                    addressApiResponse.setClicked(false);
                    Gson gson = new Gson();
                    String json = gson.toJson(addressApiResponse);
                    Fragment frag1 = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "add");
                    bundle.putString("SHIPPINGMODEL", json);
                    frag1.setArguments(bundle);
                    commanFragmentCallWithBackStack(frag1);
                    break;
                case R.id.txt_add_new_payment:

                    Fragment frag = new AddPaymentFrag();
                    commanFragmentCallWithBackStack(frag);

                    break;
            }
        }
        // The timestamp is updated after every click, even an ignored one. Rapid repeated taps
        // therefore keep extending the blocked window.
        lastClickTime = SystemClock.elapsedRealtime();

    }

}
