/*
 * Shows the splash screen, chooses an interface language from the device's detected country,
 * downloads that language's labels into local storage and then opens the next screen. onCreate
 * calls initView, which reads the country from the CountryCodePicker and then calls
 * getLanguageList. That response picks the Arabic or English entry and calls
 * getLanguageLabelListApi with its index. For a logged-in user it also calls
 * callChangeLanguageCodeApi. When the labels arrive, LabelLoader writes them on a background
 * thread, then sets the locale and starts the next activity. Every Rx subscription goes into one
 * CompositeDisposable that is cleared in onDestroy. Offline and error paths show a dialog instead
 * of moving on.
 */
package com.tallerex.customer.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Keeps the fetched language list and labels in fields so that the label callback can look up the
 * chosen entry by index and LabelLoader can read the labels later.
 */
public class SplashActivity extends AppCompatActivity {

    private ImageView imgCircleLogo;
    /**
     * Each network call in this class adds its Disposable here in onSubscribe. Clearing it in
     * onDestroy disposes pending requests, so their callbacks do not run against a finished
     * activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    Animation animRotation;
    ImageView imgCompanyLogo;
    CountryCodePicker ccpSplash;
    private Animation fade_in;
    /**
     * Holds the region name code read from the picker in initView. It starts empty, and an empty
     * or unmatched value takes the English branch in getLanguageList.
     */
    String countryCode = "";

    Handler handlerSplash;

    /**
     * Passed as the request argument of the language list call.
     */
    private String action = "language/get-languages";
    /**
     * Sent with every label request to choose which label set the server returns.
     */
    private String type = "customer";

    /**
     * Replaced on each successful list response. getLanguageLabelListApi receives an index into
     * this list and reads that entry only when its response arrives, so the list must not be
     * reordered between the two calls.
     */
    List<PayloadGetLanguageListResponse> languageList = new ArrayList<>();
    /**
     * Labels from the latest label response. LabelLoader iterates over them on a background
     * thread.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();

    LanguageSelectionAdapter languageSelectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTaskRoot is false when another activity already sits below this one in the task.
        // Finishing then returns the user to the running app instead of repeating the language
        // setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Runs before the layout is inflated and only writes to the log.
        generateSHA1();
        setContentView(R.layout.activity_splash);
        setStatusBar();
        initView();
    }

    /**
     * Lays content out behind a transparent status bar with dark icons. FLAG_TRANSLUCENT_STATUS is
     * cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so that setStatusBarColor takes
     * effect.
     */
    private void setStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * When lightStatusBar is true, only the light-status-bar flag is removed and the other flags
     * are kept. When it is false, the visibility is replaced with light-status-bar plus
     * layout-stable, which drops the fullscreen layout flag set in setStatusBar. A null color or
     * lightStatusBar throws on unboxing.
     */
    public void manageStatusBar(Integer color, Boolean lightStatusBar) {

        if (lightStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Starts a 1.5 second fade of the company logo and reads the country before requesting the
     * language list, because the list response branches on countryCode.
     */
    private void initView() {
        ccpSplash = findViewById(R.id.ccpSplash);
        imgCompanyLogo = findViewById(R.id.imgCompanyLogo);

        fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fade_in.setDuration(1500);

        imgCompanyLogo.startAnimation(fade_in);

        // Detection is turned on before the code is read so that the value read reflects the
        // detected country rather than the picker's default.
        ccpSplash.setAutoDetectedCountry(true);
        countryCode = ccpSplash.getSelectedCountryNameCode();
        Log.d("CountryCode===", countryCode);

        imgCircleLogo = findViewById(R.id.imgCircleLogo);
        animRotation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.rotate_indefinitely);

        getLanguageList(action);

        handlerSplash = new Handler();
        handlerSplash.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 4000);

        animRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fetches the available languages. Only an HTTP 200 with a body status of "200" rebuilds
     * languageList and marks the entry matching the stored LANGUAGE_CODE as selected. It also
     * starts a label download for the entry whose code is AR or EN, depending on the country.
     */
    private void getLanguageList(String action) {
        // The connectivity check comes before Retrofit is built. When offline, a localized dialog
        // is shown and no request or navigation follows, so the splash stays on screen.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            String message = "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET");
            String okButton = "" + Utility.getLanguageString(this, "LBL_OK");
            GlobalMethods.Dialog(this, message, okButton);
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            service.callLanguageListApi(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetLanguageListResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<GetLanguageListResponse> responseOfLanguageList) {
                    // Success is checked at two levels, the HTTP code and then the body status
                    // string compared case-insensitively. An HTTP 200 whose body reports another
                    // status leaves languageList unchanged and starts nothing.
                    if (responseOfLanguageList.code() == 200) {
                        if (responseOfLanguageList.body() != null && responseOfLanguageList.body().getStatus().equalsIgnoreCase("200")) {

                            languageList.clear();
                            // A null or empty payload leaves the list empty and starts no label
                            // download.
                            if (responseOfLanguageList.body().getPayload() != null && responseOfLanguageList.body().getPayload().size() > 0) {

                                languageList.addAll(responseOfLanguageList.body().getPayload());
                                for (int i = 0; i < languageList.size(); i++) {
                                    // For example, with a stored LANGUAGE_CODE of "EN" and entries
                                    // [AR, EN], index 1 is marked selected.
                                    if (Utility.getLanguageString(SplashActivity.this, "LANGUAGE_CODE").equals(languageList.get(i).getCode())) {
                                        languageList.get(i).setSelected(true);

                                    }

                                    // Arabic for Libya, Egypt and the Emirates, English elsewhere
                                    if (countryCode.equals("LY") || countryCode.equals("EG") || countryCode.equals("UAE") || countryCode.equals("AE")) {
                                        // Trace: countryCode "EG" with payload [EN, AR] skips
                                        // index 0 and requests AR labels with position 1. A
                                        // country such as "IN" takes the else branch and requests
                                        // labels for the EN entry instead.
                                        if (languageList.get(i).getCode().equals("AR")) {

                                            getLanguageLabelListApi(languageList.get(i).getCode(), type, i);
                                            // For a logged-in user the language is also sent to
                                            // the server. That call runs independently of the
                                            // label download and does not affect navigation.
                                            if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {
                                                callChangeLanguageCodeApi("consumer", Utility.getStringSharedPreferences(SplashActivity.this, "USERID"), languageList.get(i).getCode());
                                            }
                                        }
                                    } else {
                                        if (languageList.get(i).getCode().equals("EN")) {

                                            getLanguageLabelListApi(languageList.get(i).getCode(), type, i);
                                            if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {
                                                callChangeLanguageCodeApi("consumer", Utility.getStringSharedPreferences(SplashActivity.this, "USERID"), languageList.get(i).getCode());
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    } else {

                        // For a non-200 HTTP code, the error body text goes to errorResponseMsg.
                        // Reading the body can throw, and that case falls back to the generic
                        // server-problem dialog.
                        try {
                            if (responseOfLanguageList.errorBody() != null) {
                                String apiErrorResponse = responseOfLanguageList.errorBody().string();
                                GlobalMethods.errorResponseMsg(SplashActivity.this, apiErrorResponse, "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            String serverProblem = "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM");
                            String okButtonTitle = "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK");
                            GlobalMethods.Dialog(SplashActivity.this, serverProblem, okButtonTitle);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Reached on transport failures where no HTTP response arrived at all, and
                    // also on exceptions thrown inside onNext.
                    GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Sends the chosen language code for the given role and user to the server. A successful reply
     * triggers no action; failures only show a dialog.
     */
    private void callChangeLanguageCodeApi(String role, String userId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            String message = "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET");
            String okButton = "" + Utility.getLanguageString(this, "LBL_OK");
            GlobalMethods.Dialog(this, message, okButton);
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            service.callChangeLanguageCodeApi(role, userId, languageCode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {


                                    }

                                }

                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        String apiErrorResponse = response.errorBody().string();
                                        GlobalMethods.errorResponseMsg(SplashActivity.this, apiErrorResponse, "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String serverProblem = "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM");
                                    String okButtonTitle = "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK");
                                    GlobalMethods.Dialog(SplashActivity.this, serverProblem, okButtonTitle);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            String serverProblem = "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM");
                            String okButtonTitle = "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK");
                            GlobalMethods.Dialog(SplashActivity.this, serverProblem, okButtonTitle);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Downloads the label code/value pairs for one language. position indexes languageList so that
     * the code and title are stored only after that language's labels have arrived.
     */
    private void getLanguageLabelListApi(String languageCode, String type, int position) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            String message = "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET");
            String okButton = "" + Utility.getLanguageString(this, "LBL_OK");
            GlobalMethods.Dialog(this, message, okButton);
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            service.callLanguageLabelListApi(languageCode, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<LanguageLabelResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Response<LanguageLabelResponse> responseLanguageLblList) {
                    if (responseLanguageLblList.code() == 200) {

                        if (responseLanguageLblList.body() != null && responseLanguageLblList.body().getStatus().equalsIgnoreCase("200")) {
                            if (responseLanguageLblList.body().getPayload() != null && responseLanguageLblList.body().getPayload().size() > 0) {
                                // Cleared before addAll so that labels from an earlier response do
                                // not mix with the new set.
                                arrayList_language_label.clear();
                                arrayList_language_label.addAll(responseLanguageLblList.body().getPayload());
                                // Stored before LabelLoader starts, because its onPostExecute
                                // reads LANGUAGE_CODE to set the locale.
                                Utility.putLanguageString(SplashActivity.this, "LANGUAGE_CODE", languageList.get(position).getCode());
                                Utility.putLanguageString(SplashActivity.this, "LANGUAGE_TITLE", languageList.get(position).getTitle());
                                // Writing every label runs off the main thread. Navigation waits
                                // for it in onPostExecute.
                                new LabelLoader().execute();
                            }
                        }
                    } else {
                        try {
                            if (responseLanguageLblList.errorBody() != null) {
                                String apiErrorResponse = responseLanguageLblList.errorBody().string();
                                GlobalMethods.errorResponseMsg(SplashActivity.this, apiErrorResponse, "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String serverProblem = "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM");
                            String okButtonTitle = "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK");
                            GlobalMethods.Dialog(SplashActivity.this, serverProblem, okButtonTitle);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    String serverProblem = "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM");
                    String okButtonTitle = "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK");
                    GlobalMethods.Dialog(SplashActivity.this, serverProblem, okButtonTitle);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Routes a logged-in user to LanguageSelectionActivity when no language code is stored, and to
     * MainActivity otherwise. Any other user goes to IntroActivity. Each branch finishes the
     * splash so that Back does not return to it.
     */
    private void manageNavigation() {
        if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {
            if (TextUtils.isEmpty(Utility.getLanguageString(SplashActivity.this, "LANGUAGE_CODE"))) {
                Intent intent = new Intent(SplashActivity.this, LanguageSelectionActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        } else {
            Intent intent = new Intent(SplashActivity.this, IntroActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Hashes each signing certificate of this package with SHA-1 and logs the Base64 result. If
     * the package or the algorithm is not found, the method ends without logging anything.
     */
    public void generateSHA1() {

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName() + "",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every pending subscription but keeps the container usable, unlike
        // dispose.
        disposables.clear();
    }

    /**
     * Lowercases the stored code before building the Locale, so "AR" becomes the "ar" language. On
     * versions up to N the activity's Resources are updated in place.
     */
    public void setLocaleAsPerLanguage(String lang) {
        Locale myLocale = new Locale(lang.toLowerCase());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            getApplicationContext().createConfigurationContext(conf);
        } else {
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * An inner, non-static class so that it can read the activity's label list and use the
     * activity as the storage context.
     */
    class LabelLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each label is stored under its own code as the key, so later getLanguageString
            // lookups such as "LBL_OK" return the downloaded text.
            for (PayloadLanguageLabelResponse payloadLanguageLabelResponse : arrayList_language_label) {
                Utility.putLanguageString(SplashActivity.this, payloadLanguageLabelResponse.getCode(), payloadLanguageLabelResponse.getValue());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Activity activity = SplashActivity.this;
            boolean isSplashActivity = activity instanceof SplashActivity;
            // An empty stored code skips the locale change and keeps the current configuration.
            if (!TextUtils.isEmpty(Utility.getLanguageString(activity, "LANGUAGE_CODE"))) {
                setLocaleAsPerLanguage(Utility.getLanguageString(activity, "LANGUAGE_CODE"));
            }

            // A logged-in user goes straight to MainActivity and anyone else to IntroActivity. No
            // language selection step is needed here because a code was stored just before this
            // task ran.
            if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {
                Activity activity1 = SplashActivity.this;
                Intent intentLogin = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intentLogin);
                finish();

            } else {
                Activity activity1 = SplashActivity.this;
                Intent intentIntro = new Intent(SplashActivity.this, IntroActivity.class);
                startActivity(intentIntro);
                finish();
            }
        }
    }
}
