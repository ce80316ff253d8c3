// Stand-in for a colour picker library's paint builder: a fresh anti-aliased paint, or a copy of
// the one given.
package c.e.a.g;

import android.graphics.Paint;

public class d_2 {
    public final Paint a;

    public d_2(Paint base) {
        a = base == null ? new Paint(Paint.ANTI_ALIAS_FLAG) : new Paint(base);
    }
}
