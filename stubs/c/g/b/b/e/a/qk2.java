// Stand-in for the ads SDK's singleton that holds its client.
package c.g.b.b.e.a;

public final class qk2 {

    public static final qk2 j = new qk2();

    public final fk2 b = new fk2();
}
