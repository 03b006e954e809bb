/*
 * Runs the basket checkout screen. It loads the cart for a logged-in consumer or for a guest
 * device, then starts server calls for payment types, saved cards, shipping addresses, tax rates
 * and restaurant details, and most of their success handlers end by calling setBasketCharges. That
 * method rebuilds totalPayableAmount in a fixed order: basket sum, plus tax, minus coupon, plus
 * delivery fee less its discount, minus restaurant discount, minus applied credit, and each of
 * those subtractions except the delivery discount clamps the total at zero. The inner adapters
 * write the user's choices (primary address, payment row, delivery type, time slot) back into
 * fragment fields, and the place-order click validates those fields before building a
 * PlaceOrderModel. Coupon state is kept in shared preferences under COUPONAPPLIED and
 * COUPONPAYLOAD, so a coupon applied here is re-read and re-checked on every recompute.
 */
package com.tallerex.customer.view.fragments;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.DeliveryTypeModel;
import com.tallerex.customer.bean.GetTimeSlotResponse;
import com.tallerex.customer.bean.PLACEORDERMODEL.ItemOption_PlaceOrderModel;
import com.tallerex.customer.bean.PLACEORDERMODEL.OrderDetail_PlaceOrderModel;
import com.tallerex.customer.bean.PLACEORDERMODEL.PlaceOrderModel;
import com.tallerex.customer.bean.PayloadFilterZoneApiResponse;
import com.tallerex.customer.bean.applycouponapiresponse.PayloadApplyCouponApiResponse;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.itemsapiresponse.ItemOption_ItemDetailApiResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.bean.restdetapires.DeliveryAreaRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.PayloadRestDetailApiRes;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.FilterZoneApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.PaymentsUtil;
import com.tallerex.customer.view.activities.MainActivity;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import retrofit2.Response;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import com.tallerex.customer.bean.AddFundPaymentTypeListResponse;
import com.tallerex.customer.bean.getcreditbalanceapiresponse.GetCreditBalanceResponse;
import com.tallerex.customer.bean.listcartapiresponse.ListCartApiResponse;
import com.tallerex.customer.utils.GlobalMethods;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import java.util.Optional;
import org.json.JSONObject;
import android.os.SystemClock;
import androidx.fragment.app.FragmentManager;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionList;
import com.tallerex.customer.utils.MainActivityContext;
import com.google.gson.reflect.TypeToken;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tallerex.customer.bean.applycouponapiresponse.ApplyCouponApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Iterator;
import com.tallerex.customer.bean.placeorderapiresponse.PlaceOrderApiReponse;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import com.tallerex.customer.bean.restdetapires.RestDetailApiRes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentData;
import org.json.JSONException;
import com.tallerex.customer.bean.getcardapiresponse.GetCardListResponse;
import com.tallerex.customer.bean.gettaxapiresponse.TaxApiResponse;
import com.tallerex.customer.bean.payamountapiresponse.PayAmountApiResponse;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.activities.SignUpActivity;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.google.android.gms.common.ConnectionResult;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Basket screen: shows the cart items, delivery address, delivery type, payment
 * methods, promo codes and the order totals.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Has the same value as the literal request code that requestPayment passes to
     * AutoResolveHelper and that onActivityResult switches on; both of those spell out 991 instead
     * of reading this field, so all three have to change together.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;
    /**
     * Static, so it points at the view bound by the most recently created instance of this
     * fragment; the cart callbacks toggle its visibility to match whether the cart has items.
     */
    public static TextView tvClearCartLBL;
    View view;
    Context context;
    /**
     * Taken from the WHEREFROM argument; the value "TAB" switches the top-left icon to a menu that
     * opens the drawer, and any other value makes it a back button.
     */
    private String FromWhere = "";
    /**
     * Time of the last handled or ignored click, read by onClick to drop clicks that come within
     * 1000 ms of the previous one.
     */
    private long lastClickTime = 0L;
    BasketListItemAdapter basketListItemAdapter;
    RecyclerView rv_basketlist, rv_address, rv_payment_methods, rvTax, rv_delivery_type;
    /**
     * spin is the pickup/delivery time-slot spinner, whose position 0 is a prompt entry;
     * callgetTimeSlotApi looks it up again from the root view and gives it a new adapter each time
     * slots load.
     */
    Spinner spin, spinZone;
    private ImageView imgArrowPromocode;
    RelativeLayout rl_address, rl_payment;
    LinearLayout ll_place_your_order, ll_main_basket, ll_no_data, llSelectTime;
    TextView txt_place_order, txt_total, txt_delivery_fee, txt_delivery_fee_title, txt_delivery_charges_discount, txt_delivery_charge_discount_title, txt_total_amount, txt_total_title, txt_basket_charges, txt_basket_charges_title, txt_min_order_desc, txt_pickup_and_delivery_type, txt_delivery_type, txt_orders_title, txtNoDataAddress, txt_delivery_address, txt_add_new_address, txt_payment_method, txt_add_new_payment, txtNoDataPaymentMethod, txt_add_delivery_address, txt_add_address, txt_add_payment, tvZoneSubmit;
    private TextView tvTermsConditionLBL, tvEmailLBL, tvForAssitanceLBL, txtCheckOtherRestaurant, txtAddressOutOfRangeDescLBL, txtAddressOutOfRangeLBL, tvRestaurantDiscountPercentage, tvRestaurantDiscountCharges, tvRestaurantTitleDetail, tvRestaurantAddressDetail, tvRestaurantDiscountlbl, txtUserAccountBalance, txtUserAccountBalanceLBL, txt_no_data_lbl, tvRemovePromocode, tvApplyPromocode, tvAvailablePromocode, tvByCompletingOrderLBL, tvAgreeDemandLBL;
    private EditText edtSpecialInstruction, edtFoodAllergies;
    Dialog dialogPromoCode;
    private TextView txt_zone_lbl, txtpromocodecharge, tvUserAccountCredit, tvUserAccountCreditAmount, txtpromocodechargelbl, txtpromocodepercentage;
    private LinearLayout llCreditDiscount, llpromocodecharge, llRestaurantDiscount, llDeliveryCharge, llCreditBalance, llRestaurantDetail, llApplyPromocode, llAvailablePromoCode;
    AddressItemAdapter addressItemAdapter;
    DeliveryTypeItemAdapter deliveryTypeItemAdapter;
    TaxAdapter taxAdapter;
    PaymentMethodsItemAdapter paymentMethodsItemAdapter;
    private CardView cardViewRestaurantDetail;
    private PaymentsClient mPaymentsClient;
    /**
     * Set to "list" before the shipping address request and passed as that call's second argument.
     */
    private String request_type;
    private Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse;
    private PayloadApplyCouponApiResponse payloadApplyCouponApiResponse;
    ImageView img_homeasup,imgClose;
    private ImageView  imgRestaurantIconLogo, imgRestaurantIconDetail;
    private SwitchCompat tbAccountBalance;
    private TextView tvRestaurantNameLBL;
    /**
     * The time slot sent with the order; callgetTimeSlotApi sets it to the first slot when slots
     * load and the spinner listener replaces it when the user picks one, and it stays null until a
     * slot request succeeds.
     */
    GetTimeSlotResponse.Payload getTimePayload;
    /**
     * When non-null, each element is cast to String, parsed as yyyy-MM-dd and disabled in the date
     * picker.
     */
    private List holiday;
    /**
     * Built by placeOrderJson and read again by callPayAmount, which adds the transaction id and
     * serializes it once the card payment succeeds.
     */
    PlaceOrderModel placeOrderModel;
    /**
     * Thin progress indicator shown while a quantity update or item removal is in flight, separate
     * from the blocking progress dialog.
     */
    ProgressBar progressBarHoriZontal;
    private PayloadRestDetailApiRes restaurantPayload;
    String today_date;

    /**
     * Shown in most onSubscribe handlers and dismissed in onNext, onError or onComplete through
     * getDialog().
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every subscription is added here so that onDestroy can clear them all, which disposes any
     * requests still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced by the list returned from the shipping list call; the place-order check stores the
     * index of its primary entry in isSelectedAddressPosition.
     */
    private List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    private ArrayList<DeliveryTypeModel> deliveryTypeList = new ArrayList<>();
    /**
     * The same list object is handed to BasketListItemAdapter, so clearing and refilling this
     * field changes what the adapter shows once it is notified.
     */
    private List<CartItem> basketItemList = new ArrayList<>();
    private List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();
    /**
     * Replaced by a new empty list in placeOrderJson before each order is built.
     */
    private List<OrderDetail_PlaceOrderModel> placebasketItemList = new ArrayList<>();
    private List<ItemOption_PlaceOrderModel> placeOptionList = new ArrayList<>();
    private List<ItemOption_ItemDetailApiResponse> basketitemOptionList = new ArrayList<>();
    /**
     * Slots from the last successful time-slot reply, in server order; spinner entry i maps to
     * slot i - 1 because of the prompt entry.
     */
    private List<GetTimeSlotResponse.Payload> getTimeSlotList = new ArrayList<>();
    private String userid = "", Status = "", languagecode = "";

    /**
     * creditBalance is the wallet credit still shown as left, creditBalancePlace is the part
     * applied to this order, and chargeAmount is the delivery-fee discount in currency.
     */
    Double creditBalance = 0.0, creditBalancePlace = 0.0, chargeAmount = 0.0;
    String restaurant_id = "";
    /**
     * Running amounts that setBasketCharges and its helpers recompute on every call; couponAmount
     * is the discount after caps, not the coupon's face value.
     */
    Double basketTotalCharges = 0.0, taxTotalCharges = 0.0, deliveryCharges = 0.0, couponAmount = 0.0;
    /**
     * Coupon details copied from the stored payload by manageCouponView, reset to empty or zero
     * when no coupon is applied, and sent with the order.
     */
    String couponType = "";
    Double couponValue = 0.0;
    String couponId = "";
    /**
     * Built step by step in setBasketCharges; each helper it calls reads the value left by the
     * step before, so the order of those calls decides the result.
     */
    Double totalPayableAmount = 0.0;
    String timeSlotid = "TSL15523441";
    /**
     * The place-order click only ever sets these to true; isSelectedDeliveryType is set back to
     * false when the slot request returns 404, while the other two keep their value for later
     * clicks.
     */
    boolean isSelectedAddress = false, isSelectedPayment = false, isSelectedDeliveryType = false;
    /**
     * Index 0 always holds a prompt entry added before the request, so spinner positions map
     * straight onto this list.
     */
    List<PayloadFilterZoneApiResponse> zoneList = new ArrayList<>();
    /**
     * Sent to the restaurant detail call and with the order; set by the zone spinner, by the
     * primary address's zone info, or by tapping another address.
     */
    String zone_name = "";
    /**
     * Both come from restaurant details; delivery_charge_discount is a percentage of the delivery
     * fee, and an order below restaurtantMinimumCount is refused at place-order time.
     */
    private Double restaurtantMinimumCount = 0.0, delivery_charge_discount = 0.0;
    private boolean isIs_free_delivery = false;
    /**
     * A type equal to "percentage" makes restaurantDiscountValue a percent of the basket sum; any
     * other type treats it as a flat amount. restaurantDiscountAmount holds the amount last
     * computed from these.
     */
    private String restaurantDiscountType = "";
    private double restaurantDiscountAmount = 0.0, restaurantDiscountValue = 0.0;
    /**
     * Set from the first address when the address list loads and from an address row when it is
     * tapped.
     */
    private Double addressLatitude = 0.0, add = 0.0, addressLongitude = 0.0;
    private double restaurantLatitide = 0.0, restaurantLongitude = 0.0;
    /**
     * Vertices built from the restaurant's delivery areas in the detail response, in server order,
     * for the point-in-polygon test.
     */
    List<LatLng> restaurantBoundList = new ArrayList<>();
    List<DeliveryAreaRestDetailApiRes> restaurantPayloadList = new ArrayList<>();
    /**
     * Index into addressList used by placeOrderJson; stays 0 unless the place-order check finds a
     * primary address.
     */
    private int isSelectedAddressPosition = 0;
    /**
     * deviceID is the platform ANDROID_ID and is the id used for guest cart calls; strPromoCode
     * keeps the last code sent to the coupon call.
     */
    private String deviceID = "", strPromoCode = "";
    /**
     * Set to true when the payment-type list has an entry titled exactly "Online" or "Cash";
     * nothing here sets them back to false. They decide which payment rows are shown and how
     * placeOrderJson reads position 0.
     */
    private Boolean isOnline = false, isCash = false;
    List<PayloadGetCardListResponse> paymentList = new ArrayList<>();
    /**
     * Passed to each new PaymentMethodsItemAdapter; possiblyShowGooglePayButton sets it from the
     * readiness result.
     */
    private Boolean googlePlayVisible = false;
    /**
     * Country and currency codes passed with the amount when a payment data request is built.
     */
    private String countryCode = "US", currancyCode = "ALL";
    private Boolean isPickUpValid = false, isDeliveryValid = false;
    /**
     * "pickupDateTime" is set when a delivery type is tapped; the value "deliveryDateTime" would
     * make the date picker start from pickUpCalendar.
     */
    private String status = "";
    /**
     * True when the restaurant allows pickup; then deliveryTypeList holds pickup at index 0 and
     * delivery at index 1, otherwise delivery alone at index 0.
     */
    private Boolean isDeliveryPickup = false;
    Calendar pickUpCalendar = Calendar.getInstance();
    /**
     * orderType is "pickup" or "delivery" after slots load for the chosen type, and strDate is the
     * picked date as yyyy-MM-dd; placeOrderJson appends " 00:00:00" to it.
     */
    String orderType = "", strDate = "", strTime = "";
    /**
     * Position of the last tapped payment row; 1 blocks the promo dialog and enables the wallet
     * balance check on place order.
     */
    private int selected_payment = 0;
    Dialog dialog = null;
    /**
     * Recomputed in placeOrderJson as the index of the last checked payment row, keeping its
     * previous value when none is checked.
     */
    int selectedPaymentPosition = 0;
    /**
     * Set true when a quantity update subscribes and false on its error or completion, so a second
     * update is ignored while one is running.
     */
    boolean apicalling = false;
    /**
     * Each card-list request increments this and keeps its own copy; a response whose copy no
     * longer matches is dropped, so only the newest request writes paymentList.
     */
    int cardListRequestId = 0;
    Gson gson = new Gson();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        view = inflater.inflate(R.layout.fragment_my_basket, group, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("WHEREFROM")) {
            FromWhere = arguments.getString("WHEREFROM");
        }
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        // Each text is a lookup by key; the "" + prefix turns the result into a String, so a null
        // lookup would show the text "null".
        txtNoDataPaymentMethod.setText("" + Utility.getLanguageString(context, "LBL_NO_PAYMENT_METHOD_AVAILABLE"));

        txt_orders_title.setText("" + Utility.getLanguageString(context, "LBL_BASKET"));
        txt_delivery_address.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_ADDRESS"));
        txt_add_new_address.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        txt_add_new_payment.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));

        txt_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_HOW_YOU_WANT_TO_GET_YOUR_ORDER"));
        txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_PICKUP_TIME"));
        txtNoDataAddress.setText("" + Utility.getLanguageString(context, "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS"));

        txt_no_data_lbl.setText("" + Utility.getLanguageString(context, "LBL_YOUR_BASKET_EMPTY"));
        tvByCompletingOrderLBL.setText("" + Utility.getLanguageString(context, "LBL_BY_COMPLETING_ORDER_ACCEPT"));

        txt_payment_method.setText("" + Utility.getLanguageString(context, "LBL_PAYMENT_METHOD"));

        tvUserAccountCredit.setText("" + Utility.getLanguageString(context, "LBL_CREDIT_BALANCE"));

        txt_basket_charges_title.setText("" + Utility.getLanguageString(context, "LBL_BASKET_CHARGES"));

        txt_delivery_fee_title.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES"));
        txt_delivery_charge_discount_title.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES_DISCOUNT"));
        tvRestaurantDiscountlbl.setText("" + Utility.getLanguageString(context, "LBL_RESTAURANT_DISCOUNT"));

        txt_zone_lbl.setText("" + Utility.getLanguageString(context, "LBL_SELECT_ZONE"));

        txtpromocodechargelbl.setText("" + Utility.getLanguageString(context, "LBL_PROMO"));

        txtUserAccountBalanceLBL.setText("" + Utility.getLanguageString(context, "LBL_CREDIT_DISCOUNT"));

        txt_total_title.setText("" + Utility.getLanguageString(context, "LBL_TOTAL_AMOUNT_PAYABLE"));

        tvRemovePromocode.setText("" + Utility.getLanguageString(context, "LBL_REMOVE"));
        tvApplyPromocode.setText("" + Utility.getLanguageString(context, "LBL_DO_YOU_HAVE_PROMO_CODE"));
        edtFoodAllergies.setHint("" + Utility.getLanguageString(context, "LBL_PLEASE_MENTION_FOOD_ALLERGIES"));
        edtSpecialInstruction.setHint("" + Utility.getLanguageString(context, "LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY"));
    }

    /**
     * Only sets typefaces on views bound in initView, so it has to run after initView.
     */
    private void setFont() {
        txt_orders_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_total_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvApplyPromocode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtNoDataPaymentMethod.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_total.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_place_order.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_min_order_desc.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_delivery_address.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_delivery_type.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_pickup_and_delivery_type.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_add_new_address.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_payment_method.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_add_new_payment.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_add_delivery_address.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_add_address.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_add_payment.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_basket_charges_title.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_basket_charges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_fee_title.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_charge_discount_title.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_charges_discount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_fee.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_zone_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvAvailablePromocode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRemovePromocode.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtAddressOutOfRangeLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtAddressOutOfRangeDescLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtCheckOtherRestaurant.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        tvRestaurantTitleDetail.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvRestaurantAddressDetail.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantNameLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_no_data_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        tvEmailLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvTermsConditionLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    private void initView() {
        // The ANDROID_ID is stored under DEVICE_ID and used as the guest id for cart, status and
        // removal calls.
        deviceID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        tvZoneSubmit = view.findViewById(R.id.tvZoneSubmit);
        Utility.setStringSharedPreference(context, "DEVICE_ID", deviceID);
        userid = Utility.getStringSharedPreferences(context, "USERID");

        // Hides the activity's floating cart bar while the basket is open; onResume and
        // onHiddenChanged hide it again when the screen comes back.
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

        tvClearCartLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingsAlert();
            }
        });

        // "TAB" means the basket was opened as a tab, so the icon opens the drawer and the bottom
        // menu stays visible; otherwise it acts as a back button and the menu is hidden.
        if (FromWhere.equals("TAB")) {
            img_homeasup.setImageResource(R.drawable.ic_menu);
            MainActivity.bottomMenuVisible(true);

        } else {
            img_homeasup.setImageResource(R.drawable.ic_back_arrow);
            MainActivity.bottomMenuVisible(false);
        }

        txt_place_order.setOnClickListener(this);
        // Today's date as yyyy-MM-dd in the device locale.
        today_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rv_basketlist.setLayoutManager(llm);
        // The adapter is given the basketItemList field itself, so the cart callbacks can refresh
        // it by changing that list.
        basketListItemAdapter = new BasketListItemAdapter(context, basketItemList);
        rv_basketlist.setAdapter(basketListItemAdapter);
        rv_address.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        Log.e("basketItemListsize", "basketItemList" + basketItemList.size());
        rv_delivery_type.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        deliveryTypeItemAdapter = new DeliveryTypeItemAdapter(deliveryTypeList);
        rv_delivery_type.setAdapter(deliveryTypeItemAdapter);
        // The login flag is compared to the string "true"; any other value, including empty, takes
        // the guest path.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            // Refreshes USERCREDIT in the background; the block below reads the value already
            // stored, so it may show the credit saved by an earlier session until the next
            // recompute.
            callGetCreditBalanceApi(Utility.getStringSharedPreferences(context, "USERID"));
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_PLACE_YOUR_ORDER"));
            if (Utility.getStringSharedPreferences(context, "USERCREDIT") != null) {
                // Needs a non-empty stored credit above zero; for example "12.5" shows the credit
                // row text as "(12.50 <currency>)" and attaches the switch listener, while "0"
                // skips both.
                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT")) && (Float.parseFloat(Utility.getStringSharedPreferences(context, "USERCREDIT")) > 0)) {
                    llCreditBalance.setVisibility(View.GONE);
                    creditBalance = Double.valueOf(Utility.getStringSharedPreferences(context, "USERCREDIT"));
                    creditBalancePlace = 0.0;
                    tvUserAccountCreditAmount.setText("(" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + ")");
                    txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

                    // Toggling the switch swaps its track and thumb drawables and recomputes all
                    // charges, because accountBalance reads isChecked() to decide whether credit
                    // is applied.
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
            // Logged-in users load the cart by user id with the "consumer" type; that request's
            // success handler starts the payment, card, address, tax and restaurant calls.
            callCartItemListApi(Utility.getStringSharedPreferences(context, "USERID"), "consumer", languagecode);
            rv_payment_methods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The payments client is created only for logged-in users, so the Google Pay paths
            // assume the login branch has run.
            mPaymentsClient = PaymentsUtil.createPaymentsClient(getActivity());
        } else {
            // Guests get no credit row, a sign-in label on the order button, and a cart loaded by
            // device id with the "guest" type.
            llCreditBalance.setVisibility(View.GONE);
            txt_place_order.setText("" + Utility.getLanguageString(context, "LBL_SIGN_IN"));
            callCartItemListApi(deviceID, "guest", languagecode);
        }
        // Listeners are registered after the branch above so they apply to both logged-in and
        // guest users; the place-order button's handler sends guests to sign in.
        ll_place_your_order.setOnClickListener(this);
        txt_add_new_address.setOnClickListener(this);
        txt_add_new_payment.setOnClickListener(this);
        rl_payment.setOnClickListener(this);
        llApplyPromocode.setOnClickListener(this);


    }

    /**
     * Reverse-geocodes the stored user latitude and longitude, asking for up to 10 results, and
     * requests zones for the locality of the first one. Both preferences must hold parseable
     * numbers, because Double.valueOf throws for bad input and the try only catches IOException.
     */
    private void getStateZone() {
        Log.d("addressCheck1===", "addresses.toString()");
        Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
        //getFromLocation() may sometimes fail
        Double currentLatitude = Double.valueOf(Utility.getStringSharedPreferences(context, "USERLATITUDE"));
        Double currentLongitude = Double.valueOf(Utility.getStringSharedPreferences(context, "USERLONGITUDE"));
        try {
            List<Address> addresses = geocoder.getFromLocation(currentLatitude, currentLongitude, 10);
            // No geocoder results means no zone request, so the zone spinner keeps whatever
            // adapter it had.
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Log.d("addressCheck1===", addresses.toString());
            Log.d("addressCheck1===", String.valueOf(addresses.get(0).getSubLocality()));
            if (addresses != null) {

                String cityName = addresses.get(0).getLocality();
                Log.d("addressCheck2===", "cityName");
                // The locality "Banghazi" is sent to the zone call as "Benghazi"; every other
                // locality is sent as returned.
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
     * Resets zoneList to the prompt entry before the request so spinner position 0 is always the
     * prompt. When offline, nothing is requested and the spinner adapter is not replaced.
     */
    private void callZoneList(String languagecode, String statename) {
        zoneList.clear();
        PayloadFilterZoneApiResponse selectZoneResponse = new PayloadFilterZoneApiResponse("", "", Utility.getLanguageString(context, "LBL_SELECT_ZONE"));
        zoneList.add(selectZoneResponse);
        if (ConnectionUtil.isInternetAvailable(context)) {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callGetZoneList(statename, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FilterZoneApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<FilterZoneApiResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // Server zones are appended after the prompt, so the first server zone
                            // is at position 1.
                            zoneList.addAll(response.body().getPayload());
                            zoneAdapter(zoneList);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }


            });
        }

    }

    /**
     * ArrayAdapter shows each zone through its toString(), so the display text depends on that
     * method of the response class.
     */
    private void zoneAdapter(List<PayloadFilterZoneApiResponse> list) {
        ArrayAdapter<PayloadFilterZoneApiResponse> adapter = new ArrayAdapter<PayloadFilterZoneApiResponse>(getActivity(),
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinZone.setAdapter(adapter);
        // Selection is set to the prompt without animation before the listener is attached.
        spinZone.setSelection(0, false);
        spinZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // selection is resolved against the fragment's zone list
                zone_name = zoneList.get(pos).getZone_name();
                Log.d("zonename===", zoneList.get(pos).getZone_name());
                // Any selection, the prompt included, sets zone_name from that entry and reloads
                // tax rates and restaurant details, whose handlers recompute the charges with the
                // new zone.
                callGetTaxApiResponseApi();
                callRestaurantDetailApi(restaurant_id, languagecode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Asks for confirmation before clearing the cart; OK sends "consumer" with the stored USERID
     * and status "update", so no order navigation follows, and Cancel just closes the dialog.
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
                            disposables.add(d);
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<AddFundPaymentTypeListResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    paymentList.clear();
                                    paymentList.add(new PayloadGetCardListResponse());
                                    // callCartItemListApi also starts a card-list request right
                                    // after this one begins; cardListRequestId keeps only the
                                    // later reply from writing paymentList.
                                    callCartListApiResponse(Utility.getStringSharedPreferences(context, "USERID"));

                                    // This adapter is not attached to a RecyclerView here; the
                                    // card-list callback builds and attaches its own.
                                    paymentMethodsItemAdapter = new PaymentMethodsItemAdapter(paymentList, googlePlayVisible);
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
                            disposables.add(d);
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
        task.addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // On success paymentList is rebuilt with one placeholder row, plus a second
                    // when Google Pay is ready; the card list is then fetched to append saved
                    // cards after those rows.
                    googlePlayVisible = task.getResult();
                    paymentList.clear();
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
                            disposables.add(d);
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<ListCartApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The cart list is refilled in place, keeping the object the
                                    // adapter holds.
                                    basketItemList.clear();
                                    basketItemList.addAll(response.body().getPayload().getCartItems());

                                    // An empty cart shows the no-data view and skips every
                                    // follow-up request.
                                    if (basketItemList.size() > 0) {
                                        // The first item's restaurant id is used for the whole
                                        // basket, for payment types, tax, restaurant details and
                                        // the order.
                                        callPaymentList(languagecode_name, basketItemList.get(0).getRestaurant_id());
                                        tvClearCartLBL.setVisibility(View.VISIBLE);
                                        txt_place_order.setVisibility(View.VISIBLE);
                                        restaurant_id = basketItemList.get(0).getRestaurant_id();
                                        ll_main_basket.setVisibility(View.VISIBLE);
                                        ll_no_data.setVisibility(View.GONE);

                                        // A new adapter is set on the same shared list, which
                                        // makes the RecyclerView bind every row again.
                                        basketListItemAdapter = new BasketListItemAdapter(context, basketItemList);
                                        rv_basketlist.setAdapter(basketListItemAdapter);

                                        // First recompute with the restaurant settings already
                                        // held; the tax and restaurant callbacks recompute again
                                        // when they return.
                                        setBasketCharges();

                                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                            // The payment rows are reset to one placeholder and
                                            // the card list is requested; callPaymentList above
                                            // does the same, and the request counter keeps the
                                            // second reply.
                                            googlePlayVisible = false;
                                            paymentList.clear();
                                            paymentList.add(new PayloadGetCardListResponse());
                                            callCartListApiResponse(Utility.getStringSharedPreferences(context, "USERID"));

                                            // Addresses load only for logged-in users; guests see
                                            // the no-address and no-payment messages and no add
                                            // buttons.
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
                                        // Runs after both branches, so the add-payment button ends
                                        // up hidden for logged-in users too.
                                        txt_add_new_payment.setVisibility(View.GONE);
                                        callGetTaxApiResponseApi();
                                        callRestaurantDetailApi(restaurant_id, languagecode_name);
                                    } else {
                                        tvClearCartLBL.setVisibility(View.GONE);
                                        ll_main_basket.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                    }
                                    // Runs for empty and non-empty carts alike, so the floating
                                    // cart bar stays hidden on this screen.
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
     * Applies the coupon kept in preferences to basketTotalCharges and subtracts it from
     * totalPayableAmount. A null COUPONAPPLIED returns at once, leaving the coupon fields and the
     * total as they were.
     */
    private void manageCouponView() {

        if (Utility.getStringSharedPreferences(context, "COUPONAPPLIED") == null)
            return;

        if (Utility.getStringSharedPreferences(context, "COUPONAPPLIED").equals("true")) {
            Gson gson = new Gson();
            payloadApplyCouponApiResponse = gson.fromJson(Utility.getStringSharedPreferences(context,
                    "COUPONPAYLOAD"), PayloadApplyCouponApiResponse.class);

            // A basket at or below a non-zero minimum removes the coupon; for example a minimum of
            // 50 with a basket of 50 removes it. removeCouponCode stores "false", so the recursive
            // call takes the no-coupon branch, and the return keeps the subtraction below from
            // running twice.
            if (basketTotalCharges <= payloadApplyCouponApiResponse.getMinimum_amount_value()
                    && payloadApplyCouponApiResponse.getMinimum_amount_value() != 0) {
                removeCouponCode(basketTotalCharges, payloadApplyCouponApiResponse.getMinimum_amount_value(), "basket");
                manageCouponView();
                return;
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
                    // Percentage coupons are a percent of the basket sum, not of the running
                    // total; 10% of a 250 basket gives 25.
                    Double couponPercentage = ((basketTotalCharges *
                            Double.valueOf(payloadApplyCouponApiResponse.getValue())) / 100);

                    // A non-zero maximum caps the discount: with a maximum of 20 the 25 above
                    // becomes 20. Without a cap, a percentage of 100 or more discounts the whole
                    // basket.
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
                    // Flat coupons are capped at the basket sum; a value of 30 on a basket of 20
                    // gives a discount of 20.
                    Double couponAmountTemp = payloadApplyCouponApiResponse.getValue();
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
            // The promo entry row is shown again only to logged-in users; for guests it keeps its
            // current visibility.
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true"))
                llApplyPromocode.setVisibility(View.VISIBLE);

            llAvailablePromoCode.setVisibility(View.GONE);
            llpromocodecharge.setVisibility(View.GONE);
            couponAmount = 0.0;
            couponValue = 0.0;
            couponType = "";
            couponId = "";
        }

        // Clamps at zero: a running total of 15 with a coupon of 20 becomes 0, and a coupon equal
        // to the total also gives 0.
        if (couponAmount < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - couponAmount;
        } else {
            totalPayableAmount = 0.0;
        }
    }

    /**
     * Calculates basket item total, tax, delivery fee, user credit, and restaurant discount.
     */
    private void setBasketCharges() {
        basketTotalCharges = 0.0;
        Double optionPriceTotalAmount = 0.0;

        new TypeToken<ArrayList<ItemOption_ItemDetailApiResponse>>() {
        }.getType();

        for (int i = 0; i < basketItemList.size(); i++) {
            if (basketItemList.get(i).getCartItemOptions() == null) {
                return;
            }

            int qty = basketItemList.get(i).getQty();

            for (int j = 0; j < basketItemList.get(i).getCartItemOptions().size(); j++) {
                if (basketItemList.get(i).getCartItemOptions() == null) {
                    return;
                }

                // Elements of the option lists are cast to ItemOptionItemDetail and
                // ItemOptionList, so the cart items must hold those types.
                for (int k = 0; k < ((ItemOptionItemDetail) basketItemList.get(i).getCartItemOptions().get(j)).getItemOptionList().size(); k++) {
                    optionPriceTotalAmount += ((ItemOptionList) ((ItemOptionItemDetail) basketItemList.get(i).getCartItemOptions().get(j)).getItemOptionList().get(k)).getPrice();
                }

                Double itemTotal = optionPriceTotalAmount * qty;
                basketTotalCharges = basketTotalCharges + itemTotal;
                optionPriceTotalAmount = 0.0;
            }
        }

        // The running total starts from the basket sum; the calls below each add or subtract in
        // turn. Example: basket 100, tax 5% gives 105, flat coupon 10 gives 95, fee 8 with 25%
        // discount gives 101, flat restaurant discount 5 gives 96, and 30 of credit with the
        // switch on gives 66.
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
        // Shows the number of cart lines, not the total quantity; two lines with quantities 3 and
        // 1 show 2.
        MainActivity.txt_num_dishes.setText(basketItemList.size() + "");
    }

    /**
     * Adds the delivery fee and subtracts its percentage discount, without clamping. With free
     * delivery the fee is forced to zero; otherwise it keeps the value set by the last restaurant
     * detail reply.
     */
    private void deliveryCharge() {
        if (!isIs_free_delivery) {
            llDeliveryCharge.setVisibility(View.VISIBLE);
        } else {
            deliveryCharges = 0.0;
            txt_delivery_fee.setText("0.0"+" " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            llDeliveryCharge.setVisibility(View.VISIBLE);
        }

        // Overwrites the "0.0" text set in the free-delivery branch, so the fee always ends up as
        // two decimals.
        txt_delivery_fee.setText(String.format(Locale.US, "%.2f", deliveryCharges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

        // A fee of 8 with a 25 percent discount gives 2. The discount label shows this double
        // unformatted, for example "2.0".
        chargeAmount = deliveryCharges *
                delivery_charge_discount / 100;
        txt_delivery_charges_discount.setText(chargeAmount + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        totalPayableAmount = totalPayableAmount + deliveryCharges - chargeAmount;
        Log.e("taxTotalCharges", "setBasketCharges: basketTotalCharges" + basketTotalCharges);
        Log.e("taxTotalCharges", "setBasketCharges: taxTotalCharges" + taxTotalCharges);
    }

    /**
     * With the switch on, the stored credit is reloaded and the smaller of credit and running
     * total is applied; credit 30 on a total of 101 applies 30 and leaves 0, and credit 150
     * applies 101 and leaves 49. With the switch off nothing is applied.
     */
    private void accountBalance() {
        if (tbAccountBalance.isChecked()) {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                // When USERCREDIT is empty, creditBalance keeps its previous value, which after an
                // earlier pass with the switch on is the remainder computed there.
                creditBalance = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));


            }
            if (creditBalance < totalPayableAmount) {
                creditBalancePlace = creditBalance;

            } else {
                creditBalancePlace = totalPayableAmount;
            }
            creditBalance = creditBalance - creditBalancePlace;
            llCreditDiscount.setVisibility(View.VISIBLE);


            tvUserAccountCreditAmount.setText("(" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + ")");

            txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", creditBalancePlace) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


        } else {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCREDIT"))) {
                creditBalance = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERCREDIT"));
            }
            creditBalancePlace = 0.0;
            llCreditDiscount.setVisibility(View.GONE);
            tvUserAccountCreditAmount.setText("(" + String.format(Locale.US, "%.2f", creditBalance) + " " + Utility.getStringSharedPreferences(context, "CURRANCY") + ")");
            txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", creditBalancePlace) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
        }
        // Applied credit equal to the running total falls into the else branch, which gives the
        // same zero.
        if (creditBalancePlace < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - creditBalancePlace;
        } else {
            totalPayableAmount = 0.0;
        }
    }

    /**
     * Computes the restaurant discount from the restaurant detail fields and subtracts it with a
     * clamp at zero. A discount value of 0 hides the row, but the subtraction below uses
     * restaurantDiscountAmount whichever branch ran.
     */
    private void restaurantDiscount() {
        if (restaurantDiscountValue == 0) {
            llRestaurantDiscount.setVisibility(View.GONE);
        } else {
            llRestaurantDiscount.setVisibility(View.VISIBLE);
            if (restaurantDiscountType.equals("percentage")) {
                // Percent of the basket sum, capped at the basket: 10% of 100 is 10, while 150% of
                // 100 is capped to 100.
                Double perAmount = (basketTotalCharges * Double.valueOf(restaurantDiscountValue)) / 100;
                if (perAmount < basketTotalCharges) {
                    restaurantDiscountAmount = perAmount;
                } else {
                    restaurantDiscountAmount = basketTotalCharges;
                }

                tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", restaurantDiscountValue) + " " + "%)");
                tvRestaurantDiscountCharges.setText("- " + String.format(Locale.US, "%.2f", restaurantDiscountAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


            } else {

                // Flat discounts are capped at the basket sum; 120 on a basket of 100 gives 100.
                if (restaurantDiscountValue < basketTotalCharges) {
                    restaurantDiscountAmount = restaurantDiscountValue;
                } else {
                    restaurantDiscountAmount = basketTotalCharges;
                }
                tvRestaurantDiscountPercentage.setText("");
                tvRestaurantDiscountCharges.setText("- " + String.format(Locale.US, "%.2f", restaurantDiscountAmount) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            }
        }

        if (restaurantDiscountAmount < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - restaurantDiscountAmount;
        } else {
            totalPayableAmount = 0.0;
        }

    }

    /**
     * Empties the shared cart list without notifying the adapter or recomputing the totals.
     */
    private void getUpdatedCartList() {
        basketItemList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();
        if (dialogPromoCode != null)
            if (dialogPromoCode.isShowing())
                dialogPromoCode.dismiss();
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(context, "USERID"));
        } else {
            callGetCartStatusApi("guest", deviceID + "");
        }
        MainActivity.bottomMenuVisible(false);
        GlobalMethods.hideKeyboard(getActivity());

    }

    /**
     * On success the restaurant id and name go into preferences and the activity's cart bar gets
     * currency, item count and subtotal. A 404 or 406 is taken as an empty cart and resets the bar
     * to zeros.
     */
    private void callGetCartStatusApi(String userType, String userId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType, userId, languagecode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<GetStatusCartResponse> getListCartResponseResponse) {
                    if (getListCartResponseResponse.code() == 200) {
                        if (getListCartResponseResponse.body() != null) {
                            if (getListCartResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                Utility.setStringSharedPreference(context, "RESTAURANTID", getListCartResponseResponse.body().getPayload().getRestaurantId() + "");
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", getListCartResponseResponse.body().getPayload().getRestaurant_name() + "");
                                MainActivity.setNavigationView(getListCartResponseResponse.body().getPayload().getCurrancy(), getListCartResponseResponse.body().getPayload().getTotalItem(), getListCartResponseResponse.body().getPayload().getSubTotal());
                            }
                        }
                    } else if (getListCartResponseResponse.code() == 404 || getListCartResponseResponse.code() == 406) {
                        MainActivity.setNavigationView("", 0, 0.0);
                    } else {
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

                    // The wallet row (position 1) cannot be combined with a promo code, so a
                    // message is shown instead of the code dialog.
                    if (selected_payment == 1) {
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_CREDIT_PROMO"),
                                "" + Utility.getLanguageString(context, "LBL_OK"));
                    } else {
                        // The dialog is given the basket sum at tap time, which is sent as the
                        // amount when the code is applied.
                        dialogPromoCode(Utility.getStringSharedPreferences(context, "USERID"), basketTotalCharges);
                    }

                    break;
                case R.id.imgClose:
                case R.id.tvRemovePromocode:
                    // Passing a minimum of 0 with source "remove" shows the removed toast and
                    // recomputes the charges.
                    removeCouponCode(basketTotalCharges, 0d, "remove");
                    break;

                case R.id.cardViewRestaurantDetail:

                    commanFragmentCallWithBackStack(new RestaurantDetailFrag(restaurant_id + ""), "ExploreDetail");

                    break;
                case R.id.txtCheckOtherRestaurant:
                    // popBackStack only queues a pop, so the entry count stays the same during the
                    // loop and one pop is queued per entry.
                    FragmentManager manager1 = getActivity().getSupportFragmentManager();
                    for (int i = 0; i < manager1.getBackStackEntryCount(); i++) {
                        manager1.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(0).select();
                    TabSelectionMethod("explore");

                    break;

                case R.id.txt_place_order:
                    // Checks run in this order: address list not empty, mobile number, primary
                    // address, checked payment row, delivery type, time slot, minimum order,
                    // wallet balance; the first failure shows its message and stops.
                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                        if (addressList.size() > 0) {
                            // check for selected address
                            for (int i = 0; i < addressList.size(); i++) {
                                // If more than one address is marked "yes", the last one wins.
                                if (addressList.get(i).getIsPrimary().equals("yes")) {
                                    isSelectedAddress = true;
                                    isSelectedAddressPosition = i;
                                }
                            }
                            // check for payment
                            if (paymentList != null) {
                                if (paymentList.size() > 0) {
                                    for (int i = 0; i < paymentList.size(); i++) {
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
                                    // Only a basket strictly below the minimum is refused; with a
                                    // minimum of 20, a basket of 20 passes. The message uses the
                                    // currency_id preference, not CURRANCY.
                                    if (basketTotalCharges < restaurtantMinimumCount)
                                        GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE") + " " + Utility.getStringSharedPreferences(context, "currency_id") + String.format(Locale.US, "%.2f", restaurtantMinimumCount) + ". " + Utility.getLanguageString(context, "LBL_PLEASE_ADD_MORE_ITEM"),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
                                    else {


                                        // With the wallet row selected, an order whose remaining
                                        // total is above creditBalance is refused; creditBalance
                                        // may already be reduced by accountBalance when the credit
                                        // switch is on.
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
                    // A new address starts as an empty model serialized to JSON with status "add",
                    // so the address form opens blank.
                    Status = "add";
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

                    // Opens the add-card screen on the back stack, so back returns to the basket.
                    Fragment frag = new AddPaymentFrag();
                    commanFragmentCallWithBackStack(frag);

                    break;
            }
        }
        lastClickTime = SystemClock.elapsedRealtime();

    }


    /**
     * Any previous promo dialog is closed and dropped first, so only one exists. amount is fixed
     * when the dialog opens and is sent as a string with the code.
     */
    private void dialogPromoCode(final String userId, final Double amount) {
        if (dialogPromoCode != null) {
            if (dialogPromoCode.isShowing())
                dialogPromoCode.dismiss();

            dialogPromoCode = null;
        }
        dialogPromoCode = new Dialog(context);
        dialogPromoCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPromoCode.setContentView(R.layout.dialog_promo_code);
        dialogPromoCode.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final EditText edtPromoCode = dialogPromoCode.findViewById(R.id.edtPromoCode);
        TextView txtApply = dialogPromoCode.findViewById(R.id.txtApply);
        txtApply.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        edtPromoCode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtPromoCode.setHint("" + Utility.getLanguageString(context, "LBL_CODE"));
        txtApply.setText("" + Utility.getLanguageString(context, "LBL_APPLY"));

        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code shows a message and leaves the dialog open; otherwise the dialog
                // closes, the field is cleared and the code is sent.
                if (TextUtils.isEmpty(edtPromoCode.getText().toString()))
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_PROMOCODE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                else {
                    if (dialogPromoCode != null && dialogPromoCode.isShowing())
                        dialogPromoCode.dismiss();

                    strPromoCode = edtPromoCode.getText().toString();
                    edtPromoCode.setText("");
                    callApplyCouponApi(userId, strPromoCode, "" + String.valueOf(amount));
                }
            }
        });

        Window window = dialogPromoCode.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogPromoCode.show();

    }

    /**
     * On success the flag and the payload JSON go into preferences before setBasketCharges runs,
     * because manageCouponView reads the coupon back from there. Errors show the server message,
     * or a generic one when the error body cannot be read.
     */
    public void callApplyCouponApi(String userId, String couponCode, String amount) {

        if (!ConnectionUtil.isInternetAvailable(getActivity()))
        {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else {

            NetworkManager.createRetrofit().create(ApiService.class).callApplyCouponCodeApi(userId, couponCode, amount, Utility.getLanguageString(context,"LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ApplyCouponApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(getActivity(),"");
                }

                @Override
                public void onNext(Response<ApplyCouponApiResponse> responsePromoCode) {

                    progressBar.getDialog().dismiss();
                    if (responsePromoCode.code() == 200) {

                        if (responsePromoCode.body() != null && responsePromoCode.body().getStatus().equalsIgnoreCase("200")) {
                            Log.e("AppiledCoupon", "AppiledCoupononNext" + ": COUPONPAYLOAD===>" + new Gson().toJson(responsePromoCode.body().getPayload()));
                            Utility.setStringSharedPreference(getActivity(), "COUPONAPPLIED", "true");
                            Utility.setStringSharedPreference(getActivity(), "COUPONPAYLOAD", "" + new Gson().toJson(responsePromoCode.body().getPayload()));
                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_PROMOCODE_APPLIED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                            setBasketCharges();

                        }

                    } else {
                        try {
                            if (responsePromoCode.errorBody() != null) {
                                String responseString = responsePromoCode.errorBody().string();
                                GlobalMethods.errorResponseMsg(getActivity(), responseString, "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    if (dialogPromoCode != null && dialogPromoCode.isShowing())
                        dialogPromoCode.dismiss();

                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * For source "basket" the toast explaining the minimum appears only while the cart has items;
     * any other source shows the removed toast.
     */
    private void removeCouponCode(double basketCharge, double minimumAmount, String source) {
        if (source.equals("basket")) {
            if (basketItemList.size() > 0) {
                Toast.makeText(context, Utility.getLanguageString(context, "MSG_YOUR_BASKET_CHARGE_IS") + " " + basketCharge + Utility.getLanguageString(context, "MSG_PROMO_APPLIED_ABOVE_ON") + " " + minimumAmount + Utility.getLanguageString(context, "MSG_THEREFORE_PROMO_CODE_REMOVED"), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_PROMOCODE_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        }
        // Whatever the source, the coupon flag is reset to "false" and the payload cleared. The
        // charges are then recomputed, except for "basket", whose caller is already recomputing them.
        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
        if (!source.equals("basket"))
            setBasketCharges();
    }

    /**
     * Deserializes with a new Gson into the given type; the caller casts the result.
     */
    public static Object fromJson(String jsonString, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Drops the final character; s must be non-empty, since substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Limits picks to today through two months ahead and disables each holiday date, then asks for
     * slots of the picked date. With pickup available, row 0 asks for "pickup" slots and any other
     * row for "delivery"; without pickup, every row asks for "delivery".
     */
    private void openDatePicker(final int position, final View mView) {

        final Calendar now = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 2);
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now);
        dpd.setMinDate(now);
        dpd.setMaxDate(maxDate);

        // Only when status is "deliveryDateTime" does the earliest date move to pickUpCalendar.
        if (status.equals("deliveryDateTime"))
            if (pickUpCalendar != null)
                dpd.setMinDate(pickUpCalendar);

        List<Calendar> dates = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        dates.clear();
        if (holiday != null) {
            for (Iterator iterator = holiday.iterator(); iterator.hasNext(); ) {
                String i = (String) iterator.next();
                try {
                    // A holiday string that fails to parse leaves date at its previous value, so
                    // the previous holiday is added again, or null is passed to setTime if it is
                    // the first.
                    date = df.parse(i);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar c2 = Calendar.getInstance();
                c2.setTime(date);
                dates.add(c2);
            }
        }
        dpd.setDisabledDays(dates.toArray(new Calendar[dates.size()]));
        dpd.autoDismiss(true);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        // Replaces the fragment listener given to newInstance, so the fragment's own onDateSet
        // never runs for this picker.
        dpd.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minuts = calendar.get(Calendar.MINUTE);


                if (isDeliveryPickup) {
                    if (position == 0) {

                        // monthOfYear counts from zero, so month index 2 becomes "03"; a day of 7
                        // becomes "07".
                        String monthString = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                        String dateString = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                        strDate = year + "-" + monthString + "-" + dateString;
                        System.out.println("strTime :- " + strTime);
                        System.out.println("strDate :- " + strDate);
                        callgetTimeSlotApi(strDate, "pickup", position, mView);
                    } else {
                        String monthString = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                        String dateString = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                        strDate = year + "-" + monthString + "-" + dateString;
                        System.out.println("strTime :- " + strTime);
                        System.out.println("strDate :- " + strDate);

                        callgetTimeSlotApi(strDate, "delivery", position, mView);
                    }
                } else {
                    String monthString = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                    String dateString = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                    strDate = year + "-" + monthString + "-" + dateString;
                    System.out.println("strTime :- " + strTime);
                    System.out.println("strDate :- " + strDate);

                    callgetTimeSlotApi(strDate, "delivery", position, mView);

                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ChefPageUpdate"));
        disposables.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Hides the floating cart bar again whenever the fragment is shown after being hidden.
        if (!hidden)
            MainActivity.llCartNavigate.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.llCartNavigate.setVisibility(View.GONE);
    }

    /**
     * Returns at once when the fragment is detached, since the dialog needs the activity. "Go to
     * explore" clears the back stack and selects the first tab; "view order detail" clears it and
     * opens the orders screen for this order id.
     */
    private void orderConfirmDialog(final String orderId) {
        if (getActivity() == null)
            return;

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order);
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        TextView txtDialogMsg = (TextView) dialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = (TextView) dialog.findViewById(R.id.txt_btn1);
        txtDialogMsg.setText(Utility.getLanguageString(context, "LBL_ORDER_NUMBER_IS") + " " + orderId + ".");
        txtDialogMsg2.setText("" + Utility.getLanguageString(context, "LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION"));
        txtBtn1.setText("" + Utility.getLanguageString(context, "LBL_GO_TO_EXPLORE"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_VIEW_ORDER_DETAIL"));
        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i)
                    fm.popBackStack();

                MainActivity.tab_main.getTabAt(0).select();
                TabSelectionMethod("explore");
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i)
                    fm.popBackStack();

                Fragment frag = new OrdersFrag();
                Bundle bundle = new Bundle();
                bundle.putString("ORDERID", "" + orderId);
                bundle.putString("TYPE", "MYBASKET");
                frag.setArguments(bundle);

                Log.e("MYBASKET", "MYBASKETEND");
                commanFragmentCallWithoutBackStack(frag);
                TabSelectionMethod("order");
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The second argument is the request type ("list" from the cart callback) though the parameter
     * is named zoneId. On success addressList becomes the returned list and the row adapter is
     * rebuilt.
     */
    private void shippingListApiCall(String user_id, String zoneId) {

        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        }
        else {
            NetworkManager.createRetrofit().create(ApiService.class).callShippingList(user_id, zoneId, "other", "" + Utility.getLanguageString(context,"LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                    Log.e("Progressbar", "Progressbar" + "progressbar>0");

                }

                @Override
                public void onNext(Response<ShippingAddressApiResponse> responseShippingAddress) {
                    progressBar.getDialog().dismiss();
                    if (responseShippingAddress.code() == 200) {

                        if (responseShippingAddress.body() != null && responseShippingAddress.body().getStatus().equalsIgnoreCase("200")) {

                            addressList = new ArrayList<>();
                            addressList = responseShippingAddress.body().getPayload();
                            Log.e("AddreessList", "Progressbar" + "AddreessList");
                            if (addressList.size() > 0) {
                                Log.e("AddreessList", "Progressbar" + "AddreessList>0");
                                rv_address.setVisibility(View.VISIBLE);
                                txtNoDataAddress.setVisibility(View.GONE);
                                // The first address's coordinates must be numeric strings;
                                // Double.valueOf throws otherwise.
                                addressLatitude = Double.valueOf(addressList.get(0).getLatitude());
                                addressLongitude = Double.valueOf(addressList.get(0).getLongitude());

                                for (int i = 0; i < addressList.size(); i++) {
                                    if (addressList.get(i).getIsPrimary().equals("yes")) {
                                        addressList.get(i).setIsPrimary("yes");
                                        if (addressList.get(i).getZoneInfo() != null)
                                            zone_name = addressList.get(i).getZoneInfo().getZone_name();
                                        // One restaurant detail request is made per address marked
                                        // "yes", each using that address's zone.
                                        callRestaurantDetailApi(restaurant_id, languagecode);
                                    }
                                }
                                addressItemAdapter = new AddressItemAdapter(addressList);
                                rv_address.setAdapter(addressItemAdapter);
                            } else {
                                Log.e("AddreessList", "Progressbar" + "AddreessList=0");

                                rv_address.setVisibility(View.GONE);
                                txtNoDataAddress.setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        Log.e("ErrorHere", "Progressbar" + "ErrorHereException");
                        try {
                            if (responseShippingAddress.errorBody() != null) {
                                String responseString = responseShippingAddress.errorBody().string();
                                GlobalMethods.errorResponseMsg(context, responseString, "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            Log.e("ErrorHere", "Progressbar" + "ErrorHere" + e.getLocalizedMessage());
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ErrorHere", "Progressbar" + "ErrorHere" + "Error" + e.getLocalizedMessage());
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    Log.e("ErrorHere", "ErrorHere" + "Complete");
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Builds the order from the current totals, address, slot and payment choice. getTimePayload
     * must be set and addressList must not be empty, which the place-order checks and the slot
     * request ensure.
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

        placeOrderModel.setDeliverToLatitude(Double.valueOf(addressList.get(isSelectedAddressPosition).getLatitude()));
        placeOrderModel.setDeliverToLongitude(Double.valueOf(addressList.get(isSelectedAddressPosition).getLongitude()));
        // Amounts are rounded to two decimals by formatting and parsing again; 12.3456 is sent as
        // 12.35.
        placeOrderModel.setRestaurantDiscount(Double.valueOf(String.format(Locale.US, "%.2f", restaurantDiscountAmount)));
        placeOrderModel.setDiscountValue(Double.valueOf(String.format(Locale.US, "%.2f", restaurantDiscountValue)));
        placeOrderModel.setDiscountType(restaurantDiscountType);
        placeOrderModel.setTotal_tax_amount(Double.valueOf(String.format(Locale.US, "%.2f", taxTotalCharges)));
        placeOrderModel.setSelected_zone(zone_name);
        placeOrderModel.setFood_allergies_note("" + edtFoodAllergies.getText().toString());
        placeOrderModel.setSpecial_instruction("" + edtSpecialInstruction.getText().toString());
        placeOrderModel.setCoupon_discount(Double.valueOf(String.format(Locale.US, "%.2f", couponAmount)));
        placeOrderModel.setCouponId("" + couponId);
        placeOrderModel.setCoupon_value(Double.valueOf(String.format(Locale.US, "%.2f", couponValue)));
        placeOrderModel.setCoupon_type("" + couponType);
        placeOrderModel.setNetAmount(Double.valueOf(String.format(Locale.US, "%.2f", totalPayableAmount)));
        placeOrderModel.setDeliveryFee(Double.valueOf(String.format(Locale.US, "%.2f", deliveryCharges)));
        placeOrderModel.setLanguagecode(languagecode);
        placeOrderModel.setGrossAmount("" + Double.valueOf(String.format(Locale.US, "%.2f", basketTotalCharges)));

        // Picks the last checked payment row; when none is checked the previous
        // selectedPaymentPosition is kept.
        if (paymentList.size() > 0 && paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                if (paymentList.get(i).isChecked()) {
                    selectedPaymentPosition = i;
                }
            }
        }
        System.out.println("===selectedPaymentPosition :- " + selectedPaymentPosition);

        // Pickup orders send empty address text with the pickup date at midnight and the chosen
        // slot; other orders send the selected address and a delivery date and slot.
        if (orderType.equals("pickup")) {
            placeOrderModel.setDeliverTo("");
            placeOrderModel.setmAddressType("");
            placeOrderModel.setFloor("");
            placeOrderModel.setmAddressTitle("");
            placeOrderModel.setmLandmark("");
            placeOrderModel.setOrder_type(orderType);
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

        // position 0 is cash (wallet when only online payment is offered), 1 is wallet, the rest are saved cards
        if (selectedPaymentPosition == 0 && !(isOnline && !isCash)) {
            placeOrderModel.setCredit_deduct_amount(Double.valueOf(String.format(Locale.US, "%.2f", 0.0)));
            placeOrderModel.setPaymentWith("cash");
            placeOrderModel.setTransaction_id("");
            Log.e("ContentValues", "placeOrderJsonpayment: cash");
            String jsonObjectString = new Gson().toJson(placeOrderModel);
            Log.e("PlaceOrderJson", "PlaceOrderJson==>" + jsonObjectString);
            callPlaceOrderApi(jsonObjectString);
        } else if (selectedPaymentPosition == 1 || selectedPaymentPosition == 0) {
            placeOrderModel.setCredit_deduct_amount(Double.valueOf(String.format(Locale.US, "%.2f", totalPayableAmount)));
            placeOrderModel.setPaymentWith("wallet");
            placeOrderModel.setTransaction_id("");
            Log.e("ContentValues", "placeOrderJsonpayment: wallet");
            String jsonObjectString = new Gson().toJson(placeOrderModel);
            Log.e("PlaceOrderJson", "PlaceOrderJson==>" + jsonObjectString);
            callPlaceOrderApi(jsonObjectString);
        } else {
            String payAmount = String.format(Locale.US, "%.2f", totalPayableAmount);
            callPayAmount("stripe", payAmount, Utility.getStringSharedPreferences(context, "USERID"), "", paymentList.get(selectedPaymentPosition).getId(), paymentList.get(selectedPaymentPosition).getCustomer());
        }
    }


    /**
     * Builds a Google Pay request for the amount; its result comes back through onActivityResult
     * under request code 991. A missing request JSON or a null request returns without starting
     * anything.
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
     * On success the coupon preferences are cleared, the new credit is stored, the empty-cart view
     * is shown, and remove-all is called with "PlaceOrder", which opens the orders screen. The
     * progress dialog stays up on this path until remove-all's callback dismisses it.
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
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<PlaceOrderApiReponse> placeOrderApiReponseResponse) {
                            PlaceOrderApiReponse orderApiReponse;
                            orderApiReponse = null;
                            if (placeOrderApiReponseResponse.code() == 200) {
                                if (placeOrderApiReponseResponse.body() != null) {
                                    orderApiReponse = placeOrderApiReponseResponse.body();
                                    if (orderApiReponse.getStatus().equalsIgnoreCase("200")) {
                                        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
                                        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
                                        Utility.setStringSharedPreference(context, "USERCREDIT", "" + orderApiReponse.getPayload().getCredit());
                                        ll_main_basket.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        tvClearCartLBL.setVisibility(View.GONE);
                                        callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "PlaceOrder","" + orderApiReponse.getPayload().getOrderId());
                                    } else {
                                        progressBar.getDialog().dismiss();
                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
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
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Resets all four tab custom views to the default colour and icon, then highlights the tab
     * whose name matches case-insensitively. An unknown name leaves all four in the default state,
     * and the tab bar must have four tabs with custom views.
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

        titleone.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        titletwo.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        titlethree.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        titlefour.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        iconone.setImageResource(R.drawable.ic_tab_home);
        icontwo.setImageResource(R.drawable.ic_tab_basket);
        iconthree.setImageResource(R.drawable.ic_tab_order);
        iconfour.setImageResource(R.drawable.ic_tab_account);

        iconone.setColorFilter(null);
        icontwo.setColorFilter(null);
        iconthree.setColorFilter(null);
        iconfour.setColorFilter(null);

        if (tabName.equalsIgnoreCase("explore")){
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

    /**
     * Every caller passes the language code as location_id. The stored user coordinates and the
     * current zone_name are sent, and the success handler copies the restaurant's order rules into
     * fields, rebuilds the delivery types and area vertices, and recomputes the charges.
     */
    private void callRestaurantDetailApi(String restaurantID, String location_id)
    {

        GlobalMethods.hideKeyboard(getActivity());

        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callRestaurantDetailApi(restaurantID, "" + Utility.getStringSharedPreferences(context, "USERID"),
                            Utility.getStringSharedPreferences(context, "USERLATITUDE")
                            , Utility.getStringSharedPreferences(context, "USERLONGITUDE")
                            , location_id,
                            zone_name
                            , "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestDetailApiRes>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                    CustomProgressBar.show(context, "");
                }

                @Override
                public void onNext(Response<RestDetailApiRes> value) {

                    CustomProgressBar.getDialog().dismiss();


                    if (value.code() == 200)
                    {

                        if (value.body() != null)
                        {
                            if (value.body().getStatus().equalsIgnoreCase("200"))
                            {
                                if (value.body().getPayload() != null)
                                {
                                    isDeliveryPickup = value.body().getPayload().getIs_pickup_order_available();
                                    restaurtantMinimumCount = value.body().getPayload().getMinimumOrderAmount();
                                    delivery_charge_discount = value.body().getPayload().getDelivery_charge_discount();
                                    isIs_free_delivery = value.body().getPayload().getIsFreeDelivery();
                                    restaurantDiscountValue = value.body().getPayload().getDiscountValue();
                                    restaurantDiscountType = value.body().getPayload().getDiscountType();

                                    restaurantLatitide = value.body().getPayload().getRestaurantLatitude();
                                    restaurantLongitude = value.body().getPayload().getRestaurantLongitude();

                                    // Delivery types are rebuilt here, so a type or date picked
                                    // before this reply is lost.
                                    deliveryTypeList.clear();

                                    if (isDeliveryPickup)
                                    {
                                        deliveryTypeList.add(new DeliveryTypeModel(R.drawable.checkbox_selection,
                                                Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                    }

                                    deliveryTypeList.add(new DeliveryTypeModel(R.drawable.ic_tab_home,
                                            Utility.getLanguageString(context, "LBL_DELIVERY"), ""));

                                    deliveryTypeItemAdapter = new DeliveryTypeItemAdapter(deliveryTypeList);

                                    rv_delivery_type.setAdapter(deliveryTypeItemAdapter);


                                    restaurantBoundList.clear();
                                    restaurantPayloadList.clear();

                                    tvRestaurantNameLBL.setText("" + value.body().getPayload().getName());

                                    // Free delivery leaves deliveryCharges at its old value here;
                                    // deliveryCharge() sets it to zero during the recompute.
                                    if (!isIs_free_delivery)
                                    {
                                        deliveryCharges = value.body().getPayload().getDelivery_charge();
                                        Log.d("deliveryCharge==", String.valueOf(value.body().getPayload().getDelivery_charge()));

                                    }

                                    tvRestaurantTitleDetail.setText("" + value.body().getPayload().getName());
                                    tvRestaurantAddressDetail.setText("" + value.body().getPayload().getAddress());

                                    GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(value.body().getPayload().getCoverPhoto()), (int) context.getResources().getDimension(R.dimen._40sdp), (int) context.getResources().getDimension(R.dimen._40sdp)), imgRestaurantIconLogo, R.drawable.placeholder, R.drawable.placeholder);

                                    restaurantPayload = value.body().getPayload();

                                    restaurantPayloadList.addAll(value.body().getPayload().getDeliveryAreas());

                                    if (restaurantPayloadList.size() > 0 && restaurantPayloadList != null)
                                    {
                                        for (int i = 0; i < restaurantPayloadList.size(); i++)
                                        {

                                            // Area coordinates arrive as strings and must parse as
                                            // doubles, or parseDouble throws.
                                            restaurantBoundList.add(new LatLng(Double.parseDouble(restaurantPayloadList.get(i).getLatitude()), Double.parseDouble(restaurantPayloadList.get(i).getLongitude())));
                                        }
                                    }

                                    setBasketCharges();
                                }
                            }

                        }

                    }
                    else if (value.code() == 509)
                    {
                        GlobalMethods.callLogOut(getActivity());
                    }
                    else
                    {
                        try
                        {
                            CustomProgressBar.getDialog().dismiss();
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {

                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());

                    CustomProgressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();
                }
            });

        }
    }

    /**
     * Pays only when the tokenization type is "PAYMENT_GATEWAY" and the token equals
     * "examplePaymentMethodToken"; any other token just reaches the log lines below. A missing key
     * throws JSONException, which is logged, and a payment already started above is not undone by
     * it.
     */
    private void handlePaymentSuccess(PaymentData paymentData)
    {
        final String paymentInfo = paymentData.toJson();
        if (paymentInfo == null)
        {
            return;
        }

        Log.e("ContentValues", "handlePaymentSuccess: " + paymentData.toJson().toString());

        try
        {
            JSONObject paymentMethodData = new JSONObject(paymentInfo).getJSONObject("paymentMethodData");

            if (paymentMethodData.getJSONObject("tokenizationData").getString("type")
                    .equals("PAYMENT_GATEWAY")
                    && paymentMethodData.getJSONObject("tokenizationData").getString("token")
                    .equals("examplePaymentMethodToken"))
            {
                callPayAmount("google_pay", "" + totalPayableAmount, Utility.getStringSharedPreferences(context, "USERID"), paymentMethodData.getJSONObject("tokenizationData").getString("token"), "", "");

            }

            String billingName = paymentMethodData.getJSONObject("info")
                    .getJSONObject("billingAddress").getString("name");
            Log.d("BillingName", billingName);

            String token = paymentMethodData.getJSONObject("tokenizationData").getString("token");
            Log.d("GooglePaymentToken", token);

        }
        catch (JSONException e)
        {
            Log.e("handlePaymentSuccess", "Error: " + e.toString());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 991:

                switch (resultCode) {
                    case Activity.RESULT_OK:

                        handlePaymentSuccess(PaymentData.getFromIntent(data));
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        handleError(status.getStatusCode());
                        break;
                }
                break;
        }

    }

    /**
     * Logs the status code of a failed payment data request.
     *
     * @param statusCode status code returned with the failed request
     */
    private void handleError(int statusCode) {
        Log.e("loadPaymentData failed", String.format(Locale.US, "Error code: %d", statusCode));
    }

    /**
     * A successful reply only recomputes the charges from current fields; nothing in the response
     * body is read.
     */
    private void callDeliveryChargeApi(String user_id, String restaurant_id, String map_location_id)
    {

        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callDeliveryChargeApi(user_id, restaurant_id, map_location_id, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<DeliveryChargeApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    CustomProgressBar.show(context, "");
                }

                @Override
                public void onNext(Response<DeliveryChargeApiResponse> value) {
                    CustomProgressBar.getDialog().dismiss();

                    if (value.code() == 200)
                    {

                        if (value.body() != null)
                        {
                            if (value.body().getStatus().equalsIgnoreCase("200"))
                            {

                                setBasketCharges();

                            }

                        }

                    }
                    else
                    {
                        try
                        {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {

                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    CustomProgressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();
                }
            });

        }
    }


    /**
     * Replaces the main_frame content with slide animations and adds the transaction to the back
     * stack under the empty name.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment and Add fragment to FragmentManager
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }

    }

    /**
     * Same replace and animations, but with nothing added to the back stack, so back does not
     * return to the screen that was replaced.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }


    }

    /**
     * Same as the single-argument version but with a named back-stack entry.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String backStatck)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment and Add fragment to FragmentManager
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(backStatck);
            fragmentTransaction.commit();
        }

    }

    /**
     * Pops the whole back stack first, then replaces main_frame without adding the new screen to
     * the stack.
     */
    public void commanFragmentCallWithoutBackStackExplore(Fragment fragment)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Clear the whole back stack
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }

    }

    /**
     * Returns the ray-casting result for the point against the given vertex list.
     */
    public boolean checkAddressInRange(LatLng checkLatLng, List<LatLng> bounds)
    {

        boolean inrange = isPointInPolygon(checkLatLng, bounds);

        Log.e("inrange==>", "inrange==>" + inrange);

        return inrange;
    }

    /**
     * Counts crossings of the edges from vertex j to j + 1; with n vertices that is n - 1 edges,
     * so the closing edge from last to first counts only if the list repeats the first vertex at
     * the end. Fewer than two vertices give zero crossings, which means outside.
     */
    private boolean isPointInPolygon(LatLng point, List<LatLng> polygon)
    {

        int intersectCount = 0;
        for (int j = 0; j < polygon.size() - 1; j++)
        {
            if (rayCastIntersect(point, polygon.get(j), polygon.get(j + 1)))
            {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Tests whether a ray going east from the point crosses the edge. Example: point (0, 0), A
     * (lat -1, lng 1), B (lat 1, lng 3): m = 1, bee = -2, x = 2, and 2 > 0 means it crosses.
     */
    private boolean rayCastIntersect(LatLng point, LatLng vertA, LatLng vertB)
    {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = point.latitude;
        double pX = point.longitude;

        // Skips edges entirely above or below the point's latitude, or entirely west of it.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY) || (aX < pX && bX < pX))
        {
            return false; // a and b can't both be above or below pt.y, and a or b must be east of pt.x
        }

        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        double x = (pY - bee) / m;

        return x > pX;
    }

    /**
     * Sends the new quantity and serialized options; the adapter passes "minus" or "add" as
     * device_id. A call made while apicalling is true is dropped without a message.
     */
    public void callUpdateCartApi(
            final String cartID,
            final String QTY,
            final String item_options,
            final String device_id,
            Double basePrice, final int position)
    {

        Log.e("cartID", "callUpdateCartApiuserType:" + cartID);
        Log.e("QTY", "callUpdateCartApidevice_id:" + QTY);
        Log.e("item_options", "callUpdateCartApiconsumer_id:" + item_options);

        if (apicalling)
            return;

        Log.e("ContentValues", "callUpdateCartApi: Calling");
        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callUpdateItemCartApi(cartID, QTY, item_options, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    apicalling = true;
                    progressBarHoriZontal.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> value) {


                    progressBarHoriZontal.setVisibility(View.INVISIBLE);

                    if (value.code() == 200)
                    {

                        if (value.body() != null)
                        {
                            if (value.body().getStatus().equalsIgnoreCase("200"))
                            {
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                if (basketItemList.size() > 0 && basketItemList != null)
                                {
                                    // Unit price from the old total, scaled to the new quantity
                                    Double basePrice = (basketItemList.get(position).getTotalPrice() / basketItemList.get(position).getQty());

                                    int quantity = Integer.parseInt(QTY);

                                    basePrice = (basePrice) * (quantity);

                                    basketItemList.get(position).setTotalPrice(basePrice);
                                    basketItemList.get(position).setQty(Integer.valueOf(QTY));


                                    // The cart is updated locally instead of reloaded, then the
                                    // charges are recomputed from the new quantities.
                                    basketListItemAdapter.notifyDataSetChanged();

                                    setBasketCharges();
                                }


                            }

                        }

                    }
                    else
                    {
                        progressBarHoriZontal.setVisibility(View.INVISIBLE);

                        try
                        {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    apicalling = false;
                    progressBarHoriZontal.setVisibility(View.INVISIBLE);
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    apicalling = false;
                    progressBarHoriZontal.setVisibility(View.INVISIBLE);
                }
            });

        }
    }

    /**
     * After a successful reply the row at position is removed locally and the charges recomputed;
     * if the list is then empty the empty-cart view replaces the basket.
     */
    public void callRemoveItemCartApi(String userType, String id, String cartId, int position) {
        Log.e("userType","callRemoveItemCartApiuserType:"+userType);
        Log.e("id","callRemoveItemCartApiid:"+id);
        Log.e("position","callRemoveItemCartApiPosition:"+position);
        Log.e("position","callRemoveItemCartApicartID:"+cartId);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callRemoveItemCartApi(userType, id,cartId,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> responseLogin) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        if (basketItemList.size()>0) {
                                            basketItemList.remove(position);
                                            basketListItemAdapter.notifyItemRemoved(position);
                                            basketListItemAdapter.notifyDataSetChanged();
                                        }
                                        setBasketCharges();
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
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                    });

        }
    }

    /**
     * On success the stored restaurant id and name are cleared and the empty-cart view is shown;
     * only backStatus "PlaceOrder" goes on to the orders screen. Both the thin bar and the
     * progress dialog are dismissed, which ends the dialog left open by callPlaceOrderApi.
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
                            disposables.add(d);
                            progressBarHoriZontal.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> responseLogin) {
                            progressBarHoriZontal.setVisibility(View.INVISIBLE);
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        Utility.setStringSharedPreference(context, "RESTAURANTNAME","");
                                        Utility.setStringSharedPreference(context, "RESTAURANTID","");
                                        ll_main_basket.setVisibility(View.GONE);
                                        MainActivity.txt_num_dishes.setVisibility(View.GONE);
                                        MainActivity.llCartNavigate.setVisibility(View.GONE);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        tvClearCartLBL.setVisibility(View.GONE);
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
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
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

    /**
     * Queues one pop per back-stack entry, then opens the orders screen with the order id and type
     * "MYBASKET" without a back-stack entry, and highlights the order tab.
     */
    private void navigateOrderScreen(String orderId) {
        // pop back all previous fragments
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        OrdersFrag homeFragment = new OrdersFrag();
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", "" + orderId);
        bundle.putString("TYPE", "MYBASKET");
        homeFragment.setArguments(bundle);
        Log.e("MYBASKET", "" + orderId);
        Log.e("MYBASKET", "MYBASKETEND");
        commanFragmentCallWithoutBackStack(homeFragment);
        TabSelectionMethod("order");
    }
    /**
     * true opens sign-in and false opens sign-up, each with the given WHEREFROM extra.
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
     * Appends the user's saved cards after the rows already in paymentList, checks row 0, and
     * attaches a fresh adapter. The progress dialog is dismissed before the staleness check, so
     * stale replies still close it.
     */
    private void callCartListApiResponse(String userId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            final int requestId = ++cardListRequestId;
            NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callListCardApi(userId,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> responseLogin) {
                            progressBar.getDialog().dismiss();
                            if (requestId != cardListRequestId)
                                return;
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        if (responseLogin.body().getPayload() != null && responseLogin.body().getPayload().size() > 0) {
                                            Gson gson = new Gson();
                                            Log.d("paymentListadapter===>", gson.toJson(paymentList));
                                            for (int i = 0; i < responseLogin.body().getPayload().size(); i++) {
                                                // setChecked(false) uses paymentList index i, which
                                                // counts from the start of the list rather than from
                                                // the card just appended.
                                                paymentList.add(responseLogin.body().getPayload().get(i));
                                                paymentList.get(i).setChecked(false);
                                            }
                                            // Example: starting from one placeholder row, two
                                            // cards give [placeholder, card1, card2, placeholder]
                                            // with row 0 checked.
                                            paymentList.add(new PayloadGetCardListResponse());
                                        }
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
                                // A 406 reply is taken as no saved cards: row 0 is checked and one
                                // more placeholder row is appended.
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
     * On success the transaction id is set on placeOrderModel, from the reply for "stripe" or from
     * payment_transaction_id otherwise, and the order is posted. The progress dialog is left up on
     * success so callPlaceOrderApi and remove-all can take over.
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
                            disposables.add(d);
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<PayAmountApiResponse> responseLogin) {
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        if (type.equals("stripe")) {
                                            placeOrderModel.setTransaction_id("" + responseLogin.body().getPayload().getTransactionId());
                                        } else {
                                            placeOrderModel.setTransaction_id("" + payment_transaction_id);
                                        }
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
     * On a non-empty reply taxApiList becomes a new list, charges are recomputed, and a new
     * TaxAdapter is attached. The recompute runs before the new adapter is set, so its notify
     * reaches the previous adapter. An empty reply leaves taxApiList empty without recomputing.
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
                            disposables.add(d);
                            progressBar.show(context, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<TaxApiResponse> responseLogin) {
                            if (responseLogin.code() == 200) {
                                if (responseLogin.body() != null) {
                                    if (responseLogin.body().getStatus().equalsIgnoreCase("200")) {
                                        taxApiList = new ArrayList<>();
                                        if (responseLogin.body().getPayload() != null && responseLogin.body().getPayload().size() > 0) {
                                            taxApiList.addAll(responseLogin.body().getPayload());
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
                            progressBar.getDialog().dismiss();
                        }

                    });

        }
    }
    /**
     * Percent of the total: 5 on 200 gives 10.
     */
    public double countGST(double gst_amount, double total_amount) {
        double gstAmount;
        gstAmount = (gst_amount * total_amount) / 100;
        return gstAmount;
    }

    /**
     * Each rate's amount is computed on the basket sum and stored on its entry for TaxAdapter; the
     * sum is then added to the running total. Rates 5 and 2.5 on a basket of 200 add 10 + 5 = 15.
     */
    private void setTaxCharge() {
        taxTotalCharges = 0.0;

        if (taxApiList != null && taxApiList.size() > 0) {
            for (int i = 0; i < taxApiList.size(); i++) {
                Double tax_amount = countGST(taxApiList.get(i).getPercentage(), basketTotalCharges);
                taxApiList.get(i).setTax_amount(tax_amount);

                taxTotalCharges = taxTotalCharges + tax_amount;

            }
            if (taxAdapter != null)
                taxAdapter.notifyDataSetChanged();
        }
        totalPayableAmount = totalPayableAmount + taxTotalCharges;


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Left empty because openDatePicker installs its own listener on the picker it shows.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * Binds the cart lines with swipe-to-delete and plus and minus buttons, and calls back into
     * the fragment's update and remove requests.
     */
    public class BasketListItemAdapter extends RecyclerView.Adapter<BasketListViewHolders> {
        List<CartItem> arrayList = new ArrayList<>();
        private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
        Context mContext;
        int itemCount;
        /**
         * Generic type used to serialize an item's options to JSON for the update call.
         */
        Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
        }.getType();


        public BasketListItemAdapter(Context context, List<CartItem> arrayList) {
            this.mContext = context;

            this.arrayList = arrayList;
        }


        @Override
        public BasketListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_list, parent, false);
            BasketListViewHolders rcv = new BasketListViewHolders(layoutView);
            return rcv;

        }

        /**
         * The row total sums only the first option of each group, while setBasketCharges sums
         * every option, so the two can differ when a group has more than one option.
         */
        @Override
        public void onBindViewHolder(@NonNull final BasketListViewHolders holder, @SuppressLint("RecyclerView") final int position) {
            String strMoreOption = "";
            Double totalPrice = 0.00;
            List<ItemOptionItemDetail> itemOptionItemDetail;
            itemOptionItemDetail = arrayList.get(position).getCartItemOptions();
            viewBinderHelper.bind(holder.swipe_main, "" + arrayList.get(position).getCartId());
            viewBinderHelper.setOpenOnlyOne(true);
            if (itemOptionItemDetail.size() > 0 && itemOptionItemDetail != null) {
                for (int j = 0; j < itemOptionItemDetail.size(); j++) {
                    if (itemOptionItemDetail.get(j).getItemOptionList().size() > 0) {
                        // Overwritten for each group with options, so the label shows the weight
                        // and unit of the first option in the last such group.
                        strMoreOption = itemOptionItemDetail.get(j).getItemOptionList().get(0).getWeight() + " " + itemOptionItemDetail.get(j).getItemOptionList().get(0).getUnit();
                        Double price = itemOptionItemDetail.get(j).getItemOptionList().get(0).getPrice();
                        totalPrice = totalPrice + price;
                    }
                }

                Log.e("strMoreOption", "strMoreOption=" + strMoreOption);
                Log.e("strMoreOption", "totalPrice=" + totalPrice);
                Log.e("strMoreOption", "=================================================");
                holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(strMoreOption)) {
                    holder.txt_more_ingredients.setVisibility(View.GONE);
                } else {
                    holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                    holder.txt_more_ingredients.setText(strMoreOption);
                }

            } else {
                // An item with no option groups shows the "without ingredients" label.
                holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                holder.txt_more_ingredients.setText("" + Utility.getLanguageString(context, "LBL_WITHOUT_INGREDIENTS"));
            }


            String image = arrayList.get(position).getItem_cover_photo();
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(image), (int) getResources().getDimension(R.dimen._70sdp), (int) getResources().getDimension(R.dimen._70sdp)), holder.img_food_item, R.drawable.placeholder, R.drawable.placeholder);

            itemCount = arrayList.get(position).getQty();
            Double price = arrayList.get(position).getPrice().doubleValue();

            holder.txt_item_name.setText(arrayList.get(position).getItemName());
            holder.txt_customize_item_count.setText("" + arrayList.get(position).getQty());
            holder.txt_amount.setText(String.format(Locale.US, "%.2f", price) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

            int item_qty = arrayList.get(position).getQty();
            // Example: first-option prices 5 and 1.5 at qty 2 show 13 as the row total.
            Double total_charges = totalPrice * item_qty;

            holder.txt_total_amount.setText(String.format(Locale.US, "%.2f", total_charges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


            // Above qty 1 the quantity drops by one; at qty 1 the line is removed when other lines
            // remain, and otherwise the whole cart is cleared with status "update".
            holder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCount = arrayList.get(position).getQty();
                    if (itemCount > 1) {
                        --itemCount;
                        Log.e("img_minus", "img_minus onClick: minus click");
                        callUpdateCartApi(arrayList.get(position).getCartId(), "" + itemCount, new Gson().toJson(arrayList.get(position).getCartItemOptions(), type), "minus", arrayList.get(position).getTotalPrice(), position);
                    } else if (arrayList.size() > 1) {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), arrayList.get(position).getCartId(), position);
                        } else {
                            callRemoveItemCartApi("guest", deviceID, arrayList.get(position).getCartId(), position);

                        }
                    } else {

                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
                        } else {
                            callRemoveAllCartApi("guest", deviceID, "update", "");
                        }
                    }

                }
            });

            // Raises the quantity by one through the update call, which the apicalling flag guards
            // against overlap.
            holder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCount = arrayList.get(position).getQty();
                    ++itemCount;
                    callUpdateCartApi(arrayList.get(position).getCartId(), "" + itemCount, new Gson().toJson(arrayList.get(position).getCartItemOptions(), type), "add", arrayList.get(position).getTotalPrice(), position);


                }
            });

            // Removes this line when others remain, and otherwise clears the whole cart, as a
            // consumer or as a guest by device id.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrayList.size() > 1) {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), arrayList.get(position).getCartId(), position);
                        } else {
                            callRemoveItemCartApi("guest", deviceID, arrayList.get(position).getCartId(), position);

                        }
                    } else {

                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
                        } else {
                            callRemoveAllCartApi("guest", deviceID, "update", "");
                        }
                    }
                }
            });

        }

        /**
         * Saves which rows are swiped open so they can be restored after a configuration change.
         */
        public void saveStates(Bundle outState) {
            viewBinderHelper.saveStates(outState);
        }

        public void restoreStates(Bundle inState) {
            viewBinderHelper.restoreStates(inState);
        }

        @Override
        public void onViewDetachedFromWindow(BasketListViewHolders holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        /**
         * Clears and refills the adapter's list, which is the fragment's basketItemList, so
         * passing that same list empties it.
         */
        public void updateList(List<CartItem> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Despite the parameter name, the second argument is "pickup" or "delivery". On success the
     * time row is shown, the spinner is rebuilt with a prompt, the chosen delivery type is marked
     * with the date, and orderType is set; the reply must contain at least one slot, since get(0)
     * below needs it.
     */
    public void callgetTimeSlotApi(String deliveryDate, String merchantId, int position, View v) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }

        NetworkManager.createRetrofit().create(ApiService.class).callgetTimeSlotApi(deliveryDate, merchantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GetTimeSlotResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(context, "");
                    }

                    @Override
                    public void onNext(Response<GetTimeSlotResponse> getTimeSlotResponseResponse) {
                        progressBar.getDialog().dismiss();

                        if (getTimeSlotResponseResponse.code() == 200) {
                            if (getTimeSlotResponseResponse.body() != null && getTimeSlotResponseResponse.body().status.equalsIgnoreCase("200")) {
                                // Looks the spinner up again in the view passed in, which is the
                                // fragment root, so it is the same spinner bound in initView.
                                spin = v.findViewById(R.id.spnPickupDeliveryType);
                                llSelectTime.setVisibility(View.VISIBLE);
                                getTimeSlotList.clear();
                                getTimeSlotList.addAll(getTimeSlotResponseResponse.body().payload);
                                List<String> slots = new ArrayList<>();

                                slots.add(Utility.getLanguageString(context, "LBL_SELECT_TIME"));
                                for (int i = 0; i < getTimeSlotList.size(); i++) {
                                    slots.add(getTimeSlotList.get(i).slot);
                                }

                                //Set Pickup and Delivery text
                                if (isDeliveryPickup) {
                                    // With pickup available, position 0 marks pickup and position
                                    // 1 marks delivery; the other entry is rebuilt without a date
                                    // and unmarked.
                                    if (position == 0) {
                                        //Update pickup as selected
                                        deliveryTypeList.set(position, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), "" + deliveryDate));
                                        //Update delivery as un selected
                                        deliveryTypeList.set(position + 1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));

                                        deliveryTypeList.get(0).setClicked(true);
                                        deliveryTypeList.get(1).setClicked(false);

                                        orderType = "pickup";
                                        txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_PICKUP_TIME"));

                                    } else {
                                        //Update pickup as un selected
                                        deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                        //Update delivery as selected
                                        deliveryTypeList.set(1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), "" + deliveryDate));

                                        deliveryTypeList.get(0).setClicked(false);
                                        deliveryTypeList.get(1).setClicked(true);

                                        orderType = "delivery";
                                        txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_TIME"));

                                    }
                                } else {
                                    //Update delivery as selected
                                    deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), "" + deliveryDate));
                                    deliveryTypeList.get(0).setClicked(true);
                                    orderType = "delivery";
                                    txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_TIME"));

                                }
                                deliveryTypeItemAdapter.notifyDataSetChanged();


                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, slots);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spin.setAdapter(adapter);
                                spin.setSelection(0, false);

                                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Entry 0 is the "select time" prompt, so slot entries are shifted by one
                                        if (i > 0) {
                                            // For example, spinner entry 3 picks payload index 2.
                                            getTimePayload = getTimeSlotResponseResponse.body().payload.get(i - 1);
                                        }
                                    }


                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // Defaults to the first slot so placeOrderJson has a slot even
                                // before the spinner fires.
                                getTimePayload = getTimeSlotResponseResponse.body().payload.get(0);
                                System.out.println("getTimePayload :- " + getTimePayload.toString());
                            }

                        } else if (getTimeSlotResponseResponse.code() == 404) {
                            System.out.println("Called :- 404 ");
                            llSelectTime.setVisibility(View.GONE);
                            isSelectedDeliveryType = false;

                            if (!isDeliveryPickup) {
                                deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));
                            } else if (position == 0) {
                                deliveryTypeList.set(position, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                deliveryTypeList.set(position + 1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));

                            } else {
                                deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                deliveryTypeList.set(1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));
                            }
                            deliveryTypeItemAdapter.notifyDataSetChanged();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_NO_TIME_SLOT_AVAILABE"), Utility.getLanguageString(context, "LBL_OK"));

                        } else {
                            try {
                                if (getTimeSlotResponseResponse.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(context, getTimeSlotResponseResponse.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));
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

    /**
     * Lists the pickup and delivery choices; a tap opens the date picker for that row, and the
     * slot reply updates the list.
     */
    public class DeliveryTypeItemAdapter extends RecyclerView.Adapter<DeliveryTypeItemAdapter.AddressViewHolders> {

        ArrayList<DeliveryTypeModel> arrayList = new ArrayList<>();

        public DeliveryTypeItemAdapter(ArrayList<DeliveryTypeModel> arrayList) {
            this.arrayList = arrayList;
            Log.d("ContentValues", "arrayList" + arrayList.size());
        }

        @Override
        public DeliveryTypeItemAdapter.AddressViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_basket_delivery_type, parent, false);
            return new DeliveryTypeItemAdapter.AddressViewHolders(layoutView);
        }

        /**
         * The clicked flag decides the highlighted background and whether the chosen date is
         * shown.
         */
        @Override
        public void onBindViewHolder(DeliveryTypeItemAdapter.AddressViewHolders holder, int position) {
            {
                holder.txtDeliveryType.setText("" + arrayList.get(position).getName());
                holder.txt_date.setText("" + arrayList.get(position).getmDate());
                holder.imgDeliveryType.setImageResource(arrayList.get(position).getIcon());
                if (arrayList.get(position).getClicked()) {
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_delivery));
                    holder.txt_date.setVisibility(View.VISIBLE);
                    holder.txtDeliveryType.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txt_date.setTextColor(context.getResources().getColor(R.color.white));

                } else {
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_pickup));
                    holder.txt_date.setVisibility(View.GONE);
                    holder.txtDeliveryType.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
                    holder.txt_date.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen._270sdp),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sets this holder's background on each pass, and notifyDataSetChanged
                        // then rebinds every row from the clicked flags, which only
                        // callgetTimeSlotApi changes after its reply.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (i == position) {
                                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_delivery));

                            } else {

                                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_pickup));

                            }
                        }
                        notifyDataSetChanged();
                        isDeliveryValid = false;
                        status = "pickupDateTime";
                        // Passes the row position and the fragment root, so the slot reply can
                        // update this row and find the spinner.
                        openDatePicker(position, MyBasketFrag.this.view);

                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public class AddressViewHolders extends RecyclerView.ViewHolder {
            private LinearLayout cardView;
            private TextView txtDeliveryType, txt_date;
            private ImageView imgDeliveryType;
            private LinearLayout rlMain;

            public AddressViewHolders(View itemView) {
                super(itemView);
                cardView = (LinearLayout) itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                imgDeliveryType = (ImageView) itemView.findViewById(R.id.img_delivery_type);
                txtDeliveryType = (TextView) itemView.findViewById(R.id.txt_delivery_type);
                txt_date = (TextView) itemView.findViewById(R.id.txt_date);
                txtDeliveryType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }


    /**
     * Shows the saved addresses, highlights the primary one, and lets the user make an address
     * primary or edit it.
     */
    public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.AddressViewHolders> {

        List<Payload_ShippingAddressApiResponse> arrayList = new ArrayList<>();

        public AddressItemAdapter(List<Payload_ShippingAddressApiResponse> arrayList) {
            this.arrayList = arrayList;
            Log.d("ContentValues", "arrayList" + arrayList.size());
        }

        @Override
        public AddressItemAdapter.AddressViewHolders onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_basket_address, parent, false);

            return new AddressViewHolders(layoutView);
        }

        /**
         * The title comes from the type ("home", "work", or the address's own title otherwise); a
         * primary address gets the primary colour and border.
         */
        @Override
        public void onBindViewHolder(AddressViewHolders holders, int position) {
            if (arrayList.get(position).getType().equals("home")) {
                holders.txtAddressTitle.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                holders.imgAddressType.setImageResource(R.drawable.ic_tab_home);
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
            } else if (arrayList.get(position).getType().equals("work")) {
                holders.txtAddressTitle.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                holders.imgAddressType.setImageResource(R.drawable.ic_work);
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
            } else {
                holders.txtAddressTitle.setText(arrayList.get(position).getTitle());
                holders.imgAddressType.setImageResource(R.drawable.ic_location_marker);
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
            }
            holders.txtAddress.setText(arrayList.get(position).getFloor() + ", " +
                    arrayList.get(position).getLandmark() + ", " + arrayList.get(position).getAddress());
            if (arrayList.get(position).getIsPrimary().equals("yes")) {
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorPrimary));
                holders.txtAddressTitle.setTextColor(context.getResources()
                        .getColor(R.color.colorPrimary));
                holders.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            } else {
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
                holders.txtAddressTitle.setTextColor(context.getResources()
                        .getColor(R.color.colorRaisinBlack));
                holders.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen._270sdp),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Only the last row gets the extra side margins.
            if (position == arrayList.size() - 1) {
                params.setMargins((int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp));
                holders.cardView.setLayoutParams(params);
            }
            // Takes the tapped address's coordinates, marks it "yes" and calls the default-address
            // request only if it was "no", and marks every other address "no"; tapping the current
            // primary makes no request.
            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressLatitude = Double.valueOf(arrayList.get(position).getLatitude());
                    addressLongitude = Double.valueOf(arrayList.get(position).getLongitude());
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (arrayList.get(position).getIsPrimary().equals("no")) {
                                arrayList.get(position).setIsPrimary("yes");
                                if (arrayList.get(position).getZoneInfo() != null) {
                                    zone_name = arrayList.get(position).getZoneInfo().getZone_name();
                                    Log.d("zoneName==", arrayList.get(position).getZoneInfo().getZone_name());
                                }
                                callDefaulSelect("default", userid, arrayList.get(position).getAddressId(), position);
                            }
                        } else {
                            arrayList.get(i).setIsPrimary("no");
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            holders.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Status = "update";
                    Gson gson = new Gson();
                    String jsonzone = gson.toJson(arrayList.get(position));
                    AddressSaveFragment addressSaveFrag = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGMODEL", jsonzone);
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "update");
                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + jsonzone);
                    addressSaveFrag.setArguments(bundle);
                    commanFragmentCallWithBackStack(addressSaveFrag);
                }
            });
        }

        //call the shipping address management Api with the given request type
        @SuppressLint("LongLogTag")
        private void callDefaulSelect(String requestType, String userid, String addressID, int position) {
            // Only position is logged and not otherwise used. On success the tax rates and
            // restaurant details are reloaded, so charges are recomputed with the zone taken from
            // the tapped address.
            Log.e("Address", "request_type " + requestType);
            Log.e("Address", "userid " + userid);
            Log.e("Address", "addressID " + addressID);
            Log.e("Address", "position " + position);
            Log.e("Address", "zone_name " + zone_name);
            if (!ConnectionUtil.isInternetAvailable(context)) {
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                        "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context,
                        "LBL_OK"));
            } else {
                NetworkManager.createRetrofit().create(ApiService.class).callShippingAddressManageMent(requestType,
                        userid, addressID, "other", "" + Utility.getLanguageString(context,
                                "LANGUAGE_CODE"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                                progressBar.show(context, "Loading...");
                            }

                            @SuppressLint("LongLogTag")
                            @Override
                            public void onNext(Response<ShippingAddressApiResponse> response) {
                                progressBar.getDialog().dismiss();
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                                            callGetTaxApiResponseApi();
                                            callRestaurantDetailApi(restaurant_id, languagecode);
                                        }
                                    }
                                } else {
                                    try {
                                        if (response.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(context, response.errorBody()
                                                            .string(),
                                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                                                "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context,
                                                "LBL_OK"));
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

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public class AddressViewHolders extends RecyclerView.ViewHolder {
            private CardView cardView;
            private ImageView imgAddressType, imgEdit;
            private TextView txtAddressTitle, txtAddress;
            private LinearLayout llAddress, rlMain;

            public AddressViewHolders(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
                imgAddressType = (ImageView) itemView.findViewById(R.id.img_address_type);
                txtAddressTitle = (TextView) itemView.findViewById(R.id.txt_address_title);
                imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
                txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
                imgEdit.setVisibility(View.VISIBLE);
                txtAddressTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Shows each tax's title, percentage and the amount that setTaxCharge stored on the entry.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {
        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            this.taxApiList = taxApiList;
        }

        @NonNull
        @Override
        public TaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_tax, parent, false);
            return new TaxViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(@NonNull TaxViewHolder holder, int position) {

            holder.txtTaxTitle.setText("" + taxApiList.get(position).getTitle());
            holder.txtTaxpercentage.setText("(" + String.format(Locale.US, "%.2f",
                    taxApiList.get(position).getPercentage()) + " %)");
            holder.txtTaxCharges.setText(String.format(Locale.US, "%.2f", taxApiList.get(position).getTax_amount())
                    + " " + Utility.
                    getStringSharedPreferences(context, "CURRANCY"));
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;
            private LinearLayout llTax;

            public TaxViewHolder(@NonNull View itemView) {
                super(itemView);
                llTax = itemView.findViewById(R.id.llTax);
                txtTaxTitle = itemView.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage = itemView.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = itemView.findViewById(R.id.txtTaxCharges);
                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }

    /**
     * Reads an Address parcelable under the key "add" and logs its coordinates on the UI thread,
     * so getActivity() must be non-null when a result arrives.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Log the coordinates of the address sent back in the result.
            final Address address = resultData.getParcelable("add");
            getActivity().runOnUiThread(new Runnable() {
                @SuppressLint("LongLogTag")
                @Override
                public void run() {
                    Log.e("test", "getLatitude=>>" + address.getLatitude());
                    Log.e("test", "getLongitude=>>" + address.getLongitude());
                }
            });
        }
    }

    /**
     * Holds the views of one cart row; the swipe edge follows the layout direction.
     */
    public class BasketListViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_item_name, txt_item_value, txt_ingrindients, txt_customize_item_count,
                txt_more_ingredients, txt_amount, txt_total_amount, txt_total_amount_unit,
                txt_amount_unit;
        LinearLayout ll_delete;
        FrameLayout fl_main_basket_row;
        SwipeRevealLayout swipe_main;
        ImageView img_plus, img_minus, img_food_item;

        public BasketListViewHolders(View itemView) {
            super(itemView);

            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_ingrindients = itemView.findViewById(R.id.txt_ingrindients);
            txt_customize_item_count = itemView.findViewById(R.id.txt_customize_item_count);
            swipe_main = itemView.findViewById(R.id.swipe_main);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            fl_main_basket_row = itemView.findViewById(R.id.fl_main_basket_row);
            img_plus = itemView.findViewById(R.id.img_plus);
            img_minus = itemView.findViewById(R.id.img_minus);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_total_amount = itemView.findViewById(R.id.txt_total_amount);
            txt_more_ingredients = itemView.findViewById(R.id.txt_more_ingredients);
            img_food_item = itemView.findViewById(R.id.img_food_item);
            txt_amount_unit =  itemView.findViewById(R.id.txt_amount_unit);
            txt_total_amount_unit = itemView.findViewById(R.id.txt_total_amount_unit);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_amount.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            txt_ingrindients.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_more_ingredients.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_customize_item_count.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_total_amount_unit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_amount_unit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_total_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

            // In right-to-left layouts the row swipes from the left and the delete background is
            // rounded on the left; otherwise both are on the right.
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                swipe_main.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT);
                ll_delete.setBackground(ContextCompat.getDrawable(context, R.drawable.left_slight_curved_red_solid));
            } else {
                swipe_main.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
                ll_delete.setBackground(ContextCompat.getDrawable(context, R.drawable.right_slight_curved_red_solid));
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Shows the payment rows and keeps exactly one checked; a tap records its position in
     * selected_payment, which the promo dialog and place-order checks read.
     */
    public class PaymentMethodsItemAdapter extends RecyclerView.Adapter<PaymentMethodsItemAdapter.PaymentMathodsViewHolders> {

        List<PayloadGetCardListResponse> arrayList = new ArrayList<>();
        private TextView tempPayment;
        private RadioButton pre_button;
        boolean googlePlayVisible;


        public PaymentMethodsItemAdapter(List<PayloadGetCardListResponse> arrayList, boolean googlePlayVisible) {
            this.arrayList = arrayList;
            this.googlePlayVisible = googlePlayVisible;
        }

        @Override
        public PaymentMathodsViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_payment_method, parent, false);

            PaymentMathodsViewHolders paymentMathodsViewHolders = new PaymentMathodsViewHolders(layoutView);
            return paymentMathodsViewHolders;
        }

        @Override
        public void onBindViewHolder(final PaymentMathodsViewHolders holder, final int position) {

            holder.txtWalletAmount.setVisibility(View.GONE);
            Log.d("paymentListadapter===>",new Gson().toJson(arrayList));
            Log.d("paymentTypeCheck===", "isCash " + String.valueOf(isCash) + " isOnline " + String.valueOf(isOnline));

            // Rows shown depend on which payment options are enabled: cash only, wallet only, or cash then wallet
            if (isCash && !isOnline) {
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            } else if (isOnline && !isCash) {
                if (position == 0) {
                    holder.txtWalletAmount.setVisibility(View.VISIBLE);
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
                    holder.txtWalletAmount.setText("(" + Utility.getStringSharedPreferences(context, "CURRANCY")
                            + String.format(Locale.US, "%.2f", creditBalance) + ")");
                    holder.imgPaymentType.setImageResource(R.drawable.ic_wallet);
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack));
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            } else if (isOnline && isCash) {
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                } else if (position == 1) {
                    holder.txtWalletAmount.setVisibility(View.VISIBLE);
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
                    holder.txtWalletAmount.setText("(" + Utility.getStringSharedPreferences(context, "CURRANCY")
                            + String.format(Locale.US, "%.2f", creditBalance) + ")");
                    holder.imgPaymentType.setImageResource(R.drawable.ic_wallet);
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack));
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (arrayList.get(position).isChecked()){
                holder.radioButton.setImageResource(R.drawable.ic_radio_check);
                // Only rows 0 and 1 are tinted when checked, while the text and border change for
                // any checked row.
                if (position == 0 || position == 1){
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.txtWalletAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            }
            else {
                if (position == 0){
                    holder.imgPaymentType.clearColorFilter();
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.txtWalletAmount.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.radioButton.setImageResource(R.drawable.ic_radio_uncheck);
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
            }

            if(position == arrayList.size() - 1){
                params.setMargins((int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp));
                holder.cardView.setLayoutParams(params);
            }


            // The radio image forwards its tap to the row so both share one handler.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.itemView.performClick();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the tapped row, unchecks all others, and rebinds the list.
                    selected_payment = position;

                    for (int i = 0; i < arrayList.size(); i++){
                        if (i == position){
                            arrayList.get(i).setChecked(true);
                        }
                        else{
                            arrayList.get(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(PaymentMathodsViewHolders holders) {
            super.onViewDetachedFromWindow(holders);
            holders.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class PaymentMathodsViewHolders extends RecyclerView.ViewHolder {

            private CardView cardView;
            private RelativeLayout rlMain;
            private LinearLayout llPayment;
            private ImageView imgPaymentType, radioButton, imgEdit;
            private TextView txtPaymentType, txtWalletAmount;

            public PaymentMathodsViewHolders(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llPayment = itemView.findViewById(R.id.llPayment);
                imgPaymentType = itemView.findViewById(R.id.imgPaymentType);
                txtPaymentType = itemView.findViewById(R.id.txtPaymentType);
                txtWalletAmount = itemView.findViewById(R.id.txtWalletAmount);
                radioButton = itemView.findViewById(R.id.radioButton);
                imgEdit = itemView.findViewById(R.id.img_edit);
                txtPaymentType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtWalletAmount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }

}
