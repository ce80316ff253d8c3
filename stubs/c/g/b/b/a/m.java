// Stand-in for the ads SDK's full-screen content callback.
package c.g.b.b.a;

public class m {

    /** The full-screen ad was dismissed. */
    public void a() { }

    /** The full-screen ad failed to show, with the error code. */
    public void b(int errorCode) { }
}
