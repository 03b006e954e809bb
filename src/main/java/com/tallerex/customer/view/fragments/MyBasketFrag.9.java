package com.tallerex.customer.view.fragments;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveryTypeModel;
import com.tallerex.customer.bean.GetTimeSlotResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {

    Context context;
    View view;

    Spinner spin;
    GetTimeSlotResponse.Payload getTimePayload;
    TaxAdapter taxAdapter;
    private CustomProgressBar progressBar;
    private List<PayloadTaxApiResponse> taxApiList;
    boolean isSelectedDeliveryType;
    private Double add;
    private String deviceID;
    private String status;
    private Boolean isDeliveryPickup;
    String orderType;

    /**
     * Boxed values that stay null until set; setTaxCharge unboxes basketTotalCharges and
     * totalPayableAmount.
     */
    Double taxTotalCharges;
    Double basketTotalCharges;
    Double totalPayableAmount;
    /**
     * Returns gst_amount percent of total_amount, e.g. 5 percent of 200.00 gives 10.00.
     */
    public double countGST(double gst_amount, double total_amount) {
        double gstAmount;
        gstAmount = (gst_amount * total_amount) / 100;
        return gstAmount;
    }

    private void setTaxCharge() {
        // Reset first so repeated calls do not accumulate old tax; with a null or empty tax list
        // the total stays 0 and the payable amount is unchanged.
        taxTotalCharges = 0.0;

        if (taxApiList != null && taxApiList.size() > 0) {
            for (int i = 0; i < taxApiList.size(); i++) {
                // Every tax is a percentage of the same basket total; taxes do not compound on
                // each other.
                Double tax_amount = countGST(taxApiList.get(i).getPercentage(), basketTotalCharges);
                taxApiList.get(i).setTax_amount(tax_amount);

                taxTotalCharges = taxTotalCharges + tax_amount;

            }
            if (taxAdapter != null)
                taxAdapter.notifyDataSetChanged();
        }
        // Each call adds the tax on top of the current totalPayableAmount, so that field must hold
        // the pre-tax amount before this runs. Both it and basketTotalCharges are boxed Doubles
        // and must be non-null, or unboxing throws.
        totalPayableAmount = totalPayableAmount + taxTotalCharges;


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    public class BasketListItemAdapter extends RecyclerView.Adapter<BasketListViewHolders> {
        List<CartItem> arrayList = new ArrayList<>();
        private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
        Context mContext;
        int itemCount;
        /**
         * The TypeToken keeps the generic element type that erasure would drop, so Gson serializes
         * the option list as ItemOptionItemDetail entries.
         */
        Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
        }.getType();


        public BasketListItemAdapter(Context context, List<CartItem> arrayList) {
            this.mContext = context;

            this.arrayList = arrayList;
        }


        @Override
        public BasketListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_basket_list, parent, false);
            BasketListViewHolders rcv = new BasketListViewHolders(layoutView);
            return rcv;

        }

        @Override
        public void onBindViewHolder(@NonNull final BasketListViewHolders holder, @SuppressLint("RecyclerView") final int position) {
            String strMoreOption = "";
            Double totalPrice = 0.00;
            List<ItemOptionItemDetail> itemOptionItemDetail;
            itemOptionItemDetail = arrayList.get(position).getCartItemOptions();
            // Keyed by cart id, so the swipe open state follows the cart item rather than the
            // recycled row view.
            viewBinderHelper.bind(holder.swipe_main, "" + arrayList.get(position).getCartId());
            // Opening one row's swipe menu closes any other open row.
            viewBinderHelper.setOpenOnlyOne(true);
            if (itemOptionItemDetail.size() > 0 && itemOptionItemDetail != null) {
                // Only the first option of each option group counts. The price sums across groups,
                // but the label ends up holding the last group's first option, e.g. first prices
                // 1.50 and 2.00 give totalPrice 3.50.
                for (int j = 0; j < itemOptionItemDetail.size(); j++) {
                    if (itemOptionItemDetail.get(j).getItemOptionList().size() > 0) {
                        strMoreOption = itemOptionItemDetail.get(j).getItemOptionList().get(0).getWeight() + " " + itemOptionItemDetail.get(j).getItemOptionList().get(0).getUnit();
                        Double price = itemOptionItemDetail.get(j).getItemOptionList().get(0).getPrice();
                        totalPrice = totalPrice + price;
                    }
                }

                Log.e("strMoreOption", "strMoreOption=" + strMoreOption);
                Log.e("strMoreOption", "totalPrice=" + totalPrice);
                Log.e("strMoreOption", "=================================================");
                holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(strMoreOption)) {
                    holder.txt_more_ingredients.setVisibility(View.GONE);
                } else {
                    holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                    holder.txt_more_ingredients.setText(strMoreOption);
                }

            } else {
                // An item with no option groups shows the "without ingredients" label instead of
                // an option text.
                holder.txt_more_ingredients.setVisibility(View.VISIBLE);
                holder.txt_more_ingredients.setText("" + Utility.getLanguageString(context, "LBL_WITHOUT_INGREDIENTS"));
            }


            String image = arrayList.get(position).getItem_cover_photo();
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(image), (int) getResources().getDimension(R.dimen._70sdp), (int) getResources().getDimension(R.dimen._70sdp)), holder.img_food_item, R.drawable.placeholder, R.drawable.placeholder);

            itemCount = arrayList.get(position).getQty();
            Double price = arrayList.get(position).getPrice().doubleValue();

            holder.txt_item_name.setText(arrayList.get(position).getItemName());
            holder.txt_customize_item_count.setText("" + arrayList.get(position).getQty());
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            holder.txt_amount.setText(String.format(Locale.US, "%.2f", price) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

            int item_qty = arrayList.get(position).getQty();
            // The line total comes only from the option prices times quantity, e.g. options 3.50
            // with qty 2 gives 7.00; the unit price above is shown separately.
            Double total_charges = totalPrice * item_qty;

            holder.txt_total_amount.setText(String.format(Locale.US, "%.2f", total_charges) + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));


            holder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemCount is one field shared by every row, so it is re-read from this row's
                    // cart item at click time rather than trusting the value left by whichever row
                    // was bound last.
                    itemCount = arrayList.get(position).getQty();
                    // Above 1 the quantity is lowered by one; at 1 the item is removed, and if it
                    // is the only item the whole cart is cleared instead.
                    if (itemCount > 1) {
                        --itemCount;
                        Log.e("img_minus", "img_minus onClick: minus click");
                        callUpdateCartApi(arrayList.get(position).getCartId(), "" + itemCount, new Gson().toJson(arrayList.get(position).getCartItemOptions(), type), "minus", arrayList.get(position).getTotalPrice(), position);
                    } else if (arrayList.size() > 1) {
                        // Logged-in users are identified by the stored USERID as "consumer";
                        // everyone else by the device id as "guest".
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), arrayList.get(position).getCartId(), position);
                        } else {
                            callRemoveItemCartApi("guest", deviceID, arrayList.get(position).getCartId(), position);

                        }
                    } else {

                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
                        } else {
                            callRemoveAllCartApi("guest", deviceID, "update", "");
                        }
                    }

                }
            });

            holder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCount = arrayList.get(position).getQty();
                    // The quantity is raised by one with no upper limit enforced here; the server
                    // update decides the result.
                    ++itemCount;
                    callUpdateCartApi(arrayList.get(position).getCartId(), "" + itemCount, new Gson().toJson(arrayList.get(position).getCartItemOptions(), type), "add", arrayList.get(position).getTotalPrice(), position);


                }
            });

            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the last remaining item clears the whole cart rather than removing
                    // a single entry.
                    if (arrayList.size() > 1) {
                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), arrayList.get(position).getCartId(), position);
                        } else {
                            callRemoveItemCartApi("guest", deviceID, arrayList.get(position).getCartId(), position);

                        }
                    } else {

                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                            callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), "update", "");
                        } else {
                            callRemoveAllCartApi("guest", deviceID, "update", "");
                        }
                    }
                }
            });

        }

        /**
         * Stores which rows are swiped open so the state survives recreation; pair with
         * restoreStates.
         */
        public void saveStates(Bundle outState) {
            viewBinderHelper.saveStates(outState);
        }

        public void restoreStates(Bundle inState) {
            viewBinderHelper.restoreStates(inState);
        }

        @Override
        public void onViewDetachedFromWindow(BasketListViewHolders holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation so it does not carry over when the view is reused for
            // another position.
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public void updateList(List<CartItem> list) {
            // Replaces the contents in place, so the list given to the constructor is changed as
            // well.
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private List<GetTimeSlotResponse.Payload> getTimeSlotList;

    public void callgetTimeSlotApi(String deliveryDate, String merchantId, int position, View v) {
        // Without a connection a dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }

        NetworkManager.createRetrofit().create(ApiService.class).callgetTimeSlotApi(deliveryDate, merchantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GetTimeSlotResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(context, "");
                    }

                    @Override
                    public void onNext(Response<GetTimeSlotResponse> getTimeSlotResponseResponse) {
                        // The progress dialog is dismissed in onNext, onError and onComplete, so
                        // every outcome closes it.
                        progressBar.getDialog().dismiss();

                        if (getTimeSlotResponseResponse.code() == 200) {
                            // Both the HTTP code and the body's own status string must be 200
                            // before the slots are used.
                            if (getTimeSlotResponseResponse.body() != null && getTimeSlotResponseResponse.body().status.equalsIgnoreCase("200")) {
                                // The spinner is looked up in the view passed in, so v must
                                // contain spnPickupDeliveryType.
                                spin = v.findViewById(R.id.spnPickupDeliveryType);
                                llSelectTime.setVisibility(View.VISIBLE);
                                // getTimeSlotList must already be created before this call, since
                                // it is cleared and refilled here.
                                getTimeSlotList.clear();
                                getTimeSlotList.addAll(getTimeSlotResponseResponse.body().payload);
                                List<String> slots = new ArrayList<>();

                                slots.add(Utility.getLanguageString(context, "LBL_SELECT_TIME"));
                                for (int i = 0; i < getTimeSlotList.size(); i++) {
                                    slots.add(getTimeSlotList.get(i).slot);
                                }

                                //Set Pickup and Delivery text
                                if (isDeliveryPickup) {
                                    // With pickup and delivery both offered, index 0 is pickup and
                                    // index 1 is delivery; only the chosen entry carries the date
                                    // and the other's date is blanked.
                                    if (position == 0) {
                                        //Update pickup as selected
                                        deliveryTypeList.set(position, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), "" + deliveryDate));
                                        //Update delivery as un selected
                                        deliveryTypeList.set(position + 1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));

                                        deliveryTypeList.get(0).setClicked(true);
                                        deliveryTypeList.get(1).setClicked(false);

                                        // orderType takes only "pickup" or "delivery" here.
                                        orderType = "pickup";
                                        txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_PICKUP_TIME"));

                                    } else {
                                        //Update pickup as un selected
                                        deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                        //Update delivery as selected
                                        deliveryTypeList.set(1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), "" + deliveryDate));

                                        deliveryTypeList.get(0).setClicked(false);
                                        deliveryTypeList.get(1).setClicked(true);

                                        orderType = "delivery";
                                        txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_TIME"));

                                    }
                                } else {
                                    //Update delivery as selected
                                    deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), "" + deliveryDate));
                                    // With delivery only, the list holds a single entry at index
                                    // 0.
                                    deliveryTypeList.get(0).setClicked(true);
                                    orderType = "delivery";
                                    txt_pickup_and_delivery_type.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_TIME"));

                                }
                                deliveryTypeItemAdapter.notifyDataSetChanged();


                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, slots);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spin.setAdapter(adapter);
                                // Preselects the prompt entry without animation.
                                spin.setSelection(0, false);

                                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Entry 0 is the "select time" prompt, so slot entries are shifted by one
                                        if (i > 0) {
                                            getTimePayload = getTimeSlotResponseResponse.body().payload.get(i - 1);
                                        }
                                    }


                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // A default slot is taken from the first payload entry even while
                                // the prompt is showing, so this relies on the payload being
                                // non-empty.
                                getTimePayload = getTimeSlotResponseResponse.body().payload.get(0);
                                System.out.println("getTimePayload :- " + getTimePayload.toString());
                            }

                        } else if (getTimeSlotResponseResponse.code() == 404) {
                            System.out.println("Called :- 404 ");
                            // A 404 means no slots for that date: the time picker is hidden, both
                            // dates are cleared and the delivery type counts as unselected.
                            llSelectTime.setVisibility(View.GONE);
                            isSelectedDeliveryType = false;

                            if (position == 0) {
                                // This branch writes both indexes 0 and 1, so the list must hold
                                // two entries here.
                                deliveryTypeList.set(position, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                deliveryTypeList.set(position + 1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));

                            } else {
                                deliveryTypeList.set(0, new DeliveryTypeModel(R.drawable.checkbox_selection, Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                deliveryTypeList.set(1, new DeliveryTypeModel(R.drawable.ic_tab_home, Utility.getLanguageString(context, "LBL_DELIVERY"), ""));
                            }
                            deliveryTypeItemAdapter.notifyDataSetChanged();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_NO_TIME_SLOT_AVAILABE"), Utility.getLanguageString(context, "LBL_OK"));

                        } else {
                            try {
                                if (getTimeSlotResponseResponse.errorBody() != null) {
                                    // Reading the error body can throw; that case falls back to
                                    // the generic server problem dialog.
                                    GlobalMethods.errorResponseMsg(context, getTimeSlotResponseResponse.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only closes the progress dialog; no message is shown.
                        progressBar.getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }

    LinearLayout llSelectTime;
    TextView txt_pickup_and_delivery_type;
    private ArrayList<DeliveryTypeModel> deliveryTypeList;
    TextView txt_total_amount;
    DeliveryTypeItemAdapter deliveryTypeItemAdapter;
}
