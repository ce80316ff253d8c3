package app.camera.listeners;

import android.graphics.Bitmap;

import org.wysaid.view.ImageGLSurfaceView;

/** Surface callback bound to a bitmap array. */
public final class BitmapArrayHolder implements ImageGLSurfaceView.QueryResultBitmapCallback {

    public final Bitmap[] bitmaps;

    public BitmapArrayHolder(Bitmap[] bitmaps) {
        // Keeps the caller's array, not a copy, so slot changes show here.
        this.bitmaps = bitmaps;
    }

    @Override
    public void get(Bitmap bitmap) {
        // The save task polls slot 0 until this fills it.
        bitmaps[0] = bitmap;
    }
}
