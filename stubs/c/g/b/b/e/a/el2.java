// Stand-in for the ads SDK's native ad loader (builder and built loader). No ad ever loads.
package c.g.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class el2 {

    private mj2 adListener;

    /** Adds the listener told of a loaded native ad. */
    public void U4(p5 nativeAdListener) throws RemoteException { }

    public void z0(mj2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public void n3(x2 options) throws RemoteException { }

    /** Builds the loader. */
    public el2 W3() throws RemoteException {
        return this;
    }

    /** Loads an ad: none fills, so the ad listener hears a failure (code 3, no fill). */
    public void Y0(bn2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.a.t(3);
            }
        });
    }
}
