/*
 * Searches products near the user's saved location and shows the results grouped by store, with
 * each store row holding a nested list of product rows. Typing is debounced for 800 ms before
 * callSearchResturent fetches page 0. A downward scroll that comes to rest fetches the next page
 * with the same key and appends it. Cart buttons either open the replace-cart dialog, when the
 * saved RESTAURANTID belongs to another store, or change the local quantity and call
 * callItemDetailsApi. That call chains into callAddItemCartApi and then callGetCartStatusApi,
 * which refreshes the navigation totals. The callbacks share the fields pageNo, searchKey,
 * varientLists, currentPosition and itemCount, and a local ORDERREQUEST broadcast reruns the
 * current search.
 */
package com.tallerex.customer.view.fragments.SearchProduct;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.errorresponse.ErrorResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.StoreApiNewResponse;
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
import com.tallerex.customer.view.fragments.ExploreFrag;
import com.tallerex.customer.view.fragments.ItemFragment;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchResturentProductFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; initView finds every widget through it, so it must be
     * set before onViewCreated calls initView.
     */
    View view;
    /**
     * Handler and runnable of the pending debounced search; each keystroke cancels the old
     * runnable and posts a new one.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Set in initView from ANDROID_ID and sent as the guest id when the replace-cart dialog
     * empties the cart.
     */
    private String deviceID = "";
    /**
     * Hosting activity, captured in onCreateView; the API callbacks use it for dialogs, toasts and
     * preference reads.
     */
    Context mContext;
    /**
     * Adapter for the store rows over searchMainModelList; a new instance over the same list is
     * attached whenever a page returns rows.
     */
    private RestaurantMainAdapter restaurantMainAdapter;
    ItemAdapter productNewAdapter;

    /**
     * Backing list shared by reference with RestaurantMainAdapter: cleared for page 0, appended to
     * for later pages, and emptied by the clear button.
     */
    private List<StoreApiNewResponse.Payload> searchMainModelList = new ArrayList();
    RecyclerView rvSearchRestauarntItem;
    ImageView img_homeasup, img_clear;
    CardView cardRVSearch;

    String currency = "";
    /**
     * Lower-cased text of the last debounced search; paging and the broadcast receiver resend it
     * so later pages match the first.
     */
    String searchKey = "";

    private String languagecode = "";

    /**
     * Replace-cart dialog, plus a second dialog that is closed when either replace button is
     * pressed, but only if it exists and is showing.
     */
    private Dialog dialogReplace, dialogAdditionalItem;

    /**
     * Full-screen loader for page 0 of a search; the paging listener checks whether its dialog is
     * showing so that it does not start a second request.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Loader for pages after the first; the scroll listener reads its visibility as a sign that a
     * page request is still running.
     */
    ProgressBar bottomProgressBar;
    /**
     * Option groups rebuilt from each item-detail response and sent to the cart API as the
     * item_options JSON.
     */
    List<ItemOptionItemDetail> itemOptionItemDetailList = new ArrayList<>();
    List<ItemOptionList> itemOptionLists = new ArrayList<>();
    /**
     * Loader for the cart calls; callItemDetailsApi opens it and it stays up until
     * callAddItemCartApi gets its response.
     */
    private CustomProgressBar customProgressBar = new CustomProgressBar();
    ItemFragment.VarientAdapter varientAdapter;
    private LinearLayout llNoData;
    private EditText edtSearch;
    TextView txtNoDataDescription, txtNoData;
    /**
     * Zero-based page sent to the search API. At 0 the results are replaced and the full-screen
     * loader is used; above 0 they are appended under the bottom loader.
     */
    int pageNo = 0;
    private PayloadItemDetail itemPayload = null;
    /**
     * Each successful item-detail response appends its option groups here, and varientLists is
     * read from entry 0.
     */
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<>();
    /**
     * Working quantity set by the cart clicks; it is reset to 0 when the cart status reports no
     * items.
     */
    int itemCount = 0;
    /**
     * Option rows of the first option group. The clicked flag marks the selected row, and cart_qty
     * on that row is moved by 1 after each successful add or remove.
     */
    List<ItemOptionList> varientLists = new ArrayList<>();
    /**
     * Index into varientLists of the selected option, 0 by default; it picks which option is sent
     * to the cart and whose cart_qty changes.
     */
    int currentPosition = 0;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public SearchResturentProductFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_resturent_product, container, false);
        // Captured here, before onViewCreated, because initView and languagecode read mContext.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops a receiver left from an earlier onViewCreated on this instance, so only one
        // receiver listens for ORDERREQUEST at a time.
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        }
        myReceiver = new MyReceiver();
        // Registered once per view creation and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(myReceiver, new IntentFilter("ORDERREQUEST"));
        // Read before initView so that searches and cart calls send it; the concatenation turns
        // whatever the lookup returns into a String.
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
    }

    /**
     * Loads one item's details, builds the option JSON from option group 0 and the selected
     * variant, then adds it to the cart through callAddItemCartApi with count as qty. The add and
     * plus paths pass count 1, and the minus path passes -1. The caller's position goes into
     * callAddItemCartApi's first parameter, which only forwards it to callGetCartStatusApi.
     */
    public void callItemDetailsApi(String itemId, String languageCode, Integer position, Integer count) {
        String userId, deviceId;
        // A logged-in user is identified by USERID with an empty device id, and a guest by
        // ANDROID_ID with an empty user id, so exactly one of the two is sent.
        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
            userId = Utility.getStringSharedPreferences(mContext, "USERID");
            deviceId = "";
        } else {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            userId = "";
        }
        // When offline, only the dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the io scheduler and its results arrive on the main thread,
            // because the callbacks touch views and dialogs.
            service.callItemDetail(itemId, languageCode, userId, deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ItemDetailApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The loader stays open through the chained add-to-cart call; the failure
                    // branches here dismiss it, and on success callAddItemCartApi's onNext
                    // dismisses it.
                    customProgressBar.show(mContext, "");

                }

                @Override
                public void onNext(Response<ItemDetailApiResponse> itemDetailApiResponseResponse) {

                    if (itemDetailApiResponseResponse.code() == 200) {
                        // The response must carry both HTTP 200 and a body status of "200"; any
                        // other body status skips the cart update.
                        if (itemDetailApiResponseResponse.body() != null && itemDetailApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                            // Both lists are cleared so the JSON sent holds only this item's
                            // selection.
                            itemOptionItemDetailList.clear();
                            itemOptionLists.clear();
                            // Currency of this payload, used only for the price labels of the
                            // variant adapter built below.
                            String currency = itemDetailApiResponseResponse.body().getPayload().getCurrency();
                            itemPayload = itemDetailApiResponseResponse.body().getPayload();
                            ingredientsList.addAll(itemPayload.getItemOptions());
                            // Every variant flag is reset and the first variant selected: with 3
                            // variants, only index 0 ends up clicked.
                            if (ingredientsList.size() > 0) {
                                varientLists = ingredientsList.get(0).getItemOptionList();
                                if (varientLists.size() > 0) {
                                    for (int i = 0; i < varientLists.size(); i++) {
                                        varientLists.get(i).setClicked(false);
                                    }
                                    varientLists.get(0).setClicked(true);
                                    varientAdapter = new ItemFragment.VarientAdapter(varientLists, currency);
                                    // On a variant pick, all flags are cleared, currentPosition
                                    // takes the chosen index, and that row is marked clicked, so
                                    // the next cart call sends that option.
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
                                                varientLists.get(position).getCompairPrice();
                                            }
                                        }
                                    });
                                }
                            }
                            if (itemPayload.getItemOptions() != null && itemPayload.getItemOptions().size() > 0) {
                                // Holds a single option row, the one at currentPosition in group
                                // 0: with currentPosition 2 this is the third option of the first
                                // group.
                                itemOptionLists.add(itemPayload.getItemOptions().get(0).getItemOptionList().get(currentPosition));
                                if (itemOptionLists.size() > 0) {
                                    // Wraps that row in a group carrying group 0's title, status,
                                    // multi flag and category id, matching the nested shape the
                                    // cart API expects in item_options.
                                    ItemOptionItemDetail optionItemDetail = new ItemOptionItemDetail(itemPayload.getItemOptions().get(0).getTitleCat(), itemPayload.getItemOptions().get(0).getStatus(), itemPayload.getItemOptions().get(0).getIsMulti(), itemOptionLists, itemPayload.getItemOptions().get(0).getItemOptionCategoryId());
                                    itemOptionItemDetailList.add(optionItemDetail);
                                }
                            }
                            Log.d("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
                            // Every cart add from this screen is sent with the WITHITEMOPTION
                            // option type.
                            String itemType = "WITHITEMOPTION";
                            String jsonItemType = new Gson().toJson(itemOptionItemDetailList);
                            // The user type is "consumer" when logged in and "guest" otherwise.
                            // deviceId is the local from above, so it is empty for logged-in
                            // users, and count becomes the qty string "1" or "-1".
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callAddItemCartApi(position, "consumer", deviceId, "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "" + String.valueOf(count), jsonItemType, itemPayload.getRestaurantId(), itemType, itemPayload.getRestaurantName(), itemOptionItemDetailList, languagecode);
                            } else {
                                callAddItemCartApi(position, "guest", deviceId, "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "" + String.valueOf(count), jsonItemType, itemPayload.getRestaurantId(), itemType, itemPayload.getRestaurantName(), itemOptionItemDetailList, languagecode);
                            }
                        } else {
                            // A non-"200" body status only dismisses the loader; no message is
                            // shown and no cart call is made.
                            customProgressBar.getDialog().dismiss();
                        }
                    } else {
                        customProgressBar.getDialog().dismiss();
                        // errorBody().string() can throw an IOException; in that case a generic
                        // server-problem dialog replaces the server's message.
                        try {
                            if (itemDetailApiResponseResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, itemDetailApiResponseResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure only dismisses the loader and logs the error; the user
                    // sees no dialog.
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
     * Sends a cart change of qty for one item, with item_options as JSON. On success it saves the
     * store id and name and moves the selected variant's cart_qty by 1 in the direction of qty,
     * then refreshes the cart status. The first parameter receives the caller's position and is
     * only passed on to callGetCartStatusApi.
     */
    public void callAddItemCartApi(Integer count, String userType, String device_id, String consumer_id, String
            item_id, String qty, String item_options, String restaurantId, String itemOptionType, String resturantName, List<ItemOptionItemDetail> itemOptionItemDetails, String languageCode) {
        Log.e("userType", "callAddItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddItemCartApidevice_id:" + device_id);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + consumer_id);
        Log.e("item_id", "callAddItemCartApiitem_id:" + item_id);
        Log.e("qty", "callAddItemCartApiqty:" + qty);
        Log.e("item_options", "callAddItemCartApiitem_options:" + item_options);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restaurantId);
        System.out.println("ItemFragment");
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The argument after restaurantId is always sent as an empty string from here.
            apiService.callAddItemCartApi(userType, device_id, consumer_id, item_id, qty, item_options, restaurantId, "", languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> addCartApiResponseResponse) {
                            // Dismisses the loader that callItemDetailsApi opened.
                            customProgressBar.getDialog().dismiss();
                            if (addCartApiResponseResponse.code() == 200) {

                                if (addCartApiResponseResponse.body() != null && addCartApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // The saved RESTAURANTID is what later add clicks compare
                                    // against to decide whether the replace-cart dialog is needed.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", restaurantId);
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", resturantName);
                                    Log.d("varientLists", "" + varientLists.size());
                                    if (varientLists.size() != 0) {
                                        // A qty of "-1" means removal: the cart_qty of the
                                        // selected variant goes from 3 to 2 with a removed toast.
                                        // Any other qty adds 1 and shows the added toast.
                                        if (Integer.parseInt(qty) == -1) {
                                            Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_ITEM_REMOVED_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();
                                            varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() - 1);
                                        } else {
                                            Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY") + "", Toast.LENGTH_SHORT).show();
                                            varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() + 1);
                                        }
                                        // Re-marks the current variant as the only selected one
                                        // after the count change.
                                        for (int i = 0; i < varientLists.size(); i++) {
                                            varientLists.get(i).setClicked(false);
                                        }
                                        varientLists.get(currentPosition).setClicked(true);
                                    }

                                    // The cart status is looked up by USERID for consumers and by
                                    // ANDROID_ID for guests, the same ids used by the other calls.
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi(count, "consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                                        callGetCartStatusApi(count, "guest", deviceId + "");
                                    }

                                }
                            } else if (addCartApiResponseResponse.code() == 409) {
                                Gson gson = new Gson();
                                try {
                                    String errorBody = addCartApiResponseResponse.errorBody().string();
                                    ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                                    GlobalMethods.errorResponseMsg(mContext, errorBody, Utility.getLanguageString(mContext, "LBL_OK") + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("errorAddToCart", "" + e.getLocalizedMessage());
                                }
                            } else {
                                // For any other HTTP code, the server's error body is shown if
                                // present; a read failure is only logged.
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (addCartApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, addCartApiResponseResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure dismisses the loader and logs the error without a
                            // dialog.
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
     * Fetches the cart summary and pushes its currency, item count and subtotal into
     * MainActivity.setNavigationView. On 200, the store id and name from the server overwrite the
     * saved ones. Codes 404 and 406 reset the navigation to an empty currency, 0 items and 0.0,
     * and other codes show the server's error.
     */
    private void callGetCartStatusApi(Integer count, String userType, String id) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callGetStatusCartApi(userType, id, languagecode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<GetStatusCartResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            Utility.setStringSharedPreference(mContext, "RESTAURANTID", response.body().getPayload().getRestaurantId() + "");
                            Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", response.body().getPayload().getRestaurant_name() + "");
                            MainActivity.setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());
                            // When the server cart is empty, the working quantity drops back to 0.
                            if (response.body().getPayload().getTotalItem() == 0) {
                                itemCount = 0;
                            }
                        }
                    } else if (response.code() == 404) {
                        MainActivity.setNavigationView("", 0, 0.0);
                    } else if (response.code() == 406) {
                        MainActivity.setNavigationView("", 0, 0.0);
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the other calls, a network failure here shows the generic
                    // server-problem dialog.
                    GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Looks up widgets, localizes labels, attaches the store adapter, and wires the clear button,
     * the back button, the debounced text watcher and the paging scroll listener; it runs once per
     * onViewCreated.
     */
    private void initView() {
        deviceID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        bottomProgressBar = (ProgressBar) view.findViewById(R.id.bottomProgressBar);
        rvSearchRestauarntItem = view.findViewById(R.id.rvSearchRestauarntItem);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        img_clear = view.findViewById(R.id.img_clear);
        llNoData = view.findViewById(R.id.llNoData);
        edtSearch = view.findViewById(R.id.edt_search);
        cardRVSearch = view.findViewById(R.id.cardRVSearch);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        txtNoData = view.findViewById(R.id.txtNoData);
        // The empty-result texts come from the language strings rather than layout resources.
        txtNoDataDescription.setText(Utility.getLanguageString(mContext, "LBL_NO_RESULT_FOUND_CHECK_SPELLING"));
        txtNoData.setText(Utility.getLanguageString(mContext, "LBL_OH_CRUMBS"));
        rvSearchRestauarntItem.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds searchMainModelList by reference, so later changes to the list show up
        // after notifyDataSetChanged.
        restaurantMainAdapter = new RestaurantMainAdapter(searchMainModelList);
        rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtSearch.setHint(Utility.getLanguageString(mContext, "LBL_SEARCH_FOR_DISHES") + "");
        // Clearing the text also fires the text watcher, which 800 ms later hides the clear button
        // and the list.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearch.getText().clear();
                searchMainModelList.clear();
                restaurantMainAdapter.notifyDataSetChanged();
            }
        });
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation goes through the MainActivity instance that MainActivityContext
                // returns.
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("searchkey===>", "Search ");
                // Cancels the pending search so only the last keystroke in a burst runs: typing
                // "p", "pi" and "piz" less than 800 ms apart sends one search for "piz", 800 ms
                // after the last key.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                searchHandler = new Handler();
                // debounce: search only after typing pauses
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("searchkey====>", "Search ");
                        llNoData.setVisibility(View.GONE);
                        // The key is saved to the field lower-cased, so paging and the receiver
                        // resend the same text.
                        searchKey = edtSearch.getText().toString().toLowerCase();
                        Log.d("searchkey====>", "Search " + searchKey);
                        Log.d("searchkey====>", "Search " + edtSearch.getText().toString().toLowerCase());
                        if (searchKey.length() > 0) {
                            img_clear.setVisibility(View.VISIBLE);
                            rvSearchRestauarntItem.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            // Resetting to page 0 makes the response replace the old results and
                            // use the full-screen loader.
                            pageNo = 0;
                            callSearchResturent(languagecode, searchKey);
                        } else {
                            // Empty text clears the results and hides the list and the clear
                            // button; no request is sent.
                            searchMainModelList.clear();
                            img_clear.setVisibility(View.GONE);
                            rvSearchRestauarntItem.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                };
                // The 800 ms delay is the debounce window, counted from the latest keystroke.
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rvSearchRestauarntItem.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps only the dy of the latest scroll event; a positive value means the last
                // movement went down the list.
                scrollOffset = dy;
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, scrollOffset holds the dy of the last scroll event. A
                // downward last move (dy above zero) requests the next page with the same key,
                // unless a request is still loading. Otherwise the offset is only reset.
                if (recyclerView.SCROLL_STATE_IDLE == newState) {
                    if (scrollOffset > 0 && bottomProgressBar.getVisibility() != View.VISIBLE && (progressBar.getDialog() == null || !progressBar.getDialog().isShowing())) {
                        scrollOffset = 0;
                        // pageNo goes up before the call, so a second page request moves it from 0
                        // to 1 and its onSubscribe shows the bottom loader instead of the dialog.
                        ++pageNo;
                        System.out.println("Working");
                        if (Utility.getStringSharedPreferences(requireContext(), "is_Login").equals("true")) {
                            callSearchResturent(languagecode, searchKey);
                        } else {
                            callSearchResturent(languagecode, searchKey);
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
        });
        rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);

    }


    /**
     * Sends the saved coordinates, the user or device id, the language, pageNo and the key to the
     * product search. Page 0 uses the full-screen loader and replaces the results; later pages use
     * the bottom loader and append. When results exist they are shown in a freshly attached
     * adapter, and otherwise the no-data view appears. The parameter searchKey hides the field of
     * the same name.
     */
    private void callSearchResturent(String languageCode, String searchKey) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(getActivity(), "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(getActivity(), "LBL_OK") + "");
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            String userId = "", deviceId = "";
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                userId = Utility.getStringSharedPreferences(mContext, "USERID");
            } else {
                deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            // Latitude and longitude are read from the USERLATITUDE and USERLONGITUDE preferences
            // on every call, and pageNo is sent as a decimal string.
            service.callSearchResturentProduct(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), userId, deviceId, languageCode, String.valueOf(pageNo), searchKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<StoreApiNewResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Hides the keyboard and the no-data view as soon as the request starts.
                    GlobalMethods.hideKeyboard(getActivity());
                    llNoData.setVisibility(View.GONE);
                    if (pageNo == 0) {
                        progressBar.show(getActivity(), "");
                    } else {
                        bottomProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNext(Response<StoreApiNewResponse> storeApiNewResponseResponse) {
                    // Picks which loader to hide using pageNo, which must not change while the
                    // request runs; the scroll listener keeps it fixed by not paging while either
                    // loader shows.
                    if (pageNo == 0) {
                        progressBar.getDialog().dismiss();
                    } else {
                        bottomProgressBar.setVisibility(View.GONE);
                    }
                    if (storeApiNewResponseResponse.code() == 200) {
                        if (storeApiNewResponseResponse.body() != null && storeApiNewResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                            // Page 0 replaces and later pages append: if page 0 returns 5 stores
                            // and page 1 returns 3, the list holds 8 rows.
                            if (pageNo == 0) {
                                searchMainModelList.clear();
                            }
                            searchMainModelList.addAll(storeApiNewResponseResponse.body().getPayload());
                            restaurantMainAdapter.notifyDataSetChanged();
                            if (searchMainModelList.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                cardRVSearch.setVisibility(View.VISIBLE);
                                // A new adapter over the same list is attached, so every visible
                                // row is bound again.
                                restaurantMainAdapter = new RestaurantMainAdapter(searchMainModelList);
                                rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);
                            } else {
                                // This branch runs only when the whole list is empty, so a later
                                // page with no rows keeps the earlier rows on screen.
                                llNoData.setVisibility(View.VISIBLE);
                                cardRVSearch.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("ErrorCheck====>", "" + e.getLocalizedMessage());
                    // Hides whichever loader is showing, then shows the generic server-problem
                    // dialog.
                    if (pageNo == 0) {
                        progressBar.getDialog().dismiss();
                    } else {
                        bottomProgressBar.setVisibility(View.GONE);
                    }
                    GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Empties the whole server cart for the given consumer or guest id and, on success, blanks the
     * saved store name and id. When fromWhere is "ADD" it continues with callItemDetailsApi for
     * itemId with count 1, so the add that led to the replace-cart dialog goes ahead into the
     * now-empty cart.
     */
    public void callRemoveAllCartApi(String userType, String id, String
            itemOptionType, String fromWhere, String itemId, int position) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The language is read again from the language strings instead of the languagecode
            // field.
            apiService.callRemoveAllCartApi(userType, id, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Opens the loader; on the "ADD" path callItemDetailsApi opens it
                            // again for the chained request.
                            customProgressBar.show(mContext, "");

                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> addCartApiResponseResponse) {
                            customProgressBar.getDialog().dismiss();
                            if (addCartApiResponseResponse.code() == 200) {

                                if (addCartApiResponseResponse.body() != null && addCartApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // With RESTAURANTID blank, add clicks skip the replace dialog
                                    // until a successful add saves a new store id.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "");
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", "");
                                    if (fromWhere.equals("ADD")) {
                                        callItemDetailsApi(itemId, languagecode, position, 1);
                                    }

                                }
                            } else {
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (addCartApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, addCartApiResponseResponse.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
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
     * Asks whether to discard a cart that belongs to another store. With fromWhere "ErrorMSG" the
     * message is itemName alone; otherwise it is built from the saved RESTAURANTNAME and itemName.
     * Yes sets the tapped product's local quantity to 1 and calls callRemoveAllCartApi with
     * whereFrom, which continues the add when whereFrom is "ADD". No only closes the dialogs.
     */
    private void replaceCartDialog(String itemName, String
            itemOptionType, String fromWhere, String whereFrom, String
                                           itemId, int position, List<StoreApiNewResponse.Payload.Data> arrayList, int finalCurrentPosition, ItemAdapter productAdapter) {
        dialogReplace = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        // The dialog window spans the full width, fits its content in height, is centred on
        // screen, and has a transparent background so the layout's own shape shows.
        dialogReplace.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogReplace.getWindow().setGravity(Gravity.CENTER);
        dialogReplace.setCancelable(true);
        dialogReplace.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReplace.setContentView(R.layout.dialog_replace_cart);
        dialogReplace.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtReplaveLBL = dialogReplace.findViewById(R.id.txtReplaceCartLBL);
        TextView txtReplaceCartWarning = dialogReplace.findViewById(R.id.txtReplaceCartWarning);
        TextView txtYes = dialogReplace.findViewById(R.id.txtYes);
        TextView txtNo = dialogReplace.findViewById(R.id.txtNo);
        txtReplaveLBL.setText(Utility.getLanguageString(mContext, "LBL_REPLACE_CART_ITEM") + "");
        txtYes.setText(Utility.getLanguageString(mContext, "LBL_YES") + "");
        txtNo.setText(Utility.getLanguageString(mContext, "LBL_NO") + "");
        if (fromWhere.equals("ErrorMSG")) {
            txtReplaceCartWarning.setText(itemName + "");
        } else {
            txtReplaceCartWarning.setText(Utility.getLanguageString(mContext, "LBL_YOUR_CART_CONTAINS_DISHES_FROM") + " " + Utility.getStringSharedPreferences(mContext, "RESTAURANTNAME") + " " + Utility.getLanguageString(mContext, "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM") + " " + itemName + "?");
        }
        txtReplaveLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtReplaceCartWarning.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYes.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNo.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null) {
                    if (dialogAdditionalItem.isShowing()) {
                        dialogAdditionalItem.dismiss();
                    }
                }
                // The row shows quantity 1 at once, before the server confirms that the cart was
                // emptied.
                itemCount = 1;
                arrayList.get(finalCurrentPosition).setCart_qty(itemCount);
                productAdapter.notifyDataSetChanged();
                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"), itemOptionType, whereFrom, itemId, position);
                } else {
                    // Guests are identified by the deviceID field set in initView.
                    callRemoveAllCartApi("guest", deviceID, itemOptionType, whereFrom, itemId, position);

                }
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null) {
                    if (dialogAdditionalItem.isShowing()) {
                        dialogAdditionalItem.dismiss();
                    }
                }
            }
        });
        dialogReplace.show();
    }

    /**
     * Binds one row per store from the search payload, each with its own ItemAdapter over that
     * store's products. It routes the product cart clicks into the replace dialog or
     * callItemDetailsApi, and opens the store page from the go-to-store button.
     */
    public class RestaurantMainAdapter extends RecyclerView.Adapter<RestaurantMainAdapter.RestaurantMainViewHolder> {
        List<StoreApiNewResponse.Payload> arrayList = new ArrayList<>();

        public RestaurantMainAdapter(List<StoreApiNewResponse.Payload> arrayList) {
            // Keeps the caller's list itself, so changes made by the fragment show here after a
            // notify.
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RestaurantMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_search_main, parent, false);
            return new RestaurantMainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RestaurantMainAdapter.RestaurantMainViewHolder holder, int position) {
            holder.tvRestaurantName.setText("" + arrayList.get(position).getRestaurant_name());
            // A new product adapter is created on every bind, so the nested list always shows this
            // store's current product list.
            ItemAdapter productNewAdapter = new ItemAdapter(arrayList.get(position).getData());
            holder.rvRestaurantItem.setAdapter(productNewAdapter);
            // The listener captures the store row's position as it was at bind time, and
            // adapterPosition indexes that store's products.
            productNewAdapter.setListenerForItem(new OnAddToCartClick() {
                @Override
                public void getAddToCartClick(int adapterPosition) {
                    // The dialog is needed only when a store id is saved and it differs from this
                    // product's store: saved "12" with a product from store "15" shows the dialog,
                    // while a blank saved id adds directly.
                    if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) && !Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + arrayList.get(position).getData().get(adapterPosition).getRestaurantId())) {
                        String id = arrayList.get(position).getData().get(adapterPosition).getId();
                        // Passing "local" builds the warning from the saved store name, and "ADD"
                        // makes the remove-all call continue with adding this product.
                        replaceCartDialog("", "WITHITEMOPTION", "local", "ADD", id, position, arrayList.get(position).getData(), adapterPosition, productNewAdapter
                        );
                    } else {
                        // The add path sets quantity 1 locally, then sends count 1 through
                        // callItemDetailsApi; position here is the store row index.
                        itemCount = 1;
                        arrayList.get(position).getData().get(adapterPosition).setCart_qty(itemCount);
                        productNewAdapter.notifyDataSetChanged();
                        callItemDetailsApi(arrayList.get(position).getData().get(adapterPosition).getId(), languagecode, position, 1);
                    }
                }

                @Override
                public void getPlusToCartClick(int adapterPosition) {
                    // The plus path raises the local count by 1 but sends a change of 1 rather
                    // than the total: a cart_qty of 2 shows 3, and qty "1" is sent.
                    itemCount = arrayList.get(position).getData().get(adapterPosition).getCart_qty();
                    itemCount = itemCount + 1;
                    Integer count = itemCount;
                    arrayList.get(position).getData().get(adapterPosition).setCart_qty(itemCount);
                    productNewAdapter.notifyDataSetChanged();
                    callItemDetailsApi(arrayList.get(position).getData().get(adapterPosition).getId(), languagecode, position, 1);
                }

                @Override
                public void getMinusToCartClick(int adapterPosition) {
                    // The minus path lowers the count and sends -1, which callAddItemCartApi
                    // treats as removal: 1 becomes 0, and ItemAdapter then hides the counter and
                    // shows the add button again.
                    itemCount = arrayList.get(position).getData().get(adapterPosition).getCart_qty();
                    itemCount = itemCount - 1;
                    Integer count = itemCount;
                    arrayList.get(position).getData().get(adapterPosition).setCart_qty(itemCount);
                    productNewAdapter.notifyDataSetChanged();
                    callItemDetailsApi(arrayList.get(position).getData().get(adapterPosition).getId(), languagecode, position, -1);
                }
            });
            holder.tvGoToRestaurant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the bottom menu before the store page is added over this one.
                    MainActivity.bottomMenuVisible(false);
                    String typeSearch = "SearchProduct";
                    Fragment fragment = new ExploreFrag(arrayList.get(position).getRestaurant_id(), typeSearch);
                    Bundle bundle = new Bundle();
                    // Banner, rating, timing and availability come from the store's first product,
                    // so this requires a non-empty product list; the whole result list is also
                    // serialized under "array".
                    bundle.putString("bannerArray", new Gson().toJson(arrayList.get(position).getData().get(0).getBanner()));
                    bundle.putString("restaurantName", arrayList.get(position).getRestaurant_name());
                    bundle.putDouble("ratingCount", arrayList.get(position).getData().get(0).getAvgRatingByConsumer());
                    bundle.putString("hourAndTime", new Gson().toJson(arrayList.get(position).getData().get(0).getTiming()));
                    bundle.putInt("deliveryCharge", arrayList.get(position).getDeliveryCharge());
                    bundle.putString("array", new Gson().toJson(arrayList));
                    bundle.putString("avalabityStatus", arrayList.get(position).getData().get(0).getAvailabilityStatus());
                    bundle.putBoolean("isChecked", false);
                    fragment.setArguments(bundle);
                    bundle.putString("currncy", arrayList.get(position).getCurrency());
                    // Opens the store page with the shared add-with-back-stack helper, so Back
                    // returns to these results.
                    commanFragmentCallAddWithBackStack(fragment, "");
                    Log.d("CheckArray====>", new Gson().toJson(arrayList.get(position).getData()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Sets fonts and the go-to-store label once per view. Until the first bind, the nested
         * list gets an empty ItemAdapter with no listener.
         */
        class RestaurantMainViewHolder extends RecyclerView.ViewHolder {
            private TextView tvRestaurantName, tvGoToRestaurant;
            private RecyclerView rvRestaurantItem;

            public RestaurantMainViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRestaurantName = itemView.findViewById(R.id.tvRestaurantName);
                tvGoToRestaurant = (TextView) itemView.findViewById(R.id.tvGoToRestaurant);
                rvRestaurantItem = (RecyclerView) itemView.findViewById(R.id.rvRestaurantItem);
                tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                tvGoToRestaurant.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                rvRestaurantItem.setAdapter(new ItemAdapter(new ArrayList<>()));
                tvGoToRestaurant.setText("" + Utility.getLanguageString(mContext, "LBL_GO_TO_RESTAURANT"));

            }
        }
    }

    /**
     * Product rows for one store. It shows the title, price, weight, image and cart quantity,
     * switches between the add button, the counter and out-of-stock, and passes add, plus and
     * minus clicks by row position to the OnAddToCartClick set through setListenerForItem.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        List<StoreApiNewResponse.Payload.Data> arrayList = new ArrayList<>();
        OnAddToCartClick plusBtnClick;

        /**
         * Keeps the given list itself, so quantity changes the listener makes show up after
         * notifyDataSetChanged.
         */
        public ItemAdapter(List<StoreApiNewResponse.Payload.Data> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_products, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

            holder.txt_item_name.setText("" + arrayList.get(position).getTitle());
            holder.tvAddTocart.setVisibility(View.VISIBLE);
            String coverPhoto = "" + arrayList.get(position).getCoverPhoto();
            holder.txt_customize_item_.setText("" + arrayList.get(position).getCart_qty());
            holder.tvLabelOutOfStoke.setText("" + Utility.getLanguageString(mContext, "LBL_OUT_OF_STOKE"));
            // A positive quantity shows the highlighted add button with the check icon and the
            // counter row. Zero or less shows the plain button with the plus icon and hides the
            // counter.
            if (arrayList.get(position).getCart_qty() > 0) {
                holder.tvAddTocart.setVisibility(View.VISIBLE);
                holder.tvAddTocart.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_address_prime));
                holder.imgAddCart.setBackground(mContext.getResources().getDrawable(R.drawable.ic_right_icon_cart));
                holder.ll_items.setVisibility(View.VISIBLE);
            } else {
                holder.tvAddTocart.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_address_back));
                holder.imgAddCart.setBackground(mContext.getResources().getDrawable(R.drawable.ic_plus_cart));
                holder.tvAddTocart.setVisibility(View.VISIBLE);
                holder.ll_items.setVisibility(View.GONE);
            }
            // A row counts as out of stock when its flag is set or its total stock is 0; the add
            // button is then hidden, which overrides the branch above.
            if (arrayList.get(position).getOut_of_stock() || arrayList.get(position).getTotal_stock() == 0) {
                holder.tvOutOfStock.setVisibility(View.VISIBLE);
                holder.tvAddTocart.setVisibility(View.GONE);
                Log.e("itemListStoke====", "0");
            } else {
                holder.tvOutOfStock.setVisibility(View.GONE);
                Log.e("itemListStoke====", "1");
            }
            holder.tvAddTocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add button acts only while the quantity is 0 or less; after that,
                    // changes go through the plus and minus buttons.
                    if (arrayList.get(position).getCart_qty() <= 0) {
                        plusBtnClick.getAddToCartClick(position);
                    }
                }
            });
            holder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // plusBtnClick must be set before a click; RestaurantMainAdapter sets it right
                    // after creating each adapter.
                    plusBtnClick.getPlusToCartClick(position);
                }
            });
            holder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    plusBtnClick.getMinusToCartClick(position);
                }
            });
            // The price label uses the currency from the CURRANCY preference, not a currency from
            // the row.
            holder.txt_item_price.setText(arrayList.get(position).getPrice() + " " + Utility.getStringSharedPreferences(mContext, "CURRANCY"));
            holder.txt_item_Weight.setText(arrayList.get(position).getWeight() + " " + arrayList.get(position).getUnit());
            // The image is loaded from a Cloudinary URL built from the cover photo's file name,
            // sized _105sdp square, with the placeholder used both while loading and on error.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(coverPhoto), (int) mContext.getResources().getDimension(R.dimen._105sdp), (int) mContext.getResources().getDimension(R.dimen._105sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);


            holder.rlSpVarient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the surrounding layout opens the spinner by forwarding the click to
                    // it.
                    holder.spVarient.performClick();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only in-stock rows open the item page; the same two stock checks as the
                    // out-of-stock label apply.
                    if (!arrayList.get(position).getOut_of_stock() && arrayList.get(position).getTotal_stock() != 0) {
                        commanFragmentCallAddWithBackStack(new ItemFragment("" + arrayList.get(position).getId(), "true", ""), "");
                    }
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any running animation when the row leaves the window, so a recycled view does
            // not carry it into another row.
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Replaces the contents in place, which changes the list object passed to the constructor,
         * then redraws every row.
         */
        public void updateList(List<StoreApiNewResponse.Payload.Data> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        public void setListenerForItem(OnAddToCartClick listenerForItem) {
            this.plusBtnClick = listenerForItem;
        }
    }

    /**
     * Finds every view of a product row once and sets the fonts of the name, price, description,
     * nutrition, ingredient and weight labels.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView imgAddCart, img_plus, img_minus, img_item;
        TextView tvItemCount, txt_customize_item_, tvLabelOutOfStoke;
        LinearLayout ll_items;
        TextView txt_item_name, txt_item_price, txt_item_desc, txt_item_Weight, txt_item_nutrition, txt_item_Ingredient, tvVarientWeight, tvSingleWeight;
        TextView txtNumDishes, txtOfferPrice, txt_comperator_price, txt_buy;
        LinearLayout tvAddTocart, tvOutOfStock;
        LinearLayout llMinusPlus;
        ImageView imgPlus, imgMinus, imgDropDown;
        RelativeLayout rlSpVarient;
        Spinner spVarient;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            imgAddCart = itemView.findViewById(R.id.imgAddCart);
            img_plus = itemView.findViewById(R.id.img_plus);
            img_minus = itemView.findViewById(R.id.img_minus);
            ll_items = itemView.findViewById(R.id.ll_items);
            txt_customize_item_ = itemView.findViewById(R.id.txt_customize_item_);
            tvLabelOutOfStoke = itemView.findViewById(R.id.tvOutOfStockLBL);

            img_item = itemView.findViewById(R.id.img_item);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = itemView.findViewById(R.id.txt_item_price);
            llMinusPlus = itemView.findViewById(R.id.llMinusPlus);
            tvAddTocart = itemView.findViewById(R.id.tvAddTocart);
            tvOutOfStock = (LinearLayout) itemView.findViewById(R.id.tvOutOfStock);
            imgPlus = itemView.findViewById(R.id.imgPlus);
            rlSpVarient = itemView.findViewById(R.id.rlSpVarient);
            imgMinus = itemView.findViewById(R.id.imgMinus);
            spVarient = itemView.findViewById(R.id.spVarient);
            txt_item_Weight = itemView.findViewById(R.id.txt_item_Weight);
            txt_item_nutrition = itemView.findViewById(R.id.txt_item_nutrition);
            txt_item_Ingredient = itemView.findViewById(R.id.txt_item_Ingredient);
            tvVarientWeight = itemView.findViewById(R.id.tvVarientWeight);
            tvSingleWeight = itemView.findViewById(R.id.tvSingleWeight);
            imgDropDown = itemView.findViewById(R.id.imgDropDown);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_nutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_Ingredient.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_Weight.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        }

    }

    /**
     * Adds the fragment over main_frame with slide animations for entering, leaving and popping,
     * and records it on the back stack under backStackName. A null fragment does nothing, and the
     * fragment must still be attached to an activity.
     */
    public void
    commanFragmentCallAddWithBackStack(Fragment fragment, String backStackName) {
        // check if fragment object is not null
        if (fragment != null) {
            // create fragment transaction object to perform the fragment operations
            FragmentTransaction fragmentTransaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            // set the animation
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            // add fragment to the fragment transaction
            fragmentTransaction.add(R.id.main_frame, fragment);
            // add to backstack to maintain the fragment on backstack
            // it will maintain the fragment order
            fragmentTransaction.addToBackStack(backStackName);
            // commit the fragment operation
            fragmentTransaction.commit();
        }
    }

    /**
     * Callbacks from ItemAdapter's buttons, each given the product row position within one store's
     * list.
     */
    public interface OnAddToCartClick {
        void getAddToCartClick(int adapterPosition);

        void getPlusToCartClick(int adapterPosition);

        void getMinusToCartClick(int adapterPosition);
    }

    /**
     * Handles the local ORDERREQUEST broadcast registered in onViewCreated and reruns
     * callSearchResturent with the saved key and the current pageNo.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("isRemove") == "isRemove") {
                callSearchResturent(languagecode, searchKey);

            }
        }
    }

    /**
     * Null until the first onViewCreated, which checks it to drop the previous registration before
     * creating a new one.
     */
    MyReceiver myReceiver;

    /**
     * Static, so it is shared by all instances of this fragment; onScrolled writes it, and
     * onScrollStateChanged reads and resets it.
     */
    static int scrollOffset;
}
