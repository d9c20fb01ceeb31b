/*
 * Abstract pager adapter that shows the fragments and titles supplied by a subclass through the
 * host fragment's child fragment manager. Page count comes from the fragment list, and titles are
 * looked up by the same position, so both lists must line up index for index.
 */
package com.netease.lottery.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter基类
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    protected BaseFragmentPagerAdapter(Fragment fragment) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED, and
        // neighbouring pages stop at STARTED.
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract List<? extends Fragment> getFragments();

    public abstract List<String> getTitles();

    @Override
    public Fragment getItem(int position) {
        return getFragments().get(position);
    }

    @Override
    public int getCount() {
        return getFragments().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if the titles list is shorter than the fragments list.
        return getTitles().get(position);
    }
}
