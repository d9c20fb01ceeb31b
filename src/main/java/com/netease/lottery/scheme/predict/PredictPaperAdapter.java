/*
 * Supplies the prediction pager's three pages and tab titles from a list built once in the
 * constructor.
 */
package com.netease.lottery.scheme.predict;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.scheme.predict.ball.PredictBasketballFragment;
import com.netease.lottery.scheme.predict.ball.PredictFootballFragment;
import com.netease.lottery.scheme.predict.follow.PredictFollowFragment;

import java.util.ArrayList;
import java.util.List;

public class PredictPaperAdapter extends FragmentPagerAdapter {
    /**
     * Filled in the constructor; list order must match titles, since both are indexed by the same
     * position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] titles = {"关注","足球", "篮球"};

    public PredictPaperAdapter(FragmentManager fm) {
        super(fm);
        addFragments();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance rather than creating one, so each position always maps to
        // the same fragment object.
        return getFragment(position);
    }


    private void addFragments() {
        fragments.add(new PredictFollowFragment());
        PredictFootballFragment predictFootballFragment = new PredictFootballFragment();
        fragments.add(predictFootballFragment);
        PredictBasketballFragment predictBasketballFragment = new PredictBasketballFragment();
        fragments.add(predictBasketballFragment);
    }

    public BaseFragment getFragment(int position) {
        // Positions outside 0 to 2 throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as getFragment, so a fourth fragment would also need a fourth
        // title.
        return titles[position];
    }
}
