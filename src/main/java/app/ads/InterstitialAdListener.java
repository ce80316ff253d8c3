/*
 * Passes calls back to InterstitialAdManager: q() runs the stored callback's onComplete and then
 * loadAd, and t() calls loadAd only while the manager's showing flag is false, setting it first.
 */
package app.ads;

import c.g.b.b.a.c_2;

public class InterstitialAdListener extends c_2 {

	public final InterstitialAdManager manager;

	public InterstitialAdListener(InterstitialAdManager interstitialAdManager) {
		manager = interstitialAdManager;
	}
	
	@Override
	public void k() {

	}

	@Override
	public void q() {
		// With no callback stored by showAd, neither onComplete nor the reload runs.
		if (manager.callback != null) {
			manager.callback.onComplete();
			manager.loadAd();
		}
	}

	@Override
	public void C() { }

	@Override
	public void G() { }

	@Override
	public void z() { }

	@Override
	public void t(int errorCode) {
		if (!manager.showing) {
			manager.showing = true;
			manager.loadAd();
		}
	}
}
