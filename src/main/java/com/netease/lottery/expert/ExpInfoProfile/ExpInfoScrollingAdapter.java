/*
 * Supplies the profile pager's fragments. Page 0 is a PlanPageFragment, and page 1 is an
 * SfcHitDetailFragment that exists only when sfcPlanCount is positive; the titles array sets the
 * page count.
 */
package com.netease.lottery.expert.ExpInfoProfile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.lottery.expert.ExpInfoProfile.PlanPage.PlanPageFragment;
import com.netease.lottery.sfc.sfc_hit_detail.SfcHitDetailFragment;

public class ExpInfoScrollingAdapter extends FragmentPagerAdapter {
    private String[] pageTitles;
    private long expUserId;

    public ExpInfoScrollingAdapter(FragmentManager fm, long expUserId, int inSaleSfcCount, int sfcPlanCount) {
        super(fm);
        this.expUserId = expUserId;
        // Example: sfcPlanCount 5 and inSaleSfcCount 2 give two titles, the second ending in (2).
        // An inSaleSfcCount of 0 drops the suffix, and an sfcPlanCount of 0 leaves one page.
        if (sfcPlanCount > 0)
            pageTitles = new String[]{"预测", inSaleSfcCount > 0 ? "任九&胜负彩(" + inSaleSfcCount + ")" : "任九&胜负彩"};
        else
            pageTitles = new String[]{"预测"};
    }

    @Override
    public Fragment getItem(int position) {//专家页面
        // Positions stay within getCount, so with at most two titles the null default is never
        // returned.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = PlanPageFragment.newInstance("0", expUserId);
                break;
            case 1:
                fragment = SfcHitDetailFragment.newInstance(expUserId);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
