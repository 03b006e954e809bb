/*
 * Shows a form for a delivery address and saves it, either as a new address or as changes to an
 * existing one. After the view is created, the fragment binds its views, fills them from an
 * address passed as JSON in the arguments, and applies fonts and localized labels. During setup it
 * also geocodes the user's stored coordinates to a city and loads that city's zones into a
 * spinner, with a prompt row at the top. The user picks home, work or other; choosing other slides
 * in a title field. The add/update button checks the fields in a fixed order, then posts the
 * address and the chosen zone (as JSON) to the add or update endpoint. Both requests share a
 * progress dialog and a CompositeDisposable, which is cleared in onDestroy.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.FilterZoneApiResponse;
import com.tallerex.customer.bean.PayloadFilterZoneApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * This class in add shipping address
 */
public class AddShippingFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Set from the activity in onCreateView and used for preferences, labels, colors, dialogs and
     * animations. onViewCreated runs after onCreateView, so this is set before init reads it.
     */
    Context context;
    /**
     * The existing address decoded from the SHIPPINGMODEL argument. It stays null when that key is
     * absent, and the update path in onClick reads its address id.
     */
    Payload_ShippingAddressApiResponse payload;

    //Slide animations for the save-as and title panels
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;

    private ImageView imgHomeasup, img2, imgCurrentLocation;
    private TextView toolbarTitle;
    private EditText edtHouseFlatNo, edtLandmark;
    /**
     * The chained initializer sets both coordinates to 0.0. Only setStaticData replaces them, so
     * an add without SHIPPINGMODEL sends "0.0" for each.
     */
    Double mLatitude, mLongitude = mLatitude = 0.0;

    /**
     * Defaults to "add"; the SHIPPINGSTATUS argument replaces it. The value is sent to the server
     * as the status and also decides in onClick whether the add or the update call runs.
     */
    String requestType = "add";
    String addressid = "";
    /**
     * Read once from shared preferences in init and passed as the first argument to both save
     * calls.
     */
    String userid = "";
    Spinner spinZone;
    private TextView tvHome, tvWork, tvOther;
    private TextView tvWeNeedNumber;
    private TextView tvSetDeliveryLocationLBL, tvSAVEASLbl;
    private TextView tvPleaseCompleteAddress;
    private EditText edtOtherTitle;
    private LinearLayout llOtherTitle, llSetLocationTopView, llDeliveryAddress, llMiddleView;
    private LinearLayout llHome, llWork, llOther, llSaveAs;
    private ImageView ivHome, ivWork, ivOther;
    private CardView cardOhterTitle, cardViewDeliveryAdress, cardHouseFlatNo, cardLandmark;
    private View viewDeliverylocation;
    private TextView tvCancel, tvAddAddress, textViewAddress;
    private Marker currentMarker;
    /**
     * saveAsparamter holds the chosen type: "home", "work", "other", or "" for none. It is sent as
     * the address type and decides whether the other-title text goes into the request.
     */
    private String address = "", saveAsparamter = "";
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Each request subscription is added here in onSubscribe, so onDestroy can dispose all of them
     * at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    String zone_name = "";
    /**
     * Once filled by callZoneList, index 0 is the prompt row: empty fields plus the localized
     * select-zone label. Server zones follow it. onClick compares the selection with this row by
     * reference to detect that no real zone was chosen.
     */
    List<PayloadFilterZoneApiResponse> zoneList = new ArrayList<>();
    /**
     * Holds at most the one zone last picked in the spinner, because onItemSelected clears it
     * before adding.
     */
    List<PayloadFilterZoneApiResponse> selectedZoneList = new ArrayList<>();
    /**
     * The zone currently picked in the spinner; null until onItemSelected fires. Both save
     * requests serialize it with Gson and send it.
     */
    PayloadFilterZoneApiResponse selectedZone = null;

    public AddShippingFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_add_shipping, container, false);
        // Captured here so init, which runs from onViewCreated after this returns, already has a
        // context for preferences and resources.
        context = getActivity();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. init binds every view that setStaticData, setFont and setLabel write to,
        // so it must run first. setStaticData then overrides the initial all-grey save-as
        // highlight and sets the button label.
        init(view);
        setStaticData();
        setFont();
        setLabel();
    }

    private void setLabel() {
        // The "" + prefix turns a null lookup into the text "null" instead of passing null to
        // setText. The add/update button label is not set here; setStaticData sets it.
        tvSetDeliveryLocationLBL.setText("" + Utility.getLanguageString(context, "LBL_SET_DELIVERY_LOCATION"));
        tvPleaseCompleteAddress.setText("" + Utility.getLanguageString(context, "LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION"));
        tvSAVEASLbl.setText("" + Utility.getLanguageString(context, "LBL_SAVE_AS"));
        edtHouseFlatNo.setHint("" + Utility.getLanguageString(context, "LBL_HOUSE_FLAT_NO"));
        edtLandmark.setHint("" + Utility.getLanguageString(context, "LBL_LANDMARK"));
        tvHome.setText("" + Utility.getLanguageString(context, "LBL_HOME"));
        tvWork.setText("" + Utility.getLanguageString(context, "LBL_WORK"));
        tvOther.setText("" + Utility.getLanguageString(context, "LBL_OTHER"));
        edtOtherTitle.setHint("" + Utility.getLanguageString(context, "LBL_TITLE"));
        tvCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
    }


    private void setFont() {
        // Uses bold for the heading, medium for the two buttons and the save-as label, and regular
        // for the address, inputs and option labels.
        tvSetDeliveryLocationLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        textViewAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtHouseFlatNo.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtLandmark.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvHome.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWork.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvOther.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOtherTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvPleaseCompleteAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWeNeedNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvAddAddress.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvSAVEASLbl.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }


    /*This method set the shipping address and status*/
    private void setStaticData() {
        // Both argument keys are optional. With no arguments the screen stays in add mode with
        // empty fields, and the button keeps the text from its layout.
        Bundle MArgs = getArguments();
        if (MArgs != null) {
            if (MArgs.containsKey("SHIPPINGMODEL")) {
                String responseStr = MArgs.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();
                if (payload != null) {
                    Log.e("payload", "payload = " + responseStr);
                    // The JSON string replaces the instance created just above. Its address, floor
                    // and landmark are copied into the fields as text, so a null value appears as
                    // "null".
                    payload = gson.fromJson(responseStr, Payload_ShippingAddressApiResponse.class);
                    textViewAddress.setText("" + payload.getAddress());
                    edtHouseFlatNo.setText("" + payload.getFloor());
                    edtLandmark.setText("" + payload.getLandmark());
                    // The stored type decides which of home, work or other is highlighted. The
                    // saved title is copied only when the type is "other", matching what onClick
                    // sends for that type.
                    saveAsparamter = payload.getType();
                    setViewForSaveAs(saveAsparamter);
                    if (saveAsparamter.equals("other")) {
                        edtOtherTitle.setText("" + payload.getTitle());
                    }
                    // Double.parseDouble throws NumberFormatException on a non-numeric string; for
                    // example "32.11" becomes 32.11, which onClick later sends back as "32.11".
                    mLatitude = Double.parseDouble(payload.getLatitude());
                    mLongitude = Double.parseDouble(payload.getLongitude());
                }
            }

            if (MArgs.containsKey("SHIPPINGSTATUS")) {
                requestType = MArgs.getString("SHIPPINGSTATUS");
                // Only an exact, case-sensitive "update" shows the update label; any other value
                // shows the add label. onClick, by contrast, tests for "add" without regard to
                // case.
                if (requestType.equals("update")) {
                    tvAddAddress.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_ADDRESS"));
                } else {
                    tvAddAddress.setText("" + Utility.getLanguageString(context, "LBL_ADD_ADDRESS"));
                }
            }
        }
    }


    /*This method set initialize the view */
    private void init(View view) {

        // Read before any view is bound; an empty or missing preference is passed on unchanged to
        // the save calls.
        userid = Utility.getStringSharedPreferences(context, "USERID");

        spinZone = view.findViewById(R.id.spSelectZone);
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        llSetLocationTopView = (LinearLayout) view.findViewById(R.id.llSetLocationTopView);
        tvSetDeliveryLocationLBL = (TextView) view.findViewById(R.id.tvSetDeliveryLocationLBL);
        tvSAVEASLbl = (TextView) view.findViewById(R.id.tvSAVEASLbl);
        cardViewDeliveryAdress = (CardView) view.findViewById(R.id.cardViewDeliveryAdress);
        llDeliveryAddress = (LinearLayout) view.findViewById(R.id.llDeliveryAddress);
        textViewAddress = (TextView) view.findViewById(R.id.textViewAddress);
        imgCurrentLocation = (ImageView) view.findViewById(R.id.imgCurrentLocation);
        viewDeliverylocation = (View) view.findViewById(R.id.viewDeliverylocation);
        llMiddleView = (LinearLayout) view.findViewById(R.id.llMiddleView);
        cardHouseFlatNo = (CardView) view.findViewById(R.id.cardHouseFlatNo);
        edtHouseFlatNo = (EditText) view.findViewById(R.id.edtHouseFlatNo);
        cardLandmark = (CardView) view.findViewById(R.id.cardLandmark);
        edtLandmark = (EditText) view.findViewById(R.id.edtLandmark);
        llSaveAs = (LinearLayout) view.findViewById(R.id.llSaveAs);
        llHome = (LinearLayout) view.findViewById(R.id.llHome);
        ivHome = (ImageView) view.findViewById(R.id.ivHome);
        tvHome = (TextView) view.findViewById(R.id.tvHome);
        llWork = (LinearLayout) view.findViewById(R.id.llWork);
        ivWork = (ImageView) view.findViewById(R.id.ivWork);
        tvWork = (TextView) view.findViewById(R.id.tvWork);
        llOther = (LinearLayout) view.findViewById(R.id.llOther);
        ivOther = (ImageView) view.findViewById(R.id.ivOther);
        tvOther = (TextView) view.findViewById(R.id.tvOther);
        tvWeNeedNumber = (TextView) view.findViewById(R.id.tvWeNeedNumber);
        tvPleaseCompleteAddress = (TextView) view.findViewById(R.id.tvPleaseCompleteAddress);
        llOtherTitle = (LinearLayout) view.findViewById(R.id.llOtherTitle);
        cardOhterTitle = (CardView) view.findViewById(R.id.cardOhterTitle);
        edtOtherTitle = (EditText) view.findViewById(R.id.edtOtherTitle);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvAddAddress = (TextView) view.findViewById(R.id.tvAddAddress);


        //Animations for hiding the save-as panel and showing the title panel
        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        //Animations for showing the save-as panel and hiding the title panel
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        //Duration Time
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);


        //ClickListener
        llHome.setOnClickListener(this);
        llWork.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);

        // saveAsparamter is still "" at this point, so all three type options start grey until
        // setStaticData or a tap changes it.
        setViewForSaveAs(saveAsparamter);
        // The zone lookup starts during view setup and uses the user's stored location, not the
        // coordinates of the address being edited.
        getStateZone();
    }

    /*Get and set state zone*/
    private void getStateZone() {

        Log.d("addressCheck1===", "addresses.toString()");
        // Turns the stored coordinates into a locality name with the platform Geocoder, then asks
        // the server for that city's zones. It runs synchronously in the calling thread.
        Geocoder coder = new Geocoder(requireContext(), Locale.getDefault());
        List<Address> addresses;
        // The stored values must be numeric strings: Double.valueOf throws NumberFormatException
        // otherwise, and only IOException is caught below.
        Double lat = Double.valueOf(Utility.getStringSharedPreferences(context, "USERLATITUDE")),
                lng = Double.valueOf(Utility.getStringSharedPreferences(context, "USERLONGITUDE"));

        try {
            // May throw an IOException
            addresses = coder.getFromLocation(lat, lng, 10);
            Log.d("addressCheck1===", String.valueOf(addresses));
            if (addresses != null && !addresses.isEmpty()) {
                Address loc = addresses.get(0);
                String cityName = loc.getLocality();
                Log.d("addressCheck2===", "cityName");
                // The geocoder spelling "Banghazi" is rewritten to "Benghazi" before it becomes
                // the zone query. Every other locality, null included, passes through unchanged.
                if ("Banghazi".equals(cityName))
                    cityName = "Benghazi";
                callZoneList(Utility.getLanguageString(context, "LANGUAGE_CODE"), cityName);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /*Call for get Zone List and callback for get data from server */
    private void callZoneList(String languageCode, String cityName) {
        // Clearing and then re-adding the prompt keeps index 0 as the placeholder even if this
        // method runs more than once.
        zoneList.clear();
        zoneList.add(new PayloadFilterZoneApiResponse("", "", Utility.getLanguageString(context, "LBL_SELECT_ZONE")));
        // When offline, no request is made and no adapter is set, so the spinner stays empty and
        // saving stops at the select-zone dialog.
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callGetZoneList(cityName, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterZoneApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<FilterZoneApiResponse> response) {
                            // The HTTP code and the status string in the body must both be 200
                            // before the zones are shown. Any other reply, or a call to onError,
                            // leaves the spinner without an adapter.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        // Server zones follow the prompt. For example, three
                                        // returned zones give a four-row list, with positions 1 to
                                        // 3 as real choices.
                                        zoneList.addAll(response.body().getPayload());
                                        zoneAdapter(zoneList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /*Set adapter for Zone List*/
    private void zoneAdapter(List<PayloadFilterZoneApiResponse> sdata) {
        // Each spinner row shows the text of that item's toString(), as ArrayAdapter does for
        // plain objects.
        ArrayAdapter<PayloadFilterZoneApiResponse> sAdapter = new ArrayAdapter<PayloadFilterZoneApiResponse>(getActivity(), android.R.layout.simple_spinner_item, sdata);
        sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinZone.setAdapter(sAdapter);
        // Selects the prompt row without animation; the selection listener is attached after this
        // call.
        spinZone.setSelection(0, false);

        spinZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes zoneList directly, which is the same list callZoneList
                // passes in as sdata. If position 0 is reported, selectedZone becomes the prompt
                // row, which the save check in onClick rejects.
                zone_name = zoneList.get(position).getZone_name();
                selectedZoneList.clear();
                selectedZoneList.add(zoneList.get(position));
                selectedZone = zoneList.get(position);
                Log.d("selectedZone==", new Gson().toJson(selectedZone));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /*OnClick listetner for fetch data and various filed*/
    @Override
    public void onClick(View v) {
        // The back arrow navigates back, the three type options set the chosen type, Cancel clears
        // it, and the add/update button validates the form and saves.
        switch (v.getId()) {

            case R.id.img_homeasup:
                // Hands the back arrow to the main activity's own back handling instead of popping
                // this fragment directly.
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.llHome:
                saveAsparamter = "home";
                setViewForSaveAs("home");
                break;

            case R.id.llWork:
                saveAsparamter = "work";
                setViewForSaveAs("work");
                break;

            case R.id.llOther:
                // Other also swaps the panels: the save-as row slides out to the left and the
                // title row slides in from the right. INVISIBLE keeps the hidden row's layout
                // space, so the swap does not shift the rest of the form.
                saveAsparamter = "other";
                setViewForSaveAs("other");
                llSaveAs.startAnimation(slide_out_from_left);
                llOtherTitle.startAnimation(slide_in_from_right);
                llOtherTitle.setVisibility(View.VISIBLE);
                llSaveAs.setVisibility(View.INVISIBLE);
                break;

            case R.id.tvCancel:
                // Cancel clears the chosen type and reverses the Other animation, so the user must
                // pick a type again before saving passes.
                saveAsparamter = "";
                setViewForSaveAs("");
                llSaveAs.startAnimation(slide_in_from_left);
                llOtherTitle.startAnimation(slide_out_from_right);
                llSaveAs.setVisibility(View.VISIBLE);
                llOtherTitle.setVisibility(View.INVISIBLE);
                break;

            case R.id.tvAddAddress:
                // Checks run in this order: house/flat number, landmark, address type, title when
                // the type is other, then zone. Only the first failure is reported, and focus
                // moves to its field where one exists.
                GlobalMethods.hideKeyboard(getActivity());
                if (!Validate.isNotNull(edtHouseFlatNo.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtHouseFlatNo.requestFocus();
                } else if (!Validate.isNotNull(edtLandmark.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_LANDMARK"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtLandmark.requestFocus();
                } else if (!Validate.isNotNull(saveAsparamter)) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_SELECT_ADDRESS_TYPE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (saveAsparamter.equals("other") && TextUtils.isEmpty(edtOtherTitle.getText().toString())) {
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_TITLE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtOtherTitle.requestFocus();
                } else if (selectedZone != null && selectedZone != zoneList.get(0)) {
                    // A zone is chosen: the prompt row at position 0 is none.
                    // Only a case-insensitive "add" takes the add path. Any other request type,
                    // including a missing or unexpected SHIPPINGSTATUS, takes the update path,
                    // which reads payload.getAddressId(). That path therefore needs SHIPPINGMODEL
                    // in the arguments, or payload stays null.
                    if (requestType.equalsIgnoreCase("add")) {
                        // Only the "other" type sends the typed title; home and work send an empty
                        // title.
                        if (saveAsparamter.equals("other")) {
                            // Coordinates are sent as strings: a latitude of 32.1 goes out as
                            // "32.1", and an add with no SHIPPINGMODEL sends "0.0" and "0.0".
                            callShippingAddAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude,
                                    textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(),
                                    edtLandmark.getText().toString(), edtOtherTitle.getText().toString());
                        } else {
                            callShippingAddAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude,
                                    textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(),
                                    edtLandmark.getText().toString(), "");
                        }
                    } else {
                        if (saveAsparamter.equals("other")) {
                            // Same fields as the add call, plus the address id read from the
                            // payload decoded in setStaticData.
                            callShippingUpdateAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude,
                                    textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(),
                                    edtLandmark.getText().toString(), edtOtherTitle.getText().toString(),
                                    payload.getAddressId());
                        } else {
                            callShippingUpdateAddressApi(userid, requestType, saveAsparamter, "" + mLatitude, "" + mLongitude,
                                    textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(),
                                    edtLandmark.getText().toString(), "", payload.getAddressId());
                        }
                    }
                } else {
                    // Reached when no zone was picked, the prompt row is selected, or the zones
                    // never loaded.
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_SELECT_ZONE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
                break;
        }
    }


    /*This method set UI acccording to SaveAs Home, Work or Other Click */
    public void setViewForSaveAs(String imagename) {
        // The matching option gets colorPrimary on both its label and its icon tint, and the other
        // two get textGrey. Any other string, "" included, greys all three; for example "work"
        // highlights only Work.
        if (imagename.equals("home")) {
            tvHome.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

        } else if (imagename.equals("work")) {

            tvWork.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

        } else if (imagename.equals("other")) {

            tvOther.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else {
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        }
    }

    /*This method call for save the user address info*/
    public void callShippingAddAddressApi(String userid, String status, String mSaveAs, String mLatitude,
                                          String mLongitude, String mAddress, String mHouseNo, String mLandmarl, String mOtherTitle) {

        // Logs every outgoing parameter, including the zone as it will be serialized for the
        // request.
        Log.e("ADDADDRESS", "ADDADDRESS-userid==>" + userid);
        Log.e("ADDADDRESS", "ADDADDRESS-requestType==>" + status);
        Log.e("ADDADDRESS", "ADDADDRESS-type==>" + mSaveAs);
        Log.e("ADDADDRESS", "ADDADDRESS-latitude==>" + mLatitude);
        Log.e("ADDADDRESS", "ADDADDRESS-longitude==>" + mLongitude);
        Log.e("ADDADDRESS", "ADDADDRESS-address==>" + mAddress);
        Log.e("ADDADDRESS", "ADDADDRESS-floor==>" + mHouseNo);
        Log.e("ADDADDRESS", "ADDADDRESS-landmark==>" + mLandmarl);
        Log.e("ADDADDRESS", "ADDADDRESS-title==>" + mOtherTitle);
        Log.e("ADDADDRESS", "ADDADDRESS-zone==>" + new Gson().toJson(selectedZone));

        // When offline, a dialog is shown and no request is made, so the form stays open with its
        // input intact.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Sends the form fields, the language code and the selected zone as Gson JSON. onClick
            // only calls this after confirming that selectedZone is a real zone rather than the
            // prompt row.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callShippingWithZone(userid, status, mSaveAs, mLatitude, mLongitude,
                            mAddress, mHouseNo, mLandmarl, mOtherTitle, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"),
                            new Gson().toJson(selectedZone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // The progress dialog appears when the subscription starts and is
                            // dismissed from each later callback.
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // A body status of "200" closes this screen through back
                                    // navigation. An HTTP 200 whose body status is anything else
                                    // only dismisses the dialog and shows no message.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        MainActivityContext.getMainActivity().onBackPressed();
                                    }
                                }
                            } else {
                                // For a non-200 reply, the error body text goes to
                                // errorResponseMsg. If reading or handling it throws, a generic
                                // server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only closes the progress dialog; the user sees no
                            // message and the form stays open for another try.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    /*This method call for update the user address info*/
    private void callShippingUpdateAddressApi(String userid, String status, String sType, String latitude,
                                              String longitude, String address, String floor, String landmark,
                                              String title, String addressId) {


        // Follows the same logging, connectivity check and response handling as the add call; the
        // only difference is the extra address id.
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-userid==>" + userid);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-requestType==>" + status);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-type==>" + sType);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-latitude==>" + latitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-longitude==>" + longitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-address==>" + address);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-floor==>" + floor);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-landmark==>" + landmark);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-title==>" + title);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-addressid==>" + addressId);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-addressid==>" + addressId);

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Differs from the add request only in the endpoint and the addressId argument. The
            // same status, language code and zone JSON are sent.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callShippingAddressUpdate(userid, status, sType, latitude, longitude,
                            address, floor, landmark, title, addressId,
                            "" + Utility.getLanguageString(context, "LANGUAGE_CODE"), new Gson().toJson(selectedZone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> response) {
                            // Dismissed before the result is checked, so the dialog closes whether
                            // the update succeeds or the server rejects it.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        MainActivityContext.getMainActivity().onBackPressed();
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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


    /**
     * This fragment takes no action when the GoogleApiClient connects, is suspended or fails; the
     * three callbacks are empty.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard as the view is torn down, so it does not stay open over the
        // screen shown next.
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes every pending zone or save request, so their callbacks stop running
        // against this destroyed fragment.
        disposables.clear();
    }
}
