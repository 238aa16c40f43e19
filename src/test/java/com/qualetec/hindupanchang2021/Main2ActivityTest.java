/*
 * Checks that Main2Activity shows the asset image chosen by story_key, and that up and back both
 * close it, with only back offering an IronSource interstitial. NATIVE graphics mode lets the
 * image view really decode the asset, so the test can check its source width.
 */
package com.qualetec.hindupanchang2021;

import android.net.Uri;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main2ActivityTest extends ScreenTest {
    @Test
    public void showsTheStoryKeysImage() throws Exception {
        // Pairs of story_key and the asset it must load.
        String[][] keys = {{"0", "kk.jpg"}, {"4", "c.jpg"}, {"8", "g.jpg"}, {"13", "l.jpg"}};
        for (String[] key : keys) {
            SubsamplingScaleImageView view = openImage(Integer.parseInt(key[0])).findViewById(R.id.imageView);
            // The view keeps its source in a private field named uri, so the test reads it by
            // reflection.
            Uri uri = ReflectionHelpers.getField(view, "uri");
            assertEquals("file:///android_asset/" + key[1], uri.toString());
            // the asset is decoded on a background thread
            for (int i = 0; i < 100 && view.getSWidth() == 0; i++) {
                Thread.sleep(20);
                idle(20);
            }
            // Each checked asset is expected to be 240 px wide; the asset name serves as the
            // failure message.
            assertEquals(key[1], 240, view.getSWidth());
        }
        // Key 14 matches no asset, so the view is left with no image.
        assertFalse(openImage(14).<SubsamplingScaleImageView>findViewById(R.id.imageView).hasImage());
    }

    @Test
    public void upClosesAndBackClosesThroughTheExitHook() {
        IronSource.interstitialReady = true;
        Main2Activity up = openImage(0);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        // Up skips the exit hook, so the ready interstitial is still ready afterwards.
        assertTrue(IronSource.interstitialReady);

        Main2Activity back = openImage(0);
        int shown = IronSource.interstitialsShown;
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(shown + 1, IronSource.interstitialsShown);
    }
}
