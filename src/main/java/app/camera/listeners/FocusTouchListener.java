/*
 * Tap-to-focus for the camera preview. On a finger down, it moves the focus marker to the tap and
 * posts CameraHideRunnable on the marker one second later. It then turns the tap into a focus area
 * in camera coordinates and starts an autofocus whose result goes to ContinuousFocusCallback. All
 * camera work runs while holding the shared CameraInstance lock. Other touch actions are consumed
 * with no effect.
 */
package app.camera.listeners;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valledex.vintagecamera.activity.CameraActivity;
import org.wysaid.camera.CameraInstance;

import java.util.ArrayList;

public final class FocusTouchListener implements View.OnTouchListener {

    public final CameraActivity activity;

    public FocusTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // x and y are the tap as fractions of the preview size: 0 at the left or top edge, 1
            // at the right or bottom.
            float x = event.getX() / activity.cameraView.getWidth();
            float y = event.getY() / activity.cameraView.getHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.focusView.getLayoutParams();
            // The marker's margins are the touch point shifted up and left by dpOffset.
            layoutParams.topMargin = (int) event.getY() - activity.dpOffset;
            layoutParams.leftMargin = (int) event.getX() - activity.dpOffset;
            activity.focusView.setLayoutParams(layoutParams);
            activity.focusView.setVisibility(View.VISIBLE);
            activity.focusView.postDelayed(new CameraHideRunnable(activity), 1000L);
            ContinuousFocusCallback callback = new ContinuousFocusCallback(activity);
            CameraInstance cameraInstance = CameraInstance.getInstance();
            // The area's axes are swapped relative to the view: its left comes from y and its top
            // from the flipped x.
            float flippedX = 1.0F - x;
            synchronized (cameraInstance) {
                Camera device = cameraInstance.mCameraDevice;
                if (device == null) {
                    Log.e("libCGE_java", "Error: focus after release.");
                } else if ((cameraInstance.mParams = device.getParameters()).getMaxNumMeteringAreas() > 0) {
                    // Focus areas use the camera's -1000..1000 coordinate space.
                    int areaSize = (int) 200.0F;
                    // The area is centred on the tap. Tap at x=0.25, y=0.75: flippedX=0.75,
                    // left=400, top=400, rect (400,400)-(600,600).
                    int left = (int) (y * 2000.0F - 1000.0F) - areaSize / 2;
                    int top = (int) (flippedX * 2000.0F - 1000.0F) - areaSize / 2;
                    Rect rect = new Rect();
                    // Clamping keeps the area inside -1000..1000 near the edges. A tap at x=0, y=0
                    // gives left=-1100 and top=900, so the rect becomes (-1000,900)-(-900,1000).
                    rect.left = Math.max(left, -1000);
                    rect.top = Math.max(top, -1000);
                    rect.right = Math.min(left + areaSize, 1000);
                    rect.bottom = Math.min(top + areaSize, 1000);
                    ArrayList<Camera.Area> areas = new ArrayList<>();
                    // A weight of 800 lies within the 1..1000 range Camera.Area accepts. With a
                    // single area, only its position matters.
                    areas.add(new Camera.Area(rect, 800));
                    try {
                        // Any autofocus in progress is cancelled before switching to auto mode
                        // with the new area, so the following autoFocus call starts fresh.
                        cameraInstance.mCameraDevice.cancelAutoFocus();
                        cameraInstance.mParams.setFocusMode("auto");
                        cameraInstance.mParams.setFocusAreas(areas);
                        cameraInstance.mCameraDevice.setParameters(cameraInstance.mParams);
                        cameraInstance.mCameraDevice.autoFocus(callback);
                    } catch (Exception ex) {
                        Log.e("libCGE_java", "Error: focusAtPoint failed: " + ex.toString());
                    }
                } else {
                    // Without metering-area support, the camera focuses with its current settings
                    // and the tap only moves the marker.
                    Log.i("libCGE_java", "The device does not support metering areas...");
                    try {
                        cameraInstance.mCameraDevice.autoFocus(callback);
                    } catch (Exception ex) {
                        Log.e("libCGE_java", "Error: focusAtPoint failed: " + ex.toString());
                    }
                }
            }
        }
        // Returning true for every event keeps the gesture on this view, so later events of the
        // same touch also arrive here.
        return true;
    }
}
