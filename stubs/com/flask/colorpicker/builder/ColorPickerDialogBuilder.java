// Stand-in for a colour picker library's dialog builder: an AlertDialog.Builder whose view is a
// column holding the wheel; the caller adds the sliders and buttons.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder builder;
    public final LinearLayout pickerContainer;
    public final ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    /** Start colours; unset slots are null. */
    public Integer[] initialColor = new Integer[5];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        pickerContainer.setPadding(pad, pad, pad, 0);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** Index of the last start colour set, or 0. */
    public int getStartOffset(Integer[] colors) {
        for (int n = colors.length - 1; n > 0; n--) {
            if (colors[n] != null) {
                return n;
            }
        }
        return 0;
    }

    /** The start colour in use, white when none is set. */
    public int getStartColor(Integer[] colors) {
        Integer color = colors[getStartOffset(colors)];
        return color == null ? 0xFFFFFFFF : color;
    }

    /** A dimension resource in pixels. */
    public static int getDimensionAsPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
