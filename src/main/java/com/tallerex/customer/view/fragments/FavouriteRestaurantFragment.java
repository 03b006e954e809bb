/*
 * Shows the signed-in user's favourites as two switchable lists: favourite stores and favourite
 * products. Each list is loaded from the server with a "list" request. After the view is created,
 * initView reads the stored user id, binds the views and starts loading the store list. The two
 * header tabs reload one list or the other and swap their highlight. Each load shows a progress
 * dialog, refills its own backing list, then shows that list's RecyclerView, or only the
 * empty-state panel when the payload is empty. Row taps open a detail fragment on the back stack,
 * and pending requests are disposed when the view or fragment is destroyed.
 */
package com.tallerex.customer.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.ManageFavouriteItemResponse;
import com.tallerex.customer.bean.Payload_ManageFavItemResponse;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.Payload_FavouriteRestaurantResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.BasketCornerItemImageView;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.tallerex.customer.widgets.RectCornerItemImageView;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FavouriteRestaurantFragment extends Fragment implements View.OnClickListener {
    private ImageView imgHomeasup;
    private TextView txtFavouriteRestaurantLBL;
    /**
     * rvFavouriteRestauarnt receives the product adapter (ItemViewAllAdapter), and
     * rv_favourite_item receives the store adapter (RestaurantFavAdapter); each load hides the
     * other one.
     */
    private RecyclerView rvFavouriteRestauarnt,rv_favourite_item;
    private LinearLayout llNoData;
    private TextView txtNoData, txtNoDataDescription;
    /**
     * Read from the "USERID" shared preference in initView and sent with both list requests.
     */
    private String userid;
    private Context mContext;
    private TextView tvProductTitleClick,tvRestaurantTitleClick;
    /**
     * Both adapters are replaced by a new instance on every successful, non-empty response rather
     * than notified of changes.
     */
    RestaurantFavAdapter favRestaurantAdapter;
    ItemViewAllAdapter itemViewAllAdapter;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Root of the inflated layout, kept so initView can look up child views; it is set in
     * onCreateView before onViewCreated runs.
     */
    View view;
    /**
     * Backing lists are cleared and refilled in place, and the adapters keep a reference to these
     * same list objects.
     */
    List<Payload_FavouriteRestaurantResponse> manageFavItemResponseArrayList = new ArrayList<>();
    List<Payload_ManageFavItemResponse> manageFavItemList = new ArrayList<>();
    String currency="";
    /**
     * One dialog is shared by both requests: shown in onSubscribe, dismissed in onNext or onError,
     * and dismissed again in onDestroyView if still present.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects every request subscription so they can all be disposed together when the view or
     * fragment goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_favourite_restaurant, container, false);
        // The host activity serves as the context for preferences, fonts and Glide throughout the
        // fragment and its adapters.
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView has to run first: setFont and setLabel use the views it binds, and they would
        // be null otherwise.
        initView();

        setFont();

        setLabel();
    }

    /**
     * Fills the tab, header and empty-state texts from localized strings looked up by key; the ""
     * + prefix turns whatever is returned into a String.
     */
    private void setLabel() {

        tvProductTitleClick.setText(""+ Utility.getLanguageString(mContext,"LBL_FAV_PRODUCTS"));
        tvRestaurantTitleClick.setText(""+ Utility.getLanguageString(mContext,"LBL_FAV_STORE"));
        txtFavouriteRestaurantLBL.setText(""+ Utility.getLanguageString(mContext,"LBL_FAVOURITES"));
        txtNoData.setText(""+ Utility.getLanguageString(mContext,"LBL_WHERE_IS_THE_LOVE"));
        txtNoDataDescription.setText(""+ Utility.getLanguageString(mContext,"LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE"));
    }

    private void initView() {
        // Read every time the view is created, so a change of user is picked up when the fragment
        // is shown again.
        userid = Utility.getStringSharedPreferences(mContext, "USERID");

        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        txtFavouriteRestaurantLBL = (TextView) view.findViewById(R.id.txt_favourite_restaurantLBL);

        tvProductTitleClick = (TextView) view.findViewById(R.id.tvProductTitleClick);
        tvRestaurantTitleClick = (TextView) view.findViewById(R.id.tvRestaurantTitleClick);

        rvFavouriteRestauarnt = (RecyclerView) view.findViewById(R.id.rv_favourite_restauarnt);
        rv_favourite_item = (RecyclerView) view.findViewById(R.id.rv_favourite_item);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        txtNoDataDescription = (TextView) view.findViewById(R.id.txtNoDataDescription);
        txtNoData.setText(""+ Utility.getLanguageString(mContext,"LBL_WHERE_IS_THE_LOVE"));

        // The fragment itself handles these clicks, dispatching on the view id in onClick.
        imgHomeasup.setOnClickListener(this);
        tvRestaurantTitleClick.setOnClickListener(this);
        tvProductTitleClick.setOnClickListener(this);

        // The two-argument overload loads favourite stores, so the store list is what the screen
        // shows first.
        callManageFavItemsApi("list", userid);

    }
    /**
     * Only the header and empty-state texts are set here; row fonts are applied in each adapter's
     * view holder.
     */
    private void setFont() {
        txtFavouriteRestaurantLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                // Back navigation goes through the activity held by MainActivityContext rather
                // than this fragment's own host.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvProductTitleClick:
                // The three-argument overload loads favourite products; the selected tab then gets
                // the bordered background and primary text colour.
                callManageFavItemsApi("list", userid,"");
                tvProductTitleClick.setBackgroundResource(R.drawable.white_border_slight_curve);
                tvProductTitleClick.setTextColor(getResources().getColor(R.color.colorPrimary));
                // A background resource of 0 removes the drawable, so the unselected tab shows
                // plain white text.
                tvRestaurantTitleClick.setBackgroundResource(0);
                tvRestaurantTitleClick.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvRestaurantTitleClick:
                // Reloads the store list each time its tab is tapped, even if it is already
                // selected.
                callManageFavItemsApi("list", userid);
                tvRestaurantTitleClick.setBackgroundResource(R.drawable.white_border_slight_curve);
                tvRestaurantTitleClick.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvProductTitleClick.setBackgroundResource(0);
                tvProductTitleClick.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }
    /**
     * Replaces the content of main_frame with the given fragment and adds the transaction to the
     * back stack, so Back returns here. A null fragment, or a fragment no longer attached to an
     * activity, is ignored.
     */
    public void commonFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null && getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The four animations are, in order: enter, exit, and the pop enter and pop exit used
            // when going back.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }
    @Override
    public void onDestroyView() {
        // Disposing before super keeps pending responses from touching views that are being
        // released, and dismissing the dialog stops it from outliving the view.
        disposables.clear();
        if (progressBar.getDialog() != null) {
            progressBar.getDialog().dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels only this fragment's own pending calls. Requests started elsewhere on the
        // shared client are left running.
        disposables.clear();
        // Hides any open soft keyboard through the host activity as the fragment is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /***********************************
     * API Call for Favourite Item List
     ********************************/

    private void callManageFavItemsApi(String req_type, String userID, String favItem) {

        // Without connectivity only a localized dialog is shown and no request is made; the lists
        // and views keep their previous state.
        if (!ConnectionUtil.isInternetAvailable(MainActivity.context)) {
            GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));

        } else {

            // A Retrofit instance is created for each call through NetworkManager, and the service
            // interface is generated from it.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);

            // Requests the favourite products for the user and language on an IO thread and
            // delivers results on the main thread, so the callbacks may change views directly.
            apiService.callManageFavItemListApi(req_type, userID,Utility.getLanguageString(MainActivity.context,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Response<ManageFavouriteItemResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is registered before anything else, so the request
                            // can be disposed from this point on; the progress dialog appears as
                            // soon as the call subscribes.
                            disposables.add(d);
                            progressBar.show(MainActivity.context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ManageFavouriteItemResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200", compared
                            // ignoring case. With HTTP 200 but a null body or any other status,
                            // nothing is shown and the list and views keep their last state.
                            if (response.code() == 200) {
                                if (null != response.body()) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Clearing before addAll avoids duplicating rows when the
                                        // same tab is loaded twice.
                                        manageFavItemList.clear();
                                        manageFavItemList.addAll(response.body().mPayload);
                                        if (manageFavItemList.size() > 0) {

                                            // A non-empty product list makes rvFavouriteRestauarnt
                                            // the only visible list, hiding the empty-state panel
                                            // and the store list.
                                            llNoData.setVisibility(View.GONE);
                                            rv_favourite_item.setVisibility(View.GONE);
                                            rvFavouriteRestauarnt.setVisibility(View.VISIBLE);
                                            // An exception while building or setting the adapter
                                            // is only printed, so the RecyclerView keeps whatever
                                            // adapter it had before.
                                            try {
                                                itemViewAllAdapter  = new ItemViewAllAdapter(manageFavItemList);
                                                rvFavouriteRestauarnt.setAdapter(itemViewAllAdapter);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        } else {
                                            // With an empty payload both lists are hidden and only
                                            // the empty-state panel shows.
                                            rv_favourite_item.setVisibility(View.GONE);
                                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }else {
                                // For a non-200 code the raw error body text is handed to
                                // errorResponseMsg. Reading that body can throw, and any exception
                                // falls back to the generic server-problem dialog.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(MainActivity.context, response.errorBody().string(), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                                    }
                                } catch (Exception error) {
                                    error.printStackTrace();
                                    GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures end here: the progress dialog is closed
                            // and a generic localized server-problem dialog is shown.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                        }

                        // Nothing is needed on completion here, because onNext has already
                        // dismissed the dialog.
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /***********************************
     * API Call for Favourite Restaurant List
     ********************************/

    private void callManageFavItemsApi(String req_type, String userID) {

        // Logs each request parameter, including the stored latitude and longitude, under a
        // separate tag.
        Log.d("FavList==req_type",req_type);Log.d("FavList==userID",userID);Log.d("FavList==langCode",Utility.getLanguageString(MainActivity.context,"LANGUAGE_CODE"));Log.d("FavList==lat",Utility.getStringSharedPreferences(MainActivity.context,"USERLATITUDE"));Log.d("FavList==long",Utility.getStringSharedPreferences(MainActivity.context,"USERLONGITUDE"));

        if (!ConnectionUtil.isInternetAvailable(MainActivity.context)) {
            GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));

        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);

            // Loads the favourite stores with the request type, user id, language code and the
            // stored user latitude and longitude; threading is the same as for the product
            // request.
            apiService.callRemoveFavouriteRestaurant(req_type, userID,"", Utility.getLanguageString(MainActivity.context,"LANGUAGE_CODE"),Utility.getStringSharedPreferences(MainActivity.context,"USERLATITUDE"),Utility.getStringSharedPreferences(MainActivity.context,"USERLONGITUDE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Response<FavouriteRestaurantResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(MainActivity.context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<FavouriteRestaurantResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (null != response.body()) {
                                    // The same two-level check as the product request applies:
                                    // HTTP 200 plus a body status of "200", otherwise the views
                                    // stay unchanged.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        manageFavItemResponseArrayList.clear();
                                        manageFavItemResponseArrayList.addAll(response.body().getPayload());

                                        // Logs the whole refilled store list serialized to JSON
                                        // with Gson.
                                        Log.d("manageFavListdata",new Gson().toJson(manageFavItemResponseArrayList));


                                        if (manageFavItemResponseArrayList.size() > 0) {

                                            // A non-empty store list makes rv_favourite_item the
                                            // only visible list.
                                            llNoData.setVisibility(View.GONE);
                                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                                            rv_favourite_item.setVisibility(View.VISIBLE);
                                            try {
                                                favRestaurantAdapter = new RestaurantFavAdapter(manageFavItemResponseArrayList);
                                                rv_favourite_item.setAdapter(favRestaurantAdapter);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        } else {
                                            // An empty store payload leaves only the empty-state
                                            // panel visible.
                                            rv_favourite_item.setVisibility(View.GONE);
                                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                                            llNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }



                            }else {
                                // Error bodies are handled as in the product request, with the
                                // generic dialog as fallback if reading or showing them throws.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(MainActivity.context, response.errorBody().string(), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                                    }
                                } catch (Exception error) {
                                    error.printStackTrace();
                                    GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure of the store request closes the dialog and shows the
                            // generic server-problem message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is dismissed a second time on completion, after onNext
                            // has already closed it.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }



    /**
     * Binds favourite-store entries to rows of the explore row layout. Its item count follows the
     * size of the list it was given, which is the fragment's store list.
     */
    public class RestaurantFavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Payload_FavouriteRestaurantResponse> arrayList;

        public RestaurantFavAdapter(List<Payload_FavouriteRestaurantResponse> list) {
            this.arrayList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent so layout parameters resolve, but not attached;
            // RecyclerView attaches the row itself.
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore_new, parent, false);
            return new RestaurantFavViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever creates RestaurantFavViewHolder.
            populateItemRows((RestaurantFavViewHolder) holder, position);


        }

        /**
         * Fills name, address, star rating, numeric rating and cover photo for one store, then
         * wires the tap that opens that store.
         */
        private void populateItemRows(RestaurantFavViewHolder holder, final int position) {

            holder.txtItemName.setText(""+arrayList.get(position).getName());
            holder.txt_address.setText(""+arrayList.get(position).getAddress());
            // The boxed average rating is unboxed to a float for the star bar, and the same value
            // is printed as text; for example, 4.5 shows four and a half stars and the text "4.5".
            holder.ratingbar_item.setRating((float) arrayList.get(position).getAvg_rating_by_consumer().floatValue());
            holder.txt_rating.setText(""+arrayList.get(position).getAvg_rating_by_consumer());

            // Glide loads the cover photo URL into the row, showing the placeholder drawable until
            // the image arrives.
            Glide.with(mContext).load(arrayList.get(position).getCover_photo()).placeholder(R.drawable.placeholder).into(holder.imgItem);
            // The listener captures the position passed to this bind, and the tap reads the list
            // at that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens ExploreFrag for the tapped store's restaurant id, with a bundle of the
                    // details it shows up front.
                    Fragment fragment = new ExploreFrag(arrayList.get(position).getRestaurantId(), "");

                    Bundle bundle = new Bundle();
                    // Banner and timing objects are serialized to JSON strings with Gson, because
                    // a Bundle only carries simple types here.
                    bundle.putString("bannerArray",new Gson().toJson(arrayList.get(position).getBanner()));
                    bundle.putString("restaurantName",arrayList.get(position).getName());
                    bundle.putDouble("ratingCount",arrayList.get(position).getAvg_rating_by_consumer());
                    bundle.putString("hourAndTime",new Gson().toJson(arrayList.get(position).getTiming()));
                    // The whole store list goes along as JSON together with the tapped position,
                    // so the receiver has both the list and this entry's index.
                    bundle.putString("array",new Gson().toJson(arrayList));
                    bundle.putString("avalabityStatus",arrayList.get(position).getAvailability_status());

                    // The favourite flag, availability status and currency travel as plain bundle
                    // values under the keys spelled here.
                    bundle.putBoolean("isChecked",arrayList.get(position).isFavourite());
                    bundle.putInt("position",position);
                    bundle.putString("currncy",arrayList.get(position).getCurrency());

                    fragment.setArguments(bundle);
                    commonFragmentCallWithBackStack(fragment);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns the current size of the shared store list, which is zero when nothing has
            // loaded.
            return arrayList.size();
        }

        /**
         * Looks up the row's views once per created row and applies the fonts there, so rebinding
         * a recycled row does not repeat that work.
         */
        public class RestaurantFavViewHolder extends RecyclerView.ViewHolder {
            private TextView txtItemName,txt_address,txt_rating;
            private RectCornerItemImageView imgItem;
            private SimpleRatingBar ratingbar_item;

            public RestaurantFavViewHolder(View view) {
                super(view);
                imgItem = view.findViewById(R.id.img_item);
                txtItemName = view.findViewById(R.id.txt_item_name);
                txt_address = view.findViewById(R.id.txt_address);
                ratingbar_item = view.findViewById(R.id.ratingbar_item);
                txt_rating = view.findViewById(R.id.txt_rating);
                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            }
        }
    }


    /**
     * Binds favourite products to rows of the product layout, showing title, first price and cover
     * photo, and opens the item screen on tap.
     */
    public class ItemViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Payload_ManageFavItemResponse> arrayList;

        public ItemViewAllAdapter(List<Payload_ManageFavItemResponse> list) {
            this.arrayList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_products, parent, false);
            return new ItemViewAllViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because this adapter only creates ItemViewAllViewHolder.
            populateItemRows((ItemViewAllViewHolder) holder, position);


        }

        private void populateItemRows(ItemViewAllViewHolder holder, final int position) {

            // The price is blanked first, so a recycled row never keeps the previous product's
            // price when this one has no options.
            holder.txtItemName.setText(""+arrayList.get(position).getTitle());
            holder.txtPrice.setText("");
            if (arrayList.get(position).getItemOptions().size() > 0) {
                // The row shows the first price of the first item option. With an empty option
                // list the price text is cleared. An option with an empty price list throws.
                holder.txtPrice.setText(Utility.getStringSharedPreferences(mContext,"CURRANCY")+" "+arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice());
            }
            // Glide loads the product cover photo, showing the placeholder drawable until the
            // image arrives.
            Glide.with(mContext).load(arrayList.get(position).getCoverPhoto()).placeholder(R.drawable.placeholder).into(holder.imgItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens ItemFragment for the tapped product's item id, on the back stack, with
                    // slide animations.
                    Fragment fragment = new ItemFragment(arrayList.get(position).getItemId(), "","");
                    commonFragmentCallWithBackStack(fragment);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns the current size of the shared product list.
            return arrayList.size();
        }

        /**
         * Reuses the product row layout but hides its item and add-to-cart areas, leaving only
         * image, name and price.
         */
        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_items,tvAddTocart;
            private TextView txtItemName, txtPrice;
            private BasketCornerItemImageView imgItem;

            public ItemViewAllViewHolder(View view) {
                super(view);
                imgItem = view.findViewById(R.id.img_item);
                ll_items = view.findViewById(R.id.ll_items);
                tvAddTocart = view.findViewById(R.id.tvAddTocart);
                // The two areas are hidden once, when the row is created; binding never makes them
                // visible again.
                ll_items.setVisibility(View.GONE);
                tvAddTocart.setVisibility(View.GONE);
                txtItemName = view.findViewById(R.id.txt_item_name);

                txtPrice = view.findViewById(R.id.txt_item_price);


                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));

                txtPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

}
