/*
 * Shows the signed-in user's fund requests in a list fetched from the server. Once the view
 * exists, initView looks up the widgets, reads the stored user id and starts the request, and
 * fonts and labels are set while it runs. The response arrives on the main thread and either fills
 * a RecyclerView through the nested adapter or shows the empty-state layout instead. The saved
 * Disposable ties the request to the view's lifetime, so onDestroyView can cancel it and close the
 * progress dialog.
 */
package com.tallerex.customer.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.addfundlistresponse.AddFundListResponse;
import com.tallerex.customer.bean.addfundlistresponse.Payload_AddFundListResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddFundsFragment extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreateView. The nested adapter has its own field with this name,
     * and its code uses that one instead.
     */
    private Context context;
    private ImageView imgHomeasup;
    private TextView toolbarTitle,txtNoData;
    private RecyclerView rvFunds;
    String type = "consumer";
    String requesttype = "list";
    String userid = "";
    /**
     * Root of the inflated layout. initView finds every widget through it, so it must be set
     * before onViewCreated runs.
     */
    View view;
    private AddFundsAdapter addFundsAdapter;
    LinearLayout llEmptyNotification;
    List<Payload_AddFundListResponse> addFundsList = new ArrayList<>();
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Kept from onSubscribe so that onDestroyView can cancel a request that is still running.
     */
    private Disposable fundListDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_funds, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before setFont and setLabel, because they use the TextViews that it
        // looks up.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_PENDING_FUND_REQUESTS"));
        txtNoData.setText("" + Utility.getLanguageString(context, "MSG_YOU_DO_NOT_HAVE_PENDING_FUND_REQUESTS"));
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    private void initView() {
        // Read before the request starts, because this id is what the request sends to the server.
        userid=Utility.getStringSharedPreferences(context, "USERID");
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        rvFunds = (RecyclerView) view.findViewById(R.id.rvFunds);
        llEmptyNotification = (LinearLayout) view.findViewById(R.id.llEmptyNotification);
        imgHomeasup.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvFunds.setLayoutManager(linearLayoutManager);
        // The request starts only after the RecyclerView has its layout manager, so the list can
        // take an adapter as soon as results arrive.
        callGetFundRequestListApi(Utility.getLanguageString(context, "LANGUAGE_CODE"), userid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
        }
    }

    /**
     * The arguments reach the service in the reverse order, id first. With no connection, only a
     * dialog is shown, and neither the request nor the progress dialog starts.
     */
    public void callGetFundRequestListApi(String language_code, String id) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The call runs on an IO thread and its callbacks run on the main thread, so onNext
            // can change views directly.
            Observable<Response<AddFundListResponse>> observable = apiService.callGetFundRequestListApi(id, language_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Observer<Response<AddFundListResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    fundListDisposable = d;
                    // Shown here and closed by onNext, onError or onComplete. After onNext,
                    // onComplete dismisses it a second time.
                    progressBar.show(getActivity(), "");
                }

                @Override
                public void onNext(Response<AddFundListResponse> responseBody) {
                    progressBar.getDialog().dismiss();
                    // Data is shown only when two checks pass: the HTTP code is 200, and the
                    // body's own status string equals "200", ignoring case. A 200 response with
                    // any other status leaves the views unchanged, and only the progress dialog
                    // closes.
                    if (responseBody.code() == 200) {
                        if (responseBody.body() != null) {
                            if (responseBody.body().getStatus().equalsIgnoreCase("200")) {
                                addFundsList = new ArrayList<>();
                                addFundsList = responseBody.body().getPayload();
                                // An empty payload shows the empty-state layout and hides the
                                // list. Otherwise a new adapter replaces any earlier one.
                                if(addFundsList.size()==0){
                                    llEmptyNotification.setVisibility(View.VISIBLE);
                                    rvFunds.setVisibility(View.GONE);
                                }else {
                                    llEmptyNotification.setVisibility(View.GONE);
                                    rvFunds.setVisibility(View.VISIBLE);
                                    addFundsAdapter = new AddFundsAdapter(addFundsList);
                                    rvFunds.setAdapter(addFundsAdapter);
                                }
                            }
                        }
                    } else {
                        try {
                            if (responseBody.errorBody() != null) {
                                // The raw error body text goes to errorResponseMsg for display.
                                // Reading it can throw, which falls to the catch below and shows
                                // the generic server message.
                                GlobalMethods.errorResponseMsg(getActivity(), responseBody.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure such as a timeout closes the progress dialog and shows a message.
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

    @Override
    public void onDestroyView() {
        // Cancelling stops the callbacks that would have closed the progress dialog, so it is
        // closed here instead.
        if (fundListDisposable != null && !fundListDisposable.isDisposed()) {
            fundListDisposable.dispose();
            if (progressBar.getDialog() != null) {
                progressBar.getDialog().dismiss();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Adapter over the payload list it is given. It keeps that list object itself and takes its
     * Context from the parent view when rows are created.
     */
    public class AddFundsAdapter extends RecyclerView.Adapter<AddFundsAdapter.AddFundsViewHolder> {

        Context context;
        List<Payload_AddFundListResponse> arrayList = new ArrayList<>();

        public AddFundsAdapter(List<Payload_AddFundListResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public AddFundsAdapter.AddFundsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Must be set before the ViewHolder is built, because the holder's constructor reads
            // this field to load fonts.
            this.context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_add_funds, parent, false);
            return new AddFundsAdapter.AddFundsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddFundsAdapter.AddFundsViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.tvNotificationTitle.setText("" + arrayList.get(position).getCreditRequestId());
            holder.tvNotificationDescription.setText(arrayList.get(position).getCreatedAt());
            // The (int) cast drops any fraction. A credit of 12.75 would show as "12", a space and
            // the currency stored under CURRANCY.
            holder.tvMoney.setText((int) arrayList.get(position).getCredit() + " " + Utility.getStringSharedPreferences(context, "CURRANCY"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Finds the three row TextViews once for each inflated row and sets their fonts, so
         * binding only has to set text.
         */
        public class AddFundsViewHolder extends RecyclerView.ViewHolder {
            private TextView tvNotificationTitle;
            private TextView tvNotificationDescription;
            private TextView tvMoney;

            public AddFundsViewHolder(View itemView) {
                super(itemView);
                tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDescription = (TextView) itemView.findViewById(R.id.tvNotificationDescription);
                tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
                tvNotificationTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tvNotificationDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvMoney.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }
}
