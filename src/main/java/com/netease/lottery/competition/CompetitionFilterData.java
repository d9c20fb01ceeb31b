package com.netease.lottery.competition;

import com.netease.lottery.widget.FilterView;

/**
 * One league of the legacy match lists' filter: its id goes into the request's leagueMatchIds.
 */
public class CompetitionFilterData implements FilterView.FilterItem {
    public long id;
    public String name;
    public boolean selected;

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
