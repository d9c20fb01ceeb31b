/*
 * Payload grouping VIP info, a coupon count and user grade info.
 */
package com.netease.lottery.model;

public class MyEntranceTipsModel extends BaseModel {

    public UserVipInfoVo userVipInfoVo;
    public int couponNum;
    public UserGradeInfoModel userGradeInfo;
}
