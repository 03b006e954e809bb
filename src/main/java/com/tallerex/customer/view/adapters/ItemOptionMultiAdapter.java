/*
 * Lists the options of an item as checkbox rows, each showing weight, unit, price, compare price
 * and any offer percentage in a fixed currency. Checked state is read from each option's isClicked
 * flag, and every tap on a row or its checkbox is passed by position to one OnMultiSelctionAdapter
 * listener. The adapter itself never changes isClicked, so a new checked state appears only when
 * the list is bound again. updateList refills the shared list in place and rebinds all rows.
 */
package com.tallerex.customer.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class ItemOptionMultiAdapter extends RecyclerView.Adapter<ItemOptionMultiAdapter.ItemOptionMultiViewHolder> {

    Context context;
    /**
     * The empty list here is replaced by the constructor's list, which updateList later clears and
     * refills.
     */
    List<ItemOptionList> arrayList = new ArrayList<>();
    /**
     * Appended after each formatted price, for example "12.00 " followed by this text.
     */
    String currancy;
    OnMultiSelctionAdapter onMultiSelctionAdapter;

    public ItemOptionMultiAdapter(Context context, List<ItemOptionList> arrayList, String currancy) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;
    }

    @NonNull
    @Override
    public ItemOptionMultiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_additional_item, parent, false);
        return new ItemOptionMultiViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemOptionMultiAdapter.ItemOptionMultiViewHolder holder, int position) {

        // The title shows only the weight, while the line below adds the unit.
        holder.txtTitleName.setText("" + arrayList.get(position).getWeight());

        holder.txtWeightSingle.setText(arrayList.get(position).getWeight() + " " + arrayList.get(position).getUnit());

        holder.txtOptionPrice.setText(String.format(Locale.US, "%.2f",
                arrayList.get(position).getPrice()) + " " + currancy);

        holder.txtCompairPrice.setText(String.format(Locale.US, "%.2f",
                arrayList.get(position).getCompairPrice()) + " " + currancy);

        // When price equals compare price the option price text is cleared; otherwise it keeps its
        // text and gets the strike-through flag.
        if (arrayList.get(position).getPrice() == arrayList.get(position).getCompairPrice()) {
            holder.txtOptionPrice.setText("");
        } else {
            holder.txtOptionPrice.setPaintFlags(holder.txtCompairPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only a positive offer shows the badge, for example offer 15 gives "15%"; zero or less
        // hides it.
        if (arrayList.get(position).getOffer() > 0) {
            holder.txtOfferPrice.setText(arrayList.get(position).getOffer() + "%");
            holder.llOffer.setVisibility(View.VISIBLE);
        } else {
            holder.llOffer.setVisibility(View.GONE);
        }

        // Checked state always comes from the model, so a recycled row cannot keep the previous
        // option's check.
        if (arrayList.get(position).isClicked()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set through setListener before any tap, because this calls
                // it directly.
                onMultiSelctionAdapter.onMultipleSelctionClick(position);
            }
        });

        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes checkbox taps through the row click, so both paths reach the listener
                // once with the same position.
                holder.itemView.performClick();
            }
        });

        // The divider is hidden on the last row only and shown on every other row.
        if (position == arrayList.size() - 1) {
            holder.ViewDivider.setVisibility(View.GONE);
        } else {
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setListener(OnMultiSelctionAdapter onMultiSelctionAdapter) {
        this.onMultiSelctionAdapter = onMultiSelctionAdapter;
    }

    public interface OnMultiSelctionAdapter {
        void onMultipleSelctionClick(int position);
    }

    /**
     * Same in-place refill as in the other adapter: itemOptionArra must not be the list this
     * adapter holds, or clear would empty it before the copy.
     */
    public void updateList(List<ItemOptionList> itemOptionArra) {
        this.arrayList.clear();
        this.arrayList.addAll(itemOptionArra);
        notifyDataSetChanged();
    }

    public class ItemOptionMultiViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitleName, txtOptionPrice, txtWeightSingle, txtCompairPrice, txtOfferPrice;
        LinearLayout llOffer;
        private CheckBox checkbox;
        private View ViewDivider;

        /**
         * Uses the context passed to the adapter's constructor to load typefaces.
         */
        public ItemOptionMultiViewHolder(@NonNull View v) {
            super(v);

            checkbox = (CheckBox) v.findViewById(R.id.checkbox);
            txtTitleName = (TextView) v.findViewById(R.id.txtTitleName);
            txtWeightSingle = (TextView) v.findViewById(R.id.txtWeightSingle);
            ViewDivider = (View) v.findViewById(R.id.ViewDivider);
            txtOptionPrice = (TextView) v.findViewById(R.id.txtOptionPrice);
            txtCompairPrice = (TextView) v.findViewById(R.id.txtCompairPrice);
            txtOfferPrice = (TextView) v.findViewById(R.id.txtOfferPriceMulti);
            llOffer = (LinearLayout) v.findViewById(R.id.llOffer);

            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtOfferPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtTitleName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtWeightSingle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtCompairPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }

    }
}
