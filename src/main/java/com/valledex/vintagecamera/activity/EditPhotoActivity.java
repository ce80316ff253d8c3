/*
 * Runs a photo editing screen on a GL image view: it layers effect entries, whose config strings
 * are joined into one filter config, and then saves the result. onCreate reads each effect group's
 * starting index and intensity from the launching intent. It seeds effectLabels and the matching
 * FilterAdapter selections, and wires the date views, colour picker, tool lists, intensity slider
 * and adjust wheel. Picking an effect or moving the intensity slider rewrites that entry in
 * effectLabels and reapplies the whole joined config. currentMode decides what back does: hide a
 * panel, warn once, or show an interstitial ad and finish. Saving checks storage permission;
 * SaveImageTask then captures the rendered bitmap, stamps the date when shown, saves it and opens
 * SaveAndShareActivity.
 */
package com.valledex.vintagecamera.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.camera.listeners.EditPhotoFilterRunnable;
import app.camera.listeners.SpinnerListener;
import app.camera.listeners.EditPhotoHolder;
import app.camera.listeners.EmptyDialogClickListener;
import app.camera.listeners.EmptyIntListener;
import app.camera.listeners.DateFormatClickListener;
import app.camera.listeners.DateFormatYyMmClickListener;
import app.camera.listeners.DateFormatDdMmClickListener;
import app.camera.listeners.EditPhotoCallback;
import app.camera.listeners.MediaScanCompletionListener;
import app.camera.listeners.PermissionDialogOkListener;
import app.camera.listeners.LoadTaskRunnable;
import app.camera.listeners.StartActivityCallback;
import app.camera.listeners.ToolHeightSyncRunnable;
import imagesave.ImageSaver;
import app.editor.adapter.AdjustToolAdapter;
import app.editor.adapter.FilterAdapter;
import app.editor.adapter.ToolAdapter;
import app.editor.adapter.ToolHost;
import app.editor.model.FilterItem;
import app.media.ImageUtils;
import com.camera.app.mode.EditMode;

import com.valledex.vintagecamera.view.VerticalSlider;
import com.github.pavlospt.CircleView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonClickListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.wysaid.view.ImageReleaseRunnable;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

import org.wysaid.view.ImageGLSurfaceView;
import org.wysaid.myUtils.FileUtil;

public class EditPhotoActivity extends AppCompatActivity implements ToolAdapter.ToolSelectionListener, FilterAdapter.FilterSelectionListener, ToolHost {

    public static final int INITIAL_MODE = 0;
    /**
     * Starting colour of the colour picker built in colorClick.
     */
    public int accentColor = Color.parseColor("#FF7700");
    public ConstraintLayout adjustLayout;
    public AdjustToolAdapter adjustToolAdapter;
    public DegreeSeekBar adjustSeekBar;
    public TextView dateFormatOneView;
    public TextView dateFormatTwoView;
    public TextView dateFormatThreeView;
    public CircleView colorView;
    public LinearLayout dateFormatLayout;
    public LinearLayout timerLayout;
    public TextView timeView;
    public RecyclerView effectRecyclerView;
    public FilterAdapter filterAdapter;
    public FilterAdapter lightAdapter;
    public FilterAdapter dustAdapter;
    public FilterAdapter gradientAdapter;
    public FilterAdapter maskAdapter;
    public ImageGLSurfaceView imageView;
    public FilterItem currentEffect;
    public VerticalSlider intensitySlider;
    /**
     * Keyed by effect id, with the same numbers as the intent extras "0" to "4" plus an
     * always-empty key 5. Each value is that effect's config fragment with its intensity filled
     * in. Insertion order, which put on an existing key keeps, fixes the order of the joined
     * filter config.
     */
    public LinkedHashMap<Integer, String> effectLabels;
    public KProgressHUD savingDialog;
    /**
     * Recycled in onDestroy when set.
     */
    public Bitmap photoBitmap;
    /**
     * Replaced with the current time in onCreate before any date text is built.
     */
    public Date photoDate = new Date();
    /**
     * Used for the first date-format view and for the time stamp drawn on the photo.
     */
    public String dateFormatPattern = "MM dd yy";
    /**
     * Read by onBackPressed; null means the next back press leaves the screen.
     */
    public EditMode currentMode = EditMode.NONE;
    /**
     * Built at field initialisation with this activity as its selection listener, before onCreate
     * runs.
     */
    public final ToolAdapter toolsAdapter = new ToolAdapter(this);

    /**
     * Maps an adapter's selection to an offset that drops the first two slots. Positions 0, 1 and
     * 2 all give 0, and 5 gives 3, so the result is never negative.
     */
    public final int getSelectedPosition(FilterAdapter adapter) {
        int position = adapter.selectedPosition;
        if (position <= 2) {
            return 0;
        }
        return position - 2;
    }

    public void colorClick(View view) {
        // Builds the colour picker dialog with a lightness and an alpha slider.
        ColorPickerDialogBuilder colorPickerDialog = new ColorPickerDialogBuilder(this);
        colorPickerDialog.builder.setTitle("Choose color");
        // Only slot 0 is set, so getStartOffset picks among the slots that hold a colour.
        colorPickerDialog.initialColor[0] = accentColor;
        ColorWheelRenderer renderer = ImageUtils.createWheel(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerDialog.colorPickerView.setRenderer(renderer);
        colorPickerDialog.colorPickerView.setDensity(12);
        colorPickerDialog.colorPickerView.colorSelectedListeners.add(EmptyIntListener.instance);
        EditPhotoHolder colorPickedListener = new EditPhotoHolder(this);
        AlertDialog.Builder dialogBuilder = colorPickerDialog.builder;
        PositiveButtonClickListener positiveClickListener =
                new PositiveButtonClickListener(colorPickerDialog, colorPickedListener);
        dialogBuilder.setPositiveButton("OK", positiveClickListener);
        dialogBuilder.setNegativeButton("Cancel", EmptyDialogClickListener.instance);
        Context dialogContext = dialogBuilder.getContext();
        ColorPickerView pickerView = colorPickerDialog.colorPickerView;
        Integer[] initialColors = colorPickerDialog.initialColor;
        // The start offset decides which initial colour the picker shows first.
        int selectedIndex = colorPickerDialog.getStartOffset(initialColors);
        pickerView.initialColors = initialColors;
        pickerView.colorSelection = selectedIndex;
        Integer selectedColor = initialColors[selectedIndex];
        // An empty slot falls back to -1 instead of unboxing null.
        pickerView.setColor(selectedColor == null ? -1 : selectedColor, true);
        colorPickerDialog.colorPickerView.setShowBorder(true);
        LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
        (colorPickerDialog.lightnessSlider = new LightnessSlider(dialogContext)).setLayoutParams(lightnessParams);
        colorPickerDialog.pickerContainer.addView(colorPickerDialog.lightnessSlider);
        colorPickerDialog.colorPickerView.setLightnessSlider(colorPickerDialog.lightnessSlider);
        // The lightness slider starts from the same start colour as the picker, so the two agree
        // when the dialog opens.
        colorPickerDialog.lightnessSlider.setColor(colorPickerDialog.getStartColor(colorPickerDialog.initialColor));
        colorPickerDialog.lightnessSlider.setShowBorder(true);
        LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, R.dimen.default_slider_height));
        (colorPickerDialog.alphaSlider = new AlphaSlider(dialogContext)).setLayoutParams(alphaParams);
        colorPickerDialog.pickerContainer.addView(colorPickerDialog.alphaSlider);
        colorPickerDialog.colorPickerView.setAlphaSlider(colorPickerDialog.alphaSlider);
        // The alpha slider is linked the same way, so dragging either slider changes the picker's
        // colour.
        colorPickerDialog.alphaSlider.setColor(colorPickerDialog.getStartColor(colorPickerDialog.initialColor));
        colorPickerDialog.alphaSlider.setShowBorder(true);
        // Pressing OK passes the picked colour through PositiveButtonClickListener to an
        // EditPhotoHolder built on this activity; Cancel does nothing.
        colorPickerDialog.builder.create().show();
    }

    @Override
    public void onFilterSelected(FilterItem filterItem) {
        // MessageFormat puts the item's intensity into the key's pattern. The result replaces the
        // entry for this effect id, so each id holds one config at a time.
        effectLabels.put(filterItem.id, MessageFormat.format(filterItem.key, filterItem.position));
        // Intensity is kept as 0 to 100 and the slider works in 0 to 1, so 80 becomes 0.8.
        intensitySlider.setProgress(((float) filterItem.position) / 100.0f);
        intensitySlider.setVisibility(View.VISIBLE);
        this.currentEffect = filterItem;
        // The slider is hidden for an item with an empty key or an id of 0; it is checked after
        // currentEffect is set, so both tests read the new item.
        if (filterItem.key.isEmpty() || this.currentEffect.id == 0) {
            intensitySlider.setVisibility(View.GONE);
        }
        // Joins all active filter configs into one space-separated config string.
        String config = "";
        // Every entry is added with a trailing space, including the empty key 5. With entries "",
        // "a", "b" the config is " a b ".
        for (Map.Entry<Integer, String> label : effectLabels.entrySet()) {
            config = config + label.getValue() + " ";
        }
        // The whole joined config is reapplied on each change, not just the one that moved.
        imageView.setFilterWithConfig(config);
    }

    @Override
    public void onBackPressed() {
        // Back follows the mode's ordinal: ordinals 0 to 4 hide the effect list, 5 the timer
        // panel, 6 the adjust panel; each then resets to NONE.
        EditMode mode = currentMode;
        EditMode current = EditMode.NONE;
        // A null mode, set by the ordinal-7 case, shows an interstitial ad and finishes the
        // activity once the ad is done.
        if (mode == null) {
            InterstitialAdManager.getInstance().showAd(this::finish);
            return;
        }
        switch (mode.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                slideDown(effectRecyclerView);
                currentMode = current;
                return;
            case 5:
                slideDown(timerLayout);
                currentMode = current;
                return;
            case 6:
                slideDown(adjustLayout);
                currentMode = current;
                return;
            case 7:
                // A second back press then leaves the screen.
                currentMode = null;
                Toast.makeText(getApplicationContext(), getString(R.string.tv_message_back), Toast.LENGTH_SHORT).show();
                return;
            // Any other ordinal leaves the mode as it is and does nothing.
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_layout);
        Intent intent = getIntent();
        // Each effect group is read under its own numeric key with a matching "_intensive"
        // intensity. The defaults are dust 100, light 80, mask 25 and gradient 40; the filter has
        // no intensity extra.
        int filterIndex = intent.getIntExtra("0", 0);
        int dustIndex = intent.getIntExtra("2", 0);
        int dustLevel = intent.getIntExtra("2_intensive", 100);
        int lightIndex = intent.getIntExtra("1", 0);
        int lightLevel = intent.getIntExtra("1_intensive", 80);
        int maskIndex = intent.getIntExtra("4", 0);
        int maskLevel = intent.getIntExtra("4_intensive", 25);
        int gradientIndex = intent.getIntExtra("3", 0);
        int gradientLevel = intent.getIntExtra("3_intensive", 40);
        String path = intent.getStringExtra("path");
        dateFormatLayout = findViewById(R.id.dateFormat);

        setSupportActionBar(findViewById(R.id.toolbarEditLayout));
        getSupportActionBar().setTitle(getResources().getString(R.string.tv_title_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        effectLabels = new LinkedHashMap<>();
        // Key 5 goes in first so its empty value comes first in the joined config.
        effectLabels.put(5, "");
        // The main filter always starts at intensity 100, whatever the intent held.
        effectLabels.put(0, MessageFormat.format(ImageUtils.getFilterList().get(filterIndex).key, 100));
        effectLabels.put(2, MessageFormat.format(ImageUtils.getDustList().get(dustIndex).key, dustLevel));
        effectLabels.put(1, MessageFormat.format(ImageUtils.getLightList().get(lightIndex).key, lightLevel));
        effectLabels.put(3, MessageFormat.format(ImageUtils.getGradientList().get(gradientIndex).key, gradientLevel));
        effectLabels.put(4, MessageFormat.format(ImageUtils.getMaskList().get(maskIndex).key, maskLevel));

        intensitySlider = findViewById(R.id.intensive);
        intensitySlider.setVisibility(View.GONE);

        dateFormatOneView = findViewById(R.id.format_one);
        dateFormatOneView.setOnClickListener(new DateFormatClickListener(this));
        dateFormatTwoView = findViewById(R.id.format_two);
        dateFormatTwoView.setOnClickListener(new DateFormatDdMmClickListener(this));
        dateFormatThreeView = findViewById(R.id.format_three);
        dateFormatThreeView.setOnClickListener(new DateFormatYyMmClickListener(this));

        // photoDate and the local date are the same captured instant, so all three format views
        // show one date.
        Date date = photoDate = Calendar.getInstance().getTime();
        dateFormatOneView.setText(ImageUtils.formatDate(date, dateFormatPattern));
        dateFormatTwoView.setText(ImageUtils.formatDate(photoDate, "dd MM yy"));
        dateFormatThreeView.setText(ImageUtils.formatDate(photoDate, "yy MM dd"));

        MaterialSpinner dateDialog = findViewById(R.id.dateDialog);
        String getCurrent = "Current (" + new SimpleDateFormat("MM/dd/yy").format(new Date()) + ")";
        dateDialog.setItems("No Date", getCurrent, "Pick a date");
        // Index 1 selects the "Current (...)" entry, whose label shows today in MM/dd/yy.
        dateDialog.setSelectedIndex(1);
        dateDialog.setOnItemSelectedListener(new SpinnerListener(this));

        colorView = findViewById(R.id.color_edit);
        colorView.setOnClickListener(this::colorClick);

        RecyclerView toolRecycler = findViewById(R.id.rvConstraintTools);
        toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolRecycler.setAdapter(toolsAdapter);
        // Posted so it runs after the tool list has been laid out.
        toolRecycler.post(new ToolHeightSyncRunnable(this, toolRecycler));

        timeView = findViewById(R.id.time);
        // A black shadow offset by 4 px with radius 3 keeps the stamp readable on light images.
        timeView.setShadowLayer(3.0f, 4.0f, 4.0f, Color.BLACK);
        timeView.setText(ImageUtils.formatDate(photoDate, dateFormatPattern));
        adjustLayout = findViewById(R.id.adjust);
        adjustSeekBar = findViewById(R.id.adjustLevel);

        RecyclerView adjustRecycler = findViewById(R.id.rvAdjustView);
        adjustRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adjustRecycler.setHasFixedSize(true);
        // Built with the application context and this activity as its host.
        adjustToolAdapter = new AdjustToolAdapter(this.getApplicationContext(), this);
        adjustRecycler.setAdapter(adjustToolAdapter);

        timerLayout = findViewById(R.id.timer);
        dustAdapter = new FilterAdapter(this, this, ImageUtils.getDustList());
        // Each adapter's selection is set to the intent's index. For every group except the main
        // filter, that item's intensity is set too, so reopening the slider shows the starting
        // level.
        dustAdapter.selectedPosition = dustIndex;
        dustAdapter.items.get(dustIndex).position = dustLevel;
        filterAdapter = new FilterAdapter(this, this, ImageUtils.getFilterList());
        filterAdapter.selectedPosition = filterIndex;
        lightAdapter = new FilterAdapter(this, this, ImageUtils.getLightList());
        lightAdapter.selectedPosition = lightIndex;
        lightAdapter.items.get(lightIndex).position = lightLevel;
        maskAdapter = new FilterAdapter(this, this, ImageUtils.getMaskList());
        maskAdapter.selectedPosition = maskIndex;
        maskAdapter.items.get(maskIndex).position = maskLevel;
        gradientAdapter = new FilterAdapter(this, this, ImageUtils.getGradientList());
        gradientAdapter.selectedPosition = gradientIndex;
        gradientAdapter.items.get(gradientIndex).position = gradientLevel;

        effectRecyclerView = findViewById(R.id.rvFilterView);
        imageView = findViewById(R.id.mainImageView);
        imageView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // The image path is handed to EditPhotoCallback, which runs once the GL surface has been
        // created.
        imageView.setSurfaceCreatedCallback(new EditPhotoCallback(this, path));
        intensitySlider.setOnSliderProgressChangeListener(new VerticalSlider.OnSliderProgressChangeListener() {

            @Override
            public void onSliderProgressChanged() {
                // The slider writes its 0 to 1 progress back as 0 to 100 and reruns
                // onFilterSelected, so the config string is rebuilt. For example, 0.25 becomes 25.
                if (currentEffect != null) {
                    currentEffect.position = (int) (intensitySlider.getProgress() * 100.0f);
                    onFilterSelected(currentEffect);
                    return;
                }
                // With no effect chosen yet, any slider movement just hides it again.
                intensitySlider.setVisibility(View.GONE);
            }

            @Override
            public void onSliderProgressUpdated(float progress) {
            }
        });

        imageView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        Objects.requireNonNull(adjustSeekBar);
        // The adjust wheel is limited to -50 to 50 degrees, and a value outside that range is
        // reset to 0.
        adjustSeekBar.minDegrees = -50;
        adjustSeekBar.maxDegrees = 50;
        if (adjustSeekBar.currentDegrees > 50 || adjustSeekBar.currentDegrees < -50) {
            adjustSeekBar.currentDegrees = 0;
        }
        // The scroll offset is derived from the degrees so the drawn wheel matches the value. For
        // example, 10 degrees with a spacing of 20 and a factor of 2 gives an offset of 100.
        adjustSeekBar.scrollOffset = (int) (adjustSeekBar.currentDegrees * adjustSeekBar.pointSpacing / adjustSeekBar.dragFactor);
        adjustSeekBar.invalidate();
        adjustSeekBar.setScrollingListener(new ScrollListener());
        // A determinate ring from 0 to 100 on a fully dimmed background is shown while saving.
        savingDialog = new KProgressHUD(this);
        savingDialog.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE);
        savingDialog.setDimAmount(1.0f);
        savingDialog.setLabel("Saving...");
        savingDialog.setMaxProgress(100);

        // Panels start hidden and become visible once they have slid down.
        adjustLayout.setAlpha(0.0f);
        effectRecyclerView.setAlpha(0.0f);
        timerLayout.setAlpha(0.0f);
        // Posted to the root layout so the panels have real heights when slideDown reads
        // getHeight; before layout the animation would run from 0 to 0.
        findViewById(R.id.activityLayout).post(new Runnable() {
            @Override
            public final void run() {
                slideDown(adjustLayout);
                slideDown(effectRecyclerView);
                slideDown(timerLayout);
            }
        });

        // After one second the slide has ended, so the panels are made opaque again in their
        // lowered position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                adjustLayout.setAlpha(1.0f);
                effectRecyclerView.setAlpha(1.0f);
                timerLayout.setAlpha(1.0f);
            }
        }, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_save, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is freed only if one was loaded.
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow follows the same mode-driven path as the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId != R.id.menu_save) {
            return super.onOptionsItemSelected(item);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 is PackageManager.PERMISSION_DENIED. Request code 3 is the one
            // onRequestPermissionsResult watches to resume the save.
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                (new SaveImageTask()).execute();
            }
        } else {
            (new SaveImageTask()).execute();
        }
        // The save item is always reported as handled, whether it saved or asked for permission.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Queues the view's cleanup on the GL thread before pausing.
        if (imageView.mImageBitmap != null) {
            imageView.queueEvent(new ImageReleaseRunnable(imageView));
        }
        imageView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial or empty result, whatever the request code, shows a non-cancellable dialog
        // that only PermissionDialogOkListener closes.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.permission_storage, null, false);
            AlertDialog.Builder aboutDialog = new AlertDialog.Builder(EditPhotoActivity.this);
            aboutDialog.setCancelable(false);
            aboutDialog.setView(layout);
            AlertDialog alertDialog = aboutDialog.create();
            layout.findViewById(R.id.oki).setOnClickListener(new PermissionDialogOkListener(EditPhotoActivity.this, alertDialog));
            // A transparent window background lets the inflated layout supply the dialog's visible
            // shape.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
        // For request 3, a grant starts LoadTaskRunnable after 500 ms. A denial adds a toast on
        // top of the dialog shown above.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new LoadTaskRunnable(this), 500);
                return;
            }
            Toast.makeText(this, "Permission denied ..!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        imageView.onResume();
    }

    /**
     * Moves the view down by its own current height from its resting place; slideUp plays the same
     * move in reverse.
     */
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) view.getHeight()}).start();
    }

    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getHeight(), 0.0f}).start();
    }

    /**
     * The result is a new bitmap with the source's size and config. The date bitmap is drawn at
     * the bottom-right, inset by the values ImageUtils.dpToPx returns for 22 and 17. Neither
     * input is recycled here.
     */
    public Bitmap overlayDate(Bitmap bitmap, Bitmap dateBitmap) {
        // The result is drawn onto a copy, so the source bitmap is left untouched.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // The stamp's top-left sits its own size plus the inset in from the bottom-right corner.
        // For example, a 1920x1080 image, a 400x100 stamp and insets of 44 and 34 px put it at x
        // 1476 and y 946.
        canvas.drawBitmap(dateBitmap, (float) (bitmap.getWidth() - dateBitmap.getWidth() - ImageUtils.dpToPx(getApplicationContext(), 22)), (float) (bitmap.getHeight() - dateBitmap.getHeight() - ImageUtils.dpToPx(getApplicationContext(), 17)), null);
        return newBitmap;
    }

    /** The degree wheel's listener: DegreeSeekBar reaches the activity through it. */
    public class ScrollListener implements DegreeSeekBar.ScrollingListener {
        /**
         * The date wheel's scroll events reach the enclosing activity through this reference.
         */
        public final EditPhotoActivity activity = EditPhotoActivity.this;
    }

    /**
     * onPreExecute shows the saving ring, doInBackground returns the saved path or "" on any
     * exception, and onPostExecute dismisses the ring and either reports failure or opens the
     * share screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public static final int SAVE_FLAG = 0;
        public final EditPhotoActivity activity = EditPhotoActivity.this;

        @Override
        public String doInBackground(Void[] voids) {
            String location;
            try {
                // A one-element array lets EditPhotoFilterRunnable, posted to the view, hand the
                // bitmap back to this background thread. The loop polls it every 100 ms.
                final Bitmap[] bitmapHolder = {null};
                imageView.post(new EditPhotoFilterRunnable(this, bitmapHolder));
                // The default folder is set before either ImageSaver call below runs.
                FileUtil.defaultFolder = "VintageCamera";
                // Waits until the rendered bitmap has been captured on the GL side.
                while (bitmapHolder[0] == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        // An interrupt is only printed; the loop keeps polling until the bitmap
                        // arrives.
                        ex.printStackTrace();
                    }
                }
                // The date is stamped only while the time view is visible on screen.
                if (timeView.getVisibility() == View.VISIBLE) {
                    int height = bitmapHolder[0].getHeight();
                    int width = bitmapHolder[0].getWidth();
                    boolean widthMax = width > height;
                    int shortest = Math.min(height, width);
                    int finalSize = 1920;
                    // Scales the image so that its shorter side is at most 1920 px.
                    if (finalSize < shortest) {
                        // The scale is 1920 divided by the shorter side. For example, 4000x3000
                        // gives 0.64 and becomes 2560x1920, while 1600x1200 is left as is.
                        float scale = (float) finalSize / (!widthMax ? (float) width : (float) height);
                        bitmapHolder[0] = ImageUtils.scaleBitmap(bitmapHolder[0], (int) ((float) width * scale), (int) ((float) height * scale));
                    }
                    // The stamp keeps the share of the width it takes on screen. A 300 px wide
                    // stamp on a 1080 px view is about 0.278 of the width.
                    float ratio = (float) timeView.getWidth() / (float) imageView.getWidth();
                    timeView.buildDrawingCache();
                    Bitmap dateBitmap = timeView.getDrawingCache();
                    int scaledWidth = (int) ((float) bitmapHolder[0].getWidth() * ratio);
                    // The stamp's height follows its screen aspect using integer maths. A 300x60
                    // stamp scaled to 711 wide becomes 60*711/300 = 142 px high.
                    location = ImageSaver.saveBitmap(overlayDate(bitmapHolder[0], ImageUtils.scaleBitmap(dateBitmap, scaledWidth, timeView.getHeight() * scaledWidth / timeView.getWidth())), EditPhotoActivity.this);
                } else {
                    location = ImageSaver.saveBitmap(bitmapHolder[0], EditPhotoActivity.this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // An empty path is the failure signal onPostExecute checks.
                location = "";
            }
            return location;
        }

        @Override
        public void onPostExecute(String location) {
            try {
                // A failure to dismiss the ring is only printed, so the result is still handled
                // below.
                savingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A failed save is told to the user, who stays on the editor to try again.
            if (location == null || location.isEmpty()) {
                Toast.makeText(EditPhotoActivity.this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            // The saved file is handed to the media scanner so it shows up in the media store.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{location}, null, MediaScanCompletionListener.INSTANCE);
            Intent saveIntent = new Intent(EditPhotoActivity.this, SaveAndShareActivity.class);
            saveIntent.putExtra("path", location);
            StartActivityCallback startActivityCallback = new StartActivityCallback(this, saveIntent);
            // SaveAndShareActivity is started with the saved path through StartActivityCallback,
            // after the interstitial ad.
            InterstitialAdManager.getInstance().showAd(startActivityCallback);
        }

        @Override
        public void onPreExecute() {
            // The ring is shown on the main thread before the background capture starts.
            savingDialog.show();
        }
    }
}
