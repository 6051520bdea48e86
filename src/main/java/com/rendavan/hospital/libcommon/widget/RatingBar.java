/*
 * Measures and draws five stars in a row from a density-based default size, then maps touches back
 * to a star count with the same geometry. size() takes the star size from the laid-out height,
 * capped at twice the default, and onMeasure repeats that formula on the resolved height so the
 * measured width fits the stars that are drawn. The value is kept within 0 to 5 by setStar, which
 * both callers and the touch handler go through.
 */
package com.rendavan.hospital.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars drawn in code, the first {@code star} of them filled (a fraction fills part of a
 * star). With an OnRatingChangeListener set, touching the bar picks 1 to 5 stars and reports it.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;//默认星星大小
    /**
     * Gap between neighbouring stars, 4 dp.
     */
    private final float starSpacing;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        starSpacing = 4 * density;
    }

    public void setStar(float star) {
        // Clamped, so a value such as 7 draws five full stars and -1 draws none.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private float size() {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0, so the default size is used.
        return height > 0 ? Math.min(height, starSize * 2) : starSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        int resolvedHeight = resolveSize(height, heightMeasureSpec);
        float available = resolvedHeight - getPaddingTop() - getPaddingBottom();
        float size = available > 0 ? Math.min(available, starSize * 2) : starSize;
        // With density 2, an exact height of 32 px and no padding: size 32, width ceil(5*32 + 4*8)
        // = 192 px.
        int width = (int) Math.ceil(STAR_COUNT * size + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolvedHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = size();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left + size / 2, top + size / 2, size / 2);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(starPath, paint);
            // Share of star i to fill: with star 2.5, stars 0 and 1 get 1, star 2 gets 0.5 and the
            // rest a negative value, which skips the fill.
            float filled = Math.min(1, star - i);
            if (filled > 0) {
                canvas.save();
                // Clipping to the left part of the star's square paints the fill colour over the
                // grey star only up to that share.
                canvas.clipRect(left, top, left + size * filled, top + size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        // Ten vertices alternate between the outer radius and 0.4 of it, 36 degrees apart,
        // starting straight up at minus 90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        // Each star plus its following gap counts as one slot; with size 32 and spacing 8, a touch
        // at x 50 gives ceil(50/40) = 2. Touches left of the padding or past the last star are
        // clamped to 1 and 5.
        int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / (size() + starSpacing));
        count = Math.max(1, Math.min(STAR_COUNT, count));
        // The listener hears only changes, so a drag within one star reports once.
        if (count != star) {
            setStar(count);
            onRatingChangeListener.onRatingChange(count);
        }
        // Returning true claims the whole gesture, so move events keep updating the rating.
        return true;
    }
}
