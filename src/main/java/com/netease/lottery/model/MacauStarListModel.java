/*
 * One match row in the star list: star level, league label and name, time, both teams' icons,
 * names and scores, result flag, match id, status and lock state. toString prints star first, then
 * the other fields in alphabetical order.
 */
package com.netease.lottery.model;

public class MacauStarListModel extends BaseModel {
    public int star;//star 欧赔星级   1-6 取值实际星级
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
     * For example, a plan that picks a home win gives 1 when the match ends in a home win and 2
     * when it does not; 0 while unknown.
     */
    public int isWin; //比赛是否胜负   0-未知 1-赢(正确的) 2-输(错误的) 公式：结果==方案时命中（正确），结果!=方案时未命中（错误的
    public long matchInfoId; //比赛的id
    public int matchStatus; //比赛状态
    /**
     * Here 1 means unlocked and 2 locked, unlike RelotteryIndexListModel, where 0 is unlocked and
     * 1 locked.
     */
    public int isLock; //是否解锁   1-解锁 2-锁定


    @Override
    public String toString() {
        return "MacauStarListModel{" +
                "star=" + star +
                ", guestIcon='" + guestIcon + '\'' +
                ", guestName='" + guestName + '\'' +
                ", guestScore=" + guestScore +
                ", homeIcon='" + homeIcon + '\'' +
                ", homeName='" + homeName + '\'' +
                ", homeScore=" + homeScore +
                ", isLock=" + isLock +
                ", isWin=" + isWin +
                ", leagueMatch='" + leagueMatch + '\'' +
                ", leagueMatchLable='" + leagueMatchLable + '\'' +
                ", matchInfoId=" + matchInfoId +
                ", matchStatus=" + matchStatus +
                ", matchTime='" + matchTime + '\'' +
                '}';
    }
}
