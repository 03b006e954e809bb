/*
 * Shows the signed-in customer's notifications in a list and lets them clear it from the toolbar.
 * Once the view exists, the fragment reads the user id and login flag from shared preferences and
 * wires the toolbar. If the user is logged in, it requests the list through a Retrofit observable,
 * and the response decides whether the list, the empty layout and the delete icon are visible. The
 * delete icon sends the same request with a different request type, so both actions go through one
 * response handler. The pending subscription is kept in a field so it can be cancelled when the
 * view or fragment is torn down.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.notificationsapiresponse.NotificationsApiReponse;
import com.tallerex.customer.bean.notificationsapiresponse.Payload_NotificationsApiReponse;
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
import retrofit2.Retrofit;

public class NotificationsFragment extends Fragment implements View.OnClickListener {

    /**
     * Root inflated in onCreateView; initView looks up all widgets through this field rather than
     * the onViewCreated parameter, which is the same object.
     */
    View view;
    private Context context;

    LinearLayout llEmptyNotification;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private RecyclerView rvNotifications;
    private NotificationsAdapter notificationAdapter;
    private TextView txtNoData;
    String userid = "";
    /**
     * Starts as an empty list so the isEmpty check in onError works before any successful load.
     */
    List<Payload_NotificationsApiReponse> notificationList = new ArrayList<>();
    private CustomProgressBar progressBar = new CustomProgressBar();
    String type = "consumer";
    /**
     * Sent as the request type on each call; it is "list" except during the brief switch in
     * onClick.
     */
    String requesttype = "list";
    /**
     * Handle of the latest request, set in onSubscribe and cleared by disposeNotificationRequest.
     */
    private Disposable notificationDisposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Captured once from the host activity; every dialog, preference read, string lookup and
        // typeface call in this fragment uses it.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setFont and setLabel use the TextViews it looks up;
        // reordering would make them act on null fields.
        initView();
        setFont();
        setLabel();
    }

    private void setLabel() {

        txtNoData.setText("" + Utility.getLanguageString(context,
                "LBL_MSG_DONT_HAVE_ANY_NOTIFICATION"));

    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        txtNoData = view.findViewById(R.id.txtNoData);
        rvNotifications = view.findViewById(R.id.rvNotifications);
        llEmptyNotification = view.findViewById(R.id.llEmptyNotification);
        // Hidden until a load returns at least one notification, so delete cannot be tapped while
        // nothing is listed.
        img2.setVisibility(View.GONE);

        img2.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        img2.setImageResource(R.drawable.ic_delete_red);
        // MULTIPLY tints the red delete drawable with the primary colour.
        img2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.MULTIPLY);

        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_NOTIFICATIONS"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvNotifications.setLayoutManager(linearLayoutManager);
        // Only the exact stored string "true" counts as logged in; any other value shows the empty
        // layout without sending a request.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            callNotificationListApi(type, userid, requesttype);
        } else {
            llEmptyNotification.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img2:
                // The same endpoint serves both listing and deleting, and this value selects the
                // action. The field goes back to "list" after the tap.
                requesttype = "delete";
                // The value is passed as an argument, so resetting the field on the next line does
                // not change the request already built. The delete response goes through the same
                // onNext, so the payload it returns replaces what is shown.
                callNotificationListApi(type, userid, requesttype);
                requesttype = "list";
                break;
        }
    }

    /**
     * Binds each notification to a row that shows a fixed title, the message text, and an icon
     * chosen by the notification type.
     */
    public class NotificationsAdapter
            extends RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder> {

        Context context;

        List<Payload_NotificationsApiReponse> arrayList = new ArrayList<>();

        public NotificationsAdapter(
                List<Payload_NotificationsApiReponse> arrayList) {
            // Keeps a reference to the given list, the one just taken from the response, rather
            // than a copy.
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public NotificationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Set before the holder is built, because the holder constructor reads this same
            // adapter field to load its typefaces.
            context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_notification, parent, false);
            return new NotificationsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationsViewHolder holder, int position) {

            // The title uses the same language key for every row; only the description and icon
            // differ per item.
            holder.tvNotificationTitle.setText("" + Utility.getLanguageString(context,
                    "LBL_XLFOODIES"));
            holder.tvNotificationDescription.setText("" + arrayList.get(position).getMessage());
            // Only the type string "promotion" gets the promotion icon; any other type, such as
            // "system", falls back to the system icon.
            if(arrayList.get(position).getType().equals("promotion")) {
                holder.imgNotificationType.setImageResource(R.drawable.ic_promotion);
            }else{
                holder.imgNotificationType.setImageResource(R.drawable.ic_system);
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class NotificationsViewHolder extends RecyclerView.ViewHolder {


            private ImageView imgNotificationType;
            private TextView tvNotificationTitle;
            private TextView tvNotificationDescription;

            public NotificationsViewHolder(@NonNull View itemView) {
                super(itemView);
                imgNotificationType = itemView.findViewById(R.id.imgNotificationType);
                tvNotificationTitle = itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationDescription = itemView.findViewById(R.id.tvNotificationDescription);

                tvNotificationTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tvNotificationDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

            }
        }
    }

    /**
     * Sends one request for the given type, user and action, plus the current language code. The
     * response updates the list, the empty state and the delete icon on the main thread.
     */
    public void callNotificationListApi(String type, String user_id, String requesttype) {

        // When offline, it shows a dialog and makes no request, so the progress dialog never
        // appears.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context,
                    "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // A new Retrofit instance and service are created on every call.
            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);

            Observable<Response<NotificationsApiReponse>> observable = apiService
                    .callNotificationsList(type,
                user_id, requesttype,
                "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));

            // The network call runs on the io scheduler and the callbacks run on the Android main
            // thread, which the view updates below require.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<NotificationsApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // A later call overwrites this handle, so disposing reaches only the
                            // most recent request.
                            notificationDisposable = disposable;
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<NotificationsApiReponse> response) {

                            // The progress dialog is dismissed before the response is inspected,
                            // so it closes for every HTTP result.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {

                                // Both the HTTP code and the body's own status string must be 200.
                                // For example, HTTP 200 with body status "500" leaves the screen
                                // unchanged.
                                if ((response.body() != null) && (response.body().getStatus()
                                        .equalsIgnoreCase("200"))) {

                                    notificationList = new ArrayList<>();
                                    notificationList = response.body().getPayload();

                                    // An empty payload shows the empty layout and hides both the
                                    // list and the delete icon. Any rows trigger a new adapter
                                    // instead of a refresh of the old one.
                                    if (notificationList.size() == 0) {
                                        img2.setVisibility(View.GONE);
                                        llEmptyNotification.setVisibility(View.VISIBLE);
                                        rvNotifications.setVisibility(View.GONE);
                                    } else {
                                        img2.setVisibility(View.VISIBLE);
                                        llEmptyNotification.setVisibility(View.GONE);
                                        rvNotifications.setVisibility(View.VISIBLE);
                                        notificationAdapter = new NotificationsAdapter(
                                                notificationList);
                                        rvNotifications.setAdapter(notificationAdapter);

                                    }
                                }

                            } else {
                                try {

                                    // The raw error body is passed to errorResponseMsg to build
                                    // the message. Reading it can throw, which the catch below
                                    // turns into the generic dialog.
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context,
                                                response.errorBody().string(),
                                                "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString
                                                    (context,
                                                            "MSG_PLEASE_TURN_ON_INTERNET"),
                                            "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            e.printStackTrace();
                            // Rows from an earlier successful load stay on screen when a later
                            // call fails; the empty state replaces the list only when nothing has
                            // been loaded yet.
                            if (notificationList.isEmpty()) {
                                img2.setVisibility(View.GONE);
                                llEmptyNotification.setVisibility(View.VISIBLE);
                                rvNotifications.setVisibility(View.GONE);
                            }
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context,
                                    "MSG_PLEASE_TURN_ON_INTERNET"),
                                    "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext, so dismiss is reached again on the same dialog.
                            progressBar.getDialog().dismiss();
                        }
                    });

        }

    }

    private void disposeNotificationRequest() {
        // A finished or never-started request is skipped. Once disposed, no callback runs, so the
        // progress dialog is closed here instead.
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
            if (progressBar.getDialog() != null) {
                progressBar.getDialog().dismiss();
            }
        }
        // Cleared in every case, so a repeated call, such as from onDestroy after onDestroyView,
        // does nothing.
        notificationDisposable = null;
    }

    @Override
    public void onDestroyView() {
        // Cancels before the base class releases the view, so a late response cannot reach onNext
        // and update widgets of a view that is gone.
        disposeNotificationRequest();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This cancels only the request made by this fragment.
        disposeNotificationRequest();
        // Hides any open soft keyboard on the host activity as the fragment is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }

}
