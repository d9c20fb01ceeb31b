/*
 * Describes one credit task: the credit it needs and the credit still remaining, the gift and
 * extra reward paid on completion, its goods list, type, title, rate and rule multiple.
 */
package com.netease.lottery.model;

import java.util.List;

public class TaskDetail extends BaseModel {
    // 任务完成获得的云钻
    public int consumeCreditGift;
    // 任务完成额外奖励
    public int extraCreditGift;
    // 商品列表
    public List<GoodsTaskData> goodsTaskData;
    // 任务完成需要的云钻
    public int needConsumeCredit;
    // 任务类型
    public String operationTaskType;
    // 剩余云钻
    public int remainConsumeCredit;
    // 规则详情介绍，倍数
    public int ruleDescMultiple;
    // 任务规模比例
    public float taskRate;
    // 任务标题
    public String title;

    @Override
    public String toString() {
        // Lists every field; goodsTaskData is printed through the list's own toString and shows
        // null when it is unset.
        return "TaskDetail{" +
                "consumeCreditGift=" + consumeCreditGift +
                ", extraCreditGift=" + extraCreditGift +
                ", goodsTaskData=" + goodsTaskData +
                ", needConsumeCredit=" + needConsumeCredit +
                ", operationTaskType='" + operationTaskType + '\'' +
                ", remainConsumeCredit=" + remainConsumeCredit +
                ", ruleDescMultiple=" + ruleDescMultiple +
                ", taskRate=" + taskRate +
                ", title='" + title + '\'' +
                '}';
    }
}
