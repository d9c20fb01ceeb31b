/*
 * Content of a dialog: bizType holds one of the codes below, alongside a key, a payload string and
 * a title.
 */
package com.netease.lottery.model;

public class DiaglogContentModel extends BaseModel {


    /**
     * Candidate bizType codes. They are not contiguous (0 to 3, 11, 12, 14, 16 to 18, 100, 103,
     * 104), so a range check cannot replace matching each value.
     */
    public static final int DEFAULT = 0;
    public static final int NEW_COUPON_WRAP = 1;
    public static final int ONE_RMB_EXPERIENCE = 2;
    public static final int NEW_USER_6_MONTH_ACTIVE = 3;
    public static final int UP_VERSION_SEND_SCORE = 11;
    public static final int VIP_ALERT_UPGRADE = 12;
    public static final int BIRTHDAY_GIFT = 14;
    public static final int TYPE_MEDAL_UPGRADE = 18;
    public static final int HOMEPAGE_BOTTOM_SCROLL = 100;
    public static final int VIP_ONLINE = 103;
    public static final int TYPE_GROUPON_SUCCESS_FAIL = 104;
    public static final int VIP_NEW_RELEASE = 16;
    public static final int VIP_OUT_DATE = 17;


    //弹窗关联id 埋点使用
    public String bizKey;
    //title 和button为空逻辑
    public String bizPojo;
    public int bizType;
    public String title;

    /**
     * Leaves out bizKey.
     */
    @Override
    public String toString() {
        return "DiaglogContentModel{" +
                "bizPojo='" + bizPojo + '\'' +
                ", bizType=" + bizType +
                ", title='" + title + '\'' +
                '}';
    }
}
