/*
 * Checks the splash screen's start-up work: preferences are seeded, the activity is launched with
 * the app's launcher intent, and the test then asserts the applied language, the incremented
 * launch count and the later switch to the camera, after which the splash finishes.
 */
package com.valledex.vintagecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.Locale;
import net.mediastudio.analogcam.vintagecamera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Started from the launcher: the saved language is applied, the launch counted, then the camera opens. */
    @Test
    public void launcherSplashAppliesLanguageCountsLaunchAndOpensCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the saved language and a launch count of 4; commit writes synchronously, so both
        // values are stored before the activity reads them.
        app.getSharedPreferences("locale_country", 0).edit().putString("language", "fr").commit();
        app.getSharedPreferences("login_time_count", 0).edit().putInt("login_time_count", 4).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The resource configuration and the JVM default locale must both change, and a string
        // must then resolve from the French resources.
        assertEquals("fr", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("Lumière", splash.getString(R.string.camera_light));
        // The count read as 4 goes up by one to 5.
        assertEquals(5, app.getSharedPreferences("login_time_count", 0).getInt("login_time_count", 0));

        // The camera opens after a delay; advancing the main looper's clock by 500 ms runs the
        // delayed step without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
