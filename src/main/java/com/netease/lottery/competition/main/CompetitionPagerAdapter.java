/*
 * Gives a ViewPager its three top-level tabs and caches each tab's fragment in pages. getItem
 * creates a fragment only when its slot is empty. instantiateItem then overwrites the slot with
 * the fragment the FragmentManager actually attached. After a state restore, that is the restored
 * fragment rather than a newly built one, so the cache keeps pointing at the live page.
 */
package com.netease.lottery.competition.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.lottery.competition.list.CompetitionFollowFragment;
import com.netease.lottery.competition.sub.CompetitionSubPagerFragment;

/**
 * The legacy match page's tabs: 关注 (followed matches, category 0), 足球 and 篮球 (each sport's list pager, category
 * 1 and 2). A page is built once and kept, so getItem gives the page that is shown.
 */
public class CompetitionPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array's length sets both the page count and the cache size. A tab's index is also the
     * match_category its fragment receives.
     */
    private static final String[] TITLES = {"关注", "足球", "篮球"};
    private final Fragment[] pages = new Fragment[TITLES.length];

    public CompetitionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (pages[position] == null) {
            // Tabs 1 and 2 share one fragment class and differ only in the category argument.
            Fragment fragment = position == 0 ? new CompetitionFollowFragment() : new CompetitionSubPagerFragment();
            Bundle args = new Bundle();
            args.putInt("match_category", position);
            // Every tab may refresh, load more and draw decoration.
            args.putBoolean("match_category_can_refresh", true);
            args.putBoolean("match_category_can_load_more", true);
            args.putBoolean("match_need_decoration", true);
            fragment.setArguments(args);
            pages[position] = fragment;
        }
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class calls getItem only when no fragment with this page's tag exists yet. It
        // returns the existing one otherwise, so the cache is refreshed here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0–2 throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
