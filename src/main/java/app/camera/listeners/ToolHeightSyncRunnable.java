/*
 * Copies the RecyclerView's current height onto viewTool's layout params and applies them again,
 * so both views end up the same height.
 */
package app.camera.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import net.mediastudio.analogcam.vintagecamera.R;

/** Keeps the tool view height aligned with the RecyclerView. */
public final class ToolHeightSyncRunnable implements Runnable {

    public final EditPhotoActivity activity;
    public final RecyclerView recycler;

    public ToolHeightSyncRunnable(EditPhotoActivity activity, RecyclerView recycler) {
        this.activity = activity;
        this.recycler = recycler;
    }

    @Override
    public void run() {
        View viewTool = activity.findViewById(R.id.viewTool);
        // getHeight is 0 until the RecyclerView has been laid out, so running this earlier sets
        // viewTool's height to 0.
        int targetHeight = recycler.getHeight();
        ViewGroup.LayoutParams params = viewTool.getLayoutParams();
        params.height = targetHeight;
        // Passing the params back through setLayoutParams makes the view request a new layout;
        // changing the height alone would not.
        viewTool.setLayoutParams(params);
    }
}
