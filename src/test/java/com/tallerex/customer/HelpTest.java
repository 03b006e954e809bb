/*
 * Takes a signed-up user into help by two routes: from an order's detail screen opened by a
 * notification-style intent, or from the account tab's side menu. Both routes end on the FAQ
 * category list once its adapter has rows. From there the tests go into a category's questions, a
 * question's web page, the contact screen and the feedback form. What the app sends is checked in
 * server.feedback, read while holding the lock on server. clickRow forces a layout so the row to
 * tap exists as a view holder.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.AccountFrag;
import com.tallerex.customer.view.fragments.ContactUsFragment;
import com.tallerex.customer.view.fragments.CurrentOrderDetailFrag;
import com.tallerex.customer.view.fragments.FAQDetailFragment;
import com.tallerex.customer.view.fragments.FAQWebViewFragment;
import com.tallerex.customer.view.fragments.FaqCategoryFragment;
import com.tallerex.customer.view.fragments.FeedbackFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Help from an order's detail: FAQ categories, questions and their page, contact us, feedback. */
public class HelpTest extends AppTest {

    /** A signed-up user with a placed order, on that order's detail screen (as a tap on its notification opens it). */
    static MainActivity orderDetail(String mobile) {
        MainActivity signedIn = signUp(mobile, "secret1");
        // The order is stored with status "accepted" for the signed-in user's id. The id it
        // returns is what the intent below carries.
        String orderId = PushTest.placeOrder(Utility.getStringSharedPreferences(signedIn, "USERID"), "accepted", "");
        Intent tap = new Intent(signedIn, MainActivity.class).putExtra("pushtype", "order_status").putExtra("orderId", orderId);
        // A fresh activity built from the intent, so the pushtype and orderId extras decide which
        // screen it opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitFor(() -> shown(main) instanceof CurrentOrderDetailFrag && visibleTexts(shown(main).getView()).contains("Napoli Pizza"));
        return main;
    }

    private static MainActivity help(String mobile) {
        MainActivity main = orderDetail(mobile);
        click(main, R.id.txtHelpLBL);
        // The categories arrive by a request, so the wait ends only once the list has at least one
        // row.
        waitFor(() -> shown(main) instanceof FaqCategoryFragment && ((RecyclerView) main.findViewById(R.id.rv_faq)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Signed up, from the account tab's side menu to Help. */
    private static MainActivity helpFromMenu(String mobile) {
        MainActivity main = signUp(mobile, "secret1");
        // Tab 3 of the static main tab layout is the account tab the next wait checks for.
        MainActivity.tab_main.getTabAt(3).select();
        waitFor(() -> shown(main) instanceof AccountFrag);
        click(main, R.id.img_homeasup);
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView help = menu.findViewById(R.id.txt_menu_help);
        assertEquals("Help", help.getText().toString());
        help.performClick();
        waitFor(() -> shown(main) instanceof FaqCategoryFragment && ((RecyclerView) main.findViewById(R.id.rv_faq)).getAdapter().getItemCount() > 0);
        // Tapping Help must also close the side menu dialog.
        assertTrue(!menu.isShowing());
        return main;
    }

    private static void clickRow(MainActivity main, int list, int position) {
        RecyclerView rows = main.findViewById(list);
        // Measuring and laying the list out in a 1000 by 2000 box binds its rows. Without this,
        // findViewHolderForAdapterPosition can return null and the click throws.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faqCategoryToQuestionPageAndContactDetails() throws Exception {
        MainActivity main = help("920000101");
        List<String> categories = visibleTexts(shown(main).getView());
        assertTrue(categories.toString(), categories.containsAll(List.of("FAQ", "Orders", "Payments", "Feedback", "Contact us")));

        clickRow(main, R.id.rv_faq, 0);
        waitFor(() -> shown(main) instanceof FAQDetailFragment && visibleTexts(shown(main).getView()).contains("Can I cancel an order?"));
        assertTrue(visibleTexts(shown(main).getView()).containsAll(List.of("Orders", "How do I track my order?")));

        // Position 1 is the second question; the page it opens must hold that question's heading
        // and answer.
        clickRow(main, R.id.rv_faqdetail, 1);
        assertTrue(shown(main) instanceof FAQWebViewFragment);
        // Robolectric's WebView records the loaded URL but renders nothing, so the page is fetched
        // over HTTP and its HTML checked directly.
        String page = shadowOf((WebView) main.findViewById(R.id.webview_faq)).getLastLoadedUrl();
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h2>Can I cancel an order?</h2>") && html.contains("Yes, until the store accepts it."));
        }

        // Two backs leave the web page and then the question list, returning to the categories.
        main.onBackPressed();
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof FaqCategoryFragment);
        assertEquals("the page closed, the app keeps the user's language", "en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        click(main, R.id.tvContactUs);
        waitFor(() -> shown(main) instanceof ContactUsFragment && visibleTexts(shown(main).getView()).contains("+218910000000"));
        assertTrue(visibleTexts(shown(main).getView()).containsAll(List.of("Customer support", "support@example.com")));
    }

    @Test
    public void feedbackAndSupportMessagesAreStored() throws Exception {
        MainActivity main = helpFromMenu("920000102");
        String userId = Utility.getStringSharedPreferences(main, "USERID");

        click(main, R.id.tvFeedback);
        waitFor(() -> shown(main) instanceof FeedbackFragment && visibleTexts(shown(main).getView()).contains("App"));
        SeekBar categories = main.findViewById(R.id.seekbarRating);
        assertEquals(2, categories.getMax());
        categories.setProgress(1);   // a drag to the last category passes the middle one
        categories.setProgress(2);
        assertTrue(visibleTexts(shown(main).getView()).contains("Food"));
        click(main, R.id.tvSubmit);
        waitFor(() -> shown(main) instanceof FaqCategoryFragment);
        JsonObject feedback = lastFeedback();
        assertEquals(userId, feedback.get("user_id").getAsString());
        // A max of 2 gives three steps. Progress 2, the last step, is sent as category "3" with
        // the text "Food", so the id sent is the progress plus one.
        assertEquals("3", feedback.get("feedback_category_id").getAsString());
        assertEquals("Food", feedback.get("feedback").getAsString());

        click(main, R.id.tvContactUs);
        waitFor(() -> shown(main) instanceof ContactUsFragment);
        click(main, R.id.btnSubmitIssue);
        // An empty message is refused with a dialog instead of being submitted.
        assertEquals("Please enter a message", okDialog());
        type(main, R.id.edtIssue, "The rider could not find my street.");
        click(main, R.id.btnSubmitIssue);
        assertEquals("Your message has been submitted successfully", okDialog());
        assertEquals("The rider could not find my street.", lastFeedback().get("feedback").getAsString());
        assertEquals(userId, lastFeedback().get("user_id").getAsString());
        // After a successful submit the app returns to the category list.
        waitFor(() -> shown(main) instanceof FaqCategoryFragment);
    }

    private static JsonObject lastFeedback() {
        synchronized (server) {
            List<JsonObject> all = server.feedback;
            // Returns the most recent record. On an empty list get(-1) throws, so call this only
            // after a submit has been stored.
            return all.get(all.size() - 1);
        }
    }
}
