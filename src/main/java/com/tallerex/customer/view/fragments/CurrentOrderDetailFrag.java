/*
 * Shows the live detail screen for one customer order. On each resume it loads the order through
 * Retrofit and RxJava and fills the price breakdown, item list, tax list and a four-step status
 * tracker. It then listens on the Firebase node orderFood/<orderId> so that restaurant and courier
 * flags move the tracker, fetch the courier profile or close the screen. The order is stored in
 * currentOrderPayload and currencyUnit, which the status logic, the adapters and the rating dialog
 * read later. The clickable views lead to cancel or rate, track, help, a call to the courier, an
 * emailed receipt, and a PDF invoice download that first asks for storage permission.
 */
package com.tallerex.customer.view.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.LiveTrackModel;
import com.tallerex.customer.bean.SuccessApiResponse;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.deliveryboyprofileapiresponse.Payload_ProfileApiResponse;
import com.tallerex.customer.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.orderdetailresponse.ItemOptionList;
import com.tallerex.customer.bean.orderdetailresponse.OrderDetail;
import com.tallerex.customer.bean.orderdetailresponse.OrderDetailApiReponse;
import com.tallerex.customer.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * One onClick method serves every clickable view that initView registers and branches on the view
 * id, so a new button needs both a setOnClickListener call and a matching case there.
 */
public class CurrentOrderDetailFrag extends Fragment implements View.OnClickListener {


    /**
     * fromDate and toDate show the start and end of the pickup or delivery slot, and
     * txt_pickup_and_delivery_type shows which of the two it is; setDataApiResponse fills all
     * three.
     */
    TextView fromDate, fromTo, toDate;
    TextView txt_pickup_and_delivery_type;

    private TextView toolbarTitle;
    private ImageView imgHomeasup;
    private View view;
    private ImageView img2;
    private TextView txtRestaurantName;
    private TextView tvOrderType;
    private LinearLayout llOrderDelivered;
    private ImageView imgOrderStatus;
    private TextView txtOrderStatus;
    private LinearLayout llTime;
    private ImageView imgTime;
    private TextView txtTime;
    private RecyclerView rvItems, rvTax;
    private View ViewDivider;
    private LinearLayout llDelieveryBoyInfo;
    private TextView txtBasketChargesTitle;
    private TextView txtBasketCharges;
    private TextView txtDeliveryFeeTitle;
    private TextView txtDeliveryCharges;
    private TextView txt_delivery_charges_discount_order;
    private TextView txtOrderId;
    private TextView txtpromocodechargelbl;
    private TextView txtpromocodepercentage;
    private TextView txtpromocodecharge;
    private TextView txtTotal;
    private TextView txtTotalTitle;
    /**
     * The connector views and step icons and labels form the tracker; setDefaultStaus,
     * setConfirmStatus, setFoodReadyStatus, setOnWayStatus and setDeliveredStatus each rewrite all
     * of them, so whichever one runs last decides the whole picture.
     */
    private View viewPreparing, viewOnWay, viewDelivered;
    private ImageView imgConfirmed, imgPreparing, imgOnWay, imgDelivered;
    private TextView tvConfirmedLBL, tvPreparingLBL, txt_delivery_charge_discount_title_order, tvOnWayLBL, tvDeliveredLBL;
    private TextView txtCancelOrder;

    private String whereFrom = "";
    /**
     * The adapter keeps the list object it was built with. setDataApiResponse then points this
     * field at a fresh list, so after the first load, changing OrderList no longer changes what
     * the adapter shows; only updateList does.
     */
    List<OrderDetail> OrderList = new ArrayList<>();
    /**
     * A single progress dialog is shared by every API call here: each onSubscribe shows it, and
     * onNext, onError and onComplete each dismiss it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every API subscription is added here and cleared in onDestroy, so responses that arrive
     * after the fragment is destroyed are dropped and never reach views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The order id is the key for everything. It is the path segment of the Firebase node, the
     * parameter of the detail, cancel, receipt and invoice calls, and the base of the saved PDF
     * file name.
     */
    private String orderId = "";
    private OrderProcessingAdapter orderProcessingAdapter;

    private TextView txtpaymentStatus;
    private LinearLayout llRestaurantDiscount;
    private TextView tvRestaurantDiscountCharges;
    private TextView tvRestaurantDiscountPercentage;
    private TextView tvRestaurantDiscountlbl;
    private TextView txtTrackOrder;
    private LinearLayout llPaidThrough, llCreditDiscount;
    private TextView txtUserAccountBalanceLBL;
    private TextView txtUserAccountBalance;
    private TextView txtHelpLBL;
    private TextView tvPaymentType;
    private ImageView ivDelieveryBoyMobile;
    private TextView tvDelieveryBoyDistance;
    private TextView tvDelieveryBoyInfoLBL;
    private ImageView ivDelieveryBoyProfile;
    private TextView tvDelieveryBoyName;
    private TextView tvDelieveryBoyMobile;
    private Context context;
    private LinearLayout llpromocodecharge;
    /**
     * onResume sets this to true. Back navigation, delivery, cancellation and the time-outs set it
     * to false, and the Firebase callback removes itself on its next change once it reads false.
     */
    boolean isrunning = true;
    boolean runningTrip = true;
    private LinearLayout llOrderRecivedView;
    private String mDeliveryBoyId;

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int CHECK_STORAGE = 4;
    private TextView tvDownloadPDF;
    private TextView tvEmailReceipt;
    private String languagecode = "";
    /**
     * Holds the last successfully loaded order. It stays null until the first load, and setStaus
     * and the rating branch of showSettingsAlert read it.
     */
    private Payload_OrderDetailApiReponse currentOrderPayload;
    private String currencyUnit;
    /**
     * Set when Firebase reports delivery; from then on the cancel button is labelled Next and its
     * dialog opens the rating screen instead of cancelling.
     */
    private boolean orderDelivered = false;
    /**
     * The reference and listener are kept as a pair so that a reload or onDestroy can detach
     * exactly the listener that was attached.
     */
    private DatabaseReference refCurrentOrder;
    private ValueEventListener orderTrackListener;
    /**
     * Filled from the courier profile when the call icon is tapped, then joined as country code
     * followed by number for the tel: URI.
     */
    private String mobileNumber;
    private String mobileNumberCountryCode;
    private Payload_ProfileApiResponse payloadDeliveryBoyPrifle;
    /**
     * URL string from the invoice API payload, handed to DownloadFileFROMURL as its first
     * parameter.
     */
    private String pdfFile = "";
    /**
     * Written by downloadFile on the AsyncTask worker thread and read in onPostExecute on the main
     * thread once the task has finished.
     */
    private boolean invoiceDownloadFailed;
    /**
     * 1024 × 1024 = 1,048,576 bytes, the size of the copy buffer in downloadFile.
     */
    private static final int MEGABYTE = 1024 * 1024;


    /**
     * The framework uses this constructor when it re-creates the fragment; orderId and whereFrom
     * then come only from the arguments bundle that the two-argument constructor stored.
     */
    public CurrentOrderDetailFrag() {
    }

    /**
     * The values are kept in fields and also in arguments, so a fragment rebuilt through the
     * no-arg constructor restores them in onCreateView.
     */
    public CurrentOrderDetailFrag(String orderId, String whereFrom) {
        this.orderId = orderId;
        this.whereFrom = whereFrom;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("whereFrom", whereFrom);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because initView looks up every child through it rather than
        // through the parameter of onViewCreated.
        view = inflater.inflate(R.layout.fragment_current_order_detail, container, false);
        // context is the host activity and is used for resources, dialogs and preferences
        // everywhere below, so these methods expect the fragment to be attached.
        context = getActivity();
        // Argument values override the fields, and each field's current value is the default when
        // a key is absent. A fragment made with the two-argument constructor reads back the same
        // values; a re-created one gets them only from here.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId", orderId);
            whereFrom = getArguments().getString("whereFrom", whereFrom);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Prefixing with "" turns a missing language string into the text "null" instead of a null
        // reference; the result is the language parameter sent to the detail, receipt, invoice and
        // profile calls.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        // initView must come first, because setFont sets typefaces on the views that initView
        // looks up and would hit null fields otherwise.
        initView();
        setFont();
    }

    /**
     * Applies the bold, medium, regular and semibold faces once. The tracker labels get their
     * faces again from the status methods, which mark the current step in medium.
     */
    private void setFont() {

        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvOrderType.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtTotalTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtTotal.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBasketChargesTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvPaymentType.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtpaymentStatus.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtBasketCharges.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtDeliveryFeeTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderId.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancelOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        tvEmailReceipt.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvDownloadPDF.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvDelieveryBoyName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvDelieveryBoyMobile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyDistance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyInfoLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUserAccountBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUserAccountBalance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTrackOrder.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_charge_discount_title_order.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtHelpLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Binds every view, wires the click targets, writes the localized labels, hides the sections
     * that only data can reveal, greys the tracker and attaches an empty item adapter, so the
     * screen is consistent before the first API response arrives.
     */
    private void initView() {

        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        txtRestaurantName = (TextView) view.findViewById(R.id.txt_restaurant_name);
        tvOrderType = (TextView) view.findViewById(R.id.tvOrderType);
        llOrderDelivered = (LinearLayout) view.findViewById(R.id.ll_order_delivered);
        imgOrderStatus = (ImageView) view.findViewById(R.id.img_order_status);
        txtOrderStatus = (TextView) view.findViewById(R.id.txt_order_status);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        imgTime = (ImageView) view.findViewById(R.id.img_time);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        llDelieveryBoyInfo = (LinearLayout) view.findViewById(R.id.llDelieveryBoyInfo);
        tvDelieveryBoyInfoLBL = (TextView) view.findViewById(R.id.tvDelieveryBoyInfoLBL);
        ivDelieveryBoyProfile = (ImageView) view.findViewById(R.id.ivDelieveryBoyProfile);
        tvDelieveryBoyName = (TextView) view.findViewById(R.id.tvDelieveryBoyName);
        txt_delivery_charges_discount_order = (TextView) view.findViewById(R.id.txt_delivery_charges_discount_order);
        tvDelieveryBoyMobile = (TextView) view.findViewById(R.id.tvDelieveryBoyMobile);
        txtHelpLBL = (TextView) view.findViewById(R.id.txtHelpLBL);
        tvDelieveryBoyDistance = (TextView) view.findViewById(R.id.tvDelieveryBoyDistance);
        ivDelieveryBoyMobile = (ImageView) view.findViewById(R.id.ivDelieveryBoyMobile);
        txtTrackOrder = (TextView) view.findViewById(R.id.txtTrackOrder);


        tvRestaurantDiscountPercentage = (TextView) view.findViewById(R.id.tvRestaurantDiscountPercentage);
        llRestaurantDiscount = (LinearLayout) view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountCharges = (TextView) view.findViewById(R.id.tvRestaurantDiscountCharges);


        txt_pickup_and_delivery_type = (TextView) view.findViewById(R.id.txt_pickup_and_delivery_type);
        fromDate = (TextView) view.findViewById(R.id.fromDate);
        fromTo = (TextView) view.findViewById(R.id.fromTo);
        toDate = (TextView) view.findViewById(R.id.toDate);


        rvItems = (RecyclerView) view.findViewById(R.id.rv_items);
        ViewDivider = (View) view.findViewById(R.id.ViewDivider);
        txtBasketChargesTitle = (TextView) view.findViewById(R.id.txt_basket_charges_title);
        tvPaymentType = (TextView) view.findViewById(R.id.tvPaymentType);
        txtpaymentStatus = (TextView) view.findViewById(R.id.txtpaymentStatus);
        tvRestaurantDiscountlbl = (TextView) view.findViewById(R.id.tvRestaurantDiscountlbl);
        txtBasketCharges = (TextView) view.findViewById(R.id.txt_basket_charges);
        txtDeliveryFeeTitle = (TextView) view.findViewById(R.id.txt_delivery_fee_title);
        txtDeliveryCharges = (TextView) view.findViewById(R.id.txt_delivery_charges);
        txtOrderId = (TextView) view.findViewById(R.id.txtOrderId);

        llpromocodecharge = (LinearLayout) view.findViewById(R.id.llpromocodecharge);
        txtpromocodechargelbl = (TextView) view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodepercentage = (TextView) view.findViewById(R.id.txtpromocodepercentage);
        txtpromocodecharge = (TextView) view.findViewById(R.id.txtpromocodecharge);
        txtTotalTitle = (TextView) view.findViewById(R.id.txt_total_title);
        txtTotal = (TextView) view.findViewById(R.id.txt_total);
        llOrderRecivedView = (LinearLayout) view.findViewById(R.id.llOrderRecivedView);
        llPaidThrough = (LinearLayout) view.findViewById(R.id.llPaidThrough);

        tvDownloadPDF = (TextView) view.findViewById(R.id.tvDownloadPDF);
        tvDownloadPDF = (TextView) view.findViewById(R.id.tvDownloadPDF);
        tvEmailReceipt = (TextView) view.findViewById(R.id.tvEmailReceipt);

        viewPreparing = (View) view.findViewById(R.id.viewPreparing);
        viewOnWay = (View) view.findViewById(R.id.viewOnWay);
        viewDelivered = (View) view.findViewById(R.id.viewDelivered);
        imgConfirmed = (ImageView) view.findViewById(R.id.imgConfirmed);
        imgPreparing = (ImageView) view.findViewById(R.id.imgPreparing);
        imgOnWay = (ImageView) view.findViewById(R.id.imgOnWay);
        imgDelivered = (ImageView) view.findViewById(R.id.imgDelivered);
        tvConfirmedLBL = (TextView) view.findViewById(R.id.tvConfirmedLBL);
        tvPreparingLBL = (TextView) view.findViewById(R.id.tvPreparingLBL);
        txt_delivery_charge_discount_title_order = (TextView) view.findViewById(R.id.txt_delivery_charge_discount_title_order);
        tvOnWayLBL = (TextView) view.findViewById(R.id.tvOnWayLBL);
        tvDeliveredLBL = (TextView) view.findViewById(R.id.tvDeliveredLBL);
        llCreditDiscount = (LinearLayout) view.findViewById(R.id.llCreditDiscount);
        txtUserAccountBalanceLBL = (TextView) view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = (TextView) view.findViewById(R.id.txtUserAccountBalance);
        txtCancelOrder = (TextView) view.findViewById(R.id.txt_cancel_order);

        rvTax = (RecyclerView) view.findViewById(R.id.rvTax);

        txtCancelOrder.setOnClickListener(this);
        txtTrackOrder.setOnClickListener(this);
        tvEmailReceipt.setOnClickListener(this);
        tvDownloadPDF.setOnClickListener(this);
        txtHelpLBL.setOnClickListener(this);

        // setLabel writes the pickup-time caption as a default; setDataApiResponse later replaces
        // it with the pickup or delivery caption for the actual order type.
        setLabel();
        // These sections stay hidden until data shows them: the courier card through
        // setDataForDeliveryBoyApi, Track Order through the status or Firebase, the credit row
        // through the payment type, and the received panel on delivery.
        llDelieveryBoyInfo.setVisibility(View.GONE);
        txtTrackOrder.setVisibility(View.GONE);
        tvDelieveryBoyDistance.setVisibility(View.GONE);
        llCreditDiscount.setVisibility(View.GONE);
        llOrderRecivedView.setVisibility(View.GONE);


        imgHomeasup.setOnClickListener(this);
        ivDelieveryBoyMobile.setOnClickListener(this);

        setDefaultStaus();
        if (whereFrom.equals("dialog")) {
            imgHomeasup.setVisibility(View.VISIBLE);
        } else {
            imgHomeasup.setVisibility(View.VISIBLE);
        }

        txtOrderId.setText("" + orderId);
        // The adapter is created around the current OrderList object and keeps that same object as
        // its backing list.
        orderProcessingAdapter = new OrderProcessingAdapter(OrderList);
        rvItems.setLayoutManager(new LinearLayoutManager(context));
        // rvTax gets only a layout manager here; an adapter is set when an order with tax lines
        // loads.
        rvTax.setLayoutManager(new LinearLayoutManager(context));
        rvItems.setAdapter(orderProcessingAdapter);

        System.out.println("Language code :- " + Utility.getLanguageString(context, "LANGUAGE_CODE"));
        // For Arabic the mirrored grey icons replace the ones setDefaultStaus just set, so the
        // tracker reads right to left.
        if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
            imgConfirmed.setImageResource(R.drawable.ic_confirmed_grey_rtl);
            imgPreparing.setImageResource(R.drawable.ic_ready_grey_rtl);
            imgOnWay.setImageResource(R.drawable.ic_onway_grey_rtl);
            imgDelivered.setImageResource(R.drawable.ic_delivered_grey_rtl);
        }
    }

    /**
     * Puts all four steps in the inactive state: grey icons and labels in the light grey colour,
     * regular weight, and light grey connectors. setStaus uses it for the "new" status.
     */
    private void setDefaultStaus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_grey));
        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_grey));
        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));


        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_delivery_charge_discount_title_order.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        // The right-to-left swap has to follow the left-to-right drawables above it; running it
        // earlier would let those lines overwrite the mirrored icons.
        if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
            imgConfirmed.setImageResource(R.drawable.ic_confirmed_grey_rtl);
            imgPreparing.setImageResource(R.drawable.ic_ready_grey_rtl);
            imgOnWay.setImageResource(R.drawable.ic_onway_grey_rtl);
            imgDelivered.setImageResource(R.drawable.ic_delivered_grey_rtl);
        }
    }

    /**
     * Every caption comes from Utility.getLanguageString by key, so the screen text follows the
     * stored language; the "" prefix makes each value a String even when the lookup gives null.
     */
    private void setLabel() {
        txtTotalTitle.setText("" + Utility.getLanguageString(context, "LBL_TOTAL_AMOUNT"));
        txtpromocodechargelbl.setText("" + Utility.getLanguageString(context, "LBL_PROMO"));
        txtDeliveryFeeTitle.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES"));
        txtBasketChargesTitle.setText("" + Utility.getLanguageString(context, "LBL_BASKET_CHARGES"));
        tvPaymentType.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
        txtpaymentStatus.setText("" + Utility.getLanguageString(context, "LBL_PAID_THROUGH"));
        txtCancelOrder.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_PICKUP_TIME"));
        txtUserAccountBalanceLBL.setText("" + Utility.getLanguageString(context, "LBL_CREDIT_BALANCE"));

        tvEmailReceipt.setText("" + Utility.getLanguageString(context, "LBL_EMAIL_RECEIPT"));
        tvDownloadPDF.setText("" + Utility.getLanguageString(context, "LBL_DOWNLOAD_PDF"));
        tvConfirmedLBL.setText("" + Utility.getLanguageString(context, "LBL_CONFIRMED"));
        tvPreparingLBL.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
        txt_delivery_charge_discount_title_order.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES_DISCOUNT"));
        tvOnWayLBL.setText("" + Utility.getLanguageString(context, "LBL_ON_WAY"));
        tvDeliveredLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERED"));
        txtTrackOrder.setText("" + Utility.getLanguageString(context, "LBL_TRACK_ORDER"));
        txtHelpLBL.setText("" + Utility.getLanguageString(context, "LBL_HELP"));
        tvRestaurantDiscountlbl.setText("" + Utility.getLanguageString(context, "LBL_RESTAURANT_DISCOUNT"));
    }

    /**
     * Without a connection only a dialog is shown. Otherwise the request runs on the io scheduler
     * and is observed on the main thread. HTTP 200 with body status "200" fills the screen, other
     * HTTP codes pass the error body to errorResponseMsg, and a failure reading that body shows
     * the generic server dialog. HTTP 200 with any other body status changes nothing.
     */
    private void callOrderDetailApi(String orderId, String languageCode) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService job = NetworkManager.createRetrofit().create(ApiService.class);

            job.callOrderDetail(orderId, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets onDestroy cancel a request that is
                            // still in flight.
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> value) {
                            // Dismissing here, before any work is done, means the dialog is gone
                            // even if setDataApiResponse throws; onComplete dismisses again after
                            // a normal response.
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {

                                // The body status is a string and is compared case-insensitively
                                // with "200", apart from the HTTP code already checked above.
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {

                                    setDataApiResponse(value.body().getPayload());

                                }

                            } else {
                                try {

                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                                            , "" + Utility.getLanguageString(context, "LBL_OK"));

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

    private void setDataApiResponse(Payload_OrderDetailApiReponse model) {


        // A response can arrive after the fragment has left its activity; returning here keeps the
        // method from using context, resources or views in that state.
        if (model == null || getActivity() == null) {
            return;
        }
        // currencyUnit must be set before setGeneralData and before any adapter binds, because
        // each appends it to the amounts it formats.
        currencyUnit = model.getCurrency();
        // Stored before setStaus, which reads getIs_order_ready_by_restaurant from this field for
        // the courier-accepted and arrived statuses.
        currentOrderPayload = model;

        // The REST status is applied first; the Firebase listener attached just below fires with
        // the current node value and can move the tracker on from there.
        setStaus(model.getStatus());
        setGeneralData(model);
        // Registers a Firebase listener on every successful load. firebaseListner first removes
        // the one added by the previous load, so repeated resumes keep a single listener.
        firebaseListner();

        // A fresh list is handed to updateList, which copies it into the adapter's own list;
        // passing the adapter's own list would empty it, since updateList clears before it adds.
        OrderList = new ArrayList<>();
        OrderList.addAll(model.getOrderDetails());
        orderProcessingAdapter.updateList(OrderList);

        llTime.setVisibility(View.VISIBLE);

        // The summary line joins the creation time in the pattern "dd MMM, hh:mm a", the number of
        // order lines, the LBL_ITEMS_FOR text and the net amount in US format; a net amount of
        // 24.5 appears as 24.50 followed by currencyUnit.
        txtTime.setText(GlobalMethods.changeDateFormat(model.getCreatedAt(), "", "dd MMM, hh:mm a") + " | " + model.getOrderDetails().size() + " " + Utility.getLanguageString(context, "LBL_ITEMS_FOR") + " " + String.format(Locale.US, "%.2f", model.getNetAmount()) + " " + currencyUnit);

        // Wallet orders always show the credit row with 0.00. Otherwise a positive credit
        // deduction of 3.5 shows 3.50 with the currency. These two format calls use the device
        // locale, so the decimal mark may differ from the Locale.US amounts elsewhere.
        if (model.getPaymentWith().equals("wallet")) {
            txtUserAccountBalance.setText(String.format("%.2f", 0d) + " " + currencyUnit);
            llCreditDiscount.setVisibility(View.VISIBLE);
        } else if (model.getCredit_deduct_amount() > 0) {
            llCreditDiscount.setVisibility(View.VISIBLE);
            txtUserAccountBalance.setText(String.format("%.2f", model.getCredit_deduct_amount()) + " " + currencyUnit);
        } else {
            llCreditDiscount.setVisibility(View.GONE);
        }

        // A discount value of exactly 0 hides the row. With type "percentage" and value 10 the row
        // shows "(10.00 %)" and "- <discount> <currency>"; any other type leaves the percentage
        // blank. The currency here comes from the "CURRANCY" preference, not from the order.
        if (model.getDiscount_value() == 0) {
            llRestaurantDiscount.setVisibility(View.GONE);
        } else {
            llRestaurantDiscount.setVisibility(View.VISIBLE);
            if (model.getDiscount_type().equals("percentage")) {
                tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", model.getDiscount_value()) + " %)");
                tvRestaurantDiscountCharges.setText("- " + String.format(Locale.US, "%.2f", model.getRestaurantDiscount()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            } else {
                tvRestaurantDiscountPercentage.setText("");
                tvRestaurantDiscountCharges.setText("- " + String.format(Locale.US, "%.2f", model.getRestaurantDiscount()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            }
        }


        // Any order type other than "pickup" takes the delivery slot. Each bound has "T" replaced
        // by a space and its last five characters removed, so a value shaped like
        // YYYY-MM-DDThh:mm:ss.000Z (24 characters) becomes the 19 characters YYYY-MM-DD hh:mm:ss.
        if (model.getOrder_type().equals("pickup")) {
            txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_PICKUP_TIME"));
            fromDate.setText((model.getPickup_slot().start_date_time.replace("T", " ")).toString().substring(0, model.getPickup_slot().start_date_time.length() - 5));
            toDate.setText((model.getPickup_slot().end_date_time.replace("T", " ")).toString().substring(0, model.getPickup_slot().start_date_time.length() - 5));

        } else {
            txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_TIME"));
            fromDate.setText((model.getDeliver_slot().start_date_time.replace("T", " ")).toString().substring(0, model.getDeliver_slot().start_date_time.length() - 5));
            toDate.setText((model.getDeliver_slot().end_date_time.replace("T", " ")).toString().substring(0, model.getDeliver_slot().start_date_time.length() - 5));

        }

        txtRestaurantName.setText(model.getRestaurantName());
        // This test is for "delivery" while the slot test above is for "pickup", so a type that is
        // neither uses the delivery slot but shows the pickup label.
        if (model.getOrder_type().equals("delivery")) {
            tvOrderType.setText(Utility.getLanguageString(context, "LBL_DELIVERY"));
        } else {
            tvOrderType.setText(Utility.getLanguageString(context, "LBL_PICKUP"));
        }

        // TextUtils.isEmpty covers both null and "", and either hides the promo row. Otherwise the
        // label becomes the promo caption plus the code in brackets, and a coupon discount of 5
        // shows as -5.00 with the currency.
        if (TextUtils.isEmpty(model.getCouponId())) {
            llpromocodecharge.setVisibility(View.GONE);
        } else {
            llpromocodecharge.setVisibility(View.VISIBLE);
            txtpromocodechargelbl.setText(Utility.getLanguageString(context, "LBL_PROMO") + " [" + model.getCouponCode() + "]");
            txtpromocodepercentage.setText("");
            txtpromocodecharge.setText("-" + String.format(Locale.US, "%.2f", model.getCouponDiscount()) + " " + currencyUnit);
        }

        // Cancel is offered only while the restaurant has not accepted; the Firebase listener also
        // hides it when acceptance, food ready or pickup arrives.
        if (model.getIs_order_accept_by_restaurant()) {
            txtCancelOrder.setVisibility(View.GONE);
        } else {
            txtCancelOrder.setVisibility(View.VISIBLE);
        }
        // Pickup orders hide the preparing and on-way steps, so only the confirmed and delivered
        // steps remain in the tracker.
        if (model.getOrder_type().equals("pickup")) {
            imgPreparing.setVisibility(View.GONE);
            imgOnWay.setVisibility(View.GONE);
            tvPreparingLBL.setVisibility(View.GONE);
            tvOnWayLBL.setVisibility(View.GONE);
        }

        // A new TaxAdapter is built on every load around the payload's list; a null or empty list
        // hides the tax section.
        if (model.getTax_details() != null && model.getTax_details().size() > 0) {
            rvTax.setVisibility(View.VISIBLE);
            TaxAdapter taxAdapter = new TaxAdapter(model.getTax_details());
            rvTax.setAdapter(taxAdapter);
        } else {
            rvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the four amount fields as two-decimal Locale.US text followed by currencyUnit, so a
     * gross amount of 12 shows as 12.00. The paid-through row appears only for wallet payments.
     */
    private void setGeneralData(Payload_OrderDetailApiReponse model) {
        if (model.getPaymentWith().equals("wallet")) {
            llPaidThrough.setVisibility(View.VISIBLE);
        } else {
            llPaidThrough.setVisibility(View.GONE);
        }
        txtBasketCharges.setText(String.format(Locale.US, "%.2f", model.getGrossAmount()) + " " + currencyUnit);
        txtDeliveryCharges.setText(String.format(Locale.US, "%.2f", (model.getDeliveryFee())) + " " + currencyUnit);
        txt_delivery_charges_discount_order.setText(String.format(Locale.US, "%.2f", (model.getDelivery_fee__discount_value())) + " " + currencyUnit);
        txtTotal.setText(String.format(Locale.US, "%.2f", model.getNetAmount()) + " " + currencyUnit);
    }

    /**
     * Maps the server status string onto the four-step tracker. The branches are tested in order,
     * so "delivery_boy_accepted" is taken by the earlier branch, which shows Track Order and
     * applies the same ready-or-confirmed check as "arrived_at_destination". Any status
     * not listed, including an unknown one, falls through to the confirmed state.
     */
    private void setStaus(String status) {
        if (status.equals("new")) {
            setDefaultStaus();
        } else if (status.equals("preparing")) {
            setConfirmStatus();
        } else if (status.equals("ready")) {
            setFoodReadyStatus();
        } else if (status.equals("delivery_boy_accepted")) {
            txtTrackOrder.setVisibility(View.VISIBLE);
            if (currentOrderPayload.getIs_order_ready_by_restaurant()) {
                setFoodReadyStatus();
            } else {
                setConfirmStatus();
            }
        } else if (status.equals("picked_up")) {
            setOnWayStatus();
        } else if (status.equals("delivery_boy_accepted") || status.equals("arrived_at_destination")) {
            if (currentOrderPayload.getIs_order_ready_by_restaurant()) {
                setFoodReadyStatus();
            } else {
                setConfirmStatus();
            }
        } else {
            setConfirmStatus();
        }
    }

    /**
     * Marks confirmed, ready and on-way as reached with active icons, primary-coloured labels and
     * connectors, gives the on-way label medium weight as the current step, and resets delivered
     * to grey.
     */
    private void setOnWayStatus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_orange));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
            imgConfirmed.setImageResource(R.drawable.ic_confirmed_orange_rtl);
            imgPreparing.setImageResource(R.drawable.ic_ready_orange_rtl);
            imgOnWay.setImageResource(R.drawable.ic_onway_orange_rtl);
            imgDelivered.setImageResource(R.drawable.ic_delivered_grey_rtl);
        }
    }

    /**
     * Marks confirmed and ready as reached, gives the ready label medium weight as the current
     * step, and greys on-way and delivered, including their connectors.
     */
    private void setFoodReadyStatus() {

        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
            imgConfirmed.setImageResource(R.drawable.ic_confirmed_orange_rtl);
            imgPreparing.setImageResource(R.drawable.ic_ready_orange_rtl);
            imgOnWay.setImageResource(R.drawable.ic_onway_grey_rtl);
            imgDelivered.setImageResource(R.drawable.ic_delivered_grey_rtl);
        }
    }

    /**
     * Binds one row per order line: quantity, name and line total. Its list is the one passed to
     * the constructor, and updateList refills it in place.
     */
    public class OrderProcessingAdapter extends RecyclerView.Adapter<OrderProcessingHolder> {
        private List<OrderDetail> arrayList = new ArrayList<>();
        private List<ItemOptionList> itemOptionfinalList = new ArrayList<>();

        public OrderProcessingAdapter(List<OrderDetail> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * The list is cleared before the copy, so the argument must be a different object from the
         * adapter's own list or the result is empty.
         */
        public void updateList(List<OrderDetail> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public OrderProcessingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_order_detail_main, parent, false);
            return new OrderProcessingHolder(view);
        }

        Double currentOrderPrice = 0.0;

        @Override
        public void onBindViewHolder(OrderProcessingHolder holder, int position) {
            Double curPrice = 0.0;
            Double addonsAmount = 0.0;
            Double netItemPrice = 0.0;
            // Each bind starts its local totals at zero, so amounts from a previously bound row
            // cannot carry into this one.
            currentOrderPrice = 0.0;
            arrayList.get(position).getItemPrice();
            itemOptionfinalList = new ArrayList<>();

            // When the line has options, only the first entry of the first option group is used:
            // the name gets its weight and unit appended, and the price is qty times that option's
            // price, so quantity 2 at 3.25 shows 6.50. Without options it is itemPrice times qty.
            if (arrayList.get(position).getItemOptions().size() > 0) {
                holder.txtItemName.setText(arrayList.get(position).getTitle() + ", " + (arrayList.get(position).getItemOptions().get(0).getItemOptionList()).get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
                holder.txtItemPrice.setText(String.format(Locale.US, "%.2f", ((arrayList.get(position).getQty()) * (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice()))) + " " + currencyUnit);
                holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
            } else {
                holder.txtItemName.setText(arrayList.get(position).getTitle());
                holder.txtItemPrice.setText(String.format(Locale.US, "%.2f", ((arrayList.get(position).getItemPrice()) * (arrayList.get(position).getQty()))) + " " + currencyUnit);
                holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
            }

            // The nested option list is hidden on every bind, so option details appear only
            // through the name suffix above.
            holder.rvItemOption.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Each row holds a nested RecyclerView, set up once here with a vertical layout and an empty
     * ItemOptionAdapter.
     */
    private class OrderProcessingHolder extends RecyclerView.ViewHolder {

        private TextView txtQty;
        private TextView txtItemName;
        private TextView txtItemPrice;
        private RecyclerView rvItemOption;

        public OrderProcessingHolder(View view) {
            super(view);

            txtQty = (TextView) view.findViewById(R.id.txtQty);
            txtItemName = (TextView) view.findViewById(R.id.txtItemName);
            txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
            rvItemOption = (RecyclerView) view.findViewById(R.id.rvItemOption);
            rvItemOption.setLayoutManager(new LinearLayoutManager(context));
            rvItemOption.setAdapter(new ItemOptionAdapter(new ArrayList<ItemOptionList>()));
        }
    }

    /**
     * Shows one option per row as "weight unit" and a two-decimal price with the fragment's
     * currencyUnit.
     */
    public class ItemOptionAdapter extends RecyclerView.Adapter<ItemOptionAdapter.ItemOptionViewHolder> {

        List<ItemOptionList> arrayList = new ArrayList<>();
        public ItemOptionAdapter(List<ItemOptionList> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public ItemOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_option, parent, false);
            return new ItemOptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemOptionViewHolder holder, int position) {
            holder.tvItemOptionTitle.setText(arrayList.get(position).getWeight() + " " + arrayList.get(position).getUnit());
            holder.tvItemOptionPrice.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()) + " " + currencyUnit);
        }

        /**
         * Same in-place refill as the outer adapter: the argument must not be this adapter's own
         * list, because clear runs first.
         */
        public void updateList(List<ItemOptionList> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        public class ItemOptionViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemOptionTitle;
            TextView tvItemOptionPrice;

            public ItemOptionViewHolder(View view) {
                super(view);

                tvItemOptionTitle = (TextView) view.findViewById(R.id.tvItemOptionTitle);
                tvItemOptionPrice = (TextView) view.findViewById(R.id.tvItemOptionPrice);

                tvItemOptionTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvItemOptionPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Shows each tax line with its title, its rate in the form "(5.00 %)" and its amount followed
     * by currencyUnit.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {

        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            this.taxApiList = taxApiList;
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_tax, parent, false);
            return new TaxViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TaxViewHolder holder, int position) {

            holder.txtTaxTitle.setText("" + taxApiList.get(position).getTitle());
            holder.txtTaxpercentage.setText("(" + String.format(Locale.US, "%.2f", taxApiList.get(position).getPercentage()) + " %)");
            holder.txtTaxCharges.setText(String.format(Locale.US, "%.2f", taxApiList.get(position).getTax_amount()) + " " + currencyUnit);

        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llTax;
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;

            public TaxViewHolder(View view) {
                super(view);

                llTax = (LinearLayout) view.findViewById(R.id.llTax);
                txtTaxTitle = (TextView) view.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage = (TextView) view.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = (TextView) view.findViewById(R.id.txtTaxCharges);

                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }
    }


    /**
     * Collects only the storage permissions not yet granted and requests those. It returns false
     * when a request was made, so the caller stops and waits for onRequestPermissionsResult, and
     * true only when both are already held.
     */
    private boolean chkAllPermissionForStorage() {

        String[] permission = new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        List<String> showRationale = new ArrayList<>();

        for (String per : permission) {
            if (ContextCompat.checkSelfPermission(getContext(), per) != PackageManager.PERMISSION_GRANTED) {
                showRationale.add(per);
            }
        }

        if (!showRationale.isEmpty()) {
            requestPermissions(showRationale.toArray(new String[showRationale.size()]), CHECK_STORAGE);
            return false;
        } else
            return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_STORAGE) {
            // An empty result array, which happens when the request is interrupted, counts as a
            // refusal. Only the first result is checked, and 0 is PERMISSION_GRANTED.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));
            } else {
                // A grant resumes the invoice download that the tap on tvDownloadPDF could not
                // start.
                callDownloadInvoicePDF(orderId, languagecode);
            }
        }
    }


    /**
     * Copies the response body into the given file in chunks of up to MEGABYTE bytes until read
     * reports end of stream. Every exception is printed and recorded in invoiceDownloadFailed, and
     * the streams and connection are closed on every path.
     */
    public void downloadFile(String urlStr, File file) { //Pass Url you want to download and out file path

        // Reset on every call so that a failure from an earlier download does not mark this one as
        // failed.
        invoiceDownloadFailed = false;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url
                    .openConnection();

            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            fileOutputStream = new FileOutputStream(file);

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;

            // read returns -1 at end of stream, so the loop ends there; each pass writes only the
            // bufferLength bytes actually read.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();

        } catch (final Exception e) {
            e.printStackTrace();
            invoiceDownloadFailed = true;
            // A failed transfer deletes the file so that no truncated PDF is left behind for
            // onPostExecute to open.
            file.delete();

        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Closes and ignores null; an IOException is printed rather than thrown, so cleanup in a
     * finally block cannot replace the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Detaches any listener from an earlier load, then watches orderFood/<orderId>; a value
     * listener fires once with the current data and again on every change. The flag checks are
     * independent ifs, so later ones win: a snapshot with accepted, food ready and picked up all
     * true ends in the on-way state.
     */
    public void firebaseListner() {

        Log.e("onDataChange", "onDataChangeINIT");

        if (refCurrentOrder != null && orderTrackListener != null)
            refCurrentOrder.removeEventListener(orderTrackListener);

        refCurrentOrder = FirebaseDatabase.getInstance().getReference()
                .child("orderFood")
                .child("" + orderId);


        orderTrackListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Removal takes effect for future changes only; this callback still runs to the
                // end with the snapshot it received.
                if (!isrunning)
                    refCurrentOrder.removeEventListener(this);

                Log.e("onDataChange", "onDataChange");
                LiveTrackModel model = dataSnapshot.getValue(LiveTrackModel.class);

                // getValue returns null when the node does not exist, and then nothing is updated.
                if (model == null)
                    return;

                if (model.isIs_restaurant_accepted()) {
                    txtCancelOrder.setVisibility(View.GONE);
                    setConfirmStatus();
                }

                if (model.isIs_restaurant_food_ready()) {
                    txtCancelOrder.setVisibility(View.GONE);
                    setFoodReadyStatus();
                }

                if (model.isIs_delivery_boy_accepted()) {
                    txtTrackOrder.setVisibility(View.VISIBLE);
                }

                if (model.isIs_delivery_boy_pickedup()) {
                    txtCancelOrder.setVisibility(View.GONE);
                    setOnWayStatus();
                    // The profile is fetched on every change that has the picked-up flag true and
                    // a non-empty courier id, not only the first time.
                    mDeliveryBoyId = model.getDelivery_boy_id();
                    if (!TextUtils.isEmpty(mDeliveryBoyId))
                        callDeliveryBoyProfileDisplayApi(mDeliveryBoyId, languagecode);

                }

                // Delivery reuses the cancel button as Next and sets orderDelivered, which makes
                // showSettingsAlert open the rating screen; the received panel and a toast appear,
                // and clearing isrunning removes the listener on its next change.
                if (model.isIs_delivery_boy_delivered()) {
                    try {
                        orderDelivered = true;
                        txtCancelOrder.setVisibility(View.VISIBLE);
                        txtTrackOrder.setVisibility(View.GONE);
                        setDeliveredStatus();
                        txtCancelOrder.setText("" + Utility.getLanguageString(context, "LBL_NEXT"));
                        llOrderRecivedView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_RECIEVED"), Toast.LENGTH_SHORT).show();

                        isrunning = false;
                        runningTrip = false;

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                }

                // A restaurant cancellation shows its toast and leaves the screen through the
                // activity's back handling; the catch absorbs errors such as a null activity.
                if (model.isIs_restaurant_cancel()) {
                    try {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtTrackOrder.setVisibility(View.GONE);

                        isrunning = false;
                        runningTrip = false;

                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_RESTAURANT"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                }

                // A courier time-out works like a cancellation, with its own message and a back
                // navigation.
                if (model.isIs_delivery_boy_order_time_out()) {
                    try {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtTrackOrder.setVisibility(View.GONE);

                        isrunning = false;
                        runningTrip = false;
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                }

                // A restaurant time-out also ends tracking and leaves the screen with its own
                // message.
                if (model.isIs_restaurant_order_time_out()) {
                    try {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtTrackOrder.setVisibility(View.GONE);
                        isrunning = false;
                        runningTrip = false;
                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                }

            }

            // Read failures and permission denials for the node are not handled, so the tracker
            // keeps whatever state it had.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Attached only after the reference and listener fields are both set, so the next call or
        // onDestroy can remove exactly this listener.
        refCurrentOrder.addValueEventListener(orderTrackListener);
    }

    /**
     * Marks all four steps and connectors as reached and gives the delivered label medium weight,
     * with mirrored orange icons for Arabic.
     */
    private void setDeliveredStatus() {

        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_orange));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_orange));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
            imgConfirmed.setImageResource(R.drawable.ic_confirmed_orange_rtl);
            imgPreparing.setImageResource(R.drawable.ic_ready_orange_rtl);
            imgOnWay.setImageResource(R.drawable.ic_onway_orange_rtl);
            imgDelivered.setImageResource(R.drawable.ic_delivered_orange_rtl);
        }
    }

    /**
     * Replaces whatever is in main_frame without recording a back-stack entry, so back does not
     * return here; the TAG argument is not used.
     */
    public void commanFragmentCallWithoutBackStack(Fragment f, String TAG) {
        if (f != null) {
            FragmentTransaction fn = getActivity().getSupportFragmentManager().beginTransaction();
            fn.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fn.replace(R.id.main_frame, f);
            fn.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the composite disposes of every pending API subscription before the Firebase
        // listener is removed.
        disposables.clear();
        if (refCurrentOrder != null && orderTrackListener != null)
            refCurrentOrder.removeEventListener(orderTrackListener);
        GlobalMethods.hideKeyboard(getActivity());

    }

    /**
     * Each resume resets the tracking flags and reloads the order, which also re-registers the
     * Firebase listener through setDataApiResponse.
     */
    @Override
    public void onResume() {
        super.onResume();
        isrunning = true;
        runningTrip = true;
        MainActivity.bottomMenuVisible(false);
        // The Handler is made on the main thread, so the repeat runs there. Hiding the bottom menu
        // again after 500 ms keeps it hidden if it is shown again during that window.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.bottomMenuVisible(false);
            }
        }, 500);
        callOrderDetailApi(orderId, languagecode);

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view that initView registered; clicks on views without a case do
        // nothing.
        switch (v.getId()) {
            case R.id.img_homeasup:

                // Stopping the tracking flags first makes the Firebase listener detach on its next
                // change, after this screen has gone.
                isrunning = false;
                runningTrip = false;
                // From a dialog entry the arguments are cleared, one pop is queued for each
                // back-stack entry, tab 2 is selected and TabSelectionMethod restyles it as the
                // order tab; any other entry just goes back.
                if (whereFrom.equals("dialog")) {
                    setArguments(null);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(2).select();
                    TabSelectionMethod("order");

                } else {
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;

            case R.id.txtHelpLBL:

                commanFragmentCallWithoutBackStack(new FaqCategoryFragment("CurrentOrder"), "");
                break;

            case R.id.txt_cancel_order:
                showSettingsAlert();
                break;

            case R.id.txtTrackOrder:
                // Track Order is added above this fragment with a back-stack entry, so back
                // returns to this screen.
                commanFragmentCallWithBackStack(new OrderProcessingFrag(orderId, "order"), "");


                break;

            case R.id.ivDelieveryBoyMobile:

                if (payloadDeliveryBoyPrifle != null) {
                    mobileNumber = payloadDeliveryBoyPrifle.getMobile();
                    mobileNumberCountryCode = payloadDeliveryBoyPrifle.getMobileCountryCode();
                    // isPermissionGranted places the call itself when the permission is held. The
                    // number is the country code joined directly to the mobile number with no
                    // separator.
                    isPermissionGranted();
                }

                break;


            case R.id.tvEmailReceipt:

                callSendEmailRecept(orderId, languagecode);

                break;

            case R.id.tvDownloadPDF:

                // The download starts at once only when both storage permissions are held;
                // otherwise a request is made and onRequestPermissionsResult continues it.
                if (chkAllPermissionForStorage())
                    callDownloadInvoicePDF(orderId, languagecode);
                break;
        }
    }


    /**
     * One confirmation dialog serves both meanings of the cancel button. Before delivery, OK
     * cancels the order; after delivery, OK opens the rating screen with the restaurant's id, name
     * and cover photo from currentOrderPayload, replacing this fragment.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("" + Utility.getLanguageString(context, "LBL_ALERT"));
        alertDialog.setMessage("" + Utility.getLanguageString(context, "LBL_CANCEL_ORDER_MSG"));

        alertDialog.setPositiveButton("" + Utility.getLanguageString(context, "LBL_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!orderDelivered) {
                    callCancelOrderApi(orderId);
                } else {
                    RatingFragment fragment = new RatingFragment(orderId, currentOrderPayload.getRestaurantId(), currentOrderPayload.getRestaurantName(), currentOrderPayload.getRestaurantCoverPhoto());
                    commanFragmentCallWithoutBackStack(fragment, "");
                }
            }
        });

        alertDialog.setNegativeButton("" + Utility.getLanguageString(context, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Asks the server to email the receipt. HTTP 200 with body status "200" shows the success
     * dialog, and errors follow the same error-body and server-problem path as the detail call.
     */
    private void callSendEmailRecept(String orderId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService job = NetworkManager.createRetrofit().create(ApiService.class);

            job.callSendEmailReceipt(orderId, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SuccessApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<SuccessApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {

                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            } else {

                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                                            , "" + Utility.getLanguageString(context, "LBL_OK"));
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

    /**
     * The API answers with the PDF location in its payload. That URL is stored in pdfFile and
     * passed with the name "<orderId>.pdf" to DownloadFileFROMURL, which downloads on a background
     * thread.
     */
    private void callDownloadInvoicePDF(String orderId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService job = NetworkManager.createRetrofit().create(ApiService.class);

            job.callDownloadInvoicePDF(orderId, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {

                                    pdfFile = value.body().getPayload();

                                    DownloadFileFROMURL downloadFileFROMURL = new DownloadFileFROMURL();

                                    downloadFileFROMURL.execute(pdfFile + "", orderId + ".pdf");


                                }
                            } else {

                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                                            , "" + Utility.getLanguageString(context, "LBL_OK"));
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


    /**
     * Places the call directly with ACTION_CALL and a tel: URI. Without CALL_PHONE it returns
     * quietly, because starting that intent requires the permission.
     */
    public void call_action(String ph) {
        Intent i = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + ph));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            return;
        startActivity(i);
    }

    /**
     * With the permission held, the call is placed at once. Otherwise it requests with code 1,
     * which onRequestPermissionsResult does not match, so the call is placed on the next tap after
     * the grant.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                call_action(mobileNumberCountryCode + mobileNumber);
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            call_action(mobileNumberCountryCode + mobileNumber);
            return true;
        }
    }

    /**
     * Cancels the order with the stored language code. On HTTP 200 with body status "200" it shows
     * a toast and goes back through the main activity; error handling matches the other calls.
     */
    public void callCancelOrderApi(String order_id) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            ApiService job = NetworkManager.createRetrofit().create(ApiService.class);

            job.callOrderCancelApi(order_id, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {

                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    MainActivityContext.getMainActivity().onBackPressed();


                                }
                            } else {

                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                                            , "" + Utility.getLanguageString(context, "LBL_OK"));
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

    /**
     * Fetches the courier profile, sending the language both as the passed parameter and as the
     * stored LANGUAGE_CODE; a success hands the payload to setDataForDeliveryBoyApi.
     */
    private void callDeliveryBoyProfileDisplayApi(String deliveryBoyId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService job = NetworkManager.createRetrofit().create(ApiService.class);

            job.callDeliveryBoyProfileDataApi(deliveryBoyId, languageCode, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ProfileApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {

                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    setDataForDeliveryBoyApi(value.body().getPayload());


                                }
                            } else {

                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                                            , "" + Utility.getLanguageString(context, "LBL_OK"));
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

    /**
     * Expects the main tab layout to hold at least four tabs whose custom views contain txt_tab
     * and img_tab. It resets all four to inactive text, icons and no tint, then highlights the
     * matching tab, compared case-insensitively; "explore" uses colorPrimary text and the others
     * colorRedOrange.
     */
    public void TabSelectionMethod(String selectedTab) {

        TextView txt_life = (TextView) MainActivity.tab_main.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        ImageView img_life = (ImageView) MainActivity.tab_main.getTabAt(0).getCustomView().findViewById(R.id.img_tab);


        TextView txt_health = (TextView) MainActivity.tab_main.getTabAt(1).getCustomView().findViewById(R.id.txt_tab);
        ImageView img_health = (ImageView) MainActivity.tab_main.getTabAt(1).getCustomView().findViewById(R.id.img_tab);


        TextView txt_budget = (TextView) MainActivity.tab_main.getTabAt(2).getCustomView().findViewById(R.id.txt_tab);
        ImageView img_budget = (ImageView) MainActivity.tab_main.getTabAt(2).getCustomView().findViewById(R.id.img_tab);


        TextView txt_lang = (TextView) MainActivity.tab_main.getTabAt(3).getCustomView().findViewById(R.id.txt_tab);
        ImageView img_lang = (ImageView) MainActivity.tab_main.getTabAt(3).getCustomView().findViewById(R.id.img_tab);

        txt_life.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_health.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_budget.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_lang.setTextColor(getResources().getColor(R.color.colorRaisinBlack));


        img_life.setImageResource(R.drawable.ic_tab_home);
        img_health.setImageResource(R.drawable.ic_tab_basket);
        img_budget.setImageResource(R.drawable.ic_tab_order);
        img_lang.setImageResource(R.drawable.ic_tab_account);

        img_life.setColorFilter(null);
        img_health.setColorFilter(null);
        img_budget.setColorFilter(null);
        img_lang.setColorFilter(null);

        if (selectedTab.equalsIgnoreCase("explore")) {
            txt_life.setTextColor(getResources().getColor(R.color.colorPrimary));
            img_life.setImageResource(R.drawable.ic_tab_home_active);
            img_life.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (selectedTab.equalsIgnoreCase("basket")) {
            txt_health.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_health.setImageResource(R.drawable.ic_tab_basket_active);
            img_health.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (selectedTab.equalsIgnoreCase("order")) {
            txt_budget.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_budget.setImageResource(R.drawable.ic_tab_order_active);
            img_budget.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (selectedTab.equalsIgnoreCase("Account")) {
            txt_lang.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_lang.setImageResource(R.drawable.ic_tab_account_active);
            img_lang.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

    }

    /**
     * A null payload changes nothing. Otherwise the profile is kept for the call icon, the courier
     * card is shown, the photo is loaded at 180 by 180 with a placeholder, and the number row and
     * call icon appear only when a mobile number exists.
     */
    private void setDataForDeliveryBoyApi(Payload_ProfileApiResponse model) {

        if (model != null) {

            payloadDeliveryBoyPrifle = model;
            llDelieveryBoyInfo.setVisibility(View.VISIBLE);
            tvDelieveryBoyName.setText("" + model.getName());
            if (!TextUtils.isEmpty(model.getProfilePhoto()))
                Picasso.with(context).load(model.getProfilePhoto()).placeholder(R.drawable.ic_user).resize(180, 180).into(ivDelieveryBoyProfile);
            if (!TextUtils.isEmpty(model.getMobile())) {
                tvDelieveryBoyMobile.setVisibility(View.VISIBLE);
                ivDelieveryBoyMobile.setVisibility(View.VISIBLE);
                tvDelieveryBoyMobile.setText(model.getMobileCountryCode() + " " + model.getMobile());
            } else {
                tvDelieveryBoyMobile.setVisibility(View.GONE);
                ivDelieveryBoyMobile.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds on top of this fragment rather than replacing it and records the transaction under TAG,
     * so back pops the new fragment and shows this one again.
     */
    public void commanFragmentCallWithBackStack(Fragment f, String TAG) {
        if (f != null) {
            FragmentTransaction fn = getActivity().getSupportFragmentManager().beginTransaction();
            fn.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fn.add(R.id.main_frame, f);
            fn.addToBackStack(TAG);
            fn.commit();
        }
    }

    /**
     * Marks only the confirmed step as reached, in medium weight, and greys the other three steps
     * and every connector.
     */
    public void setConfirmStatus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_grey));
        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
            imgConfirmed.setImageResource(R.drawable.ic_confirmed_orange_rtl);
            imgPreparing.setImageResource(R.drawable.ic_ready_grey_rtl);
            imgOnWay.setImageResource(R.drawable.ic_onway_grey_rtl);
            imgDelivered.setImageResource(R.drawable.ic_delivered_grey_rtl);
        }
    }

    /**
     * Takes two string parameters, the download URL and the file name, and writes into a fixed
     * folder under the external storage root on a background thread.
     */
    private class DownloadFileFROMURL extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String url = strings[0];
            String Filename = strings[1];


            File rootFolder = new File(Environment.getExternalStorageDirectory().toString());

            File saveDirFolder = new File(rootFolder, "Boxy Invoice");
            // mkdir returns false when the folder already exists; the file is created inside it
            // either way.
            saveDirFolder.mkdir();
            File file = new File(saveDirFolder, Filename);
            try {
                // createNewFile returns false for an existing file, and the FileOutputStream in
                // downloadFile then overwrites it from the start.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            downloadFile(url, file);
            return null;
        }

        /**
         * Runs on the main thread after doInBackground finishes. A failed download shows the
         * server-problem dialog; otherwise the success dialog and toast are shown.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (invoiceDownloadFailed) {
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")
                        , "" + Utility.getLanguageString(context, "LBL_OK"));
                return;
            }
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY")
                    , "" + Utility.getLanguageString(context, "LBL_OK"));


            // The path is rebuilt from orderId and matches the "<orderId>.pdf" name passed to
            // execute. The FileProvider authority, the package name plus ".fileprovider", must
            // match a provider declared by the app.
            File file = new File(Environment.getExternalStorageDirectory() + "/Boxy Invoice/" + orderId + ".pdf");
            Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.setDataAndType(path, "application/pdf");
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read the content URI that
            // FileProvider returned.
            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Toast.makeText(context, "PDF file downloaded at " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();

            // When no app can open a PDF, startActivity throws, and the exception is absorbed
            // after the toast has already shown the file's location.
            try {
                startActivity(pdfOpenintent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Upper-cases the first character and keeps the rest, so "order" becomes "Order". null is
     * returned unchanged, and an empty string throws StringIndexOutOfBoundsException from
     * substring.
     */
    public static String capitalize(String str) {
        if (str == null) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

}
