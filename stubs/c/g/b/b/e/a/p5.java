// Stand-in for the ads SDK's wrapper of a native-ad-loaded listener.
package c.g.b.b.e.a;

import c.g.b.b.a.x.k;

public final class p5 {

    public final k a;

    public p5(k listener) {
        this.a = listener;
    }
}
