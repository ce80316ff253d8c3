// Stand-in for the ads SDK's video options and their builder.
package c.g.b.b.a;

public final class u {

    public final boolean startMuted;

    public u(a_2 builder, Object unused) {
        this.startMuted = builder.a;
    }

    public static final class a_2 {
        /** Start videos muted. */
        public boolean a;
    }
}
