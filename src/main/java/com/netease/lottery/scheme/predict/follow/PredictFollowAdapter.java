/*
 * Feeds a ViewPager two care fragments, created once in the constructor with football first and
 * basketball second. Tab titles default to two empty strings and can be swapped through setTitles.
 */
package com.netease.lottery.scheme.predict.follow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.lottery.scheme.predict.follow.PredictCare.PredictBasketBallCareFragment;
import com.netease.lottery.scheme.predict.follow.PredictCare.PredictFootBallCareFragment;

import java.util.ArrayList;
import java.util.List;

public class PredictFollowAdapter extends FragmentPagerAdapter {

    private String[] titles = {"", ""};
    private List<Fragment> fragments = new ArrayList<>();

    public PredictFollowAdapter(FragmentManager fm) {
        super(fm);
        addFragments();
    }

    private void addFragments() {
        fragments.add(new PredictFootBallCareFragment());
        fragments.add(new PredictBasketBallCareFragment());
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as there are fragments; a shorter array
        // passed to setTitles throws ArrayIndexOutOfBoundsException here for the missing
        // positions.
        return titles[position];
    }

}
