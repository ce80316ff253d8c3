// Stand-in for the ads SDK's wrapper of native ad options.
package c.g.b.b.e.a;

import c.g.b.b.a.x.d_2;

public final class x2 {

    public final d_2 a;

    public x2(d_2 options) {
        this.a = options;
    }
}
