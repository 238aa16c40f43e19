/*
 * Stand-in for the IronSource mediation SDK. No ad network is reached: each banner and
 * interstitial load answers no fill through its listener, on the main thread a moment later,
 * unless a test sets fill. It keeps whether the app is paused, whether an interstitial is ready,
 * and how many interstitials were shown.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    /** Set only by a test, to have loads succeed. */
    public static boolean fill;

    public static boolean paused;
    public static boolean interstitialReady;
    public static int interstitialsShown;
    private static InterstitialListener interstitialListener;

    /**
     * Unlike the SDK, init ignores its activity and key and starts nothing.
     */
    public static void init(Activity activity, String appKey) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        // The size argument is ignored here.
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fill) {
                banner.listener.onBannerAdLoaded();
            } else {
                banner.listener.onBannerAdLoadFailed(new IronSourceError(606, "No fill"));
            }
        }, 100);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        // This only detaches the banner; the SDK also releases it.
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** The answer goes to the listener set when it arrives, if one is set. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            interstitialReady = fill;
            if (interstitialListener == null) {
                return;
            }
            if (fill) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
            }
        }, 100);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (interstitialReady) {
            interstitialReady = false;
            interstitialsShown++;
        }
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }
}
