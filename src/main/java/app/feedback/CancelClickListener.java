/*
 * Dismisses the language dialog when its cancel view is tapped; LanguageDialogFragment attaches it
 * in onViewCreated, after syncing the radio buttons.
 */
package app.feedback;

import android.view.View;

/** Closes the language dialog without changing anything. */
public final class CancelClickListener implements View.OnClickListener {

    public final LanguageDialogFragment fragment;

    public CancelClickListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
