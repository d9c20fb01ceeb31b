package com.netease.lottery.model;

/**
 * Single setting: whether push for followed experts is on.
 */
public class GetSettingInfo extends BaseModel {
    public boolean followExpertPush; //				boolean		否	关注专家是否开启 true-开启/fasle-关闭
}
