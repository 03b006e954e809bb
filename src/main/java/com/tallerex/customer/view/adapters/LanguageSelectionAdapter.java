/*
 * Shows language titles as rows, each with an arrow icon, and reports row taps to an
 * OnLanguageSelection by position. The click handler is attached once per holder, in its
 * constructor, and reads the position at tap time. This means the reported position follows the
 * row's current place in the adapter. updateList replaces the contents of the backing list and
 * redraws every row.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageSelectionViewHolder> {
    /**
     * Replaced in the constructor by the caller's own list reference, so later changes made by
     * updateList are visible to the caller.
     */
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    OnLanguageSelection listener;
    Context context;

    public LanguageSelectionAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public LanguageSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new LanguageSelectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_language_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageSelectionViewHolder holder, int position) {

        // A null title is shown as the text "null", because of the concatenation with an empty
        // string.
        holder.tvLanguageTitle.setText("" + arrayList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class LanguageSelectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvLanguageTitle;
        ImageView ivRightArrow;
        LinearLayout llMainLanguage;

        public LanguageSelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLanguageTitle = itemView.findViewById(R.id.tvLanguageTitle);
            ivRightArrow = itemView.findViewById(R.id.ivRightArrow);
            llMainLanguage = itemView.findViewById(R.id.llMainLanguage);
            // Attached once per holder instead of on every bind. getAdapterPosition is evaluated
            // at tap time and can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed.
            llMainLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLanguageSelect(getAdapterPosition());
                }
            });
        }
    }

    public interface OnLanguageSelection {
        void onLanguageSelect(int pos);
    }

    /**
     * Must be called before the first tap, because the click handler uses the listener without
     * checking for null.
     */
    public void setLanguageLister(OnLanguageSelection listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the same list object the constructor received, then notifies the adapter
     * so every row is rebound.
     */
    public void updateList(List<PayloadGetLanguageListResponse> updatedlanguageName) {
        arrayList.clear();
        arrayList.addAll(updatedlanguageName);
        notifyDataSetChanged();
    }
}
