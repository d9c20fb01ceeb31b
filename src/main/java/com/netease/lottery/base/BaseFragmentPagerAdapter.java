package com.netease.lottery.base;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter基类
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    protected BaseFragmentPagerAdapter() {
        super(null);
    }


}
