/*
 * A single shared, stateless dialog button listener that does nothing, for buttons that need no
 * action of their own.
 */
package app.camera.listeners;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Intentionally does nothing.
    }
}
