/*
 * Tests Panchangw's WebView: the link it loads and its settings, the answers it gives to google
 * and facebook requests, the error and retry views, back through the history and then the exit
 * hook, and up detaching the banner. The tests call the WebViewClient directly, so failed and
 * OFFLINE build the request and error that a real load would report.
 */
package com.qualetec.hindupanchang2021;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PanchangwTest extends ScreenTest {
    /** A failed load, as the WebView reports it: of the page itself or of one of its parts. */
    private static WebResourceRequest failed(final boolean mainFrame) {
        return new WebResourceRequest() {
            // A failure of one of the page's parts uses a path under LINK, so only isForMainFrame
            // tells it apart from a failure of the page itself.
            public Uri getUrl() { return Uri.parse(mainFrame ? LINK : LINK + "/style.css"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static final WebResourceError OFFLINE = new WebResourceError() {
        // A host-lookup error, which a device with no network reports.
        public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    @Test
    public void loadsTheLinkWithTheCodesSettings() {
        Panchangw page = openPage();
        // The address is the links extra that openPage supplies.
        assertEquals(LINK, shadowOf(page.webView).getLastLoadedUrl());
        WebSettings settings = page.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
    }

    @Test
    public void answersGoogleAndFacebookRequestsWithTheIcon() throws Exception {
        Panchangw page = openPage();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        for (String url : new String[] {"https://www.google.com/ad.js", "https://connect.facebook.net/sdk.js"}) {
            // This uses the string-URL form of shouldInterceptRequest; a matched request gets a
            // non-empty image/jpg stream, which the one-byte read confirms.
            WebResourceResponse response = client.shouldInterceptRequest(page.webView, url);
            assertEquals("image/jpg", response.getMimeType());
            assertTrue(response.getData().read() >= 0);
        }
        // The page's own link is not answered by the app: null lets the WebView load it normally.
        assertNull(client.shouldInterceptRequest(page.webView, LINK));
    }

    @Test
    public void aFailedPageShowsRetryWhichReloadsIt() {
        Panchangw page = openPage();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A failure in one of the page's parts must leave the page shown and retry hidden.
        client.onReceivedError(page.webView, failed(false), OFFLINE);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.retryButton.getVisibility());

        // A failure of the page itself must replace the WebView with the error text and the retry
        // button.
        client.onReceivedError(page.webView, failed(true), OFFLINE);
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(View.VISIBLE, page.errorText.getVisibility());
        assertEquals(View.VISIBLE, page.retryButton.getVisibility());

        // Retry must open a progress dialog, reload exactly once and restore the views, all
        // without closing the screen.
        page.retryButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.errorText.getVisibility());
        assertEquals(View.GONE, page.retryButton.getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backWalksTheHistoryThenClosesThroughTheExitHook() {
        Panchangw page = openPage();
        ShadowWebView web = shadowOf(page.webView);
        // This tells the WebView there is history to go back to, so back must step through it
        // without finishing.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        web.setCanGoBack(false);
        IronSource.interstitialReady = true;
        int shown = IronSource.interstitialsShown;
        // With no history left, back finishes the screen and the exit hook shows the ready
        // interstitial once.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(shown + 1, IronSource.interstitialsShown);
    }

    @Test
    public void upDestroysTheBannerAndCloses() {
        Panchangw page = openPage();
        FrameLayout container = page.findViewById(R.id.bannerContainer);
        // While the screen is open the IronSource banner sits in bannerContainer; after up,
        // destroyBanner has detached it.
        assertEquals(container, page.bannerLayout.getParent());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertNull(page.bannerLayout.getParent());
        assertTrue(page.isFinishing());
    }
}
