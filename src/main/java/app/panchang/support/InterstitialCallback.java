/*
 * Logs a debug line, under the tag InterstitialCallback, when the AdMob interstitial it is set on
 * goes full screen; it overrides no other full-screen event, so those keep the base class's empty
 * behaviour.
 */
package app.panchang.support;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Attached by MainActivity to a loaded AdMob interstitial; it logs the ad's full-screen events.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    private static final String TAG = "InterstitialCallback";

    /** Built with the load callback that received the ad. */
    public InterstitialCallback(InterstitialAdLoadCallback loadCallback) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(TAG, "The ad was shown.");
    }
}
