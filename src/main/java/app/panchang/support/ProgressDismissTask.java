/*
 * Closes a screen's progress dialog and then offers the pending IronSource interstitial, either as
 * a posted task or through the static onExit hook. Each constructor copies progressDialog from its
 * activity immediately, so the activity must create the dialog before building this task.
 */
package app.panchang.support;

import android.app.ProgressDialog;

import com.ironsource.mediationsdk.IronSource;
import com.qualetec.hindupanchang2021.Main2Activity;
import com.qualetec.hindupanchang2021.Panchangw;

/**
 * Posted 3000 ms after a screen opens its progress dialog: it closes that dialog and shows the
 * IronSource interstitial that onInterstitialAdReady announced.
 */
public class ProgressDismissTask implements Runnable {
    private final ProgressDialog progressDialog;

    public ProgressDismissTask(Panchangw activity) {
        progressDialog = activity.progressDialog;
    }

    public ProgressDismissTask(Main2Activity activity) {
        progressDialog = activity.progressDialog;
    }

    @Override
    public void run() {
        // The dialog closes before the interstitial is offered, so the ad never shows behind it.
        progressDialog.dismiss();
        onExit();
    }

    /**
     * The exit hook, run as a screen closes: shows an IronSource interstitial when one is ready,
     * and does nothing otherwise.
     */
    public static void onExit() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }
}
