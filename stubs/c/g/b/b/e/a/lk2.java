// Stand-in for the ads SDK's native ad loader factory.
package c.g.b.b.e.a;

import android.content.Context;

public final class lk2 {

    public lk2(fk2 client, Context context, String adUnitId, ya adapterCreator) { }

    /** Makes the loader builder. */
    public Object b(Context context, boolean flag) {
        return new el2();
    }
}
