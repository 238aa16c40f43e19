/*
 * Robolectric tests of the ad paths on all three screens: the banner fallback, the AdMob
 * interstitial and its failure flag, the IronSource interstitial that follows a screen's progress
 * dialog, and IronSource's pause and resume calls. The ad classes in these tests answer a load 100
 * ms after it is requested, so each test moves the main looper's clock forward with idle before it
 * checks anything.
 */
package com.qualetec.hindupanchang2021;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.panchang.support.AdFlags;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends ScreenTest {
    @Test
    public void everyScreenFallsBackToAnAdMobBannerAsWideAsTheScreen() {
        for (Activity screen : new Activity[] {openMain(), openImage(0), openPage()}) {
            FrameLayout container = screen.findViewById(R.id.bannerContainer);
            idle(500);
            // The IronSource banner is expected as the first child and, once its no-fill answer
            // has arrived, the AdMob AdView as the second.
            assertEquals(2, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
            DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
            AdView adView = (AdView) container.getChildAt(1);
            // The adaptive width is in dp: a 1080 px screen at density 2.625 gives (int) 411.4,
            // which is 411.
            assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());
        }
    }

    @Test
    public void aFailedAdMobInterstitialIsFlaggedAndNeverShown() {
        MainActivity main = openMain();
        idle(500);
        // The load fails by default, so after its 100 ms answer MainActivity has set the flag and
        // holds no ad.
        assertTrue(AdFlags.interstitialFailed);
        assertNull(main.interstitialAd);
        // No assertion follows; the test passes as long as showInterstitial returns without
        // throwing when there is no ad.
        main.showInterstitial();
    }

    @Test
    public void aLoadedAdMobInterstitialIsShownOnAPageEntryTap() {
        // Set before the screen opens, so that its interstitial load succeeds.
        InterstitialAd.fill = true;
        MainActivity main = openMain();
        idle(500);
        assertFalse(AdFlags.interstitialFailed);
        assertFalse(main.interstitialAd.shown);
        // A tap on page 0's first entry goes through PanchangPageFragment, which asks MainActivity
        // to show the interstitial.
        shadowOf(MainActivityTest.pageList(main, 0)).performItemClick(0);
        assertTrue(main.interstitialAd.shown);

        // Once the flag is set, showInterstitial must skip even an ad that it still holds.
        AdFlags.interstitialFailed = true;
        InterstitialAd held = main.interstitialAd;
        held.shown = false;
        main.showInterstitial();
        assertFalse(held.shown);
    }

    /** With the flag set, a screen loads IronSource interstitials again until one is ready. */
    private static void assertIronSourceInterstitialAfterTheDialog(Supplier<Activity> screen) {
        AdFlags.interstitialFailed = true;
        screen.get();
        // fill is still false, so the first answer at 100 ms is a failure and no dialog opens.
        idle(150);
        assertNull(ShadowDialog.getLatestDialog());
        // The screen loads again after a failure, so with fill set the next answer, within 150 ms,
        // is ready and opens the progress dialog.
        IronSource.fill = true;
        idle(150);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int shown = IronSource.interstitialsShown;
        // ProgressDismissTask is posted 3000 ms after the dialog opens; advancing that far closes
        // the dialog and shows exactly one interstitial.
        idle(3000);
        assertFalse(dialog.isShowing());
        assertEquals(shown + 1, IronSource.interstitialsShown);
    }

    @Test
    public void panchangwShowsAnIronSourceInterstitialOnlyWhileFlagged() {
        IronSource.fill = true;
        openPage();
        idle(500);
        // Every load's answer sets interstitialReady to fill, so false after 500 ms means the
        // unflagged screen requested no load.
        assertFalse(IronSource.interstitialReady);
        IronSource.fill = false;
        assertIronSourceInterstitialAfterTheDialog(ScreenTest::openPage);
    }

    @Test
    public void main2ActivityShowsAnIronSourceInterstitialOnlyWhileFlagged() {
        IronSource.fill = true;
        openImage(0);
        idle(500);
        assertFalse(IronSource.interstitialReady);
        IronSource.fill = false;
        assertIronSourceInterstitialAfterTheDialog(() -> openImage(0));
    }

    @Test
    public void ironSourceFollowsEachScreensPauseAndResume() {
        Class<?>[] screens = {MainActivity.class, Main2Activity.class, Panchangw.class};
        for (Class<?> screen : screens) {
            // setup takes the activity to resumed; each pause and resume must then reach
            // IronSource.
            ActivityController<?> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            controller.pause();
            assertTrue(IronSource.paused);
            controller.resume();
            assertFalse(IronSource.paused);
        }
    }
}
