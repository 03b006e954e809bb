package com.tallerex.customer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for the store and item cards that draws its content clipped to a rounded rectangle
 * with a 16-pixel corner radius.
 */
public class RectCornerItemImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius = 16.0f;

    public RectCornerItemImageView(Context context) {
        super(context);
    }

    public RectCornerItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectCornerItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
