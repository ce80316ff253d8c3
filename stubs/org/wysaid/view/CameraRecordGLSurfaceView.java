// Stand-in for the GL camera library's recording camera view: opens the camera on resume, keeps
// the filter config it is given (not rendered) and switches between back and front cameras.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import e.a.a.a_2;
import e.a.d.i;

public class CameraRecordGLSurfaceView extends i {
    /** True while the back camera is the one in use. */
    public boolean l = true;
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

    /** (Re)opens the camera that l asks for. */
    public void openCamera() {
        a_2.a().open(getContext(), l);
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
