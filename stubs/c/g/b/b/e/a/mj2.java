// Stand-in for the ads SDK's wrapper of an ad listener.
package c.g.b.b.e.a;

import c.g.b.b.a.c_2;

public final class mj2 {

    public final c_2 a;

    public mj2(c_2 listener) {
        this.a = listener;
    }
}
