/*
 * Follows the app's first start. The launcher path to the intro screen loads language labels
 * chosen by the SIM country, a guest passes the intro pages and reaches Main, and a start with the
 * backend unreachable ends in a showing dialog.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.IntroActivity;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.activities.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startLoadsTheLabelsAndAGuestReachesMain() {
        IntroActivity intro = startFromLauncher();
        // With no SIM country set, the labels load in English.
        assertEquals("EN", Utility.getLanguageString(intro, "LANGUAGE_CODE"));
        assertEquals("Welcome", ((TextView) intro.findViewById(R.id.txt_welcome)).getText().toString());

        TextView next = intro.findViewById(R.id.tvNextBtnClick);
        // Three taps on next step through the intro pages until the start-now button is shown.
        for (int page = 0; page < 3; page++) {
            next.performClick();
        }
        TextView startNow = intro.findViewById(R.id.txt_start_now);
        assertEquals("Explore as a guest", startNow.getText().toString());
        startNow.performClick();

        MainActivity main = next(intro, MainActivity.class);
        assertEquals(4, MainActivity.tab_main.getTabCount());
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("Explore"));
    }

    @Test
    public void aStartWithoutTheBackendSaysSo() {
        withoutTheBackend(() -> {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            // The test passes only once a dialog exists and is showing; that dialog is the only
            // sign checked that the failure was reported.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void aPhoneInLibyaGetsArabic() {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The SIM country is set to ly before the launch, because the language is picked during
        // start; the Arabic welcome label below confirms which set was loaded.
        shadowOf(telephony).setSimCountryIso("ly");
        IntroActivity intro = startFromLauncher();
        assertEquals("AR", Utility.getLanguageString(intro, "LANGUAGE_CODE"));
        assertEquals("مرحباً بك", ((TextView) intro.findViewById(R.id.txt_welcome)).getText().toString());
    }
}
