// Stand-in for a circle view library: a filled circle whose colour can be set. The first colour
// comes from android:color in the layout (white when absent).
package com.github.pavlospt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getFillColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        canvas.drawCircle(getPaddingLeft() + w / 2, getPaddingTop() + h / 2, Math.min(w, h) / 2, paint);
    }
}
