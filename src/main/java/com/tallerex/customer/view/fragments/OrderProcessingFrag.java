package com.tallerex.customer.view.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveryBoyTrack;
import com.tallerex.customer.bean.LiveTrackModel;
import com.tallerex.customer.bean.deliveryboyprofileapiresponse.Payload_ProfileApiResponse;
import com.tallerex.customer.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import com.tallerex.customer.bean.map_poliline.Route;
import com.tallerex.customer.bean.orderdetailresponse.OrderDetailApiReponse;
import com.tallerex.customer.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GPSTracker;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.SquareCap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each implemented callback drives one part of the screen: onClick handles the back arrow and the
 * call button, onMapReady and onMapLoaded start the load sequence, and onCameraMoveStarted records
 * user drags so route updates stop refitting the camera.
 */
public class OrderProcessingFrag extends Fragment implements View.OnClickListener,
        OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Key of the order. It is used both for the REST order-detail call and as the child name under
     * orderFood in the realtime database, and it is kept across recreation through the saved-state
     * bundle.
     */
    private String orderId;
    /**
     * The value "dialog" makes the back arrow empty the back stack and jump to the Orders tab; any
     * other value uses the activity's normal back press. init calls equals on it, so it must be
     * non-null by the time the view is created.
     */
    private String backStatus;
    private CoordinatorLayout llCordinate;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private LinearLayout llOrderDelivered;
    private ImageView imgOrderStatus;
    private TextView txtOrderStatus;
    private LinearLayout llTime;
    private ImageView imgTime;
    private TextView txtTime;
    private LinearLayout llDelieveryBoyInfo;
    private LinearLayout llBottomDeliveryBoy;
    private TextView tvDelieveryBoyInfoLBL;
    private ImageView ivDelieveryBoyProfile;
    private TextView tvDelieveryBoyName, tvDelieveryBoyMobile, tvDelieveryBoyDistance,
            tvDelieveryBoyCall;
    private ImageView ivDelieveryBoyMobile;
    /**
     * Behaviour attached to llBottomDeliveryBoy. It stays non-hideable and controls the sheet's
     * peek height.
     */
    private BottomSheetBehavior<View> behaviour;
    private View bottomsheet;

    /**
     * Used when the framework recreates the fragment. In that case orderId and backStatus come
     * only from the bundle read in onCreate.
     */
    public OrderProcessingFrag() {
    }

    /**
     * Normal entry point. It stores the order key and back mode in fields, which
     * onSaveInstanceState later copies into the bundle.
     */
    public OrderProcessingFrag(String orderId, String backStatus) {
        this.orderId = orderId;
        this.backStatus = backStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the constructor values stand; on recreation the
        // values written by onSaveInstanceState replace them.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
            backStatus = savedInstanceState.getString("backStatus");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("orderId", orderId);
        outState.putString("backStatus", backStatus);
    }

    /**
     * Set in onCreateView from getActivity() and used for resources, strings and dialogs
     * everywhere below. displayLocationSettingsRequest casts it to Activity.
     */
    Context context;

    View view;
    /**
     * Built by setLocation from the order details. The pickup point is the pin and route target
     * while the courier heads to the restaurant, and the drop-off point is the pin after pickup.
     */
    private LatLng latLng_pickup, latlng_dropoff;
    private Polyline blackPolyline;
    private Polyline greyPolyLine;
    Gson gson;
    String languagecode = "";

    /**
     * Request codes. LOCATION_PERMISSION_CODE is sent by requestLocationPermission, while
     * onRequestPermissionsResult reacts only to code 1, the call permission.
     */
    public static int REQUEST_PERMISSION_SETTING = 50;
    public static int LOCATION_PERMISSION_CODE = 40;
    GPSTracker gpsTracker;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private DatabaseReference refCurrentOrder;
    /**
     * Passed to startResolutionForResult, so the answer to the location-settings dialog arrives at
     * the host activity, not at this fragment.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    GoogleMap map;
    SupportMapFragment mapFragment;

    /**
     * Boxed coordinates that start at 0.0. setLocation only overwrites them with non-null server
     * values, so they never become null and a missing coordinate stays 0.0.
     */
    Double fromLatitude = 0.0, fromLongitude = 0.0, toLatitude = 0.0, toLongitude = 0.0;

    /**
     * Last decoded route. drawpoliline writes it and drawPolyLineAndAnimateCar reads it right
     * after.
     */
    private List<LatLng> polyLineList;
    /**
     * A null value means the next courier position creates a new marker and zooms in. The listener
     * branches reset it to null after every map.clear(), because clear removes the old marker from
     * the map.
     */
    private Marker driverMarker;
    /**
     * Stays (0, 0) until the order details arrive. After pickup it is the route destination.
     */
    private LatLng customerLatlong = new LatLng(0.0, 0.0);
    private String deliveryBoyVehilcleType = "";
    private int count = 0;
    /**
     * Turns true on the first user drag of the map. Nothing here sets it back, so after that,
     * route updates stop moving the camera to fit the route.
     */
    private boolean gesture = false;
    private String mobileNumber, mobileNumberCountryCode;
    private Payload_OrderDetailApiReponse currentOrderPayload;
    private DatabaseReference tripRunning;
    private ValueEventListener tripListener;
    /**
     * Marker whose info window is currently open. The marker click listener uses it to toggle
     * windows.
     */
    Marker lastOpenned = null;
    private Payload_ProfileApiResponse payloadDeliveryBoyPrifle;
    private String currencyUnit;
    /**
     * Shared run flags. isrunning is checked by the order listener and runningTrip by the
     * courier-position listener; onResume sets both true and the exit paths set both false.
     */
    boolean isrunning = true, runningTrip = true;
    /**
     * Courier id from the latest order snapshot. It names the profile to load and the deliveryboy
     * child to watch.
     */
    String mDeliveryBoyId = "";
    ApiService apiInterface;
    /**
     * Options for the two route polylines, rebuilt on every route draw.
     */
    PolylineOptions polylineOptions, blackPolylineOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_order_processing, container,
                false);
        // These fields are set here, before onViewCreated runs init, because init and the map
        // callbacks read context.
        gson = new Gson();
        context = getActivity();
        gpsTracker = new GPSTracker(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("OrdersPROCCFrag", "OrdersPROCCFragSTART");
        // init must run first: setFont styles the views that init looks up.
        init();
        setFont();
    }

    private void init() {
        // Language code stored for the order-detail request that onMapLoaded sends later.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        llOrderDelivered = view.findViewById(R.id.ll_order_delivered);
        imgOrderStatus = view.findViewById(R.id.img_order_status);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        llTime = view.findViewById(R.id.ll_time);
        imgTime = view.findViewById(R.id.img_time);
        txtTime = view.findViewById(R.id.txt_time);
        llDelieveryBoyInfo = view.findViewById(R.id.llDelieveryBoyInfo);
        llBottomDeliveryBoy = view.findViewById(R.id.llBottomDeliveryBoy);
        tvDelieveryBoyInfoLBL = view.findViewById(R.id.tvDelieveryBoyInfoLBL);
        ivDelieveryBoyProfile = view.findViewById(R.id.ivDelieveryBoyProfile);
        tvDelieveryBoyName = view.findViewById(R.id.tvDelieveryBoyName);
        tvDelieveryBoyMobile = view.findViewById(R.id.tvDelieveryBoyMobile);
        tvDelieveryBoyDistance = view.findViewById(R.id.tvDelieveryBoyDistance);
        tvDelieveryBoyCall = view.findViewById(R.id.tvDelieveryBoyCall);
        ivDelieveryBoyMobile = view.findViewById(R.id.ivDelieveryBoyMobile);
        llCordinate = view.findViewById(R.id.llCordinate);

        // The map is a child fragment of this layout. getMapAsync leads to onMapReady, which
        // registers onMapLoaded, which in turn loads the order.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_frag);
        mapFragment.getMapAsync(this);

        // Courier details and the time row start hidden. setDataForDeliveryBoyApi reveals the
        // sheet once a profile arrives.
        tvDelieveryBoyDistance.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        ivDelieveryBoyMobile.setVisibility(View.GONE);
        llBottomDeliveryBoy.setVisibility(View.GONE);

        imgHomeasup.setOnClickListener(this);
        ivDelieveryBoyMobile.setOnClickListener(this);
        tvDelieveryBoyCall.setText("" + Utility.getLanguageString(context, "LBL_CALL"));
        tvDelieveryBoyCall.setOnClickListener(this);
        if (backStatus.equals("dialog"))
            imgHomeasup.setVisibility(View.VISIBLE);
        else imgHomeasup.setVisibility(View.VISIBLE);

        // The sheet is the same llBottomDeliveryBoy view found through the coordinator.
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior.
        bottomsheet = llCordinate.findViewById(R.id.llBottomDeliveryBoy);
        behaviour = BottomSheetBehavior.from(bottomsheet);
        behaviour.setHideable(false);
        // getDimension returns pixels for the scaled 20sdp size, and the cast drops the fraction.
        int px2dp = (int) context.getResources().getDimension(R.dimen._20sdp);
        behaviour.setPeekHeight(px2dp);
        bottomSheet();
    }

    /**
     * Opens the sheet expanded. The callback only logs, except that reaching collapsed or hidden
     * raises the peek height to 30sdp, so later peeks show more of the sheet.
     */
    private void bottomSheet() {

        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.e("ContentValues", "onStateChanged: STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.e("ContentValues", "onStateChanged: STATE_SETTLING");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.e("ContentValues", "onStateChanged: STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("ContentValues", "onStateChanged: STATE_COLLAPSED");
                        behaviour.setPeekHeight((int) context.getResources().getDimension(R.dimen._30sdp));
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.e("ContentValues", "onStateChanged: STATE_HIDDEN");
                        behaviour.setPeekHeight((int) context.getResources().getDimension(R.dimen._30sdp));
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                Log.e("ContentValues", "onSlide: " + v);
            }
        });

    }

    private void callOrderDetailApi(String orderId, String languagecode) {
        // When offline, it shows a dialog and sends no request, so the map stays empty of order
        // data.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            // Uses the shared NetworkManager client, unlike drawpoliline, which builds its own.
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);
            apiInterface.callOrderDetail(orderId, languagecode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets onDestroy cancel a response still in
                            // flight.
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> responseBody) {
                            // Each terminal callback dismisses the progress dialog, so it closes
                            // on success, HTTP error and failure alike.
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200". An HTTP 200
                            // with any other body status only closes the progress dialog.
                            if (responseBody.code() == 200) {
                                OrderDetailApiReponse orderDetailApiReponse = responseBody.body();
                                if (orderDetailApiReponse != null && orderDetailApiReponse.getStatus().equalsIgnoreCase("200")) {
                                    setDataApiResponse(orderDetailApiReponse.getPayload());
                                }
                            } else {
                                // Reading the error body can throw an IOException. In that case
                                // the generic server-problem dialog is shown instead.
                                try {
                                    if (responseBody.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBody.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void setDataApiResponse(Payload_OrderDetailApiReponse payload) {
        // The getActivity check skips a response that arrives after the fragment detached, because
        // every step below touches views and resources.
        if (payload != null && getActivity() != null) {
            currencyUnit = payload.getCurrency();
            // Assigned before setStaus because setStaus's accepted or arrived branch reads
            // currentOrderPayload.
            currentOrderPayload = payload;
            setStaus(payload.getStatus());
            txtTime.setText(GlobalMethods.changeDateFormat(payload.getCreatedAt(), "", "dd MMM, hh:mm a"));
            // setLocation ends by attaching the order listener, so pins and routes drawn from that
            // listener use the coordinates set there.
            setLocation(payload);
            // The customer point is the same deliver-to coordinate as the drop-off pin. It is the
            // route destination after pickup.
            customerLatlong = new LatLng(payload.getDeliverToLatitude(), payload.getDeliverToLongitude());
        }
    }

    private void setLocation(Payload_OrderDetailApiReponse payloadOrderDetailApiResponse) {
        // Each coordinate is copied only when the server sent it, so a null field keeps its
        // previous value (0.0 at first).
        if (payloadOrderDetailApiResponse.getRestaurantLatitude() != null)
            fromLatitude = payloadOrderDetailApiResponse.getRestaurantLatitude();
        if (payloadOrderDetailApiResponse.getRestaurantLongitude() != null)
            fromLongitude = payloadOrderDetailApiResponse.getRestaurantLongitude();

        if (payloadOrderDetailApiResponse.getDeliverToLatitude() != null)
            toLatitude = payloadOrderDetailApiResponse.getDeliverToLatitude();
        if (payloadOrderDetailApiResponse.getDeliverToLongitude() != null)
            toLongitude = payloadOrderDetailApiResponse.getDeliverToLongitude();

        // These checks always pass because the fields are never null. Both points are therefore
        // always built, for example (0.0, 30.1) when only the deliver-to latitude is missing.
        if (fromLatitude != null && fromLongitude != null)
            latLng_pickup = new LatLng(fromLatitude, fromLongitude);

        if (toLatitude != null && toLongitude != null)
            latlng_dropoff = new LatLng(toLatitude, toLongitude);

        // The listener is attached once per order-detail load, after the coordinates exist.
        firebaseListner();

    }

    /**
     * Maps the server status string, matched case-sensitively, to a banner text and colour.
     * "delivery_boy_accepted" and "arrived_at_destination" show "ready" only when the restaurant
     * flagged the food ready. Those statuses otherwise, and any unknown status, fall to the last
     * branch, which shows "preparing" in the pink colour rather than the purple used by
     * "preparing".
     */
    private void setStaus(String status) {

        if (status.equals("new")) {
            txtOrderStatus.setText(Utility.getLanguageString(context, "LBL_WAITING_RSTAURANT_APPROVAL"));
            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
        } else if (status.equals("preparing")) {
            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_PREPARING"));
            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.color8053FE));
            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.color8053FE));
        } else if (status.equals("ready")) {
            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorFF617C));
            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorFF617C));
        } else if (status.equals("picked_up")) {
            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_ON_WAY"));
            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
        } else if ((status.equals("delivery_boy_accepted") || status.equals("arrived_at_destination")) && currentOrderPayload.getIs_order_ready_by_restaurant()) {
            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorFF617C));
            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorFF617C));
        } else {
            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_PREPARING"));
            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorFF617C));
            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorFF617C));
        }

    }

    private void setFont() {
        // Status, time and courier texts use the regular face, and only the section label is bold.
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyMobile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyDistance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyInfoLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));

    }

    public void iniMap() {
        // Geocodes the current GPS fix. If location permission is held it does so again 500 ms
        // later; otherwise it asks for the permission.
        gpsTracker = new GPSTracker(context);


        if (gpsTracker != null) {
            getAddreeByLatLong(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        if (isLocationAllowed()) {
            // The Handler is bound to the calling thread's looper, normally the main thread, and
            // reads GPSTracker again after 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LatLng latLng;
                    if (gpsTracker != null) {
                        latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                        getAddreeByLatLong(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                        latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                    }
                }
            }, 500);
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Clearing both flags makes each realtime listener detach the next time it fires.
                isrunning = false;
                runningTrip = false;
                if (backStatus.equals("dialog")) {
                    // Empties the back stack and lands on the Orders tab.
                    setArguments(null);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // popBackStack is asynchronous, so the count does not shrink inside the loop.
                    // One pop is queued per entry, which empties the whole stack.
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }

                    // Selects tab index 2, which TabSelectionMethod treats as the order tab, and
                    // then restyles every tab for "order".
                    MainActivity.tab_main.getTabAt(2).select();
                    TabSelectionMethod("order");

                } else MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvDelieveryBoyCall:
                // Calling works only after the courier profile has loaded; a tap before that does
                // nothing.
                if (payloadDeliveryBoyPrifle != null) {
                    mobileNumber = payloadDeliveryBoyPrifle.getMobile();
                    mobileNumberCountryCode = payloadDeliveryBoyPrifle.getMobileCountryCode();
                    isPermissionGranted();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the code isPermissionGranted uses for CALL_PHONE. Location request codes
            // 40 and 123 are not handled here.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call_action(mobileNumberCountryCode + "" + mobileNumber);
                }
                break;
        }
    }

    public void call_action(String number) {

        // ACTION_CALL places the call directly without the dialer. The permission is checked
        // again, and the method returns silently without it.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    public boolean isPermissionGranted() {
        // Below API 23 the permission is granted at install, so it calls at once. The number is
        // the country code followed by the mobile, for example "+20" and "123" dial "tel:+20123".
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                call_action(mobileNumberCountryCode + "" + mobileNumber);

                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                // The result arrives in onRequestPermissionsResult under code 1, which places the
                // call if the permission is granted.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("TAG", "Permission is granted");
            call_action(mobileNumberCountryCode + "" + mobileNumber);

            return true;
        }
    }

    public void TabSelectionMethod(String TabValue) {
        // Resets all four tabs of MainActivity.tab_main to their default text colour and icon,
        // then highlights the tab whose name matches TabValue, ignoring case. It needs four tabs
        // whose custom views contain txt_tab and img_tab. An unknown value leaves every tab in
        // default style.
        TextView txtTab;
        ImageView imgTab;
        View v;

        //Home
        v = MainActivity.tab_main.getTabAt(0).getCustomView();
        txtTab = v.findViewById(R.id.txt_tab);
        imgTab = v.findViewById(R.id.img_tab);

        //Basket
        v = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txtTab1 = v.findViewById(R.id.txt_tab);
        ImageView imgTab1 = v.findViewById(R.id.img_tab);

        //Order
        v = MainActivity.tab_main.getTabAt(2).getCustomView();
        TextView txtTab2 = v.findViewById(R.id.txt_tab);
        ImageView imgTab2 = v.findViewById(R.id.img_tab);

        //Account
        v = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txtTab3 = v.findViewById(R.id.txt_tab);
        ImageView imgTab3 = v.findViewById(R.id.img_tab);

        //Set Text Color To Default Mode
        txtTab.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        // Every tab goes back to default first, so exactly one tab, or none, ends up highlighted.
        txtTab1.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTab2.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTab3.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        //Set Icons To Default Mode
        imgTab.setImageResource(R.drawable.ic_tab_home);
        imgTab1.setImageResource(R.drawable.ic_tab_basket);
        imgTab2.setImageResource(R.drawable.ic_tab_order);
        imgTab3.setImageResource(R.drawable.ic_tab_account);
        // Clearing the filters removes the tint left by a previous highlight.
        imgTab.setColorFilter(null);
        imgTab1.setColorFilter(null);
        imgTab2.setColorFilter(null);
        imgTab3.setColorFilter(null);


        //Check Which Tab Selected: Set Text Color To Selection Mode
        if (TabValue.equalsIgnoreCase("explore")) {
            // The explore tab uses colorPrimary for its text, while the other tabs use
            // colorRedOrange. All highlighted icons are tinted with colorPrimary using MULTIPLY.
            txtTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            imgTab.setImageResource(R.drawable.ic_tab_home_active);
            imgTab.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (TabValue.equalsIgnoreCase("basket")) {
            txtTab1.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTab1.setImageResource(R.drawable.ic_tab_basket_active);
            imgTab1.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        } else if (TabValue.equalsIgnoreCase("order")) {
            txtTab2.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTab2.setImageResource(R.drawable.ic_tab_order_active);
            imgTab2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (TabValue.equalsIgnoreCase("Account")) {
            txtTab3.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTab3.setImageResource(R.drawable.ic_tab_account_active);
            imgTab3.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

    }

    public void commanFragmentCallWithBackStack(Fragment fragment, String BackStackTagName) {

        // Adds the fragment on top of main_frame instead of replacing it, so this fragment stays
        // underneath and a back press pops the new one off.
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, fragment);
            transaction.addToBackStack(BackStackTagName);
            transaction.commit();

        }
    }

    private void checkLocationPemisison() {
        // Only when the permission is held does it go on to the GPS check. iniMap runs if GPS is
        // on; otherwise the system location-settings dialog is requested.
        if (isLocationAllowed()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                String[] permissionsNeeded = {Manifest.permission.ACCESS_FINE_LOCATION};

                // When Utility.isPermissionNotGranted returns false, fine location is requested
                // again with code 123, a code that onRequestPermissionsResult ignores.
                if (!Utility.isPermissionNotGranted(context, permissionsNeeded)) {
                    requestPermissions(permissionsNeeded, 123);

                } else {
                    if (checkGPSStatus()) {
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(context);
                    }
                }
            } else {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(context);
                }
            }
        } else {
            requestLocationPermission();
        }
    }

    private static String getAddreeByLatLong(Context context, double latitude, double longitude) {

        // Asks Geocoder for at most one address and joins its lines, each followed by a newline.
        // Any exception, including get(0) on an empty result list, leaves the empty string.
        String address = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    latitude, longitude, 1);
            if (addressList != null) {
                Address returnedAddress = addressList.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                address = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    public boolean checkGPSStatus() {
        // Only the GPS provider counts here; network-based location is not considered.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isLocationAllowed() {
        // Checks fine location only. Coarse-only permission counts as not allowed.
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        // Requests fine location with code 40.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Gestures and zoom buttons are turned on here, and the listener branches turn them on
        // again after every clear.
        map = googleMap;
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);


        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    context, R.raw.custommap));

            if (!success) {
                Log.e("ContentValues", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("ContentValues", "Can't find style. NoServicesArea_Error: ", e);
        }

        // The order load starts in onMapLoaded, so map is non-null before any pin or route is
        // drawn.
        map.setOnMapLoadedCallback(this);
        map.setOnCameraMoveStartedListener(this);
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (lastOpenned != null) {
                    // Close the info window
                    lastOpenned.hideInfoWindow();

                    // Is the marker the same marker that was already open
                    if (lastOpenned.equals(marker)) {
                        // Nullify the lastOpenned object
                        lastOpenned = null;
                        // Return so that the info window isn't openned again
                        return true;
                    }
                }

                // Open the info window for the marker
                marker.showInfoWindow();
                // Re-assign the last openned such that we can close it later
                lastOpenned = marker;

                // Event was handled by our code do not launch default behaviour.
                return true;
            }
        });
    }

    public void displayLocationSettingsRequest(Context context) {

        // A one-off client for a single settings query, disconnected as soon as the result
        // arrives.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        // High-accuracy updates every 10 s, at most every 5 s. setAlwaysShow asks for the settings
        // dialog to include no "never" option.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final com.google.android.gms.common.api.Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // SUCCESS goes straight to iniMap. RESOLUTION_REQUIRED opens the system
                    // dialog, and SETTINGS_CHANGE_UNAVAILABLE only logs.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("ContentValues", "All location settings are satisfied.");
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("ContentValues", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                        // Requires context to be an Activity. The dialog's result goes to that
                        // activity's onActivityResult with REQUEST_CHECK_SETTINGS.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("ContentValues", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing cancels any request still running, so no callback touches views after
        // destruction.
        disposables.clear();
        isrunning = false;
        runningTrip = false;
        // The courier-position listener is removed directly. The order listener relies on
        // isrunning being false when it next fires.
        if (tripRunning != null && tripListener != null) {
            tripRunning.removeEventListener(tripListener);
        }
        GlobalMethods.hideKeyboard(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets both flags true again so listeners that are still attached keep processing after
        // the screen returns.
        isrunning = true;
        runningTrip = true;

    }

    //*********************driver tracking*********************//

    public void firebaseListner() {
        // Watches orderFood/<orderId> and turns each snapshot into a banner update and map state.
        // The checks run in sequence and each match overwrites the banner, so a later flag wins.
        // For example, a snapshot with restaurant accepted and food ready shows "ready".
        Log.e("onDataChange", "onDataChangeINIT");
        refCurrentOrder = FirebaseDatabase.getInstance().getReference().child("orderFood")
                .child("" + orderId);
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener is removed, but this snapshot is still processed below.
                if (!isrunning) {
                    refCurrentOrder.removeEventListener(this);
                }
                Log.e("onDataChange", "onDataChange");
                // Maps the snapshot to LiveTrackModel. The result is null when the order node does
                // not exist, and then nothing changes.
                LiveTrackModel liveTrackModel = snapshot.getValue(LiveTrackModel.class);
                if (liveTrackModel != null) {
                    if (liveTrackModel.isIs_restaurant_accepted()) {
                        llBottomDeliveryBoy.setVisibility(View.GONE);
                        txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_PREPARING"));
                        txtOrderStatus.setTextColor(context.getResources().getColor(R.color.color8053FE));
                        imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.color8053FE));
                    }

                    if (liveTrackModel.isIs_restaurant_food_ready()) {
                        llBottomDeliveryBoy.setVisibility(View.GONE);
                        txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
                        txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorFF617C));
                        imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorFF617C));
                    }


                    // Between acceptance and pickup the map shows the pickup pin and the driver.
                    // Every update in this state fetches the profile again, clears the map and
                    // restarts the location listener.
                    if (liveTrackModel.isIs_delivery_boy_accepted() && !liveTrackModel.isIs_delivery_boy_pickedup()) {
                        llBottomDeliveryBoy.setVisibility(View.GONE);
                        if (liveTrackModel.isIs_restaurant_food_ready()) {
                            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
                            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorFF617C));
                            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorFF617C));
                        } else {
                            txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_PREPARING"));
                            txtOrderStatus.setTextColor(context.getResources().getColor(R.color.color8053FE));
                            imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.color8053FE));
                        }
                        // The courier id comes from every snapshot in this phase. An empty id
                        // skips the profile, map and tracking work.
                        mDeliveryBoyId = liveTrackModel.getDelivery_boy_id();
                        if(!TextUtils.isEmpty(mDeliveryBoyId)) {
                            // Each snapshot in this phase refetches the profile, which shows and
                            // refills the bottom sheet.
                            callDeliveryBoyProfileDisplayApi(mDeliveryBoyId, "delivery_boy");
                            if (!TextUtils.isEmpty(mDeliveryBoyId) && map != null) {
                                map.clear();
                                map.getUiSettings().setAllGesturesEnabled(true);
                                map.getUiSettings().setZoomControlsEnabled(true);
                                if (latLng_pickup != null && context != null) {

                                    // Pickup pin, 30sdp wide and 35sdp tall in pixels, drawn on
                                    // the freshly cleared map.
                                    draw(map, latLng_pickup, context.getResources().getDrawable(R.drawable.ic_pin_blue), "", (int) context.getResources().getDimension(R.dimen._30sdp), (int) context.getResources().getDimension(R.dimen._35sdp));

                                }
                                // map.clear() removed the old courier marker, so the next position
                                // creates a new one.
                                driverMarker = null;
                                try {
                                    liveTracking("" + mDeliveryBoyId, "Accept");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Picked up takes priority over delivered because of the else-if. A snapshot
                    // with both flags keeps tracking and does not open the rating screen.
                    if (liveTrackModel.isIs_delivery_boy_pickedup()) {
                        txtOrderStatus.setText("" + Utility.getLanguageString(context, "LBL_FOOD_ON_WAY"));
                        txtOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        imgOrderStatus.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                        mDeliveryBoyId = liveTrackModel.getDelivery_boy_id();
                        if(!TextUtils.isEmpty(mDeliveryBoyId)) {
                            callDeliveryBoyProfileDisplayApi(mDeliveryBoyId, "delivery_boy");
                            if (map != null) {
                                map.clear();
                                map.getUiSettings().setAllGesturesEnabled(true);
                                map.getUiSettings().setZoomControlsEnabled(true);
                                if (latlng_dropoff != null && context != null) {
                                    // Drop-off pin, 25sdp wide and 35sdp tall, replacing the
                                    // pickup pin removed by clear.
                                    draw(map, latlng_dropoff, context.getResources().getDrawable(R.drawable.ic_pin_red), "", (int) context.getResources().getDimension(R.dimen._25sdp), (int) context.getResources().getDimension(R.dimen._35sdp));

                                }
                                driverMarker = null;
                                try {
                                    liveTracking("" + mDeliveryBoyId, "Pickup");
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            }
                        }
                    } else if (liveTrackModel.isIs_delivery_boy_delivered()) {
                        // Delivered stops both listeners and replaces this screen with the rating
                        // fragment. Exceptions here are caught and dropped.
                        try {
                            isrunning = false;
                            runningTrip = false;

                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_RECIEVED"), Toast.LENGTH_SHORT).show();
                            // Reads currentOrderPayload, which setDataApiResponse set before this
                            // listener was attached.
                            RatingFragment fragment = new RatingFragment(orderId, currentOrderPayload.getRestaurantId(), currentOrderPayload.getRestaurantName(), currentOrderPayload.getRestaurantCoverPhoto());
                            commanFragmentCallWithoutBackStack(fragment, "");
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }

                    }

                    // Restaurant cancellation, courier time-out and restaurant time-out share one
                    // pattern: stop both listeners, show a toast and go back.
                    if (liveTrackModel.isIs_restaurant_cancel()) {
                        try {
                            isrunning = false;
                            runningTrip = false;
                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_RESTAURANT"), Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }

                    }

                    if (liveTrackModel.isIs_delivery_boy_order_time_out()) {
                        try {
                            isrunning = false;
                            runningTrip = false;
                            Toast.makeText(context, Utility.getLanguageString(context, "MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }


                    if (liveTrackModel.isIs_restaurant_order_time_out()) {
                        try {
                            isrunning = false;
                            runningTrip = false;
                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // A value listener fires once with the current data and then on every change to the node.
        refCurrentOrder.addValueEventListener(valueEventListener);

    }

    @Override
    public void onMapLoaded() {
        // The order loads only after map tiles have loaded, which guarantees the map is ready for
        // pins.
        callOrderDetailApi(orderId, languagecode);
    }

    public void commanFragmentCallWithoutBackStack(Fragment fragment, String TagName) {

        // Replaces main_frame without a back-stack entry, so this fragment is destroyed and its
        // onDestroy stops the courier listener.
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.commit();

        }

    }

    //******************** get deliveryboy profile *****************

    private void callDeliveryBoyProfileDisplayApi(String id, String type) {

        // Loads the courier profile as type "delivery_boy" and fills the bottom sheet through
        // setDataForDeliveryBoyApi. When offline it shows the internet dialog, and in this screen
        // that can recur on every tracking snapshot.
        if (!ConnectionUtil.isInternetAvailable(context)) {

            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);
            apiInterface.callDeliveryBoyProfileDataApi(id, type, "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ProfileApiResponse> responseBody) {
                            progressBar.getDialog().dismiss();
                            if (responseBody.code() == 200) {
                                ProfileApiResponse mHomeResModel = responseBody.body();
                                // As with the order details, both HTTP 200 and body status "200"
                                // are needed before the sheet is filled.
                                if (mHomeResModel != null && mHomeResModel.getStatus().equalsIgnoreCase("200")) {
                                    setDataForDeliveryBoyApi(mHomeResModel.getPayload());
                                }
                            } else {
                                try {
                                    if (responseBody.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBody.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only closes the progress dialog; no message is shown,
                            // unlike the order-detail request.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void setDataForDeliveryBoyApi(Payload_ProfileApiResponse payload) {
        if (payload != null) {
            // Stored so the call button can read the mobile number and country code later.
            payloadDeliveryBoyPrifle = payload;
            llBottomDeliveryBoy.setVisibility(View.VISIBLE);
            tvDelieveryBoyName.setText("" + payload.getName());
            if (!TextUtils.isEmpty(payload.getProfilePhoto())) {
                // The photo is loaded asynchronously and resized to 180×180 pixels, with a
                // placeholder shown until it arrives. An empty URL keeps whatever image the view
                // already has.
                Picasso.with(context).load(payload.getProfilePhoto())
                        .placeholder(R.drawable.ic_user)
                        .resize(180, 180)
                        .into(ivDelieveryBoyProfile);
            }

            // Without a mobile number, both the number and the call button are hidden, so no call
            // can start.
            if (!TextUtils.isEmpty(payload.getMobile())) {
                tvDelieveryBoyMobile.setVisibility(View.VISIBLE);
                tvDelieveryBoyCall.setVisibility(View.VISIBLE);
                // For "AR" the number comes first and the country code's plus moves to the end.
                // For example, code "+20" and mobile "123" show "123 20+"; other languages show
                // "+20 123".
                if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR"))
                    tvDelieveryBoyMobile.setText(payload.getMobile() + " " + payload.getMobileCountryCode().replace("+", "") + "+");
                else
                    tvDelieveryBoyMobile.setText(payload.getMobileCountryCode() + " " + payload.getMobile());
            } else {
                tvDelieveryBoyMobile.setVisibility(View.GONE);
                tvDelieveryBoyCall.setVisibility(View.GONE);
            }

        }
    }

    //Live Tracking
    public void liveTracking(String id, final String whereFrom) {
        // whereFrom decides the route target: "Accept" draws routes to the pickup point, and any
        // other value draws routes to the customer.
        Log.e("ContentValues", "liveTracking: " + id);
        // Listens to deliveryboy/<id> for the driver's position. Each call replaces the listener
        // added by the previous call. A listener also detaches when it next fires and finds
        // runningTrip false.
        if (tripRunning != null && tripListener != null) {
            tripRunning.removeEventListener(tripListener);
        }
        // Position node deliveryboy/<id>. Each update moves the marker and requests a new route.
        tripRunning = FirebaseDatabase.getInstance().getReference("deliveryboy").child(id + "");
        tripListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("ContentValues", "Data: " + snapshot);
                Log.e("onDataChange 1", "onDataChange:1 ");
                // Maps the snapshot to DeliveryBoyTrack. The result is null when the node is
                // absent, and then only a log line is written.
                DeliveryBoyTrack deliveryBoyTracking = snapshot.getValue(DeliveryBoyTrack.class);
                Log.e("liveTracking", runningTrip+"");
                // The listener is removed, but this snapshot is still drawn below.
                if (!runningTrip) {
                    Log.e("onDataChange 2", "onDataChange:2 ");
                    tripRunning.removeEventListener(this);
                }
                if (deliveryBoyTracking != null) {
                    if (!TextUtils.isEmpty(deliveryBoyTracking.getLatitude().toString()) && !TextUtils.isEmpty(deliveryBoyTracking.getLongitude().toString())) {
                        Log.e("ContentValues", "Driver data: lat" + deliveryBoyTracking.getLatitude().toString());
                        Log.e("ContentValues", "Driver data: long" + deliveryBoyTracking.getLongitude().toString());
                        Log.e("onDataChange 4", "onDataChange:4 ");
                        LatLng latLng = new LatLng(deliveryBoyTracking.getLatitude(), deliveryBoyTracking.getLongitude());
                        // A position with zero latitude or zero longitude is treated as having no
                        // fix: nothing is drawn and no route is requested.
                        if (deliveryBoyTracking.getLongitude() != 0.0 && deliveryBoyTracking.getLatitude() != 0.0) {
                            Log.e("onDataChange 5", "onDataChange:5 ");
                            updateUI(latLng, snapshot.getKey(), deliveryBoyTracking.getBearing());
                            // Each accepted update sends one directions request from the courier
                            // to the target.
                            if (whereFrom.equals("Accept")) {
                                Log.e("onDataChange 6", "onDataChange:6 ");
                                drawpoliline(latLng, latLng_pickup);
                            } else {
                                Log.e("onDataChange 7", "onDataChange:7 ");
                                drawpoliline(latLng, customerLatlong);
                            }
                        }
                        Log.e("onDataChange 8", "onDataChange:8 ");

                    }
                } else {
                    Log.e("onDataChange 3", "onDataChange:3 ");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Failed to read value
                Log.e("ContentValues", "Failed to read value " + error.toException());
            }
        };
        tripRunning.addValueEventListener(tripListener);

    }

    private void updateUI(LatLng latLng, String key, float bearing) {
        // After the first fix, the marker glides to the new point. The camera jumps only when the
        // point leaves the visible region, so a user's framing survives updates within view.
        if (driverMarker != null) {
            animateCar(driverMarker, latLng, bearing);
            if (!map.getProjection().getVisibleRegion().latLngBounds.contains(latLng)) {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } else {
            BitmapDrawable drawBitMapTop = null;
            // Every branch loads the same motorbike drawable, whatever deliveryBoyVehilcleType
            // holds. The cast requires a bitmap-backed drawable.
            if (deliveryBoyVehilcleType.equals("")) {
                drawBitMapTop = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_motorbike));
            } else {
                if (deliveryBoyVehilcleType.equals(""))
                    drawBitMapTop = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_motorbike));
                else drawBitMapTop = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_motorbike));
            }

            Bitmap iconBitmapTop = drawBitMapTop.getBitmap();
            // Scaled to 25sdp by 30sdp in pixels without filtering.
            iconBitmapTop = Bitmap.createScaledBitmap(iconBitmapTop, (int) context.getResources().getDimension(R.dimen._25sdp),
                    (int) context.getResources().getDimension(R.dimen._30sdp), false);
            // The first fix zooms to level 20 on the courier, and drawPolyLineAndAnimateCar may
            // then refit the camera to the route.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
            driverMarker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .flat(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(iconBitmapTop)));
        }

    }

    /**
     * Holds the animator started by the most recent position update.
     */
    ValueAnimator valueAnimator;

    private void animateCar(final Marker marker, final LatLng latLng, float bearing) {
        // Slides the marker from its current position to the new one over 1.9 s. It also turns the
        // marker from its current rotation to the bearing reported in the snapshot, using the
        // shorter direction.
        final LatLng startPosition = marker.getPosition();
        final LatLng endPosition = new LatLng(latLng.latitude, latLng.longitude);
        final float startRotation = marker.getRotation();
        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();
        getBearing(startPosition, latLng);
        valueAnimator = ValueAnimator.ofFloat(0, 1);

        valueAnimator.setDuration(1900);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // With the linear interpolator, the fraction grows evenly from 0 to 1 over the
                    // duration. Position and rotation both follow it.
                    float v = animation.getAnimatedFraction();
                    LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                    marker.setPosition(newPosition);
                    // A centre anchor makes the icon rotate around its middle, and a flat marker
                    // keeps its rotation tied to the map.
                    marker.setAnchor(0.5f, 0.5f);
                    // An exception in a single frame is ignored, so later frames still run.
                    marker.setRotation(computeRotation(v, startRotation, bearing));
                    marker.setFlat(true);
                } catch (Exception ignored) {
                }
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        valueAnimator.start();

    }

    private float computeRotation(float fraction, float startRotation, float endRotation) {
        // Blends from startRotation to endRotation along the shorter arc and returns a value in
        // [0, 360). For example, from 10 to 350 at fraction 0.5: the clockwise difference is 340,
        // over 180, so rotation is -20; 0.5·(-20)+10 = 0, and (0+360)%360 gives 0.
        float mod = (float) 360.0;
        // The clockwise difference, brought into [0, 360). For example, start 350 and end 10 give
        // (10-350+360)%360 = 20.
        float normalizedEnd = ((endRotation - startRotation + mod) % mod);
        // Rotate the shorter way: clockwise up to 180 degrees, otherwise counter-clockwise.
        float direction = normalizedEnd > 180 ? -1 : (float) 1.0;
        float rotation;
        if (direction > 0) {
            rotation = normalizedEnd;
        } else {
            rotation = normalizedEnd - mod;
        }
        // For example, start 350 with a clockwise difference of 20 at fraction 0.5: 10+350 = 360,
        // and the final modulo maps it to 0. Adding 360 first keeps the result positive, since
        // startRotation and rotation together stay above -180.
        final float finalAngle = fraction * rotation + startRotation;
        return (float) (((finalAngle + mod) % mod));
    }

    private float getBearing(LatLng startPosition, LatLng endPosition) {
        // Compass bearing from start to end in degrees, computed per quadrant from the absolute
        // latitude and longitude differences. When both points coincide, dLon/dLat is 0/0 and the
        // result is NaN.
        double dLat = 0, dLon = 0;
        dLat = Math.abs(startPosition.latitude - endPosition.latitude);
        dLon = Math.abs(startPosition.longitude - endPosition.longitude);

        // NE Quadrant
        if (startPosition.latitude < endPosition.latitude && startPosition.longitude < endPosition.longitude) {
            // For example, a move of +1 latitude and +1 longitude gives atan(1/1) = 45°, which is
            // northeast.
            return (float) (Math.toDegrees(Math.atan(dLon / dLat)));
        }
        // SE Quadrant
        else if (startPosition.latitude >= endPosition.latitude && startPosition.longitude < endPosition.longitude) {
            // A pure eastward move has dLat 0, so atan of infinity is 90 and the result is
            // (90-90)+90 = 90°.
            return (float) ((90 - Math.toDegrees(Math.atan(dLon / dLat))) + 90);
        }
        // SW Quadrant
        else if (startPosition.latitude >= endPosition.latitude && startPosition.longitude >= endPosition.longitude) {
            return (float) (Math.toDegrees(Math.atan(dLon / dLat)) + 180);
        }
        // NW Quadrant
        else if (startPosition.latitude < endPosition.latitude && startPosition.longitude >= endPosition.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(dLon / dLat))) + 270);
        }
        // Reached only when a coordinate is NaN, since the four branches cover every ordering of
        // the two points.
        return -1;

    }

    private interface LatLngInterpolator {
        /**
         * Computes the point at a fraction between a and b; the marker animation calls it once per
         * frame.
         */
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude is blended linearly. For example, from 10.0 to 20.0 at fraction 0.25
                // gives 12.5.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // For example, from longitude 179 to -179 the raw difference is -358. Adding
                    // 360 gives 2, so at fraction 0.5 the result is 180 instead of a trip across
                    // the whole globe.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }


    //***********************draw polyline ******************

    public void drawpoliline(LatLng from, LatLng to) {

        // Requests a driving route from the directions service, decodes the route's overview
        // polyline and draws it on the map. The origin and destination are sent as "lat,lng"
        // strings, and the key comes from a string resource.
        Log.e("drawpoliline", "drawpoliline");
        // Builds its own Retrofit on the Directions host instead of NetworkManager's client.
        apiInterface = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com/")
                .build().create(ApiService.class);
        apiInterface.getDirections("driving", "less_driving", from.latitude + "," + from.longitude,
                to.latitude + "," + to.longitude, "" + context.getResources().getString(R.string.placekey)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<com.tallerex.customer.bean.map_poliline.Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(com.tallerex.customer.bean.map_poliline.Result result) {
                        // Each route removes the lines drawn for the previous one, so only the
                        // last route in the list stays on the map.
                        List<Route> list = result.getRoutes();
                        Log.e("drawpoliline", "" + list.size());
                        for (Route route : list) {
                            String shape = route.getOverviewPolyline().getPoints();
                            polyLineList = decodePoly(shape);
                            if (greyPolyLine != null) {
                                greyPolyLine.remove();
                            }
                            if (blackPolyline != null) {
                                blackPolyline.remove();
                            }
                            drawPolyLineAndAnimateCar();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("drawpoliline", "" + e.getMessage());
                    }
                });
    }


    private void drawPolyLineAndAnimateCar() {

        if (!gesture) {
            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            for (LatLng mLatLng : polyLineList) {
                latLngBuilder.include(mLatLng);
            }
            final LatLngBounds latLngBounds = latLngBuilder.build();
            int padding = 180;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
            map.animateCamera(cameraUpdate);
        }

        polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(context, R.color.blue_sky));

        polylineOptions.width(10);
        polylineOptions.startCap(new SquareCap());
        polylineOptions.endCap(new SquareCap());
        polylineOptions.jointType(JointType.ROUND);
        polylineOptions.addAll(polyLineList);
        // This polyline carries the route points.
        greyPolyLine = map.addPolyline(polylineOptions);

        blackPolylineOptions = new PolylineOptions();
        blackPolylineOptions.width(10);
        blackPolylineOptions.color(ContextCompat.getColor(context, R.color.blue_sky));
        blackPolylineOptions.startCap(new SquareCap());
        blackPolylineOptions.endCap(new SquareCap());
        blackPolylineOptions.jointType(JointType.ROUND);
        // This second polyline has the same style but no points, so it draws nothing until points
        // are given to it.
        blackPolyline = map.addPolyline(blackPolylineOptions);
    }

    private List<LatLng> decodePoly(String encoded) {
        // Decodes the standard encoded-polyline format. Each value is a series of 5-bit chunks,
        // each offset by 63, and a chunk of 32 or more means another chunk follows. Values are
        // zig-zag signed deltas from the previous point in units of 1e-5 degrees.
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Subtracting 63 turns the character back into a 6-bit chunk. Bit 0x20 is the
                // continuation flag, and the low five bits are data.
                b = encoded.charAt(index++) - 63;
                // Chunks arrive least significant first, so each one shifts five bits further
                // left.
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            // Zig-zag sign decoding. An even result is positive half, for example 4 gives 2; an
            // odd result is negated, for example 3 gives ~1 = -2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // Deltas accumulate, so each point is relative to the one before it.
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            // Integers are in 1e-5 degrees. For example, lat 3850000 becomes 38.5.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }
        return poly;
    }

    public void callCancelOrderApi(String id) {
        // Sends the cancel request for the given order id. Success, meaning HTTP 200 with body
        // status "200", shows a toast and goes back through the main activity.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);
            apiInterface.callOrderCancelApi(id, Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> sendOtpApiResponse) {
                            progressBar.getDialog().dismiss();
                            if (sendOtpApiResponse.code() == 200) {
                                SendOtpApiResponse mHomeResModel = sendOtpApiResponse.body();
                                if (mHomeResModel != null && mHomeResModel.getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                try {
                                    if (sendOtpApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), sendOtpApiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only closes the progress dialog; no message is shown.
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
    public void onCameraMoveStarted(int reason) {
        // Only user drags set the flag. Camera moves started by the code itself only log, so they
        // never stop the route fitting.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            gesture = true;
            Log.e("ContentValues", "onCameraMoveStarted: REASON_GESTURE");
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.e("ContentValues", "onCameraMoveStarted: REASON_API_ANIMATION");
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.e("ContentValues", "onCameraMoveStarted: REASON_DEVELOPER_ANIMATION");
        }
    }


    public void draw(GoogleMap googleMap, LatLng location, Drawable drawable, String title, int width, int height) {
        // Adds a pin scaled to width×height pixels with the given title. The drawable must be a
        // BitmapDrawable, or the cast fails.
        BitmapDrawable drawBitMapTop = ((BitmapDrawable) drawable);
        Bitmap iconBitmapTop = drawBitMapTop.getBitmap();
        iconBitmapTop = Bitmap.createScaledBitmap(iconBitmapTop, width, height, false);
        MarkerOptions markerOptions = new MarkerOptions().position(location).title(title).icon(BitmapDescriptorFactory.fromBitmap(iconBitmapTop));

        googleMap.addMarker(markerOptions);
    }

    /**
     * Runs the foreground check on a background thread.
     */
    class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Context... params) {
            // Uses the application context so the task holds no reference to the activity.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // getRunningAppProcesses can return null, which is treated as not in the foreground.
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // True only when a process named after this package has IMPORTANCE_FOREGROUND.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

    }


}
