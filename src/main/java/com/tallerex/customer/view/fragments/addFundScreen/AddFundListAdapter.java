/*
 * Shows payment methods as RecyclerView rows, each with a title and a logo image, and passes a
 * tapped row's position to the listener given to setListenerForItem. The list handed to the
 * constructor becomes the adapter's backing list, and updateData clears and refills that same list
 * object before the rows are redrawn.
 */
package com.tallerex.customer.view.fragments.addFundScreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.AddFundPaymentTypeListResponse;
import com.tallerex.customer.utils.GlobalMethods;

import java.util.List;

public class AddFundListAdapter extends RecyclerView.Adapter<AddFundListAdapter.ItemHolder> {
    List<AddFundPaymentTypeListResponse.Payload> arrayList;
    Context context;
    OnClick clickListner;

    public AddFundListAdapter(List<AddFundPaymentTypeListResponse.Payload> arrayList) {
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored here so onBindViewHolder can give it to the image loader;
        // a row is only bound after a holder has been created, so the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listrow_payment_list, parent, false);
        return new ItemHolder(view);
    }

    /**
     * The new list must be a different object from the backing list, because clearing first would
     * also empty it and nothing would then be added back.
     */
    public void updateData(List<AddFundPaymentTypeListResponse.Payload> list) {
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.tvAddMoney.setText(arrayList.get(position).getTitle());
        // Prefixing an empty string turns a null logo into the text "null" instead of passing
        // null; the placeholder drawable is used both while loading and on failure.
        GlobalMethods.loadImage(context,""+arrayList.get(position).getLogo(),holder.imgAddFundList,R.drawable.placeholder,R.drawable.placeholder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is what the listener receives, and a listener
                // must have been set through setListenerForItem before any row is tapped.
                clickListner.getOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvAddMoney;
        ImageView imgAddFundList;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvAddMoney = itemView.findViewById(R.id.tvAddMoney);
            imgAddFundList = itemView.findViewById(R.id.imgAddFundList);
        }
    }

    public void setListenerForItem(OnClick clickListner) {
        this.clickListner = clickListner;
    }

    /**
     * Callback through which the hosting screen learns which row index was tapped.
     */
    public interface OnClick {
        void getOnClick(int position);
    }
}
