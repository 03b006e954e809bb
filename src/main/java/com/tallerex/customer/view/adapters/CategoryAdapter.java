/*
 * Shows category rows, each with a title and a nested item list driven by ItemAdapter. Each view
 * holder creates its nested adapter once, starting from an empty list. It wires every
 * ItemAdapter.OnClickItem callback to the matching OnClickAtCategory method and adds the category
 * row's current adapter position in front of the two indices the item list reports. The context is
 * taken from the parent in onCreateViewHolder and read by the holder's constructor, so it has to
 * be set before the holder is built.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.restdetapires.RestDetailApiRes;
import com.tallerex.customer.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    List<RestDetailApiRes> arrayList = new ArrayList<>();
    OnClickAtCategory listener;
    Context context;

    public CategoryAdapter(List<RestDetailApiRes> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set before the holder is constructed below, because the holder's constructor uses it for
        // the layout manager and the typeface.
        context = parent.getContext();
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listrow_restaurant_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Binding sets only the title; the nested adapter and its list stay as the holder created
        // them.
        holder.tvCategoryTitle.setText("hello");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setListenerForCategory(OnClickAtCategory listener) {
        this.listener = listener;
    }

    public interface OnClickAtCategory {
        /**
         * Arguments are the category row, then the two indices passed up from ItemAdapter.
         */
        void getItemClickedAt(int pos, int item, int subitem);

        void getItemPlusAt(int pos, int item, int subitem);

        void getItemMinusAt(int pos, int item, int subitem);

        void getItemAddAt(int pos, int item, int subitem);

        void getSpinnerClickedAt(int pos, int item, int subitem);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryTitle;
        private RecyclerView rvRestauarntItem;

        public CategoryViewHolder(View view) {
            super(view);
            tvCategoryTitle = view.findViewById(R.id.tvCategoryTitle);
            rvRestauarntItem = view.findViewById(R.id.rvRestauarntItem);
            rvRestauarntItem.setLayoutManager(new LinearLayoutManager(context));
            ItemAdapter itemAdapter = new ItemAdapter(new ArrayList<>());
            itemAdapter.setListenerForItem(new ItemAdapter.OnClickItem() {
                @Override
                public void getItemClickedAt(int pos, int item) {
                    // getAdapterPosition is read at tap time, so it reflects moves since binding;
                    // it returns RecyclerView.NO_POSITION (-1) if the row is no longer in the
                    // adapter.
                    listener.getItemClickedAt(getAdapterPosition(), pos, item);
                }

                @Override
                public void getItemPlusAt(int pos, int item) {
                    listener.getItemPlusAt(getAdapterPosition(), pos, item);
                }

                @Override
                public void getItemMinusAt(int pos, int item) {
                    listener.getItemMinusAt(getAdapterPosition(), pos, item);
                }

                @Override
                public void getItemAddAt(int pos, int item) {
                    listener.getItemAddAt(getAdapterPosition(), pos, item);
                }

                @Override
                public void getSpinnerClickedAt(int pos, int item) {
                    listener.getSpinnerClickedAt(getAdapterPosition(), pos, item);
                }
            });
            rvRestauarntItem.setAdapter(itemAdapter);
            tvCategoryTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));

        }

    }
}
