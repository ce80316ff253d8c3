// Stand-in for the GL camera library's release event before pause: drops the view's recorder,
// then runs the given callback, if any.
package org.wysaid.view;

public class ReleaseRecorderRunnable implements Runnable {
    private final CameraRecordGLSurfaceView view;
    private final Runnable done;

    public ReleaseRecorderRunnable(CameraRecordGLSurfaceView view, Runnable done) {
        this.view = view;
        this.done = done;
    }

    @Override
    public void run() {
        view.releaseRecorder();
        if (done != null) {
            done.run();
        }
    }
}
