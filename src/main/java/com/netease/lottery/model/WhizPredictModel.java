/*
 * Holds a list of expert items and the H5 URL for more predictions.
 */
package com.netease.lottery.model;

import java.util.List;

/**
 * Description:专家预测
 */
public class WhizPredictModel extends BaseListModel {
    public String threadsPageUrl; // 更多预测跳转H5
    public List<ExpItemModel> expertVos;
}
