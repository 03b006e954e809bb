/*
 * Shows a vertical list of option categories, each row holding a title and its own nested list of
 * options. The category's isMulti flag chooses whether that nested list uses
 * ItemOptionMultiAdapter or ItemOptionSingleAdapter, and both get the same context and currency
 * string. A tap inside a nested list is passed up through OnClickItemOption with the category's
 * row index and the tapped option's index, so setListener must be called before the user can tap
 * an option.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class AdditionalItemCategoryAdapter extends RecyclerView.Adapter<AdditionalItemCategoryAdapter.AdditionalItemCategoryViewHolder> {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so getItemCount and binding
     * read the caller's list.
     */
    List<ItemOptionItemDetail> arrayList = new ArrayList<>();
    String currancy;
    OnClickItemOption onClickItemOption;

    public AdditionalItemCategoryAdapter(Context context, List<ItemOptionItemDetail> itemOptionItemDetailList, String currancy) {
        this.context = context;
        this.arrayList = itemOptionItemDetailList;
        this.currancy = currancy;
    }

    @NonNull
    @Override
    public AdditionalItemCategoryViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.listrow_explore, viewGroup, false);
        return new AdditionalItemCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalItemCategoryViewHolder holder, int position) {
        holder.txtMarkets.setText(arrayList.get(position).getTitleCat());
        // Every bind builds a new nested adapter for the row, replacing whatever a recycled row
        // showed before.
        if (arrayList.get(position).getIsMulti()) {
            ItemOptionMultiAdapter itemOptionMultiAdapter = new ItemOptionMultiAdapter(context, arrayList.get(position).getItemOptionList(), currancy);
            holder.rvItems.setAdapter(itemOptionMultiAdapter);
            itemOptionMultiAdapter.setListener(new ItemOptionMultiAdapter.OnMultiSelctionAdapter() {
                @Override
                public void onMultipleSelctionClick(int childPosition) {
                    // Example: tapping the second option (childPosition 1) in the category bound
                    // at row 3 calls onClickItemOPtionPosition(3, 1); the row index is the
                    // position captured when this row was bound.
                    onClickItemOption.onClickItemOPtionPosition(position, childPosition);
                }
            });
        } else {
            ItemOptionSingleAdapter itemOptionSingleAdapter = new ItemOptionSingleAdapter(context, arrayList.get(position).getItemOptionList(), currancy);
            holder.rvItems.setAdapter(itemOptionSingleAdapter);
            itemOptionSingleAdapter.setListener(new ItemOptionSingleAdapter.OnSingleSelctionAdapter() {
                @Override
                public void onSingleSelctionClick(int childPosition) {
                    onClickItemOption.onClickItemOPtionPosition(position, childPosition);
                }
            });

        }


    }

    public void setListener(OnClickItemOption onClickItemOption) {
        this.onClickItemOption = onClickItemOption;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The holder is an inner class so it can read the context field set in the adapter's
     * constructor, which it needs for the typeface, the background color and the nested layout
     * manager.
     */
    public class AdditionalItemCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMarkets, txtViewAll;
        private RecyclerView rvItems;
        private LinearLayout llMain;

        public AdditionalItemCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            txtMarkets = itemView.findViewById(R.id.txt_markets);
            txtViewAll = itemView.findViewById(R.id.txt_view_all);
            rvItems = itemView.findViewById(R.id.rv_items);
            // The shared row layout has a view-all label, which this list hides.
            txtViewAll.setVisibility(View.GONE);
            txtMarkets.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            llMain.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            rvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        }

    }

    /**
     * Receives the category's row index first, then the option's index within that category.
     */
    public interface OnClickItemOption {
        void onClickItemOPtionPosition(int position, int childPosition);
    }
}
