/*
 * Lets the user pick the app language. On creation it fetches the language list from the server,
 * marks the stored language (or the first entry) as selected and shows the list. Tapping an entry
 * moves the selection, requests that language's labels and, when the stored login flag is "true",
 * sends the new code to the server for the user. When the labels arrive, the chosen code and title
 * are saved and a background task stores every label. The locale is then applied and the screen
 * hands off to the main screen for logged-in users or the intro screen otherwise. One progress
 * dialog is shared by the list and label requests and is dismissed on each outcome and in
 * onDestroy.
 */
package com.tallerex.customer.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.getlanguagelistresponse.GetLanguageListResponse;
import com.tallerex.customer.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.tallerex.customer.bean.languagelabelresponse.LanguageLabelResponse;
import com.tallerex.customer.bean.languagelabelresponse.PayloadLanguageLabelResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.adapters.LanguageSelectionAdapter;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class LanguageSelectionActivity extends AppCompatActivity {
    Context context;
    private TextView tvSelectLanguage;
    private RecyclerView rvLanguage;
    /**
     * Relative path handed to the language-list API call; initView passes it to getLanguageList.
     */
    private String action = "language/get-languages";
    /**
     * A single dialog instance is reused. It is shown when the list or label request subscribes
     * and dismissed from their callbacks, from LabelLoader and from onDestroy.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Only the list request keeps its subscription handle, so onDestroy can dispose that one
     * request.
     */
    private Disposable languageListDisposable;
    /**
     * Backing list handed to the adapter. The same instance is cleared and refilled, so the
     * adapter and the selection callback see the same entries, and each entry's selected flag
     * decides which row is highlighted.
     */
    List<PayloadGetLanguageListResponse> languageList = new ArrayList<>();
    LanguageSelectionAdapter languageSelectionAdapter;
    /**
     * User type sent with the label request; the change-language call passes its own value,
     * "consumer", instead.
     */
    private String type = "customer";
    /**
     * Filled on the main thread from the label response and then read by LabelLoader on its
     * background thread.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        context = LanguageSelectionActivity.this;
        View decorView = getWindow().getDecorView();
        // These flags let the layout extend under the status bar and ask for dark status icons;
        // together with the transparent status bar colour set below, the content shows through.
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);

        /*draw behind a transparent status bar*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initView ends by starting the list request, so the network call begins during onCreate.
        initView();
    }

    private void initView() {
        tvSelectLanguage = findViewById(R.id.tvSelectLanguage);
        rvLanguage = findViewById(R.id.rvLanguage);
        // The header text is replaced only when a stored label exists; otherwise the text from the
        // layout stays.
        if (!TextUtils.isEmpty(Utility.getLanguageString(context, "LBL_SELECT_LANGUAGE"))) {
            tvSelectLanguage.setText("" + Utility.getLanguageString(context, "LBL_SELECT_LANGUAGE"));
        }
        // The layout manager is set now, while the adapter is only created once the list response
        // arrives.
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));
        getLanguageList(action);
    }

    /**
     * Without a connection it shows a dialog and sends nothing. Otherwise the request runs on the
     * IO scheduler and its callbacks run on the main thread, so they can touch views directly.
     */
    private void getLanguageList(String path) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context,
                    "" + Utility.getLanguageString(LanguageSelectionActivity.this,
                            "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(LanguageSelectionActivity.this, "LBL_OK"));

        } else {
            // A fresh Retrofit service is built for each call.
            ApiService apiService = NetworkManager.
                    createRetrofit().create(ApiService.class);
            Observable<Response<GetLanguageListResponse>> observable =
                    apiService.callLanguageListApi(path);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetLanguageListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so onDestroy can cancel a list request that is still running.
                            languageListDisposable = d;
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<GetLanguageListResponse> getLanguageListResponseResponse) {
                            // Dismissed before the status is checked, so the dialog closes for
                            // both successful and failed HTTP responses.
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status string equal to "200",
                            // compared ignoring case.
                            if (getLanguageListResponseResponse.code() == 200) {
                                if (getLanguageListResponseResponse.body() != null &&
                                        getLanguageListResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // The list is cleared only on a successful body. A null or
                                    // empty payload then leaves it empty, and no adapter is set.
                                    languageList.clear();
                                    if (getLanguageListResponseResponse.body().getPayload() != null &&
                                            getLanguageListResponseResponse.body().getPayload().size() > 0) {
                                        languageList.addAll(getLanguageListResponseResponse.body().getPayload());
                                        // With a stored code, every entry whose code equals it is
                                        // flagged, and if none matches nothing is selected.
                                        // Without a stored code, as on a first launch, the first
                                        // entry is selected.
                                        if (!TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_CODE"))) {
                                            for (int i = 0; i < languageList.size(); i++) {
                                                if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals(languageList.get(i).getCode())) {
                                                    languageList.get(i).setSelected(true);
                                                }
                                            }
                                        } else {
                                            languageList.get(0).setSelected(true);
                                        }
                                        // A new adapter is built for each successful response, and
                                        // the tap listener is attached to it right after.
                                        languageSelectionAdapter = new LanguageSelectionAdapter(languageList);
                                        rvLanguage.setAdapter(languageSelectionAdapter);
                                        languageSelectionAdapter.setLanguageLister(new LanguageSelectionAdapter.OnLanguageSelection() {
                                            @Override
                                            public void onLanguageSelect(int position) {
                                                if (languageList.size() > 0 && languageList != null) {
                                                    for (int i = 0; i < languageList.size(); i++) {
                                                        if (i == position) {
                                                            languageList.get(position).setSelected(true);
                                                        } else {
                                                            languageList.get(i).setSelected(false);
                                                        }

                                                    }
                                                    languageSelectionAdapter.notifyDataSetChanged();
                                                    getLanguageLabelListApi(languageList.get(position).getCode(), type, position);
                                                    // Only when the stored login flag equals "true" is
                                                    // the server told the new code, using type
                                                    // "consumer" and the stored USERID.
                                                    if (Utility.getStringSharedPreferences(LanguageSelectionActivity.this,
                                                            "is_Login").equals("true")) {
                                                        callChangeLanguageCodeApi("consumer",
                                                                Utility.getStringSharedPreferences(context, "USERID"),
                                                                languageList.get(position).getCode());
                                                    }
                                                }
                                            }
                                        });

                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    // The raw error body text is passed to errorResponseMsg for
                                    // display. If reading it throws, the catch falls back to the
                                    // generic server-problem dialog.
                                    if (getLanguageListResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(LanguageSelectionActivity.this,
                                                getLanguageListResponseResponse.errorBody().string()
                                                , "" + Utility.getLanguageString(LanguageSelectionActivity.this, "LBL_OK"));

                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(LanguageSelectionActivity.this,
                                            "" + Utility.getLanguageString(LanguageSelectionActivity.this,
                                                    "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(LanguageSelectionActivity.this, "LBL_OK")
                                    );
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures and exceptions in the stream land here and show
                            // the generic server-problem message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(LanguageSelectionActivity.this,
                                    "" + Utility.getLanguageString(LanguageSelectionActivity.this,
                                            "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(LanguageSelectionActivity.this, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }


    /**
     * Sends the chosen code for the given user. No progress dialog is shown, and an HTTP 200
     * produces no message, so only failures are visible to the user.
     */
    private void callChangeLanguageCodeApi(String type,
                                           String userId,
                                           String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            ApiService apiService = NetworkManager.
                    createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> observable =
                    apiService.callChangeLanguageCodeApi(
                            type,
                            userId,
                            languageCode
                    );
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> sendOtpApiResponseResponse) {
                            // A non-200 response shows the server's error body, or the generic
                            // message if reading it fails.
                            if (sendOtpApiResponseResponse.code() == 200) {
                                if (sendOtpApiResponseResponse.body() != null) {
                                    sendOtpApiResponseResponse.body().getStatus().equalsIgnoreCase("200");
                                }
                            } else {
                                try {
                                    if (sendOtpApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context
                                                , sendOtpApiResponseResponse.errorBody().string()
                                                , "" + Utility.getLanguageString(context, "LBL_OK"));


                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(context,
                                            "" + Utility.getLanguageString(context,
                                                    "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failures show the generic server-problem message; the
                            // selection already made on screen stays as it is.
                            GlobalMethods.Dialog(context,
                                    "" + Utility.getLanguageString(context,
                                            "MSG_OOPS_SERVER_PROBLEM"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }


    /**
     * position indexes languageList to save the chosen code and title once labels arrive, so the
     * list must still hold that entry when the response comes back.
     */
    private void getLanguageLabelListApi(String languageCode, String userType, int position) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context,
                    "" + Utility.getLanguageString(LanguageSelectionActivity.this,
                            "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(LanguageSelectionActivity.this, "LBL_OK"));

        } else {
            ApiService apiService = NetworkManager.
                    createRetrofit().create(ApiService.class);
            Observable<Response<LanguageLabelResponse>> observable =
                    apiService.callLanguageLabelListApi(languageCode, userType);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LanguageLabelResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The dialog shown here stays up on success and is closed by
                            // LabelLoader.onPostExecute, so the wait covers both the download and
                            // the storing of labels.
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<LanguageLabelResponse> languageLabelResponseResponse) {
                            if (languageLabelResponseResponse.code() == 200) {
                                if (languageLabelResponseResponse.body() != null) {
                                    if (languageLabelResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // A successful response with an empty payload only closes
                                        // the dialog. Code and title are not saved, and the user
                                        // stays on this screen.
                                        if (languageLabelResponseResponse.body().getPayload().size() > 0) {
                                            arrayList_language_label.clear();
                                            arrayList_language_label.addAll(languageLabelResponseResponse.body().getPayload());
                                            // Code and title are saved before LabelLoader starts,
                                            // so its onPostExecute reads the newly chosen code
                                            // when applying the locale.
                                            Utility.putLanguageString(context, "LANGUAGE_CODE",
                                                    languageList.get(position).getCode());
                                            Utility.putLanguageString(context, "LANGUAGE_TITLE",
                                                    languageList.get(position).getTitle());
                                            // Writing the labels runs as an AsyncTask, so the many
                                            // store writes stay off the main thread.
                                            new LabelLoader().execute();
                                        } else {
                                            progressBar.getDialog().dismiss();

                                        }

                                    } else {
                                        progressBar.getDialog().dismiss();

                                    }

                                } else {

                                    progressBar.getDialog().dismiss();

                                }
                            } else {
                                progressBar.getDialog().dismiss();

                                try {
                                    if (languageLabelResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(
                                                LanguageSelectionActivity.this
                                                , languageLabelResponseResponse.errorBody().string()
                                                , "" + Utility.getLanguageString(LanguageSelectionActivity
                                                .this, "LBL_OK"));


                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(LanguageSelectionActivity.this,
                                            "" + Utility.getLanguageString(
                                                    LanguageSelectionActivity.this,
                                                    "MSG_OOPS_SERVER_PROBLEM"),
                                            "" + Utility.getLanguageString(LanguageSelectionActivity.this
                                                    , "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures here only close the dialog. No message is shown, and
                            // nothing is saved.
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Cancels the list request if it is still running, then closes the shared dialog so it does
     * not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (languageListDisposable != null) {
            languageListDisposable.dispose();
        }
        progressBar.getDialog().dismiss();
    }

    /**
     * Builds a Locale from the lowercased code, so "ES" becomes "es", and sets it on the
     * resources' configuration. API 24 and below update the resources in place; newer versions go
     * through createConfigurationContext on the application context.
     */
    public void setLocaleAsPerLanguage(String lang) {
        Locale myLocale = new Locale(lang.toLowerCase());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // conf is the configuration object returned by getResources, and it is modified in place.
        conf.setLocale(myLocale);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            res.updateConfiguration(conf, dm);
        } else {
            getApplicationContext().createConfigurationContext(conf);
        }
    }

    /** Stores the downloaded labels off the main thread, then moves on to the next screen. */
    class LabelLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Each downloaded label is written with its code as key and its value as value.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            for (PayloadLanguageLabelResponse iUser : arrayList_language_label) {
                Utility.putLanguageString(context,
                        iUser.getCode(),
                        iUser.getValue());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // context is set to this activity in onCreate, so the check holds whenever onCreate
            // has run.
            if (context instanceof LanguageSelectionActivity) {
                progressBar.getDialog().dismiss();
            }
            // Applies the locale from the code that was just saved after the label response.
            if (!TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_CODE"))) {
                setLocaleAsPerLanguage(Utility.getLanguageString(context, "LANGUAGE_CODE"));
            }
            // A stored login flag of "true" leads to MainActivity, and anything else leads to
            // IntroActivity. finish removes this screen, so Back does not return to it.
            if (Utility.getStringSharedPreferences(LanguageSelectionActivity.this,
                    "is_Login").equals("true")) {
                Intent intent = new Intent(LanguageSelectionActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(LanguageSelectionActivity.this, IntroActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

}
