/*
 * Shows one restaurant's products grouped by category, under a collapsing banner header, with a
 * horizontal category tab strip that follows the vertical list, debounced search, favourite
 * toggling, info and review dialogs, and cart buttons on each product. init reads the restaurant
 * summary from the fragment arguments and starts callItems. The response fills
 * restaurantExploreList, the one list instance that both the CategoryAdapter rows and the
 * CuisineTabItemAdapter tabs wrap. A cart tap runs callItemDetailsApi, then callAddItemCartApi,
 * then callGetCartStatusApi. Every Rx subscription joins one CompositeDisposable, which onDestroy
 * clears.
 */
package com.tallerex.customer.view.fragments;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveyHoursModel;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.errorresponse.ErrorResponse;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.tallerex.customer.bean.filtercategoryapiresponse.FilterCategoryResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.StoreApiNewResponse;
import com.tallerex.customer.bean.firstrestaurantresponse.FirstRestaurantResponse;
import com.tallerex.customer.bean.generalapiresponse.GeneralDataApiResponse;
import com.tallerex.customer.bean.getcategoryresponse.GetCategoryResponse;
import com.tallerex.customer.bean.getcategoryresponse.Payload_GetCategoryResponse;
import com.tallerex.customer.bean.getitemresponse.GetItemResponseNew;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemDetailApiResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionList;
import com.tallerex.customer.bean.itemdetailapiresponse.PayloadItemDetail;
import com.tallerex.customer.bean.restdetapires.BannerRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.CouisionList;
import com.tallerex.customer.bean.restdetapires.PayloadRestDetailApiRes;
import com.tallerex.customer.bean.reviewlistapi.DatumReviewApiResponse;
import com.tallerex.customer.bean.reviewlistapi.ReviewApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.ConstantStore;
import com.tallerex.customer.utils.CustomTypefaceSpan;
import com.tallerex.customer.utils.GPSTracker;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.adapters.ProductNewAdapter;
import com.tallerex.customer.widgets.AutoScrollViewPager.AutoScrollViewPager;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.tallerex.customer.widgets.RectCornerItemImageView;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Response;

/**
 * One onClick switch serves every view registered with setOnClickListener(this): toolbar icons,
 * search and cancel, filter, info, share and the banner pager. The nested adapters below are inner
 * classes because they read and write fragment state directly, such as tabClicked,
 * availability_status, itemCount and the smooth scrollers.
 */
public class ExploreFrag extends Fragment implements View.OnClickListener {

    View view, viewDivider;
    private View viewDevider;
    TextView txt_category, tvNoDataLBL, tvNoDataDescLBL, txt_product, edt_search;
    ImageView imgToolbarProfile, imgSearch, img_homeasup,
            img_time, img_search;
    LinearLayout llNoData;
    RecyclerView rv_category;
    private RecyclerView categoryTabRV, rvRestauarntItem;
    ProductNewAdapter productNewAdapter;
    public ImageView img_filter;
    private TextView txtRestaurantName, tvNoDataSecondLBL;
    private ImageView imgHomeasup, imgTime, imgPlay, imgShare, imgInfo;
    CollapsingToolbarLayout collapsingRestaurantDetail;
    private AppBarLayout appBarRestaurantDetail;
    private RelativeLayout rlRestaurantInfo, rlSearchClick;
    private LinearLayout llViewClick, llRatings;
    private AutoScrollViewPager viewPagerRestaurantBanner;
    private Toolbar toolbar;
    private TextView toolbarTitle, txt_rating, txt_free_shipping;
    Dialog dialogInfo, dialogFullImage, dialogReview;
    private RectCornerItemImageView ivRestaurantLogoInfo;
    private TextView txtInfoTitle;
    private SimpleRatingBar ratingbarInfo, ratingbarRestaurantDetail;
    private TextView txtRatingCount;
    private TextView txtReviewAllLBL;
    private LinearLayout llLocation;
    private ImageView imgLocation;
    private TextView txtLocation;
    private LinearLayout llShippingDialog;
    private ImageView imgOrderFromDialog;
    private LinearLayout llOrderFromDialog;
    private ImageView imgFreeShippingDialog;
    private TextView txtOrderFromDialog, txtFreeShippingLBL, txtESTOrderTime;
    private ViewGroup llESTOrderTime;
    private TextView txtDeliveryHoursLBL;
    ImageView imgCloseDialog;
    private RecyclerView rvDeliveryHours;
    private DeliveryHoursAdapter deliveryHoursAdapter;
    private LinearSmoothScroller linearSmoothScroller;
    GPSTracker gpsTracker;
    /**
     * Holds "add" or "delete". onClick picks the value from isFavourite before calling
     * callFavouriteRestaurantManageApi, and that callback reads it again to decide which way to
     * flip the heart icon.
     */
    private String requestType = "";
    /**
     * Sent as the page argument of callItems. The text "0" selects the full shimmer placeholder;
     * any other value shows only the bottom progress bar. callCategories resets it to 0 before its
     * load.
     */
    int pageNo = 0;
    private String addeess;
    /**
     * Single list instance shared by CategoryAdapter (item rows) and CuisineTabItemAdapter (tabs),
     * so index i is the same category in both views. Code that clears or refills it changes what
     * both adapters show, and the scroll-sync logic depends on the two indexes lining up.
     */
    List<GetItemResponseNew.Payload.ItemCategoryDetail> restaurantExploreList = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    CuisineTabItemAdapter cuisineTabItemAdapter;
    private Context context;
    private LatLng latLng;
    /**
     * callItemsSearch shows and hides its progress indicators only while this is false. It starts
     * as true.
     */
    boolean isSearch = true;
    Integer count = 0;
    List<BannerRestDetailApiRes> bannerList = new ArrayList<>();
    BannerAdapter bannerAdapter;
    List<String> cusionNameList = new ArrayList<>();
    List<CouisionList> cusionList = new ArrayList<>();
    /**
     * Starts null. The banner page listener and the collapse listener in init skip their
     * play-button and like-icon work while it is null.
     */
    private PayloadRestDetailApiRes restaurantPayloadDetailResponse = null;
    List<StoreApiNewResponse.Payload> restaurantViewAllList = new ArrayList<>();
    List<StoreApiNewResponse.Payload.Data> resturentData = new ArrayList<>();
    String restaurtantLogo = "";
    List<ItemOptionItemDetail> itemOptionItemDetailList = new ArrayList<>();
    List<ItemOptionList> itemOptionLists = new ArrayList<>();
    /**
     * Scratch cart quantity for the most recent tap. A plus or minus tap sets it from the item's
     * cartQty before adding or subtracting one, a first add forces it to 1, and
     * callGetCartStatusApi resets it to 0 when the cart reports no items.
     */
    int itemCount = 0;
    /**
     * Progress dialog paired with the cart flow. callItemDetailsApi shows it, and it is usually
     * dismissed in callAddItemCartApi's callbacks, so the spinner stays up across both requests.
     */
    private CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * Collects the Disposable of every request started here. onDestroy clears it, which disposes
     * pending requests so their callbacks do not run against a torn-down view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Request code for the fine-location permission prompt; onRequestPermissionsResult acts only
     * on results that carry this code.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Polls for a GPS fix in iniMap when the first reading has no coordinates. onDestroyView
     * cancels it so ticks stop touching views that no longer exist.
     */
    private CountDownTimer countDownTimer;
    Locale current;
    /**
     * Detail payload from the last callItemDetailsApi response. makeJsonForSave and the cart call
     * read its option groups, so it must be set before either runs.
     */
    private PayloadItemDetail itemPayload = null;
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<>();
    /**
     * Built in iniMap's no-fix branch together with its styled message.
     */
    private ProgressDialog gpsPrg;
    private Boolean mAlreadyExist = false;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private boolean isFavourite = false;
    private String currancyUnit = "";
    /**
     * Request code passed to startResolutionForResult for the location-settings dialog, and
     * checked again in onActivityResult. Its value, 1, is also the request code the filter
     * fragment gets in onClick.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Listens for local "ORDERREQUEST" broadcasts. It is registered in onViewCreated and
     * unregistered in onDestroy.
     */
    MyReceiver myReceiver;
    Dialog restaurantOfflineDialog;
    private Dialog dialogReplace, dialogAdditionalItem;
    static int y;
    /**
     * Holds category ids.
     */
    List<String> categoryIdList = new ArrayList<>();
    String userid;
    String languagecode = "";
    String searchKey = "";
    private String passDateForApi = "";
    private String passTimeForApi = "";
    /**
     * ANDROID_ID read in init and saved under DEVICE_ID. It identifies a guest (not logged in)
     * user to the item, cart-status and remove-cart calls.
     */
    private String deviceID = "";
    /**
     * Filled from the "array" argument when whereFrom is anything other than "SearchProduct"; each
     * element is one store's data.
     */
    List<StoreApiNewResponse.Payload.Data> arrayList = new ArrayList<>();
    /**
     * Filled from the "array" argument when whereFrom is "SearchProduct"; the restaurant summary
     * comes from the first Data of its first Payload.
     */
    List<StoreApiNewResponse.Payload> arrayListNew = new ArrayList<>();
    /**
     * Restaurant whose items, favourite state, reviews and store-service check are requested. It
     * is saved in onSaveInstanceState and restored in onCreateView, and callGetFirstRestaurant can
     * overwrite it.
     */
    String restaurant_id;

    /**
     * Both values are also written in onSaveInstanceState. A re-created instance built with the
     * no-argument constructor gets them back in onCreateView.
     */
    public ExploreFrag(String restaurant_id, String whereFrom) {
        this.restaurant_id = restaurant_id;
        this.whereFrom = whereFrom;
    }

    /**
     * Used when the framework re-creates the fragment. restaurant_id and whereFrom then come from
     * the saved-state bundle, or keep their field defaults when there is none.
     */
    public ExploreFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (savedInstanceState != null) {
            // The current field value is the default, so a bundle without the key keeps what the
            // constructor set.
            restaurant_id = savedInstanceState.getString("restaurant_id", restaurant_id);
            whereFrom = savedInstanceState.getString("whereFrom", whereFrom);
        }
        view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Cached Activity context, used by nearly every helper below for preferences, language
        // strings and dialogs.
        context = ExploreFrag.this.getActivity();
        gpsTracker = new GPSTracker(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes a receiver left from an earlier view of this same instance before a new one is
        // registered, so a recreated view never has two receivers each reloading items on one
        // broadcast.
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        }
        myReceiver = new MyReceiver();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(myReceiver, new IntentFilter("ORDERREQUEST"));
        // init must run first: it looks up the views that setFont, setLabel and the listener lines
        // below dereference, and it also starts the first item request.
        init(view);
        setFont();
        setLabel();
        img_time.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rlSearchClick.setOnClickListener(this);

        // Scrolls the horizontal tab strip to a category index. The onScrolled listener and the
        // tab and category click handlers all reuse this one instance, changing only its target
        // position.
        smoothScroller = new CenterSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

        // Separate scroller for the vertical item list, used when a tab is tapped so the list
        // jumps to that category's row.
        linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        // Registered after smoothScroller exists, because the scroll callback dereferences it on
        // the first scroll event.
        rvScrollListner();
    }

    /**
     * Shows a one-button notice that the restaurant is closed. Any dialog already on screen is
     * dismissed and dropped first, so at most one copy is visible.
     */
    public void displayOfflineDialog(String restaurantName) {
        if (restaurantOfflineDialog != null) {
            if (restaurantOfflineDialog.isShowing()) {
                restaurantOfflineDialog.dismiss();
            }
            restaurantOfflineDialog = null;
        }
        restaurantOfflineDialog = new Dialog(context);
        restaurantOfflineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restaurantOfflineDialog.setContentView(R.layout.dialog_common_message);
        restaurantOfflineDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtMessage, txtMessage2, txtCancel, txtBtn1;
        txtMessage = restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg);
        txtMessage2 = restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg2);
        txtCancel = restaurantOfflineDialog.findViewById(R.id.txt_cancel);
        txtBtn1 = restaurantOfflineDialog.findViewById(R.id.txt_btn1);

        // Quotes the name ahead of the closed label. For example, a restaurant called Cafe
        // produces 'Cafe' followed by the LBL_IS_CLOSED text.
        txtMessage.setText("'" + restaurantName + "' " + Utility.getLanguageString(context, "LBL_IS_CLOSED"));
        txtMessage2.setText("" + Utility.getLanguageString(context, "LBL_RESTAURANT_OPEN_SOON"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));

        // Only one button is used; the cancel view gets the OK label a few lines down and closes
        // the dialog.
        txtBtn1.setVisibility(View.GONE);
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_OK"));
        txtMessage.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtMessage2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantOfflineDialog != null && restaurantOfflineDialog.isShowing()) {
                    restaurantOfflineDialog.dismiss();
                }
            }
        });
        // Full width, content height, centred, with the app's dialog animation; the attributes
        // must be written back with setAttributes for the changes to apply.
        Window window = restaurantOfflineDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        restaurantOfflineDialog.show();

    }

    /**
     * Keeps the tab strip in step with the vertical category list while the user scrolls by hand.
     * Scrolls started by a tab tap set tabClicked, and this listener ignores them so the highlight
     * does not flicker through the categories passed on the way.
     */
    private void rvScrollListner() {
        rvRestauarntItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle state clears the flag, so the whole animated scroll started by a
                // tab tap is ignored, not just its first frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // No Scrolling
                    tabClicked = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (tabClicked) {
                    return;
                }

                LinearLayoutManager layoutManager = ((LinearLayoutManager) rvRestauarntItem.getLayoutManager());

                if (restaurantExploreList.size() > 0 && restaurantExploreList != null) {
                    // Each row of rvRestauarntItem is one category, so the first visible row index
                    // is also the index of its tab.
                    int i = layoutManager.findFirstVisibleItemPosition();

                    if (i != RecyclerView.NO_POSITION) {
                        // Moves the tab strip to the same index. For example, once category row 3
                        // reaches the top, tab 3 is scrolled into view.
                        smoothScroller.setTargetPosition(i);
                        categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);

                        // Single-selection pass: with i = 2 and five categories, only element 2
                        // ends up with clicked true and the other four are cleared.
                        for (int j = 0; j < restaurantExploreList.size(); j++) {
                            if (i == j) {
                                restaurantExploreList.get(i).setClicked(true);
                            } else {
                                restaurantExploreList.get(j).setClicked(false);
                            }
                        }
                        // The tab adapter wraps this same list, so a full refresh is enough to
                        // redraw the new highlight.
                        cuisineTabItemAdapter.notifyDataSetChanged();
                    }
                    Log.d("postionCheck===", String.valueOf(i));
                }

            }
        });
    }

    /**
     * Fills the static labels with language-table strings looked up by key. It runs after init,
     * because the views are looked up there.
     */
    private void setLabel() {

        tvServiceMessage.setText("" + Utility.getLanguageString(context, "LBL_NO_LOCATION_FOUND"));
        edt_search.setText("" + Utility.getLanguageString(context, "LBL_SEARCH"));
        txt_category.setText("" + Utility.getLanguageString(context, "LBL_SHOP_BY_CATEGORY"));
        txt_product.setText("" + Utility.getLanguageString(context, "LBL_PRODUCTS"));
        tvNoDataLBL.setText("" + Utility.getLanguageString(context, "LBL_SORRY"));
        tvNoDataSecondLBL.setText("" + Utility.getLanguageString(context, "LBL_DONT_DELIVER_HERE"));
        tvNoDataDescLBL.setText("" + Utility.getLanguageString(context, "LBL_WE_ARE_SORRY_DESCRIPTION"));
        // Placeholder text only; iniMap overwrites it with the resolved street address once a
        // location fix arrives.
        tvLocation.setText("" + Utility.getLanguageString(context, "LBL_WE_ARE_SORRY_DESCRIPTION"));
        tvProductSearchLBL.setText("" + Utility.getLanguageString(context, "LBL_SEARCH_FOR_PRODUCTS"));

    }

    /**
     * Looks up every header, search and list view, reads the restaurant summary from the fragment
     * arguments, starts the first item load and wires the banner pager and the collapsing-header
     * listener. getArguments() must be non-null and must hold the keys read below, or this throws.
     */
    private void init(View view) {
        // Language code sent with every request from this fragment.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        userid = Utility.getStringSharedPreferences(context, "USERID");
        appBarRestaurantDetail = view.findViewById(R.id.appBarRestaurantDetail);
        viewPagerRestaurantBanner = view.findViewById(R.id.viewPagerRestaurant);

        current = getResources().getConfiguration().locale;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Log.e("time", year + " " + month + " " + day);

        passDateForApi = year + "-" + (("" + month).length() == 1 ? "0" + month : month) + "-" + (("" + day).length() == 1 ? "0" + day : day);
        passTimeForApi = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        passDateForApi = "";
        passTimeForApi = "";
        Log.e("CurrentDateTime", "CurrentDateTime==>Date==>" + passDateForApi + "===>Time==>" + passTimeForApi);

        // Hides the main activity's bottom menu while this screen is shown; the filter button
        // hides it again.
        MainActivity.bottomMenuVisible(false);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_category = view.findViewById(R.id.txt_category);
        rlSearchClick = view.findViewById(R.id.rlSearchClick);
        rvRestauarntItem = view.findViewById(R.id.rvRestaurantDetail);
        tvNoDataLBL = view.findViewById(R.id.tvNoDataLBL);
        img_time = view.findViewById(R.id.img_time_new);
        tvNoDataDescLBL = view.findViewById(R.id.tvNoDataDescLBL);
        llNoData = view.findViewById(R.id.llNoData);
        rl_search = view.findViewById(R.id.rl_search);
        txt_product = view.findViewById(R.id.txt_product);
        edt_search = view.findViewById(R.id.edt_search);
        img_search = view.findViewById(R.id.img_search);
        img_filter = view.findViewById(R.id.img_filter);
        tvNoDataSecondLBL = view.findViewById(R.id.tvNoDataSecondLBL);
        tvLocation = view.findViewById(R.id.tvLocation);
        tvProductSearchLBL = view.findViewById(R.id.tvProductSearchLBL);
        cardSearch = view.findViewById(R.id.cardSearch);
        imgSearch = view.findViewById(R.id.imgSearch);
        txt_category = view.findViewById(R.id.txt_category);
        txt_product = view.findViewById(R.id.txt_product);
        rv_category = view.findViewById(R.id.rv_category);
        tvLocation = view.findViewById(R.id.tvLocation);
        tvProductSearchLBL = view.findViewById(R.id.tvProductSearchLBL);
        tvServiceMessage = view.findViewById(R.id.tvServiceMessage);
        edtSearchFrame = view.findViewById(R.id.edtSearchFrame);
        viewDivider = view.findViewById(R.id.viewDivider);
        tvCancelBL = view.findViewById(R.id.tvCancelBL);
        txt_category.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_product.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvServiceMessage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        slide_out_from_left = AnimationUtils.loadAnimation(context,
                R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context,
                R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_from_right);
        // Overrides whatever durations the four animation resources declare, so every search show
        // or hide slide lasts one second.
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);
        // A guest user's cart is keyed by this id. It is stored in preferences so other screens
        // can send the same value.
        deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(context, "DEVICE_ID", deviceID);
        tvNoDataLBL.setVisibility(View.GONE);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        img_homeasup.setImageResource(R.drawable.ic_back_arrow);
        imgSearch.setOnClickListener(this);
        tvCancelBL.setOnClickListener(this);

        img_homeasup.setOnClickListener(this);
        img_time.setImageResource(R.drawable.ic_noti);
        img_time.setVisibility(View.VISIBLE);
        // The notification button is hidden but still takes up space for guests (INVISIBLE rather
        // than GONE), so the toolbar layout does not shift between the two states.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            img_time.setVisibility(View.VISIBLE);
        } else {
            img_time.setVisibility(View.INVISIBLE);
        }
        // A blue, tinted filter icon marks an active filter. The tint is cleared in the other
        // branch because an ImageView keeps its color filter between image changes.
        if (Utility.getStringSharedPreferences(context, "FILTERENABLE").equals("yes")) {
            img_filter.setImageResource(R.drawable.ic_filter_blue);
            img_filter.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            img_filter.setImageResource(R.drawable.ic_grey_filter);
            img_filter.setColorFilter(null);
        }
        // First page of items, 30 per page. Logged-in users are identified by USERID; guests pass
        // an empty id and callItems substitutes the device id.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callItems(Utility.getStringSharedPreferences(context, "USERID"), languagecode, restaurant_id, pageNo + "", "30");
        } else {
            callItems("", languagecode, restaurant_id, pageNo + "", "30");
        }
        edtSearchFrame.setHint("" + Utility.getLanguageString(context, "LBL_SEARCH"));
        tvCancelBL.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));

        // Debounced search: every change cancels the pending search and schedules a new one, so a
        // request goes out only after the text has stayed unchanged for 800 ms.
        edtSearchFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancels the search scheduled by the previous keystroke. For example, typing
                // "pizza" quickly sends one request for "pizza", not five.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        rvRestauarntItem.setVisibility(View.VISIBLE);
                        tvNoDataLBL.setVisibility(View.GONE);
                        // The query is lowercased before it is sent, so "Pizza" and "pizza"
                        // produce the same request.
                        edtSearchFrameString = edtSearchFrame.getText().toString().toLowerCase();
                        // When the field is empty the timer fires with nothing to do, and the
                        // current list stays on screen.
                        if (!edtSearchFrameString.isEmpty()) {
                            // Clears the shared list before the request, so stale rows vanish at
                            // once. The tab adapter is told because it wraps the same list.
                            restaurantExploreList.clear();
                            if (cuisineTabItemAdapter != null) {
                                cuisineTabItemAdapter.notifyDataSetChanged();
                            }
                            callItemsSearch(languagecode, restaurant_id, "0", "30", edtSearchFrameString);
                        }

                    }
                };
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        llNoData.setVisibility(View.GONE);


        categoryTabRV = view.findViewById(R.id.categoryTabRV);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        imgTime = view.findViewById(R.id.img_time_fav);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShare = view.findViewById(R.id.imgShare);
        txtRestaurantName = view.findViewById(R.id.txt_restaurant_name);
        imgInfo = view.findViewById(R.id.img_info);
        collapsingRestaurantDetail = view.findViewById(R.id.collapsingRestaurantDetail);
        viewDevider = view.findViewById(R.id.viewDevider);
        rlRestaurantInfo = view.findViewById(R.id.rlRestaurantInfo);
        llViewClick = view.findViewById(R.id.llViewClick);
        llRatings = view.findViewById(R.id.ll_ratings);
        toolbar = view.findViewById(R.id.toolbar);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        txt_rating = view.findViewById(R.id.txt_rating);
        txt_free_shipping = view.findViewById(R.id.txt_free_shipping);
        ratingbarRestaurantDetail = view.findViewById(R.id.ratingbarRestaurantDetail);

        // Favouriting needs an account, so guests never see the heart.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            imgTime.setVisibility(View.VISIBLE);
        } else {
            imgTime.setVisibility(View.GONE);
        }
        imgTime.setOnClickListener(this);
        imgInfo.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        imgTime.setImageResource(R.drawable.ic_unlike);
        // Category tabs scroll horizontally; the smoothScroller created in onViewCreated drives
        // this layout manager.
        categoryTabRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Reads the restaurant summary passed by the caller. bannerArray must be non-null because
        // it is compared with equals below; an empty string means no banners.
        String bannerItemView = getArguments().getString("bannerArray");
        // "offline" makes item taps and plus taps show the closed dialog; adding to the cart
        // requires exactly "online".
        availability_status = getArguments().getString("avalabityStatus");
        String timeItemView = getArguments().getString("hourAndTime");
        String itemarray = getArguments().getString("array");
        String restaurantName = getArguments().getString("restaurantName");
        String deliveryCurrency = getArguments().getString("currncy");
        currancyUnit = deliveryCurrency;
        // Missing numeric keys fall back to 0, 0.0 and false rather than failing.
        int deliveryChargeValue = getArguments().getInt("deliveryCharge", 0);
        double rating = getArguments().getDouble("ratingCount", 0.0);
        Boolean ischeeckFav = getArguments().getBoolean("isChecked", false);

        Log.d("bannerItemView==", new Gson().toJson(bannerItemView));
        Log.d("bannerItemView==time", new Gson().toJson(timeItemView));
        Log.d("bannerItemView==array", itemarray);
        Log.d("whereFrom", whereFrom);

        isFavourite = ischeeckFav;
        if (isFavourite) {
            imgTime.setImageResource(R.drawable.ic_like);
        } else {
            imgTime.setImageResource(R.drawable.ic_unlike);
        }

        // The "array" argument has two shapes. From the product search screen it is a list of
        // Payload, each wrapping Data, and the first entry is used. From anywhere else it is a
        // flat list of Data, indexed by the "position" argument.
        if (whereFrom.equals("SearchProduct")) {

            Type type = new TypeToken<List<StoreApiNewResponse.Payload>>() {
            }.getType();
            arrayList.clear();
            arrayListNew.clear();
            // Replaces the list reference outright, so the clear() just above has no effect on
            // what this field ends up holding.
            arrayListNew = new Gson().fromJson(itemarray, type);
            Log.d("searchListArray===>", new Gson().toJson(arrayList));
            // Reads the first Data of the first Payload; an empty array in the argument throws
            // here.
            restaurtantMinimumCount = arrayListNew.get(0).getData().get(0).getMinimum_order_amount();
            restaurtantName = arrayListNew.get(0).getData().get(0).getName();
            txt_free_shipping.setText(deliveryCurrency + " " + deliveryChargeValue);
            restaurtantAddress = "";
            // Converts the numeric average rating to a float through its string form, so a value
            // of 4.5 becomes 4.5f.
            restaurtantRating = Float.parseFloat(String.valueOf(arrayListNew.get(0).getData().get(0).getAvgRatingByConsumer()));

            deliveryCharge = (double) deliveryChargeValue;
            restaurtantLogo = "" + arrayListNew.get(0).getData().get(0).getLogo();
            // Appends seven weekday rows, Monday through Sunday, each pairing a localized day
            // label with that day's timing string. DeliveryHoursAdapter shows these rows in the
            // info dialog.
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_MONDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getMonday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_TUESDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getTuesday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_WEDNESDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getWednesday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_THURSDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getThursday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_FRIDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getFriday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SATURDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getSaturday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SUNDAY"), "" + arrayListNew.get(0).getData().get(0).getTiming().getSunday()));


        } else {
            // Non-search callers pass a flat Data list and say which store to show with the
            // "position" argument.
            Type type = new TypeToken<List<StoreApiNewResponse.Payload.Data>>() {
            }.getType();
            arrayListNew.clear();
            arrayList.clear();
            arrayList.addAll(new Gson().fromJson(itemarray, type));
            // Defaults to 0 and must be a valid index into arrayList, or the reads below throw.
            int position = getArguments().getInt("position", 0);
            txt_free_shipping.setText(deliveryCurrency + " " + arrayList.get(position).getDeliveryCharge());
            for (int i = 0; i > arrayListNew.size(); i++) {

            }

            // The delivery charge from the store data, kept as a double. The info dialog prints it
            // later with no decimals.
            deliveryCharge = (double) arrayList.get(position).getDeliveryCharge();
            restaurtantName = arrayList.get(position).getName();
            restaurtantMinimumCount = arrayList.get(position).getMinimum_order_amount();
            restaurtantAddress = arrayList.get(position).getAddress();
            restaurtantRating = Float.parseFloat(String.valueOf(arrayList.get(position).getAvgRatingByConsumer()));
            // In this branch the dialog image is the store's cover photo; the search branch uses
            // the store's logo.
            restaurtantLogo = "" + arrayList.get(position).getCoverPhoto();
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_MONDAY"), "" + arrayList.get(position).getTiming().getMonday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_TUESDAY"), "" + arrayList.get(position).getTiming().getTuesday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_WEDNESDAY"), "" + arrayList.get(position).getTiming().getWednesday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_THURSDAY"), "" + arrayList.get(position).getTiming().getThursday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_FRIDAY"), "" + arrayList.get(position).getTiming().getFriday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SATURDAY"), "" + arrayList.get(position).getTiming().getSaturday()));
            openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SUNDAY"), "" + arrayList.get(position).getTiming().getSunday()));
        }

        Type listProduct = new TypeToken<List<BannerRestDetailApiRes>>() {
        }.getType();
        // An empty string keeps bannerList as the empty list it was declared with; any other text
        // must parse as a JSON array of banners.
        if (!bannerItemView.equals("")) {
            bannerList = new Gson().fromJson(bannerItemView, listProduct);
        }

        txtRestaurantName.setText(restaurantName);
        toolbarTitle.setText(restaurantName);
        isFavourite = ischeeckFav;
        if (isFavourite) {
            imgTime.setImageResource(R.drawable.ic_like);
        } else {
            imgTime.setImageResource(R.drawable.ic_unlike);
        }
        Log.d("isCheckFav", String.valueOf(ischeeckFav));
        Log.d("checkList", new Gson().toJson(arrayList));
        // Passes the double through its string form into a float, the type the rating bar takes.
        ratingbarRestaurantDetail.setRating(Float.valueOf(String.valueOf(rating)));
        txt_rating.setText(String.valueOf(rating));
        // Tapping a banner page opens the full-screen gallery built from the same bannerList.
        bannerAdapter = new BannerAdapter(context, bannerList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewPaggerImage();
            }
        });
        // Also routes plain taps on the pager through onClick's viewPagerRestaurant case, which
        // opens the same gallery.
        viewPagerRestaurantBanner.setOnClickListener(ExploreFrag.this);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);
        viewPagerRestaurantBanner.startAutoScroll(3000);
        viewPagerRestaurantBanner.setClipChildren(false);
        viewPagerRestaurantBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the play icon only when the selected banner is of type "video" (in any
                // letter case) and has a non-empty URL; otherwise the icon is hidden and disabled.
                if (restaurantPayloadDetailResponse != null && restaurantPayloadDetailResponse.getBanner() != null) {
                    if (restaurantPayloadDetailResponse.getBanner().get(position).getType().equalsIgnoreCase("video")) {
                        if (!TextUtils.isEmpty(restaurantPayloadDetailResponse.getBanner().get(position).getUrl())) {
                            imgPlay.setVisibility(View.VISIBLE);
                            imgPlay.setEnabled(true);
                        } else {
                            imgPlay.setVisibility(View.INVISIBLE);
                            imgPlay.setEnabled(false);
                        }
                    } else {
                        imgPlay.setVisibility(View.INVISIBLE);
                        imgPlay.setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        appBarRestaurantDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Converts the header's collapse into a fraction. For example, with a total scroll
                // range of 600 px and an offset of -300, range is 0.5 and percentage is 0.5.
                float percentage = 1 - ((float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange()));
                float range = (float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange());
                Log.e("percentage", percentage + "");
                Log.e("scroll range", appBarLayout.getTotalScrollRange() + "");
                Log.e("range", Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) + "");

                // The expanded-header views fade out as the header collapses (alpha = 1 - range)
                // while the toolbar title fades in (alpha = range). At range 0.5 both sit at half
                // opacity.
                imgInfo.setAlpha(1 - range);
                rlRestaurantInfo.setAlpha(1 - range);
                viewDevider.setAlpha(1 - range);
                txtRestaurantName.setAlpha(1 - range);
                imgShare.setAlpha(1 - range);
                imgPlay.setAlpha(1 - range);
                toolbarTitle.setAlpha(range);
                // The toolbar turns from transparent to opaque white as range goes from 0 to 1;
                // getColorWithAlpha puts the fraction into the colour's alpha byte.
                toolbar.setBackgroundColor(getColorWithAlpha(range, context.getResources().getColor(R.color.white)));
                // Only a fully collapsed header, where range is exactly 1, switches the back arrow
                // to black for contrast on the white toolbar; every partial state keeps it white.
                if (range == 1) {
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
                } else {
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                }
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true") && restaurantPayloadDetailResponse != null) {
                    // Past half collapse the heart is hidden. This needs a logged-in user and a
                    // non-null detail payload.
                    if (range > 0.5) {
                        imgTime.setVisibility(View.INVISIBLE);
                    } else {
                        imgTime.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }


    /**
     * Searches this restaurant's items for filterString and replaces the list with the results. It
     * calls a different ApiService callItems overload from the paged load, passing the user id and
     * the filter text.
     */
    public void callItemsSearch(String languagecode, String restaurant_id, String pageNo, String thresold, String filterString) {

        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callItems(userid, restaurant_id, languagecode, pageNo, thresold, filterString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetItemResponseNew>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // Page "0" uses the modal progress dialog, and later pages use the
                            // bottom bar. Nothing is shown while isSearch is true.
                            if (!isSearch) {
                                if (pageNo.equals("0")) {
                                    progressBar.show(ExploreFrag.this.getActivity(), "");
                                } else {
                                    bottomProgressBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onNext(Response<GetItemResponseNew> response) {
                            if (!isSearch) {
                                if (pageNo.equals("0")) {
                                    progressBar.getDialog().dismiss();
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // Besides the HTTP status, the body carries its own status
                                    // string, and only "200" counts as success; any other value
                                    // leaves the list as it was.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        loading1 = false;
                                        System.out.println("isSearch :- " + isSearch);
                                        // A fresh CategoryAdapter wraps the shared list, so the
                                        // rows show only the search results.
                                        restaurantExploreList.clear();
                                        restaurantExploreList.addAll(response.body().getPayload().getItemCategoryDetails());
                                        Log.d("resturentSearch==", String.valueOf(restaurantExploreList.size()));
                                        CategoryAdapter categoryAdapter1 = new CategoryAdapter(restaurantExploreList);
                                        rvRestauarntItem.setAdapter(categoryAdapter1);
                                        categoryAdapter1.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                try {

                                    // The dialog is dismissed only when it could have been shown,
                                    // that is when isSearch is false.
                                    if (!isSearch) {
                                        progressBar.getDialog().dismiss();
                                    }

                                    if (response.errorBody() != null) {
                                        // Hands the raw error body to
                                        // GlobalMethods.errorResponseMsg. Reading the body can
                                        // throw, and that falls through to the generic
                                        // server-problem dialog.
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure only logs and resets the indicators; the list
                            // keeps whatever it held before.
                            Log.d("errorCheck===", "" + e.getLocalizedMessage());
                            if (!isSearch) {
                                if (!isSearch) {
                                    if (pageNo.equals("0")) {
                                        progressBar.getDialog().dismiss();
                                    } else {
                                        bottomProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (!isSearch) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Adds or removes this restaurant from the user's favourites, sending the stored latitude and
     * longitude with the request. isFavourite and the heart icon change only after the server
     * answers "200", so a failed request leaves both as they were.
     */
    private void callFavouriteRestaurantManageApi(String requestType, String consumer_id, String restaurent_id, String languageCode) {
        Log.d("callFavApi==", "requestType  " + requestType + "  u_id  " + consumer_id + "  res_id  " + restaurent_id + "  language  " + languageCode);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveFavouriteRestaurant(requestType, consumer_id, restaurent_id, languageCode, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // Blocks the screen until the request ends; onNext, onError and onComplete
                    // each dismiss this same dialog.
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<FavouriteRestaurantResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // The icon follows the request that was sent rather than a server
                                // flag: "add" gives a filled heart, anything else an empty one.
                                if (requestType.equals("add")) {
                                    isFavourite = true;
                                    imgTime.setImageResource(R.drawable.ic_like);
                                } else {
                                    isFavourite = false;
                                    imgTime.setImageResource(R.drawable.ic_unlike);
                                }
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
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
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Replaces the alpha byte of baseColor with alpha scaled to 0–255 and clamped. For example,
     * alpha 0.5 and white (0xFFFFFFFF) give 127 << 24 plus 0x00FFFFFF, which is 0x7FFFFFFF,
     * half-transparent white.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // The clamp keeps out-of-range fractions valid: 1.2 becomes 255 and -0.1 becomes 0.
        // Shifting 255 left by 24 sets the sign bit, which is the normal way an opaque ARGB int
        // looks.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    //Set font type
    private void setFont() {

        // Applied after init, which assigns these views.
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvNoDataLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvNoDataDescLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvNoDataSecondLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }


    /**
     * Rebuilds itemOptionLists and itemOptionItemDetailList from itemPayload's first option group,
     * taking the option at currentPosition. itemPayload must already be set by callItemDetailsApi.
     */
    private void makeJsonForSave(List<ItemOptionList> varientList, String qty, int pos, String unique_id) {
        itemOptionItemDetailList.clear();
        itemOptionLists.clear();

        if (itemPayload.getItemOptions().size() > 0) {
            // Keeps only the selected option of the first group, wrapped in a detail entry with
            // that group's title, status, multi flag and category id.
            itemOptionLists.add(itemPayload.getItemOptions().get(0).getItemOptionList().get(currentPosition));
            if (itemOptionLists.size() > 0) {
                ItemOptionItemDetail ingredientsData = new ItemOptionItemDetail(itemPayload.getItemOptions().get(0).getTitleCat(), itemPayload.getItemOptions().get(0).getStatus(), itemPayload.getItemOptions().get(0).getIsMulti(),
                        itemOptionLists, itemPayload.getItemOptions().get(0).getItemOptionCategoryId());
                itemOptionItemDetailList.add(ingredientsData);
            }
        }
        Log.d("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
        String jsonInString = new Gson().toJson(itemOptionItemDetailList);
    }

    /**
     * Reloads the current page of items from the server. Cart error paths call it to replace the
     * quantities that were changed locally before the request.
     */
    private void reloadCurrentItems() {
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callItems(Utility.getStringSharedPreferences(context, "USERID"), languagecode, restaurant_id, pageNo + "", "30");
        } else {
            callItems("", languagecode, restaurant_id, pageNo + "", "30");
        }
    }

    /**
     * Sends one cart change, where qty "1" adds and "-1" removes, then refreshes the cart summary.
     * callItemDetailsApi is the caller and showed customProgressBar before calling, so this
     * method's callbacks dismiss it.
     */
    public void callAddItemCartApi(Integer itemCount, String user_type, String device_id, String consumer_id, String item_id, String qty,
                                   String item_options, String
                                           restanurent_id, String type, String restaurantName, List<ItemOptionItemDetail> optionItemList, String
                                           language) {

        Log.e("userType", "callAddItemCartApiuserType:" + user_type);
        Log.e("device_id", "callAddItemCartApidevice_id:" + device_id);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + consumer_id);
        Log.e("item_id", "callAddItemCartApiitem_id:" + item_id);
        Log.e("qty", "callAddItemCartApiqty:" + qty);
        Log.e("item_options", "callAddItemCartApiitem_options:" + item_options);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restanurent_id);
        System.out.println("ItemFragment");
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // item_options is the JSON option list built by the caller. The backend receives
            // consumer_id for logged-in users; guests send the device id in device_id.
            NetworkManager.createRetrofit().create(ApiService.class).callAddItemCartApi(user_type, device_id, consumer_id, item_id, qty, item_options, restanurent_id, "", language)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> response) {
                    // Closes the spinner shown by callItemDetailsApi.
                    customProgressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // Records which restaurant the cart now belongs to. The
                                // add-to-cart handler in CategoryAdapter compares against
                                // RESTAURANTID to decide whether to offer replacing the cart.
                                Utility.setStringSharedPreference(context, "RESTAURANTID", restanurent_id);
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", restaurantName);
                                Log.d("varientLists", "" + varientLists.size());
                                // Updates the local cart count of the selected option. For qty
                                // "-1" it drops by one (3 becomes 2); for any other qty it rises
                                // by one.
                                if (varientLists.size() != 0) {
                                    if (Integer.parseInt(qty) == -1) {
                                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() - 1);
                                    } else {
                                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() + 1);
                                    }
                                    // Marks only the option at currentPosition as selected.
                                    for (int i = 0; i < varientLists.size(); i++) {
                                        varientLists.get(i).setClicked(false);

                                    }
                                    varientLists.get(currentPosition).setClicked(true);
                                }
                                // Refreshes the cart summary, using USERID for a consumer and the
                                // device id for a guest.
                                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                    callGetCartStatusApi(itemCount, "consumer", Utility.getStringSharedPreferences(context, "USERID"));
                                } else {
                                    callGetCartStatusApi(itemCount, "guest", "" + deviceID);
                                }
                            }
                        }
                    } else if (response.code() == 409) {
                        // A 409 response shows the server's message, then reloads items, so the
                        // quantity bumped locally before the request is replaced with the server's
                        // value.
                        Gson gson = new Gson();
                        ErrorResponse errorResponse = null;
                        try {
                            String errorString = response.errorBody().string();
                            errorResponse = gson.fromJson(errorString, ErrorResponse.class);
                            GlobalMethods.errorResponseMsg(context, errorString, "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("errorAddToCart", "" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                        // Runs after the message, whether or not the error body could be read.
                        reloadCurrentItems();
                    } else {
                        customProgressBar.getDialog().dismiss();
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                        // Any other failure also reloads, for the same reason as the 409 case.
                        reloadCurrentItems();


                    }
                }

                @Override
                public void onError(Throwable e) {

                    // On a transport error the spinner closes but the locally bumped quantity
                    // stays until the next reload.
                    customProgressBar.getDialog().dismiss();
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());

                }

                @Override
                public void onComplete() {
                    customProgressBar.getDialog().dismiss();

                }
            });
        }
    }


    /**
     * Fetches one item's options, picks the first option group and the selected option, and
     * forwards a cart change of addPlus (1 or -1) to callAddItemCartApi. The itemCount argument is
     * passed through unchanged, and callers pass the category row position in that slot.
     */
    public void callItemDetailsApi(String itemid, String code, Integer itemCount, Integer addPlus) {
        String consumerId;
        String device_id;

        // A logged-in user is identified by userid with an empty device id; a guest by deviceID
        // with an empty consumer id.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            consumerId = userid;
            device_id = "";
        } else {
            device_id = deviceID;
            consumerId = "";
        }
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callItemDetail(itemid, code, consumerId, device_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemDetailApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // Stays visible until callAddItemCartApi finishes, unless one of the
                            // failure branches below closes it first.
                            customProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ItemDetailApiResponse> response) {

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Clears the option lists left from a previous item before
                                        // the new item's payload is read.
                                        itemOptionItemDetailList.clear();
                                        itemOptionLists.clear();
                                        String currency = response.body().getPayload().getCurrency();
                                        itemPayload = response.body().getPayload();
                                        // ingredientsList is cleared first, so index 0 is this
                                        // item's first option group.
                                        ingredientsList.clear();
                                        ingredientsList.addAll(itemPayload.getItemOptions());

                                        if (ingredientsList.size() > 0) {
                                            // Only the first option group is offered as selectable
                                            // variants, and its list object is shared with
                                            // varientLists.
                                            varientLists = ingredientsList.get(0).getItemOptionList();
                                            if (varientLists.size() > 0) {
                                                for (int i = 0; i < varientLists.size(); i++) {
                                                    varientLists.get(i).setClicked(false);
                                                }
                                                // The first variant starts selected, matching the
                                                // selection the adapter will draw.
                                                varientLists.get(0).setClicked(true);
                                                // A fresh adapter is built for each detail response,
                                                // with the item's currency used for price display.
                                                varientAdapter = new ItemFragment.VarientAdapter(varientLists, currency);
                                                varientAdapter.setVarientListener(new ItemFragment.VarientAdapter.OnClickVarient() {
                                                    @Override
                                                    public void onSelectedVarient(int position) {
                                                        for (int i = 0; i < varientLists.size(); i++) {
                                                            varientLists.get(i).setClicked(false);
                                                        }
                                                        varientAdapter.notifyDataSetChanged();
                                                        currentPosition = position;
                                                        varientLists.get(position).setClicked(true);
                                                        if (varientLists.get(position).getPrice() != varientLists.get(position).getCompairPrice()) {
                                                            varientLists.get(position).getCompairPrice().doubleValue();
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        // Builds the option payload for the cart: only the option
                                        // at currentPosition in the first group, in a single-entry
                                        // detail list. currentPosition must be a valid index into
                                        // that group's list.
                                        if (itemPayload.getItemOptions() != null && itemPayload.getItemOptions().size() > 0) {
                                            itemOptionLists.add(itemPayload.getItemOptions().get(0).getItemOptionList().get(currentPosition));
                                            if (itemOptionLists.size() > 0) {
                                                ItemOptionItemDetail ingredientsData = new ItemOptionItemDetail(itemPayload.getItemOptions().get(0).getTitleCat(), itemPayload.getItemOptions().get(0).getStatus(), itemPayload.getItemOptions().get(0).getIsMulti(),
                                                        itemOptionLists, itemPayload.getItemOptions().get(0).getItemOptionCategoryId());
                                                itemOptionItemDetailList.add(ingredientsData);
                                            }
                                        }
                                        Log.d("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
                                        // Serialized with Gson; an item without option groups
                                        // produces "[]".
                                        String jsonInString = new Gson().toJson(itemOptionItemDetailList);
                                        // Sends user type "consumer" or "guest", plus the item's
                                        // own restaurant id and name, so the cart and the stored
                                        // preferences follow the item.
                                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                            callAddItemCartApi(itemCount, "consumer", device_id,
                                                    "" + Utility.getStringSharedPreferences(context, "USERID"), "" + itemid, "" + String.valueOf(addPlus), jsonInString,
                                                    itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languagecode);
                                        } else {
                                            callAddItemCartApi(itemCount, "guest", device_id,
                                                    "" + Utility.getStringSharedPreferences(context, "USERID"), "" + itemid, "" + String.valueOf(addPlus), jsonInString,
                                                    itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languagecode);

                                        }
                                    } else {
                                        // A body status other than "200" ends the flow here, so
                                        // the spinner must be closed now; callAddItemCartApi will
                                        // not run.
                                        customProgressBar.getDialog().dismiss();
                                    }
                                } else {
                                    customProgressBar.getDialog().dismiss();
                                }
                            } else {
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }


                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Reads the cart summary and pushes it to MainActivity's navigation view. It also stores the
     * cart's restaurant id and name, which the add-to-cart check compares against. The itemCount
     * argument is not consulted.
     */
    private void callGetCartStatusApi(Integer itemCount, String user_type, String id) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(user_type, id, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<GetStatusCartResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // Overwrites the stored cart restaurant with the server's view, so
                                // a later add-to-cart check compares against the real cart.
                                Utility.setStringSharedPreference(context, "RESTAURANTID", "" + response.body().getPayload().getRestaurantId());
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + response.body().getPayload().getRestaurant_name());
                                // Passes the currency, total item count and subtotal from the
                                // payload.
                                MainActivity.setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());
                                // Resets the fragment's itemCount, not the parameter, when the
                                // cart is empty.
                                if (response.body().getPayload().getTotalItem() == 0) {
                                    ExploreFrag.this.itemCount = 0;
                                }
                            }
                        }
                    } else if (response.code() == 404) {
                        // The navigation view is reset to an empty cart on 404 and on 406, instead
                        // of showing an error.
                        MainActivity.setNavigationView("", 0, 0d);
                    } else if (response.code() == 406) {
                        MainActivity.setNavigationView("", 0, 0d);
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }


                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any transport failure shows the generic server-problem dialog.
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Builds the restaurant info dialog at the top of the screen with logo, rating, address,
     * minimum order and delivery hours. A dialog already showing is dismissed first.
     */
    private void showInfoDialog() {
        if (dialogInfo != null) {
            if (dialogInfo.isShowing()) {
                dialogInfo.dismiss();
            }
            dialogInfo = new Dialog(context);
        }
        dialogInfo = new Dialog(context);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.dialog_info);
        dialogInfo.getWindow().setGravity(Gravity.TOP);
        dialogInfo.setCancelable(true);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // initViewDialog assigns the dialog's views to fields. setFontDialog and the two label
        // lines below use those fields, so this call must come first.
        initViewDialog(dialogInfo);
        setFontDialog();
        txtReviewAllLBL.setText("" + Utility.getLanguageString(context, "LBL_ALL_REVIEWS"));
        txtDeliveryHoursLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_HOURS"));
        Window window = dialogInfo.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Top gravity plus the info animation style; setAttributes applies both.
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialogInfo.show();
    }

    /**
     * Opens the banners full screen in a ViewPager with a dot indicator, built on the same
     * bannerList as the header pager.
     */
    private void showViewPaggerImage() {
        if (dialogFullImage != null) {
            if (dialogFullImage.isShowing()) {
                dialogFullImage.dismiss();
            }
            dialogFullImage = new Dialog(context);
        }
        dialogFullImage = new Dialog(context);
        dialogFullImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFullImage.setContentView(R.layout.fragment_full_screen);
        dialogFullImage.getWindow().setGravity(Gravity.TOP);
        dialogFullImage.setCancelable(true);
        dialogFullImage.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        Window window = dialogFullImage.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        CircleIndicator indicator = dialogFullImage.findViewById(R.id.tab_indicator);
        ViewPager viewPagerFullScreen = dialogFullImage.findViewById(R.id.viewPagerFullScreen);
        ImageView imgCancel = dialogFullImage.findViewById(R.id.fullScreenCancel);

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFullImage.dismiss();
            }
        });

        // Reassigns the bannerAdapter field to a new adapter whose click listener does nothing;
        // the header pager keeps the adapter it was given in init.
        bannerAdapter = new BannerAdapter(requireContext(), bannerList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewPagerFullScreen.setAdapter(bannerAdapter);
        viewPagerFullScreen.setClipChildren(false);
        // The indicator is bound after the adapter is set, so it gets one dot per banner page.
        indicator.setViewPager(viewPagerFullScreen);
        viewPagerFullScreen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialogFullImage.show();
    }

    /**
     * Styles the dialog views. Every field used here must already be assigned by initViewDialog,
     * and toolbarTitle by init.
     */
    private void setFontDialog() {
        txtInfoTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtRatingCount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtReviewAllLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderFromDialog.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFreeShippingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtESTOrderTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryHoursLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));

    }

    private LinearLayout llRatingsDialog;
    private String restaurantId = "";
    private TextView txtRatingCountCustomerAverage;
    private TextView txtTotalReviewCount;
    private TextView txtReviewLBL;
    private ImageView imgCloseReview;
    private SimpleRatingBar ratingbarReview;
    private TextView txtNoDataReview;
    private TextView txtAverageReview, txtTotalAverageReviewLBL;
    private RecyclerView rvReview;

    /**
     * Binds the info dialog's views and fills them from the restaurant summary that init read from
     * the arguments.
     */
    private void initViewDialog(Dialog dialog) {
        ivRestaurantLogoInfo = (RectCornerItemImageView) dialog.findViewById(R.id.ivRestaurantLogoInfo);
        txtInfoTitle = dialog.findViewById(R.id.txtInfoTitle);
        llRatingsDialog = dialog.findViewById(R.id.llRatings);
        ratingbarInfo = dialog.findViewById(R.id.ratingbarInfo);
        txtRatingCount = dialog.findViewById(R.id.txtRatingCount);
        // Reassigns the txt_free_shipping field to the dialog's view; after this call the field no
        // longer refers to the header's view.
        txt_free_shipping = dialog.findViewById(R.id.txt_free_shipping);
        txtReviewAllLBL = dialog.findViewById(R.id.txtReviewAllLBL);
        llLocation = dialog.findViewById(R.id.ll_location);
        imgLocation = dialog.findViewById(R.id.imgLocation);
        txtLocation = dialog.findViewById(R.id.txtLocation);
        llOrderFromDialog = dialog.findViewById(R.id.llOrderFrom);
        imgOrderFromDialog = dialog.findViewById(R.id.imgOrderFrom);
        txtOrderFromDialog = dialog.findViewById(R.id.txtOrderFrom);

        llShippingDialog = dialog.findViewById(R.id.llShippingDialog);
        imgFreeShippingDialog = dialog.findViewById(R.id.imgFreeShipping);
        txtFreeShippingLBL = dialog.findViewById(R.id.txtFreeShippingLBL);
        txtDeliveryHoursLBL = dialog.findViewById(R.id.txtDeliveryHoursLBL);
        txtESTOrderTime = dialog.findViewById(R.id.txtESTOrderTime);
        llESTOrderTime = dialog.findViewById(R.id.llESTOrderTime);
        imgCloseDialog = dialog.findViewById(R.id.imgClose);
        rvDeliveryHours = dialog.findViewById(R.id.rvDeliveryHours);

        // Loads the stored logo or cover URL, with the same placeholder for loading and for
        // failure.
        GlobalMethods.loadImage(context, restaurtantLogo, ivRestaurantLogoInfo, R.drawable.placeholder, R.drawable.placeholder);
        txtInfoTitle.setText("" + restaurtantName);
        txtLocation.setText("" + restaurtantAddress);
        llShippingDialog.setVisibility(View.GONE);
        // Minimum-order line. For example, a minimum of 15 in currency USD gives the LBL_MIN text
        // followed by " 15 USD".
        txtOrderFromDialog.setText(Utility.getLanguageString(context, "LBL_MIN") + " " + restaurtantMinimumCount + " " + currancyUnit);
        txtReviewAllLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "all reviews" opens the review list for this restaurant.
                callRestaurantReviewListApi(restaurantId);
            }
        });
        // A rating of 0 or less hides the row but keeps its space (INVISIBLE). For example, 3.2
        // shows 4 stars (ceil of 3.2), 3.2 of them filled, and the text "3.2".
        if (restaurtantRating > 0) {
            llRatingsDialog.setVisibility(View.VISIBLE);
            ratingbarInfo.setRating(restaurtantRating);
            ratingbarInfo.setNumberOfStars((int) Math.ceil(restaurtantRating));
            txtRatingCount.setText(String.format("%.1f", restaurtantRating) + "" + "");
        } else {
            llRatingsDialog.setVisibility(View.INVISIBLE);
        }
        ratingbarInfo.setRating(restaurtantRating);
        rvDeliveryHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shows the seven weekday rows that init added to openHourList.
        deliveryHoursAdapter = new DeliveryHoursAdapter(getActivity(), openHourList);
        rvDeliveryHours.setAdapter(deliveryHoursAdapter);
        // The shipping row is hidden in both branches; only the label text differs. For example, a
        // charge of 2.5 is formatted with "%.0f" as "3", followed by the currency.
        if (isFreeDelivery) {
            llShippingDialog.setVisibility(View.GONE);
            txtFreeShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_FREE"));
        } else {
            llShippingDialog.setVisibility(View.GONE);
            txtFreeShippingLBL.setText("" + String.format("%.0f", (deliveryCharge)) + " " + currancyUnit);
        }
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the review list with the average and total counts. A review dialog already on screen
     * is dismissed before a new one is built.
     */
    private void dialogRating(List<DatumReviewApiResponse> dataList, float avgRatting, int totalRatting) {
        if (dialogReview != null) {
            if (dialogReview.isShowing()) {
                dialogReview.dismiss();
            }
            dialogReview = new Dialog(context);
        }
        dialogReview = new Dialog(context);
        dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReview.setContentView(R.layout.dialog_review);
        dialogReview.getWindow().setGravity(Gravity.TOP);
        dialogReview.setCancelable(true);
        dialogReview.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // Binds the views first, because every line below dereferences them.
        initViewDialogReview(dialogReview);

        txtReviewLBL.setText("" + Utility.getLanguageString(context, "LBL_REVIEWS"));
        txtNoDataReview.setText("" + Utility.getLanguageString(context, "LBL_NO_REVIEW_AVAILABLE_YET"));
        txtTotalReviewCount.setText("" + totalRatting);
        ratingbarReview.setRating(avgRatting);
        // Locale.US keeps a dot as the decimal mark whatever the device locale; 4.25 becomes
        // "4.3".
        txtRatingCountCustomerAverage.setText("" + String.format(Locale.US, "%.1f", avgRatting));
        imgCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogReview != null && dialogReview.isShowing()) {
                    dialogReview.dismiss();
                }
            }
        });

        rvReview.setLayoutManager(new LinearLayoutManager(context));
        // An empty list hides the RecyclerView and shows the no-reviews text instead.
        if (dataList.size() > 0) {
            rvReview.setVisibility(View.VISIBLE);
            txtNoDataReview.setVisibility(View.GONE);
            ReviewAdapter reviewAdapter = new ReviewAdapter(dataList);
            rvReview.setAdapter(reviewAdapter);
        } else {
            rvReview.setVisibility(View.GONE);
            txtNoDataReview.setVisibility(View.VISIBLE);
        }


        Window window = dialogReview.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);

        dialogReview.show();
        dialogReview.show();

    }


    /**
     * Assigns the review dialog's views to fields; dialogRating must call this before touching
     * them.
     */
    private void initViewDialogReview(Dialog dialog) {
        imgCloseReview = dialog.findViewById(R.id.imgCloseReview);
        txtTotalReviewCount = dialog.findViewById(R.id.txtTotalReviewCount);
        txtReviewLBL = dialog.findViewById(R.id.txtReviewLBL);
        ratingbarReview = dialog.findViewById(R.id.ratingbarReview);
        txtRatingCountCustomerAverage = dialog.findViewById(R.id.txtRatingCountCustomerAverage);
        txtAverageReview = dialog.findViewById(R.id.txtAverageReview);
        txtTotalAverageReviewLBL = dialog.findViewById(R.id.txtTotalAverageReviewLBL);
        rvReview = dialog.findViewById(R.id.rvReview);
        txtNoDataReview = dialog.findViewById(R.id.txtNoDataReview);
    }


    /**
     * Loads reviews as the "consumer" type and opens dialogRating when at least one review exists.
     * The request sends the restaurant_id field.
     */
    private void callRestaurantReviewListApi(String resId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantReviewListApi(restaurant_id, "consumer", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ReviewApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ReviewApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Any body status other than "200" closes the spinner and
                                        // shows nothing more; an empty review list shows a "no
                                        // reviews yet" message.
                                        if (response.body().getPayload().getData().size() > 0 && response.body().getPayload().getData() != null) {
                                            dialogRating(response.body().getPayload().getData(), response.body().getPayload().getAvgRatting(), response.body().getPayload().getTotalRatting());
                                        } else {
                                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_NO_REVIEW_AVAILABLE_YET"), Utility.getLanguageString(context, "LBL_OK"));
                                        }

                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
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
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    String whereFrom = "";
    String restaurtantName = "";
    int restaurtantMinimumCount = 0;
    private String languageCode = "";
    private String estTime = "";
    /**
     * Starts false and decides the free-delivery label in the info dialog.
     */
    private boolean isFreeDelivery = false;
    /**
     * Day and time rows for the info dialog; init appends seven entries to it.
     */
    private List<DeliveyHoursModel> openHourList = new ArrayList<>();
    float restaurtantRating;
    String restaurtantAddress = "";
    private Double deliveryCharge = 0.0;
    TextView tvLocation;
    private TextView tvProductSearchLBL;
    EditText edtSearchFrame;
    TextView tvCancelBL, tvServiceMessage;
    Runnable searchRunnable;
    private Handler searchHandler;
    Animation slide_in_from_left, slide_in_from_right, slide_out_from_left, slide_out_from_right;
    private String edtSearchFrameString = "";
    RelativeLayout rl_search;
    CardView cardSearch;
    /**
     * Option list of the first option group of the last item fetched; the cart callback updates
     * its per-option cart counts.
     */
    List<ItemOptionList> varientLists = new ArrayList<>();
    ItemFragment.VarientAdapter varientAdapter;
    /**
     * Index of the selected variant in varientLists. It is set by the variant listener, read when
     * building cart JSON, and not reset between items.
     */
    int currentPosition = 0;
    /**
     * Categories listed in rv_category; callCategories fills it.
     */
    List<Payload_GetCategoryResponse> exploreCategoryList = new ArrayList<>();
    ExploreCategoryAdapter exploreCategoryAdapter;
    /**
     * Set to false when a load fails or when a search succeeds.
     */
    boolean loading1 = true;
    ProgressBar bottomProgressBar;
    /**
     * All items of every category flattened into one list, rebuilt on each first-page response.
     */
    List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> exploreItemList = new ArrayList<>();
    private CenterSmoothScroller smoothScroller;
    /**
     * True while a tab-driven scroll is running; it stops the item list's scroll listener from
     * moving the tab highlight until the list goes idle.
     */
    private boolean tabClicked = false;
    /**
     * Restaurant open state taken from the arguments; cart and item taps read it.
     */
    String availability_status = "";

    /**
     * Handles every view registered with setOnClickListener(this); the view id selects the case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                Log.d("bannerClick==","bannerClick==");
                break;
            case R.id.rlSearchClick:
                // The search screen replaces this fragment in main_frame, and going back returns
                // to it.
                commanFragmentCallWithOutBackStack(new SearchProductFragment(restaurant_id, "", ""), "");
                break;
            case R.id.imgSearch:
                manageViewForSearch(true);
                break;
            // Sends the opposite of the current favourite state. The icon changes only after the
            // server confirms, so a second tap before the reply sends the same request again.
            case R.id.img_time_fav:
                if (isFavourite == false){
                    requestType = "add";
                    callFavouriteRestaurantManageApi(requestType, userid, restaurant_id, languagecode);
                }else {
                    requestType = "delete";
                    callFavouriteRestaurantManageApi(requestType, userid, restaurant_id, languagecode);
                }
                break;
            case R.id.img_info:
                showInfoDialog();
                break;
            case R.id.img_time_new:
               commanFragmentCallWithOutBackStack(new NotificationsFragment(),"");
                break;
            // Clears any typed search, then adds FilterFragment on top with this fragment as
            // target and request code 1.
            case R.id.img_filter:
                edt_search.setText("");
                searchKey = "";
                MainActivity.bottomMenuVisible(false);
                Fragment frag = new FilterFragment("Explore");
                frag.setTargetFragment(this, 1);
                commanFragmentCallWithBackStack(frag, "filter");
                break;
            case R.id.ll_address:
                Fragment fregment = new AddressSaveFragment();
                Bundle bundle = new Bundle();
                bundle.putString("WHEREFROM", "Explore");
                fregment.setArguments(bundle);
                break;
            case R.id.imgShare:
                // Builds a plain-text share of a recommendation message with the restaurant name,
                // followed by the app's store page address made from getPackageName(), and lets
                // the user pick the app to share with.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "" + Utility.getLanguageString(context, "LBL_BOXY"));
                String shareMessage = "" +
                        Utility.getLanguageString(context, "LBL_HELLO_I_RECOMMANDED_DOWNLOAD_BOXY_APP")
                        + " " + restaurtantName + " " + Utility.getLanguageString(context, "LBL_LET_ME_KNOW_WHAT_YOU_THINK");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                startActivity(Intent.createChooser(shareIntent, "" + Utility.getLanguageString(context, "LBL_CHOOSE_ONE")));
                break;

            case R.id.viewPagerRestaurant:
                Log.d("bannerClick==","bannerClick==");
                showViewPaggerImage();
                Log.d("bannerClick==","bannerClick==");
                break;

            // Leaves search mode: clears the field, which also schedules an empty debounced search
            // that does nothing, hides the keyboard, restores the tabs and reloads the normal item
            // list.
            case R.id.tvCancelBL:
                edtSearchFrame.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                manageViewForSearch(false);
                restaurantExploreList.clear();

                Log.d("callItemsApi===", "3");
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    callItems(Utility.getStringSharedPreferences(context, "USERID"), languagecode, restaurant_id, pageNo + "", "30");
                } else {
                    callItems("", languagecode, restaurant_id, pageNo + "", "30");
                }

                break;
        }
    }


    /**
     * Switches the header between search mode (true: search field and Cancel slide in, tabs and
     * search icon hidden) and tab mode (false: tabs and divider slide back in).
     */
    public void manageViewForSearch(boolean isTrue) {
        if (isTrue) {
            edtSearchFrame.startAnimation(slide_in_from_right);
            tvCancelBL.startAnimation(slide_in_from_right);
            edtSearchFrame.setVisibility(View.VISIBLE);
            tvCancelBL.setVisibility(View.VISIBLE);
            categoryTabRV.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.GONE);
            imgSearch.setVisibility(View.INVISIBLE);
        } else {
            categoryTabRV.startAnimation(slide_in_from_left);
            viewDivider.startAnimation(slide_in_from_left);

            edtSearchFrame.setVisibility(View.INVISIBLE);
            tvCancelBL.setVisibility(View.INVISIBLE);
            imgSearch.setVisibility(View.VISIBLE);
            categoryTabRV.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }/*************************************************** remove all items of cart   item  **************************************************************************/
    /**
     * Empties the whole cart for a consumer or a guest and clears the stored cart restaurant. When
     * fromWhere is "ADD" it then adds itemID through callItemDetailsApi with a change of 1, which
     * is how replacing the cart with another restaurant's item works.
     */
    public void callRemoveAllCartApi(String user_type, String consumrid, String item_size, String fromWhere, String itemID, int adapterPostion) {

        Log.e("userType", "callRemoveItemCartApiuserType:" + user_type);
        Log.e("id", "callRemoveItemCartApiid:" + consumrid);

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callRemoveAllCartApi(user_type, consumrid, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Clears the cart restaurant, so the next add-to-cart
                                        // check treats the cart as empty.
                                        Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                                        Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                                        // Only the "ADD" path goes on to add an item;
                                        // adapterPostion travels on as the itemCount argument.
                                        if (fromWhere.equals("ADD")) {
                                            callItemDetailsApi(itemID, languagecode, adapterPostion, 1);
                                        }

                                    }
                                }

                            } else {
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Asks whether to discard the cart from another restaurant. Yes shows a quantity of 1 on the
     * tapped item at once, then calls callRemoveAllCartApi, which adds the item once the cart is
     * empty. No only closes the dialogs.
     */
    private void replaceCartDialog(String title, String varient, String restaurantName, String from_where, String itemID, int adapterPsotion, List<GetItemResponseNew.Payload.ItemCategoryDetail> itemResponseNewList,
                                   int pos, ProductNewAdapter productAdapters) {
        dialogReplace = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogReplace.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogReplace.getWindow().setGravity(Gravity.CENTER);
        dialogReplace.setCancelable(true);
        dialogReplace.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReplace.setContentView(R.layout.dialog_replace_cart);
        dialogReplace.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtReplaceCartLBL, txtReplaceCartWarning, txtYes, txtNo;

        txtReplaceCartLBL = dialogReplace.findViewById(R.id.txtReplaceCartLBL);
        txtReplaceCartWarning = dialogReplace.findViewById(R.id.txtReplaceCartWarning);
        txtYes = dialogReplace.findViewById(R.id.txtYes);
        txtNo = dialogReplace.findViewById(R.id.txtNo);

        txtReplaceCartLBL.setText("" + Utility.getLanguageString(context, "LBL_REPLACE_CART_ITEM"));
        txtYes.setText("" + Utility.getLanguageString(context, "LBL_YES"));
        txtNo.setText("" + Utility.getLanguageString(context, "LBL_NO"));


        // Passing "ErrorMSG" as restaurantName shows title as the whole message; any other value
        // builds the question from the stored RESTAURANTNAME and the new item's title.
        if (restaurantName.equals("ErrorMSG")) {
            txtReplaceCartWarning.setText("" + title);
        } else {
            txtReplaceCartWarning.setText(
                    Utility.getLanguageString(context, "LBL_YOUR_CART_CONTAINS_DISHES_FROM")
                            + " " + Utility.getStringSharedPreferences(context, "RESTAURANTNAME")
                            + " " + Utility.getLanguageString(context, "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM")
                            + " " + title + "?");
        }

        txtReplaceCartLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtReplaceCartWarning.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtYes.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtNo.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null && dialogAdditionalItem.isShowing()) {
                    dialogAdditionalItem.dismiss();
                }
                // Updates the tapped item's cart quantity to 1 before the request, so the row
                // shows the new item at once.
                itemCount = 1;
                itemResponseNewList.get(adapterPsotion).getItemList().get(pos).setCartQty(itemCount);
                productAdapters.notifyDataSetChanged();
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), varient, from_where, itemID, adapterPsotion);
                } else {
                    callRemoveAllCartApi("guest", deviceID, varient, from_where, itemID, adapterPsotion);
                }
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null && dialogAdditionalItem.isShowing()) {
                    dialogAdditionalItem.dismiss();
                }
            }
        });
        dialogReplace.show();

    }

    /**
     * Adds the fragment on top of main_frame without removing this one, and puts the transaction
     * on the back stack, so Back returns here with its views intact.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, fragment);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Copies the cuisine list and collects each entry's title in cusionNameList, in the same
     * order.
     */
    private void setCusionList(List<CouisionList> couisionLists) {
        cusionList = new ArrayList<>();
        cusionNameList = new ArrayList<>();
        cusionList.addAll(couisionLists);
        if (cusionList.size() > 0 && cusionList != null) {
            for (int i = 0; i < cusionList.size(); i++) {
                cusionNameList.add(cusionList.get(i).getTitle());
            }
        }

    }

    /**
     * Replaces main_frame's content with the fragment and also adds the transaction to the back
     * stack, so Back brings this fragment back with a new view.
     */
    public void commanFragmentCallWithOutBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Starts the location flow: with permission granted and GPS on, iniMap runs; with GPS off, the
     * settings dialog is offered; without permission, it is requested. On API 23 and above,
     * Utility.isPermissionNotGranted decides whether the permission prompt is shown again first.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (!Utility.isPermissionNotGranted(getActivity(), permissions)) {
                    requestPermissions(permissions,
                            LOCATION_PERMISSION_CODE);
                } else {
                    if (checkGPSStatus()) {
                        Log.e("FirstTime", "FirstTime");
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(getActivity());

                    }
                }
            } else {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            }
        } else {
            Log.e("address", "requestLocationPermission");
            requestLocationPermission();
        }
    }

    /**
     * Turns a GPS fix into an address and stores the latitude, longitude, address and a primary
     * "other" delivery address as JSON in preferences. A fix counts only when both coordinates are
     * non-zero; otherwise a 60-second timer keeps polling for one.
     */
    public void iniMap() {
        gpsTracker = new GPSTracker(context);
        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            if (isLocationAllowed()) {
                // Waits 500 ms before geocoding and writing the address.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gpsTracker != null) {
                            addeess = getAddreeByLatLong(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            tvLocation.setText(addeess);
                            Log.e("address", "addressgpsTracker==>" + addeess);
                            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            Utility.setStringSharedPreference(context, "USERLATITUDE", "" + latLng.latitude);
                            Utility.setStringSharedPreference(context, "USERLONGITUDE", "" + latLng.longitude);

                            Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + addeess);
                            Utility.setStringSharedPreference(context, "USERADDRESS", "" + addeess);


                            // Builds a delivery-address payload with only address, coordinates,
                            // type "other" and primary "yes" filled, and stores it as JSON under
                            // USERDELIVERYADDRESSPAYLOAD.
                            Payload_ShippingAddressApiResponse payload = new Payload_ShippingAddressApiResponse();
                            payload.setAddress(addeess);
                            payload.setAddressId("");
                            payload.setAptName("");
                            payload.setCity("");
                            payload.setFloor("");
                            payload.setLandmark("");
                            payload.setType("other");
                            payload.setTitle("");
                            payload.setLatitude(latLng.latitude + "");
                            payload.setLongitude(latLng.longitude + "");
                            payload.setIsPrimary("yes");
                            Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(payload));

                            // Repaints the filter icon from the stored filter flag after the
                            // location changes.
                            if (Utility.getStringSharedPreferences(context, "FILTERENABLE").equals("yes")) {
                                img_filter.setImageResource(R.drawable.ic_filter_blue);
                                img_filter.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                            } else {
                                img_filter.setImageResource(R.drawable.ic_grey_filter);
                                img_filter.setColorFilter(null);
                            }
                            exploreApicallManage();
                        }
                    }
                }, 500);
            } else {
                // Permission was revoked between the check and now, so the user is sent toward
                // settings instead.
                showSettingsAlert();
            }
        } else {
            gpsPrg = new ProgressDialog(getActivity());
            String message = Utility.getLanguageString(context, "LBL_GETTING_LOCATION");
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(
                    new CustomTypefaceSpan("", SetFontTypeFace.setSFProTextRegular(context)), 0, message.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage(spannableString + "");
            gpsPrg.setCancelable(false);

            // Polls about once a second for up to 60 s. The first tick with a non-zero fix cancels
            // the timer, so onFinish does not run, and stores that fix 500 ms later.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick builds a new tracker, so the reading is current rather than cached
                    // from the previous tick.
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.canGetLocation() && tracker.getLatitude() != 0.0 && tracker.getLongitude() != 0.0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gpsTracker = new GPSTracker(getActivity());
                                    if (gpsTracker != null) {
                                        addeess = getAddreeByLatLong(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                        tvLocation.setText(addeess);
                                        Log.e("address", "address==>" + addeess);
                                        latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                        Utility.setStringSharedPreference(context, "USERLATITUDE", "" + latLng.latitude);
                                        Utility.setStringSharedPreference(context, "USERLONGITUDE", "" + latLng.longitude);
                                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + addeess);
                                        Utility.setStringSharedPreference(context, "USERADDRESS", "" + addeess);
                                        Payload_ShippingAddressApiResponse payload = new Payload_ShippingAddressApiResponse();
                                        payload.setAddress(addeess);
                                        payload.setAddressId("");
                                        payload.setAptName("");
                                        payload.setCity("Explore");
                                        payload.setFloor("");
                                        payload.setLandmark("");
                                        payload.setType("other");
                                        payload.setTitle("");
                                        payload.setLatitude(latLng.latitude + "");
                                        payload.setLongitude(latLng.longitude + "");
                                        payload.setIsPrimary("yes");
                                        Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(payload));
                                        if (Utility.getStringSharedPreferences(context, "FILTERENABLE").equals("yes")) {
                                            img_filter.setImageResource(R.drawable.ic_filter_blue);
                                            img_filter.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                        } else {
                                            img_filter.setImageResource(R.drawable.ic_grey_filter);
                                            img_filter.setColorFilter(null);
                                        }
                                        exploreApicallManage();
                                    }

                                }
                            }, 500);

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
     * Reverse-geocodes one result and joins all of its address lines, each followed by "\n". For
     * example, an address with two lines comes back as two lines plus a trailing newline. On any
     * exception, including an empty result list, it returns "".
     */
    private static String getAddreeByLatLong(Context ctx, double lat, double lng) {
        String addressString = "";

        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            if (addressList != null) {
                StringBuilder builder = new StringBuilder("");
                Address addres = addressList.get(0);
                for (int i = 0; i <= addres.getMaxAddressLineIndex(); i++) {
                    builder.append(addres.getAddressLine(i)).append("\n");
                }

                addressString = builder.toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressString;

    }

    /**
     * Reports only whether the GPS provider is enabled; network location is not considered.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * True only when fine location has been granted.
     */
    private boolean isLocationAllowed() {
        int accessFineLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION);

        return (accessFineLocation == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Both branches send the same request, whatever shouldShowRequestPermissionRationale returns;
     * the outcome arrives in onRequestPermissionsResult with LOCATION_PERMISSION_CODE.
     */
    private void requestLocationPermission() {
        boolean fineLocation = shouldShowRequestPermissionRationale(Manifest.permission
                .ACCESS_FINE_LOCATION);

        if (fineLocation) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_CODE);
        }

    }

    /**
     * Asks Play services whether the device's location settings meet a high-accuracy request, and
     * offers the system dialog to change them. context must be an Activity, because the resolution
     * branch casts it.
     */
    public void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval of 10 s and fastest interval of 5 s; these only describe the request being
        // checked, since no updates are requested here.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder().addLocationRequest(locationRequest);
        // Asks for the dialog to be shown without a "never" choice.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                // The client is needed only for this single check, so it is disconnected as soon
                // as the answer arrives.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        // Settings are already fine, so the fix is read right away.
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but the user can fix them from a dialog.
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");

                        try {
                            // The result arrives in onActivityResult().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings cannot be fixed from here, so no dialog is shown.
                        Log.i(TAG, "Location settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }


    /**
     * Only the fine-location request is handled. A grant goes on to read a fix or to the settings
     * dialog; a denial or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            }
        }
    }

    /**
     * Every result with a non-OK code, whatever its request code, leads to the GPS settings
     * prompt. With OK, 22 syncs one item's cart quantity back from ItemFragment, and
     * REQUEST_CHECK_SETTINGS (1) reads a fix.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 22 is the target request code set on ItemFragment in CategoryAdapter.
            if (requestCode == 22) {
                Log.e("data", "data==>" + data.hasExtra("itemPosition"));
                if (data.hasExtra("itemPosition") && data.hasExtra("count")) {
                    Integer itempos = data.getIntExtra("itemPosition", -1);
                    String countString = data.getStringExtra("count");
                    Integer outerPos = data.getIntExtra("itemOuterPosition",0);
                    Log.e("data", "dataposition==>" + itempos);
                    Log.e("data", "outerPos==>" + outerPos);
                    Log.e("data", "count==>" + countString);
                    // itemOuterPosition picks the category and itemPosition the item within it.
                    // count is text and must parse as an integer, or Integer.valueOf throws.
                    restaurantExploreList.get(outerPos).getItemList().get(itempos).setCartQty(Integer.valueOf(countString));
                    // A new CategoryAdapter redraws every row with the synced quantity.
                    categoryAdapter= new CategoryAdapter(restaurantExploreList);
                    rvRestauarntItem.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    Log.e("data", "dataposition==>" + 0);
                }
            } else if (requestCode == REQUEST_CHECK_SETTINGS) {
                iniMap();
            } else {
                showSettingsAlert();
            }
        } else {
            showSettingsAlert();
        }
    }


    /**
     * Stores the app-wide currency, delivery fee and GST, QST and VAT percentages in preferences.
     * Offline it does nothing and shows no message.
     */
    public void callGeneralDataApi() {
        if (!ConnectionUtil.isInternetAvailable(context)) {
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callGeneralDataApi()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GeneralDataApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GeneralDataApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Utility.setStringSharedPreference(context, "CURRANCY", "" + response.body().getPayload().getCurrency());
                                        Log.d(TAG, "Currency : " + response.body().getPayload().getCurrency());
                                        Utility.setStringSharedPreference(context, "DELIVERYFEE", "" + response.body().getPayload().getDeliveryFee());
                                        Utility.setStringSharedPreference(context, "GSTPERCENTAGE", "" + response.body().getPayload().getGstPercentage());
                                        Utility.setStringSharedPreference(context, "QSTPERCENTAGE", "" + response.body().getPayload().getQstPercentage());
                                        Utility.setStringSharedPreference(context, "VATPERCENTAGE", "" + response.body().getPayload().getVat_percentage());
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Hides the no-data view and logs the stored coordinates; iniMap calls it after saving a
     * location.
     */
    private void exploreApicallManage() {

        llNoData.setVisibility(View.GONE);
        Log.e("USERLATITUDE", "latitude-->" + Utility.getStringSharedPreferences(context, "USERLATITUDE"));
        Log.e("USERLONGITUDE", "longitude-->" + Utility.getStringSharedPreferences(context, "USERLONGITUDE"));

    }

    /**
     * Unregisters the receiver and disposes pending requests, so no broadcast or late response
     * reaches this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        // clear() disposes the subscriptions but leaves the container usable for new ones.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    /**
     * Paired with onCreateView, which reads the same two keys back after the fragment is
     * re-created.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("restaurant_id", restaurant_id);
        outState.putString("whereFrom", whereFrom);
    }

    /**
     * The timer is cancelled with the view because its ticks update tvLocation and the filter
     * icon.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Offers to open the system location-source settings; Cancel only closes the alert.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("" + Utility.getLanguageString(context, "LBL_GPS_SETTINGS"));
        alertDialog.setMessage("" + Utility.getLanguageString(context, "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU"));
        alertDialog.setPositiveButton("" + Utility.getLanguageString(context, "LBL_SETTING"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("" + Utility.getLanguageString(context, "LBL_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    //////////////////////First Api Call Data check     api   ///////////////////

    public void callGetFirstRestaurant(String language_code) {

        // Loads the default restaurant's id, then its categories and store-service status. The
        // spinner shown on subscribe is dismissed by this observer and again in callCategories'
        // onComplete.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callGetFirstRestaurant(language_code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FirstRestaurantResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<FirstRestaurantResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // The fetched id replaces restaurant_id and is also
                                        // written to ConstantStore for other screens.
                                        restaurant_id = response.body().getPayload().getRestaurantId();
                                        ConstantStore.restaurant_id = restaurant_id;
                                        exploreItemList.clear();
                                        // Both follow-up requests use the fetched id: categories,
                                        // which then load items, and the delivery-area check.
                                        callCategories(language_code, restaurant_id);
                                        callApiCheckStoreService(Utility.getLanguageString(context, "LANGUAGE_CODE"),
                                                restaurant_id);

                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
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
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    /**
     * Loads the restaurant's categories into rv_category, sets the selection listener, then loads
     * the first page of items. Failures show the server's message or a generic dialog; transport
     * errors are ignored.
     */
    public void callCategories(String language, String idvalue) {
        try {
            if (!ConnectionUtil.isInternetAvailable(getActivity())) {
                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {
                NetworkManager.createRetrofit()
                        .create(ApiService.class)
                        .callCategories(idvalue, language)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<GetCategoryResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(Response<GetCategoryResponse> response) {
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                                            // The list is cleared before the new payload is added,
                                            // so repeated loads do not duplicate categories.
                                            exploreCategoryList.clear();
                                            Payload_GetCategoryResponse allCategoryModel = new Payload_GetCategoryResponse();
                                            allCategoryModel.setTitle("All");
                                            allCategoryModel.setClicked(true);
                                            allCategoryModel.setRestaurantId(idvalue);
                                            exploreCategoryList.addAll(response.body().getPayload());

                                            List<Payload_GetCategoryResponse> categoryQTY = new ArrayList<>();
                                            exploreCategoryAdapter = new ExploreCategoryAdapter(exploreCategoryList);
                                            rv_category.setAdapter(exploreCategoryAdapter);
                                            // A tap marks the tapped category as clicked and
                                            // clears every other one. tabClicked is set so the
                                            // item list's scroll listener does not move the tab
                                            // highlight during the scroll.
                                            exploreCategoryAdapter.setListener(new OnClickCategory() {
                                                @Override
                                                public void onClickCategory(int adapterPosition) {
                                                    Log.e(TAG, "onClickCategory: ListSize==>" + exploreCategoryList.size());
                                                    tabClicked = true;
                                                    smoothScroller.setTargetPosition(adapterPosition);
                                                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);
                                                    for (int i = 0; i < exploreCategoryList.size(); i++) {
                                                        if (adapterPosition == i) {
                                                            if (!exploreCategoryList.get(adapterPosition).isClicked()) {
                                                                exploreCategoryList.get(adapterPosition).setClicked(true);
                                                                exploreCategoryAdapter.notifyDataSetChanged();
                                                            }
                                                        } else {
                                                            exploreCategoryList.get(i).setClicked(false);
                                                        }
                                                    }
                                                }
                                            });
                                            // Every category load restarts paging from page 0.
                                            pageNo = 0;
                                            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                                Log.d("callItemsApi===", "4");
                                                callItems(Utility.getStringSharedPreferences(context, "USERID"), language, idvalue, pageNo + "", "30");
                                            } else {
                                                callItems("", language, idvalue, pageNo + "", "30");
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        if (response.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                // Closes the dialog opened by callGetFirstRestaurant once
                                // categories are in.
                                progressBar.getDialog().dismiss();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one page of items grouped by category and rebuilds both adapters around the shared
     * list. The request body carries consumer_id for logged-in users and device_id for guests, so
     * the consumer_id argument is ignored for guests.
     */
    public void callItems(String consumer_id, String languageCode, String restaurant_id, String pageNo, String threshold) {
        Log.d("callItems", "callItems:" + pageNo);

        HashMap<String, String> body = new HashMap<>();
        // Login state is read from preferences here, not from the argument; a guest is identified
        // by deviceID.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            body.put("consumer_id", consumer_id);
        } else {
            body.put("device_id", deviceID);
        }
        body.put("restaurant_id", restaurant_id);
        body.put("code", languageCode);
        body.put("page", pageNo);
        body.put("size", threshold);
        try {
            if (!ConnectionUtil.isInternetAvailable(getActivity())) {
                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                        "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {
                NetworkManager.createRetrofit().create(ApiService.class)
                        .callItems(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<GetItemResponseNew>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);

                                // The first page shows the shimmer placeholder over the list;
                                // later pages show only the small bottom bar.
                                if (pageNo.equals("0")) {
                                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                                    shimmerFrameLayout.startShimmerAnimation();
                                } else {
                                    bottomProgressBar.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onNext(Response<GetItemResponseNew> response) {

                                // The placeholder is stopped before the response is checked, so a
                                // failed first page does not leave it running.
                                if (pageNo.equals("0")) {
                                    shimmerFrameLayout.stopShimmerAnimation();
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    exploreItemList.clear();
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }

                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        Log.e("apiCall", "Done");
                                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                                            // Each successful response replaces the list's
                                            // contents rather than appending; a non-zero page
                                            // still replaces the list.
                                            restaurantExploreList.clear();
                                            exploreItemList.clear();
                                            restaurantExploreList.addAll(response.body().getPayload().getItemCategoryDetails());
                                            // Flattens every category's items into
                                            // exploreItemList. For example, categories of 3 and 2
                                            // items give 5 entries in category order.
                                            for (int i = 0; i <= restaurantExploreList.size() - 1 ; i++) {
                                                exploreItemList.addAll(restaurantExploreList.get(i).getItemList());
                                            }

                                            // Both adapters wrap restaurantExploreList, so row i
                                            // and tab i always describe the same category.
                                            categoryAdapter = new CategoryAdapter(restaurantExploreList);
                                            rvRestauarntItem.setAdapter(categoryAdapter);
                                            categoryAdapter.notifyDataSetChanged();
                                            cuisineTabItemAdapter = new CuisineTabItemAdapter(restaurantExploreList);
                                            categoryTabRV.setAdapter(cuisineTabItemAdapter);
                                            Log.e(TAG, "onNext: ======================================================");
                                        }
                                    }
                                } else {
                                    try {

                                        // Resets the indicators again in case the failure branch
                                        // is reached without the reset above.
                                        if (pageNo.equals("0")) {
                                            progressBar.getDialog().dismiss();
                                        } else {
                                            bottomProgressBar.setVisibility(View.GONE);
                                        }
                                        loading1 = false;

                                        if (response.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        Log.e("ErrorItemDetails==", "" + e.getLocalizedMessage());
                                        e.printStackTrace();

                                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport failure only clears the indicators; whatever list
                                // was shown stays.
                                if (pageNo.equals("0")) {
                                    Log.e("ERROR====", "" + e.getLocalizedMessage());
                                    shimmerFrameLayout.stopShimmerAnimation();
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            Log.e("ErrorPrint===", "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Filtered overload sending filter_string, with an empty final argument. On success it only
     * clears exploreItemList, and it uses the modal dialog for page 0 instead of the shimmer.
     */
    public void callItems(String consumer_id, String languageCode, String restaurant_id, String filter_string, String pageNo, String threshold) {
        Log.d("callItems", "callItems:" + pageNo);
        try {
            if (!ConnectionUtil.isInternetAvailable(getActivity())) {
                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {
                NetworkManager.createRetrofit()
                        .create(ApiService.class)
                        .callItems(consumer_id, restaurant_id, filter_string, languageCode, pageNo, threshold,"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<GetItemResponseNew>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);

                                // The modal dialog blocks the screen for the first page; later
                                // pages show the bottom bar.
                                if (pageNo.equals("0")) {
                                    progressBar.show(context, "");
                                } else {
                                    bottomProgressBar.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onNext(Response<GetItemResponseNew> response) {

                                if (pageNo.equals("0")) {
                                    progressBar.getDialog().dismiss();
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }

                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        Log.e("apiCall", "Done");
                                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                                            exploreItemList.clear();
                                            Log.e(TAG, "onNext: ======================================================");
                                        }
                                    }
                                } else {
                                    try {

                                        if (pageNo.equals("0")) {
                                            progressBar.getDialog().dismiss();
                                        } else {
                                            bottomProgressBar.setVisibility(View.GONE);
                                        }
                                        loading1 = false;

                                        if (response.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        Log.e("ErrorItemDetails==", "" + e.getLocalizedMessage());
                                        e.printStackTrace();

                                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (pageNo.equals("0")) {
                                    progressBar.getDialog().dismiss();
                                    Log.e("ERROR====", "" + e.getLocalizedMessage());
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            Log.e("ErrorPrint===", "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    /**
     * Checks whether this restaurant serves the stored coordinates. It runs only when online and
     * when both latitude and longitude are stored; otherwise nothing is shown.
     */
    public void callApiCheckStoreService(String language_code, String resID) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            if (!Utility.getStringSharedPreferences(context, "USERLATITUDE").isEmpty()
                    && !Utility.getStringSharedPreferences(context, "USERLONGITUDE").isEmpty()) {
                NetworkManager.createRetrofit()
                        .create(ApiService.class)
                        .callCheckStoreService(resID, Utility.getStringSharedPreferences(context, "USERLATITUDE")
                                , Utility.getStringSharedPreferences(context, "USERLONGITUDE")
                                , language_code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<FilterCategoryResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(Response<FilterCategoryResponse> response) {
                                // Hidden first, so a 200 answer leaves no stale message on screen.
                                tvServiceMessage.setVisibility(View.GONE);
                                if (response.code() != 200) {
                                    try {
                                        if (response.errorBody() != null) {
                                            // A 502 response with an error body shows the
                                            // out-of-area message instead of a dialog; other codes
                                            // show the server's message.
                                            if (response.code() == 502) {
                                                tvServiceMessage.setVisibility(View.VISIBLE);
                                            } else {
                                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                tvServiceMessage.setVisibility(View.GONE);
                                Log.e("OnErrorFilter", "OnErrorFilter: " + e.getLocalizedMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    }

    /**
     * Lists day and time rows in the info dialog. It holds the list it is given, not a copy, so
     * changes to openHourList show on the next refresh.
     */
    public class DeliveryHoursAdapter extends RecyclerView.Adapter<DeliveryHoursAdapter.DeliveryHoursViewHolder> {
        Context mContext;
        List<DeliveyHoursModel> arrayList = new ArrayList<>();

        public DeliveryHoursAdapter(Context mContext, List<DeliveyHoursModel> deliveyHoursModelList) {
            this.mContext = mContext;
            this.arrayList = deliveyHoursModelList;
        }

        @NonNull
        @Override
        public DeliveryHoursViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_deleivery_hours, parent, false);
            return new DeliveryHoursViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeliveryHoursViewHolder holder, int position) {
            // Day label and time text come straight from the model; the time is the timing string
            // read from the arguments.
            holder.txtDay.setText(arrayList.get(position).getDay());
            holder.txtTimeSlot.setText(arrayList.get(position).getTime());
            holder.txtDay.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
            holder.txtTimeSlot.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class DeliveryHoursViewHolder extends RecyclerView.ViewHolder {
            private TextView txtDay, txtTimeSlot;

            public DeliveryHoursViewHolder(@NonNull View itemView) {
                super(itemView);
                txtDay = itemView.findViewById(R.id.txtDay);
                txtTimeSlot = itemView.findViewById(R.id.txtTimeSlot);
            }
        }
    }

    /**
     * Shows reviewer name, optional comment, star rating and photo for each review.
     */
    class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
        List<DatumReviewApiResponse> arrayList = new ArrayList<>();

        public ReviewAdapter(List<DatumReviewApiResponse> data) {
            this.arrayList = data;
        }

        @NonNull
        @Override
        public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_review, parent, false);
            return new ReviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
            holder.txtUserName.setText("" + arrayList.get(position).getName());
            // TextUtils.isEmpty treats null and "" alike, so either hides the comment row
            // entirely.
            if (!TextUtils.isEmpty(arrayList.get(position).getComment())) {
                holder.txtReviewComment.setVisibility(View.VISIBLE);
                holder.txtReviewComment.setText("" + arrayList.get(position).getComment());
            } else {
                holder.txtReviewComment.setVisibility(View.GONE);
            }
            holder.ratingbarReview.setRating(arrayList.get(position).getRating());
            // The user icon covers both the loading state and a failed image load.
            GlobalMethods.loadImage(context, arrayList.get(position).getPhoto(), holder.imgReviewCustomer,
                    R.drawable.ic_user, R.drawable.ic_user);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ReviewViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgReviewCustomer;
            private TextView txtUserName, txtReviewComment;
            private SimpleRatingBar ratingbarReview;

            public ReviewViewHolder(@NonNull View itemView) {
                super(itemView);
                imgReviewCustomer = itemView.findViewById(R.id.imgReviewCustomer);
                txtUserName = itemView.findViewById(R.id.txtUserName);
                ratingbarReview = itemView.findViewById(R.id.ratingbarReview);
                txtReviewComment = itemView.findViewById(R.id.txt_review_comment);
            }
        }
    }


    /**
     * One row per category: a title and a nested product list. Its cart handlers work on the same
     * category objects held by restaurantExploreList.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        List<GetItemResponseNew.Payload.ItemCategoryDetail> arrayList;

        public CategoryAdapter(List<GetItemResponseNew.Payload.ItemCategoryDetail> data) {
            this.arrayList = data;
        }

        @NonNull
        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_restaurant_category, parent, false);
            return new CategoryAdapter.CategoryViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull CategoryAdapter.CategoryViewHolder holder, int position) {
            Log.d("CategoryAdapter==", String.valueOf(arrayList.size()));
            holder.tvCategoryTitle.setText(arrayList.get(position).getCategoryTitle());
            // A new product adapter is built on every bind, so each set of listeners below
            // captures this row's position.
            ProductNewAdapter productAdapter = new ProductNewAdapter(arrayList.get(position).getItemList());
            holder.rvRestauarntItem.setAdapter(productAdapter);
            // Opening an item is blocked only when the restaurant is "offline"; any other status
            // opens ItemFragment.
            productAdapter.setListenerForItem((itemPosition, secondItemAdapter, item) -> {
                if (!availability_status.equals("offline")) {
                    // ItemFragment receives the item id, availability status and origin. The
                    // bundle carries the item index and the category index, which come back in
                    // onActivityResult.
                    Fragment fragment = new ItemFragment(""+ arrayList.get(position).getItemList().get(itemPosition).getItemId(), availability_status, "exploreFrag");
                    Bundle args = new Bundle();
                    args.putInt("passPosition",itemPosition);
                    args.putInt("passOuterPosition",position);
                    fragment.setArguments(args);
                    // Request code 22 is the one onActivityResult matches to sync the cart
                    // quantity back into this list.
                    fragment.setTargetFragment(ExploreFrag.this, 22);
                    commanFragmentCallWithBackStack(fragment, "");
                }else{
                    displayOfflineDialog(restaurtantName);
                }
            });
            // Plus: raises the item's cart quantity by one on screen at once, then sends a change
            // of 1 through callItemDetailsApi. For example, a quantity of 2 shows 3 before the
            // server answers.
            productAdapter.setListenerForItem(new ProductNewAdapter.OnPlusBtnClick() {
                @Override
                public void getAddToCartClick(int position1) {
                    if (!availability_status.equals("offline")) {
                        itemCount = arrayList.get(position).getItemList().get(position1).getCartQty();
                        itemCount++;
                        arrayList.get(position).getItemList().get(position1).setCartQty(itemCount);
                        Log.d("getItemPos==", "1adapter " + position + "  2adapter " + position1);
                        Log.d("itemCount++>>", Integer.toString(itemCount));
                        arrayList.get(position).getItemList().get(position1).setCartQty(itemCount);
                        productAdapter.notifyDataSetChanged();
                        String itemid = arrayList.get(position).getItemList().get(position1).getItemId();
                        // position (the category row) is passed in callItemDetailsApi's itemCount
                        // slot.
                        callItemDetailsApi(itemid, languagecode, position, 1);
                    }else{
                        displayOfflineDialog(restaurtantName);
                    }
                }
            });
            // Minus: lowers the on-screen quantity by one at once and sends a change of -1. For
            // example, 1 becomes 0.
            productAdapter.setListenerForItem(new ProductNewAdapter.OnMinusBtnClick() {
                @Override
                public void getAddToCartClick(int position1) {
                    itemCount = arrayList.get(position).getItemList().get(position1).getCartQty();
                    itemCount--;
                    arrayList.get(position).getItemList().get(position1).setCartQty(itemCount);
                    productAdapter.notifyDataSetChanged();
                    String itemid = arrayList.get(position).getItemList().get(position1).getItemId();
                    callItemDetailsApi(itemid, languagecode, position, -1);
                }
            });
            Log.d("ExploreList===>", new Gson().toJson(exploreItemList));
            // Add to cart: needs availability_status to be exactly "online". If no cart restaurant
            // is stored, or it matches this item's restaurant, the item is added with quantity 1;
            // otherwise replaceCartDialog asks first.
            productAdapter.setListenerForItem(new ProductNewAdapter.OnAddToCartClick() {
                @Override
                public void getAddToCartClick(int position_at) {
                    List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> data = new ArrayList<>();
                    if (availability_status.equals("online")) {
                        // An empty RESTAURANTID means an empty cart. The comparison is against the
                        // item's restaurant id as text.
                        if (TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "RESTAURANTID"))
                                || Utility.getStringSharedPreferences(context, "RESTAURANTID").equals(""
                                + arrayList.get(position).getItemList().get(position_at).getRestaurantId())) {
                            int qty = arrayList.get(position).getItemList().get(position_at).getCartQty();
                            itemCount = 1;
                            arrayList.get(position).getItemList().get(position_at).setCartQty(itemCount);
                            String itemID = arrayList.get(position).getItemList().get(position_at).getItemId();
                            callItemDetailsApi(itemID, languagecode, position, 1);
                            productAdapter.notifyDataSetChanged();
                        } else {
                            String itemID = arrayList.get(position).getItemList().get(position_at).getItemId();


                            // "local" is not "ErrorMSG", so the dialog builds the discard
                            // question. "ADD" makes callRemoveAllCartApi add this item once the
                            // cart is cleared.
                            replaceCartDialog(arrayList.get(position).getItemList().get(position_at).getTitle(),
                                    "WITHITEMOPTION", "local",
                                    "ADD", itemID, position, arrayList, position_at, productAdapter);
                        }
                    } else {
                        displayOfflineDialog(restaurtantName);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Each category row holds its own vertical product RecyclerView.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            private TextView tvCategoryTitle;
            private RecyclerView rvRestauarntItem;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
                rvRestauarntItem = itemView.findViewById(R.id.rvRestauarntItem);
                tvCategoryTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            }
        }
    }

    /**
     * Horizontal category tabs, built on the same list as the category rows. The highlighted tab
     * is the element whose clicked flag is true. A tap scrolls both the tab strip and the item
     * list to that index.
     */
    public class CuisineTabItemAdapter extends RecyclerView.Adapter<CuisineTabItemHolder> {
        Context context;
        List<GetItemResponseNew.Payload.ItemCategoryDetail> arrayList = new ArrayList<>();

        public CuisineTabItemAdapter(List<GetItemResponseNew.Payload.ItemCategoryDetail> data) {
            this.arrayList = data;
        }

        @Override
        public CuisineTabItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            context = viewGroup.getContext();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_dish_type, viewGroup, false);
            return new CuisineTabItemHolder(view);
        }

        /**
         * clear() runs on the list the adapter held before the new reference is stored. When that
         * list is restaurantExploreList, the category rows built on it are emptied too.
         */
        public void addItemCategoryList(List<GetItemResponseNew.Payload.ItemCategoryDetail> list) {
            this.arrayList.clear();
            this.arrayList = list;
            notifyDataSetChanged();
        }


        /**
         * position is captured by the click listener at bind time; full refreshes with
         * notifyDataSetChanged rebind every tab, so captured positions stay current.
         */
        @SuppressLint({"NewApi", "RecyclerView"})
        @Override
        public void onBindViewHolder(CuisineTabItemHolder holder, int position) {
            holder.txt_cuisine.setText(arrayList.get(position).getCategoryTitle());
            holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            // The selected tab uses the primary colour, a visible underline and bold text; the
            // others are grey, light and without underline.
            if (arrayList.get(position).isClicked()) {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.view_cuisine.setVisibility(View.VISIBLE);
                holder.view_cuisine.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            } else {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorMiddleGrey));
                holder.view_cuisine.setVisibility(View.GONE);
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            }
            holder.ll_main_cuisine_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the scrolls start, so the item list's scroll listener ignores the
                    // movement until it goes idle.
                    tabClicked = true;
                    smoothScroller.setTargetPosition(position);
                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);
                    // Scrolls the vertical list to the tapped category's row, using the same index
                    // as the tab.
                    linearSmoothScroller.setTargetPosition(position);
                    rvRestauarntItem.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                    // Makes the tapped tab the only selected one. For example, tapping tab 1 of 4
                    // leaves only element 1 clicked.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (!arrayList.get(position).isClicked()) {
                                arrayList.get(position).setClicked(true);
                                cuisineTabItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            arrayList.get(i).setClicked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Clears any running animation on a tab that leaves the screen, so a recycled view does
         * not start mid-animation.
         */
        @Override
        public void onViewDetachedFromWindow(CuisineTabItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }


    /**
     * Holds a tab's label, underline and click area. Tab clicks are handled through
     * ll_main_cuisine_tab in onBindViewHolder.
     */
    class CuisineTabItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_cuisine;
        View view_cuisine;
        LinearLayout ll_main_cuisine_tab;

        public CuisineTabItemHolder(@NonNull View v) {
            super(v);
            v.setOnClickListener(this);
            txt_cuisine = v.findViewById(R.id.txt_cuisine);
            view_cuisine = v.findViewById(R.id.view_cuisine);
            ll_main_cuisine_tab = v.findViewById(R.id.ll_main_cuisine_tab);
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Category chips. The tapped position goes to the OnClickCategory listener, which must be set
     * before the first tap.
     */
    public class ExploreCategoryAdapter extends RecyclerView.Adapter<ExploreCategoryHolder> {
        List<Payload_GetCategoryResponse> allList;

        public ExploreCategoryAdapter(List<Payload_GetCategoryResponse> allList) {
            this.allList = allList;
        }

        /**
         * clear() runs first, so the argument must be a different list instance from allList, or
         * it is empty by the time addAll runs.
         */
        public void updateList(List<Payload_GetCategoryResponse> allList) {
            this.allList.clear();
            this.allList.addAll(allList);
            notifyDataSetChanged();

        }

        @NonNull
        @Override
        public ExploreCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_category, parent, false);
            return new ExploreCategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExploreCategoryHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: listSize==>" + allList.size());
            Log.e(TAG, "onBindViewHolder: isClicked" + allList.get(position).getClicked());
            // A selected chip uses blue_sky text and an unselected one dark grey; the list's
            // clicked flags decide which.
            if (allList.get(position).isClicked()) {
                holder.tvCategory.setTextColor(context.getResources().getColor(R.color.blue_sky));
            } else {
                holder.tvCategory.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
            }

            if (!TextUtils.isEmpty(allList.get(position).getTitle())) {
                holder.tvCategory.setText("" + allList.get(position).getTitle());
            } else {
                holder.tvCategory.setText("");
            }

            holder.tvCategory.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            // Forwards the bound position to the listener; callCategories sets it right after
            // creating the adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCategory.onClickCategory(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return allList.size();
        }

        OnClickCategory onClickCategory;

        public void setListener(OnClickCategory onClickCategory) {
            this.onClickCategory = onClickCategory;
        }


    }

    /**
     * Callback from ExploreCategoryAdapter with the index of the tapped category.
     */
    public interface OnClickCategory {
        void onClickCategory(int adapterPosition);
    }

    /**
     * Holds a category chip's label and image views.
     */
    private class ExploreCategoryHolder extends RecyclerView.ViewHolder {
        TextView tvCategory;
        ImageView ivCategoryImage;

        public ExploreCategoryHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            ivCategoryImage = itemView.findViewById(R.id.ivCategoryImage);
        }
    }

    /**
     * Reloads the current page of items when a local "ORDERREQUEST" broadcast carries isRemove set
     * to "isRemove"; other broadcasts on that action do nothing.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing from the literal side means a missing extra (null) simply fails the check.
            if ("isRemove".equals(intent.getStringExtra("isRemove"))) {
                Log.d("callItemsApi===", "1");
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    callItems(Utility.getStringSharedPreferences(context, "USERID"), languagecode, restaurant_id, pageNo + "", "30");
                } else {
                    callItems("", languagecode, restaurant_id, pageNo + "", "30");
                }
            }
        }
    }

}
