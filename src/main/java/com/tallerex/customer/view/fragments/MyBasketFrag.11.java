package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Basket screen that hosts the basket row holder and the payment method list. Its inner classes
 * read context, isCash, isOnline and creditBalance from this fragment, so these must be set before
 * any row is bound.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener{

    View view;
    Context context;
    TextView  txt_total_amount;
    Double creditBalance;
    private Boolean isOnline, isCash;
    private Boolean googlePlayVisible;
    private int selected_payment;

    /**
     * Row holder for basket items. It reads the fragment's context in its constructor, so context
     * must be set before the first holder is created.
     */
    public class BasketListViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_item_name, txt_item_value, txt_ingrindients, txt_customize_item_count,
                txt_more_ingredients, txt_amount, txt_total_amount, txt_total_amount_unit,
                txt_amount_unit;
        LinearLayout ll_delete;
        FrameLayout fl_main_basket_row;
        SwipeRevealLayout swipe_main;
        ImageView img_plus, img_minus, img_food_item;

        public BasketListViewHolders(View itemView) {
            super(itemView);

            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_ingrindients = itemView.findViewById(R.id.txt_ingrindients);
            txt_customize_item_count = itemView.findViewById(R.id.txt_customize_item_count);
            swipe_main = itemView.findViewById(R.id.swipe_main);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            fl_main_basket_row = itemView.findViewById(R.id.fl_main_basket_row);
            img_plus = itemView.findViewById(R.id.img_plus);
            img_minus = itemView.findViewById(R.id.img_minus);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_total_amount = itemView.findViewById(R.id.txt_total_amount);
            txt_more_ingredients = itemView.findViewById(R.id.txt_more_ingredients);
            img_food_item = itemView.findViewById(R.id.img_food_item);
            txt_amount_unit =  itemView.findViewById(R.id.txt_amount_unit);
            txt_total_amount_unit = itemView.findViewById(R.id.txt_total_amount_unit);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_amount.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            txt_ingrindients.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            // This replaces the regular face set above, so item names show bold. Only the last
            // setTypeface call on a view takes effect.
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_more_ingredients.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_customize_item_count.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            // This overrides the light face set above, so the amount shows medium.
            txt_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_total_amount_unit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_amount_unit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_total_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

            // In right-to-left layouts the delete panel is revealed from the left. The rounded
            // background is switched to match the side it appears on.
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                swipe_main.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT);
                ll_delete.setBackground(ContextCompat.getDrawable(context, R.drawable.left_slight_curved_red_solid));
            } else {
                swipe_main.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
                ll_delete.setBackground(ContextCompat.getDrawable(context, R.drawable.right_slight_curved_red_solid));
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Lists payment options. Each position is read as a cash or wallet row, depending on the
     * isCash and isOnline flags of the fragment.
     */
    public class PaymentMethodsItemAdapter extends RecyclerView.Adapter<PaymentMethodsItemAdapter.PaymentMathodsViewHolders> {

        List<PayloadGetCardListResponse> arrayList = new ArrayList<>();
        private TextView tempPayment;
        private RadioButton pre_button;
        boolean googlePlayVisible;


        public PaymentMethodsItemAdapter(List<PayloadGetCardListResponse> arrayList, boolean googlePlayVisible) {
            // Keeps the caller's list reference, so setChecked in the click handler changes the
            // caller's items as well.
            this.arrayList = arrayList;
            this.googlePlayVisible = googlePlayVisible;
        }

        @Override
        public PaymentMathodsViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_payment_method, parent, false);

            PaymentMathodsViewHolders paymentMathodsViewHolders = new PaymentMathodsViewHolders(layoutView);
            return paymentMathodsViewHolders;
        }

        @Override
        public void onBindViewHolder(final PaymentMathodsViewHolders holder, final int position) {

            holder.txtWalletAmount.setVisibility(View.GONE);
            Log.d("paymentListadapter===>",new Gson().toJson(arrayList));
            // isCash and isOnline are Boolean objects that get unboxed below, so both must be
            // non-null before binding.
            Log.d("paymentTypeCheck===", "isCash " + String.valueOf(isCash) + " isOnline " + String.valueOf(isOnline));

            // Rows shown depend on which payment options are enabled: cash only, wallet only, or cash then wallet
            if (isCash && !isOnline) {
                // Cash only: position 0 is cash and every later position is hidden.
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            } else if (isOnline && !isCash) {
                if (position == 0) {
                    holder.txtWalletAmount.setVisibility(View.VISIBLE);
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
                    // Locale.US keeps a dot as the decimal mark whatever the device locale is. For
                    // example, a balance of 12.5 shows as "(" + currency + "12.50)".
                    holder.txtWalletAmount.setText("(" + Utility.getStringSharedPreferences(context, "CURRANCY")
                            + String.format(Locale.US, "%.2f", creditBalance) + ")");
                    holder.imgPaymentType.setImageResource(R.drawable.ic_wallet);
                    // The selection block below runs after this and repaints the icon in the
                    // primary colour when the row is checked.
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack));
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            } else if (isOnline && isCash) {
                if (position == 0) {
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_CASH"));
                    holder.imgPaymentType.setImageResource(R.drawable.money);
                } else if (position == 1) {
                    holder.txtWalletAmount.setVisibility(View.VISIBLE);
                    holder.txtPaymentType.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
                    holder.txtWalletAmount.setText("(" + Utility.getStringSharedPreferences(context, "CURRANCY")
                            + String.format(Locale.US, "%.2f", creditBalance) + ")");
                    holder.imgPaymentType.setImageResource(R.drawable.ic_wallet);
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack));
                } else {
                    holder.cardView.setVisibility(View.GONE);
                }
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The checked flag on the list item decides the highlight, so the look of each row
            // follows the data and not the recycled view.
            if (arrayList.get(position).isChecked()){
                holder.radioButton.setImageResource(R.drawable.ic_radio_check);
                // Only the cash and wallet icons, at positions 0 and 1, get the selected tint.
                if (position == 0 || position == 1){
                    holder.imgPaymentType.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.txtWalletAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            }
            else {
                // Only position 0 has its tint cleared. The wallet icon keeps the black filter set
                // above.
                if (position == 0){
                    holder.imgPaymentType.clearColorFilter();
                }
                holder.txtPaymentType.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.txtWalletAmount.setTextColor(context.getResources().getColor(R.color.colorRaisinBlack));
                holder.radioButton.setImageResource(R.drawable.ic_radio_uncheck);
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
            }

            // Only the last row gets these margins. For example, in a three-item list only
            // position 2 is changed.
            if(position == arrayList.size() - 1){
                params.setMargins((int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp));
                holder.cardView.setLayoutParams(params);
            }


            // Passes the radio click on to the row, so both go through the one selection handler.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.itemView.performClick();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. The full rebind below refreshes it
                    // on every row.
                    selected_payment = position;

                    // Keeps exactly one item checked after a click.
                    for (int i = 0; i < arrayList.size(); i++){
                        if (i == position){
                            arrayList.get(i).setChecked(true);
                        }
                        else{
                            arrayList.get(i).setChecked(false);
                        }
                    }
                    // Rebinds every row, so the row selected before loses its highlight.
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(PaymentMathodsViewHolders holders) {
            super.onViewDetachedFromWindow(holders);
            // Stops any running animation so it is not carried into a recycled row.
            holders.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class PaymentMathodsViewHolders extends RecyclerView.ViewHolder {

            private CardView cardView;
            private RelativeLayout rlMain;
            private LinearLayout llPayment;
            private ImageView imgPaymentType, radioButton, imgEdit;
            private TextView txtPaymentType, txtWalletAmount;

            public PaymentMathodsViewHolders(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llPayment = itemView.findViewById(R.id.llPayment);
                imgPaymentType = itemView.findViewById(R.id.imgPaymentType);
                txtPaymentType = itemView.findViewById(R.id.txtPaymentType);
                txtWalletAmount = itemView.findViewById(R.id.txtWalletAmount);
                radioButton = itemView.findViewById(R.id.radioButton);
                imgEdit = itemView.findViewById(R.id.img_edit);
                txtPaymentType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtWalletAmount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }
}
