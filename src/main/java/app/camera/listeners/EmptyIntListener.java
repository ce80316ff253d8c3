/*
 * A single shared, stateless listener that ignores every colour selection reported to it.
 */
package app.camera.listeners;

import com.flask.colorpicker.OnColorSelectedListener;

public final class EmptyIntListener implements OnColorSelectedListener {

    public static final EmptyIntListener instance = new EmptyIntListener();

    @Override
    public final void onColorSelected(int i) {
        // Intentionally does nothing.
    }
}
