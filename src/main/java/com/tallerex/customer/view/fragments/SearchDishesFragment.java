/*
 * Shows dish search results as a scrolling list, or a "no dishes match" panel when the result list
 * is empty. The list and search key come in through the constructor, are written to the saved
 * state as JSON with Gson, and are read back in onCreate when the system recreates the fragment.
 * Once the layout is inflated, initView chooses which panel to show, and the inner adapter binds
 * each row's title, price and image. Tapping a row replaces the main frame with an ItemFragment
 * for that item and adds it to the back stack.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.tallerex.customer.bean.searchapiresponse.Item_SearchApiResponse;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.RectCornerItemImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SearchDishesFragment extends Fragment {

    private RecyclerView rvItemRestauarnt;
    Context mContext;
    private TextView txSorryNoData,txtNoData,txtNoDataDescription;
    private ImageView imgNodata;
    private LinearLayout llNoData;
    /**
     * Starts empty, so a fragment built with the empty constructor and no saved state shows the
     * no-data panel instead of failing in initView.
     */
    List<Item_SearchApiResponse> itemList = new ArrayList<>();
    ItemSearchAdapter itemSearchAdapter;
    private int count = 0;
    boolean isLoading = false;
    LinearLayoutManager layoutManager;
    String searchKey;
    /**
     * Root of the inflated layout; initView looks up its views through this field, so it can only
     * run after onCreateView has set it.
     */
    View view;

    public SearchDishesFragment() {
        // Required empty public constructor
    }
    /**
     * The list is copied, so later changes to the caller's list do not reach this screen; a null
     * list makes addAll throw. When the system recreates the fragment it uses the empty
     * constructor, and the list and searchKey come back from the saved state.
     */
    public SearchDishesFragment( List<Item_SearchApiResponse> list, String searchKey) {
        itemList = new ArrayList<>();
        itemList.addAll(list);
        this.searchKey = searchKey;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when onSaveInstanceState wrote the key; otherwise the list handed to the
        // constructor is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("itemList")) {
            Item_SearchApiResponse[] saved = new Gson().fromJson(savedInstanceState.getString("itemList"), Item_SearchApiResponse[].class);
            itemList = new ArrayList<>();
            // A null parse result leaves the list empty, which makes initView show the no-data
            // panel.
            if (saved != null) {
                itemList.addAll(Arrays.asList(saved));
            }
            searchKey = savedInstanceState.getString("searchKey");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored as one JSON string, and onCreate parses it back as an array of items
        // before copying it into a new list.
        outState.putString("itemList", new Gson().toJson(itemList));
        outState.putString("searchKey", searchKey);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views the container already holds; the layout is inflated with attachToRoot
        // false because the fragment manager attaches the returned view itself.
        container.removeAllViews();
        view = inflater.inflate(R.layout.fragment_search_dishes, container, false);
        // Set here because initView, setFont, the adapter and the view holders all read mContext
        // after this point.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setFont styles the text views that initView looks up.
        initView();
        setFont();
    }

    /**
     * initialize view
     */
    private void initView() {
        rvItemRestauarnt = view.findViewById(R.id.rv_item_restauarnt);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        imgNodata = (ImageView) view.findViewById(R.id.imgNodata);
        txSorryNoData = (TextView) view.findViewById(R.id.txSorryNoData);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        txtNoDataDescription = (TextView) view.findViewById(R.id.txtNoDataDescription);
     layoutManager = new LinearLayoutManager(mContext);
        rvItemRestauarnt.setLayoutManager(layoutManager);
        // An empty list shows the message with the key in quotes, e.g. a searchKey of pizza gives:
        // Sorry no dishes match "pizza".
        if (itemList.size() == 0){
            llNoData.setVisibility(View.VISIBLE);
            rvItemRestauarnt.setVisibility(View.GONE);
            txSorryNoData.setText("Sorry no dishes match \""+searchKey+"\"");

        }else {
            llNoData.setVisibility(View.GONE);
            rvItemRestauarnt.setVisibility(View.VISIBLE);
            itemSearchAdapter  = new ItemSearchAdapter(itemList);
            rvItemRestauarnt.setAdapter(itemSearchAdapter);
        }

        itemSearchAdapter  = new ItemSearchAdapter(itemList);
        rvItemRestauarnt.setAdapter(itemSearchAdapter);


    }

    /**
     * set the text placing font
     */
    private void setFont() {
        txSorryNoData.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

    }


    /**
     * Swaps the content of R.id.main_frame for the given fragment with slide animations, where the
     * last two animations play when the entry is popped. The back-stack entry is named by
     * fragmentTag, and a null fragment does nothing. It needs an attached activity.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String fragmentTag) {

        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the fragment is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Keeps a reference to the fragment's list rather than a copy, so it shows whatever itemList
     * holds when rows are bound.
     */
    public class ItemSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        List<Item_SearchApiResponse> arrayList = new ArrayList<>();
        public ItemSearchAdapter(List<Item_SearchApiResponse> arrayList) {
            this.arrayList = arrayList;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same row layout and an ItemViewAllViewHolder.
            View v1 =  LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_item, parent, false);
            ItemViewAllViewHolder viewHolder = new ItemViewAllViewHolder(v1);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewAllViewHolder) {
                populateItemRows((ItemViewAllViewHolder) holder , position);
            }
        }

        private void populateItemRows(ItemViewAllViewHolder holder, int position) {

            holder.txtItemName.setText(""+arrayList.get(position).getTitle());
            // The price is formatted with Locale.US and two decimals, so the separator is always a
            // dot. The stored "CURRANCY" string comes first, followed by a space, e.g. a prefix of
            // $ and a price of 7.5 give "$ 7.50".
            holder.txtPrice.setText( Utility.getStringSharedPreferences(mContext, "CURRANCY")+" "+ String.format( Locale.US, "%.2f", arrayList.get(position).getPrice()));

            // The placeholder drawable is shown in the image view while Glide loads the item
            // image.
            Glide.with(mContext).load(arrayList.get(position).getImage ()).placeholder(R.drawable.placeholder)
                    .into(holder.imgItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click uses the position passed to this bind. The item id is turned into
                    // a string, passed with two empty strings, and the back-stack entry gets an
                    // empty name.
                    commanFragmentCallWithBackStack(new ItemFragment(""+arrayList.get(position).getItemId(),"",""), "");
                }
            });

        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {

        }

        @Override
        public int getItemCount() {
            return arrayList.size();

        }
        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {

            private TextView txtItemName;
            private TextView txtDistance;
            private TextView txtPrice;
            private SimpleRatingBar ratingbarItem;
            private TextView txtEstWeight;
            private TextView txtNumOfRating;
            private RectCornerItemImageView imgItem;
            private FrameLayout frameMain;

            /**
             * Only the title, price and image are filled in populateItemRows; the distance, rating
             * and rating-count views keep whatever the layout gives them.
             */
            public ItemViewAllViewHolder(View view) {
                super(view);
                frameMain = (FrameLayout) view.findViewById(R.id.frameMain);
                txtItemName = (TextView) view.findViewById(R.id.txt_item_name);
                txtDistance = (TextView) view.findViewById(R.id.txt_distance);
                txtPrice = (TextView) view.findViewById(R.id.txt_price);
                ratingbarItem = (SimpleRatingBar) view.findViewById(R.id.ratingbar_item);
                txtEstWeight  = (TextView) view.findViewById(R.id.txt_est_weight);
                txtNumOfRating = (TextView) view.findViewById(R.id.txt_num_of_rating);
                imgItem = (RectCornerItemImageView)view.findViewById(R.id.img_item);
                // The estimated-weight label is hidden in every row, even though it is still given
                // a typeface below.
                txtEstWeight.setVisibility(View.GONE);
                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txtPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtNumOfRating.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtDistance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtEstWeight.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            }
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                // Tints the spinner by multiplying its drawable with the colorPrimary resource
                // colour.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        }
    }

}
