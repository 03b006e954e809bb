package com.tallerex.customer.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveryTypeModel;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Basket screen holding adapters for delivery types, shipping addresses and tax rows. They are
 * inner classes so they can read and write the fragment's context, user id, zone and coordinate
 * fields.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {
    Context context;
    View view;
    private String Status;
    String restaurant_id;
    private String userid;
    private String languagecode;
    /**
     * Null until the user taps an address row.
     */
    private Double addressLatitude;
    private Double addressLongitude;
    private CustomProgressBar progressBar;
    TextView txt_delivery_type;
    String zone_name;
    private Boolean isDeliveryValid;
    /* @param: String status = used for Open Date Picker */
    private String status;
    private List<PayloadTaxApiResponse> taxApiList;

    /**
     * Shows the delivery options. Tapping one opens the date picker for that position.
     */
    public class DeliveryTypeItemAdapter extends RecyclerView.Adapter<DeliveryTypeItemAdapter.AddressViewHolders> {

        ArrayList<DeliveryTypeModel> arrayList = new ArrayList<>();

        public DeliveryTypeItemAdapter(ArrayList<DeliveryTypeModel> arrayList) {
            this.arrayList = arrayList;
            Log.d("ContentValues", "arrayList" + arrayList.size());
        }

        @Override
        public DeliveryTypeItemAdapter.AddressViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_basket_delivery_type, parent, false);
            return new DeliveryTypeItemAdapter.AddressViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(DeliveryTypeItemAdapter.AddressViewHolders holder, int position) {
            {
                holder.txtDeliveryType.setText("" + arrayList.get(position).getName());
                holder.txt_date.setText("" + arrayList.get(position).getmDate());
                holder.imgDeliveryType.setImageResource(arrayList.get(position).getIcon());
                // Views are recycled, so both branches set the background, date visibility and
                // both text colours. Dropping one would let a reused row keep the previous row's
                // style.
                if (arrayList.get(position).getClicked()) {
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_delivery));
                    holder.txt_date.setVisibility(View.VISIBLE);
                    holder.txtDeliveryType.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txt_date.setTextColor(context.getResources().getColor(R.color.white));

                } else {
                    holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_pickup));
                    holder.txt_date.setVisibility(View.GONE);
                    holder.txtDeliveryType.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
                    holder.txt_date.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen._270sdp),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        for (int i = 0; i < arrayList.size(); i++) {
                            if (i == position) {
                                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_delivery));

                            } else {

                                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.bg_pickup));

                            }
                        }
                        // Rebinding every row redraws its background and date visibility from each
                        // model's getClicked flag. What shows after a tap comes from
                        // onBindViewHolder, not from the loop above.
                        notifyDataSetChanged();
                        // These fields are reset before the picker opens, so the picker flow
                        // starts with delivery marked invalid and status set to "pickupDateTime".
                        isDeliveryValid = false;
                        status = "pickupDateTime";
                        openDatePicker(position, MyBasketFrag.this.view);

                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public class AddressViewHolders extends RecyclerView.ViewHolder {
            private LinearLayout cardView;
            private TextView txtDeliveryType, txt_date;
            private ImageView imgDeliveryType;
            private LinearLayout rlMain;

            public AddressViewHolders(View itemView) {
                super(itemView);
                cardView = (LinearLayout) itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                imgDeliveryType = (ImageView) itemView.findViewById(R.id.img_delivery_type);
                txtDeliveryType = (TextView) itemView.findViewById(R.id.txt_delivery_type);
                txt_date = (TextView) itemView.findViewById(R.id.txt_date);
                txtDeliveryType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }


    /**
     * Shows the saved addresses and keeps the primary one highlighted. Tapping a row makes it
     * primary locally and reports it to the server.
     */
    public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.AddressViewHolders> {

        List<Payload_ShippingAddressApiResponse> arrayList = new ArrayList<>();

        public AddressItemAdapter(List<Payload_ShippingAddressApiResponse> arrayList) {
            this.arrayList = arrayList;
            Log.d("ContentValues", "arrayList" + arrayList.size());
        }

        @Override
        public AddressItemAdapter.AddressViewHolders onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_basket_address, parent, false);

            return new AddressViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(AddressViewHolders holders, int position) {
            // getType() and getIsPrimary() are compared with equals on the returned value, so a
            // null type or null primary flag throws while binding.
            if (arrayList.get(position).getType().equals("home")) {
                holders.txtAddressTitle.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                holders.imgAddressType.setImageResource(R.drawable.ic_tab_home);
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
            } else if (arrayList.get(position).getType().equals("work")) {
                holders.txtAddressTitle.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                holders.imgAddressType.setImageResource(R.drawable.ic_work);
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
            } else {
                holders.txtAddressTitle.setText(arrayList.get(position).getTitle());
                holders.imgAddressType.setImageResource(R.drawable.ic_location_marker);
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
            }
            // For example, floor "2", landmark "Near Park" and address "Main St" show as "2, Near
            // Park, Main St". A null part prints as "null".
            holders.txtAddress.setText(arrayList.get(position).getFloor() + ", " +
                    arrayList.get(position).getLandmark() + ", " + arrayList.get(position).getAddress());
            // This runs after the type branch and overrides its raisin-black tint, so primary rows
            // always show colorPrimary.
            if (arrayList.get(position).getIsPrimary().equals("yes")) {
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorPrimary));
                holders.txtAddressTitle.setTextColor(context.getResources()
                        .getColor(R.color.colorPrimary));
                holders.cardView.setBackground(context.getResources().getDrawable(R.drawable.btn_raisin_border_curve));
            } else {
                holders.imgAddressType.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.colorRaisinBlack));
                holders.txtAddressTitle.setTextColor(context.getResources()
                        .getColor(R.color.colorRaisinBlack));
                holders.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_border_slight_curve));
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen._270sdp),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Only the last row gets explicit layout params: width 270sdp and margins of 15sdp
            // left and right, 3sdp top and bottom.
            if (position == arrayList.size() - 1) {
                params.setMargins((int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp),
                        (int) getResources().getDimension(R.dimen._15sdp),
                        (int) getResources().getDimension(R.dimen._3sdp));
                holders.cardView.setLayoutParams(params);
            }
            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coordinates are parsed before the loop, so they are stored even when no
                    // server call follows. A null or non-numeric latitude or longitude string
                    // throws here, and nothing below runs.
                    addressLatitude = Double.valueOf(arrayList.get(position).getLatitude());
                    addressLongitude = Double.valueOf(arrayList.get(position).getLongitude());
                    // Only the tapped row can become primary and every other row is set to "no",
                    // so at most one address is "yes" afterwards. Tapping the row that is already
                    // primary makes no server call; it only re-applies "no" to the rest.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (arrayList.get(position).getIsPrimary().equals("no")) {
                                arrayList.get(position).setIsPrimary("yes");
                                // zone_name changes only when the tapped address has zone info.
                                // Otherwise it keeps the previous address's zone, and that value
                                // is logged and sent on with the request.
                                if (arrayList.get(position).getZoneInfo() != null) {
                                    zone_name = arrayList.get(position).getZoneInfo().getZone_name();
                                    Log.d("zoneName==", arrayList.get(position).getZoneInfo().getZone_name());
                                }
                                // The local "yes"/"no" flags are already changed when this runs.
                                // An offline device or a failed request leaves the new highlight
                                // on screen without a server update.
                                callDefaulSelect("default", userid, arrayList.get(position).getAddressId(), position);
                            }
                        } else {
                            arrayList.get(i).setIsPrimary("no");
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            // The edit screen gets the whole row as JSON under SHIPPINGMODEL, with "update" as
            // both the status and the origin. It is opened on the back stack so Back returns here.
            holders.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Status = "update";
                    Gson gson = new Gson();
                    String jsonzone = gson.toJson(arrayList.get(position));
                    AddressSaveFragment addressSaveFrag = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGMODEL", jsonzone);
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "update");
                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + jsonzone);
                    addressSaveFrag.setArguments(bundle);
                    commanFragmentCallWithBackStack(addressSaveFrag);
                }
            });
        }

        //call the shipping address management Api with the given request type
        @SuppressLint("LongLogTag")
        private void callDefaulSelect(String requestType, String userid, String addressID, int position) {
            Log.e("Address", "request_type " + requestType);
            Log.e("Address", "userid " + userid);
            Log.e("Address", "addressID " + addressID);
            Log.e("Address", "position " + position);
            Log.e("Address", "zone_name " + zone_name);
            if (!ConnectionUtil.isInternetAvailable(context)) {
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                        "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context,
                        "LBL_OK"));
            } else {
                NetworkManager.createRetrofit().create(ApiService.class).callShippingAddressManageMent(requestType,
                        userid, addressID, "other", "" + Utility.getLanguageString(context,
                                "LANGUAGE_CODE"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The dialog opens when the request subscribes and is closed in
                                // onNext, onError and onComplete. This keeps it from staying up
                                // whichever way the stream ends.
                                progressBar.show(context, "Loading...");
                            }

                            @SuppressLint("LongLogTag")
                            @Override
                            public void onNext(Response<ShippingAddressApiResponse> response) {
                                progressBar.getDialog().dismiss();
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        // The body carries its own status string, which is
                                        // separate from the HTTP code. Tax and restaurant details
                                        // are refreshed only when both are 200, so any other body
                                        // status ends silently.
                                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                                            callGetTaxApiResponseApi();
                                            callRestaurantDetailApi(restaurant_id, languagecode);
                                        }
                                    }
                                } else {
                                    // Reading errorBody().string() can throw an IOException, so it
                                    // is wrapped here. Any failure falls back to the generic
                                    // server-problem dialog.
                                    try {
                                        if (response.errorBody() != null) {
                                            GlobalMethods.errorResponseMsg(context, response.errorBody()
                                                            .string(),
                                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                                                "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context,
                                                "LBL_OK"));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressBar.getDialog().dismiss();
                            }

                            @Override
                            public void onComplete() {
                                progressBar.getDialog().dismiss();
                            }
                        });

            }
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        public class AddressViewHolders extends RecyclerView.ViewHolder {
            private CardView cardView;
            private ImageView imgAddressType, imgEdit;
            private TextView txtAddressTitle, txtAddress;
            private LinearLayout llAddress, rlMain;

            public AddressViewHolders(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.cardView);
                rlMain = itemView.findViewById(R.id.rlMain);
                llAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
                imgAddressType = (ImageView) itemView.findViewById(R.id.img_address_type);
                txtAddressTitle = (TextView) itemView.findViewById(R.id.txt_address_title);
                imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
                txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
                // The edit icon is shown on every address row.
                imgEdit.setVisibility(View.VISIBLE);
                txtAddressTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Its list hides the fragment's taxApiList field of the same name, so rows come only from the
     * list passed in.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {
        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            this.taxApiList = taxApiList;
        }

        @NonNull
        @Override
        public TaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_tax, parent, false);
            return new TaxViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(@NonNull TaxViewHolder holder, int position) {

            holder.txtTaxTitle.setText("" + taxApiList.get(position).getTitle());
            // Locale.US keeps "." as the decimal separator on every device. For example, 5 shows
            // as "(5.00 %)", and a tax of 1.5 with currency "USD" shows as "1.50 USD".
            holder.txtTaxpercentage.setText("(" + String.format(Locale.US, "%.2f",
                    taxApiList.get(position).getPercentage()) + " %)");
            holder.txtTaxCharges.setText(String.format(Locale.US, "%.2f", taxApiList.get(position).getTax_amount())
                    + " " + Utility.
                    getStringSharedPreferences(context, "CURRANCY"));
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;
            private LinearLayout llTax;

            public TaxViewHolder(@NonNull View itemView) {
                super(itemView);
                llTax = itemView.findViewById(R.id.llTax);
                txtTaxTitle = itemView.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage = itemView.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = itemView.findViewById(R.id.txtTaxCharges);
                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }

    /**
     * Receives a geocoded Address under the key "add" and logs its coordinates on the UI thread.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Log the coordinates of the address sent back in the result.
            final Address address = resultData.getParcelable("add");
            getActivity().runOnUiThread(new Runnable() {
                @SuppressLint("LongLogTag")
                @Override
                public void run() {
                    Log.e("test", "getLatitude=>>" + address.getLatitude());
                    Log.e("test", "getLongitude=>>" + address.getLongitude());
                }
            });
        }
    }
}
