/*
 * Bundles analysis data, a list of selectable plans and order statistics for one competition.
 */
package com.netease.lottery.model;

import java.util.List;

public class CompetitionProject extends BaseModel {

    public AnalyzeDataModel analyzeData;
    public List<SelectProjectModel> planList;
    public OrderStatModel orderStat;
}
