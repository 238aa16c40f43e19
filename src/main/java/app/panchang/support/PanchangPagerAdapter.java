/*
 * Creates a new PanchangPageFragment for each position below pageCount. The count is given by the
 * caller and must not exceed the entries the pages index.
 */
package app.panchang.support;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Hands MainActivity's pager one page for each tab.
 */
public class PanchangPagerAdapter extends FragmentPagerAdapter {
    private final int pageCount;

    public PanchangPagerAdapter(Context context, FragmentManager fragmentManager, int pageCount) {
        // Only the page on screen is resumed; the pages kept beside it stay merely started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return PanchangPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
