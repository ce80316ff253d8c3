/*
 * Hosts a photo picker fragment set up from the launching intent's extras and a banner ad under a
 * shimmer placeholder. onCreate copies the intent flags and limits into fragment arguments, reuses
 * the fragment found by the tag "tag" when one exists, and then points its grid's selection
 * listener at onPhotoSelected. A selection either opens EditPhotoActivity with the photo path
 * through InterstitialAdManager.showAd or, when the MAIN_ACTIVITY extra was true, just finishes.
 */
package com.valledex.vintagecamera.util.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.ads.InterstitialAdManager;
import app.ads.ShimmerLayoutAdListener;
import app.picker.IntentLaunchCallback;
import app.picker.adapter.ModeAdapter;
import app.picker.listener.PhotoSelectListener;
import app.picker.model.Photo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import c.g.b.b.a.g;
import c.g.b.b.a.i;

import com.valledex.vintagecamera.activity.EditPhotoActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import net.mediastudio.analogcam.vintagecamera.R;

public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * Read from the MAIN_ACTIVITY extra, default false; when true a selection closes the picker
     * instead of opening the editor.
     */
    public boolean mainActivity;
    /**
     * Overwritten in onCreate from MAX_COUNT, whose default is also 9, and passed to the fragment
     * as count.
     */
    public int maxCount = 9;
    /**
     * Stays null when ORIGINAL_PHOTOS is absent and is passed on unchanged as the origin argument.
     */
    public ArrayList<String> originalPhotos = null;
    public ModeAdapter pickerFragment;

    public void onBackPressed() {

        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        mainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);
        setContentView(R.layout.__picker_activity_photo_picker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.tap_to_select));
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setElevation(25);
        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        int spanCount = getIntent().getIntExtra("column", 3);
        this.originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // Looking up by tag first keeps a fragment the manager already holds, such as after
        // recreation, instead of adding a second one; a reused fragment keeps the arguments it was
        // first given.
        this.pickerFragment = (ModeAdapter) getSupportFragmentManager().findFragmentByTag("tag");
        if (this.pickerFragment == null) {
            // Intent values move under new keys: SHOW_CAMERA becomes camera, SHOW_GIF gif,
            // MAX_COUNT count and ORIGINAL_PHOTOS origin; column defaults to 3 and PREVIEW_ENABLED
            // keeps its name.
            Bundle args = new Bundle();
            args.putBoolean("camera", showCamera);
            args.putBoolean("gif", showGif);
            args.putBoolean("PREVIEW_ENABLED", previewEnable);
            args.putInt("column", spanCount);
            args.putInt("count", maxCount);
            args.putStringArrayList("origin", originalPhotos);
            this.pickerFragment = new ModeAdapter();
            this.pickerFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction aVar = fragmentManager.beginTransaction();
            aVar.replace(R.id.container, this.pickerFragment, "tag");
            aVar.commit();
            fragmentManager = getSupportFragmentManager();
            // Running pending transactions now finishes the commit before the code below reaches
            // into the fragment.
            fragmentManager.executePendingTransactions();
        }

        // Selected photos are handled by onPhotoSelected
        this.pickerFragment.photoGridAdapter.photoSelectListener = new PhotoSelectListener() {
            @Override
            public boolean onPhotoSelected(Photo photoItem) {
                return PhotoPickerActivity.this.onPhotoSelected(photoItem);
            }
        };

        InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
        ShimmerFrameLayout shimmer_container = findViewById(R.id.shimmer_container);
        shimmer_container.setVisibility(View.VISIBLE);
        shimmer_container.startShimmer();
        LinearLayout banner_container = findViewById(R.id.banner_container);
        // All banner steps share one try block: if any step throws, the steps after it are skipped
        // and the shimmer is left running as started.
        try {
            i adView = new i(this);
            adView.setAdUnitId(getString(R.string.admob_banner));
            banner_container.addView(adView);
            adView.setAdSize(g.f);
            c.g.b.b.a.f.a_2 adRequestBuilder = new c.g.b.b.a.f.a_2();
            c.g.b.b.a.f adRequest = new c.g.b.b.a.f(adRequestBuilder);
            adView.a(adRequest);
            adView.setAdListener(new ShimmerLayoutAdListener(interstitialAdManager,
                    banner_container,
                    shimmer_container));
        } catch (Exception e) {
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        // The superclass result is still returned after the back handling above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true on both paths; with mainActivity false it builds an EditPhotoActivity intent
     * holding the chosen path and passes it to showAd wrapped in a callback, while with
     * mainActivity true it finishes without returning the path.
     */
    public boolean onPhotoSelected(Photo photoItem) {
        if (!mainActivity) {
            Intent intent = new Intent(getApplicationContext(), EditPhotoActivity.class);
            intent.putExtra("path", photoItem.path);
            InterstitialAdManager.getInstance().showAd(
                    new IntentLaunchCallback(PhotoPickerActivity.this, intent));
            return true;
        }
        finish();
        return true;
    }

    /**
     * Returns true without inflating anything, so no items are added to the options menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
