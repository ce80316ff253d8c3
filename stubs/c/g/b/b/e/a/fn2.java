// Stand-in for the ads SDK's interstitial ad delegate. No ad ever loads.
package c.g.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

import c.g.b.b.a.c_2;

public class fn2 {

    /** The bound ad service; none is bound, so it stays null. */
    public hl2 e;
    /** Hears how each load went. */
    public c_2 listener;

    /** Loads an ad: none fills, so the listener hears a failure (code 3, no fill). */
    public void c(bn2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.t(3);
            }
        });
    }

    /** The check made before an ad is shown; there is nothing to check here. */
    public void d(String action) { }
}
