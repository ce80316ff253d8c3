package com.valledex.vintagecamera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part only (not a test of the app): starts the app the way a user does, from the manifest's launcher
 * activity, with the permissions a user would grant, the media-store stand-in registered, the device's shutter
 * sound in place (Robolectric has no system sound files) and a phone's back and front cameras, flash and ring
 * volume, follows each screen
 * the app opens, prints which screen is up and writes a PNG of it to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
        Uri.parse("file:///system/media/audio/ui/camera_click.ogg")), new ShadowMediaPlayer.MediaInfo(300, 0));
    // What a phone has and Robolectric's device lacks: a back and a front camera, a flash and an audible ringer.
    for (int id = 0; id < 2; id++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
      ShadowCamera.addCameraInfo(id, info);
    }
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
    audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity screen = launch(launch);
    Intent next;
    while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
      screen = launch(next);
    }
    System.out.println("Screen up: " + screen.getClass().getName());
    View root = screen.getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/screen.png");
  }

  private static Activity launch(Intent intent) throws Exception {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    return activity;
  }
}
