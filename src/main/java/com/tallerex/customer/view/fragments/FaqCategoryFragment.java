/*
 * Shows a list of FAQ categories fetched from the server and lets the user open one, reach the
 * contact or feedback screens, or start a chat in an external messaging app. onCreateView inflates
 * the layout, and onViewCreated captures the activity as context and runs initView. initView binds
 * widgets, applies localized labels and fonts, installs an empty adapter and fires the categories
 * request. The RxJava request runs on the io scheduler and delivers on the main thread, where a
 * good response swaps in a new list and adapter and a bad one shows a dialog. Its Disposable is
 * kept in a CompositeDisposable that onDestroy clears, and onResume rebuilds the toolbar each time
 * the fragment returns to the foreground.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.faqcategoryapiresponse.FAQCategoryApiRes;
import com.tallerex.customer.bean.faqcategoryapiresponse.PayloadFAQCategoryApiRes;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;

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
 * The fragment is its own click listener for the contact, feedback and chat views; the toolbar
 * icon and the list rows get their own anonymous listeners.
 */
public class FaqCategoryFragment extends Fragment implements View.OnClickListener {

    private Context context;
    View view;
    /**
     * backStatus is only compared with "MENU" to pick the toolbar icon and its action; requestType
     * is sent unchanged as the first API argument; code is filled in initView and used both as the
     * API language and for the "AR" check.
     */
    private String backStatus = "", requestType = "consumer", code = "";
    private ImageView imgHomeasup, imgWhatsAppFaqClick,img2;
    private TextView toolbarTitle;
    private RecyclerView rvFaq;
    private TextView tvLblNoData, tvCategoryTitle,tvContactUs,tvFeedback;
    private LinearLayout llFeedbackContactUs;
    /**
     * Starts empty so the adapter built in initView has a non-null list; a response replaces this
     * reference rather than adding to it.
     */
    private List<PayloadFAQCategoryApiRes> faqList = new ArrayList<>();
    private FAQAdapter faqAdapter;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the request subscription so onDestroy can drop it and no callback touches the views
     * afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The no-arg constructor below leaves backStatus as "", which gives the back-arrow behaviour;
     * that is also the path taken when the framework recreates the fragment itself.
     */
    public FaqCategoryFragment(String backStatus) {
        this.backStatus = backStatus;
    }

    public FaqCategoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_faq_category, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context is assigned here, so initView and every later callback use the hosting activity;
        // nothing before this point may use it.
        context = getActivity();
        initView();
    }

    private void initView() {
        // Appending "" always yields a String, so a missing value becomes the text "null" instead
        // of a null reference.
        code = Utility.getLanguageString(context, "LANGUAGE_CODE") + "";

        MainActivity.bottomMenuVisible(false);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2= view.findViewById(R.id.img2);
        rvFaq = view.findViewById(R.id.rv_faq);
        tvLblNoData = view.findViewById(R.id.tv_lbl_no_data);
        tvCategoryTitle = view.findViewById(R.id.tvCategoryTitle);
        tvContactUs = view.findViewById(R.id.tvContactUs);
        tvFeedback = view.findViewById(R.id.tvFeedback);
        llFeedbackContactUs = view.findViewById(R.id.llFeedbackContactUs);
        imgWhatsAppFaqClick = view.findViewById(R.id.imgWhatsFaqClick);

        tvContactUs.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        imgWhatsAppFaqClick.setOnClickListener(this);

        // The feedback and contact row is shown only when the stored login flag is exactly the
        // string "true".
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")){
            llFeedbackContactUs.setVisibility(View.VISIBLE);
        }else {
            llFeedbackContactUs.setVisibility(View.GONE);
        }
        setLabel();
        tvCategoryTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvLblNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvFeedback.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvContactUs.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        // An adapter is attached before any data exists so the RecyclerView has something to lay
        // out while the request is pending.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvFaq.setLayoutManager(manager);
        faqAdapter = new FAQAdapter(faqList);
        rvFaq.setAdapter(faqAdapter);

        // The request is repeated every time the view is created, including when the user
        // navigates back to this screen.
        callGetFaqCategoriesList(requestType, code);
    }

    private void setLabel() {
        tvCategoryTitle.setText(Utility.getLanguageString(context, "LBL_BROWSE_CATEGORIES") + "");
        tvLblNoData.setText(Utility.getLanguageString(context, "LBL_NO_FAQ_AVAILABLE_SHOW") + "");
        tvFeedback.setText(Utility.getLanguageString(context, "LBL_FEEDBACK") + "");
        tvContactUs.setText(Utility.getLanguageString(context, "LBL_CONTACT_US") + "");

    }

    /**
     * When offline only a dialog is shown; no request is made and the list keeps whatever it held.
     */
    private void callGetFaqCategoriesList(String requestType, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            // A new Retrofit instance and ApiService proxy are built for every call.
            ApiService apiInterface = NetworkManager.createRetrofit().create(ApiService.class);
            apiInterface.callFaqCategoriesApi(requestType, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FAQCategoryApiRes>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is registered first so it can be cancelled, and the
                            // progress dialog appears before any result arrives.
                            disposables.add(d);
                            CustomProgressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<FAQCategoryApiRes> response) {
                            // The dialog is dismissed here and again in onComplete, which follows
                            // onNext for this single response.
                            CustomProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // Two checks must pass: HTTP code 200 and a body status of "200",
                                // compared ignoring case. When the HTTP code is 200 but the body
                                // status differs, nothing is shown and the previous list stays.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    faqList = new ArrayList<>();
                                    faqList = response.body().getPayload();

                                    // An empty payload shows the no-data label. Otherwise a new
                                    // adapter is built, because the existing one still points at
                                    // the old list.
                                    if (faqList.size() == 0) {
                                        tvLblNoData.setVisibility(View.VISIBLE);
                                        rvFaq.setVisibility(View.GONE);
                                    } else {
                                        tvLblNoData.setVisibility(View.GONE);
                                        rvFaq.setVisibility(View.VISIBLE);
                                        faqAdapter = new FAQAdapter(faqList);
                                        rvFaq.setAdapter(faqAdapter);
                                    }
                                }
                            } else {
                                // For a non-200 code the raw error body is handed to
                                // errorResponseMsg. Reading it can throw, and any exception falls
                                // back to the generic server-problem dialog.
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures, such as a timeout or no route, land here rather
                            // than in onNext.
                            CustomProgressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume so the title, icon and listener are restored when the fragment
        // comes back from the back stack.
        setHeader();
    }

    private void setHeader() {
        toolbarTitle.setText(Utility.getLanguageString(context, "LBL_FAQ") + "");

        // The match is case-sensitive; any other value, including "", gets the back arrow.
        if (backStatus.equals("MENU")) {
            imgHomeasup.setImageResource(R.drawable.ic_menu);

        } else {
            imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        }
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));

        // Each resume installs a fresh listener, replacing the previous one.
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (backStatus.equals("MENU")) {
                    Configuration config = context.getResources().getConfiguration();
                    System.out.println("config.getLayoutDirection :- " + config.getLayoutDirection());

                    // Re-apply the Arabic locale before opening the drawer
                    if (code.equals("AR")) {
                        System.out.println("code:- " + code);
                        String languageToLoad = "ar";
                        Locale locale = new Locale(languageToLoad);
                        Configuration config1 = getResources().getConfiguration();
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        config1.setLocale(locale);
                        // The test is strictly greater than 24, so on SDK 24 the older
                        // updateConfiguration path with display metrics is taken, and from 25 on
                        // createConfigurationContext is called.
                        if (Build.VERSION.SDK_INT > 24) {
                            getActivity().createConfigurationContext(config1);
                        } else {
                            getActivity().getResources().updateConfiguration(config1, dm);
                        }
                        System.out.println("config.getLayoutDirection :- " + config1.getLayoutDirection());
                    }
                    ((MainActivity) getActivity()).openDrawer();

                } else {
                    // The back action goes through the activity held by MainActivityContext rather
                    // than this fragment's own activity reference.
                    MainActivityContext.getMainActivity().onBackPressed();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Ids not listed fall through and do nothing.
        switch (v.getId()){

            case R.id.tvContactUs:
                commanFragmentCallWithOutBackStack(new ContactUsFragment());
                break;

            case R.id.tvFeedback:
                commanFragmentCallWithOutBackStack(new FeedbackFragment());
                break;

            case R.id.imgWhatsFaqClick:
                sendMessage();
                break;


        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so true is
     * returned only when the lookup succeeds.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = requireActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * If the package is missing, a localized toast is shown. Otherwise an ACTION_VIEW intent for
     * the send URL is bound to that package with setPackage. If no activity resolves it, nothing
     * happens, and any exception is only printed.
     */
    public void sendMessage() {
        if (isAppInstalled("com.whatsapp")) {
            PackageManager packageManager = requireActivity().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            try {
                String url = "https://api.whatsapp.com/send?phone=+15550100000";
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                if (i.resolveActivity(packageManager) != null) {
                    requireContext().startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, Utility.getLanguageString(context, "LBL_WHATSAPP_WARNING") + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter keeps the list reference it was given, so a new list needs a new adapter or a
     * notify call.
     */
    public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {

        List<PayloadFAQCategoryApiRes> arrayList = new ArrayList<>();

        public FAQAdapter(List<PayloadFAQCategoryApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new FAQViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_help, viewGroup,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {

            // Rows are bound only while the list is non-empty.
            if (arrayList.size() > 0 && arrayList != null) {

                holder.tv_privacy_policy_title.setText(arrayList.get(position).getTitle());


                // The click opens the detail screen for the row's category id and title, using the
                // position captured when the row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("arrayList", "arrayListID===>" + arrayList.get(position).getId());
                        commanFragmentCallWithOutBackStack(new FAQDetailFragment(arrayList.get(position).getFaqCategoryId(), arrayList.get(position).getTitle() + ""));
                    }
                });

                // The divider is hidden only on the last row: with 3 items, position 2 hides it
                // and positions 0 and 1 show it.
                if (position == (arrayList.size() - 1)){
                    holder.ViewDivider.setVisibility(View.GONE);
                } else {
                    holder.ViewDivider.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Logs on every call, and RecyclerView calls this often during layout.
            Log.e("arrayList", "arrayList" + arrayList.size());
            return arrayList.size();
        }

        /**
         * Views are looked up once per holder, and the title font is set at creation, so rebinding
         * does not repeat it.
         */
        public class FAQViewHolder extends RecyclerView.ViewHolder {

            TextView tv_privacy_policy_title, tv_privacy_policy_discription;

            ImageView iv_next;

            View ViewDivider;

            public FAQViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                iv_next = itemView.findViewById(R.id.iv_next);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);
                // Uses the fragment's context, which is set before any holder can be created.
                tv_privacy_policy_title.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
            }
        }
    }


    /**
     * add puts the new fragment on top of main_frame without removing the current one, and the
     * transaction is kept on the back stack.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so back plays the
            // reverse slide.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    /**
     * replace removes the current fragment from main_frame, but the transaction is still added to
     * the back stack, so pressing back restores this list.
     */
    public void commanFragmentCallWithOutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    /**
     * Clearing disposes the pending request, so its callbacks cannot touch views of a destroyed
     * fragment, and the keyboard is hidden on the way out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

}
