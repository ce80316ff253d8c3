package app.feedback;

import android.content.Intent;
import android.view.View;

import app.util.StringHelper;

import com.valledex.vintagecamera.activity.CameraActivity;

/**
 * Stores and applies one language code, then restarts the camera screen in a new task so it is
 * inflated in that language.
 */
public class LanguageClickListener implements View.OnClickListener {

    public final LanguageDialogFragment fragment;
    public final String code;

    public LanguageClickListener(LanguageDialogFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        StringHelper.applyLanguage(fragment, code, code);
        Intent intent = new Intent(fragment.requireContext(), CameraActivity.class);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK.
        StringHelper.applyFlagsAndStart(intent, 268468224, 268468224, fragment, intent);
    }
}
