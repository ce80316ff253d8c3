// Stand-in for the ads SDK's interstitial ad. No ad ever loads.
package c.g.b.b.a.w;

import c.g.b.b.a.c_2;
import c.g.b.b.e.a.fn2;

public class d_2 {

    public final fn2 a = new fn2();

    public void setAdListener(c_2 listener) {
        a.listener = listener;
    }

    /** Whether an ad is loaded and ready to show: never. */
    public boolean a() {
        return false;
    }
}
