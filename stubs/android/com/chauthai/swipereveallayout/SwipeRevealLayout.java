// Stand-in for the unavailable SwipeRevealLayout library (com.chauthai:swipe-reveal-layout): a row whose front view slides sideways to uncover the view behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds two children: the first is the view behind (e.g. a delete strip), the last is the front
 * view. The view behind sits at the drag edge; dragging the front view towards the other side
 * uncovers it. On release the row settles open when more than half of the view behind shows,
 * else closed. Taps that do not turn into a sideways drag reach the children as usual.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** The view behind sits at the left edge; the front view slides right. */
    public static final int DRAG_EDGE_LEFT = 1;
    /** The view behind sits at the right edge; the front view slides left. */
    public static final int DRAG_EDGE_RIGHT = 2;

    /** Told when a drag or a call leaves the row settled in the other state. */
    interface OnStateChangeListener {
        void onStateChanged(boolean opened);
    }

    private static final long SETTLE_MILLIS = 200;

    private int dragEdge = DRAG_EDGE_RIGHT;
    private boolean opened = false;
    private boolean dragging = false;
    private float downX, downY, startTranslation;
    private final int touchSlop;
    private OnStateChangeListener stateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    boolean isOpened() {
        return opened;
    }

    void open(boolean animate) {
        settle(true, animate);
    }

    void close(boolean animate) {
        settle(false, animate);
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /** The front view's shift when open: the width of the view behind, away from the drag edge. */
    private float openTranslation() {
        View secondary = secondaryView();
        int width = secondary == null ? 0 : secondary.getWidth();
        return dragEdge == DRAG_EDGE_LEFT ? width : -width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            int w = secondary.getMeasuredWidth();
            int h = secondary.getMeasuredHeight();
            int t = getPaddingTop();
            if (dragEdge == DRAG_EDGE_LEFT) {
                int l = getPaddingLeft();
                secondary.layout(l, t, l + w, t + h);
            } else {
                int r = getWidth() - getPaddingRight();
                secondary.layout(r - w, t, r, t + h);
            }
        }
        View main = mainView();
        if (main != null && !dragging) {
            main.animate().cancel();
            main.setTranslationX(opened ? openTranslation() : 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && checkDragStart(ev)) {
                    // The press on this row becomes a drag, so it must not end in a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging && main != null) {
                    float open = openTranslation();
                    float t = startTranslation + ev.getX() - downX;
                    t = Math.max(Math.min(t, Math.max(open, 0f)), Math.min(open, 0f));
                    main.setTranslationX(t);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float open = openTranslation();
                    boolean shouldOpen = main != null && open != 0f
                            && Math.abs(main.getTranslationX()) > Math.abs(open) / 2f;
                    settle(shouldOpen, true);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        View main = mainView();
        startTranslation = main == null ? 0f : main.getTranslationX();
        dragging = false;
    }

    /** A move turns into a drag once it goes further sideways than the touch slop and than up or down. */
    private boolean checkDragStart(MotionEvent ev) {
        if (!dragging && secondaryView() != null) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void settle(boolean open, boolean animate) {
        boolean changed = opened != open;
        opened = open;
        View main = mainView();
        if (main != null) {
            float target = open ? openTranslation() : 0f;
            main.animate().cancel();
            if (animate) {
                main.animate().translationX(target).setDuration(SETTLE_MILLIS).start();
            } else {
                main.setTranslationX(target);
            }
        }
        if (changed && stateChangeListener != null) {
            stateChangeListener.onStateChanged(open);
        }
    }
}
