package com.netease.lottery.competition.sub.CompetitionRealTime;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.competition.sub.CompetitionMatchAdapter;
import com.netease.lottery.model.LiveScoreModel;
import com.netease.lottery.model.RealTimeMatchTopInfo;
import com.netease.lottery.model.RealTimeModel;

import java.util.List;

/**
 * The rows of the legacy real-time list: the legacy match lists' rows, and the page's service state (top info,
 * whose watch switch the page updates).
 */
public class MatchListAdapter extends CompetitionMatchAdapter {
    private RealTimeMatchTopInfo topInfo;

    public MatchListAdapter(BaseFragment fragment, int matchCategory, int categoryPos, boolean needDecoration) {
        super(fragment, categoryPos, needDecoration);
    }

    public void setData(RealTimeMatchTopInfo topInfo, List<RealTimeModel> data) {
        this.topInfo = topInfo;
        setData(data);
    }

    public void updateWatchMatchSwitch(boolean watchSwitch) {
        if (topInfo != null) {
            topInfo.watchMatchSwitch = watchSwitch ? 1 : 0;
        }
    }

    public void updateLiveScores(List<LiveScoreModel> scores) {
        updateLiveScore(scores);
    }
}
