/*
 * Shows one text row per zone payload, filling the filter-category row layout with the zone name
 * only. The caller's list is displayed directly, and no click handling is attached.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.FilterZoneListResponse;

import java.util.List;

public class ZoneAdapter extends RecyclerView.Adapter<ZoneAdapter.ItemViewHolder> {
    Context context;
    List<FilterZoneListResponse.Payload> arrayList;

    public ZoneAdapter(List<FilterZoneListResponse.Payload> arrayList) {
        // Kept by reference, so changes the caller makes to the list appear once the adapter is
        // notified.
        this.arrayList = arrayList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_filter_category, parent, false);

        ItemViewHolder viewHolder = new ItemViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Only the zone name is bound; other payload fields are not shown.
        holder.tvFilterCategory.setText(arrayList.get(position).getZoneName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilterCategory;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvFilterCategory = itemView.findViewById(R.id.tvFilterCategory);
        }
    }
}
