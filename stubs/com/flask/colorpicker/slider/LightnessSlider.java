// Stand-in for a colour picker library's lightness slider: black to the full-lightness colour.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * Value is HSV brightness; the bar sweeps it 0 to 1.
 */
public class LightnessSlider extends AbsCustomSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int barColor(float x) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = x;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onValueChanged(float value) {
        colorPicker.setLightness(value);
    }
}
