/*
 * Draws the image clipped to a rounded rectangle with a 10-pixel corner radius. Each constructor
 * creates one reusable Path, and each onDraw rebuilds the rectangle from the view's current size,
 * resets the path to that rounded shape and clips the canvas to it.
 */
package com.tallerex.customer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BasketCornerItemImageView extends ImageView {

    private Path path;
    private RectF rect;
    private float radius=10.0f;

    public BasketCornerItemImageView(Context context) {
        super(context);
        init();
    }

    public BasketCornerItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasketCornerItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        path = new Path();

    }



    @Override
    protected void onDraw(Canvas canvas) {

        rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        // Clip the drawable to a rounded rectangle covering the view bounds
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);

        // The image is drawn after the clip, so its corners outside the rounded shape do not show.
        super.onDraw(canvas);
    }

}
