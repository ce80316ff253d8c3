// Stand-in for the ads SDK's listener told when a native ad has loaded.
package c.g.b.b.a.x;

import android.view.View;

public interface k {

    /** A native ad loaded; adView shows it. */
    void a(View adView);
}
