/*
 * Shows a user's past orders in a list and lets them reorder a past order or open its details.
 * Once the view exists, init reads the user id and language code from storage. It then calls the
 * order-list API, with or without a date filter, and feeds the result into PastAdapter, while a
 * shimmer placeholder covers the wait. Tapping reorder calls the reorder API. If that API fails,
 * the user is offered to empty the cart, and after the cart is emptied the reorder is retried.
 * Every subscription is added to one CompositeDisposable, which onDestroy clears.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.ReOrderResponse;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.orderlistapiresponse.OrderListApiReponse;
import com.tallerex.customer.bean.orderlistapiresponse.Payload_OrderListApiReponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class OrderPastFrag extends Fragment {

    /**
     * List and placeholder views; they are looked up in init and used by both order-list callbacks
     * to switch between loading, list and empty states.
     */
    RecyclerView rv_past;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * The adapter is built on this first list object. Later responses reassign the field, but the
     * rows reach the adapter only by being copied in through updateOrderList.
     */
    List<Payload_OrderListApiReponse> orderPastList = new ArrayList<>();
    PastAdapter pastAdapter;
    /**
     * Sent as the first argument of every order-list call, so this fragment only asks for one kind
     * of order.
     */
    String requestType="past";
    String userId="";
    /**
     * Both context fields are set to the host activity in onCreateView, so every method that uses
     * them must run after that point.
     */
    Context mContext;
    TextView txtNoDataAddress;
    private LinearLayout llNoDataFound;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscription of every API call made here; clearing it in onDestroy stops callbacks
     * from touching views of a destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String languagecode = "";
    /**
     * Empty means no date filter. init chooses which getPastOrderApi overload to call by testing
     * this for the empty string.
     */
    String date = "";
    Context context;

    public OrderPastFrag() {
    }

    /**
     * The date is kept for init, also in the arguments, where an empty string means no date filter.
     */
    public OrderPastFrag(String date) {
        // Placing the date in the arguments lets it survive when the framework recreates the
        // fragment through the no-argument constructor, since only the arguments are restored
        // then.
        this.date=date;
        Bundle args = new Bundle();
        args.putString("date", date);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context fields are filled here rather than in the constructor, because getActivity
        // is only set once the fragment is attached.
        View view = inflater.inflate(R.layout.fragment_order_past, container, false);
        mContext = getActivity();
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view lookups and the first request wait until the view hierarchy exists, so init
        // receives the inflated view.
        init(view);

    }

    private void init(View view) {
        // The stored user id and language code are sent with the order-list request.
        userId = Utility.getStringSharedPreferences(mContext, "USERID");
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        if (getArguments() != null) {
            // The current field value is the fallback, so a missing "date" key keeps whatever the
            // constructor set, or the empty default.
            date = getArguments().getString("date", date);
        }
        rv_past = view.findViewById(R.id.rv_past);
        llNoDataFound = (LinearLayout) view.findViewById(R.id.llNoDataFound);
        txtNoDataAddress = (TextView) view.findViewById(R.id.txtNoDataAddress);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        // The adapter starts on the empty list and is filled only when a response with rows
        // arrives.
        pastAdapter = new PastAdapter(orderPastList);
        rv_past.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_past.setAdapter(pastAdapter);
        // The empty-state text is set now, so it is ready when an empty response makes that view
        // visible.
        txtNoDataAddress.setText("" + Utility.getLanguageString(mContext, "LBL_NO_PAST_ORDER"));

        // An empty date picks the three-argument request; any other value is passed on as an extra
        // filter argument.
        if(date.equals("")) {
            getPastOrderApi(requestType, userId, languagecode);
        }else {
            getPastOrderApi(requestType, userId, languagecode,date);
        }
    }

    /**
     * Loads past orders without a date filter. With no connection it only shows a dialog and sends
     * nothing. Otherwise it runs the request on the io scheduler, delivers results on the main
     * thread, and moves the screen from shimmer to either the list or the empty view.
     */
    public void getPastOrderApi(String requestType, String userId, String languageCode){
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext,"" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callOrderList(requestType, userId, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderListApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is tracked first so that onDestroy can dispose it
                            // even while the request is still running.
                            disposables.add(d);
                            // Both content views stay hidden while the shimmer runs, so old rows
                            // and the empty message never show behind the loading animation.
                            rv_past.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.GONE);
                            shimmerFrameLayout.startShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> response) {
                            // Each exit path (onNext, onError, onComplete) stops the shimmer, so
                            // the loading state ends whichever way the stream finishes.
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            // Two checks must both pass: the HTTP code and the status string
                            // inside the body. If the HTTP code is 200 but the body status is not
                            // "200", nothing is shown, and the list and empty view both stay
                            // hidden.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    orderPastList = new ArrayList<>();
                                    orderPastList = response.body().getPayload();
                                    // An empty payload shows the "no past orders" view and skips
                                    // the adapter, so any rows it held earlier stay in it while
                                    // the list is hidden.
                                    if (orderPastList.size() == 0) {
                                        rv_past.setVisibility(View.GONE);
                                        llNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_past.setVisibility(View.VISIBLE);
                                        llNoDataFound.setVisibility(View.GONE);
                                        // Copies the payload into the adapter's own list and
                                        // redraws every row.
                                        pastAdapter.updateOrderList(orderPastList);

                                    }
                                }
                            } else {
                                // Reading the error body can throw, so it is wrapped; a failure
                                // here is only printed and no dialog appears.
                                try {
                                    if (response.errorBody() != null) {

                                        // Shows the server's error text in a dialog with a
                                        // localized OK button.
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }
    /**
     * Same flow as the three-argument version. The only difference is that the date is passed to
     * callOrderList, so the server can narrow the result to that date.
     */
    public void getPastOrderApi(String requestType, String userId, String languageCode,String date){
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext,"" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callOrderList(requestType, userId, languageCode,date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderListApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            rv_past.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.GONE);
                            shimmerFrameLayout.startShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> response) {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            // HTTP 200 together with a body status of "200" counts as success. Any
                            // other combination leaves both content views hidden.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    orderPastList = new ArrayList<>();
                                    orderPastList = response.body().getPayload();
                                    // Zero rows shows the empty view; otherwise the rows are
                                    // copied into the adapter.
                                    if (orderPastList.size() == 0) {
                                        rv_past.setVisibility(View.GONE);
                                        llNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_past.setVisibility(View.VISIBLE);
                                        llNoDataFound.setVisibility(View.GONE);
                                        pastAdapter.updateOrderList(orderPastList);

                                    }
                                }
                            } else {
                                // If reading the error body fails, the exception is only printed.
                                try {
                                    if (response.errorBody() != null) {

                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Binds each past order to a row. It keeps its own list reference and only changes it in
     * place, through updateOrderList.
     */
    public class PastAdapter extends RecyclerView.Adapter<PastHolder> {

        private List<Payload_OrderListApiReponse> arrayList = new ArrayList<>();
        public PastAdapter(List<Payload_OrderListApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public PastHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_past_orders, viewGroup, false);
            return new PastHolder(view);
        }
        /**
         * Clears and refills the list it already holds rather than swapping the reference, then
         * redraws all rows. Passing an empty list empties the adapter.
         */
        public void updateOrderList(List<Payload_OrderListApiReponse> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(PastHolder holder, final int position) {

            // The "" prefix turns a null name into the text "null" instead of passing null to
            // setText.
            holder.txt_restaurant_name.setText("" + arrayList.get(position).getName());
            String cloud_image_name = arrayList.get(position).getCover_photo();
            // Fetches the cover photo from Cloudinary at the 60sdp dimension converted to whole
            // pixels for both width and height, and shows the placeholder drawable while loading
            // and on failure.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(cloud_image_name),(int) getResources().getDimension(R.dimen._60sdp),(int) getResources().getDimension(R.dimen._60sdp))
                    , holder.img_item, R.drawable.placeholder, R.drawable.placeholder);

            // Locale.US keeps a dot as the decimal separator on any device; for example a net
            // amount of 12.5 with currency "USD" shows as "12.50 USD".
            holder.txt_order_price.setText(
                    String.format(Locale.US, "%.2f", arrayList.get(position).getNetAmount())+" "+arrayList.get(position).getCurrency());
            String inputPattern = "";
            // The creation time is shown as a two-digit day, short month name, then 12-hour time
            // with an AM/PM marker. The input pattern handed to changeDateFormat is empty.
            String outputPattern = "dd MMM, hh:mm a";
            String str = GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), inputPattern, outputPattern);
            holder.txt_date_time.setText(str);

            // Only "delivered" and "cancelled" are matched. Delivered rows show reorder, details
            // and the consumer's average rating in the primary colour. Cancelled rows hide all
            // three and use the FF617C colour.
            if (arrayList.get(position).getStatus().equals("delivered")) { //Delivered
                holder.tvReorder.setVisibility(View.VISIBLE);
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_DELIVERED"));
                holder.llDetail.setVisibility(View.VISIBLE);
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                holder.rating_of_order.setVisibility(View.VISIBLE);
                holder.rating_of_order.setRating(arrayList.get(position).getAvg_rating_by_consumer());
            }
            else if (arrayList.get(position).getStatus().equals("cancelled")) { //Cancelled
                holder.tvReorder.setVisibility(View.GONE);
                holder.llDetail.setVisibility(View.GONE);
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_ORDER_CANCELLED"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
                holder.rating_of_order.setVisibility(View.GONE);
            }

            // The label is set on every row, but the button is visible only where the delivered
            // branch made it visible.
            holder.tvReorder.setText("" + Utility.getLanguageString(mContext, "RE_ORDER"));

            holder.tvReorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reorder reads the user id from shared preferences at click time instead of
                    // using the userId field.
                    callPlaceReOrderApi(arrayList.get(position).getOrderId(),Utility.getStringSharedPreferences(context,"USERID"));
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row is sent to the details label, so both paths open
                    // the same details screen.
                    holder.txt_detail_title.performClick();
                }
            });
            holder.txt_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order's details screen for this row's order id and puts it on the
                    // back stack so Back returns to this list.
                    OrderDeliveredFrag frag = new OrderDeliveredFrag(arrayList.get(position).getOrderId());
                    commanFragmentCallWithBackStack(frag, "");
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Looks up every row view once per holder, and sets typefaces and the localized details label
     * here, so binding only has to fill in per-order data.
     */
    private class PastHolder extends RecyclerView.ViewHolder {

        TextView txt_date_time,tvReorder,txt_restaurant_name,txt_order_status,txt_detail_title,txt_order_price,txt_repeat_order;

        ImageView img_item;LinearLayout llDetail;
        ImageView img_order_status;
        SimpleRatingBar rating_of_order;

        public PastHolder(View view) {
            super(view);

            tvReorder = view.findViewById(R.id.tvReorder);
            llDetail = view.findViewById(R.id.llDetail);
            txt_date_time = view.findViewById(R.id.txt_date_time);
            txt_order_price = view.findViewById(R.id.txt_order_price);
            txt_restaurant_name = view.findViewById(R.id.txt_restaurant_name);
            txt_order_status = view.findViewById(R.id.txt_order_status);
            txt_detail_title = view.findViewById(R.id.txt_detail_title);
            img_item = view.findViewById(R.id.img_item);
            txt_repeat_order = view.findViewById(R.id.txt_repeat_order);
            img_order_status = view.findViewById(R.id.img_order_status);
            rating_of_order = view.findViewById(R.id.rating_of_order);

            txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_date_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_order_status.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_detail_title.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_order_price.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
            txt_repeat_order.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            txt_detail_title.setText("" + Utility.getLanguageString(mContext, "LBL_DETAIL"));
        }
    }

    /**
     * Replaces the content of main_frame with the given fragment, sliding it in from the right.
     * The last two animations run when Back pops the entry. A null fragment does nothing. The host
     * activity must still be attached, because getActivity is used without a check.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String backStack) {
        if(fragment!=null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // Adding the transaction to the back stack is what lets Back bring this list back; the
            // name given is the back-stack entry name.
            fragmentTransaction.addToBackStack(backStack);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same replacement and animations, but with no back-stack entry, so Back does not return to
     * the fragment that was replaced. The backStack argument is not read.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment, String backStack) {
        if(fragment!=null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,  R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left,R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every tracked subscription so no late response tries to update views or the
        // fragment manager after destruction.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /* ..................................................  Place ReOrder Api Start .................................................*/

    private void callPlaceReOrderApi(String orderId,String userId) {
        // Places a reorder for a past order. It uses the context field rather than mContext; both
        // hold the same activity.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context,"" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Asks the server to rebuild a cart from the order with this id for this user.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callPlaceReOrderApi(orderId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ReOrderResponse>>() {
                        @Override
                        public void onNext(@NonNull Response<ReOrderResponse> response) {
                            if (response.code() == 200) {

                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                        System.out.println("Re-order :- "+response.body().payload);
                                    // On success, a logged-in user ("is_Login" stored as "true")
                                    // is taken to the basket screen, tagged as coming from the
                                    // navigation view, with a "MyBasket" back-stack entry. Anyone
                                    // else is sent to sign-in with the same tag.
                                    if (status.equalsIgnoreCase("200")) {
                                        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                            Fragment fragment = new MyBasketFrag();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("WHEREFROM", "NAVIGATIONVIEW");
                                            fragment.setArguments(bundle);
                                            commanFragmentCallWithBackStack(fragment, "MyBasket");
                                        } else {
                                            Intent intent = new Intent(OrderPastFrag.this.requireContext(), SignInActivity.class);
                                            intent.putExtra("WHEREFROM", "NAVIGATIONVIEW");
                                            startActivity(intent);
                                        }
                                    }
                                }

                            } else {
                                // The listener is set only after the dialog is shown. Its OK
                                // action removes everything from the consumer's cart and then
                                // leads back into this method through callRemoveAllCartApi.
                                try {
                                    if (response.errorBody() != null) {
                                        // The error body's message is shown in the dialog.
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        // On OK, empty the cart and then retry this reorder
                                        GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                            @Override
                                            public void setOkClick() {
                                                // The order id is captured from this call, so
                                                // emptying the cart retries this exact order.
                                                callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(context,"USERID"),"update",  orderId);
                                            }
                                        };
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Reached if reading the error body fails; shows a generic
                                    // server-problem dialog instead of the server's message.
                                    GlobalMethods.Dialog(context,"" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            // Any transport failure gets the generic server-problem dialog.
                            GlobalMethods.Dialog(context,"" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Tracked so that a reorder still in flight is disposed in onDestroy.
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Empties the user's cart in the given user type and language, then on success retries the
     * reorder for orderId. The action argument is not sent with the request. The two log lines
     * record the user type and id before the request.
     */
    public void callRemoveAllCartApi(String userType, final String userId, final String action, final String orderId) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + userId);
        if (!ConnectionUtil.isInternetAvailable(context)) {

            GlobalMethods.Dialog(context,"" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            NetworkManager.createRetrofit().create(ApiService.class)
                    .callRemoveAllCartApi(userType, userId, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onNext(@NonNull Response<AddCartApiResponse> response) {
                            // The progress dialog is dismissed in onNext, onError and onComplete,
                            // so it closes on every outcome.
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }

                            if (response.code() == 200) {

                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    // A body status of "200" means the cart is now empty. The
                                    // reorder is then called again, this time with the userId
                                    // field read in init, and it may in turn lead to the basket or
                                    // sign-in.
                                    if (status.equalsIgnoreCase("200")) {

                                        callPlaceReOrderApi(orderId,OrderPastFrag.this.userId);

                                    }
                                }

                            } else {
                                if (progressBar != null) {
                                    progressBar.getDialog().dismiss();
                                }
                                try {
                                    if (response.errorBody() != null) {
                                        // A failed removal shows the server's error text, and the
                                        // reorder is not retried.
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),""+Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context,"" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }

                            }
                        }


                        @Override
                        public void onError(@NonNull Throwable e) {

                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                            // Transport failures are only logged with the exception's localized
                            // message; no dialog is shown.
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            if (progressBar != null) {
                                progressBar.getDialog().dismiss();
                            }
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Added to the same composite so onDestroy also stops a pending cart
                            // removal.
                            disposables.add(d);
                        }
                    });
        }
    }

}
