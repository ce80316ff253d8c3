// Stand-in for the GL camera library's camera singleton (CameraInstance): opens and releases
// android.hardware.Camera and keeps the sizes and parameters the app reads and writes.
package e.a.a;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.Comparator;

public class a_2 {

    private static final a_2 instance = new a_2();

    /** Orders sizes largest area first. */
    public final Comparator<Camera.Size> a = (s1, s2) -> s2.width * s2.height - s1.width * s1.height;
    /** The open camera, or null. */
    public Camera c;
    /** The parameters last applied to c. */
    public Camera.Parameters g;
    /** Picture height and width. */
    public int h, i;
    /** Preferred preview width and height. */
    public int j, k;

    public static a_2 a() {
        return instance;
    }

    /** The open camera's parameters, or null when no camera is open. */
    public synchronized Camera.Parameters b() {
        return c == null ? null : c.getParameters();
    }

    /**
     * Opens the first camera facing back (or front) and starts its preview; any camera still open
     * is released first. Without the camera permission, or when the device refuses, c stays null.
     */
    public synchronized void open(Context context, boolean back) {
        d();
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int n = Camera.getNumberOfCameras() - 1; n >= 0; n--) {
            Camera.getCameraInfo(n, info);
            if (info.facing == facing) {
                id = n;
            }
        }
        try {
            c = Camera.open(id);
            g = c.getParameters();
            c.startPreview();
        } catch (RuntimeException e) {
            c = null;
            g = null;
        }
    }

    /** Stops the preview and releases the camera. */
    public synchronized void d() {
        if (c != null) {
            c.stopPreview();
            c.release();
            c = null;
            g = null;
        }
    }
}
