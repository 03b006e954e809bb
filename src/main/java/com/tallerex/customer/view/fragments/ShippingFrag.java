/*
 * Shows the signed-in user's saved delivery addresses as a swipeable list and lets the user add,
 * edit, delete or mark one as primary. On view creation, init reads USERID, wires the click
 * handlers and calls shippingListApiCall, which switches between a shimmer placeholder, the list
 * and an empty-state panel depending on the response. Delete and make-primary share
 * callDeleteAddressApi, which rebuilds the adapter from whatever list the server returns. Add and
 * edit open AddressSaveFragment through commanFragmentCallWithBackStack, passing the address as
 * Gson JSON plus a status string in the arguments. Subscriptions collect in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Serves as the click listener for the back arrow, the plus icon and the add-new label. Only the
 * back arrow and the label have cases in onClick, so a tap on imgAddAddress reaches the switch and
 * nothing happens.
 */
public class ShippingFrag extends Fragment implements View.OnClickListener {

    //Declarations
    private Context context;
    private ImageView imgHomeasup, imgAddAddress, img2;
    private TextView toolbarTitle;
    ShimmerFrameLayout shimmer_view_container;
    private ImageView imgNodata;
    private RelativeLayout rlTop;
    private TextView txtShippingLBL, txtAddNewLBL;
    private RecyclerView rvShipping;
    /**
     * Status is "add" or "update" and is sent as SHIPPINGSTATUS. request_type holds "list",
     * "delete" or "default", whichever request was made last. userid is read once in init and
     * reused by every request.
     */
    String Status = "add", request_type = "", userid = "";
    /**
     * Replaced wholesale by each successful response's payload and never merged, so it always
     * mirrors the server's latest list.
     */
    List<Payload_ShippingAddressApiResponse> shippingList = new ArrayList<>();
    ShippingAdapter shippingAdapter;
    private TextView txtNoData;
    /**
     * Modal loader shared by the delete and make-primary requests; the list request uses the
     * shimmer instead.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every request's Disposable lands here so onDestroy can cancel work that is still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    Dialog dialog;
    /**
     * Row index of the last edit tap, captured before navigating to the edit screen.
     */
    int editedposition;
    LinearLayout llNoData;
    private String addeess = "";
    private LatLng latLng = new LatLng(0, 0);
    /**
     * Read only by ManageView. The add branch of onClick declares a local variable with the same
     * name, so that branch leaves this field untouched.
     */
    private Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        // The host activity serves as the context for preferences, strings, fonts and dialogs from
        // here on.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, since setFont and setLabel use the views it looks up.
        init(view);
        setFont();
        setLabel();
    }

    private void setLabel()
    {
        // The "" + prefix turns a null lookup into the text "null" rather than throwing inside
        // setText.
        txtShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_MANAGE_ADDRESS"));
        txtAddNewLBL.setText("" + Utility.getLanguageString(context, "LBL_ADD_NEW"));
        txtNoData.setText("" + Utility.getLanguageString(context, "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS"));
    }

    //Initilization
    private void init(View view) {
        // The same user id goes to the list, delete and make-primary requests.
        userid = Utility.getStringSharedPreferences(context, "USERID");
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        imgAddAddress = (ImageView) view.findViewById(R.id.imgAddAddress);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        shimmer_view_container = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        img2 = (ImageView) view.findViewById(R.id.img2);
        imgNodata = (ImageView) view.findViewById(R.id.imgNodata);
        rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
        txtShippingLBL = (TextView) view.findViewById(R.id.txtShippingLBL);
        txtAddNewLBL = (TextView) view.findViewById(R.id.txtAddNewLBL);
        rvShipping = (RecyclerView) view.findViewById(R.id.rvShipping);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        // The layout manager has to be in place before an adapter is set, or RecyclerView lays out
        // no rows.
        rvShipping.setLayoutManager(new LinearLayoutManager(context));
        imgAddAddress.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtAddNewLBL.setOnClickListener(this);
        // Loading starts as soon as the views are bound. Popping back from AddressSaveFragment
        // recreates this view, so the list is fetched again after an add or edit.
        request_type = "list";
        shippingListApiCall(userid, request_type);
    }

    //Api Call
    private void shippingListApiCall(String userid, String type) {
        // When offline, only a dialog appears: no shimmer runs and the list and empty views keep
        // their inflated visibility.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // The request runs on the io scheduler, and the callbacks are moved to the main thread
            // because they touch views.
            NetworkManager.createRetrofit().create(ApiService.class).callShippingList(userid, type, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering first lets onDestroy cancel the call. The list and the
                            // empty panel are hidden so that only the shimmer placeholder shows
                            // while loading.
                            disposables.add(d);
                            llNoData.setVisibility(View.GONE);
                            rvShipping.setVisibility(View.GONE);
                            shimmer_view_container.startShimmerAnimation();
                            shimmer_view_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> responseBody) {

                            // The shimmer is stopped at the top of onNext so it is hidden on every
                            // branch below. onError and onComplete repeat this for streams that
                            // end without a value.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);

                            if (responseBody.code() == 200) {
                                // Both the HTTP code and the body status must be 200 before the
                                // list changes. HTTP 200 with any other body status shows the
                                // server-problem message.
                                if (responseBody.body() != null && responseBody.body().getStatus().equalsIgnoreCase("200")) {
                                    // The list becomes the payload object from the response body,
                                    // and the new adapter holds that same object.
                                    shippingList = new ArrayList<>();
                                    shippingList = responseBody.body().getPayload();
                                    // An empty payload swaps the list for the no-address panel.
                                    // For example, a user with zero addresses sees llNoData and an
                                    // empty RecyclerView.
                                    if (shippingList.size() == 0) {
                                        rvShipping.setVisibility(View.GONE);
                                        llNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // A fresh adapter is built on each load, so swipe states
                                        // held by the previous adapter's binderHelper are dropped.
                                        shippingAdapter = new ShippingAdapter(getActivity(), shippingList);
                                        rvShipping.setAdapter(shippingAdapter);
                                        rvShipping.setVisibility(View.VISIBLE);
                                        llNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } else {
                                // For a non-200 HTTP code, the error body text goes to
                                // errorResponseMsg for display. If reading it throws, the generic
                                // server dialog is shown instead. A null error body shows nothing.
                                try {
                                    if (responseBody.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBody.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            // Transport or parsing failures all produce the same generic
                            // server-problem dialog.
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }
                    });
        }
    }

    //Fonts
    private void setFont() {
        txtAddNewLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtShippingLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    //ClickListener
    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id.
        switch (view.getId()) {
            case R.id.img_homeasup:
                // Back is delegated to the main activity, which pops the fragment back stack.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txtAddNewLBL:

                // Adding sends a payload whose string fields are all "" and whose clicked flag is
                // false, so AddressSaveFragment receives a complete JSON object with both
                // SHIPPINGSTATUS and WHEREFROM set to "add".
                Status = "add";
                Payload_ShippingAddressApiResponse payload_shippingAddressApiResponse = new Payload_ShippingAddressApiResponse();
                payload_shippingAddressApiResponse.setAddress("");
                payload_shippingAddressApiResponse.setAddressId("");
                payload_shippingAddressApiResponse.setAptName("");
                payload_shippingAddressApiResponse.setCity("");
                payload_shippingAddressApiResponse.setFloor("");
                payload_shippingAddressApiResponse.setLandmark("");
                payload_shippingAddressApiResponse.setType("");
                payload_shippingAddressApiResponse.setTitle("");
                payload_shippingAddressApiResponse.setLatitude("");
                payload_shippingAddressApiResponse.setLongitude("");
                payload_shippingAddressApiResponse.setIsPrimary("");
                payload_shippingAddressApiResponse.setClicked(false);
                String shippingModel = new Gson().toJson(payload_shippingAddressApiResponse);
                AddressSaveFragment categoryWithoutStoreFragment = new AddressSaveFragment();
                Bundle bundle = new Bundle();
                bundle.putString("SHIPPINGSTATUS", Status);
                bundle.putString("WHEREFROM", "add");
                bundle.putString("SHIPPINGMODEL", shippingModel);
                categoryWithoutStoreFragment.setArguments(bundle);
                commanFragmentCallWithBackStack(categoryWithoutStoreFragment);
                break;
        }

    }

    /**
     * Handles both deletion and make-primary; the request_type argument ("delete" or "default")
     * tells the server which one. The position argument is only logged, under tag "Address".
     */
    private void callDeleteAddressApi(String request_type, String userid, String ADDRESSID, int position) {
        Log.e("Address", "request_type " + request_type);
        Log.e("Address", "userid " + userid);
        Log.e("Address", "addressID " + ADDRESSID);
        Log.e("Address", "position " + position);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callShippingAddressManageMent(request_type, userid, ADDRESSID, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // A modal loader blocks input until the response arrives. onNext,
                            // onError and onComplete each dismiss it.
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> responseBody) {
                            progressBar.getDialog().dismiss();
                            if (responseBody.code() == 200) {
                                // Unlike the list request, a body status other than "200" shows no
                                // message here.
                                if (responseBody.body() != null && responseBody.body().getStatus().equalsIgnoreCase("200")) {
                                    // The server answers with the whole updated list, which
                                    // replaces the local one. Example: deleting one of three
                                    // addresses returns two items, and the adapter is rebuilt with
                                    // two rows.
                                    shippingList = new ArrayList<>();
                                    shippingList = responseBody.body().getPayload();
                                    shippingAdapter = new ShippingAdapter(context, shippingList);
                                    rvShipping.setAdapter(shippingAdapter);
                                    shippingAdapter.notifyDataSetChanged();
                                    // If the deleted id matches the stored USERADDRESSADDRESSID,
                                    // the saved delivery choice is reset. The "" prefix turns a
                                    // missing preference into "null" so that equals never gets
                                    // null.
                                    if (request_type.equals("delete") && ADDRESSID.equals("" + Utility.getStringSharedPreferences(context, "USERADDRESSADDRESSID"))) {
                                        ManageView();
                                    }
                                    // Visibility is re-evaluated after every change, so deleting
                                    // the last address shows the empty panel.
                                    if (shippingList.size() == 0) {
                                        rvShipping.setVisibility(View.GONE);
                                        llNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        rvShipping.setVisibility(View.VISIBLE);
                                        llNoData.setVisibility(View.GONE);
                                    }
                                    if (request_type.equals("default")) {

                                    }
                                }
                            } else {
                                try {
                                    if (responseBody.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBody.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed delete or make-primary only removes the loader; the list
                            // stays as it was, and no message appears.
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Marks in preferences that no address is selected, then overwrites the stored delivery
     * payload with the Gson form of the payload_shippingAddressApiResponse field.
     */
    private void ManageView() {
        Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "false");
        Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(payload_shippingAddressApiResponse));
    }

    //Delete address dialog
    private void deleteAddressDialog(String ADDRESSIDs, int postion) {
        // Built anew for each confirmation and kept in the field so that both button listeners can
        // dismiss it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtDialogMsg = (TextView) dialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = (TextView) dialog.findViewById(R.id.txt_btn1);
        txtDialogMsg.setText("" + Utility.getLanguageString(context, "LBL_DELETE_DELIVERY_ADDRESS"));
        txtDialogMsg2.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        // The view ids and labels are swapped: txt_cancel shows the Delete label and runs the
        // deletion, while txt_btn1 shows Cancel and only closes the dialog.
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_DELETE"));
        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so the progress loader is the
                // only dialog on screen.
                request_type = "delete";
                dialog.dismiss();
                callDeleteAddressApi(request_type, userid, ADDRESSIDs, postion);

            }
        });
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The window is stretched to full width, centered and given DialogAnimation. These
        // attributes must be set before show for the first appearance to use them.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    //CommanFragment Navigation
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        // A null fragment is ignored. Otherwise this fragment is replaced in main_frame and the
        // transaction is added to the back stack, so Back returns here and triggers a fresh list
        // load.
        if (fragment != null) {
            FragmentTransaction txn = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so going back slides in
            // the reverse direction.
            txn.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            txn.replace(R.id.main_frame, fragment);
            txn.addToBackStack("");
            txn.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request so that no callback touches this fragment's
        // destroyed views, while leaving the container usable.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    //ShippingAdapter
    public class ShippingAdapter extends RecyclerView.Adapter<ShippingHolders> {

        /**
         * The same list object as shippingList at the time this adapter was built.
         */
        private List<Payload_ShippingAddressApiResponse> arrayList;
        /**
         * Keeps each row's open or closed swipe state under its address id, so a recycled row does
         * not reappear open for a different address.
         */
        private final ViewBinderHelper binderHelper = new ViewBinderHelper();
        Context mContext;

        public ShippingAdapter(Context mContext, List<Payload_ShippingAddressApiResponse> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ShippingHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_shipping, viewGroup, false);
            return new ShippingHolders(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShippingHolders shippingHolders, int postion) {
            // Only "yes", ignoring case, shows the check mark, untinted, beside the address's own
            // title. Any other value, including an empty string, falls through to the home, work
            // or title icon.
            if (arrayList.get(postion).getIsPrimary().equalsIgnoreCase("yes")) {
                // A primary row's label is LBL_HOME for type "home" and LBL_WORK for type "work",
                // otherwise the address title. These type checks are case-sensitive, unlike the
                // isPrimary check.
                shippingHolders.txt_address1.setText(arrayList.get(postion).getType().equals("home") ? "" + Utility.getLanguageString(context, "LBL_HOME")
                        : arrayList.get(postion).getType().equals("work") ? "" + Utility.getLanguageString(context, "LBL_WORK") : arrayList.get(postion).getTitle());
                shippingHolders.ivDefaultAddress.setImageResource(R.drawable.ic_radio_check);
                // The tint is cleared because a recycled holder may still carry the grey filter
                // from a non-primary row it showed earlier.
                shippingHolders.ivDefaultAddress.clearColorFilter();
            } else {
                if (arrayList.get(postion).getType().equals("home")) {
                    shippingHolders.txt_address1.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
                    shippingHolders.ivDefaultAddress.setImageResource(R.drawable.ic_tab_home);
                    // Non-primary icons are tinted textGrey, so only the primary check mark keeps
                    // its drawable's own colours.
                    shippingHolders.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
                } else if (arrayList.get(postion).getType().equals("work")) {
                    shippingHolders.txt_address1.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
                    shippingHolders.ivDefaultAddress.setImageResource(R.drawable.ic_work);
                    shippingHolders.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
                } else {
                    shippingHolders.txt_address1.setText(arrayList.get(postion).getTitle());
                    shippingHolders.ivDefaultAddress.setImageResource(R.drawable.ic_location_marker);
                    shippingHolders.ivDefaultAddress.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
                }
            }

            // Joins floor, landmark and address with ", ". For example, floor "2", landmark "Near
            // park" and address "Main St" become "2, Near park, Main St". An empty floor leaves a
            // leading ", ".
            shippingHolders.txt_address2.setText(arrayList.get(postion).getFloor() + ", " + arrayList.get(postion).getLandmark() + ", " + arrayList.get(postion).getAddress());
            shippingHolders.txt_address1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            shippingHolders.txt_address2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            // Binding by address id ties the swipe state to the address, not the position.
            // setOpenOnlyOne closes any other open row when this one is swiped open.
            binderHelper.bind(shippingHolders.swipe_main, arrayList.get(postion).getAddressId());
            binderHelper.setOpenOnlyOne(true);

            // The click listeners capture the index at bind time. Each rebind sets new listeners,
            // and every change rebuilds the adapter, so the index matches the row shown.
            shippingHolders.ivDefaultAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only rows whose isPrimary is "no" send the make-primary request. Primary
                    // rows and any other value ignore the tap.
                    if (arrayList.get(postion).getIsPrimary().equalsIgnoreCase("no")) {
                        request_type = "default";
                        callDeleteAddressApi(request_type, userid, arrayList.get(postion).getAddressId(), postion);
                    }
                }
            });


            shippingHolders.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's full address is sent as JSON with SHIPPINGSTATUS and WHEREFROM set
                    // to "update", so the editor starts from the saved values.
                    editedposition = postion;
                    Status = "update";
                    String shippingModel = new Gson().toJson(arrayList.get(postion));
                    AddressSaveFragment categoryWithoutStoreFragment = new AddressSaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHIPPINGMODEL", shippingModel);
                    bundle.putString("SHIPPINGSTATUS", Status);
                    bundle.putString("WHEREFROM", "update");
                    Log.e("SHIPPINGMODEL", "SHIPPINGMODEL = " + shippingModel);
                    categoryWithoutStoreFragment.setArguments(bundle);
                    commanFragmentCallWithBackStack(categoryWithoutStoreFragment);
                }
            });
            // The row body has an empty listener, so a tap on it does nothing; only the icon, edit
            // and delete targets act.
            shippingHolders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Deletion goes through the confirmation dialog, and only its Delete button sends the
            // request.
            shippingHolders.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddressDialog(arrayList.get(postion).getAddressId(), postion);
                }
            });
        }


        @Override
        public int getItemCount() {
            // The row count always comes from the list the adapter was built with.
            return arrayList.size();
        }

        /**
         * These let a host keep open swipe rows across recreation by writing binderHelper's state
         * into the Bundle and reading it back.
         */
        public void saveStates(Bundle outState) {
            binderHelper.saveStates(outState);
        }

        public void restoreStates(Bundle inState) {
            binderHelper.restoreStates(inState);
        }

    }

    /**
     * Holds one row's views. It is an inner class so it can read the fragment's context to pick
     * the layout direction.
     */
    private class ShippingHolders extends RecyclerView.ViewHolder {

        SwipeRevealLayout swipe_main;
        LinearLayout ll_delete;
        ImageView img_edit;
        TextView txt_address1, txt_address2;

        ImageView ivDefaultAddress;

        public ShippingHolders(@NonNull View itemView) {
            super(itemView);
            swipe_main = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_main);
            txt_address1 = (TextView) itemView.findViewById(R.id.txt_address1);
            txt_address2 = (TextView) itemView.findViewById(R.id.txt_address2);
            img_edit = (ImageView) itemView.findViewById(R.id.img_edit);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            ivDefaultAddress = (ImageView) itemView.findViewById(R.id.ivDefaultAddress);
            // The delete panel is placed at the end of the reading direction: the left edge with
            // left-curved red corners in right-to-left layouts, and the right edge with
            // right-curved corners otherwise.
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                swipe_main.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT);
                ll_delete.setBackground(ContextCompat.getDrawable(context, R.drawable.left_slight_curved_red_solid));
            } else {
                swipe_main.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
                ll_delete.setBackground(ContextCompat.getDrawable(context, R.drawable.right_slight_curved_red_solid));
            }

        }
    }

}
