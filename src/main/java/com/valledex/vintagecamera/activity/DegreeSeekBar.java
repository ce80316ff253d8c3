/*
 * A horizontal dial that picks a whole value between minDegrees and maxDegrees by dragging,
 * drawing a fixed row of dots, labels every 10 that slide with the value, a large readout and a
 * triangle marker. onSizeChanged must run first, because it sets the dot spacing, baseline and
 * marker that both drawing and drag mapping use. A drag moves scrollOffset, currentDegrees is
 * derived from it, and the result is written into the selected adjust tool item. On release the
 * listener's activity rebuilds its effect string and reapplies the filters. The listener is cast
 * to EditPhotoActivity.ScrollListener, so any other listener type fails at that cast.
 */
package com.valledex.vintagecamera.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.adapter.AdjustToolAdapter;

import java.text.MessageFormat;
import java.util.Map;

public class DegreeSeekBar extends View {
    /**
     * Read once when the class loads. It picks one of three size tiers (up to 500, up to 800,
     * above) for text, stroke and marker sizes.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * scrollOffset is the drag distance in pixels and is kept in step with currentDegrees through
     * pointSpacing and dragFactor. textBaseline is set in onSizeChanged for the large readout.
     */
    public int scrollOffset, textBaseline;

    /**
     * lastTouchX is the x of the last accepted touch, the base for each move's delta. pointSpacing
     * is the view width divided by pointCount.
     */
    public float lastTouchX, pointSpacing;

    /**
     * True from ACTION_DOWN until up or cancel. While it is set, the dots and labels draw
     * brighter.
     */
    public boolean isTouching;

    public ScrollingListener scrollingListener;

    /**
     * Reused on each draw to hold the canvas clip, whose center anchors the dot row.
     */
    public final Rect clipBounds = new Rect();

    /**
     * Triangle marker, rebuilt whenever the size changes.
     */
    public final Path indicatorPath = new Path();
    public int currentDegrees = 0;
    /**
     * 51 dots, so index 25 is the middle dot.
     */
    public final int pointCount = 51;
    public final int pointColor = Color.parseColor("#9f9e9e");
    public int textColor = Color.parseColor("#cac7c7");
    public final int centerTextColor = Color.parseColor("#cac7c7");

    /**
     * Degrees per dot of scroll. A scroll of one spacing is worth 2.1 degrees before truncation.
     */
    public final float dragFactor = 2.1f; //Default Value
    public int minDegrees = -100; //Default Value
    public int maxDegrees = 100; //Default Value

    public final String suffix = "";

    public Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint();
    public Paint.FontMetricsInt fontMetrics;
    /**
     * Width of "0" at label size. It serves as a rough character width for centering text.
     */
    public float[] zeroWidth = new float[1];
    public Paint indicatorPaint = new Paint();

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.pointPaint.setStyle(Paint.Style.STROKE);
        this.pointPaint.setColor(this.pointColor);
        this.pointPaint.setStrokeWidth(2.0f);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        if (DegreeSeekBar.SCREEN_WIDTH <= 500) {
            this.textPaint.setTextSize(10.0f);
        } else if (DegreeSeekBar.SCREEN_WIDTH <= 800) {
            this.textPaint.setTextSize(30.0f);
        } else
            this.textPaint.setTextSize(48.0f);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setAlpha(100);
        // Measured at the small label size. onSizeChanged uses it for the baseline and marker even
        // though the readout draws larger.
        this.fontMetrics = this.textPaint.getFontMetricsInt();

        this.textPaint.getTextWidths("0", this.zeroWidth);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.indicatorPaint.setAlpha(255);
        this.indicatorPaint.setAntiAlias(true);
    }

    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(this.clipBounds);
        // Index of the dot under the 0 label. With value 20 it is 25 - 10 = 15, drawn 10 spacings
        // left of center, which is where the 0 label lands. Java division truncates, so 21 also
        // gives 15.
        int centerIndex = -this.currentDegrees / 2 + (this.pointCount / 2);
        this.pointPaint.setColor(this.pointColor);
        for (int i = 0; i < this.pointCount; i++) {
            // Dots outside the allowed span around the zero dot stay dim, and so does every dot
            // when not touching. With min -100 and max 100 the span is 50 dots on each side.
            if (i <= centerIndex - (Math.abs(this.minDegrees) / 2) || i >= (Math.abs(this.maxDegrees) / 2) + centerIndex || !this.isTouching) {
                this.pointPaint.setAlpha(100);
            } else {
                this.pointPaint.setAlpha(255);
            }
            // points close to the middle fade out towards the center
            if (i > (this.pointCount / 2) - 8 && i < (this.pointCount / 2) + 8 && i > centerIndex - (Math.abs(this.minDegrees) / 2) && i < (Math.abs(this.maxDegrees) / 2) + centerIndex) {
                if (this.isTouching) {
                    this.pointPaint.setAlpha((Math.abs((this.pointCount / 2) - i) * 255) / 8);
                } else {
                    this.pointPaint.setAlpha((Math.abs((this.pointCount / 2) - i) * 100) / 8);
                }
            }
            // Dot positions never move; only their brightness and the enlarged zero dot shift with
            // the value.
            canvas.drawPoint((this.clipBounds.centerX() + ((i - (this.pointCount / 2)) * this.pointSpacing)), this.clipBounds.centerY(), this.pointPaint);
            // A nonzero value redraws the zero dot thicker. The stroke goes back to 2 afterwards
            // so the rest of the row stays thin.
            if (this.currentDegrees != 0 && i == centerIndex) {
                if (this.isTouching) {
                    this.pointPaint.setAlpha(255);
                } else {
                    this.pointPaint.setAlpha(192);
                }
                if (DegreeSeekBar.SCREEN_WIDTH <= 500) {
                    this.pointPaint.setStrokeWidth(4.0f);
                } else
                    this.pointPaint.setStrokeWidth(8.0f);
                canvas.drawPoint((this.clipBounds.centerX() + ((i - (this.pointCount / 2)) * this.pointSpacing)), this.clipBounds.centerY(), this.pointPaint);
                this.pointPaint.setStrokeWidth(2.0f);
            }
        }

        // Always 21 labels from -100 to 100, whatever min and max are. Labels outside the range
        // stay dim.
        for (int labelDegrees = -100; labelDegrees <= 100; labelDegrees += 10) {
            boolean inRange = labelDegrees >= this.minDegrees && labelDegrees <= this.maxDegrees;
            if (!inRange) {
                this.textPaint.setAlpha(100);
            } else if (this.isTouching) {
                // Brightness grows with distance from the current value, reaching 255 at 15 away;
                // 10 away gives 170. Labels within 7 are hidden so they don't overlap the readout.
                this.textPaint.setAlpha(Math.min(255, (Math.abs(labelDegrees - this.currentDegrees) * 255) / 15));
                if (Math.abs(labelDegrees - this.currentDegrees) <= 7) {
                    this.textPaint.setAlpha(0);
                }
            } else {
                this.textPaint.setAlpha(100);
                if (Math.abs(labelDegrees - this.currentDegrees) <= 7) {
                    this.textPaint.setAlpha(0);
                }
            }

            if (labelDegrees == 0) {
                // When idle and at least 15 from the current value, the 0 label is emphasized over
                // the other labels.
                if (Math.abs(this.currentDegrees) >= 15 && !this.isTouching) {
                    this.textPaint.setAlpha(180);
                }
                // The label shifts by currentDegrees / 2 whole dots, so it moves one spacing per 2
                // degrees, matching centerIndex. It is drawn 10 px above the middle.
                canvas.drawText("0°", (((float) (getWidth() / 2)) - (this.zeroWidth[0] / 2.0f)) - (((float) (this.currentDegrees / 2)) * this.pointSpacing), (float) ((getHeight() / 2) - 10), this.textPaint);
            } else {
                // A label's x is labelDegrees / 2 dots from the middle, shifted by its offset from the
                // current value. It is moved left by 1.5 zero-widths to roughly center it.
                canvas.drawText(labelDegrees + suffix, ((labelDegrees * this.pointSpacing / 2.0f) + ((float) (getWidth() / 2)) - (this.zeroWidth[0] / 2.0f * 3.0f)) - (((float) (this.currentDegrees / 2)) * this.pointSpacing), (float) ((getHeight() / 2) - 10), this.textPaint);
            }
        }

        // The readout uses a larger size. Size, alpha and color are put back afterwards because
        // the label pass never sets size or color itself.
        if (DegreeSeekBar.SCREEN_WIDTH <= 500) {
            this.textPaint.setTextSize(12.0f);
        } else if (DegreeSeekBar.SCREEN_WIDTH <= 800) {
            this.textPaint.setTextSize(38.0f);
        } else
            this.textPaint.setTextSize(56.0f);
        this.textPaint.setAlpha(255);
        this.textPaint.setColor(this.centerTextColor);
        // The x shift is chosen by sign and digit count: 1 zero-width for 10 and up, 1.5 for -10
        // and below, 1 for -9 to -1, and half for 0 to 9.
        if (this.currentDegrees >= 10) {
            canvas.drawText(this.currentDegrees + suffix, ((float) (getWidth() / 2)) + (-this.zeroWidth[0]), (float) this.textBaseline, this.textPaint);
        } else if (this.currentDegrees <= -10) {
            canvas.drawText(this.currentDegrees + suffix, ((float) (getWidth() / 2)) - (this.zeroWidth[0] / 2.0f * 3.0f), (float) this.textBaseline, this.textPaint);
        } else if (this.currentDegrees < 0) {
            canvas.drawText(this.currentDegrees + suffix, ((float) (getWidth() / 2)) + (-this.zeroWidth[0]), (float) this.textBaseline, this.textPaint);
        } else
            canvas.drawText(this.currentDegrees + suffix, ((float) (getWidth() / 2)) + ((-this.zeroWidth[0]) / 2.0f), (float) this.textBaseline, this.textPaint);
        this.textPaint.setAlpha(100);

        if (DegreeSeekBar.SCREEN_WIDTH <= 500) {
            this.textPaint.setTextSize(10.0f);
        } else if (DegreeSeekBar.SCREEN_WIDTH <= 800) {
            this.textPaint.setTextSize(30.0f);
        } else
            this.textPaint.setTextSize(48.0f);
        this.textPaint.setColor(this.textColor);
        this.indicatorPaint.setColor(this.centerTextColor);
        // Marker drawn last so it sits over the dots and labels.
        canvas.drawPath(this.indicatorPath, this.indicatorPaint);
        this.indicatorPaint.setColor(this.centerTextColor);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For example, 1020 px wide gives 20 px per dot.
        this.pointSpacing = ((float) width) / ((float) this.pointCount);
        // Centers the text box vertically; top is negative. With height 100, top -40 and bottom
        // 10, the baseline is 25 + 40 = 65, leaving 25 px above and below.
        this.textBaseline = ((height - this.fontMetrics.bottom) + this.fontMetrics.top) / 2 - this.fontMetrics.top;
        // Without reset, each size change would add another triangle to the path.
        this.indicatorPath.reset();
        if (DegreeSeekBar.SCREEN_WIDTH <= 500) {
            // The apex sits at the horizontal center, above the middle. The two relative lines go
            // up-left and then across, so the fill closes a downward-pointing triangle 12 px wide;
            // the larger tiers are 24 and 48.
            this.indicatorPath.moveTo((float) (width / 2), ((float) ((height / 2) + (this.fontMetrics.top / 2) + (-18))) + 10.0f);
            this.indicatorPath.rLineTo(-6.0f, -6.0f);
            this.indicatorPath.rLineTo(12.0f, 0.0f);
        } else if (DegreeSeekBar.SCREEN_WIDTH <= 800) {
            this.indicatorPath.moveTo((float) (width / 2), ((float) ((height / 2) + (this.fontMetrics.top / 2) + (-18))) + 5.0f);
            this.indicatorPath.rLineTo(-12.0f, -12.0f);
            this.indicatorPath.rLineTo(24.0f, 0.0f);
        } else {
            this.indicatorPath.moveTo((float) (width / 2), (float) ((height / 2) + (this.fontMetrics.top / 2) + (-18)));
            this.indicatorPath.rLineTo(-24.0f, -24.0f);
            this.indicatorPath.rLineTo(48.0f, 0.0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cancel ends the drag like up.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A press only records the start x; the value changes on moves.
            this.lastTouchX = event.getX();
            if (!this.isTouching) {
                this.isTouching = true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release the idle look returns and the listener's activity replaces effect key 5
            // with a string built from the first six tool items' values, in item order.
            this.isTouching = false;
            ScrollingListener scrollingListener = this.scrollingListener;
            if (scrollingListener != null) {
                ((EditPhotoActivity.ScrollListener) scrollingListener).activity.effectLabels.put(5, MessageFormat.format("@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @vignette {3} 0.7 @adjust sharpen {4} 1 @adjust whitebalance {5} 1",
                        "" + ((EditPhotoActivity.ScrollListener) scrollingListener).activity.adjustToolAdapter.items.get(0).value,
                        "" + ((EditPhotoActivity.ScrollListener) scrollingListener).activity.adjustToolAdapter.items.get(1).value,
                        "" + ((EditPhotoActivity.ScrollListener) scrollingListener).activity.adjustToolAdapter.items.get(2).value,
                        "" + ((EditPhotoActivity.ScrollListener) scrollingListener).activity.adjustToolAdapter.items.get(3).value,
                        "" + ((EditPhotoActivity.ScrollListener) scrollingListener).activity.adjustToolAdapter.items.get(4).value,
                        "" + ((EditPhotoActivity.ScrollListener) scrollingListener).activity.adjustToolAdapter.items.get(5).value));

                // Every entry value is followed by a space, in the map's iteration order, and the
                // joined string is applied to the image view.
                String filters = "";
                for (Map.Entry<Integer, String> entry : ((EditPhotoActivity.ScrollListener) scrollingListener).activity.effectLabels.entrySet()) {
                    filters = filters + entry.getValue() + " ";
                }
                ((EditPhotoActivity.ScrollListener) scrollingListener).activity.imageView.setFilterWithConfig(filters);
            }
            // Redraw so the dimmed idle look replaces the touching one.
            invalidate();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getX() - this.lastTouchX;
            int degrees = this.currentDegrees;
            // At the max, a leftward drag would raise the value further, so it is pinned and
            // lastTouchX is left unchanged. A reversal is then measured from the last accepted
            // point. The min branch mirrors this for rightward drags.
            if (degrees >= this.maxDegrees && !(deltaX >= 0.0f)) {
                this.currentDegrees = this.maxDegrees;
                invalidate();
            } else if (degrees <= this.minDegrees && deltaX > 0.0f) {
                this.currentDegrees = this.minDegrees;
                invalidate();
            } else if (deltaX != 0.0f) {
                // Subtracting the delta makes a leftward drag grow the offset; the cast truncates
                // to whole pixels.
                this.scrollOffset = (int) (((float) this.scrollOffset) - deltaX);
                postInvalidate();
                this.lastTouchX = event.getX();
                // Degrees follow the scroll distance. With a 1020 px width each dot is 20 px
                // apart, so a scrollOffset of 200 gives 200 * 2.1 / 20 = 21 degrees. Dragging left
                // raises the value. A fast drag past a limit stops at it, and the offset follows.
                this.currentDegrees = Math.max(this.minDegrees, Math.min(this.maxDegrees, (int) (((float) this.scrollOffset) * this.dragFactor / this.pointSpacing)));
                // Clamping the offset keeps it at the limit's equivalent, 952 for max 100 with 20
                // px spacing. Turning back then responds at once instead of first undoing
                // overshoot.
                this.scrollOffset = Math.max(this.scrollOffset, (int) (((float) this.minDegrees) * this.pointSpacing / this.dragFactor));
                this.scrollOffset = Math.min(this.scrollOffset, (int) (((float) this.maxDegrees) * this.pointSpacing / this.dragFactor));
                if (this.scrollingListener != null) {
                    // Only the selected item changes here; the filters are reapplied on release.
                    AdjustToolAdapter adjustToolAdapter = ((EditPhotoActivity.ScrollListener) this.scrollingListener).activity.adjustToolAdapter;
                    AdjustToolAdapter.ToolItem item = adjustToolAdapter.items.get(adjustToolAdapter.selectedPosition);
                    // This maps degrees onto the selected item's range. With min -1 and max 1 the
                    // step is 0.02, so -50 gives -1, 0 gives 0 and 50 gives 1; the editor's wheel
                    // stops at -50 and 50, so the value stays in the item's range.
                    item.value = (Math.abs(this.currentDegrees + 50) * ((item.maxValue - ((item.maxValue + item.minValue) / 2.0f)) / 50.0f)) + item.minValue;
                }
            }
        }
        // Consuming every event keeps the view receiving the moves and the up for this gesture.
        return true;
    }

    /**
     * Out-of-range values are ignored. Otherwise the offset is derived the same way as in a drag,
     * for example 21 degrees at 20 px spacing gives 200. Neither the listener nor any tool item is
     * touched.
     */
    public void setCurrentDegrees(int degrees) {
        if (degrees <= this.maxDegrees && degrees >= this.minDegrees) {
            this.currentDegrees = degrees;
            this.scrollOffset = (int) (((float) degrees) * this.pointSpacing / this.dragFactor);
            invalidate();
        }
    }

    public void setScrollingListener(ScrollingListener onScrollBarListener) {
        this.scrollingListener = onScrollBarListener;
    }

    /**
     * Affects only the labels; the readout and marker use centerTextColor.
     */
    public void setTextColor(int i) {
        this.textColor = i;
        this.textPaint.setColor(i);
        postInvalidate();
    }

    /**
     * Declares no methods. The view casts it to EditPhotoActivity.ScrollListener to reach that
     * listener's activity.
     */
    public interface ScrollingListener {
    }
}
