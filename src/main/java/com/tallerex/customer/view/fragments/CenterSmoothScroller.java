/*
 * Smooth scroller that stops with the target view centred in the visible box instead of at an
 * edge.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class CenterSmoothScroller extends LinearSmoothScroller {

    CenterSmoothScroller(Context context) { super(context); }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Centre-to-centre offset. A box from 0 to 1000 and a view from 800 to 1000 give 500 - 900
        // = -400. snapPreference is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

}
