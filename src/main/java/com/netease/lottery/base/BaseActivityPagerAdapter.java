package com.netease.lottery.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Subclasses pass their activity, whose fragment manager holds the pages.
 */
public abstract class BaseActivityPagerAdapter extends FragmentStatePagerAdapter {
    protected BaseActivityPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }
}
