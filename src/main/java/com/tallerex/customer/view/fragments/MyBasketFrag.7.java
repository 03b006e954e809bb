package com.tallerex.customer.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.DeliveryTypeModel;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import com.tallerex.customer.bean.listcartapiresponse.CartItem;
import com.tallerex.customer.bean.restdetapires.DeliveryAreaRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.PayloadRestDetailApiRes;
import com.tallerex.customer.bean.restdetapires.RestDetailApiRes;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * This is the basket screen. It loads restaurant details and delivery areas, updates item
 * quantities, and handles the Google Pay result. Delivery areas are kept as a polygon for address
 * range checks.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener
{

    BasketListItemAdapter basketListItemAdapter;
    Context context;
    private ArrayList<DeliveryTypeModel> deliveryTypeList;
    private TextView tvRestaurantAddressDetail, tvRestaurantTitleDetail, tvRestaurantNameLBL;
    private PayloadRestDetailApiRes restaurantPayload;
    private ImageView imgRestaurantIconLogo;
    /**
     * It is sent as a string amount to callPayAmount after a Google Pay success.
     */
    Double totalPayableAmount;

    /**
     * These are vertices built from restaurantPayloadList, in the same order, and both are
     * refilled together on each restaurant detail response.
     */
    List<LatLng> restaurantBoundList;
    List<DeliveryAreaRestDetailApiRes> restaurantPayloadList;

    private void callRestaurantDetailApi(String restaurantID, String location_id)
    {

        GlobalMethods.hideKeyboard(getActivity());

        // When offline, only a dialog is shown and no request is made, so no progress dialog is
        // opened either.
        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callRestaurantDetailApi(restaurantID, "" + Utility.getStringSharedPreferences(context, "USERID"),
                            Utility.getStringSharedPreferences(context, "USERLATITUDE")
                            , Utility.getStringSharedPreferences(context, "USERLONGITUDE")
                            , location_id,
                            zone_name
                            , "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestDetailApiRes>>() {
                @Override
                public void onSubscribe(Disposable d) {

                    // The progress dialog is opened here and dismissed on any response, error or
                    // completion.
                    CustomProgressBar.show(context, "");
                }

                @Override
                public void onNext(Response<RestDetailApiRes> value) {

                    CustomProgressBar.getDialog().dismiss();


                    if (value.code() == 200)
                    {

                        if (value.body() != null)
                        {
                            // The body carries its own status string, which is checked separately
                            // from the HTTP code. A non-"200" status leaves every field unchanged
                            // with no message.
                            if (value.body().getStatus().equalsIgnoreCase("200"))
                            {
                                if (value.body().getPayload() != null)
                                {
                                    isDeliveryPickup = value.body().getPayload().getIs_pickup_order_available();
                                    restaurtantMinimumCount = value.body().getPayload().getMinimumOrderAmount();
                                    delivery_charge_discount = value.body().getPayload().getDelivery_charge_discount();
                                    isIs_free_delivery = value.body().getPayload().getIsFreeDelivery();
                                    restaurantDiscountValue = value.body().getPayload().getDiscountValue();
                                    restaurantDiscountType = value.body().getPayload().getDiscountType();

                                    restaurantLatitide = value.body().getPayload().getRestaurantLatitude();
                                    restaurantLongitude = value.body().getPayload().getRestaurantLongitude();

                                    // The delivery type list is rebuilt from scratch so a repeated
                                    // call does not duplicate entries. Pickup comes first, and
                                    // only when it is available. Delivery is always added.
                                    deliveryTypeList.clear();

                                    if (isDeliveryPickup)
                                    {
                                        deliveryTypeList.add(new DeliveryTypeModel(R.drawable.checkbox_selection,
                                                Utility.getLanguageString(context, "LBL_PICKUP"), ""));
                                    }

                                    deliveryTypeList.add(new DeliveryTypeModel(R.drawable.ic_tab_home,
                                            Utility.getLanguageString(context, "LBL_DELIVERY"), ""));

                                    deliveryTypeItemAdapter = new DeliveryTypeItemAdapter(deliveryTypeList);

                                    rv_delivery_type.setAdapter(deliveryTypeItemAdapter);


                                    // Both area lists are cleared before refilling, so areas from
                                    // an earlier response never mix into the polygon.
                                    restaurantBoundList.clear();
                                    restaurantPayloadList.clear();

                                    tvRestaurantNameLBL.setText("" + value.body().getPayload().getName());

                                    // With free delivery, deliveryCharges is not assigned and
                                    // keeps whatever value it held before.
                                    if (!isIs_free_delivery)
                                    {
                                        deliveryCharges = value.body().getPayload().getDelivery_charge();
                                        Log.d("deliveryCharge==", String.valueOf(value.body().getPayload().getDelivery_charge()));

                                    }

                                    tvRestaurantTitleDetail.setText("" + value.body().getPayload().getName());
                                    tvRestaurantAddressDetail.setText("" + value.body().getPayload().getAddress());

                                    GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(value.body().getPayload().getCoverPhoto()), (int) context.getResources().getDimension(R.dimen._40sdp), (int) context.getResources().getDimension(R.dimen._40sdp)), imgRestaurantIconLogo, R.drawable.placeholder, R.drawable.placeholder);

                                    // The payload object is kept for later use after the response
                                    // is handled.
                                    restaurantPayload = value.body().getPayload();

                                    restaurantPayloadList.addAll(value.body().getPayload().getDeliveryAreas());

                                    if (restaurantPayloadList.size() > 0 && restaurantPayloadList != null)
                                    {
                                        for (int i = 0; i < restaurantPayloadList.size(); i++)
                                        {

                                            // Each area contributes one vertex in list order, with
                                            // latitude first. A non-numeric coordinate string
                                            // throws NumberFormatException.
                                            restaurantBoundList.add(new LatLng(Double.parseDouble(restaurantPayloadList.get(i).getLatitude()), Double.parseDouble(restaurantPayloadList.get(i).getLongitude())));
                                        }
                                    }

                                    // This runs after every restaurant field above has been
                                    // assigned from the payload.
                                    setBasketCharges();
                                }
                            }

                        }

                    }
                    else if (value.code() == 509)
                    {
                        // A 509 response ends the session by logging the user out instead of
                        // showing an error.
                        GlobalMethods.callLogOut(getActivity());
                    }
                    else
                    {
                        try
                        {
                            CustomProgressBar.getDialog().dismiss();
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {

                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());

                    CustomProgressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();
                }
            });

        }
    }

    ProgressBar progressBarHoriZontal;

    private CustomProgressBar progressBar;


    private List<CartItem> basketItemList;

    private void handlePaymentSuccess(PaymentData paymentData)
    {
        final String paymentInfo = paymentData.toJson();
        if (paymentInfo == null)
        {
            return;
        }

        Log.e("ContentValues", "handlePaymentSuccess: " + paymentData.toJson().toString());

        try
        {
            JSONObject paymentMethodData = new JSONObject(paymentInfo).getJSONObject("paymentMethodData");

            // callPayAmount runs only when the tokenization type is PAYMENT_GATEWAY and the token
            // equals that exact literal. Any other token is only logged below.
            if (paymentMethodData.getJSONObject("tokenizationData").getString("type")
                    .equals("PAYMENT_GATEWAY")
                    && paymentMethodData.getJSONObject("tokenizationData").getString("token")
                    .equals("examplePaymentMethodToken"))
            {
                callPayAmount("google_pay", "" + totalPayableAmount, Utility.getStringSharedPreferences(context, "USERID"), paymentMethodData.getJSONObject("tokenizationData").getString("token"), "", "");

            }

            // getJSONObject and getString throw JSONException on a missing key, and that is caught
            // below. By this point callPayAmount may already have run.
            String billingName = paymentMethodData.getJSONObject("info")
                    .getJSONObject("billingAddress").getString("name");
            Log.d("BillingName", billingName);

            String token = paymentMethodData.getJSONObject("tokenizationData").getString("token");
            Log.d("GooglePaymentToken", token);

        }
        catch (JSONException e)
        {
            Log.e("handlePaymentSuccess", "Error: " + e.toString());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 991 is handled, and results for any other code are ignored.
            case 991:

                switch (resultCode) {
                    case Activity.RESULT_OK:

                        handlePaymentSuccess(PaymentData.getFromIntent(data));
                        break;
                    case Activity.RESULT_CANCELED:
                        // When the user cancels the payment sheet, nothing happens.
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        handleError(status.getStatusCode());
                        break;
                }
                break;
        }

    }

    /**
     * Logs the status code of a failed payment data request.
     *
     * @param statusCode status code returned with the failed request
     */
    private void handleError(int statusCode) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        Log.e("loadPaymentData failed", String.format(Locale.US, "Error code: %d", statusCode));
    }

    Double deliveryCharges;

    String zone_name;

    private void callDeliveryChargeApi(String user_id, String restaurant_id, String map_location_id)
    {

        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            // The delivery charge response itself is not read, and a successful status only
            // recomputes the basket charges.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callDeliveryChargeApi(user_id, restaurant_id, map_location_id, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<DeliveryChargeApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    CustomProgressBar.show(context, "");
                }

                @Override
                public void onNext(Response<DeliveryChargeApiResponse> value) {
                    CustomProgressBar.getDialog().dismiss();

                    if (value.code() == 200)
                    {

                        if (value.body() != null)
                        {
                            // Only a body status of "200" triggers setBasketCharges. Fields of the
                            // response body are not read here.
                            if (value.body().getStatus().equalsIgnoreCase("200"))
                            {

                                setBasketCharges();

                            }

                        }

                    }
                    else
                    {
                        try
                        {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {

                    Log.e("ExceptionHere", "Restauarnte===>" + e.getLocalizedMessage());
                    CustomProgressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();
                }
            });

        }
    }


    RecyclerView rv_delivery_type;


    private Double restaurtantMinimumCount;


    private Double delivery_charge_discount;


    private boolean isIs_free_delivery;
    private String restaurantDiscountType;
    private double restaurantDiscountValue;

    private Double add;

    private double restaurantLatitide;
    private double restaurantLongitude;


    public void commanFragmentCallWithBackStack(Fragment fragment)
    {
        // A null fragment makes this a no-op. The fragment must be attached, since getActivity()
        // supplies the manager.
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment and Add fragment to FragmentManager
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // Adding to the back stack makes Back return to the fragment being replaced.
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }

    }

    public void commanFragmentCallWithoutBackStack(Fragment fragment)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // Without a back stack entry, Back does not return to the replaced fragment.
            fragmentTransaction.commit();
        }


    }

    public void commanFragmentCallWithBackStack(Fragment fragment, String backStatck)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment and Add fragment to FragmentManager
            fragmentTransaction.replace(R.id.main_frame, fragment);
            // A named entry lets popBackStack(name, ...) target this transaction later.
            fragmentTransaction.addToBackStack(backStatck);
            fragmentTransaction.commit();
        }

    }

    public void commanFragmentCallWithoutBackStackExplore(Fragment fragment)
    {
        if (fragment != null)
        {
            //Initialize FragmentManager
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            //Clear the whole back stack
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            //Initialize FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //Add Animation to FragmentTransaction
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right);

            //replace FragmentContainer (frame layout) with fragment
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }

    }

    /**
     * bounds is the vertex list of a delivery area polygon, such as restaurantBoundList. Points
     * with an odd crossing count are in range.
     */
    public boolean checkAddressInRange(LatLng checkLatLng, List<LatLng> bounds)
    {

        boolean inrange = isPointInPolygon(checkLatLng, bounds);

        Log.e("inrange==>", "inrange==>" + inrange);

        return inrange;
    }

    private boolean isPointInPolygon(LatLng point, List<LatLng> polygon)
    {

        int intersectCount = 0;
        // Edges join consecutive points only, so no edge from the last point back to the first is
        // tested. The bounds list must repeat its first vertex at the end to form a closed
        // polygon. A list with fewer than two points counts no crossings and reads as outside.
        for (int j = 0; j < polygon.size() - 1; j++)
        {
            if (rayCastIntersect(point, polygon.get(j), polygon.get(j + 1)))
            {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Tests whether a ray cast due east from the point crosses the edge A-B, with latitude as y
     * and longitude as x. For example, with A at (0,0), B at lat 2 and lng 2, and the point at lat
     * 1 and lng 0: m is 1, bee is 0, and x is 1. Since 1 is greater than 0, the edge is crossed.
     */
    private boolean rayCastIntersect(LatLng point, LatLng vertA, LatLng vertB)
    {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = point.latitude;
        double pX = point.longitude;

        if ((aY > pY && bY > pY) || (aY < pY && bY < pY) || (aX < pX && bX < pX))
        {
            return false; // a and b can't both be above or below pt.y, and a or b must be east of pt.x
        }

        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        // This is the longitude where the edge line meets the point's latitude. The crossing
        // counts only if it lies strictly east of the point.
        double x = (pY - bee) / m;

        return x > pX;
    }

    public void callUpdateCartApi(
            final String cartID,
            final String QTY,
            final String item_options,
            final String device_id,
            Double basePrice, final int position)
    {

        Log.e("cartID", "callUpdateCartApiuserType:" + cartID);
        Log.e("QTY", "callUpdateCartApidevice_id:" + QTY);
        Log.e("item_options", "callUpdateCartApiconsumer_id:" + item_options);

        // Drops this call while an earlier update is still in flight. The flag is set in
        // onSubscribe and cleared only in onError or onComplete. The offline branch below never
        // touches it.
        if (apicalling)
            return;

        Log.e("ContentValues", "callUpdateCartApi: Calling");
        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
        else
        {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callUpdateItemCartApi(cartID, QTY, item_options, Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // onSubscribe runs on the calling thread during subscribe(), so the flag is
                    // already set before this method returns.
                    apicalling = true;
                    progressBarHoriZontal.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<AddCartApiResponse> value) {


                    // The bar is hidden on any response, but apicalling stays set until onComplete
                    // or onError.
                    progressBarHoriZontal.setVisibility(View.INVISIBLE);

                    if (value.code() == 200)
                    {

                        if (value.body() != null)
                        {
                            if (value.body().getStatus().equalsIgnoreCase("200"))
                            {
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                // position indexes basketItemList and must be in range.
                                if (basketItemList.size() > 0 && basketItemList != null)
                                {
                                    // Unit price from the old total, scaled to the new quantity
                                    Double basePrice = (basketItemList.get(position).getTotalPrice() / basketItemList.get(position).getQty());

                                    int quantity = Integer.parseInt(QTY);

                                    // Here the unit price is scaled to the new quantity. For
                                    // example, a stored total of 30 at qty 3 gives 10, and QTY "5"
                                    // then gives 50. The stored qty must be non-zero, because 0
                                    // makes the double division yield Infinity or NaN. QTY must
                                    // parse as an int, otherwise NumberFormatException is thrown.
                                    basePrice = (basePrice) * (quantity);

                                    basketItemList.get(position).setTotalPrice(basePrice);
                                    // The total must be set before qty changes, because the unit
                                    // price above is derived from the old qty.
                                    basketItemList.get(position).setQty(Integer.valueOf(QTY));


                                    basketListItemAdapter.notifyDataSetChanged();

                                    setBasketCharges();
                                }


                            }

                        }

                    }
                    else
                    {
                        progressBarHoriZontal.setVisibility(View.INVISIBLE);

                        try
                        {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    apicalling = false;
                    progressBarHoriZontal.setVisibility(View.INVISIBLE);
                    Log.e("Errrormessage", e.getLocalizedMessage().toString());
                }

                @Override
                public void onComplete() {
                    apicalling = false;
                    progressBarHoriZontal.setVisibility(View.INVISIBLE);
                }
            });

        }
    }

    private Boolean isDeliveryPickup;

    /**
     * This is true while a cart quantity update request is in flight.
     */
    boolean apicalling;

    DeliveryTypeItemAdapter deliveryTypeItemAdapter;
}
