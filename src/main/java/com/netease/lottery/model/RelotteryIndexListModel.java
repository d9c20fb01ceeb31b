/*
 * One match row in the index list: league id, label and name, time, both teams' icons, names and
 * scores, best-time flag, result flag, match id, status and lock state. toString prints every
 * field in alphabetical order.
 */
package com.netease.lottery.model;

public class RelotteryIndexListModel  extends BaseModel {


    public long leagueMatchId; //联赛id
    public String leagueMatchLable; //联赛标志 颜色字段
    public String leagueMatch; //联赛名称
    public String matchTime; //比赛时间
    public String guestIcon; //客队标志
    public String guestName; //客队名称
    public int guestScore; //客队比分
    public String homeIcon; //主队标志
    public String homeName; //主队名称
    public int homeScore; //主队比分
    /**
     * An int field starts at 0, which the note marks as not the best time.
     */
    public int isBetGoodTime;//    是否是最佳投注时间(1最佳时间，0不是，默认为0)
    /**
     * For example, a plan that picks an away win gives 1 when the away side wins and 2 otherwise;
     * 0 while unknown.
     */
    public int isWin; //比赛是否胜负   0-未知 1-赢(正确的) 2-输(错误的) 公式：结果==方案时命中（正确），结果!=方案时未命中（错误的
    public long matchInfoId; //比赛的id
    public int matchStatus; //比赛状态
    /**
     * Here 0 means unlocked and 1 locked, unlike MacauStarListModel, where 1 is unlocked and 2
     * locked.
     */
    public int isLock; //是否解锁   0-解锁 1-锁


    @Override
    public String toString() {
        return "RelotteryIndexListModel{" +
                "guestIcon='" + guestIcon + '\'' +
                ", guestName='" + guestName + '\'' +
                ", guestScore=" + guestScore +
                ", homeIcon='" + homeIcon + '\'' +
                ", homeName='" + homeName + '\'' +
                ", homeScore=" + homeScore +
                ", isBetGoodTime=" + isBetGoodTime +
                ", isLock=" + isLock +
                ", isWin=" + isWin +
                ", leagueMatch='" + leagueMatch + '\'' +
                ", leagueMatchId=" + leagueMatchId +
                ", leagueMatchLable='" + leagueMatchLable + '\'' +
                ", matchInfoId=" + matchInfoId +
                ", matchStatus=" + matchStatus +
                ", matchTime='" + matchTime + '\'' +
                '}';
    }
}
