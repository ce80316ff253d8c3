/*
 * Checks, without a device, the rules the photo picker's adapters follow:
 * ModeAdapter.groupByFolder turning media-store rows into folders, and PhotoAdapter's item count,
 * directory clamping and tile width. Cursors are built by hand with MatrixCursor. Directories are
 * assembled from bare paths with dir, and paths reads them back in order for comparison.
 */
package app.picker.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import app.picker.model.Photo;
import app.picker.model.PhotoDirectory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest {

  @Test
  public void groupsRowsByBucketInFirstSeenOrderWithTheFirstRowAsCover() {
    List<PhotoDirectory> dirs;
    // Only the three columns grouping reads are supplied. dirs is used after the cursor is closed,
    // so grouping must not keep a reference to the cursor.
    try (MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME})) {
      rows.addRow(new Object[] {"/s/B/new.jpg", "2", "B"});
      rows.addRow(new Object[] {"/s/A/a.jpg", "1", "A"});
      rows.addRow(new Object[] {"/s/B/old.jpg", "2", "B"});
      // Bucket 2 appears twice, newest row first. Bucket 3 shares the name B but not the id.
      rows.addRow(new Object[] {"/s/x/B/b.jpg", "3", "B"});
      dirs = ModeAdapter.groupByFolder(rows);
    }

    // Folders come out in order of first appearance (bucket 2, then 1, then 3), and the first row
    // seen in bucket 2 becomes its cover.
    assertEquals(3, dirs.size());
    assertEquals("B", dirs.get(0).name);
    assertEquals("/s/B/new.jpg", dirs.get(0).coverPath);
    assertEquals(Arrays.asList("/s/B/new.jpg", "/s/B/old.jpg"), paths(dirs.get(0)));
    assertEquals("A", dirs.get(1).name);
    // A folder of the same name elsewhere is a directory of its own.
    assertEquals(Arrays.asList("/s/x/B/b.jpg"), paths(dirs.get(2)));
  }

  @Test
  public void currentDirectoryPastTheEndIsClampedAndTheCameraTileOnlyLeadsTheFirst() {
    PhotoDirectory first = dir("/a.jpg");
    PhotoDirectory last = dir("/b.jpg", "/c.jpg");
    PhotoAdapter adapter = adapter(Arrays.asList(first, last), 3);
    // The first directory has one photo; the camera tile adds one, giving 2.
    assertEquals(2, adapter.getItemCount());
    adapter.cameraEnabled = false;
    assertEquals(1, adapter.getItemCount());

    // Index 5 is past both directories. getCurrentPhotos clamps it to the last index, 1, and
    // stores that back in currentDirectory.
    adapter.currentDirectory = 5;
    assertEquals(last.photos, adapter.getCurrentPhotos());
    assertEquals(1, adapter.currentDirectory);
    adapter.cameraEnabled = true;
    // The camera tile is counted only for directory 0, so directory 1's two photos give 2.
    assertEquals(2, adapter.getItemCount());
  }

  @Test
  public void tileWidthIsTheScreenWidthSplitIntoTheColumns() {
    Context context = RuntimeEnvironment.getApplication();
    int width = context.getResources().getDisplayMetrics().widthPixels;
    // Integer division drops the remainder: a 322-pixel screen in 4 columns gives tiles of 80.
    assertEquals(width / 4, adapter(Arrays.asList(dir("/a.jpg")), 4).itemWidth);
  }

  private static PhotoAdapter adapter(List<PhotoDirectory> dirs, int columns) {
    // Only the context, the directories and the column count matter to these rules; the other
    // arguments are null.
    return new PhotoAdapter(RuntimeEnvironment.getApplication(), null, dirs, null, columns);
  }

  private static PhotoDirectory dir(String... paths) {
    PhotoDirectory dir = new PhotoDirectory();
    for (String path : paths) {
      dir.photos.add(new Photo(path));
    }
    return dir;
  }

  private static List<String> paths(PhotoDirectory dir) {
    String[] out = new String[dir.photos.size()];
    for (int i = 0; i < out.length; i++) {
      out[i] = dir.photos.get(i).path;
    }
    return Arrays.asList(out);
  }
}
