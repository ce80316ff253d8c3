// Stand-in for the GL camera library's result-bitmap event: hands a copy of the image view's
// bitmap (unfiltered; null when it has none) to the callback.
package e.a.d;

import android.graphics.Bitmap;

import org.wysaid.view.ImageGLSurfaceView;

public class f implements Runnable {
    private final ImageGLSurfaceView view;
    private final ImageGLSurfaceView.g callback;

    public f(ImageGLSurfaceView view, ImageGLSurfaceView.g callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bmp = view.l;
        callback.a(bmp == null ? null : bmp.copy(Bitmap.Config.ARGB_8888, false));
    }
}
