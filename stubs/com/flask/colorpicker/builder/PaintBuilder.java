// Stand-in for a colour picker library's paint builder: a fresh anti-aliased paint, or a copy of
// the one given.
package com.flask.colorpicker.builder;

import android.graphics.Paint;

public class PaintBuilder {

    public static class PaintHolder {
        public final Paint paint;

        public PaintHolder(Paint base) {
            paint = base == null ? new Paint(Paint.ANTI_ALIAS_FLAG) : new Paint(base);
        }
    }
}
