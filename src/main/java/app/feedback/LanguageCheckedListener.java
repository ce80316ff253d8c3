package app.feedback;

import android.widget.RadioGroup;

/** Once a language is chosen, the whole group is disabled so no second choice can start. */
public final class LanguageCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final LanguageDialogFragment fragment;

    public LanguageCheckedListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.disableChildren();
    }
}
