// Stand-in for the ads SDK's ad size; f is the banner size.
package c.g.b.b.a;

public final class g {

    public static final g f = new g();
}
