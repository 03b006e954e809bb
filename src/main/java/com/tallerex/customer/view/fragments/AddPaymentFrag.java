/*
 * Collects a payment card in four four-digit boxes, or fills the boxes from the PayCards scanner,
 * mirrors the entry on a card preview, checks it, and posts it to the add-card API. Text watchers
 * on the boxes move an overflowing digit into the next box, key listeners move focus back on
 * delete, and visibleHintofCreditcard picks the brand icon from the joined digits. Tapping the add
 * button runs validation, which picks the number source and checks each field in a fixed order
 * before callCardAddApi runs the Retrofit call off the main thread. The watchers and key listeners
 * hand state to each other through shared fields: mBeforeCardNumber, mLastChar and the saved box
 * texts. init must run before any other setup because every later step reads the view fields it
 * fills.
 */
package com.tallerex.customer.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cards.pay.paycardsrecognizer.sdk.Card;
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent;

import com.tallerex.customer.R;
import com.tallerex.customer.api.ApiService;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.bean.CardModel;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.CreditCardValidation;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.utils.Validate;
import com.tallerex.customer.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Response;

/**
 * Keeps every view as a field filled by init from the layout inflated in onCreateView, so the
 * view-dependent methods only work once onCreateView has stored that layout in view.
 */
public class AddPaymentFrag extends Fragment implements View.OnClickListener {

    private View view;
    private ImageView imgHomeasup;
    private RelativeLayout rlTop;
    private TextView tvPaymentLBL;
    private ImageView imgCardTypeShow;
    private TextView tvCardNumberShow;
    private TextView tvCardHolderShowLBL;
    private TextView tvCardHolderNameShow;
    private TextView tvExpiryDateShowLBL;
    private TextView tvExpiryDateShow;
    private LinearLayout llCreditNumberMainLayout;
    private LinearLayout llCardNumber;
    private EditText edtFirstCardNumber;
    private EditText edtSecondCardNumber;
    private EditText edtThirdCardNumber;
    private EditText edtFourCardNumber;
    private TextView txtCardNumberTxtLbl;
    private EditText edtHolderName;
    private EditText edtMonthYear;
    private EditText edtCvv;
    private View ViewCVV;
    private TextView tvAddCard;
    private TextView tvPaymentInfoSecure;
    RecyclerView rvCards;
    /**
     * Mode marker that starts as "AddCard"; the adapter's edit click sets it to "EditCard".
     */
    String Status = "AddCard";
    /**
     * Copies of the four box texts, refreshed by visibleHintofCreditcard on every change to any
     * box.
     */
    String mEdtCreditNumberOne, mEdtCreditNumberTwo, mEdtCreditNumberThree, mEdtCreditNumberFour;
    String mExpiryDate;
    String mCvv, mCardholdername;
    private ImageView imgClose;
    private ImageView imgCardType;
    Context mcontext;
    /**
     * Sentinel compared case-insensitively in the delete key listeners: while it equals "del", a
     * delete key moves focus only; otherwise any delete clears all four boxes through
     * backSpaceForScan, which sets it back to "del".
     */
    String mCardNumber = "del";
    /**
     * mBeforeCardNumber is the edited box's text as seen by the latest beforeTextChanged, and
     * mLastChar is the digit carried into the next box when a box overflows.
     */
    String mBeforeCardNumber, mLastChar;
    /**
     * The *lastdigits strings hold a box's text saved when backspace at its start moves focus
     * back; the overflow path of the previous box appends them after the carried digit and then
     * empties them.
     */
    String pastText, secondlastdigits, thirdlastdigits, fourlastdigits;
    String firstnumbers, secondnumber, thirdnumber, fournumber;
    /**
     * Month and year tokens from the last successful split in cridetCardMonthYearValidation; they
     * keep their values between calls.
     */
    String first = "", second = "";
    /**
     * monthd and cardyear are the parsed expiry parts, currentyear is the two-digit current year
     * and validyear is that plus 15; month and year are copied only when the expiry check passes.
     */
    int month, year, monthd, cardyear, currentyear, validyear;
    /**
     * Adapter position of the card last opened with the edit icon.
     */
    int editedPosition = 0;
    private CardView cardViewAddCard;
    private ImageView imgScan;
    /**
     * Shown when the add-card request subscribes and dismissed in each of its callbacks.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the add-card subscription so onDestroy can dispose it and stop callbacks from touching
     * views after the fragment is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Request code for the scan activity, matched in onActivityResult to pick out the scanner's
     * result.
     */
    private int MY_SCAN_REQUEST_CODE = 99;
    /**
     * Full number from the last successful scan; it can be longer than the 16 digits the boxes
     * show.
     */
    private String cardNumber = "";
    /**
     * True for typed entry; a successful scan sets it false and defaultSetCard sets it back to
     * true.
     */
    private boolean normalCardEntry = true;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public AddPaymentFrag() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Stores the inflated layout in the view field that init reads, and keeps the host activity as
     * the context for fonts, language strings, dialogs and services.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_add_payment, container, false);
        mcontext = getActivity();

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: setFont, setLabel and every listener below read the view fields that
        // init assigns.
        init();
        setFont();
        setLabel();
        // Mirrors the holder name onto the preview, with the masked placeholder while the field is
        // empty.
        edtHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edtHolderName.getText().toString().isEmpty()){
                    tvCardHolderNameShow.setText("**** ****");
                }else {
                    tvCardHolderNameShow.setText(edtHolderName.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Overflow watcher for box one: a fifth character is taken back out of this box and
        // carried into box two, so the number flows across the boxes as the user types.
        edtFirstCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before the edit so onTextChanged can restore it when the edit
                // makes the box too long.
                mBeforeCardNumber = edtFirstCardNumber.getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change before the length check, so the brand icon and the
                // disabling of boxes two to four follow each keystroke.
                visibleHintofCreditcard();
                // The first digit hides the floating "card number" label that sits over the boxes.
                if (edtFirstCardNumber.getText().toString().toCharArray().length == 1) {
                    txtCardNumberTxtLbl.setVisibility(View.GONE);
                }
                if (edtFirstCardNumber.getText().toString().toCharArray().length > 4) {
                    // This setText calls beforeTextChanged again and overwrites mBeforeCardNumber
                    // with the overlong text, so the next line takes the last character that was
                    // typed. Example: "1234" plus a typed "5" gives "12345", the box goes back to
                    // "1234", and mLastChar becomes "5".
                    edtFirstCardNumber.setText(mBeforeCardNumber);
                    mLastChar = mBeforeCardNumber.substring(mBeforeCardNumber.length() - 1);

                    // Box two may have been disabled by visibleHintofCreditcard when every box was
                    // empty, so it is enabled before it takes focus.
                    edtSecondCardNumber.setEnabled(true);
                    edtSecondCardNumber.requestFocus();
                    // The carried digit is placed only when box two has room and its caret is at
                    // the start; otherwise box two keeps its text and the digit is dropped.
                    if (edtSecondCardNumber.getText().length() < 4 && !TextUtils.isEmpty(mLastChar)) {
                        if (edtSecondCardNumber.getSelectionStart() == 0) {
                            edtSecondCardNumber.setText(mLastChar);
                            edtSecondCardNumber.setSelection(1);
                            // Digits saved when backspace left box two are put back after the
                            // carried digit, for example "5" plus "678" gives "5678" with the
                            // caret after the "5"; both holders are then emptied.
                            if (!TextUtils.isEmpty(secondlastdigits)) {
                                edtSecondCardNumber.setText(mLastChar + secondlastdigits);
                                edtSecondCardNumber.setSelection(1);
                                secondlastdigits = "";
                                mLastChar = "";
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the four boxes joined with single spaces, so partial input such as "4111"
                // and "11" shows as "4111 11" followed by two spaces; when every box is empty the
                // preview goes back to the mask and the clear and brand icons hide.
                if (!(edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString()).isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);

                }

            }
        });
        // Same overflow handling as box one, carrying box two's extra digit into box three and
        // restoring thirdlastdigits.
        edtSecondCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeCardNumber = edtSecondCardNumber.getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();
                if (edtSecondCardNumber.getText().toString().toCharArray().length > 4) {
                    edtSecondCardNumber.setText(mBeforeCardNumber);
                    mLastChar = mBeforeCardNumber.substring(mBeforeCardNumber.length() - 1);
                    edtThirdCardNumber.setEnabled(true);
                    edtThirdCardNumber.requestFocus();
                    if (edtThirdCardNumber.getText().length() < 4 && !TextUtils.isEmpty(mLastChar)) {
                        if (edtThirdCardNumber.getSelectionStart() == 0) {
                            edtThirdCardNumber.setText(mLastChar);
                            edtThirdCardNumber.setSelection(1);
                            if (!TextUtils.isEmpty(thirdlastdigits)) {
                                edtThirdCardNumber.setText(mLastChar + thirdlastdigits);
                                edtThirdCardNumber.setSelection(1);
                                thirdlastdigits = "";
                                mLastChar = "";
                            }
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!(edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString()).isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);

                }


            }
        });
        // Same overflow handling again, carrying box three's extra digit into box four and
        // restoring fourlastdigits.
        edtThirdCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeCardNumber = edtThirdCardNumber.getText().toString();


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();
                if (edtThirdCardNumber.getText().toString().toCharArray().length > 4) {
                    edtThirdCardNumber.setText(mBeforeCardNumber);
                    mLastChar = mBeforeCardNumber.substring(mBeforeCardNumber.length() - 1);
                    edtFourCardNumber.setEnabled(true);
                    edtFourCardNumber.requestFocus();
                    if (edtFourCardNumber.getText().length() < 4 && !TextUtils.isEmpty(mLastChar)) {
                        if (edtFourCardNumber.getSelectionStart() == 0) {
                            edtFourCardNumber.setText(mLastChar);
                            edtFourCardNumber.setSelection(1);
                            if (!TextUtils.isEmpty(fourlastdigits)) {
                                edtFourCardNumber.setText(mLastChar + fourlastdigits);
                                edtFourCardNumber.setSelection(1);
                                fourlastdigits = "";
                                mLastChar = "";
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!(edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString()).isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);

                }


            }
        });
        // Box four has no overflow step; it only refreshes the brand icon and the preview.
        edtFourCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                visibleHintofCreditcard();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!(edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString()).isEmpty()) {
                    tvCardNumberShow.setText(edtFirstCardNumber.getText().toString() + " " + edtSecondCardNumber.getText().toString() + " " + edtThirdCardNumber.getText().toString() + " " + edtFourCardNumber.getText().toString());
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    tvCardNumberShow.setText("**** **** **** ****");
                    imgClose.setVisibility(View.GONE);
                    imgCardType.setVisibility(View.GONE);

                }

            }
        });

        // On delete with the caret at the start of box four, focus moves to the end of box three
        // and box four's text is saved for the overflow path to restore. Returning false lets the
        // box still handle the key itself.
        edtFourCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (edtFourCardNumber.getSelectionStart() == 0) {
                        edtThirdCardNumber.requestFocus();
                        edtThirdCardNumber.setSelection(edtThirdCardNumber.getText().toString().length());
                        fourlastdigits = edtFourCardNumber.getText().toString();
                    }
                    // Unless mCardNumber holds the "del" sentinel, any delete in this box clears
                    // the whole number.
                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();
                    }
                }


                return false;
            }
        });

        // Same backward move for box three: focus goes to the end of box two and the text is saved
        // in thirdlastdigits.
        edtThirdCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (edtThirdCardNumber.getSelectionStart() == 0) {
                        edtSecondCardNumber.requestFocus();
                        edtSecondCardNumber.setSelection(edtSecondCardNumber.getText().toString().length());
                        thirdlastdigits = edtThirdCardNumber.getText().toString();
                    }
                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();
                    }
                }

                return false;
            }
        });
        // Box one has no earlier box, so its delete key only takes the clear-all path.
        edtFirstCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {

                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();
                    }
                }

                return false;
            }
        });
        // Same backward move for box two: focus goes to the end of box one and the text is saved
        // in secondlastdigits.
        edtSecondCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (edtSecondCardNumber.getSelectionStart() == 0) {
                        edtFirstCardNumber.requestFocus();
                        edtFirstCardNumber.setSelection(edtFirstCardNumber.getText().toString().length());
                        secondlastdigits = edtSecondCardNumber.getText().toString();
                    }
                    if (!mCardNumber.equalsIgnoreCase("del")) {
                        backSpaceForScan();
                    }
                }
                return false;
            }
        });

        // The local copy refers to the same expiry field; its watcher enforces the MM/YY shape and
        // mirrors the text onto the preview.
        EditText edtMonthYear = this.edtMonthYear;
        edtMonthYear.addTextChangedListener(new TwoDigitsCardTextWatcher(edtMonthYear));
        tvAddCard.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtCardNumberTxtLbl.setOnClickListener(this);
        llCardNumber.setOnClickListener(this);


        // The saved-card list stays hidden, so only the add form is visible.
        rvCards.setVisibility(View.GONE);
    }

    /**
     * Fills titles, hints and the button text from the language strings stored under each key,
     * read with the activity context.
     */
    private void setLabel() {
        tvPaymentLBL.setText("" + Utility.getLanguageString(mcontext,"LBL_ADD_DEBIT_CREDIT_CARD"));
        txtCardNumberTxtLbl.setText("" + Utility.getLanguageString(mcontext,"LBL_CARD_NUMBER"));
        edtHolderName.setHint("" + Utility.getLanguageString(mcontext,"LBL_FULL_NAME_AS_APPEARS_ON_CARD"));
        edtMonthYear.setHint("" + Utility.getLanguageString(mcontext,"LBL_MONTH_YEAR"));
        edtCvv.setHint("" + Utility.getLanguageString(mcontext,"LBL_CVV"));
        tvAddCard.setText("" + Utility.getLanguageString(mcontext,"LBL_ADD_CARD"));
        tvPaymentInfoSecure.setText("" + Utility.getLanguageString(mcontext,"LBL_YOUR_PAYMENT_INFO_STORED_SECURELY"));
    }

    /**
     * Looks up every view, sets the starting visibility, and registers the close and scan clicks;
     * the remaining clicks are registered in onViewCreated.
     */
    private void init() {
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
        tvPaymentLBL = (TextView) view.findViewById(R.id.tvPaymentLBL);
        imgCardTypeShow = (ImageView) view.findViewById(R.id.imgCardTypeShow);
        tvCardNumberShow = (TextView) view.findViewById(R.id.tvCardNumberShow);
        tvCardHolderShowLBL = (TextView) view.findViewById(R.id.tvCardHolderShowLBL);
        tvCardHolderNameShow = (TextView) view.findViewById(R.id.tvCardHolderNameShow);
        tvExpiryDateShowLBL = (TextView) view.findViewById(R.id.tvExpiryDateShowLBL);
        tvExpiryDateShow = (TextView) view.findViewById(R.id.tvExpiryDateShow);
        llCreditNumberMainLayout = (LinearLayout) view.findViewById(R.id.ll_credit_number_main_layout);
        llCardNumber = (LinearLayout) view.findViewById(R.id.ll_card_number);
        edtFirstCardNumber = (EditText) view.findViewById(R.id.edt_first_card_number);
        edtSecondCardNumber = (EditText) view.findViewById(R.id.edt_second_card_number);
        edtThirdCardNumber = (EditText) view.findViewById(R.id.edt_third_card_number);
        edtFourCardNumber = (EditText) view.findViewById(R.id.edt_four_card_number);
        txtCardNumberTxtLbl = (TextView) view.findViewById(R.id.txt_card_number_txt_lbl);
        edtHolderName = (EditText) view.findViewById(R.id.edt_holder_name);
        edtMonthYear = (EditText) view.findViewById(R.id.edt_month_year);
        edtCvv = (EditText) view.findViewById(R.id.edt_cvv);
        ViewCVV = (View) view.findViewById(R.id.ViewCVV);
        tvAddCard = (TextView) view.findViewById(R.id.tvAddCard);
        tvPaymentInfoSecure = (TextView) view.findViewById(R.id.tvPaymentInfoSecure);
        rvCards = (RecyclerView) view.findViewById(R.id.rvCards);
        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgCardType = (ImageView) view.findViewById(R.id.imgCardType);
        imgScan = view.findViewById(R.id.imgScan);
        cardViewAddCard = view.findViewById(R.id.cardViewAddCard);

        imgClose.setVisibility(View.GONE);
        tvAddCard.setVisibility(View.VISIBLE);
        cardViewAddCard.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(this);
        imgScan.setOnClickListener(this);
    }

    /**
     * Applies the bundled typefaces: bold for the title, medium for the add button and regular for
     * the rest.
     */
    private void setFont() {
        tvPaymentLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mcontext));
        edtCvv.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardHolderNameShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardNumberShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardHolderShowLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvExpiryDateShowLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvExpiryDateShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvCardNumberShow.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        txtCardNumberTxtLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtFirstCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtSecondCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtThirdCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtFourCardNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtHolderName.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        edtMonthYear.setTypeface(SetFontTypeFace.setSFProTextRegular(mcontext));
        tvAddCard.setTypeface(SetFontTypeFace.setSFProTextMedium(mcontext));
    }

    /**
     * Clears the four boxes one by one; each setText fires the box watchers, and only when the
     * last box is emptied do they see an all-empty number, reset the preview and disable boxes two
     * to four. Focus and the label are then set again and the sentinel is restored.
     */
    public void backSpaceForScan() {
        edtFirstCardNumber.setText("");
        edtSecondCardNumber.setText("");
        edtThirdCardNumber.setText("");
        edtFourCardNumber.setText("");
        edtFirstCardNumber.requestFocus();
        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
        mCardNumber = "del";
    }

    /**
     * Joins the four boxes, parses the result as a long and asks
     * CreditCardValidation.prefixMatchedCardType, with 1, for a brand name; "American", "Visa",
     * "Master" and "Discover" choose their icons, another non-empty name shows the generic card
     * icon, and an empty name hides the icon. The boxes must hold digits only, since
     * Long.parseLong throws on any other character.
     */
    public void visibleHintofCreditcard() {
        if (normalCardEntry) {
            mEdtCreditNumberOne = edtFirstCardNumber.getText().toString();
            mEdtCreditNumberTwo = edtSecondCardNumber.getText().toString();
            mEdtCreditNumberThree = edtThirdCardNumber.getText().toString();
            mEdtCreditNumberFour = edtFourCardNumber.getText().toString();
        } else {
            mEdtCreditNumberOne = edtFirstCardNumber.getText().toString();
            mEdtCreditNumberTwo = edtSecondCardNumber.getText().toString();
            mEdtCreditNumberThree = edtThirdCardNumber.getText().toString();
            mEdtCreditNumberFour = edtFourCardNumber.getText().toString();
        }

        // With every box empty the form goes back to its start state: no icons, label visible,
        // focus on box one, and boxes two to four disabled until the overflow path enables them
        // again.
        if (TextUtils.isEmpty(mEdtCreditNumberOne) && TextUtils.isEmpty(mEdtCreditNumberTwo) && TextUtils.isEmpty(mEdtCreditNumberThree) && TextUtils.isEmpty(mEdtCreditNumberFour)) {
            imgClose.setVisibility(View.GONE);
            imgCardType.setVisibility(View.GONE);

            txtCardNumberTxtLbl.setVisibility(View.VISIBLE);

            edtFirstCardNumber.requestFocus();

            edtSecondCardNumber.setEnabled(false);
            edtThirdCardNumber.setEnabled(false);
            edtFourCardNumber.setEnabled(false);

        } else if (TextUtils.isEmpty(CreditCardValidation.prefixMatchedCardType(Long.parseLong((mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour)), 1))) {
            imgCardType.setVisibility(View.GONE);

        } else if ((CreditCardValidation.prefixMatchedCardType(Long.parseLong((mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour)), 1)).equals("American")) {
            imgCardType.setVisibility(View.VISIBLE);

            imgCardType.setImageResource(R.drawable.american_express);


        } else if ((CreditCardValidation.prefixMatchedCardType(Long.parseLong((mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour)), 1)).equals("Visa")) {
            imgCardType.setVisibility(View.VISIBLE);

            imgCardType.setImageResource(R.drawable.visa);


        } else if ((CreditCardValidation.prefixMatchedCardType(Long.parseLong((mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour)), 1)).equals("Master")) {
            imgCardType.setVisibility(View.VISIBLE);

            imgCardType.setImageResource(R.drawable.ic_mastercard);


        } else if ((CreditCardValidation.prefixMatchedCardType(Long.parseLong((mEdtCreditNumberOne + mEdtCreditNumberTwo + mEdtCreditNumberThree + mEdtCreditNumberFour)), 1)).equals("Discover")) {
            imgCardType.setVisibility(View.VISIBLE);

            imgCardType.setImageResource(R.drawable.discover);


        } else {
            imgCardType.setVisibility(View.VISIBLE);

            imgCardType.setImageResource(R.drawable.ic_credit_card);

        }

    }

    /**
     * Handles the PayCards scanner result: it fills the expiry field and the boxes, and keeps the
     * full scanned number for validation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // defaultSetCard sets normalCardEntry back to true. Until then, validation submits
                // the scanned cardNumber only while the boxes still hold its leading digits.
                normalCardEntry = false;
                // The card is read from the "RESULT_PAYCARDS_CARD" extra, so data is expected to
                // be present whenever the result is OK.
                Card card = data.getParcelableExtra("RESULT_PAYCARDS_CARD");
                String resultStr = "Card number: " + card.getCardNumberRedacted() + "\nCard holder: "
                        + card.getCardHolderName()
                        + "\nCard expiration date: " + card.getExpirationDate();

                Log.e("CARDPAYRECOGNIzer", "Card info: " + resultStr);
                // The expiry text goes through TwoDigitsCardTextWatcher, which may reshape it into
                // MM/YY.
                edtMonthYear.setText("" + card.getExpirationDate());
                txtCardNumberTxtLbl.setVisibility(View.GONE);
                Log.e("edtFirstCardNumber", "edtFirstCardNumber: "+ card.getCardNumber().length());
                // Only numbers of at least 16 characters are split into the boxes, four digits
                // each, so no box overflows. A 19-digit number shows its first 16 digits but stays
                // whole in cardNumber; a 15-digit number leaves the boxes as they were.
                if (card.getCardNumber().length() > 15) {

                    edtFirstCardNumber.setText("" + card.getCardNumber().substring(0, 4));
                    edtSecondCardNumber.setText("" + card.getCardNumber().substring(4, 8));
                    edtThirdCardNumber.setText("" + card.getCardNumber().substring(8, 12));
                    edtFourCardNumber.setText("" + card.getCardNumber().substring(12, 16));
                }
                cardNumber = card.getCardNumber();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("CARDPAYRECOGNIzer", "Scan canceled");
            } else {
                Log.i("CARDPAYRECOGNIzer", "Scan failed");
            }
        }
    }


    /**
     * Checks the form in a fixed order and shows the first failure as a dialog; only when every
     * check passes does it call callCardAddApi.
     */
    private void validation() {
        String cvv = edtCvv.getText().toString();
        String cardholder = edtHolderName.getText().toString();
        String expirydate = edtMonthYear.getText().toString();
        int total = (edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString()).length();
        if (total < 0) {
            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            return;
        }

        String CreditCard_usermaual, cvvEdt;
        // Typed entry always uses the box text. After a scan, the scanned number is submitted
        // while the box text is a prefix of it. Example: a scanned 19-digit number whose first 16
        // digits fill the boxes sends all 19, but changing any box sends the box text. Empty boxes
        // also count as a prefix, so they keep the scanned number.
        if (normalCardEntry || !cardNumber.startsWith(edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString())) {
            CreditCard_usermaual = edtFirstCardNumber.getText().toString() + edtSecondCardNumber.getText().toString() + edtThirdCardNumber.getText().toString() + edtFourCardNumber.getText().toString();
        } else {
            CreditCard_usermaual = cardNumber;
        }

        // Stays 0 when there is no number text; otherwise the text must be all digits for
        // Long.parseLong.
        long CreditCard = 0;
        if (!TextUtils.isEmpty(CreditCard_usermaual)) {
            CreditCard = Long.parseLong(CreditCard_usermaual);
        }

        // An empty number skips every other check and goes straight to the enter-card dialog in
        // the else branch.
        if (!CreditCard_usermaual.equalsIgnoreCase("")) {

            if (TextUtils.isEmpty(CreditCard_usermaual)) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (!CreditCardValidation.isValid(CreditCard)) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_VALID_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (!Validate.isNotNull(cardholder)) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"LBL_FULL_NAME_AS_APPEARS_ON_CARD"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (!Validate.isNotNull(expirydate)) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_EXPIRATION_DETAIL"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (!cridetCardMonthYearValidation()) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (edtMonthYear.getText().toString().length() < 5) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (!Validate.isNotNull(cvv)) {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_CVV"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            } else if (cvv.length() >= 3) {
                cvvEdt = cvv.toString();
                CreditCard_usermaual = CreditCard_usermaual.toString();
                String cardNumber = CreditCard_usermaual;
                // Splits "MM/YY" into a two-character month and a four-digit year. Example:
                // "07/31" gives "07" and "2031".
                String expiry_month = edtMonthYear.getText().toString().substring(0, 2);
                String expiry_year = "20" + edtMonthYear.getText().toString().substring(edtMonthYear.getText().toString().length() - 2);
                String cvc = cvvEdt;
                String card_name = cardholder;
                // The user id comes from the shared preference stored under "USERID".
                callCardAddApi(Utility.getStringSharedPreferences(mcontext, "USERID"), cardNumber, card_name, expiry_month, expiry_year, cvc);
            } else {
                GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_CVV"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
            }

        } else {
            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_ENTER_CARD_NUMBER"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
        }


    }

    /**
     * Shows the no-internet dialog when the device is offline; otherwise it builds the API
     * service, sends the card with the language code, runs the call on the io scheduler and
     * handles the result on the main thread.
     */
    private void callCardAddApi(String cUserId, String cardNumber, String card_name, String expiry_month, String expiry_year, String cvc) {
        Log.e("CreditCard", "CreditCardexp_year==>" + expiry_year);
        Log.e("CreditCard", "CreditCardexp_month " + expiry_month);
        Log.e("CreditCard", "CreditCardcard_name " + card_name);

        if (!ConnectionUtil.isInternetAvailable(mcontext)) {
            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callAddCardApi(cUserId, cardNumber, card_name, expiry_month, expiry_year, cvc, Utility.getLanguageString(mcontext,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Runs on the subscribing thread, the main thread here because the
                            // call starts from a click, so showing the progress dialog is allowed.
                            disposables.add(d);
                            progressBar.show(mcontext, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // Success needs both HTTP 200 and a body whose status string is
                                // "200". Any other 200 response shows the server-problem dialog.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The form is reset before the success dialog, and
                                    // GlobalMethods.listner is set so its setOkClick calls
                                    // onBackPressed on the main activity.
                                    defaultSetCard();
                                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"LBL_CARD_ADDED_SUCCESSFULLY"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            com.tallerex.customer.utils.MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                } else {
                                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
                                }

                            } else {
                                // For a non-200 reply the error body text is passed to
                                // GlobalMethods.errorResponseMsg; reading it can throw, which
                                // leads to the server-problem dialog instead. No dialog is shown
                                // when there is no error body.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mcontext, response.errorBody().string(), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();

                            // Failures are logged and the server-problem dialog is shown.
                            Log.e("Errrormessage", String.valueOf(e.getLocalizedMessage()));
                            GlobalMethods.Dialog(mcontext, "" + Utility.getLanguageString(mcontext,"MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mcontext,"LBL_OK"));

                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();

                        }
                    });

        }
    }


    /**
     * Routes clicks by view id: back, clear number, focus box one with the keyboard, submit, or
     * scan.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                com.tallerex.customer.utils.MainActivityContext.getMainActivity().onBackPressed();
                break;


            case R.id.imgClose:
                backSpaceForScan();
                break;

            case R.id.txt_card_number_txt_lbl:
                edtFirstCardNumber.requestFocus();
                // Tapping the label, which covers the boxes, focuses box one and asks the input
                // method to show the keyboard.
                InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtFirstCardNumber, InputMethodManager.SHOW_IMPLICIT);
                break;


            case R.id.ll_card_number:
                edtFirstCardNumber.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(edtFirstCardNumber, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.tvAddCard:

                // The keyboard is hidden first so it does not cover any dialog that validation
                // shows.
                GlobalMethods.hideKeyboard(getActivity());
                validation();
                break;


            case R.id.imgScan:
                // The scan result comes back through onActivityResult, matched by
                // MY_SCAN_REQUEST_CODE.
                Intent scanIntent = new ScanCardIntent.Builder(mcontext).build();


                startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);


        }


    }
    /**
     * Clears every input; the box setText calls fire the watchers, which reset the preview. It
     * also returns to typed entry, so the next validation reads the boxes rather than the scanned
     * number.
     */
    private void defaultSetCard() {
        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
        edtCvv.setText("");
        edtFirstCardNumber.setText("");
        edtSecondCardNumber.setText("");
        edtThirdCardNumber.setText("");
        edtFourCardNumber.setText("");
        edtHolderName.setText("");
        edtMonthYear.setText("");
        normalCardEntry = true;

        imgClose.setVisibility(View.GONE);
        imgCardType.setVisibility(View.GONE);
        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);
    }
    /**
     * Lists saved cards with edit and delete icons. As an inner class it works directly on the
     * fragment's form fields and visibility.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        Context mContext;
        /**
         * Replaced by the constructor's list, so removals change the caller's list itself.
         */
        List<CardModel> arrayList = new ArrayList<>();
        public class CardViewHolder extends RecyclerView.ViewHolder {

            private CardView cardView;
            private LinearLayout llAddress;
            private ImageView imgPayment;
            private TextView txtPayment;
            private ImageView imgEdit;
            private ImageView imgClose;
            /**
             * Keeps the row views for the card frame, its icon, the number text and the edit and
             * delete icons.
             */
            public CardViewHolder(@NonNull View view) {
                super(view);
                cardView = (CardView) view.findViewById(R.id.cardView);
                llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
                imgPayment = (ImageView) view.findViewById(R.id.img_payment);
                txtPayment = (TextView) view.findViewById(R.id.txt_payment);
                imgEdit = (ImageView) view.findViewById(R.id.img_edit);
                imgClose = view.findViewById(R.id.img_close);
            }
        }

        public CardAdapter(Context mContext, List<CardModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_payment, parent, false);
            return new CardViewHolder(view);
        }

        /**
         * Each bind sets 15/3-unit margins from the dimension resources and shows the stored card
         * number text.
         */
        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            Log.e("cardnumber", "cardnumber" + arrayList.get(position).getCardNumber());
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp));

            holder.cardView.setLayoutParams(layoutParams);
            holder.txtPayment.setText(arrayList.get(position).getCardNumber());
            // Removes the row at the position captured when it was bound. notifyDataSetChanged
            // after notifyItemRemoved rebinds every row, so later rows get fresh positions for
            // their listeners. Both branches clear the form; an empty list also hides the add
            // button and card.
            holder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrayList.remove(position);
                    notifyItemRemoved(position);

                    notifyDataSetChanged();
                    if (arrayList.size() > 0) {
                        defaultSetCard();
                    } else {
                        defaultSetCard();
                        txtCardNumberTxtLbl.setVisibility(View.VISIBLE);

                        tvAddCard.setVisibility(View.GONE);
                        cardViewAddCard.setVisibility(View.GONE);
                    }
                }
            });
            // Loads the stored card into the form for editing. The number must be in "dddd dddd
            // dddd dddd" form, 19 characters with one separator after each group, because the
            // boxes read indexes 0–4, 5–9, 10–14 and 15–19; for example "4111 1111 1111 1111"
            // gives four "1111"-style groups.
            holder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tvAddCard.setVisibility(View.VISIBLE);
                    cardViewAddCard.setVisibility(View.VISIBLE);
                    editedPosition = position;
                    CardModel mData = arrayList.get(position);

                    txtCardNumberTxtLbl.setVisibility(View.GONE);
                    edtFirstCardNumber.setText(mData.getCardNumber().substring(0, 4));
                    edtSecondCardNumber.setText(mData.getCardNumber().substring(5, 9));
                    edtThirdCardNumber.setText(mData.getCardNumber().substring(10, 14));
                    edtFourCardNumber.setText(mData.getCardNumber().substring(15, 19));
                    edtCvv.setText(mData.getCVV());
                    edtMonthYear.setText(mData.getCardExpiryDate());
                    tvExpiryDateShow.setText(mData.getCardExpiryDate());
                    edtHolderName.setText(mData.getCardHolderName());
                    Status = "EditCard";

                    // This button text is a fixed literal, not a language string.
                    tvAddCard.setText("Update Card");

                }
            });

        }

        /**
         * The row count follows the shared list, so removals show up after the notify calls.
         */
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Accepts "MM/YY" when the month part has at most two characters, the month is 1 to 12 and not
     * already past in the current year, the
     * two-digit year lies between the current two-digit year and validyear, and the text is at
     * least five characters. Example: a current two-digit year of 30 gives validyear 45, so
     * "07/31" passes and "07/29" fails. The caller shows the dialog on failure.
     */
    private boolean cridetCardMonthYearValidation(){
        // Splits on "/", so "07/31" gives the tokens "07" and "31".
        StringTokenizer tokenizer = new StringTokenizer(edtMonthYear.getText().toString(), "/");
        // The body runs once for "07/31"; text with no slash skips it, leaving the previous values
        // in first, second, monthd and cardyear. Each token must be numeric for Integer.parseInt.
        while(tokenizer.hasMoreTokens() && tokenizer.countTokens() >= 2)
        {
            first = tokenizer.nextToken();
            second = tokenizer.nextToken();

            monthd = Integer.parseInt(first);
            cardyear = Integer.parseInt(second);

            // Two-digit current year; cards are accepted up to 15 years ahead
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date d = new Date();
            String text = sdf.format(d);
            // Keeps the last two digits of the four-digit year, for example "2030" becomes 30.
            currentyear =Integer.parseInt(text.substring(Math.max( text.length() - 2, 0)));

            validyear = currentyear+15;
        }
        // The same-year case also compares against the current month from the "M" pattern: in
        // month 7, "06/30" fails when the current two-digit year is 30, and "07/30" passes.
        if (first.length()<= 2 && monthd >= 1 && monthd <=12 && cardyear >= currentyear && cardyear <= validyear && (cardyear > currentyear || monthd >= Integer.parseInt(new SimpleDateFormat("M").format(new Date())))) {

            if (edtMonthYear.getText().toString().length()>=5){
                // The accepted month and year are copied to the fields only on this success path.
                year =cardyear;
                month =monthd;
                return true;
            }


        }
        return false;
    }

    /**
     * Disposes any in-flight add-card request so its callbacks cannot touch views or dialogs
     * afterwards, then hides the keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }
    /**
     * Shapes expiry input into "MM/YY" as the user types and shows the text on the card preview;
     * SPACE holds the "/" separator.
     */
    public class TwoDigitsCardTextWatcher implements TextWatcher {

        private static final String INITIAL_MONTH_ADD_ON = "0";

        private static final String DEFAULT_MONTH = "01";

        private static final String SPACE = "/";


        private EditText mEditText;

        private int mLength;


        public TwoDigitsCardTextWatcher(EditText editText) {

            mEditText = editText;
        }

        @Override

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            mEditText.setError(null);
            if (mEditText.getText().toString().isEmpty()){
                tvExpiryDateShow.setText("**/**");
            }else {
                tvExpiryDateShow.setText(mEditText.getText().toString());
            }




        }

        /**
         * Records the length before the edit so afterTextChanged can tell a deletion from an
         * insertion.
         */
        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            mLength = mEditText.getText().length();

        }

        /**
         * Rewrites the text with setText, which re-enters this watcher, so each nested pass sees
         * text that is already reformatted. The rules depend on length and whether the edit was a
         * deletion.
         */
        @Override
        public void afterTextChanged(Editable s) {
            int input = mEditText.getText().length();

            boolean isDelChar = (mLength <= input) ? false : true;

            // Deleting while the text starts with "/" leaves it alone.
            if (isDelChar && s.toString().startsWith(SPACE))

                return;

            // A single non-digit becomes "01/"; a single digit from 2 to 9 becomes a padded month,
            // for example "5" gives "05/"; "0" or "1" waits for a second digit.
            if (s.length() == 1) {

                if (!isNumberChar(String.valueOf(s.charAt(0)))) {

                    mEditText.setText(DEFAULT_MONTH + SPACE);

                } else if (!isCharValidMonth(s.charAt(0))) {

                    mEditText.setText(INITIAL_MONTH_ADD_ON + String.valueOf(s.charAt(0)) + SPACE);

                }

            } else if (s.length() == 2 && String.valueOf(s.charAt(s.length() - 1)).equals(SPACE)) {

                // A month typed as one digit plus the slash, for example "1/", is padded to "01/".
                mEditText.setText("0" + s);

            } else if (!isDelChar && s.length() == 2 && !String.valueOf(s.charAt(s.length() - 1)).equals(SPACE)) {

                // Typing a second month digit adds the slash, so "12" gives "12/" and "13" gives
                // "13/", which the month-range check rejects later; deleting back to two
                // characters adds nothing.
                mEditText.setText(mEditText.getText().toString() + SPACE);

            } else if (s.length() == 3) {

                if (!String.valueOf(s.charAt(s.length() - 1)).equals(SPACE) && !isDelChar) {

                    // A third character typed without a slash gets one inserted before it, so
                    // "123" becomes "12/3".
                    s.insert(2, SPACE);

                    mEditText.setText(String.valueOf(s));

                }

            } else if (s.length() > 3 && !isCharValidMonth(s.charAt(0))) {

                // Longer text whose first character is a digit from 2 to 9 gets a leading "0", for
                // example "5/31" gives "05/31".
                mEditText.setText("0" + s);

            }

            if (!isDelChar) {

                // After insertions the caret moves to the end, because each setText above resets
                // it.
                mEditText.setSelection(mEditText.getText().toString().length());

            }
        }

        /**
         * Tells whether a character can start a two-digit month: '0' and '1' can and '2' to '9'
         * cannot; a non-digit is counted as 0 and so also passes.
         */
        private boolean isCharValidMonth(char charVar) {

            int ch = 0;

            if (Character.isDigit(charVar))

                ch = Integer.parseInt(String.valueOf(charVar));

            return ch <= 1;
        }


        /**
         * True when the string contains any digit, so for the single character checked here it
         * means that character is a digit.
         */
        private boolean isNumberChar(String str) {

            return str.matches(".*\\d.*");
        }
    }
}
