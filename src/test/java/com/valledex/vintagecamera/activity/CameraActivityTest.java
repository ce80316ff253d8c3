/*
 * Exercises the camera screen under Robolectric at a fixed 360×640 dp, mdpi screen, so pixel
 * values such as screenWidth 360 can be asserted exactly. Each test builds the activity through
 * open with the permissions it needs. It runs the main looper for a set time so posted work and
 * animations settle, then reads the activity's fields and views, or the intents and permission
 * requests the shadow recorded. Camera behaviour is checked through CameraInstance's live camera
 * device. Capture tests first give the shutter sound a duration and register a media-store
 * provider.
 */
package com.valledex.vintagecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.editor.model.FilterItem;
import app.feedback.FeedbackDialogFragment;
import app.media.ImageUtils;
import com.valledex.vintagecamera.util.picker.PhotoPickerActivity;
import org.wysaid.camera.CameraInstance;
import java.io.File;
import java.text.MessageFormat;
import java.time.Duration;
import net.mediastudio.analogcam.vintagecamera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CameraActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private CameraActivity open(String... permissions) {
        // With no arguments nothing is granted, which is how the denied-camera test gets its
        // request.
        shadowOf(app).grantPermissions(permissions);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // 100 ms lets work posted during setup run before the test looks at the screen.
        idle(100);
        return activity;
    }

    /** The device's camera click sound exists; InitRunnable loads it off the UI thread. */
    private CameraActivity openWithShutterSound() throws InterruptedException {
        // Gives the shutter sound path a 300 ms duration so the media player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("file:///system/media/audio/ui/camera_click.ogg")), new ShadowMediaPlayer.MediaInfo(300, 0));
        CameraActivity activity = open(Manifest.permission.CAMERA);
        // Polls up to 500 times at 10 ms, about 5 s. The sound loads on another thread, and idling
        // the main looper does not wait for it.
        for (int i = 0; i < 500 && activity.captureEffect == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(activity.captureEffect);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was made from, so icons compare directly with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String format(FilterItem item) {
        // Formats the item's level into its key pattern, the same way the preview config text is
        // built.
        return MessageFormat.format(item.key, item.position);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time 0 and metaState 0; only the action and coordinates matter to the views
        // touched.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Tabs open their effect list; an effect, the slider and None all rebuild the preview config in label order. */
    @Test
    public void filterTabsEffectsAndSliderSetThePreviewConfig() {
        CameraActivity activity = open(Manifest.permission.CAMERA);
        // Entry 1 of both the filter list and the dust list is selected at launch, as the config
        // below shows.
        String filter = format(ImageUtils.getFilterList().get(1));
        String dust = format(ImageUtils.getDustList().get(1));
        // Seeded labels join in the order 0, 2, 1, 3, 4, each followed by a space.
        assertEquals(filter + " " + dust + "    ", activity.cameraView.getFilterConfig());

        activity.findViewById(R.id.light).performClick();
        // 400 ms lets the list's show animation end before its visibility is read.
        idle(400);
        assertEquals(View.VISIBLE, activity.filterList.getVisibility());
        assertEquals(activity.lightAdapter, activity.filterList.getAdapter());
        // While its list is open the tab shows its selected icon and selected text colour.
        assertEquals(R.drawable.ic_light_selected, icon(activity.findViewById(R.id.light_icon)));
        assertEquals(ContextCompat.getColor(activity, R.color.text_wrap_function_selected),
                ((TextView) activity.findViewById(R.id.light_name)).getCurrentTextColor());

        // Row 2's view holder exists because the list is visible and laid out after the idle.
        activity.filterList.findViewHolderForAdapterPosition(2).itemView.performClick();
        FilterItem light = activity.lightAdapter.items.get(2);
        assertEquals(2, activity.lightAdapter.selectedPosition);
        // The picked light's formatted key now follows the filter and dust labels.
        assertEquals(filter + " " + dust + " " + format(light), activity.cameraView.getFilterConfig());
        assertEquals(View.VISIBLE, activity.intensitySlider.getVisibility());
        // The slider shows the level as a 0..1 fraction: a level of 80 shows as 0.8.
        assertEquals(light.position / 100f, activity.intensitySlider.getProgress(), 0.001f);

        // Lets layout give the slider its size, since the touch coordinates below are computed
        // from it.
        idle(100);
        View slider = activity.intensitySlider;
        // The vertical middle of the track between the paddings. The slider runs vertically, so
        // half-way sets level 50.
        float middle = slider.getPaddingTop() + (slider.getHeight() - slider.getPaddingTop() - slider.getPaddingBottom()) / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, 10, middle);
        touch(slider, MotionEvent.ACTION_UP, 10, middle);
        assertEquals(50, light.position);
        // Releasing the slider writes the level into the item and rebuilds the config with it.
        assertTrue(activity.cameraView.getFilterConfig().endsWith(MessageFormat.format(light.key, 50)));

        // Tapping the open tab closes it; None clears every effect.
        activity.findViewById(R.id.dust).performClick();
        // Moving to another tab gives the light tab back its plain icon and puts the dust adapter
        // into the list.
        assertEquals(R.drawable.ic_light, icon(activity.findViewById(R.id.light_icon)));
        assertEquals(activity.dustAdapter, activity.filterList.getAdapter());
        activity.findViewById(R.id.none).performClick();
        idle(400);
        assertEquals("", activity.cameraView.getFilterConfig());
        assertEquals(View.GONE, activity.filterList.getVisibility());
        assertEquals(View.GONE, activity.intensitySlider.getVisibility());
        // None empties the config, hides the list and slider, and resets dust's selection to row
        // 0.
        assertEquals(0, activity.dustAdapter.selectedPosition);
    }

    /** Ratio cycles 4:5, 3:4, 1:1 with the padding and overlay height each needs (width 360: 4/3 is 480). */
    @Test
    public void ratioButtonCyclesPaddingAndOverlayHeight() {
        CameraActivity activity = open(Manifest.permission.CAMERA);
        assertEquals(360, activity.screenWidth);
        // Each row holds top padding, overlay height and ratio icon. Padding plus overlay totals
        // 480 every time: 15 + 465, 0 + 480, 60 + 420. The fourth row repeats the first, so the
        // cycle wraps after three clicks.
        int[][] expected = {{15, 465, R.drawable.ic_first_ratio}, {0, 480, R.drawable.ic_second_ratio},
                {60, 420, R.drawable.ic_third_ratio}, {15, 465, R.drawable.ic_first_ratio}};
        for (int i = 0; i < expected.length; i++) {
            // The first pass checks the launch state without a click.
            if (i > 0) {
                activity.ratioButton.performClick();
            }
            // 50 ms lets layout changes posted by the click apply before the heights are read.
            idle(50);
            assertEquals(expected[i][0], activity.topPadding.getLayoutParams().height);
            assertEquals(expected[i][1], activity.overlayLayout.getLayoutParams().height);
            assertEquals(expected[i][2], icon(activity.ratioButton));
        }
        // A 4:5 padding under 50 dp also moves the top bar down.
        assertEquals(15, ((ViewGroup.MarginLayoutParams) activity.topBar.getLayoutParams()).topMargin);
    }

    /** Grid toggles the four lines; the timer cycles 0, 3, 5, 9 s and back. */
    @Test
    public void gridTogglesLinesAndTimerCycles() {
        CameraActivity activity = open(Manifest.permission.CAMERA);
        // The four grid lines start hidden and the grid button shows or hides them together.
        int[] lines = {R.id.line1, R.id.line2, R.id.line3, R.id.line4};
        for (int id : lines) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        activity.gridButton.performClick();
        for (int id : lines) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        activity.gridButton.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.line1).getVisibility());

        // Each icon is the one after that click: the first click gives the 3 s timer, and the
        // fourth returns to the first icon and 0 s.
        int[] icons = {R.drawable.ic_second_timer, R.drawable.ic_third_timer, R.drawable.ic_fourth_timer,
                R.drawable.ic_first_timer};
        int[] seconds = {3, 5, 9, 0};
        for (int i = 0; i < icons.length; i++) {
            activity.timerButton.performClick();
            assertEquals(icons[i], icon(activity.timerButton));
            // timerIndex is reduced modulo 4 when read, so it may run past 3; after four clicks
            // the 0 s mode is current again.
            assertEquals(seconds[i], activity.timerModes.get(activity.timerIndex % 4).seconds);
        }
    }

    /** Flash turns the camera's flash on; swap reopens the front camera; a tap shows the focus marker for 1 s and focuses there. */
    @Test
    public void flashSwapAndTapToFocus() {
        // The flash feature is declared before the activity is built, so it is in place when the
        // screen starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraActivity activity = open(Manifest.permission.CAMERA);
        // The camera device opened at startup; its parameters are read back to see what the
        // buttons changed.
        Camera camera = CameraInstance.getInstance().mCameraDevice;
        // Supported flash modes are set so the flash button's change can be read from the
        // parameters.
        shadowOf(camera.getParameters()).setSupportedFlashModes("on", "off");
        activity.flashButton.performClick();
        assertEquals(R.drawable.ic_flash_on, icon(activity.flashButton));
        assertEquals("on", camera.getParameters().getFlashMode());

        activity.swapButton.performClick();
        assertFalse(activity.cameraView.mIsCameraBackForward);
        assertNotNull(CameraInstance.getInstance().mCameraDevice);
        // Swap opens a different device object, so checks after this must read the new one from
        // CameraInstance.
        assertNotSame(camera, CameraInstance.getInstance().mCameraDevice);

        // One metering area is allowed so the tap can set a focus area.
        shadowOf(CameraInstance.getInstance().mCameraDevice.getParameters()).setMaxNumMeteringAreas(1);
        touch(activity.cameraView, MotionEvent.ACTION_DOWN, 100, 150);
        // The focus area, in the camera's -1000..1000 space with the axes swapped, is centred on the tap.
        Rect area = CameraInstance.getInstance().mCameraDevice.getParameters().getFocusAreas().get(0).rect;
        // A delta of 1 allows for rounding. Worked example: a tap at half the view height gives
        // centerX 0, and a tap at x 0 gives centerY 1000.
        assertEquals((int) (150f / activity.cameraView.getHeight() * 2000 - 1000), area.centerX(), 1);
        assertEquals((int) ((1 - 100f / activity.cameraView.getWidth()) * 2000 - 1000), area.centerY(), 1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.focusView.getLayoutParams();
        assertEquals(View.VISIBLE, activity.focusView.getVisibility());
        // The marker's layout margins put it dpOffset up and to the left of the tap point.
        assertEquals(100 - activity.dpOffset, params.leftMargin);
        assertEquals(150 - activity.dpOffset, params.topMargin);
        // After 1 s the marker is hidden again.
        idle(1000);
        assertEquals(View.GONE, activity.focusView.getVisibility());
    }

    /** Shutter: countdown, shutter sound, picture saved, editor opened with the camera's choices. */
    @Test
    public void shutterCountsDownSavesAndOpensEditorWithFilterChoices() throws Exception {
        // The capture is saved through the media store, so a provider is registered under the
        // media authority before the activity starts.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        CameraActivity activity = openWithShutterSound();
        activity.findViewById(R.id.mask).performClick();
        idle(400);
        // Picks mask row 3 so the editor extras carry a mask choice besides the launch defaults.
        activity.filterList.findViewHolderForAdapterPosition(3).itemView.performClick();

        // One timer click selects the 3 s countdown.
        activity.timerButton.performClick();
        activity.takePhotoButton.performClick();
        // The shutter disables itself during the countdown so a second press can't start another
        // capture.
        assertFalse(activity.takePhotoButton.isEnabled());
        idle(1000);
        assertEquals(View.VISIBLE, activity.countDownText.getVisibility());
        // At 1 s the countdown shows and nothing has started yet; peek leaves the recorded queue
        // untouched.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // 2.5 s more passes the 3 s mark and leaves time for the capture and the save.
        idle(2500);

        assertEquals(View.GONE, activity.countDownText.getVisibility());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("path");
        // The file name is 8 digits, 6 digits and 3 digits joined by underscores, in
        // DCIM/VintageCamera.
        assertTrue(path, path.matches(".*/DCIM/VintageCamera/\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/VintageCamera/"
                + new File(path).getName()).exists());
        // Extras are keyed by effect slot: 0 filter, 1 light, 2 dust, 3 gradient, 4 mask. The
        // value is the selected row, with the level under the slot's _intensive key. Filter and
        // dust carry row 1 from launch, mask row 3, and light and gradient 0.
        assertEquals(1, editor.getIntExtra("0", -1));
        assertEquals(1, editor.getIntExtra("2", -1));
        assertEquals(ImageUtils.getDustList().get(1).position, editor.getIntExtra("2_intensive", -1));
        assertEquals(3, editor.getIntExtra("4", -1));
        assertEquals(activity.maskAdapter.items.get(3).position, editor.getIntExtra("4_intensive", -1));
        assertEquals(0, editor.getIntExtra("1", -1));
        assertEquals(0, editor.getIntExtra("3", -1));
    }

    /** With no open camera the capture reports no picture, and the shutter works again. */
    @Test
    public void failedCaptureEnablesShutterAgain() throws Exception {
        CameraActivity activity = openWithShutterSound();
        // Stopping the camera leaves no open device, so the capture has nothing to take a picture
        // with.
        CameraInstance.getInstance().stopCamera();
        activity.takePhotoButton.performClick();
        idle(100);
        // After the failure the shutter is enabled again and no editor opens.
        assertTrue(activity.takePhotoButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A picture the media store refuses is not opened, and the shutter works again. */
    @Test
    public void unsavedPictureEnablesShutterAgain() throws Exception {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A regular file takes the photo folder's name, so the picture cannot be stored there.
        assertTrue(new File(dcim, "VintageCamera").createNewFile());
        CameraActivity activity = openWithShutterSound();
        activity.takePhotoButton.performClick();
        idle(100);
        assertTrue(activity.takePhotoButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Gallery asks for storage first; once granted it opens the picker for one photo. */
    @Test
    public void galleryAsksForStorageThenOpensPicker() {
        CameraActivity activity = open(Manifest.permission.CAMERA);
        activity.findViewById(R.id.gallery).performClick();
        // The gallery asks for storage under request code 310, which is passed back below.
        assertEquals(310, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The only screen opened so far is the system's permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Result 0 is PackageManager.PERMISSION_GRANTED; the activity answers by starting the
        // picker for a result.
        activity.onRequestPermissionsResult(310, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(233, picker.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // MAX_COUNT 1 limits the picker to a single photo.
        assertEquals(1, picker.intent.getIntExtra("MAX_COUNT", 0));

        // With storage already granted, a second tap skips the request and opens the picker at
        // once.
        activity.findViewById(R.id.gallery).performClick();
        assertEquals(PhotoPickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A denied camera shows the explanation dialog; its OK closes it and asks again. */
    @Test
    public void deniedCameraDialogOkAsksAgain() {
        CameraActivity activity = open();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // Startup asks for the camera under request code 1 because nothing was granted.
        assertEquals(1, first.requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, which brings up the explanation dialog.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.oki).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // OK makes a new request object with the same code rather than leaving the first one in
        // place.
        assertNotSame(first, again);
        assertEquals(1, again.requestCode);
    }

    /** Even launches toast on the first back and leave on a second within 2 s (flash off); after 2 s it re-arms. */
    @Test
    public void backTwiceLeavesWithFlashOff() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // The count is written before the activity reads it at startup.
        app.getSharedPreferences("login_time_count", 0).edit().putInt("login_time_count", 2).commit();
        CameraActivity activity = open(Manifest.permission.CAMERA);
        Camera camera = CameraInstance.getInstance().mCameraDevice;
        shadowOf(camera.getParameters()).setSupportedFlashModes("on", "off");
        // Flash is turned on so leaving has something to switch off.
        activity.flashButton.performClick();

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_back), ShadowToast.getTextOfLatestToast());
        // Waiting the full 2 s ends the first press's window, so the next press starts a new
        // window instead of leaving.
        idle(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within 2 s of the last one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving sets the flash back to off on the same camera object.
        assertEquals("off", camera.getParameters().getFlashMode());
    }

    /** Odd launches offer the feedback dialog on the first back only, until it has been answered. */
    @Test
    public void feedbackDialogOnFirstBackOfOddLaunches() {
        app.getSharedPreferences("login_time_count", 0).edit().putInt("login_time_count", 3).commit();
        CameraActivity activity = open(Manifest.permission.CAMERA);
        activity.onBackPressed();
        // 10 ms lets the dialog fragment's transaction commit.
        idle(10);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("feed_back_dialog") instanceof FeedbackDialogFragment);
        // On that press the dialog takes the place of the toast.
        assertNull(ShadowToast.getLatestToast());
        idle(2000);
        activity.onBackPressed();
        // Later presses in the same launch fall back to the toast.
        assertEquals(activity.getString(R.string.click_back), ShadowToast.getTextOfLatestToast());

        app.getSharedPreferences("feed_back_dialog", 0).edit().putBoolean("key_feed_back_dialog", false).commit();
        CameraActivity answered = open(Manifest.permission.CAMERA);
        answered.onBackPressed();
        idle(10);
        // Once the answer is stored, a new odd launch shows no dialog.
        assertNull(answered.getSupportFragmentManager().findFragmentByTag("feed_back_dialog"));
    }
}
