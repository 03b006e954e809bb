/*
 * Renders item options as single-choice rows. Each row shows the title, the weight with its unit,
 * two prices with two decimals and the currency, an optional percent offer badge, and a radio icon
 * that follows the option's clicked flag. A tap on a row or on its radio reaches the listener
 * given to setListener, which gets the row position. The adapter never changes the clicked flags
 * itself, so the icons change only when the data is rebound, for example through updateList.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionList;
import com.tallerex.customer.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ItemOptionSingleAdapter extends RecyclerView.Adapter<ItemOptionSingleAdapter.ItemOptionSingleViewHolder> {

    Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's own list
     * reference, which updateList later clears and refills.
     */
    List<ItemOptionList> arrayList = new ArrayList<>();
    OnSingleSelctionAdapter onSingleSelctionAdapter;

    String currancy;


    public ItemOptionSingleAdapter(Context context, List<ItemOptionList> arrayList, String currancy) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;
    }

    @NonNull
    @Override
    public ItemOptionSingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_additional_item_radio, parent, false);
        return new ItemOptionSingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemOptionSingleViewHolder holder, int position) {

        // Concatenating with an empty string shows a null title as the text "null" instead of
        // failing.
        holder.txtTitleName.setText("" + arrayList.get(position).getTitle());
        holder.txtWeight.setText(arrayList.get(position).getWeight() + " " + arrayList.get(position).getUnit());
        // Locale.US keeps a dot as the decimal separator on every device, so a price of 12.5 is
        // shown as "12.50 " followed by the currency.
        holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getPrice()) + " " + currancy);
        holder.txtCompairPrice.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getCompairPrice()) + " " + currancy);

        // When both prices are equal, for example 10.0 and 10.0, the option price is blanked and
        // only the compare price is visible. Otherwise the option price gets a strike-through
        // flag.
        if (arrayList.get(position).getPrice() == arrayList.get(position).getCompairPrice()) {
            holder.txtOptionPrice.setText("");
        } else {
            holder.txtOptionPrice.setPaintFlags(holder.txtCompairPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The badge appears only for a positive offer. An offer of 15 is shown as "15%", while 0
        // or less removes the badge from the layout.
        if (arrayList.get(position).getOffer() > 0) {
            holder.txtOfferPrice.setText(arrayList.get(position).getOffer() + "%");
            holder.llOffer.setVisibility(View.VISIBLE);
        } else {
            holder.llOffer.setVisibility(View.GONE);
        }


        if (arrayList.get(position).isClicked()) {
            holder.radioButton.setImageResource(R.drawable.ic_radio_check);

        } else {
            holder.radioButton.setImageResource(R.drawable.ic_radio_uncheck);
        }
        // Both branches set the divider because holders are recycled. This hides the divider only
        // under the final row.
        if (position == arrayList.size() - 1) {
            holder.ViewDivider.setVisibility(View.GONE);
        } else {
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }

        // Reports the position captured at bind time. A listener must already be set through
        // setListener, since the field is called without a check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSingleSelctionAdapter.onSingleSelctionClick(position);

            }
        });
        // Forwards radio taps to the row's click handler, so both targets go through the same
        // listener call.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.itemView.performClick();
            }
        });
    }

    public void setListener(OnSingleSelctionAdapter onSingleSelctionAdapter) {
        this.onSingleSelctionAdapter = onSingleSelctionAdapter;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up its views and sets their fonts once, when the holder is created, using the
     * adapter's constructor context.
     */
    public class ItemOptionSingleViewHolder extends RecyclerView.ViewHolder {

        private ImageView radioButton;
        private View ViewDivider;
        private TextView txtTitleName, txtWeight, txtCompairPrice, txtOptionPrice, txtOfferPrice;
        LinearLayout llOffer;

        public ItemOptionSingleViewHolder(@NonNull View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radioButton);
            txtTitleName = itemView.findViewById(R.id.txtTitleName);
            txtWeight = itemView.findViewById(R.id.txtWeight);
            txtOptionPrice = itemView.findViewById(R.id.txtOptionPrice);
            ViewDivider = itemView.findViewById(R.id.ViewDivider);
            txtCompairPrice = itemView.findViewById(R.id.txtCompairPrice);
            txtOfferPrice = itemView.findViewById(R.id.txtOfferPrice);
            llOffer = itemView.findViewById(R.id.llOfferSingle);

            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtTitleName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtWeight.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtCompairPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtOfferPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        }
    }

    /**
     * Clears and refills the list object that was passed to the constructor, so the caller's list
     * changes as well. notifyDataSetChanged then rebinds every visible row.
     */
    public void updateList(List<ItemOptionList> list) {
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Callback that receives the tapped row position. The implementer decides which option becomes
     * clicked.
     */
    public interface OnSingleSelctionAdapter {
        void onSingleSelctionClick(int position);
    }
}
