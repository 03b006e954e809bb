/*
 * Lets the user choose a delivery address on a Google map and save it to the server, either as a
 * new shipping address or as an update to an existing one. Fragment arguments can prefill an
 * existing address, pick add or update mode and, for the basket flow, supply a store position and
 * a delivery-area polygon. Once the map is ready, update mode pins the stored point; otherwise a
 * chain runs from the permission check to the GPS settings check to iniMap to get a current fix. A
 * user drag sets a gesture flag, so the next camera stop reverse-geocodes the new point, while
 * place picks and the location buttons set mLatitude and mLongitude directly; those two fields are
 * the coordinates sent on save. In the basket flow, each position change redraws the area polygon
 * and enables or disables the save button by a ray-casting point-in-polygon test.
 */
package com.tallerex.customer.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.ShippingModel;
import com.tallerex.customer.bean.getaddressapireponse.GetAddressResponse;
import com.tallerex.customer.bean.getaddressapireponse.ResultAddress;
import com.tallerex.customer.bean.restaurantdetailapiresponse.Payload_RestaurantDetailApiResponse;
import com.tallerex.customer.bean.restaurantdetailapiresponse.RestaurantDeliveryArea;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GPSTracker;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.PlacesAutoCompleteAdapter;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import io.reactivex.Observable;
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
 * The camera move-started and camera-idle callbacks work as a pair: the first records whether a
 * move came from the user's finger, and the second geocodes only those moves.
 */
public class LocationFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Passed to requestPermissions in requestLocationPermission; onRequestPermissionsResult
     * ignores every other request code.
     */
    private static final int LOCATION_PERMISSION_CODE = 40;
    private static int REQUEST_PERMISSION_SETTING = 50;
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult calls iniMap only
     * when this code comes back with RESULT_OK.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Non-null only while iniMap is polling for a fix; it is cancelled and nulled once a fix
     * arrives, and again in onDestroyView.
     */
    CountDownTimer countDownTimer;
    GPSTracker gpsTracker;
    /**
     * Store coordinates parsed from the string arguments; they stay 0.0 when the keys are absent.
     */
    public double restaurantLatitide = 0.0, restaurantLongitude = 0.0;
    PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    /**
     * The point the basket range check tests. It is set from the GPS tracker in onMapReady and
     * iniMap, from the camera target after a drag, from a picked place, and from the
     * current-location button.
     */
    LatLng mLatLong;
    /**
     * Second argument to checkAddressInRange; it is only assigned in the basket flow.
     */
    LatLng restaurantLatLng;
    Context context;
    List<Address> addresses;
    ProgressDialog gpsPrg;
    /**
     * Raw delivery-area points from the RESTAURANTRANGE argument, in the order the server sent
     * them.
     */
    private List<RestaurantDeliveryArea> restaurantPayloadList = new ArrayList<>();
    /**
     * The same points parsed into LatLng vertices, in list order; that order defines the polygon
     * edges used for both the map overlay and the range test.
     */
    private List<LatLng> restaurantBoundList = new ArrayList<>();
    /**
     * The single area overlay; checkAddressRangeForBasket removes it and draws a new one on every
     * call.
     */
    private Polygon polygon;
    Circle circle;
    GoogleMap mGoogleMap;
    View view;
    Geocoder geocoder;
    SupportMapFragment mapFragment;
    List<ShippingModel> arrayList = new ArrayList<>();
    /**
     * The coordinates sent as strings when the address is saved. They are reset to 0.0 when
     * geocoding a dragged point yields nothing.
     */
    double mLatitude = 0.0, mLongitude = 0.0;
    String addressfull = "";
    /**
     * Set only by a gesture in onCameraMoveStarted and cleared at the start of onCameraIdle, so
     * programmatic camera animations never trigger geocoding.
     */
    boolean gesture = false;
    /**
     * At most one marker is kept on the map; each new marker is placed only after the previous one
     * is removed.
     */
    private Marker currentMarker;
    private CameraPosition cameraPosition;
    private ApiService apiInterface;
    private ImageView ivBackArrow, imgRestaurantLocation, imgMarker, ivHome, ivWork, ivOther, imgCurrentLocation;
    private EditText edtHouseFlatNo, edtLandmark, edtOtherTitle;
    private AutoCompleteTextView edtLocation;
    private TextView tvSetDeliveryLocationLBL;
    private LinearLayout viewHider;
    private TextView tvHome, tvWork, tvOther, tvCancel, tvAddAddress;
    private View viewDeliverylocation;
    private CardView cardViewDeliveryAdress, cardHouseFlatNo, cardLandmark, cardOhterTitle;
    private LinearLayout llSetLocationTopView, llDeliveryAddress, llHome, llWork, llOther, llSaveAs, llOtherTitle;
    private LinearLayout llBottomDelivery;
    LinearLayout llMiddleView;
    private CoordinatorLayout llCordinate;
    private View bottomsheet;
    private BottomSheetBehavior<View> behaviour;
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;
    String userid = "";
    List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    /**
     * The address being edited. Update mode reads its getAddressId on save, so update mode needs
     * the SHIPPINGMODEL argument to fill it.
     */
    private Payload_ShippingAddressApiResponse payload;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every Rx subscription this fragment starts, so onDestroy can dispose them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String addressid = "";
    /**
     * Defaults to "add". On save, any value equal to "add" ignoring case adds a new address and
     * any other value updates. Only the exact "update" pins the stored point in onMapReady instead
     * of starting the GPS chain.
     */
    private String requestType = "add";
    /**
     * One of "", "home", "work" or "other"; "" means no type is chosen and blocks the save.
     */
    private String saveAsparamter = "";
    /**
     * Only the value "CURRENTBASKET" turns on the store button, the polygon overlay and the range
     * check.
     */
    private String whereFrom = "";
    private Payload_RestaurantDetailApiResponse restaurantPayloadClass;
    private Dialog dialog;
    /**
     * At most one out-of-range dialog exists at a time; addressRangeDialog and
     * checkAddressRangeForBasket dismiss it and null it before replacing or clearing it.
     */
    Dialog dialogAddressRange;

    public LocationFragment() {

    }


    /**
     * The inflated root is kept in the view field because initView looks up every child through
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_location, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here: context must be set before initView, because initView reads shared
        // preferences and colours the type selector through it. setStaticData must run after
        // initView, because it writes into the views that initView found.
        super.onViewCreated(view, savedInstanceState);
        gpsTracker = new GPSTracker(getActivity());
        // The Places SDK is initialized here, before initView builds the autocomplete adapter that
        // queries it.
        Places.initialize(getActivity(), getActivity().getResources().getString(R.string.placekey));
        context = getActivity();
        initView();
        setStaticData();
        setFont();
    }

    /**
     * Reads the optional arguments: SHIPPINGMODEL is an address as JSON used to prefill the form,
     * SHIPPINGSTATUS is the add or update mode, and WHEREFROM, with the store keys, turns on the
     * basket range logic. A null bundle leaves every default in place.
     */
    private void setStaticData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("SHIPPINGMODEL")) {
                String pay = bundle.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();
                if (payload != null) {
                    Log.e("payload", "payload = " + pay);
                    // The JSON must carry type, latitude and longitude. A null type throws on the
                    // equals below, and a null or non-numeric coordinate throws in parseDouble.
                    payload = gson.fromJson(pay, Payload_ShippingAddressApiResponse.class);
                    // The "" + prefix turns a null field into the literal text "null" in the
                    // input.
                    edtLocation.setText("" + payload.getAddress());
                    edtHouseFlatNo.setText("" + payload.getFloor());
                    edtLandmark.setText("" + payload.getLandmark());
                    saveAsparamter = payload.getType();
                    // Highlights the stored type, for example "work", so the user sees it
                    // preselected.
                    setViewForSaveAs(saveAsparamter);
                    if (saveAsparamter.equals("other")) {
                        edtOtherTitle.setText("" + payload.getTitle());
                    }
                    // In update mode, onMapReady places the marker at these coordinates rather
                    // than at a GPS fix.
                    mLatitude = Double.parseDouble(payload.getLatitude());
                    mLongitude = Double.parseDouble(payload.getLongitude());
                }
            }

            if (bundle.containsKey("SHIPPINGSTATUS")) {
                // Only the exact value "update" shows the update label; any other value shows the
                // add label.
                requestType = bundle.getString("SHIPPINGSTATUS");
                if (requestType.equals("update")) {
                    tvAddAddress.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_ADDRESS"));
                } else {
                    tvAddAddress.setText("" + Utility.getLanguageString(context, "LBL_ADD_ADDRESS"));
                }
            }

            if (bundle.containsKey("WHEREFROM")) {
                whereFrom = bundle.getString("WHEREFROM");
                if (whereFrom.equals("CURRENTBASKET")) {
                    imgRestaurantLocation.setVisibility(View.VISIBLE);
                    if (bundle.containsKey("RESTAURANTLATITUDE")) {
                        // The store coordinates arrive as strings, for example "18.52", and are
                        // parsed to doubles.
                        restaurantLatitide = Double.parseDouble(bundle.getString("RESTAURANTLATITUDE"));
                    }
                    if (bundle.containsKey("RESTAURANTLONGITUDE")) {
                        restaurantLongitude = Double.parseDouble(bundle.getString("RESTAURANTLONGITUDE"));
                    }
                    if (bundle.containsKey("RESTAURANTRANGE")) {
                        String range = bundle.getString("RESTAURANTRANGE");
                        restaurantPayloadList.clear();
                        restaurantBoundList.clear();
                        Gson gson = new Gson();
                        // The full store payload is parsed from JSON, but only its delivery area
                        // is used here.
                        restaurantPayloadClass = gson.fromJson(range, Payload_RestaurantDetailApiResponse.class);
                        if (restaurantPayloadClass.getRestaurantDeliveryArea() == null) {
                            // No delivery area: the store's own position is all the range check has.
                            restaurantLatLng = new LatLng(restaurantLatitide, restaurantLongitude);
                            return;
                        }
                        restaurantPayloadList = restaurantPayloadClass.getRestaurantDeliveryArea();
                        if (restaurantPayloadList.size() > 0 && restaurantPayloadList != null) {
                            for (int index = 0; index < restaurantPayloadList.size(); index++) {
                                // Each area point becomes one vertex, for example lat "18.5", lng
                                // "73.8" becomes LatLng(18.5, 73.8), keeping the server's order.
                                restaurantBoundList.add(new LatLng(Double.parseDouble(restaurantPayloadList.get(index).getLatitude()), Double.parseDouble(restaurantPayloadList.get(index).getLongitude())));
                            }
                        }
                    }
                    Log.e("ContentValues", "setStaticData: Latitude" + restaurantLatitide + "==Longitude" + restaurantLongitude);
                    // Also reached when RESTAURANTRANGE is missing. The vertex list then stays
                    // empty, isPointInPolygon finds no edges and returns false, and the save
                    // button stays disabled.
                    restaurantLatLng = new LatLng(restaurantLatitide, restaurantLongitude);
                } else {
                    // For any other origin the store button is hidden; the area lists stay empty
                    // and checkAddressRangeForBasket does nothing.
                    imgRestaurantLocation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the sheet fully expanded and listens for changes. Every state change sizes viewHider
     * to the sheet's current height, and sliding fades the middle section.
     */
    private void bottomSheet() {
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // At an offset of exactly 1.0 (fully expanded) the middle view is shown, and at 0
                // (collapsed) it is removed. Offsets in between only set alpha, for example 0.5
                // gives half transparency, so a view removed at 0 stays gone until the sheet
                // reaches 1.0 again.
                if (slideOffset == 1.0f) {

                    llMiddleView.setVisibility(View.VISIBLE);
                }

                llMiddleView.setAlpha(slideOffset);
                if (slideOffset == 0f) {

                    llMiddleView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Suggestions start after three typed characters. Choosing a place goes through the adapter's
     * listener, not through the text field itself.
     */
    private void setAutoCompleteData() {
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity());
        edtLocation.setThreshold(3);
        edtLocation.setAdapter(placesAutoCompleteAdapter);
        edtLocation.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.curve_transparent_fill));
        placesAutoCompleteAdapter.setListener(new PlacesAutoCompleteAdapter.PlacesDetail() {
            @Override
            public void getDetail(Place place) {
                // The picked place becomes both the saved coordinates and the range-check point.
                mLatitude = place.getLatLng().latitude;
                mLongitude = place.getLatLng().longitude;
                mLatLong = place.getLatLng();
                // setMarker animates the camera; that move is not a gesture, so onCameraIdle skips
                // geocoding and the place's own address text stays in the field.
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                edtLocation.setText(place.getAddress());
                edtLocation.clearFocus();
                checkAddressRangeForBasket();
                GlobalMethods.hideKeyboard(getActivity());
            }
        });
    }

    private void setFont() {
        tvSetDeliveryLocationLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtHouseFlatNo.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtLandmark.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvHome.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWork.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvOther.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOtherTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvAddAddress.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    private void initView() {

        // The user id stored in shared preferences is sent with both the add and the update
        // request.
        userid = Utility.getStringSharedPreferences(context, "USERID");
        ivBackArrow = view.findViewById(R.id.ivBackArrow);
        imgRestaurantLocation = view.findViewById(R.id.imgRestaurantLocation);
        imgMarker = view.findViewById(R.id.imgMarker);
        viewHider = view.findViewById(R.id.viewHider);
        llSetLocationTopView = view.findViewById(R.id.llSetLocationTopView);
        tvSetDeliveryLocationLBL = view.findViewById(R.id.tvSetDeliveryLocationLBL);
        cardViewDeliveryAdress = view.findViewById(R.id.cardViewDeliveryAdress);
        llDeliveryAddress = view.findViewById(R.id.llDeliveryAddress);
        edtLocation = view.findViewById(R.id.edtLocation);
        imgCurrentLocation = view.findViewById(R.id.imgCurrentLocation);
        viewDeliverylocation = view.findViewById(R.id.viewDeliverylocation);
        cardHouseFlatNo = view.findViewById(R.id.cardHouseFlatNo);
        llCordinate = view.findViewById(R.id.llCordinate);
        edtHouseFlatNo = view.findViewById(R.id.edtHouseFlatNo);
        cardLandmark = view.findViewById(R.id.cardLandmark);
        edtLandmark = view.findViewById(R.id.edtLandmark);
        llSaveAs = view.findViewById(R.id.llSaveAs);
        llHome = view.findViewById(R.id.llHome);
        ivHome = view.findViewById(R.id.ivHome);
        tvHome = view.findViewById(R.id.tvHome);
        llWork = view.findViewById(R.id.llWork);
        ivWork = view.findViewById(R.id.ivWork);
        tvWork = view.findViewById(R.id.tvWork);
        llOther = view.findViewById(R.id.llOther);
        llMiddleView = view.findViewById(R.id.llMiddleView);
        ivOther = view.findViewById(R.id.ivOther);
        tvOther = view.findViewById(R.id.tvOther);
        llOtherTitle = view.findViewById(R.id.llOtherTitle);
        llBottomDelivery = view.findViewById(R.id.llBottomDelivery);
        cardOhterTitle = view.findViewById(R.id.cardOhterTitle);
        edtOtherTitle = view.findViewById(R.id.edtOtherTitle);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvAddAddress = view.findViewById(R.id.tvAddAddress);


        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        // The image marker in the layout stays hidden; the position is shown with map markers made
        // by createMarker.
        imgMarker.setVisibility(View.GONE);
        // All four slide animations are forced to 1000 ms, whatever their resources declare.
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);

        // saveAsparamter is still "" here, so every type is grey; setStaticData runs afterwards
        // and recolours a stored type.
        setViewForSaveAs(saveAsparamter);

        // If the map fragment is missing or initialization throws, the error is only printed,
        // getMapAsync never runs, and onMapReady and everything that depends on it never happen.
        try {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrag);
            MapsInitializer.initialize(context);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivBackArrow.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llWork.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imgRestaurantLocation.setOnClickListener(this);
        imgCurrentLocation.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        edtLocationTextChangeEvent();
        // The sheet is the llBottomDelivery view inside the coordinator. It cannot be hidden and
        // rests at a peek height of the _150sdp dimension when collapsed.
        bottomsheet = llCordinate.findViewById(R.id.llBottomDelivery);
        behaviour = BottomSheetBehavior.from(bottomsheet);
        behaviour.setHideable(false);
        int height = (int) context.getResources().getDimension(R.dimen._150sdp);
        behaviour.setPeekHeight(height);
        // bottomSheet must run after behaviour is created, because it expands the sheet and
        // registers the callback on it.
        bottomSheet();
        setAutoCompleteData();

    }

    private void edtLocationTextChangeEvent() {
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Every click on the fragment's buttons comes here and is routed by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Uses the GPS tracker only while the GPS provider is on. A fix whose latitude or
            // longitude is exactly 0.0 is ignored without any message.
            case R.id.imgCurrentLocation:
                GlobalMethods.hideKeyboard(getActivity());
                if (checkGPSStatus()) {
                    if (gpsTracker.canGetLocation()) {
                        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
                            mLatitude = gpsTracker.getLatitude();
                            mLongitude = gpsTracker.getLongitude();
                            mLatLong = new LatLng(mLatitude, mLongitude);
                            // The range check runs before geocoding, against the new mLatLong.
                            checkAddressRangeForBasket();
                            String address = getAddreeByLatLong(getActivity(), mLatitude, mLongitude);
                            // The field is overwritten only when the geocoded text passes
                            // Validate, so a failed lookup, which returns "", keeps the old text.
                            if (Validate.isNotNull(address)) {
                                edtLocation.setText(address);
                                edtLocation.clearFocus();
                            }
                            setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                        }
                    }
                } else {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_LOCATION_PERMISSION_REQUIRED"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
                break;
            case R.id.imgRestaurantLocation:
                // Pins the map on the first delivery-area vertex; nothing happens when no area was
                // loaded.
                if (restaurantPayloadList.size() > 0 && restaurantPayloadList != null) {
                    GlobalMethods.hideKeyboard(getActivity());
                    setMarker(Double.parseDouble(restaurantPayloadList.get(0).getLatitude()), Double.parseDouble(restaurantPayloadList.get(0).getLongitude()), R.drawable.ic_marker_bottom_circle);
                    checkAddressRangeForBasket();
                }
                break;
            // Clears the chosen type and slides the type row back in while the title row slides
            // out.
            case R.id.tvCancel:
                saveAsparamter = "";
                setViewForSaveAs(saveAsparamter);
                llSaveAs.startAnimation(slide_in_from_left);
                llOtherTitle.startAnimation(slide_out_from_right);
                llSaveAs.setVisibility(View.VISIBLE);
                llOtherTitle.setVisibility(View.INVISIBLE);
                break;
            // Fields are checked in order: address, house or flat number, landmark, type, then the
            // title for "other". The first failure shows a dialog and stops the save.
            case R.id.tvAddAddress:
                GlobalMethods.hideKeyboard(getActivity());
                if (!Validate.isNotNull(edtLocation.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "Please enter delivery address.", "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtLocation.requestFocus();
                } else if (!Validate.isNotNull(edtHouseFlatNo.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "Please enter house or flat number.", "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtHouseFlatNo.requestFocus();
                } else if (!Validate.isNotNull(edtLandmark.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "Please enter landmark.", "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtLandmark.requestFocus();
                } else if (!Validate.isNotNull(saveAsparamter)) {
                    GlobalMethods.Dialog(getActivity(), "Please select address type.", "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if ((saveAsparamter.equals("other")) && TextUtils.isEmpty(edtOtherTitle.getText().toString())) {
                    GlobalMethods.Dialog(getActivity(), "Please enter title.", "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtOtherTitle.requestFocus();
                } else {
                    // The title is sent only for "other"; for home and work it is "". Update calls
                    // also send the id of the address loaded from SHIPPINGMODEL.
                    if (requestType.equalsIgnoreCase("add")) {
                        if (saveAsparamter.equals("other")) {
                            // The coordinates are sent as decimal strings, for example a latitude
                            // of 18.5204 becomes "18.5204"; the value is "0.0" if it was never
                            // set.
                            callShippingAddAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), edtOtherTitle.getText().toString());

                        } else {
                            callShippingAddAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), "");
                        }
                    } else {
                        if (saveAsparamter.equals("other")) {
                            callShippingUpdateAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), edtOtherTitle.getText().toString(), payload.getAddressId());

                        } else {
                            callShippingUpdateAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), edtLandmark.getText().toString(), "", payload.getAddressId());
                        }
                    }
                }
                break;
            // Choosing "other" slides the type row out and the title row in, so a title can be
            // typed.
            case R.id.llOther:
                saveAsparamter = "other";
                setViewForSaveAs(saveAsparamter);
                llSaveAs.startAnimation(slide_out_from_left);
                llOtherTitle.startAnimation(slide_in_from_right);
                llOtherTitle.setVisibility(View.VISIBLE);
                llSaveAs.setVisibility(View.INVISIBLE);
                break;
            case R.id.llWork:
                saveAsparamter = "work";
                setViewForSaveAs(saveAsparamter);
                break;
            case R.id.llHome:
                saveAsparamter = "home";
                setViewForSaveAs(saveAsparamter);
                break;
            // Back navigation goes through the main activity, not through this fragment's manager.
            case R.id.ivBackArrow:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs every time the camera stops, but acts only after a user drag. The flag is cleared
     * first, so the marker animation started below cannot trigger this work again.
     */
    @Override
    public void onCameraIdle() {
        if (gesture) {
            gesture = false;
            mGoogleMap.getCameraPosition();
            // The camera target, the centre of the screen, becomes the picked point.
            mLatLong = mGoogleMap.getCameraPosition().target;
            Log.e("Lat == Long", "Lat == Long" + mLatLong.latitude + " = " + mLatLong.longitude);
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // The range check uses the new target before any geocoding happens.
            checkAddressRangeForBasket();
            if (mLatLong.longitude != 0.0 && mLatLong.longitude != 0.0) {
                Log.e("Lat == Long", "Lat == LongIn" + mLatLong.latitude + " = " + mLatLong.longitude);
                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;
                if (currentMarker != null) {
                    currentMarker.remove();
                    currentMarker = null;
                }
                // The marker is moved to the new target without moving the camera.
                currentMarker = createMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                try {
                    // Asks for at most one result. Any exception in this block, such as an
                    // IOException from the geocoder, lands in the catch and falls back to
                    // setAddress. A missing address component is skipped.
                    addresses = geocoder.getFromLocation(mLatLong.latitude,
                            mLatLong.longitude, 1);
                    Log.e("addresses", "addresses==>" + addresses.size());
                    if (addresses.size() != 0) {
                        mLatitude = mLatLong.latitude;
                        mLongitude = mLatLong.longitude;
                        addressfull = "";
                        // String.valueOf(null) gives "null", so each test skips a missing
                        // component. For example, thoroughfare "Main St", locality "Pune", admin
                        // area "MH", country "India", with no sublocality or postcode, gives "Main
                        // St,Pune,MH,India".
                        if (!String.valueOf(addresses.get(0).getThoroughfare()).equals("null")) {
                            addressfull = addresses.get(0).getThoroughfare();
                        }

                        if (!String.valueOf(addresses.get(0).getSubLocality()).equals("null")) {
                            addressfull = addressfull + ", " + addresses.get(0).getSubLocality();
                        }
                        if (!String.valueOf(addresses.get(0).getLocality()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getLocality();
                        }
                        if (!String.valueOf(addresses.get(0).getAdminArea()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getAdminArea();
                        }
                        if (!String.valueOf(addresses.get(0).getCountryName()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getCountryName();
                        }
                        if (!String.valueOf(addresses.get(0).getPostalCode()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getPostalCode();
                        }
                        Log.e("addressnew", "addressfull" + addressfull);
                        Log.e("addressnew", "newlat-long" + mLatLong.latitude + "-" + mLatLong.longitude);
                        edtLocation.setText(addressfull);
                        edtLocation.clearFocus();
                        // Focus moves on to the house or flat field, the next thing to fill in.
                        edtHouseFlatNo.requestFocus();
                    } else {
                        // No result: the address field is cleared and the coordinates are zeroed,
                        // so the empty field makes the first save check fail.
                        edtLocation.setText("");
                        edtLocation.clearFocus();
                        mLatitude = 0.0;
                        mLongitude = 0.0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", "Exception" + e.getLocalizedMessage());
                    // mLatitude and mLongitude already hold the target, so the web geocoder fills
                    // the text for the same point.
                    setAddress(mLatitude, mLongitude);
                }
            } else {
                // A target with a longitude of 0.0 is treated as having no position.
                edtLocation.setText("");
                edtLocation.clearFocus();
                mLatitude = 0.0;
                mLongitude = 0.0;
            }
        }
    }

    /**
     * Replaces the single marker and animates the camera to the point at zoom 18.5. The animation
     * is a non-gesture camera move, so onCameraIdle does not geocode it. Before onMapReady sets
     * mGoogleMap it does nothing.
     */
    public void setMarker(double latitude, double longitude, int resID) {
        if (mGoogleMap == null) return;
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
        currentMarker = createMarker(latitude, longitude, resID);
        LatLng restaurantLatLong = new LatLng(latitude, longitude);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(latitude, longitude));
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(restaurantLatLong, 18.5f));
        mGoogleMap.animateCamera(cu);
    }

    /**
     * Scales the drawable to a square of the _30sdp dimension and anchors it at its centre, so the
     * middle of the circle sits on the point. The resource must be a BitmapDrawable and the map
     * must already be ready.
     */
    private Marker createMarker(double latitude, double longitude, int resID) {
        Bitmap markerIconSmall = ((BitmapDrawable) getResources().getDrawable(resID)).getBitmap();
        Bitmap bitmap = Bitmap.createScaledBitmap(markerIconSmall, (int) getResources().getDimension(R.dimen._30sdp), (int) getResources().getDimension(R.dimen._30sdp), false);
        MarkerOptions markerOptions = new MarkerOptions()

                .position(new LatLng(latitude, longitude));

        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        return mGoogleMap.addMarker(markerOptions);
    }

    /**
     * Uses an immediate GPS fix if there is one; otherwise it polls. Either way, the fix becomes
     * the saved coordinates, the address text and the marker.
     */
    private void iniMap() {
        // A fix counts only when both coordinates are non-zero; an exact 0.0 is taken to mean no
        // fix yet.
        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            mLatitude = mLatLong.latitude;
            mLongitude = mLatLong.longitude;
            checkAddressRangeForBasket();
            addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLatLong.longitude);
            edtLocation.setText("" + addressfull);
            edtLocation.clearFocus();
            setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
        } else {
            gpsPrg = new ProgressDialog(getActivity());
            gpsPrg.setMessage("Getting Location");
            gpsPrg.setCancelable(false);
            // Poll the GPS tracker once a second for up to a minute until it has a fix.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    // A fresh tracker is made on each tick so it can read a newly available fix;
                    // up to about 60 ticks run before the timer gives up.
                    gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.canGetLocation()) {
                        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0 && countDownTimer != null) {
                            countDownTimer.cancel();
                            gpsTracker = new GPSTracker(getActivity());
                            if (gpsTracker != null && gpsTracker.canGetLocation()) {
                                mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                mLatitude = mLatLong.latitude;
                                mLongitude = mLatLong.longitude;
                                checkAddressRangeForBasket();
                                addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLatLong.longitude);
                                edtLocation.setText("" + addressfull);
                                edtLocation.clearFocus();
                                setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
                                // Calling onFinish directly only logs. The timer is then nulled so
                                // onDestroyView finds nothing to cancel.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.e("Fail", "ok");
                }
            }.start();
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only a finger drag sets the flag. The camera animation from setMarker reports an API or
        // developer reason and leaves it false.
        if (reason == REASON_GESTURE) {
            gesture = true;
            Log.e("ContentValues", "onCameraMoveStarted: " + "REASON_GESTURE");
        } else if (reason == REASON_API_ANIMATION) {
            Log.e("ContentValues", "onCameraMoveStarted: " + "REASON_API_ANIMATION");
        } else if (reason == REASON_DEVELOPER_ANIMATION) {
            Log.e("ContentValues", "onCameraMoveStarted: " + "REASON_DEVELOPER_ANIMATION");
        }
    }

    /**
     * Stores the map, clears any earlier overlays and registers both camera listeners. It then
     * either pins the stored address (update mode) or starts the permission chain that leads to
     * iniMap.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.clear();
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        // Before a GPS fix this can be (0, 0), and that is the point the first basket range check
        // tests.
        mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            context, R.raw.custommap));

            // If the style fails to parse or the resource is missing, this is only logged and the
            // default map style is kept.
            if (!success) {
                Log.e("ContentValues", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("ContentValues", "Can't find style. NoServicesArea_Error: ", e);
        }
        // In the basket flow this draws the delivery area and may show the out-of-range dialog
        // before any address is chosen.
        checkAddressRangeForBasket();
        if (requestType.equals("update")) {
            setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
        } else {
            checkLocationPemisison();
        }
    }

    /**
     * Needs mGoogleMap, mLatLong and restaurantLatLng to be set. An out-of-range point opens the
     * bottom dialog; an in-range point closes any dialog still showing.
     */
    private void checkAddressRangeForBasket() {
        if (whereFrom.equals("CURRENTBASKET")) {
            if (polygon != null) {
                polygon.remove();
                polygon = null;
            }
            polygon = mGoogleMap.addPolygon(new PolygonOptions()
                    .addAll(restaurantBoundList)
                    .strokeColor(getContext().getResources().getColor(R.color.colorPrimary))
                    .fillColor(getContext().getResources().getColor(R.color.color99A0DBEB)));
            // checkAddressInRange also enables or disables the save button as a side effect.
            if (!checkAddressInRange(mLatLong, restaurantLatLng)) {
                addressRangeDialog(getActivity());
            } else {
                if (dialogAddressRange != null) {
                    if (dialogAddressRange.isShowing()) {
                        dialogAddressRange.dismiss();
                    }
                    dialogAddressRange = null;
                }
            }
        }
    }

    /**
     * Reverse-geocodes to the first result's address lines, each followed by a newline, so the
     * lines "A" and "B" give "A\nB\n". An empty result list throws on get(0); that, like any
     * geocoder failure, is caught and "" is returned.
     */
    private static String getAddreeByLatLong(Context context, double lati, double longi) {
        String addressString = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            List<Address> addressList = geocoder.getFromLocation(lati, longi, 1);
            if (addressList != null) {
                Address returnedAddress = addressList.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                addressString = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressString;
    }

    /**
     * Builds text from the first result's thoroughfare, sublocality and locality, skipping absent
     * parts. An empty list or a geocoder failure gives "".
     */
    private static String getAddreeAreaByLatLong(Context context, double lati, double longi) {
        String addressString = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(lati, longi, 1);
            if (addressList != null) {
                Address returnedAddress = addressList.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    if (!String.valueOf(returnedAddress.getThoroughfare()).equals("null")) {
                        strReturnedAddress.append(returnedAddress.getThoroughfare());
                    }

                    if (!String.valueOf(returnedAddress.getSubLocality()).equals("null")) {
                        strReturnedAddress.append(", " + returnedAddress.getSubLocality());
                    }
                    if (!String.valueOf(returnedAddress.getLocality()).equals("null")) {
                        strReturnedAddress.append("," + returnedAddress.getLocality());
                    }
                }
                addressString = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressString;
    }

    /**
     * Without fine-location permission it asks for it. With permission, GPS on goes straight to
     * iniMap, and GPS off opens the system settings check first.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permission = {
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                // The outcome of the Utility permission helper decides whether to ask again or go
                // ahead.
                if (!Utility.isPermissionNotGranted(getActivity(), permission)) {
                    requestLocationPermission();
                } else {
                    if (checkGPSStatus()) {
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(getActivity());
                    }
                }
            } else {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * A one-off client asks the settings API whether high-accuracy updates, every 10 s and at
     * fastest every 5 s, are possible. SUCCESS runs iniMap, RESOLUTION_REQUIRED shows the system
     * dialog, and any other status does nothing. The client is disconnected when the answer
     * arrives.
     */
    public void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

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
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The context is cast to Activity, so callers must pass the activity;
                            // the dialog's answer comes back under REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Only RESULT_OK together with REQUEST_CHECK_SETTINGS resumes iniMap. A declined dialog, or
     * any other result that reaches this fragment, shows the settings alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                iniMap();
            } else {
                showSettingsAlert();
            }
        } else {
            showSettingsAlert();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty result array, which happens when the request is interrupted, counts as
            // denied and shows the settings alert.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            } else {
                showSettingsAlert();
            }
        }
    }

    /**
     * Checks only the GPS provider; a device with only network location turned on counts as off.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager)
                getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled;
    }

    private boolean isLocationAllowed() {
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the fragment's own requestPermissions, so the answer arrives in this fragment's
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }


    /**
     * Returns early with a dialog when offline. Otherwise the request runs on the io scheduler and
     * the result is handled on the main thread. Success needs HTTP 200 and a body status of "200";
     * HTTP 200 with any other body status shows nothing.
     */
    public void callShippingAddAddressApi(final String userid, final String requestType, final String type, final String latitude, final String longitude, final String
            address, final String floor, final String landmark, final String title) {
        Log.e("ADDADDRESS", "ADDADDRESS-" + "userid" + "==>" + userid);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "requestType" + "==>" + requestType);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "type" + "==>" + type);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "latitude" + "==>" + latitude);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "longitude" + "==>" + longitude);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "address" + "==>" + address);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "floor" + "==>" + floor);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "landmark" + "==>" + landmark);
        Log.e("ADDADDRESS", "ADDADDRESS-" + "title" + "==>" + title);

        boolean isConnected = ConnectionUtil.isInternetAvailable(context);
        if (!isConnected) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            final Observable<Response<ShippingAddressApiResponse>> response = NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callShippingAddressAdd(userid, requestType, type, latitude, longitude, address, floor, landmark, title, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            response.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                    // onSubscribe runs on the subscribing (main) thread, so the loader appears
                    // before the request goes out.
                    progressBar.show(context, "Loading...");
                }

                @Override
                public void onNext(@NonNull Response<ShippingAddressApiResponse> responseBodyResponse) {
                    progressBar.getDialog().dismiss();
                    if (responseBodyResponse.code() == 200) {
                        if (responseBodyResponse.body() != null && responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                            if (whereFrom.equals("CURRENTBASKET")) {
                                // In the basket flow, the first returned address is saved to
                                // preferences as JSON under USERDELIVERYADDRESSPAYLOAD.
                                if (responseBodyResponse.body().getPayload() != null && responseBodyResponse.body().getPayload().size() > 0) {
                                    Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(responseBodyResponse.body().getPayload().get(0)));
                                }
                            }
                            GlobalMethods.Dialog(context, "Address added successfully.", "" + Utility.getLanguageString(context, "LBL_OK"));
                            // The OK action goes through the shared static listener on
                            // GlobalMethods; pressing OK pops this screen through the main
                            // activity.
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            };

                        }
                    } else {
                        // For a non-200 HTTP code, the server's error body is shown. If reading it
                        // throws, a generic server-problem message is shown instead.
                        try {
                            if (responseBodyResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, responseBodyResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                    }

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // A network failure only hides the loader; no message is shown to the user.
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
     * Same flow as the add call, with the edited address's id added, and no preference write on
     * success.
     */
    private void callShippingUpdateAddressApi(final String userid, final String requestType, final String type, final String latitude, final String longitude, final String
            address, final String floor, final String landmark, final String title, final String addressId) {
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "userid" + "==>" + userid);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "requestType" + "==>" + requestType);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "type" + "==>" + type);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "latitude" + "==>" + latitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "longitude" + "==>" + longitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "address" + "==>" + address);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "floor" + "==>" + floor);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "landmark" + "==>" + landmark);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "title" + "==>" + title);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-" + "addressid" + "==>" + addressId);


        boolean isConnected = ConnectionUtil.isInternetAvailable(context);
        if (!isConnected) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            final Observable<Response<ShippingAddressApiResponse>> response = NetworkManager
                    .createRetrofit()
                    .create(ApiService.class)
                    .callShippingAddressUpdate(userid, requestType, type, latitude, longitude, address, floor, landmark, title, addressId, Utility.getLanguageString(context, "LANGUAGE_CODE"));
            response.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "Loading...");
                }

                @Override
                public void onNext(@NonNull Response<ShippingAddressApiResponse> responseBodyResponse) {
                    progressBar.getDialog().dismiss();
                    if (responseBodyResponse.code() == 200) {
                        if (responseBodyResponse.body() != null && responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                            GlobalMethods.Dialog(context, "Address updated successfully.", "" + Utility.getLanguageString(context, "LBL_OK"));
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            };
                        }
                    } else {
                        try {
                            if (responseBodyResponse.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, responseBodyResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                    }

                }

                @Override
                public void onError(@NonNull Throwable e) {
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
     * Cancels any GPS poll so no tick writes into views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * The chosen type is drawn in the primary colour and the other two in grey. Any other string,
     * including "", greys all three; a null argument throws.
     */
    public void setViewForSaveAs(String saveAs) {
        if (saveAs.equals("home")) {
            tvHome.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else if (saveAs.equals("work")) {
            tvWork.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else if (saveAs.equals("other")) {
            tvOther.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else {
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

        }
    }

    /**
     * Fallback reverse geocoding through a separate Retrofit client aimed at the Google Maps web
     * host, using the same key resource as Places. The first result's formatted address goes into
     * the field. Empty results leave the text as it was, and errors are only logged.
     */
    public void setAddress(Double latitude, Double longitude) {
        Log.e("setAddress", "setAddress");
        apiInterface = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com/")
                .build()
                .create(ApiService.class);
        // The latlng parameter is the two Doubles joined by a comma, for example "18.52,73.85".
        apiInterface.getAddress(latitude + "," + longitude, true, context.getResources().getString(R.string.placekey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetAddressResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(GetAddressResponse addressResponse) {
                        if (addressResponse != null)
                            if (addressResponse.getResults() != null) {
                                if (addressResponse.getResults().size() > 0) {
                                    List<ResultAddress> resultAddressList = addressResponse.getResults();
                                    Log.e("GETADDRESSAPI", "" + resultAddressList.size());
                                    String address = resultAddressList.get(0).getFormattedAddress();
                                    Log.e("GETADDRESSAPI", "Address===>>" + address);
                                    edtLocation.setText("" + address);
                                    edtLocation.clearFocus();
                                    edtHouseFlatNo.requestFocus();
                                }
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("setAddress", "" + e.getMessage());
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing every tracked subscription stops pending network callbacks from touching this
        // fragment after it is destroyed.
        disposables.clear();
    }

    /**
     * The verdict comes from isPointInPolygon over restaurantBoundList for the customer point.
     * Inside sets the save button to full opacity and enabled; outside sets it to 0.5 and
     * disabled.
     */
    public boolean checkAddressInRange(LatLng customerLatLon, LatLng restaurantLatLon) {
        Location locationA = new Location("A");
        locationA.setLatitude(customerLatLon.latitude);
        locationA.setLongitude(customerLatLon.longitude);
        Location locationB = new Location("B");
        locationB.setLatitude(restaurantLatLon.latitude);
        locationB.setLongitude(restaurantLatLon.longitude);
        boolean inRange = false;
        if (isPointInPolygon(customerLatLon, restaurantBoundList)) {
            tvAddAddress.setAlpha(1);
            tvAddAddress.setEnabled(true);
            inRange = true;
        } else {
            tvAddAddress.setAlpha(0.5f);
            tvAddAddress.setEnabled(false);
            inRange = false;
        }

        return inRange;
    }

    /**
     * Counts how many edges a ray going east from the point crosses; an odd count means inside.
     * Only edges between consecutive list entries are tested, so the edge back to the first vertex
     * is included only if the list repeats that point at the end. An empty or one-point list gives
     * 0, which means outside.
     */
    private boolean isPointInPolygon(LatLng tap, List<LatLng> vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }

        // For example, triangle (0,0),(10,5),(0,10),(0,0) as (lat,lng) with the point (4,5): only
        // edge (10,5)-(0,10) is crossed, the count is 1, and the point is inside.
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Latitude serves as y and longitude as x. For an edge that passes the early rejection, it
     * solves the edge's line for x at the point's latitude and reports a crossing when that x lies
     * east of the point.
     */
    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {
        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }
        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        // For edge (10,5)-(0,10) and point (4,5): m = 10/(-5) = -2, bee = -5*(-2)+10 = 20, x =
        // (4-20)/(-2) = 8, and 8 > 5, so the ray crosses.
        double x = (pY - bee) / m;
        return x > pX;
    }

    /**
     * Any earlier dialog is dismissed and dropped first, so each out-of-range check shows a single
     * fresh dialog. The dialog is full width, sits at the bottom with a transparent background,
     * and OK only dismisses it.
     */
    public void addressRangeDialog(Context mContext) {

        if (dialogAddressRange != null) {
            if (dialogAddressRange.isShowing()) {
                dialogAddressRange.dismiss();
            }
            dialogAddressRange = null;
        }
        dialogAddressRange = new Dialog(mContext);
        dialogAddressRange.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddressRange.setContentView(R.layout.dialog_address_range);
        dialogAddressRange.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtAddressRangeTitleLBL, txtAddressRangeDescLBL, txtOK;
        txtAddressRangeTitleLBL = dialogAddressRange.findViewById(R.id.txtAddressRangeTitleLBL);
        txtAddressRangeDescLBL = dialogAddressRange.findViewById(R.id.txtAddressRangeDescLBL);
        txtOK = dialogAddressRange.findViewById(R.id.txtOK);
        txtAddressRangeTitleLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAddressRangeDescLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtOK.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddressRange.dismiss();
            }
        });
        Window window = dialogAddressRange.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialogAddressRange.show();

    }

    /**
     * Offers to open the system location-source settings; Cancel only closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("" + Utility.getLanguageString(context, "LBL_GPS_SETTINGS"));

        // Setting Dialog Message
        alertDialog.setMessage("" + Utility.getLanguageString(context, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));

        // On pressing Settings button
        alertDialog.setPositiveButton("" + Utility.getLanguageString(context, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("" + Utility.getLanguageString(context, "LBL_CANCEL"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
}
