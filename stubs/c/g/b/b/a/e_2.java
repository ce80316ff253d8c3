// Stand-in for the ads SDK's ad loader: a context and the built loader that loads with it.
package c.g.b.b.a;

import android.content.Context;

import c.g.b.b.e.a.el2;

public final class e_2 {

    public final Context a;
    public final el2 b;

    public e_2(Context context, el2 loader) {
        this.a = context;
        this.b = loader;
    }
}
