/*
 * Asks the edit activity's surface for its current bitmap: run() wraps the shared array in a
 * BitmapArrayHolder and queues a QueryResultBitmapRunnable with queueEvent. The result shows up
 * later in slot 0 of that array, not when run() returns.
 */
package app.camera.listeners;

import android.graphics.Bitmap;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import org.wysaid.view.ImageGLSurfaceView;
import org.wysaid.view.QueryResultBitmapRunnable;

/** Queues a bitmap callback on the edit activity's GL surface. */
public final class EditPhotoFilterRunnable implements Runnable {

    public final EditPhotoActivity.SaveImageTask parent;
    public final Bitmap[] bitmaps;

    public EditPhotoFilterRunnable(EditPhotoActivity.SaveImageTask parent, Bitmap[] bitmaps) {
        this.parent = parent;
        this.bitmaps = bitmaps;
    }

    @Override
    public void run() {
        ImageGLSurfaceView view = parent.activity.imageView;
        BitmapArrayHolder holder = new BitmapArrayHolder(bitmaps);
        view.queueEvent(new QueryResultBitmapRunnable(view, holder));
    }
}
