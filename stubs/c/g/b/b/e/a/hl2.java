// Stand-in for the ads SDK's interstitial ad service.
package c.g.b.b.e.a;

import android.os.RemoteException;

public interface hl2 {

    /** Whether an ad is loading. */
    boolean z() throws RemoteException;

    void showInterstitial() throws RemoteException;
}
