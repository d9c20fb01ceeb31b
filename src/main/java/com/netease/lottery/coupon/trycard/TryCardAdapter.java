package com.netease.lottery.coupon.trycard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.lottery.coupon.trycard.trycardlist.TryCardListFragment;

/**
 * 试用卡的适配器类: one list per card state; the tab's position is the bizStatus it lists
 * (0 not activated, 1 in use, 2 expired), passed to the list as "type".
 */
public class TryCardAdapter extends FragmentPagerAdapter {

    private String[] titles = {"未激活", "使用中", "已过期"};

    public TryCardAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TryCardListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
