/*
 * Body with a followed-expert count, recommended experts and the expertPlan list that the project
 * list response returns.
 */
package com.netease.lottery.model;

import java.util.List;

public class AttachProjectModelV2 extends BaseModel {

    public int followExpertCount;
    public List<ExpItemModel> recommendExpert;
    public List<AttachProjectModel> expertPlan;
}
