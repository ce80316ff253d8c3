// Stand-in for the GL camera library's switch-camera event: reopens the camera the view's mIsCameraBackForward asks for.
package org.wysaid.view;

public class SwitchCameraRunnable implements Runnable {
    private final CameraRecordGLSurfaceView view;

    public SwitchCameraRunnable(CameraRecordGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.openCamera();
    }
}
