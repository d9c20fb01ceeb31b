/*
 * Data holder for a cross-trade offer: tip and description texts, a task type, an order status,
 * the CrossProduct list, task detail and a discounts type.
 */
package com.netease.lottery.model;

import java.util.List;

public class CrossTradeModel extends BaseModel {

    public String creditTips;
    public String desc;
    public String operationTaskType;
    public int orderStatus;
    public List<CrossProduct> subscribeProductVoList;
    public TaskDetail taskDetail;
    public String tips;
    public int discountsType;

    /**
     * Leaves out discountsType. A null product list or taskDetail is printed as "null".
     */
    @Override
    public String toString() {
        return "CrossTradeModel{" +
                "creditTips='" + creditTips + '\'' +
                ", desc='" + desc + '\'' +
                ", operationTaskType='" + operationTaskType + '\'' +
                ", orderStatus=" + orderStatus +
                ", subscribeProductVoList=" + subscribeProductVoList +
                ", taskDetail=" + taskDetail +
                ", tips='" + tips + '\'' +
                '}';
    }
}
