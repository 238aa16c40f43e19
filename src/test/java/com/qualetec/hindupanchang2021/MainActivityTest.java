/*
 * Tests MainActivity's title, its five tabs tied to the pager's five pages, the screens that page
 * entries open, the overflow-menu intents and the double-back exit. pageList finds a page's list
 * through the tag that FragmentPagerAdapter gives each fragment it adds.
 */
package com.qualetec.hindupanchang2021;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTest {
    /** The list on the pager's page at this position, after the pager moved to it. */
    static ListView pageList(MainActivity main, int position) {
        // Moving to the page first makes the adapter create and add its fragment; idle(0) then
        // runs the queued fragment transaction.
        main.viewPager.setCurrentItem(position);
        idle(0);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; if that page
        // was never created, findFragmentByTag gives null and getListView throws.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        return ((ListFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getListView();
    }

    @Test
    public void startsWithTheTitleAndFiveTabsOverFivePages() {
        MainActivity main = openMain();
        assertEquals("Calender 2023", main.getSupportActionBar().getTitle());
        String[] labels = {"कैलेंडर", "पंचांग", "शुभ मुहूर्त 2022", "त्योहार 2022", "राशिफल 2022"};
        assertEquals(labels.length, main.tabLayout.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], main.tabLayout.getTabAt(i).getText());
        }
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void tabsAndPagesMoveTogether() {
        MainActivity main = openMain();
        // Selecting a tab must move the pager, and moving the pager must select the tab, so both
        // directions are checked.
        main.tabLayout.getTabAt(3).select();
        assertEquals(3, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(1);
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void pageEntriesOpenTheirScreens() {
        MainActivity main = openMain();
        ShadowActivity shadow = shadowOf(main);
        // Entry 5 of the calendar page must open Main2Activity with story_key 5, the same number
        // as the entry's index.
        shadowOf(pageList(main, 0)).performItemClick(5);
        Intent image = shadow.getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), image.getComponent().getClassName());
        assertEquals(5, image.getIntExtra("story_key", -1));

        // Page 2 holds one entry, web_pages[1], and it must open web_links[1].
        ListView muhurat = pageList(main, 2);
        assertEquals(1, muhurat.getCount());
        shadowOf(muhurat).performItemClick(0);
        Intent page = shadow.getNextStartedActivity();
        assertEquals(Panchangw.class.getName(), page.getComponent().getClassName());
        assertEquals("https://panchang.example/muhurat.html", page.getStringExtra("links"));
    }

    @Test
    public void menuItemsStartTheirIntents() {
        MainActivity main = openMain();
        ShadowActivity shadow = shadowOf(main);
        // Share wraps a plain-text ACTION_SEND intent in a chooser, and its text must end with the
        // app's store address.
        shadow.clickMenuItem(R.id.share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.qualetec.hindupanchang2021"));

        // Each menu item opens ACTION_VIEW on the address at the same index in addresses.
        int[] items = {R.id.rate, R.id.more, R.id.pp};
        String[] addresses = {"https://play.google.com/store/apps/details?id=com.qualetec.hindupanchang2021",
                "https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                "https://policy.example/privacy.html"};
        for (int i = 0; i < items.length; i++) {
            shadow.clickMenuItem(items[i]);
            Intent view = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesThroughTheExitHook() {
        MainActivity main = openMain();
        IronSource.interstitialReady = true;
        int shown = IronSource.interstitialsShown;
        main.onBackPressed();
        // The first press only shows this toast and records the time of the press.
        assertEquals("बाहर निकलने के लिए फिर से बैक दबाएं", ShadowToast.getTextOfLatestToast());
        // Moving the recorded time back by 2001 ms makes the next press look more than 2 s later,
        // so it counts as a first press again: a second toast and no finish.
        main.lastBackPressTime -= 2001; // the next press comes over 2 s later
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press comes within 2 s of the one before, so the activity finishes and the exit
        // hook shows the ready interstitial exactly once.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(shown + 1, IronSource.interstitialsShown);
    }
}
