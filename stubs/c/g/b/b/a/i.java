// Stand-in for the ads SDK's banner view. It shows nothing: every load fails with "no fill".
package c.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class i extends View {

    private c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(g adSize) { }

    /** Loads an ad: none fills, so the listener set by then hears a failure (code 3, no fill). */
    public void a(f request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.t(3);
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
