/*
 * Shows one restaurant's page: a collapsing header with a banner pager, name, rating, minimum
 * order and delivery charge, plus a menu list with a horizontal category tab strip, a delayed
 * search field, a favourite toggle, sharing, an info dialog and a reviews dialog. onViewCreated
 * sets the context, language and user ids, then onResume runs initView, which wires the views and
 * starts the first load. The "is_Login" preference picks either the logged-in or the guest
 * endpoint. The guest response fills restaurantPayloadDetailResponse and the cached header fields
 * that the dialogs, cart callbacks and banner listener read later. The logged-in response refills
 * restaurantExploreList, the list bound to the menu adapter.
 */
package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveyHoursModel;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.restdetapires.BannerRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.CouisionList;
import com.tallerex.customer.bean.restdetapires.ItemCategoryDetailRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.ItemListRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.ItemOptionList;
import com.tallerex.customer.bean.restdetapires.ItemOptionRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.PayloadRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.RestDetailApiRes;
import com.tallerex.customer.bean.reviewlistapi.DatumReviewApiResponse;
import com.tallerex.customer.bean.reviewlistapi.ReviewApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.adapters.CategoryAdapter;
import com.tallerex.customer.widgets.AutoScrollViewPager.AutoScrollViewPager;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.tallerex.customer.widgets.RectCornerItemImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Response;

/**
 * Implements View.OnClickListener so the header buttons, the search cancel label and the favourite
 * icon registered in initView all go through the single onClick switch, keyed by view id.
 */
public class RestaurantDetailFrag extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. initView finds every header and list widget inside it,
     * so it must be set before onResume runs initView.
     */
    View view;
    private CoordinatorLayout coordinatorRestaurantDetail;
    private CollapsingToolbarLayout collapsingRestaurantDetail;
    private AppBarLayout appBarRestaurantDetail;
    private AutoScrollViewPager viewPagerRestaurantBanner;
    private ImageView imgRestaurantCoverPhotoBack;
    private SimpleRatingBar ratingbarRestaurantDetail;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView imgTime, imgItem, imgInfo;
    ImageView imgSearch;
    private TextView txtRestaurantName, txtRating, txtFreeShipping, txtOrderFrom;
    private ImageView imgRatings, imgOrderFrom, imgFreeShipping;
    ImageView imgToolbarProfile;
    private LinearLayout llRatings, llOrderFrom, llShipping, llRestaurantMain, llRestaurantDetail;
    LinearLayout llRestaurantCategoryItem;
    private RelativeLayout rlRestaurantInfo;
    private View viewDevider;
    private CircleIndicator tabIndicator;
    private LinearLayout llAddress;
    private ImageView imgHomeasup;
    private RecyclerView categoryTabRV;
    EditText edtSearchFrame;
    TextView tvCancelBL;
    View viewDivider;
    private FrameLayout frameCategory;
    private RecyclerView rvRestaurantDetail;
    private TextView tvNoDataLBL;
    /**
     * Handler that holds the pending delayed search. It is replaced on every keystroke, so at most
     * one search task from this code is queued at a time.
     */
    private Handler searchHandler;
    /**
     * Search task posted on searchHandler. It is kept as a field so the next keystroke can remove
     * it before it fires.
     */
    Runnable searchRunnable;
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;
    CategoryAdapter categoryAdapter;
    CuisineTabItemAdapter cuisineTabItemAdapter;
    BannerAdapter bannerAdapter;
    /**
     * Header values cached from the last guest load. The info dialog and the share text are built
     * from them later without another request.
     */
    String restaurtantLogo = "";
    String restaurtantName = "";
    String restaurtantAddress = "";
    Double restaurtantMinimumCount = 0.0;
    float restaurtantRating;
    private RecyclerView rvDeliveryHours;
    private ShimmerFrameLayout shimmerViewContainer;

    /*Model list*/
    private String requestType = "";
    /**
     * Backing list of categoryAdapter. The loaders clear and refill this same object instead of
     * assigning a new one, so the adapter, which holds this reference, sees every change after
     * notifyDataSetChanged.
     */
    List<RestDetailApiRes> restaurantExploreList = new ArrayList<>();
    /**
     * Cuisine entries and their titles, rebuilt as new list objects by setCusionList on each guest
     * load. cusionNameList keeps the titles in the same order as cusionList.
     */
    List<CouisionList> cusionList = new ArrayList<>();
    List<String> cusionNameList = new ArrayList<>();
    /**
     * Banner entries shown by BannerAdapter. setViewpager adds one image entry built from the
     * cover photo URL when the server sent none.
     */
    List<BannerRestDetailApiRes> bannerList = new ArrayList<>();

    private ImageView imgPlay, imgShare, ivSortByPrice;
    private MediaController ctlr;

    /*Context*/
    Context context;
    /**
     * Set when a category tab is tapped and cleared when the menu list goes idle. While it is set,
     * the scroll listener leaves the tab strip alone, so scroll-driven tab syncing does not fight
     * the scroll started by the tap.
     */
    private boolean tabClicked = false;
    private boolean init = false;

    /* Dialog*/
    Dialog dialogInfo, diloagVideo, dialogReplace, dialogReview;
    Dialog restaurantOfflineDialog; //shown when the restaurant is closed
    /*declare animated slide */
    private CenterSmoothScroller smoothScroller;
    /**
     * Scroller for the menu list that snaps the target category to the top edge. It is built in
     * initView.
     */
    private LinearSmoothScroller linearSmoothScroller;

    /**
     * Set by the one-argument constructor and restored from the saved state bundle. It is sent
     * with every detail, favourite and review request.
     */
    private String restaurantId = "", languageCode = "";

    /*Is FavouRestaurant*/
    private boolean isFavourite = false;
    /**
     * Preparation time text for the info dialog. For example, 25 from the server becomes "25", a
     * space and the localized minutes label.
     */
    private String estTime = "";
    private boolean isFreeDelivery = false;
    /**
     * Seven rows, Monday to Sunday, rebuilt on each guest load. The info dialog creates a fresh
     * DeliveryHoursAdapter over this field every time it opens, so the list assigned most recently
     * is the one displayed.
     */
    private ArrayList<DeliveyHoursModel> openHourList = new ArrayList<>();
    private DeliveryHoursAdapter deliveryHoursAdapter;
    private String userid = "";
    /**
     * One progress dialog instance shared by the favourite, review, cart and video flows. Each
     * flow shows it and dismisses it through getDialog().
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private String currancyUnit = "";
    /**
     * Payload of the last successful guest load, null until then. The cart callbacks return early
     * while it is null, and onPageSelected and callRemoveAllCartApi read banners and the name from
     * it.
     */
    private PayloadRestDetailApiRes restaurantPayloadDetailResponse = null;

    /**
     * Lowercased search text sent as the search term. It is set when the delayed search task
     * fires.
     */
    private String edtSearchFrameString = "";
    /**
     * URL passed to BannerFragment by the play button. It is updated when the first banner, or the
     * selected one, is a video with a non-empty URL.
     */
    private String currentVideoUrl = "";
    private String availability_status = "";

    /**
     * Delivery charge from the last guest load. When delivery is not free it is shown to two
     * decimals with the currency.
     */
    private Double deliveryCharge = 0.0;
    /**
     * ANDROID_ID read in onViewCreated. It identifies the device for the guest detail and cart
     * requests when the user is not logged in.
     */
    private String deviceId = "";
    /**
     * Toggled by the sort button. It becomes true on the first tap and is cleared when the second
     * tap reloads the menu.
     */
    boolean isSortedByPrice = false;
    List<ItemOptionRestDetailApiRes> itemOptionItemDetailList = new ArrayList<>();
    List<ItemOptionList> itemOptionLists = new ArrayList<>();

    /**
     * No-argument constructor the framework uses when it recreates the fragment. In that case
     * restaurantId comes from the saved bundle in onCreate.
     */
    public RestaurantDetailFrag() {
    }

    /**
     * Constructor used to open a restaurant. The id is not put in the arguments bundle, so
     * onSaveInstanceState stores it to survive recreation through the no-argument constructor.
     */
    public RestaurantDetailFrag(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is recreated. It restores the id that the
        // no-argument constructor left empty.
        if (savedInstanceState != null) {
            restaurantId = savedInstanceState.getString("restaurantId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads. Without it, a recreated fragment would
        // request an empty restaurant id.
        outState.putString("restaurantId", restaurantId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_restaurant_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every helper, dialog and request in this class reads this field, so it must be set
        // before initView runs from onResume.
        context = getActivity();
        init = true;
        // Concatenating with "" turns a null result into the text "null" rather than a null
        // reference.
        languageCode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        userid = Utility.getStringSharedPreferences(context, "USERID");
        // Read once per view creation and used as the guest identifier for detail, cart and
        // cart-removal calls.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Binds the header and list views, installs listeners and adapters, and starts the first
     * detail request. It runs on every onResume, so each resume refetches the restaurant.
     */
    private void initView() {
        // Hides the activity's bottom menu while this page is shown.
        MainActivity.bottomMenuVisible(false);
        /*find view CollapsingToolbar  */
        coordinatorRestaurantDetail = (CoordinatorLayout) view.findViewById(R.id.coordinatorRestaurantDetail);
        collapsingRestaurantDetail = (CollapsingToolbarLayout) view.findViewById(R.id.collapsingRestaurantDetail);
        appBarRestaurantDetail = (AppBarLayout) view.findViewById(R.id.appBarRestaurantDetail);
        viewPagerRestaurantBanner = (AutoScrollViewPager) view.findViewById(R.id.viewPagerRestaurant);
        imgRestaurantCoverPhotoBack = (ImageView) view.findViewById(R.id.imgRestaurantCoverPhotoBack);
        ratingbarRestaurantDetail = (SimpleRatingBar) view.findViewById(R.id.ratingbarRestaurantDetail);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        imgToolbarProfile = (ImageView) view.findViewById(R.id.imgToolbarProfile);
        llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        imgTime = (ImageView) view.findViewById(R.id.img_time);
        llRestaurantMain = (LinearLayout) view.findViewById(R.id.llRestaurantMain);
        imgItem = (ImageView) view.findViewById(R.id.img_item);
        txtRestaurantName = (TextView) view.findViewById(R.id.txt_restaurant_name);
        imgInfo = (ImageView) view.findViewById(R.id.img_info);
        viewDevider = view.findViewById(R.id.viewDevider);
        rlRestaurantInfo = (RelativeLayout) view.findViewById(R.id.rlRestaurantInfo);
        llRatings = (LinearLayout) view.findViewById(R.id.ll_ratings);
        imgRatings = (ImageView) view.findViewById(R.id.img_ratings);
        txtRating = (TextView) view.findViewById(R.id.txt_rating);
        llOrderFrom = (LinearLayout) view.findViewById(R.id.ll_order_from);
        imgOrderFrom = (ImageView) view.findViewById(R.id.img_order_from);
        txtOrderFrom = (TextView) view.findViewById(R.id.txt_order_from);
        llShipping = (LinearLayout) view.findViewById(R.id.ll_shipping);
        imgFreeShipping = (ImageView) view.findViewById(R.id.img_free_shipping);
        txtFreeShipping = (TextView) view.findViewById(R.id.txt_free_shipping);
        tabIndicator = (CircleIndicator) view.findViewById(R.id.tab_indicator);
        imgSearch = (ImageView) view.findViewById(R.id.imgSearch);
        edtSearchFrame = (EditText) view.findViewById(R.id.edtSearchFrame);
        viewDivider = view.findViewById(R.id.viewDivider);
        tvCancelBL = (TextView) view.findViewById(R.id.tvCancelBL);
        frameCategory = (FrameLayout) view.findViewById(R.id.frameCategory);
        categoryTabRV = (RecyclerView) view.findViewById(R.id.categoryTabRV);
        llRestaurantDetail = (LinearLayout) view.findViewById(R.id.llRestaurantDetail);
        rvRestaurantDetail = (RecyclerView) view.findViewById(R.id.rvRestaurantDetail);
        tvNoDataLBL = (TextView) view.findViewById(R.id.tvNoDataLBL);
        imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        ivSortByPrice = (ImageView) view.findViewById(R.id.ivSortByPrice);
        shimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerViewContainer);
        llRestaurantCategoryItem = (LinearLayout) view.findViewById(R.id.llRestaurantCategoryItem);

        // The favourite toggle starts with the unliked icon and stays invisible until manageView
        // or the app bar listener shows it for a logged-in user. The API callbacks then swap the
        // icon to match the favourite flag.
        imgTime.setImageResource(R.drawable.ic_unlike);

        /*default view*/
        imgTime.setVisibility(View.INVISIBLE);
        imgInfo.setVisibility(View.GONE);
        imgItem.setVisibility(View.GONE);

        // All these views go to onClick, which switches on the view id.
        tvCancelBL.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgInfo.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        imgTime.setOnClickListener(this);
        //for animation
        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);

        // The menu list and tab frame stay hidden until data arrives, so the shimmer placeholder
        // is the only menu content during the first load.
        frameCategory.setVisibility(View.INVISIBLE);
        rvRestaurantDetail.setVisibility(View.INVISIBLE);
        //set a time for animation
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);

        tvNoDataLBL.setText("" + Utility.getLanguageString(context, "LBL_NO_ITEMS_AVAILABLE_IN_MENU"));

        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        // The white tint matches the expanded header over the banner. The offset listener switches
        // it to black only when the bar is fully collapsed.
        imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

        // Vertical menu list and horizontal tab strip. The scroll listener and tab taps pass the
        // same position to both lists.
        rvRestaurantDetail.setLayoutManager(new LinearLayoutManager(context));
        categoryTabRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(restaurantExploreList);
        // Cart callbacks from the menu rows. Most of them first return when no guest payload has
        // loaded yet, and show the closed dialog when the availability status is anything but
        // "online". The first position indexes the payload's item categories.
        categoryAdapter.setListenerForCategory(new CategoryAdapter.OnClickAtCategory() {
            @Override
            public void getItemPlusAt(int outerPositionFromPlus, int innerPositionFromPlus, int varientPositionFromPlus) {


                // Guards against taps before the first guest load finishes, because every branch
                // below reads the payload.
                if (restaurantPayloadDetailResponse == null) {
                    return;
                }
                // Exact, case-sensitive comparison, so any other status, even "Online", leads to
                // the closed dialog.
                if (restaurantPayloadDetailResponse.getAvailabilityStatus().equals("online")) {
                    itemOptionLists.clear();
                    itemOptionItemDetailList.clear();


                } else {
                    displayOfflineDialog(restaurantPayloadDetailResponse.getName());
                }
            }

            // Minus tapped on a row. With the restaurant online, it clears both option lists. When
            // the category at the outer position has no items, it passes a count of -1 to
            // makeJsonForSave.
            @Override
            public void getItemMinusAt(int outerPositionFromMinus, int innerPositionFromMinus, int varientPositionFromMinus) {

                if (restaurantPayloadDetailResponse == null) {
                    return;
                }
                if (restaurantPayloadDetailResponse.getAvailabilityStatus().equals("online")) {
                    itemOptionLists.clear();
                    itemOptionItemDetailList.clear();
                    if (restaurantPayloadDetailResponse.getItemCategoryDetails().get(outerPositionFromMinus).getItemList().size() <= 0) {
                        makeJsonForSave(itemOptionLists, "ADD", -1, outerPositionFromMinus, innerPositionFromMinus, varientPositionFromMinus);
                    }
                } else {
                    displayOfflineDialog(restaurantPayloadDetailResponse.getName());
                }
            }

            // Returns at once while the menu list is empty.
            @Override
            public void getSpinnerClickedAt(int pos, int varientPosition, int varientPosition2) {
                if (restaurantExploreList.size() == 0) {
                    return;
                }

            }

            // Add tapped on a row. When the category has items, it reads the restaurant id stored
            // with the cart and compares it with this page's id. When the category has none, it
            // passes a count of 1 to makeJsonForSave.
            @Override
            public void getItemAddAt(int pos, int pos2, int varientPosition3) {
                if (restaurantPayloadDetailResponse == null) {
                    return;
                }
                if (restaurantPayloadDetailResponse.getAvailabilityStatus().equals("online")) {
                    itemOptionLists.clear();
                    itemOptionItemDetailList.clear();
                    if (restaurantPayloadDetailResponse.getItemCategoryDetails().get(pos).getItemList().size() > 0) {
                        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "RESTAURANTID"))) {
                            if (Utility.getStringSharedPreferences(context, "RESTAURANTID").equals("" + restaurantId)) {
                            }
                        }
                    } else {
                        makeJsonForSave(itemOptionLists, "ADD", 1, pos, pos2, varientPosition3);
                    }

                } else {
                    displayOfflineDialog(restaurantPayloadDetailResponse.getName());
                }
            }

            @Override
            public void getItemClickedAt(int pos, int pos2, int vPos) {
            }

        });

        rvRestaurantDetail.setAdapter(categoryAdapter);
        bannerAdapter = new BannerAdapter(context, bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);

        categoryTabRV.setAdapter(cuisineTabItemAdapter);

        // smoothScroller drives the tab strip. linearSmoothScroller drives the menu list with
        // SNAP_TO_START, so a tapped category lands at the top instead of just scrolling into
        // view.
        smoothScroller = new CenterSmoothScroller(getContext()) {};
        linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        rvScrollListner();
        // Logged-in users are identified by USERID, guests by deviceId. Both requests use "init"
        // mode and an empty search term.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode, "", "init");
        } else {
            callRestaurantGuestApi("" + restaurantId, "" + deviceId, "" + languageCode, "", "init");
        }

        // Fades the header details out and the toolbar content in as the app bar collapses.
        appBarRestaurantDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: with a scroll range of 600 and an offset of -150, alphaPercentage is
                // 0.25 and percentage is 0.75. The header details are then 75% opaque and the
                // toolbar title 25%. A zero range gives NaN from float division rather than an
                // exception.
                float percentage = 1 - ((float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());
                float alphaPercentage = ((float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());
                Log.e("percentage", "" + percentage);
                Log.e("scroll range", "" + appBarLayout.getTotalScrollRange());
                Log.e("range", "" + (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());
                imgInfo.setAlpha(percentage);
                imgPlay.setAlpha(percentage);
                imgShare.setAlpha(percentage);
                txtRestaurantName.setAlpha(percentage);
                viewDevider.setAlpha(percentage);
                rlRestaurantInfo.setAlpha(percentage);
                toolbarTitle.setAlpha(alphaPercentage);
                imgToolbarProfile.setAlpha(alphaPercentage);
                // The toolbar background goes from transparent to solid white along the same
                // ratio. getColorWithAlpha replaces the alpha byte of the white resource color.
                toolbar.setBackgroundColor(getColorWithAlpha(alphaPercentage, context.getResources().getColor(R.color.white)));
                // Only the fully collapsed state, a ratio of exactly 1, turns the back arrow
                // black. Any partial offset keeps it white over the banner.
                if (alphaPercentage == 1) {
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
                } else {
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                }
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    if (restaurantPayloadDetailResponse != null) {
                        // The favourite icon is hidden once the bar is more than half collapsed
                        // and shown below that. This applies only to logged-in users and only
                        // after a guest payload exists.
                        if (alphaPercentage > 0.5) {
                            imgTime.setVisibility(View.INVISIBLE);
                        } else {
                            imgTime.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // The first tap sets isSortedByPrice and prints the list. The second tap refetches the
        // menu with the same "init" call used on open and clears the flag. In both cases the menu
        // adapter is refreshed 100 ms later.
        ivSortByPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSortedByPrice) {
                    for (int pos = 0; pos < restaurantExploreList.size(); pos++) {
                    }
                    System.out.println(restaurantExploreList);
                    isSortedByPrice = true;
                } else {
                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                        callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode, "", "init");
                    } else {
                        callRestaurantGuestApi("" + restaurantId, "" + deviceId, "" + languageCode, "", "init");
                    }
                    isSortedByPrice = false;
                }

                Log.d("ABC ", "onClick: "+String.valueOf(Arrays.asList(new String[]{restaurantExploreList.toString()})));
                // Handler() with no arguments binds to the current looper, here the main thread,
                // so the delayed refresh runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryAdapter.notifyDataSetChanged();

                    }
                },100);
            }
        });

        edtSearchFrame.setHint("" + Utility.getLanguageString(context, "LBL_SEARCH"));
        tvCancelBL.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        // Delayed search: every text change cancels the pending search and schedules a new one
        // 1500 ms later, so only the last change in a burst reaches the server. For example,
        // typing three letters 300 ms apart fires a single request about 1.5 s after the third
        // letter.
        edtSearchFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //clear the previous request
                if (searchHandler != null) {
                    // Removing the queued task drops the earlier search. Clearing the field also
                    // counts as a change, so the cancel button's setText("") schedules a reload
                    // with an empty term.
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                //call api after a 1.5 second delay
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // When the timer fires, the old results are cleared and hidden first, so
                        // the request's shimmer is the only content while it runs.
                        rvRestaurantDetail.setVisibility(View.GONE);
                        tvNoDataLBL.setVisibility(View.GONE);
                        restaurantExploreList.clear();
                        categoryAdapter.notifyDataSetChanged();
                        // The term is lowercased before sending. The call uses "search" mode, and
                        // the guest callback then keeps the category frame visible even when
                        // nothing matches.
                        edtSearchFrameString = edtSearchFrame.getText().toString().toLowerCase();
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode, edtSearchFrameString, "search");
                        } else {
                            callRestaurantGuestApi("" + restaurantId, "" + deviceId, "" + languageCode, edtSearchFrameString, "search");
                        }

                    }
                };
                searchHandler.postDelayed(searchRunnable, 1500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Rebuilds the page and reapplies fonts each time the fragment resumes. onViewCreated has
     * already set the context and ids by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        setFont();
    }


    /**
     * Combines an opacity ratio with the RGB part of baseColor into an ARGB int. The ratio is
     * scaled to 0..255 and clamped, so 1.4 gives 255 and -0.2 gives 0. For example, ratio 0.5
     * gives (int) 127.5 = 127, and white 0xFFFFFFFF becomes 0x7FFFFFFF.
     */
    public static int getColorWithAlpha(float ratio, int baseColor) {
        //from 0 to 255
        int alpha = Math.min(255, Math.max(0, (int) (ratio * 255)));
        // Masking with 0xffffff drops the base color's own alpha. Shifting an alpha of 128 or more
        // into the top byte gives a negative int, which is the normal signed form of an ARGB
        // color. The addition acts like OR because the low 24 bits of the shifted value are zero.
        return (alpha << 24) + (baseColor & 0xffffff);
    }


    //Setting category tab item as selected acc to item visible
    private void rvScrollListner() {
        // Keeps the tab strip in step with the menu list as the user scrolls.
        rvRestaurantDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, any scroll started by a tab tap is over, so scroll-driven
                // tab syncing resumes.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    tabClicked = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips syncing while a tab tap's own smooth scroll is running. Otherwise every
                // scroll frame would retarget the tab strip.
                if (tabClicked) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvRestaurantDetail.getLayoutManager();
                if (restaurantExploreList.size() > 0 && restaurantExploreList != null) {

                    // The first visible menu row decides which tab is scrolled to. For example,
                    // with rows 3 and 4 on screen, the strip scrolls to tab 3.
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    smoothScroller.setTargetPosition(pos);
                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);
                    for (int i = 0; i < restaurantExploreList.size(); i++) {
                    }
                    cuisineTabItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Applies the bold face to the name and toolbar title, and the regular or medium faces to the
     * header labels, search field, cancel label and empty label. The views must already be bound
     * by initView.
     */
    private void setFont() {
        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));

        txtRating.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFreeShipping.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderFrom.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        edtSearchFrame.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvCancelBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvNoDataLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Handles the header buttons registered in initView, keyed by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*switch case for Play Video*/
            case R.id.imgPlay:
                // add keeps this fragment under the banner fragment instead of replacing it. The
                // URL is whatever setViewpager or the page listener stored last.
                commanFragmentCallAddWithBackStack(new BannerFragment(currentVideoUrl), "");
                break;
            case R.id.imgSearch:
                manageViewForSearch(true);
                break;
            case R.id.imgShare:
                // Shares a plain-text recommendation through the system chooser. The text combines
                // localized phrases, the restaurant name cached by the last guest load, and a
                // store link built from this app's package name.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + Utility.getLanguageString(context, "LBL_XLFOODIES"));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "" + Utility.getLanguageString(context, "LBL_HELLO_I_RECOMMANDED_DOWNLOAD_BOXY_APP") + " "+restaurtantName+" " + Utility.getLanguageString(context, "LBL_LET_ME_KNOW_WHAT_YOU_THINK") + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                startActivity(Intent.createChooser(sendIntent, "" + Utility.getLanguageString(context, "LBL_CHOOSE_ONE")));
                break;
            case R.id.img_homeasup:
                // The back arrow uses the activity's back handling, so the fragment back stack
                // pops as usual.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_info:
                showInfoDialog();
                break;
            case R.id.img_time:
                // The request type is chosen from the current favourite flag. isFavourite and the
                // icon change only in the callback, after the server reports status "200".
                if (!isFavourite) {
                    requestType = "add";
                    callFavouriteRestaurantManageApi(requestType, userid, restaurantId, languageCode);
                } else {
                    requestType = "delete";
                    callFavouriteRestaurantManageApi(requestType, userid, restaurantId, languageCode);
                }
                break;
            case R.id.tvCancelBL:
                edtSearchFrame.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                manageViewForSearch(false);
                break;
        }
    }

    /*Info Dialog*/
    private void showInfoDialog() {
        // Any info dialog still showing is dismissed before a new one is built, so this method
        // leaves at most one on screen.
        if (dialogInfo != null) {
            if (dialogInfo.isShowing()) {
                dialogInfo.dismiss();
            }
            dialogInfo = new Dialog(context);
        }

        dialogInfo = new Dialog(context);
        // requestWindowFeature must come before setContentView, because the framework throws if a
        // window feature is requested after content is set.
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.dialog_info);
        dialogInfo.getWindow().setGravity(Gravity.TOP);
        dialogInfo.setCancelable(true);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initViewDialog fills the dialog's view fields. setFontDialog and the two setText calls
        // below read those fields, so this order cannot be swapped.
        initViewDialog(dialogInfo);
        setFontDialog();

        txtReviewAllLBL.setText("" + Utility.getLanguageString(context, "LBL_ALL_REVIEWS"));
        txtDeliveryHoursLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_HOURS"));
        Window window = dialogInfo.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, height wrapped to content, anchored to the top, with a transparent window
        // background so the layout's own shape shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        attributes.windowAnimations = R.style.DialogInfoAnimation;
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
        dialogInfo.show();
    }

    /**
     * Binds the info dialog's views into fragment fields and fills them from values cached by the
     * last guest load: logo, name, address, minimum order, rating, delivery cost, preparation time
     * and weekly hours.
     */
    private void initViewDialog(Dialog dialog) {
        ivRestaurantLogoInfo = dialog.findViewById(R.id.ivRestaurantLogoInfo);
        txtInfoTitle = dialog.findViewById(R.id.txtInfoTitle);
        llRatingsDialog = dialog.findViewById(R.id.llRatings);
        ratingbarInfo = dialog.findViewById(R.id.ratingbarInfo);
        txtRatingCount = dialog.findViewById(R.id.txtRatingCount);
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
        imgCloseDialog = dialog.findViewById(R.id.imgClose);
        rvDeliveryHours = dialog.findViewById(R.id.rvDeliveryHours);

        GlobalMethods.loadImage(context, restaurtantLogo, ivRestaurantLogoInfo, R.drawable.placeholder, R.drawable.placeholder);
        txtInfoTitle.setText("" + restaurtantName);
        txtLocation.setText("" + restaurtantAddress);
        // Locale.US makes the decimal separator a dot. For example, a minimum of 15.5 shows as the
        // localized minimum label, "15.50" and the currency unit.
        txtOrderFromDialog.setText("" + Utility.getLanguageString(context, "LBL_MIN") + " "+String.format(Locale.US, "%.2f", restaurtantMinimumCount) + " " + currancyUnit);

        // The review link fetches reviews. The reviews dialog opens only from that request's
        // success callback.
        txtReviewAllLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRestaurantReviewListApi(restaurantId);
            }
        });

        // A rating of zero or less hides the row with INVISIBLE, which keeps its space. For
        // example, 4.25 fills four and a quarter stars and shows the text "4.3".
        if (restaurtantRating > 0) {
            llRatingsDialog.setVisibility(View.VISIBLE);
            ratingbarInfo.setRating(restaurtantRating);
            txtRatingCount.setText("" + String.format(Locale.US, "%.1f", restaurtantRating));
        } else {
            llRatingsDialog.setVisibility(View.INVISIBLE);
        }
        ratingbarInfo.setRating(restaurtantRating);


        rvDeliveryHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter over openHourList each time, so the rows always reflect the list assigned
        // by the latest load.
        deliveryHoursAdapter = new DeliveryHoursAdapter(getActivity(), openHourList);
        rvDeliveryHours.setAdapter(deliveryHoursAdapter);
        // The shipping row is visible in both cases and only its text differs: either the free
        // label, or the charge, such as 2.5 shown as "2.50" with the currency.
        if (isFreeDelivery) {
            llShippingDialog.setVisibility(View.VISIBLE);
            txtFreeShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_FREE"));
        } else {
            llShippingDialog.setVisibility(View.VISIBLE);
            txtFreeShippingLBL.setText(String.format(Locale.US, "%.2f", deliveryCharge)+ " " + currancyUnit);
        }
        // The close icon dismisses the dialog passed in, which is the one stored in dialogInfo.
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtESTOrderTime.setText("" + estTime);
    }

    /**
     * Builds the reviews dialog: a header with the total count and average rating, then the review
     * list or an empty label. totalRating is shown as a whole number and the average to one
     * decimal, so 3.66 shows as "3.7". The only caller in this class passes a non-empty list.
     */
    private void dialogRating(List<DatumReviewApiResponse> reviewList, float ratingbar, int totalRating) {
        // Same pattern as the info dialog: any dialog still showing is dismissed before a new one
        // is built.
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
        // initViewDialogReview must run before the setText calls below, which use the fields it
        // assigns.
        initViewDialogReview(dialogReview);

        txtReviewLBL.setText("" + Utility.getLanguageString(context, "LBL_REVIEWS"));
        txtNoDataReview.setText("" + Utility.getLanguageString(context, "LBL_NO_REVIEW_AVAILABLE_YET"));

        txtTotalReviewCount.setText("" + totalRating);
        ratingbarReview.setRating(ratingbar);
        txtRatingCountCustomerAverage.setText("" + String.format(Locale.US, "%.1f", ratingbar));


        // The null and showing checks stop a second tap from dismissing a dialog that is already
        // gone.
        imgCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogReview != null && dialogReview.isShowing()) {
                    dialogReview.dismiss();
                }
            }
        });

        rvReview.setLayoutManager(new LinearLayoutManager(context));
        // An empty list swaps the list for the no-review label.
        if (reviewList.size() > 0) {
            rvReview.setVisibility(View.VISIBLE);
            txtNoDataReview.setVisibility(View.GONE);
            ReviewAdapter reviewAdapter = new ReviewAdapter(reviewList);
            rvReview.setAdapter(reviewAdapter);
        } else {
            rvReview.setVisibility(View.GONE);
            txtNoDataReview.setVisibility(View.VISIBLE);
        }


        Window window = dialogReview.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        attributes.windowAnimations = R.style.DialogInfoAnimation;
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
        dialogReview.show();
    }


    /**
     * Stores the reviews dialog's views in fragment fields. Each new dialog overwrites them, so
     * they always point at the latest one.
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
     * Font pass for the info dialog, which needs initViewDialog to run first. It also sets the
     * semibold face on the page's toolbar title, replacing the bold face that setFont applied.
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

    /**
     * Adds or removes this restaurant from the user's favourites, sending requestType "add" or
     * "delete" along with the stored user coordinates. The progress dialog is shown on subscribe
     * and dismissed on next, error and completion, so it closes however the stream ends.
     */
    private void callFavouriteRestaurantManageApi(String requestType, String userId, String restaurantId, String languageCode) {
        // Without a connection, only a message dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) brings
            // the callbacks back so they can touch views.
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveFavouriteRestaurant(requestType, userId, restaurantId, languageCode, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<FavouriteRestaurantResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // Two checks apply: the HTTP code and the status string in the body. A
                            // 200 response whose body status is anything else leaves the favourite
                            // state unchanged and shows no message.
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // The icon and flag follow the request type that was sent, not a
                                // value read from the response.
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
                        // Reading the error body can throw. In that case a generic server-problem
                        // message replaces the server's own text.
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

                // A network failure only closes the progress dialog and shows no message.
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
     * Loads consumer reviews for the restaurant and opens the reviews dialog with the list, the
     * average and the total count. The language code comes from the language strings under
     * LANGUAGE_CODE, not from the languageCode field.
     */
    private void callRestaurantReviewListApi(String restaurantId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantReviewListApi(restaurantId, "consumer", "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ReviewApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<ReviewApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // An empty data list shows the no-review message dialog instead of
                                // an empty reviews dialog.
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

    /*Common method to replace fragment with back stack*/
    public void commanFragmentCallWithBackStack(Fragment fragment, String mTag) {
        // A null fragment is ignored. replace removes the current fragment's view from main_frame,
        // and addToBackStack lets back restore it.
        if (fragment != null) {
            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop enter and pop exit, so going back plays the
            // reverse slides.
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mFragmentTransaction.replace(R.id.main_frame, fragment);
            mFragmentTransaction.addToBackStack(mTag);
            mFragmentTransaction.commit();
        }
    }


    /**
     * Logged-in detail request. While it runs, the shimmer placeholder is shown and the list and
     * empty label are hidden. On body status "200", the whole response becomes the single entry of
     * restaurantExploreList and is logged as JSON. Header fields and
     * restaurantPayloadDetailResponse are not touched here.
     */
    private void callRestaurantDetailApi(String restaurantId, String userId, String languageCode, String searchTerm, String whereFrom) {
        // The keyboard is closed first so it does not stay over the page once the results come in.
        GlobalMethods.hideKeyboard(getActivity());
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // An empty string goes in the argument slot between the language code and the search
            // term. The search term itself is empty for "init" loads.
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantDetailApi(restaurantId, userId, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE"), languageCode, "", searchTerm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestDetailApiRes>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    tvNoDataLBL.setVisibility(View.GONE);
                    rvRestaurantDetail.setVisibility(View.GONE);

                    shimmerViewContainer.startShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<RestDetailApiRes> response) {

                    // The shimmer is stopped on every response, whether or not it succeeded,
                    // before the status is examined.
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // The whole response replaces the previous one, so a reload
                                // does not add a second copy.
                                restaurantExploreList.clear();
                                restaurantExploreList.add(response.body());
                                Log.d("resturentResponse====", new Gson().toJson(restaurantExploreList));
                            }
                        }
                    } else {
                        try {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getStackTrace());
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // A transport failure stops the shimmer and shows no dialog.
                @Override
                public void onError(Throwable e) {
                    Log.e("ExceptionHere", "Restauarnte===>" + e.getStackTrace());
                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /*For Guest user not logged In*/
    private void callRestaurantGuestApi(String restaurantId, String deviceId, String languageCode, String searchTerm, String whereFrom) {
        // Guest load, keyed by deviceId instead of a user id. As in callRestaurantDetailApi, the
        // keyboard is closed and connectivity checked before the request.
        GlobalMethods.hideKeyboard(getActivity());
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantDetailGuestApi(restaurantId, deviceId, Utility.getStringSharedPreferences(context, "USERLATITUDE"), Utility.getStringSharedPreferences(context, "USERLONGITUDE"), languageCode, searchTerm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestDetailApiRes>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    tvNoDataLBL.setVisibility(View.GONE);
                    rvRestaurantDetail.setVisibility(View.GONE);

                    shimmerViewContainer.startShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<RestDetailApiRes> response) {

                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // Everything below needs a payload. A "200" body without one
                                // leaves the page as it was.
                                if (response.body().getPayload() != null) {
                                    llRestaurantCategoryItem.setVisibility(View.VISIBLE);
                                    // Stored for the cart callbacks, the banner page listener and
                                    // callRemoveAllCartApi, which all read it after this point.
                                    restaurantPayloadDetailResponse = response.body().getPayload();
                                    restaurantExploreList.clear();

                                    // Banners are replaced, not appended. setViewpager then
                                    // rebuilds the pager from them and falls back to the cover
                                    // photo when the list is empty.
                                    bannerList.clear();
                                    bannerList.addAll(response.body().getPayload().getBanner());
                                    setViewpager(response.body().getPayload().getCoverPhoto());


                                    // The currency is set before any price text below is built,
                                    // because those strings append it.
                                    currancyUnit = response.body().getPayload().getCurrency();
                                    List<ItemListRestDetailApiRes> itemListRestDetailApiResList = new ArrayList<>();

                                    // Walks every category and, for each one, collects into
                                    // itemListRestDetailApiResFinalList the items whose first
                                    // option group holds at least one option.
                                    if (response.body().getPayload().getItemCategoryDetails().size() > 0) {
                                        for (int i = 0; i < response.body().getPayload().getItemCategoryDetails().size(); i++) {
                                            if (response.body().getPayload().getItemCategoryDetails().get(i).getItemList().size() > 0) {
                                                List<ItemListRestDetailApiRes> itemListRestDetailApiResFinalList = new ArrayList<>();

                                                for (int j = 0; j < response.body().getPayload().getItemCategoryDetails().get(i).getItemList().size(); j++) {
                                                    if (response.body().getPayload().getItemCategoryDetails().get(i).getItemList().get(j).getItemOptions().size() > 0) {
                                                        if(response.body().getPayload().getItemCategoryDetails().get(i).getItemList().get(j).getItemOptions().get(0).getItemOptionList().size() > 0) {
                                                            itemListRestDetailApiResFinalList.add(response.body().getPayload().getItemCategoryDetails().get(i).getItemList().get(j));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shows the header controls before their text is filled in.
                                    manageView();
                                    // isFavourite is read for every user, but the icon changes
                                    // only for logged-in users, the only ones for whom manageView
                                    // shows it.
                                    isFavourite = response.body().getPayload().getIsFavorite();
                                    estTime = response.body().getPayload().getPreparation_time() + " " + Utility.getLanguageString(context, "LBL_MINS");
                                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                        if (isFavourite) {
                                            imgTime.setImageResource(R.drawable.ic_like);
                                        } else {
                                            imgTime.setImageResource(R.drawable.ic_unlike);
                                        }
                                    }
                                    // setCusionList copies the list with addAll, which throws on
                                    // null, so the payload must supply a cuisine list.
                                    setCusionList(response.body().getPayload().getCouisionList());
                                    // Cached for the info dialog and the share text.
                                    restaurtantName = response.body().getPayload().getName();
                                    restaurtantMinimumCount = response.body().getPayload().getMinimumOrderAmount();
                                    restaurtantAddress = response.body().getPayload().getAddress();
                                    restaurtantRating = response.body().getPayload().getAvgRatingByConsumer();
                                    deliveryCharge = response.body().getPayload().getDelivery_charge();
                                    restaurtantLogo = "" + response.body().getPayload().getLogo();
                                    isFreeDelivery = response.body().getPayload().getIsFreeDelivery();
                                    availability_status = response.body().getPayload().getAvailabilityStatus();

                                    // The toolbar avatar shows the restaurant logo and fades in as
                                    // the bar collapses.
                                    GlobalMethods.loadImage(context, response.body().getPayload().getLogo(), imgToolbarProfile, R.drawable.placeholder, R.drawable.placeholder);
                                    txtRestaurantName.setText("" + response.body().getPayload().getName());
                                    txtFreeShipping.setText("" + response.body().getPayload().getDelivery_charge());
                                    toolbarTitle.setText("" + response.body().getPayload().getName());
                                    // Example: an average of 3.2 gives ceil 4 stars, 3.2 of them
                                    // filled, with the text "3.2". An average of zero hides the
                                    // rating row.
                                    if (restaurtantRating > 0) {
                                        llRatings.setVisibility(View.VISIBLE);
                                        ratingbarRestaurantDetail.setNumberOfStars((int) Math.ceil(response.body().getPayload().getAvgRatingByConsumer()));
                                        ratingbarRestaurantDetail.setRating(response.body().getPayload().getAvgRatingByConsumer());
                                        txtRating.setText("" + String.format(Locale.US, "%.1f", response.body().getPayload().getAvgRatingByConsumer()));
                                    } else {
                                        llRatings.setVisibility(View.GONE);
                                    }
                                    // For example, a minimum of 10 becomes the localized minimum
                                    // label, "10.00" and the currency.
                                    txtOrderFrom.setText(Utility.getLanguageString(context, "LBL_MIN") + " "+String.format(Locale.US, "%.2f", response.body().getPayload().getMinimumOrderAmount()) + " " + currancyUnit);

                                    // A new list object each time, picked up because the info
                                    // dialog rebuilds its adapter on open. Each day's text is
                                    // whatever the timing field holds, and "null" if that field is
                                    // absent.
                                    openHourList = new ArrayList<>();
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_MONDAY"), "" + response.body().getPayload().getTiming().getMonday()));
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_TUESDAY"), "" + response.body().getPayload().getTiming().getTuesday()));
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_WEDNESDAY"), "" + response.body().getPayload().getTiming().getWednesday()));
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_THURSDAY"), "" + response.body().getPayload().getTiming().getThursday()));
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_FRIDAY"), "" + response.body().getPayload().getTiming().getFriday()));
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SATURDAY"), "" + response.body().getPayload().getTiming().getSaturday()));
                                    openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SUNDAY"), "" + response.body().getPayload().getTiming().getSunday()));
                                    // The shipping row is always shown after a load. The text
                                    // below, either the free label or the formatted charge,
                                    // replaces the raw charge set just before.
                                    llShipping.setVisibility(View.VISIBLE);
                                    if (isFreeDelivery) {
                                        txtFreeShipping.setText("" + Utility.getLanguageString(context, "LBL_FREE"));
                                    } else {
                                        txtFreeShipping.setText(String.format(Locale.US, "%.2f", response.body().getPayload().getDelivery_charge()) + " " + currancyUnit);
                                    }

                                    // With entries, shows the menu and tab frame and refreshes
                                    // both adapters. Without entries, shows the no-items label.
                                    // Only an "init" load hides the category frame, so an empty
                                    // search keeps the frame and its controls on screen.
                                    if (restaurantExploreList != null && restaurantExploreList.size() > 0) {
                                        rvRestaurantDetail.setVisibility(View.VISIBLE);
                                        tvNoDataLBL.setVisibility(View.GONE);
                                        frameCategory.setVisibility(View.VISIBLE);
                                        cuisineTabItemAdapter.notifyDataSetChanged();
                                        categoryAdapter.notifyDataSetChanged();

                                    } else {
                                        rvRestaurantDetail.setVisibility(View.INVISIBLE);
                                        tvNoDataLBL.setVisibility(View.VISIBLE);
                                        if (whereFrom.equals("init")) {
                                            frameCategory.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        try {
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getStackTrace());
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getMessage());
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("onError ExceptionHere", "Restauarnte===>" + e.getStackTrace());
                    Log.e("onError ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    Log.e("onError ExceptionHere", "Restauarnte===>" + e.getMessage());
                    Log.e("onError ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Replaces cusionList and cusionNameList with new lists and copies each cuisine's title in
     * order. For example, two entries titled A and B give ["A", "B"].
     */
    private void setCusionList(List<CouisionList> couisionList) {
        cusionList = new ArrayList<>();
        cusionNameList = new ArrayList<>();
        cusionList.addAll(couisionList);
        // Empty input leaves both lists empty.
        if (cusionList.size() > 0 && cusionList != null) {
            for (int i = 0; i < cusionList.size(); i++) {
                cusionNameList.add(cusionList.get(i).getTitle());
            }
        }
    }

    /**
     * Reveals the header controls that initView hid, showing the favourite icon only for logged-in
     * users. It runs after each successful guest load.
     */
    private void manageView() {
        imgInfo.setVisibility(View.VISIBLE);
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            imgTime.setVisibility(View.VISIBLE);
        }
        imgShare.setVisibility(View.VISIBLE);


        llRatings.setVisibility(View.VISIBLE);
        llOrderFrom.setVisibility(View.VISIBLE);

        frameCategory.setVisibility(View.VISIBLE);
        viewDevider.setVisibility(View.VISIBLE);

    }

    /*set View pager for BAnner and VIEW_DETAIL And CALL AutoScroll for viewPAger */
    private void setViewpager(String url) {

        // With no banners, a single image banner is built from the cover photo URL, so the pager
        // always has at least one page.
        if (bannerList.size() == 0 || bannerList == null) {
            bannerList.add(new BannerRestDetailApiRes("BAN0d1dsfd", "image", "" + url, ""));
        }

        // A single page needs no dot indicator.
        if (bannerList.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
        }
        // The play button follows the first banner on load. After that, onPageSelected updates it
        // as pages change.
        if (bannerList.get(0).getType().equals("video") && !TextUtils.isEmpty(bannerList.get(0).getUrl())) {
            currentVideoUrl = bannerList.get(0).getUrl();
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.INVISIBLE);
        }


        // A new adapter over the same bannerList object, so the pager recreates every page for the
        // new data.
        bannerAdapter = new BannerAdapter(context, bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);
        tabIndicator.setViewPager(viewPagerRestaurantBanner);
        // An offscreen limit equal to the page count keeps every banner page alive instead of
        // recreating pages as the pager moves.
        viewPagerRestaurantBanner.setOffscreenPageLimit(bannerList.size());
        // Starts the pager's automatic paging with 3000 as its interval argument.
        viewPagerRestaurantBanner.startAutoScroll(3000);
        viewPagerRestaurantBanner.setClipChildren(false);
        viewPagerRestaurantBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Looks up the selected position in the payload's banner list, whose order bannerList
            // copied on the guest load. Only a video banner with a non-empty URL gets an enabled
            // play button and stores its URL for playback.
            @Override
            public void onPageSelected(int position) {
                if (restaurantPayloadDetailResponse != null && restaurantPayloadDetailResponse.getBanner() != null) {
                    if (restaurantPayloadDetailResponse.getBanner().get(position).getType().equalsIgnoreCase("video")) {
                        if (!TextUtils.isEmpty(restaurantPayloadDetailResponse.getBanner().get(position).getUrl())) {
                            currentVideoUrl = restaurantPayloadDetailResponse.getBanner().get(position).getUrl();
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
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Pager adapter that inflates one image page per banner. Video banners show their thumbnail.
     */
    public class BannerAdapter extends PagerAdapter {
        Context context;
        /**
         * Holds the list reference passed to the constructor. The fragment passes bannerList
         * itself, so both see the same entries.
         */
        List<BannerRestDetailApiRes> al_slider = new ArrayList<>();
        LayoutInflater layoutInflater;

        public BannerAdapter(Context context, List<BannerRestDetailApiRes> al_slider) {
            this.context = context;
            this.al_slider = al_slider;
        }

        /**
         * Pages are keyed by the view that instantiateItem returns, so an identity comparison is
         * enough.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

            return view == object;
        }

        @Override
        public int getCount() {
            Log.e("al_slider.size", "__" + al_slider.size());
            return al_slider.size();

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand below, which is what
            // PagerAdapter expects from instantiateItem.
            View view = LayoutInflater.from(context).inflate(R.layout.recyclivew_row_viewpager, null);

            ImageView imgView = view.findViewById(R.id.img_item);
            // Type "image" loads the banner URL. Every other type loads the thumbnail URL.
            if (al_slider.get(position).getType().equals("image")) {
                String imagePath = al_slider.get(position).getUrl();
                // Two loads target the same ImageView in turn. The first is a resized URL built
                // from the file name at the _400sdp by _220sdp dimensions, the second is the path
                // as received.
                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(imagePath), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._220sdp)), imgView, R.drawable.placeholder, R.drawable.placeholder);
                GlobalMethods.loadImage(getContext(), imagePath, imgView, R.drawable.placeholder, R.drawable.placeholder);
            } else {
                String imagePath = al_slider.get(position).getThumbnail();
                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(imagePath), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._220sdp)), imgView, R.drawable.placeholder, R.drawable.placeholder);
                GlobalMethods.loadImage(getContext(), imagePath, imgView, R.drawable.placeholder, R.drawable.placeholder);
            }
            container.addView(view);
            return view;
        }

        /**
         * Removes a page view the pager no longer needs, matching the addView in instantiateItem.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Clears al_slider and copies updatedList into it. Passing the same list object the
         * adapter already holds would empty it, because clear runs on that object before the copy.
         */
        public void updateList(List<BannerRestDetailApiRes> updatedList) {
            al_slider.clear();
            al_slider.addAll(updatedList);
            notifyDataSetChanged();
        }
    }


    /**
     * Horizontal category tab strip. A tap makes its tab the only selected one, snaps the menu
     * list so that category reaches the top, and scrolls the strip to the tapped tab.
     */
    public class CuisineTabItemAdapter extends RecyclerView.Adapter<CuisineTabItemHolder> {
        List<ItemCategoryDetailRestDetailApiRes> arrayList = new ArrayList<>();

        public CuisineTabItemAdapter(List<ItemCategoryDetailRestDetailApiRes> arrayItemCategoryList) {
            this.arrayList = arrayItemCategoryList;
        }

        @NonNull
        @Override
        public CuisineTabItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_dish_type, viewGroup, false);


            return new CuisineTabItemHolder(view);
        }

        /**
         * clear empties the previous list object, which a caller may still hold, before the
         * adapter switches to the new reference.
         */
        public void addItemCategoryList(List<ItemCategoryDetailRestDetailApiRes> arrayItemList) {
            arrayList.clear();
            arrayList = arrayItemList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull CuisineTabItemHolder holder, int position) {
            holder.txt_cuisine.setText(arrayList.get(position).getCategoryTitle());
            holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            // The selected tab gets primary-color text, a visible underline and the bold face.
            // Other tabs get grey text, no underline and the light face.
            if (arrayList.get(position).isClicked()) {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.view_cuisine.setVisibility(View.VISIBLE);
                holder.view_cuisine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextBold(context));

            } else {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorMiddleGrey));
                holder.view_cuisine.setVisibility(View.GONE);
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            }
            holder.ll_main_cuisine_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the scrolls start, so the menu scroll listener does not move the
                    // tabs while this scroll runs. It is reset when the list goes idle.
                    tabClicked = true;
                    smoothScroller.setTargetPosition(position);
                    // Both scrollers get the tapped position: the menu list snaps that category to
                    // its top, and the tab strip scrolls to that tab.
                    linearSmoothScroller.setTargetPosition(position);
                    rvRestaurantDetail.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);
                    // Only the tapped tab ends up selected. For example, tapping tab 2 of four
                    // sets tab 2 and clears tabs 0, 1 and 3.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (!(arrayList.get(position).isClicked())) {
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
         * Clears any running animation on a row leaving the screen, so a recycled row does not
         * carry it to a new position.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull CuisineTabItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Holds the tab label, its underline and the row container. Taps are handled by the listener
     * set on ll_main_cuisine_tab in onBindViewHolder; this holder's own onClick does nothing.
     */
    public class CuisineTabItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_cuisine;
        View view_cuisine;
        LinearLayout ll_main_cuisine_tab;


        public CuisineTabItemHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txt_cuisine = itemView.findViewById(R.id.txt_cuisine);
            view_cuisine = itemView.findViewById(R.id.view_cuisine);
            ll_main_cuisine_tab = itemView.findViewById(R.id.ll_main_cuisine_tab);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Lists the weekly opening hours in the info dialog, one row per DeliveyHoursModel with its
     * day label and time text.
     */
    public class DeliveryHoursAdapter extends RecyclerView.Adapter<DeliveryHoursAdapter.DeliveryHoursViewHolder> {
        List<DeliveyHoursModel> arrayList = new ArrayList<>();
        Context mContext;


        public DeliveryHoursAdapter(Context mContext, List<DeliveyHoursModel> openTimeList) {
            this.mContext = mContext;
            this.arrayList = openTimeList;
        }


        @NonNull
        @Override
        public DeliveryHoursViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.listrow_deleivery_hours, viewGroup, false);
            return new DeliveryHoursViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull DeliveryHoursViewHolder holder, int position) {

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
     * Views of the info and reviews dialogs, assigned by initViewDialog and initViewDialogReview
     * each time a dialog is built. They always refer to the most recently built dialog.
     */
    ImageView imgCloseDialog;
    private ImageView imgCloseReview;
    private RectCornerItemImageView ivRestaurantLogoInfo;
    private TextView txtInfoTitle, txtRatingCount, txtFreeShippingLBL, txtOrderFromDialog, txtLocation, txtESTOrderTime, txtDeliveryHoursLBL,
            txtReviewLBL, txtTotalReviewCount, txtRatingCountCustomerAverage, txtAverageReview, txtTotalAverageReviewLBL, txtNoDataReview, txtReviewAllLBL;
    private SimpleRatingBar ratingbarInfo, ratingbarReview;
    private LinearLayout llRatingsDialog, llLocation, llOrderFromDialog, llShippingDialog;
    private ImageView imgLocation, imgOrderFromDialog, imgFreeShippingDialog;
    private RecyclerView rvReview;

    /**
     * Rows of the reviews dialog: reviewer name, comment, star rating and photo.
     */
    class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
        List<DatumReviewApiResponse> arrayList = new ArrayList<>();

        public ReviewAdapter(List<DatumReviewApiResponse> reviewList) {
            this.arrayList = reviewList;
        }

        @NonNull
        @Override
        public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ReviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_review, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
            holder.txtUserName.setText("" + arrayList.get(position).getName());
            // TextUtils.isEmpty treats null and "" alike, so a review without text hides the
            // comment line.
            if (!TextUtils.isEmpty(arrayList.get(position).getComment())) {
                holder.txtReviewComment.setVisibility(View.VISIBLE);
                holder.txtReviewComment.setText("" + arrayList.get(position).getComment());
            } else {
                holder.txtReviewComment.setVisibility(View.GONE);
            }
            holder.ratingbarReview.setRating(arrayList.get(position).getRating());
            // Uses the fragment's context field. The user icon serves as both the placeholder and
            // the error image.
            GlobalMethods.loadImage(context, arrayList.get(position).getPhoto(), holder.imgReviewCustomer, R.drawable.ic_user, R.drawable.ic_user);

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
     * Confirmation dialog for replacing the cart with items from this restaurant. When fromWhere
     * is "ErrorMSG", msg is shown as is; otherwise it ends a sentence naming the restaurant whose
     * dishes are already in the cart. Yes empties the cart through callRemoveAllCartApi, passing
     * on status, mainCall, options and positions; No only closes.
     */
    private void replaceCartDialog(String msg, String status, List<ItemOptionRestDetailApiRes> arrayList, String fromWhere, String mainCall, String itemId, int outerPosition, int innerPosition, int vpos) {
        dialogReplace = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogReplace.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogReplace.getWindow().setGravity(Gravity.CENTER);
        dialogReplace.setCancelable(true);
        // requestWindowFeature comes before setContentView, as the framework requires.
        dialogReplace.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReplace.setContentView(R.layout.dialog_replace_cart);
        dialogReplace.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtReplaceCartLBL = (TextView) dialogReplace.findViewById(R.id.txtReplaceCartLBL);
        TextView txtReplaceCartWarning = (TextView) dialogReplace.findViewById(R.id.txtReplaceCartWarning);
        TextView txtYes = (TextView) dialogReplace.findViewById(R.id.txtYes);
        TextView txtNo = (TextView) dialogReplace.findViewById(R.id.txtNo);

        txtReplaceCartLBL.setText("" + Utility.getLanguageString(context, "LBL_REPLACE_CART_ITEM"));

        txtYes.setText("" + Utility.getLanguageString(context, "LBL_YES"));
        txtNo.setText("" + Utility.getLanguageString(context, "LBL_NO"));


        if (fromWhere.equals("ErrorMSG")) {
            txtReplaceCartWarning.setText("" + msg);
        } else {
            // The name of the restaurant already in the cart comes from the RESTAURANTNAME
            // preference, which callGetCartStatusApi stores and callRemoveAllCartApi clears.
            txtReplaceCartWarning.setText(Utility.getLanguageString(context, "LBL_YOUR_CART_CONTAINS_DISHES_FROM") + " " + Utility.getStringSharedPreferences(context, "RESTAURANTNAME") + " " + Utility.getLanguageString(context, "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM") + " " + msg + "?");

        }

        txtReplaceCartLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtReplaceCartWarning.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtYes.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtNo.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the request so the progress dialog is the only one on screen.
                dialogReplace.dismiss();
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    // Logged-in users are identified by USERID with type "consumer", guests by
                    // deviceId with type "guest".
                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), status, mainCall, arrayList, itemId, outerPosition, innerPosition, vpos);
                } else {
                    callRemoveAllCartApi("guest", deviceId, status, mainCall, arrayList, itemId, outerPosition, innerPosition, vpos);
                }
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
            }


        });
        dialogReplace.show();

    }


    /**
     * Switches the category bar between tab mode and search mode. true slides the search field and
     * cancel label in from the right and hides the tabs, divider, search icon and sort icon. false
     * slides the tabs and divider back in from the left and restores them.
     */
    public void manageViewForSearch(boolean status) {
        if (status) {
            edtSearchFrame.startAnimation(slide_in_from_right);
            tvCancelBL.startAnimation(slide_in_from_right);

            edtSearchFrame.setVisibility(View.VISIBLE);
            tvCancelBL.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the tab strip's space, so the bar's height stays
            // the same when switching modes.
            categoryTabRV.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.GONE);
            imgSearch.setVisibility(View.INVISIBLE);
            ivSortByPrice.setVisibility(View.INVISIBLE);
        } else {
            categoryTabRV.startAnimation(slide_in_from_left);
            viewDivider.startAnimation(slide_in_from_left);

            edtSearchFrame.setVisibility(View.INVISIBLE);
            tvCancelBL.setVisibility(View.INVISIBLE);

            imgSearch.setVisibility(View.VISIBLE);
            categoryTabRV.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            ivSortByPrice.setVisibility(View.VISIBLE);
        }
    }

    /*Common method to add fragment with back stack*/
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String tagName) {
        // Same as commanFragmentCallWithBackStack but uses add. This fragment stays in main_frame
        // under the new one, and back removes only the added fragment.
        if (fragment != null) {
            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mFragmentTransaction.add(R.id.main_frame, fragment);
            mFragmentTransaction.addToBackStack(tagName);
            mFragmentTransaction.commit();
        }
    }

    /**
     * Plays videoUrl in a full-screen dialog with media controls. Back and outside taps do not
     * cancel it; only the close icon dismisses it, together with the progress dialog.
     */
    public void videoPlayDialog(String videoUrl) {

        // Any video dialog still showing is dismissed first.
        if (diloagVideo != null) {
            if (diloagVideo.isShowing()) {
                diloagVideo.dismiss();
            }
            diloagVideo = new Dialog(context);
        }
        diloagVideo = new Dialog(context);
        diloagVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diloagVideo.setContentView(R.layout.dialog_video);

        diloagVideo.getWindow().setGravity(Gravity.CENTER);
        diloagVideo.setCancelable(false);
        ImageView imgCloseDialog = diloagVideo.findViewById(R.id.imgClose);
        VideoView videoView = diloagVideo.findViewById(R.id.videoView);
        Log.e("videoUrl", "videoUrl==>" + videoUrl);
        // Uri.parse accepts any string without validating it.
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        Log.e("uri", "uri==>" + uri);
        // The controller is anchored to the video view, so its control bar appears over the video.
        ctlr = new MediaController(context);
        ctlr.setMediaPlayer(videoView);
        ctlr.setAnchorView(videoView);
        videoView.setMediaController(ctlr);
        videoView.requestFocus();
        videoView.start();

        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.getDialog().dismiss();
                diloagVideo.dismiss();
            }
        });

        // The progress dialog stays up until the player reports the video size.
        progressBar.show(context, "");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();

                // Playback starts once the player is prepared and is started again when the size
                // is reported. The size callback is also where the progress dialog closes.
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {

                        progressBar.getDialog().dismiss();
                        mp.start();
                    }
                });
            }
        });
        Window window = diloagVideo.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        );
        attributes.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(attributes);
        diloagVideo.show();
    }

    /**
     * Serializes the fragment's itemOptionItemDetailList to JSON with Gson and logs it. The cart
     * callbacks call it with a count of 1 for add and -1 for minus.
     */
    private void makeJsonForSave(List<ItemOptionList> item_options, String status, int plusIntCount, int position, int pos2, int vPos) {
        Log.e("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
        String itemOptionPass = new Gson().toJson(itemOptionItemDetailList);
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
        }
    }

    /**
     * Empties the whole cart for a consumer or guest. When mainCall is "ADD", it then adds the
     * pending item with quantity 1 through callAddItemCartApi. restaurantPayloadDetailResponse
     * must be set, because its name is passed along.
     */
    public void callRemoveAllCartApi(String userType, String id, String status, String mainCall, List<ItemOptionRestDetailApiRes> item_options, String itemId, int position, int pos2, int vPos) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveAllCartApi(userType, id, "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<AddCartApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {

                                // The stored cart restaurant is cleared because the cart is now
                                // empty, so a later add no longer finds a different restaurant in
                                // it.
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                                Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                                if (mainCall.equals("ADD")) {
                                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                        // The consumer call passes "ADD" as status, while the
                                        // guest call passes the status argument. In both, the
                                        // options are serialized to JSON from item_options.
                                        callAddItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(context, "USERID"), "" + itemId, "" + "1", new Gson().toJson(item_options), restaurantId, "ADD", restaurantPayloadDetailResponse.getName(), itemOptionItemDetailList, languageCode, position, pos2, vPos);
                                    } else {
                                        callAddItemCartApi("guest", deviceId, "", "" + itemId, "" + "1", new Gson().toJson(item_options), restaurantId, "" + status, restaurantPayloadDetailResponse.getName(), itemOptionItemDetailList, languageCode, position, pos2, vPos);
                                    }
                                }
                            }
                        }
                    } else {
                        progressBar.getDialog().dismiss();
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
                    Log.e("Errrormessage", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }

            });
        }
    }

    /**
     * Logs each cart argument under its own tag, then prints the class name to standard output.
     */
    public void callAddItemCartApi(String userType, String deviceId, String id, String itemId, String qty, String itemOptions, String restaurantId, String status, String restaurantName, List<ItemOptionRestDetailApiRes> arrayOptionList, String language_code, int position, int pos2, int vPos) {
        Log.e("userType", "callAddItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddItemCartApidevice_id:" + deviceId);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + id);
        Log.e("item_id", "callAddItemCartApiitem_id:" + itemId);
        Log.e("qty", "callAddItemCartApiqty:" + qty);
        Log.e("item_options", "callAddItemCartApiitem_options:" + itemOptions);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restaurantId);
        System.out.println("RestaurantDetailFrag");
    }

    /**
     * Fetches the current cart with no progress dialog. On success, it stores the cart's
     * restaurant id and name for the replace-cart check and updates the navigation cart summary
     * with the currency, item count and subtotal.
     */
    private void callGetCartStatusApi(String userType, String id) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType, id, languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<GetStatusCartResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                Utility.setStringSharedPreference(context, "RESTAURANTID", "" + response.body().getPayload().getRestaurantId());
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + response.body().getPayload().getRestaurant_name());

                                MainActivity.setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());


                            }
                        }
                    } else if (response.code() == 404) {
                        // 404 and 406 both reset the summary to an empty currency, zero items and
                        // a 0.0 subtotal.
                        MainActivity.setNavigationView("", 0, 0.0);

                    } else if (response.code() == 406) {
                        MainActivity.setNavigationView("", 0, 0.0);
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

                // Unlike most calls in this class, a transport failure here shows the generic
                // server-problem dialog.
                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Tells the user the restaurant is closed. Any previous instance is dismissed and dropped
     * before a new one is built, so only one exists at a time. The message quotes the name: a name
     * N appears as 'N', a space and the closed label.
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
        TextView txtDialogMsg = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_btn1);

        txtDialogMsg.setText("'" + restaurantName + "' " + Utility.getLanguageString(context, "LBL_IS_CLOSED"));
        txtDialogMsg2.setText("" + Utility.getLanguageString(context, "LBL_RESTAURANT_OPEN_SOON"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        // Hides the second button and relabels the cancel button with the OK text, which replaces
        // the cancel label set just before. The result is a single acknowledgement button.
        txtBtn1.setVisibility(View.GONE);
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_OK"));

        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (restaurantOfflineDialog != null && restaurantOfflineDialog.isShowing()) {
                    restaurantOfflineDialog.dismiss();
                }
            }
        });
        Window window = restaurantOfflineDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        attributes.windowAnimations = R.style.DialogAnimation;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        restaurantOfflineDialog.show();
    }
}
