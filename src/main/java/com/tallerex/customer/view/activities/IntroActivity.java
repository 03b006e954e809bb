/*
 * Runs the first-launch intro: a four-page swipeable carousel of images with localized titles and
 * subtitles, ending on a page that offers guest browsing or sign-in. onCreate first checks a
 * stored login flag and jumps straight to MainActivity when it is set, so the pager is only built
 * for users who are not logged in. The inner adapter inflates one page per image and picks which
 * text block to show by position. A page-change listener and onClick share the activity's view
 * fields to swap the indicator and next button for the two final actions on the last page.
 */
package com.tallerex.customer.view.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.CarouselEffectTransformer;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.squareup.picasso.Picasso;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Image order fixes the page count; titles and descs below must have at least as many entries,
     * or the adapter will index past their end.
     */
    int[] images = {R.drawable.ic_intro_1, R.drawable.ic_intro_2, R.drawable.ic_intro_3, R.drawable.ic_intro_4};
    String[] titles, descs;
    ViewPager viewpager;
    TextView txt_start_now, txt_welcome, txt_login_register, tvNextBtnClick;
    CircleIndicator tab_indicator;
    ImageView imgLogo;
    ViewPagerAdapter viewPagerAdapter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Prefixing with "" always yields a non-null String, so a null lookup would be shown as
        // the text "null" rather than throwing.
        titles = new String[]{"" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_TITLE1"),
                "" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_TITLE2"),
                "" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_TITLE3"),
                "" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_TITLE4")};

        // The fourth subtitle is empty because page 3 shows only the single white title, never a
        // description view.
        descs = new String[]{"" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_SUBTITLE1"),
                "" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_SUBTITLE2"),
                "" + Utility.getLanguageString(IntroActivity.this, "LBL_INTRO_SUBTITLE3"),
                ""};

        setStatusBar();

        // A logged-in user skips the intro entirely; finish() drops this activity so Back does not
        // return to it, and none of the view fields below are bound on this path.
        if (Utility.getStringSharedPreferences(this, "is_Login").equals("true")) {
            Intent intent = new Intent(IntroActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {

            viewpager = findViewById(R.id.viewpager);
            tab_indicator = findViewById(R.id.tab_indicator);
            txt_start_now = findViewById(R.id.txt_start_now);
            txt_welcome = findViewById(R.id.txt_welcome);
            txt_login_register = findViewById(R.id.txt_login_register);
            tvNextBtnClick = findViewById(R.id.tvNextBtnClick);

            tvNextBtnClick.setText(""+ Utility.getLanguageString(IntroActivity.this,"LBL_NEXT"));
            tvNextBtnClick.setOnClickListener(this);

            setFont();
            setLabel();

            // The application context is passed for inflation, so pages are inflated without this
            // activity's theme.
            viewPagerAdapter = new ViewPagerAdapter(getApplicationContext(), images, titles, descs);
            viewpager.setAdapter(viewPagerAdapter);
            tab_indicator.setViewPager(viewpager);
            viewpager.setClipChildren(false);
            // Keeping two pages on each side alive means that from page 1 onward all four pages
            // stay inflated and are not rebuilt while swiping.
            viewpager.setOffscreenPageLimit(2);

            viewpager.setPageTransformer(false, new CarouselEffectTransformer(IntroActivity.this));

            // The listener is attached only after this call, so no onPageSelected fires for the
            // starting page; its initial visibility comes from the layout.
            viewpager.setCurrentItem(0);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The last page shows the guest / login actions instead of the indicator and next button
                    if (position == 3) {
                        txt_start_now.setVisibility(View.VISIBLE);
                        txt_login_register.setVisibility(View.VISIBLE);
                        tab_indicator.setVisibility(View.GONE);
                        tvNextBtnClick.setVisibility(View.GONE);
                    } else {
                        txt_start_now.setVisibility(View.GONE);
                        txt_login_register.setVisibility(View.GONE);
                        tab_indicator.setVisibility(View.VISIBLE);
                        tvNextBtnClick.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            Log.d("viewPagerPos==", String.valueOf(viewpager.getCurrentItem()));

            // Mirror the pager for right-to-left Arabic layout
            if (Utility.getLanguageString(this, "LANGUAGE_CODE").equals("AR")) {
                // Rotating the pager 180 degrees around Y mirrors its swipe direction, and
                // rotating each page by 180 again cancels the mirror on its content, so text reads
                // normally while page order runs right to left. This transformer replaces the
                // carousel one, so Arabic gets no carousel effect.
                viewpager.setRotationY(180);
                viewpager.setPageTransformer(false, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(@NonNull View page, float position) {
                        page.setRotationY(180);
                    }
                });
            }
            txt_start_now.setOnClickListener(this);
            txt_login_register.setOnClickListener(this);

        }
    }


    private void setStatusBar() {
        // API 19 and above let the window draw under the status bar with FLAG_LAYOUT_NO_LIMITS;
        // older versions keep the default window bounds.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

    }

    @SuppressLint("SetTextI18n")
    private void setLabel() {
        txt_welcome.setText("" + Utility.getLanguageString(IntroActivity.this, "LBL_WELCOME"));
        txt_start_now.setText("" + Utility.getLanguageString(IntroActivity.this, "LBL_EXPLORE_GUEST"));
        txt_login_register.setText("" + Utility.getLanguageString(IntroActivity.this, "LBL_LOGIN_REGISTER"));
    }

    /**
     * Must run after the findViewById calls in onCreate, since it dereferences the bound text
     * views.
     */
    private void setFont() {

        txt_welcome.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_start_now.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_login_register.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // CLEAR_TASK with NEW_TASK empties the current task before starting the target, so the
            // intro is removed from the back stack without calling finish().
            case R.id.txt_start_now:
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.txt_login_register:
                intent = new Intent(IntroActivity.this, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            // Steps one page forward: 0 goes to 1, 1 to 2, 2 to 3. On page 3 nothing happens, and
            // the button is hidden there anyway by the page-change listener.
            case R.id.tvNextBtnClick:
                if(viewpager.getCurrentItem() == 0){
                    viewpager.setCurrentItem(1);
                }else if(viewpager.getCurrentItem() == 1){
                    viewpager.setCurrentItem(2);
                }else if(viewpager.getCurrentItem() == 2){
                    viewpager.setCurrentItem(3);
                }
                break;
        }
    }

    /**
     * Supplies one inflated view per image; the view itself is the page key, which is why
     * isViewFromObject compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {


        Context context;
        int[] images;
        String[] titles, descs;

        public ViewPagerAdapter(Context context, int[] images, String[] titles, String[] descs) {
            this.context = context;
            this.images = images;
            this.titles = titles;
            this.descs = descs;
        }

        @Override
        public int getCount() {
            // The page count comes only from images, so titles and descs are read at the same
            // positions without a length check.
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {


            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with no parent, then added to the container by hand below; the returned
            // view must be that same object for isViewFromObject and destroyItem to match it.
            View view = layoutInflater.inflate(R.layout.listrow_intro, null);
            ImageView imgview = view.findViewById(R.id.img_intro);
            TextView txt_title = view.findViewById(R.id.txt_intro_title);
            TextView txt_title_up = view.findViewById(R.id.txt_intro_title_up);
            TextView txt_desc = view.findViewById(R.id.txt_intro_desc);
            TextView txt_desc_up = view.findViewById(R.id.txt_intro_desc_up);
            TextView txt_title_one = view.findViewById(R.id.txt_intro_title_white);
            LinearLayout llTopTextView = view.findViewById(R.id.llTopTextView);
            LinearLayout llBottomTextView = view.findViewById(R.id.llBottomTextView);

            // Position 2 shows the upper title and description block, position 3 only the single
            // white title, and positions 0 and 1 the lower block.
            if (position == 2) {

                llTopTextView.setVisibility(View.VISIBLE);
                llBottomTextView.setVisibility(View.GONE);
                txt_title_one.setVisibility(View.GONE);

            } else if (position == 3) {

                txt_title_one.setVisibility(View.VISIBLE);
                llTopTextView.setVisibility(View.GONE);
                llBottomTextView.setVisibility(View.GONE);

            } else {

                txt_title_one.setVisibility(View.GONE);
                llBottomTextView.setVisibility(View.VISIBLE);
                llTopTextView.setVisibility(View.GONE);

            }

            // Picasso loads the drawable resource asynchronously into the image view, so the page
            // can be attached before its image appears.
            Picasso.with(getApplicationContext()).load(images[position]).into(imgview);
            container.addView(view);

            // Every text view is filled regardless of which block is visible, so only the
            // visibility choice above decides what the user sees.
            txt_title.setText(titles[position]);
            txt_title_one.setText(titles[position]);
            txt_title_up.setText(titles[position]);
            txt_desc.setText(descs[position]);
            txt_desc_up.setText(descs[position]);

            txt_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
            txt_title_up.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
            txt_title_one.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
            txt_desc.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
            txt_desc_up.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Reverses the addView in instantiateItem when the page falls outside the offscreen
            // limit.
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
