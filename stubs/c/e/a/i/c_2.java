// Stand-in for a colour picker library's lightness slider: black to the full-lightness colour.
package c.e.a.i;

import android.content.Context;
import android.graphics.Color;

public class c_2 extends a_2 {

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected float b(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int c(float x) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = x;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void d(float value) {
        wheel.setLightness(value);
    }
}
