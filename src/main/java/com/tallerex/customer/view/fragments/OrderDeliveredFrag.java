/*
 * Shows one order's details and, for delivered orders, lets the customer rate the restaurant; it
 * also emails a receipt or downloads the invoice PDF. onViewCreated runs init, which binds the
 * widgets and starts the order-detail request, and that response feeds setDataApiResponse to fill
 * totals, discounts, taxes, items and the rating section. Rating categories come from a second
 * request, and ItemRatingAdapter writes star changes back into the shared ratingList, which
 * onClick serializes as JSON for submission. A download first checks storage permission, then asks
 * the server for a file URL and hands it to an AsyncTask that writes the file to external storage
 * and opens it. Every RxJava subscription goes into one CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.tallerex.customer.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.SuccessApiResponse;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.orderdetailresponse.ItemOptionList;
import com.tallerex.customer.bean.orderdetailresponse.OrderDetail;
import com.tallerex.customer.bean.orderdetailresponse.OrderDetailApiReponse;
import com.tallerex.customer.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import com.tallerex.customer.bean.reviewcategorylistapiresponse.RatingCategory;
import com.tallerex.customer.bean.reviewcategorylistapiresponse.RatingCategoryList;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
 * Acts as its own click listener: onClick dispatches on the view id for back, PDF download, email
 * receipt and rating submit. Most state lives in fields filled by init and by the response
 * callbacks, so any method that touches widgets assumes init has already run.
 */
public class OrderDeliveredFrag extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; onViewCreated receives the same view and passes it to
     * init for the widget lookups.
     */
    View view;
    /**
     * Set to the hosting activity in onCreateView. Every API helper, label lookup, dialog and view
     * holder uses it, so none of them may run before the view is created.
     */
    Context mContext;
    /**
     * One dialog shared by all requests here: each request's onSubscribe shows it, and its onNext,
     * onError and onComplete all dismiss it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the Disposable of every request made by this fragment so that onDestroy can stop
     * all of them at once with clear().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ImageView imgHomeasup, img2, imgTriangle, imgEdit, imgEditPayment, imgPayment, imgOrderStatus, imgTime, imgDeliveryBoyStar;
    ImageView imgRestaurantStar;
    private TextView toolbarTitle, txtAddress2, txtAddress1, txtOrderStatus, txtTime, txtCancelOrder, txtBasketCharges, txtPaymentMethod, txtAddNewPayment,
            txtOrderProducts, txtDescription, txtDeliveryCharges, txtPayment, txtTotal, txtPhoneNumber, txtPaymentByLBL, txtPaymentBy, txtOrderDetailsLBL, txtPhoneNumberLBL, txtOrderNumberLBL,
            txtOrderNumber, txtDeliverToLBL, txtDateLBL, txtDeliverTo, txtSgstChargesLbl, txtSgstPercentage, txtSgstCharges,
            txtGstChargesLbl, txtGstPercentage, txtGstCharges, txtDate, txtBasketChargesTitle, txtDeliveryFeeTitle, txtTotalTitle, txt_delivery_charges_discount_details,
            txtpromocodechargelbl, txtpromocodepercentage, txtpromocodecharge, txtPleaseRateServiceLBL, txtYouRatedLBL, txtRateLBL,
            txtUserAccountBalanceLBL, txtUserAccountBalance, txtOrderRating;
    TextView txt_delivery_charge_discount_title_details;
    private LinearLayout llOrderDelivered, llTime, llOrderProducts, llCreditDiscount, llRatingService, llRatedService, llOrderRecivedView;
    LinearLayout llRating;

    private View ViewDivider;
    private FrameLayout frameComment;
    private EditText edtComment, edtLeaveComment;
    private TextView tvCommentWordCount;
    private LinearLayout llpromocodecharge;
    private RecyclerView rvItems, rvRating, rvTax;

    private SimpleRatingBar ratingRestaurantRatingBar;
    private SimpleRatingBar ratedRestaurantRatingBar;

    /**
     * Filled in init from the stored LANGUAGE_CODE string; the leading "" + turns a null lookup
     * into the text "null". It is passed to the detail, email and PDF requests.
     */
    private String languagecode = "";
    /**
     * Created once in init around OrderList; later responses refill it through updateList instead
     * of building a new adapter.
     */
    OrderProcessingAdapter processingAdapter;
    /**
     * Replaced, not updated, each time the rating section switches between editable and read-only
     * rows.
     */
    ItemRatingAdapter itemRatingAdapter;
    /**
     * The first instance is also the adapter's own backing list. setDataApiResponse points this
     * field at a fresh list before calling updateList, so the adapter's clear() does not empty the
     * list it is about to copy from.
     */
    List<OrderDetail> OrderList = new ArrayList<>();

    /**
     * Taken from the order payload; used as the entity id when fetching rating categories and as
     * the target of the rating submission.
     */
    private String restaurantId = "";
    /**
     * Sent as the user type when fetching rating categories; the submission call passes the same
     * value as a literal.
     */
    private String userType = "consumer";

    /**
     * Shared by reference with every ItemRatingAdapter built here: star changes are written into
     * its entries, and onClick serializes this same list as the rating JSON. It is filled first
     * from the order's rating details, then replaced by category data when a delivered order still
     * needs a rating.
     */
    private List<RatingCategory> ratingList = new ArrayList<>();
    /**
     * Size of the read buffer in downloadFile: 1024 * 1024 = 1,048,576 bytes at most per read
     * call.
     */
    private static final int MEGABYTE = 1024 * 1024;
    /**
     * URL string returned in the PDF request payload and handed to DownloadFileFROMURL as its
     * first parameter.
     */
    private String pdfFile = "";

    private TextView tvOrderType, tvYourReview, txt_restaurant_name, txt_DeliveryBoy_ratingLBL, txt_DeliveryBoy_rating, txt_restaurant_rating, txt_restaurant_ratingLBL;
    TextView tvRestaurantDiscountlbl;
    private SimpleRatingBar ratingbarRestaurant, ratingbarDeliveryBoy;
    private LinearLayout llRestaurantRating, llDeliveryBoyRating;
    LinearLayout llRestaurantDiscount;
    /**
     * Set by the one-argument constructor and carried through the instance-state bundle, because a
     * recreated fragment is built with the empty constructor.
     */
    private String orderId;
    /**
     * Comment length the counter counts down from; onTextChanged shows charCount minus the current
     * text length.
     */
    private int charCount = 500;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * resume the PDF download.
     */
    private static final int CHECK_STORAGE = 4;
    TextView tvRestaurantDiscountPercentage, tvRestaurantDiscountCharges;
    private TextView tvDownloadPDF, tvEmailReceipt;

    /**
     * Order currency from the payload, appended after the formatted amounts in this fragment and
     * its adapters. It stays null until the first successful detail response.
     */
    private String currencyUnit;

    /**
     * Used when the system recreates the fragment; orderId then comes back from the saved bundle
     * in onCreate.
     */
    public OrderDeliveredFrag() {
    }

    /**
     * Carries the order to show. The id lives only in this field, so onSaveInstanceState must
     * store it for the fragment to survive recreation.
     */
    public OrderDeliveredFrag(String orderId) {
        this.orderId = orderId;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved id replaces the null left by the empty constructor. On first
        // creation the bundle is null and the constructor's value stays.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate, or a recreated screen would request a
        // null order.
        outState.putString("orderId", orderId);
    }

    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false; the fragment manager adds the view to the container
        // itself.
        view = layoutInflater.inflate(R.layout.fragment_order_delivered, viewGroup, false);
        // Captured here, before onViewCreated calls init, which reads mContext for language
        // strings and layout managers.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init looks up every widget that setLabel and setFont then write to, and
        // it also starts the detail request.
        init(view);
        setLabel();
        setFont();
    }




    /*Init*/

    private void init(View view) {
        // The language code read here is reused for the detail, email and PDF requests; the rating
        // calls look it up again themselves.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        txtCancelOrder = (TextView) view.findViewById(R.id.txt_cancel_order);

        tvYourReview = (TextView) view.findViewById(R.id.tvYourReview);
        img2 = (ImageView) view.findViewById(R.id.img2);

        llRatingService = (LinearLayout) view.findViewById(R.id.llRatingService);
        llRestaurantDiscount = (LinearLayout) view.findViewById(R.id.llRestaurantDiscount);
        edtLeaveComment = (EditText) view.findViewById(R.id.edtLeaveComment);
        tvCommentWordCount = (TextView) view.findViewById(R.id.tvCommentWordCount);

        txtPleaseRateServiceLBL = (TextView) view.findViewById(R.id.txtPleaseRateServiceLBL);
        ratingRestaurantRatingBar = (SimpleRatingBar) view.findViewById(R.id.ratingRestaurantRatingBar);
        txtRateLBL = (TextView) view.findViewById(R.id.txtRateLBL);
        llRatedService = (LinearLayout) view.findViewById(R.id.llRatedService);
        txtYouRatedLBL = (TextView) view.findViewById(R.id.txtYouRatedLBL);
        ratedRestaurantRatingBar = (SimpleRatingBar) view.findViewById(R.id.ratedRestaurantRatingBar);

        txt_restaurant_name = (TextView) view.findViewById(R.id.txt_restaurant_name);
        tvOrderType = (TextView) view.findViewById(R.id.tvOrderType);
        tvRestaurantDiscountPercentage = (TextView) view.findViewById(R.id.tvRestaurantDiscountPercentage);
        txt_delivery_charge_discount_title_details = (TextView) view.findViewById(R.id.txt_delivery_charge_discount_title_details);
        tvRestaurantDiscountCharges = (TextView) view.findViewById(R.id.tvRestaurantDiscountCharges);

        txt_DeliveryBoy_ratingLBL = (TextView) view.findViewById(R.id.txt_DeliveryBoy_ratingLBL);
        txtOrderRating = (TextView) view.findViewById(R.id.txt_order_rating);
        ratingbarRestaurant = (SimpleRatingBar) view.findViewById(R.id.ratingbarRestaurant);
        ratingbarDeliveryBoy = (SimpleRatingBar) view.findViewById(R.id.ratingbarDeliveryBoy);
        txt_restaurant_ratingLBL = (TextView) view.findViewById(R.id.txt_restaurant_ratingLBL);
        txt_DeliveryBoy_rating = (TextView) view.findViewById(R.id.txt_DeliveryBoy_rating);
        txt_restaurant_rating = (TextView) view.findViewById(R.id.txt_restaurant_rating);

        llOrderDelivered = (LinearLayout) view.findViewById(R.id.ll_order_delivered);
        llRestaurantRating = (LinearLayout) view.findViewById(R.id.llRestaurantRating);
        llDeliveryBoyRating = (LinearLayout) view.findViewById(R.id.llDeliveryBoyRating);
        imgOrderStatus = (ImageView) view.findViewById(R.id.img_order_status);
        txtOrderStatus = (TextView) view.findViewById(R.id.txt_order_status);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        imgTime = (ImageView) view.findViewById(R.id.img_time);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        txtAddress1 = (TextView) view.findViewById(R.id.txt_address1);
        txtAddress2 = (TextView) view.findViewById(R.id.txt_address2);
        imgEdit = (ImageView) view.findViewById(R.id.img_edit);
        txtPaymentMethod = (TextView) view.findViewById(R.id.txt_payment_method);
        txtAddNewPayment = (TextView) view.findViewById(R.id.txt_add_new_payment);
        imgPayment = (ImageView) view.findViewById(R.id.img_payment);
        txtPayment = (TextView) view.findViewById(R.id.txt_payment);
        imgEditPayment = (ImageView) view.findViewById(R.id.img_edit_payment);
        llOrderProducts = (LinearLayout) view.findViewById(R.id.ll_order_products);
        txtOrderProducts = (TextView) view.findViewById(R.id.txt_order_products);
        imgTriangle = (ImageView) view.findViewById(R.id.img_triangle);

        imgDeliveryBoyStar = (ImageView) view.findViewById(R.id.imgDeliveryBoyStar);
        txtDescription = (TextView) view.findViewById(R.id.txtDescription);
        rvItems = (RecyclerView) view.findViewById(R.id.rv_items);
        ViewDivider = (View) view.findViewById(R.id.ViewDivider);
        txtBasketChargesTitle = (TextView) view.findViewById(R.id.txt_basket_charges_title);
        txtBasketCharges = (TextView) view.findViewById(R.id.txt_basket_charges);

        txtUserAccountBalanceLBL = (TextView) view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = (TextView) view.findViewById(R.id.txtUserAccountBalance);


        txtDeliveryFeeTitle = (TextView) view.findViewById(R.id.txt_delivery_fee_title);
        txtDeliveryCharges = (TextView) view.findViewById(R.id.txt_delivery_charges);
        txt_delivery_charges_discount_details = (TextView) view.findViewById(R.id.txt_delivery_charges_discount_details);


        txtGstChargesLbl = (TextView) view.findViewById(R.id.txt_gst_charges_lbl);
        txtGstPercentage = (TextView) view.findViewById(R.id.txt_gst_percentage);
        txtGstCharges = (TextView) view.findViewById(R.id.txt_gst_charges);

        txtSgstChargesLbl = (TextView) view.findViewById(R.id.txt_sgst_charges_lbl);
        txtSgstPercentage = (TextView) view.findViewById(R.id.txt_sgst_percentage);
        txtSgstCharges = (TextView) view.findViewById(R.id.txt_sgst_charges);

        txtTotalTitle = (TextView) view.findViewById(R.id.txt_total_title);
        txtTotal = (TextView) view.findViewById(R.id.txt_total);

        txtOrderDetailsLBL = (TextView) view.findViewById(R.id.txt_order_detailsLBL);
        txtOrderNumberLBL = (TextView) view.findViewById(R.id.txt_order_numberLBL);
        txtOrderNumber = (TextView) view.findViewById(R.id.txt_order_number);

        txtPaymentByLBL = (TextView) view.findViewById(R.id.txt_paymentByLBL);
        txtPaymentBy = (TextView) view.findViewById(R.id.txt_paymentBy);

        txtDateLBL = (TextView) view.findViewById(R.id.txt_dateLBL);
        llRating = (LinearLayout) view.findViewById(R.id.llRating);
        txtDate = (TextView) view.findViewById(R.id.txt_date);

        txtPhoneNumberLBL = (TextView) view.findViewById(R.id.txt_phone_numberLBL);
        txtPhoneNumber = (TextView) view.findViewById(R.id.txt_phone_number);

        txtDeliverToLBL = (TextView) view.findViewById(R.id.txt_deliverToLBL);
        txtDeliverTo = (TextView) view.findViewById(R.id.txt_deliver_to);
        tvRestaurantDiscountlbl = (TextView) view.findViewById(R.id.tvRestaurantDiscountlbl);
        llCreditDiscount = (LinearLayout) view.findViewById(R.id.llCreditDiscount);
        llOrderRecivedView = (LinearLayout) view.findViewById(R.id.llOrderRecivedView);
        tvDownloadPDF = (TextView) view.findViewById(R.id.tvDownloadPDF);
        tvEmailReceipt = (TextView) view.findViewById(R.id.tvEmailReceipt);
        imgRestaurantStar = (ImageView) view.findViewById(R.id.imgRestaurantStar);
        rvRating = (RecyclerView) view.findViewById(R.id.rvRating);

        llpromocodecharge = (LinearLayout) view.findViewById(R.id.llpromocodecharge);
        rvTax = (RecyclerView) view.findViewById(R.id.rvTax);
        frameComment = (FrameLayout) view.findViewById(R.id.frameComment);

        txtpromocodechargelbl = (TextView) view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodepercentage = (TextView) view.findViewById(R.id.txtpromocodepercentage);
        txtpromocodecharge = (TextView) view.findViewById(R.id.txtpromocodecharge);
        edtComment = (EditText) view.findViewById(R.id.edtComment);

        // Only these four widgets route clicks to onClick, and its switch handles exactly these
        // ids.
        imgHomeasup.setOnClickListener(this);
        txtRateLBL.setOnClickListener(this);
        tvEmailReceipt.setOnClickListener(this);
        tvDownloadPDF.setOnClickListener(this);


        // The rating summaries, the credit row and the rated and unrated panels start hidden;
        // setDataApiResponse shows what the order needs.
        txtOrderRating.setVisibility(View.GONE);
        llRestaurantRating.setVisibility(View.GONE);
        llDeliveryBoyRating.setVisibility(View.GONE);

        llCreditDiscount.setVisibility(View.GONE);

        llRatedService.setVisibility(View.GONE);
        // Each RecyclerView needs a layout manager before it can show rows; rvTax gets its adapter
        // only when the payload has tax rows.
        rvTax.setLayoutManager(new LinearLayoutManager(mContext));
        llRatingService.setVisibility(View.GONE);


        // The adapter wraps the field's current list instance; the response path swaps the field
        // before updating, so the copy does not empty its own source.
        processingAdapter = new OrderProcessingAdapter(OrderList);
        rvItems.setLayoutManager(new LinearLayoutManager(mContext));
        rvRating.setLayoutManager(new LinearLayoutManager(mContext));
        rvItems.setAdapter(processingAdapter);

        // The id is shown straight away from the field, before the detail response arrives; a null
        // id shows as the text "null".
        txtOrderNumber.setText("" + orderId);



        // The counter listener is attached before the request, so text that a response later sets
        // in the comment box also updates the count.
        edtTextchangeEventListner();
        // The only request started when the view is created; everything the screen shows about the
        // order follows from its response.
        callOrderDetailApi(orderId, languagecode);
    }


    /**
     * Sets every fixed caption and hint from the stored language strings; the "" + prefix keeps a
     * missing key from passing null to setText.
     */
    private void setLabel() {
        edtComment.setHint("" + Utility.getLanguageString(mContext, "LBL_MSG_ENTER_COMMENT_HERE"));
        txtOrderProducts.setText("" + Utility.getLanguageString(mContext, "LBL_YOUR_ORDERS"));
        txtOrderDetailsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_DETAILS"));
        txtOrderNumberLBL.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_ID"));
        txtPaymentByLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PAYMENT"));
        txtDateLBL.setText("" + Utility.getLanguageString(mContext, "LBL_DATE"));
        tvRestaurantDiscountlbl.setText("" + Utility.getLanguageString(mContext, "LBL_RESTAURANT_DISCOUNT"));
        txt_delivery_charge_discount_title_details.setText("" + Utility.getLanguageString(mContext, "LBL_DELIVERY_CHARGES_DISCOUNT"));
        txtPhoneNumberLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PHONE_NUMBER"));

        txtDeliverToLBL.setText("" + Utility.getLanguageString(mContext, "LBL_DELIVER_TO"));
        txtTotalTitle.setText("" + Utility.getLanguageString(mContext, "LBL_TOTAL_AMOUNT"));

        txtpromocodechargelbl.setText("" + Utility.getLanguageString(mContext, "LBL_PROMO"));
        txtDeliveryFeeTitle.setText("" + Utility.getLanguageString(mContext, "LBL_DELIVERY_CHARGES"));
        txtBasketChargesTitle.setText("" + Utility.getLanguageString(mContext, "LBL_BASKET_CHARGES"));

        txtRateLBL.setText("" + Utility.getLanguageString(mContext, "LBL_SUBMIT"));
        txtUserAccountBalanceLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_BALANCE"));
        txtYouRatedLBL.setText("" + Utility.getLanguageString(mContext, "LBL_YOU_HAVE_RATED_SERVICE"));
        txtPleaseRateServiceLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PLEASE_RATE_SERVICE"));
        tvDownloadPDF.setText("" + Utility.getLanguageString(mContext, "LBL_DOWNLOAD_PDF"));
        tvEmailReceipt.setText("" + Utility.getLanguageString(mContext, "LBL_EMAIL_RECEIPT"));
        edtLeaveComment.setHint("" + Utility.getLanguageString(mContext, "LBL_LEAVE_COMMENT"));
        tvYourReview.setText("" + Utility.getLanguageString(mContext, "LBL_PLEASE_RATE_SERVICE"));
    }


    /**
     * Applies the bold, medium or regular typefaces from SetFontTypeFace to the fixed widgets;
     * list rows set their own typefaces in their view holders.
     */
    private void setFont() {

        txtOrderProducts.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        tvOrderType.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderDetailsLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_delivery_charge_discount_title_details.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtAddress1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtAddress2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtCancelOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtGstChargesLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtLeaveComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvCommentWordCount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtSgstChargesLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtBasketChargesTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtBasketCharges.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtDeliveryFeeTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliveryCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_delivery_charges_discount_details.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtOrderNumberLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtOrderNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtPaymentByLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        tvDownloadPDF.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvEmailReceipt.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtPaymentBy.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtDateLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtDate.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtPhoneNumberLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtPhoneNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtDeliverToLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtDeliverTo.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTotalTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));



        txtOrderRating.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));


        txt_restaurant_ratingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_DeliveryBoy_ratingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_restaurant_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_DeliveryBoy_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));


        txtTotal.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));

        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        txtPleaseRateServiceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYouRatedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtRateLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtUserAccountBalance.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtUserAccountBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Keeps tvCommentWordCount showing how many of charCount characters are left in the
     * leave-comment box.
     */
    private void edtTextchangeEventListner() {
        edtLeaveComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 120 characters typed gives 500 - 120 = 380. Nothing here limits the
                // input, so text longer than 500 characters shows a negative number.
                int i = charCount - s.length();
                tvCommentWordCount.setText(i + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*Api calling*/
    private void callOrderDetailApi(String orderId, String languagecode) {
        // With no connection a dialog is shown and no request is made; the screen keeps its
        // initial state and nothing retries.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // The request runs on the io scheduler and its callbacks on the main thread, so onNext
            // can touch widgets directly.
            NetworkManager.createRetrofit().create(ApiService.class).callOrderDetail(orderId, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered so that onDestroy can stop delivery to this observer; the
                            // progress dialog then opens until a terminal callback.
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        // method called when next value comes
                        @Override
                        public void onNext(Response<OrderDetailApiReponse> orderDetailApiReponseResponse) {
                            // Dismissed first so the dialog closes whichever branch follows.
                            progressBar.getDialog().dismiss();

                            // Two checks: the HTTP code must be 200 and the body's own status
                            // string must equal "200", ignoring case. A 200 response whose body
                            // status differs is dropped with no message.
                            if (orderDetailApiReponseResponse.code() == 200) {

                                if (orderDetailApiReponseResponse.body() != null && orderDetailApiReponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    setDataApiResponse(orderDetailApiReponseResponse.body().getPayload());

                                }
                            } else {
                                try {
                                    if (orderDetailApiReponseResponse.errorBody() != null) {
                                        // A non-200 response shows the server's error body through
                                        // errorResponseMsg. Reading the body can throw, and then
                                        // the generic server-problem dialog is shown.
                                        GlobalMethods.errorResponseMsg(mContext, orderDetailApiReponseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures only close the dialog; no message is shown.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // Also called after onNext has already dismissed the dialog, so the
                            // dismissal runs a second time on success.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server to email a receipt for the order. Success is reported only with a dialog,
     * and nothing on screen changes.
     */
    private void callSendEmailRecept(String orderId, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callSendEmailReceipt(orderId, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SuccessApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Same pattern as the detail request: the subscription is tracked for
                            // onDestroy and the shared progress dialog is shown.
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        // method called when next value comes
                        @Override
                        public void onNext(Response<SuccessApiResponse> orderDetailApiReponseResponse) {
                            progressBar.getDialog().dismiss();

                            // Both the HTTP code and the body status must be 200 before the
                            // success dialog appears; any other body status shows nothing.
                            if (orderDetailApiReponseResponse.code() == 200) {

                                if (orderDetailApiReponseResponse.body() != null && orderDetailApiReponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY"), "" + Utility.getLanguageString(mContext, "LBL_OK"));

                                }
                            } else {
                                try {
                                    if (orderDetailApiReponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, orderDetailApiReponseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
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
     * First step of the PDF download: the server returns a file URL in the payload, and onNext
     * passes it, with the name orderId + ".pdf", to DownloadFileFROMURL. Callers check storage
     * permission before calling this.
     */
    private void callDownloadInvoicePDF(String orderId, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callDownloadInvoicePDF(orderId, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        // method called when next value comes
                        @Override
                        public void onNext(Response<AddCartApiResponse> orderDetailApiReponseResponse) {
                            progressBar.getDialog().dismiss();


                            if (orderDetailApiReponseResponse.code() == 200) {

                                if (orderDetailApiReponseResponse.body() != null && orderDetailApiReponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // The payload string is kept in pdfFile and used as the
                                    // download URL.
                                    pdfFile = orderDetailApiReponseResponse.body().getPayload();
                                    // The file name built here must match the path onPostExecute
                                    // checks, which it rebuilds from the orderId field; the two
                                    // agree because every caller passes that field.
                                    new DownloadFileFROMURL().execute("" + pdfFile, orderId + ".pdf");

                                }
                            } else {
                                try {
                                    if (orderDetailApiReponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, orderDetailApiReponseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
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
     * Fills the whole screen from one detail payload; a null payload leaves everything as init set
     * it. The order of the steps matters for currencyUnit and OrderList, as noted below.
     */
    private void setDataApiResponse(Payload_OrderDetailApiReponse payloadOrderDetailApiResponse) {
        if (payloadOrderDetailApiResponse != null) {
            // Set before setGeneralData and the adapter update, both of which append currencyUnit
            // to amounts; if it were set later they would show "null".
            currencyUnit = payloadOrderDetailApiResponse.getCurrency();

            restaurantId = payloadOrderDetailApiResponse.getRestaurantId();

            // The same created time is formatted with the day, short month and 12-hour time
            // pattern for both the header time and the date row.
            txtTime.setText(GlobalMethods.changeDateFormat(payloadOrderDetailApiResponse.getCreatedAt(), "", "dd MMM, hh:mm a"));

            //set general common view
            setGeneralData(payloadOrderDetailApiResponse);

            // Only "delivered" and "cancelled" change the status text and color.
            setStaus(payloadOrderDetailApiResponse.getStatus());

            // A new list, not clear(): the adapter still holds the list created in init, and
            // updateList clears that list before copying, so reusing it would copy from a list
            // that had just been emptied.
            OrderList = new ArrayList<>();
            // The order's saved rating details are loaded now; for an unrated delivered order
            // getRatingCategoryApi later replaces them.
            ratingList.clear();
            ratingList.addAll(payloadOrderDetailApiResponse.getRating_details());

            OrderList.addAll(payloadOrderDetailApiResponse.getOrderDetails());

            processingAdapter.updateList(OrderList);

            txtPaymentBy.setText("" + payloadOrderDetailApiResponse.getPaymentWith());
            txtDate.setText(GlobalMethods.changeDateFormat(payloadOrderDetailApiResponse.getCreatedAt(), "", "dd MMM, hh:mm a"));
            // The phone row appears only when both the number and the country code are non-empty.
            if (!TextUtils.isEmpty(payloadOrderDetailApiResponse.getConsumerMobile()) && !TextUtils.isEmpty(payloadOrderDetailApiResponse.getConsumerMobileCountryCode())) {
                txtPhoneNumberLBL.setVisibility(View.VISIBLE);
                txtPhoneNumber.setVisibility(View.VISIBLE);

                // For the "AR" language code the parts are reversed and the plus moved to the end:
                // number 5551234 with code +20 becomes "5551234 20+ ". Any other code gives "+20
                // 5551234".
                if (Utility.getLanguageString(mContext, "LANGUAGE_CODE").equals("AR")) {
                    txtPhoneNumber.setText(payloadOrderDetailApiResponse.getConsumerMobile() + " " + payloadOrderDetailApiResponse.getConsumerMobileCountryCode().replace("+", "") + "+ ");
                } else {
                    txtPhoneNumber.setText(payloadOrderDetailApiResponse.getConsumerMobileCountryCode() + " " + payloadOrderDetailApiResponse.getConsumerMobile());
                }

            } else {
                txtPhoneNumberLBL.setVisibility(View.GONE);
                txtPhoneNumber.setVisibility(View.GONE);
            }

            // Wallet payments show the credit row with 0.00. Otherwise a positive deducted credit
            // is shown negated, so 3.5 becomes "-3.50" followed by the currency. The credit check
            // after the discount block then runs again.
            if (payloadOrderDetailApiResponse.getPaymentWith().equals("wallet")) {
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", 0.0) + " " + currencyUnit);
            } else if (payloadOrderDetailApiResponse.getCredit_deduct_amount() > 0) {
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", (payloadOrderDetailApiResponse.getCredit_deduct_amount())) + " " + currencyUnit);
            } else {
                llCreditDiscount.setVisibility(View.GONE);
            }

            // A discount value of exactly 0 hides the restaurant discount row. For percentage
            // discounts the rate is shown in brackets, so 10 becomes "(10.00 %)", and other types
            // show no rate. The amount comes from getRestaurantDiscount, with the currency label
            // read from the CURRANCY preference rather than from currencyUnit.
            if (payloadOrderDetailApiResponse.getDiscount_value() == 0) {
                llRestaurantDiscount.setVisibility(View.GONE);
            } else {
                llRestaurantDiscount.setVisibility(View.VISIBLE);
                if (payloadOrderDetailApiResponse.getDiscount_type().equals("percentage")) {
                    tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getDiscount_value()) + " %)");
                    tvRestaurantDiscountCharges.setText("-" + String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getRestaurantDiscount()) + " " + Utility.getStringSharedPreferences(mContext, "CURRANCY"));
                } else {
                    tvRestaurantDiscountPercentage.setText("");
                    tvRestaurantDiscountCharges.setText("-" + String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getRestaurantDiscount()) + " " + Utility.getStringSharedPreferences(mContext, "CURRANCY"));
                }
            }
            // Runs after the wallet branch and decides the row's final visibility: the row stays
            // only when some credit was deducted, so a wallet order with no deduction ends with
            // the row hidden.
            if (payloadOrderDetailApiResponse.getCredit_deduct_amount() > 0) {
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-" + String.format(Locale.US, "%.2f", (payloadOrderDetailApiResponse.getCredit_deduct_amount())) + " " + currencyUnit);
            } else {
                llCreditDiscount.setVisibility(View.GONE);
            }
            // Floor, landmark and address are joined by commas with no spaces; an empty part still
            // leaves its comma, and a null one shows as "null".
            txtDeliverTo.setText(payloadOrderDetailApiResponse.getFloor() + "," + payloadOrderDetailApiResponse.getLandmark() + "," + payloadOrderDetailApiResponse.getDeliverTo());
            // A new TaxAdapter is attached on each response; null or empty tax details hide the
            // list.
            if (payloadOrderDetailApiResponse.getTax_details() != null && payloadOrderDetailApiResponse.getTax_details().size() > 0) {
                rvTax.setVisibility(View.VISIBLE);
                TaxAdapter taxAdapter = new TaxAdapter(payloadOrderDetailApiResponse.getTax_details());
                rvTax.setAdapter(taxAdapter);
            } else {
                rvTax.setVisibility(View.GONE);
            }

            // Rating UI appears only for delivered orders. When the order is unrated, the submit
            // label is shown, the comment is cleared and editable, and categories are fetched as
            // editable rows. When it is rated, submit is hidden, the saved comment is shown
            // read-only or its frame hidden when empty, and the saved rating details appear as
            // fixed indicators.
            if (payloadOrderDetailApiResponse.getStatus().equals("delivered")) {
                if (!payloadOrderDetailApiResponse.isIs_restaurant_rated_by_consumer()) {
                    tvYourReview.setText("" + Utility.getLanguageString(mContext, "LBL_PLEASE_RATE_SERVICE"));
                    txtRateLBL.setVisibility(View.VISIBLE);
                    // Clearing the text also resets the counter through the watcher, so it shows
                    // 500.
                    edtLeaveComment.setText("");
                    edtLeaveComment.setEnabled(true);
                    tvCommentWordCount.setVisibility(View.VISIBLE);
                    // Passes consumer as the user type and restaurant as the entity type; the
                    // response replaces ratingList with categories that all start at a rating of
                    // zero.
                    getRatingCategoryApi(userType, "restaurant", restaurantId, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
                } else {
                    tvYourReview.setText("" + Utility.getLanguageString(mContext, "LBL_YOU_HAVE_RATED_SERVICE"));
                    txtRateLBL.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(payloadOrderDetailApiResponse.getConsumer_to_restaurant_comment())) {
                        frameComment.setVisibility(View.GONE);
                    } else {
                        frameComment.setVisibility(View.VISIBLE);
                        edtLeaveComment.setText("" + payloadOrderDetailApiResponse.getConsumer_to_restaurant_comment());
                        edtLeaveComment.setEnabled(false);
                    }
                    edtLeaveComment.setEnabled(false);
                    tvCommentWordCount.setVisibility(View.GONE);
                    // ratingList holds the order's saved rating details at this point, so the
                    // read-only adapter shows what the customer submitted earlier.
                    itemRatingAdapter = new ItemRatingAdapter(ratingList, false);
                    rvRating.setAdapter(itemRatingAdapter);
                }

            } else {
                // Any other status hides the whole rating block, together with the submit label
                // and the comment frame.
                llRating.setVisibility(View.GONE);
                txtRateLBL.setVisibility(View.GONE);
                frameComment.setVisibility(View.GONE);
            }

            // An empty coupon id hides the promo row. Otherwise the label includes the coupon code
            // in brackets, and the coupon discount is shown negated with currencyUnit.
            if (TextUtils.isEmpty(payloadOrderDetailApiResponse.getCouponId())) {
                llpromocodecharge.setVisibility(View.GONE);
            } else {
                llpromocodecharge.setVisibility(View.VISIBLE);
                txtpromocodechargelbl.setText(Utility.getLanguageString(mContext, "LBL_PROMO") + " [" + payloadOrderDetailApiResponse.getCouponCode() + "]");
                txtpromocodepercentage.setText("");
                txtpromocodecharge.setText("-" + String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getCouponDiscount()) + " " + currencyUnit);
            }

            // The restaurant address gets the localized "from" prefix and the primary color.
            txtAddress2.setText(Utility.getLanguageString(mContext, "LBL_FROM") + " : " + payloadOrderDetailApiResponse.getRestaurantAddress());
            txtAddress2.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_restaurant_name.setText(payloadOrderDetailApiResponse.getRestaurantName());

            // Any order type other than "delivery" is labeled as pickup.
            if (payloadOrderDetailApiResponse.getOrder_type().equals("delivery")) {
                tvOrderType.setText(Utility.getLanguageString(mContext, "LBL_DELIVERY"));
            } else {
                tvOrderType.setText(Utility.getLanguageString(mContext, "LBL_PICKUP"));
            }
        }
    }


    /**
     * Other statuses leave the text and colors from the layout unchanged.
     */
    private void setStaus(String status) {
        if (status.equals("delivered")) {

            txtOrderStatus.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_DELIVERED"));
            txtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            imgOrderStatus.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (status.equals("cancelled")) {
            txtOrderStatus.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_CANCELLED"));
            txtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
            imgOrderStatus.setColorFilter(mContext.getResources().getColor(R.color.colorFF617C));
        }
    }

    /**
     * Fills the basket, delivery fee, delivery discount and total from the payload with two
     * decimals and currencyUnit, which the caller has already set.
     */
    private void setGeneralData(Payload_OrderDetailApiReponse payloadOrderDetailApiResponse) {
        /*set general data*/
        txtBasketCharges.setText(String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getGrossAmount()) + " " + currencyUnit);
        txtDeliveryCharges.setText(String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getDeliveryFee()) + " " + currencyUnit);
        // The delivery discount is always shown with a leading " - ", even when its value is zero.
        txt_delivery_charges_discount_details.setText(" - " + String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getDelivery_fee__discount_value()) + " " + currencyUnit);

        // Any deducted credit makes the total read "0.0", with one decimal unlike the other
        // amounts; otherwise it shows the net amount, so 12.5 becomes "12.50".
        if (payloadOrderDetailApiResponse.getCredit_deduct_amount() > 0) {
            txtTotal.setText("0.0 " + currencyUnit);
        } else {
            txtTotal.setText(String.format(Locale.US, "%.2f", payloadOrderDetailApiResponse.getNetAmount()) + " " + currencyUnit);
        }


    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the listeners set in init; clicks from any other view fall
        // through and do nothing.
        switch (v.getId()) {

            case R.id.img_homeasup:
                // Back goes through the main activity's own back handling rather than popping this
                // fragment directly.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvDownloadPDF:
                // When permissions are missing this returns false after requesting them, and the
                // download then starts from onRequestPermissionsResult instead.
                if (chkAllPermissionForStorage()) {
                    callDownloadInvoicePDF(orderId, languagecode);
                }

                break;
            case R.id.tvEmailReceipt:

                // The email receipt needs no storage permission and goes straight to the request.
                callSendEmailRecept(orderId, languagecode);
                break;
            case R.id.txtRateLBL:
                // The JSON is the whole ratingList with whatever stars the user set through
                // ItemRatingAdapter; categories left untouched still carry the 0 set when they
                // were fetched.
                Gson gson = new Gson();
                String jsonRatingList = gson.toJson(ratingList);
                Log.e("TVSUBMIT", "TVSUBMIT : rating list json==> " + jsonRatingList);
                // The user id comes from the USERID preference, and the comment is sent exactly as
                // typed, even when empty.
                callRatingToRestaurantApi(orderId, Utility.getStringSharedPreferences(mContext, "USERID"), restaurantId, jsonRatingList, edtLeaveComment.getText().toString());

                break;

        }
    }


    /*Adapter*/

    public class OrderProcessingAdapter extends RecyclerView.Adapter<OrderProcessingHolder> {
        /**
         * Lists the order items. The adapter keeps the list it was given at construction and
         * refills it in updateList, so callers must pass a different list than that one.
         */
        private List<OrderDetail> arrayList = new ArrayList<>();
        private List<ItemOptionList> itemOptionfinalList = new ArrayList<>();
        Double currentOrderPrice = 0.0;

        public OrderProcessingAdapter(List<OrderDetail> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Clears, then copies; passing the adapter's own list would leave it empty.
         */
        public void updateList(List<OrderDetail> newlist) {
            arrayList.clear();
            arrayList.addAll(newlist);
            notifyDataSetChanged();
        }


        @Override
        public OrderProcessingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_order_detail_main, parent, false);
            return new OrderProcessingHolder(view);
        }

        /**
         * With options, the row uses the first option of the first option group: its weight and
         * unit for the name, and its price times the quantity, so qty 3 at 2.5 shows "7.50".
         * Without options it uses item price times quantity. Precondition: a non-empty options
         * list has at least one option in its first group, or get(0) throws.
         */
        @Override
        public void onBindViewHolder(OrderProcessingHolder holder, int position) {
            String itemImage = arrayList.get(position).getItemImage();
            Double baseItemPrice = 0.0;
            Double itemPrice = 0.0;
            currentOrderPrice = 0.0;
            Double updatedPrice = 0.0;
            Double finalpricestr = arrayList.get(position).getItemPrice();

            itemOptionfinalList = new ArrayList<>();

            if (arrayList.get(position).getItemOptions().size() > 0) {
                holder.txtItemName.setText(arrayList.get(position).getTitle() + ", " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());

                holder.txtItemPrice.setText(String.format(Locale.US, "%.2f", (arrayList.get(position).getQty() * arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice())) + " " + currencyUnit);
                holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
            } else {
                holder.txtItemName.setText(arrayList.get(position).getTitle());

                holder.txtItemPrice.setText(String.format(Locale.US, "%.2f", (arrayList.get(position).getItemPrice() * arrayList.get(position).getQty())) + " " + currencyUnit);
                holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
            }
            // The nested option list is hidden, and the name is then set again to the plain title,
            // replacing the weight and unit text set above.
            holder.rvItemOption.setVisibility(View.GONE);
            holder.txtItemName.setText(arrayList.get(position).getTitle());

        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Caches the row widgets; each holder owns a nested option list with its own
     * ItemOptionAdapter, which starts empty.
     */
    private class OrderProcessingHolder extends RecyclerView.ViewHolder {
        private TextView txtQty, txtItemName, txtItemPrice;
        private RecyclerView rvItemOption;

        public OrderProcessingHolder(View itemView) {
            super(itemView);

            txtQty = (TextView) itemView.findViewById(R.id.txtQty);
            txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
            txtItemPrice = (TextView) itemView.findViewById(R.id.txtItemPrice);
            rvItemOption = (RecyclerView) itemView.findViewById(R.id.rvItemOption);
            // Uses the fragment's context, so holders can only be created after onCreateView has
            // set it.
            rvItemOption.setLayoutManager(new LinearLayoutManager(mContext));
            List<ItemOptionList> itemList = new ArrayList<>();

            ItemOptionAdapter itemAdapter = new ItemOptionAdapter(itemList);
            rvItemOption.setAdapter(itemAdapter);

        }

    }


    /**
     * Shows an option's title and price with currencyUnit; like the other adapters here, it
     * refills the list it was given.
     */
    public class ItemOptionAdapter extends RecyclerView.Adapter<ItemOptionAdapter.ItemOptionViewHolder> {

        List<ItemOptionList> arrayList = new ArrayList<>();

        public ItemOptionAdapter(List<ItemOptionList> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ItemOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemOptionViewHolder holder, int position) {
            holder.tvItemOptionTitle.setText(arrayList.get(position).getTitle() + "");
            // Locale.US keeps a dot as the decimal separator and Western digits, whatever the
            // device locale.
            holder.tvItemOptionPrice.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()) + " " + currencyUnit);
        }

        /**
         * Clears, then copies, so a caller passing the adapter's own list would end up with an
         * empty list.
         */
        public void updateList(List<ItemOptionList> listItemList) {
            arrayList.clear();
            arrayList.addAll(listItemList);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class ItemOptionViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemOptionTitle, tvItemOptionPrice;

            public ItemOptionViewHolder(@NonNull View itemView) {
                super(itemView);
                tvItemOptionTitle = (TextView) itemView.findViewById(R.id.tvItemOptionTitle);

                tvItemOptionPrice = (TextView) itemView.findViewById(R.id.tvItemOptionPrice);

                tvItemOptionTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tvItemOptionPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            }
        }
    }


    /**
     * Renders the tax rows from the payload list it is given; a new adapter is attached on each
     * detail response instead of updating this one.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {
        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            this.taxApiList = taxApiList;
        }

        @NonNull
        @Override
        public TaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_tax, parent, false);
            return new TaxViewHolder(view1);
        }

        @Override
        public void onBindViewHolder(@NonNull TaxViewHolder holder, int position) {
            holder.txtTaxTitle.setText("" + taxApiList.get(position).getTitle());


            // The percentage is shown with two decimals in brackets, so 5 becomes "(5.00 %)"; the
            // amount is rounded the same way, so 1.234 becomes "1.23" followed by the currency.
            holder.txtTaxpercentage.setText("(" + String.format(Locale.US, "%.2f", taxApiList.get(position).getPercentage()) + " %)");

            holder.txtTaxCharges.setText("" + String.format(Locale.US, "%.2f", taxApiList.get(position).getTax_amount()) + " " + currencyUnit);

        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llTax;
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;

            public TaxViewHolder(@NonNull View itemView) {
                super(itemView);
                llTax = (LinearLayout) itemView.findViewById(R.id.llTax);
                txtTaxTitle = (TextView) itemView.findViewById(R.id.txtTaxTitle);

                txtTaxpercentage = (TextView) itemView.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = (TextView) itemView.findViewById(R.id.txtTaxCharges);


                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));


            }
        }
    }

    /*Api calling*/
    public void callRatingToRestaurantApi(String orderid, String userid, String restaurantid, String ratingjson, String comment) {
        // Submits the restaurant rating with the fixed user type consumer and entity type
        // restaurant, the JSON built in onClick and the comment. On success the screen switches to
        // the same rated state that setDataApiResponse shows for an order that was already rated,
        // without fetching the order again.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callRatingToRestauarnt(orderid, userid, restaurantid, "consumer", "restaurant", ratingjson, "" + comment, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        // method called when next value comes
                        @Override
                        public void onNext(Response<SendOtpApiResponse> sendOtpApiResponseResponse) {
                            progressBar.getDialog().dismiss();

                            if (sendOtpApiResponseResponse.code() == 200) {

                                // Only an HTTP 200 with body status "200" flips the screen to its
                                // rated state; any other body status leaves the form as it was, so
                                // it can be submitted again.
                                if (sendOtpApiResponseResponse.body() != null && sendOtpApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    tvYourReview.setText("" + Utility.getLanguageString(mContext, "LBL_YOU_HAVE_RATED_SERVICE"));
                                    txtRateLBL.setVisibility(View.GONE);
                                    // The comment shown is the one that was sent, taken from the
                                    // method argument rather than read back from the box.
                                    if (TextUtils.isEmpty(comment)) {
                                        frameComment.setVisibility(View.GONE);
                                    } else {
                                        frameComment.setVisibility(View.VISIBLE);
                                        edtLeaveComment.setText(comment);
                                        edtLeaveComment.setEnabled(false);
                                    }
                                    tvCommentWordCount.setVisibility(View.GONE);
                                    // ratingList still holds the user's stars, so the new
                                    // read-only adapter shows exactly what was submitted.
                                    if (ratingList.size() > 0 && ratingList != null) {
                                        itemRatingAdapter = new ItemRatingAdapter(ratingList, false);
                                        rvRating.setAdapter(itemRatingAdapter);
                                    }
                                }
                            } else {
                                try {
                                    if (sendOtpApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, sendOtpApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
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
     * Fetches the rating categories for the given user type and entity. On success ratingList is
     * refilled with them, every rating is reset to 0 and an editable ItemRatingAdapter is
     * attached; an empty category list hides rvRating.
     */
    private void getRatingCategoryApi(String usertype, String entitytype, String entityid, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetReviewCategoryApi(usertype, entitytype, entityid, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<RatingCategoryList>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        // method called when next value comes
                        @Override
                        public void onNext(Response<RatingCategoryList> ratingCategoryListResponse) {
                            progressBar.getDialog().dismiss();

                            if (ratingCategoryListResponse.code() == 200) {

                                if (ratingCategoryListResponse.body() != null && ratingCategoryListResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Cleared in place rather than replaced, because onClick and
                                    // later adapters read this same list object.
                                    ratingList.clear();
                                    ratingList.addAll(ratingCategoryListResponse.body().getPayload().getRatingCategory());
                                    if (ratingList.size() > 0 && ratingList != null) {
                                        rvRating.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < ratingList.size(); i++) {
                                            // Reset so every category starts unrated and is sent
                                            // as 0 if the user never touches it.
                                            ratingList.get(i).setRating(0f);
                                        }
                                        itemRatingAdapter = new ItemRatingAdapter(ratingList, true);
                                        rvRating.setAdapter(itemRatingAdapter);
                                    } else {
                                        rvRating.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                try {
                                    if (ratingCategoryListResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, ratingCategoryListResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed category request leaves the rating list empty of
                            // categories, while the submit label stays visible.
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
     * Shows one star bar per category. With ratingEnable true the bars are editable and user
     * changes are written into the backing list, which is the fragment's ratingList; with false
     * the bars are read-only indicators.
     */
    public class ItemRatingAdapter extends RecyclerView.Adapter<ItemRatingAdapter.ItemRatingViewHolder> {
        List<RatingCategory> arrayList = new ArrayList<>();
        boolean ratingEnable;

        public ItemRatingAdapter(List<RatingCategory> arrayList, boolean ratingEnable) {
            this.arrayList = arrayList;
            this.ratingEnable = ratingEnable;
        }

        @NonNull
        @Override
        public ItemRatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_rating, parent, false);
            return new ItemRatingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemRatingViewHolder holder, int position) {
            // When ratingEnable is true the bar is editable (indicator off) and shows the row's
            // current value. When it is false the stored rating is shown as a read-only indicator.
            if (ratingEnable == true) {
                holder.ratingOrderItem.setRating(arrayList.get(position).getRating());
                holder.ratingOrderItem.setIndicator(false);
            } else {
                holder.ratingOrderItem.setRating(arrayList.get(position).getRating());
                holder.ratingOrderItem.setIndicator(true);
            }
            // Only the last row shows the bottom divider; the others use INVISIBLE, which keeps
            // its space, so every row has the same height.
            if (position == arrayList.size() - 1) {
                holder.viewDividerBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewDividerBottom.setVisibility(View.INVISIBLE);
            }
            holder.tvRatingTitle.setText("" + arrayList.get(position).getRating_master_title());
        }

        /**
         * There is a single view type and there are no stable ids; both overrides return the
         * default values.
         */
        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {

            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Clears, then copies; called with the adapter's own list, such as ratingList, it would
         * end up empty.
         */
        public void updateList(List<RatingCategory> data) {
            arrayList.clear();
            arrayList.addAll(data);
            notifyDataSetChanged();
        }

        public class ItemRatingViewHolder extends RecyclerView.ViewHolder {
            private View viewDividerTop;
            private TextView tvRatingTitle;
            private SimpleRatingBar ratingOrderItem;
            private View viewDividerBottom;

            public ItemRatingViewHolder(View itemView) {
                super(itemView);

                viewDividerTop = (View) itemView.findViewById(R.id.viewDividerTop);
                tvRatingTitle = (TextView) itemView.findViewById(R.id.tvRatingTitle);
                ratingOrderItem = (SimpleRatingBar) itemView.findViewById(R.id.ratingOrderItem);
                viewDividerBottom = (View) itemView.findViewById(R.id.viewDividerBottom);
                // Registered once per holder; the position is read when the change happens, so a
                // recycled holder writes to the row it is showing at that moment.
                ratingOrderItem.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        // Only changes reported as made by the user are stored, so setRating calls
                        // during binding do not write back into the list.
                        if (fromUser) {
                            arrayList.get(getAdapterPosition()).setRating(rating);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * just the missing ones with CHECK_STORAGE and returns false, leaving the next step to
     * onRequestPermissionsResult.
     */
    private boolean chkAllPermissionForStorage() {
        String[] isAllPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        List<String> permToRequest = new ArrayList<>();
        for (String perm : isAllPermission) {
            // getContext is used directly, so this assumes the fragment is attached, as it is
            // while handling a click.
            if (ContextCompat.checkSelfPermission(getContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                permToRequest.add(perm);
            }
        }
        if (!permToRequest.isEmpty()) {
            requestPermissions(permToRequest.toArray(new String[permToRequest.size()]), CHECK_STORAGE);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Resumes the download after the permission dialog. Only the first result is checked, so when
     * both permissions were requested the outcome follows the read permission. An empty result
     * array, as when the dialog is cancelled, counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_STORAGE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));
            } else {
                callDownloadInvoicePDF(orderId, languagecode);
            }
        }
    }

    /*Background*/
    private class DownloadFileFROMURL extends AsyncTask<String, Void, Void> {

        /**
         * Background step of the PDF download. Its parameters are the file URL and the file name;
         * the file goes into a fixed folder under the external storage root, and onPostExecute
         * then either reports failure or opens the file in a PDF viewer.
         */
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... f_url) {
            // Index 0 is the URL and index 1 the file name, matching the execute call in
            // callDownloadInvoicePDF.
            String fileURL = f_url[0];
            String fileName = f_url[1];
            //directory named "Boxy Invoice" will be created
            //and pdf file of invoice will be stored there with orderID
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root, "Boxy Invoice");
            // mkdir creates only the last folder and returns false if it already exists; either
            // way the path is used.
            myDir.mkdir();

            File file = new File(myDir, fileName);
            try {
                // An empty file is created first; a failure here is only printed, and the download
                // is still attempted.
                file.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs the blocking HTTP copy on the AsyncTask worker thread. On failure downloadFile
            // deletes the file, and onPostExecute relies on that.
            downloadFile(fileURL, file);

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Runs on the main thread after doInBackground returns. downloadFile deletes the file
            // when it fails, so a missing file shows an error instead of the viewer.
            if (!new File(Environment.getExternalStorageDirectory() + "/Boxy Invoice/" + orderId + ".pdf").exists()) {
                GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                return;
            }
            // The success dialog is shown before the viewer is launched, so it is shown even when
            // no viewer can be started.
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY"), "" + Utility.getLanguageString(mContext, "LBL_OK"));

            // FileProvider turns the file into a content URI; getUriForFile throws
            // IllegalArgumentException when no provider with the authority packageName +
            // ".fileprovider" covers this path.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory() + "/Boxy Invoice/" + orderId + ".pdf"));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read the content URI
            // without storage permission of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // Any failure to start a viewer, such as no app handling PDFs, is caught and
                // ignored.
                startActivity(intent);
            } catch (Exception e) {

            }

        }
    }


    /**
     * Copies the body at fileURL into the file passed as directory.
     * HttpURLConnection.getInputStream throws IOException for error statuses, so an HTTP error
     * also ends in the catch block, which deletes the file.
     */
    public void downloadFile(String fileURL, File directory) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(fileURL);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Code to download
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();


            // Opening the stream truncates the empty file created in doInBackground.
            fileOutputStream = new FileOutputStream(directory);

            // Each read fills at most MEGABYTE bytes; only the count actually read is written, so
            // the last, partial chunk is copied exactly.
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // The loop stops when read returns -1 at the end of the stream; a read returning 0
            // also ends it.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            // The finally block closes the streams again, which also covers the paths where an
            // exception skipped these lines.
            fileOutputStream.close();
            inputStream.close();


        } catch (Exception e) {
            // Failures to connect, read or write end here and are printed. The destination file is
            // deleted, so the caller can tell the download failed.
            e.printStackTrace();
            directory.delete();
        } finally {
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // disconnect releases the connection on the success and failure paths alike.
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every pending request, so no response callback runs against this fragment's
        // widgets after destroy; unlike dispose, clear leaves the container usable.
        disposables.clear();
        // Hides the soft keyboard that the comment box may have opened.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Upper-cases the first character, so "order" becomes "Order". null is returned as it is; an
     * empty string makes substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    public static String capitalize(String str) {
        if (str == null) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
