/*
 * Checks three rules directly. Clearing preferences on logout keeps the language labels, an error
 * reply that cannot be read falls back to the server-problem label, and a guest sent from the
 * basket lands on the tab at index 1.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rules the jobs rest on, below the screens. */
public class RulesTest extends AppTest {

    @Test
    public void loggingOutKeepsTheLabelsAndClearsTheUser() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Utility.putLanguageString(context, "LBL_OK", "OK");
        Utility.setStringSharedPreference(context, "is_Login", "true");
        // A label and the login flag are both stored before clearing, so the two asserts show
        // which store is emptied and which is left alone.
        Utility.clearPreference(context);
        assertEquals("OK", Utility.getLanguageString(context, "LBL_OK"));
        assertEquals("", Utility.getStringSharedPreferences(context, "is_Login"));
    }

    @Test
    public void anUnreadableErrorReplyShowsTheServerProblemMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utility.putLanguageString(main, "MSG_OOPS_SERVER_PROBLEM", "Oops, the server has a problem");
        // The reply is HTML instead of an error body, so errorResponseMsg is expected to show the
        // stored MSG_OOPS_SERVER_PROBLEM label instead of the reply text.
        GlobalMethods.errorResponseMsg(main, "<html>502 Bad Gateway</html>", "OK");
        assertEquals("Oops, the server has a problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aGuestSignedInFromTheBasketReturnsToIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("WHEREFROM", "FROMBASKET");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The WHEREFROM extra FROMBASKET is what selects the tab at index 1.
        assertEquals(1, MainActivity.tab_main.getSelectedTabPosition());
    }
}
