/*
 * Drives the explore tab through Robolectric, as a guest or as a signed-up user, reading what the
 * decor view shows and tapping either by visible text or by view id. Every click helper idles the
 * main looper afterwards, so posted work and fragment changes run before the next check. waitFor
 * polls until a screen has its data from the server. exploreTab is the common start: a guest main
 * activity whose store list has arrived. From there the tests move between the section list, the
 * whole-section list, the filter screen and a store's menu, checking row counts, texts and stored
 * preferences.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.ExploreFrag;
import com.tallerex.customer.view.fragments.ExploreViewAllFrag;
import com.tallerex.customer.view.fragments.ExploreViewAllNewFragment;
import com.tallerex.customer.view.fragments.FilterFragment;

import org.junit.Test;

import java.util.List;

/** The explore tab, "view all", the filter, a store's menu and marking it favourite. */
public class ExploreTest extends AppTest {

    private static List<String> texts(MainActivity main) {
        return visibleTexts(main.getWindow().getDecorView());
    }

    /** Taps the row or button that shows the text. */
    private static void tap(MainActivity main, String text) {
        View view = withText(main.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + texts(main), view != null);
        // The matched text usually sits inside the clickable row, so the loop climbs to the first
        // clickable ancestor. If none is clickable, it stops at the view whose parent is not a
        // View and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapId(MainActivity main, int id) {
        // Looks the id up only in the top fragment's view, so a view with the same id in a
        // fragment beneath is never hit. A missing id throws a NullPointerException here.
        shown(main).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(MainActivity main, int recyclerId) {
        RecyclerView list = shown(main).getView().findViewById(recyclerId);
        // A list whose adapter is not set yet counts as zero rows, which lets waitFor keep polling
        // instead of failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int heart(MainActivity main) {
        android.widget.ImageView heart = shown(main).getView().findViewById(R.id.img_time_fav);
        // Returns the drawable resource the heart image was created from, so a test can compare it
        // with R.drawable.ic_like.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    private static MainActivity exploreTab() {
        MainActivity main = guestMain();
        waitFor(() -> texts(main).contains("Souq Grill"));
        return main;
    }

    @Test
    public void exploreListsTheSectionsAndViewAllListsAWholeSection() {
        MainActivity main = exploreTab();
        assertTrue(shown(main) instanceof ExploreViewAllFrag);
        assertTrue(texts(main).contains("Restaurants"));
        assertTrue(texts(main).contains("Napoli Pizza"));
        assertEquals(2, rows(main, R.id.rv_view_all)); // Restaurants and Groceries

        tap(main, "View all");
        // The whole-section screen loads its rows after the switch, so the wait needs both the
        // fragment and a non-empty list.
        waitFor(() -> shown(main) instanceof ExploreViewAllNewFragment && rows(main, R.id.rv_view_all) > 0);
        assertEquals(5, rows(main, R.id.rv_view_all));
        assertTrue(texts(main).contains("Napoli Pizza"));
    }

    @Test
    public void aFilterNarrowsTheStoresAndClearingItRestoresThem() {
        MainActivity main = exploreTab();
        tapId(main, R.id.img_filter);
        waitFor(() -> shown(main) instanceof FilterFragment && texts(main).contains("Pizza"));
        tap(main, "Pizza");
        tapId(main, R.id.txt_apply);
        waitFor(() -> shown(main) instanceof ExploreViewAllNewFragment && rows(main, R.id.rv_filter_explore) > 0);
        assertEquals(1, rows(main, R.id.rv_filter_explore));
        assertTrue(texts(main).contains("Napoli Pizza"));
        // Applying a filter stores "yes" under FILTERENABLE. Clearing it and applying again stores
        // an empty string and brings back the section list, as the lines below check.
        assertEquals("yes", Utility.getStringSharedPreferences(main, "FILTERENABLE"));

        tapId(main, R.id.img_filter);
        waitFor(() -> shown(main) instanceof FilterFragment && texts(main).contains("Pizza"));
        tapId(main, R.id.txt_clear);
        tapId(main, R.id.txt_apply);
        assertEquals("", Utility.getStringSharedPreferences(main, "FILTERENABLE"));
        waitFor(() -> shown(main) instanceof ExploreViewAllFrag && texts(main).contains("Souq Grill"));
        assertTrue(texts(main).contains("Napoli Pizza"));
    }

    @Test
    public void aStoresMenuShowsItsCategoriesItemsHoursAndReviews() {
        MainActivity main = exploreTab();
        tap(main, "Napoli Pizza");
        waitFor(() -> shown(main) instanceof ExploreFrag && texts(main).contains("Margherita"));
        List<String> menu = texts(main);
        assertTrue(menu.toString(), menu.contains("Pizzas") && menu.contains("Drinks") && menu.contains("Tuna Pizza"));
        assertFalse(menu.contains(Utility.getLanguageString(main, "LBL_WE_ARE_SORRY_DESCRIPTION")));

        tapId(main, R.id.img_info);
        // The info button opens a dialog rather than a fragment, so its texts are read from the
        // latest dialog's window.
        View info = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(info).toString(), visibleTexts(info).contains("Delivery hours"));
        info.findViewById(R.id.txtReviewAllLBL).performClick();
        // The reviews appear after the tap, so each poll reads the latest dialog again rather than
        // the view captured above.
        waitFor(() -> visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Great pizza, arrived hot."));
    }

    @Test
    public void aSignedInUserMarksAStoreFavourite() {
        MainActivity main = signUp("913000001", "secret123");
        waitFor(() -> texts(main).contains("Napoli Pizza"));
        tap(main, "Napoli Pizza");
        waitFor(() -> shown(main) instanceof ExploreFrag && texts(main).contains("Margherita"));
        tapId(main, R.id.img_time_fav);
        // The heart turns into ic_like only after the favourite tap has been handled, hence the
        // wait.
        waitFor(() -> heart(main) == R.drawable.ic_like);

        main.onBackPressed();
        waitFor(() -> shown(main) instanceof ExploreViewAllFrag && texts(main).contains("Napoli Pizza"));
        tap(main, "Napoli Pizza");
        waitFor(() -> shown(main) instanceof ExploreFrag && texts(main).contains("Margherita"));
        // The mark outlives leaving the store's menu and opening it again.
        assertEquals(R.drawable.ic_like, heart(main));
    }
}
