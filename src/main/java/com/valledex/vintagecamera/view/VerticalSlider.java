/*
 * Draws a translucent track and an orange fill from the bottom up to the progress level, with a
 * round thumb at that level. Touches map the finger's height within the padded track to progress,
 * and each touch event both stores the value and notifies the listener.
 */
package com.valledex.vintagecamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical intensity slider with a progress from 0 (bottom) to 1 (top). Dragging reports the
 * moving value, and the release reports that the value changed; setProgress never notifies.
 */
public class VerticalSlider extends View {

    public interface OnSliderProgressChangeListener {
        void onSliderProgressChanged();

        void onSliderProgressUpdated(float progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSliderProgressChangeListener listener;
    /**
     * Kept between 0 and 1 by setProgress.
     */
    private float progress;

    public VerticalSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSliderProgressChangeListener(OnSliderProgressChangeListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // For example, 1.3 is stored as 1 and -0.2 as 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int track = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returning false when the track has no height avoids dividing by zero, and it also
        // declines the rest of the gesture.
        if (!isEnabled() || track <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // This stops a scrolling parent from taking over a vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // For example, with paddingTop 10, height 210 and paddingBottom 0, the track is 200, so y
        // 60 gives 1 - 50/200 = 0.75. A touch above the track clamps to 1.
        setProgress(1f - (event.getY() - getPaddingTop()) / track);
        if (listener != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release and cancel first store the final touch position, then report the change
                // without a value.
                listener.onSliderProgressChanged();
            } else {
                listener.onSliderProgressUpdated(progress);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        // This is the y of the progress, so 0 maps to the bottom edge and 1 to the top padding.
        float level = bottom - progress * (bottom - top);
        paint.setColor(0x66FFFFFF);
        canvas.drawRoundRect(w * 0.35f, top, w * 0.65f, bottom, w * 0.15f, w * 0.15f, paint);
        paint.setColor(0xFFFF7700);
        canvas.drawRoundRect(w * 0.35f, level, w * 0.65f, bottom, w * 0.15f, w * 0.15f, paint);
        canvas.drawCircle(w / 2, level, w / 2, paint);
    }
}
