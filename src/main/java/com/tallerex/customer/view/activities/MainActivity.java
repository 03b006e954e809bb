/*
 * Sets up the bottom tabs, opens each tab's root fragment and exposes its views through static
 * fields so fragments can update them. onCreate fills the statics, builds four unselected tabs,
 * then selects the starter's tab; that selection runs onTabSelected and so opens the first
 * fragment. Selecting or reselecting a tab posts openTab, which clears the back stack and swaps in
 * a fresh root. While signed in, the activity listens for broadcasts from
 * LocationMonitoringService and ends the session when this device is no longer the active one.
 */
package com.tallerex.customer.view.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cloudinary.Cloudinary;
import com.google.android.material.tabs.TabLayout;
import com.tallerex.customer.R;
import com.tallerex.customer.databse.DBHelper;
import com.tallerex.customer.locationservice.LocationMonitoringService;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.AccountFrag;
import com.tallerex.customer.view.fragments.ExploreViewAllFrag;
import com.tallerex.customer.view.fragments.MyBasketFrag;
import com.tallerex.customer.view.fragments.OrdersFrag;
import com.tallerex.customer.widgets.ResideMenu;

import java.util.Locale;

/**
 * Hosts every fragment in R.id.main_frame under the bottom bar tab_main: 0 explore, 1 basket,
 * 2 orders, 3 account. The static members are what the fragments reach it by.
 */
public class MainActivity extends AppCompatActivity {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static TabLayout tab_main;
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout llCartNavigate;
    @SuppressLint("StaticFieldLeak")
    public static TextView txt_num_dishes;
    @SuppressLint("StaticFieldLeak")
    private static TextView txt_cart_total;
    public static Cloudinary cloudinary;

    private static final String[] TAB_LABELS = {"LBL_EXPLORE", "LBL_BASKET", "LBL_ORDERS", "LBL_ACCOUNT"};
    private static final int[] TAB_ICONS = {R.drawable.ic_tab_home, R.drawable.ic_tab_basket, R.drawable.ic_tab_order, R.drawable.ic_tab_account};
    private static final int[] TAB_ICONS_ACTIVE = {R.drawable.ic_tab_home_active, R.drawable.ic_tab_basket_active, R.drawable.ic_tab_order_active, R.drawable.ic_tab_account_active};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The static context and views point at the most recently created instance, which is what
        // setNavigationView reads.
        context = this;
        MainActivityContext.setMainActivity(this);
        cloudinary = new Cloudinary(GlobalMethods.getMyConfigs());

        tab_main = findViewById(R.id.tab_main);
        llCartNavigate = findViewById(R.id.llCartNavigate);
        txt_num_dishes = findViewById(R.id.txt_num_dishes);
        txt_cart_total = findViewById(R.id.txt_cart_total);

        for (int i = 0; i < TAB_LABELS.length; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_main, null);
            TextView txtTab = tabView.findViewById(R.id.txt_tab);
            // Labels come from the stored language labels, so a missing key shows an empty label.
            txtTab.setText(Utility.getLanguageString(this, TAB_LABELS[i]));
            txtTab.setTypeface(SetFontTypeFace.setSFProTextMedium(this));
            ((ImageView) tabView.findViewById(R.id.img_tab)).setImageResource(TAB_ICONS[i]);
            // Tabs are added unselected, so no listener runs yet. The listener must be attached
            // before the select below, or the first fragment would never open.
            tab_main.addTab(tab_main.newTab().setCustomView(tabView), false);
        }
        tab_main.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The highlight changes at once; only the fragment swap is posted.
                highlightTab(tab.getPosition());
                tab_main.post(() -> openTab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reopens its root, which drops any screens stacked above it.
                tab_main.post(() -> openTab(tab.getPosition()));
            }
        });
        // The cart bar selects the basket tab; if that tab is already selected, the reselect path
        // reopens the basket root.
        llCartNavigate.setOnClickListener(v -> tab_main.getTabAt(1).select());

        // For example, WHEREFROM "FROMBASKET" selects tab 1, an intent with only an orderId
        // selects tab 2, and an intent with no extras selects tab 0.
        tab_main.getTabAt(tabOfStarter(getIntent())).select();

        // The signed-in device entry is watched while signed in; see userReceiver
        if (Utility.getStringSharedPreferences(this, "is_Login").equals("true")) {
            // The receiver is registered only while the is_Login preference is the string "true";
            // the same receiver also takes the restart action.
            IntentFilter filter = new IntentFilter(LocationMonitoringService.ACTION_USER_BROADCAST);
            filter.addAction("restartservice");
            LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver, filter);
            startService(new Intent(this, LocationMonitoringService.class));
        }
    }

    /*
     * From LocationMonitoringService: the signed-in device entry changed. Unless it still names this
     * device as active (it was removed, or the account signed in on another device), this device's
     * session ends as on logout. When the service is destroyed it is started again.
     */
    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("restartservice".equals(intent.getAction())) {
                startService(new Intent(MainActivity.this, LocationMonitoringService.class));
                return;
            }
            String deviceId = intent.getStringExtra(LocationMonitoringService.EXTRA_DEVICEID);
            String status = intent.getStringExtra(LocationMonitoringService.EXTRA_STATUS);
            // A missing extra also ends the session: a null status is not "active", and the stored
            // DEVICE_ID, which is "" when unset, never equals a null deviceId.
            if (!"active".equals(status) || !Utility.getStringSharedPreferences(MainActivity.this, "DEVICE_ID").equals(deviceId)) {
                Utility.clearPreference(MainActivity.this);
                // Preferences and the saved searches are wiped before sign-in opens.
                new DBHelper(MainActivity.this).deleteSearchTable();
                Intent signIn = new Intent(MainActivity.this, SignInActivity.class);
                // These flags clear the task, so Back cannot return to this screen after sign-out.
                signIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(signIn);
                finish();
            }
        }
    };

    /* The tab a starter asks for: the one the guest was on before signing in, or orders for an order's push */
    private int tabOfStarter(Intent intent) {
        // Checked in order, so FROMBASKET wins even when an orderId is present; any other or
        // missing value gives explore, tab 0.
        String whereFrom = intent.getStringExtra("WHEREFROM");
        if ("FROMBASKET".equals(whereFrom)) {
            return 1;
        } else if ("FROMORDER".equals(whereFrom) || intent.hasExtra("orderId")) {
            return 2;
        } else if ("FROMACCOUNT".equals(whereFrom)) {
            return 3;
        }
        return 0;
    }

    /* Shows the root screen of a tab in main_frame; posted, so it runs once the screen that selected the tab has returned */
    private void openTab(int position) {
        // Popping with a null name and INCLUSIVE empties the whole back stack, so each tab starts
        // at its root.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment root;
        if (position == 0) {
            root = new ExploreViewAllFrag();
        } else if (position == 1) {
            root = new MyBasketFrag();
            Bundle bundle = new Bundle();
            // Tells the basket that it was opened from the tab bar.
            bundle.putString("WHEREFROM", "TAB");
            root.setArguments(bundle);
        } else if (position == 2) {
            root = new OrdersFrag();
            // An order's push opens that order: its tracking when a delivery boy has it, else its detail
            String orderId = getIntent().getStringExtra("orderId");
            if (orderId != null && !orderId.isEmpty()) {
                String deliveryBoyId = getIntent().getStringExtra("deliveryboyId");
                // The order extras are removed once used, so a later visit to this tab shows the
                // plain list instead of the same order again.
                getIntent().removeExtra("orderId");
                getIntent().removeExtra("deliveryboyId");
                Bundle bundle = new Bundle();
                bundle.putString("ORDERID", orderId);
                // For example, an orderId with an empty or missing deliveryboyId gives TYPE
                // NOTIFICATION, and any non-empty deliveryboyId gives NOTIFICATIONMAP.
                bundle.putString("TYPE", deliveryBoyId != null && !deliveryBoyId.isEmpty() ? "NOTIFICATIONMAP" : "NOTIFICATION");
                root.setArguments(bundle);
            }
        } else {
            root = new AccountFrag();
        }
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_frame);
        if (current != null) {
            // commitNow removes the current fragment at once; the replace below is committed
            // later.
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, root).commit();
    }

    private void highlightTab(int position) {
        for (int i = 0; i < tab_main.getTabCount(); i++) {
            View tabView = tab_main.getTabAt(i).getCustomView();
            TextView txtTab = tabView.findViewById(R.id.txt_tab);
            ImageView imgTab = tabView.findViewById(R.id.img_tab);
            // Every tab is repainted, so exactly one shows the active colour and icon; the icon
            // arrays must match the tab count.
            txtTab.setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorRedOrange : R.color.colorRaisinBlack));
            imgTab.setImageResource(i == position ? TAB_ICONS_ACTIVE[i] : TAB_ICONS[i]);
        }
    }

    public static void bottomMenuVisible(boolean visible) {
        // Does nothing until a MainActivity has set tab_main.
        if (tab_main != null) {
            tab_main.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /* The cart bar: shown while the cart holds items, with their count and sub-total */
    public static void setNavigationView(String currency, int totalItems, double subTotal) {
        // Returns early if onCreate has not yet found the cart views.
        if (llCartNavigate == null) {
            return;
        }
        if (totalItems > 0) {
            llCartNavigate.setVisibility(View.VISIBLE);
            txt_num_dishes.setVisibility(View.VISIBLE);
            // For example, 1 gives "1 " plus LBL_ITEM, and 3 gives "3 " plus LBL_ITEMS.
            txt_num_dishes.setText(totalItems + " " + Utility.getLanguageString(context, totalItems == 1 ? "LBL_ITEM" : "LBL_ITEMS"));
            // Locale.US keeps a dot as the decimal separator whatever locale setLocale chose, so
            // 12.5 shows as 12.50.
            txt_cart_total.setText(Utility.getLanguageString(context, "LBL_VIEW_CART") + "  " + String.format(Locale.US, "%.2f", subTotal) + " " + currency);
        } else {
            llCartNavigate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userReceiver);
        // The entry is cleared only when it still names this instance, so a newer MainActivity
        // created before this one is destroyed keeps its entry.
        if (MainActivityContext.getMainActivity() == this) {
            MainActivityContext.setMainActivity(null);
        }
    }

    /* The side menu with the signed-in user's photo and name; its photo is profileImage */
    public static ResideMenu resideMenu;
    @SuppressLint("StaticFieldLeak")
    public static ImageView profileImage;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built after onCreate has set the content view; until then, resideMenu and profileImage
        // are null.
        resideMenu = new ResideMenu(this);
        profileImage = resideMenu.getProfileImage();
    }

    public void openDrawer() {
        // Needs onPostCreate to have run, since resideMenu is set there.
        resideMenu.openMenu();
    }
}
