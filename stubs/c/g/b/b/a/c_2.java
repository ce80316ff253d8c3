// Stand-in for the ads SDK's ad listener. Subclasses override the events they care about.
package c.g.b.b.a;

public class c_2 {

    /** An ad was clicked. */
    public void k() { }

    /** A full-screen ad was closed. */
    public void q() { }

    /** An ad loaded. */
    public void C() { }

    /** An ad opened. */
    public void G() { }

    /** An ad recorded an impression. */
    public void z() { }

    /** An ad failed to load, with the error code. */
    public void t(int errorCode) { }
}
