// Stand-in for the ads SDK's ad request and its builder.
package c.g.b.b.a;

public final class f {

    public f(a_2 builder) { }

    public static final class a_2 { }
}
