/*
 * Shows one product's detail screen and edits the shared cart from it. onViewCreated calls
 * initView, which starts callItemDetailsApi; its response goes to setData, which fills the title,
 * prices, weight, texts, banner carousel (ViewPagerAdapter) and variant list (VarientAdapter,
 * which reports taps back through OnClickVarient). Taps on Add, plus and minus go through onClick
 * into makeJsonForSave, which serialises the selected variant and calls an add endpoint. The add,
 * add-new, repeat-last, update and remove calls then refresh the bottom-bar totals with
 * callGetCartStatusApi. When the RESTAURANTID preference names another restaurant, or the server
 * answers 409, replaceCartDialog asks first, and callRemoveAllCartApi empties the cart before
 * replaying the pending add. Every subscription is added to one CompositeDisposable, which
 * onDestroyView and onDestroy clear, and MyReceiver listens for the local "ORDERREQUEST" broadcast
 * that the remove calls send.
 */
package com.tallerex.customer.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.CheckAlreadyApiResponse.CheckAlreadyExistResponse;
import com.tallerex.customer.bean.SuccessApiResponse;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.errorresponse.ErrorResponse;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemDetailApiResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionList;
import com.tallerex.customer.bean.itemdetailapiresponse.PayloadItemDetail;
import com.tallerex.customer.utils.CarouselEffectTransformer;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SignInActivity;
import com.tallerex.customer.view.adapters.AdditionalItemCategoryAdapter;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Response;

public class ItemFragment extends Fragment implements View.OnClickListener
{
   /**
    * Root of the inflated layout, set in onCreateView; initView resolves every widget through it,
    * so initView must run after onCreateView.
    */
   View view;
    /**
     * Host activity captured in onCreateView and used as the Context for views, dialogs,
     * preferences and network checks; it is null until onCreateView has run.
     */
    Context mContext;
    private TextView txtItemTitle, txtItemDesc, txtItemCompPrice, txtItemPrice, txtItemCount, txtAddToCart,
            txtItemMore, txtItemWeights, txtingredients, txtNutrition, txtOfferPrice, txtOfferPriceLBL;
    TextView txtAboutUsLBL, txtingredientsLBL, txtNutritionLBL, txtNoData;
    private EditText edtSpecialInstruction;
    private ImageView imgLike, ivPlaceholder, imgPlus, imgMinus, img2, imgHomeasup;
    private TextView toolbarTitle;
    TextView txtAddLbl;
    RecyclerView rvItemVarient, rvIngredients, rvAdditional;
    private ViewPager viewPager;
    private LinearLayout frameViewPager;
    LinearLayout llMinusPlus;
    private LinearLayout llAboutUs, llIngredients, llNutrition, llSpecialInstruction, llADDMINUSPLUS;
    LinearLayout llOfferSingle;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Banner image paths from the last payload. setData replaces the list object, so the carousel
     * adapter and the full-screen adapter each read the list that existed when they were built.
     */
    List<String> images =new ArrayList<>();
    private CircleIndicator tabIndicator;
    Dialog dialogFullImage;
    BannerItemAdapter bannerItemAdapter;
    private Dialog dialogReplace;
    /**
     * itemPrice keeps the payload's base price. itemTotalPrice starts at the same value and is
     * reset in AdditionItemDialog, then raised and lowered as option rows are toggled there.
     */
    Double itemPrice=0.0,itemTotalPrice=0.0;
    /**
     * Scratch lists that makeJsonForSave clears and refills before each cart request; the options
     * sheet's Save button and onDestroy also clear them.
     */
    List<ItemOptionItemDetail> itemOptionItemDetailList=new ArrayList<>();
    List<ItemOptionList> itemOptionLists = new ArrayList<>();
    /**
     * One loader shared by the requests; most of them show it in onSubscribe and dismiss it
     * through getDialog() in their callbacks.
     */
    private CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * Holds every request subscription so that onDestroyView and onDestroy can cancel in-flight
     * calls. clear() disposes the contents but leaves the container usable, which matters because
     * onDestroyView may be followed by a new view and new requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * languageCode is read once in onViewCreated and passed to the detail, add and cart-status
     * requests; currancy is copied from the payload and appended to every price text.
     */
    String languageCode = "", currancy = "";
    /**
     * Product id used by the detail, favourite and add requests; it comes from the three-argument
     * constructor or from the saved instance state.
     */
    String itemId = "";
    private Double additionalItemPrice = 0.0;
    /**
     * Set from the exists flag of the check-exists response, and set to true after an add-new
     * request succeeds.
     */
    private Boolean mAlreadyExist = false;
    /**
     * Counter goes up on each plus tap before the request runs, goes down in the onError of the
     * add calls, is set from the server quantity by the check-exists call and is reset to 0 after
     * a remove.
     */
    int cartCountQty = 0, Counter = 0, changeQtyPosition = 0, selectedItemIdPos = 0;
    boolean hasItemCart = false;
    int cartUpdateQtyPosition = 0;
    private AdditionalItemCategoryAdapter additionalItemCategoryAdapter;
    Gson gson =new Gson();
    private List<ItemOptionItemDetail> basketitemOptionList =new ArrayList<>();
    private double basketTotalItemCharges, basketTotalAdditionCharges, basketTotalCharges;
    String userid,itemoptions;
    /**
     * availabilityStatus must equal "online" for Add, plus and minus to reach the cart; setData
     * overwrites it from the payload. fromWhere equal to "exploreFrag" makes onDestroyView report
     * the count back to the target fragment.
     */
    private String availabilityStatus = "", fromWhere ="";
    private Dialog dialogAdditionalItem, dialogdateTime;
    Dialog restaurantOfflineDialog, diadlogCustom;
    /**
     * ingredientsList holds the payload's option categories, and its first category's options
     * serve as the variant list. selectedingredientsList holds the options of the copy already in
     * the cart, filled by the check-exists and add-new calls.
     */
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<>(), selectedingredientsList = new ArrayList<>();
    boolean hasSelected = false;
    RecyclerView rvCustomization;
    /**
     * Last loaded payload. Cart actions read the restaurant id and name and the option categories
     * from it, so they need setData to have run first.
     */
    private PayloadItemDetail itemPayload = null;
    /**
     * ANDROID_ID of the device; guests are identified by it in every cart request instead of a
     * user id.
     */
    private String deviceID = "";
    private Double itemOptionPrice = 0.0, tempPrice = 0.0;
    /**
     * Maps a single-choice category id to the option price currently counted in itemTotalPrice, so
     * that switching to another option in that category can subtract the old price.
     * AdditionItemDialog recreates it on every opening.
     */
    HashMap<String, Double> hashMapPriceList = new HashMap<>();
    /**
     * Field initialisers run in declaration order, so this starts at tempPrice's 0.0.
     */
    private Double previousPrice = tempPrice;
    private boolean doRemoveId = true;
    private String categoryID = "";
    /**
     * Gson type token for ArrayList<ItemOptionItemDetail>. The anonymous subclass keeps the
     * generic argument, which erasure would otherwise lose.
     */
    Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {
    }.getType();
    private Boolean mAlreadyExistForWithOutItemOption = false;
    private Integer countForWithOutItemOption = 0;
    /**
     * Cart entry id, taken from the check-exists response whether or not the item exists.
     */
    private String cartID = "";
    VarientAdapter varientAdapter;
    IngredientsCategoryAdapter ingredientsCategoryAdapter;
    /**
     * Text shown in txtItemWeights, for example weight 500 and unit "g" give "500 g"; it falls
     * back to the payload's estimated weight.
     */
    String weight = "0";
    /**
     * Index of the chosen variant in varientLists. makeJsonForSave sends that variant, and the add
     * callback adjusts that variant's cart quantity; setData and onDestroy reset it to 0.
     */
    int currentPosition = 0;
    /**
     * Option list of the first category, shown as selectable variants; the isClicked flag on each
     * entry is the selection that VarientAdapter draws.
     */
    List<ItemOptionList> varientLists=new ArrayList<>();
    /**
     * Mirrors the favourite state from the payload; a heart tap sends "delete" when it is true and
     * "add" when it is false.
     */
    boolean itemFav = false;
    public  ItemFragment(String itemId, String availabilityStatus) {
    }

    /**
     * Needed when the framework recreates the fragment; the values then come back in onCreate from
     * the saved bundle.
     */
    public ItemFragment() {
    }

    /**
     * Stores the values that onSaveInstanceState persists, because a recreated fragment comes back
     * through the no-argument constructor.
     */
    public ItemFragment(String itemID, String availabilityStatus, String fromWhere) {
        this.itemId = itemID;
        this.availabilityStatus = availabilityStatus;
        this.fromWhere = fromWhere;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation; the keys must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            itemId = savedInstanceState.getString("itemId");
            availabilityStatus = savedInstanceState.getString("availabilityStatus");
            fromWhere = savedInstanceState.getString("fromWhere");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads back.
        outState.putString("itemId", itemId);
        outState.putString("availabilityStatus", availabilityStatus);
        outState.putString("fromWhere", fromWhere);
    }

    /**
     * Child position last tapped in the options sheet; setItemdData uses it to pick the offer it
     * shows, so it must be a valid index into the first category's option list.
     */
    int isClickedPos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_item, container, false);
        // Set before onViewCreated runs, so initView, the labels and the first request all have a
        // context.
        mContext = getActivity();
        return view;
    }
    /**
     * Receiver for the local "ORDERREQUEST" broadcast; it is kept in a field so that it can be
     * unregistered later.
     */
    MyReceiver myReceiver;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy. A re-created view first
        // drops the one it registered before.
        if (myReceiver != null) {
            // Without this, a second onViewCreated would leave the earlier receiver registered
            // next to the new one.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        }
        myReceiver = new MyReceiver();
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(myReceiver, new IntentFilter("ORDERREQUEST"));
        // Read on every view creation and also written to the DEVICE_ID preference, so other
        // screens can use the same guest identifier.
        deviceID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(mContext, "DEVICE_ID", deviceID);
        languageCode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        // Order matters: initView resolves the widgets that setFont and setLabel then style, and
        // it also starts the detail request.
        initView();
        setFont();
        setLabel();
    }

    /**
     * Fills the static labels from the language strings; the Add text goes on both txtAddToCart,
     * which initView hides, and txtAddLbl, the visible Add control.
     */
    private void setLabel()
    {
        edtSpecialInstruction.setHint("" + Utility.getLanguageString(mContext, "LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM"));
        txtAddToCart.setText("" + Utility.getLanguageString(mContext, "LBL_ADD"));
        txtAddLbl.setText(""+ Utility.getLanguageString(mContext, "LBL_ADD"));
        txtAboutUsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_ABOUT_PRODUCT"));
        txtingredientsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_INGREDIENTS"));
        txtNutritionLBL.setText("" + Utility.getLanguageString(mContext, "LBL_NUTRITIONS"));
    }

    /**
     * Applies the SF Pro weights: bold for the toolbar and price, semibold for the title, medium
     * for the actions and regular for the body texts.
     */
    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtItemTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txtItemDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtAboutUsLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtItemWeights.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtOfferPriceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtOfferPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtingredients.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtingredientsLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtNutrition.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtNutritionLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtItemMore.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtItemPrice.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtAddToCart.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAddLbl.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }
    /**
     * Reads the stored user id, hides the bottom menu, binds the widgets and starts the detail
     * request. The response is delivered on the main thread after this method returns, so the
     * listeners and visibility set below are in place before setData runs.
     */
    private void initView() {
        userid = Utility.getStringSharedPreferences(mContext, "USERID");
        // Hidden while the detail screen is shown; the llCartNavigate branch of onClick turns it
        // back on.
        MainActivity.bottomMenuVisible(false);
        tabIndicator= (CircleIndicator) view.findViewById(R.id.tabIndicator);
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        imgLike = (ImageView) view.findViewById(R.id.imgLike);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        viewPager = (ViewPager) view.findViewById(R.id.viewpPager);
        txtItemTitle = (TextView) view.findViewById(R.id.txtItemTitle);
        txtItemDesc = (TextView) view.findViewById(R.id.txtItemDesc);
        txtAboutUsLBL = (TextView) view.findViewById(R.id.txtAboutUsLBL);
        txtItemCompPrice = (TextView) view.findViewById(R.id.txtItemCompPrice);
        txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
        imgMinus = (ImageView) view.findViewById(R.id.imgMinus);
        txtItemCount = (TextView) view.findViewById(R.id.txtItemCount);
        llADDMINUSPLUS = (LinearLayout) view.findViewById(R.id.llADDMINUSPLUS);
        imgPlus = (ImageView) view.findViewById(R.id.imgPlus);
        txtItemMore = (TextView) view.findViewById(R.id.txtItemMore);
        txtAddToCart = (TextView) view.findViewById(R.id.txt_add_to_Cart);
        rvIngredients = (RecyclerView) view.findViewById(R.id.rvIngredients);
        llMinusPlus=(LinearLayout)view.findViewById(R.id.llMinusPlus);
        txtAddLbl=(TextView)view.findViewById(R.id.txtAddLbl);
        frameViewPager = (LinearLayout) view.findViewById(R.id.frameViewPager);
        txtItemWeights = (TextView) view.findViewById(R.id.txtItemWeights);
        txtingredients = (TextView) view.findViewById(R.id.txtingredients);
        txtingredientsLBL = (TextView) view.findViewById(R.id.txtingredientsLBL);
        txtNutrition = (TextView) view.findViewById(R.id.txtNutrition);
        txtNutritionLBL = (TextView) view.findViewById(R.id.txtNutritionLBL);
        txtOfferPrice = (TextView) view.findViewById(R.id.txtOfferPriceItem);
        txtOfferPriceLBL = (TextView) view.findViewById(R.id.txtOfferPriceLBL);
        llOfferSingle= (LinearLayout) view.findViewById(R.id.llOfferItem);
        rvItemVarient = (RecyclerView) view.findViewById(R.id.rvItemVarient);
        llIngredients = (LinearLayout) view.findViewById(R.id.llIngredients);
        llAboutUs = (LinearLayout) view.findViewById(R.id.llAboutUs);
        llNutrition = (LinearLayout) view.findViewById(R.id.llNutrition);
        ivPlaceholder = (ImageView) view.findViewById(R.id.ivPlaceholder);

        llSpecialInstruction = (LinearLayout) view.findViewById(R.id.llSpecialInstruction);
        edtSpecialInstruction = (EditText) view.findViewById(R.id.edtSpecialInstruction);

        // Two-column grid for ingredient entries.
        rvIngredients.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Runs before the listeners are attached, which is fine because the result is posted back
        // to the main thread later.
        callItemDetailsApi(itemId,languageCode);
        img2.setVisibility(View.VISIBLE);
        // The heart is shown only to logged-in users, because the favourite request sends the user
        // id.
        imgLike.setVisibility(Utility.getStringSharedPreferences(requireContext(), "is_Login").equals("true") ?View.VISIBLE:View.GONE);
        // The older Add text stays hidden; txtAddLbl and the minus/plus row take its place.
        txtAddToCart.setVisibility(View.GONE);

        txtItemMore.setVisibility(View.GONE);
        imgHomeasup.setOnClickListener(this);
        img2.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        txtItemMore.setOnClickListener(this);
        rvIngredients.setOnClickListener(this);
        txtAddLbl.setOnClickListener(this);
        //Show Add, hide minus/plus
        txtAddLbl.setVisibility(View.VISIBLE);
        llMinusPlus.setVisibility(View.GONE);
        // The toolbar's basket icon is tinted with the primary colour; tapping it opens the basket
        // or the sign-in screen.
        img2.setImageResource(R.drawable.ic_tab_basket_active);
        img2.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    }
    /**
     * Builds the banner carousel. With one banner the dots are hidden. Side padding of 30 px with
     * clipping turned off lets the neighbouring pages show at the edges, and an offscreen limit of
     * 2 keeps two pages on each side alive for the carousel transformer.
     */
    private void setViewPager(List<String> bannerList)
    {
        if (bannerList.size() == 1) tabIndicator.setVisibility(View.GONE);
        viewPagerAdapter = new ViewPagerAdapter(mContext, bannerList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showViewPaggerImage();

            }
        });
        viewPager.setAdapter(viewPagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(30, 0, 30, 0);
        viewPager.setOffscreenPageLimit(2);
        // The adapter and indicator are already set, so without a context the pager still works,
        // only without the carousel transformer and the reset to the first page.
        if (mContext == null) {
            return;
        }
        viewPager.setPageTransformer(false, new CarouselEffectTransformer(mContext));
        viewPager.setCurrentItem(0);
      if(bannerList.size()==1)
        {
            tabIndicator.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the banners full screen in their own pager. A dialog that is already showing is
     * dismissed first, and a new Dialog built on MainActivity.context replaces the field.
     */
    private void showViewPaggerImage() {

        if (dialogFullImage != null) {
            if (dialogFullImage.isShowing()) {
                dialogFullImage.dismiss();
            }
            dialogFullImage = new Dialog(MainActivity.context);

        }

        dialogFullImage = new Dialog(MainActivity.context);
        dialogFullImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFullImage.setContentView(R.layout.fragment_full_screen);
        dialogFullImage.getWindow().setGravity(Gravity.TOP);
        dialogFullImage.setCancelable(true);
        dialogFullImage.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        Window window = dialogFullImage.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        CircleIndicator circleIndicator = dialogFullImage.findViewById(R.id.tab_indicator);
        ViewPager viewPager_F = dialogFullImage.findViewById(R.id.viewPagerFullScreen);
        ImageView img_Cancle = dialogFullImage.findViewById(R.id.fullScreenCancel);

        img_Cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogFullImage.dismiss();

            }
        });


        // Page taps in the full-screen pager do nothing; only the close icon dismisses it, or a
        // back press, since the dialog is cancelable.
        bannerItemAdapter = new BannerItemAdapter(requireContext(), images, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewPager_F.setAdapter(bannerItemAdapter);
        viewPager_F.setClipChildren(false);

        circleIndicator.setViewPager(viewPager_F);

        viewPager_F.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dialogFullImage.show();
    }


    /**
     * Loads the item. A logged-in user is sent as userID with an empty device id, and a guest as
     * deviceID with an empty user id. Without a connection only a dialog is shown and no request
     * is made.
     */
    public void callItemDetailsApi(String itemID,String languageCode) {
        String userID = "",deviceID="";
        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
            userID = userid;
        } else {
            deviceID = this.deviceID;
        }
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, ""+ Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), ""+ Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callItemDetail(itemID,languageCode, userID,deviceID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemDetailApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog appears before the request, on the thread that
                            // subscribes.
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<ItemDetailApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200"; any other
                            // body status leaves the screen unchanged after the loader is
                            // dismissed.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    setData(response.body().getPayload());
                                }

                            } else {
                                // Reading errorBody can throw an IOException; the catch then falls
                                // back to the generic server-problem dialog.
                                customProgressBar.getDialog().dismiss();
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
                            // Transport failures are only logged here; the user sees the loader
                            // close with nothing filled in.
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    /**
     * Fills the screen from a payload and ignores null. Several lines index get(0) on the option
     * categories and on the first category's options without a size check, so the payload needs at
     * least one category with at least one option.
     */
    private void setData(PayloadItemDetail payload)
    {
        if(payload!=null) {
            itemPayload = payload;
            // A fresh list, so a reload does not add the banners to the previous ones.
            images = new ArrayList<>();
            // Cleared so that a reload through MyReceiver does not append a second copy of the
            // categories.
            if (ingredientsList.size() > 0) {
                Log.e("setData", "setData: "+ingredientsList);
                ingredientsList.clear();
            }

            // Favourite icon and flag are set from the payload; later heart taps change them only
            // after the server confirms.
            if (!payload.getIs_favourite()) {
                imgLike.setImageResource(R.drawable.ic_unlike_new);
                itemFav = false;
            } else {
                imgLike.setImageResource(R.drawable.ic_like);
                imgLike.setColorFilter(ContextCompat.getColor(MainActivity.context, R.color.colorRedOrange), PorterDuff.Mode.MULTIPLY);

                itemFav = true;
            }

            currancy = itemPayload.getCurrency();
            llSpecialInstruction.setVisibility(View.GONE);
            // The server's availability replaces the value passed to the constructor.
            availabilityStatus = "" + itemPayload.getAvailabilityStatus();
            llADDMINUSPLUS.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            images.addAll(payload.getBanner());
            toolbarTitle.setText("" + payload.getRestaurantName());
            txtItemTitle.setText("" + payload.getTitle());
            // Base price; AdditionItemDialog sums options on top of itemTotalPrice.
            itemPrice = payload.getPrice();
            itemTotalPrice  = payload.getPrice();
            // Shows Counter as it stands, 0 on a first load; manageViewForCount then replaces the
            // text from the variant's cart quantity.
            txtItemCount.setText("" + Counter);
            //For setting Comperator Price

            // Show the comparator price only when it differs from the price and is not zero
            if (!Objects.equals(payload.getItemOptions().get(0).getItemOptionList().get(0).getPrice(), payload.getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice()) && payload.getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice() != 0.00) {
                // For example compair price 12.5 and currency "SAR" give "12.50 SAR". The
                // strike-through flag is ORed into the existing paint flags so that the other
                // flags stay set.
                txtItemCompPrice.setText(String.format(Locale.US, "%.2f", payload.getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice()) + " " + currancy);
                txtItemCompPrice.setPaintFlags(txtItemCompPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                txtItemCompPrice.setVisibility(View.GONE);
            }
            // The categories are copied into the fragment's own list, which the onClick checks and
            // the repeat-last path read.
            ingredientsList.addAll(payload.getItemOptions());
            if(ingredientsList.size()>0)
            {
                // Variants are the options of the first category.
                varientLists = ingredientsList.get(0).getItemOptionList();
                if(varientLists.size()>0)
                {
                    txtItemTitle.setText("" + payload.getTitle());
                    // Clears every flag and then marks the first variant, so exactly one row
                    // starts selected and currentPosition agrees with it.
                    for (int i = 0; i < varientLists.size(); i++) {
                        varientLists.get(i).setClicked(false);
                    }
                    varientLists.get(0).setClicked(true);
                    currentPosition = 0;
                    // Shows Add or the minus/plus row according to how many of the first variant
                    // are already in the cart.
                    manageViewForCount(payload.getItemOptions().get(0).getItemOptionList().get(0).getCart_qty());
                    varientAdapter = new VarientAdapter(varientLists, currancy);
                    // On a variant tap: clear all flags, show that variant's cart quantity, make
                    // it current, then update the compare price and the price.
                    // notifyDataSetChanged only requests a rebind on the next layout pass, by
                    // which time setClicked(true) below has run.
                    varientAdapter.setVarientListener(new VarientAdapter.OnClickVarient() {
                        @Override
                        public void onSelectedVarient(int position)
                        {
                            for (int i = 0; i < varientLists.size(); i++)
                            {
                                varientLists.get(i).setClicked(false);
                            }
                            varientAdapter.notifyDataSetChanged();

                            manageViewForCount(varientLists.get(position).getCart_qty());

                            currentPosition= position;
                            varientLists.get(position).setClicked(true);
                            // The compare price is shown struck through only when it differs from
                            // the price and is non-zero; it is made visible again here because an
                            // earlier variant may have hidden it.
                            if (!Objects.equals(varientLists.get(position).getPrice(), varientLists.get(position).getCompairPrice()) && varientLists.get(position).getCompairPrice() != 0.0)
                            {
                                txtItemCompPrice.setVisibility(View.VISIBLE);
                                txtItemCompPrice.setText(String.format(Locale.US, "%.2f", varientLists.get(position).getCompairPrice()) + " " + currancy);
                                txtItemCompPrice.setPaintFlags(txtItemCompPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else
                             {
                                txtItemCompPrice.setVisibility(View.GONE);
                             }
                            // Formatted to two decimals, for example 4.5 becomes "4.50 SAR".
                            txtItemPrice.setText(String.format(Locale.US, "%.2f", varientLists.get(position).getPrice()) + " " + currancy);
                            txtItemTitle.setText("" + payload.getTitle());
                        }
                    });
                    rvItemVarient.setAdapter(varientAdapter);
                }
            }
            // These texts are built by plain concatenation, so a price of 4.5 reads "4.5 SAR"
            // until a variant is tapped and the formatted text replaces it.
            if (ingredientsList.size() != 0)
            {
                if (ingredientsList.get(0).getItemOptionList().size() != 0) {
                    // Weight of the first variant, for example "1 kg"; without options the
                    // payload's estimated weight is used instead.
                    weight = ingredientsList.get(0).getItemOptionList().get(0).getWeight() + " " + ingredientsList.get(0).getItemOptionList().get(0).getUnit();
                    txtItemCompPrice.setText(payload.getItemOptions().get(0).getItemOptionList().get(0).getCompairPrice() + " " + currancy);
                    txtItemPrice.setText(payload.getItemOptions().get(0).getItemOptionList().get(0).getPrice() + " " + currancy);
                    manageViewForCount(payload.getItemOptions().get(0).getItemOptionList().get(0).getCart_qty());
                } else {
                    txtItemCompPrice.setVisibility(View.GONE);
                    // Without options the base payload price is shown and the compare price is
                    // hidden.
                    weight = "" + payload.getEstWeight();
                    txtItemPrice.setText(payload.getPrice() + " " + currancy);
                }
            } else {
                txtItemCompPrice.setText("" + "0.0" + currancy);
                weight = "" + payload.getEstWeight();
            }
            // Written after either branch so that the weight label always matches the chosen
            // source.
            txtItemWeights.setText("" + weight);
            //Offer in %
            if (ingredientsList.get(0).getItemOptionList().get(0).getOffer() > 0) {
                txtOfferPrice.setText(ingredientsList.get(0).getItemOptionList().get(0).getOffer() + "%");
                llOfferSingle.setVisibility(View.GONE);
            }else {
                llOfferSingle.setVisibility(View.GONE);
            }
            //For About Us
            if (!TextUtils.isEmpty(payload.getDescription())) {
                llAboutUs.setVisibility(View.VISIBLE);
                txtItemDesc.setText("" + payload.getDescription());
            } else {
                llAboutUs.setVisibility(View.GONE);
            }

            //For Ingredients
            if (!TextUtils.isEmpty(payload.getIngredients()))
            {
                llIngredients.setVisibility(View.VISIBLE);

                txtingredients.setText("" + payload.getIngredients());
            } else {
                llIngredients.setVisibility(View.GONE);
            }

            //Nutrition
            if (!TextUtils.isEmpty(payload.getNutrition()))
            {
                llNutrition.setVisibility(View.VISIBLE);
                txtNutrition.setText("" + payload.getNutrition());
            } else {
                llNutrition.setVisibility(View.GONE);
            }

           // Shows the carousel when there are banners, otherwise hides the pager and dots and
           // shows the placeholder image.
           if (images.size() > 0) {
                frameViewPager.setVisibility(View.VISIBLE);
                setViewPager(images);
            } else {
                images.addAll(payload.getBanner());
                viewPager.setVisibility(View.GONE);
                tabIndicator.setVisibility(View.GONE);
                ivPlaceholder.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every clickable view; the switch picks the action by view id.
        switch (v.getId())
        {
            case R.id.img_homeasup:
                // Back goes through the main activity, which pops this fragment.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img2:
                // Logged-in users open the basket on the back stack; guests are sent to sign-in
                // with the same WHEREFROM value.
                if (Utility.getStringSharedPreferences(MainActivity.context, "is_Login").equals("true"))
                {
                    Fragment fragment = new MyBasketFrag();
                    Bundle bundle = new Bundle();
                    bundle.putString("WHEREFROM", "NAVIGATIONVIEW");
                    fragment.setArguments(bundle);
                    commanFragmentCallWithBackStack(fragment, "MyBasket");
                } else
                    {
                     Intent intent = new Intent(requireContext(), SignInActivity.class);
                     intent.putExtra("WHEREFROM", "NAVIGATIONVIEW");
                     startActivity(intent);
                    }
                break;
            case R.id.llCartNavigate:

                // popBackStack only queues a pop, so the entry count does not fall during the loop
                // and one pop is queued for each entry.
                FragmentManager mSuportFragmentManager = getActivity().getSupportFragmentManager();
                for (int i = 0; i < mSuportFragmentManager.getBackStackEntryCount(); ++i) {
                    mSuportFragmentManager.popBackStack();
                }

                // Switches to the basket tab, restyles the tab icons and shows the bottom menu
                // that initView hid.
                MainActivity.tab_main.getTabAt(1).select();
                TabSelectionMethod("basket");
                MainActivity.bottomMenuVisible(true);
                break;
            case R.id.imgLike:
                // Guests send an empty user id.
                String id = "";
                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                    id = userid;
                }
                // The heart toggles: a favourite item sends "delete", any other sends "add".
                if (itemFav)
                {
                    callManageFavItemsApi("delete", id,itemId);
                } else
                {
                    callManageFavItemsApi("add", id,itemId);
                }

                break;
            case R.id.txtAddLbl:
                // Only an "online" restaurant accepts cart changes; any other status shows the
                // closed-restaurant dialog with the restaurant name.
                if (availabilityStatus.equals("online"))
                {
                    if (ingredientsList.size() > 0 && (ingredientsList != null))
                    {
                        // Cart conflict check. If the stored RESTAURANTID is non-empty and differs
                        // from this item's restaurant, for example stored "12" and item "15", the
                        // user is asked to replace the cart. An empty stored id, or the same one,
                        // goes straight to the add with quantity 1.
                        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) && (!Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId()))) {
                            replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", itemPayload.getItemOptions(), "local", "ADD");
                        } else
                            {
                                // The Add label sends quantity 1 for the selected variant.
                                makeJsonForSave(varientLists, "ADD", 1);
                            }
                    }
                    else  {
                        makeJsonForSave(varientLists,"ADD",1);

                    }

                } else {
                    displayOfflineDialog(itemPayload.getRestaurantName());
                }
                break;
            case R.id.imgMinus:
                if (availabilityStatus.equals("online"))
                {
                    if (ingredientsList.size() > 0 && (ingredientsList != null))
                    {
                        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) && (!Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId()))) {
                            replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", itemPayload.getItemOptions(), "local", "ADD");
                        }
                        else
                            {
                                // Minus uses the same add endpoint with quantity -1;
                                // callAddItemCartApi reads -1 as a removal and lowers the
                                // variant's local quantity.
                                makeJsonForSave(varientLists, "ADD", -1);
                            }
                    }
                    else {
                            makeJsonForSave(varientLists, "ADD", -1);
                         }

                } else {
                    displayOfflineDialog(itemPayload.getRestaurantName());
                }
                break;
            case R.id.imgPlus:
                if (availabilityStatus.equals("online"))
                {
                    // Counter is raised before the request; the onError of the add calls lowers it
                    // again.
                    Counter++;
                    if (ingredientsList.size() > 0 && (ingredientsList != null)) {
                        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) && (!Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId()))) {
                            replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", itemPayload.getItemOptions(), "local", "ADD");
                        }
                        else
                            {
                              makeJsonForSave(varientLists, "ADD", 1);
                            }
                    } else
                        {
                            makeJsonForSave(varientLists, "ADD", 1);
                        }

                } else {
                    displayOfflineDialog(itemPayload.getRestaurantName());
                }
                break;

        }
    }
    /**
     * Sends "add" or "delete" for the item. The icon and itemFav change only when both the HTTP
     * code and the body status are 200. No loader is shown, and transport errors show the
     * server-problem dialog.
     */
    private void callManageFavItemsApi(String request_type, String userID, String itemID)
    {
        if (!ConnectionUtil.isInternetAvailable(MainActivity.context)) {
            GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callManageFavItemsApi(request_type, userID, itemID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SuccessApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<SuccessApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    // request_type decides the new state: "delete" shows the empty
                                    // heart, anything else the tinted filled heart.
                                    if (request_type.equals("delete")) {
                                        imgLike.setImageResource(R.drawable.ic_unlike_new);
                                        itemFav = false;
                                    } else {
                                        imgLike.setImageResource(R.drawable.ic_like);
                                        imgLike.setColorFilter(ContextCompat.getColor(MainActivity.context, R.color.colorRedOrange), PorterDuff.Mode.MULTIPLY);

                                        itemFav = true;
                                    }
                                }

                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(MainActivity.context, response.errorBody().string(), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            GlobalMethods.Dialog(MainActivity.context, "" + Utility.getLanguageString(MainActivity.context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete()
                        {

                        }
                    });
        }
    }

    /**
     * Deletes one cart entry by cartID. On success it shows Add again, zeroes the local counters,
     * broadcasts the removal and refreshes the bottom-bar totals for the user or the guest device.
     */
    public void callRemoveItemCartApi(String userType,String id,String cartID)
    {
        Log.e("userType","callRemoveItemCartApiuserType:"+userType);
        Log.e("id","callRemoveItemCartApiid:"+id);
        Log.e("position","callRemoveItemCartApicartID:"+cartID);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveItemCartApi(userType,id,cartID,""+ Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    txtAddLbl.setVisibility(View.VISIBLE);
                                    llMinusPlus.setVisibility(View.GONE);
                                    txtItemCount.setText("0");
                                    Counter = 0;
                                    countForWithOutItemOption = 0;
                                    // Sent on the same action this fragment's receiver listens
                                    // for, so other listeners can refresh their cart state.
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ORDERREQUEST").putExtra("isRemove", "isRemove"));
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true"))
                                    {
                                        // Logged-in users are looked up by stored USERID, guests
                                        // by deviceID.
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }

                            } else {
                                customProgressBar.getDialog().dismiss();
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
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Sets a cart entry to an absolute quantity. On success the count label shows QTY as passed
     * and the bottom-bar totals are refreshed.
     */
    public void callUpdateCartApi( String cartID, String QTY
            ,String consumerId) {
        Log.e("cartID","callUpdateCartApiuserType:"+cartID);
        Log.e("QTY","callUpdateCartApidevice_id:"+QTY);
        Log.e("item_options","callUpdateCartApiconsumer_id:"+consumerId);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callUpdateItemCartApi(cartID,QTY,consumerId,Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    txtItemCount.setText(""+QTY);
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }

                            } else {
                                customProgressBar.getDialog().dismiss();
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
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server whether the item is already in the cart. With exists true and QTY above zero
     * the minus/plus row shows that quantity, and in every other case Add is shown. cartID is
     * stored either way, and the server's options replace selectedingredientsList only when the
     * item exists.
     */
    private void callCheckAlreadyExistApi(String userType, String deviceID, String userID, List<ItemOptionItemDetail> itemOptionList) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callCheckAlreadyExistApi(userType, deviceID, userID,Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CheckAlreadyExistResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<CheckAlreadyExistResponse> response) {

                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    // Both flags take the same server value, one for the option
                                    // path and one for the plain-item path.
                                    mAlreadyExist = response.body().getPayload().getExists();
                                    mAlreadyExistForWithOutItemOption = response.body().getPayload().getExists();
                                    if(mAlreadyExist)
                                    {
                                        // Counter follows the server quantity, so later plus and
                                        // minus taps start from the real cart count.
                                        countForWithOutItemOption = response.body().getPayload().getQTY();
                                        Counter=response.body().getPayload().getQTY();
                                        if(countForWithOutItemOption>0)
                                        {
                                            //Hide Add, show minus/plus
                                            txtAddLbl.setVisibility(View.GONE);
                                            llMinusPlus.setVisibility(View.VISIBLE);
                                            txtItemCount.setText(""+response.body().getPayload().getQTY());
                                        }
                                        else
                                        {
                                            //Show Add, hide minus/plus
                                            txtAddLbl.setVisibility(View.VISIBLE);
                                            llMinusPlus.setVisibility(View.GONE);
                                        }

                                    }
                                    else
                                    {
                                        //Show Add, hide minus/plus
                                        txtAddLbl.setVisibility(View.VISIBLE);
                                        llMinusPlus.setVisibility(View.GONE);
                                    }
                                    // Stored even when the item does not exist, so the field
                                    // always reflects the last check.
                                    cartID = response.body().getPayload().getCartID();
                                    if (mAlreadyExist)
                                    {
                                        selectedingredientsList.clear();
                                        selectedingredientsList.addAll(response.body().getPayload().getItemOptions());
                                        Log.e("CheckAlreadyExistApi", "selectedingredientsList: " + selectedingredientsList.size());
                                    }
                                }

                            } else {
                                customProgressBar.getDialog().dismiss();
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
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", "" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Shows the offer, weight, compare price and price of the option set last sent to the cart. It
     * does so only when selectedingredientsList has a first category with options; otherwise only
     * the weight label is rewritten with its current value.
     */
    public void setItemdData()
    {
        if (selectedingredientsList.size() != 0 && (selectedingredientsList.get(0).getItemOptionList().size() != 0))
        {
            // The offer is read from the loaded categories at isClickedPos, not from the selected
            // list, so isClickedPos must be valid in the first category; for offer 10 the text is
            // "10%".
            if (ingredientsList.get(0).getItemOptionList().get(isClickedPos).getOffer() > 0)
            {
                txtOfferPrice.setText(ingredientsList.get(0).getItemOptionList().get(isClickedPos).getOffer() + "%");
                llOfferSingle.setVisibility(View.VISIBLE);
            } else {
                llOfferSingle.setVisibility(View.GONE);
            }
            //Set Weight
            weight = selectedingredientsList.get(0).getItemOptionList().get(0).getWeight() + " " + selectedingredientsList.get(0).getItemOptionList().get(0).getUnit();
            // Set Price Comparator
            txtItemCompPrice.setText(selectedingredientsList.get(0).getItemOptionList().get(0).getCompairPrice() + " " + currancy);
            //Set Price
            txtItemPrice.setText(selectedingredientsList.get(0).getItemOptionList().get(0).getPrice() + " " + currancy);
        }
        // Runs in both cases, so the label shows either the new weight or the one setData left.
        txtItemWeights.setText(""+weight);
    }
    /**
     * Adds or removes one unit of the chosen option set. Qty is a signed count as text ("1" or
     * "-1"), and selectedOption is the option JSON from makeJsonForSave. from and itemOptionList
     * only matter on a 409, where they go to replaceCartDialog. The special-instruction text is
     * read from the field at call time.
     */
    public void callAddItemCartApi(String userType,String guestDeviceId,String userID,String itemID,String Qty
            ,String selectedOption, String RestaurantId,String from,String restaurantName,
                                   List<ItemOptionItemDetail> itemOptionList,String languageCode)
    {
        Log.e("userType","callAddItemCartApiuserType:"+userType);
        Log.e("device_id","callAddItemCartApidevice_id:"+guestDeviceId);
        Log.e("consumer_id","callAddItemCartApiconsumer_id:"+userID);
        Log.e("item_id","callAddItemCartApiitem_id:"+itemID);
        Log.e("qty","callAddItemCartApiqty:"+Qty);
        Log.e("item_options","callAddItemCartApiitem_options:"+selectedOption);
        Log.e("restaurantId","callAddItemCartApirestaurantId:"+RestaurantId);

        System.out.println("ItemFragment");
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // A guest sends deviceID with an empty user id, and a logged-in user the reverse; the
            // callers pick which.
            NetworkManager.createRetrofit().create(ApiService.class).callAddItemCartApi(userType,guestDeviceId,userID,itemID,Qty,selectedOption,RestaurantId,edtSpecialInstruction.getText().toString(),languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response)
                        {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200)
                            {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    // The stored restaurant is updated on success, so the next
                                    // conflict check in onClick compares against this restaurant.
                                    Utility.setStringSharedPreference(mContext,"RESTAURANTID",RestaurantId);
                                    Utility.setStringSharedPreference(mContext,"RESTAURANTNAME",restaurantName);
                                    // Integer.parseInt needs Qty to be numeric. With -1 the
                                    // current variant's cart_qty drops by one, for example 2 to 1;
                                    // with any other value it rises by one, for example 0 to 1.
                                    if (Integer.parseInt(Qty) == -1)
                                    {
                                        Toast.makeText(mContext,""+ Utility.getLanguageString(mContext, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() - 1);
                                    }
                                    else {
                                        Toast.makeText(mContext,""+ Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        varientLists.get(currentPosition).setCart_qty(varientLists.get(currentPosition).getCart_qty() + 1);

                                    }
                                    // Reapplies the selection flag to the current variant, so the
                                    // variant list stays consistent with the quantity now shown.
                                    for (int i = 0; i < varientLists.size(); i++) {
                                        varientLists.get(i).setClicked(false);
                                    }
                                    varientLists.get(currentPosition).setClicked(true);
                                    // A quantity of 1 or more shows the minus/plus row with the
                                    // count; 0 brings back Add.
                                    manageViewForCount(varientLists.get(currentPosition).getCart_qty());
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }

                            }else if (response.code() == 409) {
                                // 409 means the cart belongs to another restaurant. The server's
                                // message is parsed from the error body and shown as the
                                // replace-cart warning with source "ErrorMSG", carrying from and
                                // ingredientsList so that the add can be replayed after clearing.
                                Gson gson = new Gson();
                                try {
                                    ErrorResponse simpleApiResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                    replaceCartDialog(simpleApiResponse.getError().getMessage(), from, ingredientsList, "ErrorMSG", "ADD");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else {
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    e.printStackTrace();
                                }
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            customProgressBar.getDialog().dismiss();

                            // Undoes the increment made by the plus tap when the request fails in
                            // transport.
                            Counter--;

                            Log.e("Errrormessage","" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Adds the item as a new cart line with its own options, used when makeJsonForSave gets
     * "ADDNEW". On success it remembers the restaurant, marks the item as existing, keeps the
     * submitted options as the selected set and redraws them through setItemdData.
     */
    public void callAddNewSameItemItemCartApi(String userType,String guestDeviceId,String userID,String itemID,String Qty
            ,String selectedOption, String RestaurantId,String restaurantName,List<ItemOptionItemDetail> itemOptionItemDetailList,String languageCode)
    {
        Log.e("userType","callAddNewSameItemItemCartApiuserType:"+userType);
        Log.e("device_id","callAddNewSameItemItemCartApidevice_id:"+guestDeviceId);
        Log.e("consumer_id","callAddNewSameItemItemCartApiconsumer_id:"+userID);
        Log.e("item_id","callAddNewSameItemItemCartApiitem_id:"+itemID);
        Log.e("qty","callAddNewSameItemItemCartApiqty:"+Qty);
        Log.e("item_options","callAddNewSameItemItemCartApiitem_options:"+selectedOption);
        Log.e("item_options","callAddNewSameItemItemCartApirestaurantId:"+RestaurantId);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callAddNewItemApi(userType,guestDeviceId,userID,itemID,Qty,selectedOption,RestaurantId,languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    Toast.makeText(mContext,""+ Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    Utility.setStringSharedPreference(mContext,"RESTAURANTID",RestaurantId);
                                    Utility.setStringSharedPreference(mContext,"RESTAURANTNAME",restaurantName);
                                    // After this, the item counts as present in the cart.
                                    mAlreadyExist = true;
                                    selectedingredientsList.clear();
                                    // The submitted list becomes the selected set; setItemdData
                                    // reads its first category.
                                    selectedingredientsList.addAll(itemOptionItemDetailList);
                                    setItemdData();
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }

                            } else if (response.code() == 409) {
                                Gson gson = new Gson();
                                try {
                                    ErrorResponse simpleApiResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                    // On a conflict the dialog replays with fromWhere "ADDNEW";
                                    // callRemoveAllCartApi acts only on "ADD" and "REPEATLAST", so
                                    // with this value it only clears the cart.
                                    replaceCartDialog(simpleApiResponse.getError().getMessage(), "WITHITEMOPTION", ingredientsList, "ErrorMSG", "ADDNEW");
                                } catch (Exception e) {
                                    e.printStackTrace();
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
                            customProgressBar.getDialog().dismiss();
                            // Same rollback of the plus-tap increment as in callAddItemCartApi.
                            Counter--;
                            Log.e("Errrormessage","" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Bottom sheet that lets the user repeat the last customization or build a new one.
     * previousOptions fills the list, or the "without customization" text when it is empty. It
     * returns early if the sheet is already showing, so a double tap does not stack two sheets.
     */
    private void customizationDialoge(List<ItemOptionItemDetail> previousOptions, List<ItemOptionItemDetail> ingredientsList, String type)
    {
        if (diadlogCustom != null) {
            if (diadlogCustom.isShowing()) {
                return;
            }
            diadlogCustom = null;
        }
        diadlogCustom = new Dialog(mContext);
        diadlogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diadlogCustom.setContentView(R.layout.dialog_customization);
        diadlogCustom.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtClose = (TextView) diadlogCustom.findViewById(R.id.txt_close);
        TextView txtItemName = (TextView) diadlogCustom.findViewById(R.id.txt_item_name);
        TextView txtRepeatCustomization = (TextView) diadlogCustom.findViewById(R.id.txt_repeat_customization);
        rvCustomization = (RecyclerView) diadlogCustom.findViewById(R.id.rv_customization);
        TextView txtAddNew = (TextView) diadlogCustom.findViewById(R.id.txt_add_new);
        TextView txtRepeatLast = (TextView) diadlogCustom.findViewById(R.id.txt_reapeat_last);
        TextView txtEmptyIngredients = (TextView) diadlogCustom.findViewById(R.id.txtEmptyIngredients);
        txtClose.setText("" + Utility.getLanguageString(mContext, "LBL_CLOSE"));
        txtRepeatCustomization.setText("" + Utility.getLanguageString(mContext, "LBL_REAPEAT_LAST_USED_CUSTOMIZATION"));
        txtEmptyIngredients.setText("" + Utility.getLanguageString(mContext, "LBL_WITHOUT_CUSTOMIZATION"));
        txtAddNew.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_NEW"));
        txtRepeatLast.setText("" + Utility.getLanguageString(mContext, "LBL_REAPEAT_LAST"));
        //fonts
        txtClose.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtEmptyIngredients.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtRepeatCustomization.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAddNew.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtRepeatLast.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtItemName.setText(itemPayload.getTitle());
        rvCustomization.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty previous list hides the recycler and shows the explanatory text instead.
        if (previousOptions.size() > 0) {
            rvCustomization.setVisibility(View.VISIBLE);
            txtEmptyIngredients.setVisibility(View.GONE);
            ingredientsCategoryAdapter = new IngredientsCategoryAdapter(previousOptions);
            rvCustomization.setAdapter(ingredientsCategoryAdapter);
        } else {
            rvCustomization.setVisibility(View.GONE);
            txtEmptyIngredients.setVisibility(View.VISIBLE);
        }
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diadlogCustom.dismiss();
            }
        });
        txtAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diadlogCustom.dismiss();
                // Add new opens the options sheet with the given categories and passes type on as
                // the replay action for a later conflict.
                if (ingredientsList.size() > 0 && (ingredientsList != null)) {
                    Log.d("txtAddNew", "onClick: " + String.valueOf(ingredientsList));
                    AdditionItemDialog(ingredientsList, type);
                }
            }
        });
        txtRepeatLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diadlogCustom.dismiss();
                // Repeat last first runs the same restaurant conflict check as the Add button; on
                // a match it re-adds one unit of the previous customization for the user or the
                // guest.
                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) && (!Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId())))
                {
                    dialogAdditionalItem.dismiss();
                    replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", ingredientsList, "local", "REPEATLAST");
                } else if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                    addPreviousItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", itemPayload.getRestaurantId());
                } else {
                    addPreviousItemCartApi("guest", deviceID, "", "" + itemId, "1", itemPayload.getRestaurantId());
                }
            }
        });
        Window window = diadlogCustom.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        diadlogCustom.show();
    }

    /**
     * Radio-style list of variants. It is static, so it holds no fragment reference and reaches
     * resources through MainActivity.context. Selection lives in each item's isClicked flag, and
     * taps are reported by position through OnClickVarient, whose handler changes the flags.
     */
    public static class VarientAdapter extends RecyclerView.Adapter<VarientAdapter.VarientAdapterViewHolder>
    {
        /**
         * Holds the list passed in, not a copy, so flag changes made by the fragment show up after
         * a notify.
         */
        List<ItemOptionList> arrayList=new ArrayList<>();
        String currancy;
        public VarientAdapter(List<ItemOptionList> arrayList, String currancy) {
            this.arrayList = arrayList;
            this.currancy=currancy;
        }

        @NonNull
        @Override
        public VarientAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new VarientAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_varient,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull VarientAdapterViewHolder holder, int position)
        {
            // Weight and unit joined with a space, for example "250 g"; the price below uses two
            // decimals, for example "3.00 SAR".
            holder.tvVarientWeight.setText(arrayList.get(position).getWeight()+" "+arrayList.get(position).getUnit());
            holder.txtVarientPrice.setText(String.format(Locale.US, "%.2f",arrayList.get(position).getPrice())+" "+currancy);

            // The compare price appears struck through only when it is non-zero and different from
            // the price.
            if (!Objects.equals(arrayList.get(position).getCompairPrice(), arrayList.get(position).getPrice()) && arrayList.get(position).getCompairPrice() != 0.0) {
                holder.txtVarientComperatorPrice.setText(String.format(Locale.US, "%.2f",arrayList.get(position).getCompairPrice())+" "+currancy);
                holder.txtVarientComperatorPrice.setPaintFlags(holder.txtVarientComperatorPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.txtVarientComperatorPrice.setVisibility(View.GONE);
            }
            if (arrayList.get(position).getOffer() > 0)
            {
                holder.tvVarientOffer.setVisibility(View.VISIBLE);
                // For offer 15 the text is "15% Off", seven characters long.
                Spannable spannable = new SpannableString(arrayList.get(position).getOffer() + "% Off");
                try {
                    // The first range runs over the offer's digits, found from the length of its
                    // string form (0 to 2 for 15); the second covers the next five characters, "%
                    // Off" (2 to 7). A missing font resource is caught and the plain text is kept.
                    spannable.setSpan(MainActivity.context.getResources().getFont(R.font.gt_eesti_display_medium), 0, arrayList.get(position).getOffer().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(MainActivity.context.getResources().getFont(R.font.gteestidisplayregular), arrayList.get(position).getOffer().toString().length(), arrayList.get(position).getOffer().toString().length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                holder.tvVarientOffer.setText(spannable);
            } else {
                holder.tvVarientOffer.setVisibility(View.GONE);
            }

            // Checked state and border follow the model flag on every bind, so recycled rows never
            // keep an old selection.
            if (arrayList.get(position).isClicked()) {
                holder.rbItemVarient.setChecked(true);
                holder.llMain.setBackground(ContextCompat.getDrawable(MainActivity.context, R.drawable.btn_raisin_border_curve));
            } else {
                holder.llMain.setBackground(ContextCompat.getDrawable(MainActivity.context, R.drawable.btn_grey_border_curve));
                holder.rbItemVarient.setChecked(false);
            }

            holder.rbItemVarient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The radio button forwards to the row, so both go through the same handler.
                    holder.llMain.performClick();
                }
            });
            holder.llMain.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    if (arrayList.size() > 0)
                    {
                        // Reports the position bound to this row; the fragment's listener then
                        // updates flags, price and count.
                        onClickVarient.onSelectedVarient(position);
                    }
                }
            });
        }
        @Override
        public int getItemCount()
        {
            return arrayList.size();

        }
        public class VarientAdapterViewHolder extends RecyclerView.ViewHolder
        {
            private TextView tvVarientWeight,txtVarientComperatorPrice,txtVarientPrice,tvVarientOffer;
            RadioButton rbItemVarient;
            private LinearLayout llMain;
            public VarientAdapterViewHolder(@NonNull View itemView)
            {
                super(itemView);
                llMain=(LinearLayout)itemView.findViewById(R.id.llMain);
                tvVarientWeight=(TextView)itemView.findViewById(R.id.tvVarientWeight);
                txtVarientComperatorPrice=(TextView)itemView.findViewById(R.id.txtVarientComperatorPrice);
                txtVarientPrice=(TextView)itemView.findViewById(R.id.txtVarientPrice);
                tvVarientOffer=(TextView)itemView.findViewById(R.id.tvVarientOffer);
                rbItemVarient=(RadioButton) itemView.findViewById(R.id.rbItemVarient);
            }
        }
        /**
         * Listener set by setData; a row tap calls it, so it must be set before rows can be
         * tapped.
         */
        public OnClickVarient onClickVarient;
        public interface OnClickVarient{
            void onSelectedVarient(int pos);
        }
        public void setVarientListener(OnClickVarient onClickVarient) {
            this.onClickVarient = onClickVarient;
        }
    }
    /**
     * Options sheet for choosing extras. Multi-choice categories add or subtract each toggled
     * price. Single-choice categories keep one option and track its price in hashMapPriceList.
     * Save clears the request lists and, on a restaurant conflict, opens the replace dialog with
     * type as the replay action.
     */
    private void AdditionItemDialog(List<ItemOptionItemDetail> arrayList,String type)
    {
        // The total and price map are reset before the already-showing check, so they reset even
        // when the sheet is not rebuilt.
        itemTotalPrice  = itemPayload.getPrice();
        hashMapPriceList = new HashMap<>();
        // Intialize Dialog
        if (dialogAdditionalItem != null) {
            if (dialogAdditionalItem.isShowing()) {
                return;
            }
            dialogAdditionalItem = null;
        }
        // Bottom-sheet style sized to full width and wrapped height.
        dialogAdditionalItem = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogAdditionalItem.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogAdditionalItem.getWindow().setGravity(Gravity.BOTTOM);
        // Not cancelable, so it closes only through Cancel, Save or the replace dialog.
        dialogAdditionalItem.setCancelable(false);
        dialogAdditionalItem.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAdditionalItem.setContentView(R.layout.layout_additional_ingredients);
        dialogAdditionalItem.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //widgets
        rvAdditional = (RecyclerView) dialogAdditionalItem.findViewById(R.id.rvAdditional);
        TextView txtCancel = (TextView) dialogAdditionalItem.findViewById(R.id.txtCancel);
        TextView txtAdditionalIngredients = (TextView) dialogAdditionalItem.findViewById(R.id.txt_additional_ingredients);
        LinearLayout llMain = (LinearLayout) dialogAdditionalItem.findViewById(R.id.llmain);
        TextView txtTotalAmount = (TextView) dialogAdditionalItem.findViewById(R.id.txtTotalAmount);
        TextView txtSave = (TextView) dialogAdditionalItem.findViewById(R.id.txtSave);

        txtAdditionalIngredients.setText("" + Utility.getLanguageString(mContext, "LBL_ADDITIONAL_INGREDIENTS"));
        txtCancel.setText("" + Utility.getLanguageString(mContext, "LBL_CANCEL"));
        txtSave.setText("" + Utility.getLanguageString(mContext, "LBL_SAVE"));

        //fonts
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtTotalAmount.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtSave.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAdditionalIngredients.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));

        // The running total is tracked in itemTotalPrice but not shown in the sheet.
        txtTotalAmount.setVisibility(View.GONE);

        //click listener
        txtCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogAdditionalItem.dismiss();
            }
        });
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so the next request built by makeJsonForSave starts empty.
                itemOptionItemDetailList.clear();
                itemOptionLists.clear();
                // On a restaurant mismatch the replace dialog opens and carries type as the action
                // to replay; the sheet is dismissed in both cases.
                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) && (!Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId())))
                {
                    dialogAdditionalItem.dismiss();
                    replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", arrayList, "local",type);
                }
                dialogAdditionalItem.dismiss();
            }
        });

        rvAdditional.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same category list, so the isClicked flags set below are what
        // it draws after each notify.
        additionalItemCategoryAdapter = new AdditionalItemCategoryAdapter(mContext, arrayList,currancy);
        rvAdditional.setAdapter(additionalItemCategoryAdapter);
        // setListener
        additionalItemCategoryAdapter.setListener(new AdditionalItemCategoryAdapter.OnClickItemOption()
        {
            @Override
            public void onClickItemOPtionPosition(int pos, int childPOs)
            {
                // Remembered for setItemdData, which reads the offer at this position.
                isClickedPos = childPOs;
                // Multi-choice toggle, for example base 20.0 plus an extra at 3.0 gives 23.0, and
                // tapping it again gives 20.0.
                if (arrayList.get(pos).getIsMulti()) {

                    if (!arrayList.get(pos).getItemOptionList().get(childPOs).isClicked()) {
                        itemOptionPrice = arrayList.get(pos).getItemOptionList().get(childPOs).getPrice();
                        arrayList.get(pos).getItemOptionList().get(childPOs).setClicked(true);
                        itemTotalPrice = itemTotalPrice + itemOptionPrice;
                    } else {
                        itemOptionPrice = arrayList.get(pos).getItemOptionList().get(childPOs).getPrice();
                        arrayList.get(pos).getItemOptionList().get(childPOs).setClicked(false);
                        itemTotalPrice = itemTotalPrice - itemOptionPrice;
                    }
                    additionalItemCategoryAdapter.notifyDataSetChanged();
                } else {
                    // Single choice: the tapped option toggles and every other option in the
                    // category is unselected.
                    for (int i = 0; i < arrayList.get(pos).getItemOptionList().size(); i++) {

                        doRemoveId = false;
                        if (i == childPOs) {
                            if (!arrayList.get(pos).getItemOptionList().get(childPOs).isClicked()) {
                                arrayList.get(pos).getItemOptionList().get(childPOs).setClicked(true);

                                // First choice in a category adds its price and records it, for
                                // example base 20.0 with an option at 2.0 gives 22.0 and a map
                                // entry of 2.0 for that category.
                                if (!hashMapPriceList.containsKey("" + arrayList.get(pos).getItemOptionCategoryId())) {
                                    previousPrice = arrayList.get(pos).getItemOptionList().get(childPOs).getPrice();
                                    hashMapPriceList.put(arrayList.get(pos).getItemOptionCategoryId(), arrayList.get(pos).getItemOptionList().get(childPOs).getPrice());
                                    itemTotalPrice = itemTotalPrice + arrayList.get(pos).getItemOptionList().get(childPOs).getPrice();

                                } else {
                                    // Switching inside a category swaps the recorded price, for
                                    // example 22.0 - 2.0 + 4.0 = 24.0, and 4.0 is recorded for the
                                    // category.
                                    previousPrice = hashMapPriceList.get(arrayList.get(pos).getItemOptionCategoryId());
                                    itemTotalPrice = itemTotalPrice - previousPrice + arrayList.get(pos).getItemOptionList().get(childPOs).getPrice();
                                    hashMapPriceList.put(arrayList.get(pos).getItemOptionCategoryId(), arrayList.get(pos).getItemOptionList().get(childPOs).getPrice());
                                }

                            }

                            //Option already selected: deselect it
                            else {
                                // Tapping the selected option unselects it and subtracts the price
                                // recorded for its category; the map entry itself stays.
                                arrayList.get(pos).getItemOptionList().get(childPOs).setClicked(false);
                                if (hashMapPriceList.containsKey("" + arrayList.get(pos).getItemOptionCategoryId())) {
                                    previousPrice = hashMapPriceList.get(arrayList.get(pos).getItemOptionCategoryId());
                                    itemTotalPrice = itemTotalPrice - previousPrice;
                                }


                            }
                        } else {
                            // Every other option in the category is cleared, so at most one stays
                            // selected.
                            arrayList.get(pos).getItemOptionList().get(i).setClicked(false);
                        }
                    }
                    additionalItemCategoryAdapter.notifyDataSetChanged();
                }

            }
        });

        /// Display Additional Items
        dialogAdditionalItem.show();

    }

    /**
     * Builds the option JSON for the selected variant and picks the cart endpoint. The JSON is a
     * list with one category that holds only the variant at currentPosition, copied from the
     * payload's first category. i is the quantity sent, such as 1 or -1. "ADDNEW" goes to the
     * add-new call and every other action to callAddItemCartApi with status "WITHITEMOPTION".
     */
    private void makeJsonForSave(List<ItemOptionList> ingredientsList,String action, int i)
    {
        // Cleared first so that the request carries only the current variant.
        itemOptionItemDetailList.clear();
        itemOptionLists.clear();

        // Without categories the list stays empty and "[]" is sent as the options.
        if (itemPayload.getItemOptions().size() > 0) {
            //Added as json Array
            itemOptionLists.add(itemPayload.getItemOptions().get(0).getItemOptionList().get(currentPosition));
            if (itemOptionLists.size() > 0)
            {
                // Wraps the single variant in a category carrying the payload's title, status,
                // multi flag and category id.
                ItemOptionItemDetail itemOptionItemDetail = new ItemOptionItemDetail(itemPayload.getItemOptions().get(0).getTitleCat(), itemPayload.getItemOptions().get(0).getStatus()
                        , itemPayload.getItemOptions().get(0).getIsMulti(), itemOptionLists, itemPayload.getItemOptions().get(0).getItemOptionCategoryId());
                itemOptionItemDetailList.add(itemOptionItemDetail);
            }

        }
        Log.e("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
        // Serialised with Gson; the same list object is also passed on to the add call.
        String selectedOption = new Gson().toJson(itemOptionItemDetailList);
        // Logged-in users go as "consumer" with USERID and an empty device id, guests as "guest"
        // with deviceID.
        if (action.equals("ADDNEW"))
        {
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true"))
            {
                callAddNewSameItemItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "" + i, selectedOption, itemPayload.getRestaurantId(), itemPayload.getRestaurantName(), itemOptionItemDetailList,languageCode);
            } else {
                callAddNewSameItemItemCartApi("guest", deviceID, "", "" + itemId, "" + i, selectedOption, itemPayload.getRestaurantId(), itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
            }
        } else {
            // Every action other than "ADDNEW" takes the plain add path.
            System.out.println("Replacing");
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                callAddItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "" + i, selectedOption, itemPayload.getRestaurantId(), "WITHITEMOPTION",itemPayload.getRestaurantName(), itemOptionItemDetailList,languageCode);
            } else
            {
                callAddItemCartApi("guest", deviceID, "", "" + itemId, "" + i, selectedOption, itemPayload.getRestaurantId(), "WITHITEMOPTION",itemPayload.getRestaurantName(), itemOptionItemDetailList,languageCode);
            }
        }

    }

    /**
     * Re-adds the item with the customization last used in the cart. On success the minus/plus row
     * is shown and the bottom-bar totals are refreshed; the count label is not changed here.
     */
    public void addPreviousItemCartApi(String userType,String deviceID,String userid,String itemId,String quantity,String restaurantId)
    {
        Log.e("addPreviousItemCartApi","addPreviousItemCartApi:userType:"+userType);
        Log.e("addPreviousItemCartApi","addPreviousItemCartApi:deviceID:"+deviceID);
        Log.e("addPreviousItemCartApi","addPreviousItemCartApi:userid:"+userid);
        Log.e("addPreviousItemCartApi","addPreviousItemCartApi:item_id:"+itemId);
        Log.e("addPreviousItemCartApi","addPreviousItemCartApi:qty:"+quantity);
        Log.e("addPreviousItemCartApi","addPreviousItemCartApi:restaurantId:"+restaurantId);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callAddPreviousItemApi(userType,deviceID,userid,itemId,quantity,restaurantId, Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    Toast.makeText(mContext,""+ Utility.getLanguageString(mContext, "MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    txtAddLbl.setVisibility(View.GONE);
                                    llMinusPlus.setVisibility(View.VISIBLE);
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }

                            } else {
                                customProgressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null){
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

                            customProgressBar.getDialog().dismiss();
                            // Same rollback of the plus-tap increment as the other add calls.
                            Counter--;
                            Log.e("Errrormessage","" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Empties the whole cart for a user or a guest, then replays the action the user confirmed.
     * fromSTatus, fromWhere and optionList come from replaceCartDialog. "ADD" re-adds one unit
     * with optionList as JSON, "REPEATLAST" repeats the previous customization, and any other
     * value only clears the cart.
     */
    public void callRemoveAllCartApi(String userType, String id, String fromSTatus, String fromWhere, List<ItemOptionItemDetail> optionList)
    {
        Log.e("userType","callRemoveItemCartApiuserType:"+userType);
        Log.e("id","callRemoveItemCartApiid:"+id);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveAllCartApi(userType,id,"" + Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            customProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            customProgressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    // The stored restaurant is blanked, so the conflict check
                                    // passes for the re-add that follows.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "");
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", "");
                                    // Lets listeners of "ORDERREQUEST" know that the cart was
                                    // emptied.
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ORDERREQUEST").putExtra("isRemove", "isRemove"));
                                    // Chain: replaceCartDialog Yes, then this call, then the add
                                    // call, then callGetCartStatusApi, each step starting only
                                    // when the one before succeeds.
                                    if(fromWhere.equals("ADD"))
                                    {
                                        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true"))
                                        {
                                            callAddItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", new Gson().toJson(optionList), itemPayload.getRestaurantId()
                                                    , "ADD", itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);

                                        }
                                        else {
                                            callAddItemCartApi("guest", deviceID, "", "" + itemId, "1", new Gson().toJson(optionList), itemPayload.getRestaurantId(), "" + fromSTatus, itemPayload.getRestaurantName(),itemOptionItemDetailList,languageCode);
                                        }
                                    }
                                    else if(fromWhere.equals("REPEATLAST"))
                                    {
                                        // Repeat last for the user or the guest, one unit, for
                                        // this item's restaurant.
                                        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                            addPreviousItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", itemPayload.getRestaurantId());
                                        } else {
                                            addPreviousItemCartApi("guest", deviceID, "", "" + itemId, "1", itemPayload.getRestaurantId());
                                        }
                                    }

                                }
                            } else {
                                customProgressBar.getDialog().dismiss();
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
                            customProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage","" + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            customProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    //Asks whether to clear the cart so this item can be added
    private void replaceCartDialog(String restaurantName, String status, List<ItemOptionItemDetail> ingredientsList, String source, String fromWhere)
    {
        // A new dialog is built on every call and the field points at the latest one, which the
        // button handlers dismiss.
        dialogReplace = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogReplace.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogReplace.getWindow().setGravity(Gravity.CENTER);
        dialogReplace.setCancelable(true);
        dialogReplace.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReplace.setContentView(R.layout.dialog_replace_cart);
        dialogReplace.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtReplaceCartLBL = (TextView) dialogReplace.findViewById(R.id.txtReplaceCartLBL);
        TextView txtReplaceCartWarning = (TextView) dialogReplace.findViewById(R.id.txtReplaceCartWarning);
        TextView txtYes = (TextView) dialogReplace.findViewById(R.id.txtYes);
        TextView txtNo = (TextView) dialogReplace.findViewById(R.id.txtNo);
        txtReplaceCartLBL.setText("" + Utility.getLanguageString(mContext, "LBL_REPLACE_CART_ITEM"));
        txtYes.setText("" + Utility.getLanguageString(mContext, "LBL_YES"));
        txtNo.setText("" + Utility.getLanguageString(mContext, "LBL_NO"));
        // With source "ErrorMSG", restaurantName carries the server's conflict text and is shown
        // as it is. Otherwise the warning is assembled from language strings, the stored cart
        // restaurant name and the new restaurant, for example "… A … B?".
        if (source.equals("ErrorMSG")) {
            txtReplaceCartWarning.setText("" + restaurantName);
        } else {
            txtReplaceCartWarning.setText(Utility.getLanguageString(mContext, "LBL_YOUR_CART_CONTAINS_DISHES_FROM")+" " + Utility.getStringSharedPreferences(mContext, "RESTAURANTNAME") + " " +Utility.getLanguageString(mContext, "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM")+" "+restaurantName+"?");
        }

        //Fonts

        txtReplaceCartLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtReplaceCartWarning.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYes.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNo.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtYes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Yes closes this dialog and the options sheet if it is open, then clears the cart
                // for the user or the guest, handing over the replay action and options.
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null) {
                    if (dialogAdditionalItem.isShowing()) {
                        dialogAdditionalItem.dismiss();
                    }
                }
                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true"))
                {
                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"), status,fromWhere,ingredientsList);
                }
                else {
                    callRemoveAllCartApi("guest", deviceID, status,fromWhere, ingredientsList);
                }

            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialogs; the cart and the pending action are dropped.
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null) {
                    if (dialogAdditionalItem.isShowing()) {
                        dialogAdditionalItem.dismiss();
                    }
                }
            }
        });
        dialogReplace.show();
    }

    /**
     * Fetches the cart summary. On success it stores the cart's restaurant id and name, which
     * keeps the local conflict check in step with the server, and updates the bottom bar. It shows
     * no loader.
     */
    private void callGetCartStatusApi(String userType,String id)
    {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callGetStatusCartApi(userType,id,languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The restaurant id and name are stored as text before the
                                    // bottom bar gets the currency, item count and subtotal.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", "" + response.body().getPayload().getRestaurantId());
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "" + response.body().getPayload().getRestaurant_name());
                                    //Set Result in bottom navication view
                                    MainActivity.setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());

                                }

                            } else if (response.code() == 404) {
                                // 404 and 406 both reset the bottom bar to an empty cart: no
                                // currency, 0 items, 0.00 subtotal.
                                MainActivity.setNavigationView("",0, 0.00);
                            }  else if (response.code() == 406) {
                                MainActivity.setNavigationView("",0, 0.00);
                            }else {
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
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Banner carousel pages. It is an inner class because it uses the fragment's getResources for
     * image sizes, so it must only inflate pages while the fragment is attached. Each page
     * forwards its click to the listener given by setViewPager, which opens the full-screen view.
     */
    public class ViewPagerAdapter extends PagerAdapter
    {
        LayoutInflater layoutInflater;
        Context context;
        List<String> arrayList;
        View.OnClickListener clickListener;

        public ViewPagerAdapter(Context mContext, List<String> list, View.OnClickListener clickListener)
        {
            context=mContext;
            this.clickListener = clickListener;
            arrayList=list;
        }
        @Override
        public int getCount()
        {
            return arrayList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
        {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view==object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            // Inflated without a parent and then added to the container by hand below.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_viewpager, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
            ImageView imgIntro = (ImageView) view.findViewById(R.id.img_intro);
            String strImage = "" + arrayList.get(position);
            System.out.println("Image :::  "+strImage);
            // Requests an image from the cloud helper using the path's file name, sized to the
            // _250sdp by _235sdp dimensions, with the placeholder shown while loading and on
            // failure.
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(strImage), (int) getResources().getDimension(R.dimen._250sdp), (int) getResources().getDimension(R.dimen._235sdp)), imgIntro, R.drawable.placeholder, R.drawable.placeholder);

            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pairs with the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
    /**
     * One row per category of the previous customization, each with a nested list of its options.
     * The nested adapter is created in the view holder and refilled in onBindViewHolder.
     */
    public class IngredientsCategoryAdapter extends RecyclerView.Adapter<IngredientsCategoryAdapter.IngredientsCategoryViewHolder>
    {
        List<ItemOptionItemDetail> arrayList =new ArrayList<>();

        public IngredientsCategoryAdapter(List<ItemOptionItemDetail> arrayList) {
            // Keeps the caller's list, so updateList below clears and refills that same list
            // object.
            this.arrayList=arrayList;
        }

        @NonNull
        @Override
        public IngredientsCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new IngredientsCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_previous_selected_option_main,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull IngredientsCategoryViewHolder holder, int position)
        {
            // The view holder installs an IngredientsAdapter on rvItems, so the cast on the next
            // line holds, and binding refills it with this category's options.
            holder.txtMarkets.setText(""+arrayList.get(position).getTitleCat());
            ((IngredientsAdapter)holder.rvItems.getAdapter()).updateList(arrayList.get(position).getItemOptionList());
        }

        @Override
        public int getItemCount()
        {
            return arrayList.size();
        }

        /**
         * Empties the list first and then copies, which also empties the list the caller passed to
         * the constructor.
         */
        public void updateList(List<ItemOptionItemDetail> arrayList)
        {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        public class IngredientsCategoryViewHolder extends RecyclerView.ViewHolder
        {
            private LinearLayout  llMain;
            private TextView  txtMarkets,txtViewAll;
            private RecyclerView rvItems;
            public IngredientsCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                llMain=(LinearLayout)itemView.findViewById(R.id.llMain);
                txtMarkets=(TextView) itemView.findViewById(R.id.txt_markets);
                txtViewAll=(TextView)itemView.findViewById(R.id.txt_view_all);
                rvItems=(RecyclerView)itemView.findViewById(R.id.rv_items);
                txtViewAll.setVisibility(View.GONE);
                //fonts
                txtMarkets.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));

                rvItems.setLayoutManager(new LinearLayoutManager(mContext));
                // Each holder starts with its own empty list, which updateList then fills.
                rvItems.setAdapter(new IngredientsAdapter(new ArrayList<>()));
            }
        }
    }
    /**
     * Lists option titles under a "previous customization" label; used inside
     * IngredientsCategoryAdapter rows.
     */
    public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.IngredientsViewHolder>
    {
        List<ItemOptionList> arrayList =new ArrayList<>();

        public IngredientsAdapter(List<ItemOptionList> arrayList) {
            this.arrayList=arrayList;
        }

        @NonNull
        @Override
        public IngredientsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_ingredients_item, parent, false);
            return new IngredientsViewHolder(view);
        }
        /**
         * Copies the given options into the adapter's own list, so the adapter keeps no reference
         * to the model's list.
         */
        public void updateList(List<ItemOptionList> arrayList)
        {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IngredientsViewHolder holder, int position)
        {

            holder.txtIngredientsName.setText(""+arrayList.get(position).getTitle());
        }

        @Override
        public int getItemCount()
        {
            return arrayList.size();
        }

        public class IngredientsViewHolder extends RecyclerView.ViewHolder
        {
            private TextView txt_customizationlbl,txtIngredientsName;
            public IngredientsViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_customizationlbl=(TextView)itemView.findViewById(R.id.txt_customizationlbl);
                txtIngredientsName=(TextView)itemView.findViewById(R.id.txtIngredientsName);
                //fonts
                txt_customizationlbl.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtIngredientsName.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                // Set once when the holder is created, since it is the same for every row.
                txt_customizationlbl.setText(""+Utility.getLanguageString(mContext, "LBL_PREVIOUS_CUSTOMIZATION")+" : ");
            }
        }
    }
    /**
     * Besides unregistering the receiver, this disposes the calls this screen started.
     */
    @Override
    public void onDestroy() {
        // Fragment teardown: drops the receiver, clears the request lists, resets the variant
        // index, cancels requests and hides the keyboard.
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(myReceiver);
        itemOptionItemDetailList.clear();
        itemOptionLists.clear();
        currentPosition = 0;
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * This screen's requests are disposed here as well, because the view can go away before the
     * fragment is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
        // When opened from the explore list, the count shown now is reported to the target
        // fragment. It is passed through onActivityResult with request code 22 and RESULT_OK,
        // together with the row positions from the arguments. getInt returns 0 for a missing key,
        // and the Intent only carries the extras.
        if(fromWhere.equals("exploreFrag"))
        {
            Intent intent = new Intent(MainActivity.context, ExploreFrag.class);
            Integer positionValue = getArguments().getInt("passPosition");
            Integer positionOuterValue = getArguments().getInt("passOuterPosition");
            Log.d("Item====", "ItemFragment" + Counter);
            Log.d("ItemPosition====", "ItemFragment" + positionValue);
            intent.putExtra("count", txtItemCount.getText().toString());
            intent.putExtra("itemPosition", getArguments().getInt("passPosition"));
            intent.putExtra("itemOuterPosition", getArguments().getInt("passOuterPosition"));
            // Needs a target fragment to have been set by the caller; the count is sent as text,
            // for example "3".
            getTargetFragment().onActivityResult(22, Activity.RESULT_OK, intent);
        }
    }

    /**
     * Replaces the main container with slide animations and records the change under TAG, so back
     * returns to this screen.
     */
    public void commanFragmentCallWithBackStack(Fragment mFragment, String TAG) {
        if (mFragment != null) {
            FragmentTransaction mtransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mtransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mtransaction.replace(R.id.main_frame, mFragment);
            mtransaction.addToBackStack("" + TAG);
            mtransaction.commit();
        }
    }

    /**
     * Shows that the restaurant is closed, for example "'A' is closed" followed by the open-soon
     * text. An existing dialog is dismissed and replaced.
     */
    public void displayOfflineDialog(String restaurantName)
    {
        if (restaurantOfflineDialog != null) {
            if (restaurantOfflineDialog.isShowing()) {
                restaurantOfflineDialog.dismiss();
            }
            restaurantOfflineDialog = null;
        }
        restaurantOfflineDialog = new Dialog(mContext);
        restaurantOfflineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restaurantOfflineDialog.setContentView(R.layout.dialog_common_message);
        restaurantOfflineDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtDialogMsg = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogMsg2 = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtCancel = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_cancel);
        TextView txtBtn1 = (TextView) restaurantOfflineDialog.findViewById(R.id.txt_btn1);
        txtDialogMsg.setText("'"+restaurantName+"' "+Utility.getLanguageString(mContext, "LBL_IS_CLOSED"));
        txtDialogMsg2.setText(""+Utility.getLanguageString(mContext, "LBL_RESTAURANT_OPEN_SOON"));
        txtCancel.setText(""+ Utility.getLanguageString(mContext, "LBL_CANCEL"));
        txtBtn1.setVisibility(View.GONE);
        // This second setText replaces the Cancel label set above, so the single remaining button
        // reads OK.
        txtCancel.setText(""+Utility.getLanguageString(mContext, "LBL_OK"));
        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txtDialogMsg2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtBtn1.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (restaurantOfflineDialog != null) {
                    if (restaurantOfflineDialog.isShowing()) {
                        restaurantOfflineDialog.dismiss();
                    }
                }
            }
        });

        Window window = restaurantOfflineDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        restaurantOfflineDialog.show();
    }

    /**
     * Clears the whole back stack and then shows the fragment without recording it, so back does
     * not return to earlier screens.
     */
    public void commanFragmentCallWithoutBackStack(Fragment mFragment) {
        if (mFragment != null) {
            FragmentManager mSuportFragmentManager = getActivity().getSupportFragmentManager();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
            mSuportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction mtransaction = mSuportFragmentManager.beginTransaction();
            mtransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mtransaction.replace(R.id.main_frame, mFragment);
            mtransaction.commit();
        }
    }

    /**
     * Resets the four bottom tabs to their inactive look, then highlights the one whose name
     * matches ignoring case; an unknown name leaves all four inactive. It needs tab_main to have
     * four tabs with custom views.
     */
    public void TabSelectionMethod(String tabname) {
        //bottom navigation tabs
        View mView = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView txthome = (TextView) mView.findViewById(R.id.txt_tab);
        ImageView imghome = (ImageView) mView.findViewById(R.id.img_tab);

        View mViewBasket = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txtBasket = (TextView) mViewBasket.findViewById(R.id.txt_tab);
        ImageView imghBasket = (ImageView) mViewBasket.findViewById(R.id.img_tab);

        View mViewOrder = MainActivity.tab_main.getTabAt(2).getCustomView();
        TextView txtOrder = (TextView) mViewOrder.findViewById(R.id.txt_tab);
        ImageView imghOrder = (ImageView) mViewOrder.findViewById(R.id.img_tab);

        View mViewAccount = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txtAcc = (TextView) mViewAccount.findViewById(R.id.txt_tab);
        ImageView imghAcc = (ImageView) mViewAccount.findViewById(R.id.img_tab);

        // Every tab is reset first, so only one ends up highlighted.
        txthome.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtBasket.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtOrder.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtAcc.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        imghome.setImageResource(R.drawable.ic_tab_home);
        imghBasket.setImageResource(R.drawable.ic_tab_basket);
        imghOrder.setImageResource(R.drawable.ic_tab_order);
        imghAcc.setImageResource(R.drawable.ic_tab_account);

        imghome.setColorFilter(null);
        imghBasket.setColorFilter(null);
        imghOrder.setColorFilter(null);
        imghAcc.setColorFilter(null);

        // Accepted names are "explore", "basket", "order" and "account".
        if (tabname.equalsIgnoreCase("explore")) {
            txthome.setTextColor(getResources().getColor(R.color.colorPrimary));
            imghome.setImageResource(R.drawable.ic_tab_home_active);
            imghome.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (tabname.equalsIgnoreCase("basket"))
        {
            txtBasket.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imghBasket.setImageResource(R.drawable.ic_tab_basket_active);
            imghBasket.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (tabname.equalsIgnoreCase("order")) {
            txtOrder.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imghOrder.setImageResource(R.drawable.ic_tab_order_active);
            imghOrder.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else if (tabname.equalsIgnoreCase("Account")) {
            txtAcc.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imghAcc.setImageResource(R.drawable.ic_tab_account_active);
            imghAcc.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Switches between Add and the minus/plus row from a cart quantity. For example 3 shows
     * minus/plus with "3"; 0 or a negative value shows Add and "0".
     */
    public void manageViewForCount(int count)
    {

        if(count>0)
        {
            //Hide Add, show minus/plus
            txtAddLbl.setVisibility(View.GONE);
            llMinusPlus.setVisibility(View.VISIBLE);
            txtItemCount.setText(""+count);
        }
        else
        {
            txtItemCount.setText("0");
            //Show Add, hide minus/plus
            txtAddLbl.setVisibility(View.VISIBLE);
            llMinusPlus.setVisibility(View.GONE);
        }
    }
    /**
     * Handles the local "ORDERREQUEST" broadcast by reloading the item details for this itemId.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("isRemove") == "isRemove") {
                // Both branches make the same call, because callItemDetailsApi chooses between
                // user id and device id itself.
                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                    callItemDetailsApi(itemId,languageCode);
                } else {
                    callItemDetailsApi(itemId,languageCode);
                }
            }
        }
    }
}
