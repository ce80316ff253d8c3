// Stand-in for a colour picker library's alpha slider: clear to opaque colour.
package c.e.a.i;

import android.content.Context;
import android.graphics.Color;

public class b_2 extends a_2 {

    public b_2(Context context) {
        super(context);
    }

    @Override
    protected float b(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int c(float x) {
        return (color & 0x00FFFFFF) | (Math.round(x * 255) << 24);
    }

    @Override
    protected void d(float value) {
        wheel.setAlphaValue(value);
    }
}
