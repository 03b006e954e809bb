/*
 * Shows one restaurant's products as a paged list that can be searched, and lets the user change
 * cart quantities straight from that list. Pages come from one of the two callItems overloads and
 * collect in exploreItemList, which ProductNewAdapter shows; the shared flags isSearch and
 * loading1 decide whether a response replaces or extends that list, which progress indicator
 * appears, and whether another page may be requested. A plus, minus or add tap first changes the
 * quantity on screen, then calls callItemDetailsApi, which builds the option JSON and calls
 * callAddItemCartApi. A confirmed add goes on to callGetCartStatusApi to refresh the cart summary
 * in MainActivity, and a refused one goes to revertCartQty. A local "ORDERREQUEST" broadcast whose
 * isRemove extra matches reloads the current page with the current search text.
 */
package com.tallerex.customer.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.errorresponse.ErrorResponse;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * The restaurant id, category id and category title come in through the three-argument constructor
 * and are carried across re-creation by the instance-state bundle. An empty category id selects
 * the map-based loading path and turns on end-of-list paging.
 */
public class SearchProductFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the host activity in onCreateView. The API callbacks use it for preferences,
     * localized strings and dialogs, so those callbacks rely on the value set when the view was
     * created.
     */
    private Context context;

    private EditText edtSearch;
    private ImageView ivClose;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    View view;
    /**
     * Holds the last vertical scroll delta from the paging listener. Because it is static, every
     * instance of this class reads and writes the same value.
     */
    static int y;
    Context mContext;

    /**
     * Full-screen dialog for list loads. customProgressBar below is a separate dialog that covers
     * the cart calls.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Read from the "USERID" preference in initView. It becomes consumer_id in the item detail
     * request when the "is_Login" preference is "true".
     */
    String userid = "";
    /**
     * Filled from ANDROID_ID in initView. It is sent as the identity in guest requests and in the
     * guest cart-status call.
     */
    private String deviceID = "";


    /**
     * Shown when the item detail request subscribes. Either the detail observer's failure branches
     * or the add-cart observer dismiss it, so one dialog spans both chained requests.
     */
    private CustomProgressBar customProgressBar =new CustomProgressBar();
    /**
     * Replaced on every successful detail response. Only the first option group of this payload
     * feeds the cart request.
     */
    private PayloadItemDetail itemPayload = null;
    /**
     * Holds the option groups of the last detail response. It is cleared and refilled on each
     * response, so groups from earlier items never mix in.
     */
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<ItemOptionItemDetail>();

    private Boolean mAlreadyExist = false;
    /*==ADD ITEM CART LIST==*/
    List<ItemOptionItemDetail> itemOptionItemDetailList =
            new ArrayList<ItemOptionItemDetail>();


    /**
     * Holds the single variant chosen for the cart request. It is cleared on each detail response
     * before that variant is added.
     */
    List<ItemOptionList> itemOptionLists = new ArrayList<ItemOptionList>();
    /**
     * Points at the variant list of the first option group from the latest detail response that
     * had any groups. currentPosition indexes into it, and a confirmed add or remove moves the
     * chosen variant's cart_qty by one.
     */
    List<ItemOptionList> varientLists = new ArrayList<ItemOptionList>();
    /**
     * Built again on every detail response that has variants. Its listener moves the selection
     * inside varientLists.
     */
    ItemFragment.VarientAdapter varientAdapter;
    boolean call = false;
    /**
     * True while results come from typed text and false for the first load, scroll paging and the
     * close button. The load callbacks read it to choose between clearing and appending, and
     * between the dialog and the bottom bar.
     */
    boolean isSearch = true;
    private LinearLayout txtNoData;
    /**
     * Posts the scroll-to-top request and the delayed dismissal of the list dialog.
     */
    Handler handlerItems = new Handler();
    private RecyclerView rvRestauarntItem;
    ProductNewAdapter productNewAdapter;
    /**
     * Scratch quantity shared by the plus, minus and add handlers. A cart status reporting zero
     * items resets it to 0.
     */
    int itemCount = 0;
    private String languagecode;
    /**
     * Together with searchRunnable this debounces typing. Each keystroke removes the pending
     * runnable and posts a new one.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Lower-cased copy of the search text, taken when the delayed runnable runs rather than at the
     * keystroke.
     */
    String searchKey = "";
    /**
     * Index of the chosen variant in varientLists. It starts at 0 and only the variant listener
     * changes it. It chooses both the variant sent to the cart and the one whose cart_qty changes
     * afterwards.
     */
    int currentPosition = 0;
    /**
     * Backs the adapter through updateData. The positions that the adapter listeners receive index
     * into this list.
     */
    List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> exploreItemList = new ArrayList<>();
    /**
     * Empty until a list load succeeds, then "online". It is passed to ItemFragment when a row is
     * tapped.
     */
    private String availability_statusStr = "";

    /**
     * Guards end-of-list paging. The scroll listener sets it after asking for a page, and every
     * load callback clears it.
     */
    boolean loading1 = false;
    /**
     * item_category_id is compared with "" in several places, so it has to be non-null by the time
     * the view is created.
     */
    private String restaurant_id, item_category_id, category_name;
    /**
     * Zero-based page index. Scroll paging increments it, a new search resets it to 0, and the
     * receiver reloads whatever page it currently holds.
     */
    int pageNo = 0;
    MyReceiver myReceiver;
    /**
     * Shown instead of the full dialog while a page after 0 loads outside search mode.
     */
    ProgressBar bottomProgressBar;
    TextView txtNoDataDescription, txtNoDataLBL;

    /**
     * No-argument form used when the system re-creates the fragment. The three keys are then
     * restored in onCreate from the saved bundle.
     */
    public SearchProductFragment() {
    }

    /**
     * Stores the restaurant id, the category id (an empty string means no category) and the title
     * shown in the toolbar.
     */
    public SearchProductFragment(String restaurant_id, String item_category_id, String category_name) {
        this.restaurant_id = restaurant_id;
        this.item_category_id = item_category_id;
        this.category_name = category_name;
    }

    /**
     * Restores the keys written by onSaveInstanceState. A freshly created fragment has no bundle
     * and keeps what the constructor set.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("restaurant_id", restaurant_id);
        outState.putString("item_category_id", item_category_id);
        outState.putString("category_name", category_name);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in a field because initView finds every child view through it.
        View view = inflater.inflate(R.layout.fragment_search_products, container, false);
        this.view = view;
        context = getActivity();
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A re-created view first drops the receiver it registered before.
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        }
        myReceiver = new MyReceiver();
        // Listens for "ORDERREQUEST" on the local broadcast manager. The matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(myReceiver, new IntentFilter("ORDERREQUEST"));


        initView();
        setFont();
        setLabel();

        languagecode = Utility.getLanguageString(context, "LANGUAGE_CODE");


        // With isSearch false, the first load shows the full-screen dialog and replaces the list.
        // A page-0 request with size 10 and no search text asks for the first ten items.
        isSearch = false;
        // An empty category id sends the map-based request, which has no category field. Otherwise
        // the category overload runs.
        if (item_category_id.equals("")) {
            callItems(languagecode, restaurant_id, "0", "10", "");
        } else {
            callItems(languagecode, restaurant_id, item_category_id, "0", "10", "");
        }
    }

    /**
     * Puts localized text, looked up by key through Utility, on the search hint and the two
     * no-result labels.
     */
    private void setLabel() {
        edtSearch.setHint("" + Utility.getLanguageString(context, "PH_SEARCH_PRODUCTS"));
        txtNoDataDescription.setText(Utility.getLanguageString(mContext, "LBL_NO_RESULT_FOUND_CHECK_SPELLING"));
        txtNoDataLBL.setText(Utility.getLanguageString(mContext, "LBL_OH_CRUMBS"));


    }

    /**
     * Applies the semibold face to the toolbar title and the regular face to the search field.
     */
    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(context));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Reads the user and device identity, finds the views, wires the adapter listeners and, when
     * there is no category, the paging listener. It ends by attaching the search watcher.
     */
    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        // ANDROID_ID is the guest identity for guest cart and item requests.
        deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Every lookup goes through the view field set in onCreateView, so this method has to run
        // after onCreateView.
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        rvRestauarntItem = view.findViewById(R.id.rvRestaurantDetail);
        ivClose = view.findViewById(R.id.ivClose);
        edtSearch = view.findViewById(R.id.edt_search);
        txtNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        txtNoDataLBL = view.findViewById(R.id.txtNoData);
        // Both the back arrow and the close icon go to onClick.
        imgHomeasup.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        toolbarTitle.setText("" + category_name);


        // The adapter starts empty. Rows arrive when callItems passes exploreItemList to
        // updateData.
        productNewAdapter = new ProductNewAdapter(new ArrayList<>());
        // A row tap opens ItemFragment for the tapped item, passes the current availability
        // string, and adds it on top with a back-stack entry.
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnClickItem() {
            @Override
            public void getItemClickedAt(int position, int operation, GetItemResponseNew.Payload.ItemCategoryDetail.Item itemsModal) {
                commanFragmentCallWithBackStack(new ItemFragment("" + itemsModal.getItemId(), availability_statusStr, ""), "");
            }
        });
        // FOR PLUS BUTTON CLICK
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnPlusBtnClick() {
            // Plus: raises the row's quantity by one and asks the server to add one unit.
            @Override
            public void getAddToCartClick(int position) {

                // The quantity is raised on screen before the server confirms it. A refused add
                // puts it back.
                itemCount = exploreItemList.get(position).getCartQty();
                // Example: a row showing 2 becomes 3 at once, and the count 1 travels on as the
                // qty string "1". If the server refuses, revertCartQty subtracts 1 and the row
                // shows 2 again.
                itemCount++;
                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();
                Log.d("itemCount++>>", Integer.toString(itemCount));

                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();

                // Only the item id is needed. The detail call fetches the options that the
                // add-cart request has to carry.
                String item_id = exploreItemList.get(position).getItemId();
                String restaurant_id = exploreItemList.get(position).getRestaurantId();

                // Passes the adapter position so a refused add can be reverted on the same row.
                // The last argument is the signed unit change.
                callItemDetailsApi(item_id, languagecode, position, 1);
            }
        });


// FOR MINUS BUTTON CLICK
        List<ItemOptionItemDetail> itemOptionItemDetails = new ArrayList<ItemOptionItemDetail>();
        Boolean mAlreadyExist = false;
        // Minus: lowers the row's quantity by one and asks the server to remove one unit.
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnMinusBtnClick() {
            @Override
            public void getAddToCartClick(int position) {

                itemCount = exploreItemList.get(position).getCartQty();
                // Example: a row showing 1 becomes 0, and the count -1 travels on as "-1". A
                // refused request runs revertCartQty, which computes 0 - (-1) = 1.
                itemCount--;
                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();

                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();

                String item_id = exploreItemList.get(position).getItemId();
                String restaurant_id = exploreItemList.get(position).getRestaurantId();

                // The -1 becomes qty "-1", and a confirmed change then shows the removed toast.
                callItemDetailsApi(item_id, languagecode, position, -1);
            }
        });
        Log.d("ExploreList===>", new Gson().toJson(exploreItemList));

// FOR ADD TO BUTTON CLICK
        productNewAdapter.setListenerForItem(new ProductNewAdapter.OnAddToCartClick() {
            // Add: sets the row to exactly 1, whatever it showed before, and asks the server for
            // one unit. A refusal subtracts 1 and leaves 0.
            @Override
            public void getAddToCartClick(int position) {

                String statusOpen = exploreItemList.get(position).getStatus();
                itemCount = 1;
                exploreItemList.get(position).setCartQty(itemCount);
                productNewAdapter.notifyDataSetChanged();

                String item_id = exploreItemList.get(position).getItemId();
                String restaurant_id = exploreItemList.get(position).getRestaurantId();
                List<ItemOptionItemDetail> itemOptionItemDetails = new ArrayList<ItemOptionItemDetail>();

                // Same chain as the plus button: item detail first, then the add-cart request for
                // one unit.
                callItemDetailsApi(item_id, languagecode, position, 1);


            }
        });


        // Scroll paging is attached only when there is no category. Category lists load one
        // response per request and never ask for another page by scrolling.
        if (item_category_id.equals("")) {
            rvRestauarntItem.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Stores the latest vertical delta in the static field.
                    y = dy;
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // When scrolling stops at the end of the list, the next page is requested
                    // unless a page is already loading
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) is false once the list cannot move further down,
                        // which marks the end of the loaded rows.
                        if (!loading1 && !recyclerView.canScrollVertically(1)) {

                            for (int i = 0; i < 1; i++) {
                                // The index is raised before the request, so the first time the
                                // end is reached page 1 is requested after the initial page 0.
                                pageNo++;
                                System.out.println("Working");
                                // Non-search mode makes the map overload keep the rows on pages
                                // after 0 and show the bottom bar instead of the dialog. Example:
                                // 10 rows plus a full page 1 gives 20.
                                isSearch = false;
                                // This listener exists only when item_category_id is empty, so
                                // here the first branch is the one taken.
                                if (item_category_id.equals("")) {
                                    callItems(languagecode, restaurant_id, "" + pageNo, "10", edtSearch.getText().toString());

                                } else {
                                    callItems(languagecode, restaurant_id, item_category_id, "" + pageNo, "10", edtSearch.getText().toString());
                                }

                            }
                            // Set after callItems returns. The results are posted to the main
                            // thread and arrive later, so their reset to false comes after this
                            // line. When there is no connection it stays false and the next stop
                            // at the end tries again.
                            loading1 = ConnectionUtil.isInternetAvailable(context);

                        } else {
                            // Otherwise y is reset to no movement.
                            y = 0;
                        }
                    }

                }

                @Override
                public void onLoadMore() {

                }
            });
        }


        // The adapter is attached only after all its listeners are set.
        rvRestauarntItem.setAdapter(productNewAdapter);


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing here matters because in search mode the category overload appends to
                // the list instead of clearing it.
                exploreItemList.clear();
                call = false;
                isSearch = true;
                // Removing the pending runnable cancels the earlier countdown. Typing "piz"
                // quickly sends one request for "piz", not three.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                searchHandler = new Handler();

                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("searchkey====>", "Search ");
                        // The text is read and lower-cased when the runnable runs, not at the
                        // keystroke that scheduled it.
                        searchKey = edtSearch.getText().toString().toLowerCase();
                        Log.d("searchkey====>", "Search " + searchKey);
                        Log.d("searchkey====>", "Search " + edtSearch.getText().toString().toLowerCase());
                        // A new search starts again from the first page.
                        pageNo = 0;
                        // Both branches use the category overload with page 0 and size 10. An
                        // empty field sends an empty key, which asks for the list without a
                        // filter.
                        if (searchKey.length() > 0) {
                            // Always uses the category overload.
                            callItems(languagecode, restaurant_id, item_category_id, "" + pageNo, "10", searchKey);
                        } else {
                            callItems(languagecode, restaurant_id, item_category_id, "" + pageNo, "10", "");
                        }
                    }
                };

                // 800 ms of no typing passes before the request goes out.
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }

    /*===ITEM DETAIL API CALL====*/
    public void callItemDetailsApi(String itemId, String languageCode, Integer positionn, Integer count) {
        // Exactly one identity is filled. A logged-in user sends the stored user id with an empty
        // device id, and a guest sends the device id with an empty consumer id.
        String consumerId = "";
        String deviceId;

        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            consumerId = userid;
            deviceId = "";
        } else {
            deviceId = deviceID;
        }
        // Offline, a dialog is shown and neither request is sent.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {

            // Chain: item detail, then add to cart, then cart status. Each step runs off the main
            // thread and delivers its result on the main thread.
            NetworkManager.createRetrofit().create(ApiService.class).callItemDetail(itemId, languageCode, consumerId, deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemDetailApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The cart dialog opens here, and this observer keeps it open on
                            // success because callAddItemCartApi dismisses it.
                            customProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ItemDetailApiResponse> itemDetailApiResponseResponse) {
                            if (itemDetailApiResponseResponse.code() == 200) {
                                // Both HTTP 200 and the body status "200" are needed. Any other
                                // body status only closes the dialog.
                                if (itemDetailApiResponseResponse.body() != null && itemDetailApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // The currency symbol is passed to the variant adapter for
                                    // price display.
                                    String currencySymbol = itemDetailApiResponseResponse.body().getPayload().getCurrency();

                                    itemPayload = itemDetailApiResponseResponse.body().getPayload();
                                    // All three lists are cleared before refilling, so options
                                    // from the previously tapped item never reach this request.
                                    ingredientsList.clear();
                                    itemOptionLists.clear();
                                    itemOptionItemDetailList.clear();
                                    ingredientsList.addAll(itemPayload.getItemOptions());
                                    // Only the first option group is read for variants. An item
                                    // with no groups leaves varientLists as it was.
                                    if (ingredientsList.size() > 0) {
                                        varientLists = ingredientsList.get(0).getItemOptionList();
                                        if (varientLists.size() > 0) {
                                            // Clears every selection flag and marks the first
                                            // variant, so a freshly loaded item starts with
                                            // variant 0 selected.
                                            for (int p = 0; p < varientLists.size(); p++) {
                                                varientLists.get(p).setClicked(false);
                                            }
                                            varientLists.get(0).setClicked(true);
                                            varientAdapter = new ItemFragment.VarientAdapter(varientLists, currencySymbol);
                                            varientAdapter.setVarientListener(new ItemFragment.VarientAdapter.OnClickVarient() {
                                                @Override
                                                public void onSelectedVarient(int possiton) {
                                                    for (int pqs = 0; pqs < varientLists.size(); pqs++) {
                                                        varientLists.get(pqs).setClicked(false);
                                                    }
                                                    varientAdapter.notifyDataSetChanged();
                                                    currentPosition = possiton;
                                                    varientLists.get(possiton).setClicked(true);

                                                    if (varientLists.get(possiton).getPrice() != varientLists.get(possiton).getCompairPrice()) {
                                                        double vPrice = varientLists.get(possiton).getCompairPrice();
                                                    }

                                                }
                                            });

                                        }
                                    }


                                    // The variant at currentPosition in the first group's list
                                    // becomes the one selected option sent with the request.
                                    if (itemPayload.getItemOptions() != null &&
                                            itemPayload.getItemOptions().size() > 0) {

                                        itemOptionLists.add(itemPayload.getItemOptions().get(0).getItemOptionList().get(currentPosition));
                                        if (itemOptionLists.size() > 0) {
                                            // Wraps the chosen variant with the group's title,
                                            // status, multi flag and category id, in the shape the
                                            // cart request expects.
                                            ItemOptionItemDetail itemOptionItemDetail = new ItemOptionItemDetail(
                                                    itemPayload.getItemOptions().get(0).getTitleCat(),
                                                    itemPayload.getItemOptions().get(0).getStatus(),
                                                    itemPayload.getItemOptions().get(0).getIsMulti(), itemOptionLists,
                                                    itemPayload.getItemOptions().get(0).getItemOptionCategoryId());
                                            itemOptionItemDetailList.add(itemOptionItemDetail);
                                        }
                                    }
                                    Log.d("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
                                    // The list of one group becomes the item_options JSON string.
                                    // The same list also goes to callAddItemCartApi as an object.
                                    String itemOption = new Gson().toJson(itemOptionItemDetailList);

                                    String restaurant_id = itemPayload.getRestaurantId();
                                    String restaurant_name = itemPayload.getRestaurantName();
                                    // This local shadows the field. It holds the device id only
                                    // for guests and an empty string for logged-in users.
                                    String deviceID = deviceId;
                                    // The first argument is the adapter position, not a count. It
                                    // is only forwarded to callGetCartStatusApi. The quantity
                                    // argument is the string "1" or "-1". A guest adds as a
                                    // guest, by the device id.
                                    callAddItemCartApi(positionn, Utility.getStringSharedPreferences(context, "is_Login").equals("true") ? "consumer" : "guest", deviceID, "" + Utility.getStringSharedPreferences(context, "USERID"),
                                            "" + itemId, "" + count, itemOption, restaurant_id, "WITHITEMOPTION", restaurant_name,
                                            itemOptionItemDetailList, languagecode);
                                } else {
                                    // The body status is not "200": close the dialog and stop
                                    // without an add request.
                                    customProgressBar.getDialog().dismiss();
                                }


                            } else {
                                // HTTP codes other than 200 close the dialog and show the server's
                                // error body. If reading that body throws, a generic
                                // server-problem dialog is shown instead.
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (itemDetailApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, itemDetailApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure closes the dialog and only logs the error.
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
     * count is the adapter row position, used for status refresh and revert. qty is "1" or "-1".
     * The request sends item_options as JSON, the restaurant id and the language code.
     */
    public void callAddItemCartApi(Integer count, String userType, String deviceId, String consumerId, String itemId, String qty, String
            itemOptions, String restaurant_id, String addMode, String restaurantName, List<ItemOptionItemDetail>
                                           itemOptionItemDetailList, String languageCode) {
        Log.e("userType", "callAddItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddItemCartApidevice_id:" + deviceId);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + consumerId);
        Log.e("item_id", "callAddItemCartApiitem_id:" + itemId);
        Log.e("qty", "callAddItemCartApiqty:" + qty);
        Log.e("item_options", "callAddItemCartApiitem_options:" + itemOptions);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restaurant_id);
        System.out.println("ItemFragment");

        // Offline, a dialog is shown and no request is sent.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            NetworkManager.createRetrofit().create(ApiService.class).callAddItemCartApi(userType, deviceId, consumerId, itemId, qty, itemOptions,
                    restaurant_id, "", languageCode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<AddCartApiResponse> addCartResponse) {
                    // The dialog opened by callItemDetailsApi is closed at once on every response
                    // code.
                    customProgressBar.getDialog().dismiss();
                    if (addCartResponse.code() == 200) {
                        // Storing the restaurant id and name records which restaurant the cart now
                        // belongs to.
                        if (addCartResponse.body() != null && addCartResponse.body().getStatus().equalsIgnoreCase("200")) {
                            Utility.setStringSharedPreference(context, "RESTAURANTID", restaurant_id);
                            Utility.setStringSharedPreference(context, "RESTAURANTNAME", restaurantName);
                            Log.d("varientLists", "" + varientLists.size());
                            // Example: if the selected variant showed cart_qty 2, qty "-1" makes
                            // it 1 with the removed toast, and "1" makes it 3 with the added
                            // toast.
                            if (varientLists.size() != 0) {
                                if (Integer.parseInt(qty) == -1) {
                                    Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() - 1);
                                } else {
                                    Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() + 1);
                                }
                                // The selection flags are set again so only the variant at
                                // currentPosition is marked.
                                for (int p = 0; p < varientLists.size(); p++) {
                                    varientLists.get(p).setClicked(false);
                                }
                                varientLists.get(currentPosition).setClicked(true);

                            }
                            // The cart total is fetched with the consumer user id or the guest
                            // device id. Both go into the parameter named device_id.
                            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                callGetCartStatusApi(count, "consumer", Utility.getStringSharedPreferences(context, "USERID"));
                            } else {
                                callGetCartStatusApi(count, "guest", "" + deviceID);
                            }
                        }
                    } else if (addCartResponse.code() == 409) {
                        // A 409 body is parsed into an ErrorResponse and its message is shown to
                        // the user.
                        Gson gson = new Gson();
                        ErrorResponse errorResponse;
                        try {
                            // Reading the error body can throw, so it stays inside the try, and
                            // the revert below runs either way.
                            String errorBody = addCartResponse.errorBody().string();
                            errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                            GlobalMethods.errorResponseMsg(context, errorBody, "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("errorAddToCart", "" + e.getLocalizedMessage());
                        }
                        // A 409 refusal undoes the on-screen change made before the request.
                        revertCartQty(count, qty);
                    } else {
                        // Any other non-200 code shows the error body if there is one and then
                        // reverts the row.
                        customProgressBar.getDialog().dismiss();
                        try {
                            if (addCartResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, addCartResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The row's quantity goes back by the same signed amount that was sent.
                        revertCartQty(count, qty);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure closes the dialog and logs, with no revert of the row.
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
     * Subtracts the signed qty from the row. Example: after plus moved 2 to 3 with "1", the row is
     * 3 - 1 = 2. After minus moved 1 to 0 with "-1", it is 0 - (-1) = 1. position has to index the
     * same row the tap used.
     */
    private void revertCartQty(Integer position, String qty) {
        exploreItemList.get(position).setCartQty(exploreItemList.get(position).getCartQty() - Integer.parseInt(qty));
        productNewAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the cart summary and pushes currency, item count and subtotal to MainActivity's
     * static setNavigationView. 404 and 406 clear that summary.
     */
    private void callGetCartStatusApi(Integer count, String user_type, String device_id) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(user_type, device_id, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> getStatusCartApiResponseResponse) {
                            if (getStatusCartApiResponseResponse.code() == 200) {
                                if (getStatusCartApiResponseResponse.body() != null && getStatusCartApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Restaurant id and name come from the cart payload, replacing
                                    // what the add step stored.
                                    Utility.setStringSharedPreference(context, "RESTAURANTID", "" + getStatusCartApiResponseResponse.body().getPayload().getRestaurantId());
                                    Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + getStatusCartApiResponseResponse.body().getPayload().getRestaurant_name());
                                    // The summary that MainActivity shows is updated from the
                                    // payload fields.
                                    MainActivity.setNavigationView(getStatusCartApiResponseResponse.body().getPayload().getCurrancy(), getStatusCartApiResponseResponse.body().getPayload().getTotalItem(), getStatusCartApiResponseResponse.body().getPayload().getSubTotal());

                                    // A reported item total of 0 resets the shared scratch count.
                                    if (getStatusCartApiResponseResponse.body().getPayload().getTotalItem() == 0) {
                                        itemCount = 0;
                                    }


                                }
                            } else if (getStatusCartApiResponseResponse.code() == 404) {
                                // 404 shows an empty summary: no currency, zero items and a zero
                                // subtotal.
                                MainActivity.setNavigationView("", 0, 0.0);

                            } else if (getStatusCartApiResponseResponse.code() == 406) {
                                // 406 is handled the same way as 404.
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else {
                                try {
                                    // Other codes show the server's error body. If reading it
                                    // throws, a generic server-problem dialog is shown.
                                    if (getStatusCartApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, getStatusCartApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure shows the generic server-problem dialog.
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));


                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.ivClose:
                // setText("") runs the text watcher synchronously, which clears the rows, sets
                // isSearch true and schedules an empty-key reload. The next line then sets
                // isSearch back to false, so the reload 800 ms later runs in non-search mode and
                // replaces the list.
                edtSearch.setText("");
                isSearch = false;
                // Posted through scrollToPosition, so the jump happens after the current work on
                // that handler's thread.
                scrollToPosition(0);


                break;

        }
    }

    /**
     * Does nothing before the list view exists. Otherwise it posts the jump instead of scrolling
     * immediately.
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
     * Map-based load. The request carries the consumer or device identity, the restaurant id, the
     * language code, the page and the size, with no category or search field. In non-search mode
     * page 0 replaces the rows and later pages append to them.
     */
    public void callItems(String translation_code, String restaurant_id, String page, String size, String search_key) {
        // Offline, a dialog is shown and nothing is requested.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Logged-in users send consumer_id, and guests send device_id from ANDROID_ID.
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                map.put("consumer_id", Utility.getStringSharedPreferences(context, "USERID"));

            } else {
                map.put("device_id", deviceID);
            }

            map.put("restaurant_id", restaurant_id);
            map.put("code", translation_code);
            map.put("page", page);
            map.put("size", size);
            NetworkManager.createRetrofit().create(ApiService.class).callItems(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetItemResponseNew>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Non-search page 0 shows the full dialog, later pages show the bottom
                            // bar, and search mode closes the dialog if it is open.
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
                        public void onNext(Response<GetItemResponseNew> callItemsResponse) {
                            // Outside search mode, the indicator that onSubscribe chose is hidden
                            // again.
                            if (!isSearch) {

                                if (page.equals("0")) {
                                    progressBar.getDialog().dismiss();
                                } else {
                                    bottomProgressBar.setVisibility(View.GONE);
                                }
                            }


                            if (callItemsResponse.code() == 200) {
                                if (callItemsResponse.body() != null && callItemsResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // Both checks clear the list on page "0", so page 0 always
                                    // replaces the rows and any later page adds to them.
                                    if (!isSearch) {
                                        if (page.equals("0")) {
                                            exploreItemList.clear();
                                        }
                                    }
                                    // Cleared only on a valid body. The onError and onComplete
                                    // callbacks also clear it.
                                    loading1 = false;
                                    System.out.println("isSearch :- " + isSearch);
                                    if (isSearch) {
                                        if (page.equals("0")) {
                                            exploreItemList.clear();
                                        }
                                    }
                                    // Items come from the first category detail of the payload.
                                    exploreItemList.addAll(callItemsResponse.body().getPayload().getItemCategoryDetails().get(0).getItemList());
                                    productNewAdapter.updateData(exploreItemList);
                                    // An empty result shows the no-data panel, and any rows hide
                                    // it.
                                    if (exploreItemList.size() == 0) {
                                        txtNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        txtNoData.setVisibility(View.GONE);
                                    }
                                    availability_statusStr = "online";
                                }
                            } else {
                                try {

                                    // An error response closes the dialog 100 ms later through
                                    // handlerItems, outside search mode.
                                    if (!isSearch) {

                                        handlerItems.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.getDialog().dismiss();
                                            }
                                        }, 100);
                                    }

                                    // The server's error body is shown. If reading it throws, a
                                    // generic dialog appears.
                                    if (callItemsResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), callItemsResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the flag lets the next stop at the end of the list ask for
                            // the page again.
                            loading1 = false;
                            if (!isSearch) {
                                if (!isSearch) {

                                    if (page.equals("0")) {
                                        progressBar.getDialog().dismiss();
                                    } else {
                                        bottomProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion clears the paging guard and, outside search mode, closes
                            // the dialog.
                            loading1 = false;
                            if (!isSearch) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Category load. It sends the stored user id, restaurant, category, language, page, size and
     * search key. In non-search mode every response replaces the rows. In search mode it appends
     * to the list that the text watcher already cleared.
     */
    public void callItems(String translation_code, String restaurant_id, String item_category_id, String page, String size, String search_key) {
        try {
            if (!ConnectionUtil.isInternetAvailable(getActivity())) {
                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                        "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {

                NetworkManager.createRetrofit().create(ApiService.class).callItems(Utility.getStringSharedPreferences(context, "USERID"), restaurant_id, item_category_id, translation_code, page, size, search_key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<GetItemResponseNew>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                                // The full dialog is shown on every subscription. Pages after 0
                                // outside search mode also show the bottom bar.
                                progressBar.show(getActivity(), "");
                                if (!isSearch) {
                                    if (page.equals("0")) {
                                        progressBar.show(getActivity(), "");
                                    } else {
                                        bottomProgressBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    progressBar.show(getActivity(), "");
                                }

                            }

                            @Override
                            public void onNext(Response<GetItemResponseNew> callItemsResponse) {

                                // The dialog closes on every response code before the result is
                                // handled.
                                progressBar.getDialog().dismiss();

                                // For pages after 0 outside search mode, the bottom bar is hidden
                                // again.
                                if (!isSearch) {
                                    if (!page.equals("0")) {
                                        bottomProgressBar.setVisibility(View.GONE);
                                    }
                                }
                                if (callItemsResponse.code() == 200) {
                                    if (callItemsResponse.body() != null && callItemsResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        loading1 = false;
                                        System.out.println("isSearch :======- " + isSearch);
                                        // Example: a non-search response with 8 items leaves
                                        // exactly 8 rows. A search response adds its items to the
                                        // list that the text watcher emptied.
                                        if (!isSearch) {
                                            exploreItemList.clear();
                                        }
                                        // Items are read from the first category detail of the
                                        // payload.
                                        exploreItemList.addAll(callItemsResponse.body().getPayload().getItemCategoryDetails().get(0).getItemList());
                                        productNewAdapter.updateData(exploreItemList);
                                        // An empty result shows the no-data panel, and any rows
                                        // hide it.
                                        if (exploreItemList.size() == 0) {
                                            txtNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            txtNoData.setVisibility(View.GONE);
                                        }
                                        availability_statusStr = "online";
                                    }
                                } else {
                                    try {
                                        // An error response closes the dialog outside search mode
                                        // and then shows the error body.
                                        if (!isSearch) {
                                            progressBar.getDialog().dismiss();
                                        }
                                        if (callItemsResponse.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(getActivity(), callItemsResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport failure closes the dialog, clears the paging guard
                                // and hides the bottom bar for later pages.
                                progressBar.getDialog().dismiss();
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
                                // Completion clears the paging guard and, outside search mode,
                                // closes the dialog.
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
     * Adds the given fragment over this one in main_frame instead of replacing it, and records a
     * back-stack entry so back returns here. A null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String fragmentName) {
        if (fragment != null) {
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so popping slides the
            // pages back the other way.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(fragmentName);
            fragmentTransaction.commit();
        }
    }

    /**
     * Collects the rows whose lower-cased title contains the lower-cased text. Example: "Pizza"
     * matches "IZZ". The matches stay in a local list.
     */
    void filter(String text) {
        List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> temp = new ArrayList<>();

        System.out.println("==== " + exploreItemList.size());


        for (int p = 0; p < exploreItemList.size(); p++) {
            if (exploreItemList.get(p).getTitle().toLowerCase().toString().contains(text.toLowerCase().toString())) {
                Log.e("filter", "filter:" + p);
                temp.add(exploreItemList.get(p));
            }
        }
    }

    /**
     * Reloads the list when a matching "ORDERREQUEST" broadcast arrives. It is registered in
     * onViewCreated and unregistered in onDestroy.
     */
    public class MyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

            // Only an intent whose isRemove extra equals "isRemove" triggers a reload. Other
            // intents, or a missing extra, do nothing.
            if ("isRemove".equals(intent.getStringExtra("isRemove"))) {
                // Reloads the current pageNo with the current search text through the overload
                // matching the category.
                if (item_category_id.equals("")) {
                    callItems(languagecode, restaurant_id, "" + pageNo, "10", edtSearch.getText().toString());

                } else {
                    // The category reload asks for 30 items per page instead of 10.
                    callItems(languagecode, restaurant_id, item_category_id, "" + pageNo, "30", edtSearch.getText().toString());
                }

            }
        }
    }
}
