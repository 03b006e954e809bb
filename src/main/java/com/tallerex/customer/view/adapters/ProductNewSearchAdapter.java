/*
 * Binds a list of item responses into product rows showing a cover image, description, price with
 * a currency taken from shared preferences, weight and an offer badge. Items that have options
 * also get a stock check, a quantity text, click forwarding and either a single weight label or a
 * variant spinner. Taps are passed to four callback interfaces registered through the overloaded
 * setListenerForItem methods, each receiving the bound row position. The constructor's list is
 * kept by reference and changed in place by updateData, updateListSearch (replace) and updateList
 * (append). context is captured in onCreateViewHolder before each ItemHolder is built, because the
 * holder constructor and the bind code read it.
 */
package com.tallerex.customer.view.adapters;

import android.content.Context;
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

import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.getitemresponse.Payload_GetItemResponse;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductNewSearchAdapter extends RecyclerView.Adapter<ProductNewSearchAdapter.ItemHolder> {
    private static final String TAG = "ProductNewAdapter";
    Context context;
    List<Payload_GetItemResponse> arrayList;
    private String availabilityStatus = "";
    OnClickItem listener;
    OnAddToCartClick clickListner;
    OnPlusBtnClick plusBtnClick;
    OnMinusBtnClick minusBtnClick;
    /**
     * Written by every row's spinner callback, so it holds the index last chosen in any row, not
     * per item.
     */
    int selectedPosition = 0;
    int couneter = 0;
    /**
     * The caller's list is stored without copying, so the clear and addAll calls below change that
     * same list object.
     */
    public ProductNewSearchAdapter(List<Payload_GetItemResponse> approvelList){
        this.arrayList =approvelList;
    }

    public void updateData(List<Payload_GetItemResponse> urList){
        // The copy is taken before clearing because urList may be the very list held in arrayList;
        // clearing first would then empty the source and leave zero rows.
        List<Payload_GetItemResponse> copy = new ArrayList<>(urList);
        arrayList.clear();
        arrayList.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be set here before constructing the holder, since ItemHolder's constructor loads
        // fonts from this field.
        context = parent.getContext();
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_products, parent, false);

        ItemHolder viewHolder = new ItemHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // Stock display, click handlers and the weight/variant views are set only for items with
        // at least one option group.
        if (arrayList.get(position).getItemOptions().size()>0){
            // The add-to-cart view is hidden in this branch whatever the stock.
            holder.txt_customize_item_.setText(arrayList.get(position).getQyt().toString()+"");
            holder.tvAddTocart.setVisibility(View.GONE);
            // Stock is judged only on the first entry of the first option group; a total of 0
            // shows the out-of-stock view.
            if (arrayList.get(position).itemOptions.get(0).getItemOptionList().get(0).getTotal_stock() == 0){
                holder.tvOutOfStock.setVisibility(View.VISIBLE);
                holder.tvAddTocart.setVisibility(View.GONE);
                Log.e("itemListStoke====","0");
            }else {
                holder.tvOutOfStock.setVisibility(View.GONE);
                Log.e("itemListStoke====","1");
            }
            // position is captured at bind time, so every handler in this row reports that index.
            // Row taps are ignored when the first option has zero stock, and the type argument
            // passed is always 0.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (arrayList.get(position).itemOptions.get(0).getItemOptionList().get(0).getTotal_stock()!=0){
                        listener.getItemClickedAt(0,position,arrayList.get(position));
                    }
                }
            });

            holder.tvAddTocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clickListner.getAddToCartClick(position);

                }
            });

            // Plus and minus callbacks get only the position; the receiver has to look the item up
            // in its own list.
            holder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    plusBtnClick.getAddToCartClick(position);

                }
            });

            holder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    minusBtnClick.getAddToCartClick(position);

                }
            });


            // A single variant shows a fixed weight label and hides the spinner; two or more fill
            // the spinner instead.
            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() == 1){
                holder.rlSpVarient.setVisibility(View.GONE);
                holder.tvSingleWeight.setVisibility(View.VISIBLE);
                holder.tvSingleWeight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() +" "+arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
                holder.txt_item_name.setText(arrayList.get(position).getTitle() + "");
            }else {
                holder.rlSpVarient.setVisibility(View.VISIBLE);
                holder.tvSingleWeight.setVisibility(View.GONE);

                // Each label is weight, a space, then unit, e.g. weight 500 and unit "g" give "500
                // g".
                List<String> allSpinnerElement = new ArrayList<>();
                for (int i = 0;i < arrayList.get(position).getItemOptions().get(0).getItemOptionList().size();i++){
                    allSpinnerElement.add(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getWeight() + " " +arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getUnit());
                }
                ArrayAdapter<String> monthArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_text, allSpinnerElement);
                holder.spVarient.setAdapter(monthArrayAdapter);
                holder.spVarient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        System.out.println("onItemSelected called");
                        // Picking variant i shows that variant's weight, the title and its price
                        // in place of the first variant's values.
                        selectedPosition = i;
                        try {
                            // getAdapterPosition is used for the weight but the captured position
                            // for title and price. If the holder is no longer bound,
                            // getAdapterPosition returns -1, and the resulting exception is caught
                            // and only printed.
                            holder.tvVarientWeight.setText(arrayList.get(holder.getAdapterPosition()).getItemOptions().get(0).getItemOptionList().get(i).getWeight() + " " +arrayList.get(holder.getAdapterPosition()).getItemOptions().get(0).getItemOptionList().get(i).getUnit());
                            holder.txt_item_name.setText(arrayList.get(position).getTitle() + "");
                            holder.txt_item_price.setText(String.format(Locale.US,"%.2f",arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(i).getPrice())+" "+Utility.getStringSharedPreferences(context,"CURRANCY"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }

        String electricImage = arrayList.get(position).getCoverPhoto()+"";
        // The image URL is built from the cover photo's file name, sized square to the _105sdp
        // dimension, with the placeholder drawable used while loading and on error.
        GlobalMethods.loadImage(context,GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,""+GlobalMethods.getFileName(arrayList.get(position).getCoverPhoto()),(int) context.getResources().getDimension(R.dimen._105sdp),(int) context.getResources().getDimension(R.dimen._105sdp)),holder.img_item,R.drawable.placeholder,R.drawable.placeholder);

        holder.txt_item_desc.setText(arrayList.get(position).getDescription()+"");

        // Tapping the surrounding layout opens the spinner's dropdown, giving the variant selector
        // a larger touch area.
        holder.rlSpVarient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.spVarient.performClick();
            }
        });

        holder.txt_item_price.setVisibility(View.VISIBLE);
        // Always starts with the first variant's price; for multi-variant rows the spinner
        // callback replaces it when it fires. Locale.US keeps a dot separator, e.g. 12.5 becomes
        // "12.50" followed by the currency string.
        holder.txt_item_price.setText(String.format(Locale.US,"%.2f",arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice())+" "+Utility.getStringSharedPreferences(context,"CURRANCY"));
        holder.txt_item_nutrition.setText(arrayList.get(position).getNutrition()+"");
        holder.txt_item_Ingredient.setText(arrayList.get(position).getIngredients()+"");
        holder.txt_item_Weight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight()+" "+arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());

        // Offers below 1 hide the badge; otherwise the cast truncates, e.g. 15.7 shows "15 % off".
        if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer() <1){
            holder.txt_percentage_off.setVisibility(View.GONE);
        }else {
            holder.txt_percentage_off.setVisibility(View.VISIBLE);
            holder.txt_percentage_off.setText((int)arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer()+" % off");
        }

    }

    @Override
    public void onViewDetachedFromWindow(ItemHolder holder) {
        // Stops any animation still running on a row that leaves the screen so it does not
        // continue while recycled.
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateList(List<Payload_GetItemResponse> list){
        // Appends to the existing rows instead of replacing them, then redraws the whole list.
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateListSearch(List<Payload_GetItemResponse> list){
        // Same replace-in-place logic as updateData, including copying first in case list is
        // arrayList itself.
        List<Payload_GetItemResponse> copy = new ArrayList<>(list);
        arrayList.clear();
        arrayList.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Four overloads are told apart only by parameter type, so a lambda or null argument needs an
     * explicit type to pick the right one.
     */
    public void setListenerForItem(OnClickItem listener) {
        this.listener = listener;
    }

    public void setListenerForItem(OnAddToCartClick listener) {
        this.clickListner = listener;
    }

    public void setListenerForItem(OnMinusBtnClick listener) {
        this.minusBtnClick = listener;
    }

    public void setListenerForItem(OnPlusBtnClick listener) {
        this.plusBtnClick = listener;
    }


    /**
     * An inner class, not static, so its constructor can read the adapter's context field.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_item,img_plus,img_minus;
        TextView txt_item_desc,txt_item_price,txt_item_nutrition,tvItemCount,txt_item_Weight,tvVarientWeight,tvSingleWeight,txt_item_Ingredient,txt_percentage_off,
                txt_item_name,txt_customize_item_;

        Spinner spVarient;
        LinearLayout tvOutOfStock,ll_items,tvAddTocart;
        RelativeLayout rlSpVarient;

        public ItemHolder(View itemView) {
            super(itemView);
            img_item = itemView.findViewById(R.id.img_item);
            tvOutOfStock = itemView.findViewById(R.id.tvOutOfStock);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            ll_items = itemView.findViewById(R.id.ll_items);

            img_plus = itemView.findViewById(R.id.img_plus);
            txt_customize_item_ = itemView.findViewById(R.id.txt_customize_item_);
            img_minus = itemView.findViewById(R.id.img_minus);
            txt_item_desc = itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = itemView.findViewById(R.id.txt_item_price);

            rlSpVarient = itemView.findViewById(R.id.rlSpVarient);
            tvItemCount = itemView.findViewById(R.id.tvItemCount);
            spVarient = itemView.findViewById(R.id.spVarient);
            tvAddTocart = itemView.findViewById(R.id.tvAddTocart);
            txt_item_Weight = itemView.findViewById(R.id.txt_item_Weight);
            txt_item_nutrition = itemView.findViewById(R.id.txt_item_nutrition);
            txt_item_Ingredient = itemView.findViewById(R.id.txt_item_Ingredient);
            tvVarientWeight = itemView.findViewById(R.id.tvVarientWeight);
            tvSingleWeight = itemView.findViewById(R.id.tvSingleWeight);
            txt_percentage_off = itemView.findViewById(R.id.txt_percentage_off);

            // Fonts come from context, which onCreateViewHolder assigns just before this
            // constructor runs.
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_nutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Ingredient.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Weight.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            Log.e(TAG, "ItemHolder: ======================================================");
        }
    }

    public interface OnClickItem {
        /**
         * From this adapter, type is always 0, item is the row position and model is the item at
         * that position.
         */
        void getItemClickedAt(int type, int item,Payload_GetItemResponse model);
    }

    public interface OnAddToCartClick {
        void getAddToCartClick(int item);
    }

    /**
     * Shares its method name with OnAddToCartClick but is a separate type, so setListenerForItem
     * stores it in the plus field, not the add-to-cart field.
     */
    public interface OnPlusBtnClick {
        void getAddToCartClick(int item);
    }

    public interface OnMinusBtnClick {
        void getAddToCartClick(int item);
    }
}
