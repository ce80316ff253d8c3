// Stand-in for a colour picker library's alpha slider: clear to opaque colour.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends AbsCustomSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int barColor(float x) {
        return (color & 0x00FFFFFF) | (Math.round(x * 255) << 24);
    }

    @Override
    protected void onValueChanged(float value) {
        colorPicker.setAlphaValue(value);
    }
}
