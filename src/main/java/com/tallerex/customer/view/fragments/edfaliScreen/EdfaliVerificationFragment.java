/*
 * Second step of a wallet top-up: the user types a one-time code for a payment session handed in
 * by the caller, the code is confirmed with the payment gateway, and the wallet is then credited.
 * The constructor supplies sessionId, mobileNumber and amount, and these are saved and restored
 * when the fragment is recreated. The verify button sends sessionId and the code through
 * callOnlineConf, and an "OK" result chains into callAddFundInWallet, which on success clears the
 * back stack and opens WalletFragment. A 90-second countdown keeps the resend label unclickable;
 * once it ends, tapping the label calls callDoPaymnet, whose result becomes the new sessionId and
 * restarts the countdown. Gateway replies arrive as XML, are converted to JSON and are parsed with
 * Gson, and each known error code is shown as a localized dialog.
 */
package com.tallerex.customer.view.fragments.edfaliScreen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.AddFundWalletResponse;
import com.tallerex.customer.bean.CompleteEdfaliPaymentResponse;
import com.tallerex.customer.bean.ConvertJsonToResponse;
import com.tallerex.customer.mobiCashApiService.ApiServiceMobiCash;
import com.tallerex.customer.mobiCashApiService.NetworkManagerMobiCash;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.WalletFragment;
import com.tallerex.customer.widgets.CustomOtpView;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the resend label; the verify button and the back arrow
 * use their own anonymous listeners.
 */
public class EdfaliVerificationFragment extends Fragment implements View.OnClickListener {

    /**
     * tvMobileSubmit is the verify button; tvResetOtpTimer shows the countdown and becomes the
     * resend action when the countdown finishes.
     */
    TextView tvMobileSubmit,tvResetOtpTimer;
    private CustomOtpView otpView;
    private EditText edtCustomerMobile,edtAmountEdafali;
    /**
     * Set from getActivity() in onCreateView and used for every localized string and dialog, so it
     * is null before the view is created.
     */
    private Context context;
    private TextView toolbarTitle, tvSubmitPayment;
    private ImageView img_homeasup;
    /**
     * One progress dialog shared by all three network requests: each request shows it on subscribe
     * and dismisses it in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar=new CustomProgressBar();
    /**
     * sessionId starts as the caller's value, is replaced by the result of a resend, and is sent
     * with the code and later with the wallet top-up. responseMsg holds the last gateway result
     * string and is written by every request path.
     */
    String sessionId="",mobileNumber="",amount="",responseMsg="";
    private CountDownTimer countDownTimer;
    /**
     * Endpoint, namespace and action used by sendRequest's SOAP call; METHOD_NAME names the
     * operation inside the namespace.
     */
    String URL="http://203.0.113.10:6187/BCDUssd/Edfali.asmx?op=OnlineConfTrans";
    String SOAPAction = "http://tempuri.org/OnlineConfTrans";
    String NAMESPACE = "http://203.0.113.10:6187/BCDUssd/";
    private static final String SOAP_ACTION = "http://tempuri.org/OnlineConfTrans";
    private static final String METHOD_NAME = "OnlineConfTrans";

    /**
     * The framework needs this constructor to recreate the fragment; in that case the three fields
     * come back only through the saved state read in onCreate.
     */
    public EdfaliVerificationFragment() {
    }

    /**
     * Values from the previous step; amount must parse as a double, because callDoPaymnet passes
     * it through Double.valueOf.
     */
    public EdfaliVerificationFragment(String sessionId,String mobileNumber,String amount) {
            this.sessionId=sessionId;
            this.mobileNumber= mobileNumber;
            this.amount=amount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only on recreation, when the no-argument constructor has left the fields empty;
        // the keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            sessionId = savedInstanceState.getString("sessionId");
            mobileNumber = savedInstanceState.getString("mobileNumber");
            amount = savedInstanceState.getString("amount");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sessionId", sessionId);
        outState.putString("mobileNumber", mobileNumber);
        outState.putString("amount", amount);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_edfali_verification, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown so its callbacks stop updating tvResetOtpTimer after the view is
        // gone; onViewCreated starts a new one if the view is rebuilt.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvResetOtpTimer = view.findViewById(R.id.tvResetOtpTimerEdfali);
        tvMobileSubmit = view.findViewById(R.id.tvMobileSubmit);
        otpView = view.findViewById(R.id.otpView);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        // Labels come from Utility's language table, looked up by key, not from Android string
        // resources.
        tvMobileSubmit.setText(Utility.getLanguageString(context,"LBL_VERIFY"));
        toolbarTitle.setText(Utility.getLanguageString(context,"LBL_ENTER_OTP"));
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });

        tvMobileSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is rejected locally with a dialog; there is no length check, so
                // any non-empty value reaches callOnlineConf.
                if (otpView.getOTP().isEmpty()) {
                    GlobalMethods.Dialog(context,Utility.getLanguageString(context,"LBL_ENTER_OTP"),"Ok");
                }
                else {
                    callOnlineConf(otpView.getOTP());
                }
            }
        });

        // Routed to this fragment's onClick, which starts a resend.
        tvResetOtpTimer.setOnClickListener(this);

        // Starts the first 90-second wait as soon as the screen appears.
        timerCounter();

    }

    /**
     * Creates and starts a new 90-second countdown with one-second ticks and stores it in
     * countDownTimer, replacing the earlier reference; it runs when the view is created and again
     * after a resend returns a new session.
     */
    private void timerCounter() {
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick disables the label and shows the remaining time as minutes and
                // leftover seconds: at 75000 ms toMinutes gives 1 and toSeconds gives 75, and 75
                // minus 60 leaves 15, so the text ends in " 01:15 ".
                tvResetOtpTimer.setClickable(false);
                tvResetOtpTimer.setTextColor(context.getResources().getColor(R.color.black));
                tvResetOtpTimer.setText(Utility.getLanguageString(context,"LBL_RESEND_OTP_IN") + String.format(" %02d:%02d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // When the countdown ends, the label becomes clickable again in the primary colour,
            // which lets onClick trigger callDoPaymnet.
            public void onFinish() {
                cancel();
                tvResetOtpTimer.setClickable(true);
                tvResetOtpTimer.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvResetOtpTimer.setText(Utility.getLanguageString(context,"MSG_OTP_RESENT"));
            }
        }.start();
    }

    /**
     * Replaces the main frame with the given fragment and records the step on the back stack, so
     * Back reverses it using the last two animations. Does nothing when the fragment is null or
     * the fragment has no activity.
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
     * Pops every back-stack entry first, then replaces the main frame without recording the step,
     * so Back from the new screen does not return to this verification screen. callAddFundInWallet
     * uses it after a successful top-up.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null && getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.commit();
        }
    }

    /**
     * Repeats the payment request for the same amount and mobile number; any result that is not
     * one of the known error codes is taken as the new session id.
     */
    public void callDoPaymnet(String amount,String mobileNumber) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // Double.valueOf runs before the request is built, so a non-numeric amount throws
            // NumberFormatException here and nothing is sent. The request runs on the io scheduler
            // and its callbacks run on the main thread, where dialogs can be shown.
            NetworkManagerMobiCash.createRetrofit().create(ApiServiceMobiCash.class).callEdfaliDoPayment(Double.valueOf(amount), mobileNumber, "YOUR_EDFALI_SECRET").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.getDialog().show();
                }

                @Override
                public void onNext(Response<String> value) {
                    progressBar.getDialog().dismiss();
                    // Only HTTP 200 is parsed, and a 200 with an empty body shows nothing.
                    if (value.code() == 200) {
                        progressBar.getDialog().dismiss();
                        Log.d("paramsEdfali===", amount+" "+mobileNumber);
                        if (value.body() != null) {
                            Log.d("printResponse====>", value.body());
                            // The body is XML; XmlToJson turns it into JSON, and String.valueOf
                            // yields that JSON text for Gson to map onto the nested envelope, body
                            // and result beans.
                            XmlToJson xmlToJson = new XmlToJson.Builder(value.body()).build();
                            Log.d("xmlConvert===", xmlToJson.toJson().toString());
                            ConvertJsonToResponse response = new Gson().fromJson(String.valueOf(xmlToJson), ConvertJsonToResponse.class);
                            responseMsg=response.getSoapEnvelope().getSoapBody().
                                    getDoPTransResponse().getDoPTransResult();

                            // Each known code shows a localized error dialog and leaves sessionId
                            // unchanged.
                            if(responseMsg.equals("PW1")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_PASSWORD_IS_NOT_CORRECT"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("PW")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_PIN_IS_NOT_CORRECT"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("Limit")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_THE_REQUEIRED_AMOUNT_IS_OUT_OF_LIMITS"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("ACC")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_THE_CUSTOMER_IS_NOT_FOUNS_IN_THE_BANK"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("Bal")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_THE_CUSTOMER_NOT_GOT_ENOUGH_BALANCE"),Utility.getLanguageString(context, "LBL_OK"));
                            }else{
                                // any other result is the new session id; restart the resend countdown
                                timerCounter();
                                sessionId=responseMsg.toString();
                            }

                            Log.d("c====", new Gson().toJson(response));
                            Log.d("c====123",response.getSoapEnvelope().getSoapBody().
                                    getDoPTransResponse().getDoPTransResult());
                        }
                    } else {
                        // Reading errorBody can throw an IOException, and in that case a generic
                        // server-problem dialog replaces the server's own message.
                        try {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(getActivity(), value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // Network and conversion failures arrive here; the progress dialog is closed
                // before the generic error dialog is shown.
                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Confirms the entered code against the current sessionId. Only the result "OK" goes on to
     * credit the wallet; the listed error codes show dialogs, and any other result shows nothing.
     */
    public void callOnlineConf(String otp) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManagerMobiCash.createRetrofit().create(ApiServiceMobiCash.class).callEdfaliOnlineConfTrans(
                    sessionId,otp,"YOUR_EDFALI_SECRET"
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.getDialog().show();
                }

                @Override
                public void onNext(Response<String> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        progressBar.getDialog().dismiss();
                        if (value.body() != null) {
                            Log.d("printResponse====>", value.body());
                            XmlToJson xmlToJson = new XmlToJson.Builder(value.body()).build();
                            Log.d("xmlConvert===", xmlToJson.toJson().toString());
                            // Follows the same XML-to-JSON-to-Gson path as callDoPaymnet, but maps
                            // onto CompleteEdfaliPaymentResponse, whose result sits under the
                            // confirmation response element.
                            CompleteEdfaliPaymentResponse response = new Gson().fromJson(String.valueOf(xmlToJson), CompleteEdfaliPaymentResponse.class);
                            responseMsg=response.getSoapEnvelope().getSoapBody().
                                    getOnlineConfTransResponse().getOnlineConfTransResult();
                            if(responseMsg.equals("PW1")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_PASSWORD_IS_NOT_CORRECT"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("PW")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_PIN_IS_NOT_CORRECT"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("Limit")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_THE_REQUEIRED_AMOUNT_IS_OUT_OF_LIMITS"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("ACC")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_THE_CUSTOMER_IS_NOT_FOUNS_IN_THE_BANK"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("Bal")){
                                GlobalMethods.Dialog(context,Utility.getLanguageString(context, "LBL_EDFALI_THE_CUSTOMER_NOT_GOT_ENOUGH_BALANCE"),Utility.getLanguageString(context, "LBL_OK"));
                            }else if(responseMsg.equals("OK")){
                                // Sends the sessionId that was just confirmed, together with the
                                // original amount.
                                callAddFundInWallet(amount, sessionId);
                            }
                            Log.d("c====", new Gson().toJson(response));
                            Log.d("c====123",response.getSoapEnvelope().getSoapBody().
                                    getOnlineConfTransResponse().getOnlineConfTransResult());
                        }
                    } else {
                        try {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(getActivity(), value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Credits the wallet through the app's own API, sending a fixed payment-method name, the
     * language code, the stored USERID, the amount and the confirmed session.
     */
    public void callAddFundInWallet(String amount,String session) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callAddFundInWallet("Edfali",
                    ""+Utility.getLanguageString(context,"LANGUAGE_CODE"),
                    Utility.getStringSharedPreferences(context, "USERID"),amount,session)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddFundWalletResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.getDialog().show();
                }

                @Override
                public void onNext(Response<AddFundWalletResponse> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        // On success, shows the payload message as a toast and opens
                        // WalletFragment with the back stack cleared; a 200 with no body leaves
                        // the user on this screen.
                        if (value.body() != null) {
                            Toast.makeText(context, value.body().getPayload().getMessage(), Toast.LENGTH_SHORT).show();
                            commanFragmentCallWithoutBackStack(new WalletFragment());
                        }
                    } else {
                        try {
                            if (value.errorBody() != null)
                                GlobalMethods.errorResponseMsg(getActivity(), value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvResetOtpTimerEdfali:
                callDoPaymnet(amount,mobileNumber);
                break;
        }
    }

    /**
     * Calls the gateway operation directly over SOAP 1.1 with ksoap2, sending the merchant mobile,
     * pin, customer mobile, amount and password as properties. The call blocks on network I/O, so
     * it must run off the main thread, as it does inside AsyncCallWS. The result string is stored
     * in responseMsg. On any exception, including a reply that is not a SoapPrimitive, the error
     * is printed and responseMsg keeps its previous value.
     */
    public void sendRequest(){
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("Mobile","900000000");
        request.addProperty("Pin","YOUR_PIN");
        request.addProperty("Cmobile",edtCustomerMobile.getText().toString());
        request.addProperty("Amount",edtAmountEdafali.getText().toString());
        request.addProperty("PW","YOUR_PASSWORD");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER110);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 encode the envelope the way ASP.NET web services expect.
        envelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try{
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive  response=(SoapPrimitive) envelope.getResponse();
            responseMsg=response.toString();
            System.out.println("Response::"+response.toString());
        }catch(Exception e){
            System.out.println("Error"+e);
        }
    }

    /**
     * Runs sendRequest on a background thread, then, back on the main thread, maps responseMsg to
     * fixed English dialogs; the "OK" result shows nothing.
     */
    private class AsyncCallWS extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            Log.i("TAG", "onPreExecute");
        }
        @Override
        protected Void doInBackground(Void... params) {
            Log.i("TAG", "doInBackground" +params);
            sendRequest();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i("TAG", "onPostExecute" +result);
            // responseMsg is read only after doInBackground has finished, so it holds
            // sendRequest's result, or the value left by an earlier request if that call failed.
            if(responseMsg.equals("PW1")){
                GlobalMethods.Dialog(context,"The password is not correct.","Ok");
            }else if(responseMsg.equals("PW")){
                GlobalMethods.Dialog(context,"Pin is not correct.","Ok");
            }else if(responseMsg.equals("Limit")){
                GlobalMethods.Dialog(context,"the requeired amount is out of your limits.","Ok");
            }else if(responseMsg.equals("ACC")){
                GlobalMethods.Dialog(context,"the customer is not found in the bank.","Ok");
            }else if(responseMsg.equals("Bal")){
                GlobalMethods.Dialog(context,"the customer has not got enough balance.","Ok");
            }else if(responseMsg.equals("OK")){
            }
        }
    }
}
