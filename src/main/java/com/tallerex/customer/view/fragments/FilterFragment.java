/*
 * The screen keeps its state in two places: the loaded choice lists, whose entries carry a clicked
 * flag, and the selected id lists, which start from the preferences and outlast every reload.
 * onViewCreated reads the saved filter before it fires the three requests, so each response can
 * tick the entries whose ids are already selected. The requests run independently and may answer
 * in any order. A category tap copies the ticks into the id lists and reloads cuisines and diets
 * for the new categories, keeping the ticks on those that remain. Apply makes the same copy,
 * writes ids, distance and rating back to the preferences, then rearranges the back stack.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.filtercategoryapiresponse.DatumFilterCategoryResponse;
import com.tallerex.customer.bean.filtercategoryapiresponse.FilterCategoryResponse;
import com.tallerex.customer.bean.filterdataresponse.DatumFilterDataResponse;
import com.tallerex.customer.bean.filterdataresponse.FilterDataResponse;
import com.tallerex.customer.bean.filterpaymentapiresponse.FilterPaymentApiResponse;
import com.tallerex.customer.bean.filterpaymentapiresponse.PayloadFilterPaymentApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.adapters.FilterAttributeAdapter;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * The store filter. It lists the choices the backend offers (store categories with the maximum
 * distance, the cuisines and diets of the chosen categories, the payment types), lets the user
 * pick them, a distance and a minimum rating, and saves them in the FILTER* preferences that the
 * explore screens read: ids are joined with ",", distance in km and rating in stars are numbers,
 * "" means no filter, and FILTERENABLE is "yes" while any filter is set.
 * Apply saves and, when a filter is set, opens the filtered store list (ExploreViewAllNewFragment
 * with BACKSTATUS "ExploreFilter"); clear empties the preferences and the choices. The filter icon
 * of the screen that opened it (its target fragment) is redrawn from FILTERENABLE.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {

    /* "ExploreViewAll" or "Explore": the screen that opened the filter */
    private String whereFrom = "";
    /**
     * The hosting activity, set in onCreateView; every helper, request and adapter row reads it,
     * so none of them can run before onCreateView.
     */
    private Context mContext;
    /**
     * Read once in onViewCreated and sent with each of the three requests.
     */
    private String languagecode = "";
    private ImageView img_homeasup;
    private TextView txt_title, txt_clear, txt_category_lbl, txt_cuisine_lbl, txt_diet_lbl, txt_payment_lbl, txt_distance_lbl, txt_distance_value, txt_rating_lbl, txt_apply;
    private LinearLayout ll_category, ll_cuisine, ll_diet, ll_payment;
    private RecyclerView rv_category, rv_cuisine, rv_diet, rv_payment;
    private SeekBar sb_distance;
    private RatingBar rating_filter;
    /**
     * Shown only around the category request; the attribute and payment requests run without it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    /**
     * Filled in place (clear, then add) by the responses, never replaced, because the adapters
     * built in init hold these same list objects and would keep drawing stale data otherwise.
     */
    private List<DatumFilterCategoryResponse> categoryList = new ArrayList<>();
    private List<DatumFilterDataResponse> cuisineList = new ArrayList<>();
    private List<DatumFilterDataResponse> dietList = new ArrayList<>();
    /**
     * The payment tap callback indexes this list with the adapter position, so its order must stay
     * the order the adapter draws.
     */
    private List<PayloadFilterPaymentApiResponse> paymentList = new ArrayList<>();
    private CategoryChoiceAdapter categoryAdapter;
    private AttributeChoiceAdapter cuisineAdapter, dietAdapter;
    private FilterAttributeAdapter paymentAdapter;

    /* Choices kept while the lists reload (they start from the saved preferences) */
    private List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * Matched with contains against ids from the responses, so a saved id ticks an entry only if
     * the strings are exactly equal.
     */
    private List<String> selectedCuisineIds = new ArrayList<>();
    private List<String> selectedDietIds = new ArrayList<>();
    private List<String> selectedPaymentIds = new ArrayList<>();

    /**
     * The framework recreates fragments through the no-argument constructor; whereFrom then stays
     * empty.
     */
    public FilterFragment() {
    }

    public FilterFragment(String whereFrom) {
        this.whereFrom = whereFrom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned without wiring; all lookups and listeners are set in onViewCreated
        // through init.
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languagecode = Utility.getLanguageString(mContext, "LANGUAGE_CODE") + "";
        // Hidden while the filter is shown; onDestroyView shows it again only when the target
        // fragment is ExploreViewAllFrag.
        MainActivity.bottomMenuVisible(false);
        // Order matters: init must find the views before setLabel, setFont and readSavedFilter
        // touch them, and readSavedFilter must fill the selected ids before the requests, whose
        // responses tick entries from them and whose attribute request sends the category ids.
        init(view);
        setLabel();
        setFont();
        readSavedFilter();
        callFilterCategoryList();
        callFilterAttributeApi();
        callFilterPaymentTypeApi();
    }

    private void init(View view) {
        img_homeasup = view.findViewById(R.id.img_homeasup);
        txt_title = view.findViewById(R.id.txt_title);
        txt_clear = view.findViewById(R.id.txt_clear);
        txt_category_lbl = view.findViewById(R.id.txt_category_lbl);
        txt_cuisine_lbl = view.findViewById(R.id.txt_cuisine_lbl);
        txt_diet_lbl = view.findViewById(R.id.txt_diet_lbl);
        txt_payment_lbl = view.findViewById(R.id.txt_payment_lbl);
        txt_distance_lbl = view.findViewById(R.id.txt_distance_lbl);
        txt_distance_value = view.findViewById(R.id.txt_distance_value);
        txt_rating_lbl = view.findViewById(R.id.txt_rating_lbl);
        txt_apply = view.findViewById(R.id.txt_apply);
        ll_category = view.findViewById(R.id.ll_category);
        ll_cuisine = view.findViewById(R.id.ll_cuisine);
        ll_diet = view.findViewById(R.id.ll_diet);
        ll_payment = view.findViewById(R.id.ll_payment);
        rv_category = view.findViewById(R.id.rv_category);
        rv_cuisine = view.findViewById(R.id.rv_cuisine);
        rv_diet = view.findViewById(R.id.rv_diet);
        rv_payment = view.findViewById(R.id.rv_payment);
        sb_distance = view.findViewById(R.id.sb_distance);
        rating_filter = view.findViewById(R.id.rating_filter);

        img_homeasup.setOnClickListener(this);
        txt_clear.setOnClickListener(this);
        txt_apply.setOnClickListener(this);

        // Each adapter receives the fragment's own list object, so a response that refills the
        // list only needs notifyDataSetChanged.
        categoryAdapter = new CategoryChoiceAdapter(categoryList);
        cuisineAdapter = new AttributeChoiceAdapter(cuisineList);
        dietAdapter = new AttributeChoiceAdapter(dietList);
        paymentAdapter = new FilterAttributeAdapter(paymentList);
        // Payment taps are toggled here by position rather than inside the adapter, and nothing is
        // reloaded after them.
        paymentAdapter.setClicklistenerAttribute(new FilterAttributeAdapter.OnClickAttribute() {
            @Override
            public void getClickAttributeAt(int pos) {
                paymentList.get(pos).setClicked(!paymentList.get(pos).isClicked());
                paymentAdapter.notifyDataSetChanged();
            }
        });
        // All four choice lists are three-column grids with nested scrolling off, so they scroll
        // with the page rather than on their own.
        setChoiceList(rv_category, categoryAdapter);
        setChoiceList(rv_cuisine, cuisineAdapter);
        setChoiceList(rv_diet, dietAdapter);
        setChoiceList(rv_payment, paymentAdapter);

        // Default range 0 to 50 km; readSavedFilter raises it for a larger saved value and the
        // category response sets it from the server's maximum distance.
        sb_distance.setMax(50);
        sb_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes too, so setProgress(0) in clearFilter also blanks
                // the distance label.
                showDistance(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setChoiceList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void setLabel() {
        txt_title.setText(Utility.getLanguageString(mContext, "LBL_FILTERS") + "");
        txt_clear.setText(Utility.getLanguageString(mContext, "LBL_CLEAR_FILTER") + "");
        txt_category_lbl.setText(Utility.getLanguageString(mContext, "LBL_CATEGORY") + "");
        txt_cuisine_lbl.setText(Utility.getLanguageString(mContext, "LBL_CUISINE") + "");
        txt_diet_lbl.setText(Utility.getLanguageString(mContext, "LBL_DIET") + "");
        txt_payment_lbl.setText(Utility.getLanguageString(mContext, "LBL_PAYMENT_METHOD") + "");
        txt_distance_lbl.setText(Utility.getLanguageString(mContext, "LBL_DISTANCE_RANGE") + "");
        txt_rating_lbl.setText(Utility.getLanguageString(mContext, "LBL_RATING") + "");
        txt_apply.setText(Utility.getLanguageString(mContext, "LBL_APPLY") + "");
    }

    private void setFont() {
        txt_title.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_clear.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_category_lbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_cuisine_lbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_diet_lbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_payment_lbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_distance_lbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_distance_value.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_rating_lbl.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_apply.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }

    /* Starts the choices from the saved filter */
    private void readSavedFilter() {
        // splitIds turns an empty or missing preference into an empty list, meaning nothing
        // chosen.
        selectedCategoryIds = splitIds(Utility.getStringSharedPreferences(mContext, "FILTERCATEGORYID"));
        selectedCuisineIds = splitIds(Utility.getStringSharedPreferences(mContext, "FILTERCUISINID"));
        selectedDietIds = splitIds(Utility.getStringSharedPreferences(mContext, "FILTERDIETID"));
        selectedPaymentIds = splitIds(Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE"));
        String distance = Utility.getStringSharedPreferences(mContext, "FILTERDISNCE");
        // A saved value such as "12.7" becomes 12 km; an empty value means no distance filter and
        // puts the bar at 0. A value that is not a number makes parseDouble throw.
        int km = TextUtils.isEmpty(distance) ? 0 : (int) Double.parseDouble(distance);
        // The SeekBar clamps progress to its max, so a saved 80 km with the default max of 50
        // would otherwise show 50; the max is raised to 80 first.
        if (km > sb_distance.getMax()) {
            sb_distance.setMax(km);
        }
        sb_distance.setProgress(km);
        showDistance(km);
        String rating = Utility.getStringSharedPreferences(mContext, "FILTERRATINGSTAR");
        // applyFilter stores whole stars, so this normally restores values like 3.0; empty means 0
        // stars, which is no rating filter.
        rating_filter.setRating(TextUtils.isEmpty(rating) ? 0 : Float.parseFloat(rating));
    }

    private void showDistance(int km) {
        // Zero shows no text; 15 shows "15" followed by the localized km label.
        txt_distance_value.setText(km == 0 ? "" : km + " " + Utility.getLanguageString(mContext, "LBL_KM"));
    }

    @Override
    public void onClick(View v) {
        // Only these three views get this listener in init, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.img_homeasup:
                // Leaves without saving; onDestroyView then decides whether the bottom menu comes
                // back.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txt_clear:
                clearFilter();
                break;
            case R.id.txt_apply:
                applyFilter();
                break;
        }
    }

    /* Empties every FILTER* preference and the choices on screen */
    private void clearFilter() {
        // FILTERJONETYPE is cleared here although this screen never writes it; applyFilter counts
        // it as an active filter, so clear must empty it too.
        for (String key : new String[]{"FILTERENABLE", "FILTERCATEGORYID", "FILTERCUISINID", "FILTERDIETID", "FILTERPAYMENTTYPE", "FILTERDISNCE", "FILTERJONETYPE", "FILTERRATINGSTAR"}) {
            Utility.setStringSharedPreference(mContext, key, "");
        }
        // Emptied so the reload below ticks nothing and a later apply saves nothing that is not
        // ticked again.
        selectedCategoryIds.clear();
        selectedCuisineIds.clear();
        selectedDietIds.clear();
        selectedPaymentIds.clear();
        for (DatumFilterCategoryResponse category : categoryList) {
            category.setClicked(false);
        }
        for (PayloadFilterPaymentApiResponse payment : paymentList) {
            payment.setClicked(false);
        }
        for (DatumFilterDataResponse attribute : cuisineList) {
            attribute.setClicked(false);
        }
        for (DatumFilterDataResponse attribute : dietList) {
            attribute.setClicked(false);
        }
        // Cuisine and diet adapters are not redrawn here; the attribute reload below refills them
        // for an empty category list with every tick gone.
        categoryAdapter.notifyDataSetChanged();
        paymentAdapter.notifyDataSetChanged();
        // Besides the bar, this blanks the distance label through the listener's showDistance(0).
        sb_distance.setProgress(0);
        rating_filter.setRating(0);
        callFilterAttributeApi();
        // FILTERENABLE is now empty, so the target screen's icon turns grey.
        setTargetFilterIcon();
    }

    /* Saves the choices; with any filter set, shows the filtered stores in place of this screen, else the unfiltered list */
    private void applyFilter() {
        // Must come first: it copies the ticks of the loaded lists into the selected ids. A list
        // that never loaded keeps the ids read from the preferences, so a failed request does not
        // drop a saved choice.
        rememberChoices();
        // A progress of 25 is saved as "25"; 0 is saved as "", which means no distance filter.
        String distance = sb_distance.getProgress() == 0 ? "" : sb_distance.getProgress() + "";
        // The cast drops fractions, so 3.5 stars is saved as "3"; 0 stars is saved as "".
        String rating = rating_filter.getRating() == 0 ? "" : (int) rating_filter.getRating() + "";
        Utility.setStringSharedPreference(mContext, "FILTERCATEGORYID", TextUtils.join(",", selectedCategoryIds));
        Utility.setStringSharedPreference(mContext, "FILTERCUISINID", TextUtils.join(",", selectedCuisineIds));
        Utility.setStringSharedPreference(mContext, "FILTERDIETID", TextUtils.join(",", selectedDietIds));
        Utility.setStringSharedPreference(mContext, "FILTERPAYMENTTYPE", TextUtils.join(",", selectedPaymentIds));
        Utility.setStringSharedPreference(mContext, "FILTERDISNCE", distance);
        Utility.setStringSharedPreference(mContext, "FILTERRATINGSTAR", rating);
        // FILTERJONETYPE is not set on this screen but is read here, so a value stored elsewhere
        // still keeps the filter enabled.
        boolean enabled = !selectedCategoryIds.isEmpty() || !selectedCuisineIds.isEmpty() || !selectedDietIds.isEmpty() || !selectedPaymentIds.isEmpty()
                || !distance.isEmpty() || !rating.isEmpty() || !TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "FILTERJONETYPE"));
        Utility.setStringSharedPreference(mContext, "FILTERENABLE", enabled ? "yes" : "");
        // Redrawn before the back-stack changes, while the target fragment and its static icon are
        // still current.
        setTargetFilterIcon();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Pops the latest back-stack entry at once, so the steps below act on the screen that was
        // under the filter.
        fragmentManager.popBackStackImmediate();
        if (!enabled) {
            // Nothing set: an earlier filtered list goes too, back to the unfiltered list
            fragmentManager.popBackStackImmediate("ExploreFilter", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            // The filtered list reads the saved FILTER* preferences itself; its arguments carry
            // only the title and the BACKSTATUS marker.
            ExploreViewAllNewFragment filtered = new ExploreViewAllNewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EXPLOREITEMNAME", Utility.getLanguageString(mContext, "LBL_FILTERS"));
            bundle.putString("BACKSTATUS", "ExploreFilter");
            filtered.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            // Replaces whatever main_frame shows, with slide animations for entering and for going
            // back.
            transaction.replace(R.id.main_frame, filtered);
            // The name "ExploreFilter" is what a later apply with nothing set pops inclusively to
            // get back to the unfiltered list.
            transaction.addToBackStack("ExploreFilter");
            transaction.commit();
        }
    }

    /* Copies the ticked entries of the loaded lists into the selected ids */
    private void rememberChoices() {
        // An empty list means the categories never loaded or the server sent none; either way the
        // saved ids are kept instead of being wiped.
        if (!categoryList.isEmpty()) {
            selectedCategoryIds.clear();
            for (DatumFilterCategoryResponse category : categoryList) {
                if (category.isClicked()) {
                    selectedCategoryIds.add(category.getRestaurantCategoryId());
                }
            }
        }
        // Cuisines and diets come from one response, so both id lists are rebuilt whenever either
        // list has entries.
        if (!cuisineList.isEmpty() || !dietList.isEmpty()) {
            selectedCuisineIds.clear();
            for (DatumFilterDataResponse cuisine : cuisineList) {
                if (cuisine.isClicked()) {
                    selectedCuisineIds.add(cuisine.getCuisineId());
                }
            }
            selectedDietIds.clear();
            for (DatumFilterDataResponse diet : dietList) {
                if (diet.isClicked()) {
                    selectedDietIds.add(diet.getDietTypeId());
                }
            }
        }
        // Same rule as categories: an empty payment list leaves the ids from the preferences
        // untouched.
        if (!paymentList.isEmpty()) {
            selectedPaymentIds.clear();
            for (PayloadFilterPaymentApiResponse payment : paymentList) {
                if (payment.isClicked()) {
                    selectedPaymentIds.add(payment.getPaymentTypeId());
                }
            }
        }
    }

    /* The explore screens redraw their filter icon only when built; the one under this screen is redrawn here */
    private void setTargetFilterIcon() {
        // The icon is a static field of the explore screen class, so it is reached without a
        // reference to that screen's view.
        ImageView icon = null;
        // Only these two screen types are handled; any other target, or none, leaves icon null and
        // the method returns.
        if (getTargetFragment() instanceof ExploreViewAllFrag) {
            icon = ExploreViewAllFrag.img_filter;
        } else if (getTargetFragment() instanceof ExploreViewAllNewFragment) {
            icon = ExploreViewAllNewFragment.img_filter;
        }
        if (icon == null) {
            return;
        }
        if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
            icon.setImageResource(R.drawable.ic_filter_blue);
            // The blue drawable is also tinted with colorPrimary using MULTIPLY.
            icon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            icon.setImageResource(R.drawable.ic_grey_filter);
            // Removes the tint set in the enabled branch, since the same ImageView may switch
            // between the two states.
            icon.setColorFilter(null);
        }
    }

    /**
     * For example "3,7" gives ["3", "7"]; null or "" gives an empty list, which the rest of the
     * code reads as no choice.
     */
    private static List<String> splitIds(String ids) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ids)) {
            list.addAll(Arrays.asList(ids.split(",")));
        }
        return list;
    }

    /* Store categories near the delivery address, and the largest distance the filter offers */
    private void callFilterCategoryList() {
        // Only this request warns about a missing connection; the attribute and payment requests
        // skip silently.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        } else {
            // Sends the user's saved coordinates, so the categories and maximum distance depend on
            // that location.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callFilterCategoryList(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterCategoryResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Opened on subscribe and dismissed in onNext, onError and onComplete,
                            // so no outcome leaves it open.
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<FilterCategoryResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Needs both HTTP 200 and a body status of "200"; an HTTP 200 with
                            // another status changes nothing on screen.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200") && response.body().getPayload() != null) {
                                    categoryList.clear();
                                    if (response.body().getPayload().getData() != null) {
                                        for (DatumFilterCategoryResponse category : response.body().getPayload().getData()) {
                                            // Ticks the categories whose ids were already
                                            // selected, so saved or earlier choices survive a
                                            // reload.
                                            category.setClicked(selectedCategoryIds.contains(category.getRestaurantCategoryId()));
                                            categoryList.add(category);
                                        }
                                    }
                                    categoryAdapter.notifyDataSetChanged();
                                    // The category section is hidden while there are no categories
                                    // to show.
                                    ll_category.setVisibility(categoryList.isEmpty() ? View.GONE : View.VISIBLE);
                                    if (response.body().getPayload().getMaxDistance() != null) {
                                        // The server distance is rounded up: 12.3 km gives a max
                                        // of 13.
                                        int max = (int) Math.ceil(response.body().getPayload().getMaxDistance());
                                        if (max > 0) {
                                            // The max never drops below the current progress; a
                                            // saved 20 km with a server max of 13 keeps the max at
                                            // 20 so the bar does not clamp.
                                            sb_distance.setMax(Math.max(max, sb_distance.getProgress()));
                                        }
                                    }
                                }
                            } else {
                                // Any non-200 HTTP code shows the server's error text through
                                // showError.
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only closes the dialog; no message is shown and the
                            // lists keep their earlier content.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /* Cuisines and diets of the chosen categories (of all categories when none is chosen) */
    private void callFilterAttributeApi() {
        if (ConnectionUtil.isInternetAvailable(mContext)) {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callFilterAttributeApi(TextUtils.join(",", selectedCategoryIds), languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterDataResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<FilterDataResponse> response) {
                            // Both lists are cleared only for a successful response, so a failed
                            // reload keeps the previous cuisines and diets.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    cuisineList.clear();
                                    dietList.clear();
                                    if (response.body().getPayload() != null) {
                                        for (DatumFilterDataResponse attribute : response.body().getPayload()) {
                                            // An entry with a cuisine id is a cuisine even if it
                                            // also has a diet id; entries with neither id are
                                            // dropped.
                                            if (attribute.getCuisineId() != null) {
                                                attribute.setClicked(selectedCuisineIds.contains(attribute.getCuisineId()));
                                                cuisineList.add(attribute);
                                            } else if (attribute.getDietTypeId() != null) {
                                                attribute.setClicked(selectedDietIds.contains(attribute.getDietTypeId()));
                                                dietList.add(attribute);
                                            }
                                        }
                                    }
                                    // Both adapters are redrawn and each section is hidden while
                                    // its list is empty.
                                    cuisineAdapter.notifyDataSetChanged();
                                    dietAdapter.notifyDataSetChanged();
                                    ll_cuisine.setVisibility(cuisineList.isEmpty() ? View.GONE : View.VISIBLE);
                                    ll_diet.setVisibility(dietList.isEmpty() ? View.GONE : View.VISIBLE);
                                }
                            } else {
                                showError(response);
                            }
                        }

                        // Errors are ignored; cuisines and diets keep whatever they showed before.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /* The payment types a store can accept */
    private void callFilterPaymentTypeApi() {
        if (ConnectionUtil.isInternetAvailable(mContext)) {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callFilterPaymentTypeApi(languagecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterPaymentApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<FilterPaymentApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    paymentList.clear();
                                    if (response.body().getPayload() != null) {
                                        for (PayloadFilterPaymentApiResponse payment : response.body().getPayload()) {
                                            // Ticks payment types whose ids were selected before
                                            // the response arrived.
                                            payment.setClicked(selectedPaymentIds.contains(payment.getPaymentTypeId()));
                                            paymentList.add(payment);
                                        }
                                    }
                                    paymentAdapter.notifyDataSetChanged();
                                    ll_payment.setVisibility(paymentList.isEmpty() ? View.GONE : View.VISIBLE);
                                }
                            } else {
                                showError(response);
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

    /**
     * Shows the server's error body through GlobalMethods.errorResponseMsg; with no error body
     * nothing is shown, and a failure reading it shows the generic server-problem dialog.
     */
    private void showError(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), Utility.getLanguageString(mContext, "LBL_OK") + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.Dialog(mContext, Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(mContext, "LBL_OK") + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The explore tab root keeps its view under this screen, so it does not show its bottom
        // menu again by itself.
        if (getTargetFragment() instanceof ExploreViewAllFrag) {
            MainActivity.bottomMenuVisible(true);
        }
    }

    /**
     * Tick-able entries in rows of listrow_filter_category; a tap toggles one. Ticked entries get
     * the bordered background, the others the gray one.
     */
    private abstract class ChoiceAdapter<T> extends RecyclerView.Adapter<ChoiceViewHolder> {
        /**
         * The same list object the fragment fills, so a response only needs to notify the adapter.
         */
        final List<T> arrayList;

        ChoiceAdapter(List<T> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Subclasses map their own bean type to the title and clicked flag, letting one row layout
         * and one tap rule serve categories, cuisines and diets.
         */
        abstract String getTitle(T item);

        abstract boolean isClicked(T item);

        abstract void setClicked(T item, boolean clicked);

        /* Called after a tap changed an entry */
        void onChanged() {
        }

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_filter_category, parent, false));
        }

        @Override
        public void onBindViewHolder(ChoiceViewHolder holder, int position) {
            // The item is captured for the row's click listener, so a tap toggles the entry bound
            // to that row when it was bound.
            final T item = arrayList.get(position);
            holder.tvFilterCategory.setText("" + getTitle(item));
            // Ticked entries get the bordered background and the rest the gray one, so the
            // background is the only tick indicator.
            holder.tvFilterCategory.setBackgroundResource(isClicked(item) ? R.drawable.btn_raisin_border_filter : R.drawable.btn_gray_solid_filter);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order: toggle, redraw all rows, then onChanged, so the category override
                    // sees the new tick when it copies the choices.
                    setClicked(item, !isClicked(item));
                    notifyDataSetChanged();
                    onChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    private class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilterCategory;

        /**
         * The font is set once per holder, when the holder is built, and not again on each bind.
         */
        ChoiceViewHolder(View view) {
            super(view);
            tvFilterCategory = view.findViewById(R.id.tvFilterCategory);
            tvFilterCategory.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        }
    }

    /* Store categories; a change reloads the cuisines and diets that belong to the chosen ones */
    private class CategoryChoiceAdapter extends ChoiceAdapter<DatumFilterCategoryResponse> {
        CategoryChoiceAdapter(List<DatumFilterCategoryResponse> arrayList) {
            super(arrayList);
        }

        @Override
        String getTitle(DatumFilterCategoryResponse item) {
            return item.getTitle();
        }

        @Override
        boolean isClicked(DatumFilterCategoryResponse item) {
            return item.isClicked();
        }

        @Override
        void setClicked(DatumFilterCategoryResponse item, boolean clicked) {
            item.setClicked(clicked);
        }

        @Override
        void onChanged() {
            // Copies the ticks of every loaded list, not only the categories, so ticked cuisines
            // and diets are held in the id lists and re-ticked by the reload when they still
            // belong.
            rememberChoices();
            // Reloads cuisines and diets for the categories now ticked; with none ticked the
            // request sends an empty id string.
            callFilterAttributeApi();
        }
    }

    /* Cuisines or diets */
    private class AttributeChoiceAdapter extends ChoiceAdapter<DatumFilterDataResponse> {
        AttributeChoiceAdapter(List<DatumFilterDataResponse> arrayList) {
            super(arrayList);
        }

        @Override
        String getTitle(DatumFilterDataResponse item) {
            return item.getTitle();
        }

        @Override
        boolean isClicked(DatumFilterDataResponse item) {
            return item.isClicked();
        }

        @Override
        void setClicked(DatumFilterDataResponse item, boolean clicked) {
            item.setClicked(clicked);
        }
    }
}
