/*
 * Shows restaurants from a search as a scrolling list, or an empty-state panel that quotes the
 * search text when there are no results. The results and search text come in through the
 * two-argument constructor. They are written to the saved-state Bundle as JSON and read back in
 * onCreate, so they survive when the framework recreates the fragment through the no-argument
 * constructor. After inflation, onViewCreated binds the views and chooses between the panel and
 * the list. Tapping a row opens ExploreFrag in main_frame with that restaurant's details, and Back
 * returns here.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.Payload_FavouriteRestaurantResponse;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SearchRestaurantFragment extends Fragment {
    View view;
    Context mContext;
    private RecyclerView rvSearchRestauarnt;
    private LinearLayoutManager layoutManager;
    private boolean isLoading = false;
    /**
     * Starts empty so that a fragment built with the no-argument constructor and no saved state
     * shows the empty-state panel instead of failing on a null list.
     */
    List<Payload_FavouriteRestaurantResponse> restaurantSearchList = new ArrayList<>();
    String searchKey;
    RestaurantViewAllAdapter restaurantViewAllAdapter;

    private LinearLayout llNoData;
    private TextView txtNoDataDescription, txtNoData, txSorryNoData;
    private ImageView imgNodata;

    public SearchRestaurantFragment() {
    }

    /**
     * The rows are copied into a new list, so later changes to the caller's list do not change
     * what this fragment shows or saves.
     */
    public SearchRestaurantFragment(List<Payload_FavouriteRestaurantResponse> restaurantList, String searchText) {
        restaurantSearchList = new ArrayList<>();
        restaurantSearchList.addAll(restaurantList);
        searchKey = searchText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values replace the constructor values only when the Bundle holds the list key,
        // which is the key onSaveInstanceState writes.
        if (savedInstanceState != null && savedInstanceState.containsKey("restaurantSearchList")) {
            // Gson rebuilds the list as an array from the saved JSON string; a null result is
            // guarded below and leaves an empty list.
            Payload_FavouriteRestaurantResponse[] saved = new Gson().fromJson(savedInstanceState.getString("restaurantSearchList"), Payload_FavouriteRestaurantResponse[].class);
            restaurantSearchList = new ArrayList<>();
            if (saved != null) {
                restaurantSearchList.addAll(Arrays.asList(saved));
            }
            searchKey = savedInstanceState.getString("searchKey");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored as a JSON string under the same keys that onCreate reads, so renaming
        // a key here requires the same change there.
        outState.putString("restaurantSearchList", new Gson().toJson(restaurantSearchList));
        outState.putString("searchKey", searchKey);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any views already in the container are removed before this layout is inflated; inflate
        // is called with attachToRoot false because the fragment manager attaches the returned
        // view itself.
        container.removeAllViews();
        view = inflater.inflate(R.layout.fragment_search_restaurant, container, false);
        // mContext is set here, before onViewCreated, because setFont, Glide and the row view
        // holders all read it.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before setFont, because setFont styles the text views that initView
        // looks up.
        initView();
        setFont();
    }

    private void setFont() {

        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txSorryNoData.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));

    }

    private void initView() {
        rvSearchRestauarnt = view.findViewById(R.id.rv_search_restauarnt);
        llNoData = view.findViewById(R.id.llNoData);
        imgNodata = view.findViewById(R.id.imgNodata);
        txtNoData = view.findViewById(R.id.txtNoData);
        txtNoDataDescription = view.findViewById(R.id.txtNoDataDescription);
        txSorryNoData = view.findViewById(R.id.txSorryNoData);
        layoutManager = new LinearLayoutManager(mContext);
        rvSearchRestauarnt.setLayoutManager(layoutManager);

        // With no results, the list is hidden and the message quotes the search text; for example,
        // a search for pizza shows: Sorry no restaurants match "pizza".
        if (restaurantSearchList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvSearchRestauarnt.setVisibility(View.GONE);
            txSorryNoData.setText("Sorry no restaurants match \"" + searchKey + "\"");
        } else {
            llNoData.setVisibility(View.GONE);
            rvSearchRestauarnt.setVisibility(View.VISIBLE);
            // The adapter is given this same list object, so it binds exactly the rows that are
            // saved in onSaveInstanceState.
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantSearchList);
            rvSearchRestauarnt.setAdapter(restaurantViewAllAdapter);
        }


    }

    private int count = 0;

    /**
     * onCreateViewHolder ignores viewType and always inflates the explore row layout, so every
     * position is bound as a restaurant row.
     */
    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Payload_FavouriteRestaurantResponse> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public RestaurantViewAllAdapter(List<Payload_FavouriteRestaurantResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false);
            return new RestautantViewAllViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Only restaurant row holders are filled in; any other holder type is left as it is.
            if (holder instanceof RestautantViewAllViewHolder) {
                populateItemRows((RestautantViewAllViewHolder) holder, position);
            }
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        }

        private void populateItemRows(RestautantViewAllViewHolder holder, final int position) {

            holder.txt_item_name.setText("" + arrayList.get(position).getName());
            holder.txt_address.setText("" + arrayList.get(position).getAddress());
            // The rating is shown with one decimal in Locale.US, so the separator is always a dot;
            // for example, 3.76 becomes "3.8".
            holder.txt_rating.setText("" + String.format(Locale.US, "%.1f", arrayList.get(position).getAvg_rating_by_consumer()));
            // The preparation time is placed in the distance view with a minutes suffix; for
            // example, 20 becomes "20 Mins".
            holder.txt_distance.setText(arrayList.get(position).getPreparation_time() + " Mins");

            Glide.with(mContext).load(arrayList.get(position).getCover_photo()).placeholder(R.drawable.placeholder).into(holder.img_item);

            // Any status other than exactly "online" dims the cover to 60% opacity and shows the
            // status label. Both branches set the alpha and the visibility because recycled
            // holders keep the state from their previous row.
            if (arrayList.get(position).getAvailability_status().equals("online")) {
                holder.img_item.setAlpha((float) 1.0);
                holder.txt_rest_avail_status.setVisibility(View.GONE);
            } else {
                holder.img_item.setAlpha((float) 0.6);
                holder.txt_rest_avail_status.setVisibility(View.VISIBLE);
            }

            // The listener captures the position used at bind time and uses it to read the tapped
            // restaurant.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The restaurant id from the tapped row and an empty string are passed to
                    // ExploreFrag's constructor; the remaining details go in the arguments Bundle
                    // below.
                    Fragment fragment = new ExploreFrag(arrayList.get(position).getRestaurantId(), "");
                    Bundle bundle = new Bundle();
                    bundle.putString("bannerArray", new Gson().toJson(arrayList.get(position).getBanner()));
                    bundle.putString("restaurantName", arrayList.get(position).getName());
                    bundle.putDouble("ratingCount", arrayList.get(position).getAvg_rating_by_consumer());
                    bundle.putString("hourAndTime", new Gson().toJson(arrayList.get(position).getTiming()));
                    // The whole result list, not just the tapped row, is passed as JSON under the
                    // "array" key.
                    bundle.putString("array", new Gson().toJson(arrayList));
                    bundle.putString("avalabityStatus", arrayList.get(position).getAvailability_status());
                    bundle.putBoolean("isChecked", arrayList.get(position).isFavourite());
                    fragment.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragment, "");

                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Each holder hides the rating-count and time views and shows the distance view once, when
         * it is created; binding never changes these three views again.
         */
        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_address, txt_rating, txt_num_of_rating, txt_distance, txt_rest_avail_status, tv_restaurant_time;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;


            public RestautantViewAllViewHolder(@NonNull View view) {
                super(view);

                txt_item_name = view.findViewById(R.id.txt_item_name);
                txt_distance = view.findViewById(R.id.txt_distance);
                txt_address = view.findViewById(R.id.txt_address);
                txt_rating = view.findViewById(R.id.txt_rating);
                txt_num_of_rating = view.findViewById(R.id.txt_num_of_rating);
                img_item = view.findViewById(R.id.img_item);
                ratingbar_item = view.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = view.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = view.findViewById(R.id.txt_rest_avail_status);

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

        /**
         * Tints the progress bar's indeterminate drawable with colorPrimary in MULTIPLY mode, so
         * mContext must already be set when this holder is built.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }

    }

    /**
     * Replaces whatever is in main_frame and adds the change to the back stack, so pressing Back
     * restores this fragment. The four animations are enter, exit, pop-enter and pop-exit, in that
     * order. A null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides the soft keyboard when this fragment is destroyed, so it does not stay open after
        // the search results are left.
        GlobalMethods.hideKeyboard(getActivity());

    }
}
