/*
 * Supplies the two pages of the ViewPager2 inside MatchModelFragment, mapping position 0 to an
 * EloDetailPageFragment and position 1 to a MacauStarDetailNewFragment. Both pages get the same
 * arguments: a link-info object built from the host fragment's page info at the moment the page is
 * created, and the match id fixed at construction. The page count and the titles on the host's tab
 * views both come from tabTitles.
 */
package com.netease.lottery.competition.details.fragments.match_data.match_model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.netease.lottery.base.BaseFragmentStateAdapter;
import com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage.MacauStarDetailNewFragment;
import com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage.EloDetailPageFragment;

/**
 * 赛事详情，赛事分析Adapter
 */
public class MatchModelAdapter extends BaseFragmentStateAdapter {

    /**
     * Index order must match the switch in createFragment, and getPageTitle indexes this array
     * directly, so a position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    String[] tabTitles = {"红彩指数","五星指数"};

    /**
     * Host fragment, kept so each new page can copy the host's current page info into its
     * "LINK_INFO" argument.
     */
    private MatchModelFragment fragment;
    private long matchId;

    public MatchModelAdapter(MatchModelFragment fragment,long matchId) {
        super(fragment);
        this.fragment = fragment;
        this.matchId = matchId;
    }

    @Override
    public Fragment createFragment(int position) {
        // This local shadows the field, which is why the host is reached through this.fragment
        // below.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new EloDetailPageFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LINK_INFO", this.fragment.getPageInfo().createLinkInfo());
                bundle.putLong("match_id",matchId);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new MacauStarDetailNewFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("LINK_INFO", this.fragment.getPageInfo().createLinkInfo());
                bundle1.putLong("match_id",matchId);
                fragment.setArguments(bundle1);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }

    @Override
    public String getPageTitle(int position) {
        return tabTitles[position];
    }
}
