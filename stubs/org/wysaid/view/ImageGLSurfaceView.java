// Stand-in for the GL camera library's image filter view: shows its bitmap unfiltered (aspect
// fit), keeps the filter config it is given and hands the bitmap back for saving. There is no GL
// thread: queued events run on the UI thread (at once when queued from it), and the surface
// counts as created each time the view is resumed.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class ImageGLSurfaceView extends GLSurfaceView {

    /** Told when the surface is (re)created, so the image can be set again. */
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    /** Receives the result bitmap. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    /** The image shown; null until set and after release. */
    public Bitmap mImageBitmap;
    private DisplayMode displayMode = DisplayMode.DISPLAY_ASPECT_FIT;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private String filterConfig = "";
    private final Handler events = new Handler(Looper.getMainLooper());

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    public void setImageBitmap(Bitmap bmp) {
        mImageBitmap = bmp;
        invalidate();
    }

    /** Kept, not rendered. */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    @Override
    public void queueEvent(Runnable event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.run();
        } else {
            events.post(event);
        }
    }

    @Override
    public void onResume() {
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = mImageBitmap;
        if (bmp == null || bmp.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // DISPLAY_ASPECT_FIT: the whole image, as large as fits, centred.
        float scale = Math.min((float) getWidth() / bmp.getWidth(), (float) getHeight() / bmp.getHeight());
        float w = bmp.getWidth() * scale;
        float h = bmp.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        canvas.drawBitmap(bmp, null, new RectF(left, top, left + w, top + h), null);
    }
}
