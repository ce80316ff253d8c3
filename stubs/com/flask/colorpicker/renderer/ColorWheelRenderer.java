// Stand-in for a colour picker library's wheel renderer: draws rings of dots (hue round the
// wheel, saturation out from the centre) and records each dot as {x, y, hue, saturation}.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.builder.PaintBuilder;

import java.util.List;

public abstract class ColorWheelRenderer {

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness,
                  float alpha, List<float[]> dots) {
        dots.clear();
        Paint paint = new PaintBuilder.PaintHolder(null).paint;
        float step = radius / Math.max(1, density - 1);
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            int count = ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
            float saturation = r / radius;
            float size = dotRadius(step, ring, density);
            for (int n = 0; n < count; n++) {
                float hue = 360f * n / count;
                float x = cx + (float) Math.cos(Math.toRadians(hue)) * r;
                float y = cy - (float) Math.sin(Math.toRadians(hue)) * r;
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness}));
                canvas.drawCircle(x, y, size, paint);
                dots.add(new float[]{x, y, hue, saturation});
            }
        }
    }

    /** Radius of the dots on ring (0 = centre) for rings step apart. */
    protected abstract float dotRadius(float step, int ring, int density);
}
