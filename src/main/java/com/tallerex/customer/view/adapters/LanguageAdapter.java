/*
 * Lists languages as tappable rows. The title turns the primary colour when its entry is marked
 * selected and a dark colour otherwise, and the divider under the last row is hidden. Row taps go
 * to the LanguageSelection given to setLanguageListner, together with the row position. The
 * adapter does not change selected flags, so the highlight moves only after the data changes and
 * rows are rebound. The context field is filled in onCreateViewHolder and then read by the holder
 * constructor and by binding.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.tallerex.customer.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Must be set through setLanguageListner before the first tap, because the click handler calls
     * it without a check.
     */
    LanguageSelection languageSelection;
    Context context;
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();

    public LanguageAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must be assigned before the holder is constructed, because the holder's constructor
        // reads this context to load the typeface.
        context = parent.getContext();
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        holder.tvLanguageTitle.setText("" + arrayList.get(position).getTitle());


        // Both colours are set on every bind, so a recycled row never keeps the highlight from an
        // earlier entry.
        if (arrayList.get(position).isSelected()) {
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.black404852));
        }
        // INVISIBLE keeps the divider's space in the last row, unlike GONE, which would collapse
        // it.
        if (position == arrayList.size() - 1) {
            holder.ViewDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }

        // The position is captured when the row is bound and passed unchanged to the callback.
        holder.llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageSelection.setOnClickLanguage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLanguage;
        private TextView tvLanguageTitle;
        private View ViewDivider;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            llLanguage = itemView.findViewById(R.id.llLanguage);
            tvLanguageTitle = itemView.findViewById(R.id.tvLanguageTitle);
            ViewDivider = itemView.findViewById(R.id.ViewDivider);
            // Reads the adapter's context, which is valid only because onCreateViewHolder sets it
            // first.
            tvLanguageTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }

    public void setLanguageListner(LanguageSelection languageSelection) {
        this.languageSelection = languageSelection;
    }

    public interface LanguageSelection {
        void setOnClickLanguage(int position);
    }
}
