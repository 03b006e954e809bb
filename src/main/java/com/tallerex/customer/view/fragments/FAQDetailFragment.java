/*
 * Shows the FAQ questions of one category and opens the chosen question's page. When the view is
 * created, the fragment reads the stored language code and asks the ApiService, through Retrofit
 * and RxJava, for the questions of FaqCategoryId. The answer is shown either in the RecyclerView
 * or as the no-data label. The category id and title come from the two-argument constructor and
 * are kept across recreation through the saved-state Bundle. Tapping a row adds a
 * FAQWebViewFragment with that question's link and text on top of main_frame, with a back-stack
 * entry so that back returns here. The toolbar title and back button are set each time the
 * fragment resumes.
 */
package com.tallerex.customer.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.faqapiresponse.FAQApiResponse;
import com.tallerex.customer.bean.faqapiresponse.PayloadFAQApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FAQDetailFragment extends Fragment {


    Context context;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    View view;
    /**
     * One dialog instance serves the whole request. It is shown in onSubscribe and dismissed from
     * onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private FAQDetailAdapter faqAdapter;
    /**
     * Replaced by the response payload on each successful call. It may become null if the payload
     * is null.
     */
    private List<PayloadFAQApiResponse> faqQuestionList = new ArrayList<>();
    private String languageCode = "";
    private RecyclerView rvFaqdetail;
    private TextView tvLblNoData;
    private TextView tvCategoryTile;
    private String FAQTitle;
    private FAQDetailAdapter faqDetailAdapter;
    /**
     * Starts empty. onCreate overwrites it from saved state after recreation.
     */
    String FaqCategoryId = "";

    public FAQDetailFragment() {
    }

    /**
     * The category id is sent to the question API and the title is shown in the toolbar. Both are
     * kept in fields and in the saved state, not in the arguments Bundle.
     */
    public FAQDetailFragment(String FaqcategoryId, String FAQTitle) {
        this.FaqCategoryId = FaqcategoryId;
        this.FAQTitle = FAQTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is non-null only when the fragment is recreated. The system then uses the
        // no-arg constructor, so FaqCategoryId would stay "" and FAQTitle null without this
        // restore.
        if (savedInstanceState != null) {
            FaqCategoryId = savedInstanceState.getString("FaqCategoryId");
            FAQTitle = savedInstanceState.getString("FAQTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("FaqCategoryId", FaqCategoryId);
        outState.putString("FAQTitle", FAQTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqdetail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context must be set before initView, which uses it for language strings, fonts and the
        // network check.
        context = getActivity();
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header is reapplied on every resume, not only once the view is built.
        setHeader();
    }

    private void initView() {
        MainActivity.bottomMenuVisible(false);

        // Concatenating with "" turns a null result into the text "null" instead of passing null
        // to the API.
        languageCode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");

        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        rvFaqdetail = (RecyclerView) view.findViewById(R.id.rv_faqdetail);
        tvLblNoData = (TextView) view.findViewById(R.id.tv_lbl_no_data);
        tvCategoryTile = (TextView) view.findViewById(R.id.tvCategoryTile);

        tvCategoryTile.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvLblNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvFaqdetail.setLayoutManager(layoutManager);
        Log.e("arrayList", "FaqCategoryId===>" + FaqCategoryId);
        tvCategoryTile.setText("" + Utility.getLanguageString(context, "LBL_POPULAR_QUESTIONS"));
        tvLblNoData.setText("" + Utility.getLanguageString(context, "LBL_NO_FAQ_QUESTION_AVAILABLE"));
        // Runs each time the view is created, so a recreated fragment loads its list again.
        callGetFaqCategoriesList(FaqCategoryId, "" + languageCode);

    }


    private void setHeader() {
        toolbarTitle.setText("" + FAQTitle);
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }

    /**
     * Fetches the questions of one category. When offline it only shows a dialog and leaves the
     * current list and visibility unchanged.
     */
    private void callGetFaqCategoriesList(String FaqCategoryId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(getActivity()))
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // they can touch the views directly.
            apiService.callFaqQuestionApi(FaqCategoryId, languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FAQApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<FAQApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // A list is shown only when both the HTTP code is 200 and the body
                            // status text is "200". A 200 response with another status changes
                            // nothing on screen.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    faqQuestionList = new ArrayList<>();
                                    faqQuestionList = response.body().getPayload();
                                    // A null or empty payload switches to the no-data label, for
                                    // example a payload of zero questions.
                                    if (faqQuestionList != null && faqQuestionList.size() > 0) {
                                        tvLblNoData.setVisibility(View.GONE);
                                        rvFaqdetail.setVisibility(View.VISIBLE);
                                        // A new adapter wraps the new list on each successful
                                        // response instead of updating an old one.
                                        faqAdapter = new FAQDetailAdapter(faqQuestionList);
                                        rvFaqdetail.setAdapter(faqAdapter);
                                    } else {
                                        tvLblNoData.setVisibility(View.VISIBLE);
                                        rvFaqdetail.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // For a non-200 code, the raw error body text is handed to
                                // errorResponseMsg. If reading it throws, a generic server-problem
                                // dialog is shown instead.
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
                            // A failed request only closes the progress dialog. The list views
                            // keep their previous state.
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
     * An inner class, so the row click can call commanFragmentCallWithBackStack on the enclosing
     * fragment.
     */
    public class FAQDetailAdapter extends RecyclerView.Adapter<FAQDetailAdapter.FAQDetailViewHolder> {
        List<PayloadFAQApiResponse> arrayList = new ArrayList<>();
        Context context;

        public FAQDetailAdapter(List<PayloadFAQApiResponse> faqQuestionList) {
            // Keeps the caller's list reference, so it reads the same list the fragment received.
            this.arrayList = faqQuestionList;
        }


        @NonNull
        @Override
        public FAQDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The ViewHolder constructor reads this context for its fonts, so it must be set
            // before the holder is created on the next lines.
            this.context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_help, parent, false);
            return new FAQDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FAQDetailAdapter.FAQDetailViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (arrayList.size() > 0 && arrayList != null) {
                holder.tv_privacy_policy_title.setText(arrayList.get(position).getQuestion());

                // The click reads the item at the position captured during this bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment fragment = new FAQWebViewFragment(arrayList.get(position).getLink(), arrayList.get(position).getQuestion());
                        commanFragmentCallWithBackStack(fragment);
                    }
                });
                // Only the last row hides its divider. For example, with 3 questions, position 2
                // hides it. Both branches set visibility because recycled holders keep their old
                // state.
                if (position == arrayList.size() - 1)
                    holder.ViewDivider.setVisibility(View.GONE);
                else
                    holder.ViewDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class FAQDetailViewHolder extends RecyclerView.ViewHolder {
            TextView tv_privacy_policy_title;
            TextView tv_description;
            ImageView ic_round_add;
            View ViewDivider;

            public FAQDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                tv_description = itemView.findViewById(R.id.tv_description);
                ic_round_add = itemView.findViewById(R.id.iv_next);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);
                // The description text is always hidden, so each row shows only the question.
                tv_description.setVisibility(View.GONE);
                tv_privacy_policy_title.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tv_description.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * add keeps this fragment and its view under the new one, and addToBackStack lets back pop the
     * new fragment. A null fragment is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

}
