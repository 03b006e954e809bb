/*
 * Draws five faces side by side, each in its own fifth of the view's width, and fills the one at
 * `selectedSmile`. A tap goes from `onTouchEvent` to `setSelectedSmile`, which clamps the index
 * and redraws. `onDraw` repaints every face from the shared paints and the reused mouth rectangle.
 * The face's index alone sets its colours and how far its mouth bends.
 */
package com.tallerex.customer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tallerex.customer.R;

/**
 * A row of five faces, from sad (0) to happy (4); the selected one is drawn filled. A tap selects
 * the face under the finger.
 */
public class SmileRating extends View {

    private static final int SMILES = 5;
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mouth = new RectF();
    /**
     * -1 matches no index from 0 to 4, so until something is selected every face is drawn in the
     * unselected colours.
     */
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        super(context);
        init();
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp converted to pixels. With the round cap set below, `drawPoint` draws
        // each eye as a round dot of that width.
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /* Selects the face at this index, 0 (sad) to 4 (happy) */
    public void setSelectedSmile(int smile) {
        // Out-of-range input is clamped rather than rejected: -3 becomes 0 and 9 becomes 4.
        selectedSmile = Math.max(0, Math.min(SMILES - 1, smile));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / SMILES;
        // Each face fills 80% of the smaller of the cell width and the view height. For a 500×80
        // view, cell is 100, min is 80 and the radius is 32.
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < SMILES; i++) {
            float cx = cell * i + cell / 2f;
            boolean selected = i == selectedSmile;
            facePaint.setColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.colorDBDBDB));
            canvas.drawCircle(cx, cy, radius, facePaint);
            linePaint.setColor(ContextCompat.getColor(getContext(), selected ? R.color.colorWhite : R.color.colorMiddleGrey));
            // eyes
            canvas.drawPoint(cx - radius / 3f, cy - radius / 4f, linePaint);
            canvas.drawPoint(cx + radius / 3f, cy - radius / 4f, linePaint);
            // mouth: bends down for 0, flat for 2, up for 4
            float bend = (i - 2) / 2f * radius / 3f;
            float mouthY = cy + radius / 3f;
            if (bend == 0) {
                canvas.drawLine(cx - radius / 2.5f, mouthY, cx + radius / 2.5f, mouthY, linePaint);
            } else {
                mouth.set(cx - radius / 2.5f, mouthY - Math.abs(bend), cx + radius / 2.5f, mouthY + Math.abs(bend));
                // Canvas angles run clockwise from the right. A sweep from 0 passes the bottom (a
                // smile), and a sweep from 180 passes the top (a frown).
                canvas.drawArc(mouth, bend > 0 ? 0 : 180, 180, false, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The finger's x is divided by the cell width. With width 500, x 430 selects face 4. x
            // equal to the width gives 5, which `setSelectedSmile` clamps to 4.
            setSelectedSmile((int) (event.getX() / ((float) getWidth() / SMILES)));
            performClick();
        }
        // Returning true on every event, including the initial down, is what makes the view
        // receive the later up event that selects a face.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
