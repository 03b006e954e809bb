/*
 * Shows a list of filter titles whose background marks whether each one is selected, and reports a
 * tap on a row by its position through OnClickAttribute. Selection state is read from each item's
 * isClicked flag. The adapter never changes that flag, so the listener's owner has to update the
 * items and refresh the list for the highlight to move.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.filterpaymentapiresponse.PayloadFilterPaymentApiResponse;
import com.tallerex.customer.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class FilterAttributeAdapter extends RecyclerView.Adapter<FilterAttributeAdapter.FilterAttributeViewHolder> {
    List<PayloadFilterPaymentApiResponse> arrayList = new ArrayList<>();
    OnClickAttribute listener;
    Context context;

    public FilterAttributeAdapter(List<PayloadFilterPaymentApiResponse> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public FilterAttributeAdapter.FilterAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the holder's constructor below and onBindViewHolder both need it,
        // for the typeface and the background drawables.
        context = parent.getContext();
        return new FilterAttributeAdapter.FilterAttributeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listrow_filter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterAttributeViewHolder holder, final int position) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.tvFilterCategory.setText("" + arrayList.get(position).getTitle());
        if (arrayList.get(position).isClicked()) {
            holder.tvFilterCategory.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_filter));
        } else {
            holder.tvFilterCategory.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_solid_filter));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, not looked up at tap time.
                listener.getClickAttributeAt(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClicklistenerAttribute(OnClickAttribute listener) {
        this.listener = listener;
    }

    public interface OnClickAttribute {
        void getClickAttributeAt(int pos);
    }

    public class FilterAttributeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFilterCategory;

        public FilterAttributeViewHolder(View view) {
            super(view);
            tvFilterCategory = view.findViewById(R.id.tvFilterCategory);
            tvFilterCategory.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }
}
