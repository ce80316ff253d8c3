// Stand-in for a colour picker library's slider base: a bar coloured along its length with a
// handle; dragging it passes the value (0..1) to the wheel.
package c.e.a.i;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class a_2 extends View {
    /** The wheel this slider drives. */
    public c.e.a.c_2 wheel;
    protected int color = Color.WHITE;
    protected float value = 1;
    private boolean showBorder;
    private final Paint paint = new c.e.a.g.d_2(null).a;

    public a_2(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        value = b(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The value this slider shows for a colour. */
    protected abstract float b(int color);

    /** The bar's colour at fraction x of its length. */
    protected abstract int c(float x);

    /** Passes a new value to the wheel. */
    protected abstract void d(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float bar = h / 4;
        float left = h / 2, right = getWidth() - h / 2;
        paint.setStyle(Paint.Style.FILL);
        int steps = 32;
        for (int n = 0; n < steps; n++) {
            paint.setColor(c((n + 0.5f) / steps));
            canvas.drawRect(left + (right - left) * n / steps, h / 2 - bar, left + (right - left) * (n + 1) / steps,
                    h / 2 + bar, paint);
        }
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, h / 2 - bar, right, h / 2 + bar, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + (right - left) * value, h / 2, h / 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(left + (right - left) * value, h / 2, h / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float h = getHeight();
            float width = getWidth() - h;
            value = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - h / 2) / width));
            invalidate();
            if (wheel != null) {
                d(value);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
