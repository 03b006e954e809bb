/*
 * Lets the user pick a location on a map and hands it on, either as the location to explore
 * restaurants around or as the address of a shipping entry. The point can come from place
 * autocomplete, from the device's location fix, from dragging the map, or from a saved address in
 * the horizontal list. After onViewCreated reads the arguments and requests the map, onMapReady
 * picks the start point: a stored preference, the supplied payload, or the chain of permission
 * check, GPS check, settings request and then iniMap. mLatitude, mLongitude and the edtLocation
 * text are shared by all these paths, and the save button reads them back.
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
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.ShippingModel;
import com.tallerex.customer.bean.getaddressapireponse.GetAddressResponse;
import com.tallerex.customer.bean.getaddressapireponse.ResultAddress;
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
import com.tallerex.customer.view.activities.MainActivity;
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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * The fragment registers itself as click listener, map-ready callback and camera listener, so
 * clicks, the map becoming ready and camera movement all come back into the methods below.
 */
public class AddressSaveFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleApiClient.OnConnectionFailedListener {
    private AutoCompleteTextView edtLocation;
    private TextView txtSave;
    View view;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; a
     * result with any other code leads to the settings alert.
     */
    private static int LOCATION_PERMISSION_CODE = 40;
    private Marker currentMarker;
    private Dialog dialog;
    private LinearLayout llDeliveryAddress;
    private ImageView ivBackArrow;
    private TextView txtDeliveryAddressLBL;
    ImageView img_current_location;
    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(
            new LatLng(0, 0), new LatLng(0, 0));
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private static final String TAG = "ContentValues";
    private ImageView imgClear;
    private ImageView imgMarker;
    /**
     * Argument that selects the mode: "Explore" saves into preferences and returns, "update"
     * preloads the payload's address, and "add" or "Explore" without a stored point starts the
     * location-permission chain. The empty default falls into the non-Explore branches.
     */
    private String whereFrom = "";
    List<ShippingModel> arrayList = new ArrayList<>();
    Context context;
    private RecyclerView rvAddress;
    ShippingAdapter shippingAdapter;
    /**
     * Together with mLongitude, this holds the currently chosen point. Autocomplete, the
     * current-location button, the GPS poll, onCameraIdle and the "update" arguments all write it,
     * and txtSave reads it. It is reset to 0 when reverse geocoding finds nothing.
     */
    double mLatitude = 0.0;
    double mLongitude = 0.0;
    String addressfull = "";
    /**
     * Set only by onCameraMoveStarted for user gestures and cleared by onCameraIdle. Camera moves
     * started by setMarker therefore do not trigger reverse geocoding and do not overwrite an
     * address that was just chosen.
     */
    boolean gesture = false;
    List<Address> addresses;
    GoogleMap mGoogleMap;
    LatLng mLatLong;
    SupportMapFragment mapFragment;
    GPSTracker gpsTracker;
    Geocoder geocoder;
    ProgressDialog gpsPrg;
    CardView cardOptionalAddress;
    private ApiService apiInterface;
    private EditText edtOptionalFloor;
    /**
     * Request code given to startResolutionForResult; onActivityResult runs iniMap only when it
     * sees this code together with RESULT_OK.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private static int REQUEST_PERMISSION_SETTING = 50;
    String userid = "";
    /**
     * Shipping type sent with shippingListApiCall when Explore mode loads the saved addresses.
     */
    String request_type = "list";
    /**
     * The same list instance is handed to every ShippingAdapter, so shippingListApiCall can clear
     * and refill it in place.
     */
    List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * GPS polling timer started by iniMap. It is nulled once a fix is used and cancelled in
     * onDestroyView.
     */
    CountDownTimer countDownTimer;
    private String addressid="";
    /**
     * Address being added or edited, parsed from the SHIPPINGMODEL argument. In non-Explore mode,
     * txtSave overwrites its address and coordinates and forwards it as JSON.
     */
    private Payload_ShippingAddressApiResponse payload;
    /**
     * Starts as "add" and is replaced by the SHIPPINGSTATUS argument. It is forwarded to
     * AddShippingFrag under both the REQUESTTYPE and the SHIPPINGSTATUS keys.
     */
    private String requestType="add";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in the field because initView looks up every child view through it rather than
        // through the view parameter of onViewCreated.
        view = inflater.inflate(R.layout.fragment_address_save, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView because the map callbacks and the current-location button read
        // its coordinates.
        gpsTracker = new GPSTracker(getActivity());
        // Initialises the Places SDK with the key from string resources before initView builds the
        // autocomplete adapter.
        Places.initialize(getActivity(), getActivity().getResources().getString(R.string.placekey));
        // Assigned before initView, because initView, setStaticData and the adapters all read
        // preferences and language strings through this field.
        context = getActivity();
        initView();

        setFont();

    }

    private void initView() {

        // Hides the main activity's bottom menu while this screen is shown.
        MainActivity.bottomMenuVisible(false);
        userid = Utility.getStringSharedPreferences(context, "USERID");
        cardOptionalAddress = view.findViewById(R.id.cardOptionalAddress);
        edtOptionalFloor = view.findViewById(R.id.edtOptionalFloor);
        txtDeliveryAddressLBL = view.findViewById(R.id.txtDeliveryAddressLBL);
        llDeliveryAddress = view.findViewById(R.id.llDeliveryAddress);
        edtLocation = view.findViewById(R.id.edtLocation);
        imgClear = view.findViewById(R.id.imgClear);
        imgMarker = view.findViewById(R.id.imgMarker);
        rvAddress = view.findViewById(R.id.rvAddress);
        txtSave = view.findViewById(R.id.txtSave);
        ivBackArrow = view.findViewById(R.id.ivBackArrow);
        img_current_location = view.findViewById(R.id.img_current_location);
        // Must run after the views are found, because it writes text and hints into edtLocation
        // and txtSave.
        setStaticData();
        setAutoCompleteTextView();
        rvAddress.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; in Explore mode shippingListApiCall fills the shared list and installs a
        // fresh adapter.
        shippingAdapter = new ShippingAdapter(getActivity(), addressList);
        rvAddress.setAdapter(shippingAdapter);

        try {
            // The map is a child fragment of the layout. If the lookup or initialisation throws,
            // the stack trace is printed, mGoogleMap stays null and setMarker does nothing.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrag);
            MapsInitializer.initialize(context);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivBackArrow.setOnClickListener(this);
        img_current_location.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        // The clear button stays visible whatever the text is.
        imgClear.setVisibility(View.VISIBLE);
        txtSave.setOnClickListener(this);

        // Attached after setStaticData has already set any "update" text, so that first setText
        // does not toggle cardOptionalAddress. Later setText calls, such as in onMapReady, do.
        edtLocationTextChangeEvent();
    }

    /**
     * Reads the fragment arguments. Without a bundle, whereFrom stays empty, payload stays null,
     * and the labels keep their layout values.
     */
    private void setStaticData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // WHEREFROM is read first because the SHIPPINGMODEL and label branches below compare
            // against it.
            if (bundle.containsKey("WHEREFROM")) {
                whereFrom = bundle.getString("WHEREFROM");
            }
            // SHIPPINGMODEL carries a Payload_ShippingAddressApiResponse serialised with Gson.
            if (bundle.containsKey("SHIPPINGMODEL")) {
                String payloadString = bundle.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                // The placeholder instance is immediately replaced by the object Gson parses from
                // the argument string.
                payload = new Payload_ShippingAddressApiResponse();

                if (payload != null) {
                    Log.e("payload", "payload = " + payloadString);
                    payload = gson.fromJson(payloadString, Payload_ShippingAddressApiResponse.class);
                    // Only in "update" mode are the saved text and coordinates preloaded. The
                    // coordinates arrive as strings, so "12.5" parses to 12.5; a non-numeric
                    // string would throw NumberFormatException here.
                    if (whereFrom.equals("update")) {
                        edtLocation.setText(payload.getAddress()+"");
                        mLatitude = Double.parseDouble(payload.getLatitude());
                        mLongitude = Double.parseDouble(payload.getLongitude());
                    }
                }
            }

            // Carries whether AddShippingFrag should add or update; it is forwarded unchanged when
            // saving.
            if (bundle.containsKey("SHIPPINGSTATUS")) {
                requestType = bundle.getString("SHIPPINGSTATUS");
            }

            // Explore mode relabels the save button and, for logged-in users, fetches saved
            // addresses into the horizontal list.
            if (whereFrom.equals("Explore")) {
                txtSave.setText(Utility.getLanguageString(context, "LBL_EXPLORE_RESTAURANTS")+"");
                edtLocation.setHint(Utility.getLanguageString(context, "LBL_ENTER_ADDRESS")+"");
                // The login flag is stored as the string "true", so any other stored value skips
                // the address list.
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    request_type = "list";
                    shippingListApiCall(Utility.getStringSharedPreferences(context, "USERID"), request_type);
                }

            } else {
                // Every mode other than Explore uses the save label and the delivery-address hint.
                txtSave.setText(Utility.getLanguageString(context, "LBL_SAVE")+"");
                edtLocation.setHint(Utility.getLanguageString(context, "LBL_ENTER_DELIVERY_ADDRESS")+"");
            }
        }

    }

    /**
     * Connects edtLocation to place suggestions. Choosing a suggestion moves the map and stores
     * the coordinates.
     */
    private void setAutoCompleteTextView() {
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity());
        // Suggestions are requested only after at least three characters have been typed.
        edtLocation.setThreshold(3);
        edtLocation.setAdapter(placesAutoCompleteAdapter);
        edtLocation.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.curve_transparent_fill));
        // Called with the selected Place once its details are known; its LatLng becomes the chosen
        // point.
        placesAutoCompleteAdapter.setListener(new PlacesAutoCompleteAdapter.PlacesDetail() {
            @Override
            public void getDetail(Place place) {
                GlobalMethods.hideKeyboard(getActivity());
                mLatitude = place.getLatLng().latitude;
                mLongitude = place.getLatLng().longitude;
                mLatLong = place.getLatLng();
                // setMarker's camera move is not a gesture, so onCameraIdle leaves the
                // autocomplete address in the field.
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                // Non-empty text makes the text watcher show cardOptionalAddress.
                edtLocation.setText(place.getAddress());
                edtLocation.clearFocus();

                Log.e(TAG, "getDetail:  PlaceComplete listner : ");
            }
        });
    }


    /**
     * Shows the optional floor card only while an address is present.
     */
    private void edtLocationTextChangeEvent() {

        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // INVISIBLE rather than GONE keeps the card's space in the layout, so the screen
                // does not jump when the text is cleared.
                if (edtLocation.getText().toString().isEmpty()) {
                    cardOptionalAddress.setVisibility(View.INVISIBLE);
                } else {
                    cardOptionalAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Applies the bold, regular and medium SF Pro text typefaces to the label, both input fields
     * and the save button.
     */
    private void setFont() {

        txtDeliveryAddressLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOptionalFloor.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtSave.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    @Override
    public void onClick(View view) {
        // All four clickable views share this listener and are told apart by view id.
        switch (view.getId()) {

            case R.id.ivBackArrow:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            // Clearing the field also hides cardOptionalAddress through the text watcher.
            case R.id.imgClear:
                edtLocation.setText("");
                break;

            // Uses the current device fix. If the GPS provider is off, the user is told to enable
            // location instead.
            case R.id.img_current_location:

                GlobalMethods.hideKeyboard(getActivity());
                // Only the GPS provider is checked; see checkGPSStatus.
                boolean islocationOpen = checkGPSStatus();

                if (islocationOpen) {
                    // A zero latitude or longitude counts as no fix. In that case nothing happens
                    // and no message is shown.
                    if ((gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0)) {
                        mLatitude = gpsTracker.getLatitude();
                        mLongitude = gpsTracker.getLongitude();
                        mLatLong = new LatLng(mLatitude, mLongitude);
                        // Returns an empty string when geocoding fails, so the current text is
                        // replaced only when Validate.isNotNull accepts the result.
                        String address = getAddreeByLatLong(getActivity(), mLatitude, mLongitude);
                        // The coordinates and camera are updated even when no address text could
                        // be produced.
                        if (Validate.isNotNull(address)) {
                            edtLocation.setText(address);
                            edtLocation.clearFocus();
                        }
                        // Animates the camera to the fix. The move is not a gesture, so
                        // onCameraIdle does not geocode it again.
                        setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                        GlobalMethods.hideKeyboard(getActivity());
                    }
                } else {
                    // Shown when the GPS provider is disabled, whatever the permission state.
                    GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_LOCATION_PERMISSION_REQUIRED")+"", Utility.getLanguageString(context, "LBL_OK")+"");
                }

                break;

            case R.id.txtSave:
                GlobalMethods.hideKeyboard(getActivity());
                // Explore mode saves the point as the browsing location in preferences and
                // returns, without calling the server.
                if (whereFrom.equals("Explore")) {
                    // Empty or blank text stops the save with a message.
                    if (!Validate.isNotNull(edtLocation.getText().toString().trim())) {
                        GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_PLEASE_ENTER_ADDRESS")+"", Utility.getLanguageString(context, "LBL_OK")+"");
                        return;
                    }

                    // Coordinates are stored as strings through "" + double, for example 12.5
                    // becomes "12.5". onMapReady parses them back the next time this screen opens
                    // in Explore mode.
                    Utility.setStringSharedPreference(context, "USERLATITUDE", "" + mLatitude);
                    Utility.setStringSharedPreference(context, "USERLONGITUDE", "" + mLongitude);
                    Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + edtLocation.getText().toString());
                    // An empty address id means no saved address is selected, so the next
                    // shippingListApiCall marks no list row as ticked.
                    Utility.setStringSharedPreference(context, "USERADDRESSADDRESSID", "" + "");
                    Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "true");

                    // Local object that shadows the payload field. It describes a free-typed
                    // address with blank details and type "other", and the field is left
                    // untouched.
                    final Payload_ShippingAddressApiResponse payload = new Payload_ShippingAddressApiResponse();
                    payload.setAddress(edtLocation.getText().toString());
                    payload.setAddressId("");
                    payload.setAptName("");
                    payload.setCity("");
                    payload.setFloor("");
                    payload.setLandmark("");
                    // Type "other" makes ShippingAdapter show the title rather than the home or
                    // work label if this payload is listed.
                    payload.setType("other");
                    payload.setTitle("");
                    payload.setLatitude("" + mLatitude);
                    payload.setLongitude("" + mLongitude);
                    payload.setClicked(false);
                    Utility.setStringSharedPreference(context, "USERADDRESS", "" + edtLocation.getText().toString());
                    // The full payload is kept as JSON alongside the separate preference keys
                    // written above.
                    Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", "" + new Gson().toJson(payload));

                    // Returns to the previous screen, which reads the preferences just written.
                    MainActivityContext.getMainActivity().onBackPressed();

                } else {

                    // Non-Explore mode requires a delivery address before continuing to the detail
                    // form.
                    if (!Validate.isNotNull(edtLocation.getText().toString().trim())) {
                        GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_PLEASE_ENTER_DELIVERY_ADDRESS")+"", Utility.getLanguageString(context, "LBL_OK")+"");
                        return;
                    }

                    // Writes into the field payload, which comes from the SHIPPINGMODEL argument,
                    // so this branch expects that argument to have been supplied.
                    payload.setAddress(edtLocation.getText().toString());
                    payload.setLatitude("" + mLatitude);
                    payload.setLongitude("" + mLongitude);

                    // AddShippingFrag receives the updated payload as JSON together with the
                    // request type.
                    Fragment fragment = new AddShippingFrag();
                    Bundle bundle = new Bundle();
                    // The payload is serialised with Gson, matching how setStaticData parses
                    // SHIPPINGMODEL.
                    bundle.putString("SHIPPINGMODEL", new Gson().toJson(payload));
                    bundle.putString("REQUESTTYPE", requestType);
                    bundle.putString("SHIPPINGSTATUS", requestType);
                    fragment.setArguments(bundle);
                    // Opens the next screen through the helper below, which also pops a back stack
                    // entry.
                    commanFragmentCallWithOutBackStack(fragment, "");
                }
                break;
        }
    }

    /**
     * Replaces the content of main_frame with the given fragment, using slide animations in both
     * directions. A null fragment does nothing.
     */
    public void commanFragmentCallWithOutBackStack(Fragment fragment, String tag) {

        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The four animations cover entering, exiting, and popping back in and out.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            // The new transaction is recorded under the given tag, which callers here pass as an
            // empty string.
            transaction.addToBackStack(tag);
            // The pop is queued before the commit, so the current top entry is popped before the
            // replace runs.
            fragmentManager.popBackStack();
            transaction.commit();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops the GPS poll, because its onTick reads getActivity and writes into edtLocation, which
     * would no longer be valid once the view is gone.
     */
    @Override
    public void onDestroyView() {
        // Nulled after cancelling so a second teardown skips it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * This only animates the camera to the point at zoom 20. Before onMapReady sets mGoogleMap it
     * does nothing.
     */
    public void setMarker(double lat, double longs, int image) {
        if (mGoogleMap == null) return;
        LatLng userlatlng = new LatLng(lat, longs);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(lat, longs));

        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(userlatlng).zoom(20.0f)
                        .build());
        // animateCamera reports a developer animation to onCameraMoveStarted, so the gesture flag
        // stays false for these moves.
        mGoogleMap.animateCamera(cu);
    }


    /**
     * Fills in the current location once permission and GPS are available. It uses the tracker's
     * fix at once if there is one, otherwise it polls for one.
     */
    private void iniMap() {
        // A zero on either axis counts as no fix yet, which sends control to the polling branch.
        if ((gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0)) {

            mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            mLatitude = mLatLong.latitude;
            mLongitude = mLatLong.longitude;
            // Reverse geocoding runs on the calling thread; an empty string comes back on failure
            // and is put into the field as it is.
            addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLatLong.longitude);
            edtLocation.setText(addressfull+"");
            edtLocation.clearFocus();

            setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);

        } else {

            gpsPrg = new ProgressDialog(getActivity());
            String message = Utility.getLanguageString(context, "LBL_GETTING_LOCATION");
            Spannable spannableTittle = new SpannableString(message);
            spannableTittle.setSpan(
                    SetFontTypeFace.setSFProTextRegular(context),
                    0,
                    message.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            gpsPrg.setMessage(message + "");
            gpsPrg.setCancelable(false);

            // Polls the GPS every second for up to a minute before asking the user to open the settings
            countDownTimer = new CountDownTimer(60000, 1000) {

                // Runs once per second, up to 60 times over the 60000 ms window.
                public void onTick(long millisUntilFinished) {

                    // A fresh tracker is built on each tick so every check reads a new fix rather
                    // than the stale one from onViewCreated.
                    gpsTracker = new GPSTracker(getActivity());
                    if ((gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0)) {

                        // The null check skips the work if an earlier tick has already used a fix
                        // and cleared the timer.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            gpsTracker = new GPSTracker(getActivity());
                            if (gpsTracker != null && gpsTracker.canGetLocation()) {
                                // The coordinates are taken from yet another fresh tracker,
                                // created just after cancelling the timer.
                                mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                mLatitude = mLatLong.latitude;
                                mLongitude = mLatLong.longitude;
                                addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLatLong.longitude);
                                edtLocation.setText(addressfull+"");
                                edtLocation.clearFocus();

                                // Moves the camera to the fix; this is not a gesture, so the
                                // address set above is kept.
                                setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);

                                // Nulling the field marks polling as finished for onDestroyView
                                // and later ticks.
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    }
                }

                // Reached only if the whole minute passes without a usable fix, since a successful
                // tick cancels the timer.
                public void onFinish() {
                    Log.e("Fail", "ok");
                    // Offers the device location settings, because no fix arrived in time.
                    showSettingsAlert();
                }
            }.start();
        }

    }
    /**
     * Only REASON_GESTURE sets the flag; API and developer animations are just logged.
     */
    @Override
    public void onCameraMoveStarted(int reason) {

        // A drag, pinch or fling by the user marks the next idle event for reverse geocoding.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            gesture = true;
            Log.e(TAG, "onCameraMoveStarted: REASON_GESTURE");

        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.e(TAG, "onCameraMoveStarted: REASON_API_ANIMATION");

        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.e(TAG, "onCameraMoveStarted: REASON_DEVELOPER_ANIMATION");
        }
    }

    /**
     * Stores the map, applies the raw-resource style, registers the camera listeners and then
     * chooses the starting point for the current mode.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Until this assignment, setMarker returns without doing anything.
        mGoogleMap = googleMap;
        mGoogleMap.clear();
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // This fragment receives both the camera-idle and the move-started events, which together
        // drive reverse geocoding after drags.
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener( this);
        // Seeds mLatLong from the tracker, which may read 0,0 when there is no fix yet.
        mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

        // A style that cannot be found or parsed only logs, and the default map look stays.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = mGoogleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            context, R.raw.custommap));

            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. NoServicesArea_Error: ", e);
        }


        // Explore mode with a stored point restores that point and its address text instead of
        // asking for the device location.
        if (whereFrom.equals("Explore") && !TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERLATITUDE"))) {
            mLatitude = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLATITUDE"));
            mLongitude = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLONGITUDE"));
            edtLocation.setText(Utility.getStringSharedPreferences(context, "USERADDRESS")+"");
            // The stored strings were written as "" + double, so they parse back to the same
            // values.
            setMarker(Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLATITUDE")), Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLONGITUDE")), R.drawable.ic_location);

        } else {
            // Explore without a stored point, and "add", start from the device location through
            // the permission and GPS checks.
            if (whereFrom.equals("Explore") || whereFrom.equals("add")) {
                checkLocationPemisison();

            }else {
                // All other modes show the payload's address at the coordinates read in
                // setStaticData.
                edtLocation.setText(payload.getAddress()+"");
                setMarker(mLatitude, mLongitude, R.drawable.ic_location);
            }
        }
    }


    /**
     * Reverse geocodes one point to text by joining the address lines of the first match. Any
     * exception, including an empty result list, leaves the empty string as the result.
     */
    private static String getAddreeByLatLong(Context context, double lat, double lng) {
        String address = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        try {
            // Asks for at most one match; this call blocks the calling thread.
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null) {
                // Only the first match is used.
                Address AddressObj = addresses.get(0);
                StringBuilder adress = new StringBuilder("");
                for (int k = 0; k <= AddressObj.getMaxAddressLineIndex(); k++) {
                    adress.append(AddressObj.getAddressLine(k)).append("\n");
                }
                // The trailing newline is kept in the returned text.
                address = adress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * Entry point of the location chain: it ends in iniMap, in the settings request, or in a
     * permission request whose answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPemisison() {
        // Without fine-location permission, the permission is requested straight away.
        if (isLocationAllowed()) {
            // On Android M and later, Utility.isPermissionNotGranted is also consulted before
            // going on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] locations = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                // When this test passes, the permission is requested again instead of checking
                // GPS.
                if (!Utility.isPermissionNotGranted(getActivity(), locations)) {
                    requestLocationPermission();
                } else {
                    if (checkGPSStatus()) {
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(getActivity());
                    }
                }
            } else {
                // Below M, permissions are granted at install time, so only the GPS provider is
                // checked.
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            }
        } else {
            // The answer comes back to onRequestPermissionsResult with LOCATION_PERMISSION_CODE.
            requestLocationPermission();
        }

    }

    /**
     * Asks Play services whether the location settings meet a high-accuracy request. If they do,
     * iniMap runs; if not, the system resolution dialog may be started.
     */
    public void displayLocationSettingsRequest(Context context) {
        // Builds a short-lived client just for this settings check; it is disconnected as soon as
        // the result arrives.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // High accuracy, with a 10000 ms interval and a 5000 ms fastest interval, are the settings
        // checked against; no updates are requested here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks Play services always to show the resolution dialog when settings need changing.
        builder.setAlwaysShow(true);

        // The check runs asynchronously, and the callback below receives its outcome.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The client is needed only for this one result, so it is released first.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Settings are already adequate, so the location is filled in directly.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        iniMap();
                        break;
                    // The dialog's outcome is delivered with REQUEST_CHECK_SETTINGS as its request
                    // code.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // The context is cast to Activity; the callers pass getActivity().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // No dialog is possible in this case, so the chain stops and only a log line
                    // is written.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }


    /**
     * Handles the settings dialog outcome: only RESULT_OK with REQUEST_CHECK_SETTINGS continues to
     * iniMap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code that comes back with RESULT_OK still shows the settings alert.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                iniMap();
            } else {
                showSettingsAlert();
            }
        } else {
            // A cancelled or refused result offers the manual location settings.
            showSettingsAlert();
        }
    }

    /**
     * Continues the location chain after the permission prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("test", "requestCode" + requestCode);
        Log.e("test", "requestCode" + requestCode);
        // Only the code used by requestLocationPermission is handled; any other code shows the
        // settings alert.
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty results array, as when the prompt is interrupted, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            } else {
                // A denied permission shows the settings alert.
                showSettingsAlert();
            }
        } else {
            // Any other request code also shows the alert.
            showSettingsAlert();
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Reports whether the GPS provider is enabled; a network-only location setting counts as off.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager;
        boolean isEnabled;
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Throws if the fragment is not attached, because getActivity would be null.
        isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isEnabled;
    }

    /**
     * True when fine location has already been granted to the app.
     */
    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests fine location through the fragment, so the result is delivered to this fragment's
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {

        }
        // LOCATION_PERMISSION_CODE ties the answer back to the check in
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    /**
     * After a user drag ends, reverse geocodes the map centre into edtLocation. The device
     * geocoder is tried first, and setAddress is the fallback.
     */
    @Override
    public void onCameraIdle() {

        // The flag is cleared first, so only one idle event is handled per gesture.
        if (gesture) {
            gesture = false;
            mGoogleMap.getCameraPosition();
            // The camera target, which is the map centre under imgMarker, becomes the chosen
            // point.
            mLatLong = mGoogleMap.getCameraPosition().target;

            Log.e("Lat == Long", "Lat == Long " + mLatLong.latitude + " = " + mLatLong.longitude);
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // Only a target whose longitude is non-zero is geocoded; otherwise the field is
            // cleared and the coordinates are reset to 0.
            if (mLatLong.longitude != 0 && mLatLong.longitude != 0) {
                Log.e("Lat == Long", "Lat == LongIn " + mLatLong.latitude + " = " + mLatLong.longitude);

                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;

                try {
                    // Blocking lookup of at most one address on the main thread. A failure jumps
                    // to the catch, which falls back to the web lookup.
                    addresses = geocoder.getFromLocation(mLatLong.latitude, mLatLong.longitude, 1);
                    Log.e("addresses", "addresses==>" + addresses.size());
                    // No match clears the text and zeroes the coordinates, so a save stores 0,0
                    // unless the text is typed again.
                    if (addresses.size() != 0) {

                        mLatitude = mLatLong.latitude;
                        mLongitude = mLatLong.longitude;

                        // Rebuilt from empty on each gesture from the parts of the first match.
                        addressfull = "";
                        // String.valueOf turns a null part into "null", so this comparison skips
                        // missing parts.
                        if (!String.valueOf(addresses.get(0).getThoroughfare()).equals("null")) {
                            addressfull = addresses.get(0).getThoroughfare();
                        }

                        if (!String.valueOf(addresses.get(0).getSubLocality()).equals("null")) {
                            // The sub-locality is joined with ", ", and the later parts with ","
                            // only. For example, "Main St", "Park", "Springfield" gives "Main St,
                            // Park,Springfield", and a missing thoroughfare gives ",
                            // Park,Springfield".
                            addressfull = addressfull + ", " + addresses.get(0).getSubLocality();
                        }

                        if (!String.valueOf(addresses.get(0).getLocality()).equals("null")) {
                            // A match with only a locality "X" yields ",X", because the separator
                            // is added even when the string is still empty.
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

                    } else {

                        // Clearing the text also hides cardOptionalAddress through the watcher.
                        edtLocation.setText("");
                        edtLocation.clearFocus();

                        mLatitude = 0;
                        mLongitude = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", "Exception" + e.getLocalizedMessage());

                    // Falls back to the web geocoding service when the device geocoder fails
                    setAddress(mLatitude, mLongitude);
                }
            } else {
                // Reached when the target's longitude is 0.
                edtLocation.setText("");
                edtLocation.clearFocus();

                mLatitude = 0;
                mLongitude = 0;
            }
        }
    }

    /**
     * Web reverse geocoding, used when the device geocoder throws. It only replaces the
     * edtLocation text; the coordinates are left as the caller set them.
     */
    public void setAddress(Double lat, Double longs) {
        Log.e("setAddress", "setAddress");
        // A new Retrofit client with Gson and RxJava2 adapters is built on every call, bound to
        // the maps web service base URL.
        apiInterface = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com/")
                .build().create(ApiService.class);

        // Coordinates are sent as one "lat,lng" string, for example 12.5 and 77.25 become
        // "12.5,77.25", together with the flag true and the Places key. The request runs on the io
        // scheduler and its result arrives on the main thread.
        apiInterface.getAddress(lat + "," + longs, true, context.getResources().getString(R.string.placekey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetAddressResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetAddressResponse getAddressResponse) {
                        if (getAddressResponse != null) {
                            List<ResultAddress> resultAddress = getAddressResponse.getResults();

                            if (resultAddress.size() > 0 && resultAddress != null) {
                                Log.e("GETADDRESSAPI", "" + resultAddress.size());

                                // The formatted address of the best match is shown as it is.
                                String add = resultAddress.get(0).getFormattedAddress();

                                Log.e("GETADDRESSAPI", "Address===>>" + add);
                                edtLocation.setText(add+"");
                                edtLocation.clearFocus();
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

    /**
     * Inner class so it can use the fragment's context and resources. It renders the saved
     * addresses, and selecting one stores it as the current delivery address and leaves the
     * screen.
     */
    public class ShippingAdapter extends RecyclerView.Adapter<ShippingHolders> {
        private List<Payload_ShippingAddressApiResponse> arrayList = new ArrayList<>();
        Context mContext;

        /**
         * Keeps the passed list itself, so the fragment's clear and addAll are seen by this
         * adapter.
         */
        public ShippingAdapter(Context mContext, List<Payload_ShippingAddressApiResponse> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public ShippingHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_delivery_address, parent, false);
            ShippingHolders vH = new ShippingHolders(listView);
            return vH;
        }

        /**
         * Binds the tick, the title line and the detail line for one saved address.
         */
        @Override
        public void onBindViewHolder(ShippingHolders holders, final int position) {

            // The tick shows the single address whose clicked flag is set.
            if (arrayList.get(position).isClicked()) {
                holders.ivTick.setVisibility(View.VISIBLE);
            } else {
                holders.ivTick.setVisibility(View.INVISIBLE);
            }

            // Home and work show localised labels; every other type shows its own title.
            if (arrayList.get(position).getType().equals("home")) {
                holders.txtAddress1.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
            } else if (arrayList.get(position).getType().equals("work")) {
                holders.txtAddress1.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
            } else {
                holders.txtAddress1.setText(arrayList.get(position).getTitle());
            }

            // Floor, landmark and address are joined with ", ". For example "2", "Park", "Main St"
            // gives "2, Park, Main St".
            holders.txtAddress2.setText(arrayList.get(position).getFloor() + ", " + arrayList.get(position).getLandmark() + ", " + arrayList.get(position).getAddress());

            // New params with match-parent width and wrap-content height, used only for the last
            // row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the last row gets 15sdp side margins and 3sdp top and bottom margins; other
            // rows keep their layout values.
            if (position == arrayList.size() - 1) {
                params.setMargins((int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp));
                holders.cardViewDeliveryAdress.setLayoutParams(params);
            }

            // The captured position selects the row, marks it alone as clicked, stores it as the
            // delivery address and goes back.
            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every other row so at most one tick remains.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            arrayList.get(position).setClicked(true);
                        } else {
                            arrayList.get(i).setClicked(false);
                        }
                    }
                    // Rebinds all rows so the moved tick is drawn.
                    notifyDataSetChanged();

                    // Marks that an address has been chosen, as txtSave does in Explore mode.
                    Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "true");
                    Utility.setStringSharedPreference(context, "USERLATITUDE", "" + arrayList.get(position).getLatitude());
                    Utility.setStringSharedPreference(context, "USERLONGITUDE", "" + arrayList.get(position).getLongitude());

                    // The stored display label is the localised home or work name, and otherwise
                    // the raw address.
                    if (arrayList.get(position).getType().equals("home")) {
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + Utility.getLanguageString(context, "LBL_HOME"));
                    } else if (arrayList.get(position).getType().equals("work")) {
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + Utility.getLanguageString(context, "LBL_WORK"));
                    } else {
                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + arrayList.get(position).getAddress());
                    }

                    // The real address is stored separately from the display label chosen above.
                    Utility.setStringSharedPreference(context, "USERADDRESS", "" + arrayList.get(position).getAddress());
                    // The stored id lets the next shippingListApiCall tick this row again.
                    Utility.setStringSharedPreference(context, "USERADDRESSADDRESSID", "" + arrayList.get(position).getAddressId());
                    Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", "" + new Gson().toJson(arrayList.get(position)));

                    // Returns to the previous screen, which reads the stored selection.
                    MainActivityContext.getMainActivity().onBackPressed();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Row holder for the delivery address layout. Edit and delete are hidden because this list is
     * used only for picking.
     */
    private class ShippingHolders extends RecyclerView.ViewHolder {
        private TextView txtAddress1, txtAddress2;
        private LinearLayout llAddress;
        private ImageView ivTick, imgEdit, iv_delete;
        private CardView cardViewDeliveryAdress;

        public ShippingHolders(View itemView) {
            super(itemView);
            llAddress = itemView.findViewById(R.id.ll_address);
            txtAddress1 = itemView.findViewById(R.id.txt_address1);
            txtAddress2 = itemView.findViewById(R.id.txt_address2);
            ivTick = itemView.findViewById(R.id.iv_tick);
            imgEdit = itemView.findViewById(R.id.img_edit);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            cardViewDeliveryAdress = itemView.findViewById(R.id.cardViewDeliveryAdress);

            // The row layout is shared with screens that edit or delete, so those icons are turned
            // off here.
            iv_delete.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);

            txtAddress1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtAddress2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }

    /**
     * Loads the user's saved addresses into the horizontal list and ticks the one whose id is
     * stored as selected. Without internet, a message is shown and no request is made.
     */
    private void shippingListApiCall(String user_id, String shipping_type) {
        // The connectivity check comes first, so the progress bar is never shown when offline.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET")+"", Utility.getLanguageString(context, "LBL_OK")+"");
        } else {
            // Sends the user id, the shipping type, the fixed type "other" and the language code.
            // The request runs on the io scheduler and the result is handled on the main thread.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callShippingList(user_id, shipping_type, "other", Utility.getLanguageString(context, "LANGUAGE_CODE")+"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        // The progress bar appears when the subscription starts; onNext, onError
                        // and onComplete each dismiss it.
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> shippingAddressApiResponse) {
                            progressBar.getDialog().dismiss();
                            // Any HTTP status other than 200 goes to the error-body handling
                            // below.
                            if (shippingAddressApiResponse.code() == 200) {
                                if (shippingAddressApiResponse.body() != null) {
                                    // The body's status is the string "200", compared without
                                    // regard to case.
                                    if (shippingAddressApiResponse.body().getStatus().equalsIgnoreCase("200")) {

                                        // The list is refilled in place, so the adapter's
                                        // reference stays valid.
                                        addressList.clear();
                                        addressList.addAll(shippingAddressApiResponse.body().getPayload());
                                        if (addressList.size() > 0) {
                                            rvAddress.setVisibility(View.VISIBLE);

                                            // Marks the address that is currently selected as delivery address
                                            for (int i = 0; i < addressList.size(); i++) {
                                                // A row is ticked only when a non-empty address id
                                                // is stored and equals that row's id; after a
                                                // free-typed Explore save the stored id is empty, so
                                                // no row is ticked.
                                                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID")) && addressList.get(i).getAddressId().equals(Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID"))) {
                                                    addressList.get(i).setClicked(true);

                                                } else {
                                                    addressList.get(i).setClicked(false);
                                                }
                                            }

                                            // A fresh adapter over the same list replaces the one
                                            // from initView.
                                            shippingAdapter = new ShippingAdapter(getActivity(), addressList);
                                            rvAddress.setAdapter(shippingAdapter);

                                        } else {
                                            // With no saved addresses, the list is hidden
                                            // entirely.
                                            rvAddress.setVisibility(View.GONE);
                                        }

                                    }
                                }

                            } else {
                                // Shows the server's error body through
                                // GlobalMethods.errorResponseMsg. If reading it throws, a generic
                                // server-problem dialog is shown instead.
                                progressBar.getDialog().dismiss();
                                try {
                                    String errors;
                                    // With no error body, no message is shown.
                                    if (shippingAddressApiResponse.errorBody() != null) {
                                        errors = shippingAddressApiResponse.errorBody().string();
                                        GlobalMethods.errorResponseMsg(context, errors,  Utility.getLanguageString(context, "LBL_OK")+"");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM")+"",  Utility.getLanguageString(context, "LBL_OK")+"");
                                }
                            }
                        }

                        // Network or parsing failures only dismiss the progress bar, with no
                        // message.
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
     * Offers to open the device location settings. Coming back from them does not restart the
     * location chain.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(Utility.getLanguageString(context, "LBL_GPS_SETTINGS")+"");
        alertDialog.setMessage(Utility.getLanguageString(context, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU")+"");
        // The positive button opens the system location source settings screen.
        alertDialog.setPositiveButton(Utility.getLanguageString(context, "LBL_SETTING")+"",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Started through the fragment's context field, which is the host
                        // activity.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                });
        // Cancel just closes the dialog, leaving the map at its current point.
        alertDialog.setNegativeButton(Utility.getLanguageString(context, "LBL_CANCEL")+"", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
