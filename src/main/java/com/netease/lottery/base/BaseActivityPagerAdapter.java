package com.netease.lottery.base;

import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Subclasses get only this no-arg constructor, which passes null to FragmentStatePagerAdapter.
 */
public abstract class BaseActivityPagerAdapter extends FragmentStatePagerAdapter {
    protected BaseActivityPagerAdapter() {
        super(null);
    }
}
