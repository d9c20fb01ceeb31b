/*
 * List response that returns its competition items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiCompetitionList extends ApiListBase<CompetitionModel> {

    public List<CompetitionModel> data;

    @Override
    public List<CompetitionModel> getListData(boolean refresh) {
        return data;
    }
}
