/*
 * Main screen of the calendar app: it starts push notifications and the ad SDKs, then shows five
 * tabs whose pages come from a pager adapter. An IronSource banner is tried first, and if it has
 * no fill an adaptive AdMob banner is added to the same container. An AdMob interstitial is loaded
 * once at startup; a failed load clears the stored ad and sets the shared
 * AdFlags.interstitialFailed flag, which showInterstitial reads. The ad views and the IronSource
 * banner are released in onDestroy.
 */
package com.qualetec.hindupanchang2021;

import app.panchang.support.AdFlags;
import app.panchang.support.InterstitialCallback;
import app.panchang.support.PanchangPagerAdapter;
import app.panchang.support.ProgressDismissTask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity" ;
    /**
     * Starts at 0, so the first back press never exits: with any real clock time, 0 + 2000 is less
     * than currTime.
     */
    public long lastBackPressTime;

    /**
     * Stays null unless the IronSource banner failed to load, which is why onDestroy checks it.
     */
    public AdView adView;
    /**
     * Set only by a successful load in loadInterstitial and cleared again on a failed load.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed(){
        long currTime=System.currentTimeMillis();
        // Exits only when this press comes within 2000 ms of the previous one, e.g. presses at
        // 10000 and 11500 give 12000 > 11500 and exit, while a press at 12500 shows the toast
        // instead.
        if(lastBackPressTime+2000 > currTime){
            // Called before finish so it runs while the activity is still alive.
            ProgressDismissTask.onExit();
            finish();
        }
        else{
            Toast.makeText(getBaseContext(),"बाहर निकलने के लिए फिर से बैक दबाएं",Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so the two-second window is always measured from the latest
        // press, and a press after the toast can still exit.
        lastBackPressTime=currTime;
    }

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public IronSourceBannerLayout bannerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setTitle("Calender 2023");

        // Set the SDK log levels, then initialize it and set its app id
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");

        // The listener is empty, so the AdMob banner and interstitial requests below do not wait
        // for initialization to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initialized here, before the banner is created and loaded further down.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        //add the banner to your activity/fragment
        bannerLayout = IronSource.createBanner(MainActivity.this, ISBannerSize.SMART);
        // The banner is attached to the container before any load, so the AdMob fallback is added
        // next to it rather than replacing it.
        bannerContainer.addView(bannerLayout);

        // set the banner listener
        bannerLayout.setBannerListener(new BannerListener() {
            // The banner is made visible only once an ad has actually loaded.
            @Override
            public void onBannerAdLoaded() {
                // called after a banner ad has been loaded
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // called after a banner has attempted to load an ad but there was no fill;
                // an adaptive AdMob banner is shown instead

                FrameLayout bannerContainer = findViewById(R.id.bannerContainer);

                // Kept in the field so onDestroy can destroy it later.
                adView = new AdView(MainActivity.this);
                adView.setAdUnitId(getString(R.string.adba));
                // Added to the same container that already holds the IronSource layout.
                bannerContainer.addView(adView);

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                // Get the ad size with screen width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Pixels are divided by density to get the width in dp, e.g. 1080 px at density
                // 2.625 gives 411.43, truncated by the cast to 411.
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);

                // The adaptive size depends on the current orientation, so it is computed each
                // time this fallback runs.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);
                // The size is set before loadAd, as AdMob needs a size before an AdView can load.
                adView.setAdSize(adSize);

                // Start loading the ad.
                adView.loadAd(adRequest);
            }

            // These callbacks are required by BannerListener but take no action here.
            @Override
            public void onBannerAdClicked() {
                // called after a banner has been clicked.
            }

            @Override
            public void onBannerAdScreenPresented() {
                // called when a banner is about to present a full screen content.
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // called after a full screen content has been dismissed
            }

            @Override
            public void onBannerAdLeftApplication() {
                // called when a user would be taken out of the application context
            }
        });

        // The listener is already set at this point, so both the load result and a failure reach
        // the callbacks above.
        IronSource.loadBanner(bannerLayout);
        loadInterstitial();


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Add each tab; the first one added becomes the selected tab
        tabLayout.addTab(tabLayout.newTab().setText("कैलेंडर"));
        tabLayout.addTab(tabLayout.newTab().setText("पंचांग"));
        tabLayout.addTab(tabLayout.newTab().setText("शुभ मुहूर्त 2022"));
        tabLayout.addTab(tabLayout.newTab().setText("त्योहार 2022"));
        // The tab order fixes the page positions the adapter works with, from 0 for the first tab
        // to 4 for the last.
        tabLayout.addTab(tabLayout.newTab().setText("राशिफल 2022"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // getTabCount() is passed as an int at this point (5 here), so every tab must be added
        // before this line.
        final PanchangPagerAdapter adapter = new PanchangPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Keep the tabs in step with the pages
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // This listener and the page-change listener above keep the pager and the tabs in sync in
        // both directions: a swipe moves the tab, and a tap moves the page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
            @Override
            public void onTabSelected(TabLayout.Tab tab) { viewPager.setCurrentItem(tab.getPosition()); }
        });
    }

    // onCreateOptionsMenu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_op, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    // onOptionsItemSelected method is called
    // whenever an item in the options menu is selected
    public boolean onOptionsItemSelected(MenuItem item) {
        // Obtain the id of the menu item
        int id = item.getItemId();
        if (id == R.id.share) {
            // Share
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "हिंदी पंचांग 2023 ऐप अभी डाउनलोड करें https://play.google.com/store/apps/details?id=com.qualetec.hindupanchang2021";
            String shareSub = "Subject Here";
            // The subject and the text are both added to the same intent, and the chooser then
            // lets the user pick the target app.
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
            // Each handled item returns true so the superclass does not process it as well.
            return true;
        }
        else if (id == R.id.rate) {
            // rate us
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.qualetec.hindupanchang2021"));
            startActivity(viewIntent);
            return true;
        }
        else if (id == R.id.more) {
            // more app
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            startActivity(viewIntent);
            return true;
        }
        else if (id == R.id.pp) {
            // privacy policy
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
            startActivity(viewIntent);
            return true;
        }
        // Default case
        return super.onOptionsItemSelected(item);
    }

    /**
     * IronSource is told about every pause and resume of this activity.
     */
    @Override
    public void onPause() { super.onPause(); IronSource.onPause(this); }
    @Override
    public void onResume() { super.onResume(); IronSource.onResume(this); }
    /** The banners hold this activity, so they are let go here. */
    @Override
    public void onDestroy() {
        IronSource.destroyBanner(bannerLayout);
        // The AdMob banner is destroyed only if the fallback created it.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    public void loadInterstitial() {
        // The load is asynchronous, so interstitialAd is still null right after this call returns.
        InterstitialAd.load(this,"YOUR_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i(TAG, "onAdLoaded");
                // The content callback is attached on every successful load, before the ad can be
                // shown.
                ad.setFullScreenContentCallback(new InterstitialCallback(this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                interstitialAd = null;
                // The static flag is shared across screens; Panchangw reads it and loads an
                // IronSource interstitial when it is set.
                AdFlags.interstitialFailed = true;
            }
        });
    }
    /**
     * The ad is shown only if it has loaded and no load failure was flagged; since nothing here
     * clears the flag, one failed load stops this method from showing any interstitial.
     */
    public void showInterstitial() {
        // Show the ad if it's loaded and no load failure was flagged.
        if (interstitialAd != null && AdFlags.interstitialFailed == false) {
            interstitialAd.show(MainActivity.this);
        } else {
            Log.d("TAG", "Ad did not load.");
        }
    }
}
