/*
 * Shows orders under three tabs, All Order, Current and Past, and swaps a matching child list
 * fragment into the frame_order container whenever a tab is selected or reselected, or a date is
 * picked. init either opens one order straight away, when the arguments carry ORDERID, or builds
 * the tabs through setupTabIcons and then attaches the tab listener. Tab routing and tab styling
 * both depend on the tag strings set in setupTabIcons. The allOrder flag, set by the listener,
 * decides which child fragment the date picker loads. Every child swap goes through
 * commanFragmentCallWithoutBackStack, which first empties the activity's back stack.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrdersFrag extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Context context;
    ImageView img_homeasup;
    TabLayout tl_orders;
    TextView txt_orders_title,tvSelectDate;

    private TextView text1;
    private TextView text2;
    private TextView text3;

    View view1,view2,view3;
    private View tabOne;
    private View tabTwo;
    private View tabThee;

    CardView cvSelectDate;
     /**
      * Decides what the date picker loads: true loads OrderCurrentFrag with the date, false loads
      * OrderPastFrag. Selecting All Order sets it true and selecting Past sets it false. Selecting
      * Current, or reselecting any tab, leaves it unchanged. It starts true to match the All Order
      * tab that is shown first.
      */
     Boolean allOrder = true;

    /**
     * Holds the tag of the tab last highlighted and is passed to TabSelectionMethod; it has to
     * equal one of the tags assigned in setupTabIcons, compared ignoring case.
     */
    private String selected_tab = "";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured before init, because the tab listener, the label lookups and TabSelectionMethod
        // all read context.
        context = getActivity();

        init(view);
    }

    private void init(View view) {
        MainActivity.bottomMenuVisible(false);

        cvSelectDate = view.findViewById(R.id.cvSelectDate);
        tl_orders = view.findViewById(R.id.tl_orders);
        txt_orders_title = view.findViewById(R.id.txt_orders_title);
        tvSelectDate = view.findViewById(R.id.tvSelectDate);
        img_homeasup = view.findViewById(R.id.img_homeasup);


        img_homeasup.setOnClickListener(this);
        img_homeasup.setImageResource(R.drawable.ic_menu);

        // A null ripple color removes the touch ripple from the tabs.
        tl_orders.setTabRippleColor(null);


        Bundle bundle = getArguments();
        // Direct-order path: the order is shown at once and no tabs are added. TabSelectionMethod
        // therefore cannot run on this path, because it reads the custom views of tabs 0 to 2.
        if (bundle != null && bundle.containsKey("ORDERID")) {
            String orderId  = bundle.getString("ORDERID");
            String type  = bundle.getString("TYPE");



            Log.d("OrderIdCheck====>",orderId);

            // Replacing the arguments with an empty bundle means a later init of this fragment
            // finds no ORDERID and builds the tabs instead of reopening the same order.
            setArguments(new Bundle());

            // The hosting activity's intent keeps its extras, so blanking these three leaves empty
            // strings in place of the values that came with this order.
            Intent in = getActivity().getIntent();
            in.putExtra("orderId", "");
            in.putExtra("deliveryboyId", "");
            in.putExtra("pushtype", "");

            Log.e("OrderCurrentFrag", "OrderCurrentFrag4");
            OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag("",true);

            Bundle bundle22 = new Bundle();
            // The "" + prefix stores the text "null" rather than a null value when orderId or type
            // is missing.
            bundle22.putString("ORDERID", ""+orderId);
            bundle22.putString("TYPE", ""+type);
            orderCurrentFrag.setArguments(bundle22);

            Log.e("OrdersFrag", "OrdersFragSTART");
            commanFragmentCallWithoutBackStack(orderCurrentFrag);

        }else {

            // setupTabIcons runs before the listener is attached, so the automatic selection of
            // the first added tab does not reach onTabSelected. That is why setupTabIcons loads
            // the first child itself.
            setupTabIcons();

            txt_orders_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
            tl_orders.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Tags come from setupTabIcons; each string compared here must match one of
                    // them apart from case, otherwise no branch runs and no child is loaded.
                    if (tab.getTag().toString().equalsIgnoreCase("All Order")) {
                        selected_tab = tab.getTag().toString();
                        allOrder = true;
                        TabSelectionMethod(selected_tab);

                        // Switching to All Order resets the date label and gives the new child an
                        // empty date, which drops any date chosen earlier.
                        tvSelectDate.setText(""+ Utility.getLanguageString(context, "LBL_SELECT_DATE"));
                        cvSelectDate.setVisibility(View.VISIBLE);

                        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag("",allOrder);
                        Log.e("OrderCurrentFrag", "OrderCurrentFrag2");
                        commanFragmentCallWithoutBackStack(orderCurrentFrag);


                    }else if (tab.getTag().toString().equalsIgnoreCase("Current")) {

                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);

                        // Current hides the date card, so the picker cannot be opened; allOrder
                        // keeps its previous value until another tab is chosen.
                        cvSelectDate.setVisibility(View.GONE);
                        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag("",false);
                        Log.e("OrderCurrentFrag", "OrderCurrentFrag2");
                        commanFragmentCallWithoutBackStack(orderCurrentFrag);

                    }
                    else if (tab.getTag().toString().equalsIgnoreCase("Past")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);

                        tvSelectDate.setText(""+ Utility.getLanguageString(context, "LBL_SELECT_DATE"));
                        // With false, a date picked later loads OrderPastFrag.
                        allOrder = false;
                        cvSelectDate.setVisibility(View.VISIBLE);

                        OrderPastFrag orderastFrag = new OrderPastFrag("");
                        commanFragmentCallWithoutBackStack(orderastFrag);



                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Reselecting reloads the same kind of child with an empty date. It does not touch
                // tvSelectDate, the card's visibility or allOrder.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                    if (tab.getTag().toString().equalsIgnoreCase("All Order")) {

                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);

                        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag("",true);
                        Log.e("OrderCurrentFrag", "OrderCurrentFrag3");
                        commanFragmentCallWithoutBackStack(orderCurrentFrag);


                    }else if (tab.getTag().toString().equalsIgnoreCase("Current")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);

                        OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag("",false);
                        Log.e("OrderCurrentFrag", "OrderCurrentFrag3");
                        commanFragmentCallWithoutBackStack(orderCurrentFrag);
                    } else if (tab.getTag().toString().equalsIgnoreCase("Past")) {
                        selected_tab = tab.getTag().toString();
                        TabSelectionMethod(selected_tab);


                        OrderPastFrag orderastFrag = new OrderPastFrag("");
                        commanFragmentCallWithoutBackStack(orderastFrag);

                    }
                }
            });

        }


        // Attached on both init paths, so the date card responds even when a single order was
        // opened directly.
        cvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });
    }

    private void openDatePicker() {
        Calendar c = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 2);

        // The dialog opens on today. The fragment passed here as listener is replaced below by
        // setOnDateSetListener, so this class's own onDateSet is not what receives the choice.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(OrdersFrag.this, c);
        List<Calendar> dates = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dates.clear();

        // Turns off the picker's automatic dismissal after a date is chosen.
        datePickerDialog.autoDismiss(false);
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

        datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so month
                // index 2 with day 5 gives a string ending in "-3-5", not "-03-05".
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                System.out.println("Date :- " + date);
                tvSelectDate.setText(""+date);
                cvSelectDate.setVisibility(View.VISIBLE);

                // allOrder is true after All Order was last selected and false after Past. Current
                // hides the card, so it is never the active tab here.
                if(allOrder){

                    OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag(date,allOrder);
                    Log.e("OrderCurrentFrag", "OrderCurrentFrag2");
                    commanFragmentCallWithoutBackStack(orderCurrentFrag);

                }else {
                    OrderPastFrag orderastFrag = new OrderPastFrag(date);
                    Log.e("OrderPastFrag", "OrderPastFrag2");
                    commanFragmentCallWithoutBackStack(orderastFrag);
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both init and teardown hide the bottom menu, so it stays hidden after this view is gone;
        // the keyboard is hidden as well.
        MainActivity.bottomMenuVisible(false);
        GlobalMethods.hideKeyboard(getActivity());

    }

    /**
     * Pops every entry from the activity's back stack (a null name with POP_BACK_STACK_INCLUSIVE
     * pops all), then replaces frame_order with a fade. Nothing is added to the back stack, so
     * Back does not return to the previous child list. A null fragment does nothing.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.replace(R.id.frame_order, fragment);
            ft.commit();
        }
    }

    private void setupTabIcons() {

        txt_orders_title.setText(""+ Utility.getLanguageString(context, "LBL_ORDERS"));
        tvSelectDate.setText(""+ Utility.getLanguageString(context, "LBL_SELECT_DATE"));

        // Adds three empty tabs first, because getTabAt(0..2) below and in TabSelectionMethod need
        // them to exist.
        tl_orders.addTab(tl_orders.newTab());
        tl_orders.addTab(tl_orders.newTab());
        tl_orders.addTab(tl_orders.newTab());

        // Each tab gets its own inflated custom_tab_orders view. Its txt_tab label and view_tab
        // indicator are kept in text1 to text3 and view1 to view3 for TabSelectionMethod. The
        // parent is null because TabLayout hosts the view.
        tabOne = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text1 = tabOne.findViewById(R.id.txt_tab);
        view1 = tabOne.findViewById(R.id.view_tab);
        // Trailing spaces widen each label; the Past label also gets two leading spaces.
        text1.setText(""+ Utility.getLanguageString(context, "ALL_ORDER")+"        ");

        text1.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tl_orders.getTabAt(0).setCustomView(tabOne);
        tl_orders.getTabAt(0).setTag("All Order");


        tabTwo = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text2 = tabTwo.findViewById(R.id.txt_tab);
        view2 = tabTwo.findViewById(R.id.view_tab);
        text2.setText(""+ Utility.getLanguageString(context, "LBL_CURRENT")+"        ");

        text2.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));

        tl_orders.getTabAt(1).setCustomView(tabTwo);
        tl_orders.getTabAt(1).setTag("Current");

        tabThee = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_orders, null);
        text3 = tabThee.findViewById(R.id.txt_tab);
        view3 = tabThee.findViewById(R.id.view_tab);
        text3.setText("  "+ Utility.getLanguageString(context, "LBL_PAST")+"        ");

        text3.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tl_orders.getTabAt(2).setCustomView(tabThee);
        tl_orders.getTabAt(2).setTag("Past");



            // Starting state: the All Order tag is marked selected, and OrderCurrentFrag is built
            // with the one-argument constructor, whereas the listener passes allOrder explicitly.
            selected_tab = tl_orders.getTabAt(0).getTag().toString();
            OrderCurrentFrag orderCurrentFrag = new OrderCurrentFrag("");
            Log.e("OrderCurrentFrag", "OrderCurrentFrag1");
            commanFragmentCallWithoutBackStack(orderCurrentFrag);


        TabSelectionMethod(selected_tab);


    }

    /**
     * Restyles the three tabs for the given tag. It first resets every label to grey regular text
     * and every indicator background to colorDBDBE7. It then sets the matching tab's label to
     * colorPrimary bold and shows only its indicator, with a colorPrimary background. The reset
     * leaves indicator visibility alone, so a tag matching none of the branches keeps the
     * indicators as they were.
     */
    private void TabSelectionMethod(String tabSlection) {
        TextView tab1 = (TextView) tl_orders.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        TextView tab2 = (TextView) tl_orders.getTabAt(1).getCustomView().findViewById(R.id.txt_tab);
        TextView tab3 = (TextView) tl_orders.getTabAt(2).getCustomView().findViewById(R.id.txt_tab);

        tab1.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
        tab2.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
        tab3.setTextColor(getResources().getColor(R.color.colorMiddleGrey));


        tab1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tab2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tab3.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        view1.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));
        view2.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));
        view3.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBE7));

        if (tabSlection.equalsIgnoreCase("All Order")) {

            tab1.setTextColor(getResources().getColor(R.color.colorPrimary));
            tab2.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            tab3.setTextColor(getResources().getColor(R.color.colorMiddleGrey));

            view1.setVisibility(View.VISIBLE);
            view1.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);


            tab1.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            tab2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            tab3.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        } else if (tabSlection.equalsIgnoreCase("Current")) {

            tab1.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            tab2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tab3.setTextColor(getResources().getColor(R.color.colorMiddleGrey));

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view2.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            view3.setVisibility(View.GONE);

            tab1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            tab2.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            tab3.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        } else if (tabSlection.equalsIgnoreCase("Past")) {

            tab1.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            tab2.setTextColor(getResources().getColor(R.color.colorMiddleGrey));
            tab3.setTextColor(getResources().getColor(R.color.colorPrimary));

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

            tab1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            tab2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            tab3.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        }

    }

    @Override
    public void onClick(View v) {

        // Only the menu icon registers this listener. The cast requires the host activity to be
        // MainActivity.
        if(v.getId()==R.id.img_homeasup){
            ((MainActivity) getActivity()).openDrawer();
        }

    }

    /**
     * Unlike the method above, this replaces main_frame and keeps the existing back stack. It adds
     * the transaction under an empty name, so Back reverses it with the second pair of slide
     * animations.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack("");
            ft.commit();
        }
    }

    //cancel pending network requests
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Required by the interface declared on the class. openDatePicker installs its own listener on
     * the dialog, so picked dates are handled there.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }
}
