package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import c.g.b.b.a.w.d_2;
import c.g.b.b.e.a.hl2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @After
    public void resetCooldown() {
        InterstitialAdManager.lastShownTime = 0;
    }

    /** With the app's ads set up and no ad loaded, every screen change goes on at once. */
    @Test
    public void withNoAdLoadedShowAdContinuesAtOnce() {
        RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        int[] done = {0};
        InterstitialAdManager.getInstance().showAd(() -> done[0]++);
        assertEquals(1, done[0]);
        assertEquals(0, InterstitialAdManager.lastShownTime);
    }

    /** A loaded ad is shown and the flow goes on when it is closed; within a minute no ad is shown again. */
    @Test
    public void loadedAdShowsAtMostOnceAMinuteAndContinuesWhenClosed() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        int[] shows = {0};
        d_2 loaded = new d_2() {
            @Override
            public boolean a() {
                return true;
            }
        };
        loaded.a.e = new hl2() {
            @Override
            public boolean z() {
                return false;
            }

            @Override
            public void showInterstitial() {
                shows[0]++;
            }
        };
        InterstitialAdListener listener = new InterstitialAdListener(manager);
        manager.interstitialAd = loaded;
        int[] done = {0};

        manager.showAd(() -> done[0]++);
        assertEquals(1, shows[0]);
        assertEquals(0, done[0]);
        listener.q();
        assertEquals(1, done[0]);

        manager.showAd(() -> done[0]++);
        assertEquals(1, shows[0]);
        assertEquals(2, done[0]);
    }

    /** The splash goes on after an app-open ad, whether it was dismissed or failed to show. */
    @Test
    public void appOpenAdDismissedOrFailedHandsOn() {
        int[] done = {0};
        AppOpenManagerListener listener = new AppOpenManagerListener(null, () -> done[0]++);
        listener.a();
        assertEquals(1, done[0]);
        listener.b(0);
        assertEquals(2, done[0]);
    }
}
