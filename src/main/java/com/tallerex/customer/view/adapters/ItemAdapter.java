/*
 * Shows a product list where each row has an image, texts, a price and an add or plus/minus
 * control, and lets the shopper pick among the product's first option group by weight.
 * onBindViewHolder either shows a single weight label or fills a spinner with every weight and
 * unit, and redraws the name, price and cart controls whenever the spinner reports a selection.
 * Row taps, add, plus, minus and spinner selections all go to one OnClickItem listener, each with
 * the row position and a variant index taken from getSelectedVarient. The data list is shared with
 * the caller, and updateList refills it in place.
 */
package com.tallerex.customer.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.getitemresponse.Payload_GetItemResponse;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    /**
     * Same list object the caller passed to the constructor; updateList clears and refills it, so
     * the caller sees those changes too.
     */
    List<Payload_GetItemResponse> arrayList;
    /**
     * Assigned in onCreateViewHolder before the holder is built, because the ItemHolder
     * constructor reads it to load typefaces and the button label.
     */
    Context context;
    /**
     * Must be set through setListenerForItem before rows bind, since binding a single-option row
     * calls it at once.
     */
    OnClickItem listener;
    /**
     * This is one value for the whole adapter, not one per row. It holds the last index picked in
     * any row's spinner; click callbacks report their own row's selection instead.
     */
    int selectedPosition = 0;

    public ItemAdapter(List<Payload_GetItemResponse> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ItemAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must come before the ItemHolder is constructed below, because the holder's
        // constructor uses this field.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_products, parent, false);
        return new ItemHolder(view);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ItemAdapter.ItemHolder holder, int position) {
        // Rows with no option groups skip the variant block entirely and show neither the weight
        // label nor the spinner setup. Only the first option group is ever read.
        if (arrayList.get(position).getItemOptions().size() > 0) {
            // Exactly one option goes to the fixed-label branch; any other size, including zero,
            // goes to the spinner branch.
            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() == 1) {

                // Varient is not availble
                listener.getSpinnerClickedAt(position, 0);
                // The single option's values are shown as a plain label and appended to the title,
                // for example "Rice 500 g" for weight 500 and unit "g".
                holder.rlSpVarient.setVisibility(View.GONE);
                holder.tvSingleWeight.setVisibility(View.VISIBLE);

                holder.tvSingleWeight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
                holder.txt_item_name.setText(arrayList.get(position).getTitle() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());

            } else {

                // Varient is availble
                holder.rlSpVarient.setVisibility(View.VISIBLE);
                holder.tvSingleWeight.setVisibility(View.GONE);

                Log.e("optionList==", "" + new Gson().toJson(arrayList.get(position).getItemOptions().get(0).getItemOptionList()));

                // One entry per option, in list order, so spinner index k matches option k in the
                // callbacks below.
                List<String> varientList = new ArrayList<>();
                for (int k = 0; k < arrayList.get(position).getItemOptions().get(0).getItemOptionList().size(); k++) {
                    varientList.add(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(k).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(k).getUnit());
                }
                // A new ArrayAdapter is set on each bind because the holder may have shown a
                // different product before.
                holder.spVarient.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, varientList));

                holder.spVarient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        System.out.println("onItemSelected called");

                        // This is stored before the listener is notified.
                        selectedPosition = i;
                        // The position passed here is the one captured when this bind ran, not the
                        // holder's current adapter position.
                        listener.getSpinnerClickedAt(position, i);

                        holder.tvVarientWeight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getUnit());
                        holder.txt_item_name.setText(arrayList.get(position).getTitle() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getUnit());

                        // Prices are formatted with two decimals in Locale.US, so 4.5 becomes
                        // "4.50", followed by the currency text stored in shared preferences under
                        // "CURRANCY".
                        holder.txt_item_price.setText(String.format(Locale.US, "%.2f",
                                arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

                        // The compare price is drawn struck through only when it is nonzero and
                        // differs from the price; with price 8.0 and compare price 10.0 it shows
                        // "10.00" struck out.
                        if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getCompairPrice() != arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getPrice() && arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getCompairPrice() != 0) {

                            holder.txt_comperator_price.setPaintFlags(holder.txt_comperator_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            holder.txt_comperator_price.setText(String.format(Locale.US, "%.2f",
                                    arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getCompairPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                        } else {
                            holder.txt_comperator_price.setVisibility(View.GONE);
                        }

                        // A positive quantity swaps the add button for the minus/plus control and
                        // shows the count; otherwise the add button returns.
                        if (arrayList.get(position).getItemOptions().size() > 0 && arrayList.get(position).qyt > 0) {
                            holder.txtNumDishes.setVisibility(View.INVISIBLE);
                            holder.txt_buy.setVisibility(View.GONE);
                            holder.llMinusPlus.setVisibility(View.VISIBLE);
                            holder.tvItemCount.setText("" + arrayList.get(position).qyt);
                            holder.txtNumDishes.setText("" + arrayList.get(position).qyt);
                        } else {
                            holder.txt_buy.setVisibility(View.VISIBLE);
                            holder.llMinusPlus.setVisibility(View.GONE);
                            holder.txtNumDishes.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }
        }

        // Concatenating with "" turns a null cover photo into the text "null" rather than passing
        // null on.
        String Img = arrayList.get(position).coverPhoto + "";
        // The image request is sized to the _105sdp dimension in both width and height, and the
        // placeholder drawable is passed for both trailing drawable arguments.
        GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(Img), (int) context.getResources().getDimension(R.dimen._105sdp), (int)
                context.getResources().getDimension(R.dimen._105sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

        holder.txt_item_desc.setText("" + arrayList.get(position).getDescription());

        // Same quantity check as inside the spinner callback, run here so rows without a variant
        // spinner also get the right cart controls.
        if (arrayList.get(position).getItemOptions().size() > 0 && arrayList.get(position).qyt > 0) {
            holder.txtNumDishes.setVisibility(View.INVISIBLE);
            holder.txt_buy.setVisibility(View.GONE);
            holder.llMinusPlus.setVisibility(View.VISIBLE);
            holder.tvItemCount.setText("" + arrayList.get(position).qyt);
            holder.txtNumDishes.setText("" + arrayList.get(position).qyt);
        } else {
            holder.txt_buy.setVisibility(View.VISIBLE);
            holder.llMinusPlus.setVisibility(View.GONE);
            holder.txtNumDishes.setVisibility(View.INVISIBLE);
        }

        holder.rlSpVarient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the wrapper opens the spinner's dropdown, not only the
                // spinner itself.
                holder.spVarient.performClick();
            }
        });

        // Price and compare price are first set from option 0; for multi-option rows the spinner
        // callback overwrites them with the chosen option's values when it reports a selection.
        if (arrayList.get(position).getItemOptions().size() > 0 && arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() > 0) {
        holder.txt_item_price.setVisibility(View.VISIBLE);
        holder.txt_item_price.setText(String.format(Locale.US, "%.2f",
                arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

        System.out.println("holder.txt_item_price :- " + String.format(Locale.US, "%.2f",
                arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

        // Compare price 0 or equal to the price hides the struck-through label, for example price
        // 5.0 with compare price 5.0.
        if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice() != arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice() && arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice() != 0) {
            holder.txt_comperator_price.setText(String.format(Locale.US, "%.2f",
                    arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
            holder.txt_comperator_price.setPaintFlags(holder.txt_comperator_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Visibility is set explicitly because a recycled holder may have had this label
            // hidden for an earlier row.
            holder.txt_comperator_price.setVisibility(View.VISIBLE);
        } else {
            holder.txt_comperator_price.setVisibility(View.GONE);
        }
        }

        holder.txt_item_nutrition.setText("" + arrayList.get(position).getNutrition());
        holder.txt_item_Ingredient.setText("" + arrayList.get(position).getIngredients());

        // The weight line always uses option 0, independent of the spinner choice.
        if (arrayList.get(position).getItemOptions().size() > 0 && arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() > 0) {
        holder.txt_item_Weight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
        }

        // Every callback passes the position captured at bind time together with this row's
        // selected variant.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getItemClickedAt(position, getSelectedVarient(holder, position));
            }
        });
        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getItemPlusAt(position, getSelectedVarient(holder, position));
            }
        });
        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getItemMinusAt(position, getSelectedVarient(holder, position));
            }
        });
        holder.txt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getItemAddAt(position, getSelectedVarient(holder, position));
            }
        });
    }

    /**
     * Reads the spinner's current index only when the first option group has more than one option;
     * otherwise returns 0, which is the index the single-option branch already reports at bind.
     * Because the holder is passed in, it reflects the choice shown in that row when tapped.
     */
    private int getSelectedVarient(ItemHolder holder, int position) {
        if (arrayList.get(position).getItemOptions().size() > 0 && arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() > 1) {
            return holder.spVarient.getSelectedItemPosition();
        }
        return 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row when it leaves the screen, so a recycled
        // row does not keep playing it.
        holder.itemView.clearAnimation();
    }

    /**
     * Each method gets the row position and an index into that row's first option list.
     */
    public interface OnClickItem {
        void getItemClickedAt(int position, int selectedVarient);

        void getItemAddAt(int position, int selectedVarient);

        void getItemPlusAt(int position, int selectedVarient);

        void getItemMinusAt(int position, int selectedVarient);

        void getSpinnerClickedAt(int position, int selectedVarient);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Keeps the same list object and calls notifyDataSetChanged so every row rebinds. The
     * constructor's list must support clear and addAll, and itemList must not be that same object,
     * or clear would empty it before the copy.
     */
    public void updateList(List<Payload_GetItemResponse> itemList) {
        this.arrayList.clear();
        this.arrayList.addAll(itemList);
        notifyDataSetChanged();

    }

    /**
     * Replaces any earlier listener; only one receives the callbacks.
     */
    public void setListenerForItem(OnClickItem listener) {

        this.listener = listener;

    }

    /**
     * Declared as an inner class so the constructor can read the adapter's context field.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_item, imgPlus, imgMinus, imgDropDown;
        TextView txt_item_name, txt_item_desc, txt_item_price,
                txt_comperator_price, txt_buy, txtNumDishes, txt_item_nutrition, txt_item_Ingredient,
                txt_item_Weight, tvVarientWeight, tvSingleWeight, tvItemCount, txtOfferPrice;
        RelativeLayout rlSpVarient;
        LinearLayout llMinusPlus, llOffer;
        Spinner spVarient;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            img_item = (ImageView) itemView.findViewById(R.id.img_item);
            txt_item_name = (TextView) itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = (TextView) itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = (TextView) itemView.findViewById(R.id.txt_item_price);
            llMinusPlus = (LinearLayout) itemView.findViewById(R.id.llMinusPlus);
            txt_comperator_price = (TextView) itemView.findViewById(R.id.txt_comperator_price);
            txt_buy = (TextView) itemView.findViewById(R.id.txt_buy);
            imgPlus = (ImageView) itemView.findViewById(R.id.imgPlus);
            rlSpVarient = (RelativeLayout) itemView.findViewById(R.id.rlSpVarient);
            imgMinus = (ImageView) itemView.findViewById(R.id.imgMinus);
            tvItemCount = (TextView) itemView.findViewById(R.id.tvItemCount);
            spVarient = (Spinner) itemView.findViewById(R.id.spVarient);
            txtNumDishes = (TextView) itemView.findViewById(R.id.txt_num_dishes);
            txt_item_Weight = (TextView) itemView.findViewById(R.id.txt_item_Weight);
            txt_item_nutrition = (TextView) itemView.findViewById(R.id.txt_item_nutrition);
            txt_item_Ingredient = (TextView) itemView.findViewById(R.id.txt_item_Ingredient);
            tvVarientWeight = (TextView) itemView.findViewById(R.id.tvVarientWeight);
            tvSingleWeight = (TextView) itemView.findViewById(R.id.tvSingleWeight);
            imgDropDown = (ImageView) itemView.findViewById(R.id.imgDropDown);
            txtOfferPrice = (TextView) itemView.findViewById(R.id.txtOfferPriceItm);
            llOffer = (LinearLayout) itemView.findViewById(R.id.llOfferItm);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_buy.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_comperator_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtNumDishes.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_nutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Ingredient.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Weight.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            // The add button label comes from the language lookup under "LBL_ADD_TO_CART" rather
            // than from a layout resource.
            txt_buy.setVisibility(View.VISIBLE);
            txt_buy.setText("" + Utility.getLanguageString(context, "LBL_ADD_TO_CART"));

        }
    }
}
