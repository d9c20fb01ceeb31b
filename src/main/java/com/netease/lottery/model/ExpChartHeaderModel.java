/*
 * Holds the tactic stat list and the monthly average odds list for a chart header.
 */
package com.netease.lottery.model;

import java.util.List;

/**
 * 专家商圈chat图表头部
 */
public class ExpChartHeaderModel extends BaseModel {
    public List<TacticStatModel> tacticStatList;
    public List<MonthAveOddsModel> monthAveOddsList;
}
