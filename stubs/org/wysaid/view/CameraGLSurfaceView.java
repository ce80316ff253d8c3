// Stand-in for the GL camera library's camera preview view base. Nothing
// is rendered; there is no GL thread: queued events run on the UI thread (at once when queued
// from it).
package org.wysaid.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class CameraGLSurfaceView extends GLSurfaceView {
    /** Largest preview width and height. */
    public int mMaxPreviewWidth = 1280, mMaxPreviewHeight = 1280;
    /** Recording width and height. */
    public int mRecordWidth, mRecordHeight;

    private final Handler events = new Handler(Looper.getMainLooper());

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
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
