// Stand-in for the GL camera library's recording camera view: opens the camera on resume, keeps
// the filter config it is given (not rendered) and switches between back and front cameras.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import org.wysaid.camera.CameraInstance;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    /** True while the back camera is the one in use. */
    public boolean mIsCameraBackForward = true;
    public boolean fitFullView;
    private Recorder recorder;

    /** Exists while the view is resumed; it holds the filter config. */
    public static final class Recorder {
        public String filterConfig = "";
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    /** Kept by the recorder; dropped while there is none. */
    public void setFilterWithConfig(String config) {
        if (recorder != null) {
            recorder.filterConfig = config;
        }
    }

    /** The config in use, or null while there is no recorder. */
    public String getFilterConfig() {
        return recorder == null ? null : recorder.filterConfig;
    }

    /** Null until the view has been resumed. */
    public Object getRecorder() {
        return recorder;
    }

    /** Drops the recorder with its config. */
    public void releaseRecorder() {
        recorder = null;
    }

    /** (Re)opens the camera that mIsCameraBackForward asks for. */
    public void openCamera() {
        CameraInstance.getInstance().open(getContext(), mIsCameraBackForward);
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
        if (recorder == null) {
            recorder = new Recorder();
        }
    }
}
