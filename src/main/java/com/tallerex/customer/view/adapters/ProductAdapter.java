/*
 * Shows a list of product records as RecyclerView rows with photo, title, description, nutrition,
 * ingredients, weight and price, all read from the first option group of each product. If that
 * group has one option, the row shows a fixed weight label. If it has several, a spinner lets the
 * user pick an option, and the selection callback redraws the name, weight, price and cart count
 * for that option. Spinner choices and row taps go out through the OnClickItem listener. Binding
 * calls that listener directly, so setListenerForItem must run before any row is bound.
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
import com.tallerex.customer.bean.restdetapires.ItemListRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.ItemOptionList;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ItemHolder> {
    /**
     * Backing list passed to the constructor and kept by reference. updateData, updateList and
     * updateListSearch clear or append to this same object, so the caller's list changes with it.
     */
    List<ItemListRestDetailApiRes> arrayList;
    /**
     * Taken from the parent in onCreateViewHolder just before each ItemHolder is built, because
     * the holder constructor reads it for typefaces.
     */
    Context context;
    /**
     * Stays null until setListenerForItem is called. Binding single-option rows and every spinner
     * selection call it without a null check.
     */
    OnClickItem listener;
    /**
     * One field shared by all rows, overwritten by whichever spinner fired last. A row's initial
     * selection comes from the item's own getSelectedPosition instead.
     */
    int selectedPosition=0;

    public ProductAdapter(List<ItemListRestDetailApiRes> arrayList) {
        this.arrayList = arrayList;

    }
    /**
     * Clears and refills the list in place. If data is the same object as arrayList, clear()
     * empties both and the adapter ends up with no rows.
     */
    public void updateData(List<ItemListRestDetailApiRes> data) {
        arrayList.clear();
        arrayList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigned before the holder is created on the next lines, so the ItemHolder constructor
        // never sees a null context.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listrow_products, parent, false);

        ItemHolder gvh = new ItemHolder(itemView);
        return gvh;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {

        // Only the first option group is used. Products with no option groups skip this block, so
        // the spinner and weight views keep whatever visibility the recycled holder had.
        if (arrayList.get(position).getItemOptions().size() > 0) {
            // Exactly one option: it is reported to the listener as inner index 0, and the spinner
            // is replaced by a plain label.
            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() == 1) {
                listener.getSpinnerClickedAt(position, 0);
                holder.rlSpVarient.setVisibility(View.GONE);
                holder.tvSingleWeight.setVisibility(View.VISIBLE);
                // For example, weight 500 and unit "g" give "500 g", and the title becomes "Rice
                // 500 g" if the product title is "Rice".
                holder.tvSingleWeight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
                holder.txt_item_name.setText(arrayList.get(position).getTitle() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
            } else {

                holder.rlSpVarient.setVisibility(View.VISIBLE);
                holder.tvSingleWeight.setVisibility(View.GONE);

                Log.e("optionList==",""+new Gson().toJson(arrayList.get(position).getItemOptions().get(0).getItemOptionList()));
                // options wise weight
                ArrayAdapter<ItemOptionList> adpt = new ArrayAdapter<>(context, R.layout.spinner_item_text, arrayList.get(position).getItemOptions().get(0).getItemOptionList());
                holder.spVarient.setAdapter(adpt);

                // A new listener is attached on every bind and captures this row's position,
                // replacing the listener from the holder's previous bind.
                holder.spVarient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position2, long id) {
                        System.out.println("onItemSelected called");

                        selectedPosition = position2;
                        listener.getSpinnerClickedAt(position, position2);

                        holder.tvVarientWeight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getUnit());
                        holder.txt_item_name.setText(arrayList.get(position).getTitle() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getUnit());

                        /// options wise price
                        holder.txt_item_price.setText(String.format(Locale.US,"%.2f",arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

                        // getOffer is not always a Double, so instanceof guards the cast. A
                        // positive value such as 10.0 fills the text "10.0%", but the offer
                        // container is hidden in every branch.
                        if(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getOffer() instanceof Double){
                            if((Double) arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getOffer()>0.0){
                                holder.txtOfferPrice.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getOffer() + "%");
                                holder.llOffer.setVisibility(View.GONE);
                            }else {
                                holder.llOffer.setVisibility(View.GONE);
                            }
                        }else {
                            holder.llOffer.setVisibility(View.GONE);
                        }

                        // Writes the chosen option's cart quantity to tvItemCount and
                        // txtNumDishes. The line after this block leaves txtNumDishes INVISIBLE on
                        // every path.
                        if(arrayList.get(position).getItemOptions().size() > 0){
                            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getCart_qty() > 0) {
                                holder.txtNumDishes.setVisibility(View.INVISIBLE);
                                holder.tvItemCount.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getCart_qty() + "");
                                holder.txtNumDishes.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(position2).getCart_qty() + "");
                            } else {
                                holder.txtNumDishes.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            holder.txtNumDishes.setVisibility(View.INVISIBLE);
                        }
                        holder.txtNumDishes.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                // Restores the selection stored on the item. The resulting onItemSelected callback
                // redraws the name, weight and price for that option.
                holder.spVarient.setSelection(arrayList.get(position).getSelectedPosition());

            }
        }


        // Concatenating with "" turns a null cover photo into the text "null" instead of passing
        // null on.
        String imgURL = "" + arrayList.get(position).getCover_photo();

        // Requests a square image whose width and height both come from the _105sdp dimension,
        // cast to int. The placeholder drawable is passed for both drawable arguments.
        GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(imgURL),
                (int) context.getResources().getDimension(R.dimen._105sdp),
                (int) context.getResources().getDimension(R.dimen._105sdp)), holder.img_item,
                R.drawable.placeholder, R.drawable.placeholder);

        holder.txt_item_desc.setText("" + arrayList.get(position).getDescription());

        // Sets the cart count for option 0, but the statement after this block sets txtNumDishes
        // to GONE whatever was chosen here.
        if (arrayList.get(position).getItemOptions().size() > 0) {
            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCart_qty() > 0) {
                holder.txtNumDishes.setVisibility(View.VISIBLE);
                holder.txtNumDishes.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCart_qty() + "");
            } else {
                holder.txtNumDishes.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.txtNumDishes.setVisibility(View.INVISIBLE);
        }

        // default hide offer
        holder.txtNumDishes.setVisibility(View.GONE);
        holder.llOffer.setVisibility(View.GONE);


        // Tapping anywhere in the surrounding layout opens the spinner, so the whole box works as
        // the dropdown.
        holder.rlSpVarient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.spVarient.performClick();
            }
        });


        holder.txt_item_price.setVisibility(View.VISIBLE);
        // This reads option 0 with the same size check used above. Every option group needs at
        // least one option, or this throws IndexOutOfBoundsException.
        if (arrayList.get(position).getItemOptions().size() > 0) {
            // Shows option 0's price by default. For multi-option rows, the spinner callback
            // overwrites it with the selected option's price when it runs.
            holder.txt_item_price.setText(String.format(Locale.US,"%.2f",arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice()) + " "+Utility.getStringSharedPreferences(context, "CURRANCY"));
            System.out.println("holder.txt_item_price :- "+String.format(Locale.US,"%.2f",arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice()) + " "+Utility.getStringSharedPreferences(context, "CURRANCY"));
            if(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice() != arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice() && arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice() != 0){

                holder.txt_comperator_price.setVisibility(View.GONE);
            }
            else {
                holder.txt_comperator_price.setVisibility(View.GONE);
            }
        }

        // Null nutrition or ingredients values show as the text "null" because of the "" prefix.
        holder.txt_item_nutrition.setText("" + arrayList.get(position).getNutrition());
        holder.txt_item_Ingredient.setText("" + arrayList.get(position).getIngredients());
        if (arrayList.get(position).getItemOptions().size() > 0) {
            // This label always shows option 0's weight, even when the spinner has another option
            // selected.
            holder.txt_item_Weight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
            // Same offer rule as in the spinner callback, applied to option 0: only a positive
            // Double sets the percentage text.
            if(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer() instanceof Double){
                if((Double) arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer()>0.0){
                    holder.txtOfferPrice.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer() + "%");
                    holder.llOffer.setVisibility(View.GONE);
                }else {
                    holder.llOffer.setVisibility(View.GONE);
                }
            }else {
                holder.llOffer.setVisibility(View.GONE);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index goes in the second argument, innerPosition. The first argument is
                // always 0.
                listener.getItemClickedAt(0,position);
            }
        });


    }

    @Override
    public void onViewDetachedFromWindow(ItemHolder holder) {
        // Stops any running animation when a row leaves the window, so a recycled view does not
        // carry it into another position.
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // Reads the backing list live. Any change to the list must be followed by a notify call,
        // or the RecyclerView's cached count no longer matches.
        return arrayList.size();
    }




    /**
     * An inner (non-static) class so the constructor can read the adapter's context for fonts.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_item;
        TextView txt_item_name, txt_item_desc, txt_item_price,txt_comperator_price;
        TextView txtNumDishes, txt_item_nutrition, txt_item_Weight, txt_item_Ingredient;
        TextView tvVarientWeight;
        TextView tvSingleWeight,tvItemCount,txtOfferPrice;
        Spinner spVarient;
        RelativeLayout rlSpVarient;
        LinearLayout llOffer;
        ImageView imgDropDown;

        public ItemHolder(View itemView) {
            super(itemView);

            // View ids from listrow_products. The offer views use ids ending in "Itm".
            img_item = (ImageView) itemView.findViewById(R.id.img_item);
            txt_item_name = (TextView) itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = (TextView) itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = (TextView) itemView.findViewById(R.id.txt_item_price);
            txt_comperator_price = (TextView) itemView.findViewById(R.id.txt_comperator_price);
            rlSpVarient = (RelativeLayout) itemView.findViewById(R.id.rlSpVarient);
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


            // Typefaces are set once when the holder is created, not on each bind, so recycled
            // rows keep them.
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_comperator_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtNumDishes.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            txt_item_nutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Ingredient.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Weight.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }


    /**
     * Appends to the existing rows, for example the next page of results, then redraws every row
     * with notifyDataSetChanged.
     */
    public void updateList(List<ItemListRestDetailApiRes> newList) {
        arrayList.addAll(newList);
        notifyDataSetChanged();

        System.out.println("itemList :- "+newList.toArray());
    }

    /**
     * Replaces the contents without notifying the RecyclerView. The caller must call
     * notifyDataSetChanged afterward, and passing arrayList itself empties it.
     */
    public void updateListSearch(List<ItemListRestDetailApiRes> newList) {

        arrayList.clear();
        arrayList.addAll(newList);

        System.out.println("Search itemList :- "+newList.toArray());
    }

    /**
     * Must be called before the first bind, because onBindViewHolder calls the listener without
     * checking for null.
     */
    public void setListenerForItem(OnClickItem onClickItem) {
        this.listener = onClickItem;
    }

    /**
     * This adapter calls only getSpinnerClickedAt and getItemClickedAt. The plus, minus and add
     * callbacks are declared for the implementing class.
     */
    public interface OnClickItem {
        void getItemPlusAt(int position, int innerPosition);

        void getItemMinusAt(int position, int innerPosition);

        void getItemAddAt(int position, int innerPosition);

        void getItemClickedAt(int position, int innerPosition);

        void getSpinnerClickedAt(int position, int innerPosition);
    }
}
