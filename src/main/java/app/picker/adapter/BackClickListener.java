/*
 * Click handler that triggers the back action only when the context is an Activity that is not
 * already finishing. Any other context, including a wrapper, makes the click do nothing.
 */
package app.picker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }
}
