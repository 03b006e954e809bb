/*
 * Lets the user pick a zone from a list the server provides and saves that zone to their profile.
 * Once the view exists, intView finds the views and requests the zone list on an IO thread. A good
 * reply refills zoneList and rebuilds the spinner's adapter. Choosing a spinner item copies that
 * entry's zone name into zone_name, which the submit button sends along with the stored user id, a
 * fixed user type and the stored language code. On success the stored name and email are
 * refreshed, the side menu header is redrawn and a dialog is shown whose OK goes back. Only the
 * zone-list subscription is kept and disposed when the view is destroyed.
 */
package com.tallerex.customer.view.fragments.zone;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.FilterZoneApiResponse;
import com.tallerex.customer.bean.PayloadFilterZoneApiResponse;
import com.tallerex.customer.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ZoneSeletionFragment extends Fragment {
    TextView tvZoneSubmit;
    Spinner spin;
    Context context;
    /**
     * Backs the spinner adapter and is refilled in place on each good zone-list reply, so a
     * spinner position indexes straight into it.
     */
    List<PayloadFilterZoneApiResponse> zoneList = new ArrayList<>();
    /**
     * Zone sent on submit; stays empty until the spinner reports a selection.
     */
    String zone_name = "";
    /**
     * Set in the zone-list observer's onSubscribe, then disposed and cleared in onDestroyView.
     */
    private Disposable zoneListDisposable;

    public ZoneSeletionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.fragment_zone_seletion, container, false);
        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context comes from the hosting activity and is set before intView, because both network
        // calls and every dialog read it.
        context = getActivity();
        intView(view);

    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a pending zone-list reply from reaching the spinner after its view is
        // gone; nulling lets a recreated view start fresh.
        if (zoneListDisposable != null) {
            zoneListDisposable.dispose();
            zoneListDisposable = null;
        }
        super.onDestroyView();
    }

    private void intView(View view) {
        spin = (Spinner) view.findViewById(R.id.spSelectZone);
        tvZoneSubmit = (TextView) view.findViewById(R.id.tvZoneSubmit);
        // The language code is fixed here; a blank city asks for every zone. The zone list is
        // requested as soon as the view exists.
        callZoneList("EN", "");


        tvZoneSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from shared preferences under USERID at click time; the user
                // type is always consumer here.
                updateProfileNameApi(Utility.getStringSharedPreferences(context, "USERID"), "consumer");
                Log.d("zone_id==", "" + zone_name);
            }
        });

    }

    private void updateProfileNameApi(String user_id, String user_type) {
        // Each field goes as a plain-text request part; zone_name is read when the button is
        // clicked, so it carries the latest spinner selection.
        RequestBody rbUserId = RequestBody.create(MediaType.parse("text/plain"), user_id);
        RequestBody rbLoginBy = RequestBody.create(MediaType.parse("text/plain"), user_type);
        RequestBody rbLanguageCode = RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
        RequestBody rbZoneName = RequestBody.create(MediaType.parse("text/plain"), zone_name);

        // Offline, a dialog asks the user to turn on internet and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            io.reactivex.Observable<Response<UpdateProfileApiResponse>> loginOb = apiService.callUpdateZone(rbUserId, rbLoginBy,
                    rbLanguageCode, rbZoneName);

            loginOb.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<UpdateProfileApiResponse> updateProfileApiResponseResponse) {
                            // Success needs HTTP 200, a non-null body and a status field equal to
                            // 200 ignoring case; a 200 reply with any other status shows nothing.
                            if (updateProfileApiResponseResponse.code() == 200) {
                                if (updateProfileApiResponseResponse.body() != null) {
                                    if (updateProfileApiResponseResponse.body().getStatus().equalsIgnoreCase(String.valueOf(200))) {
                                        Utility.setStringSharedPreference(context, "USERNAME", "" + updateProfileApiResponseResponse.body().getPayload().getName());
                                        Utility.setStringSharedPreference(context, "USEREMAIL", "" + updateProfileApiResponseResponse.body().getPayload().getEmail());

                                        // Redraws the side menu header with the name just stored
                                        // in preferences.
                                        MainActivity.resideMenu.ResideMenuTop("" + Utility.getStringSharedPreferences(context, "USERNAME"), "", "",
                                                2.1311653E09F,
                                                2.1311652E09F);
                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_UPDATE_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        // The OK handler is placed on the shared GlobalMethods
                                        // listener field after the dialog is shown; pressing OK
                                        // runs back navigation on the main activity.
                                        GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                            @Override
                                            public void setOkClick() {
                                                MainActivityContext.getMainActivity().onBackPressed();
                                            }
                                        };
                                    }
                                }
                            } else {
                                // A non-200 reply shows the server's error body through
                                // errorResponseMsg; if reading that body throws, a generic
                                // server-problem dialog is shown instead.
                                try {
                                    if (updateProfileApiResponseResponse.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(context, updateProfileApiResponseResponse.errorBody().string(),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    GlobalMethods.Dialog(context, "" +
                                                    Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Network or parsing failures arrive here and show the generic
                            // server-problem dialog.
                            GlobalMethods.Dialog(context, "" +
                                            Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /**
     * Does nothing when offline: no dialog is shown and the spinner stays empty.
     */
    private void callZoneList(String language_code, String city) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            Retrofit retrofit;
            ApiService apiService;
            retrofit = NetworkManager.createRetrofit();
            apiService = retrofit.create(ApiService.class);
            // callGetZoneList takes the city first and the language code second, the reverse of
            // this method's parameters.
            io.reactivex.Observable<Response<FilterZoneApiResponse>> filtrtZoneApiResponseObservable = apiService.callGetZoneList(city, language_code);
            filtrtZoneApiResponseObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterZoneApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            zoneListDisposable = d;
                        }

                        @Override
                        public void onNext(Response<FilterZoneApiResponse> filterZoneApiResponseResponse) {
                            if (filterZoneApiResponseResponse.code() == 200) {
                                if (filterZoneApiResponseResponse.body() != null) {
                                    if (filterZoneApiResponseResponse.body().getStatus().equalsIgnoreCase(String.valueOf(200))) {
                                        // Clearing before addAll replaces the list rather than
                                        // appending to it, so a repeated call does not duplicate
                                        // zones.
                                        zoneList.clear();
                                        zoneList.addAll(filterZoneApiResponseResponse.body().getPayload());
                                        zoneAdapter(zoneList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error a generic dialog appears and the earlier list and adapter
                            // stay as they were.
                            GlobalMethods.Dialog(context, "" +
                                            Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void zoneAdapter(List<PayloadFilterZoneApiResponse> listData) {
        // A new adapter is built on each call over the given list; simple_spinner_item shows each
        // entry through its toString.
        ArrayAdapter<PayloadFilterZoneApiResponse> adapter = new ArrayAdapter<PayloadFilterZoneApiResponse>(getActivity(), android.R.layout.simple_spinner_item, listData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        // Passing false selects the first zone without animation, and this happens before the
        // selection listener is attached.
        spin.setSelection(0, false);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                // The position indexes zoneList, the same list the adapter holds; for example,
                // position 2 gives the third zone's name.
                zone_name = zoneList.get(position).getZone_name();


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
}
