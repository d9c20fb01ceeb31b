/*
 * Supplies the three coupon tabs: unused coupons through CouponUnusedListFragment, and used and
 * expired coupons through CouponListFragment with type 2 and type 3. The titles array sets both
 * the page count and each tab's label, matched by the same index.
 */
package com.netease.lottery.coupon.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Coupon的适配器类
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"未使用", "已使用", "已过期"};

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // getCount is 3, so the pager only asks for positions 0 to 2 and never reaches the null
        // default.
        switch (position) {
            case 0:
                fragment = new CouponUnusedListFragment();
                break;
            case 1:
                fragment = new CouponListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new CouponListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 3);
                fragment.setArguments(bundle2);
                break;
            default:
                break;
        }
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
