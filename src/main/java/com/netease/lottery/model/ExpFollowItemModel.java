/*
 * Followed-expert row that adds an edit-mode delete flag to ExpAllItemModel.
 */
package com.netease.lottery.model;

public class ExpFollowItemModel extends ExpAllItemModel {
    public boolean isDelete; // 编辑模式下选中待取消关注
    /**
     * This field hides the inherited threadDescribe, so code typed as ExpAllItemModel reads a
     * different field from code typed as this class.
     */
    public String threadDescribe; //	动态描述(用于二级页面上方块的动态描述,目前未展示、兼容之前版本使用)

    /**
     * Prints inherited fields plus this class's own threadDescribe, and leaves out isDelete.
     */
    @Override
    public String toString() {
        return "ExpFollowItemModel{" +
                "avatar='" + avatar + '\'' +
                ", threadDescribe='" + threadDescribe + '\'' +
                ", avgOdds=" + avgOdds +
                ", bAllRate='" + bAllRate + '\'' +
                ", hasFollowed=" + hasFollowed +
                ", hitRate=" + hitRate +
                ", leagueMatchStats=" + leagueMatchStats +
                ", maxWin=" + maxWin +
                ", nickname='" + nickname + '\'' +
                ", slogan='" + slogan + '\'' +
                ", tacticStatList=" + tacticStatList +
                ", userId=" + userId +
                '}';
    }
}
