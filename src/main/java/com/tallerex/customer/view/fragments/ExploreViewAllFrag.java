/*
 * Shows location-based store listings, grouped into titled horizontal rows, or a paged list of
 * items, and works out the location to query from saved preferences or from the device's GPS.
 * onViewCreated hands off to init, which reads the fragment arguments and lets backstatus pick the
 * adapter. backstatus also decides whether to request data at once or to first run the permission,
 * GPS-provider and location-settings checks that end in iniMap. iniMap writes the coordinates it
 * finds and the geocoded address to shared preferences, then calls callExploreViewAllApi, whose
 * reply refills restaurantViewAllList in place so the adapter bound to that same list only needs a
 * notify. The fields isLoading and count drive paging from the scroll listener, firstTime keeps
 * the search box inert until the first successful load, and every subscription goes into
 * disposables, which onDestroy clears.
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
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.displayprofileapiresponse.DisplayProfileApiResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.ApiFilterTestResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.StoreApiNewResponse;
import com.tallerex.customer.bean.itemviewallapiresponse.Datum_ItemViewAllApiReponse;
import com.tallerex.customer.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.CustomTypefaceSpan;
import com.tallerex.customer.utils.GPSTracker;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.tallerex.customer.widgets.RectCornerItemImageView;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Serves as the click listener for the toolbar, address row, filter and close views wired in init;
 * the nested adapter classes read this fragment's fields such as mContext, currency and isLoading
 * directly.
 */
public class ExploreViewAllFrag extends Fragment implements View.OnClickListener {

    /**
     * Category id taken from the EXPLOREID argument; it is passed to the item list request and, as
     * a parameter, to callExploreViewAllApi.
     */
    String restaurantCategoryId = "";
    EditText edt_search;
    ImageView img_search;
    Toolbar toolbar_explore;
    TextView toolbar_title, tvLocation, tvServiceMessage, txt_categoryLBL, txtNoData;
    RelativeLayout rl_search;
    RecyclerView rv_view_all;
    ImageView img_homeasup, img_close, img_time_new, img2;
    /**
     * Static, so it holds the filter icon of whichever instance ran init most recently; init and
     * both location paths in iniMap recolour it from the FILTERENABLE preference.
     */
    public static ImageView img_filter;
    ExploreMainAdapter restaurantViewAllAdapter;
    ItemViewAllAdapter itemViewAllAdapter;
    LinearLayoutManager layoutmanager;
    Context mContext;
    /**
     * Request code for the fine-location permission; onRequestPermissionsResult acts only on
     * replies carrying this value.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    String exploreItemName = "";
    String currency = "";
    /**
     * Backing list for ExploreMainAdapter, which keeps a reference to this same object, so
     * callExploreViewAllApi clears and refills it in place and then calls notifyDataSetChanged
     * instead of building a new adapter.
     */
    List<StoreApiNewResponse.Payload> restaurantViewAllList = new ArrayList<>();

    List<ApiFilterTestResponse.Payload.Data> testData = new ArrayList<>();
    /**
     * Accumulates item pages: callItemViewAll clears it for page "0" and appends each later page,
     * and ItemViewAllAdapter reads it through the shared reference.
     */
    List<Datum_ItemViewAllApiReponse> itemViewAllList = new ArrayList<>();
    /**
     * True only after an item page comes back with exactly ten entries, meaning another page may
     * exist. The scroll listener requests more only while it is true, and errors and a new search
     * set it back to false. ItemViewAllAdapter also reads it to decide on the trailing loading
     * row.
     */
    boolean isLoading = false;
    /**
     * Page number for scroll paging, starting at 0; the scroll listener raises it before each
     * further request, and clearing the search resets it to 0.
     */
    int count = 0;
    private String addeess;
    /**
     * Screen mode taken from the BACKSTATUS argument. The values tested are "", "restaurant",
     * "item", "ExploreFilter" and four named listing values; it selects the adapter, the search
     * hint, which request runs at start and which request a scroll triggers.
     */
    private String backstatus = "";
    String userid = "";
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Request code passed to startResolutionForResult when location settings need changing;
     * onActivityResult calls iniMap only when a RESULT_OK arrives with this code.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    GPSTracker gpsTracker;
    private ProgressDialog gpsPrg;
    private CountDownTimer countDownTimer;
    private LatLng latLng;
    private LinearLayout llProgress;
    private String languagecode = "";
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every Rx subscription this fragment starts, added in each onSubscribe, so onDestroy
     * can clear them and stop replies from reaching views after the fragment is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String currentdate = "";
    private String pattern = "yyyy-MM-dd";
    private Dialog dialogdateTime;
    /**
     * Date and time strings from the DATE and TIME arguments, forwarded unchanged to the explore
     * request; both stay "" when the arguments lack them.
     */
    private String date = "";
    private String time = "";
    /**
     * Debounce state for the search box: the watcher removes the pending runnable before posting a
     * new one, so only the last text change within 800 ms triggers a request.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Keeps the search watcher from sending requests until the first explore reply with status
     * "200" sets it to false, so text changes made before any data has loaded are ignored.
     */
    private boolean firstTime = true;
    /**
     * Current search text sent with explore requests; the debounced search runnable refreshes it
     * from the box, and an empty box leaves it "" so the full list is fetched.
     */
    private String searchKey = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore_view_all, container, false);
        // mContext is captured here, before onViewCreated, and every later method, dialog and
        // adapter in this class depends on it being the host activity.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // String concatenation with "" means a null language lookup becomes the text "null" rather
        // than a null reference in the requests.
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        gpsTracker = new GPSTracker(mContext);
        init(view);

        setFont();

    }


    private void init(View view) {

        // Arguments are read first because backstatus, restaurantCategoryId, date and time decide
        // every branch and request below.
        getStaticData();
        MainActivity.bottomMenuVisible(true);
        img_homeasup = view.findViewById(R.id.img_homeasup_toolbar);
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        toolbar_explore = view.findViewById(R.id.toolbar_explore);
        img_time_new = view.findViewById(R.id.img_time_toolbar);
        tvLocation = view.findViewById(R.id.tvLocation);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        tvServiceMessage = view.findViewById(R.id.tvServiceMessage);
        rl_search = view.findViewById(R.id.rl_search);
        edt_search = view.findViewById(R.id.edt_search);
        rv_view_all = view.findViewById(R.id.rv_view_all);
        img_search = view.findViewById(R.id.img_search);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        llProgress = view.findViewById(R.id.llProgress);
        img_close = view.findViewById(R.id.img_close);
        img_filter = view.findViewById(R.id.img_filter);
        img2 = view.findViewById(R.id.img2);
        txt_categoryLBL = view.findViewById(R.id.txt_categoryLBL);
        rv_view_all = view.findViewById(R.id.rv_view_all);
        txtNoData = view.findViewById(R.id.txtNoData);
        img_time_new.setImageResource(R.drawable.ic_noti);

        LinearLayout ll_address = view.findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_time_new.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        currentdate = new SimpleDateFormat(pattern).format(new Date());
        Log.e("CurrentDate", "CurrentDate==>" + currentdate);
        // The filter icon reflects the FILTERENABLE preference: "yes" gives the blue icon tinted
        // with colorPrimary by MULTIPLY, anything else gives the grey icon with any tint removed.
        if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
            img_filter.setImageResource(R.drawable.ic_filter_blue);
            img_filter.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            img_filter.setImageResource(R.drawable.ic_grey_filter);
            img_filter.setColorFilter(null);


        }

        // Start-up fetch for two modes. In mode "" a request is sent only when the user has a
        // selected address (USERSELECTEDADDRESSBOOLEAN is "true" and USERADDRESSSELECT is
        // non-empty). In "restaurant" mode the same check either sends the request with the stored
        // coordinates or starts the location permission chain.
        if (backstatus.equals("")) {
            if (Utility.getStringSharedPreferences(mContext, "USERSELECTEDADDRESSBOOLEAN").equals("true") && !TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT"))) {
                Log.e("ContentValues", "initExplore: Selected");
                toolbar_title.setText(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT") + "");

                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
            } else {
                Log.e("ContentValues", "initExplore: Default");
            }
        } else if (backstatus.equals("restaurant")) {
            if (Utility.getStringSharedPreferences(mContext, "USERSELECTEDADDRESSBOOLEAN").equals("true") && !TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT"))) {
                Log.e("ContentValues", "initExplore: Selected");
                toolbar_title.setText(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT") + "");
                Log.e("VIEWALAL","VIEWALALFirst=====> 1");

                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
            } else {
                Log.e("ContentValues", "initExplore: Default");
                // No selected address, so the device location is worked out first; iniMap stores
                // it, and in this mode setBackStatusDisplayData below also requests the restaurant
                // page.
                checkLocationPemisison();
            }
        } else if (backstatus.equals("ExploreFilter")) {

        }

        // Sets the toolbar title from the selected address for every mode, including those the
        // branch above did not cover.
        if (Utility.getStringSharedPreferences(mContext, "USERSELECTEDADDRESSBOOLEAN").equals("true") && !TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT"))) {
            Log.e("ContentValues", "initExplore: Selected");
            toolbar_title.setText(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT") + "");
        } else {
            Log.e("ContentValues", "initExplore: Default");
        }

        img_close.setImageResource(R.drawable.ic_close_black);

        setLabel();
        // A restaurant adapter is attached for every mode here; setBackStatusDisplayData may swap
        // in a new one with a layout manager, or an item adapter in "item" mode.
        restaurantViewAllAdapter = new ExploreMainAdapter(restaurantViewAllList);
        rv_view_all.setAdapter(restaurantViewAllAdapter);
        Log.e("VIEWALAL","VIEWALALFirst");
        edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");

        txt_categoryLBL.setText(exploreItemName + "");


        // Order matters: the mode-specific setup and first request run before the search and
        // scroll listeners are attached.
        setBackStatusDisplayData();
        edtSearchTextChangeEvent();
        recyclearViewScrollEvent();

    }

    private void exploreApicallManage() {
        Log.e("USERLATITUDE", "latitude-->" + Utility.getStringSharedPreferences(mContext, "USERLATITUDE"));
        Log.e("USERLONGITUDE", "longitude-->" + Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"));
        callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
    }

    /**
     * Configures the list for the current backstatus and, depending on mode, starts the first
     * request. "ExploreFilter" (which also sets the title) and the four named listing modes only
     * attach a vertical LinearLayoutManager and a restaurant adapter. "restaurant" and "item" also
     * request page count, which is 0 at start. Any other mode, including "", requests with the
     * stored coordinates if both are present and otherwise starts the location permission chain.
     */
    private void setBackStatusDisplayData() {
        if (backstatus.equals("ExploreFilter")) {
            toolbar_title.setText(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT") + "");
            Log.d("backstack====>", "ExploreFilter");
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new ExploreMainAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            Log.e("VIEWALAL","VIEWALALFirst");
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");
        }
        else

            if (backstatus.equals("restaurant")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new ExploreMainAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            Log.e("VIEWALAL","VIEWALALFirst=====> 2");
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");
            Log.d("backstack====>", "restaurant");
            // Sent with an empty search key, so the first restaurant page is never filtered by
            // earlier search text.
            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, count + "", languagecode, "");
        } else if (backstatus.equals("FREEDELIVERYRESTAURANT") || backstatus.equals("RECOMMANDEDRESTAURANT") || backstatus.equals("TOPRATEDRESTAURANT") || backstatus.equals("NEWLAUNCHRESTAURANT")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new ExploreMainAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");

        } else if (backstatus.equals("item")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            itemViewAllAdapter = new ItemViewAllAdapter(itemViewAllList);
            rv_view_all.setAdapter(itemViewAllAdapter);
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEARCH_FOR_DISHES") + "");
            Log.d("backstack====>", "item");
            callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), count + "", userid, restaurantCategoryId, languagecode);
        } else {
            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERLATITUDE")) && !TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"))) {
                addeess = Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT");
                Log.d("VIEWALAL", "OTHER 1");
                toolbar_title.setText(Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT") + "");
                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
            } else {
                checkLocationPemisison();
            }
        }

    }

    private void setFont() {
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_categoryLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * The switch is on resultCode, so any non-OK result, whatever its request code, shows the GPS
     * settings alert. With RESULT_OK, only REQUEST_CHECK_SETTINGS leads to iniMap; other request
     * codes also show the alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK: {
                if (requestCode == REQUEST_CHECK_SETTINGS) {
                    Log.d("requestCode==> ", "1");

                    iniMap();

                } else {
                    showSettingsAlert();
                }

                break;
            }
            default: {
                showSettingsAlert();
                break;
            }
        }
    }

    /**
     * Entry to the location chain. Without fine-location permission it asks for it, and
     * onRequestPermissionsResult continues from there. With permission, the GPS provider check
     * chooses between reading the location in iniMap and asking Play services to turn location on.
     */
    private void checkLocationPemisison() {

        if (!isLocationAllowed()) {
            Log.e("address", "requestLocationPermission");
            requestLocationPermission();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] appPerms = {Manifest.permission.ACCESS_FINE_LOCATION};
                // On Android M and above a second check runs through
                // Utility.isPermissionNotGranted: when it returns false the permission request is
                // sent again, otherwise the GPS check proceeds.
                if (!Utility.isPermissionNotGranted(getActivity(), appPerms)) {
                    requestPermissions(appPerms, LOCATION_PERMISSION_CODE);
                } else {
                    if (checkGPSStatus()) {

                        Log.e("FirstTime", "FirstTime");
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(getActivity());
                    }


                }
            } else {
                // Below Android M the permission granted at install is enough, so only the GPS
                // provider decides the next step.
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();


                } else {
                    displayLocationSettingsRequest(getActivity());
                }


            }
        }

    }

    /**
     * Asks for ACCESS_FINE_LOCATION under LOCATION_PERMISSION_CODE; the reply arrives in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {

        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty result array or a denial ends the chain silently: no request is made and no
            // message is shown. Only a grant moves on to the GPS check.
            if (grantResults.length <= 0) {
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();


                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            } else {
            }
        }

    }

    /**
     * Reads the device position and, once it has one, stores it as the user's location and
     * refreshes the list. With a fix, the work is deferred 500 ms on the main thread. Without one,
     * a 60-second CountDownTimer polls a new GPSTracker every second until a fix appears or time
     * runs out.
     */
    public void iniMap() {

        gpsTracker = new GPSTracker(mContext);
        // A latitude or longitude of exactly 0 counts as no fix, so the timer path is taken
        // whenever either is 0.
        if (gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {

            if (isLocationAllowed()) {
                // Handler posts to the calling thread's looper, here the main thread, so the view
                // updates inside run are allowed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (gpsTracker != null) {

                            // An empty result from the geocoder becomes "" (see
                            // getAddreeByLatLong), which then becomes the title and the saved
                            // address.
                            addeess = getAddreeByLatLong(mContext, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            toolbar_title.setText(addeess);
                            Log.e("address", "addressgpsTracker==>" + addeess);
                            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            // These preference keys are what every request in this class reads
                            // back, so storing them makes later requests, including scroll paging
                            // and search, use the new location.
                            Utility.setStringSharedPreference(mContext, "USERLATITUDE", latLng.latitude + "");
                            Utility.setStringSharedPreference(mContext, "USERLONGITUDE", latLng.longitude + "");
                            Utility.setStringSharedPreference(mContext, "USERADDRESSSELECT", addeess + "");
                            Utility.setStringSharedPreference(mContext, "USERADDRESS", addeess + "");
                            // A primary delivery address of type "other", with only the address
                            // and coordinates filled, is built from the fix and stored as JSON
                            // under USERDELIVERYADDRESSPAYLOAD.
                            Payload_ShippingAddressApiResponse deliveryDetailsEdit = new Payload_ShippingAddressApiResponse();
                            deliveryDetailsEdit.setAddress(addeess);
                            deliveryDetailsEdit.setAddressId("");
                            deliveryDetailsEdit.setAptName("");
                            deliveryDetailsEdit.setCity("");
                            deliveryDetailsEdit.setFloor("");
                            deliveryDetailsEdit.setLandmark("");
                            deliveryDetailsEdit.setType("other");
                            deliveryDetailsEdit.setTitle("");
                            deliveryDetailsEdit.setLatitude(latLng.latitude + "");
                            deliveryDetailsEdit.setLongitude(latLng.longitude + "");
                            deliveryDetailsEdit.setIsPrimary("yes");
                            Utility.setStringSharedPreference(mContext, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(deliveryDetailsEdit));


                            if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
                                img_filter.setImageResource(R.drawable.ic_filter_blue);
                                img_filter.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                            } else {
                                img_filter.setImageResource(R.drawable.ic_grey_filter);
                                img_filter.setColorFilter(null);


                            }
                            Log.d("VIEWALAL", "OTHER 3");
                            // On this path a request is sent only in mode ""; other modes rely on
                            // their own start-up requests.
                            if (backstatus.equals("")) {
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
                            }

                        }

                    }
                }, 500);
            } else {
                showSettingsAlert();
            }
        } else {
            gpsPrg = new ProgressDialog(getActivity());
            String gettingLocattion = Utility.getLanguageString(mContext, "LBL_GETTING_LOCATION");
            SpannableString s = new SpannableString(gettingLocattion);
            s.setSpan(new CustomTypefaceSpan("", SetFontTypeFace.setSFProTextRegular(mContext)), 0, gettingLocattion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage(s + "");
            gpsPrg.setCancelable(false);
            // 60 000 ms in total with 1 000 ms ticks gives about 60 polls at most. onTick builds a
            // new tracker each time, so a fix that arrives after the first tick is still seen.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.canGetLocation()) {
                        if (tracker.getLatitude() != 0 && tracker.getLongitude() != 0) {
                            if (countDownTimer != null) {
                                // Cancelling inside onTick stops further ticks, and a cancelled
                                // CountDownTimer does not call onFinish, so the settings alert
                                // does not appear after a fix.
                                countDownTimer.cancel();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        gpsTracker = new GPSTracker(getActivity());
                                        if (gpsTracker != null) {

                                            addeess = getAddreeByLatLong(mContext, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                            toolbar_title.setText(addeess);
                                            Log.e("address", "address==>" + addeess);
                                            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                            Utility.setStringSharedPreference(mContext, "USERLATITUDE", latLng.latitude + "");
                                            Utility.setStringSharedPreference(mContext, "USERLONGITUDE", latLng.longitude + "");
                                            Utility.setStringSharedPreference(mContext, "USERADDRESSSELECT", addeess + "");
                                            Utility.setStringSharedPreference(mContext, "USERADDRESS", addeess + "");
                                            Payload_ShippingAddressApiResponse deliveryDetailsEdit = new Payload_ShippingAddressApiResponse();
                                            deliveryDetailsEdit.setAddress(addeess);
                                            deliveryDetailsEdit.setAddressId("");
                                            deliveryDetailsEdit.setAptName("");
                                            // Unlike the immediate-fix path, this stored payload
                                            // carries "Explore" as its city.
                                            deliveryDetailsEdit.setCity("Explore");
                                            deliveryDetailsEdit.setFloor("");
                                            deliveryDetailsEdit.setLandmark("");
                                            deliveryDetailsEdit.setType("other");
                                            deliveryDetailsEdit.setTitle("");
                                            deliveryDetailsEdit.setLatitude(latLng.latitude + "");
                                            deliveryDetailsEdit.setLongitude(latLng.longitude + "");
                                            deliveryDetailsEdit.setIsPrimary("yes");
                                            Utility.setStringSharedPreference(mContext, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(deliveryDetailsEdit));


                                            if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
                                                img_filter.setImageResource(R.drawable.ic_filter_blue);
                                                img_filter.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                                            } else {
                                                img_filter.setImageResource(R.drawable.ic_grey_filter);
                                                img_filter.setColorFilter(null);


                                            }
                                            Log.d("VIEWALAL", "OTHER 2");
                                            // Here the refresh request is sent for every mode, not
                                            // only mode "".
                                            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
                                        }

                                    }
                                }, 500);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.e("Fail", "ok");
                    showSettingsAlert();
                }
            }.start();

        }
    }

    /**
     * Offers to open the system location settings, with all texts taken from language keys; Cancel
     * only closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("" + Utility.getLanguageString(mContext, "LBL_GPS_SETTINGS"));
        builder.setMessage("" + Utility.getLanguageString(mContext, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));
        builder.setPositiveButton("" + Utility.getLanguageString(mContext, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("" + Utility.getLanguageString(mContext, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The cast requires mContext to be an Activity, as set from getActivity in onCreateView;
        // the dialog is not shown on an activity that is finishing.
        if (!((Activity) mContext).isFinishing()) {
            builder.show();
        }
    }

    private void callDisplayApi() {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callFetchAddress(userid, Double.parseDouble(Utility.getStringSharedPreferences(mContext, "USERLATITUDE")),
                    Double.parseDouble(Utility.getStringSharedPreferences(mContext, "USERLONGITUDE")), languagecode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<DisplayProfileApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<DisplayProfileApiResponse> displayProfileApiResponseResponse) {
                    progressBar.getDialog().dismiss();
                    if (displayProfileApiResponseResponse.code() == 200) {
                        if (displayProfileApiResponseResponse.body() != null) {
                            if (displayProfileApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                            }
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
     * Turns coordinates into a text address using the device's default locale. It asks for at most
     * one match and joins that match's address lines, each followed by a newline. Any exception,
     * including the case where nothing is found, yields "".
     */
    private static String getAddreeByLatLong(Context context, double latitude, double longitude) {
        String address = "";
        Geocoder geocoder;
        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch
                // below turns into the "" result.
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex is -1 when the address has no lines, so the loop then
                // adds nothing. With one line "5 Main St" the result is "5 Main St\n", and that
                // trailing newline goes into the toolbar title and the saved preferences.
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

    /**
     * Only the GPS provider counts; a device with just network location enabled reports false, and
     * the callers then start the settings request.
     */
    public boolean checkGPSStatus() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Checks ACCESS_FINE_LOCATION only; coarse location alone counts as not allowed.
     */
    private boolean isLocationAllowed() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Asks Play services whether high-accuracy location is available and reacts to the answer.
     * Settings that are already fine lead to iniMap, fixable settings open the system resolution
     * dialog, and unfixable settings are only logged. The client is disconnected as soon as the
     * answer arrives, so each call uses its own short-lived connection.
     */
    public void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals of 10 s and 5 s only shape the settings check; no location updates are
        // requested here.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Marks location as required for this request, which changes how the resolution dialog is
        // presented.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can
                        // initialize location requests here.
                        Log.i("ContentValues", "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("ContentValues", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    // No dialog can fix this state, so the chain stops here without a message to
                    // the user.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("ContentValues", "Location settings are inadequate, and cannot be fixed here. Dialog " + "not created.");
                        break;
                }
            }
        });

    }


    /**
     * Routes the clicks of the views registered in init by id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                // The address screen is told it was opened from "Explore" and replaces this
                // fragment, with the swap kept on the back stack.
                Fragment psearch = new AddressSaveFragment();
                Bundle bupsearch = new Bundle();
                bupsearch.putString("WHEREFROM", "Explore");
                psearch.setArguments(bupsearch);
                commanFragmentCallWithOutBackStack(psearch, "");
                break;

            case R.id.img_homeasup_toolbar:
                ((MainActivity) getActivity()).openDrawer();

                break;

            // Clearing the text fires the search watcher, which after 800 ms reloads the
            // unfiltered list, provided the first load has finished.
            case R.id.img_close:
                edt_search.setText("");
                GlobalMethods.hideKeyboard(getActivity());

                break;

            case R.id.img_filter:
                // The filter screen targets this fragment with request code 2 and is added over it
                // rather than replacing it, so this fragment's view stays underneath.
                FilterFragment passFilterFragment = new FilterFragment("ExploreViewAll");
                passFilterFragment.setTargetFragment(ExploreViewAllFrag.this, 2);
                commanFragmentCallAddWithBackStack(passFilterFragment, "filter");

                break;

            case R.id.img_time_toolbar:
                commanFragmentCallWithOutBackStack(new NotificationsFragment(), "");
                break;

        }
    }

    /**
     * Replaces whatever is in main_frame with the given fragment using the slide animations, and
     * records the swap on the back stack under the given tag so Back returns here. Does nothing
     * for a null fragment.
     */
    public void commanFragmentCallWithOutBackStack(Fragment secondFragment, String secondFragmentTag) {
        if (secondFragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, secondFragment);
            transaction.addToBackStack(secondFragmentTag);
            transaction.commit();
        }
    }

    private void edtSearchTextChangeEvent() {

        // Live search over the explore request, debounced through searchHandler and
        // searchRunnable.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Returns before touching the handler, so changes made before the first successful
                // load neither send a request nor cancel one.
                if (firstTime) {
                    return;
                }
                // Removing the pending runnable first is what makes the delay a debounce: typing
                // "piz" within 800 ms posts three runnables, but only the last survives and
                // requests with "piz".
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The list and the no-data text are hidden until the reply's
                        // setViewForData shows one of them again.
                        rv_view_all.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.GONE);
                        searchKey = edt_search.getText().toString();

                        // Both branches reset isLoading, and in mode "ExploreFilter" no request is
                        // sent, so the list stays hidden.
                        if (!TextUtils.isEmpty(searchKey)) {
                            isLoading = false;
                            if (!backstatus.equals("ExploreFilter")) {
                                Log.d("VIEWALAL", "OTHER 4");
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
                            }
                        } else {
                            // searchKey is already "" here, so this request and later ones go out
                            // unfiltered, starting again from page 0.
                            count = 0;
                            isLoading = false;
                            if (!backstatus.equals("ExploreFilter")) {
                                Log.d("VIEWALAL", "OTHER 5");
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, count + "", languagecode, "");
                            }
                        }

                    }
                };

                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Scroll paging: loads the next page when the user scrolls down to the end of the list while
     * isLoading is true.
     */
    private void recyclearViewScrollEvent() {
        rv_view_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) are checked, so scrolling up or reaching the
                // top never triggers a load.
                if (dy > 0) //check for scroll down
                {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = rv_view_all.getLayoutManager().getChildCount();
                    int totalItemCount = rv_view_all.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // The end test adds the children on screen to the first visible position. With
                    // 10 items, 6 visible and the first visible at 4, 6 + 4 = 10 reaches the total
                    // of 10, so page 1 is requested. isLoading is set true only by item replies.
                    if (isLoading && (rv_view_all.getLayoutManager() != null) && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
                        // count is raised before the call, so it already holds the number of the
                        // page being requested. Only the "restaurant" and "item" states send a
                        // request here.
                        count++;
                        llProgress.setVisibility(View.VISIBLE);
                        if (backstatus.equals("restaurant")) {
                            Log.e("VIEWALAL","VIEWALALFirst=====> 3");
                            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, count + "", languagecode, "");
                        } else if (backstatus.equals("item")) {
                            callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), count + "", userid, restaurantCategoryId, languagecode);
                        } else if (backstatus.equals("ExploreFilter")) {

                        }
                    }
                }
            }
        });

    }



    /**
     * Copies the navigation arguments into fields; a missing bundle or key leaves the field at its
     * default "", which the mode checks treat as mode "".
     */
    private void getStaticData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXPLOREID")) {
                restaurantCategoryId = bundle.getString("EXPLOREID");
            }
            if (bundle.containsKey("EXPLOREITEMNAME")) {
                exploreItemName = bundle.getString("EXPLOREITEMNAME");
            }
            if (bundle.containsKey("BACKSTATUS")) {
                backstatus = bundle.getString("BACKSTATUS");
            }
            if (bundle.containsKey("DATE")) {
                date = bundle.getString("DATE");
            }
            if (bundle.containsKey("TIME")) {
                time = bundle.getString("TIME");
            }

        }
    }


    private void filterItem(String userInput) {
        ArrayList<Datum_ItemViewAllApiReponse> temp = new ArrayList();

        if (itemViewAllList != null) {
            if (itemViewAllList.size() > 0) {
                for (Datum_ItemViewAllApiReponse d : itemViewAllList) {
                    if (d.getName() != null && d.getName().toLowerCase().contains(userInput.toLowerCase())) {
                        temp.add(d);
                    }
                }
            }
        }

        if (temp.size() > 0) {
            setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
            itemViewAllAdapter = new ItemViewAllAdapter(temp);
            rv_view_all.setAdapter(itemViewAllAdapter);
        } else {
            setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
        }

    }

    /**
     * Fetches one page of items for the category and merges it into itemViewAllList. Page "0" is
     * treated as a fresh load: it shows the blocking progress dialog and clears the list. Later
     * pages append and rely on llProgress, which the scroll listener showed.
     */
    private void callItemViewAll(String latitude, String longitude, String pagecount, String consumerid, final String restaurantCategoryId, final String langauagecode) {
        Log.e("VIEWALLitem", "itemlatitude " + latitude);
        Log.e("VIEWALLitem", "longitude " + longitude);
        Log.e("VIEWALLitem", "pageno " + pagecount);
        Log.e("VIEWALLitem", "consumerid " + consumerid);
        Log.e("VIEWALLitem", "restaurantCategoryId " + restaurantCategoryId);
        Log.e("VIEWALLitem", "langauagecode " + langauagecode);


        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callItemViewAllList(latitude, longitude, pagecount, consumerid, restaurantCategoryId, langauagecode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ItemViewAllApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // The page number arrives as text, so the first page is recognised by
                    // equals("0"); the dialog is shown only then and dismissed only on the same
                    // condition.
                    if (pagecount.equals("0")) {
                        progressBar.show(mContext, "");
                    }

                }

                @Override
                public void onNext(Response<ItemViewAllApiReponse> itemViewAllApiReponseResponse) {
                    // Dismisses the first-page dialog, and hides a later page's loader, before the
                    // reply is inspected, so they close on both success and error codes.
                    llProgress.setVisibility(View.GONE);
                    if (pagecount.equals("0")) {
                        progressBar.getDialog().dismiss();

                    }

                    if (itemViewAllApiReponseResponse.code() == 200) {
                        if (itemViewAllApiReponseResponse.body() != null) {
                            if (itemViewAllApiReponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                // Clearing only on page 0 lets later pages accumulate: a first
                                // reply of 10 items and a second of 4 give 14 rows.
                                if (pagecount.equals("0")) {
                                    itemViewAllList.clear();
                                }
                                itemViewAllList.addAll(itemViewAllApiReponseResponse.body().getPayload().getData());
                                // Exactly ten items means more may follow; in the same example,
                                // the second reply of 4 sets isLoading to false and stops paging.
                                if (itemViewAllApiReponseResponse.body().getPayload().getData().size() == 10) {
                                    isLoading = true;
                                } else {
                                    isLoading = false;
                                }
                                // A successful reply that leaves no items at all shows the no-data
                                // text instead of the list.
                                if (itemViewAllList.size() > 0 && itemViewAllList != null) {
                                    setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
                                    itemViewAllAdapter.notifyDataSetChanged();
                                } else {
                                    setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
                                }
                            }
                        }
                    } else {
                        // For a non-200 HTTP code the error body text is handed to
                        // GlobalMethods.errorResponseMsg and paging stops; if reading the body
                        // throws, a generic server-problem dialog is shown instead.
                        try {
                            if (itemViewAllApiReponseResponse.errorBody() != null) {
                                String errorMsg = itemViewAllApiReponseResponse.errorBody().string();
                                GlobalMethods.errorResponseMsg(mContext, errorMsg, Utility.getLanguageString(mContext, "LBL_OK") + "");
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure stops paging, so the scroll listener does not retry on
                    // every scroll.
                    isLoading = false;
                    if (pagecount.equals("0")) {
                        progressBar.getDialog().dismiss();

                    }

                }

                @Override
                public void onComplete() {
                    if (pagecount.equals("0")) {
                        progressBar.getDialog().dismiss();

                    }

                }
            });
        }
    }

    /**
     * Loads the grouped store listing for a location and replaces the whole of
     * restaurantViewAllList with the reply. The shimmer covers the list from subscription until
     * one of three things happens: a reply with status "200", an error, or the completion of a
     * first-page request.
     */
    public void callExploreViewAllApi(String latitude, String longitude, String date, String time, String restaurantCategoryId, String pageno, String language_code,String searchKey) {


        Log.e("VIEWALL", "latitude " + latitude);
        Log.e("VIEWALL", "longitude " + longitude);
        Log.e("VIEWALL", "pageno " + pageno);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            // The request carries the coordinates, date, time, language, search key and the stored
            // user id; pageno only steers the shimmer handling in onError and onComplete.
            NetworkManager.createRetrofit().create(ApiService.class).callExploreViewAllApi(latitude, longitude, date, time, language_code, searchKey,userid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<StoreApiNewResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // Clearing on subscribe empties the list before the reply arrives, so each
                    // call shows only the latest reply and never merges pages.
                    restaurantViewAllList.clear();
                    shimmer_view_container.startShimmerAnimation();
                    shimmer_view_container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<StoreApiNewResponse> fetchViewAllFragmentBodyResponse) {

                    if (fetchViewAllFragmentBodyResponse.code() == 200) {
                        if (fetchViewAllFragmentBodyResponse.body() != null) {
                            // When the HTTP code is 200 but the body status is not "200", nothing
                            // is updated, and the shimmer stays until onComplete hides it for a
                            // first-page request.
                            if (fetchViewAllFragmentBodyResponse.body().getStatus().equalsIgnoreCase("200")) {

                                shimmer_view_container.stopShimmerAnimation();
                                shimmer_view_container.setVisibility(View.GONE);
                                // From here on the search watcher sends requests.
                                firstTime = false;
                                Log.d("apiCall", "Done");
                                restaurantViewAllList.clear();
                                restaurantViewAllList.addAll(fetchViewAllFragmentBodyResponse.body().getPayload());
                                Log.d("resturentlist", String.valueOf(restaurantViewAllList.size()));
                                restaurantViewAllAdapter.notifyDataSetChanged();


                                if (restaurantViewAllList.size() > 0 && restaurantViewAllList != null) {
                                    Log.e("restaurantst==>", "restaurantst===>" + restaurantViewAllList.size());

                                    setViewForData(rv_view_all, txtNoData, true, "No restaurant available.");
                                    restaurantViewAllAdapter.notifyDataSetChanged();
                                    // The adapter is set again so the list shows this reply even
                                    // if a different adapter was attached in the meantime.
                                    rv_view_all.setAdapter(restaurantViewAllAdapter);
                                    rv_view_all.setVisibility(View.VISIBLE);
                                } else {
                                    setViewForData(rv_view_all, txtNoData, false, "No restaurant available.");
                                }
                            }
                        }
                    } else {
                        // A non-200 HTTP code hides the paging loader and shows the server's error
                        // text, falling back to a generic dialog if the body cannot be read.
                        llProgress.setVisibility(View.GONE);
                        try {
                            if (fetchViewAllFragmentBodyResponse.errorBody() != null) {
                                String errorMsg = fetchViewAllFragmentBodyResponse.errorBody().string();
                                GlobalMethods.errorResponseMsg(mContext, errorMsg, Utility.getLanguageString(mContext, "LBL_OK") + "");
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure hides both loaders and stops paging; unlike onComplete, it hides
                    // the shimmer whatever the page number.
                    isLoading = false;
                    llProgress.setVisibility(View.GONE);
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                    Log.d("ErrorCheck====", "" + e.getLocalizedMessage());
                    if (pageno.equals("0")) {
                        shimmer_view_container.stopShimmerAnimation();
                        shimmer_view_container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete() {
                    // The shimmer is hidden on completion only for the first page, asked for
                    // as "0" or "".
                    if (pageno.equals("0") || pageno.isEmpty()) {
                        shimmer_view_container.stopShimmerAnimation();
                        shimmer_view_container.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Performs the same transaction as commanFragmentCallWithOutBackStack: replace main_frame with
     * the slide animations and add to the back stack under the tag; a null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment secondFragment, String secondFragmentTag) {
        if (secondFragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, secondFragment);
            transaction.addToBackStack(secondFragmentTag);
            transaction.commit();
        }
    }

    /**
     * Adds rather than replaces, so the current fragment keeps its view under the new one; the
     * entry still goes on the back stack, so Back removes the added fragment.
     */
    public void commanFragmentCallAddWithBackStack(Fragment secondFragment, String secondFragmentTag) {
        if (secondFragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, secondFragment);
            transaction.addToBackStack(secondFragmentTag);
            transaction.commit();
        }
    }

    /**
     * Toggles between the list and the no-data text; when there is no data, the text shown is the
     * localized LBL_NORESTAURANT_AVAILABLE label.
     */
    public void setViewForData(RecyclerView recyclerView, TextView textView, boolean isDataAvailable, String blank_value_message) {
        if (isDataAvailable) {

            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(Utility.getLanguageString(mContext, "LBL_NORESTAURANT_AVAILABLE") + "");
        }
    }

    private void setLabel() {


    }

    /**
     * Cancelling here stops GPS polling ticks from updating views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every stored subscription, so pending replies no longer reach this fragment.
        disposables.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }


    /**
     * Outer vertical list with one row per group in the reply, each showing a title, a horizontal
     * list of its entries and a View All link.
     */
    public class ExploreMainAdapter extends RecyclerView.Adapter<ExploreMainHolder> {

        private List<StoreApiNewResponse.Payload> arrayList;

        public ExploreMainAdapter(List<StoreApiNewResponse.Payload> arrayList){
            this.arrayList=arrayList;
        }

        @NonNull
        @Override
        public ExploreMainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore, parent, false);
            return new ExploreMainHolder(v);
        }

        public void updateList(List<StoreApiNewResponse.Payload> filterList) {
            arrayList.clear();
            arrayList.addAll(filterList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ExploreMainHolder holder, int position) {

            // currency is a fragment field, so each bind overwrites it with this row's value; the
            // click handlers of both adapters put whatever it holds at click time under "currncy".
            currency = arrayList.get(position).getCurrency();

            // A new inner adapter is created on every bind, so recycled rows always show the
            // entries of the group now bound.
            RestaurantViewAllAdapter exploreMainadapter = new RestaurantViewAllAdapter(arrayList.get(position).getData());
            holder.rv_items.setAdapter(exploreMainadapter);

            // A null title becomes an empty label rather than the text "null".
            if (arrayList.get(position).getTitle() == null) {
                holder.txt_markets.setText("");
            } else {
                holder.txt_markets.setText(arrayList.get(position).getTitle() + "");
            }
            // View All is shown only for groups with 5 or more entries: 4 hides it, 5 shows it.
            if (arrayList.get(position).getData().size() < 5) {
                holder.txt_view_all.setVisibility(View.GONE);
            } else {
                holder.txt_view_all.setVisibility(View.VISIBLE);
                holder.txt_view_all.setText(Utility.getLanguageString(mContext, "LBL_VIEW_ALL") + "");

            }


            holder.txt_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ExploreViewAllNewFragment for this group with the bottom menu hidden.
                    // It passes the group's type id and title, empty date and time, the delivery
                    // charge and the currency. BACKSTATUS is "restaurant" when the group type is
                    // "restaurant", otherwise "item".
                    MainActivity.bottomMenuVisible(false);
                    ExploreViewAllNewFragment psearch = new ExploreViewAllNewFragment();
                    Bundle bupsearch = new Bundle();
                    bupsearch.putString("EXPLOREID", arrayList.get(position).getRestaurantTypeId());
                    bupsearch.putString("EXPLOREITEMNAME", arrayList.get(position).getTitle());
                    bupsearch.putString("DATE", "");
                    bupsearch.putString("TIME", "");
                    bupsearch.putInt("deliveryCharge", arrayList.get(position).getDeliveryCharge());
                    bupsearch.putString("currncy", currency);
                    if (arrayList.get(position).getType().equals("restaurant")) {
                        bupsearch.putString("BACKSTATUS", "restaurant");
                    } else {
                        bupsearch.putString("BACKSTATUS", "item");
                    }

                    psearch.setArguments(bupsearch);
                    commanFragmentCallWithBackStack(psearch, "ExploreViewAll");
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Row holder for a group; the fonts and the horizontal layout manager are set once per holder,
     * not on every bind.
     */
    private class ExploreMainHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_items;
        TextView txt_markets, txt_view_all;

        public ExploreMainHolder(@NonNull View itemView) {
            super(itemView);

            txt_markets = itemView.findViewById(R.id.txt_markets);
            txt_view_all = itemView.findViewById(R.id.txt_view_all);
            rv_items = itemView.findViewById(R.id.rv_items);
            txt_markets.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_view_all.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

            LinearLayoutManager layoutManager = new LinearLayoutManager(ExploreViewAllFrag.this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rv_items.setLayoutManager(layoutManager);
        }
    }


    /**
     * Inner horizontal list of the stores in one group. Each row shows name, address, rating,
     * preparation time and cover image; the row is dimmed with a closed label when the store is
     * not online, and a tap opens the store screen.
     */
    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This field shadows the fragment's mContext inside the adapter and its holder. It is set
         * from the parent in onCreateViewHolder before the holder, whose constructor uses it for
         * fonts, is created.
         */
        Context mContext;
        int finalPosition;
        List<StoreApiNewResponse.Payload.Data> arrayList = new ArrayList<>();

        public RestaurantViewAllAdapter(List<StoreApiNewResponse.Payload.Data> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext = parent.getContext();

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false);
            return new RestautantViewAllViewHolder(v);
        }

        public void updateList(List<StoreApiNewResponse.Payload.Data> filterList) {
            arrayList.clear();
            arrayList.addAll(filterList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RestautantViewAllViewHolder) {
                populateItemRows((RestautantViewAllViewHolder) holder, position);
            }

        }

        private void populateItemRows(RestautantViewAllViewHolder holder, final int position) {
            // Returns early for a position equal to the list size, where there is no entry to
            // show.
            if (position == arrayList.size()) {
                return;
            }
            holder.txt_resturent_closed.setText(Utility.getLanguageString(mContext, "LBL_CLOSE"));

            // Any status other than "online" shows the closed label, localized from LBL_CLOSE, and
            // draws the image at 60% opacity.
            if (arrayList.get(position).getAvailabilityStatus().equals("online")) {
                holder.img_item.setAlpha(1.0f);
                holder.txt_rest_avail_status.setVisibility(View.GONE);
                holder.txt_resturent_closed.setVisibility(View.GONE);

            } else {
                holder.txt_resturent_closed.setVisibility(View.VISIBLE);
                holder.img_item.setAlpha(0.6f);
                holder.txt_rest_avail_status.setVisibility(View.GONE);
            }

            holder.txt_item_name.setText(arrayList.get(position).getName() + "");
            holder.txt_address.setText(arrayList.get(position).getAddress() + "");
            Log.d("preTime===", arrayList.get(position).getPreparationTime() + "");
            // The time label is written only when the preparation time is non-empty.
            if (!arrayList.get(position).getPreparationTime().isEmpty()) {
                holder.tv_restaurant_time.setText(arrayList.get(position).getPreparationTime() + " " + Utility.getLanguageString(mContext, "LBL_MINS") + "");
            }

            // Locale.US keeps a dot as the decimal mark; an average of 4.26 shows as "4.3", while
            // the bar receives 4.26 as a float.
            holder.txt_rating.setText(String.format(Locale.US, "%.1f", arrayList.get(position).getAvgRatingByConsumer()));
            holder.ratingbar_item.setRating(Float.valueOf((float) arrayList.get(position).getAvgRatingByConsumer()));
            // The distance label shows the preparation time in minutes as well.
            holder.txt_distance.setText(arrayList.get(position).getPreparationTime() + " " + Utility.getLanguageString(mContext, "LBL_MINS") + "");

            String profilePic = arrayList.get(position).getCoverPhoto();
            // The cover photo is requested through the cloudinary helper by file name, sized to
            // the _400sdp by _140sdp dimensions in pixels, with R.drawable.placeholder given for
            // both image fallbacks.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(profilePic), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._140sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ContentValues", "onClick: isCheck" + arrayList.get(position).isFavorite());
                    // The store screen receives this store's banners and timing as JSON, the whole
                    // group list as JSON with this store's position in it, its availability,
                    // favourite flag, delivery charge and the current currency.
                    Fragment fragment = new ExploreFrag(arrayList.get(position).getRestaurantId(), "");
                    Bundle bundle = new Bundle();
                    bundle.putString("bannerArray", new Gson().toJson(arrayList.get(position).getBanner()));
                    bundle.putString("restaurantName", arrayList.get(position).getName());
                    bundle.putDouble("ratingCount", arrayList.get(position).getAvgRatingByConsumer());
                    bundle.putString("hourAndTime", new Gson().toJson(arrayList.get(position).getTiming()));
                    bundle.putString("array", new Gson().toJson(arrayList));
                    bundle.putInt("position", position);
                    bundle.putString("avalabityStatus", arrayList.get(position).getAvailabilityStatus());
                    bundle.putBoolean("isChecked", arrayList.get(position).isFavorite());
                    bundle.putInt("deliveryCharge", arrayList.get(position).getDeliveryCharge());
                    bundle.putString("currncy", currency);
                    fragment.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragment, "");

                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_resturent_closed, txt_address, txt_rating, txt_num_of_rating;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;
            TextView tv_restaurant_time, txt_rest_avail_status;

            public RestautantViewAllViewHolder(View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_resturent_closed = itemView.findViewById(R.id.txt_resturent_closed);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);

                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.VISIBLE);

                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_num_of_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tv_restaurant_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }

    }

    /**
     * Paged list of items. When at least five items are loaded and isLoading is true, it reports
     * one extra row, which at the end of a list of ten or more items is a loading spinner.
     */
    public class ItemViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Datum_ItemViewAllApiReponse> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public ItemViewAllAdapter(List<Datum_ItemViewAllApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View listrow_view_all_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_item, parent, false);
                return new ItemViewAllViewHolder(listrow_view_all_item);
            } else {
                View listrow_loading = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                // The loading row is forced to full width and content height.
                listrow_loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new LoadingViewHolder(listrow_loading);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewAllViewHolder) {
                populateItemRows((ItemViewAllViewHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                if (arrayList.size() > 9 && isLoading)
                    showLoadingView((LoadingViewHolder) holder, position);
            }
        }

        private void showLoadingView(LoadingViewHolder holder, int position) {
        }

        private void populateItemRows(ItemViewAllViewHolder holder, int position) {

            holder.txtItemName.setText(arrayList.get(position).getName() + "");
            // The price uses the CURRANCY preference and two decimals in US format, so 12.5
            // becomes "12.50".
            holder.txtPrice.setText(Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()));
            holder.txtEstWeight.setText(arrayList.get(position).getEstWeight() + " / per pieces");

          Glide.with(mContext).load(arrayList.get(position).getCoverPhoto()).placeholder(R.drawable.placeholder).into(holder.imgItem);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the item screen for this item id, replacing this fragment with a
                    // back-stack entry.
                    Fragment pitemFragment = new ItemFragment(arrayList.get(position).getItemId() + "", "", "");
                    commanFragmentCallWithBackStack(pitemFragment, "");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Trace of the chained conditions: a null list gives 0, and fewer than five items give
            // size. Five or more items with isLoading true give size + 1, so 10 items give 11
            // rows. Five or more with isLoading false give size.
            return arrayList == null ? 0 : arrayList.size() >= 5 && isLoading ? arrayList.size() + 1 : (arrayList.size() >= 5 && !isLoading) ? arrayList.size() : arrayList.size() < 5 ? arrayList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The extra row is the spinner only when it sits at index size, the list holds more
            // than nine items and isLoading is true: with 10 items, position 10 is
            // VIEW_TYPE_LOADING and positions 0 to 9 are items.
            return (position == arrayList.size() && arrayList.size() > 9 && isLoading) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        /**
         * Holder for one item row; fonts come from the fragment's mContext and are set once when
         * the holder is created.
         */
        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {
            RectCornerItemImageView imgItem;
            TextView txtItemName, txtDistance, txtPrice, txtNumOfRating, txtEstWeight;
            SimpleRatingBar ratingbarItem;
            FrameLayout frameMain;


            public ItemViewAllViewHolder(View itemView) {
                super(itemView);

                frameMain = itemView.findViewById(R.id.frameMain);
                txtItemName = itemView.findViewById(R.id.txt_item_name);
                txtDistance = itemView.findViewById(R.id.txt_distance);
                txtPrice = itemView.findViewById(R.id.txt_price);
                ratingbarItem = itemView.findViewById(R.id.ratingbar_item);
                txtEstWeight = itemView.findViewById(R.id.txt_est_weight);
                txtNumOfRating = itemView.findViewById(R.id.txt_num_of_rating);
                imgItem = itemView.findViewById(R.id.img_item);


                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txtPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtNumOfRating.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtDistance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtEstWeight.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));


            }
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                // The spinner's indeterminate drawable is tinted with colorPrimary by MULTIPLY,
                // matching the tint used on the filter icon.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        }
    }
}
