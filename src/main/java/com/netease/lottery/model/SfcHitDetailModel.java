/*
 * Pairs an expert header block with that expert's list of plans.
 */
package com.netease.lottery.model;

import java.util.List;

public class SfcHitDetailModel extends BaseModel {
    public SfcHitDetailHeaderModel expertDetail;
    public List<ExpPlanModel> expertPlanList;
}
