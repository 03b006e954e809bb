/*
 * Shows a screen where a customer rates a restaurant for one order, with star ratings per category
 * and a free-text comment. onViewCreated runs initView, setFont and setLabel in that order;
 * initView binds the views, attaches an adapter to the shared ratingList and then fetches the
 * rating categories. The category response refills ratingList, each row's star bar writes its
 * value back into the same list items, and Submit serializes that list with Gson and posts it.
 * Both network calls share one progress dialog and one CompositeDisposable, which onDestroy
 * clears.
 */
package com.tallerex.customer.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.reviewcategorylistapiresponse.RatingCategory;
import com.tallerex.customer.bean.reviewcategorylistapiresponse.RatingCategoryList;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own click listener for the back arrow and the Submit button; onClick tells them
 * apart by view id.
 */
public class RatingFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, set in onCreateView; initView looks up every child through it,
     * so it must be assigned before onViewCreated runs.
     */
    View view;
    private Context mContext;
    private RecyclerView rvRating;
    private ImageView imgHomeasup, img2, imgRestaurantLogo;
    private TextView toolbarTitle, tvReviewForLBL, tvRestaurantName, tvCommentWordCount, tvSubmit;
    private EditText edtLeaveComment;

    ItemRatingAdapter itemRatingAdapter;


    private String restaurantPhoto = "";
    private String restaurantName = "";
    private String orderId = "";
    private String restaurantID = "";
    private String languagecode = "";
    private String userId = "";


    /**
     * One dialog serves both API calls: each onSubscribe shows it, and onNext, onError and
     * onComplete each dismiss it through getDialog().
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscriptions of both API calls so onDestroy can cancel any call still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Base for the remaining-characters counter: with 120 characters typed the counter shows 500 -
     * 120 = 380.
     */
    int charCount = 500;

    /**
     * A single list shared by the fragment and the adapter; the category call fills it, the star
     * bars write ratings into its items, and Submit serializes it.
     */
    private List<RatingCategory> ratingList = new ArrayList<RatingCategory>();


    public RatingFragment() {
    }

    /**
     * Takes the order and restaurant details directly; onSaveInstanceState and onCreate carry them
     * across recreation, because the framework rebuilds fragments through the no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public RatingFragment(String orderId, String restaurantId, String restaurantName, String restaurantPhoto) {
        this.orderId = orderId;
        this.restaurantID = restaurantId;
        this.restaurantName = restaurantName;
        this.restaurantPhoto = restaurantPhoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the saved values replace the
        // empty defaults left by the no-argument constructor.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
            restaurantID = savedInstanceState.getString("restaurantID");
            restaurantName = savedInstanceState.getString("restaurantName");
            restaurantPhoto = savedInstanceState.getString("restaurantPhoto");
        }
    }

    /**
     * Saves the four values under the same keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
        outState.putString("restaurantID", restaurantID);
        outState.putString("restaurantName", restaurantName);
        outState.putString("restaurantPhoto", restaurantPhoto);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rating, container, false);
        // Context used by every helper call below; it is taken from the host activity once the
        // view is created.
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because setFont and setLabel use the view fields it assigns.
        initView();
        setFont();
        setLabel();

    }

    private void initView() {

        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);

        tvReviewForLBL = view.findViewById(R.id.tvReviewForLBL);
        tvRestaurantName = view.findViewById(R.id.tvRestaurantName);
        tvCommentWordCount = view.findViewById(R.id.tvCommentWordCount);
        imgRestaurantLogo = view.findViewById(R.id.imgRestaurantLogo);
        rvRating = view.findViewById(R.id.rvRating);
        edtLeaveComment = view.findViewById(R.id.edtLeaveComment);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        // Empties the shared list before the adapter is attached, so a recreated view starts blank
        // until the category call refills it.
        ratingList.clear();

        imgHomeasup.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        rvRating.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps a reference to ratingList itself, not a copy.
        itemRatingAdapter = new ItemRatingAdapter(ratingList);
        rvRating.setAdapter(itemRatingAdapter);

        edtTextchangeEventListner();

        // Shows the name and logo passed in at construction right away; the category response
        // later overwrites both with server values.
        tvRestaurantName.setText("" + restaurantName);
        // Asks for the logo at a 110sdp square size, converted to pixels, from the file name
        // extracted from the photo value.
        String url = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(restaurantPhoto), (int) getResources().getDimension(R.dimen._110sdp), (int) getResources().getDimension(R.dimen._110sdp));
        GlobalMethods.loadImage(mContext, url, imgRestaurantLogo, R.drawable.placeholder, R.drawable.placeholder);

        // The requester and subject types are fixed to consumer and restaurant for this screen.
        getRatingCategoryApi("consumer", "restaurant", restaurantID, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
    }

    //CALL API TO GET RATING CATEGORY
    private void getRatingCategoryApi(String requestedByType, String reviewForType, String reviewForTypeId, String languageCode) {
        // When offline, a dialog is shown and the method returns before subscribing, so no
        // progress dialog appears.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
            return;
        }
        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // the callbacks update views.
        NetworkManager.createRetrofit().create(ApiService.class).callGetReviewCategoryApi(requestedByType, reviewForType, reviewForTypeId, languageCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RatingCategoryList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel the call before its
                        // callbacks reach a destroyed view.
                        disposables.add(d);
                        progressBar.show(mContext, "");
                    }

                    @Override
                    public void onNext(Response<RatingCategoryList> response) {
                        // The dialog is dismissed before any branching, so it closes whatever the
                        // response turns out to be.
                        progressBar.getDialog().dismiss();
                        // Success needs HTTP 200 and also a body status string equal to "200"; a
                        // 200 response with any other body status changes nothing on screen.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                tvRestaurantName.setText("" + response.body().getPayload().getName());

                                String cata_url = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(response.body().getPayload().getCoverPhoto()), (int) getResources().getDimension(R.dimen._110sdp), (int) getResources().getDimension(R.dimen._110sdp));
                                GlobalMethods.loadImage(mContext, cata_url, imgRestaurantLogo, R.drawable.placeholder, R.drawable.placeholder);

                                // Clears and refills in place, so the list keeps its identity as
                                // the object the adapter and Submit both use.
                                ratingList.clear();
                                ratingList.addAll(response.body().getPayload().getRatingCategory());

                                // A non-empty payload shows the list through a fresh adapter over
                                // the same ratingList; an empty one hides the list.
                                if (ratingList.size() > 0 && ratingList != null) {
                                    rvRating.setVisibility(View.VISIBLE);
                                    itemRatingAdapter = new ItemRatingAdapter(ratingList);
                                    rvRating.setAdapter(itemRatingAdapter);
                                } else {
                                    rvRating.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // For a non-200 code, the raw error body is read as a string and
                            // handed to errorResponseMsg; if reading or showing it throws, a
                            // generic server-problem dialog is shown instead.
                            try {
                                if (response.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                            }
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

    private void setFont() {
        // Besides the fonts, this caches the language code and the user id from preferences in
        // fields.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        userId = Utility.getStringSharedPreferences(mContext, "USERID");

        edtLeaveComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvSubmit.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvReviewForLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvCommentWordCount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

    }


    private void setLabel() {
        tvSubmit.setText("" + Utility.getLanguageString(mContext, "LBL_SUBMIT"));
        edtLeaveComment.setHint("" + Utility.getLanguageString(mContext, "LBL_LEAVE_COMMENT"));
        tvReviewForLBL.setText("" + Utility.getLanguageString(mContext, "LBL_REVIEW_FOR"));
    }


    /**
     * Updates the remaining-characters counter on every edit of the comment box.
     */
    private void edtTextchangeEventListner() {
        edtLeaveComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining = 500 minus the current length; after 37 characters the counter reads
                // 463.
                int u = charCount - s.length();
                tvCommentWordCount.setText("" + u);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            // The whole ratingList goes into the JSON, including any category the user never
            // touched, which keeps the rating it arrived with from the server.
            case R.id.tvSubmit:
                Gson gson = new Gson();
                String ratingListJson = gson.toJson(ratingList);
                Log.e("TVSUBMIT", "TVSUBMIT : rating list json==> " + ratingListJson);

                // The user id is read from preferences again here rather than from the cached
                // userId field.
                callRatingToRestaurantApi(orderId, Utility.getStringSharedPreferences(mContext, "USERID"), restaurantID, ratingListJson, edtLeaveComment.getText().toString());
                break;
        }

    }


    //CALL API TO RATE RESTAURANT
    public void callRatingToRestaurantApi(String orderId, String customerId, String restaurantId, String ratingListJson, String comment) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
            return;
        }
        // Posts the serialized ratings and the comment, with the same fixed consumer and
        // restaurant types as the category call.
        NetworkManager.createRetrofit().create(ApiService.class).callRatingToRestauarnt(orderId, customerId, restaurantId, "consumer", "restaurant", ratingListJson, "" + comment, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(mContext, "");
                    }

                    @Override
                    public void onNext(Response<SendOtpApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            // On success a toast is shown, the comment and every rating are reset
                            // to zero, and the back press then leaves the screen.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                Toast.makeText(mContext, Utility.getLanguageString(mContext, "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                edtLeaveComment.setText("");

                                // The ratings are zeroed on the shared items themselves, and
                                // notifyDataSetChanged redraws the rows.
                                if (ratingList.size() > 0 && ratingList != null) {
                                    for (int i = 0; i < ratingList.size(); i++) {
                                        ratingList.get(i).setRating(0);
                                    }
                                    itemRatingAdapter.notifyDataSetChanged();
                                }

                                MainActivityContext.getMainActivity().onBackPressed();
                            }

                        } else {
                            try {
                                if (response.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                            }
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

    /**
     * Renders one row per rating category and writes star changes straight back into the list it
     * holds.
     */
    public class ItemRatingAdapter extends RecyclerView.Adapter<ItemRatingAdapter.ItemRatingViewHolder> {
        List<RatingCategory> arrayList = new ArrayList<>();

        public ItemRatingAdapter(List<RatingCategory> arrayList) {
            // Storing the caller's list rather than copying it is what makes star changes show up
            // in the fragment's ratingList that Submit serializes.
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ItemRatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_rating, parent, false);
            return new ItemRatingViewHolder(viewItem);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemRatingViewHolder holder, int position) {

            // Only the last row shows its bottom divider; the other rows use INVISIBLE, so the
            // divider still keeps its space.
            if (position == arrayList.size() - 1) {
                holder.viewDividerBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewDividerBottom.setVisibility(View.INVISIBLE);
            }

            // Binding sets only the category title text.
            holder.tvRatingTitle.setText("" + arrayList.get(position).getRating_master_title());

        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Replaces the contents of the held list in place, so the change is seen through every
         * other reference to that same list, and then redraws the rows.
         */
        public void updateList(List<RatingCategory> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        public class ItemRatingViewHolder extends RecyclerView.ViewHolder {

            private View viewDividerTop, viewDividerBottom;
            private TextView tvRatingTitle;
            private SimpleRatingBar ratingOrderItem;


            public ItemRatingViewHolder(@NonNull View itemView) {
                super(itemView);
                viewDividerTop = itemView.findViewById(R.id.viewDividerTop);
                tvRatingTitle = itemView.findViewById(R.id.tvRatingTitle);
                ratingOrderItem = itemView.findViewById(R.id.ratingOrderItem);
                viewDividerBottom = itemView.findViewById(R.id.viewDividerBottom);


                // The listener is attached once, when the holder is created; it reads
                // getAdapterPosition when the rating changes, so a recycled holder writes to the
                // row it currently shows.
                ratingOrderItem.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        // Only user touches are stored, so changes made in code never write back
                        // into the list.
                        if (fromUser) {
                            arrayList.get(getAdapterPosition()).setRating(rating);
                        }
                    }
                });


            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }


    /**
     * Replaces the content of main_frame with the given fragment using slide animations, and does
     * nothing when it is null. The transaction is committed without an addToBackStack call, so a
     * back press does not return here.
     */
    public void commanFragmentCallWithBackStack(Fragment toFragment, String title) {
        if (toFragment != null) {
            FragmentManager fgManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fgManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, toFragment);
            fragmentTransaction.commit();
        }

    }


}
