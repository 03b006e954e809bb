/*
 * Shows a support screen: it fetches the support contact details from the server and fills the
 * phone, email and name views, and lets the user post a typed message as feedback while a counter
 * shows the characters left. It can also place a phone call to the support number once the
 * CALL_PHONE runtime permission is granted. Both network calls run on the IO scheduler, deliver
 * results on the main thread, share one progress dialog, and register with a CompositeDisposable
 * that onDestroyView clears. supportMobileNo is shared state: the support response writes it, and
 * the call label click and the permission callback read it.
 */
package com.tallerex.customer.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.bean.supportapiresponse.SupportApiReponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick serves the submit button, the back image and the call label, all registered in
 * initiliase.
 */
public class ContactUsFragment extends Fragment implements View.OnClickListener {
    View rootView;
    Context context;

    private ImageView imgHomeasup;
    private TextView toolbarTitle, tvContactNane;
    private ImageView img2;
    private TextView tvContactUs;
    private TextView tvRestauarantName;
    private ImageView imgContact, imgEmail;
    private TextView tvContactNumber, tvEmailId,tvChatCount,btnSubmitIssue;
    private EditText edtIssue;
    private TextView tvEmailOwner,tvCallSupportLBL;

    /**
     * A single progress dialog shared by both requests: each shows it in onSubscribe and dismisses
     * it in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every request subscription so that onDestroyView can dispose of pending requests
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Passed as the first argument of callgetSupportApi when the view is set up.
     */
    private String action = "common/get-contact-details";
    String chars="";
    /**
     * Base of the remaining-characters counter: the counter shows charCount minus the current text
     * length, so with the default 500 and 120 typed characters it shows 380.
     */
    int charCount = 500;
    int CharsSize = 0;
    String CustomerIssue="";
    /**
     * Sent as the first argument of the feedback request.
     */
    private String userType ="consumer";
    /**
     * Read from the shared preference USERID in initiliase and sent with every feedback request.
     */
    private String userId="";
    /**
     * Stays empty until a successful support response sets it; while empty, the call label is
     * hidden and a click on it does nothing.
     */
    String supportMobileNo="";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // The hosting activity is used as the context for every dialog, connectivity check,
        // preference read and language lookup in this fragment.
        context = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initiliase must run before setLabel, because setLabel writes to views that only
        // initiliase looks up; in the other order those fields would still be null.
        initiliase();
        setLabel();
    }

    private void setLabel(){
        // Each label is looked up by key through Utility.getLanguageString rather than taken from
        // the layout. The empty-string prefix turns a null result into the text null.
        tvContactUs.setText(""+ Utility.getLanguageString(context,"LBL_CONTACT_US"));
        tvContactNane.setText(""+ Utility.getLanguageString(context,"LBL_SALES_POC_MOBILE"));
        tvEmailOwner.setText(""+ Utility.getLanguageString(context,"LBL_SALES_POC_EMAIL"));
        edtIssue.setHint(""+Utility.getLanguageString(context,"LBL_TYPE_YOUR_MSG_HERE"));
        btnSubmitIssue.setText(""+Utility.getLanguageString(context,"LBL_SUBMIT"));
        tvCallSupportLBL.setText(""+Utility.getLanguageString(context,"LBL_CALL_SUPPORT"));
    }

    /**
     *  initialise all view
     */

    private void initiliase() {
        // All lookups use rootView, so this relies on onCreateView having already inflated the
        // layout.
        imgHomeasup = rootView.findViewById(R.id.img_homeasup);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        img2 = rootView.findViewById(R.id.img2);
        tvContactUs = rootView.findViewById(R.id.tvContactUs);
        tvRestauarantName = rootView.findViewById(R.id.tvRestauarantName);
        imgContact = rootView.findViewById(R.id.imgContact);
        tvContactNumber = rootView.findViewById(R.id.tvContactNumber);
        tvContactNane = rootView.findViewById(R.id.tvContactNane);
        imgEmail = rootView.findViewById(R.id.imgEmail);
        tvEmailId = rootView.findViewById(R.id.tvEmailId);
        tvEmailOwner = rootView.findViewById(R.id.tvEmailOwner);
        edtIssue = rootView.findViewById(R.id.edtIssue);
        tvChatCount = rootView.findViewById(R.id.tvChatCount);
        btnSubmitIssue = rootView.findViewById(R.id.btnSubmitIssue);

        tvCallSupportLBL =  rootView.findViewById(R.id.tvCallSupportLBL);

        btnSubmitIssue.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        tvCallSupportLBL.setOnClickListener(this);

        // The user id is read once here, so a feedback post sends whichever id was stored when the
        // view was created.
        userId =  Utility.getStringSharedPreferences(context,"USERID");
        // The support request starts here, but its result arrives later on the main thread, after
        // the rest of this method has run.
        callGetSupportApi(action);


        // This reads the text the field holds before any typing. If that text is non-empty, the
        // counter base becomes its length, for example 2 for two characters, and the counter then
        // shows 2 minus the current length. Otherwise the base stays 500.
        CustomerIssue = edtIssue.getText().toString();
        if(!TextUtils.isEmpty(CustomerIssue)){
            charCount = CustomerIssue.length();
        }else {
            charCount = 500;
        }

// Should be called after setting the default charCount.


        edtIssue.addTextChangedListener(new TextWatcher() {
            public void  afterTextChanged(Editable s) {}
            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // s is the whole current text, so the counter is recomputed from scratch on each
            // change, for example 500 − 37 = 463. Nothing here stops input at zero, so a longer
            // text shows a negative number.
            public void  onTextChanged(CharSequence s, int start, int before, int count) {
                int charCount1 = charCount - s.length();
                tvChatCount.setText(""+charCount1);


            }
        });

    }


    /**
     * call post feedback api
     */

    private void callPostFeedBackApi(String userType, String id,String issue) {

        // With no connection, only a dialog is shown and no request is sent.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context,"LBL_OK"));

        } else {
            // A new Retrofit instance and service are created for each request.
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            // The language code from Utility.getLanguageString is sent as the fourth argument with
            // the user type, id and message.
            io.reactivex.Observable<retrofit2.Response<SendOtpApiResponse>> userData =
                    apiService.callPostFeedbackApi(userType,id,issue,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

            userData.subscribe(new io.reactivex.Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The disposable is registered before any response arrives, so destroying the
                    // view can cancel a request that is still in flight.
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> loginApiResponseResponse) {
                    progressBar.getDialog().dismiss();

                    // Success needs both an HTTP 200 and a body status of "200". A 200 response
                    // with another body status, or with no body, shows no message.
                    if (loginApiResponseResponse.code() == 200) {
                        if(loginApiResponseResponse.body() != null){
                            if(loginApiResponseResponse.body().getStatus().equalsIgnoreCase("200")){

                                // Clearing the field triggers the text watcher, which resets the
                                // counter to the full charCount.
                                edtIssue.setText("");
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY"), Utility.getLanguageString(context, "LBL_OK"));

                                // Sets the shared GlobalMethods.listner field so that its
                                // setOkClick takes the main activity back through onBackPressed.
                                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                    @Override
                                    public void setOkClick() {
                                        MainActivityContext.getMainActivity().onBackPressed();

                                    }
                                };
                            }
                        }

                    } else {
                        // The error body is passed as text to errorResponseMsg. Reading it can
                        // throw an IOException, which is caught and turned into the server-problem
                        // dialog.
                        try {
                            if (loginApiResponseResponse.errorBody() != null) {

                                GlobalMethods.errorResponseMsg(context,loginApiResponseResponse.errorBody().string(), Utility.getLanguageString(context,"LBL_OK"));
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The progress dialog is shown in onSubscribe and dismissed on every path. A
                    // network failure closes it and shows a server-problem dialog.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));

                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }

    }




    /**
     * Fetches the support contact details and fills the phone, email and name views. It is called
     * once from initiliase with the action field.
     */
    public void callGetSupportApi(String action) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            io.reactivex.Observable<retrofit2.Response<SupportApiReponse>> userData =
                    apiService.callgetSupportApi(action,Utility.getLanguageString(context, "LANGUAGE_CODE"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

            userData.subscribe(new io.reactivex.Observer<Response<SupportApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<SupportApiReponse> loginApiResponseResponse) {
                    // The progress dialog is dismissed before the response is checked, so it
                    // closes on every outcome that reaches onNext.
                    progressBar.getDialog().dismiss();

                    if (loginApiResponseResponse.code() == 200) {
                        if (loginApiResponseResponse.body() != null) {
                            // As with feedback, the views are filled only when both the HTTP code
                            // and the body status are 200. Otherwise the contact views keep their
                            // layout text.
                            if (loginApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                // A null number is kept as an empty string, so the call label is
                                // hidden for it.
                                supportMobileNo = loginApiResponseResponse.body().getPayload().getConsumerSupportPhoneNumber() != null
                                        ? ""+loginApiResponseResponse.body().getPayload().getConsumerSupportPhoneNumber() : "";
                                if(!TextUtils.isEmpty(supportMobileNo)){
                                    tvCallSupportLBL.setVisibility(View.VISIBLE);
                                }else {
                                    tvCallSupportLBL.setVisibility(View.GONE);
                                }
                                tvContactNumber.setText(supportMobileNo);
                                // A null email or name would be shown as the text null, because of
                                // the empty-string prefix.
                                tvEmailId.setText("" + loginApiResponseResponse.body().getPayload().getConsumerSupportEmail());
                                tvRestauarantName.setText("" + loginApiResponseResponse.body().getPayload().getConsumerSupportName());
                            }
                        }

                    } else {
                        try {
                            if (loginApiResponseResponse.errorBody() != null) {

                                GlobalMethods.errorResponseMsg(context, loginApiResponseResponse.errorBody().string(), Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure here only closes the progress dialog and shows no message, so
                    // supportMobileNo stays empty and the call label stays in its layout state.
                    progressBar.getDialog().dismiss();

                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }

    }


    //check permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("onRequest","onRequestPermissionsResult0");
        switch (requestCode) {
            // Matches the request code 1 passed to requestPermissions() in isPermissionGranted().
            // A denial places no call; tapping the call label asks for the permission again.
            case 1: {
                Log.e("onRequest","onRequestPermissionsResult1");
                System.out.println("grantResults.length :- " + grantResults.length);
                if (grantResults.length > 0) {
                    System.out.println("grantResults[0] :- " + grantResults[0]);
                }
                // An empty grantResults array counts as not granted. Android returns one when the
                // permission request is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("onRequest","onRequestPermissionsResultGRANTED");
                    // The call uses the supportMobileNo value held when the permission result
                    // arrives.
                    call_action(supportMobileNo);
                } else {
                    Log.e("onRequest","onRequestPermissionsResultNOT");
                }
            }

        }
    }


    /**
     * ACTION_CALL dials directly instead of opening the dialer, and Android requires CALL_PHONE
     * for it. The permission is checked again here, and the method returns without calling when it
     * is missing.
     */
    public void call_action(String phoneNo) {
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:" + phoneNo));
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        } else {
            context.startActivity(call);
        }

    }


    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it asks for the permission
     * with request code 1 and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean isPermissionGranted() {

        String[] permissions = {
                Manifest.permission.CALL_PHONE,
        };
        List<String> listPermissionsNeeded = new ArrayList<>();


        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            String[] allowPermissions = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
            requestPermissions(allowPermissions, 1);
            return false;
        }
        return true;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the static MainActivity.bottomMenuVisible with false as this view is torn down.
        MainActivity.bottomMenuVisible(false);
        // clear disposes every pending subscription, so a response that arrives after this point
        // is not delivered to this fragment's callbacks.
        disposables.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btnSubmitIssue:
                String issue = edtIssue.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a message of only
                // spaces is still sent.
                if (TextUtils.isEmpty(issue)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_MESSAGE"), Utility.getLanguageString(context, "LBL_OK"));
                    edtIssue.requestFocus();
                }else{
                    callPostFeedBackApi(userType,userId,issue);
                }
                break;

            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.tvCallSupportLBL:
                // A click does nothing until a support number has been loaded. When the permission
                // is missing, the call is placed later from the permission callback.
                if(!TextUtils.isEmpty(supportMobileNo)){
                    if(isPermissionGranted()){
                        call_action(supportMobileNo);
                    }
                }

                break;
        }

    }
}
