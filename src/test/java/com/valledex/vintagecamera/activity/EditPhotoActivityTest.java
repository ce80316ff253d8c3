/*
 * Tests the photo editor screen under Robolectric. It covers loading the photo named by the path
 * extra with effect choices from numbered extras, the tool bar that opens each panel, the adjust
 * wheel, the date stamp, back handling and saving. Each test writes a blank JPEG of a chosen size
 * with photo, builds the activity from that intent, and idles the main looper for 2 s after each
 * step so panel slides and posted work finish. The filter chain is read back as the GL image
 * view's config text, whose space-separated slots keep a fixed order. Save tests first grant
 * storage, register a media-store provider and point the file utility at this test's storage.
 */
package com.valledex.vintagecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.adapter.AdjustToolAdapter;
import app.editor.model.FilterItem;
import app.media.ImageUtils;
import com.camera.app.mode.EditMode;
import com.github.pavlospt.CircleView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import net.mediastudio.analogcam.vintagecamera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.ImageGLSurfaceView;
import org.wysaid.myUtils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    /**
     * Positions in the tool bar list, passed to tap as row numbers.
     */
    private static final int FILTER = 0, DUST = 1, MASK = 3, ADJUST = 5, TIME = 6;

    private static Intent photo(int width, int height) throws Exception {
        // The same file in the app's files directory each time; each call overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap; only its dimensions matter to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class).putExtra("path", file.getPath());
    }

    private static EditPhotoActivity open(Intent intent) {
        EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // 2 s is enough for panel slides to end, so translationY is read at its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Scrolls the list to the row as a user would, then taps it. */
    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled to the row first.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String config(EditPhotoActivity activity) {
        return ((ImageGLSurfaceView) activity.findViewById(R.id.mainImageView)).getFilterConfig();
    }

    private static String key(List<FilterItem> list, int index, int level) {
        // The level fills the key pattern's placeholder the same way the chain is built.
        return MessageFormat.format(list.get(index).key, level);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** MaterialSpinner lists every item but the selected one. */
    private static void choose(MaterialSpinner spinner, int index) {
        // Worked example: with item 1 selected, choosing 2 clicks list row 1 and choosing 0 clicks
        // row 0.
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, row, row);
        idle();
    }

    @Test
    public void photoIsLoadedOnceWithTheFilterChainFromTheExtras() throws Exception {
        // Extras set each slot's row: 0 filter, 2 dust, 1 light, 3 gradient, 4 mask. Only dust and
        // mask get an _intensive level.
        Intent intent = photo(400, 300).putExtra("0", 2).putExtra("2", 3).putExtra("2_intensive", 60)
                .putExtra("1", 4).putExtra("3", 5).putExtra("4", 6).putExtra("4_intensive", 10);
        ActivityController<EditPhotoActivity> controller = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup();
        idle();
        EditPhotoActivity activity = controller.get();
        ImageGLSurfaceView view = activity.findViewById(R.id.mainImageView);
        // The decoded bitmap keeps the photo's full 400×300 size.
        assertEquals(400, view.mImageBitmap.getWidth());
        assertEquals(300, view.mImageBitmap.getHeight());
        // Joined in creation order 5, 0, 2, 1, 3, 4; the adjust slot starts empty; levels default where absent.
        assertEquals(" " + key(ImageUtils.getFilterList(), 2, 100) + " " + key(ImageUtils.getDustList(), 3, 60) + " "
                + key(ImageUtils.getLightList(), 4, 80) + " " + key(ImageUtils.getGradientList(), 5, 40) + " "
                + key(ImageUtils.getMaskList(), 6, 10) + " ", config(activity));
        // A recreated surface shows the same decoded photo again.
        Bitmap decoded = activity.photoBitmap;
        // Pausing and resuming recreates the GL surface, which shows photoBitmap again instead of
        // decoding the file anew.
        controller.pause().resume();
        assertSame(decoded, view.mImageBitmap);
    }

    @Test
    public void toolOpensItsEffectListWhosePickAndSliderSetTheChain() throws Exception {
        // Mask row 20 at level 30 comes in through the extras.
        EditPhotoActivity activity = open(photo(40, 30).putExtra("4", 20).putExtra("4_intensive", 30));
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        RecyclerView effects = activity.findViewById(R.id.rvFilterView);

        tap(tools, MASK);
        // Tapping the mask tool sets the mode, slides the effects list up into view and swaps the
        // mask adapter into it.
        assertEquals(EditMode.MASK, activity.currentMode);
        assertSame(activity.maskAdapter, effects.getAdapter());
        assertEquals(0f, effects.getTranslationY(), 0f);
        // The list is scrolled so the selected row 20 is in view, which leaves row 18 as the first
        // visible one.
        assertEquals(18, ((LinearLayoutManager) effects.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, activity.intensitySlider.getVisibility());
        // Level 30 shows as 0.3 on the 0..1 slider.
        assertEquals(0.3f, activity.intensitySlider.getProgress(), 1e-6f);

        tap(tools, DUST);
        assertSame(activity.dustAdapter, effects.getAdapter());
        // The selected entry is the original one, which has no level.
        assertEquals(View.GONE, activity.intensitySlider.getVisibility());
        // Picking dust row 3 shows its check mark and the slider; the chain gets it at level 100.
        tap(effects, 3);
        assertTrue(((View) effects.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.check)).isShown());
        assertEquals(View.VISIBLE, activity.intensitySlider.getVisibility());
        String mask = key(ImageUtils.getMaskList(), 20, 30);
        // The slots run adjust, filter, dust, light, gradient, mask, each followed by a space, so
        // empty slots show as runs of spaces.
        assertEquals("  " + key(ImageUtils.getDustList(), 3, 100) + "   " + mask + " ", config(activity));

        // Releasing the slider a quarter of the way up sets the picked dust's level to 25.
        View slider = activity.intensitySlider;
        // 75% of the height from the top is a quarter of the way up from the bottom.
        touch(slider, MotionEvent.ACTION_DOWN, 10, slider.getHeight() * 0.75f);
        touch(slider, MotionEvent.ACTION_UP, 10, slider.getHeight() * 0.75f);
        assertEquals("  " + key(ImageUtils.getDustList(), 3, 25) + "   " + mask + " ", config(activity));

        // Tapping the open tool again closes its panel and moves the list down by its own height,
        // just out of view.
        tap(tools, DUST);
        assertEquals(EditMode.NONE, activity.currentMode);
        assertEquals(View.GONE, activity.intensitySlider.getVisibility());
        assertEquals(effects.getHeight(), effects.getTranslationY(), 0f);
    }

    @Test
    public void effectChainKeepsItsOrderWhateverOrderEffectsArePicked() throws Exception {
        EditPhotoActivity activity = open(photo(40, 30));
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        RecyclerView effects = activity.findViewById(R.id.rvFilterView);
        tap(tools, MASK);
        tap(effects, 2);
        tap(tools, FILTER);
        tap(effects, 1);
        // Mask row 2 takes level 25 and filter row 1 takes 100, and filter still comes before mask
        // though it was picked second.
        assertEquals(" " + key(ImageUtils.getFilterList(), 1, 100) + "    " + key(ImageUtils.getMaskList(), 2, 25) + " ",
                config(activity));
    }

    @Test
    public void adjustToolSetsTheWheelAndReleasingItAppliesTheAdjustConfig() throws Exception {
        // Kept so the finally block can restore the default locale for later tests.
        Locale locale = Locale.getDefault();
        // A decimal-comma language must not change the numbers in the config.
        Locale.setDefault(Locale.FRANCE);
        try {
            EditPhotoActivity activity = open(photo(40, 30));
            tap(activity.findViewById(R.id.rvConstraintTools), ADJUST);
            assertEquals(EditMode.ADJUST, activity.currentMode);
            // The adjust panel slides fully into view.
            assertEquals(0f, activity.adjustLayout.getTranslationY(), 0f);
            RecyclerView rows = activity.findViewById(R.id.rvAdjustView);
            DegreeSeekBar wheel = activity.adjustSeekBar;
            // Each tool's default on the -50..50 wheel: Vignette starts at the top, Sharpen at the bottom.
            int[] degrees = {0, 0, 0, 50, -50, 0};
            // Visits every row, last to first; each tap moves the wheel to that tool's default
            // degree.
            for (int i = 5; i >= 0; i--) {
                tap(rows, i);
                assertEquals(i, activity.adjustToolAdapter.selectedPosition);
                assertEquals(degrees[i], wheel.currentDegrees);
            }
            // Row 1 is Contrast, whose default is degree 0.
            tap(rows, 1);
            String before = config(activity);
            touch(wheel, MotionEvent.ACTION_DOWN, 200, 10);
            // A 100-pixel drag to the left; the wheel and Contrast's value follow during the move.
            touch(wheel, MotionEvent.ACTION_MOVE, 100, 10);
            AdjustToolAdapter.ToolItem contrast = activity.adjustToolAdapter.items.get(1);
            // Dragging left raises the value: -50..50 maps onto Contrast's 0.5..1.5.
            assertTrue(wheel.currentDegrees > 0);
            // Worked example: degree 0 gives 1.0 and degree 50 gives 1.5.
            assertEquals(0.5f + (wheel.currentDegrees + 50) / 100f, contrast.value, 1e-4f);
            // While the finger is down the chain is unchanged; it is rebuilt only on release.
            assertEquals(before, config(activity));
            touch(wheel, MotionEvent.ACTION_UP, 100, 10);
            // Values print with a dot (0.6, 1.0) even under the French locale.
            String adjust = "@adjust brightness 0.0 @adjust contrast " + contrast.value
                    + " @adjust saturation 1.0 @vignette 0.6 0.7 @adjust sharpen 0.0 1 @adjust whitebalance 0.0 1";
            assertEquals(adjust, activity.effectLabels.get(5));
            // The adjust text is label 5 and opens the chain, followed by the empty filter slot's
            // space.
            assertTrue(config(activity).startsWith(adjust + "  "));

            // A fast drag far past the top stops the wheel at 50, the most Contrast allows.
            touch(wheel, MotionEvent.ACTION_DOWN, 200, 10);
            touch(wheel, MotionEvent.ACTION_MOVE, -5000, 10);
            assertEquals(50, wheel.currentDegrees);
            // The drag goes far past the range; the wheel stops at 50, and 0.5 + (50 + 50) / 100 =
            // 1.5.
            assertEquals(1.5f, contrast.value, 1e-4f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void dateStampFollowsTheDateOptionFormatAndColour() throws Exception {
        EditPhotoActivity activity = open(photo(40, 30));
        TextView stamp = activity.findViewById(R.id.time);
        assertEquals(View.VISIBLE, stamp.getVisibility());
        // By default the stamp shows today in MM dd yy.
        assertEquals(new SimpleDateFormat("MM dd yy").format(new Date()), stamp.getText().toString());
        tap(activity.findViewById(R.id.rvConstraintTools), TIME);
        assertEquals(EditMode.TIME, activity.currentMode);
        assertEquals(0f, activity.timerLayout.getTranslationY(), 0f);

        MaterialSpinner dateOption = activity.findViewById(R.id.dateDialog);
        choose(dateOption, 0);
        // Option 0 hides the stamp, option 2 opens a date picker, and option 1 goes back to today.
        assertEquals(View.GONE, stamp.getVisibility());
        choose(dateOption, 2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 1 is February and the stamp reads 02 03 01.
        picker.updateDate(2001, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, stamp.getVisibility());
        assertEquals("02 03 01", stamp.getText().toString());

        TextView one = activity.findViewById(R.id.format_one);
        TextView two = activity.findViewById(R.id.format_two);
        TextView three = activity.findViewById(R.id.format_three);
        two.performClick();
        // format_two puts the day first; format_three puts the year first.
        assertEquals("03 02 01", stamp.getText().toString());
        three.performClick();
        assertEquals("01 02 03", stamp.getText().toString());
        // The chosen format's label takes the highlight colour and the others turn white.
        assertEquals(0xFFFF7700, three.getCurrentTextColor());
        assertEquals(Color.WHITE, two.getCurrentTextColor());
        assertEquals(Color.WHITE, one.getCurrentTextColor());

        activity.findViewById(R.id.color_edit).performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        // Walks the dialog's view tree to reach the colour picker view.
        find(colours.getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class).setColor(Color.GREEN, true);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.GREEN, stamp.getCurrentTextColor());
        // OK applies the colour to both the stamp text and the round swatch.
        assertEquals(Color.GREEN, ((CircleView) activity.findViewById(R.id.color_edit)).getFillColor());
        one.performClick();
        // The picked colour is now the highlight for the selected format.
        assertEquals(Color.GREEN, one.getCurrentTextColor());
        assertEquals(Color.WHITE, two.getCurrentTextColor());
        assertEquals(Color.WHITE, three.getCurrentTextColor());
        // Switching format keeps the date picked earlier.
        assertEquals("02 03 01", stamp.getText().toString());

        choose(dateOption, 1);
        assertEquals(new SimpleDateFormat("MM dd yy").format(new Date()), stamp.getText().toString());
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backClosesTheOpenPanelThenWarnsThenLeaves() throws Exception {
        EditPhotoActivity activity = open(photo(40, 30));
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        int[] panels = {DUST, ADJUST, TIME};
        View[] views = {activity.effectRecyclerView, activity.adjustLayout, activity.timerLayout};
        // For each panel: open it, then back closes it, clears the mode and slides it down by its
        // height without leaving the screen.
        for (int i = 0; i < panels.length; i++) {
            tap(tools, panels[i]);
            assertEquals(0f, views[i].getTranslationY(), 0f);
            activity.onBackPressed();
            idle();
            assertEquals(EditMode.NONE, activity.currentMode);
            assertEquals(views[i].getHeight(), views[i].getTranslationY(), 0f);
        }
        assertFalse(activity.isFinishing());
        // With no panel open, the first back only warns and the second finishes.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void allowSaving() {
        // Storage is granted up front so save does not ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        // Each test gets its own external storage; the file utility keeps the one it first saw.
        FileUtil.externalStorageDirectory = Environment.getExternalStorageDirectory();
        FileUtil.storagePath = null;
    }

    private static Intent save(EditPhotoActivity activity) throws Exception {
        // Save shows a progress dialog and then starts the next screen once the photo is written.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertNotNull(find(hud.getWindow().getDecorView(), TextView.class));
        assertEquals("Saving...", find(hud.getWindow().getDecorView(), TextView.class).getText().toString());
        Intent next = null;
        // Polls up to 500 times at 20 ms, about 10 s, running main-thread work between checks
        // because saving finishes off the main thread.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // By the time the next screen starts, the progress dialog is gone.
        assertFalse(hud.isShowing());
        return next;
    }

    @Test
    public void saveWritesThePhotoAndOpensTheShareScreenWithItsPath() throws Exception {
        allowSaving();
        // 2400×2000 with the date stamp on by default.
        EditPhotoActivity activity = open(photo(2400, 2000));
        Intent next = save(activity);
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        assertTrue(saved.isFile());
        assertEquals("VintageCamera", saved.getParentFile().getName());
        // With the date stamp the shorter side is brought down to 1920.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        // Scaled by 1920 / 2000 = 0.96, so 2400 × 0.96 = 2304.
        assertEquals(2304, size.outWidth);
        assertEquals(1920, size.outHeight);
    }

    @Test
    public void failedSaveIsToldAndStaysOnTheEditor() throws Exception {
        allowSaving();
        // A file where the photo folder should be makes the media store refuse the photo.
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        assertTrue(new File(dcim, "VintageCamera").createNewFile());
        EditPhotoActivity activity = open(photo(40, 30));
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Waits up to about 10 s for the failure toast, running main-thread work between checks.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.editor_save_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWithoutDateKeepsThePhotoSize() throws Exception {
        allowSaving();
        EditPhotoActivity activity = open(photo(2400, 2000));
        // Option 0 turns the date stamp off.
        choose(activity.findViewById(R.id.dateDialog), 0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(save(activity).getStringExtra("path"), size);
        // Without the stamp no scaling is applied.
        assertEquals(2400, size.outWidth);
        assertEquals(2000, size.outHeight);
    }

    @Test
    public void saveWithoutStoragePermissionShowsTheDialogWhoseOkDismissesIt() throws Exception {
        EditPhotoActivity activity = open(photo(40, 30));
        // Storage is not granted, so save asks for it.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial comes back under request code 3 with result -1.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.oki).performClick();
        assertFalse(dialog.isShowing());
        // OK also shows the denial toast.
        assertEquals("Permission denied ..!", ShadowToast.getTextOfLatestToast());
    }
}
