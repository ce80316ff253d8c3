/*
 * Shows a saved image with share buttons and a placeholder for an ad, and sends that image to
 * other apps. onCreate reads the path from the launching intent's "path" extra into imageFile,
 * previews it with Glide, and attaches view and share listeners that are each given this activity.
 * shareToApp wraps imageFile in a content URI through a FileProvider and targets one package, or
 * shows a toast when that package is not installed. The back key and the home menu item both hand
 * their next step to InterstitialAdManager.showAd as a callback, while the toolbar up arrow
 * finishes at once.
 */
package com.valledex.vintagecamera.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdListener;
import app.ads.ShimmerOnlyAdListener;
import app.camera.listeners.BasePermissionActivity;
import app.camera.listeners.ReturnToCameraCallback;
import app.camera.listeners.ShareFacebookClickListener;
import app.camera.listeners.ShareImageClickListener;
import app.camera.listeners.ShareInstagramClickListener;
import app.camera.listeners.ShareTwitterClickListener;
import app.camera.listeners.ShareWhatsAppClickListener;
import app.camera.listeners.ViewImageClickListener;
import c.g.b.b.a.u;
import c.g.b.b.e.a.an2;
import c.g.b.b.e.a.bn2;
import c.g.b.b.e.a.el2;
import c.g.b.b.e.a.fk2;
import c.g.b.b.e.a.lk2;
import c.g.b.b.e.a.mj2;
import c.g.b.b.e.a.p5;
import c.g.b.b.e.a.qk2;
import c.g.b.b.e.a.tj2;
import c.g.b.b.e.a.x2;
import c.g.b.b.e.a.ya;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;

import net.mediastudio.analogcam.vintagecamera.R;

public class SaveAndShareActivity extends BasePermissionActivity {

    /**
     * Set in onCreate only when the "path" extra is present; shareToApp builds its stream URI from
     * it, so it must be set before any share is requested.
     */
    public File imageFile;
    /**
     * Keeps the last "Please Install" toast so the next one can cancel it first.
     */
    public Toast toast;


    @Override
    public void onBackPressed() {
        // Finishing is passed as a callback, so the activity closes only when the ad manager
        // invokes it, not right away.
        InterstitialAdManager.getInstance().showAd(this::finish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above the layout call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.save_and_share_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.save_and_share));
        // The same string fills the path label below, so the label always shows the path that was
        // loaded, even when it is null.
        String str = getIntent().getExtras().getString("path");
        if (str != null) {
            this.imageFile = new File(str);
        }
        // Loading through the application context ties the Glide request to the app's lifecycle
        // rather than to this activity's.
        com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(this.imageFile).into((ImageView) findViewById(R.id.preview));
        findViewById(R.id.preview).setOnClickListener(new ViewImageClickListener(this));
        ((TextView) findViewById(R.id.path)).setText(str);
        findViewById(R.id.btnMore).setOnClickListener(new ShareImageClickListener(this));
        findViewById(R.id.btnFace).setOnClickListener(new ShareFacebookClickListener(this));
        findViewById(R.id.btnInta).setOnClickListener(new ShareInstagramClickListener(this));
        findViewById(R.id.btnTwitter).setOnClickListener(new ShareTwitterClickListener(this));
        findViewById(R.id.btnWhatsApp).setOnClickListener(new ShareWhatsAppClickListener(this));



        InterstitialAdManager adManager = InterstitialAdManager.getInstance();
        // The placeholder is made visible and animated before the ad load starts, and the same
        // container is given to both ad listeners created below.
        ShimmerFrameLayout container = findViewById(R.id.shimmer_container);
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        // Build and load the native ad shown in the shimmer container
        String adUnitId = getString(R.string.admob_native);
        c.g.b.b.a.z.a_2.n(this, "context cannot be null");
        fk2 adClient = qk2.j.b;
        ya adapterCreator = new ya();
        el2 loaderBuilder = (el2) new lk2(adClient, this, adUnitId, adapterCreator).b(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(adManager, container, this);
        // Each loader step can throw RemoteException and is caught and logged on its own, so one
        // failure does not skip the later steps; only a loader that fails to build loads nothing.
        try {
            loaderBuilder.U4(new p5(nativeAdListener));
        } catch (RemoteException e) {
            c.g.b.b.a.z.a_2.T2("Failed to add google native ad listener", e);
        }
        ShimmerOnlyAdListener adListener = new ShimmerOnlyAdListener(adManager, container);
        try {
            loaderBuilder.z0(new mj2(adListener));
        } catch (RemoteException e) {
            c.g.b.b.a.z.a_2.T2("Failed to set AdListener.", e);
        }
        c.g.b.b.a.x.d_2.a_2 optionsBuilder = new c.g.b.b.a.x.d_2.a_2();
        u.a_2 videoOptionsBuilder = new u.a_2();
        videoOptionsBuilder.a = false;
        // adLoader stays null until the try below succeeds; if building fails the method returns,
        // so the load call is never reached with a null loader.
        c.g.b.b.a.e_2 adLoader = null;
        optionsBuilder.e = new u(videoOptionsBuilder, null);
        c.g.b.b.a.x.d_2 nativeAdOptions = optionsBuilder.a();
        try {
            loaderBuilder.n3(new x2(nativeAdOptions));
        } catch (RemoteException e) {
            c.g.b.b.a.z.a_2.T2("Failed to specify native ad options", e);
        }
        try {
            adLoader = new c.g.b.b.a.e_2(this, loaderBuilder.W3());
        } catch (RemoteException e) {
            c.g.b.b.a.z.a_2.M2("Failed to build AdLoader.", e);
            return;
        }
        an2 adRequestBuilder = new an2();
        // The request is built from a fresh builder with nothing set on it.
        bn2 adRequest = new bn2(adRequestBuilder);
        try {
            adLoader.b.Y0(tj2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            c.g.b.b.a.z.a_2.M2("Failed to load ad.", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menusave, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The up arrow closes at once with no ad, unlike menu_home, which goes through showAd with
        // a callback that receives this activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        // Every other item goes to the superclass so its default handling still applies.
        if (itemId != R.id.menu_home) {
            return super.onOptionsItemSelected(menuItem);
        }
        InterstitialAdManager.getInstance().showAd(new ReturnToCameraCallback(this));
        return true;
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Builds an ACTION_SEND intent carrying a promotional text made of the app name and this
     * package's id, plus the image as a stream, then checks whether packageName is installed. If
     * it is, the intent is restricted to that package and shown through a chooser titled "Share";
     * if not, a long toast names appName. Example: shareToApp("x.y", "Z") with x.y absent shows
     * "Please Install Z" and starts nothing.
     */
    public void shareToApp(String packageName, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.app_name) + " Try it Now https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("image/*");
        // A content URI lets the receiving app read the image; the authority must match a provider
        // declared for this app, and imageFile must be non-null and under a path that provider
        // exposes, or getUriForFile throws.
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.valledex.vintagecamera.provider", this.imageFile));
        boolean appInstalled = true;
        try {
            // Only whether the lookup throws matters here; NameNotFoundException marks the package
            // as absent.
            getPackageManager().getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        if (appInstalled) {
            shareIntent.setPackage(packageName);
            startActivity(Intent.createChooser(shareIntent, "Share"));
            return;
        }
        // Cancelling the previous toast first means repeated taps replace the message rather than
        // queue several long toasts.
        Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }
        this.toast = Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG);
        this.toast.show();
    }
}
