package com.tallerex.customer.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last visible item comes within two of the end. It then waits for the
 * item count to grow before it can fire again.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int mPreviousTotal = 0;
    private boolean mLoading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int lastcomplet, int completlast) {
        super.onScrolled(recyclerView, lastcomplet, completlast);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast requires a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        int visibleThreshold = 2;
        // The loading flag clears only when the count rises past the last total, so a load that
        // adds nothing stops further calls.
        if (mLoading && totalItemCount > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = totalItemCount;
        }
        Log.e("EndlessScroll", "totalItemCount==>" + totalItemCount);
        Log.e("EndlessScroll", "visibleItemCount==>" + visibleItemCount);
        Log.e("EndlessScroll", "firstVisibleItem==>" + firstVisibleItem);
        Log.e("EndlessScroll", "visibleThreshold==>" + visibleThreshold);
        Log.e("EndlessScroll", "!mLoading==>" + !mLoading);

        // Example: with 20 items and 5 visible, this fires once the first visible position reaches 13.
        if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore();
            mLoading = true;
        }
    }

    public abstract void onLoadMore();
}
