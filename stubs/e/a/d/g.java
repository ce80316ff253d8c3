// Stand-in for the GL camera library's switch-camera event: reopens the camera the view's l asks for.
package e.a.d;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class g implements Runnable {
    private final CameraRecordGLSurfaceView view;

    public g(CameraRecordGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.openCamera();
    }
}
