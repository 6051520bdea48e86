/*
 * Keeps a checked flag, flips it on each click through performClick and redraws: a filled disc
 * with a white tick path when checked, an outline ring otherwise. Size defaults to 20 dp square
 * unless the parent sets another.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round tick box drawn in code; a tap toggles it.
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Stroke is an eighth of the smaller half-size, at least 2 px; for a 40 px view that is
        // 20/8 = 2.5, giving a radius of 17.5 so the ring stays inside the bounds.
        float stroke = Math.max(2, Math.min(cx, cy) / 8);
        float radius = Math.min(cx, cy) - stroke;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#F5455E"));
            // Adding half the stroke makes the filled disc as wide as the outer edge of the
            // unchecked ring.
            canvas.drawCircle(cx, cy, radius + stroke / 2, paint);
            tickPath.reset();
            // Tick points are fractions of the radius from the centre, so the tick scales with the
            // view.
            tickPath.moveTo(cx - radius * 0.5f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tickPath, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
