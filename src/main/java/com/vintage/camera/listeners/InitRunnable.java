package com.vintage.camera.listeners;

import android.media.RingtoneManager;
import android.net.Uri;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * Loads the shutter sound off the UI thread into captureEffect; the system camera click is used,
 * or the default notification sound where a device has no such file.
 */
public final class InitRunnable implements Runnable {

    public final CameraActivity activity;

    public InitRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.captureEffect = RingtoneManager.getRingtone(activity,
                Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
        if (activity.captureEffect == null) {
            activity.captureEffect = RingtoneManager.getRingtone(activity,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
    }
}
