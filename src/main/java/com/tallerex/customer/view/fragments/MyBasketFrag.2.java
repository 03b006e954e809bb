package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveryTypeModel;
import com.tallerex.customer.bean.FilterZoneApiResponse;
import com.tallerex.customer.bean.PayloadFilterZoneApiResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.PaymentsUtil;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.PaymentsClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Basket screen fragment. It shows the cart, charges, credit, promo code and zone selection, and
 * it handles their clicks through onClick.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {


    /**
     * Static, so it holds the label from the most recently created instance. It is reassigned
     * every time initView runs.
     */
    public static TextView tvClearCartLBL;
    View view;
    TextView txt_place_order, txt_orders_title, txt_total_amount, txt_total, txt_total_title, txt_delivery_fee,
            txt_delivery_charges_discount, txt_delivery_fee_title, txt_delivery_charge_discount_title,
            txt_basket_charges_title, txt_delivery_address, txt_delivery_type, txt_pickup_and_delivery_type,
            txt_payment_method, txt_basket_charges, txt_add_payment, txt_add_address, txt_add_delivery_address,
            txt_add_new_payment, txt_add_new_address, txt_min_order_desc, txtNoDataAddress, txtNoDataPaymentMethod;
    LinearLayout ll_place_your_order, ll_main_basket, llSelectTime, ll_no_data;
    RecyclerView rv_basketlist, rv_payment_methods, rv_address, rv_delivery_type, rvTax;
    BasketListItemAdapter basketListItemAdapter;
    DeliveryTypeItemAdapter deliveryTypeItemAdapter;
    ImageView imgClose;
    private ImageView imgRestaurantIconDetail, imgArrowPromocode, imgRestaurantIconLogo;
    RelativeLayout rl_payment, rl_address;
    ImageView img_homeasup;
    String today_date;
    private ArrayList<DeliveryTypeModel> deliveryTypeList;
    private TextView txt_no_data_lbl, txtpromocodepercentage;
    private TextView txtpromocodechargelbl, txtpromocodecharge, tvApplyPromocode,
            tvAvailablePromocode, tvRemovePromocode, tvRestaurantDiscountlbl, tvRestaurantDiscountPercentage,
            tvRestaurantDiscountCharges, txtCheckOtherRestaurant, tvUserAccountCredit, tvUserAccountCreditAmount,
            tvByCompletingOrderLBL, tvAgreeDemandLBL, tvForAssitanceLBL, tvTermsConditionLBL, tvRestaurantNameLBL;

    /**
     * Only the exact value "TAB" gives the menu icon and a visible bottom menu. Any other value,
     * including the default empty string, gives the back arrow and hides the menu.
     */
    private String FromWhere = "";

    private List<CartItem> basketItemList;
    private String userid;
    private String languagecode;
    private Double add;
    private String deviceID;
    private SwitchCompat tbAccountBalance;
    private TextView txtUserAccountBalance;
    private TextView txtUserAccountBalanceLBL;
    private PaymentsClient mPaymentsClient;

    Double creditBalance;
    Double creditBalancePlace;
    private EditText edtFoodAllergies, edtSpecialInstruction;
    private LinearLayout llpromocodecharge, llApplyPromocode, llAvailablePromoCode;
    private LinearLayout llRestaurantDiscount;
    private LinearLayout llCreditDiscount;
    private LinearLayout llRestaurantDetail;
    private LinearLayout llDeliveryCharge;
    private LinearLayout llCreditBalance;
    ProgressBar progressBarHoriZontal;
    private TextView txtAddressOutOfRangeLBL, txtAddressOutOfRangeDescLBL, txt_zone_lbl, tvEmailLBL;
    List<PayloadFilterZoneApiResponse> zoneList;
    Spinner spin, spinZone;
    private CardView cardViewRestaurantDetail;
    Context context;
    private TextView tvRestaurantAddressDetail, tvRestaurantTitleDetail;
    /**
     * Requires context, view, basketItemList and deliveryTypeList to be set first.
     * basketItemList.size() is called directly, so a null list throws here. The basket, no-data
     * and restaurant sections start hidden. The cart is fetched by user id for logged-in users and
     * by device id for guests.
     */
    private void initView() {
        // The ANDROID_ID is saved as DEVICE_ID and identifies a guest's cart in the "guest" cart
        // request below.
        deviceID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        tvZoneSubmit = view.findViewById(R.id.tvZoneSubmit);
        Utility.setStringSharedPreference(context, "DEVICE_ID", deviceID);
        userid = Utility.getStringSharedPreferences(context, "USERID");

        MainActivity.llCartNavigate.setVisibility(View.GONE);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_delivery_fee_title = view.findViewById(R.id.txt_delivery_fee_title);
        txt_delivery_charge_discount_title = view.findViewById(R.id.txt_delivery_charge_discount_title);
        txt_delivery_fee = view.findViewById(R.id.txt_delivery_charges);
        txt_delivery_charges_discount = view.findViewById(R.id.txt_delivery_charges_discount);
        txt_total_title = view.findViewById(R.id.txt_total_title);
        txt_total = view.findViewById(R.id.txt_total);

        txt_place_order = view.findViewById(R.id.txt_place_order);
        txt_total_amount = view.findViewById(R.id.txt_total_amount);
        rv_basketlist = view.findViewById(R.id.rv_basketlist);
        tvClearCartLBL = view.findViewById(R.id.tvClearCartLBL);
        spin = view.findViewById(R.id.spnPickupDeliveryType);
        ll_place_your_order = view.findViewById(R.id.ll_place_your_order);
        ll_main_basket = view.findViewById(R.id.ll_main_basket);
        txt_min_order_desc = view.findViewById(R.id.txt_min_order_desc);
        rv_payment_methods = view.findViewById(R.id.rv_payment_methods);
        txt_add_new_payment = view.findViewById(R.id.txt_add_new_payment);
        txt_payment_method = view.findViewById(R.id.txt_payment_method);
        rv_address = view.findViewById(R.id.rv_address);
        rv_delivery_type = view.findViewById(R.id.rv_delivery_type);
        txt_add_new_address = view.findViewById(R.id.txt_add_new_address);
        txt_delivery_address = view.findViewById(R.id.txt_delivery_address);
        txt_delivery_type = view.findViewById(R.id.txt_delivery_type);
        txt_pickup_and_delivery_type = view.findViewById(R.id.txt_pickup_and_delivery_type);

        llSelectTime = view.findViewById(R.id.llSelectTime);
        rl_address = view.findViewById(R.id.rl_address);

        txt_add_delivery_address = view.findViewById(R.id.txt_add_delivery_address);
        txt_add_address = view.findViewById(R.id.txt_add_address);
        rl_payment = view.findViewById(R.id.rl_payment);
        txtNoDataPaymentMethod = view.findViewById(R.id.txtNoDataPaymentMethod);
        txt_add_payment = view.findViewById(R.id.txt_add_payment);
        txt_basket_charges_title = view.findViewById(R.id.txt_basket_charges_title);
        txt_basket_charges = view.findViewById(R.id.txt_basket_charges);
        txt_orders_title = view.findViewById(R.id.txt_orders_title);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        txt_no_data_lbl = view.findViewById(R.id.txt_no_data_lbl);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        rvTax = view.findViewById(R.id.rvTax);
        tvEmailLBL = view.findViewById(R.id.tvEmailLBL);
        spinZone = view.findViewById(R.id.spSelectZone);
        llApplyPromocode = view.findViewById(R.id.llApplyPromocode);
        imgArrowPromocode = view.findViewById(R.id.imgArrowPromocode);
        tvApplyPromocode = view.findViewById(R.id.tvApplyPromocode);

        llAvailablePromoCode = view.findViewById(R.id.llAvailablePromoCode);
        tvAvailablePromocode = view.findViewById(R.id.tvAvailablePromocode);
        tvRemovePromocode = view.findViewById(R.id.tvRemovePromocode);

        llpromocodecharge = view.findViewById(R.id.llpromocodecharge);
        txtpromocodechargelbl = view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodecharge = view.findViewById(R.id.txtpromocodecharge);
        imgClose = view.findViewById(R.id.imgClose);
        txtpromocodepercentage = view.findViewById(R.id.txtpromocodepercentage);

        txt_zone_lbl = view.findViewById(R.id.txt_zone_lbl);

        llRestaurantDiscount = view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountlbl = view.findViewById(R.id.tvRestaurantDiscountlbl);
        tvRestaurantDiscountPercentage = view.findViewById(R.id.tvRestaurantDiscountPercentage);
        tvRestaurantDiscountCharges = view.findViewById(R.id.tvRestaurantDiscountCharges);

        txtAddressOutOfRangeLBL = view.findViewById(R.id.txtAddressOutOfRangeLBL);
        txtAddressOutOfRangeDescLBL = view.findViewById(R.id.txtAddressOutOfRangeDescLBL);
        txtCheckOtherRestaurant = view.findViewById(R.id.txtCheckOtherRestaurant);

        cardViewRestaurantDetail = view.findViewById(R.id.cardViewRestaurantDetail);
        llRestaurantDetail = view.findViewById(R.id.llRestaurantDetail);
        llCreditDiscount = view.findViewById(R.id.llCreditDiscount);
        imgRestaurantIconDetail = view.findViewById(R.id.imgRestaurantIconDetail);
        tvRestaurantTitleDetail = view.findViewById(R.id.tvRestaurantTitleDetail);
        tvRestaurantAddressDetail = view.findViewById(R.id.tvRestaurantAddressDetail);
        tvRestaurantNameLBL = view.findViewById(R.id.tvRestaurantNameLBL);
        imgRestaurantIconLogo = view.findViewById(R.id.imgRestaurantIconLogo);
        llDeliveryCharge = view.findViewById(R.id.llDeliveryCharge);
        progressBarHoriZontal = view.findViewById(R.id.progressBarHoriZontal);

        edtFoodAllergies = view.findViewById(R.id.edtFoodAllergies);
        edtSpecialInstruction = view.findViewById(R.id.edtSpecialInstruction);

        llCreditBalance = view.findViewById(R.id.llCreditBalance);
        tvUserAccountCredit = view.findViewById(R.id.tvUserAccountCredit);
        tvUserAccountCreditAmount = view.findViewById(R.id.tvUserAccountCreditAmount);
        tbAccountBalance = view.findViewById(R.id.tbAccountBalance);

        tvByCompletingOrderLBL = view.findViewById(R.id.tvByCompletingOrderLBL);
        tvAgreeDemandLBL = view.findViewById(R.id.tvAgreeDemandLBL);
        tvForAssitanceLBL = view.findViewById(R.id.tvForAssitanceLBL);
        tvTermsConditionLBL = view.findViewById(R.id.tvTermsConditionLBL);

        txtUserAccountBalanceLBL = view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = view.findViewById(R.id.txtUserAccountBalance);

        // These sections stay hidden until a cart response decides which of them applies.
        ll_main_basket.setVisibility(View.GONE);
        tvRemovePromocode.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        cardViewRestaurantDetail.setVisibility(View.GONE);


        img_homeasup.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        tvTermsConditionLBL.setOnClickListener(this);
        txtCheckOtherRestaurant.setOnClickListener(this);

        tvClearCartLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvClearCartLBL.setText("" + Utility.getLanguageString(context, "LBL_CLEAR_CART"));

        // Clearing the cart goes through showSettingsAlert instead of acting directly, so the user
        // gets a confirmation step first.
        tvClearCartLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingsAlert();
            }
        });

        if (FromWhere.equals("TAB")) {
            img_homeasup.setImageResource(R.drawable.ic_menu);
            MainActivity.bottomMenuVisible(true);

        } else {
            img_homeasup.setImageResource(R.drawable.ic_back_arrow);
            MainActivity.bottomMenuVisible(false);
        }

        txt_place_order.setOnClickListener(this);
        // Uses the pattern yyyy-MM-dd with a four-digit year. Because the format uses the default
        // locale, the digits may not be ASCII on some devices.
        today_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rv_basketlist.setLayoutManager(llm);
        basketListItemAdapter = new BasketListItemAdapter(context, basketItemList);
        rv_basketlist.setAdapter(basketListItemAdapter);
        rv_address.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        Log.e("basketItemListsize", "basketItemList" + basketItemList.size());
        rv_delivery_type.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        deliveryTypeItemAdapter = new DeliveryTypeItemAdapter(deliveryTypeList);
        rv_delivery_type.setAdapter(deliveryTypeItemAdapter);
        // Only the exact string "true" counts as logged in. Any other value falls through to the
        // guest branch.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callGetCreditBalanceApi(Utility.getStringSharedPreferences(context, "USERID"));
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_PLACE_YOUR_ORDER"));
            if (Utility.getStringSharedPreferences(context, "USERCREDIT") != null) {
                // Credit is handled only when USERCREDIT parses to a number above zero. Empty,
                // zero or negative values skip the credit listener entirely. A non-numeric value
                // throws NumberFormatException.
                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT")) && (Float.parseFloat(Utility.getStringSharedPreferences(context, "USERCREDIT")) > 0)) {
                    llCreditBalance.setVisibility(View.GONE);
                    creditBalance = Double.valueOf(Utility.getStringSharedPreferences(context, "USERCREDIT"));
                    // No credit is applied to the order until the switch is turned on.
                    creditBalancePlace = 0.0;
                    // Locale.US keeps a dot as the decimal separator. For example, a USERCREDIT of
                    // "12.5" shows "(12.50 CUR)" here and "-12.50 CUR" below, where CUR is the
                    // stored CURRANCY value.
                    tvUserAccountCreditAmount.setText("(" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + ")");
                    txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

                    // Each toggle swaps the switch drawables and then recomputes the basket
                    // charges, so the totals follow the credit choice.
                    tbAccountBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b) {
                                tbAccountBalance.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.switch_track_path_on));
                                tbAccountBalance.setThumbDrawable(getResources().getDrawable(R.drawable.switch_green_on_thumb));

                            } else {
                                tbAccountBalance.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.switch_off_track));
                                tbAccountBalance.setThumbDrawable(getResources().getDrawable(R.drawable.switch_off_default_thumb));
                            }
                            setBasketCharges();
                        }
                    });
                } else {
                    llCreditBalance.setVisibility(View.GONE);
                }
            }
            // A logged-in cart is keyed by USERID with the "consumer" type. A guest cart is keyed
            // by device id with "guest".
            callCartItemListApi(Utility.getStringSharedPreferences(context, "USERID"), "consumer", languagecode);
            rv_payment_methods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The payments client is created only for logged-in users. Guests see a sign-in button
            // instead of place order.
            mPaymentsClient = PaymentsUtil.createPaymentsClient(getActivity());
        } else {
            llCreditBalance.setVisibility(View.GONE);
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SIGN_IN"));
            callCartItemListApi(deviceID, "guest", languagecode);
        }
        ll_place_your_order.setOnClickListener(this);
        txt_add_new_address.setOnClickListener(this);
        txt_add_new_payment.setOnClickListener(this);
        rl_payment.setOnClickListener(this);
        llApplyPromocode.setOnClickListener(this);


    }

    /**
     * Assigned in initView.
     */
    TextView tvZoneSubmit;

    /**
     * Resolves the stored coordinates to a locality and requests the zones for it. USERLATITUDE
     * and USERLONGITUDE must hold numeric strings, otherwise Double.valueOf throws before the
     * geocoder runs. If no address is found, or the geocoder throws IOException, the zone list is
     * never requested.
     */
    private void getStateZone() {
        Log.d("addressCheck1===", "addresses.toString()");
        Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
        //getFromLocation() may sometimes fail
        Double currentLatitude = Double.valueOf(Utility.getStringSharedPreferences(context, "USERLATITUDE"));
        Double currentLongitude = Double.valueOf(Utility.getStringSharedPreferences(context, "USERLONGITUDE"));
        try {
            // Up to ten results are requested, but only the first one is used.
            List<Address> addresses = geocoder.getFromLocation(currentLatitude, currentLongitude, 10);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Log.d("addressCheck1===", addresses.toString());
            Log.d("addressCheck1===", String.valueOf(addresses.get(0).getSubLocality()));
            if (addresses != null) {

                String cityName = addresses.get(0).getLocality();
                Log.d("addressCheck2===", "cityName");
                // The locality "Banghazi" is sent to the zone API as "Benghazi". Every other
                // locality is passed through unchanged.
                if (cityName.equals("Banghazi")) {
                    callZoneList(languagecode, "Benghazi");

                } else {
                    callZoneList(languagecode, cityName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds zoneList from scratch, and zoneList must already be initialized. Index 0 is always
     * the "select zone" placeholder with empty id fields, and zones from the API are appended
     * after it. When there is no connection, the list holds only the placeholder and the spinner
     * adapter is not refreshed.
     */
    private void callZoneList(String languagecode, String statename) {
        zoneList.clear();
        // The placeholder uses empty strings for its first two fields, so that entry can be told
        // apart from a real zone.
        PayloadFilterZoneApiResponse selectZoneResponse = new PayloadFilterZoneApiResponse("", "", Utility.getLanguageString(context, "LBL_SELECT_ZONE"));
        zoneList.add(selectZoneResponse);
        if (ConnectionUtil.isInternetAvailable(context)) {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the io scheduler and its results are delivered on the main
            // thread, because zoneList and the spinner adapter are touched in onNext.
            apiService.callGetZoneList(statename, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FilterZoneApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<FilterZoneApiResponse> response) {
                    // Zones are added only when both the HTTP code is 200 and the body status is
                    // the string "200", compared case-insensitively. Any other response leaves
                    // only the placeholder in the list.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            zoneList.addAll(response.body().getPayload());
                            zoneAdapter(zoneList);
                        }
                    }
                }

                // Network and parsing errors are dropped. The list then keeps only the placeholder
                // and the adapter is not rebuilt.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }


            });
        }

    }


}
