/*
 * Fetches the user's order list from the order-list API and shows it as a scrolling list, with a
 * shimmer placeholder while loading and a message when the list is empty. onCreate restores the
 * date filter and the all-or-current choice, and onViewCreated runs init. init wires the views and
 * adapter, may jump straight to an order screen named in the arguments, and then calls one of the
 * two getPastOrderApi overloads, depending on whether a date is set. Each response is copied into
 * the adapter through updateOrderList. Taps on rows go through commanFragmentCallWithBackStack,
 * and onDestroy clears the request subscriptions held in disposables.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.orderlistapiresponse.OrderListApiReponse;
import com.tallerex.customer.bean.orderlistapiresponse.Payload_OrderListApiReponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class OrderCurrentFrag extends Fragment {

    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscription of every order-list request started here, so onDestroy can cancel any
     * still running before their callbacks touch views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts as the same list object the adapter wraps, but the response handlers later point this
     * field at the API payload, while the adapter keeps and refills its own list.
     */
    List<Payload_OrderListApiReponse> currentOrderList = new ArrayList<>();
    CurrentOrderAdapter currentAdapter;
    RecyclerView rv_current_orders;
    /**
     * request_type is set in init from isAll and sent to the API as either "all" or "current".
     */
    private String userId, request_type = "all", languagecode = "";
    private TextView txtNoDataAddress;
    Context mContext;
    /**
     * An empty date means no date filter, which makes init call the three-argument request instead
     * of the dated one.
     */
    String date = "";
    Boolean isAll = true;
    LinearLayout llNoDataFound;
    ShimmerFrameLayout shimmer_view_container;

    /**
     * The framework recreates fragments through this no-argument constructor, so date and isAll
     * survive only through the saved state handled in onCreate and onSaveInstanceState.
     */
    public OrderCurrentFrag() {
    }

    public OrderCurrentFrag(String date) {
        this.date = date;
    }

    public OrderCurrentFrag(String date, Boolean isAll) {
        this.date = date;
        this.isAll = isAll;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values given to the argument constructors; on a fresh start
        // savedInstanceState is null and the constructor values stay.
        if (savedInstanceState != null) {
            date = savedInstanceState.getString("date");
            isAll = savedInstanceState.getBoolean("isAll");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written so that onCreate can restore them after the fragment is
        // recreated.
        outState.putString("date", date);
        outState.putBoolean("isAll", isAll);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_current, container, false);
        // mContext is set here, before onViewCreated calls init, because init and the adapter read
        // language strings and fonts through it.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the bottom menu to be shown each time this fragment resumes, including on
        // return from the back stack after init's non-map branch asked for it to be hidden.
        MainActivity.bottomMenuVisible(true);
    }

    private void init(View view) {
        // For example, a fragment built with isAll false requests "current" orders, while the
        // default constructor leaves isAll true and requests "all".
        if (isAll) {
            request_type = "all";
        } else {
            request_type = "current";
        }
        // The empty-string prefix forces a String result to send as the language parameter.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        userId = Utility.getStringSharedPreferences(mContext, "USERID");
        rv_current_orders = (RecyclerView) view.findViewById(R.id.rv_current_orders);
        txtNoDataAddress = (TextView) view.findViewById(R.id.txtNoDataAddress);
        llNoDataFound = (LinearLayout) view.findViewById(R.id.llNoDataFound);
        shimmer_view_container = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        // The adapter wraps currentOrderList, which is still empty at this point; rows appear only
        // after a response reaches updateOrderList.
        currentAdapter = new CurrentOrderAdapter(currentOrderList);
        rv_current_orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtNoDataAddress.setText("" + Utility.getLanguageString(mContext, "LBL_NO_CURRENT_ORDER"));
        rv_current_orders.setAdapter(currentAdapter);


        Bundle bundle = getArguments();
        // When the arguments carry an ORDERID, the matching order screen is opened at once, and
        // the list request below still runs behind it.
        if (null != bundle && bundle.containsKey("ORDERID")) {
            String orederId = bundle.getString("ORDERID");
            // TYPE NOTIFICATIONMAP opens OrderProcessingFrag; any other TYPE hides the bottom menu
            // and opens CurrentOrderDetailFrag, both with the "dialog" mode string.
            if (bundle.getString("TYPE").equals("NOTIFICATIONMAP")) {
                OrderProcessingFrag frag = new OrderProcessingFrag("" + orederId, "dialog");
                Log.e("OrdersFrag","OrdersFragCUrrent");
                commanFragmentCallWithBackStack(frag, "");
            } else {
                System.out.println("Calling this");
                MainActivity.bottomMenuVisible(false);
                CurrentOrderDetailFrag frag = new CurrentOrderDetailFrag("" + orederId, "dialog");
                Log.e("OrdersFrag","OrdersFragCUrrent");
                commanFragmentCallWithBackStack(frag, "");
            }
        }

        // date is compared with equals, so it has to be non-null here; it starts as "" and is only
        // replaced from a constructor or from saved state.
        if (date.equals("")) {
            getPastOrderApi(request_type, userId, languagecode);

        } else {
            getPastOrderApi(request_type, userId, languagecode, date);

        }

    }

    /* Call Order List Api */
    public void getPastOrderApi(String request_type, String user_id, String languagecode) {
        // With no connection only a dialog is shown and no request is made, so the list views keep
        // their layout defaults.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // The request runs on the IO scheduler and every callback below runs on the main
            // thread, which is what lets them change views.
            NetworkManager.createRetrofit().create(ApiService.class).callOrderList(request_type, user_id, languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderListApiReponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe fires before any result, so the list and the empty
                            // message are hidden and the shimmer placeholder takes their place
                            // while the request is in flight.
                            disposables.add(d);
                            rv_current_orders.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.GONE);
                            shimmer_view_container.startShimmerAnimation();
                            shimmer_view_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> mRes) {
                            // The shimmer is stopped first on every result, so the code below only
                            // has to choose between the list and the empty message.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            // Two checks must pass: the HTTP code must be 200 and the body's own
                            // status string must equal "200", case-insensitively. If the HTTP code
                            // is 200 but the body status is not, neither branch runs and the list
                            // and empty message both stay hidden.
                            if (mRes.code() == 200) {
                                if (mRes.body() != null && mRes.body().getStatus().equalsIgnoreCase("200")) {
                                    currentOrderList = new ArrayList<>();
                                    // The new ArrayList on the line above is replaced at once by
                                    // the payload; this field now refers to the payload, not to
                                    // the adapter's list.
                                    currentOrderList = mRes.body().getPayload();
                                    // An empty payload shows the no-data layout and leaves the
                                    // adapter's old rows untouched; a non-empty one is copied into
                                    // the adapter.
                                    if (currentOrderList.size() == 0) {
                                        rv_current_orders.setVisibility(View.GONE);
                                        llNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_current_orders.setVisibility(View.VISIBLE);
                                        llNoDataFound.setVisibility(View.GONE);
                                        currentAdapter.updateOrderList(currentOrderList);
                                    }
                                }
                            } else {
                                // For a non-200 reply, errorResponseMsg gets the raw error body
                                // text. Reading that text can throw, and any exception falls back
                                // to the generic server-problem dialog.
                                try {
                                    if (mRes.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(mContext, mRes.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failed request only hides the shimmer; no message is shown and the
                            // list and no-data views stay hidden as onSubscribe left them.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {

                            // Completion hides the shimmer again; after onNext has already run
                            // this has no further visible effect.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }
                    });
        }
    }


    /* Call Order List Api for a date */
    public void getPastOrderApi(String request_type, String user_id, String languagecode, String order_date) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // Called from init only when date is non-empty, so order_date is never the empty
            // string here.
            NetworkManager.createRetrofit().create(ApiService.class).callOrderList(request_type, user_id, languagecode, order_date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderListApiReponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            rv_current_orders.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.GONE);
                            shimmer_view_container.startShimmerAnimation();
                            shimmer_view_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> mRes) {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            if (mRes.code() == 200) {
                                // The same two-level check applies: HTTP 200 and a body status of
                                // "200" are both needed before the payload is shown.
                                if (mRes.body() != null && mRes.body().getStatus().equalsIgnoreCase("200")) {
                                    currentOrderList = new ArrayList<>();
                                    currentOrderList = mRes.body().getPayload();
                                    if (currentOrderList.size() == 0) {
                                        rv_current_orders.setVisibility(View.GONE);
                                        llNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_current_orders.setVisibility(View.VISIBLE);
                                        llNoDataFound.setVisibility(View.GONE);
                                        // The payload is copied into the adapter's own list, so
                                        // later changes to currentOrderList do not reach the rows.
                                        currentAdapter.updateOrderList(currentOrderList);
                                    }
                                }
                            } else {
                                try {
                                    if (mRes.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(mContext, mRes.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {

                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }
                    });
        }
    }




    /**
     * Inner, not static, class: it reads the fragment's mContext and resources and calls
     * commanFragmentCallWithBackStack, so it must be used only while the fragment is attached.
     */
    public class CurrentOrderAdapter extends RecyclerView.Adapter<CurrentOrderAdapter.CurrentOrderHolder> {
        private List<Payload_OrderListApiReponse> arrayList = new ArrayList<>();

        public CurrentOrderAdapter(List<Payload_OrderListApiReponse> arrayList) {
            // Keeps the list object passed in, not a copy; in init that is the fragment's initial
            // currentOrderList.
            this.arrayList = arrayList;
        }

        @Override
        public CurrentOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_current_orders, parent, false);
            final CurrentOrderHolder holder = new CurrentOrderHolder(view);
            return holder;

        }

        @Override
        public void onBindViewHolder(final CurrentOrderHolder holder, final int position) {
            holder.txt_restaurant_name.setText("" + arrayList.get(position).getName());

            String cover_photo = arrayList.get(position).getCover_photo();
            // The cover photo's file name is turned into an image URL sized 60sdp by 60sdp in
            // pixels, and the placeholder drawable is passed for both loading and failure.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(cover_photo), (int) getResources().getDimension(R.dimen._60sdp), (int) getResources().getDimension(R.dimen._60sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

            // Locale.US fixes the decimal point whatever the device locale; a net amount of 12.5
            // with currency "USD" shows as "12.50 USD".
            holder.txt_order_price.setText(String.format(Locale.US, "%.2f", arrayList.get(position).getNetAmount()) + " " + arrayList.get(position).getCurrency());

            // Shows the creation time as day, short month name, then 12-hour time with an AM/PM
            // marker.
            holder.txt_date_time.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), "", "dd MMM, hh:mm a"));

            // The first matching status wins. Each branch sets the label and paints the text and
            // the status icon in the same colour, and any status not listed falls through to the
            // preparing label.
            if (arrayList.get(position).getStatus().equals("new")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_WAITING_RSTAURANT_APPROVAL"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
            } else if (arrayList.get(position).getStatus().equals("preparing")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            } else if (arrayList.get(position).getStatus().equals("ready")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
            } else if ((arrayList.get(position).getStatus().equals("delivery_boy_accepted") || arrayList.get(position).getStatus().equals("arrived_at_restuarant")) && arrayList.get(position).isIs_order_ready_by_restaurant()) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
            } else if ((arrayList.get(position).getStatus().equals("delivery_boy_accepted") || arrayList.get(position).getStatus().equals("arrived_at_restuarant")) && !arrayList.get(position).isIs_order_ready_by_restaurant()) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            } else if (arrayList.get(position).getStatus().equals("picked_up")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_ON_WAY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
            } else if (arrayList.get(position).getStatus().equals("arrived_at_destination")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_ON_WAY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
            } else if (arrayList.get(position).getStatus().equals("delivered")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_DELIVERED"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
            } else if (arrayList.get(position).getStatus().equals("cancelled")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_CANCELLED"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(mContext.getResources().getColor(R.color.colorFF617C));
            } else {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            }


            // TextUtils.isEmpty treats both null and "" as no delivery person. The Track label
            // therefore appears only when one is assigned and the order is not delivered, and a
            // cancelled order with one assigned still shows it.
            if (!TextUtils.isEmpty(arrayList.get(position).getDelivery_boy_id()) && !arrayList.get(position).getStatus().equals("delivered")) {
                holder.txt_detail_title.setVisibility(View.VISIBLE);
            } else {
                holder.txt_detail_title.setVisibility(View.GONE);
            }

            holder.txt_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finished orders, cancelled or delivered, open OrderDeliveredFrag; any other
                    // status opens OrderProcessingFrag in "order" mode.
                    if (arrayList.get(position).getStatus().equals("cancelled") || arrayList.get(position).getStatus().equals("delivered")) {
                        OrderDeliveredFrag frag = new OrderDeliveredFrag(arrayList.get(position).getOrderId());
                        commanFragmentCallWithBackStack(frag, "");
                    } else {
                        OrderProcessingFrag frag = new OrderProcessingFrag(arrayList.get(position).getOrderId(), "order");
                        commanFragmentCallWithBackStack(frag, "");
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row uses the same finished-order test as the Track label, but
                    // open orders go to CurrentOrderDetailFrag instead of OrderProcessingFrag.
                    if (arrayList.get(position).getStatus().equals("cancelled") || arrayList.get(position).getStatus().equals("delivered")) {
                        OrderDeliveredFrag frag = new OrderDeliveredFrag(arrayList.get(position).getOrderId());
                        commanFragmentCallWithBackStack(frag, "");
                    } else {
                        CurrentOrderDetailFrag frag = new CurrentOrderDetailFrag(arrayList.get(position).getOrderId(), "order");
                        commanFragmentCallWithBackStack(frag, "");
                    }
                }
            });

        }

        // Update List Data
        public void updateOrderList(List<Payload_OrderListApiReponse> arrayList) {
            // Refills the adapter's own list in place, so the argument must be a different list
            // object: clear runs first and would empty a shared list before addAll copies it.
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // Counts the adapter's own list, which only updateOrderList changes after
            // construction.
            return arrayList.size();
        }

        /**
         * Looks up the row views once per holder and sets their fonts and the Track label text, so
         * binding only has to fill in the per-order values.
         */
        private class CurrentOrderHolder extends RecyclerView.ViewHolder {
            TextView txt_date_time, txt_order_price, txt_restaurant_name, txt_order_status, txt_detail_title;
            ImageView img_item, img_order_status;

            public CurrentOrderHolder(View view) {
                super(view);

                txt_date_time = (TextView) view.findViewById(R.id.txt_date_time);
                txt_order_price = (TextView) view.findViewById(R.id.txt_order_price);
                txt_restaurant_name = (TextView) view.findViewById(R.id.txt_restaurant_name);
                txt_order_status = (TextView) view.findViewById(R.id.txt_order_status);
                txt_detail_title = (TextView) view.findViewById(R.id.txt_detail_title);
                img_item = (ImageView) view.findViewById(R.id.img_item);
                img_order_status = (ImageView) view.findViewById(R.id.img_order_status);

                txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_date_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_order_status.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_detail_title.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_order_price.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

                txt_detail_title.setText("" + Utility.getLanguageString(mContext, "LBL_TRACK_ORDER"));

            }
        }
    }

    /**
     * A null fragment is ignored. Otherwise the fragment must be attached, since getActivity is
     * used to reach the fragment manager.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag_name) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations cover entering, leaving, and the matching pair played when the
            // back stack is popped.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            // Adding the replace to the back stack under tag_name (always "" here) lets Back bring
            // this list fragment back.
            transaction.addToBackStack(tag_name);
            transaction.commit();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked request and keeps the container usable, so a pending
        // response never reaches views of a destroyed fragment.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
