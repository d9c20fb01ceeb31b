/*
 * Base expert row with avatar, names, hit rate, user id and flags; ExpDetailModel extends it, and
 * getId keys the row by userId.
 */
package com.netease.lottery.model;

public class ExpItemModel extends BaseListModel {
    public String avatar;
    public boolean hasFollowed;
    public String nickname;
    public String slogan;
    public float hitRate; //命中率，这里需要判断未公布值是否展示。
    public long userId;
    public String plansCanBet;//可投注方案数，前端处理逻辑一致
    public boolean showRedpoint;//true红点显示，默认不显示

    public int eStatus; //	达人状态（1-正常；2-战神限制不能查看详细；3-运营管理员限制不能查看详细且不能购买）
    public int eType;  //类型（0:普通达人 1:自选达人  2：SFC达人）
    public int trend; //	连赢、连黑个数,正数为连赢,负数为连黑,0为无连赢或连黑
    public boolean openPush;//是否开启专家推送

    /**
     * Leaves out eStatus, eType and trend.
     */
    @Override
    public String toString() {
        return "ExpItemModel{" +
                "avatar='" + avatar + '\'' +
                ", hasFollowed=" + hasFollowed +
                ", nickname='" + nickname + '\'' +
                ", slogan='" + slogan + '\'' +
                ", hitRate=" + hitRate +
                ", userId=" + userId +
                ", plansCanBet='" + plansCanBet + '\'' +
                ", showRedpoint=" + showRedpoint +
                ", openPush=" + openPush +
                '}';
    }

    /**
     * Returns userId as a decimal string, so 88 gives "88", replacing BaseListModel's null
     * default.
     */
    @Override
    public String getId() {
        return userId + "";
    }
}
