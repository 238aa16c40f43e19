/*
 * Every open helper goes through setup, so the screen it returns is already resumed; delayed work
 * is left queued until a test calls idle.
 */
package com.qualetec.hindupanchang2021;

import android.content.Intent;

import app.panchang.support.AdFlags;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the screens' tests share: the ad state cleared before each test, and the screens' starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    static final String LINK = "https://panchang.example/panchang.html";

    @Before
    public void clearAdState() {
        // interstitialsShown and paused are not reset here, so tests compare counts before and
        // after an action instead of checking absolute values.
        AdFlags.interstitialFailed = false;
        IronSource.fill = false;
        IronSource.interstitialReady = false;
        InterstitialAd.fill = false;
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due by then;
        // idle(0) runs only tasks that are already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Main2Activity openImage(int storyKey) {
        // Main2Activity reads story_key and Panchangw reads links; the intent needs no component,
        // because buildActivity sets it.
        Intent intent = new Intent().putExtra("story_key", storyKey);
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    static Panchangw openPage() {
        Intent intent = new Intent().putExtra("links", LINK);
        return Robolectric.buildActivity(Panchangw.class, intent).setup().get();
    }
}
