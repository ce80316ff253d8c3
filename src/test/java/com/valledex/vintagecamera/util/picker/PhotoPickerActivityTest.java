/*
 * Exercises the photo picker against a content provider registered under the "media" authority:
 * files written to external storage with chosen modification times become the photos it lists. The
 * open helper builds the activity with the extras the camera's gallery button sends and, when
 * asked, waits for the folder list to load. idle drains the main looper between UI steps so that
 * posted work has finished before each assertion.
 */
package com.valledex.vintagecamera.util.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

import net.mediastudio.analogcam.vintagecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The photo picker: the device's photos by folder, the folder switcher, and a tap that opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

  @Test
  public void listsPhotosByFolderAndOpensTheTappedOneInTheEditor() throws Exception {
    // Read permission is granted so the picker can query the provider; the back-and-up test leaves
    // it out.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    File root = Environment.getExternalStorageDirectory();
    // Times are 1, 3 and 2 million ms; Family holds the newest photo (cake.png at 3,000,000), so
    // Family must be the first folder shown, with its two photos.
    String trip = photo(new File(root, "Trip"), "beach.jpg", 1_000_000L);
    String family = photo(new File(root, "Family"), "cake.png", 3_000_000L);
    String family2 = photo(new File(root, "Family"), "tree.jpg", 2_000_000L);

    PhotoPickerActivity picker = open(true);
    TextView folder = picker.findViewById(R.id.button_dir);
    RecyclerView grid = picker.findViewById(R.id.rv_photos);
    // The newest photo's folder comes first, without a camera tile.
    assertEquals("Family", folder.getText().toString());
    assertEquals(2, grid.getAdapter().getItemCount());
    // The title must be the tap-to-select prompt.
    assertEquals(picker.getString(R.string.tap_to_select), picker.getTitle().toString());

    // Opens the folder switcher; idling lets the list lay out before item 1 is clicked, and that
    // item must be Trip.
    folder.performClick();
    ListView folders = picker.findViewById(R.id.lv_dirs);
    idle();
    shadowOf(folders).performItemClick(1);
    idle();
    assertEquals("Trip", folder.getText().toString());
    assertEquals(1, grid.getAdapter().getItemCount());

    // Tapping Trip's single photo must start the editor with that file's path and finish the
    // picker.
    grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
    Intent next = shadowOf(picker).getNextStartedActivity();
    assertEquals(EditPhotoActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(trip, next.getStringExtra("path"));
    assertTrue(picker.isFinishing());
  }

  @Test
  public void backAndUpCloseThePicker() throws Exception {
    // No permission is granted and no photos are awaited, since this test checks only that the
    // picker closes.
    Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    PhotoPickerActivity picker = open(false);
    shadowOf(picker).clickMenuItem(android.R.id.home);
    assertTrue(picker.isFinishing());
    PhotoPickerActivity other = open(false);
    // A fresh instance is used because the first one is already finishing.
    other.onBackPressed();
    assertTrue(other.isFinishing());
  }

  /** Opens the picker as the camera's gallery button does (and waits for the media store read). */
  private static PhotoPickerActivity open(boolean awaitPhotos) throws Exception {
    // Extras for a single-photo pick with preview and the camera tile turned off.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
        .putExtra("MAX_COUNT", 1).putExtra("PREVIEW_ENABLED", false).putExtra("SHOW_CAMERA", false);
    ActivityController<PhotoPickerActivity> controller =
        Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup();
    // Only when awaitPhotos is true, polls the fragment's directories list every 20 ms for up to
    // 100 rounds (about 2 s) until it is no longer empty; the idle after the loop still runs
    // whatever the last round posted.
    for (int i = 0; awaitPhotos && i < 100 && controller.get().pickerFragment.directories.isEmpty(); i++) {
      Thread.sleep(20);
      idle();
    }
    idle();
    return controller.get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Three bytes are enough for a listed file; setLastModified sets the time the folder order is
   * worked out from, and the returned path is what the editor's "path" extra is compared with.
   */
  private static String photo(File dir, String name, long time) throws Exception {
    dir.mkdirs();
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {1, 2, 3});
    }
    file.setLastModified(time);
    return file.getPath();
  }
}
