// Stand-in for a colour picker library's wheel view: dots of every hue (round the wheel) and
// saturation (out from the centre), at the lightness and alpha of its two sliders. A touch picks
// the nearest dot and tells the selected-colour listeners.
package com.flask.colorpicker;

import com.flask.colorpicker.builder.PaintBuilder;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.SimpleColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    /** Told each colour a touch picks. */
    public Collection<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    /** The dialog's start colours and the index of the one in use. */
    public Integer[] initialColors;
    public int colorSelection;
    private ColorWheelRenderer renderer = new SimpleColorWheelRenderer();
    private int density = 10;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private float hue, saturation, lightness = 1, alpha = 1;
    private final List<float[]> dots = new ArrayList<>();
    private final Paint marker = new PaintBuilder.PaintHolder(null).paint;

    public ColorPickerView(Context context) {
        super(context);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /**
     * This only links the slider and does not pass it the current colour, unlike the library,
     * which also sets the slider to the selected colour, so here it shows its old value until the
     * next change.
     */
    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.colorPicker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.colorPicker = this;
    }

    /** Sets the colour; with updateSliders the sliders follow it. */
    public void setColor(int color, boolean updateSliders) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        if (updateSliders) {
            updateSliders();
        }
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness});
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        changed();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        changed();
    }

    private void changed() {
        updateSliders();
        invalidate();
        int color = getSelectedColor();
        for (OnColorSelectedListener listener : colorSelectedListeners) {
            listener.onColorSelected(color);
        }
    }

    private void updateSliders() {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is always a square of the offered width, whatever the height spec allows; the
        // library takes the smaller of width and height.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float radius = half * 0.9f;
        renderer.draw(canvas, half, half, radius, density, lightness, alpha, dots);
        if (showBorder) {
            marker.setColor(Color.GRAY);
            canvas.drawCircle(half, half, half * 0.95f, marker);
        }
        float[] picked = nearest(half + (float) Math.cos(Math.toRadians(hue)) * saturation * radius,
                half - (float) Math.sin(Math.toRadians(hue)) * saturation * radius);
        if (picked != null) {
            marker.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(picked[0], picked[1], radius / density / 2, marker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Selected-colour listeners hear every touch down and every move here. The library tells
        // them only when the touch lifts, and calls its colour-changed listeners while dragging.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float[] dot = nearest(event.getX(), event.getY());
            if (dot != null) {
                hue = dot[2];
                saturation = dot[3];
                changed();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float[] nearest(float x, float y) {
        float[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (float[] dot : dots) {
            float distance = (dot[0] - x) * (dot[0] - x) + (dot[1] - y) * (dot[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = dot;
            }
        }
        return best;
    }
}
