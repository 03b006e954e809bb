/*
 * Shows a search screen of grouped stores and, below it, a paged list of one restaurant's items
 * with cart buttons. On view creation it requests the grouped store list for the latitude and
 * longitude stored in shared preferences and fills restaurantViewAllList. ExploreMainAdapter
 * renders that list as titled rows, each holding a horizontal RestaurantViewAllAdapter of store
 * cards, and typing in the search box re-runs the request with the typed key after 800 ms of
 * quiet. The item list grows a page at a time through callItems when scrolling stops at its end,
 * and a plus, minus or add tap changes a row's quantity at once, then chains callItemDetailsApi,
 * callAddItemCartApi and callGetCartStatusApi. Every subscription goes into one
 * CompositeDisposable that onDestroyView clears, together with any pending search.
 */
package com.tallerex.customer.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.errorresponse.ErrorResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.StoreApiNewResponse;
import com.tallerex.customer.bean.getitemresponse.GetItemResponseNew;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemDetailApiResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionList;
import com.tallerex.customer.bean.itemdetailapiresponse.PayloadItemDetail;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.EndlessRecyclerOnScrollListener;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.adapters.ProductNewAdapter;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the toolbar back icon and the search close icon, both
 * registered in initView.
 */
public class ResturentSearchFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up every widget through it, so initView
     * must run after onCreateView.
     */
    View view;
    /**
     * Set to the host activity in onCreateView, like context below, so both are null until then;
     * the explore request and the adapters read this one.
     */
    Context mContext;
    private String restaurant_id;
    private String item_category_id;
    private String category_name;
    /**
     * Same activity as mContext; the cart, item detail and preference calls read this one.
     */
    private Context context;
    private TextView toolbarTitle;
    private ImageView imgHomeasup;
    /**
     * Rebuilt for each successful item detail response from the first option group's variants; its
     * selection callback is what moves currentPosition.
     */
    ItemFragment.VarientAdapter varientAdapter;
    String userid = "";
    /**
     * Dialog for list loads (explore and item pages), kept apart from customProgressBar so a cart
     * chain and a list load do not close each other's dialog.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private RecyclerView rv_view_all;
    ExploreMainAdapter restaurantViewAllAdapter;
    private RecyclerView rvRestauarntItem;
    private String deviceID = "";
    /**
     * Dialog for the cart chain: shown when the item detail request subscribes and dismissed by
     * whichever later step ends the chain.
     */
    private CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * Payload of the latest successful item detail response; its restaurant id and name go into
     * the add-to-cart call.
     */
    private PayloadItemDetail itemPayload = null;
    /**
     * Option groups of the latest detail response; cleared and refilled in onNext so index 0 is
     * always that response's first group.
     */
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<>();
    private Boolean mAlreadyExist = false;
    List<ItemOptionItemDetail> itemOptionItemDetailList = new ArrayList<>();
    List<ItemOptionList> itemOptionLists = new ArrayList<>();
    ProductNewAdapter productNewAdapter;
    /**
     * Backing list of restaurantViewAllAdapter, shared by reference, so callExploreViewAllApi
     * refills it in place with clear and addAll instead of assigning a new list.
     */
    List<StoreApiNewResponse.Payload> restaurantViewAllList = new ArrayList<>();
    boolean call = false;

    /**
     * Indicator for item pages after page 0; page 0 uses the progressBar dialog instead.
     */
    ProgressBar bottomProgressBar; 
    /**
     * Decides how an item page response is applied: true replaces exploreItemList and shows no
     * loading indicator, false appends to it and shows one. It starts true and is set to false
     * after the first load, before each scroll-triggered page and on close.
     */
    boolean isSearch = true;
    private LinearLayout llProgress;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds this fragment; used for the delayed dialog dismiss and for scrollToPosition.
     */
    Handler handlerItems = new Handler();
    /**
     * Scratch quantity of the row last tapped with plus, minus or add; the cart status response
     * sets it to 0 when the cart is empty.
     */
    int itemCount = 0;
    /**
     * date and time are only ever empty here and are passed as the date and time of each explore
     * request.
     */
    private String date = "";
    private String time = "";
    /**
     * Text captured when the debounced search runs, read at run time rather than at the keystroke.
     */
    private String searchKey = "";
    /**
     * Variants of the first option group from the latest detail response; the add-to-cart success
     * path adjusts cart_qty and the selected flag of the entry at currentPosition.
     */
    List<ItemOptionList> varientLists = new ArrayList<>();
    /**
     * Index of the selected variant in varientLists; only onSelectedVarient changes it, so it
     * keeps its value from one detail response to the next.
     */
    int currentPosition = 0;
    /**
     * Backing list of productNewAdapter; every position handed to its click callbacks, to
     * revertCartQty and to onActivityResult indexes into this list.
     */
    List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> exploreItemList = new ArrayList<>();
    /**
     * Empty until an item page loads successfully, then "online"; it is handed to each
     * ItemFragment opened from a row.
     */
    private String availability_statusStr = "";
    /**
     * True while a scroll-triggered page request is running, so further idle events at the list
     * end do not start another; every item page callback sets it back to false.
     */
    boolean loading1 = false;
    /**
     * Incremented before each scroll-triggered request, so the first one asks for page 1.
     */
    int pageNo = 0;
    private EditText edtSearch;
    private ImageView ivClose;
    private TextView txtNoData;
    /**
     * Static, so the last scroll delta is shared by every instance of this fragment; reset to 0
     * when scrolling stops anywhere but the end.
     */
    static int y;
    /**
     * Read in onViewCreated; the click and scroll callbacks use it when they fire, which is after
     * it is set.
     */
    private String languagecode;

    /**
     * The framework recreates fragments through this constructor, leaving the three ids null until
     * onCreate restores them from the saved state.
     */
    public ResturentSearchFragment() {
    }

    /**
     * This fragment's state comes from these arguments, kept in the saved state across
     * recreation. An empty item_category_id makes paging use the overload without a category.
     */
    public ResturentSearchFragment(String restaurant_id, String item_category_id, String category_name) {
        this.restaurant_id = restaurant_id;
        this.item_category_id = item_category_id;
        this.category_name = category_name;
    }

    /**
     * On first creation savedInstanceState is null and the values from the three-argument
     * constructor stay; on recreation the saved ones replace the nulls left by the no-argument
     * constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restaurant_id = savedInstanceState.getString("restaurant_id");
            item_category_id = savedInstanceState.getString("item_category_id");
            category_name = savedInstanceState.getString("category_name");
        }
    }

    /**
     * Stores the same three keys that onCreate reads back, so the restaurant, category and title
     * survive recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("restaurant_id", restaurant_id);
        outState.putString("item_category_id", item_category_id);
        outState.putString("category_name", category_name);
    }

    /**
     * Only inflates and captures the activity; widget lookup and loading wait for onViewCreated,
     * once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_products, container, false);
        context = getActivity();
        mContext = getActivity();

        return view;
    }

    /**
     * initView must come first because setFont and setLabel use the widgets it looks up; the first
     * explore request then sends an empty search key.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        setFont();
        setLabel();

        languagecode = Utility.getLanguageString(context, "LANGUAGE_CODE");
        // "0" is passed as the page, which only makes onComplete close the dialog again; the empty
        // token is not part of the request.
        callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, "", "0", languagecode, "");

        // Runs as soon as the request is started, before any response arrives, so later item pages
        // append instead of replacing.
        isSearch = false;
    }

    /**
     * Clearing the disposables stops every pending request so no callback touches views after
     * teardown, and removing the runnable stops a debounced search from firing on a dead view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the subscriptions but leaves the container usable, so requests made after
        // the view is recreated can still be added.
        disposables.clear();
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
    }

    /**
     * Both strings come from the language table; the "" + prefix turns a missing entry into the
     * text "null" rather than passing null.
     */
    private void setLabel() {
        edtSearch.setHint("" + Utility.getLanguageString(context, "PH_SEARCH_PRODUCTS"));
        txtNoData.setText("" + Utility.getLanguageString(context, "MSG_YOU_DO_NOT_HAVE_ANY_PRODUCT"));
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Called once from initView; each keystroke cancels the previous pending search and schedules
     * a new one.
     */
    private void edtSearchTextChangeEvent() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Debounce: restart the pending search on every keystroke
                if (searchHandler != null) {
                    // Removing the runnable from the old handler means only the latest keystroke's
                    // search can still run.
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }

                // A new handler on the UI thread, where TextWatcher callbacks arrive, so the
                // runnable can touch views directly.
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    public void run() {

                        txtNoData.setVisibility(View.GONE);

                        // Reading the text when the runnable fires captures everything typed
                        // during the 800 ms wait.
                        searchKey = edtSearch.getText().toString();

                        // Both branches make the same request; an empty box sends "" for the key,
                        // matching the first load in onViewCreated.
                        if (!TextUtils.isEmpty(searchKey)) {
                            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                                    date, time, "", "0", languagecode, searchKey);
                        } else {
                            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"),
                                    date, time, "", "0", languagecode, "");
                        }
                    }
                };
                // Example: keys typed 300 ms apart each reset the timer, so typing "piz" sends one
                // request 800 ms after the last key.
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Holds the disposables of every request made here so onDestroyView can stop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches the grouped store list and replaces restaurantViewAllList with it. Only latitude,
     * longitude, date, time, languageCode and search_key reach the request; the date and time
     * parameters shadow the fields of the same names.
     */
    public void callExploreViewAllApi(String latitude, String longitude, String date, String time, String token, String pageno, String languageCode, String search_key) {
        Log.e("VIEWALL", "latitude " + latitude);
        Log.e("VIEWALL", "longitude " + longitude);
        Log.e("VIEWALL", "pageno " + pageno);

        // Without a connection a dialog is shown, no request is made and the current list stays on
        // screen.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callExploreViewAllApi(latitude, longitude, date, time, languageCode, search_key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<StoreApiNewResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription here is what lets onDestroyView cancel
                            // it.
                            disposables.add(d);
                            // The dialog is opened when the subscription starts and closed by
                            // onNext, onError or onComplete.
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<StoreApiNewResponse> restaurantApiresponse) {

                            // Closed before the status checks, so it goes away on every response
                            // whatever its code.
                            progressBar.getDialog().dismiss();

                            if (restaurantApiresponse.code() == 200) {

                                // Both the HTTP code and the body's own status must be 200; an
                                // HTTP 200 with any other body status changes nothing on screen.
                                if (restaurantApiresponse.body() != null && restaurantApiresponse.body().getStatus().equalsIgnoreCase("200")) {
                                    Log.d("apiCall", "Done");
                                    // Emptied and refilled in place because the adapter holds this
                                    // same list instance.
                                    restaurantViewAllList.clear();

                                    restaurantViewAllList.addAll(restaurantApiresponse.body().getPayload());
                                    Log.d("resturentlist", String.valueOf(restaurantViewAllList.size()));
                                    Log.d("resturentlist", new Gson().toJson(restaurantViewAllList));
                                    restaurantViewAllAdapter.notifyDataSetChanged();
                                    // An empty payload shows the no-data text; a non-empty one
                                    // hides it again after an earlier empty result.
                                    if (restaurantViewAllList.size() == 0) {
                                        txtNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        txtNoData.setVisibility(View.GONE);
                                    }
                                    Log.e("restaurantFilterList==>", "restaurantFilterList " + restaurantViewAllList.size());
                                }
                            } else {
                                // For non-200 codes the raw error body goes to errorResponseMsg;
                                // if reading it throws, a generic server-problem dialog is shown
                                // instead.
                                try {
                                    if (restaurantApiresponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, restaurantApiresponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        // Network or parsing failures only close the dialog and log; the user sees
                        // no message.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            Log.d("ErrorCheck====", "" + e.getLocalizedMessage());
                        }

                        // Runs after onNext, so for page "0" dismiss is called a second time on
                        // the same dialog.
                        @Override
                        public void onComplete() {
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }

    }

    /**
     * Looks up widgets, wires the search watcher and click handlers, and attaches both adapters;
     * rv_view_all shows store groups and rvRestauarntItem shows items.
     */
    private void initView() {
        rv_view_all = (RecyclerView) view.findViewById(R.id.rv_view_all);
        // Sent as the user id with every item page request and used as the cart identity when
        // is_Login is "true".
        userid = Utility.getStringSharedPreferences(context, "USERID");
        // ANDROID_ID is the guest identity for guest cart and item requests.
        deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        rvRestauarntItem = (RecyclerView) view.findViewById(R.id.rvRestaurantDetail);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        edtSearch = (EditText) view.findViewById(R.id.edt_search);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        bottomProgressBar = (ProgressBar) view.findViewById(R.id.bottomProgressBar);

        // Added once here; onClick's setText("") also goes through this watcher.
        edtSearchTextChangeEvent();

        imgHomeasup.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // category_name is the title given to the constructor or restored in onCreate; a null one
        // is shown as "null".
        toolbarTitle.setText("" + category_name);

        layoutmanager = new LinearLayoutManager(mContext);
        rv_view_all.setLayoutManager(layoutmanager);

        // The adapter keeps restaurantViewAllList by reference, which is why callExploreViewAllApi
        // refills that list instead of replacing it.
        restaurantViewAllAdapter = new ExploreMainAdapter(restaurantViewAllList);
        rv_view_all.setAdapter(restaurantViewAllAdapter);

        // Four listeners follow: item click, plus, minus and add to cart, each receiving a
        // position into exploreItemList.
        productNewAdapter = new ProductNewAdapter(exploreItemList);
        // Opens the item screen for the tapped row; availability_statusStr is "" until an item
        // page has loaded.
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnClickItem() {
            @Override
            public void getItemClickedAt(int groupPosition, int itemPosition, GetItemResponseNew.Payload.ItemCategoryDetail.Item exploreOffer) {
                commanFragmentCallWithBackStack(new ItemFragment("" + exploreOffer.getItemId(), availability_statusStr, "exploreFrag"), "");
            }
        });

        // The count moves before any request so the row updates at once. Example: quantity 2
        // becomes 3, the chain sends count 1, and a rejected cart call subtracts 1 again.
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnPlusBtnClick() {
            @Override
            public void getAddToCartClick(int position) {
                // Starts from the row's current quantity, not from the last tapped row's count in
                // itemCount.
                itemCount = exploreItemList.get(position).getCartQty();
                itemCount++;
                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();
                Log.d("itemCount++>>", Integer.toString(itemCount));

                String itemID = exploreItemList.get(position).getItemId();
                String restID = exploreItemList.get(position).getRestaurantId();

                // The detail call is needed because the cart request carries the item's option
                // data, built from the detail response.
                callItemDetailsApi(itemID, languagecode, position, 1);

            }
        });

        new ArrayList<>();

        Boolean isExists = false;
        // Mirror of plus: the row's quantity drops by one at once and the chain sends count -1,
        // which revertCartQty adds back if the cart call is rejected.
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnMinusBtnClick() {
            @Override
            public void getAddToCartClick(int position) {

                itemCount = exploreItemList.get(position).getCartQty();

                itemCount--;
                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();

                String itemID = exploreItemList.get(position).getItemId();
                String restID = exploreItemList.get(position).getRestaurantId();

                // Count -1 is what callAddItemCartApi checks for to show the removed message and
                // lower the variant's cart_qty.
                callItemDetailsApi(itemID, languagecode, position, -1);


            }
        });

        Log.d("ExploreList===>", new Gson().toJson(exploreItemList));
        // Sets the quantity to 1 whatever it was before and sends count 1, so a rejected cart call
        // brings the row back to 0.
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnAddToCartClick() {
            @Override
            public void getAddToCartClick(int position) {

                exploreItemList.get(position).getStatus();

                // itemCount becomes 1 here instead of being read from the row, unlike the plus and
                // minus handlers.
                itemCount = 1;
                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();

                String itemID = exploreItemList.get(position).getItemId();
                String restID = exploreItemList.get(position).getRestaurantId();
                List<ItemOptionItemDetail> itemOptionItemDetails = new ArrayList<>();
                callItemDetailsApi(itemID, languagecode, position, 1);
            }
        });

        // onLoadMore is left empty; paging is driven from onScrollStateChanged instead.
        rvRestauarntItem.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the last vertical delta in the static y; nothing else in this class
                // reads it.
                y = dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acting only on idle means one check per fling or drag instead of one per scroll
                // frame.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {

                    {
                        // Load the next page once scrolling stops at the end of the list, unless a
                        // page is already loading
                        if (!loading1 && !recyclerView.canScrollVertically(1)) {
                            // Example: after the first idle at the end pageNo goes from 0 to 1 and
                            // "1" is sent with a page size of "30".
                            pageNo++;
                            System.out.println("Working");
                            // Set before the call so its onSubscribe shows a loading indicator and
                            // its onNext appends to exploreItemList.
                            isSearch = false;
                            if (item_category_id.equals("")) {
                                // The current search text is sent with each page, so pages
                                // continue the filtered result.
                                callItems(languagecode, restaurant_id, pageNo + "", "30", edtSearch.getText().toString());
                            } else {
                                callItems(languagecode, restaurant_id, item_category_id, pageNo + "", "30", edtSearch.getText().toString());
                            }
                            // Safe to set after starting the request because the callbacks are
                            // delivered on the main thread, after this handler returns. Offline,
                            // callItems makes no request and loading1 stays false.
                            loading1 = ConnectionUtil.isInternetAvailable(mContext);
                        } else {
                            // Otherwise y is reset to no movement.
                            y = 0;
                        }
                    }

                }

            }
        });
        // Attached after the listeners are set so the first bind already has them.
        rvRestauarntItem.setAdapter(productNewAdapter);

    }

    LinearLayoutManager layoutmanager;

    /**
     * Takes the result for request code 22, the code filter passes to setTargetFragment, and
     * writes the returned count into the row at itemPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

        // Any other request code or a cancelled result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {

            Log.e("data", "data==>" + data.hasExtra("itemPosition"));

            // Both extras are required: itemPosition as an int index into exploreItemList and
            // count as a decimal string parsed with Integer.valueOf.
            if (data.hasExtra("itemPosition") && data.hasExtra("count")) {
                Integer dataposition = data.getIntExtra("itemPosition", -1);
                String count = data.getStringExtra("count");

                Log.e("data", "dataposition==>" + dataposition);
                Log.e("data", "count==>" + count);

                // Only the quantity of the existing row changes; the list is not reloaded.
                exploreItemList.get(dataposition).setCartQty(Integer.valueOf(count));
                productNewAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * First step of the cart chain: loads the item's details, builds the option JSON from its
     * first option group and the variant at currentPosition, then calls callAddItemCartApi with
     * count as the quantity change, e.g. 1 for plus or add and -1 for minus.
     */
    public void callItemDetailsApi(String item_id, String languageCode, Integer position, Integer count) {
        String u_id = "";
        String device_id = "";
        // Exactly one identity is filled: the user id when is_Login is "true", otherwise the
        // device id; the other stays "".
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            u_id = userid;
        } else {
            device_id = deviceID;
        }

        // Offline, a dialog is shown and no request is made; the row keeps the quantity already
        // set by the tap.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Copies into effectively final locals so the anonymous Observer below can read them.
            String finalUid = u_id;
            String finalDevice_id = device_id;
            NetworkManager.createRetrofit().create(ApiService.class).callItemDetail(item_id, languageCode, finalUid, finalDevice_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemDetailApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // On the success path this dialog stays open for callAddItemCartApi,
                            // whose onNext and onComplete dismiss it. In every other case it is
                            // closed here.
                            customProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ItemDetailApiResponse> itemDetaisApiResponseResponse) {
                            // Every branch that does not reach callAddItemCartApi closes
                            // customProgressBar itself, as does onError.
                            if (itemDetaisApiResponseResponse.code() == 200) {

                                if (itemDetaisApiResponseResponse.body() != null && itemDetaisApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Currency of this response, handed to the variant adapter
                                    // built below.
                                    String currencyCode = itemDetaisApiResponseResponse.body().getPayload().getCurrency();

                                    itemPayload = itemDetaisApiResponseResponse.body().getPayload();
                                    // The option lists are emptied first, so index 0 holds the
                                    // option groups of this detail response.
                                    ingredientsList.clear();
                                    itemOptionLists.clear();
                                    itemOptionItemDetailList.clear();
                                    ingredientsList.addAll(itemPayload.getItemOptions());

                                    if (ingredientsList.size() > 0) {

                                        // varientLists now refers to the first group's own option
                                        // list, so flags and cart_qty set through it change the
                                        // payload's objects too.
                                        varientLists = ingredientsList.get(0).getItemOptionList();

                                        if (varientLists.size() > 0) {
                                            // All flags are cleared and the first variant is
                                            // marked, so a fresh response always starts with
                                            // variant 0 shown as selected.
                                            for (int i = 0; i < varientLists.size(); i++) {
                                                varientLists.get(i).setClicked(false);
                                            }
                                            varientLists.get(0).setClicked(true);

                                            varientAdapter = new ItemFragment.VarientAdapter(varientLists, currencyCode);

                                            // Tapping a variant clears every flag, then marks the
                                            // tapped one and stores its index in currentPosition,
                                            // which later add-to-cart calls use.
                                            varientAdapter.setVarientListener(new ItemFragment.VarientAdapter.OnClickVarient() {
                                                @Override
                                                public void onSelectedVarient(int position) {

                                                    for (int i = 0; i < varientLists.size(); i++) {
                                                        varientLists.get(i).setClicked(false);
                                                    }

                                                    varientAdapter.notifyDataSetChanged();
                                                    currentPosition = position;
                                                    varientLists.get(position).setClicked(true);

                                                    Double afterdis = 0.0;
                                                    if (varientLists.get(position).getPrice() != varientLists.get(position).getCompairPrice()) {
                                                        afterdis = varientLists.get(position).getCompairPrice();
                                                    }

                                                }
                                            });
                                        }

                                    }

                                    // Only items with at least one option group send option data;
                                    // otherwise the list stays empty and "[]" is sent.
                                    if (itemPayload.getItemOptions() != null && itemPayload.getItemOptions().size() > 0) {

                                        // The variant sent is the one at currentPosition in the
                                        // first option group, so currentPosition must lie within
                                        // that list or get throws. itemOptionLists and
                                        // itemOptionItemDetailList are fields, emptied before
                                        // each response is handled.
                                        itemOptionLists.add(itemPayload.getItemOptions().get(0).getItemOptionList().get(currentPosition));
                                        if (itemOptionLists.size() > 0) {
                                            // Wraps the single chosen variant in a group carrying
                                            // the first group's title, status, multi flag and
                                            // category id.
                                            ItemOptionItemDetail itemOptionItemDetail = new ItemOptionItemDetail(itemPayload.getItemOptions().get(0).getTitleCat(), itemPayload.getItemOptions().get(0).getStatus(), itemPayload.getItemOptions().get(0).getIsMulti(), itemOptionLists, itemPayload.getItemOptions().get(0).getItemOptionCategoryId());
                                            itemOptionItemDetailList.add(itemOptionItemDetail);
                                        }
                                    }

                                    Log.d("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));

                                    // The serialized list becomes the item option string of the
                                    // cart request.
                                    String favoriteRest = new Gson().toJson(itemOptionItemDetailList);
                                    // callAddItemCartApi shows its offline dialog without
                                    // subscribing, so nothing later would close this dialog; it is
                                    // closed here first.
                                    if (!ConnectionUtil.isInternetAvailable(context)) {
                                        customProgressBar.getDialog().dismiss();
                                    }
                                    // The user type is always "consumer" and USERID is always
                                    // passed as the consumer id, while the device id is "" when
                                    // logged in. The "WITHITEMOPTION" token is not forwarded: the
                                    // request sends "" in that slot.
                                    callAddItemCartApi(position, "consumer", finalDevice_id, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + item_id, "" + String.valueOf(count), favoriteRest, itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
                                } else {
                                    // A body status other than 200 ends the chain here without a
                                    // cart request or a message.
                                    customProgressBar.getDialog().dismiss();
                                }
                            } else {
                                // Closed before the error message so the dialog does not cover it.
                                customProgressBar.getDialog().dismiss();

                                try {

                                    if (itemDetaisApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, itemDetaisApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures close the dialog and only log; the row
                            // keeps the quantity set by the tap.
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
     * Sends the quantity change to the cart. On success it stores the restaurant, adjusts the
     * selected variant's cart_qty and refreshes the cart summary; on a non-200 code it shows the
     * server's message and undoes the row's change with revertCartQty.
     */
    public void callAddItemCartApi(Integer position, String user_type, String device_id, String consumer_id, String item_id, String qty, String itemOption, String restaurantId, String token, String restaurantName, List<ItemOptionItemDetail> itemOptionItemDetailList, String languageCode) {

        Log.e("userType", "callAddItemCartApiuserType:" + user_type);
        Log.e("device_id", "callAddItemCartApidevice_id:" + device_id);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + consumer_id);
        Log.e("item_id", "callAddItemCartApiitem_id:" + item_id);
        Log.e("qty", "callAddItemCartApiqty:" + qty);
        Log.e("item_options", "callAddItemCartApiitem_options:" + itemOption);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restaurantId);
        System.out.println("ItemFragment");
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // restaurantName and itemOptionItemDetailList are not sent; restaurantName is stored
            // on success and the option data travels as the JSON in itemOption.
            NetworkManager.createRetrofit().create(ApiService.class).callAddItemCartApi(user_type, device_id, consumer_id, item_id, qty, itemOption, restaurantId, "", languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> addCartApiResponseResponse) {
                            // Closes the dialog left open by callItemDetailsApi, for every
                            // response code.
                            customProgressBar.getDialog().dismiss();
                            if (addCartApiResponseResponse.code() == 200) {

                                if (addCartApiResponseResponse.body() != null && addCartApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // Remembers which restaurant the cart belongs to;
                                    // callGetCartStatusApi overwrites both keys with the server's
                                    // values right after.
                                    Utility.setStringSharedPreference(context, "RESTAURANTID", restaurantId);
                                    Utility.setStringSharedPreference(context, "RESTAURANTNAME", restaurantName);
                                    Log.d("varientLists", "" + varientLists.size());
                                    // Variant bookkeeping runs only when the last detail response
                                    // had variants.
                                    if (varientLists.size() != 0) {
                                        // A qty of "-1" means removal: the variant's cart_qty
                                        // drops by one; any other value, such as "1", raises it by
                                        // one.
                                        if (Integer.parseInt(qty) == -1) {
                                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                            varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() - 1);

                                        } else {
                                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                            varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() + 1);
                                        }

                                        for (int i = 0; i < varientLists.size(); i++) {
                                            varientLists.get(i).setClicked(false);
                                        }

                                        varientLists.get(currentPosition).setClicked(true);
                                    }
                                    // Status is fetched as consumer with USERID when is_Login is
                                    // "true", otherwise as guest with the device id, matching the
                                    // identity used for the item detail request.
                                    if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                        callGetCartStatusApi(position, "consumer", Utility.getStringSharedPreferences(context, "USERID"));
                                    } else {
                                        callGetCartStatusApi(position, "guest", "" + deviceID);
                                    }
                                }
                            } else if (addCartApiResponseResponse.code() == 409) {
                                Gson gson = new Gson();
                                ErrorResponse mError = null;

                                try {
                                    String errorBody = addCartApiResponseResponse.errorBody().string();
                                    mError = gson.fromJson(errorBody, ErrorResponse.class);
                                    GlobalMethods.errorResponseMsg(context, errorBody, "" + Utility.getLanguageString(context, "LBL_OK"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("errorAddToCart", "" + e.getLocalizedMessage());
                                }
                                // Undoes the optimistic change. Example: add set 0 to 1 and sent
                                // "1", so the row goes back to 0.
                                revertCartQty(position, qty);
                            } else {
                                // Dismissed again here after the unconditional dismiss at the top
                                // of onNext.
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (addCartApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, addCartApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                revertCartQty(position, qty);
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
     * Subtracts the change that was sent. Example: minus took 3 to 2 and sent "-1", so 2 - (-1)
     * restores 3; plus took 2 to 3 and sent "1", so 3 - 1 restores 2.
     */
    private void revertCartQty(Integer position, String qty) {
        exploreItemList.get(position).setCartQty(exploreItemList.get(position).getCartQty() - Integer.parseInt(qty));
        productNewAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the cart summary shown by MainActivity: on success it passes currency, item total
     * and subtotal to the static setNavigationView and stores the cart's restaurant.
     */
    private void callGetCartStatusApi(Integer position, String userType, String userId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Uses the fragment's languagecode field rather than a parameter.
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType, userId, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> getStatuscartApiResponseResponse) {

                            if (getStatuscartApiResponseResponse.code() == 200) {

                                if (getStatuscartApiResponseResponse.body() != null && getStatuscartApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // The "" + prefix turns a null id or name from the server into
                                    // the text "null".
                                    Utility.setStringSharedPreference(context, "RESTAURANTID", "" + getStatuscartApiResponseResponse.body().getPayload().getRestaurantId());
                                    Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + getStatuscartApiResponseResponse.body().getPayload().getRestaurant_name());
                                    // setNavigationView is static, so the summary updates without
                                    // a reference to the activity instance.
                                    MainActivity.setNavigationView(getStatuscartApiResponseResponse.body().getPayload().getCurrancy(), getStatuscartApiResponseResponse.body().getPayload().getTotalItem(), getStatuscartApiResponseResponse.body().getPayload().getSubTotal());

                                    // An empty cart also resets itemCount to 0.
                                    if (getStatuscartApiResponseResponse.body().getPayload().getTotalItem() == 0) {
                                        itemCount = 0;
                                    }
                                }
                            } else if (getStatuscartApiResponseResponse.code() == 404) {

                                // Codes 404 and 406 both show an empty summary: no currency, 0
                                // items and a 0.0 subtotal.
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else if (getStatuscartApiResponseResponse.code() == 406) {
                                MainActivity.setNavigationView("", 0, 0.0);

                            } else {
                                try {
                                    if (getStatuscartApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, getStatuscartApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the other requests here, a network failure on the status call
                            // shows the generic server-problem dialog.
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Handles the toolbar back icon and the search close icon, both registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Goes through the main activity's back handling, which pops this fragment when it
                // was added with a back stack entry.
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.ivClose:
                // setText("") fires the TextWatcher, which schedules a debounced explore request
                // with an empty key, reloading the full store list.
                edtSearch.setText("");
                isSearch = false;

                // Brings the item list back to its first row.
                scrollToPosition(0);
                break;
        }
    }

    /**
     * Posting defers the scroll to a later pass of the message loop, after the current click or
     * update has been handled.
     */
    public void scrollToPosition(int position) {
        if (rvRestauarntItem != null) {
            handlerItems.post(new Runnable() {
                @Override
                public void run() {
                    rvRestauarntItem.scrollToPosition(position);
                }
            });
        }
    }

    /**
     * Loads one page of a restaurant's items for the given search key. While isSearch is false,
     * page "0" uses the dialog and later pages the bottom bar; the first category's item list is
     * appended to exploreItemList, or replaces it when isSearch is true.
     */
    public void callItems(String languageCode, String restaurantID, String page, String limit, String searchkey) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callItems(userid, restaurantID, languageCode, page, limit, searchkey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetItemResponseNew>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // In search mode no indicator is shown, and a still-open list dialog
                            // is closed so it does not cover the results.
                            if (!isSearch) {
                                if (page.equals("0")) {
                                    progressBar.show(getActivity(), "");
                                } else {
                                    bottomProgressBar.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (progressBar.getDialog().isShowing()) {
                                    progressBar.getDialog().dismiss();
                                }
                            }
                        }

                        @Override
                        public void onNext(Response<GetItemResponseNew> getItemrResponseResponse) {
                            // Indicators are closed before the status checks, so they go away for
                            // every response code.
                            if (!isSearch) {
                                if (page.equals("0")) {
                                    progressBar.getDialog().dismiss();
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }
                            }
                            if (getItemrResponseResponse.code() == 200) {
                                if (getItemrResponseResponse.body() != null && getItemrResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Cleared on success so the next idle at the list end can ask
                                    // for the following page.
                                    loading1 = false;
                                    System.out.println("isSearch :- " + isSearch);
                                    // Only search mode empties the list first; scroll-triggered
                                    // pages add below the rows already shown.
                                    if (isSearch) {
                                        exploreItemList.clear();
                                    }
                                    // Only the first category detail is read; items under later
                                    // categories in the same response are not shown.
                                    exploreItemList.addAll(getItemrResponseResponse.body().getPayload().getItemCategoryDetails().get(0).getItemList());
                                    productNewAdapter.notifyDataSetChanged();

                                    if (exploreItemList.size() == 0) {
                                        txtNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        txtNoData.setVisibility(View.GONE);
                                    }

                                    // Marks items as available for the ItemFragment screens opened
                                    // from this list.
                                    availability_statusStr = "online";
                                }
                            } else {
                                try {
                                    if (!isSearch) {
                                        // On an error code the dialog is closed 100 ms later
                                        // rather than at once.
                                        handlerItems.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.getDialog().dismiss();
                                            }
                                        }, 100);
                                    }
                                    if (getItemrResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), getItemrResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing loading1 on failure lets the next idle at the list end try
                            // again.
                            loading1 = false;
                            if (!isSearch) {
                                if (page.equals("0")) {
                                    progressBar.getDialog().dismiss();
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext on success, so the page dialog is
                            // dismissed a second time when not in search mode.
                            loading1 = false;
                            if (!isSearch) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }


    /**
     * Same as the overload above but limited to one item category; on an error code the dialog is
     * closed at once, and any exception while starting the request is caught and only printed.
     */
    public void callItems(String languageCode, String restaurantID, String categoryId, String page, String limit, String searchkey) {
        try {
            if (!ConnectionUtil.isInternetAvailable(getActivity())) {
                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {

                NetworkManager.createRetrofit().create(ApiService.class).callItems(userid, restaurantID, categoryId, languageCode, page, limit, searchkey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<GetItemResponseNew>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                                if (!isSearch) {
                                    if (page.equals("0")) {
                                        progressBar.show(getActivity(), "");
                                    } else {
                                        bottomProgressBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (progressBar.getDialog().isShowing()) {
                                        progressBar.getDialog().dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onNext(Response<GetItemResponseNew> getItemrResponseResponse) {
                                if (!isSearch) {
                                    if (page.equals("0")) {
                                        progressBar.getDialog().dismiss();
                                    } else {
                                        bottomProgressBar.setVisibility(View.GONE);
                                    }
                                }
                                if (getItemrResponseResponse.code() == 200) {
                                    if (getItemrResponseResponse.body() != null && getItemrResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        loading1 = false;
                                        System.out.println("isSearch :======- " + isSearch);
                                        if (isSearch) {
                                            exploreItemList.clear();
                                        }
                                        exploreItemList.addAll(getItemrResponseResponse.body().getPayload().getItemCategoryDetails().get(0).getItemList());
                                        productNewAdapter.notifyDataSetChanged();

                                        if (exploreItemList.size() == 0) {
                                            txtNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            txtNoData.setVisibility(View.GONE);
                                        }

                                        availability_statusStr = "online";
                                    }
                                } else {
                                    try {

                                        if (!isSearch) {
                                            progressBar.getDialog().dismiss();
                                        }
                                        if (getItemrResponseResponse.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(getActivity(), getItemrResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loading1 = false;

                                if (!isSearch) {
                                    if (page.equals("0")) {
                                        progressBar.getDialog().dismiss();
                                    } else {
                                        bottomProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                loading1 = false;

                                if (!isSearch) {
                                    progressBar.getDialog().dismiss();
                                }
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the fragment over main_frame instead of replacing, so this fragment stays underneath,
     * and records a back stack entry so back removes the new one; a null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop enter and pop exit, so going back slides
            // the other way.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, fragment);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Logs the index of each item whose title contains text, ignoring case with the default
     * locale; the list and adapter are not changed. It then replaces the item click listener with
     * one that passes the row position and targets this fragment with request 22.
     */
    void filter(String text) {
        ArrayList<GetItemResponseNew.Payload.ItemCategoryDetail.Item> temp = new ArrayList();
        System.out.println("==== " + exploreItemList.size());
        for (int i = 0; i < exploreItemList.size(); i++) {
            if (exploreItemList.get(i).getTitle().toLowerCase().toString().contains(text.toLowerCase().toString())) {
                Log.e("filter", "filter:" + i);
            }
        }

        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnClickItem() {
            @Override
            public void getItemClickedAt(int groupPosition, int position, GetItemResponseNew.Payload.ItemCategoryDetail.Item exploreOffer) {
                System.out.println("Position :::- " + groupPosition + " " + position);
                Fragment itemFragment = new ItemFragment("" + exploreOffer.getItemId(), availability_statusStr, "exploreFrag");
                Bundle bundle = new Bundle();
                // passPosition lets the item screen return the same position, which
                // onActivityResult reads back as itemPosition.
                bundle.putInt("passPosition", position);
                itemFragment.setArguments(bundle);
                // Request code 22 is the one onActivityResult accepts.
                itemFragment.setTargetFragment(ResturentSearchFragment.this, 22);
                commanFragmentCallWithBackStack(itemFragment, "");
            }
        });
    }


    /**
     * One row per payload group, titled; groups of type "restaurant" get a nested horizontal list
     * of store cards.
     */
    public class ExploreMainAdapter extends RecyclerView.Adapter<ExploreMainHolder> {

        private List<StoreApiNewResponse.Payload> arrayList;

        public ExploreMainAdapter(List<StoreApiNewResponse.Payload> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Refills the shared list in place and redraws every row.
         */
        public void updateList(List<StoreApiNewResponse.Payload> List) {
            arrayList.clear();
            arrayList.addAll(List);
            notifyDataSetChanged();
        }

        @Override
        public ExploreMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore, parent, false);
            return new ExploreMainHolder(view);
        }

        @Override
        public void onBindViewHolder(ExploreMainHolder holder, int position) {

            // The nested adapter is rebuilt on every bind from the group's data list.
            if (arrayList.get(position).getType().equals("restaurant")) {
                RestaurantViewAllAdapter viewAllAdapter = new RestaurantViewAllAdapter(arrayList.get(position).getData());
                holder.rv_items.setAdapter(viewAllAdapter);

                holder.rv_items.setAdapter(viewAllAdapter);

            } else {
                // Groups of other types clear the nested adapter so a recycled row does not keep
                // showing another group's cards.
                holder.rv_items.setAdapter(null);
            }

            // A null title shows as blank instead of "null".
            if (arrayList.get(position).getTitle() == null) {
                holder.txt_markets.setText("");
            } else {
                holder.txt_markets.setText("" + arrayList.get(position).getTitle());
            }

            // View all appears only for groups of five or more entries: a group of 4 hides it, a
            // group of 5 shows it.
            if (arrayList.get(position).getData().size() < 5) {
                holder.txt_view_all.setVisibility(View.GONE);
            } else {
                holder.txt_view_all.setVisibility(View.VISIBLE);
                holder.txt_view_all.setText("" + Utility.getLanguageString(mContext, "LBL_VIEW_ALL"));
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Each holder sets up its own horizontal layout manager once, so rebinding only swaps
     * adapters.
     */
    private class ExploreMainHolder extends RecyclerView.ViewHolder {

        TextView txt_markets, txt_view_all;
        RecyclerView rv_items;

        public ExploreMainHolder(View itemView) {
            super(itemView);

            txt_markets = (TextView) itemView.findViewById(R.id.txt_markets);
            txt_view_all = (TextView) itemView.findViewById(R.id.txt_view_all);
            rv_items = (RecyclerView) itemView.findViewById(R.id.rv_items);
            txt_markets.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_view_all.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            // getActivity here is the fragment's, since this holder is an inner class of the
            // fragment.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rv_items.setLayoutManager(manager);

        }
    }

    /**
     * Cards for one group's stores: name, address, rating, preparation time, cover image and
     * availability; a tap opens that store's ExploreFrag.
     */
    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<StoreApiNewResponse.Payload.Data> arrayList = new ArrayList<>();
        Context mContext;
        int finalPosition;

        public RestaurantViewAllAdapter(List<StoreApiNewResponse.Payload.Data> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            View v1 = null;

            // Inside this adapter mContext is this field, not the fragment's; it must be set
            // before the holder is built, because the holder's constructor reads it for fonts.
            mContext = parent.getContext();

            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false);

            vh = new RestautantViewAllViewHolder(v1);
            return vh;
        }

        public void updateList(List<StoreApiNewResponse.Payload.Data> List) {
            arrayList.clear();
            arrayList.addAll(List);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            final int position = position1;

            // onCreateViewHolder always builds a RestautantViewAllViewHolder, so this check always
            // passes.
            if (holder instanceof RestautantViewAllViewHolder) {
                populateItemRows((RestautantViewAllViewHolder) holder, position);
            }

        }

        private void populateItemRows(RestautantViewAllViewHolder holder, int position) {

            if (position == arrayList.size()) {
                return;
            } else {
                // Stores whose status is not "online" are dimmed to 0.6 alpha and show the
                // availability label.
                if (arrayList.get(position).getAvailabilityStatus().equals("online")) {
                    holder.img_item.setAlpha(1.0f);
                    holder.txt_rest_avail_status.setVisibility(View.GONE);

                } else {
                    holder.img_item.setAlpha(0.6f);
                    holder.txt_rest_avail_status.setVisibility(View.VISIBLE);
                }

                holder.txt_item_name.setText("" + arrayList.get(position).getName());
                holder.txt_address.setText("" + arrayList.get(position).getAddress());
                // Locale.US keeps a dot as the decimal mark; one decimal rounds, so 3.96 shows as
                // "4.0", and the bar gets the unrounded value.
                holder.txt_rating.setText("" + String.format(Locale.US, "%.1f", arrayList.get(position).getAvgRatingByConsumer()));
                holder.ratingbar_item.setRating((float) arrayList.get(position).getAvgRatingByConsumer());
                // txt_distance shows the preparation time followed by the localized minutes label.
                holder.txt_distance.setText((arrayList.get(position).getPreparationTime() + " " + Utility.getLanguageString(mContext, "LBL_MINS")));

                String profileImage = arrayList.get(position).getCoverPhoto();

                // Passes the cover photo's file name and the pixel sizes of _400sdp and _140sdp to
                // getCloudinaryImage, and loads the result with the placeholder drawable for both
                // image slots.
                GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(profileImage), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._140sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

                // The listener captures this bind's position, so it opens the store that was shown
                // when the row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("ContentValues", "onClick: isCheck" + arrayList.get(position).isFavorite());
                        Fragment exploreFrag = new ExploreFrag(arrayList.get(position).getRestaurantId(), "");

                        Bundle bundle = new Bundle();
                        // Banners and timing are passed as JSON strings because the bundle only
                        // carries plain values.
                        bundle.putString("bannerArray", new Gson().toJson(arrayList.get(position).getBanner()));
                        bundle.putString("restaurantName", arrayList.get(position).getName());
                        bundle.putDouble("ratingCount", arrayList.get(position).getAvgRatingByConsumer());
                        bundle.putString("hourAndTime", new Gson().toJson(arrayList.get(position).getTiming()));
                        // The whole group's store list goes along as JSON, not just the tapped
                        // store.
                        bundle.putString("array", new Gson().toJson(arrayList));
                        bundle.putString("avalabityStatus", arrayList.get(position).getAvailabilityStatus());
                        bundle.putBoolean("isChecked", arrayList.get(position).isFavorite());

                        exploreFrag.setArguments(bundle);

                        commanFragmentCallWithBackStack(exploreFrag, "");
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up each card view once; the rating count and opening time views stay hidden for
         * every card.
         */
        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_distance;
            TextView txt_address;
            TextView txt_rating;
            TextView txt_num_of_rating;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;
            TextView tv_restaurant_time;
            TextView txt_rest_avail_status;

            public RestautantViewAllViewHolder(View itemView) {
                super(itemView);

                txt_item_name = (TextView) itemView.findViewById(R.id.txt_item_name);
                txt_distance = (TextView) itemView.findViewById(R.id.txt_distance);
                txt_address = (TextView) itemView.findViewById(R.id.txt_address);
                txt_rating = (TextView) itemView.findViewById(R.id.txt_rating);
                txt_num_of_rating = (TextView) itemView.findViewById(R.id.txt_num_of_rating);
                img_item = (ImageView) itemView.findViewById(R.id.img_item);
                ratingbar_item = (SimpleRatingBar) itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = (TextView) itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = (TextView) itemView.findViewById(R.id.txt_rest_avail_status);

                // Hidden in the constructor and never shown again by populateItemRows.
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
    }


}
