/*
 * Binds a list of catalogue items into RecyclerView rows inflated from listrow_products, filling
 * image, description, nutrition, ingredients, price, weight, discount badge, stock state and cart
 * quantity. Items with at least one option group get cart controls and, when their first group has
 * several options, a variant spinner whose selection rewrites the weight and price text. Taps are
 * forwarded by row position to four caller-supplied callbacks registered through the overloaded
 * setListenerForItem methods, which must be set before rows are tapped. The item list is the
 * caller's own list object, replaced or appended by the update methods, each followed by a full
 * refresh.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.getitemresponse.GetItemResponseNew;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductNewAdapter extends RecyclerView.Adapter<ProductNewAdapter.ItemHolder> {

    /**
     * Tag for the Log calls in binding and holder creation.
     */
    private static final String TAG = "ProductNewAdapter";

    /**
     * Assigned in onCreateViewHolder before each ItemHolder is built, so the holder constructor
     * can load typefaces with it and binding can read resources and shared preferences.
     */
    Context context;
    List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> arrayListNew;
    /**
     * The list passed to the constructor, not a copy, so clear and addAll in the update methods
     * also change the caller's list.
     */
    List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> arrayList;
    /**
     * Each listener stays null until the matching setListenerForItem overload is called; the click
     * handlers call them without checks.
     */
    OnClickItem listener;
    OnAddToCartClick clickListner;
    OnPlusBtnClick plusBtnClick;
    OnMinusBtnClick minusBtnClick;
    /**
     * Stored by updateStatus, which also triggers a full rebind.
     */
    private String availabilityStatus = "";
    /**
     * This is one field for the whole adapter, so it holds the option index last picked in any
     * row's spinner, not per row. Item clicks pass the clicked row's own spinner selection instead.
     */
    int selectedPosition = 0;
    int couneter = 0;

    /**
     * Keeps the given list by reference; it must be mutable because updateData, updateList and
     * updateListSearch call clear or addAll on it.
     */
    public ProductNewAdapter(List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Replaces all rows. If the argument is the same list object the adapter holds, clear empties
     * it before addAll copies, leaving zero rows.
     */
    public void updateData(List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> arrayList) {
        this.arrayList.clear();  // Clear the current items
        this.arrayList.addAll(arrayList);  // Add the new items
        notifyDataSetChanged();  // Notify the RecyclerView that the data has changed
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_products, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        // Cart controls, stock state and the variant picker are set only for items with option
        // groups; for other items this bind leaves those views as they were.
        if (arrayList.get(position).getItemOptions().size() > 0) {
            holder.txt_customize_item_.setText("" + arrayList.get(position).getCartQty().toString());
            holder.tvLabelOutOfStoke.setText("" + Utility.getLanguageString(context, "LBL_OUT_OF_STOKE"));
            Log.d(TAG, "onNext: QtyCheck"+arrayList.get(position).getCartQty());
            Log.d(TAG, "onNext: LBL"+Utility.getLanguageString(context, "LBL_OUT_OF_STOKE"));
            Log.d(TAG, "onNext: size"+arrayList.size());
            // A positive cart quantity shows the check-mark cart style and the plus/minus row;
            // zero or less shows the plus style and hides that row.
            if(arrayList.get(position).getCartQty() > 0){
                holder.tvAddTocart.setVisibility(View.VISIBLE);
                holder.tvAddTocart.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_address_prime));
                holder.imgAddCart.setBackground(context.getResources().getDrawable(R.drawable.ic_right_icon_cart));
                holder.ll_items.setVisibility(View.VISIBLE);
            }else{
                holder.tvAddTocart.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_address_back));
                holder.imgAddCart.setBackground(context.getResources().getDrawable(R.drawable.ic_plus_cart));
                holder.tvAddTocart.setVisibility(View.VISIBLE);
                holder.ll_items.setVisibility(View.GONE);
            }
            // The add button only reports a tap while the item has no cart quantity; once in the
            // cart, changes go through the plus and minus buttons.
            holder.tvAddTocart.setOnClickListener(view -> {
                if(!(arrayList.get(position).getCartQty() > 0)) {
                    clickListner.getAddToCartClick(position);
                }
            });

            // Opens the item only when in stock by the same test as below. The second argument is
            // the spinner's selected index when the picker is visible, else 0; e.g. three options
            // with the second chosen pass 1.
            holder.itemView.setOnClickListener(view -> {
                if (!arrayList.get(position).getOutOfStock() && arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getTotalStock() != 0)
                    listener.getItemClickedAt(position, holder.rlSpVarient.getVisibility() == View.VISIBLE ? holder.spVarient.getSelectedItemPosition() : 0, arrayList.get(position));
            });

            // Plus and minus only forward the bound position; the callers decide how the quantity
            // changes.
            holder.img_plus.setOnClickListener(view -> {
                plusBtnClick.getAddToCartClick(position);
            });

            holder.img_minus.setOnClickListener(view -> {
                minusBtnClick.getAddToCartClick(position);
            });
            // An item counts as in stock only when it is not flagged out of stock and its first
            // option's total stock is non-zero. Otherwise the add button is hidden, overriding the
            // visibility set above.
            if (!arrayList.get(position).getOutOfStock() && arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getTotalStock() != 0) {
                holder.tvOutOfStock.setVisibility(View.GONE);
                Log.e("itemListStoke====", "1");
            } else {
                holder.tvOutOfStock.setVisibility(View.VISIBLE);
                holder.tvAddTocart.setVisibility(View.GONE);
                Log.e("itemListStoke====", "0");
            }

            // One option shows a plain weight label; more than one builds the spinner instead.
            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().size() == 1) {
                holder.rlSpVarient.setVisibility(View.GONE);
                holder.tvSingleWeight.setVisibility(View.VISIBLE);
                holder.tvSingleWeight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight()+" "+arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());
                holder.txt_item_name.setText("" + arrayList.get(position).getTitle());
            } else {
                holder.rlSpVarient.setVisibility(View.VISIBLE);
                holder.tvSingleWeight.setVisibility(View.GONE);

                // One spinner label per option as weight, space, unit; e.g. weight 500 and unit g
                // give "500 g".
                List<String> weightUnitList = new ArrayList<>();
                for (int count = 0; count < arrayList.get(position).getItemOptions().get(0).getItemOptionList().size(); count++) {
                    weightUnitList.add(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(count).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(count).getUnit());
                }
                // A fresh spinner adapter is built on every bind, so a recycled holder never shows
                // the previous item's options.
                ArrayAdapter adapterWeight = new ArrayAdapter(context, R.layout.spinner_item_text, weightUnitList);
                holder.spVarient.setAdapter(adapterWeight);
                holder.spVarient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int optionPosition, long id) {
                        System.out.println("onItemSelected called");

                        // Overwrites the adapter-wide field described above.
                        selectedPosition = optionPosition;
                        // Any exception from these lookups, such as getAdapterPosition returning
                        // RecyclerView.NO_POSITION (-1) after the row is unbound, is caught and
                        // printed so a selection cannot crash the list.
                        try {
                            holder.tvVarientWeight.setText(arrayList.get(holder.getAdapterPosition()).getItemOptions().get(0).getItemOptionList().get(optionPosition).getWeight() + " " + arrayList.get(holder.getAdapterPosition()).getItemOptions().get(0).getItemOptionList().get(optionPosition).getUnit());
                            holder.txt_item_name.setText("" + arrayList.get(position).getTitle());
                            // Locale.US keeps a dot as the decimal separator and %.2f pads to two
                            // places; e.g. 12.5 becomes "12.50", then a space and the stored
                            // "CURRANCY" preference.
                            holder.txt_item_price.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(optionPosition).getPrice()) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {

                    }
                });
            }
        }
        String fileName = arrayList.get(position).getCoverPhoto() + "";
        // Builds a Cloudinary URL for the cover photo's file name, sized to a 105sdp square, and
        // loads it into the row image with the placeholder drawable passed for both fallback
        // arguments.
        GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, GlobalMethods.getFileName(arrayList.get(position).getCoverPhoto()) + "",
                (int) context.getResources().getDimension(R.dimen._105sdp), (int) context.getResources().getDimension(R.dimen._105sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

        holder.txt_item_desc.setText("" + arrayList.get(position).getDescription());


        // Tapping anywhere on the variant area opens the spinner's dropdown.
        holder.rlSpVarient.setOnClickListener(view -> holder.spVarient.performClick());
        holder.txt_item_price.setVisibility(View.VISIBLE);
        if (arrayList.get(position).getItemOptions().size() > 0) {
            // Default price from the first option, joined to the currency string with no space or
            // rounding; e.g. 12.5 and the currency text become "12.5" directly followed by it. A
            // later spinner selection replaces it with the formatted form.
            holder.txt_item_price.setText(String.valueOf(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getPrice() + Utility.getStringSharedPreferences(context, "CURRANCY")));
        }
        holder.txt_item_nutrition.setText("" + arrayList.get(position).getNutrition());
        holder.txt_item_Ingredient.setText("" + arrayList.get(position).getIngredients());
        if (arrayList.get(position).getItemOptions().size() > 0) {
            holder.txt_item_Weight.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getWeight() + " " + arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getUnit());


            // Offers below 1 hide the badge; e.g. an offer of 15 shows "15 % off".
            if (arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer() < 1) {
                holder.txt_percentage_off.setVisibility(View.GONE);
            } else {
                holder.txt_percentage_off.setVisibility(View.VISIBLE);
                holder.txt_percentage_off.setText(arrayList.get(position).getItemOptions().get(0).getItemOptionList().get(0).getOffer() + " % off");
            }
        }

    }

    /**
     * Inner, not static, so its constructor can read the adapter's context field set just before
     * it is created. It looks up every row view once and applies fonts.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_item;
        TextView txt_num_of_rating;
        ImageView imgAddCart;
        LinearLayout tvOutOfStock;
        TextView tvLabelOutOfStoke;
        TextView txt_item_name;
        LinearLayout ll_items;
        TextView txt_customize_item_;
        ImageView img_plus;
        ImageView img_minus;
        TextView txt_item_desc;
        TextView txt_item_price;
        RelativeLayout rlSpVarient;
        TextView tvItemCount;
        Spinner spVarient;
        LinearLayout tvAddTocart;
        TextView txt_item_Weight;
        TextView txt_item_nutrition;
        TextView txt_item_Ingredient;
        TextView tvVarientWeight;
        TextView tvSingleWeight;
        TextView txt_percentage_off;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_item = itemView.findViewById(R.id.img_item);
            imgAddCart = itemView.findViewById(R.id.imgAddCart);
            tvOutOfStock = itemView.findViewById(R.id.tvOutOfStock);
            tvLabelOutOfStoke = itemView.findViewById(R.id.tvOutOfStockLBL);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            ll_items = itemView.findViewById(R.id.ll_items);
            txt_customize_item_ = itemView.findViewById(R.id.txt_customize_item_);
            img_plus = itemView.findViewById(R.id.img_plus);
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
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_nutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Ingredient.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_Weight.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            Log.e(TAG, "ItemHolder: ======================================================");
        }
    }

    /**
     * Clears any running animation when a row leaves the screen, so it does not carry on into a
     * recycled row.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Appends to the existing rows without clearing, then rebinds everything.
     */
    public void updateList(List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> arrayListCallBack) {
        this.arrayList.addAll(arrayListCallBack);
        notifyDataSetChanged();
    }

    public void updateStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
        this.notifyDataSetChanged();

    }

    /**
     * Same replace-and-refresh as updateData, including the case of being handed the adapter's own
     * list.
     */
    public void updateListSearch(List<GetItemResponseNew.Payload.ItemCategoryDetail.Item> arrayListCallBack) {
        arrayList.clear();
        this.arrayList.addAll(arrayListCallBack);
        notifyDataSetChanged();

    }

    /**
     * Overloads are chosen by the static type of the argument. The cart, minus and plus interfaces
     * declare the same method signature, so a bare lambda matching them is ambiguous to the
     * compiler; callers need a typed instance or a cast.
     */
    public void setListenerForItem(OnClickItem listener) {
        this.listener = listener;
    }

    public void setListenerForItem(OnAddToCartClick clickListner) {
        this.clickListner = clickListner;
    }

    public void setListenerForItem(OnMinusBtnClick minusBtnClick) {
        this.minusBtnClick = minusBtnClick;
    }

    public void setListenerForItem(OnPlusBtnClick plusBtnClick) {
        this.plusBtnClick = plusBtnClick;
    }


    /**
     * selectedSize receives the chosen option index, not a size value; item is the bound row's
     * element.
     */
    public interface OnClickItem {
        void getItemClickedAt(int position, int selectedSize, GetItemResponseNew.Payload.ItemCategoryDetail.Item item);
    }

    /**
     * Called only when the add button is tapped while the item's cart quantity is not positive.
     */
    public interface OnAddToCartClick {
        void getAddToCartClick(int position);
    }

    /**
     * The minus and plus interfaces share the same method name and parameter as the add-to-cart
     * one; only the interface type tells them apart.
     */
    public interface OnMinusBtnClick {
        void getAddToCartClick(int position);
    }

    public interface OnPlusBtnClick {
        void getAddToCartClick(int position);
    }
}
