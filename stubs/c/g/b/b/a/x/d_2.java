// Stand-in for the ads SDK's native ad options and their builder.
package c.g.b.b.a.x;

import c.g.b.b.a.u;

public final class d_2 {

    public final u videoOptions;

    public d_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    public static final class a_2 {
        public u e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
