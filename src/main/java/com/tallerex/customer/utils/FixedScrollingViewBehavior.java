package com.tallerex.customer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * Gives a match_parent child the height left below the app bar plus the bar's scroll range. The
 * child then still fills the parent after the bar has scrolled away.
 */
public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
        super();
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent,
                                  View child,
                                  int parentWidthMeasureSpec,
                                  int widthUsed,
                                  int parentHeightMeasureSpec,
                                  int heightUsed) {
        // Only handle children that want to match the parent's height
        if (child.getLayoutParams().height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            // Let's grab the views this child depends on
            final List<View> dependencies = parent.getDependencies(child);
            // If our dependencies is empty, we'll skip out early
            if (dependencies.isEmpty()) {
                // Returning false hands measuring back to CoordinatorLayout's default behaviour.
                return false;
            }
            // Try and find the first AppBarLayout from our dependencies
            final AppBarLayout appBar = findFirstAppBarLayout(dependencies);
            // If we have an layout, and it's laid out, let's continue
            if (appBar != null && ViewCompat.isLaidOut(appBar)) {
                // The child takes fitsSystemWindows from the bar, so both receive the same window
                // insets.
                if (ViewCompat.getFitsSystemWindows(appBar)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                }
                int scrollRange = appBar.getTotalScrollRange();
                // Example: parent 1000, bar 300, range 200, heightUsed 0 gives 1000 - 300 +
                // min(200, 1000) = 900. The min keeps the range within the space left after
                // heightUsed.
                final int height = parent.getHeight() - appBar.getMeasuredHeight() + Math
                        .min(scrollRange, parent.getHeight() - heightUsed);
                // Now let's measure ourselves with this new height
                parent.onMeasureChild(
                        child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
                        heightUsed);
                // As we've already measured ourselves, we return true here
                return true;
            }
        }
        // Otherwise we return false to carry on as normal
        return false;
    }

    /**
     * Returns the first AppBarLayout in list order and ignores any later ones. Returns null when
     * there is none.
     */
    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        // Loop through size of view dependencies list
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
