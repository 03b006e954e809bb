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

        // Help opens the FAQ as a menu screen (FaqCategoryFragment("MENU") shows the menu icon)
        TextView txtHelp = dialog.findViewById(R.id.txt_menu_help);
        txtHelp.setText(Utility.getLanguageString(activity, "LBL_HELP"));
        txtHelp.setTypeface(SetFontTypeFace.setSFProTextMedium(activity));
        txtHelp.setOnClickListener(v -> {
            dialog.dismiss();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new FaqCategoryFragment("MENU")).addToBackStack("").commit();
        });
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
