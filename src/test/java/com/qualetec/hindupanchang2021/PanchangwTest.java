package com.qualetec.hindupanchang2021;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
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
    /** A failed sub-resource, as the WebView reports it. */
    private static final WebResourceRequest FAILED = new WebResourceRequest() {
        public Uri getUrl() { return Uri.parse(LINK + "/style.css"); }
        public boolean isForMainFrame() { return false; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Map.of(); }
    };

    @Test
    public void loadsTheLinkWithTheCodesSettings() {
        Panchangw page = openPage();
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
            WebResourceResponse response = client.shouldInterceptRequest(page.webView, url);
            assertEquals("image/jpg", response.getMimeType());
            assertTrue(response.getData().read() >= 0);
        }
        assertNull(client.shouldInterceptRequest(page.webView, LINK));
    }

    @Test
    public void aFailedLoadShowsRetryWhichGoesBackOrCloses() {
        Panchangw page = openPage();
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, FAILED, null);
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(View.VISIBLE, page.errorText.getVisibility());
        assertEquals(View.VISIBLE, page.retryButton.getVisibility());

        ShadowWebView web = shadowOf(page.webView);
        web.setCanGoBack(true);
        page.retryButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        web.setCanGoBack(false);
        page.retryButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWalksTheHistoryThenClosesThroughTheExitHook() {
        Panchangw page = openPage();
        ShadowWebView web = shadowOf(page.webView);
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        web.setCanGoBack(false);
        IronSource.interstitialReady = true;
        int shown = IronSource.interstitialsShown;
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(shown + 1, IronSource.interstitialsShown);
    }

    @Test
    public void upDestroysTheBannerAndCloses() {
        Panchangw page = openPage();
        FrameLayout container = page.findViewById(R.id.bannerContainer);
        assertEquals(container, page.bannerLayout.getParent());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertNull(page.bannerLayout.getParent());
        assertTrue(page.isFinishing());
    }
}
