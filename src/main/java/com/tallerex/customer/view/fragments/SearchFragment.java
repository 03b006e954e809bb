/*
 * Runs a debounced restaurant and dish search and shows the results in two tabs. Typing in the
 * search box schedules a call 800 ms after the last keystroke; callSearchApiListing sends the
 * trimmed query with the stored location and language code. A successful response replaces the
 * restaurant and dish lists, shows the results area and, through setTabBarInit, puts a
 * SearchRestaurantFragment into frameSearch. Switching tabs swaps that child between
 * SearchRestaurantFragment and SearchDishesFragment, each built from the current lists and query
 * text. The bottom menu is hidden while this screen's view exists, and any request still running
 * is disposed when the fragment is destroyed.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.SearchModel;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.Payload_FavouriteRestaurantResponse;
import com.tallerex.customer.bean.searchapiresponse.Item_SearchApiResponse;
import com.tallerex.customer.bean.searchapiresponse.SearchApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Handles its own clicks for the menu icon, the clear label and the close icon; onClick tells them
 * apart by view id.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    View view;
    private ImageView img2, imgHomeasup, imgSearch, imgClose;
    private TextView txtRecentSearchLBL, txtClearLBL;
    private LinearLayout llSearch;
    private RelativeLayout rlTop, rlSearch;
    private EditText edtSearch;
    private FrameLayout frameSearchType, frameSearch;
    /**
     * Both lists are replaced with new instances on every successful response, so a child fragment
     * built earlier keeps the previous list; new results reach the screen only through the new
     * child created in setTabBarInit.
     */
    List<Payload_FavouriteRestaurantResponse> restaurantSearchDataList = new ArrayList<>();
    List<Item_SearchApiResponse> dishesSearchDataList = new ArrayList<>();
    /**
     * Trimmed query from the latest debounced search, passed to each child fragment with the
     * result lists.
     */
    private String edtSearchstr = "";
    /**
     * Sent as the strSearchFrom argument of the search call.
     */
    private String languagecode = "";

    ProgressBar progressBar;
    RecyclerView rvSearch;
    SearchDataAdapter searchDataAdapter;


    private TabLayout tabSearch;
    private TextView text1, text2;
    private View tabOne, tabTwo, view1, view2;
    private TextView toolbarTitle;
    /*for selected tab*/
    String selected_tab = "Restaurants";


    /**
     * The handler and runnable are reassigned on each keystroke so the pending search can be
     * cancelled before it runs.
     */
    private Handler searchHandler;
    Runnable searchRunnable;
    /**
     * Kept so a newer request can cancel an older one, and so onDestroy can stop a request still
     * in flight.
     */
    private Disposable searchDisposable;
    private List<SearchModel> dbSearchList = new ArrayList<>();
    /**
     * Set false when a history row fills the search box, and back to true when a search completes.
     */
    boolean edtKeyTyped = true;
    int sameposition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        // Read by every later step, so it is the hosting activity from onCreateView onwards.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setFont styles views that initView looks up.
        initView();
        setFont();

    }


    /*On Screen initialize methods*/
    private void initView() {
        // The "" + prefix turns a null lookup into the text "null" rather than a null reference.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        // Hidden here and shown again in onDestroyView, so the bottom menu is only hidden while
        // this view exists.
        MainActivity.bottomMenuVisible(false);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);

        txtClearLBL = view.findViewById(R.id.txtClearLBL);
        txtRecentSearchLBL = view.findViewById(R.id.txtRecentSearchLBL);

        img2 = view.findViewById(R.id.img2);
        rlTop = view.findViewById(R.id.rl_top);
        rlSearch = view.findViewById(R.id.rl_search);
        edtSearch = view.findViewById(R.id.edt_search);
        progressBar = view.findViewById(R.id.progressBar);
        imgSearch = view.findViewById(R.id.img_search);
        imgClose = view.findViewById(R.id.img_close);
        rvSearch = view.findViewById(R.id.rvSearch);
        tabSearch = view.findViewById(R.id.tabSearch);
        frameSearchType = view.findViewById(R.id.frameSearchType);
        frameSearch = view.findViewById(R.id.frameSearch);
        llSearch = view.findViewById(R.id.llSearch);


        imgHomeasup.setImageResource(R.drawable.ic_menu);

        edtSearch.setHint("Search restaurants and dishes");
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));

        // Keeps the tab strip hidden until the first successful search.
        manageView(false);


        // A null ripple colour removes the press ripple from the tabs.
        tabSearch.setTabRippleColor(null);


        imgHomeasup.setOnClickListener(this);
        txtClearLBL.setOnClickListener(this);

        // Starts empty here, so the logged size is always 0 at this point.
        dbSearchList = new ArrayList<>();
        Log.e("dbSearchList", "dbSearchListsize" + dbSearchList.size());


        imgClose.setOnClickListener(this);
        // The listener is attached once here; later edits, including programmatic setText calls,
        // also pass through it.
        edtSearchTextChangeEventListner();

        // Must run after tabSearch is found, since it adds the tabs that TabSelectionMethod reads
        // by index 0 and 1.
        setupTabIcons();
    }

    /*tab bar search type */
    private void setupTabIcons() {

        // Exactly two tabs are added; TabSelectionMethod and setTabBarInit rely on indexes 0 and 1
        // existing.
        tabSearch.addTab(tabSearch.newTab());
        tabSearch.addTab(tabSearch.newTab());


        tabOne = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text1 = tabOne.findViewById(R.id.txt_tab);
        view1 = tabOne.findViewById(R.id.view_tab);
        text1.setText("Restaurants     ");
        text1.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tabSearch.getTabAt(0).setCustomView(tabOne);
        // The tag, not the displayed text, is what the listener and TabSelectionMethod compare
        // against, so the label can carry padding spaces without affecting the checks.
        tabSearch.getTabAt(0).setTag("Restaurants");

        tabTwo = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text2 = tabTwo.findViewById(R.id.txt_tab);
        view2 = tabTwo.findViewById(R.id.view_tab);
        text2.setText("Dishes     ");
        text2.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tabSearch.getTabAt(1).setCustomView(tabTwo);
        tabSearch.getTabAt(1).setTag("Dishes");


        // Only styles the first tab as active; no listener is attached yet, so no child fragment
        // loads before a search.
        selected_tab = tabSearch.getTabAt(0).getTag().toString();
        TabSelectionMethod(selected_tab);

    }


    /*On tab fixed bar create methods*/
    private void setTabBarInit() {

        // Called on each successful search, so the tab strip becomes visible and the restaurant
        // results are reloaded every time.
        frameSearchType.setVisibility(View.VISIBLE);
        // The child always starts on restaurants, whichever tab was active before the search.
        commanFragmentCallWithoutBackStack(new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr)); // initially set activated tab module.
        selected_tab = tabSearch.getTabAt(0).getTag().toString();
        TabSelectionMethod(selected_tab);
        // Clearing first keeps exactly one listener attached, even though this method runs once
        // per successful search.
        tabSearch.clearOnTabSelectedListeners();
        tabSearch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Each selection builds a new child from the current lists and edtSearchstr, so the
            // child always reflects the latest response.
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getTag().toString().equalsIgnoreCase("Restaurants")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                } else if (tab.getTag().toString().equalsIgnoreCase("Dishes")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchDishesFragment searchDishesFragment = new SearchDishesFragment(dishesSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchDishesFragment);
                } else {
                    // Any tag other than the two known ones falls back to the restaurant results.
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                }

            }

            public void onTabUnselected(TabLayout.Tab tab) {


            }

            // Mirrors onTabSelected. After a new search the restaurant styling is applied while
            // the TabLayout may still have Dishes selected, so tapping Dishes arrives here and
            // must still load the dishes child.
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("Restaurants")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                } else if (tab.getTag().toString().equalsIgnoreCase("Dishes")) {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchDishesFragment searchDishesFragment = new SearchDishesFragment(dishesSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchDishesFragment);
                } else {
                    selected_tab = tab.getTag().toString();
                    TabSelectionMethod(selected_tab);
                    SearchRestaurantFragment searchRestaurantFragment = new SearchRestaurantFragment(restaurantSearchDataList, edtSearchstr);
                    commanFragmentCallWithoutBackStack(searchRestaurantFragment);
                }
            }
        });

    }

    /*Tab bar Selection method*/
    private void TabSelectionMethod(String languageName) {
        // The parameter holds a tab tag, not a language. Each label is found again through the
        // tab's custom view instead of using the text1 and text2 fields.
        TextView text1 = ((TextView) tabSearch.getTabAt(0).getCustomView().findViewById(R.id.txt_tab));
        TextView text2 = ((TextView) tabSearch.getTabAt(1).getCustomView().findViewById(R.id.txt_tab));

        text1.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
        text2.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));

        text1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        text2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        // Both tabs are first reset to grey text, regular font and a neutral underline colour; the
        // branch below then highlights one of them.
        view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorDBDBE7));
        view2.setBackgroundColor(mContext.getResources().getColor(R.color.colorDBDBE7));

        // Example: "Dishes" turns the second label to the primary colour and bold, shows only
        // view2, and leaves the first tab grey.
        if (languageName.equalsIgnoreCase("Restaurants")) {

            text1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            text2.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));

            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);

            text1.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            text2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        } else if (languageName.equalsIgnoreCase("Dishes")) {
            text1.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
            text2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view2.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));

            text1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            text2.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        } else {
            // Any unknown tag gets the same styling as "Restaurants".
            text1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            text2.setTextColor(mContext.getResources().getColor(R.color.colorMiddleGrey));
            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);
            text1.setTypeface((SetFontTypeFace.setSFProTextBold(mContext)));
            text2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        }

    }


    /*TypeFace set method*/
    private void setFont() {
        // Applies the fonts used elsewhere in the screen to the search box and the two history
        // labels.
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtClearLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtRecentSearchLBL.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
    }


    /**
     * Fragment transition without backstack
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {

        FrameLayout frameLayoutContainer = (FrameLayout) view.findViewById(R.id.frameSearch);
        // Clears views inside the results container before the transaction replaces the fragment
        // there.
        frameLayoutContainer.removeAllViews();
        // The replace is skipped when the fragment is null or this fragment is not visible; the
        // container is still emptied in that case.
        if (fragment != null && isVisible() && getActivity().getSupportFragmentManager() != null) {
            FragmentTransaction transaction = (FragmentTransaction) getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.frameSearch, fragment);
            // Uses the activity's fragment manager with container frameSearch. Committing allowing
            // state loss avoids an exception when a response arrives after state is saved, at the
            // cost that this change may not be restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /*OnClick Events*/
    @Override
    public void onClick(View v) {
        // Only the three ids registered in initView reach here; any other id does nothing.
        switch (v.getId()) {

            case R.id.img_homeasup:
                // The keyboard is hidden before the activity's drawer opens, so it does not cover
                // the drawer.
                GlobalMethods.hideKeyboard(getActivity());
                ((MainActivity) getActivity()).openDrawer();
                break;


            case R.id.txtClearLBL:
                // Hides the recent-search area without changing its list.
                llSearch.setVisibility(View.GONE);
                break;

            case R.id.img_close:
                // Clearing the text also fires the text watcher; the queued search then finds an
                // empty query and does nothing.
                edtSearch.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                manageView(false);
                break;


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the bottom menu hidden in initView.
        MainActivity.bottomMenuVisible(true);
    }


    /**
     * Call Search List Api
     */
    public void callSearchApiListing(String edtSearchData, String strSearchFrom) {
        // With no connection, only a dialog is shown; no request is made and the current results
        // stay on screen.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            GlobalMethods.hideKeyboard(getActivity());
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The stored latitude and longitude come from shared preferences; the fourth argument
            // is the language code passed in by the debounced runnable.
            Observable<Response<SearchApiResponse>> observable = apiService.callSearchList(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"),
                    Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), edtSearchData, strSearchFrom);

            observable.subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SearchApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Disposing the previous request means a slower, older query cannot deliver
                    // its results after a newer one.
                    if (searchDisposable != null) {
                        searchDisposable.dispose();
                    }
                    searchDisposable = d;
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<SearchApiResponse> listResponse) {
                    progressBar.setVisibility(View.INVISIBLE);

                    if (listResponse.code() == 200) {
                        // Both the HTTP code and the body's own status must be 200. A null body or
                        // another status leaves the lists and screen unchanged and shows no
                        // message.
                        if (listResponse.body() != null && listResponse.body().getStatus().equalsIgnoreCase("200")) {

                            llSearch.setVisibility(View.GONE);

                            // Fresh lists are used rather than clearing the old ones, so children
                            // already showing results keep their data until they are replaced.
                            restaurantSearchDataList = new ArrayList<>();
                            dishesSearchDataList = new ArrayList<>();

                            restaurantSearchDataList.addAll(listResponse.body().getPayload().getRestaurants());
                            dishesSearchDataList.addAll(listResponse.body().getPayload().getItem());
                            // manageView(true) runs setTabBarInit, which loads the restaurant
                            // child with the lists just filled.
                            manageView(true);

                            // Repeats the restaurant styling after setTabBarInit has applied it.
                            selected_tab = "Restaurants";
                            TabSelectionMethod(selected_tab);
                        }

                    } else {
                        try {
                            if (listResponse.errorBody() != null) {
                                // The error body is read as text and shown by errorResponseMsg; a
                                // failure while reading falls to the catch, which shows a generic
                                // server-problem dialog.
                                String strErrorMsg = listResponse.errorBody().string();
                                GlobalMethods.errorResponseMsg(mContext, strErrorMsg, "" + Utility.getLanguageString(mContext, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only hides the progress bar; no message is shown, and
                    // edtKeyTyped is not reset because onComplete does not run after onError.
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                    // A request that completes normally sets this flag back to true.
                    edtKeyTyped = true;
                }
            });
        }
    }


    /**
     * Show the search results area, or hide the tab area
     *
     * @param isView
     */
    public void manageView(boolean isView) {
        // true shows the results container and rebuilds the tab area; false hides only the tab
        // strip container.
        if (isView) {
            frameSearch.setVisibility(View.VISIBLE);
            setTabBarInit();
        } else {
            // frameSearch and any child fragment inside it keep their current visibility here.
            frameSearchType.setVisibility(View.INVISIBLE);

        }
    }


    /*Destroy API Call*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a request still in flight, so its callbacks do not touch views after the fragment
        // is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }


    private void edtSearchTextChangeEventListner() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: only search once typing has paused
                if (searchHandler != null) {
                    // Cancels the search queued by the previous keystroke, which is what makes
                    // this a debounce.
                    searchHandler.removeCallbacks(searchRunnable);
                }
                // Created on the thread running the watcher, which is the UI thread, so the
                // runnable runs there too.
                searchHandler = new Handler();
                searchRunnable = () -> {
                    // Reads the box when the timer fires, not the text at keystroke time. Example:
                    // typing "p", "pi", "piz" 200 ms apart cancels the first two runnables; only
                    // the last one runs, 800 ms after "piz", and searches "piz".
                    edtSearchstr = edtSearch.getText().toString().trim();
                    // Empty or whitespace-only input makes no call, so clearing the box leaves the
                    // last results in place.
                    if (edtSearchstr.length() > 0) {
                        callSearchApiListing(edtSearchstr, languagecode);
                    }
                };
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /** SearchData Adapter */

    public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.SearchDataViewHolder> {

        /**
         * Rows of recent searches; the adapter removes items from the list it was given, so the
         * caller's list shrinks too.
         */
        List<SearchModel> arrayList = new ArrayList<>();

        public SearchDataAdapter(List<SearchModel> list) {
            arrayList = list;
        }

        @Override
        public SearchDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_search, parent, false);

            return new SearchDataViewHolder(view);
        }


        @Override
        public void onBindViewHolder(SearchDataViewHolder holder, final int position) {
            // The "" + prefix shows a null title as the text "null" instead of throwing.
            holder.tvSearchTitle.setText("" + arrayList.get(position).getTitle());

            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes the row at the position captured when this row was bound, then
                    // refreshes the whole list.
                    arrayList.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();

                    // Once the last row is deleted, the whole recent-search area is hidden.
                    if (arrayList.size() == 0) {
                        llSearch.setVisibility(View.GONE);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtKeyTyped = false;
                    // Putting the title in the search box goes through the text watcher, so it
                    // starts the same 800 ms debounced search as typing.
                    edtSearch.setText("" + arrayList.get(position).getTitle());
                    GlobalMethods.hideKeyboard(getActivity());
                }
            });

            // Only the last row has no divider. Example: with 3 rows, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == arrayList.size() - 1) {
                holder.viewDivider.setVisibility(View.GONE);
            } else {
                holder.viewDivider.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class SearchDataViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMain;
            private ImageView imgClock, imgDelete;
            private TextView tvSearchTitle;
            private View viewDivider;

            public SearchDataViewHolder(View itemView) {
                super(itemView);

                llMain = itemView.findViewById(R.id.llMain);
                imgClock = itemView.findViewById(R.id.imgClock);
                tvSearchTitle = itemView.findViewById(R.id.tvSearchTitle);
                imgDelete = itemView.findViewById(R.id.imgDelete);
                viewDivider = itemView.findViewById(R.id.viewDivider);

                // Only the title gets a custom font; the other row views keep their layout
                // styling.
                tvSearchTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

            }
        }
    }


}
