/*
 * Supplies the two pages of a ViewPager2 for one match. Page 0 is an EloDetailPageFragment and
 * page 1 is a MacauStarDetailNewFragment. Each page gets the match id and a link info built from
 * the host fragment's page info. The host reads tabTitles directly to label its tab views, so this
 * array's length sets both the page count and the number of titles.
 */
package com.netease.lottery.competition.details.fragments.matchmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.netease.lottery.base.BaseFragmentStateAdapter;
import com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage.MacauStarDetailNewFragment;
import com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage.EloDetailPageFragment;

public class MatchModelAdapter extends BaseFragmentStateAdapter {
    private MatchModelFragment fragment;
    private long matchId;
    public MatchModelAdapter(MatchModelFragment fragment, long matchId) {
        super(fragment);
        this.fragment = fragment;
        this.matchId = matchId;
    }

    /**
     * Package-visible so MatchModelFragment can read entries 0 and 1 for its tab labels;
     * getPageTitle throws ArrayIndexOutOfBoundsException past the last entry.
     */
    String[] tabTitles = new String[]{"红彩指数", "五星指数"};

    @Override
    public Fragment createFragment(int position) {
        // This local shadows the field, so the host is reached as this.fragment below. Positions
        // other than 0 and 1 return null, but with getItemCount at 2 they are never requested.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new EloDetailPageFragment();
                bundle.putSerializable("LINK_INFO", this.fragment.getPageInfo().createLinkInfo());
                bundle.putLong("match_id", matchId);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new MacauStarDetailNewFragment();
                bundle.putSerializable("LINK_INFO", this.fragment.getPageInfo().createLinkInfo());
                bundle.putLong("match_id", matchId);
                fragment.setArguments(bundle);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public String getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }
}
