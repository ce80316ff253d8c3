/*
 * Runs the main camera screen. onCreate builds the filter adapters, aspect-ratio and timer lists,
 * the GL camera view, preview and picture sizes, and the click and touch listeners; each listener
 * and runnable is given this activity and works through its public fields. A filter pick goes
 * through onFilterSelected, which records a label, syncs the intensity slider and queues a
 * runnable on the GL view's thread. The recorder may not exist yet when the screen opens, so
 * waitForRecorder polls every 500 ms before queuing the filter refresh. onPause stops the camera
 * and releases the recorder on the GL thread, and onResume resumes the view and waits for the
 * recorder again.
 */
package com.valledex.vintagecamera.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.listeners.ApplyTrimmedFilterRunnable;
import app.camera.listeners.CameraCountClickListener;
import app.camera.listeners.CameraLayoutRunnable;
import app.camera.listeners.CameraMeasureRunnable;
import app.camera.listeners.CameraResetRunnable;
import app.camera.listeners.DismissDialogListener;
import app.camera.listeners.FilterCategoryClickListener;
import app.camera.listeners.FilterCycleClickListener;
import app.camera.listeners.FlashToggleListener;
import app.camera.listeners.FocusTouchListener;
import com.vintage.camera.listeners.InitRunnable;
import app.camera.listeners.MeasureTopBarTask;
import app.camera.listeners.OpenLanguageSettingListener;
import app.camera.listeners.PickPhotoClickListener;
import app.camera.listeners.RefreshFilterRunnable;
import app.camera.listeners.ReloadFilterRunnable;
import app.camera.listeners.StartCountdownClickListener;
import app.camera.listeners.ToggleAndRefreshClickListener;
import app.camera.listeners.ToggleRecordClickListener;
import app.feedback.FeedbackDialogFragment;
import app.editor.adapter.FilterAdapter;
import app.editor.model.FilterItem;
import app.media.ImageUtils;

import com.valledex.vintagecamera.util.picker.PhotoPickerActivity;
import com.valledex.vintagecamera.view.VerticalSlider;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.wysaid.view.ReleaseRecorderRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;
import org.wysaid.camera.CameraInstance;

/**
 * FilterAdapter instances receive this activity as their FilterSelectionListener, so a tap in any
 * of the five adapters arrives in onFilterSelected.
 */
public class CameraActivity extends AppCompatActivity implements FilterAdapter.FilterSelectionListener {
    /**
     * Filled in onCreate in the order NONE, THREE, FIVE, NINE, so index 0 means no countdown.
     */
    public final List<CameraActivity.TimerMode> timerModes = new ArrayList<>();
    public boolean pending;
    /**
     * Set by the first back press. While it is set, the next back press finishes the activity; the
     * runnable posted 2000 ms after a press receives this activity.
     */
    public boolean exitRequested = false;
    public boolean gridVisible;
    public boolean isFlashOn;
    /** The shutter sound, loaded by InitRunnable. */
    public volatile Ringtone captureEffect;
    public int topSpaceHeight;
    public int bottomSpaceHeight;
    public int wrapFunctionHeight;
    public int counter = 0;
    /**
     * Starts at -1 so that the first back press raises it to 0, which is the only count that can
     * show the feedback dialog.
     */
    public int backPressCount = -1;
    public int screenWidth;
    public int dpOffset;
    /**
     * updateLayoutRatio reads this modulo 3 into ratios. The default 0 selects R_4_5, 1 selects
     * R_3_4 and 2 selects R_1_1.
     */
    public int ratioIndex;
    /**
     * Insertion-ordered map from filter id to its formatted label. initLabels creates keys 0, 2,
     * 1, 3, 4; later puts only replace values, so that key order stays the same.
     */
    public LinkedHashMap<Integer, String> labels;
    public FilterItem currentEffect;
    public int flashIndex = 0;
    public int effectIndex = 0;
    public int timerIndex = 0;
    public int lightIndex = 0;
    public List<AspectRatio> ratios = new ArrayList<>();
    public KProgressHUD progressDialog;
    /**
     * Registered with CGENativeLibrary in onCreate, so the native filter code can load images by
     * name from the app's assets.
     */
    public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = CameraActivity.this.getAssets();

            // try-with-resources closes the asset stream whether decoding succeeds or not.
            try (InputStream is = am.open(name)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                // A missing or unreadable asset gives a null bitmap instead of an exception.
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Called after the native side has used the bitmap, so it is recycled here to free its
            // pixel memory.
            bmp.recycle();
        }
    };
    public ImageView focusView;
    /**
     * Created during construction, so it posts to the thread that builds the activity, which is
     * the thread that runs onCreate and the animations.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Posted by slideDown 300 ms after the slide starts, so the list is set to GONE only after it
     * has moved out of view.
     */
    public final Runnable hideFilterListTask = new Runnable() {
        @Override
        public void run() {
            filterList.setVisibility(View.GONE);
        }
    };
    public ImageView settingsButton;
    public ImageView flashButton;
    public TextView countDownText;
    public ImageView ratioButton;
    public ImageView gridButton;
    public RecyclerView filterList;
    public ImageView timerButton;
    public ImageView swapButton;
    public ImageView takePhotoButton;
    public View topPadding;
    public View bottomPadding;
    public ConstraintLayout topBar;
    public ConstraintLayout bottomBar;
    public RelativeLayout overlayLayout;
    public FilterAdapter dustAdapter;
    public FilterAdapter filterAdapter;
    public FilterAdapter lightAdapter;
    public FilterAdapter maskAdapter;
    public FilterAdapter gradientAdapter;
    public List<FilterTab> filterItems;
    public CameraRecordGLSurfaceView cameraView;
    public VerticalSlider intensitySlider;

    @Override
    public void onBackPressed() {
        // Second press: reset the FlashToggleListener state, then close the screen.
        if (exitRequested) {
            FlashToggleListener.reset();
            finish();
            return;
        }

        exitRequested = true;
        backPressCount++;

        SharedPreferences sharePref = getSharedPreferences("feed_back_dialog", MODE_PRIVATE);
        // The feedback dialog is possible only while this flag is still true, which is its default
        // when the key has never been written.
        if (sharePref.getBoolean("key_feed_back_dialog", true)) {
            SharedPreferences preferences = getSharedPreferences("login_time_count", Context.MODE_PRIVATE);
            int countStart = preferences.getInt("login_time_count", 0);
            // Only an odd count in login_time_count can show the dialog. For example, a count of 3
            // on the first press (backPressCount 0) shows it, while a count of 4 or any later
            // press shows the toast.
            if (countStart % 2 != 0) {
                if (backPressCount == 0) {
                    FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
                    feedbackDialogFragment.show(getSupportFragmentManager(), "feed_back_dialog");
                } else {
                    Toast.makeText(CameraActivity.this, getString(R.string.click_back), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(CameraActivity.this, getString(R.string.click_back), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(CameraActivity.this, getString(R.string.click_back), Toast.LENGTH_SHORT).show();
        }

        Handler handler = new Handler();
        // After 2000 ms the reset runnable runs with this activity; a press before then takes the
        // exit branch above.
        handler.postDelayed(new CameraResetRunnable(this), 2000);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camera_layout);
        Context applicationContext = getApplicationContext();
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("VINTAGE_CAMERA", Context.MODE_PRIVATE).edit();
        // Reads and increments counter in one step with a default of 1, so the first launch stores
        // 2.
        editor.putInt("counter", applicationContext.getSharedPreferences("VINTAGE_CAMERA",
                Context.MODE_PRIVATE).getInt("counter", 1) + 1);
        editor.apply();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(-2147483648);
        window.setStatusBarColor(Color.BLACK);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // point.x becomes screenWidth, the base for every height computed in this class.
        defaultDisplay.getSize(point);

        // Each label starts empty. The dust (key 2) and filter (key 0) labels are then formatted
        // from item 1 of their lists, matching the adapters' preselected position 1.
        initLabels();

        labels.put(2, MessageFormat.format(ImageUtils.getDustList().get(1).key, ImageUtils.getDustList().get(1).position));
        dustAdapter = new FilterAdapter(this, this, ImageUtils.getDustList());
        dustAdapter.selectedPosition = 1;

        labels.put(0, MessageFormat.format(ImageUtils.getFilterList().get(1).key, ImageUtils.getFilterList().get(1).position));
        filterAdapter = new FilterAdapter(this, this, ImageUtils.getFilterList());
        filterAdapter.selectedPosition = 1;

        lightAdapter = new FilterAdapter(this, this, ImageUtils.getLightList());
        maskAdapter = new FilterAdapter(this, this, ImageUtils.getMaskList());
        gradientAdapter = new FilterAdapter(this, this, ImageUtils.getGradientList());

        // Order matters: ratioIndex modulo 3 selects from this list, and updateLayoutRatio checks
        // for all three constants.
        ratios.add(AspectRatio.R_4_5);
        ratios.add(AspectRatio.R_3_4);
        ratios.add(AspectRatio.R_1_1);

        timerModes.add(TimerMode.NONE);
        timerModes.add(TimerMode.THREE);
        timerModes.add(TimerMode.FIVE);
        timerModes.add(TimerMode.NINE);

        screenWidth = point.x;
        // 25 dp converted to pixels for the current screen density.
        dpOffset = ImageUtils.dpToPx(getApplicationContext(), 25);
        // Must be set before any filter runs that loads image assets through the native library.
        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);

        progressDialog = new KProgressHUD(this);
        progressDialog.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE);
        progressDialog.setDimAmount(1.0f);
        progressDialog.setLabel("Processing...");
        progressDialog.setMaxProgress(100);

        intensitySlider = findViewById(R.id.intensive);
        intensitySlider.setVisibility(View.GONE);
        intensitySlider.setOnSliderProgressChangeListener(new VerticalSlider.OnSliderProgressChangeListener() {
            @Override
            public void onSliderProgressChanged() {
                if (currentEffect != null) {
                    // Slider progress in 0..1 becomes a 0..100 position, truncated; 0.456 gives
                    // 45. Calling onFilterSelected again relabels and reapplies the same effect.
                    currentEffect.position = (int) (intensitySlider.getProgress() * 100);
                    onFilterSelected(currentEffect);
                } else {
                    // With no effect chosen yet, the slider has nothing to control and is hidden.
                    intensitySlider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSliderProgressUpdated(float progress) {

            }
        });

        settingsButton = findViewById(R.id.settings);
        flashButton = findViewById(R.id.flash);
        ratioButton = findViewById(R.id.ratio);
        gridButton = findViewById(R.id.grid);
        timerButton = findViewById(R.id.timer);
        swapButton = findViewById(R.id.swap);
        takePhotoButton = findViewById(R.id.takePhoto);
        topPadding = findViewById(R.id.paddingTop);
        bottomPadding = findViewById(R.id.paddingBot);
        topBar = findViewById(R.id.topFunction);
        bottomBar = findViewById(R.id.wrapFunction);

        settingsButton.setOnClickListener(new OpenLanguageSettingListener(this));
        flashButton.setOnClickListener(new FlashToggleListener(this));
        ratioButton.setOnClickListener(new CameraCountClickListener(this));
        gridButton.setOnClickListener(new ToggleAndRefreshClickListener(this));
        timerButton.setOnClickListener(new FilterCycleClickListener(this));
        swapButton.setOnClickListener(new ToggleRecordClickListener(this));
        takePhotoButton.setOnClickListener(new StartCountdownClickListener(this));

        overlayLayout = findViewById(R.id.cameraOverlay);

        countDownText = findViewById(R.id.countDown);
        countDownText.setVisibility(View.GONE);

        ViewGroup rootLayout = findViewById(R.id.cameraView);
        cameraView = findViewById(R.id.myGLSurfaceView);
        cameraView.mIsCameraBackForward = true;
        cameraView.setFitFullView(false);
        cameraView.setZOrderOnTop(false);
        cameraView.setZOrderMediaOverlay(true);
        int targetWidth = 480;
        int targetHeight = 640;

        // Scales 480x640 down uniformly so both sides fit within the largest preview size; with 360x640,
        // scale is 0.75 and the result is 360x480.
        if (targetWidth > cameraView.mMaxPreviewWidth || targetHeight > cameraView.mMaxPreviewHeight) {
            float scaleX = cameraView.mMaxPreviewWidth / ((float) targetWidth);
            float scaleY = cameraView.mMaxPreviewHeight / ((float) targetHeight);
            float scale = Math.min(scaleX, scaleY);
            targetWidth = (int) (targetWidth * scale);
            targetHeight = (int) (targetHeight * scale);
        }

        // The recording size and the preferred preview size are set to the same scaled values, so
        // both agree with the preview limit.
        cameraView.mRecordWidth = targetWidth;
        cameraView.mRecordHeight = targetHeight;
        CameraInstance cameraInstance = CameraInstance.getInstance();
        cameraInstance.mPreferPreviewWidth = targetWidth;
        cameraInstance.mPreferPreviewHeight = targetHeight;

        cameraInstance = CameraInstance.getInstance();
        // Locked on the shared camera instance so its fields do not change while the picture size
        // is read and written.
        synchronized (cameraInstance) {
            if (null == cameraInstance.mCameraDevice) {
                // With no opened device, the default picture size is 2592x1944.
                cameraInstance.mPictureWidth = 2592;
                cameraInstance.mPictureHeight = 1944;
            } else {
                cameraInstance.mParams = cameraInstance.mCameraDevice.getParameters();
                final List<Camera.Size> sizes = cameraInstance.mParams.getSupportedPictureSizes();
                Collections.sort(sizes, cameraInstance.comparerBigger);
                Camera.Size newSize = null;

                // The first size is taken as a fallback; later sizes replace it only when at least 2592x1944
                for (Camera.Size size : sizes) {
                    if (null == newSize) {
                        newSize = size;
                    } else {
                        if (size.width >= 2592 && size.height >= 1944) {
                            newSize = size;
                        }
                    }
                }

                cameraInstance.mPictureWidth = newSize.width;
                cameraInstance.mPictureHeight = newSize.height;

                // A failed setParameters is only logged; the picture width and height still hold the chosen size.
                try {
                    cameraInstance.mParams.setPictureSize(cameraInstance.mPictureWidth, cameraInstance.mPictureHeight);
                    cameraInstance.mCameraDevice.setParameters(cameraInstance.mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        // The camera view is given a fixed 3:4 height; a 1080 px wide screen gives 1440 px.
        params.height = 4 * screenWidth / 3;
        // Layout must follow the ratio lists and view lookups above, because updateLayoutRatio
        // reads ratios, topPadding, topBar, bottomBar and ratioButton.
        updateLayoutRatio();
        updateGridLines();
        focusView = findViewById(R.id.focus);
        focusView.setVisibility(View.GONE);
        filterItems = new ArrayList<>();
        filterItems.add(new FilterTab(findViewById(R.id.light),
                findViewById(R.id.light_icon),
                findViewById(R.id.light_name),
                R.drawable.ic_light, R.drawable.ic_light_selected));
        filterItems.add(new FilterTab(findViewById(R.id.dust),
                findViewById(R.id.dust_icon),
                findViewById(R.id.dust_name),
                R.drawable.ic_dust, R.drawable.ic_dust_selected));
        filterItems.add(new FilterTab(findViewById(R.id.mask),
                findViewById(R.id.mask_icon),
                findViewById(R.id.mask_name),
                R.drawable.ic_mask, R.drawable.ic_mask_selected));
        filterItems.add(new FilterTab(findViewById(R.id.filter),
                findViewById(R.id.filter_icon),
                findViewById(R.id.filter_name),
                R.drawable.ic_filter, R.drawable.ic_filter_selected));
        filterItems.add(new FilterTab(findViewById(R.id.gradient),
                findViewById(R.id.gradient_icon),
                findViewById(R.id.gradient_name),
                R.drawable.ic_gradient, R.drawable.ic_gradient_selected));
        filterItems.add(new FilterTab(findViewById(R.id.none),
                findViewById(R.id.none_icon),
                findViewById(R.id.none_name),
                R.drawable.ic_none, R.drawable.ic_none_selected));

        filterList = findViewById(R.id.rvFilter);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setHasFixedSize(true);

        findViewById(R.id.gallery).setOnClickListener(new PickPhotoClickListener(this));
        cameraView.setOnTouchListener(new FocusTouchListener(this));

        // Posted so that the measuring runnable runs after the top bar has been laid out.
        topBar.post(new CameraMeasureRunnable(this));
        // If the recorder exists, ReloadFilterRunnable is queued at once; otherwise
        // waitForRecorder polls and later queues RefreshFilterRunnable.
        if (cameraView.getRecorder() != null) {
            cameraView.queueEvent(new ReloadFilterRunnable(this));
        } else {
            cameraView.postDelayed(this::waitForRecorder, 500);
        }
        // Starts the filter list hidden: it slides down and is set to GONE 300 ms later.
        slideDown(filterList);

        // InitRunnable runs off the main thread; it is the code that loads captureEffect, which is
        // volatile so that its value is visible to the main thread.
        Thread thread = new Thread(new InitRunnable(this));
        thread.start();
        ImageUtils.checkCameraPermissionForActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped first, then the recorder release is queued on the GL thread before
        // the GL view itself pauses.
        CameraInstance.getInstance().stopCamera();
        cameraView.queueEvent(new ReleaseRecorderRunnable(cameraView, null));
        cameraView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] keys) {
        super.onRequestPermissionsResult(requestCode, permissions, keys);
        // Any result whose first entry is not granted (0), or an empty result, shows a
        // non-cancelable camera permission dialog, whatever the request code.
        if (!(keys.length != 0 && keys[0] == 0)) {
            AlertDialog dialog;
            AlertDialog.Builder builder;
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.permission_camera, null, false);
            builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setView(view);
            dialog = builder.create();
            view.findViewById(R.id.oki).setOnClickListener(new DismissDialogListener(this, dialog));
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            // A transparent background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        }
        // Only request code 310 goes on to the photo picker.
        if (requestCode != 310) {
            return;
        }
        if (keys.length <= 0 || keys[0] != 0) {
            Toast.makeText(this, "Permission denied ..!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Picker options: at most one photo, no preview and no camera entry; result code 233 is
        // used on every path that starts the picker.
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 is the denied result, so storage read access is requested with code 310 again and
            // the flow re-enters this method.
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 310);
                return;
            } else {
                intent.setClass(this, PhotoPickerActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 233);
                return;
            }
        }
        intent.setClass(this, PhotoPickerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 233);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
        waitForRecorder();
        takePhotoButton.setEnabled(true);
        // The layout is redone only when the timer, flash, light and effect indices are all at
        // their starting value 0.
        if (timerIndex == 0 && flashIndex == 0 && lightIndex == 0 && effectIndex == 0) {
            updateLayoutRatio();
        }
    }

    @Override
    public void onFilterSelected(FilterItem filterItem) {
        // The label is stored under the item's id, formatted with its position; a key of "{0}%"
        // with position 45 would give "45%".
        labels.put(filterItem.id, MessageFormat.format(filterItem.key, filterItem.position));
        // Position 0..100 maps back to slider progress 0..1; 75 gives 0.75.
        intensitySlider.setProgress(filterItem.position / 100.0F);
        intensitySlider.setVisibility(View.VISIBLE);
        currentEffect = filterItem;
        // Items with an empty key or id 0 have no adjustable intensity, so the slider is hidden
        // again.
        if (filterItem.key.isEmpty() || currentEffect.id == 0) {
            intensitySlider.setVisibility(View.GONE);
        }
        // Filter changes are queued onto the GL view's thread, which is where the recorder is
        // used.
        cameraView.queueEvent(new ApplyTrimmedFilterRunnable(this));
    }

    /**
     * Reschedules itself on the view every 500 ms until the recorder exists, then queues the
     * filter refresh once.
     */
    public void waitForRecorder() {
        if (cameraView.getRecorder() != null) {
            cameraView.queueEvent(new RefreshFilterRunnable(this));
        } else {
            cameraView.postDelayed(this::waitForRecorder, 500);
        }
    }

    public void slideDown(View view) {
        // Before the first layout pass getHeight() is 0, so in onCreate the list moves only by the
        // ImageUtils.dpToPx offset before being hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, (view.getHeight() + ImageUtils.dpToPx(getApplicationContext(), 3))});
        animator.start();
        // Removing the pending hide first means that repeated slides give a single hide, 300 ms
        // after the last call.
        uiHandler.removeCallbacks(hideFilterListTask);
        uiHandler.postDelayed(hideFilterListTask, 300);
    }

    public void slideUp(View view) {
        // Reverse of slideDown: from its height plus 3 dp back to 0. The view's visibility is not
        // changed here.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{(view.getHeight() + ImageUtils.dpToPx(getApplicationContext(), 3)), 0});
        animator.start();
    }

    public final void updateGridLines() {
        // The four grid lines all share the one gridVisible flag.
        int visibility = gridVisible ? View.VISIBLE : View.GONE;
        findViewById(R.id.line1).setVisibility(visibility);
        findViewById(R.id.line2).setVisibility(visibility);
        findViewById(R.id.line3).setVisibility(visibility);
        findViewById(R.id.line4).setVisibility(visibility);
    }

    public final void updateLayoutRatio() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) overlayLayout.getLayoutParams();
        topBar.post(new CameraLayoutRunnable(this));
        bottomBar.post(new MeasureTopBarTask(this));

        // Measuring runnables are posted first, so they run after this method's layout changes are
        // applied.
        AspectRatio currentRatio = ratios.get(ratioIndex % 3);

        if (currentRatio == AspectRatio.R_1_1) {
            RelativeLayout.LayoutParams paddingParams = (RelativeLayout.LayoutParams) topPadding.getLayoutParams();
            // Square preview: half the gap between the 3:4 and 1:1 heights. With width 1080 the
            // gap is 1440 - 1080 = 360, so the padding is 180 and the overlay is 1260. The top bar
            // margin is not changed in this case.
            paddingParams.height = (4 * screenWidth / 3 - screenWidth) / 2;
            layoutParams.height = screenWidth + paddingParams.height;
            ratioButton.setImageResource(R.drawable.ic_third_ratio);
        } else if (currentRatio == AspectRatio.R_3_4) {
            ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin = 0;
            ((RelativeLayout.LayoutParams) topPadding.getLayoutParams()).height = 0;
            // Full 3:4 case: top padding and the top bar margin are both zeroed.
            layoutParams.height = 4 * screenWidth / 3;
            ratioButton.setImageResource(R.drawable.ic_second_ratio);
        } else if (currentRatio == AspectRatio.R_4_5) {
            RelativeLayout.LayoutParams paddingParams = (RelativeLayout.LayoutParams) topPadding.getLayoutParams();
            int normalHeight = 4 * screenWidth / 3;
            int squareHeight =  screenWidth * 5 / 4;
            // With width 1080, 4:5 is 1350 high and the padding is (1440 - 1350) / 2 = 45, so the
            // overlay is 1395.
            paddingParams.height = (normalHeight - squareHeight) / 2;
            layoutParams.height = squareHeight + paddingParams.height;
            // A padding smaller than 50 dp also becomes the top bar's top margin, so the bar sits
            // at the edge of the padded area.
            if (paddingParams.height < ImageUtils.dpToPx(getApplicationContext(), 50)) {
                ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin = paddingParams.height;
            }
            ratioButton.setImageResource(R.drawable.ic_first_ratio);
        }
        // The overlay gets its new params explicitly. The padding and margin params were changed
        // in place and are applied in the layout pass that requestLayout asks for.
        overlayLayout.setLayoutParams(layoutParams);
        overlayLayout.requestLayout();
    }

    public int getAdapterOffset(FilterAdapter adapter) {
        // Returns the selected position minus 2, clamped at 0; selection 5 gives 3, selections 0
        // to 2 give 0.
        if (adapter.selectedPosition <= 2) {
            return 0;
        }
        return adapter.selectedPosition - 2;
    }

    public void initLabels() {
        labels = new LinkedHashMap<>();
        // Keys 0 to 4 are the label slots that onCreate and onFilterSelected later overwrite by
        // item id.
        labels.put(0, "");
        labels.put(2, "");
        labels.put(1, "");
        labels.put(3, "");
        labels.put(4, "");
    }

    /**
     * One bottom category tab: its icon, its label and its unselected icon. The click listener
     * gets the tab and the selected icon, and the activity field gives it access to the activity.
     */
    public class FilterTab {
        public boolean selected;
        public ImageView icon;
        public TextView label;
        public int iconRes;
        public final CameraActivity activity = CameraActivity.this;

        public FilterTab(View container, View iconView, View labelView, int iconRes, int selectedIconRes) {
            ConstraintLayout layout = (ConstraintLayout) container;
            icon = (ImageView) iconView;
            label = (TextView) labelView;
            this.iconRes = iconRes;
            // The container is the click target, so a tap anywhere on the tab runs the category
            // listener.
            container.setOnClickListener(new FilterCategoryClickListener(this, selectedIconRes));
        }
    }

    /**
     * Countdown choices, each with its length in seconds and its toolbar icon; declared in the
     * same order as timerModes.
     */
    public enum TimerMode {
        NONE(0, R.drawable.ic_first_timer),
        THREE(3, R.drawable.ic_second_timer),
        FIVE(5, R.drawable.ic_third_timer),
        NINE(9, R.drawable.ic_fourth_timer);

        public final int seconds;
        public final int iconRes;

        TimerMode(int seconds, int iconRes) {
            this.seconds = seconds;
            this.iconRes = iconRes;
        }
    }

    public enum AspectRatio {
        R_1_1(1, 1),
        R_3_4(3, 4),
        R_4_5(4, 5);

        /**
         * The width and height arguments are not stored; updateLayoutRatio compares only the
         * constants themselves.
         */
        AspectRatio(int width, int height) {
        }
    }

}
