/*
 * Runnable that starts a new SaveImageTask on the photo editor each time it runs.
 * StartActivityCallback later opens the next screen on behalf of such a task.
 */
package app.camera.listeners;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

public final class LoadTaskRunnable implements Runnable {

    public final EditPhotoActivity editActivity;

    public LoadTaskRunnable(EditPhotoActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void run() {
        editActivity.new SaveImageTask().execute();
    }
}
