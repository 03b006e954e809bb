/*
 * Shows one of several "view all" lists (plain restaurants, filtered restaurants or menu items),
 * chosen by the BACKSTATUS argument, fetched page by page from ApiService through RxJava and shown
 * in a RecyclerView. init reads the arguments and binds views, then setBackStatusDisplayData picks
 * the mode, wraps a fragment-owned list in the matching inner adapter and sends the first request
 * with count 0. The three request methods, the three adapters and the scroll listener share those
 * lists, the isLoading flag and the count field. Each response rewrites isLoading, which the
 * adapters read to add a footer row and the scroll listener reads to request page count+1. A
 * debounced text watcher reruns the request with the search text, or filters loaded items locally
 * in item mode. Tapping a row opens ExploreFrag or ItemFragment, and the filter icon adds
 * FilterFragment over this screen.
 */
package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.FilterApiResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.NewViewAllStoreApi;
import com.tallerex.customer.bean.itemviewallapiresponse.Datum_ItemViewAllApiReponse;
import com.tallerex.customer.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlideApp;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.tallerex.customer.widgets.RectCornerItemImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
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
 * Implements View.OnClickListener so the close, back and filter icons share one onClick, which
 * dispatches on the view id.
 */
public class ExploreViewAllNewFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it holds the filter icon of the instance that last ran init and can be read
     * without an instance; init sets its drawable and tint from the FILTERENABLE preference.
     */
    public static ImageView img_filter;
    ImageView img2, img_homeasup, img_close;
    RecyclerView rv_filter_explore, rv_view_all;
    Context mContext;
    Toolbar toolbar_explore;
    LinearLayoutManager layoutmanager;
    TextView toolbar_title, txt_categoryLBL, txtNoData;
    RelativeLayout rl_search;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Only the adapter for the current mode is created in setBackStatusDisplayData; the other two
     * stay null, so code that runs in one mode must not touch another mode's adapter.
     */
    ItemViewAllAdapter itemViewAllAdapter;
    RestaurantFilterViewAllAdapter exploreFilterAdapter;
    RestaurantViewAllAdapter restaurantViewAllAdapter;
    EditText edt_search;
    ImageView img_search;
    /**
     * currency is overwritten by each successful restaurant response and passed to the detail
     * screen on a row click; restaurantCategoryId and exploreItemName come from the EXPLOREID and
     * EXPLOREITEMNAME arguments.
     */
    String currency = "", restaurantCategoryId = "", exploreItemName = "";

    /**
     * Backing lists owned by the fragment. Each adapter holds a reference to one of them, so the
     * request callbacks change these lists in place and then call notifyDataSetChanged.
     */
    List<FilterApiResponse.Payload> restaurantFilterList = new ArrayList<>();
    List<NewViewAllStoreApi.Payload.Data> restaurantViewAllList = new ArrayList<>();
    List<Datum_ItemViewAllApiReponse> itemViewAllList = new ArrayList<>();
    /**
     * True when the last page was judged full, which lets the adapters add a footer row and lets
     * the scroll listener ask for the next page; short pages, active searches, transport errors
     * and error bodies set it back to false.
     */
    boolean isLoading = false;
    /**
     * Zero-based page number used for paging; the scroll listener increments it before each
     * next-page request, and emptying the search box resets it to 0.
     */
    int count = 0;
    String userid = "";
    /**
     * Selects the mode and is set only from the BACKSTATUS argument. init, the watcher and the
     * scroll listener all call equals on it, so that argument must be supplied.
     */
    private String backstatus;
    private String languagecode = "";
    /**
     * One dialog shared by all three requests; it is shown and dismissed only for first-page
     * requests, whose page argument is "0".
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects every request subscription so onDestroy can dispose them all, and results stop
     * being delivered once the fragment is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String currentdate = "";
    private String pattern = "yyyy-MM-dd";
    /**
     * date and time come from the DATE and TIME arguments and are passed as given to the
     * restaurant and filter requests; they stay empty when the arguments lack them.
     */
    private String date = "";
    private String time = "";
    /**
     * Blocks the search watcher until the first successful restaurant, item or filter response.
     */
    private boolean firstTime = true;
    private Dialog dialogdateTime;
    /**
     * Holds the pending debounced search so the next keystroke can cancel it before it runs.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Latest debounced search text; filter-mode page requests from setBackStatusDisplayData and
     * the scroll listener send it along.
     */
    private String searchKey = "";


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; all
     * input arrives through the arguments Bundle read in getStaticData.
     */
    public ExploreViewAllNewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore_view_all_new, container, false);
        // mContext is the hosting activity and is used by every later view, preference, dialog and
        // request call, so nothing may run before onCreateView.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Appending "" always yields a String; if the lookup returns null, the text becomes
        // "null".
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        // init must run before setFont, because setFont uses the views that init binds.
        init(view);
        setFont();
    }

    /**
     * Order matters: getStaticData must fill backstatus, date and time before
     * setBackStatusDisplayData and recyclearViewScrollEvent read them, and the views must be bound
     * before the first request can call back into them.
     */
    private void init(View view) {

        getStaticData();
        MainActivity.bottomMenuVisible(false);
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        toolbar_explore = view.findViewById(R.id.toolbar_explore);
        img_homeasup = toolbar_explore.findViewById(R.id.img_homeasup);
        rl_search = view.findViewById(R.id.rl_search);
        edt_search = view.findViewById(R.id.edt_search);
        rv_view_all = view.findViewById(R.id.rv_view_all);
        rv_filter_explore = view.findViewById(R.id.rv_filter_explore);
        img_search = view.findViewById(R.id.img_search);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        img_close = view.findViewById(R.id.img_close);
        // Assigns the static field, so anything reading ExploreViewAllNewFragment.img_filter gets
        // this instance's icon.
        img_filter = view.findViewById(R.id.img_filter);
        img2 = view.findViewById(R.id.img2);
        txt_categoryLBL = view.findViewById(R.id.txt_categoryLBL);
        rv_view_all = view.findViewById(R.id.rv_view_all);
        txtNoData = view.findViewById(R.id.txtNoData);


        img_homeasup.setImageResource(R.drawable.ic_back_arrow);


        img_homeasup.setOnClickListener(this);

        img_filter.setOnClickListener(this);
        img_close.setOnClickListener(this);


        // Formatted with the device's default locale and the yyyy-MM-dd pattern field (four-digit
        // year, then month and day); the value is only logged.
        currentdate = new SimpleDateFormat(pattern).format(new Date());
        Log.e("CurrentDate", "CurrentDate==>" + currentdate);

        // Only the exact value "yes" gives the blue icon with a colorPrimary multiply tint; any
        // other value gives the grey icon with its tint cleared.
        if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
            img_filter.setImageResource(R.drawable.ic_filter_blue);
            img_filter.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            img_filter.setImageResource(R.drawable.ic_grey_filter);
            img_filter.setColorFilter(null);
        }
        img_close.setImageResource(R.drawable.ic_close_black);

        setLabel();

        // setBackStatusDisplayData sends the first request, and the watcher and scroll listener
        // are attached right after, while firstTime still blocks searching.
        setBackStatusDisplayData();
        edtSearchTextChangeEvent();

        recyclearViewScrollEvent();
    }


    private void setFont() {
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_categoryLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * For each mode, binds the shared layoutmanager to the right RecyclerView, wraps that mode's
     * list in its adapter, sets the search hint and, for three modes, sends page count (0).
     * Example: BACKSTATUS "item" uses rv_view_all, ItemViewAllAdapter, the dishes hint and
     * callItemViewAll with page "0". Only filter mode uses rv_filter_explore.
     */
    private void setBackStatusDisplayData() {
        if (backstatus.equals("ExploreFilter")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_filter_explore.setLayoutManager(layoutmanager);
            exploreFilterAdapter = new RestaurantFilterViewAllAdapter(restaurantFilterList);
            rv_filter_explore.setAdapter(exploreFilterAdapter);
            Log.e("VIEWALAL", "VIEWALALFirst");
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");
            txt_categoryLBL.setText(exploreItemName + "");
            // Filter mode sends the current searchKey, empty at this point, with the first page.
            callFilterRestaurantApi(date + "", time + "", count + "", languagecode + "", searchKey + "");
        } else if (backstatus.equals("restaurant")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            Log.e("VIEWALAL", "VIEWALALFirst");
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");
            // Category mode sends the stored USERLATITUDE and USERLONGITUDE, the EXPLOREID
            // category and an empty search.
            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, count + "", languagecode, "");
        } else if (backstatus.equals("FREEDELIVERYRESTAURANT") || backstatus.equals("RECOMMANDEDRESTAURANT") || backstatus.equals("TOPRATEDRESTAURANT") || backstatus.equals("NEWLAUNCHRESTAURANT")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS") + "");
        } else if (backstatus.equals("item")) {
            layoutmanager = new LinearLayoutManager(mContext);
            rv_view_all.setLayoutManager(layoutmanager);
            itemViewAllAdapter = new ItemViewAllAdapter(itemViewAllList);
            rv_view_all.setAdapter(itemViewAllAdapter);
            edt_search.setHint(Utility.getLanguageString(mContext, "LBL_SEARCH_FOR_DISHES") + "");
            txt_categoryLBL.setText(exploreItemName + "");
            callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), count + "", userid, restaurantCategoryId, languagecode);
        }


    }


    @Override
    public void onClick(View v) {
        // Only the three views registered in init reach this switch.
        switch (v.getId()) {

            case R.id.img_close:
                // Clearing the text fires the watcher, which, once firstTime has been cleared,
                // reloads page 0 without a search after the 800 ms delay.
                edt_search.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                break;

            case R.id.img_homeasup:
                // Back is handed to the main activity's own back handling.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_filter:


                // The filter screen is added on top of this fragment instead of replacing it, and
                // this fragment is set as its target with request code 2, so this screen and its
                // loaded list stay in place underneath.
                Fragment fragobj = new FilterFragment("ExploreViewAll");
                fragobj.setTargetFragment(this, 2);
                commanFragmentCallAddWithBackStack(fragobj, "filter");

                break;

        }

    }


    private void setLabel() {

    }


    /**
     * Attaches the debounced search watcher; only onTextChanged does any work.
     */
    private void edtSearchTextChangeEvent() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int changedCount) {

                // Text changes are ignored until firstTime is cleared. That happens only on a
                // successful response of callExploreViewAllApi, callItemViewAll or
                // callFilterRestaurantApi.
                if (firstTime) return;

                // Cancels the search still pending from the previous keystroke, so only the last
                // text within the delay is sent. Example: typing p, i, z within 800 ms posts three
                // runnables, but the first two are removed, so a single search for "piz" runs.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }

                // Run the search only after typing has paused for 800 ms
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {

                            // Both views are hidden while the new result is awaited; the response
                            // callback or filterItem shows one of them again through
                            // setViewForData.
                            rv_view_all.setVisibility(View.GONE);
                            txtNoData.setVisibility(View.GONE);

                            // The text is read when the runnable runs, not when it was posted, so
                            // it is always the latest text.
                            searchKey = edt_search.getText().toString();

                            if (!TextUtils.isEmpty(searchKey)) {

                                // Paging pauses during a search. Requests sent here pass an empty
                                // page, and the restaurant and filter responses keep isLoading
                                // false while searchKey is non-empty.
                                isLoading = false;
                                if (backstatus.equals("ExploreFilter")) {

                                    // An empty page string is not "0", so no progress dialog
                                    // appears. The non-empty searchKey makes the response clear
                                    // the list, so results replace it instead of being appended.
                                    callFilterRestaurantApi(date + "", time + "", "", languagecode + "", searchKey + "");

                                } else if (backstatus.equals("item")) {
                                    // Item mode searches only the pages already loaded, on the
                                    // device, with no request.
                                    filterItem(searchKey);
                                } else {

                                    // Every mode other than filter and item, the four preset modes
                                    // included, searches through the restaurant request.
                                    callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);

                                }
                            } else {

                                // An emptied box restarts paging from the first page; page "0"
                                // both shows the progress dialog and makes the response clear the
                                // list before adding results.
                                count = 0;
                                isLoading = false;
                                if (backstatus.equals("ExploreFilter")) {

                                    callFilterRestaurantApi(date + "", time + "", count + "", languagecode + "", searchKey + "");

                                } else if (backstatus.equals("item")) {
                                    // A fresh adapter over the full itemViewAllList replaces the
                                    // one filterItem may have set over its filtered copy.
                                    itemViewAllAdapter = new ItemViewAllAdapter(itemViewAllList);
                                    rv_view_all.setAdapter(itemViewAllAdapter);
                                    callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), count + "", userid, restaurantCategoryId, languagecode);
                                } else {
                                    callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, count + "", languagecode, "");
                                }

                            }

                    }
                };
                // The Handler is created on the UI thread, where onTextChanged runs, so the
                // runnable also runs there and may touch views.
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Registers the pager on the current mode's RecyclerView: rv_filter_explore in filter mode,
     * rv_view_all in every other mode. It reads the shared layoutmanager set in
     * setBackStatusDisplayData.
     */
    private void recyclearViewScrollEvent() {
        (backstatus.equals("ExploreFilter") ? rv_filter_explore : rv_view_all).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls, where dy is positive, can trigger paging.
                if (dy > 0) {
                    // Attached children, total rows (including any footer) and first visible
                    // position, all taken from the shared layoutmanager.
                    int visibleItemCount = layoutmanager.getChildCount();
                    int totalItemCount = layoutmanager.getItemCount();
                    int firstVisibleItemPosition = layoutmanager.findFirstVisibleItemPosition();
                    // The next page is requested only when isLoading allows paging and the last
                    // fully visible position equals the list size. That position is the footer row
                    // just past the last row of the shown list. Example: with 10 restaurants loaded, position
                    // 10 is the footer, so it must be fully on screen.
                    if (isLoading && layoutmanager != null
                            && layoutmanager.findLastCompletelyVisibleItemPosition() == (backstatus.equals("item") ? itemViewAllList.size() : backstatus.equals("ExploreFilter") ? restaurantFilterList.size() : restaurantViewAllList.size())
                            && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {

                        // count is advanced before the call so that it carries the number of the
                        // page being requested. The "restaurant", "ExploreFilter" and "item" modes
                        // request further pages from here.
                        count++;
                        if (backstatus.equals("restaurant")) {
                            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "" + count, languagecode, "");
                        } else if (backstatus.equals("ExploreFilter")) {
                            // Filter paging reuses searchKey, which is empty whenever paging is
                            // allowed, because a search keeps isLoading false.
                            callFilterRestaurantApi(date + "", time + "", count + "", languagecode + "", searchKey + "");
                        } else if (backstatus.equals("item")) {
                            callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), count + "", userid, restaurantCategoryId, languagecode);
                        }
                    }
                }
            }
        });
    }


    /**
     * Copies the launch arguments into fields. A missing key leaves the default, which is an empty
     * string for every field except backstatus, which stays null.
     */
    private void getStaticData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXPLOREID"))
                restaurantCategoryId = bundle.getString("EXPLOREID");
            if (bundle.containsKey("EXPLOREITEMNAME"))
                exploreItemName = bundle.getString("EXPLOREITEMNAME");
            if (bundle.containsKey("BACKSTATUS"))
                backstatus = bundle.getString("BACKSTATUS");
            if (bundle.containsKey("DATE"))
                date = bundle.getString("DATE");
            if (bundle.containsKey("TIME"))
                time = bundle.getString("TIME");
        }
    }

    /**
     * Case-insensitive substring match on item names over itemViewAllList, collected into a new
     * list so the loaded pages stay intact. Example: "pan" matches "Paneer Tikka" and "Pan Pizza";
     * items whose name is null are skipped. A non-empty result gets its own adapter, and an empty
     * one shows the no-data text instead of the list.
     */
    private void filterItem(String searchString) {
        List<Datum_ItemViewAllApiReponse> arrayList = new ArrayList<>();
        if (itemViewAllList != null && itemViewAllList.size() > 0) {
            for (Datum_ItemViewAllApiReponse arrayBean : itemViewAllList) {
                if (arrayBean.getName() != null && arrayBean.getName().toLowerCase().contains(searchString.toLowerCase())) {
                    arrayList.add(arrayBean);
                }
            }
        }
        if (arrayList.size() > 0) {
            setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
            itemViewAllAdapter = new ItemViewAllAdapter(arrayList);
            rv_view_all.setAdapter(itemViewAllAdapter);
        } else {
            setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
        }
    }

    /**
     * Requests one page of menu items for the category and the user location. The page string
     * decides both the dialog and the merge: "0" shows the progress dialog and replaces
     * itemViewAllList, and any other page is appended. Without connectivity, only a dialog is
     * shown and no request is sent.
     */
    private void callItemViewAll(String userLat, String userLong, String count, String userid, String restaurantCategoryId, String languagecode) {

        Log.e("VIEWALLitem", "itemlatitude " + userLat);
        Log.e("VIEWALLitem", "longitude " + userLong);
        Log.e("VIEWALLitem", "pageno " + count);
        Log.e("VIEWALLitem", "consumerid " + userid);
        Log.e("VIEWALLitem", "restaurantCategoryId " + restaurantCategoryId);
        Log.e("VIEWALLitem", "langauagecode " + languagecode);


        if (!ConnectionUtil.isInternetAvailable(mContext)) {

            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");

        } else {
            // The call runs on the io scheduler and its callbacks arrive on the main thread, so
            // they can update views and the shared lists directly.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callItemViewAllList(userLat, userLong, count, userid, restaurantCategoryId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemViewAllApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription joins disposables before any result arrives, so
                            // onDestroy can cancel it while it is in flight.
                            disposables.add(d);
                            if (count.equals("0"))
                                progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<ItemViewAllApiReponse> value) {
                            // The first-page dialog closes as soon as any response arrives, before
                            // the body is checked, so the error branches below do not leave it
                            // open.
                            if (count.equals("0"))
                                progressBar.getDialog().dismiss();
                            // Success needs two checks: HTTP code 200 and a body status string
                            // equal to "200". A body with any other status is ignored with no
                            // message and no change to the list.
                            if (value.code() == 200) {
                                if (value.body() != null)
                                    if (value.body().getStatus().equalsIgnoreCase("200")) {

                                        firstTime = false;

                                        if (count.equals("0")) {
                                            itemViewAllList.clear();
                                        }
                                        itemViewAllList.addAll(value.body().getPayload().getData());
                                        // A page of exactly 10 items means more may follow, so
                                        // isLoading lets the footer and the pager ask for page
                                        // count+1; anything fewer ends paging. Example: pages of
                                        // 10, 10 and 4 load three pages, 24 items, and then paging
                                        // stops.
                                        if (value.body().getPayload().getData().size() == 10) {
                                            isLoading = true;
                                        } else {
                                            isLoading = false;
                                        }
                                        // An empty list after the merge shows the no-data text in
                                        // place of the list.
                                        if (itemViewAllList.size() > 0 && itemViewAllList != null) {
                                            setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
                                            itemViewAllAdapter.notifyDataSetChanged();
                                        } else {
                                            setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
                                        }

                                    }

                            } else {
                                // For replies other than 200, the server's error body goes to
                                // errorResponseMsg. Reading that body can throw, and then the
                                // generic server-problem dialog is shown instead.
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, "" + value.errorBody().string()
                                                , Utility.getLanguageString(mContext, "LBL_OK") + "");
                                        isLoading = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "",
                                            Utility.getLanguageString(mContext, "LBL_OK") + "");

                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures stop paging and close the first-page dialog; no
                            // message is shown.
                            isLoading = false;
                            if (count.equals("0"))
                                progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            if (count.equals("0"))
                                progressBar.getDialog().dismiss();
                        }
                    });
        }


    }

    /**
     * Loads the restaurants of the explore list, one page at a time.
     *
     * @param latitude    user latitude
     * @param longitude   user longitude
     * @param date        date
     * @param time        time
     * @param category_id category id
     * @param page        page number
     * @param lang_code   language code
     * @param searchKey   search text, empty when not searching
     */

    public void callExploreViewAllApi(String latitude, String longitude, String date, String time, String category_id, String page, String lang_code, String searchKey) {

        Log.e("VIEWALL", "latitude " + latitude);
        Log.e("VIEWALL", "longitude " + longitude);
        Log.e("VIEWALL", "pageno " + page);


        // Without connectivity, only the dialog is shown; isLoading and the list keep their
        // values, so a later scroll to the footer can try again.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {

            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");

        } else {

            // Besides its parameters, the request also sends userid.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callExploreViewAllApi(latitude, longitude, date, time, category_id, page, lang_code, searchKey, userid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<NewViewAllStoreApi>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    if (page.equals("0"))
                        progressBar.show(mContext, "");
                }

                @Override
                public void onNext(Response<NewViewAllStoreApi> response) {
                    // As in the item request, the first-page dialog closes before the body is
                    // examined.
                    if (page.equals("0"))
                        progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                            firstTime = false;
                            // Page "0" or an active search clears the list first, so search
                            // results replace it while later pages append. Example: a search
                            // returning 3 restaurants leaves exactly those 3 rows.
                            if (page.equals("0") || !TextUtils.isEmpty(searchKey))
                                restaurantViewAllList.clear();
                            // A full page of 10 means another page may follow, unless a search
                            // is active.
                            isLoading = response.body().getPayload().getData().size() == 10 && TextUtils.isEmpty(searchKey);

                            // The currency of the latest successful page is kept for the row
                            // click, which passes it to the detail screen.
                            currency = response.body().getPayload().getCurrency();
                            restaurantViewAllList.addAll(response.body().getPayload().getData());
                            Log.e("c==>", "restaurantFilterList " + restaurantViewAllList.size() + ""+ currency);
                            if (restaurantViewAllList.size() > 0 && restaurantViewAllList != null) {
                                setViewForData(rv_view_all, txtNoData, true, "No restaurant available.");
                                restaurantViewAllAdapter.notifyDataSetChanged();
                            } else {
                                setViewForData(rv_view_all, txtNoData, false, "No restaurant available.");
                            }
                        }

                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, "" + response.errorBody().string()
                                        , Utility.getLanguageString(mContext, "LBL_OK") + "");
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "",
                                    Utility.getLanguageString(mContext, "LBL_OK") + "");

                        }
                    }

                }


                @Override
                public void onError(Throwable e) {
                    isLoading = false;
                    if (page.equals("0"))
                        progressBar.getDialog().dismiss();
                    Log.d("ErrorMsg===", "" + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    if (page.equals("0"))
                        progressBar.getDialog().dismiss();
                }
            });
        }


    }

    /**
     * Requests restaurants that match the saved filter choices. The filter values, coordinates and
     * rating are read from shared preferences on every call, so choices saved by the filter screen
     * apply to the next request without being passed in.
     */
    public void callFilterRestaurantApi(String date, String time, String page, String langauge_code,String searchKey) {

        Log.e("callFilter", "diet_type_id:" + Utility.getStringSharedPreferences(mContext, "FILTERCATEGORYID") + "");
        Log.e("callFilter", "zone_id:" + Utility.getStringSharedPreferences(mContext, "FILTERJONETYPE") + "");
        Log.e("callFilter", "cuisine_id:" + Utility.getStringSharedPreferences(mContext, "FILTERCUISINID") + "");
        Log.e("callFilter", "payment_type_id:" + Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE") + "");
        Log.e("callFilter", "distance:" + Utility.getStringSharedPreferences(mContext, "FILTERDISNCE") + "");
        Log.e("callFilter", "latitude:" + Utility.getStringSharedPreferences(mContext, "USERLATITUDE") + "");
        Log.e("callFilter", "longitude:" + Utility.getStringSharedPreferences(mContext, "USERLONGITUDE") + "");
        Log.e("callFilter", "code:" + langauge_code + "");
        Log.e("callFilter", "date:" + date + "");
        Log.e("callFilter", "time:" + time + "");
        Log.e("callFilter", "page:" + page + "");
        Log.e("callFilter", "searchKey:" + searchKey + "");
        // The rating choice is read once, and that same value is logged and sent.
        String ratingString = Utility.getStringSharedPreferences(mContext, "FILTERRATINGSTAR");


        Log.d("callFilterApiResponse===",Utility.getStringSharedPreferences(mContext, "FILTERJONETYPE")+" "+page+" "+Utility.getStringSharedPreferences(mContext, "FILTERDIETID") + " " +
                Utility.getStringSharedPreferences(mContext, "FILTERCUISINID")+" "+Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE")
        +" "+Utility.getStringSharedPreferences(mContext, "FILTERDISNCE")+" "+Utility.getStringSharedPreferences(mContext, "USERLATITUDE")+" "+
                Utility.getStringSharedPreferences(mContext, "USERLONGITUDE")+" "+langauge_code+" "+searchKey+" "+date+" "+time+" "+ratingString);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + ""
                    , Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {

            // Arguments follow the parameter order of ApiService.callFilterRestaurantApi.
            // FILTERCATEGORYID and FILTERDIETID go out as separate parameters, with page in the
            // third place, then the rest of the filter preferences, coordinates, language, search
            // text, date, time and rating.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callFilterRestaurantApi(Utility.getStringSharedPreferences(mContext, "FILTERCATEGORYID"), Utility.getStringSharedPreferences(mContext, "FILTERJONETYPE"),
                            page, Utility.getStringSharedPreferences(mContext, "FILTERDIETID"), Utility.getStringSharedPreferences(mContext, "FILTERCUISINID"),
                            Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE"), Utility.getStringSharedPreferences(mContext, "FILTERDISNCE"), Utility.getStringSharedPreferences(mContext, "USERLATITUDE")
                            , Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), langauge_code, searchKey, date, time, ratingString

                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog is shown only for page "0", the same rule the
                            // other two requests use.
                            disposables.add(d);
                            if (page.equals("0"))
                                progressBar.show(mContext, "");

                        }

                        @Override
                        public void onNext(Response<FilterApiResponse> response) {
                            if (page.equals("0"))
                                progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                    firstTime = false;

                                    // Same merge rule as the restaurant request: page "0" or an
                                    // active search replaces the list, and later pages append.
                                    if (page.equals("0") || !TextUtils.isEmpty(searchKey))
                                        restaurantFilterList.clear();
                                    // Here a page counts as full at 5 or more restaurants, not
                                    // exactly 10. Example: 7 results on page 0 with no search set
                                    // isLoading, so the footer appears and scrolling to it
                                    // requests page 1; 4 results end paging.
                                    if (response.body().getPayload().size() >= 5 && TextUtils.isEmpty(searchKey)) {
                                        isLoading = true;
                                    } else {
                                        isLoading = false;
                                    }
                                    restaurantFilterList.addAll(response.body().getPayload());
                                    // The filter adapter exists whenever this callback runs,
                                    // because only filter mode calls this method and
                                    // setBackStatusDisplayData created the adapter first.
                                    exploreFilterAdapter.notifyDataSetChanged();

                                    Log.e("restaurantFilterList==>", "restaurantFilterList " + restaurantViewAllList.size());
                                    if (restaurantFilterList.size() > 0) {
                                        setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
                                    } else {
                                        setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
                                    }

                                }

                            } else if (response.code() == 509) {
                                // HTTP 509 triggers GlobalMethods.callLogOut, and the return skips
                                // all further handling of this response.
                                GlobalMethods.callLogOut(getActivity());
                                return;
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, "" + response.errorBody().string()
                                                , Utility.getLanguageString(mContext, "LBL_OK") + "");
                                        isLoading = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "",
                                            Utility.getLanguageString(mContext, "LBL_OK") + "");

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorFilter", "ErrorFilter==?..>" + e.getLocalizedMessage());
                            isLoading = false;
                            if (page.equals("0"))
                                progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            if (page.equals("0"))
                                progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Replaces whatever is in main_frame with the given fragment, with slide animations and a back
     * stack entry named backStackName, so back returns to this screen; a null fragment is ignored.
     * Row clicks in every adapter use this method.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String backStackName) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(backStackName);
            fragmentTransaction.commit();
        }
    }

    /**
     * Like commanFragmentCallWithBackStack, but adds the fragment on top in main_frame, so this
     * fragment stays attached with its list underneath; the filter icon uses it.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String backStackName) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(backStackName);
            fragmentTransaction.commit();
        }
    }


    /**
     * state true shows the list and hides the text; false hides the list and shows the text,
     * filled from the LBL_NORESTAURANT_AVAILABLE language string.
     */
    public void setViewForData(RecyclerView recyclerView, TextView textView, boolean state, String msg) {

        if (state) {
            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(Utility.getLanguageString(mContext, "LBL_NORESTAURANT_AVAILABLE") + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing every request subscription here keeps late responses from reaching the views
        // of a destroyed fragment.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Adapter for the plain and preset restaurant modes, over restaurantViewAllList. While
     * isLoading is set and at least 5 restaurants are loaded, it adds one footer row after them,
     * and that footer is the position the scroll listener waits for.
     */
    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int finalPosition;
        List<NewViewAllStoreApi.Payload.Data> arrayList = new ArrayList<>();
        /**
         * View type 0 is a restaurant row and 1 is the footer with a spinner.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public RestaurantViewAllAdapter(List<NewViewAllStoreApi.Payload.Data> arrayList) {
            // Keeps the passed list by reference, so changes the request callbacks make to
            // restaurantViewAllList appear after notifyDataSetChanged.
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The footer uses the item_loading layout, set to full width and wrapped height.
            if (viewType == VIEW_TYPE_ITEM) {
                View view;

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore_new, parent, false);
                return new RestautantViewAllViewHolder(view);

            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new LoadingViewHolder(v);
            }
        }

        /**
         * Clears the held list, which is the fragment's own list, copies the given entries into it
         * and redraws.
         */
        public void updateList(List<NewViewAllStoreApi.Payload.Data> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof RestautantViewAllViewHolder) {
                    populateItemRows((RestautantViewAllViewHolder) holder, position);
                } else if (holder instanceof LoadingViewHolder) {
                    if (arrayList.size() > 4 && isLoading) {
                        showLoadingView((LoadingViewHolder) holder, position);
                    }
                }

        }

        private void showLoadingView(LoadingViewHolder holder, final int position) {

        }

        /**
         * Returns at the footer position, which has no restaurant entry behind it.
         */
        private void populateItemRows(RestautantViewAllViewHolder holder, int position) {

            if (position == arrayList.size()) {
                return;
            }
            // Only an availability status of exactly "online" gives full opacity and hides the
            // status label; any other value dims the image to 0.6 and shows the label. The status
            // must not be null.
            if (arrayList.get(position).getAvailabilityStatus().equals("online")) {
                holder.img_item.setAlpha(1f);
                holder.txt_rest_avail_status.setVisibility(View.GONE);
            } else {
                holder.img_item.setAlpha(0.6f);
                holder.txt_rest_avail_status.setVisibility(View.VISIBLE);
            }
            holder.txt_item_name.setText("" + arrayList.get(position).getName());
            holder.txt_address.setText("" + arrayList.get(position).getAddress());
            // The average rating is a boxed number, converted with floatValue for the rating bar.
            holder.ratingbar_item.setRating(arrayList.get(position).getAvgRatingByConsumer().floatValue());
            holder.txt_distance.setText("");
            String iamgeFileWthName = "", cover_photo = arrayList.get(position).getCoverPhoto();
            // The cover photo value goes through GlobalMethods.getFileName, and the result goes
            // into getCloudinaryImage with MainActivity.cloudinary and the _400sdp and _140sdp
            // dimensions as width and height; the placeholder drawable fills both fallback
            // arguments of loadImage.
            iamgeFileWthName = GlobalMethods.getFileName(cover_photo);
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, iamgeFileWthName + "", (int) getResources().getDimension(R.dimen._400sdp),
                    (int) getResources().getDimension(R.dimen._140sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);


            // position is captured when the row is bound. The click opens ExploreFrag for that
            // restaurant through a replace, passing its banners and timing as JSON, the whole
            // current list as JSON with the tapped index, and its availability, favourite flag,
            // delivery charge and the last response's currency.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Fragment fragobj = new ExploreFrag(arrayList.get(position).getRestaurantId(), "restaurant");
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
                    fragobj.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragobj, "");
                    Log.d("statusAvalibity==", arrayList.get(position).getAvailabilityStatus());
                }
            });
        }


        /**
         * Row count is the list size, plus one footer row when there are 5 or more restaurants and
         * isLoading is set. Example: 10 restaurants with isLoading true give 11 rows; 4
         * restaurants give 4 rows whatever isLoading is.
         */
        @Override
        public int getItemCount() {
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size() + 1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer type goes only to the position just after the last restaurant, and only
            // when more than 4 are loaded and isLoading holds, which matches getItemCount.
            if (position == arrayList.size() && arrayList.size() > 4 && isLoading) {
                return VIEW_TYPE_LOADING;
            }
            return VIEW_TYPE_ITEM;
        }

        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_address, txt_rating, txt_num_of_rating, tv_restaurant_time,
                    txt_rest_avail_status;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;

            /**
             * Looks up the row views once per holder and sets their fonts. The distance text stays
             * visible but is bound empty, and rating count and opening time are hidden.
             */
            public RestautantViewAllViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);
                txt_distance.setVisibility(View.VISIBLE);
                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.GONE);

                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_num_of_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tv_restaurant_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar);
                // Tints the footer spinner with colorPrimary using multiply.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Adapter for item mode, over itemViewAllList or over the filtered list from filterItem.
     * getItemCount adds the footer from 5 items up, but the footer view type needs more than 9
     * items.
     */
    public class ItemViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Datum_ItemViewAllApiReponse> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public ItemViewAllAdapter(List<Datum_ItemViewAllApiReponse> arrayList) {
            // Holds the given list by reference; a new adapter is built whenever the list behind
            // it has to change.
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_item, parent, false);

                return new ItemViewAllViewHolder(view);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new LoadingViewHolder(v);
            }
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ItemViewAllViewHolder) {
                populateItemRows((ItemViewAllViewHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                if (arrayList.size() > 9 && isLoading) {
                    showLoadingView((LoadingViewHolder) holder, position);
                }
            }

        }


        private void showLoadingView(LoadingViewHolder holder, final int position) {

        }


        private void populateItemRows(ItemViewAllViewHolder holder, int position) {

            holder.txtItemName.setText(arrayList.get(position).getName() + "");
            // The price starts with the CURRANCY preference and a space, and the amount always has
            // two decimals with a US decimal point. Example: 12.5 shows as "12.50" after the
            // currency.
            holder.txtPrice.setText(Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()));
            // The estimated weight is shown as it is, followed by a fixed per-piece suffix.
            holder.txtEstWeight.setText(arrayList.get(position).getEstWeight() + " / per pieces");

            // The cover photo is loaded directly from its stored value through GlideApp, with the
            // placeholder drawable shown until the image loads; restaurant rows build a Cloudinary
            // URL instead.
            GlideApp.with(mContext).load(arrayList.get(position).getCoverPhoto()).placeholder(R.drawable.placeholder).into(holder.imgItem);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Opens ItemFragment for the tapped item, with its id as a string, through a
                    // replace with a back stack entry.
                    Fragment fragobj = new ItemFragment(arrayList.get(position).getItemId() + "", "");
                    commanFragmentCallWithBackStack(fragobj, "");

                }
            });

        }


        /**
         * Counts rows like the restaurant adapter. Example: 10 items with isLoading true give 11
         * rows, and position 10 gets the footer type because the list holds more than 9.
         */
        @Override
        public int getItemCount() {
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size() + 1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == arrayList.size() && arrayList.size() > 9 && isLoading) {
                return VIEW_TYPE_LOADING;
            }
            return VIEW_TYPE_ITEM;
        }

        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {

            private TextView txtItemName;
            private TextView txtDistance;
            private TextView txtPrice;

            private SimpleRatingBar ratingbarItem;
            private TextView txtEstWeight;
            private FrameLayout frameMain;
            private TextView txtNumOfRating;
            private RectCornerItemImageView imgItem;
            private TextView tvTime;

            /**
             * Binds the row views once per holder and sets their fonts; populateItemRows fills
             * only name, price, weight and image.
             */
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
                progressBar = view.findViewById(R.id.progressBar);
                // Tints the footer spinner with colorPrimary, as the other adapters do.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        }
    }


    /**
     * Adapter for filter mode, over restaurantFilterList. It uses the same row layout, footer rule
     * and detail navigation as RestaurantViewAllAdapter, but reads filter payload entries.
     */
    public class RestaurantFilterViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int finalPosition;
        List<FilterApiResponse.Payload> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public RestaurantFilterViewAllAdapter(List<FilterApiResponse.Payload> arrayList) {
            // Holds restaurantFilterList by reference, so the filter callback's addAll shows after
            // notifyDataSetChanged.
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == VIEW_TYPE_ITEM) {
                View view;

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore_new, parent, false);
                return new RestautantViewAllViewHolder(view);

            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new LoadingViewHolder(v);
            }
        }

        /**
         * Clears the held list, copies the given entries into it and redraws.
         */
        public void updateList(List<FilterApiResponse.Payload> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof RestautantViewAllViewHolder) {
                    populateItemRows((RestautantViewAllViewHolder) holder, position);
                } else if (holder instanceof LoadingViewHolder) {
                    if (arrayList.size() > 4 && isLoading) {
                        showLoadingView((LoadingViewHolder) holder, position);
                    }
                }

        }


        private void showLoadingView(LoadingViewHolder holder, final int position) {

        }

        private void populateItemRows(RestautantViewAllViewHolder holder, int position) {

            // Returns at the footer position, which has no payload entry behind it.
            if (position == arrayList.size()) {
                return;
            }
            // Same availability rule as the restaurant list: only the exact value "online" gives
            // full opacity and hides the label.
            if (arrayList.get(position).getAvailabilityStatus().equals("online")) {
                holder.img_item.setAlpha(1f);
                holder.txt_rest_avail_status.setVisibility(View.GONE);

            } else {
                holder.img_item.setAlpha(0.6f);
                holder.txt_rest_avail_status.setVisibility(View.VISIBLE);

            }
            holder.txt_item_name.setText("" + arrayList.get(position).getName());
            holder.txt_address.setText("" + arrayList.get(position).getAddress());
            holder.ratingbar_item.setRating(arrayList.get(position).getAvgRatingByConsumer());
            holder.txt_distance.setText("");
            String iamgeFileWthName = "", cover_photo = arrayList.get(position).getCoverPhoto();

            // Builds the image URL the same way as the restaurant list, through getFileName and
            // getCloudinaryImage at the _400sdp by _140sdp size.
            iamgeFileWthName = GlobalMethods.getFileName(cover_photo);
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, iamgeFileWthName + "", (int) getResources().getDimension(R.dimen._400sdp),
                    (int) getResources().getDimension(R.dimen._140sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same detail navigation as the restaurant list; the whole filtered list is
                    // serialised along with the tapped index.
                    Fragment fragobj = new ExploreFrag(arrayList.get(position).getRestaurantId(), "restaurant");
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
                    fragobj.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragobj, "");
                }
            });
        }


        /**
         * Counts rows the same way; because filter pages count as full from 5 entries, a first
         * page of 5 already shows the footer row, for 6 rows in all.
         */
        @Override
        public int getItemCount() {
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size() + 1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer type goes only to the position just after the last restaurant, with more
            // than 4 loaded and isLoading set.
            if (position == arrayList.size() && arrayList.size() > 4 && isLoading) {
                return VIEW_TYPE_LOADING;
            }
            return VIEW_TYPE_ITEM;
        }

        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance, txt_address, txt_rating, txt_num_of_rating, tv_restaurant_time,
                    txt_rest_avail_status;
            ImageView img_item;

            SimpleRatingBar ratingbar_item;

            /**
             * Same view lookup and fonts as the restaurant list's holder: distance visible, rating
             * count and time hidden.
             */
            public RestautantViewAllViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);
                txt_distance.setVisibility(View.VISIBLE);
                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.GONE);

                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_num_of_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tv_restaurant_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }


        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar);
                // Tints the footer spinner with colorPrimary using multiply.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        }
    }

}
