/*
 * Scales and shifts ViewPager pages by how far each page's center sits from the pager's center, so
 * the centered page is full size and highest while neighbors shrink and slide inward.
 */
package com.tallerex.customer.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;//左右需要完全展示的ViewPager对象
    private int maxTranslateOffsetX;//ViewPager的curItem的左右page的便宜量

    public CarouselEffectTransformer(Context context) {
        this.maxTranslateOffsetX = dp2px(context, 180);//每个item便宜量为180dp左右，

    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;//item 偏移ViewPager的中间的偏移量
        // Example: a pager 1000 px wide with a page center 500 px right gives rate 0.19, scale
        // 0.81, and a leftward shift of 0.19 × 180 dp.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();//0.38 便宜缩放值系数 ，
        float scaleFactor = 1 - Math.abs(offsetRate);
        // Scale reaches zero only about 2.6 pager widths out; past that the view keeps its old
        // scale.
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);

        }
        ViewCompat.setElevation(view, scaleFactor);
    }

    private int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
