package com.qualetec.hindupanchang2021;

import app.panchang.support.AdFlags;
import app.panchang.support.ProgressDismissTask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Shows the page passed in the "links" extra in a WebView, with the same banner fallback as
 * MainActivity. It uses IronSource interstitials only when the AdMob load was flagged as failed.
 */
public class Panchangw extends AppCompatActivity {
    public WebView webView;
    public Button retryButton;
    public TextView errorText;
    public TextView marqueeText;
    public ProgressDialog progressDialog;

    public AdView adView;
    public IronSourceBannerLayout bannerLayout;

    /**
     * Back first walks the WebView history. Only at the first page does it finish and run the exit
     * hook.
     */
    @Override
    public void onBackPressed(){
        if(webView.canGoBack())
            webView.goBack();
        else{
            finish();
            ProgressDismissTask.onExit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchangw);
        getSupportActionBar().setTitle("Calender 2023");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        marqueeText=findViewById(R.id.mywidget);
        marqueeText.setSelected(true);
        // Textview error
        errorText = findViewById(R.id.textview1);
        // Retry button
        retryButton = findViewById(R.id.pbutton);
        webView = findViewById(R.id.webview);
        Intent intent = getIntent();
        String freeUrl = intent.getStringExtra("links");
        webView.loadUrl(freeUrl);
        WebSettings webViewSettings = webView.getSettings();
        webView.getSettings().setBuiltInZoomControls(true);
        // Scale 1 together with overview mode and a wide viewport opens the page zoomed out to the
        // screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        webViewSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        //add the banner to your activity/fragment
        bannerLayout = IronSource.createBanner(Panchangw.this, ISBannerSize.SMART);
        bannerContainer.addView(bannerLayout);

        // set the banner listener
        bannerLayout.setBannerListener(new BannerListener() {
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

                adView = new AdView(Panchangw.this);
                adView.setAdUnitId(getString(R.string.adba));
                bannerContainer.addView(adView);

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                // Get the ad size with screen width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Panchangw.this, adWidth);
                adView.setAdSize(adSize);

                // Start loading the ad.
                adView.loadAd(adRequest);
            }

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

        IronSource.loadBanner(bannerLayout);

        // IronSource interstitials load only as a fallback, when MainActivity's AdMob load set the
        // failure flag.
        if(AdFlags.interstitialFailed) IronSource.loadInterstitial();
        else Log.d("TAG", "The interstitial wasn't loaded yet.");

        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             *Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
                // Ready does not show the ad here. It opens the 3 s progress dialog, and the
                // delayed task takes over from there.
                showProgressDialog(Panchangw.this);
            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             * @param error - IronSourceError object which represents the reason of
             * loadInterstitial failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // While the flag stays set, each failure starts another load at once, with no
                // delay or limit.
                if(AdFlags.interstitialFailed) IronSource.loadInterstitial();
                else Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            /**
             * Invoked when the Interstitial Ad Unit has opened. This is the impression indication.
             */
            @Override
            public void onInterstitialAdOpened() {
            }

            /*Invoked when the ad is closed and the user is about to return to the application.*/
            @Override
            public void onInterstitialAdClosed() {  }
            @Override
            public void onInterstitialAdClicked() {}
            @Override
            public void onInterstitialAdShowSucceeded() { }
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) { }

        });
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached copies are used whenever present, even if expired. The network is used only on a
        // cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setSavePassword(true);
        webViewSettings.setSaveFormData(true);
        webViewSettings.setEnableSmoothTransition(true);
        // This client replaces the plain ones set earlier and is the only one in effect.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Matches either word in the url's host only. Matching requests are answered
                // locally with the app icon instead of network content.
                String host = Uri.parse(url).getHost();
                if (host != null && (host.contains("google") || host.contains("facebook"))) {
                    // Answer these requests with the app icon as a JPEG
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hindiicons);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The icon is decoded and re-encoded for every matching request.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    InputStream in = new ByteArrayInputStream(byteArray);
                    return buildImageResponse(Panchangw.this, in);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Fires for any failed resource. Only a failed main page hides the page and shows
                // the error text and retry button; a broken sub-resource leaves the page shown.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Retry shows the progress dialog, shows the page again and reloads it.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(Panchangw.this);
                webView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                webView.reload();

            }
        });
    }
    /**
     * Shows an indeterminate dialog and schedules ProgressDismissTask 3000 ms later on the calling
     * thread's looper. Exceptions are logged and swallowed, so a failed dialog does not reach the
     * caller.
     */
    public static void showProgressDialog(Panchangw activity) {
        try {
            activity.progressDialog = ProgressDialog.show(activity,"","मैं प्रार्थना करता हूं \uD83D\uDE4F की भगवान आपको सुख समृद्धि दे.... बोलो जय माता दी\uD83D\uDE4F",true);
            // ProgressDialog.show has already displayed the dialog, so this call repeats it.
            activity.progressDialog.show();
            new Handler().postDelayed(new ProgressDismissTask(activity), 3000);

        }
        catch (Exception exception) {
            Log.e("Panchangw", "The exception caught while executing the process. (error1)");
            exception.printStackTrace();
        }
    }
    /**
     * The mime type and encoding are fixed. The WebView reads the stream as the response body.
     */
    public static WebResourceResponse buildImageResponse(Panchangw activity, InputStream in) {
        return new WebResourceResponse("image/jpg", "UTF-8", in);
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // Up destroys the IronSource banner before finishing; onDestroy also does it for back.
            case android.R.id.home:
                IronSource.destroyBanner(bannerLayout);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * IronSource is told of each pause and resume so it follows this activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * The banners and the interstitial listener hold this activity, so they are let go here.
     */
    @Override
    public void onDestroy() {
        IronSource.destroyBanner(bannerLayout);
        if (adView != null) adView.destroy();
        IronSource.setInterstitialListener(null);
        super.onDestroy();
    }

}
