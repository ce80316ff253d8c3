// Stand-in for the GL camera library's camera preview view base (CameraGLSurfaceView). Nothing
// is rendered; there is no GL thread: queued events run on the UI thread (at once when queued
// from it).
package e.a.d;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class i extends GLSurfaceView {
    /** Largest preview width and height. */
    public int n = 1280, m = 1280;
    /** Recording width and height. */
    public int r, q;

    private final Handler events = new Handler(Looper.getMainLooper());

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    }

    @Override
    public void onPause() {
    }
}
