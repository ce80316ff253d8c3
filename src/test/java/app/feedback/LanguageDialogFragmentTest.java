/*
 * Drives the camera screen under Robolectric to check two dialogs reached from it: the language
 * dialog opened by the settings button, and the feedback dialog shown on a back press. Each test
 * starts the activity with openCamera and reaches a dialog with openDialog or firstBack. Both
 * helpers run the main looper so the fragment transaction has committed before the fragment is
 * looked up by tag. Results are read from the app's shared preferences, from the intents the
 * shadow activity recorded, and from view state. The one Application is shared by every activity a
 * test builds, so a restarted activity sees what the first one stored.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.valledex.vintagecamera.activity.CameraActivity;
import net.mediastudio.analogcam.vintagecamera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageDialogFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private CameraActivity openCamera(Intent intent) {
        // Granting the camera permission before building lets the screen start without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // setup() takes the activity through create, start and resume. intent is null for a plain
        // launch, or the restart intent captured from an earlier activity.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Runs work posted during startup so views are in their settled state before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private LanguageDialogFragment openDialog(CameraActivity activity) {
        // The click shows the dialog fragment. Without idling, the transaction has not committed
        // and findFragmentByTag returns null.
        activity.settingsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LanguageDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("setting_language_fragment");
    }

    /** The stored language is checked and locked; another one is stored, applied and the camera restarted in it. */
    @Test
    public void choosingLanguageStoresItAndRestartsCameraInIt() {
        CameraActivity activity = openCamera(null);
        // Before any choice the app runs in English, so the light tab reads Light.
        assertEquals("Light", ((TextView) activity.findViewById(R.id.light_name)).getText().toString());
        LanguageDialogFragment dialog = openDialog(activity);
        // The current language's button is checked and disabled so it can't be picked again; other
        // languages stay enabled.
        assertTrue(dialog.englishButton.isChecked());
        assertFalse(dialog.englishButton.isEnabled());
        assertTrue(dialog.frenchButton.isEnabled());

        dialog.frenchButton.performClick();
        RadioGroup group = dialog.languageGroup;
        // After a pick every button in the group is disabled, so no second choice can be made
        // before the restart.
        for (int i = 0; i < group.getChildCount(); i++) {
            assertFalse(group.getChildAt(i).isEnabled());
        }
        SharedPreferences marks = app.getSharedPreferences("position_language_save", 0);
        // The pick adds one boolean under the language code, and it is the only entry, so no mark
        // for English is written.
        assertEquals(1, marks.getAll().size());
        assertTrue(marks.getBoolean("fr", false));
        // The language code itself goes to a separate file, locale_country, under the key
        // language.
        assertEquals("fr", app.getSharedPreferences("locale_country", 0).getString("language", null));

        // getNextStartedActivity removes the intent from the recorded queue, so the restart intent
        // is consumed here.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must equal this combined value exactly; adding or dropping any flag fails the
        // assertion.
        assertEquals(268468224, restart.getFlags());
        CameraActivity restarted = openCamera(restart);
        // Building a new activity from the captured intent plays the part of the system's restart,
        // and its label is now French.
        assertEquals("Lumière", ((TextView) restarted.findViewById(R.id.light_name)).getText().toString());
        // Even the first activity's resources now resolve the French string.
        assertEquals("Lumière", activity.getString(R.string.camera_light));

        RadioButton french = openDialog(restarted).frenchButton;
        assertTrue(french.isChecked());
        assertFalse(french.isEnabled());
    }

    /** Cancel closes the dialog and stores nothing new. */
    @Test
    public void cancelClosesLanguageDialog() {
        CameraActivity activity = openCamera(null);
        openDialog(activity).cancelView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("setting_language_fragment"));
        // Cancel writes no language key and starts nothing.
        assertNull(app.getSharedPreferences("locale_country", 0).getString("language", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private FeedbackDialogFragment firstBack(CameraActivity activity) {
        // On launches that offer it, the first back press shows FeedbackDialogFragment under this
        // tag; idling commits the fragment before the lookup.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (FeedbackDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("feed_back_dialog");
    }

    /** Exit closes the camera; Rate stores the answer and opens the store page. */
    @Test
    public void feedbackExitClosesAndRateOpensStore() {
        // An odd stored count, like 3 in CameraActivityTest, makes the first back show the
        // feedback dialog. It is written before either activity reads it at startup.
        app.getSharedPreferences("login_time_count", 0).edit().putInt("login_time_count", 1).commit();
        CameraActivity leaving = openCamera(null);
        // requireDialog throws if the fragment has no dialog, so a missing dialog fails at this
        // line.
        firstBack(leaving).requireDialog().findViewById(R.id.tvExit).performClick();
        // Exit finishes the activity at once, without the second back press otherwise needed to
        // leave.
        assertTrue(leaving.isFinishing());

        CameraActivity activity = openCamera(null);
        firstBack(activity).requireDialog().findViewById(R.id.tvRate).performClick();
        // Rate writes false under key_feed_back_dialog; true, the default read here, means not yet
        // answered.
        assertFalse(app.getSharedPreferences("feed_back_dialog", 0).getBoolean("key_feed_back_dialog", true));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is a market URI built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());
    }
}
