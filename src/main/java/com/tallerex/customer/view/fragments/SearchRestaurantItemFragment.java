/*
 * Lets the user search for dishes by typing and shows the results grouped by restaurant. Each text
 * change schedules a delayed runnable on a Handler. When that runnable fires with a non-empty,
 * lowercased key, it calls callSearchListApi, which cancels any earlier request, shows a shimmer
 * placeholder and, on success, refills searchMainModelList. That list is shared by reference with
 * RestaurantMainAdapter, and each restaurant row holds a nested RecyclerView whose ItemAdapter
 * lists that restaurant's matching dishes. Tapping a restaurant or a dish adds a detail fragment
 * on top of this one with a back-stack entry, and onDestroyView cancels both the pending search
 * and the in-flight request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.searchlistresponse.DatumSearchListApiResponse;
import com.tallerex.customer.bean.searchlistresponse.PayloadSearchListApiResponse;
import com.tallerex.customer.bean.searchlistresponse.SearchListApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.EndlessRecyclerOnScrollListener;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchRestaurantItemFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initView looks up every child widget through it, so
     * initView must run after onCreateView has set it.
     */
    View view;
    private Context mContext;
    private ImageView imgHomeasup;
    private RelativeLayout rlTop;
    private TextView toolbarTitle;
    private ImageView img2;
    private RelativeLayout rlSearch;
    private EditText edtSearch;
    private ImageView imgSearch, imgFilter;
    private RecyclerView rvSearchRestauarntItem;
    private ShimmerFrameLayout shimmerViewContainer;
    CardView cardRVSearch;
    /**
     * Replaced by a new instance after each successful search, but it always wraps
     * searchMainModelList.
     */
    private RestaurantMainAdapter restaurantMainAdapter;
    /**
     * Lowercased text of the search box at the moment the debounce runnable last fired.
     */
    private String searchKey = "";
    private LinearLayout llNoData;
    private ImageView imgNodata;
    /**
     * The same list instance is handed to RestaurantMainAdapter, so clearing or filling it here
     * changes what that adapter shows.
     */
    private List<PayloadSearchListApiResponse> searchMainModelList = new ArrayList<>();
    /**
     * Handler and runnable for the pending debounced search; both are kept so the next keystroke
     * or onDestroyView can remove the runnable before it runs.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * Subscription of the latest search request; it is disposed before a new request starts and
     * when the view is destroyed.
     */
    private Disposable searchDisposable;
    private TextView txtNoData, txSorryNoData, txtNoDataDescription;
    /**
     * Read once per view in onViewCreated and sent with every search request.
     */
    private String languagecode="";

    public SearchRestaurantItemFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the inflated root in the view field and stores the host activity as mContext, which
     * the setup methods and both adapters use for fonts, strings and resources.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_search_restaurant_item, container, false);
        mContext = getActivity();
        return view;
    }

    
    
    /**
     * The order matters: initView must look up the widgets before setFont and setLabel style them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "" + prefix turns the result into a String; a null lookup becomes the text "null"
        // rather than a null reference.
        languagecode= ""+Utility.getLanguageString(mContext,"LANGUAGE_CODE");
        initView();
        setFont();
        setLabel();
    }

    /**
     * Cleans up before the view goes away so that neither the delayed search nor a late response
     * touches widgets of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        // Disposing stops the Observer callbacks from being delivered, so onNext cannot refill the
        // list or toggle views after this point.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Fills the search hint and the no-result texts from the localized string store instead of
     * fixed layout text.
     */
    private void setLabel() {
        edtSearch.setHint(""+ Utility.getLanguageString(mContext,"LBL_SEARCH_FOR_DISHES"));
        txtNoData.setText(""+Utility.getLanguageString(mContext,"LBL_OH_CRUMBS"));
        txtNoDataDescription.setText(""+Utility.getLanguageString(mContext,"LBL_NO_RESULT_FOUND_CHECK_SPELLING"));
    }

    /**
     * Applies the SF Pro text weights to the toolbar title, the no-data texts and the search box.
     */
    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txSorryNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        edtSearch.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Binds the widgets, attaches the results adapter to the shared list, and wires the drawer
     * button, the clear button, the debounced search box and the scroll listener.
     */
    private void initView() {
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        shimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerViewContainer);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
        rlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        edtSearch = (EditText) view.findViewById(R.id.edt_search);
        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        imgFilter = (ImageView) view.findViewById(R.id.img_filter);
        rvSearchRestauarntItem = (RecyclerView) view.findViewById(R.id.rvSearchRestauarntItem);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        txSorryNoData = (TextView) view.findViewById(R.id.txSorryNoData);
        imgNodata = (ImageView) view.findViewById(R.id.imgNodata);
        cardRVSearch = (CardView) view.findViewById(R.id.cardRVSearch);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        txtNoDataDescription = (TextView) view.findViewById(R.id.txtNoDataDescription);
        // The outer list scrolls vertically; each row later sets up its own vertical list of
        // dishes.
        rvSearchRestauarntItem.setLayoutManager(new LinearLayoutManager(mContext));
        restaurantMainAdapter=new RestaurantMainAdapter(searchMainModelList);
        rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);
        // The left toolbar icon is set to a menu icon, and its click opens the drawer; the cast
        // requires the host activity to be MainActivity.
        imgHomeasup.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu));
        // imgFilter is used as a clear-text button: it shows a close icon and stays hidden until
        // the box has text.
        imgFilter.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_close_black));
        imgFilter.setVisibility(View.GONE);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).openDrawer();
            }
        });
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the TextWatcher again, so the debounce runnable later
                // hides the result list and the no-data panel.
                edtSearch.setText("");
                GlobalMethods.hideKeyboard(getActivity());
            }
        });

        // Every edit restarts an 800 ms timer. Only the text present when typing pauses is
        // searched; typing "p", "pi", "piz" within 800 ms sends a single request for "piz".
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear button right away on each keystroke, without waiting for the
                // debounce.
                if (edtSearch.getText().toString().length() > 0) {
                    imgFilter.setVisibility(View.VISIBLE);
                } else {
                    imgFilter.setVisibility(View.GONE);
                }

                // Debounce: only search once typing has paused
                if (searchHandler != null) {
                    // Removes the runnable still waiting from the previous keystroke so that it
                    // never fires; a new Handler is then created for this keystroke.
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }
                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        cardRVSearch.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        // Lowercasing means "Pizza" and "pizza" send the same key, "pizza".
                        searchKey = edtSearch.getText().toString().toLowerCase();
                        // A non-empty key triggers a request. An empty box only hides the list and
                        // the no-data panel, so clearing the text never calls the API.
                        if(searchKey.length()>0){
                            imgFilter.setVisibility(View.VISIBLE);
                            rvSearchRestauarntItem.setVisibility(View.VISIBLE);
                            cardRVSearch.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            callSearchListApi(languagecode,searchKey);

                        }else{
                            imgFilter.setVisibility(View.GONE);
                            rvSearchRestauarntItem.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                };
                // 800 ms is the pause that must pass with no further edit before the search runs.
                searchHandler.postDelayed(searchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // onLoadMore does nothing here; paging state is touched only in onScrollStateChanged
        // below.
        rvSearchRestauarntItem.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
            }

            // Records the vertical delta of the latest scroll event so the idle handler can tell
            // whether the last movement was upward, none, or downward.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops after a delta of zero or less, pageNo is incremented;
                    // after a downward delta, scrollY is reset to zero instead.
                    if (scrollY <= 0) {
                        pageNo++;
                        System.out.println("Working");
                        if (Utility.getStringSharedPreferences(requireContext(), "is_Login").equals("true")) {
                        }
                    } else {
                        scrollY = 0;
                    }
                }
            }
        });

    }



    ////For Adapter Start
    
    public class RestaurantMainAdapter extends RecyclerView.Adapter<RestaurantMainAdapter.RestaurantMainViewHolder> {
        /**
         * Holds a reference to the list passed in, not a copy, so it reflects later changes to
         * searchMainModelList.
         */
        List<PayloadSearchListApiResponse> arrayList = new ArrayList<>();
        public RestaurantMainAdapter(List<PayloadSearchListApiResponse> arrayList) {
            this.arrayList=arrayList;
        }

        /**
         * Each row is inflated from listrow_search_main; its nested list and labels are set up
         * once in the holder constructor.
         */
        @NonNull
        @Override
        public RestaurantMainAdapter.RestaurantMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RestaurantMainAdapter.RestaurantMainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_search_main, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RestaurantMainAdapter.RestaurantMainViewHolder holder, int position) {
            // The row's nested ItemAdapter is reused across binds. Its updateList copies this
            // restaurant's dishes into the adapter's own list, so the payload list itself is never
            // cleared.
            holder.tvRestaurantName.setText(""+arrayList.get(position).getRestaurantName());
            ((ItemAdapter)holder.rvRestaurantItem.getAdapter()).updateList(arrayList.get(position).getData());
            // The click listener captures the bind-time position. This works because a new search
            // replaces the whole adapter, not single rows.
            holder.tvGoToRestaurant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bottom menu is hidden before RestaurantDetailFrag is added on top, with
                    // the restaurant id passed as a string.
                    MainActivity.bottomMenuVisible(false);
                    commanFragmentCallAddWithBackStack(new RestaurantDetailFrag(""+arrayList.get(position).getRestaurantId()),"");
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Each holder creates its nested dish list once, with an empty ItemAdapter that
         * onBindViewHolder fills for whichever restaurant the row currently shows.
         */
        class RestaurantMainViewHolder extends RecyclerView.ViewHolder {
            private TextView tvRestaurantName;
            private TextView tvGoToRestaurant;
            private RecyclerView rvRestaurantItem;

            public RestaurantMainViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRestaurantName=itemView.findViewById(R.id.tvRestaurantName);
                tvGoToRestaurant=itemView.findViewById(R.id.tvGoToRestaurant);
                rvRestaurantItem=itemView.findViewById(R.id.rvRestaurantItem);
                tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                tvGoToRestaurant.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                // Dishes inside a restaurant card are stacked vertically with their own layout
                // manager and adapter per row.
                rvRestaurantItem.setLayoutManager(new LinearLayoutManager(mContext));
                rvRestaurantItem.setAdapter(new SearchRestaurantItemFragment.ItemAdapter(new ArrayList<>()));
                tvGoToRestaurant.setText(""+Utility.getLanguageString(mContext,"LBL_GO_TO_RESTAURANT"));



            }
        }
    }


    /**
     * Lists one restaurant's matching dishes. Its list starts as the instance passed in and is
     * then refilled in place by updateList or updateData.
     */
    public class ItemAdapter extends RecyclerView.Adapter<SearchRestaurantItemFragment.ItemHolder> {
        List<DatumSearchListApiResponse> arrayList = new ArrayList<>();

        public ItemAdapter(List<DatumSearchListApiResponse> arrayList) {
            this.arrayList=arrayList;
        }

        /**
         * Clears this adapter's own list and copies the given items in, then redraws the whole
         * list; it does the same as updateList.
         */
        public void updateData(List<DatumSearchListApiResponse> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SearchRestaurantItemFragment.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchRestaurantItemFragment.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_search_items, parent, false));
        }

        /**
         * Fills the name, description and cover image. Both a tap on the row and a tap on the buy
         * label open the same ItemFragment.
         */
        @Override
        public void onBindViewHolder(@NonNull SearchRestaurantItemFragment.ItemHolder holder, int position) {
            holder.txt_item_name.setText(""+arrayList.get(position).getTitle());
            holder.txt_item_desc.setText(""+arrayList.get(position).getDescription());
            // The "" + prefix means a null cover photo becomes the text "null" before the file
            // name is taken from it.
            String coverImage = ""+arrayList.get(position).getCoverPhoto();
            // Builds a Cloudinary image URL for the cover file name, sized to the _105sdp
            // dimension in whole pixels for both width and height, and shows the placeholder
            // drawable while loading and on failure.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(coverImage), (int) mContext.getResources().getDimension(R.dimen._105sdp), (int) mContext.getResources().getDimension(R.dimen._105sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

            // Tapping anywhere on the variant container opens the spinner's dropdown, as if the
            // spinner itself had been tapped.
            holder.rlSpVarient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.spVarient.performClick();
                }
            });

            // Opens ItemFragment with the item id, its availability status as text, and an empty
            // third argument.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commanFragmentCallAddWithBackStack(new ItemFragment(""+arrayList.get(position).getItemId(),""+arrayList.get(position).getAvailability_status(),""),"");
                }
            });

            holder.txt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commanFragmentCallAddWithBackStack(new ItemFragment(""+arrayList.get(position).getItemId(),""+arrayList.get(position).getAvailability_status(),""),"");
                }
            });

        }

        /**
         * Clears any running animation on a view as it leaves the window, so a recycled row does
         * not carry it into its next position.
         */
        @Override
        public void onViewDetachedFromWindow(SearchRestaurantItemFragment.ItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Called from the restaurant row bind. It copies the given list rather than keeping it, so
         * clearing this adapter's list later never empties the restaurant's payload.
         */
        public void updateList(List<DatumSearchListApiResponse> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }



    }

    /**
     * Many of the views looked up here are never filled by ItemAdapter; the constructor only
     * styles them and sets which are shown.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView img_item;
        TextView txt_item_name, txt_item_desc, txt_item_price, txt_comperator_price,txt_buy;
        LinearLayout llMinusPlus;
        RelativeLayout rlSpVarient;
        ImageView imgMinus, imgPlus;
        TextView tvItemCount, txtNumDishes, txt_item_Weight, txt_item_nutrition, txt_item_Ingredient;
        Spinner spVarient;
        TextView tvVarientWeight, tvSingleWeight;
        TextView txtOfferPrice;
        LinearLayout llOffer;
        ImageView imgDropDown;

        public ItemHolder(View itemView) {
            super(itemView);
            img_item = (ImageView) itemView.findViewById(R.id.img_item);
            txt_item_name = (TextView) itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = (TextView) itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = (TextView) itemView.findViewById(R.id.txt_item_price);
            llMinusPlus = (LinearLayout) itemView.findViewById(R.id.llMinusPlus);
            txt_comperator_price = (TextView) itemView.findViewById(R.id.txt_comperator_price);
            txt_buy = (TextView) itemView.findViewById(R.id.txt_buy);
            imgPlus=(ImageView)itemView.findViewById(R.id.imgPlus);
            rlSpVarient=(RelativeLayout)itemView.findViewById(R.id.rlSpVarient);
            imgMinus=(ImageView)itemView.findViewById(R.id.imgMinus);
            tvItemCount=(TextView) itemView.findViewById(R.id.tvItemCount);
            spVarient=(Spinner) itemView.findViewById(R.id.spVarient);
            txtNumDishes = (TextView) itemView.findViewById(R.id.txt_num_dishes);
            txt_item_Weight = (TextView) itemView.findViewById(R.id.txt_item_Weight);
            txt_item_nutrition = (TextView) itemView.findViewById(R.id.txt_item_nutrition);
            txt_item_Ingredient = (TextView) itemView.findViewById(R.id.txt_item_Ingredient);
            tvVarientWeight=(TextView)itemView.findViewById(R.id.tvVarientWeight);
            tvSingleWeight=(TextView)itemView.findViewById(R.id.tvSingleWeight);
            imgDropDown=(ImageView)itemView.findViewById(R.id.imgDropDown);
            txtOfferPrice = (TextView) itemView.findViewById(R.id.txtOfferPriceItm);
            llOffer = itemView.findViewById(R.id.llOfferItm);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_comperator_price.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txtNumDishes.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_nutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_Ingredient.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_item_Weight.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));


            // In search results a dish always shows the localized add-to-cart label, and both
            // price fields are hidden.
            txt_buy.setVisibility(View.VISIBLE);
            txt_item_price.setVisibility(View.GONE);
            txt_comperator_price.setVisibility(View.GONE);
            txt_buy.setText(""+Utility.getLanguageString(mContext,"LBL_ADD_TO_CART"));

        }


    }


    /**
     * Adds the fragment over main_frame instead of replacing, so this search screen stays
     * underneath with its results, and back pops it with the reverse slide animations. A null
     * fragment is ignored.
     */
    public void commanFragmentCallAddWithBackStack(Fragment frag, String tag) {
        if (frag != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, frag);
            // The tag passed by every caller here is "", so entries are not told apart by name.
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }


    //// For Api Calling

    private void callSearchListApi(String languageCode, String searchKey) {

        // Logs the stored longitude that is about to be sent with the request.
        Log.e("SearchApi", "SearchApi==>"+ Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"));
        // Cancels the previous request so that an older, slower response cannot overwrite the
        // results of a newer key.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // When offline, a localized dialog is shown and no request is made, so the shimmer and
        // both result panels keep their current state.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(),"MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(getActivity(),"LBL_OK"));
        } else {
            // A new Retrofit instance and service are built on each search.
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            // Sends the stored latitude and longitude from shared preferences, the language code,
            // and the lowercased key.
            Observable<Response<SearchListApiResponse>> observable = service.callSearchListApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), languageCode, searchKey);
            // The network call runs on the io scheduler, and all callbacks below run on the main
            // thread because they change views.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SearchListApiResponse>>() {

                // Runs before any response: it keeps the handle for later cancellation, hides the
                // keyboard and the old results, and starts the shimmer placeholder.
                @Override
                public void onSubscribe(Disposable d) {
                    searchDisposable = d;
                    GlobalMethods.hideKeyboard(getActivity());
                    cardRVSearch.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                    shimmerViewContainer.startShimmerAnimation();
                }

                // Results are shown only when the HTTP code is 200 and the body's own status text
                // equals "200", ignoring case. Any other body status leaves both panels hidden.
                @Override
                public void onNext(Response<SearchListApiResponse> response) {
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // Replacing the list in place keeps the shared reference valid,
                                // then a fresh adapter is attached over it.
                                searchMainModelList.clear();
                                searchMainModelList.addAll(response.body().getPayload());

                                // An empty payload shows the no-data panel instead of the card.
                                if (searchMainModelList.size() > 0) {
                                    llNoData.setVisibility(View.GONE);
                                    cardRVSearch.setVisibility(View.VISIBLE);
                                    restaurantMainAdapter = new RestaurantMainAdapter(searchMainModelList);
                                    rvSearchRestauarntItem.setAdapter(restaurantMainAdapter);

                                } else {
                                    llNoData.setVisibility(View.VISIBLE);
                                    cardRVSearch.setVisibility(View.GONE);
                                }

                            }
                        }
                    } else {
                        // For a non-200 HTTP code, the server's error body text is passed to
                        // errorResponseMsg. If reading it throws, a generic server-problem dialog
                        // is shown instead.
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(getActivity(),"LBL_OK"));
                            }
                        } catch (Exception e) {
                            Log.e("ERROR", "ERRORLIST==>" + e.getLocalizedMessage());
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(),"MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(getActivity(),"LBL_OK"));
                        }
                    }
                }

                // A network failure only stops the shimmer and logs the message; no dialog is
                // shown and both result panels stay hidden.
                @Override
                public void onError(Throwable e) {
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                    Log.e("ERROR", "ERRORLIST==>" + e.getLocalizedMessage());
                }

                // Also hides the shimmer, which is already hidden after onNext.
                @Override
                public void onComplete() {
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);

                }
            });
        }

    }

    /**
     * Scroll delta read in onScrollStateChanged. Because it is static, one value is shared by all
     * instances of this fragment.
     */
    static int scrollY;
    /**
     * Incremented when scrolling comes to rest after an upward or zero delta.
     */
    int  pageNo = 0;


}
