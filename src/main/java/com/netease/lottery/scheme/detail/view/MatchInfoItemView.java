/*
 * A LinearLayout with seven text fields for one match row. The fields are package-private so the
 * binder in this package can assign them.
 */
package com.netease.lottery.scheme.detail.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @Description：推荐部分的比赛信息
 */

public class MatchInfoItemView extends LinearLayout {

    TextView match_time;
    TextView league_name;
    TextView leftName;
    TextView score_tv;
    TextView rightName;
    TextView odds_tv;
    TextView win_result_tv;

    protected MatchInfoItemView() {
        super(null);
    }
}
