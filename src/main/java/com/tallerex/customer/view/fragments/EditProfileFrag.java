/*
 * Shows the signed-in customer's stored name, email, mobile number, country code and photo on an
 * edit screen, and sends changes to the server through Retrofit calls that run on an IO thread and
 * report back on the main thread. onViewCreated runs init, setFont and setLabel to bind the views
 * and fill them from shared preferences, then builds an image picker whose callback wraps the
 * chosen file as a multipart part and uploads it at once. The update button checks that name and
 * email are filled before posting them. The toolbar icon and the account row open confirm dialogs
 * that log out or remove the account, clear preferences and the search table, and restart at the
 * sign-in screen. Every request adds its Disposable to one CompositeDisposable, which onDestroy
 * clears, and all requests share one progress bar.
 */
package com.tallerex.customer.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import com.tallerex.customer.bean.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import com.tallerex.customer.databse.DBHelper;
import com.tallerex.customer.notifications.SharedPrefManager;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.ImagePicker;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.hbb20.CountryCodePicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Handles its own clicks: init registers this fragment as the OnClickListener of eight views, and
 * onClick routes each tap by view id.
 */
public class EditProfileFrag extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView from getActivity, so it is null until then; init, the dialogs and every
     * request callback use it for language strings, preferences and messages.
     */
    Context context;
    Toolbar toolbar;
    ImageView img_homeasup, img2, img_delete;
    TextView txt_edit_profile_title, txt_account, txt_remove_account, txt_update_profile;
    /**
     * Read once in init from the "USERID" preference. The photo, profile and remove-account
     * requests send this cached copy, while callLogOut reads the preference again.
     */
    String USERID = "";
    ImageView img_user, img_profile_upload, img_profile_delete;
    /**
     * Path from the latest picker callback. The photo-upload success handler saves the returned
     * photo URL only when this is non-empty.
     */
    String filePath;
    EditText edt_name, edt_email;
    TextView tv_number;
    CountryCodePicker ccp;
    LinearLayout llMobileNumber, ll_remove_account;
    /**
     * Stored country code as text; init parses it from its second character onward, and the check
     * there decides between the stored code and the fixed default.
     */
    private String mMobileCountryCode;
    /**
     * Kept as a field so that loginDialog can dismiss and drop an earlier logout dialog before it
     * builds a new one.
     */
    Dialog dialoglogout;
    DBHelper dbHelper;
    /**
     * One instance shared by all four requests. Each shows it in onSubscribe; a successful call
     * dismisses its dialog in onNext and again in onComplete, and a failed call dismisses it in
     * onError.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscription of every request started here, so that onDestroy can dispose all
     * of them in a single clear call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once per fragment instance in onViewCreated; later view recreations reuse it
     * together with its listener.
     */
    ImagePicker picker;
    private String pastText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, as the fragment manager attaches the view
        // itself; context is captured here for later use.
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, because setFont and setLabel use the views that it looks up.
        init(view);
        setFont();
        setLabel();

        // A fragment kept on the back stack gets onViewCreated again when it comes back, but this
        // check keeps the first picker. Its listener reads fields such as img_user at call time,
        // so it reaches the new views.
        if (picker == null) {
            picker = new ImagePicker();
            picker.setListener(new ImagePicker.onUpdate() {
                @Override
                public void set(String filepath) {
                    filePath = filepath;
                    // Shows the picked file as a preview before the upload; a failed upload
                    // replaces it again with the stored photo.
                    GlobalMethods.loadImage(context, filePath,
                            img_user,
                            R.drawable.ic_user,
                            R.drawable.ic_user);
                    File file = new File(filePath);
                    Log.e("file", "" + file);

                    // The whole file becomes the request body, sent with the multipart/form-data
                    // media type.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    // The part goes under the form field "profile_photo" with the absolute path as
                    // its filename. It is stored in the field because updatePicApi reads the
                    // field, not its own arguments.
                    profile_pic_body = MultipartBody.Part.createFormData("profile_photo", file.getAbsolutePath(), requestBody);
                    updateCoverphotoApi(profile_pic_body);
                }
            });
        }
    }

    /**
     * Each text is looked up by key through Utility.getLanguageString, so the labels follow the
     * app's chosen language rather than string resources.
     */
    private void setLabel() {
        txt_edit_profile_title.setText("" + Utility.getLanguageString(context, "LBL_EDIT_PROFILE"));
        edt_name.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_NAME"));
        txt_account.setText("" + Utility.getLanguageString(context, "LBL_ACCOUNT"));
        txt_remove_account.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_update_profile.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_PROFILE"));
        edt_email.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_EMAIL"));
    }

    /**
     * Looks up every view, fills the inputs from preferences, sets up the country picker and
     * registers the click listeners. It must run before any code that touches these fields.
     */
    private void init(View view) {
        dbHelper = new DBHelper(context);
        // This cached id is sent by the photo, profile and remove-account requests.
        USERID = Utility.getStringSharedPreferences(context, "USERID");

        toolbar = view.findViewById(R.id.toolbar);
        // The back arrow and img2 are looked up inside the toolbar; img_delete is looked up in the
        // root view.
        img_homeasup = toolbar.findViewById(R.id.img_homeasup);
        img2 = toolbar.findViewById(R.id.img2);
        img_delete = view.findViewById(R.id.img_delete);

        txt_edit_profile_title = view.findViewById(R.id.txt_edit_profile_title);
        txt_account = view.findViewById(R.id.txt_account);
        txt_remove_account = view.findViewById(R.id.txt_remove_account);
        txt_update_profile = view.findViewById(R.id.txt_update_profile);

        img_user = view.findViewById(R.id.img_user);
        img_profile_upload = view.findViewById(R.id.img_profile_upload);
        img_profile_delete = view.findViewById(R.id.img_profile_delete);

        edt_name = view.findViewById(R.id.edt_name);

        tv_number = view.findViewById(R.id.tv_number);

        edt_email = view.findViewById(R.id.edt_email);
        llMobileNumber = view.findViewById(R.id.llMobileNumber);
        ccp = view.findViewById(R.id.ccp);
        ll_remove_account = view.findViewById(R.id.ll_remove_account);

        // img2 becomes the logout button: it is made visible here, given the logout icon, and in
        // onClick it opens loginDialog.
        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.ic_logout);

        // Shows the stored photo URL, with ic_user used both while loading and on failure.
        GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"), img_user, R.drawable.ic_user,
                R.drawable.ic_user);

        // Prefixing "" turns the stored values into text before they are put in the fields.
        edt_name.setText("" + Utility.getStringSharedPreferences(context, "USERNAME"));
        edt_email.setText("" + Utility.getStringSharedPreferences(context, "USEREMAIL"));

        // Shows the stored number when there is one; otherwise the localized prompt takes its
        // place, so the row is never blank.
        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERMOBILENO")))
            tv_number.setText("" + Utility.getStringSharedPreferences(context, "USERMOBILENO"));
        else
            tv_number.setText("" + Utility.getLanguageString(context, "LBL_YOUR_MOBILE_NUMBER"));

        mMobileCountryCode = "" + Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE");
        // Drops the first character of the stored code before parsing, e.g. "+44" gives 44; the
        // length check keeps a one-character value from parsing as empty. The fixed
        // setCountryForPhoneCode call further down applies only when no such code is stored.
        if (!TextUtils.isEmpty(mMobileCountryCode) && mMobileCountryCode.length() > 1) {
            ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));
        }

        // Only a stored, non-empty push token replaces the default "" kept in mDeviceToken, which
        // callLogOut sends.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(getActivity())))
            mDeviceToken = SharedPrefManager.getDeviceToken(getActivity());


        // getDimension returns pixels as a float; the int cast drops the fraction, so for example
        // 31.5 becomes 31.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));

        // set country picker labels
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"),
                Utility.getLanguageString(context, "LBL_SEARCH"),
                Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));

        // set default country code name
        if (TextUtils.isEmpty(mMobileCountryCode) || mMobileCountryCode.length() <= 1)
            ccp.setCountryForPhoneCode(218);

        // Each of these views routes its taps to onClick below.
        img2.setOnClickListener(this);
        ll_remove_account.setOnClickListener(this);
        img_user.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        txt_update_profile.setOnClickListener(this);
        llMobileNumber.setOnClickListener(this);
        tv_number.setOnClickListener(this);
        ccp.setOnClickListener(this);

        // Stops the picker from opening its own country list. onClick sends taps on ccp on to
        // llMobileNumber instead.
        ccp.setCcpClickable(false);
    }

    /**
     * Bold for the title and the account heading, regular for the inputs, the number and both
     * action labels.
     */
    private void setFont() {
        txt_edit_profile_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        txt_account.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tv_number.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_remove_account.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_update_profile.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
    }

    /**
     * Last multipart photo part built by the picker callback; updatePicApi sends this field.
     */
    private MultipartBody.Part profile_pic_body;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img2:
                // img2 is the logout icon set up in init.
                loginDialog(getActivity());
                break;

            case R.id.ll_remove_account:
                removeAccountDialog(getActivity());
                break;
            case R.id.img_homeasup:
                // Goes back through the MainActivity instance that MainActivityContext returns,
                // not through this fragment's own activity reference.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_user:
                if (picker != null) {
                    // Returns early when the picker is already added, so a second tap while it is
                    // open does not add it again.
                    if (picker.isAdded())
                        return;
                }
                picker.show(getFragmentManager(), "");
                break;
            case R.id.llMobileNumber:
                // The number is changed on its own screen, which replaces this one and is kept on
                // the back stack.
                commanFragmentCallWithBackStack(new EditMobileNumberFragment());
                break;
            case R.id.tv_number:
            case R.id.ccp:
                // tv_number and ccp replay a click on llMobileNumber, so all three open the same
                // editor.
                llMobileNumber.performClick();
                break;
            case R.id.txt_update_profile:
                String name = edt_name.getText().toString();
                String email = edt_email.getText().toString();
                // Only emptiness is checked, and the name is checked before the email. For
                // example, with both fields empty only the name message appears and the name field
                // gets focus.
                if (TextUtils.isEmpty(name)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_NAME"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_name.requestFocus();
                } else if (TextUtils.isEmpty(email)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_EMAIL_ADDRESS"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_email.requestFocus();
                } else {
                    // type is the fixed field value "consumer".
                    updateProfileNameApi(USERID, type, name, email);
                }
                break;
        }
    }


    /**
     * Wraps the user id, user type and language code as text/plain parts. A null part sends
     * nothing; the picker callback always passes the part it has just built.
     */
    private void updateCoverphotoApi(MultipartBody.Part profile_pic_body) {
        if (profile_pic_body != null) {
            Log.e("EDITPROFILE", " ==> " + USERID);
            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), USERID);
            RequestBody usertype = RequestBody.create(MediaType.parse("text/plain"), type);
            RequestBody language = RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
            // The photo part is not passed on here: updatePicApi reads the profile_pic_body field,
            // which the picker callback has just set.
            updatePicApi(id, usertype, language);
        }
    }

    private void updatePicApi(RequestBody userId, RequestBody usertype, RequestBody language) {
        // When there is no connection it only shows the turn-on-internet dialog, and no request is
        // made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            // Builds the service from NetworkManager.createRetrofit on every call.
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            // subscribeOn moves the network work onto the IO scheduler, and observeOn delivers the
            // callbacks on the main thread, so they may touch views.
            api.callUpdateProfilePhoto(userId, usertype, profile_pic_body, language).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateProfilePhotoApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription lets onDestroy dispose it if the
                            // fragment goes away before a reply arrives.
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<UpdateProfilePhotoApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Success needs both an HTTP 200 and a body status equal to "200",
                            // ignoring case. An HTTP 200 reply with any other body status leaves
                            // the screen as it is, with no message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // When reached from the picker, filePath has already been set,
                                    // so the returned photo URL is stored for later screens.
                                    if (!TextUtils.isEmpty(filePath)) {
                                        Utility.setStringSharedPreference(context, "USERPROFILEPHOTO", "" + response.body().getPayload().getProfilePhoto());
                                        // Also loads the new photo into the static image view that
                                        // MainActivity holds, so that screen shows it without
                                        // reloading.
                                        GlobalMethods.loadImage(context, response.body().getPayload().getProfilePhoto(), MainActivity.profileImage, R.drawable.ic_user, R.drawable.ic_user);
                                    }
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } else {
                                // Any non-200 reply restores the stored photo, so the screen does
                                // not show a photo the server rejected.
                                GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"),
                                        img_user,
                                        R.drawable.ic_user,
                                        R.drawable.ic_user);
                                try {
                                    // The error body text goes to GlobalMethods.errorResponseMsg.
                                    // Reading it can throw an IOException, which is caught and
                                    // turned into the generic server-problem dialog.
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure also restores the stored photo, but shows no message.
                            GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"),
                                    img_user,
                                    R.drawable.ic_user,
                                    R.drawable.ic_user);
                            // Dismissed after the photo is restored, the same as the other failure
                            // path.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // For a single reply onComplete follows onNext, so the dialog is
                            // dismissed a second time here.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Builds six text/plain parts, including the zone id from preferences, before it checks the
     * connection; the parts are dropped when there is no connection.
     */
    private void updateProfileNameApi(String id, String type, String name, String email) {
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestBody usertype = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody language = RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
        RequestBody emailId = RequestBody.create(MediaType.parse("text/plain"), email);
        // ZONEID is read from preferences at call time, not from a field.
        RequestBody zoneId = RequestBody.create(MediaType.parse("text/plain"), Utility.getStringSharedPreferences(context, "ZONEID"));

        // No connection means only a dialog is shown, with no request and no progress bar.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callUpdateProfileName(userId, usertype, nameBody, language, emailId, zoneId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<UpdateProfileApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // On success it stores the name and email the server returns, not
                                // the typed text, so the preferences match the server's copy.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(context, "USERNAME", "" + response.body().getPayload().getName());
                                    Utility.setStringSharedPreference(context, "USEREMAIL", "" + response.body().getPayload().getEmail());
                                    // Refreshes the header of MainActivity.resideMenu with the
                                    // name just saved; the remaining arguments are passed as they
                                    // stand.
                                    MainActivity.resideMenu.ResideMenuTop("" + Utility.getStringSharedPreferences(context, "USERNAME"), "", "", 2.1311653E09F, 2.1311652E09F);

                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_UPDATE_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    // Sets the static GlobalMethods.listner, whose setOkClick goes
                                    // back to the previous screen once the user taps OK.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                }
                            } else {
                                // Same error-body handling as the photo upload: show the server's
                                // message, or the generic dialog if the body cannot be read.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures keep the entered text and show only the generic
                            // server-problem dialog.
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
     * User type "consumer", sent by the photo, profile and remove-account requests; callLogOut
     * does not send it.
     */
    String type = "consumer";

    /**
     * Sends id, type and language code as plain arguments rather than multipart parts. The reply
     * is parsed as a SendOtpApiResponse, and only its status is read.
     */
    private void callRemoveAccount(String userId, String type) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callRemoveAccount(userId, type, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        // Only an HTTP 200 with body status "200" removes local data; any other
                        // reply leaves the user signed in on this screen.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ACCOUNT_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            // The search table and every preference are cleared before leaving, so
                            // the next launch has no stored user id.
                            dbHelper.deleteSearchTable();
                            Utility.clearPreference(context);
                            Intent i = new Intent(getActivity(), SignInActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts SignInActivity as the root
                            // of a fresh task, so back cannot return to the old screens; finish
                            // then closes the host activity.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            getActivity().finish();
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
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
     * Push token copied from SharedPrefManager in init; callLogOut sends it with the logout
     * request.
     */
    private String mDeviceToken = "";

    /**
     * Builds the logout confirm dialog from the shared dialog_common_message layout. txt_cancel
     * carries the logout action and txt_btn1 the cancel action, and the labels set below match
     * those roles.
     */
    public void loginDialog(final Context context) {
        // Dismisses and drops any earlier logout dialog, so repeated taps leave at most one shown
        // from this fragment.
        if (dialoglogout != null) {
            if (dialoglogout.isShowing())
                dialoglogout.dismiss();
            dialoglogout = null;
        }
        dialoglogout = new Dialog(context);
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogout.setContentView(R.layout.dialog_common_message);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialoglogout.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        TextView txtDialogMsg = (TextView) dialoglogout.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) dialoglogout.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = (TextView) dialoglogout.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = (TextView) dialoglogout.findViewById(R.id.txt_btn1);

        txtDialogMsg.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txtDialogMsg2.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_LOGOUT"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_LOGOUT"));
        txtBtn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));


        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed but the field keeps it; the next loginDialog call drops
                // it.
                if (dialoglogout != null) {
                    if (dialoglogout.isShowing())
                        dialoglogout.dismiss();
                }
                // logout
                callLogOut();
            }
        });

        txtBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel both dismisses the dialog and clears the field.
                if (dialoglogout != null) {
                    if (dialoglogout.isShowing())
                        dialoglogout.dismiss();
                    dialoglogout = null;
                }
            }
        });


        // Full width, content height, centered, with the DialogAnimation style; the attributes are
        // written back before show so they take effect.
        Window window = dialoglogout.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        dialoglogout.show();
    }

    /**
     * Reads USERID fresh from preferences and sends it with the push token and language code; the
     * user type is not part of this request.
     */
    private void callLogOut() {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callLogoutApi(Utility.getStringSharedPreferences(getActivity(), "USERID"), mDeviceToken, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(getActivity(), "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    // Any HTTP 200 with a body, whatever its status, and any non-200 reply both
                    // clear local state and go to sign-in. Only an HTTP 200 with no body, or a
                    // transport error, keeps the user here.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                Utility.clearPreference(getActivity());
                                dbHelper.deleteSearchTable();
                                Intent i = new Intent(getActivity(), SignInActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                                getActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                Utility.clearPreference(getActivity());
                                dbHelper.deleteSearchTable();
                                Intent i = new Intent(getActivity(), SignInActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                                getActivity().finish();
                            }
                        }
                    } else {
                        // For a non-200 reply the local logout and the activity finish run first,
                        // and only then is the error body read and shown.
                        Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        Utility.clearPreference(getActivity());
                        dbHelper.deleteSearchTable();
                        Intent i = new Intent(getActivity(), SignInActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        getActivity().finish();
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure keeps the session and the stored data and shows the
                    // generic server-problem dialog.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Uses the same layout and button roles as loginDialog, but the dialog is a local variable
     * captured by both listeners, so no earlier dialog is dismissed here.
     */
    public void removeAccountDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        TextView txtDialogMsg = (TextView) dialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = (TextView) dialog.findViewById(R.id.txt_btn1);

        txtDialogMsg.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txtDialogMsg2.setText("" + Utility.getLanguageString(context, "LBL_SURE_WANT_REMOVE_ACCOUNT"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txtBtn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));


        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request starts, so only the progress bar shows
                // while it runs. USERID and type are the fragment's fields.
                callRemoveAccount(USERID, type);
            }
        });

        txtBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Replaces the content of R.id.main_frame in the host activity and adds the change to the back
     * stack. Back then returns here and runs onViewCreated again on a fresh view; a null fragment
     * does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going
            // back slides the opposite way.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
