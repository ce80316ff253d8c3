/*
 * Forwards camera-tile clicks to the adapter's forwardClickListener, read at click time so a
 * listener set later still applies. When it is null, the click is ignored.
 */
package app.picker.adapter;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {

    public final PhotoAdapter adapter;

    public ForwardClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener forwardClickListener = adapter.forwardClickListener;
        if (forwardClickListener != null) {
            forwardClickListener.onClick(view);
        }
    }
}
