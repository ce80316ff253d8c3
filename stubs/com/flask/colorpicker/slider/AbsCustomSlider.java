// Stand-in for a colour picker library's slider base: a bar coloured along its length with a
// handle; dragging it passes the value (0..1) to the wheel.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.PaintBuilder;

/**
 * Subclasses supply valueOf and barColor. setColor recomputes the handle's value. A press or drag
 * maps x, inset by half the height at each end, onto 0..1, redraws, and calls onValueChanged only
 * while colorPicker is set.
 */
public abstract class AbsCustomSlider extends View {
    /** The wheel this slider drives. */
    public ColorPickerView colorPicker;
    protected int color = Color.WHITE;
    protected float value = 1;
    private boolean showBorder;
    private final Paint paint = new PaintBuilder.PaintHolder(null).paint;

    public AbsCustomSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The value this slider shows for a colour. */
    protected abstract float valueOf(int color);

    /** The bar's colour at fraction x of its length. */
    protected abstract int barColor(float x);

    /** Passes a new value to the wheel. */
    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float bar = h / 4;
        float left = h / 2, right = getWidth() - h / 2;
        paint.setStyle(Paint.Style.FILL);
        int steps = 32;
        for (int n = 0; n < steps; n++) {
            paint.setColor(barColor((n + 0.5f) / steps));
            canvas.drawRect(left + (right - left) * n / steps, h / 2 - bar, left + (right - left) * (n + 1) / steps,
                    h / 2 + bar, paint);
        }
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, h / 2 - bar, right, h / 2 + bar, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + (right - left) * value, h / 2, h / 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(left + (right - left) * value, h / 2, h / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float h = getHeight();
            float width = getWidth() - h;
            value = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - h / 2) / width));
            invalidate();
            if (colorPicker != null) {
                onValueChanged(value);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
