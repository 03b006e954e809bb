/*
 * Collects a customer mobile number and an amount, checks them, and sends a payment request
 * through a Retrofit service observed with RxJava, showing a progress dialog while it runs. The
 * response body is XML text, converted to JSON and then mapped by Gson into ConvertJsonToResponse.
 * Its DoPTransResult string either matches a known result code, which shows a localized error
 * dialog, or is passed to EdfaliVerificationFragment. A second path builds a ksoap2 SOAP request
 * in sendRequest, run on a background thread by AsyncCallWS, and writes its result into the same
 * responseMsg field the Retrofit path uses. paymentDisposable links the running subscription to
 * onDestroyView.
 */
package com.tallerex.customer.view.fragments.edfaliScreen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.ConvertJsonToResponse;
import com.tallerex.customer.mobiCashApiService.ApiServiceMobiCash;
import com.tallerex.customer.mobiCashApiService.NetworkManagerMobiCash;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import retrofit2.Response;

public class EdfaliFragment extends Fragment {

    /**
     * Bound in onViewCreated; their text is read on each submit and also by sendRequest.
     */
    private EditText edtCustomerMobile,edtAmountEdafali;
    /**
     * Set in onCreateView from getActivity(), so it is available before onViewCreated and the
     * payment callbacks use it for language strings and dialogs.
     */
    private Context context;
    TextView toolbarTitle;
    private ImageView img_homeasup;
    private TextView tvSubmitPayment;
    /**
     * Shown in onSubscribe and dismissed in onNext, onError and onComplete, so each ending of a
     * request closes it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds only the latest payment subscription; each submit overwrites it, and onDestroyView
     * disposes whatever is stored.
     */
    private Disposable paymentDisposable;


   /**
    * METHOD_NAME, SOAP_ACTION, URL and NAMESPACE feed the ksoap2 request built in sendRequest.
    */
   private static final String METHOD_NAME = "DoPTrans";
    private static final String SOAP_ACTION = "http://tempuri.org/DoPTrans";
    String URL = "http://203.0.113.10:6187/BCDUssd/Edfali.asmx?op=DoPTrans";
    String SOAPAction = "http://tempuri.org/DoPTrans";
    String NAMESPACE = "http://203.0.113.10:6187/BCDUssd/";
    Boolean isdone=true;
    /**
     * responseMsg is written by both the Retrofit callback and sendRequest, so the last call to
     * finish decides its value.
     */
    String transectionId="",responseMsg="";


    public EdfaliFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Captures the hosting activity as context before inflating, because onViewCreated reads it
     * right after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context=getActivity();
        return inflater.inflate(R.layout.fragment_edfali, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        edtCustomerMobile=view.findViewById(R.id.edtCustomerMobile);
        edtAmountEdafali=view.findViewById(R.id.edtAmountEdafali);
        img_homeasup=view.findViewById(R.id.img_homeasup);
        tvSubmitPayment=view.findViewById(R.id.tvSubmitPayment);
        // Hints and labels come from keyed lookups in Utility.getLanguageString, not from string
        // resources.
        edtCustomerMobile.setHint(Utility.getLanguageString(context,"LBL_MOBILE_NUMER"));
        edtAmountEdafali.setHint(Utility.getLanguageString(context,"PH_AMOUNT"));
        tvSubmitPayment.setText(Utility.getLanguageString(context,"LBL_SUBMIT"));
        toolbarTitle.setText(Utility.getLanguageString(context,"LBL_CHARGE_WALLET"));
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        tvSubmitPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile number is checked before the amount, and only for emptiness; text of
                // spaces passes here, and numeric parsing of the amount happens later in
                // callDoPaymnet.
                if (edtCustomerMobile.getText().toString().isEmpty()){
                    GlobalMethods.Dialog(context,"Please enter your customer mobile number.","Ok");
                }else if (edtAmountEdafali.getText().toString().isEmpty()){
                    GlobalMethods.Dialog(context,"Please enter your amount.","Ok");
                }else {
                  callDoPaymnet(edtAmountEdafali.getText().toString(),edtCustomerMobile.getText().toString());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the callbacks from touching the dialog and views after the view is gone; the field
        // is null when nothing was submitted.
        if (paymentDisposable != null) paymentDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * Replaces the content of main_frame and adds the change to the back stack so back returns
     * here; a null fragment or a fragment without an activity makes no change.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null && getActivity() != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("");
            ft.commit();
        }
    }

    /**
     * Checks connectivity, parses the amount, then runs the request on the io scheduler and
     * delivers its callbacks on the main thread.
     */
    public void callDoPaymnet(String amount,String mobilenumber){

            if (!ConnectionUtil.isInternetAvailable(getActivity())) {
                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            } else {
                Double amount_int;
                try {
                    // For example "12.5" gives 12.5 and "1e3" gives 1000.0, while "abc" throws and
                    // shows the same dialog as an empty amount, returning before any request is
                    // made.
                    amount_int = Double.valueOf(amount);
                } catch (NumberFormatException ex) {
                    GlobalMethods.Dialog(context,"Please enter your amount.","Ok");
                    return;
                }
                // Sends the parsed Double amount, the mobile number exactly as typed, and a fixed
                // string as the third argument.
                NetworkManagerMobiCash.createRetrofit().create(ApiServiceMobiCash.class).callEdfaliDoPayment(amount_int, mobilenumber, "EDFALI_PASSWORD_PLACEHOLDER").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the request starts, so the disposable is stored and the
                        // dialog is visible while it is in flight.
                        paymentDisposable = d;
                        progressBar.getDialog().show();
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Dismissed before the status check so the dialog closes for error codes
                        // as well as for 200.
                        progressBar.getDialog().dismiss();
                        // Only status 200 is parsed; every other code goes to the error-body
                        // branch below.
                        if (response.code() == 200) {
                            progressBar.getDialog().dismiss();
                            Log.d("paramsEdfali===",amount+" "+mobilenumber);
                            if (response.body() != null) {
                                Log.d("printResponse====>",response.body());
                                // XmlToJson turns the XML body into JSON, and Gson then reads the
                                // converter's string form into the nested response bean.
                                XmlToJson xmlToJson = new XmlToJson.Builder(response.body()).build();
                                Log.d("xmlConvert===",xmlToJson.toJson().toString());
                                Gson gson = new Gson();
                                ConvertJsonToResponse c = gson.fromJson(String.valueOf(xmlToJson), ConvertJsonToResponse.class);
                                // Walks envelope, body, DoPTransResponse and DoPTransResult,
                                // relying on each level being present in the parsed body.
                                responseMsg = c.getSoapEnvelope().getSoapBody().getDoPTransResponse().getDoPTransResult();
                                // Codes are compared with equals, so case matters; for example
                                // "Limit" shows the out-of-limits message, while "limit" would
                                // fall through to the last branch.
                                if (responseMsg.equals("PW1")){
                                    GlobalMethods.Dialog(context,Utility.getLanguageString(context,"LBL_EDFALI_PASSWORD_IS_NOT_CORRECT"),Utility.getLanguageString(context,"LBL_OK"));
                                }else if (responseMsg.equals("PW")){
                                    GlobalMethods.Dialog(context,Utility.getLanguageString(context,"LBL_EDFALI_PIN_IS_NOT_CORRECT"),Utility.getLanguageString(context,"LBL_OK"));
                                }else if (responseMsg.equals("Limit")){
                                    GlobalMethods.Dialog(context,Utility.getLanguageString(context,"LBL_EDFALI_THE_REQUEIRED_AMOUNT_IS_OUT_OF_LIMITS"),Utility.getLanguageString(context,"LBL_OK"));
                                }else if (responseMsg.equals("ACC")){
                                    GlobalMethods.Dialog(context,Utility.getLanguageString(context,"LBL_EDFALI_THE_CUSTOMER_IS_NOT_FOUNS_IN_THE_BANK"),Utility.getLanguageString(context,"LBL_OK"));
                                }else if (responseMsg.equals("Bal")){
                                    GlobalMethods.Dialog(context,Utility.getLanguageString(context,"LBL_EDFALI_THE_CUSTOMER_NOT_GOT_ENOUGH_BALANCE"),Utility.getLanguageString(context,"LBL_OK"));
                                }else {
                                    // any other result is the transaction id
                                    commanFragmentCallWithBackStack(new EdfaliVerificationFragment(responseMsg,mobilenumber,amount));
                                    // Recorded after the transaction to the verification fragment
                                    // is committed; that fragment already receives the same value
                                    // through its constructor.
                                    transectionId=responseMsg.toString();
                                }


                                // Serializes the whole bean and reads the result path again, for
                                // logging only.
                                Gson gson12 = new Gson();
                                Log.d("c====",gson12.toJson(c));
                                Log.d("c====123",c.getSoapEnvelope().getSoapBody().getDoPTransResponse().getDoPTransResult());
                            }

                        } else {
                            // Reading errorBody().string() can throw, which is caught and turned
                            // into the generic server-problem dialog; a null error body shows
                            // nothing.
                            try {
                                if (response.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures reach here; the dialog is closed and a generic
                        // server-problem message is shown.
                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        // Follows onNext for a call that emits once, so the dialog is dismissed a
                        // second time.
                        progressBar.getDialog().dismiss();

                    }
                });
            }
    }

    /**
     * Builds a SOAP 1.1 request with five properties, two taken from the input fields, and makes a
     * blocking HTTP call, so it must run off the main thread, as AsyncCallWS does.
     */
    public void sendRequest (){

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("Mobile", "910000000");
                request.addProperty("Pin", "EDFALI_PIN_PLACEHOLDER");
            request.addProperty("Cmobile", edtCustomerMobile.getText().toString());
                request.addProperty("Amount", edtAmountEdafali.getText().toString());
                request.addProperty("PW", "EDFALI_PASSWORD_PLACEHOLDER");
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.setOutputSoapObject(request);
                // Makes ksoap2 serialize the envelope in the form expected by .NET ASMX services.
                soapEnvelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL);
                try {
                    httpTransport.call(SOAP_ACTION, soapEnvelope);
                    // Expects a simple value as the result; any exception, including a failed
                    // cast, is only printed and leaves responseMsg unchanged.
                    SoapPrimitive resultsRequestSOAP = (SoapPrimitive) soapEnvelope.getResponse();
                     responseMsg=resultsRequestSOAP.toString();
                    System.out.println("Response::"+resultsRequestSOAP.toString());
                } catch (Exception e) {
                    System.out.println("Error"+e);
                }
    }
    /**
     * Runs sendRequest in doInBackground; the pre and post hooks only log.
     */
    private class AsyncCallWS extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Log.i("TAG", "onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("TAG", "doInBackground"+""+params);
            sendRequest();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i("TAG", "onPostExecute"+""+result);
        }
    }

}
