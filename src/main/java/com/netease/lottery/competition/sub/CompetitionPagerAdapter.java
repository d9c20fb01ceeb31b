package com.netease.lottery.competition.sub;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.lottery.competition.sub.CompetitionRealTime.CompetitionRealTimeFragment;

/**
 * The tabs of one sport's legacy match lists: 即时 (today; football's is the real-time list with its filters),
 * 赛果 (finished), 赛程 (not started) and, for football, 胜负彩 (the 14-match lottery's matches). Each page gets the
 * category and its position in the arguments its fragment reads; the finished and coming lists page and carry date
 * headers.
 */
public class CompetitionPagerAdapter extends FragmentPagerAdapter {
    private final int matchCategory;
    private final String[] titles;

    public CompetitionPagerAdapter(FragmentManager fm, int matchCategory, Context context) {
        super(fm);
        this.matchCategory = matchCategory;
        titles = matchCategory == 1
                ? new String[]{"即时", "赛果", "赛程", "胜负彩"}
                : new String[]{"即时", "赛果", "赛程"};
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 3) {
            fragment = new CompetitionSfcFragment();
        } else if (position == 0 && matchCategory == 1) {
            fragment = new CompetitionRealTimeFragment();
        } else {
            fragment = new CompetitionParentFragment();
        }
        Bundle args = new Bundle();
        args.putInt("match_category", matchCategory);
        args.putInt("match_category_POS", position);
        args.putBoolean("match_category_can_refresh", true);
        args.putBoolean("match_category_can_load_more", position == 1 || position == 2);
        args.putBoolean("match_need_decoration", position == 1 || position == 2);
        fragment.setArguments(args);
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
