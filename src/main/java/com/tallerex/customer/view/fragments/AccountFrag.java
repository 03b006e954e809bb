/*
 * Shows the signed-in customer's account screen: profile details, links to other screens, a push
 * notification switch, a language picker and logout. Once the view exists, init binds the widgets,
 * setFont and setLabel style them and fill them from the language store, and init starts two
 * requests: one for the language list and one for the profile. Each request does its network work
 * on the io scheduler and handles the reply on the main thread, writing to shared preferences, the
 * language store and the widgets. Picking a language chains a label download, a background write
 * of every label and an activity restart under the new locale. Logout clears local data and opens
 * sign in as a new task.
 */
package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.changenotificationapiresponse.ChangeNotificationStatus;
import com.tallerex.customer.bean.displayprofileapiresponse.DisplayProfileApiResponse;
import com.tallerex.customer.bean.displayprofileapiresponse.Payload_DisplayProfileApiResponse;
import com.tallerex.customer.bean.getlanguagelistresponse.GetLanguageListResponse;
import com.tallerex.customer.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.languagelabelresponse.LanguageLabelResponse;
import com.tallerex.customer.bean.languagelabelresponse.PayloadLanguageLabelResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.databse.DBHelper;
import com.tallerex.customer.notifications.SharedPrefManager;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.adapters.LanguageAdapter;
import com.tallerex.customer.view.fragments.zone.ZoneSeletionFragment;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * One click listener serves every tappable view on the screen; onClick tells them apart by view
 * id.
 */
public class AccountFrag extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; onViewCreated passes the same view to init.
     */
    View view;
    /**
     * Host activity captured in onCreateView; every preference, label and dialog call below uses
     * it, so it is null until the view has been created.
     */
    Context context;
    LinearLayout ll_password_all, ll_fund_request, ll_wallet, ll_shipping, ll_password, ll_zone, ll_location, ll_notifications, ll_payment;
    TextView txt_currency, txt_notifications_lbl, txt_user_email, txt_user_num, txt_shipping, txt_wallet, txt_fund_request, txt_payment, txt_user_name, txt_profile_title, txt_edit_profile, txt_language, txt_other, txt_app_notifications, txt_location_tracking, txt_notifications, txt_account, txt_password, txt_location;
    ImageView img_user, img_switch_notifications, img_switch_location, img_shipping, img_payment, img_password, img_location, img_notifications;
    ImageView img_homeasup, img2;
    Toolbar toolbar;
    DBHelper dbHelper;
    /**
     * Holds the value the next switch tap will send, which is the opposite of the current setting;
     * callDisplayApi and callChangeNotificationApiStatus both keep it that way. It stays empty
     * until the profile reply arrives, and onClick treats empty as no.
     */
    String isSwitchNotification = "";
    /**
     * Local state only: a tap flips this flag and the icon, and nothing in this class sends it
     * anywhere.
     */
    boolean isSwitchLocation = true;
    /**
     * Kept so that logOut can close an earlier confirmation dialog before building a new one.
     */
    Dialog dialoglogout;
    /**
     * One progress dialog shared by the profile, label, notification and logout calls; each shows
     * it on subscribe and closes it through getDialog once a reply or error arrives.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * User type sent to the profile and notification endpoints; the language change call passes
     * the same value as a literal.
     */
    String type = "consumer";
    /**
     * Stays empty unless SharedPrefManager already holds a token when init runs; callLogOut sends
     * whatever this holds.
     */
    private String mDeviceToken = "";

    private LinearLayout llLanguage, llFavouriteRestauarnt;
    private TextView txtLanguageLbl, txtSelectedLanguage, txtFavouriteRestauarntLbl;
    Dialog languageDialog;
    private RecyclerView rvLanguage;
    private TextView txtSelectLanguage, txtCancel;
    /**
     * Languages from getLanguageList; the dialog adapter works on this same list object, so
     * selection flags set on it show up in the dialog.
     */
    private List<PayloadGetLanguageListResponse> languageSelectionList = new ArrayList<>();
    /**
     * Endpoint path handed to callLanguageListApi.
     */
    private String action = "language/get-languages";
    /**
     * Labels from the last successful label download; onNext fills it on the main thread, then
     * LabelLoader reads it on a background thread.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();
    /**
     * Read once in init from the USERID preference and reused for the profile and notification
     * calls; the language change call reads the preference again instead.
     */
    private String userid;
    private ImageView imgWhatsAppProfileClick;

    /**
     * Only inflates the layout and captures the context; all wiring waits for onViewCreated, so
     * every findViewById runs against a finished view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, container, false);
        context = getActivity();
        return view;
    }

    /**
     * Order matters: init must bind the widgets before setFont and setLabel touch them, or those
     * calls would hit null fields. Each time the view is recreated, all three run again, and so do
     * init's two network requests.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setFont();
        setLabel();
    }

    // checks whether the given package is installed
    private boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException when the package manager does not know the
        // package, so the catch turns that into false; a normal return means the package is
        // installed.
        try {
            requireActivity().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // opens a WhatsApp chat with the support number
    public void sendMessage() {
        // The install check comes first, so a device without the app gets the localized warning
        // toast rather than a link that may not open.
        if (isAppInstalled("com.whatsapp")) {

            PackageManager packageManager = requireActivity().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                // The wa.me link carries the fixed support number and an empty text parameter, so
                // the chat opens with no prefilled message.
                String url = "https://wa.me/" + "+15550100000" + "/?text=" + "";

                i.setData(Uri.parse(url));
                // If the view intent cannot start, for example because nothing handles the link,
                // the exception is caught and only printed, and the tap has no visible effect.
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "" + Utility.getLanguageString(context, "LBL_WHATSAPP_WARNING"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every widget, makes this fragment their click listener, fills the header from cached
     * preferences, and starts the requests that refresh the language list and the profile. It
     * relies on context, which onCreateView has already set.
     */
    private void init(View view) {
        dbHelper = new DBHelper(context);
        userid = (Utility.getStringSharedPreferences(context, "USERID"));
        // Shows the bottom menu each time the view is built; onClick hides it before most
        // navigation, so coming back here turns it on again.
        MainActivity.bottomMenuVisible(true);
        toolbar = view.findViewById(R.id.toolbar);
        // The home and second icons are looked up inside the toolbar rather than across the whole
        // view.
        img_homeasup = (ImageView) toolbar.findViewById(R.id.img_homeasup);
        ll_password_all = view.findViewById(R.id.ll_password_all);
        img2 = (ImageView) toolbar.findViewById(R.id.img2);
        txt_profile_title = view.findViewById(R.id.txt_profile_title);
        txt_user_email = view.findViewById(R.id.txt_user_email);
        txt_user_name = view.findViewById(R.id.txt_user_name);
        txt_user_num = view.findViewById(R.id.txt_user_num);
        txt_shipping = view.findViewById(R.id.txt_shipping);
        txt_wallet = view.findViewById(R.id.txt_wallet);
        txt_fund_request = view.findViewById(R.id.txt_fund_request);
        txt_payment = view.findViewById(R.id.txt_payment);
        txt_notifications = view.findViewById(R.id.txt_notifications);
        txt_edit_profile = view.findViewById(R.id.txt_edit_profile);
        txt_account = view.findViewById(R.id.txt_account);
        img_notifications = view.findViewById(R.id.img_notifications);
        txt_password = view.findViewById(R.id.txt_password);
        txt_notifications_lbl = view.findViewById(R.id.txt_notifications_lbl);
        txt_app_notifications = view.findViewById(R.id.txt_app_notifications);
        txt_location_tracking = view.findViewById(R.id.txt_location_tracking);
        txt_other = view.findViewById(R.id.txt_other);
        txt_language = view.findViewById(R.id.txt_language);
        txt_currency = view.findViewById(R.id.txt_currency);
        img_user = view.findViewById(R.id.img_user);
        img_location = view.findViewById(R.id.img_location);
        img_password = view.findViewById(R.id.img_password);
        img_shipping = view.findViewById(R.id.img_shipping);
        img_payment = view.findViewById(R.id.img_payment);
        ll_password = view.findViewById(R.id.ll_password);
        ll_shipping = view.findViewById(R.id.ll_shipping);
        ll_wallet = view.findViewById(R.id.ll_wallet);
        ll_fund_request = view.findViewById(R.id.ll_fund_request);
        llLanguage = view.findViewById(R.id.llLanguage);
        txtLanguageLbl = view.findViewById(R.id.txtLanguageLbl);
        imgWhatsAppProfileClick = view.findViewById(R.id.imgWhatsAppProfileClick);
        txtSelectedLanguage = view.findViewById(R.id.txtSelectedLanguage);
        llFavouriteRestauarnt = view.findViewById(R.id.ll_favourite_restauarnt);
        txtFavouriteRestauarntLbl = view.findViewById(R.id.txt_favourite_restauarnt_lbl);
        txt_location = view.findViewById(R.id.txt_location);
        ll_payment = view.findViewById(R.id.ll_payment);
        ll_notifications = view.findViewById(R.id.ll_notifications);
        img_switch_notifications = view.findViewById(R.id.img_switch_notifications);
        img_switch_location = view.findViewById(R.id.img_switch_location);
        ll_location = view.findViewById(R.id.ll_location);
        ll_zone = view.findViewById(R.id.ll_zone);

        // Each registration leads to onClick, which switches on the view id; a view that is left
        // out of this list never reaches onClick.
        img_homeasup.setOnClickListener(this);
        ll_notifications.setOnClickListener(this);
        img2.setOnClickListener(this);
        txt_edit_profile.setOnClickListener(this);
        ll_password.setOnClickListener(this);
        ll_shipping.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        ll_fund_request.setOnClickListener(this);
        llLanguage.setOnClickListener(this);
        img2.setOnClickListener(this);
        ll_payment.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_zone.setOnClickListener(this);
        imgWhatsAppProfileClick.setOnClickListener(this);
        llFavouriteRestauarnt.setOnClickListener(this);
        img_switch_location.setOnClickListener(this);
        img_switch_notifications.setOnClickListener(this);

        // img2 serves as the logout button: it is made visible and given the logout icon here, and
        // onClick routes it to logOut.
        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.ic_logout);
        img_homeasup.setImageResource(R.drawable.ic_menu);
        // Shows the cached photo right away; callDisplayApi loads it again as a resized cloud
        // image once the profile arrives.
        GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"), img_user, R.drawable.ic_user, R.drawable.ic_user);

        // Hides the email line when no email is cached, so no empty row is left on screen.
        if (TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USEREMAIL"))) {
            txt_user_email.setVisibility(View.GONE);
        } else {
            txt_user_email.setVisibility(View.VISIBLE);
            txt_user_email.setText("" + Utility.getStringSharedPreferences(context, "USEREMAIL"));
        }
        // getLanguageLabelListApi writes LANGUAGE_TITLE after a successful switch; if it is empty
        // here, the selected language line is hidden.
        if (TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_TITLE"))) {
            txtSelectedLanguage.setVisibility(View.GONE);

        } else {
            txtSelectedLanguage.setVisibility(View.VISIBLE);
            txtSelectedLanguage.setText("" + Utility.getLanguageString(context, "LANGUAGE_TITLE"));

        }
        // device token, sent along with the logout request
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(getActivity()))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(getActivity());
        }
        // The two requests run independently; the language row does nothing until the list reply
        // has filled languageSelectionList.
        getLanguageList(action);
        callDisplayApi(userid, type);

    }


    /**
     * Bold for headings and name, regular for rows and details; runs on each view creation after
     * init has bound the fields.
     */
    private void setFont() {
        txt_profile_title.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_user_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_user_num.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_user_email.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_edit_profile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_location.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_shipping.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_wallet.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_fund_request.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_payment.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_account.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_notifications.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_other.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_notifications_lbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFavouriteRestauarntLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtLanguageLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtSelectedLanguage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Every static text comes from the language store, so once a switch has restarted the
     * activity, this screen is rebuilt with the new strings.
     */
    private void setLabel() {
        txt_profile_title.setText("" + Utility.getLanguageString(context, "LBL_PROFILE"));
        txt_edit_profile.setText("" + Utility.getLanguageString(context, "LBL_EDIT"));
        txt_shipping.setText("" + Utility.getLanguageString(context, "LBL_MANAGE_ADDRESS"));
        txt_wallet.setText("" + Utility.getLanguageString(context, "LBL_WALLET"));
        txt_fund_request.setText("" + Utility.getLanguageString(context, "LBL_PENDING_FUND_REQUESTS"));
        txt_payment.setText("" + Utility.getLanguageString(context, "LBL_PAYMENT"));
        txt_notifications_lbl.setText("" + Utility.getLanguageString(context, "LBL_NOTIFICATIONS"));
        txt_account.setText("" + Utility.getLanguageString(context, "LBL_ACCOUNT"));
        txtFavouriteRestauarntLbl.setText("" + Utility.getLanguageString(context, "LBL_FAVOURITES"));
        txt_password.setText("" + Utility.getLanguageString(context, "LBL_CHANGE_PASSWORD"));
        txtLanguageLbl.setText("" + Utility.getLanguageString(context, "LBL_LANGUAGE"));
    }

    // api display profile
    private void callDisplayApi(String userId, String userType) {

        // With no connection, only a dialog appears and nothing is fetched, so the cached values
        // that init showed stay on screen.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            // Sends the stored language code so the server can answer in the current language.
            Observable<Response<DisplayProfileApiResponse>> observable = apiInterface.callDisplayProfile(userId, userType, Utility.getLanguageString(context, "LANGUAGE_CODE"));

            // Network work runs on the io scheduler; observeOn moves every callback to the main
            // thread, which the widget updates below need.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<DisplayProfileApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the subscription lets onDestroy cancel a reply that would
                    // otherwise arrive after the screen is gone.
                    disposables.add(d);
                    progressBar.show(context, "Loading...");
                }

                @Override
                public void onNext(Response<DisplayProfileApiResponse> responseResponse) {
                    // Closes the dialog before any branch, so it goes away whatever the status is.
                    progressBar.getDialog().dismiss();
                    // Two checks must pass: the HTTP code must be 200 and the body's own status
                    // string must also be 200. A body with any other status is ignored without a
                    // message.
                    if (responseResponse.code() == 200) {

                        if (responseResponse.body() != null) {
                            if (responseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                Payload_DisplayProfileApiResponse payload = responseResponse.body().getPayload();

                                // Caches every profile field for later use; init reads USEREMAIL,
                                // USERPROFILEPHOTO and USERID from here the next time the view is
                                // built. Appending the empty string makes each value a String, so
                                // a null field is stored as the text null.
                                Utility.setStringSharedPreference(context, "USERNAME", payload.getName() + "");
                                Utility.setStringSharedPreference(context, "USEREMAIL", payload.getEmail() + "");
                                Utility.setStringSharedPreference(context, "USERMOBILENO", payload.getMobile() + "");
                                Utility.setStringSharedPreference(context, "USERMOBILECOUNTRYCODE", payload.getMobileCountryCode() + "");
                                Utility.setStringSharedPreference(context, "USERREGISTERTYPE", payload.getRegisterType() + "");
                                Utility.setStringSharedPreference(context, "USERID", payload.getConsumerId() + "");
                                Utility.setStringSharedPreference(context, "USERCREDIT", payload.getCredit() + "");
                                Utility.setStringSharedPreference(context, "USERPROFILEPHOTO", payload.getProfilePhoto() + "");
                                Utility.setStringSharedPreference(context, "USERSTATUS", payload.getStatus() + "");

                                // Only accounts whose register type is email, in any letter case,
                                // see the password section.
                                if (payload.getRegisterType().equalsIgnoreCase("email")) {
                                    ll_password_all.setVisibility(View.VISIBLE);
                                } else {
                                    ll_password_all.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty(payload.getName())) {
                                    txt_user_name.setVisibility(View.GONE);
                                } else {
                                    txt_user_name.setVisibility(View.VISIBLE);
                                    txt_user_name.setText(payload.getName() + "");
                                }
                                // The number line is hidden only when both the country code and
                                // the number are empty; if either one is present, it shows.
                                if (TextUtils.isEmpty(payload.getMobileCountryCode()) && TextUtils.isEmpty(payload.getMobile())) {
                                    txt_user_num.setVisibility(View.GONE);
                                } else {
                                    txt_user_num.setVisibility(View.VISIBLE);
                                    // Under the AR code the order flips and the plus sign moves to
                                    // the end: code +1 with number 5550123 shows as 5550123 1+,
                                    // while other languages show +1 5550123.
                                    if (Utility.getLanguageString(context, "LANGUAGE_CODE").equals("AR")) {
                                        txt_user_num.setText(payload.getMobile() + " " + payload.getMobileCountryCode().replace("+", "") + "+");
                                    } else {
                                        txt_user_num.setText(payload.getMobileCountryCode() + " " + payload.getMobile());
                                    }
                                }
                                // Asks for a square image whose width and height both come from
                                // the _100sdp dimension, with ic_user as both placeholder and
                                // error image.
                                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, payload.getProfilePhoto() + "", (int) context.getResources().getDimension(R.dimen._100sdp), (int) context.getResources().getDimension(R.dimen._100sdp)), img_user, R.drawable.ic_user, R.drawable.ic_user);
                                // A server value of yes means push is on: the icon shows on and no
                                // is armed for the next tap. Any other value shows off and arms
                                // yes.
                                if (payload.getAppSettings().getIsMobilePushNotification().equals("yes")) {
                                    isSwitchNotification = "no";
                                    img_switch_notifications.setImageResource(R.drawable.ic_switch_on);
                                } else {
                                    isSwitchNotification = "yes";
                                    img_switch_notifications.setImageResource(R.drawable.ic_switch_off);

                                }

                            }
                        }

                    } else {
                        // A non-200 reply shows the server's error body through errorResponseMsg;
                        // if reading that body throws, a generic server problem dialog appears
                        // instead.
                        try {
                            if (responseResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, responseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                // A network failure only closes the progress dialog; no message is shown and the
                // cached header stays.
                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                }

                // Both onNext and onComplete close the dialog, so it goes away on either path.
                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });

        }

    }

    /**
     * Puts the given fragment in main_frame and records the change on the back stack under an
     * empty name, so Back returns to this screen. The four animations are enter, exit, pop enter
     * and pop exit. Nothing happens when the fragment is null or the fragment has no activity.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);

                fragmentTransaction.replace(R.id.main_frame, fragment);
                fragmentTransaction.addToBackStack("");
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Most navigation targets hide the bottom menu first, and init shows it again when this view
     * is rebuilt. Zone selection, the drawer, WhatsApp, logout and the switches leave the menu as
     * it is.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_edit_profile:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new EditProfileFrag());
                break;
            case R.id.ll_password:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new ChangePasswordFrag());
                break;
            case R.id.ll_shipping:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new ShippingFrag());
                break;
            case R.id.ll_wallet:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new WalletFragment());
                break;
            case R.id.ll_fund_request:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new AddFundsFragment());
                break;
            case R.id.ll_location:
                MainActivity.bottomMenuVisible(false);
                // Opens the location screen with WHEREFROM set to ACCOUNT in its arguments bundle.
                Fragment frag = new LocationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("WHEREFROM", "ACCOUNT");
                frag.setArguments(bundle);
                commanFragmentCallWithBackStack(frag);
                break;
            case R.id.ll_zone:
                commanFragmentCallWithBackStack(new ZoneSeletionFragment());
                break;

            case R.id.ll_payment:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new PaymentMethodListFragment());
                break;

            case R.id.ll_notifications:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new NotificationsFragment());
                break;
            case R.id.llLanguage:

                // The dialog opens only after getLanguageList has filled the list; before that, or
                // if the list came back empty, the tap does nothing.
                if (languageSelectionList.size() > 0) {
                    if (languageSelectionList != null)
                        languageDialog(languageSelectionList);
                }
                break;

            // Casts the host activity to MainActivity to open its drawer, so this branch relies on
            // that host.
            case R.id.img_homeasup:
                ((MainActivity) getActivity()).openDrawer();
                break;

            case R.id.imgWhatsAppProfileClick:
                sendMessage();
                break;

            case R.id.ll_favourite_restauarnt:
                MainActivity.bottomMenuVisible(false);
                commanFragmentCallWithBackStack(new FavouriteRestaurantFragment());
                break;

            case R.id.img2:
                logOut();
                break;
            case R.id.img_switch_location:
                // Only the local flag and icon change here; no request is made.
                if (isSwitchLocation) {
                    isSwitchLocation = false;
                    img_switch_location.setImageResource(R.drawable.ic_switch_off);
                } else {
                    isSwitchLocation = true;
                    img_switch_location.setImageResource(R.drawable.ic_switch_on);
                }
                break;
            case R.id.img_switch_notifications:
                // Sends the armed value from isSwitchNotification, where empty counts as no. The
                // icon changes only after the server confirms, inside
                // callChangeNotificationApiStatus.
                if (isSwitchNotification.equals("yes")) {
                    callChangeNotificationApiStatus(type, userid, "yes");
                } else {
                    callChangeNotificationApiStatus(type, userid, "no");
                }
                break;
        }
    }

    /**
     * Builds a new confirmation dialog on every call, closing any earlier one first, so two
     * dialogs never stack.
     */
    private void logOut() {
        if (dialoglogout != null) {
            if (dialoglogout.isShowing())
                dialoglogout.dismiss();
            dialoglogout = null;
        }
        dialoglogout = new Dialog(getActivity());
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogout.setContentView(R.layout.dialog_common_message);
        dialoglogout.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        TextView txt_dialog_msg = (TextView) dialoglogout.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = (TextView) dialoglogout.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = (TextView) dialoglogout.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = (TextView) dialoglogout.findViewById(R.id.txt_btn1);
        txt_dialog_msg.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txt_dialog_msg2.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_LOGOUT"));
        // Text and action are crossed in this layout: txt_cancel shows the logout text and starts
        // the logout, while txt_btn1 shows the cancel text and only closes the dialog.
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));

        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the confirmation before the request starts, so the progress dialog from
                // callLogOut is the only one on screen.
                if (dialoglogout != null && dialoglogout.isShowing()) {
                    dialoglogout.dismiss();
                }
                callLogOut();

            }
        });
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialoglogout != null && dialoglogout.isShowing()) {
                    dialoglogout.dismiss();
                }
            }
        });


        // Full width, height fitted to content, centered, using the DialogAnimation style; the
        // attributes are set before show so they apply on first display.
        Window window = dialoglogout.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        dialoglogout.show();
    }

    //language dialog
    private void languageDialog(List<PayloadGetLanguageListResponse> languageSelectionList) {
        // Requires a non-empty list, because when no code is stored the first entry is marked
        // through get(0); onClick only calls this when the list has entries. Tapping a row starts
        // both the server language update and the label download, and the dialog stays open until
        // the label reply succeeds.
        if (languageDialog != null) {
            if (languageDialog.isShowing()) {
                languageDialog.dismiss();
            }
            languageDialog = null;
        }
        languageDialog = new Dialog(getActivity());
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.dialog_language);
        languageDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        txtSelectLanguage = languageDialog.findViewById(R.id.txtSelectLanguage);
        txtCancel = languageDialog.findViewById(R.id.txtCancel);
        rvLanguage = languageDialog.findViewById(R.id.rvLanguage);

        txtSelectLanguage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        txtSelectLanguage.setText("" + Utility.getLanguageString(context, "LBL_CHOOSE_YOUR_LANGUAGE"));
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageDialog != null && languageDialog.isShowing()) {
                    languageDialog.dismiss();
                    languageDialog = null;
                }
            }
        });
        // Marks exactly the entries whose code equals the stored code, compared case-sensitively;
        // if none matches, no entry is marked.
        if (!TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_CODE"))) {
            for (int i = 0; i < languageSelectionList.size(); i++) {
                languageSelectionList.get(i).setSelected(Utility.getLanguageString(context, "LANGUAGE_CODE").equals(languageSelectionList.get(i).getCode()));
            }
        } else {
            languageSelectionList.get(0).setSelected(true);

        }

        // The adapter is given the same list object, so the flag changes below appear once
        // notifyDataSetChanged runs.
        LanguageAdapter languageAdapter = new LanguageAdapter(languageSelectionList);
        rvLanguage.setAdapter(languageAdapter);
        languageAdapter.setLanguageListner(new LanguageAdapter.LanguageSelection() {
            @Override
            public void setOnClickLanguage(int position) {

                // Single selection: the tapped position becomes true and every other entry false;
                // tapping position 1 of three entries gives false, true, false.
                if (languageSelectionList.size() > 0 && languageSelectionList != null) {
                    for (int i = 0; i < languageSelectionList.size(); i++) {
                        if (i == position) {
                            languageSelectionList.get(position).setSelected(true);
                        } else {
                            languageSelectionList.get(i).setSelected(false);
                        }
                    }
                    languageAdapter.notifyDataSetChanged();

                    //called change language code api

                    callChangeLanguageCodeApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), languageSelectionList.get(position).getCode());

                    // This call and the one before it run in parallel and neither waits for the
                    // other; only the label reply changes local state.
                    getLanguageLabelListApi(languageSelectionList.get(position).getCode(), "customer", position);

                }
            }
        });
        Window window = languageDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        // Anchored to the bottom of the screen at full width.
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        languageDialog.show();
    }

    /**
     * Downloads every label for the chosen code. On success it stores the code and title, closes
     * the language dialog and passes the labels to LabelLoader, which finishes the job off the
     * main thread. Any failure closes the progress dialog and keeps the current language.
     */
    private void getLanguageLabelListApi(String languageCodeLable, String type, int position) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            Observable<Response<LanguageLabelResponse>> observable = apiInterface.callLanguageLabelListApi(languageCodeLable, type);

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<LanguageLabelResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // On the success path, the progress dialog opened here stays up through
                    // LabelLoader and is closed in its onPostExecute.
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<LanguageLabelResponse> languageLabelListApiResponse) {
                    if (languageLabelListApiResponse.code() == 200) {
                        if (languageLabelListApiResponse.body() != null) {
                            if (languageLabelListApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                // An empty label payload counts as failure: nothing is stored and
                                // the current language stays.
                                if (languageLabelListApiResponse.body().getPayload().size() > 0) {
                                    arrayList_language_label.clear();
                                    arrayList_language_label.addAll(languageLabelListApiResponse.body().getPayload());
                                    // position indexes the same list the dialog showed, so the
                                    // stored code and title match the tapped row.
                                    Utility.putLanguageString(context, "LANGUAGE_CODE", languageSelectionList.get(position).getCode());
                                    Utility.putLanguageString(context, "LANGUAGE_TITLE", languageSelectionList.get(position).getTitle());
                                    txtSelectedLanguage.setText("" + languageSelectionList.get(position).getTitle());

                                    if (languageDialog != null && languageDialog.isShowing()) {
                                        languageDialog.dismiss();
                                        languageDialog = null;
                                    }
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
                            if (languageLabelListApiResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, languageLabelListApiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // A network failure closes the progress dialog without a message and leaves the
                // language dialog open for another choice.
                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                }

                // Left empty on purpose: closing the progress dialog here would end it before
                // LabelLoader finishes, since completion follows the onNext that started the task.
                @Override
                public void onComplete() {

                }
            });
        }

    }

    /*call load language label */
    class LabelLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread, writing every downloaded label to the language store;
         * onPostExecute then closes the progress dialog on the main thread and applies the locale,
         * which restarts the activity.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // store every label under its code
            for (PayloadLanguageLabelResponse labelsList : arrayList_language_label) {
                Utility.putLanguageString(context, labelsList.getCode(), labelsList.getValue());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.getDialog().dismiss();
            //call set locale
            if (!TextUtils.isEmpty(Utility.getLanguageString(context, "LANGUAGE_CODE"))) {
                // getLanguageLabelListApi stored the code before starting this task, so on that
                // path this check passes and the restart follows.
                setLocaleAsPerLanguage(Utility.getLanguageString(context, "LANGUAGE_CODE"));
            }
        }
    }


    /**
     * Fetches the cart summary. A 200 with status 200 caches the restaurant id and name and passes
     * currency, item count and subtotal to MainActivity's navigation view.
     */
    private void callGetCartStatusApi(String userId, String userType) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            Observable<Response<GetStatusCartResponse>> observable = apiInterface.callGetStatusCartApi(userId, userType, Utility.getLanguageString(context, "LANGUAGE_CODE"));

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<GetStatusCartResponse> getStatusCartResponseResponse) {

                    if (getStatusCartResponseResponse.code() == 200) {

                        if (getStatusCartResponseResponse.body() != null) {
                            if (getStatusCartResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                Utility.setStringSharedPreference(context, "RESTAURANTID", getStatusCartResponseResponse.body().getPayload().getRestaurantId() + "");
                                Utility.setStringSharedPreference(context, "RESTAURANTNAME", getStatusCartResponseResponse.body().getPayload().getRestaurant_name() + "");
                                MainActivity.setNavigationView(getStatusCartResponseResponse.body().getPayload().getCurrancy(), getStatusCartResponseResponse.body().getPayload().getTotalItem(), getStatusCartResponseResponse.body().getPayload().getSubTotal());

                            }
                        }


                    } else if (getStatusCartResponseResponse.code() == 404) {

                        // Both 404 and 406 reset the navigation view to an empty currency, zero
                        // items and a 0.00 subtotal, without showing a message.
                        MainActivity.setNavigationView("", 0, 0.00);

                    } else if (getStatusCartResponseResponse.code() == 406) {

                        MainActivity.setNavigationView("", 0, 0.00);

                    } else {
                        try {
                            if (getStatusCartResponseResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, getStatusCartResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // A network failure here shows the server problem dialog.
                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    //call change language code api
    private void callChangeLanguageCodeApi(String type, String userId, String code) {
        // Tells the server the user's new language. A success needs no local change, and failures
        // only show a message; the visible switch is driven by the label download.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            // The reply is parsed as SendOtpApiResponse; only its status and error body are read.
            Observable<Response<SendOtpApiResponse>> observable = apiInterface.callChangeLanguageCodeApi(type, userId, code);

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onNext(Response<SendOtpApiResponse> changeLanguageApiResponse) {
                    if (changeLanguageApiResponse.code() == 200) {
                        if (changeLanguageApiResponse.body() != null) {

                            if (changeLanguageApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                // nothing to do; labels are reloaded by getLanguageLabelListApi
                            }
                        }

                    } else {

                        try {
                            if (changeLanguageApiResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, changeLanguageApiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Lowercases the code for Locale, so AR becomes ar, and sets it on the current configuration.
     * It then finishes and restarts MainActivity with zero-length transitions, so the screens are
     * rebuilt with the new locale and the labels LabelLoader wrote.
     */
    public void setLocaleAsPerLanguage(String language) {
        Locale locale = new Locale(language.toLowerCase());
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        configuration.setLocale(locale);
        // Above Nougat, createConfigurationContext is called with the new configuration; on Nougat
        // and older, the resources are updated in place together with the display metrics.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            getActivity().createConfigurationContext(configuration);
        } else {
            getActivity().getResources().updateConfiguration(configuration, displayMetrics);
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The overridePendingTransition(0, 0) calls around finish and startActivity turn off both
        // the exit and the enter animation.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Sends the user id, device token and language code to the logout endpoint. Every reply that
     * reaches onNext signs the user out locally, except a 200 with a null body. Network errors
     * only close the progress dialog and keep the user signed in.
     */
    private void callLogOut() {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            Observable<Response<SendOtpApiResponse>> observable = apiInterface.callLogoutApi(Utility.getStringSharedPreferences(getActivity(), "USERID"), mDeviceToken, Utility.getLanguageString(context, "LANGUAGE_CODE"));

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(getActivity(), "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> getLogoutResponseResponse) {
                    progressBar.getDialog().dismiss();
                    if (getLogoutResponseResponse.code() == 200) {

                        if (getLogoutResponseResponse.body() != null) {
                            if (getLogoutResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                // Clears preferences and the search table before navigating, so
                                // sign in starts with nothing cached.
                                Utility.clearPreference(getActivity());
                                dbHelper.deleteSearchTable();
                                Intent intent = new Intent(getActivity(), SignInActivity.class);
                                // CLEAR_TASK together with NEW_TASK throws away the whole back
                                // stack, so Back from sign in cannot return to account screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();

                            } else {
                                // A body status other than 200 is handled exactly like success.
                                Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                Utility.clearPreference(getActivity());
                                dbHelper.deleteSearchTable();
                                Intent intent = new Intent(getActivity(), SignInActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();

                            }
                        }


                    } else {

                        // A non-200 HTTP code also signs the user out locally.
                        Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        Utility.clearPreference(getActivity());
                        dbHelper.deleteSearchTable();
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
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


    //call change notification Api
    public void callChangeNotificationApiStatus(String type, String userId, String status) {
        // Sends the wanted push setting. The icon and the armed value change only after a 200
        // reply with status 200, so any failure leaves the switch as it was.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            Observable<Response<ChangeNotificationStatus>> observable = apiInterface.callChangeNotificationStatus(type, userId, status, Utility.getLanguageString(context, "LANGUAGE_CODE"));

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ChangeNotificationStatus>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<ChangeNotificationStatus> changeNotificationStatusResponseResponse) {
                    progressBar.getDialog().dismiss();
                    if (changeNotificationStatusResponseResponse.code() == 200) {
                        if (changeNotificationStatusResponseResponse.body() != null) {
                            if (changeNotificationStatusResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                Log.e("value", "isSwitchNotification " + status);
                                // "no" means notifications are on, matching callDisplayApi
                                if (status.equals("yes")) {
                                    // Sent yes, so push is now on, the icon shows on and the next
                                    // tap will send no.
                                    isSwitchNotification = "no";
                                    img_switch_notifications.setImageResource(R.drawable.ic_switch_on);
                                } else {

                                    // Traced from a switch showing on: the armed no was sent,
                                    // success lands here, the icon turns off and yes is armed for
                                    // the next tap.
                                    img_switch_notifications.setImageResource(R.drawable.ic_switch_off);
                                    isSwitchNotification = "yes";
                                }


                            }
                        }
                    } else {
                        try {
                            if (changeNotificationStatusResponseResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, changeNotificationStatusResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // Logs the failure and closes the progress dialog; the switch keeps its earlier
                // state.
                @Override
                public void onError(Throwable e) {
                    Log.e("AccountChangeError", "AccountChangeError==>" + e.getLocalizedMessage());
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
     * Refreshes languageSelectionList from the server. Network errors are ignored without a
     * message, which leaves the language row inactive if the list was never filled.
     */
    private void getLanguageList(String action) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);

            Observable<Response<GetLanguageListResponse>> observable = apiInterface.callLanguageListApi(action);

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetLanguageListResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onNext(Response<GetLanguageListResponse> getLanguageListResponseResponse) {

                    if (getLanguageListResponseResponse.code() == 200) {

                        if (getLanguageListResponseResponse.body() != null) {
                            if (getLanguageListResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                // Cleared before the payload check, so repeated calls never
                                // duplicate entries, and a successful but empty reply leaves the
                                // list empty.
                                languageSelectionList.clear();
                                if (getLanguageListResponseResponse.body().getPayload().size() > 0 && getLanguageListResponseResponse.body().getPayload() != null) {
                                    languageSelectionList.addAll(getLanguageListResponseResponse.body().getPayload());

                                }
                            }
                        }
                    } else {
                        try {
                            if (getLanguageListResponseResponse.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, getLanguageListResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the keyboard is handled here; subscriptions stay active until onDestroy clears
        // them.
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the calls this screen started that are still running.
        disposables.clear();
    }

}
