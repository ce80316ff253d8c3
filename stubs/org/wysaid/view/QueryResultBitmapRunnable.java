// Stand-in for the GL camera library's result-bitmap event: hands a copy of the image view's
// bitmap (unfiltered; null when it has none) to the callback.
package org.wysaid.view;

import android.graphics.Bitmap;

public class QueryResultBitmapRunnable implements Runnable {
    private final ImageGLSurfaceView view;
    private final ImageGLSurfaceView.QueryResultBitmapCallback callback;

    public QueryResultBitmapRunnable(ImageGLSurfaceView view,
                                     ImageGLSurfaceView.QueryResultBitmapCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bmp = view.mImageBitmap;
        callback.get(bmp == null ? null : bmp.copy(Bitmap.Config.ARGB_8888, false));
    }
}
