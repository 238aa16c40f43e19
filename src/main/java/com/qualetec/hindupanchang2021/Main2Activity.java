/*
 * Shows one full-screen, zoomable calendar image picked by an int extra in the launching intent,
 * and runs ads around it. onCreate sets up AdMob and IronSource, adds an IronSource banner, and
 * switches to an adaptive AdMob banner in the same container if that banner fails. It also
 * registers an interstitial listener; when an interstitial is ready, the listener opens a timed
 * progress dialog through showProgressDialog, and ProgressDismissTask gets the activity 3000 ms
 * later. The lifecycle methods pass pause and resume to IronSource, and onDestroy releases the
 * banners and the listener before the activity goes.
 */
package com.qualetec.hindupanchang2021;

import app.panchang.support.AdFlags;
import app.panchang.support.ProgressDismissTask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class Main2Activity extends AppCompatActivity {

    /**
     * Created and attached in onCreate, handed to IronSource.loadBanner, and released by
     * IronSource.destroyBanner in onDestroy.
     */
    public IronSourceBannerLayout bannerLayout;
    /**
     * Stays null unless the IronSource banner fails to load, which is why onDestroy checks it
     * before calling destroy.
     */
    public AdView adView;
    /**
     * Written only by the static showProgressDialog on the activity it is given, so
     * ProgressDismissTask can reach the dialog through that activity.
     */
    public ProgressDialog progressDialog;




    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_main2);
        getSupportActionBar().setTitle("Calender 2023");
        // The back arrow shown here sends android.R.id.home to onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button

        SubsamplingScaleImageView subsamplingScaleImageView = findViewById(R.id.imageView);

        // The initialization result is ignored; AdMob is only used later, in the banner failure
        // path.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");


        FrameLayout layout = findViewById(R.id.bannerContainer);
        // The banner is put in the container before its listener is set and before loadBanner
        // further down, so load events find the listener in place.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.SMART);
        layout.addView(bannerLayout);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Called after a banner ad has been successfully loaded
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Fall back to an adaptive AdMob banner
                FrameLayout frameLayout = findViewById(R.id.bannerContainer);
                // The AdView is added to the same container that already holds bannerLayout; the
                // failed IronSource view is not removed.
                adView = new AdView(Main2Activity.this);
                adView.setAdUnitId(getString(R.string.adba));
                frameLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // The width is converted from pixels to dp, e.g. 1080 px at density 2.75 gives
                // (int) 392.7 = 392 dp, and the ad height is chosen for that width in the current
                // orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Main2Activity.this,
                        (int) (outMetrics.widthPixels / outMetrics.density));
                adView.setAdSize(adSize);
                adView.loadAd(adRequest);
            }

            @Override
            public void onBannerAdClicked() {
                // Called after a banner has been clicked.
            }

            @Override
            public void onBannerAdScreenPresented() {
                // Called when a banner is about to present a full screen content.
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // Called after a full screen content has been dismissed
            }

            @Override
            public void onBannerAdLeftApplication() {
                // Called when a user would be taken out of the application context.
            }

        });

        // The interstitial is only requested while AdFlags.interstitialFailed is set; otherwise
        // only a log line is written.
        if (AdFlags.interstitialFailed) {
            IronSource.loadInterstitial();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        // The banner load starts only after setBannerListener, so both the loaded and failed
        // callbacks reach the code above.
        IronSource.loadBanner(bannerLayout);

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // A ready interstitial only opens the progress dialog here; nothing in this file
                // calls an IronSource show method.
                showProgressDialog(Main2Activity.this);
            }
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // While AdFlags.interstitialFailed is set, every failed load starts a new load at
                // once, with no delay or attempt limit.
                if (AdFlags.interstitialFailed) {
                    IronSource.loadInterstitial();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });

        Intent intent = getIntent();

        // A missing extra gives 0 and so kk.jpg. Keys 0 to 13 each map to exactly one asset, and
        // the separate if chains test disjoint values, so at most one setImage runs. Any other
        // value leaves the view with no image.
        int storyKey = intent.getIntExtra("story_key", 0);
        if (storyKey == 0) {
            subsamplingScaleImageView.setImage(ImageSource.asset("kk.jpg"));
        } else if (storyKey == 1) {
            subsamplingScaleImageView.setImage(ImageSource.asset("ll.jpg"));
        } else if (storyKey == 2) {
            subsamplingScaleImageView.setImage(ImageSource.asset("a.jpg"));
        }

        if (storyKey == 3) {
            subsamplingScaleImageView.setImage(ImageSource.asset("b.jpg"));
        } else if (storyKey == 4) {
            subsamplingScaleImageView.setImage(ImageSource.asset("c.jpg"));
        } else if (storyKey == 5) {
            subsamplingScaleImageView.setImage(ImageSource.asset("d.jpg"));
        }

        if (storyKey == 6) {
            subsamplingScaleImageView.setImage(ImageSource.asset("e.jpg"));
        } else if (storyKey == 7) {
            subsamplingScaleImageView.setImage(ImageSource.asset("f.jpg"));
        } else if (storyKey == 8) {
            subsamplingScaleImageView.setImage(ImageSource.asset("g.jpg"));
        }

        if (storyKey == 9) {
            subsamplingScaleImageView.setImage(ImageSource.asset("h.jpg"));
        } else if (storyKey == 10) {
            subsamplingScaleImageView.setImage(ImageSource.asset("i.jpg"));
        } else if (storyKey == 11) {
            subsamplingScaleImageView.setImage(ImageSource.asset("j.jpg"));
        } else if (storyKey == 12) {
            subsamplingScaleImageView.setImage(ImageSource.asset("k.jpg"));
        } else if (storyKey == 13) {
            subsamplingScaleImageView.setImage(ImageSource.asset("l.jpg"));
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        // ProgressDismissTask.onExit() runs after finish(); the up button in onOptionsItemSelected
        // finishes without calling it.
        ProgressDismissTask.onExit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();

        // Only the up arrow is handled here; every other item goes to the superclass.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        // Returning the superclass result lets other menu handling decide whether the item was
        // consumed.
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Static, with the activity passed in, so the interstitial listener can call it with
     * Main2Activity.this. Any exception while creating or showing the dialog is logged and
     * swallowed, so the ad callback returns normally.
     */
    public static void showProgressDialog(final Main2Activity main2Activity) {

        try {
            // Empty title, fixed message text, and indeterminate set to true, so the dialog shows
            // a spinner and no progress value.
            main2Activity.progressDialog = ProgressDialog.show(main2Activity, "", "मैं प्रार्थना करता हूं \uD83D\uDE4F की भगवान आपको सुख समृद्धि दे .....बोलो जय माता दी\uD83D\uDE4F", true);
            main2Activity.progressDialog.show();

            // The no-argument Handler posts to the Looper of the thread that calls this method.
            Handler handler = new Handler();
            ProgressDismissTask dismissTask = new ProgressDismissTask(main2Activity);
            // ProgressDismissTask runs 3000 ms after the dialog opens and gets this activity.
            handler.postDelayed(dismissTask, 3000);

        } catch (Exception e) {
            Log.e("Main2Activity", "The exception caught while executing the process. (error1)");
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told about pause and resume so its SDK can track the foreground activity.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    // The banners and the interstitial listener hold this activity, so they are let go here.
    @Override
    public void onDestroy() {
        // The banners are released before super.onDestroy, while the views still belong to a live
        // activity.
        IronSource.destroyBanner(bannerLayout);
        if (adView != null) adView.destroy();
        // Clearing the global interstitial listener stops later callbacks from calling
        // showProgressDialog on a destroyed activity.
        IronSource.setInterstitialListener(null);
        super.onDestroy();
    }

}
