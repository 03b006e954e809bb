package com.tallerex.customer.view.fragments;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.GetTimeSlotResponse;
import com.tallerex.customer.bean.PLACEORDERMODEL.OrderDetail_PlaceOrderModel;
import com.tallerex.customer.bean.PLACEORDERMODEL.PlaceOrderModel;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.itemsapiresponse.ItemOption_ItemDetailApiResponse;
import com.tallerex.customer.bean.placeorderapiresponse.PlaceOrderApiReponse;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.PaymentsUtil;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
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
import java.util.Optional;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Basket screen. It turns the fields filled in elsewhere in this fragment into a PlaceOrderModel
 * and submits it, paying by cash, wallet credit or a saved card. It also redraws the bottom tab
 * highlight.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {

    public static TextView tvClearCartLBL;

    private String userid;
    private String languagecode;
    String restaurant_id;
    Context context;
    private CustomProgressBar progressBar;

    LinearLayout ll_no_data;
    LinearLayout ll_main_basket;

    private List<Payload_ShippingAddressApiResponse> addressList;
    private List<PayloadTaxApiResponse> taxApiList;
    private List<OrderDetail_PlaceOrderModel> placebasketItemList;
    PlaceOrderModel placeOrderModel;

    Double basketTotalCharges;
    Double taxTotalCharges;
    Double deliveryCharges;
    Double couponAmount;
    String couponType;
    Double couponValue;
    String couponId;
    Double totalPayableAmount;
    String zone_name;

    private EditText edtFoodAllergies;
    private EditText edtSpecialInstruction;

    private String restaurantDiscountType;
    private double restaurantDiscountAmount;
    private double restaurantDiscountValue;

    private int isSelectedAddressPosition;

    List<PayloadGetCardListResponse> paymentList;

    private PaymentsClient mPaymentsClient;
    private String countryCode;
    private String currancyCode;

    int selectedPaymentPosition;
    String orderType;
    String strDate;
    GetTimeSlotResponse.Payload getTimePayload;

    /**
     * Builds the order from the current field values. Before calling, addressList must hold an
     * entry at isSelectedAddressPosition, even for pickup orders, because its coordinates are
     * always read. orderType and getTimePayload must be non-null, and every Double amount must be
     * set. A null amount is formatted as the text "null", and Double.valueOf then throws
     * NumberFormatException.
     */
    public void placeOrderJson() {
        new TypeToken<ArrayList<ItemOption_ItemDetailApiResponse>>() {}.getType();

        placeOrderModel = new PlaceOrderModel();

        placebasketItemList = new ArrayList<>();
        placeOrderModel.setTaxList(taxApiList);

        placeOrderModel.setConsumerId(userid);
        placeOrderModel.setRestaurantId(restaurant_id);
        Log.e("latitude", "latitude==" + addressList.get(isSelectedAddressPosition).getLatitude());
        Log.e("longitude", "longitude" + addressList.get(isSelectedAddressPosition).getLongitude());

        // The address stores latitude and longitude as text, so they are parsed here. Text that is
        // not a number throws NumberFormatException.
        placeOrderModel.setDeliverToLatitude(Double.valueOf(addressList.get(isSelectedAddressPosition).getLatitude()));
        placeOrderModel.setDeliverToLongitude(Double.valueOf(addressList.get(isSelectedAddressPosition).getLongitude()));
        // Each amount is rounded to two decimals through text, e.g. 7.456 becomes "7.46" and then
        // 7.46. Locale.US keeps the decimal point a dot, so Double.valueOf can read the text back
        // under any device locale.
        placeOrderModel.setRestaurantDiscount(Double.valueOf(String.format(Locale.US, "%.2f", restaurantDiscountAmount)));
        placeOrderModel.setDiscountValue(Double.valueOf(String.format(Locale.US, "%.2f", restaurantDiscountValue)));
        placeOrderModel.setDiscountType(restaurantDiscountType);
        placeOrderModel.setTotal_tax_amount(Double.valueOf(String.format(Locale.US, "%.2f", taxTotalCharges)));
        placeOrderModel.setSelected_zone(zone_name);
        placeOrderModel.setFood_allergies_note("" + edtFoodAllergies.getText().toString());
        placeOrderModel.setSpecial_instruction("" + edtSpecialInstruction.getText().toString());
        placeOrderModel.setCoupon_discount(Double.valueOf(String.format(Locale.US, "%.2f", couponAmount)));
        // String concatenation turns a null couponId or couponType into the text "null", not an
        // empty string.
        placeOrderModel.setCouponId("" + couponId);
        placeOrderModel.setCoupon_value(Double.valueOf(String.format(Locale.US, "%.2f", couponValue)));
        placeOrderModel.setCoupon_type("" + couponType);
        placeOrderModel.setNetAmount(Double.valueOf(String.format(Locale.US, "%.2f", totalPayableAmount)));
        placeOrderModel.setDeliveryFee(Double.valueOf(String.format(Locale.US, "%.2f", deliveryCharges)));
        placeOrderModel.setLanguagecode(languagecode);
        // The gross amount is sent as text built from the rounded Double, so 20 becomes "20.00",
        // then 20.0, then "20.0" rather than "20.00".
        placeOrderModel.setGrossAmount("" + Double.valueOf(String.format(Locale.US, "%.2f", basketTotalCharges)));

        // If several entries are checked, the last one wins. If none is checked,
        // selectedPaymentPosition keeps its previous value, which is 0 (cash) before anything sets
        // it.
        if (paymentList.size() > 0 && paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                if (paymentList.get(i).isChecked()) {
                    selectedPaymentPosition = i;
                }
            }
        }
        System.out.println("===selectedPaymentPosition :- " + selectedPaymentPosition);

        // Only the exact lowercase "pickup" takes this branch; any other orderType is sent as a
        // delivery with the selected address.
        if (orderType.equals("pickup")) {
            placeOrderModel.setDeliverTo("");
            placeOrderModel.setmAddressType("");
            placeOrderModel.setFloor("");
            placeOrderModel.setmAddressTitle("");
            placeOrderModel.setmLandmark("");
            placeOrderModel.setOrder_type(orderType);
            // The date carries a fixed midnight time. The chosen time window travels separately in
            // the slot object.
            placeOrderModel.setPickup_at(strDate + " 00:00:00");
            PlaceOrderModel.PickUpSlot pickUpSlot = new PlaceOrderModel.PickUpSlot();
            pickUpSlot.slot = getTimePayload.slot;
            pickUpSlot.start_date_time = getTimePayload.start_date_time;
            pickUpSlot.start_time_24hr = getTimePayload.start_time_24hr;
            pickUpSlot.end_date_time = getTimePayload.end_date_time;
            pickUpSlot.end_time_24hr = getTimePayload.end_time_24hr;
            placeOrderModel.setPickup_slot(getTimePayload);
        } else {
            placeOrderModel.setDeliverTo("" + addressList.get(isSelectedAddressPosition).getAddress());
            placeOrderModel.setmAddressType("" + addressList.get(isSelectedAddressPosition).getType());
            placeOrderModel.setFloor("" + addressList.get(isSelectedAddressPosition).getFloor());
            placeOrderModel.setmAddressTitle("" + addressList.get(isSelectedAddressPosition).getTitle());
            placeOrderModel.setmLandmark("" + addressList.get(isSelectedAddressPosition).getLandmark());
            placeOrderModel.setOrder_type(orderType);
            placeOrderModel.setDeliver_at(strDate + " 00:00:00");
            PlaceOrderModel.PickUpSlot pickUpSlot = new PlaceOrderModel.PickUpSlot();
            pickUpSlot.slot = getTimePayload.slot;
            pickUpSlot.start_date_time = getTimePayload.start_date_time;
            pickUpSlot.start_time_24hr = getTimePayload.start_time_24hr;
            pickUpSlot.end_date_time = getTimePayload.end_date_time;
            pickUpSlot.end_time_24hr = getTimePayload.end_time_24hr;
            placeOrderModel.setDeliver_slot(getTimePayload);
        }

        // position 0 is cash, 1 is wallet, the rest are saved cards
        if (selectedPaymentPosition == 0) {
            placeOrderModel.setCredit_deduct_amount(Double.valueOf(String.format(Locale.US, "%.2f", 0.0)));
            placeOrderModel.setPaymentWith("cash");
            placeOrderModel.setTransaction_id("");
            Log.e("ContentValues", "placeOrderJsonpayment: cash");
            String jsonObjectString = new Gson().toJson(placeOrderModel);
            Log.e("PlaceOrderJson", "PlaceOrderJson==>" + jsonObjectString);
            callPlaceOrderApi(jsonObjectString);
        } else if (selectedPaymentPosition == 1) {
            // Wallet payment deducts the whole payable amount from credit. Cash deducts nothing.
            placeOrderModel.setCredit_deduct_amount(Double.valueOf(String.format(Locale.US, "%.2f", totalPayableAmount)));
            placeOrderModel.setPaymentWith("wallet");
            placeOrderModel.setTransaction_id("");
            Log.e("ContentValues", "placeOrderJsonpayment: wallet");
            String jsonObjectString = new Gson().toJson(placeOrderModel);
            Log.e("PlaceOrderJson", "PlaceOrderJson==>" + jsonObjectString);
            callPlaceOrderApi(jsonObjectString);
        } else {
            // A saved card does not place the order here. It hands the rounded amount, the stored
            // user id and the card's id and customer to callPayAmount.
            String payAmount = String.format(Locale.US, "%.2f", totalPayableAmount);
            callPayAmount("stripe", payAmount, Utility.getStringSharedPreferences(context, "USERID"), "", paymentList.get(selectedPaymentPosition).getId(), paymentList.get(selectedPaymentPosition).getCustomer());
        }
    }


    /**
     * Starts a Google Pay sheet for the given amount. If PaymentsUtil cannot build a request, it
     * returns without any message. AutoResolveHelper delivers the result to the hosting activity
     * under request code 991, so that code must match the activity's result handling.
     */
    private void requestPayment(Double payAmount) {
        Log.e("ContentValues", "requestPayment: payment price" + payAmount);
        Optional<JSONObject> paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest("" + payAmount, countryCode, currancyCode);
        if (!paymentDataRequestJson.isPresent()) {
            return;
        }

        PaymentDataRequest request = PaymentDataRequest.fromJson(paymentDataRequestJson.get().toString());
        if (request != null) {
            AutoResolveHelper.resolveTask(mPaymentsClient.loadPaymentData(request), getActivity(), 991);
        }
    }

    /**
     * Sends the order JSON. Without a connection, only a dialog is shown and no request is made.
     */
    private void callPlaceOrderApi(final String jsonObjectString) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            NetworkManager.createRetrofit().create(ApiService.class).callPlaceOrderApi(jsonObjectString, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PlaceOrderApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog opens when the subscription starts. Each path
                            // that ends the attempt must dismiss it.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<PlaceOrderApiReponse> placeOrderApiReponseResponse) {
                            PlaceOrderApiReponse orderApiReponse;
                            orderApiReponse = null;
                            if (placeOrderApiReponseResponse.code() == 200) {
                                if (placeOrderApiReponseResponse.body() != null) {
                                    orderApiReponse = placeOrderApiReponseResponse.body();
                                    // The body carries its own status. A transport 200 counts as
                                    // success only when this field is also "200".
                                    if (orderApiReponse.getStatus().equalsIgnoreCase("200")) {
                                        // The coupon is cleared and the returned credit stored
                                        // before the basket is emptied, so the next basket starts
                                        // with no coupon and the new balance.
                                        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
                                        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
                                        Utility.setStringSharedPreference(context, "USERCREDIT", "" + orderApiReponse.getPayload().getCredit());
                                        ll_main_basket.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        tvClearCartLBL.setVisibility(View.GONE);
                                        // The cart is emptied on the server only after the order
                                        // is accepted. The new order id goes along with this
                                        // request.
                                        callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "PlaceOrder","" + orderApiReponse.getPayload().getOrderId());
                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    // The server's error text is shown as-is. If reading it fails,
                                    // a generic server message is shown instead.
                                    if (placeOrderApiReponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, "" + placeOrderApiReponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // Network failures are only logged after the dialog is dismissed. The
                            // user sees no message.
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Highlights the bottom tab named by tabName, matched case-insensitively against "explore",
     * "basket", "order" and "Account". It expects MainActivity.tab_main to have at least four
     * tabs, each with a custom view holding txt_tab and img_tab. Otherwise the lookups throw
     * NullPointerException.
     */
    public void TabSelectionMethod(String tabName){
        View view1 = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView titleone = (TextView) view1.findViewById(R.id.txt_tab);
        ImageView iconone = (ImageView) view1.findViewById(R.id.img_tab);
        View view2 = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView titletwo = (TextView) view2.findViewById(R.id.txt_tab);
        ImageView icontwo = (ImageView) view2.findViewById(R.id.img_tab);
        View view3 = MainActivity.tab_main.getTabAt(2).getCustomView();
        TextView titlethree = (TextView) view3.findViewById(R.id.txt_tab);
        ImageView iconthree = (ImageView) view3.findViewById(R.id.img_tab);
        View view4 = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView titlefour = (TextView) view4.findViewById(R.id.txt_tab);
        ImageView iconfour = (ImageView) view4.findViewById(R.id.img_tab);

        // All four tabs are reset first so the previously active tab loses its colour, icon and
        // tint. An unknown tabName leaves every tab in this plain state.
        titleone.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        titletwo.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        titlethree.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        titlefour.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        iconone.setImageResource(R.drawable.ic_tab_home);
        icontwo.setImageResource(R.drawable.ic_tab_basket);
        iconthree.setImageResource(R.drawable.ic_tab_order);
        iconfour.setImageResource(R.drawable.ic_tab_account);

        // Clears any tint left by an earlier highlight. Otherwise the plain icon would still show
        // the active colour.
        iconone.setColorFilter(null);
        icontwo.setColorFilter(null);
        iconthree.setColorFilter(null);
        iconfour.setColorFilter(null);

        if (tabName.equalsIgnoreCase("explore")){
            // Only the explore title uses colorPrimary. The other active titles use
            // colorRedOrange, while every active icon is tinted colorPrimary.
            titleone.setTextColor(getResources().getColor(R.color.colorPrimary));
            iconone.setImageResource(R.drawable.ic_tab_home_active);
            iconone.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }else if (tabName.equalsIgnoreCase("basket")){
            titletwo.setTextColor(getResources().getColor(R.color.colorRedOrange));
            icontwo.setImageResource(R.drawable.ic_tab_basket_active);
            icontwo.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }else if (tabName.equalsIgnoreCase("order")){
            titlethree.setTextColor(getResources().getColor(R.color.colorRedOrange));
            iconthree.setImageResource(R.drawable.ic_tab_order_active);
            iconthree.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }else if (tabName.equalsIgnoreCase("Account")){
            titlefour.setTextColor(getResources().getColor(R.color.colorRedOrange));
            iconfour.setImageResource(R.drawable.ic_tab_account_active);
            iconfour.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }
}
