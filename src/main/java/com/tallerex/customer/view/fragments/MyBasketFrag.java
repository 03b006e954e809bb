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

/**
 * Basket screen: shows the cart items, delivery address, delivery type, payment
 * methods, promo codes and the order totals.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Must stay distinct from any other request code this screen uses, so that each returning
     * result can be matched to its own request.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;
    public static TextView tvClearCartLBL;
    View view;
    Context context;
    private String FromWhere = "";
    private long lastClickTime = 0L;
    BasketListItemAdapter basketListItemAdapter;
    RecyclerView rv_basketlist, rv_address, rv_payment_methods, rvTax, rv_delivery_type;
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
    private String request_type;
    private Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse;
    private PayloadApplyCouponApiResponse payloadApplyCouponApiResponse;
    ImageView img_homeasup,imgClose;
    private ImageView  imgRestaurantIconLogo, imgRestaurantIconDetail;
    private SwitchCompat tbAccountBalance;
    private TextView tvRestaurantNameLBL;
    GetTimeSlotResponse.Payload getTimePayload;
    private List holiday;
    PlaceOrderModel placeOrderModel;
    ProgressBar progressBarHoriZontal;
    private PayloadRestDetailApiRes restaurantPayload;
    String today_date;

    /**
     * Created with the fragment, so it is ready before any view or network callback wants to show
     * or hide it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * List fields start empty rather than null, so they can be iterated, sized or cleared before
     * any data has arrived.
     */
    private List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    private ArrayList<DeliveryTypeModel> deliveryTypeList = new ArrayList<>();
    private List<CartItem> basketItemList = new ArrayList<>();
    private List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();
    private List<OrderDetail_PlaceOrderModel> placebasketItemList = new ArrayList<>();
    private List<ItemOption_PlaceOrderModel> placeOptionList = new ArrayList<>();
    private List<ItemOption_ItemDetailApiResponse> basketitemOptionList = new ArrayList<>();
    private List<GetTimeSlotResponse.Payload> getTimeSlotList = new ArrayList<>();
    /**
     * These start as empty strings so that string concatenation and comparison never see null
     * before the real values are loaded.
     */
    private String userid = "", Status = "", languagecode = "";

    /**
     * Boxed Doubles start at 0.0 because auto-unboxing a null Double in arithmetic would throw a
     * NullPointerException.
     */
    Double creditBalance = 0.0, creditBalancePlace = 0.0, chargeAmount = 0.0;
    String restaurant_id = "";
    Double basketTotalCharges = 0.0, taxTotalCharges = 0.0, deliveryCharges = 0.0, couponAmount = 0.0;
    String couponType = "";
    Double couponValue = 0.0;
    String couponId = "";
    Double totalPayableAmount = 0.0;
    String timeSlotid = "TSL15523441";
    boolean isSelectedAddress = false, isSelectedPayment = false, isSelectedDeliveryType = false;
    List<PayloadFilterZoneApiResponse> zoneList = new ArrayList<>();
    String zone_name = "";
    private Double restaurtantMinimumCount = 0.0, delivery_charge_discount = 0.0;
    private boolean isIs_free_delivery = false;
    private String restaurantDiscountType = "";
    private double restaurantDiscountAmount = 0.0, restaurantDiscountValue = 0.0;
    private Double addressLatitude = 0.0, add = 0.0, addressLongitude = 0.0;
    private double restaurantLatitide = 0.0, restaurantLongitude = 0.0;
    List<LatLng> restaurantBoundList = new ArrayList<>();
    List<DeliveryAreaRestDetailApiRes> restaurantPayloadList = new ArrayList<>();
    /**
     * Defaults to 0, which is the first row of the address list.
     */
    private int isSelectedAddressPosition = 0;
    private String deviceID = "", strPromoCode = "";
    private Boolean isOnline = false, isCash = false;
    List<PayloadGetCardListResponse> paymentList = new ArrayList<>();
    private Boolean googlePlayVisible = false;
    private String countryCode = "US", currancyCode = "ALL";
    private Boolean isPickUpValid = false, isDeliveryValid = false;
    private String status = "";
    private Boolean isDeliveryPickup = false;
    /**
     * Captures the current date and time in the default time zone when the fragment is
     * constructed, not when the screen is shown.
     */
    Calendar pickUpCalendar = Calendar.getInstance();
    String orderType = "", strDate = "", strTime = "";
    private int selected_payment = 0;
    Dialog dialog = null;
    int selectedPaymentPosition = 0;
    boolean apicalling = false;
    /**
     * One Gson instance is shared and reused for every conversion on this screen.
     */
    Gson gson = new Gson();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself. Attaching it here as well would add it twice.
        view = inflater.inflate(R.layout.fragment_my_basket, group, false);
        // context is assigned here, before onViewCreated runs, because onViewCreated and the label
        // and font setup all read it.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The language code is read before the views are set up, so it is already available to
        // anything that runs during setup.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        Bundle arguments = getArguments();
        // If WHEREFROM is absent or there are no arguments, FromWhere keeps its default empty
        // string.
        if (arguments != null && arguments.containsKey("WHEREFROM")) {
            FromWhere = arguments.getString("WHEREFROM");
        }
        // initView runs first because setFont and setLabel call methods on the view fields without
        // null checks. Those fields must already be assigned when they run.
        initView();
        setFont();
        setLabel();
    }

    /**
     * Sets every static caption from the localized string table, keyed by LBL_ names. The
     * food-allergy and special-instruction fields receive hints, not text, so user input is never
     * prefilled.
     */
    private void setLabel() {
        // Prefixing with "" turns whatever the lookup returns into a String for setText.
        txtNoDataPaymentMethod.setText("" + Utility.getLanguageString(context, "LBL_NO_PAYMENT_METHOD_AVAILABLE"));

        txt_orders_title.setText("" + Utility.getLanguageString(context, "LBL_BASKET"));
        txt_delivery_address.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_ADDRESS"));
        txt_add_new_address.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        // The add-address and add-payment buttons share the same LBL_ADD_NEW caption.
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
        // setHint is used so the prompt disappears as soon as the user types.
        edtFoodAllergies.setHint("" + Utility.getLanguageString(context, "LBL_PLEASE_MENTION_FOOD_ALLERGIES"));
        edtSpecialInstruction.setHint("" + Utility.getLanguageString(context, "LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY"));
    }

    /**
     * Applies the font weights used on this screen: section titles and the total are bold, action
     * links and buttons are medium, and amounts and descriptions are regular.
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

        // The restaurant name in the detail card uses semibold, the only place on this screen with
        // that weight.
        tvRestaurantTitleDetail.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvRestaurantAddressDetail.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantNameLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_no_data_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        tvEmailLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvTermsConditionLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

}
