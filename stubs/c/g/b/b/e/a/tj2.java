// Stand-in for the ads SDK's helper that turns a request into what the loader takes.
package c.g.b.b.e.a;

import android.content.Context;

public final class tj2 {

    public static bn2 a(Context context, bn2 request) {
        return request;
    }
}
