/*
 * Exercises a store's item screen, the cart bar, replacing the cart across stores, in-store and
 * side-menu search, and favourites, mostly as guests. Each test gets a fresh ANDROID_ID before it
 * runs. A later guestMain in the same test therefore finds the cart that test built, while the
 * next test starts empty. openItem goes from the explore tab to a store page and then to an item
 * screen. press and tap act on the fragment on top or on a given root, and every click is followed
 * by idling the main looper. Most assertions compare cartBar's joined texts, which are an empty
 * string when the bar is hidden.
 */
package com.tallerex.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.view.fragments.AccountFrag;
import com.tallerex.customer.view.fragments.ExploreFrag;
import com.tallerex.customer.view.fragments.FavouriteRestaurantFragment;
import com.tallerex.customer.view.fragments.ItemFragment;
import com.tallerex.customer.view.fragments.MyBasketFrag;
import com.tallerex.customer.view.fragments.SearchFragment;
import com.tallerex.customer.view.fragments.SearchProductFragment;
import com.tallerex.customer.widgets.CustomProgressBar;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** A tall screen, so that a store's menu shows below its header without scrolling. */
@Config(qualifiers = "w360dp-h1600dp")
public class ItemTest extends AppTest {

    /**
     * Counts up across all tests in the same JVM, so each test in a run gets a distinct device id.
     */
    private static int devices;

    /** A device of its own for each test, so each guest starts with an empty cart on the shared stand-in. */
    @Before
    public void deviceId() {
        // Runs before each test body, so the id is set before the test opens any screen.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "p8device" + (++devices));
    }

    /** Waits for a text on the screen and taps the row or button that holds it. */
    private static void tap(View root, String text) {
        try {
            waitFor(() -> withText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + visibleTexts(root), e);
        }
        View view = withText(root, text);
        // Climbs to the first ancestor with a click listener, since the matched text view is often
        // a child of the tappable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View screen(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /** From the explore tab into a store's item. */
    private static ItemFragment openItem(MainActivity main, String store, String item) {
        tap(screen(main), store);
        waitFor(() -> shown(main) instanceof ExploreFrag);
        tap(shown(main).getView(), item);
        // The Add label shows only once the item has loaded; waiting for the fragment alone could
        // act on an empty screen.
        waitFor(() -> shown(main) instanceof ItemFragment && shown(main).getView().findViewById(R.id.txtAddLbl).isShown());
        return (ItemFragment) shown(main);
    }

    /** Clicks a view of the screen on top (the store page stays beneath the item screen). */
    private static void press(MainActivity main, int id) {
        shown(main).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cartBar(MainActivity main) {
        View bar = main.findViewById(R.id.llCartNavigate);
        // Joins the bar's texts with " | ": the item count first, then the view-cart label and
        // total. An empty result means the bar is hidden, which the tests read as an empty cart.
        return bar.isShown() ? String.join(" | ", visibleTexts(bar)) : "";
    }

    private static String label(MainActivity main, String key) {
        return Utility.getLanguageString(main, key);
    }

    @Test
    public void itemWithAVariantGoesIntoTheBasketAndQuantityChangesTheCartBar() {
        MainActivity main = guestMain();
        openItem(main, "Napoli Pizza", "Margherita");
        // the Large size: the item's 20 plus 6
        tap(screen(main), "26.00 LYD");
        // With only the Large size picked, the cart becomes one item at 26.00.
        press(main, R.id.txtAddLbl);
        waitFor(() -> cartBar(main).contains("26.00"));
        assertEquals("1 " + label(main, "LBL_ITEM") + " | " + label(main, "LBL_VIEW_CART") + "  26.00 LYD", cartBar(main));

        // One more makes 2 × 26.00 = 52.00. Each minus then takes 26.00 off, and the second one
        // empties the cart, so the bar hides and the Add label returns.
        press(main, R.id.imgPlus);
        waitFor(() -> cartBar(main).contains("52.00"));
        assertEquals("2", ((TextView) shown(main).getView().findViewById(R.id.txtItemCount)).getText().toString());
        press(main, R.id.imgMinus);
        waitFor(() -> cartBar(main).contains("26.00"));
        press(main, R.id.imgMinus);
        waitFor(() -> cartBar(main).isEmpty());
        assertTrue(shown(main).getView().findViewById(R.id.txtAddLbl).isShown());
    }

    @Test
    public void anItemSeenAgainAfterTheBasketListensOnce() throws Exception {
        MainActivity main = signUp("914000002", "bas1234");
        // Counted before the item opens, so the difference below covers only what this item screen
        // registers.
        long before = receivers(ItemFragment.MyReceiver.class);
        openItem(main, "Napoli Pizza", "Margherita");
        press(main, R.id.img2);
        waitFor(() -> shown(main) instanceof MyBasketFrag);
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof ItemFragment && shown(main).getView().findViewById(R.id.txtAddLbl).isShown());
        // Coming back from the basket must not register a second receiver: one item screen means
        // exactly one more.
        assertEquals(before + 1, receivers(ItemFragment.MyReceiver.class));
    }

    /** How many receivers of that class listen to the app's local broadcasts. */
    private static long receivers(Class<?> type) throws Exception {
        // mReceivers is LocalBroadcastManager's private map keyed by registered receiver. Reading
        // it by reflection lets the test count registrations the public methods do not expose.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        // Counts the keys that are instances of the given class, subclasses included.
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).keySet().stream().filter(type::isInstance).count();
    }

    @Test
    public void addingFromAnotherStoreOffersToReplaceTheCart() {
        MainActivity main = guestMain();
        openItem(main, "Napoli Pizza", "Margherita");
        press(main, R.id.txtAddLbl);
        // 20.00 is the item's price when no size is picked.
        waitFor(() -> cartBar(main).contains("20.00"));
        // the app again on the same device: the cart and the stored store stay
        MainActivity again = guestMain();
        openItem(again, "Souq Grill", "Mixed Grill");
        press(again, R.id.txtAddLbl);

        // Adding from a second store while the cart holds another store's item opens a dialog
        // asking to replace the cart and naming the store already in it.
        Dialog replace = ShadowDialog.getLatestDialog();
        assertTrue(replace.isShowing());
        String question = String.join(" ", visibleTexts(replace.getWindow().getDecorView()));
        assertTrue(question, question.contains("Napoli Pizza"));
        tap(replace.getWindow().getDecorView(), label(again, "LBL_YES"));
        // After Yes the cart holds only the new item at 45.00, and the stored store id changes to
        // "102".
        waitFor(() -> cartBar(again).contains("45.00"));
        assertEquals("1 " + label(again, "LBL_ITEM") + " | " + label(again, "LBL_VIEW_CART") + "  45.00 LYD", cartBar(again));
        assertEquals("102", Utility.getStringSharedPreferences(again, "RESTAURANTID"));

        // a sized dish replaces the cart; the item loads again with its first size marked, and that is the size added next
        MainActivity third = guestMain();
        openItem(third, "Napoli Pizza", "Margherita");
        tap(screen(third), "26.00 LYD");
        press(third, R.id.txtAddLbl);
        RecyclerView sizes = shown(third).getView().findViewById(R.id.rvItemVarient);
        // Keeping the adapter lets the wait below tell when the item screen has reloaded its sizes
        // with a new adapter after the replacement.
        RecyclerView.Adapter<?> before = sizes.getAdapter();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label(third, "LBL_YES"));
        waitFor(() -> sizes.getAdapter() != before && cartBar(third).contains("26.00"));
        // Lets pending server replies finish first, so the next add works on the reloaded item.
        waitForReplies();
        press(third, R.id.txtAddLbl);
        waitFor(() -> cartBar(third).startsWith("2 "));
        // The cart now has the Large at 26.00 plus the size marked after the reload. Since 46.00 −
        // 26.00 = 20.00, that first size is added at the plain price.
        assertTrue(cartBar(third), cartBar(third).endsWith(" 46.00 LYD"));
    }

    @Test
    public void searchInAStoreFindsDishesByAWordOrSaysNothingMatched() {
        MainActivity main = guestMain();
        openItem(main, "Napoli Pizza", "Margherita");
        press(main, R.id.txtAddLbl);
        waitFor(() -> cartBar(main).contains("20.00"));
        main.onBackPressed();
        // Back from the item to the store page, with its menu loaded again.
        waitFor(() -> shown(main) instanceof ExploreFrag && withText(shown(main).getView(), "Margherita") != null);
        press(main, R.id.rlSearchClick);
        waitFor(() -> shown(main) instanceof SearchProductFragment);
        View search = shown(main).getView();
        waitFor(() -> withText(search, "Margherita") != null);
        // the guest's basket shows on the dish
        View row = withText(search, "Margherita");
        // Climbs to the list's direct child, the whole row, so the quantity text shown on it is
        // included.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(visibleTexts(row).toString(), visibleTexts(row).contains("1"));
        // the end of the list asks for two more pages; a search then starts again from the first
        RecyclerView dishes = search.findViewById(R.id.rvRestaurantDetail);
        for (int page = 0; page < 2; page++) {
            // Jumping to the last row and then scrolling by one pixel makes the list's scroll
            // listener run at the end, which asks for the next page. Each pass then waits for the
            // scroll to settle and for the reply.
            dishes.scrollToPosition(dishes.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            dishes.smoothScrollBy(0, 1);
            waitFor(() -> dishes.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            waitForReplies();
        }
        ((EditText) search.findViewById(R.id.edt_search)).setText("tuna");
        // A new search replaces the list, so the earlier dish rows go.
        waitFor(() -> withText(search, "Margherita") == null);
        assertTrue(visibleTexts(search).contains("Tuna Pizza"));
        // the guest adds the found dish to the basket
        View tuna = withText(search, "Tuna Pizza");
        while (!(tuna.getParent() instanceof RecyclerView)) {
            tuna = (View) tuna.getParent();
        }
        // The row's own add button puts the dish in the basket, and the bar goes from 20.00 to
        // 45.00.
        tuna.findViewById(R.id.tvAddTocart).performClick();
        waitFor(() -> cartBar(main).contains("45.00"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("sushi");
        // With no match, the empty-state layout shows with the spelling hint.
        waitFor(() -> search.findViewById(R.id.llNoData).isShown());
        assertTrue(visibleTexts(search).contains(label(main, "LBL_NO_RESULT_FOUND_CHECK_SPELLING")));
        // a search that can't reach the backend closes its loading dialog
        Dialog loading = CustomProgressBar.getDialog();
        withoutTheBackend(() -> {
            ((EditText) search.findViewById(R.id.edt_search)).setText("tuna");
            // The failed search must create a new loading dialog and then close it.
            waitFor(() -> CustomProgressBar.getDialog() != loading && !CustomProgressBar.getDialog().isShowing());
        });
    }

    @Test
    public void theSideMenusSearchListsStoresAndDishesOrSaysNothingMatched() {
        MainActivity main = guestMain();
        waitFor(() -> withText(screen(main), "Napoli Pizza") != null);
        press(main, R.id.img_homeasup_toolbar);
        // The side menu is a dialog; its Search entry opens the search screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label(main, "LBL_SEARCH"));
        waitFor(() -> shown(main) instanceof SearchFragment);
        View search = shown(main).getView();
        EditText words = search.findViewById(R.id.edt_search);
        words.setText("sushi");
        // The store tab reports no match and quotes the search words.
        waitFor(() -> withText(search, "Sorry no restaurants match \"sushi\"") != null);

        words.setText("pizza");
        waitFor(() -> withText(search, "Napoli Pizza") != null);
        TabLayout tabs = search.findViewById(R.id.tabSearch);
        // Tab 1 lists dishes, so the dish shows and the store name does not. Tab 0 then goes back
        // to stores, and tapping the store's row opens its page.
        tabs.getTabAt(1).select();
        waitFor(() -> withText(search, "Tuna Pizza") != null && withText(search, "Napoli Pizza") == null);
        tabs.getTabAt(0).select();
        tap(search, "Napoli Pizza");
        waitFor(() -> shown(main) instanceof ExploreFrag && withText(shown(main).getView(), "Margherita") != null);
    }

    @Test
    public void favouriteItemsAndStoresAppearOnTheFavouritesScreen() {
        MainActivity main = signUp("914000001", "fav1234");
        openItem(main, "Napoli Pizza", "Margherita");
        ImageView heart = shown(main).getView().findViewById(R.id.imgLike);
        press(main, R.id.imgLike);
        // The like icon gets a colour filter once the item is marked favourite.
        waitFor(() -> heart.getColorFilter() != null);
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof ExploreFrag);
        // Marks the store itself favourite from its page.
        press(main, R.id.img_time_fav);
        // Advances the looper by half a second, so delayed work after the store's favourite tap
        // runs before the tab changes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        MainActivity.tab_main.getTabAt(3).select();
        waitFor(() -> shown(main) instanceof AccountFrag);
        press(main, R.id.ll_favourite_restauarnt);
        waitFor(() -> shown(main) instanceof FavouriteRestaurantFragment);
        View favourites = shown(main).getView();
        waitFor(() -> withText(favourites, "Napoli Pizza") != null);
        // The favourites screen opens on stores; tvProductTitleClick switches it to items, where
        // the liked dish shows.
        press(main, R.id.tvProductTitleClick);
        waitFor(() -> withText(favourites, "Margherita") != null);
    }
}
