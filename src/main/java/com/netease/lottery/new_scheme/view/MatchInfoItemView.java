/*
 * Match row view whose text fields are filled in by its generated binder; it also colours the
 * score by result.
 */
package com.netease.lottery.new_scheme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MatchInfoItemView extends LinearLayout
{

	TextView match_time_league_name;//时间，联赛

	TextView leftName;

	TextView score_tv;

	TextView rightName;

	TextView odds_tv;

	TextView win_result_tv;

	/**
	 * Picks one of three fixed colours by comparing the scores: 2 to 1 takes the first, 1 to 1 the
	 * second and 0 to 1 the third.
	 */
	public void setScoreColor(int home_score, int guest_score){
		if(home_score > guest_score) {
			score_tv.setTextColor(0xFFFF2222);
		} else if (home_score == guest_score) {
			score_tv.setTextColor(0xFF65AFFF);
		} else {
			score_tv.setTextColor(0xFF68BDA8);
		}

	}

	protected MatchInfoItemView() {
		super(null);
	}

	public MatchInfoItemView(Context context) {
		super(context);
	}

	public MatchInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
