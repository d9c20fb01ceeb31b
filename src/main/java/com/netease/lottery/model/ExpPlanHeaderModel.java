/*
 * Wraps one ExpDetailModel, expertDetail.
 */
package com.netease.lottery.model;

/**
 * 专家计划
 */
public class ExpPlanHeaderModel extends BaseModel {
    public ExpDetailModel expertDetail;
}
