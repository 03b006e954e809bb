package com.tallerex.customer.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.fragments.FaqCategoryFragment;
import com.tallerex.customer.view.fragments.SearchFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * MainActivity's side menu: a sheet along the start edge whose header shows the signed-in user's
 * photo and name. Screens refresh the header through ResideMenuTop after a profile change.
 */
public class ResideMenu {

    private final Dialog dialog;
    private final ImageView imgUser;
    private final TextView txtName, txtLineOne, txtLineTwo;

    public ResideMenu(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_reside_menu);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.START);
        }
        imgUser = dialog.findViewById(R.id.img_menu_user);
        txtName = dialog.findViewById(R.id.txt_menu_user_name);
        txtLineOne = dialog.findViewById(R.id.txt_menu_line_one);
        txtLineTwo = dialog.findViewById(R.id.txt_menu_line_two);
        txtName.setTypeface(SetFontTypeFace.setSFProTextBold(activity));
        txtLineOne.setTypeface(SetFontTypeFace.setSFProTextRegular(activity));
        txtLineTwo.setTypeface(SetFontTypeFace.setSFProTextRegular(activity));

        GlobalMethods.loadImage(activity, Utility.getStringSharedPreferences(activity, "USERPROFILEPHOTO"), imgUser, R.drawable.ic_user, R.drawable.ic_user);
        setHeader(Utility.getStringSharedPreferences(activity, "USERNAME"), "", "");

        // Search opens the search of stores and dishes; Help the FAQ; both menu screens (they show the menu icon)
        menuItem(activity, R.id.txt_menu_search, "LBL_SEARCH").setOnClickListener(v -> open(activity, new SearchFragment()));
        menuItem(activity, R.id.txt_menu_help, "LBL_HELP").setOnClickListener(v -> open(activity, new FaqCategoryFragment("MENU")));
    }

    /* A menu item with its label */
    private TextView menuItem(Activity activity, int id, String label) {
        TextView item = dialog.findViewById(id);
        item.setText(Utility.getLanguageString(activity, label));
        item.setTypeface(SetFontTypeFace.setSFProTextMedium(activity));
        return item;
    }

    /* A menu item's screen, in main_frame on the back stack */
    private void open(Activity activity, Fragment screen) {
        dialog.dismiss();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, screen).addToBackStack("").commit();
    }

    /* The header's photo, which MainActivity shares as profileImage */
    public ImageView getProfileImage() {
        return imgUser;
    }

    /**
     * Shows the user's name and, when not empty, two more lines under it. The two float arguments
     * are taken as the callers pass them; the header does not use them.
     */
    public void ResideMenuTop(String userName, String lineOne, String lineTwo, float first, float second) {
        setHeader(userName, lineOne, lineTwo);
    }

    private void setHeader(String userName, String lineOne, String lineTwo) {
        showText(txtName, userName);
        showText(txtLineOne, lineOne);
        showText(txtLineTwo, lineTwo);
    }

    private void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void openMenu() {
        dialog.show();
    }
}
