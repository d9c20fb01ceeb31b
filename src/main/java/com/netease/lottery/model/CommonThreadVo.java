/*
 * Holds two lists of expert plans, planList and outSalePlanList.
 */
package com.netease.lottery.model;

import java.util.List;

public class CommonThreadVo extends BaseModel {

    public List<ExpPlanModel> outSalePlanList;
    public List<ExpPlanModel> planList;
}
