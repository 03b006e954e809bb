/*
 * Drives the payment-card and wallet screens of MainActivity from the account tab, and checks both
 * what the screens show and the balances the server holds. The helpers follow one pattern: each
 * input is set directly on its view, each click is followed by idling the main looper so posted
 * work runs, and each wait is on the fragment shown plus a text, so a step goes on only after a
 * reply has redrawn the screen. Tests that change server state, such as credit or
 * paymentsApproved, do so inside the server lock.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hbb20.CountryCodePicker;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.VerifySendMoneyActivity;
import com.tallerex.customer.view.fragments.AccountFrag;
import com.tallerex.customer.view.fragments.AddFundsFragment;
import com.tallerex.customer.view.fragments.AddPaymentFrag;
import com.tallerex.customer.view.fragments.CashInfoFragment;
import com.tallerex.customer.view.fragments.PaymentMethodListFragment;
import com.tallerex.customer.view.fragments.SendMoneyFragment;
import com.tallerex.customer.view.fragments.WalletFragment;
import com.tallerex.customer.view.fragments.chargeWallet.ChargeWalletFragment;
import com.tallerex.customer.view.fragments.edfaliScreen.EdfaliFragment;
import com.tallerex.customer.view.fragments.edfaliScreen.EdfaliVerificationFragment;
import com.tallerex.customer.view.fragments.verificationOtpPayment.PaymentVerificationFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.BackendServer;
import stubserver.WalletRoutes;

/** Payment cards and the wallet, from the account tab. A phone tall enough to show the wallet's history under its header. */
@Config(qualifiers = "w411dp-h891dp")
public class WalletTest extends AppTest {

    private static void openFromAccount(MainActivity main, int row) {
        // Index 3 is the account tab; the row id passed in decides which payment or wallet screen
        // opens next.
        MainActivity.tab_main.getTabAt(3).select();
        waitFor(() -> shown(main) instanceof AccountFrag);
        // the account screen loads the profile (another group's endpoint): let it answer, and close its message if any
        long end = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > end);
        if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
            okDialog();
        }
        main.findViewById(row).performClick();
        // Idling runs the transaction the click posted, so callers can check the new screen right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> screen(MainActivity main) {
        return visibleTexts(main.getWindow().getDecorView());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeCode(MainActivity main, String code) {
        // The code view holds one EditText per character and fills them in order, so the code must
        // not be longer than the number of boxes.
        ViewGroup boxes = main.findViewById(R.id.otpView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Taps the list row that shows that text. */
    private static void clickRow(MainActivity main, int list, String text) {
        RecyclerView rv = main.findViewById(list);
        // Rows are bound only after the list's data arrives, so the method first waits for a row
        // carrying the text, then clicks the first matching row. If no row matches, nothing is
        // clicked.
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (visibleTexts(rv.getChildAt(i)).contains(text)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (visibleTexts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The activity on top finished: Main, paused underneath, comes back to the front (its fragments resume in onPostResume). */
    private static void backToFront(MainActivity main) {
        // Nothing in the test resumes Main by itself once the activity on top finishes.
        // onPostResume is protected on Activity, so it is reached through reflection.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        try {
            java.lang.reflect.Method postResume = android.app.Activity.class.getDeclaredMethod("onPostResume");
            postResume.setAccessible(true);
            postResume.invoke(main);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible method fails the test instead of being ignored.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the account tab through the wallet's MobiCash top-up of 25 to its code screen. */
    private static void toMobiCashCode(MainActivity main, String identityCard) {
        openFromAccount(main, R.id.ll_wallet);
        waitFor(() -> shown(main) instanceof WalletFragment);
        click(main, R.id.rvAddMoney);
        clickRow(main, R.id.rvPaymentList, "MobiCash");
        waitFor(() -> shown(main) instanceof ChargeWalletFragment);
        type(main, R.id.edtIdentityCard, identityCard);
        type(main, R.id.edtChargeWalletAmount, "25");
        // Submitting the identity card and an amount of 25 is expected to lead to the code screen.
        click(main, R.id.tvCargeSubmit);
        waitFor(() -> shown(main) instanceof PaymentVerificationFragment);
    }

    /** The signed-in account as the stand-in holds it. */
    private static BackendServer.User account(MainActivity main) {
        // The account is looked up by the USERID preference, so it follows whichever user signed
        // up last.
        return server.user(Utility.getStringSharedPreferences(main, "USERID"));
    }

    private static void typeCard(MainActivity main, String number, String name, String expiry, String cvv) {
        // The 16-digit number is split into four fields; substring(12) takes everything that is
        // left, so any extra digits all go into the last field.
        type(main, R.id.edt_first_card_number, number.substring(0, 4));
        type(main, R.id.edt_second_card_number, number.substring(4, 8));
        type(main, R.id.edt_third_card_number, number.substring(8, 12));
        type(main, R.id.edt_four_card_number, number.substring(12));
        type(main, R.id.edt_holder_name, name);
        type(main, R.id.edt_month_year, expiry);
        type(main, R.id.edt_cvv, cvv);
        click(main, R.id.tvAddCard);
    }

    @Test
    public void addCardThenSetDefaultAndDelete() {
        MainActivity main = signUp("919000001", "secret1");
        openFromAccount(main, R.id.ll_payment);
        waitFor(() -> shown(main) instanceof PaymentMethodListFragment);

        click(main, R.id.llCash);
        waitFor(() -> shown(main) instanceof CashInfoFragment);
        assertTrue(screen(main).contains(Utility.getLanguageString(main, "LBL_ORDER_PAYMENT_WITH_CASH")));
        click(main, R.id.img_homeasup);
        waitFor(() -> shown(main) instanceof PaymentMethodListFragment);

        click(main, R.id.llCardNotAvailable);
        waitFor(() -> shown(main) instanceof AddPaymentFrag);
        // This number differs from the accepted one below only in its last digit, so the rejection
        // comes from the digits and not from the other fields.
        typeCard(main, "4242424242424241", "Amal Test", "12/34", "123");
        assertEquals(Utility.getLanguageString(main, "MSG_ENTER_VALID_CARD_NUMBER"), okDialog());

        typeCard(main, "4242424242424242", "Amal Test", "12/34", "123");
        assertEquals("Card added successfully", okDialog());
        // The list masks the first three groups and shows only the last four digits.
        waitFor(() -> shown(main) instanceof PaymentMethodListFragment && screen(main).contains("**** **** **** 4242"));

        click(main, R.id.tvAddNewCardLBL);
        waitFor(() -> shown(main) instanceof AddPaymentFrag);
        typeCard(main, "5555555555554444", "Amal Test", "01/33", "321");
        assertEquals("Card added successfully", okDialog());
        waitFor(() -> screen(main).contains("**** **** **** 4444"));

        // the row's default switch (its radio button is hidden by the screen) makes the Mastercard the first card
        RecyclerView cards = main.findViewById(R.id.rvCardList);
        // Row index 1 is the card added second.
        cards.getChildAt(1).findViewById(R.id.radioButton).performClick();
        assertEquals("Card set as default successfully.", okDialog());
        // Popping the list and opening it again forces a fresh load, so the order shown is what
        // the server stored and not the adapter's old state.
        main.getSupportFragmentManager().popBackStackImmediate();
        openFromAccount(main, R.id.ll_payment);
        waitFor(() -> shown(main) instanceof PaymentMethodListFragment && screen(main).contains("**** **** **** 4242"));
        RecyclerView reloaded = main.findViewById(R.id.rvCardList);
        // The default card comes first, so row 0 now ends in 4444.
        assertEquals("**** **** **** 4444", ((TextView) reloaded.getChildAt(0).findViewById(R.id.tvCardNumber)).getText().toString());

        // Row 1 is now the card ending in 4242, and that is the one deleted.
        reloaded.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        assertEquals("Card deleted successfully", okDialog());
        assertFalse(screen(main).contains("**** **** **** 4242"));
        assertTrue(screen(main).contains("**** **** **** 4444"));
    }

    @Test
    public void sendMoneyWithOtpMovesCredit() {
        // The recipient signs up first, and its preferences are then cleared so the sender's
        // sign-up starts logged out. The recipient object is kept so its credit can be read later.
        BackendServer.User recipient = account(signUp("919000011", "secret11"));
        Utility.clearPreference(MainActivity.context);
        MainActivity main = signUp("919000012", "secret12");
        synchronized (server) {
            // Credit is set directly on the server's account, without going through the app, to
            // give the sender 50.
            account(main).credit = 50; // the service's staff credit the wallet
        }

        openFromAccount(main, R.id.ll_wallet);
        // The balance is shown with two decimals and the LYD suffix, so 50 appears as 50.00 LYD.
        waitFor(() -> shown(main) instanceof WalletFragment && text(main, R.id.tvCurrentBalance).equals("50.00 LYD"));

        click(main, R.id.rlSendMoney);
        waitFor(() -> shown(main) instanceof SendMoneyFragment);
        ((CountryCodePicker) main.findViewById(R.id.ccp)).setCountryForPhoneCode(218); // the user picks Libya
        // An unknown number is tried first, then 80 against a balance of 50. Each rejection has to
        // come back as a dialog before the valid 12.5 is sent.
        type(main, R.id.edtMobile, "919000099");
        type(main, R.id.edtAmount, "12.5");
        click(main, R.id.tvSend);
        assertEquals("No account has this mobile number.", okDialog());

        type(main, R.id.edtMobile, "919000011");
        type(main, R.id.edtAmount, "80");
        click(main, R.id.tvSend);
        assertEquals(Utility.getLanguageString(main, "MSG_YOU_DO_NOT_ENOUGH_WALLET_BALANCE"), okDialog());

        type(main, R.id.edtAmount, "12.5");
        click(main, R.id.tvSend);
        VerifySendMoneyActivity verify = next(main, VerifySendMoneyActivity.class);
        // Main is paused by hand so that backToFront later has a paused activity to resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        String otp = verify.getIntent().getStringExtra("OTP");
        // The wrong code is the real one plus one, taken modulo 10000 and padded to four digits:
        // 0417 becomes 0418 and 9999 wraps to 0000, so it never equals a four-digit code.
        typeOtp(verify, String.format("%04d", (Integer.parseInt(otp) + 1) % 10000));
        click(verify, R.id.txt_verify_now);
        assertEquals("The OTP is incorrect. Please check it and try again.", okDialog());
        typeOtp(verify, otp);
        click(verify, R.id.txt_verify_now);
        waitFor(verify::isFinishing);

        // back on Main, the send-money screen closes itself and the wallet shows the transfer
        backToFront(main);
        // 50 minus the 12.5 sent leaves 37.50 LYD.
        waitFor(() -> shown(main) instanceof WalletFragment && text(main, R.id.tvCurrentBalance).equals("37.50 LYD"));
        assertTrue(screen(main).contains("Send money"));
        assertEquals("12.50", text(main, R.id.tvMoney).trim()); // the row's currency is the CURRANCY preference, which ExploreFrag sets
        synchronized (server) {
            // The 0.001 tolerance absorbs floating-point error in comparing the credit.
            assertEquals(12.5, recipient.credit, 0.001);
        }

        // with the backend out of reach, a send says so
        click(main, R.id.rlSendMoney);
        waitFor(() -> shown(main) instanceof SendMoneyFragment);
        ((CountryCodePicker) main.findViewById(R.id.ccp)).setCountryForPhoneCode(218);
        type(main, R.id.edtMobile, "919000011");
        type(main, R.id.edtAmount, "5");
        // The form is filled before going offline, so only the send request meets the unreachable
        // backend.
        withoutTheBackend(() -> {
            click(main, R.id.tvSend);
            assertEquals(Utility.getLanguageString(main, "MSG_OOPS_SERVER_PROBLEM"), okDialog());
        });
    }

    @Test
    public void fundRequestIsListed() {
        MainActivity main = signUp("919000021", "secret21");
        openFromAccount(main, R.id.ll_wallet);
        waitFor(() -> shown(main) instanceof WalletFragment);
        click(main, R.id.rlAddFunds);
        waitFor(() -> shown(main) instanceof SendMoneyFragment);
        // Sending with no amount first gets the enter-amount message.
        click(main, R.id.tvSend);
        assertEquals(Utility.getLanguageString(main, "MSG_ENTER_AMOUNT"), okDialog());
        type(main, R.id.edtAmount, "40");
        click(main, R.id.tvSend);
        assertEquals("Funds added successfully", okDialog());
        waitFor(() -> shown(main) instanceof WalletFragment);

        openFromAccount(main, R.id.ll_fund_request);
        // The request row shows the amount, a space, then its unit, so the text starts with 40
        // followed by a space.
        waitFor(() -> shown(main) instanceof AddFundsFragment && text(main, R.id.tvMoney).startsWith("40 "));
    }

    @Test
    public void topUpsAreDeclinedByDefault() {
        MainActivity main = signUp("919000031", "secret31");
        toMobiCashCode(main, "119900031");
        // The wrong code has to differ from the real one: 000000 is used unless that is the real
        // code, in which case 111111 is used.
        typeCode(main, "000000".equals(WalletRoutes.gatewayMessage("119900031")) ? "111111" : "000000");
        click(main, R.id.tvMobileSubmit);
        assertEquals("The confirmation code is incorrect.", okDialog());
        typeCode(main, WalletRoutes.gatewayMessage("119900031"));
        click(main, R.id.tvMobileSubmit);
        // With paymentsApproved left false, even the correct code ends in a declined payment.
        assertEquals("The payment was declined by MobiCash.", okDialog());

        // Two pops leave the code screen and the charge form and return to the payment list, where
        // the other method is picked.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        clickRow(main, R.id.rvPaymentList, "Edfali");
        waitFor(() -> shown(main) instanceof EdfaliFragment);
        type(main, R.id.edtCustomerMobile, "919000031");
        // 5000 has to be outside the accepted limits and 20 inside them; the exact bounds are not
        // checked here.
        type(main, R.id.edtAmountEdafali, "5000");
        click(main, R.id.tvSubmitPayment);
        assertEquals(Utility.getLanguageString(main, "LBL_EDFALI_THE_REQUEIRED_AMOUNT_IS_OUT_OF_LIMITS"), okDialog());
        type(main, R.id.edtAmountEdafali, "20");
        click(main, R.id.tvSubmitPayment);
        waitFor(() -> shown(main) instanceof EdfaliVerificationFragment);
        typeCode(main, WalletRoutes.gatewayMessage("919000031"));
        click(main, R.id.tvMobileSubmit);
        assertEquals("The customer does not have enough balance", okDialog());
        synchronized (server) {
            // Neither declined top-up changes the credit, which stays 0.
            assertEquals(0, account(main).credit, 0.001);
        }
    }

    @Test
    public void aTopUpCodeThatCantBeCheckedSaysSo() {
        MainActivity main = signUp("919000051", "secret51");
        toMobiCashCode(main, "119900051");
        typeCode(main, WalletRoutes.gatewayMessage("119900051"));
        // The code is typed before going offline, so only the request that checks it fails.
        withoutTheBackend(() -> {
            click(main, R.id.tvMobileSubmit);
            assertEquals(Utility.getLanguageString(main, "MSG_OOPS_SERVER_PROBLEM"), okDialog());
        });
    }

    @Test
    public void paidTopUpsGrowTheCreditAndCanBeRefunded() {
        MainActivity main = signUp("919000041", "secret41");
        synchronized (server) {
            // Approval is switched on under the server lock and switched off again in the finally,
            // so a failure here cannot leave later tests with approved payments.
            server.paymentsApproved = true;
        }
        try {
            toMobiCashCode(main, "119900041");
            typeCode(main, WalletRoutes.gatewayMessage("119900041"));
            click(main, R.id.tvMobileSubmit);
            waitFor(() -> shown(main) instanceof WalletFragment && text(main, R.id.tvCurrentBalance).equals("25.00 LYD"));

            click(main, R.id.rvAddMoney);
            clickRow(main, R.id.rvPaymentList, "Edfali");
            waitFor(() -> shown(main) instanceof EdfaliFragment);
            type(main, R.id.edtCustomerMobile, "919000041");
            type(main, R.id.edtAmountEdafali, "20");
            click(main, R.id.tvSubmitPayment);
            waitFor(() -> shown(main) instanceof EdfaliVerificationFragment);
            typeCode(main, WalletRoutes.gatewayMessage("919000041"));
            click(main, R.id.tvMobileSubmit);
            // The 25 from the first top-up plus 20 gives 45.00 LYD.
            waitFor(() -> shown(main) instanceof WalletFragment && text(main, R.id.tvCurrentBalance).equals("45.00 LYD"));
        } finally {
            synchronized (server) {
                server.paymentsApproved = false;
            }
        }

        // a top-up can be sent back: its refund is then awaited
        RecyclerView history = main.findViewById(R.id.rvWallet);
        // The test waits until both top-up rows are bound, then refunds the one in row 0, whose
        // text then has to change to the waiting message.
        waitFor(() -> history.getChildCount() == 2);
        history.getChildAt(0).findViewById(R.id.btnRefund).performClick();
        waitFor(() -> visibleTexts(((RecyclerView) main.findViewById(R.id.rvWallet)).getChildAt(0)).contains("Waiting for the refund"));
    }
}
