/*
 * Rebuilds the camera filter from activity.labels, joining the values with spaces in the map's
 * iteration order.
 */
package app.camera.listeners;

import com.valledex.vintagecamera.activity.CameraActivity;

import java.util.Map;

public final class ReloadFilterRunnable implements Runnable {

    public final CameraActivity activity;

    public ReloadFilterRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String config = "";
        for (Map.Entry<Integer, String> entry : activity.labels.entrySet()) {
            config = config + entry.getValue() + " ";
        }
        // The config is the same as RefreshFilterRunnable's, trailing space included: labels "@a"
        // and "@b" give "@a @b ".
        activity.cameraView.setFilterWithConfig(config);
    }
}
