/*
 * Builds a filter config by joining the values of activity.labels with spaces, in the map's
 * iteration order, and applies it to the camera view.
 */
package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

import java.util.Map;

public final class ApplyTrimmedFilterRunnable implements Runnable {

    public final CameraActivity activity;

    public ApplyTrimmedFilterRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String config = "";
        for (Map.Entry<Integer, String> entry : activity.labels.entrySet()) {
            config = config + entry.getValue() + " ";
        }
        // trim drops the trailing space: labels "@a" and "@b" give "@a @b", and an empty map gives
        // an empty config.
        activity.cameraView.setFilterWithConfig(config.trim());
    }
}
