/*
 * Carries a user's recommendation push status, service end date and service state code, with a
 * toString that prints all three fields in declaration order.
 */
package com.netease.lottery.model;

public class FiveStarPushModel extends BaseModel {
    public boolean macausPushStatus;    //澳门推荐已开启-true/未开启-false
    public String endOfServiceDate;  //服务剩余时间
    public int serviceStatus;//服务状态  服务状态（0：未服务，1：试用中，2：已开通）

    @Override
    public String toString() {
        return "FiveStarPushModel{" +
                "macausPushStatus=" + macausPushStatus +
                ", endOfServiceDate='" + endOfServiceDate + '\'' +
                ", serviceStatus=" + serviceStatus +
                '}';
    }
}
