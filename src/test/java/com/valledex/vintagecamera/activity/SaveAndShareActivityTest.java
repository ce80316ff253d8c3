/*
 * Drives the save-and-share screen under Robolectric: a real JPEG is written to external storage,
 * the activity is opened with its path in the "path" extra, and the preview, every share button
 * and both menu items are clicked in turn, each time checking the intent that was started. Every
 * share and view intent must carry PHOTO_URI, so the activity is expected to turn the file path
 * into that content URI. Which packages are installed in the shadow package manager decides
 * whether a share button starts a chooser or shows an install toast.
 */
package com.valledex.vintagecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import net.mediastudio.analogcam.vintagecamera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {

    /**
     * The content URI the activity must derive from the file savedPhoto writes; if the folder or
     * file name there changes, this value has to change with it.
     */
    private static final Uri PHOTO_URI =
            Uri.parse("content://com.valledex.vintagecamera.provider/external/VintageCamera/photo.jpg");

    /**
     * Writes a decodable 40×30 JPEG at quality 90 so the preview has something to show; mkdirs
     * lets the write succeed on a fresh storage root, and repeated calls overwrite the same file.
     */
    private File savedPhoto() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VintageCamera");
        dir.mkdirs();
        File file = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private SaveAndShareActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra("path", file.getPath());
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be found and clicked.
        return Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
    }

    /**
     * Registers a package with the shadow package manager so the activity's check for an installed
     * target app finds it; any target that is never installed takes the toast branch instead.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The saved photo is shown with its path; each button shares or views it; home opens a fresh camera. */
    @Test
    public void savedPhotoIsPreviewedSharedViewedAndHomeReturnsToCamera() throws Exception {
        File file = savedPhoto();
        install("com.facebook.katana");
        install("com.whatsapp");
        SaveAndShareActivity activity = open(file);
        ImageView preview = activity.findViewById(R.id.preview);
        // The preview is filled in asynchronously, so this waits up to 100 rounds of 20 ms each
        // (about 2 s), draining the main looper every round and stopping as soon as a drawable is
        // set.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getDrawable());
        assertEquals(file.getPath(), ((TextView) activity.findViewById(R.id.path)).getText().toString());
        // The ad stand-in never fills: the shimmer placeholder is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_container).getVisibility());

        // Parallel arrays indexed by button: a null package means that target was not installed,
        // so the click must start nothing and toast "Please Install" plus the label, while the
        // other buttons must start a chooser that wraps a send intent aimed at that package.
        int[] buttons = {R.id.btnFace, R.id.btnInta, R.id.btnTwitter, R.id.btnWhatsApp};
        String[] packages = {"com.facebook.katana", null, null, "com.whatsapp"};
        String[] labels = {"Facebook", "Instagram", "Twitter", "WhatsApp"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against what that click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (packages[i] == null) {
                assertNull(started);
                assertEquals("Please Install " + labels[i], ShadowToast.getTextOfLatestToast());
            } else {
                Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                assertEquals(packages[i], send.getPackage());
                assertEquals(PHOTO_URI, send.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        }

        // The generic share is checked for its action and stream, with no target package.
        activity.findViewById(R.id.btnMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PHOTO_URI, send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PHOTO_URI, view.getData());
        assertEquals("image/*", view.getType());

        // Home must restart the camera as a new task that clears the old one, with exactly these
        // two flags, and must finish this screen.
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, camera.getFlags());
        assertTrue(activity.isFinishing());
    }

    /** Back and the toolbar's up arrow both leave the screen; an interrupted permission request is ignored. */
    @Test
    public void backAndUpLeaveTheScreen() throws Exception {
        File file = savedPhoto();
        Activity back = open(file);
        // A permission result with empty arrays is delivered first, so the activity has to cope
        // with it; only after that is back pressed.
        back.onRequestPermissionsResult(52, new String[0], new int[0]);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // A second instance is opened because the first one is already finishing.
        Activity up = open(file);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
    }
}
