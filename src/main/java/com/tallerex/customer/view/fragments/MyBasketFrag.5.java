package com.tallerex.customer.view.fragments;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.applycouponapiresponse.ApplyCouponApiResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Basket screen that applies and removes promo codes, lists shipping addresses, picks pickup and
 * delivery dates, and shows the order confirmation dialog.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {
    Context context;
    Dialog dialogPromoCode;
    private CustomProgressBar progressBar;
    private String languagecode;
    private List<Payload_ShippingAddressApiResponse> addressList;
    private List<CartItem> basketItemList;
    private String status;
    Dialog dialog;


    /**
     * Shows the promo code entry dialog. userId and amount are captured for the apply-coupon
     * request.
     */
    private void dialogPromoCode(final String userId, final Double amount) {
        // Any earlier promo dialog is dismissed and dropped first, so only one is ever on screen.
        if (dialogPromoCode != null) {
            if (dialogPromoCode.isShowing())
                dialogPromoCode.dismiss();

            dialogPromoCode = null;
        }
        dialogPromoCode = new Dialog(context);
        dialogPromoCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPromoCode.setContentView(R.layout.dialog_promo_code);
        dialogPromoCode.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final EditText edtPromoCode = dialogPromoCode.findViewById(R.id.edtPromoCode);
        TextView txtApply = dialogPromoCode.findViewById(R.id.txtApply);
        txtApply.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        edtPromoCode.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtPromoCode.setHint("" + Utility.getLanguageString(context, "LBL_CODE"));
        txtApply.setText("" + Utility.getLanguageString(context, "LBL_APPLY"));

        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edtPromoCode.getText().toString()))
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_PROMOCODE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                else {
                    // The promo dialog is closed before the request so the progress dialog is not
                    // layered under it. The code is kept in strPromoCode and the field is cleared.
                    if (dialogPromoCode != null && dialogPromoCode.isShowing())
                        dialogPromoCode.dismiss();

                    strPromoCode = edtPromoCode.getText().toString();
                    edtPromoCode.setText("");
                    // amount is sent through String.valueOf, so 12.0 becomes "12.0" and a null
                    // Double becomes "null".
                    callApplyCouponApi(userId, strPromoCode, "" + String.valueOf(amount));
                }
            }
        });

        Window window = dialogPromoCode.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogPromoCode.show();

    }

    private String strPromoCode;

    /**
     * Applies a coupon for the given user and basket amount. It warns and stops when there is no
     * connection.
     */
    public void callApplyCouponApi(String userId, String couponCode, String amount) {

        if (!ConnectionUtil.isInternetAvailable(getActivity()))
        {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else {

            NetworkManager.createRetrofit().create(ApiService.class).callApplyCouponCodeApi(userId, couponCode, amount, Utility.getLanguageString(context,"LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ApplyCouponApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The progress dialog opened here is dismissed on every terminal path: onNext,
                    // onError and onComplete.
                    progressBar.show(getActivity(),"");
                }

                @Override
                public void onNext(Response<ApplyCouponApiResponse> responsePromoCode) {

                    progressBar.getDialog().dismiss();
                    // Success needs both HTTP 200 and a body status of "200". An HTTP 200 with any
                    // other body status shows nothing to the user.
                    if (responsePromoCode.code() == 200) {

                        if (responsePromoCode.body() != null && responsePromoCode.body().getStatus().equalsIgnoreCase("200")) {
                            Log.e("AppiledCoupon", "AppiledCoupononNext" + ": COUPONPAYLOAD===>" + new Gson().toJson(responsePromoCode.body().getPayload()));
                            // The applied flag and the payload JSON are stored before the basket
                            // charges are recomputed.
                            Utility.setStringSharedPreference(getActivity(), "COUPONAPPLIED", "true");
                            Utility.setStringSharedPreference(getActivity(), "COUPONPAYLOAD", "" + new Gson().toJson(responsePromoCode.body().getPayload()));
                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_PROMOCODE_APPLIED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                            setBasketCharges();

                        }

                    } else {
                        try {
                            if (responsePromoCode.errorBody() != null) {
                                String responseString = responsePromoCode.errorBody().string();
                                GlobalMethods.errorResponseMsg(getActivity(), responseString, "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    // On a failed request the promo dialog is closed if it is still open. No
                    // message is shown.
                    if (dialogPromoCode != null && dialogPromoCode.isShowing())
                        dialogPromoCode.dismiss();

                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    private void removeCouponCode(double basketCharge, double minimumAmount, String source) {
        // source must not be null. Only "basket" shows the minimum-amount message, and only while
        // the basket has items. Every other source shows the generic removal message.
        if (source.equals("basket")) {
            if (basketItemList.size() > 0) {
                Toast.makeText(context, Utility.getLanguageString(context, "MSG_YOUR_BASKET_CHARGE_IS") + " " + basketCharge + Utility.getLanguageString(context, "MSG_PROMO_APPLIED_ABOVE_ON") + " " + minimumAmount + Utility.getLanguageString(context, "MSG_THEREFORE_PROMO_CODE_REMOVED"), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_PROMOCODE_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        }
        // Whatever the source, the coupon flag is reset to "false" and the payload cleared before
        // the charges are recomputed.
        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
        setBasketCharges();
    }

    /**
     * Returns whatever Gson builds for the given type. Callers cast the result themselves.
     */
    public static Object fromJson(String jsonString, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    /**
     * s must be non-empty. On an empty string, substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }


    Calendar pickUpCalendar;

    private List holiday;

    /**
     * Opens a date picker limited to today through two months ahead, with holidays disabled. The
     * chosen day is sent to the time slot request as a yyyy-MM-dd string.
     */
    private void openDatePicker(final int position, final View mView) {

        final Calendar now = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Selectable range is today up to two calendar months ahead.
        maxDate.add(Calendar.MONTH, 2);
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now);
        dpd.setMinDate(now);
        dpd.setMaxDate(maxDate);

        // For a delivery date, the earliest selectable day moves up to the chosen pickup date when
        // one is set, so delivery cannot be picked before pickup.
        if (status.equals("deliveryDateTime"))
            if (pickUpCalendar != null)
                dpd.setMinDate(pickUpCalendar);

        List<Calendar> dates = new ArrayList<>();
        // Locale.US keeps the numeric pattern parsing independent of the device locale.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        dates.clear();
        if (holiday != null) {
            for (Iterator iterator = holiday.iterator(); iterator.hasNext(); ) {
                // Each holiday entry must be a String in yyyy-MM-dd form. Any other element type
                // throws ClassCastException here.
                String i = (String) iterator.next();
                try {
                    date = df.parse(i);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar c2 = Calendar.getInstance();
                c2.setTime(date);
                dates.add(c2);
            }
        }
        dpd.setDisabledDays(dates.toArray(new Calendar[dates.size()]));
        dpd.autoDismiss(true);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        // This listener replaces the one passed to newInstance, so for this picker the anonymous
        // onDateSet below runs, not this fragment's own.
        dpd.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minuts = calendar.get(Calendar.MINUTE);


                // With isDeliveryPickup set, position 0 requests pickup slots and any other
                // position requests delivery slots. Without it, only delivery slots are requested.
                if (isDeliveryPickup) {
                    if (position == 0) {

                        // monthOfYear is zero-based, so one is added before padding. For example,
                        // month index 2 and day 5 give "-03-05", matching the yyyy-MM-dd form
                        // parsed for holidays.
                        String monthString = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                        String dateString = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                        strDate = year + "-" + monthString + "-" + dateString;
                        System.out.println("strTime :- " + strTime);
                        System.out.println("strDate :- " + strDate);
                        callgetTimeSlotApi(strDate, "pickup", position, mView);
                    } else {
                        String monthString = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                        String dateString = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                        strDate = year + "-" + monthString + "-" + dateString;
                        System.out.println("strTime :- " + strTime);
                        System.out.println("strDate :- " + strDate);

                        callgetTimeSlotApi(strDate, "delivery", position, mView);
                    }
                } else {
                    String monthString = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                    String dateString = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                    strDate = year + "-" + monthString + "-" + dateString;
                    System.out.println("strTime :- " + strTime);
                    System.out.println("strDate :- " + strDate);

                    callgetTimeSlotApi(strDate, "delivery", position, mView);

                }

            }
        });
    }

    String strDate, strTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells local broadcast receivers listening for "ChefPageUpdate" that the basket screen
        // has gone.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ChefPageUpdate"));
        // Cancels every queued and running call on this client's dispatcher, not only the ones
        // this fragment started.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // onResume is not called when a hidden fragment is shown again, so the cart bar is hidden
        // here as well.
        if (!hidden)
            MainActivity.llCartNavigate.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart navigation bar stays hidden for as long as the basket is on screen.
        MainActivity.llCartNavigate.setVisibility(View.GONE);
    }

    private void orderConfirmDialog(final String orderId) {
        // The dialog and the fragment transactions behind its buttons need an attached activity,
        // so nothing is shown once the fragment is detached.
        if (getActivity() == null)
            return;

        // A confirmation dialog that is already open is dismissed before a new one replaces the
        // field.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order);
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        TextView txtDialogMsg = (TextView) dialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = (TextView) dialog.findViewById(R.id.txt_btn1);
        txtDialogMsg.setText(Utility.getLanguageString(context, "LBL_ORDER_NUMBER_IS") + " " + orderId + ".");
        txtDialogMsg2.setText("" + Utility.getLanguageString(context, "LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION"));
        txtBtn1.setText("" + Utility.getLanguageString(context, "LBL_GO_TO_EXPLORE"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_VIEW_ORDER_DETAIL"));
        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // popBackStack is asynchronous, so the entry count stays the same while this loop
                // runs and one pop is queued for every entry, which clears the whole back stack.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i)
                    fm.popBackStack();

                MainActivity.tab_main.getTabAt(0).select();
                TabSelectionMethod("explore");
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Same as above: the count does not shrink during the loop, so every back stack
                // entry gets a queued pop before the order screen is shown.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i)
                    fm.popBackStack();

                Fragment frag = new OrdersFrag();
                Bundle bundle = new Bundle();
                bundle.putString("ORDERID", "" + orderId);
                bundle.putString("TYPE", "MYBASKET");
                frag.setArguments(bundle);

                Log.e("MYBASKET", "MYBASKETEND");
                commanFragmentCallWithoutBackStack(frag);
                TabSelectionMethod("order");
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    AddressItemAdapter addressItemAdapter;
    RecyclerView rv_address;
    String zone_name;

    TextView txtNoDataAddress;
    String restaurant_id;
    private Double addressLatitude, add, addressLongitude;
    private Boolean isDeliveryPickup;

    /**
     * Loads the user's shipping addresses for a zone and shows either the list or the empty-state
     * text.
     */
    private void shippingListApiCall(String user_id, String zoneId) {

        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        }
        else {
            NetworkManager.createRetrofit().create(ApiService.class).callShippingList(user_id, zoneId, "other", "" + Utility.getLanguageString(context,"LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(context, "");
                    Log.e("Progressbar", "Progressbar" + "progressbar>0");

                }

                @Override
                public void onNext(Response<ShippingAddressApiResponse> responseShippingAddress) {
                    progressBar.getDialog().dismiss();
                    if (responseShippingAddress.code() == 200) {

                        // Same two-level status check as the coupon call. A non-"200" body status
                        // leaves the views unchanged.
                        if (responseShippingAddress.body() != null && responseShippingAddress.body().getStatus().equalsIgnoreCase("200")) {

                            addressList = new ArrayList<>();
                            addressList = responseShippingAddress.body().getPayload();
                            Log.e("AddreessList", "Progressbar" + "AddreessList");
                            if (addressList.size() > 0) {
                                Log.e("AddreessList", "Progressbar" + "AddreessList>0");
                                rv_address.setVisibility(View.VISIBLE);
                                txtNoDataAddress.setVisibility(View.GONE);
                                // Coordinates come from the first address in the list, whether or
                                // not it is the primary one.
                                addressLatitude = Double.valueOf(addressList.get(0).getLatitude());
                                addressLongitude = Double.valueOf(addressList.get(0).getLongitude());

                                for (int i = 0; i < addressList.size(); i++) {
                                    // The match is case-sensitive on "yes". Every primary entry
                                    // triggers a restaurant detail call, and zone_name ends up
                                    // holding the last primary entry's zone.
                                    if (addressList.get(i).getIsPrimary().equals("yes")) {
                                        addressList.get(i).setIsPrimary("yes");
                                        zone_name = addressList.get(i).getZoneInfo().getZone_name();
                                        callRestaurantDetailApi(restaurant_id, languagecode);
                                    }
                                }
                                addressItemAdapter = new AddressItemAdapter(addressList);
                                rv_address.setAdapter(addressItemAdapter);
                            } else {
                                Log.e("AddreessList", "Progressbar" + "AddreessList=0");

                                rv_address.setVisibility(View.GONE);
                                txtNoDataAddress.setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        Log.e("ErrorHere", "Progressbar" + "ErrorHereException");
                        try {
                            if (responseShippingAddress.errorBody() != null) {
                                String responseString = responseShippingAddress.errorBody().string();
                                GlobalMethods.errorResponseMsg(context, responseString, "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            Log.e("ErrorHere", "Progressbar" + "ErrorHere" + e.getLocalizedMessage());
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ErrorHere", "Progressbar" + "ErrorHere" + "Error" + e.getLocalizedMessage());
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    Log.e("ErrorHere", "ErrorHere" + "Complete");
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }
}
