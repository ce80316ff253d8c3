package app.camera.listeners;

import c.e.a.e_2;

/**
 * A shared, stateless listener that ignores the int it receives.
 */
public final class EmptyIntListener implements e_2 {

    public static final EmptyIntListener instance = new EmptyIntListener();

    @Override
    public final void a(int i) {
        // Intentionally does nothing.
    }
}
