/*
 * Applies the saved language, shows a full-screen splash, adds one to a stored launch count and
 * after half a second runs a ShowAppOpenAdRunnable that is given this activity.
 */
package com.valledex.vintagecamera.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import app.camera.listeners.ShowAppOpenAdRunnable;
import app.media.ImageUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.mediastudio.analogcam.vintagecamera.R;

public class SplashActivity extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale goes both into the default and into the resource configuration before
        // setContentView, so the inflated layout uses strings for the saved language.
        Locale locale = new Locale(ImageUtils.getSavedLanguage(getApplicationContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.splash_screen_activity);

        SharedPreferences prefs = getSharedPreferences("login_time_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Each onCreate adds one to the stored value, which starts at 0, so the first launch
        // stores 1.
        int time = prefs.getInt("login_time_count", 0) + 1;
        edit.putInt("login_time_count", time);
        edit.apply();

        // The Handler is bound to the looper of the calling thread, here the main thread, so the
        // runnable runs there after 500 ms.
        new Handler().postDelayed(
                new ShowAppOpenAdRunnable(this),
                500);
    }
}
