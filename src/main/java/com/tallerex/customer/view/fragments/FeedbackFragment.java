/*
 * Shows a feedback screen where a seek bar picks one of the feedback categories fetched from the
 * server, and then posts the chosen one. When the view is created, initView binds the views,
 * starts the category request and attaches the seek bar listener. The response fills feedbackList,
 * sizes the seek bar to it and selects index 0. Moving the seek bar copies that category's title
 * and ID into countFeedbackTitle and countFeedbackCategoryId and cross-fades its image between
 * imgOne and imgTwo. Tapping submit sends those two fields, and a successful reply goes back a
 * screen; both requests run on an IO thread, report on the main thread and are held in disposables
 * until the view is destroyed.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.feedbackapiresponse.FeedbackCategoryApiResponse;
import com.tallerex.customer.bean.feedbackapiresponse.PayloadFeedbackCategoryApiResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.tallerex.customer.widgets.SmileRating;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
    private ImageView imgHomeasup;
    ImageView imgOne;
    ImageView imgTwo;
    private ImageView img2;
    View view;
    /**
     * One progress dialog is shared by both requests: each request shows it on subscribe and
     * dismisses it in whichever of onNext, onError or onComplete runs.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every request subscription so onDestroyView can dispose them together, which stops
     * callbacks from reaching views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView toolbarTitle;
    TextView tvRatingStatus;
    AppCompatSeekBar seekbarRating;
    Context context;
    private TextView tvFeedbackLBL;
    private TextView tvHowYourExperienceLBL;
    private TextView tvSubmit;
    SmileRating smileRating;
    private Animation fade_in, fade_out;
    /**
     * Categories in server order; the seek bar progress is used directly as the index, so progress
     * 2 selects the third entry.
     */
    private List<PayloadFeedbackCategoryApiResponse> feedbackList = new ArrayList<>();
    /**
     * Index last chosen on the seek bar, set by the listener or reset to 0 when categories load.
     */
    private int countRating = 0;
    /**
     * Title and category ID of the chosen entry, sent on submit; until the categories load, the
     * title stays empty and the ID stays null.
     */
    private String countFeedbackTitle = "";
    private String countFeedbackCategoryId;
    /**
     * The first seek bar callback before the categories load is skipped, so it does not change the
     * selection or start the image fade.
     */
    boolean isFirstTime = true;

    public FeedbackFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Kept as a field because the label, font, dialog, network-check and image helpers all
        // take it; the activity is attached by the time onCreateView runs.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the main activity's bottom menu while this screen is shown.
        MainActivity.bottomMenuVisible(false);
        // Order matters: initView must look up the views before setFont and setLable use them.
        initView();
        setFont();
        setLable();
    }

    private void setLable() {
        // Labels are looked up by key in the language strings, so they follow the app's chosen
        // language.
        tvFeedbackLBL.setText("" + Utility.getLanguageString(context, "LBL_FEEDBACK"));
        tvHowYourExperienceLBL.setText("" + Utility.getLanguageString(context, "LBL_HOW_IS_YOUR_EXPERIENCE"));
        tvSubmit.setText("" + Utility.getLanguageString(context, "LBL_SUBMIT"));

    }

    private void setFont() {
        tvFeedbackLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvHowYourExperienceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRatingStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvSubmit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        imgOne = view.findViewById(R.id.imgOne);
        imgTwo = view.findViewById(R.id.imgTwo);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvRatingStatus = view.findViewById(R.id.tvRatingStatus);
        img2 = view.findViewById(R.id.img2);
        seekbarRating = view.findViewById(R.id.seekbarRating);
        tvFeedbackLBL = view.findViewById(R.id.tvFeedbackLBL);
        tvHowYourExperienceLBL = view.findViewById(R.id.tvHowYourExperienceLBL);
        smileRating = view.findViewById(R.id.smileRating);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        smileRating = view.findViewById(R.id.smileRating);
        smileRating.setSelectedSmile(4);
        tvSubmit.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        // Both animations are loaded once and reused for whichever image view fades in or out; the
        // 1500 ms set below replaces the duration from the resource.
        fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fade_out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fade_in.setDuration(1500);
        fade_out.setDuration(1500);
        // The request is started before the listener is attached, but its reply is delivered later
        // on the main thread, so the listener is already in place when the seek bar is updated.
        getFeedbackCategory("consumer", Utility.getLanguageString(context, "LANGUAGE_CODE"));
        setSeekbarFeedback();
    }

    private void setSeekbarFeedback() {

        // SeekBar.setMin exists only from API 26; on older versions the minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekbarRating.setMin(0);
        }

        seekbarRating.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The first callback is consumed only by clearing the flag, whether it came from
                // the user or from code.
                if(isFirstTime){
                    isFirstTime = false;
                }else {
                    // Progress runs from 0 to the list size minus one, so it indexes feedbackList
                    // directly; with 4 categories the range is 0 to 3.
                    countRating = progress;
                    // Before the categories load the list is empty, so only countRating changes.
                    if(feedbackList.size()>0 && feedbackList !=null) {
                        countFeedbackTitle=feedbackList.get(countRating).getTitle();
                        countFeedbackCategoryId=feedbackList.get(countRating).getFeedback_category_id();
                        tvRatingStatus.setText(feedbackList.get(countRating).getTitle());
                        String image=feedbackList.get(countRating).getImage();

                        // Alternate between the two image views so one fades in while the other fades out
                        if(countRating%2==0){
                            // Even indexes show in imgOne and odd ones in imgTwo: moving from 2 to
                            // 3 fades imgTwo in with the new image while imgOne fades out.
                            imgOne.startAnimation(fade_in);
                            imgTwo.startAnimation(fade_out);
                            imgOne.setVisibility(View.VISIBLE);
                            imgTwo.setVisibility(View.INVISIBLE);
                            GlobalMethods.loadImage(context, image, imgOne, R.color.transparent, R.color.transparent);
                        }else {
                            imgTwo.startAnimation(fade_in);
                            imgOne.startAnimation(fade_out);
                            imgOne.setVisibility(View.INVISIBLE);
                            imgTwo.setVisibility(View.VISIBLE);
                            GlobalMethods.loadImage(context, image, imgTwo, R.color.transparent, R.color.transparent);
                        }
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Loads the feedback categories for feedbackFor in the given language and fills the seek bar
     * from them; with no connection it only shows a dialog and the list stays empty.
     */
    private void getFeedbackCategory(String feedbackFor, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callGetFeedbackCategoryApi(feedbackFor, languageCode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FeedbackCategoryApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Registered so onDestroyView can cancel the request if the view goes
                            // away first.
                            disposables.add(d);
                            progressBar.show(context, "");

                        }

                        @Override
                        public void onNext(@NonNull Response<FeedbackCategoryApiResponse> secondApiResponseResponse) {

                            // The dialog is closed before the reply is examined, so it does not
                            // stay up whichever branch follows.
                            progressBar.getDialog().dismiss();

                            // Success needs both HTTP 200 and a body whose status string is "200";
                            // a null or empty payload leaves the current list and seek bar
                            // unchanged.
                            if (secondApiResponseResponse.code() == 200) {

                                if (secondApiResponseResponse.body() != null) {
                                    if (secondApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        if (secondApiResponseResponse.body().getPayload() != null && secondApiResponseResponse.body().getPayload().size() > 0) {
                                            feedbackList.clear();
                                            feedbackList.addAll(secondApiResponseResponse.body().getPayload());
                                            // The seek bar's range matches the list: 5 categories
                                            // give max 4, so every position maps to exactly one
                                            // entry.
                                            seekbarRating.setMax(secondApiResponseResponse.body().getPayload().size() - 1);
                                            seekbarRating.setProgress(0);
                                            countRating = 0;
                                            // Marks the skip as spent, so any later move is
                                            // handled as a real selection.
                                            isFirstTime = false;
                                            // The first category is selected directly here rather
                                            // than through the listener, and its image is loaded
                                            // into imgTwo.
                                            countFeedbackTitle=feedbackList.get(0).getTitle();
                                            countFeedbackCategoryId=feedbackList.get(0).getFeedback_category_id();
                                            tvRatingStatus.setText(secondApiResponseResponse.body().getPayload().get(0).getTitle());
                                            String image=secondApiResponseResponse.body().getPayload().get(0).getImage();
                                            GlobalMethods.loadImage(context, image, imgTwo, R.color.transparent, R.color.transparent);
                                        }
                                    }
                                }

                            } else {
                                try {
                                    // Non-200 replies show the server's error body; if reading it
                                    // throws, a generic server-problem dialog is shown instead.
                                    if (secondApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, secondApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failed category load only closes the progress dialog.
                            progressBar.getDialog().dismiss();

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.bottomMenuVisible(false);
        // Disposes both requests' subscriptions; clear, unlike dispose, leaves the container
        // usable if the view is created again.
        disposables.clear();
    }

    /**
     * Posts the chosen feedback, where feedback carries the category title and feedbackCategoryId
     * its ID; with no connection it only shows a dialog.
     */
    private void getPostFeedback(String feedbackFor, String languageCode, String customerIdCode, String feedbackType, String feedback, String feedbackCategoryId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));

        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callPostFeedback(feedbackFor, languageCode, customerIdCode, feedbackType, feedback, feedbackCategoryId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Registered so onDestroyView can cancel the post if the view goes
                            // away first.
                            disposables.add(d);
                            progressBar.show(context, "");

                        }

                        @Override
                        public void onNext(@NonNull Response<SendOtpApiResponse> secondApiResponseResponse) {

                            progressBar.getDialog().dismiss();

                            if (secondApiResponseResponse.code() == 200) {

                                if (secondApiResponseResponse.body() != null) {
                                    // On a successful post the screen closes by going back through
                                    // the main activity.
                                    if (secondApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        MainActivityContext.getMainActivity().onBackPressed();
                                    }
                                }

                            } else {
                                try {
                                    if (secondApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, secondApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            progressBar.getDialog().dismiss();
                            // Unlike the category load, a failed post tells the user with a
                            // server-problem dialog.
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
    public void onClick(View v) {
        // Views are told apart by ID; only the back icon and the submit label are registered with
        // this listener.
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvSubmit:
                // Submits the current selection as consumer feedback, together with the user ID
                // stored in shared preferences and the language code.
                getPostFeedback("consumer", Utility.getLanguageString(context, "LANGUAGE_CODE"),
                        Utility.getStringSharedPreferences(context, "USERID"), "consumer", countFeedbackTitle, countFeedbackCategoryId);
                break;
        }
    }

}
