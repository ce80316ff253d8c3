// Stand-in for a colour picker library's dialog builder: an AlertDialog.Builder whose view is a
// column (b) holding the wheel (c); the caller adds the sliders (d, e) and buttons.
package c.e.a.g;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class b_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final c.e.a.c_2 c;
    public c.e.a.i.c_2 d;
    public c.e.a.i.b_2 e;
    /** Start colours; unset slots are null. */
    public Integer[] h = new Integer[5];

    public b_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, 0);
        c = new c.e.a.c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** Index of the last start colour set, or 0. */
    public int c(Integer[] colors) {
        for (int n = colors.length - 1; n > 0; n--) {
            if (colors[n] != null) {
                return n;
            }
        }
        return 0;
    }

    /** The start colour in use, white when none is set. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color == null ? 0xFFFFFFFF : color;
    }

    /** A dimension resource in pixels. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
