package com.netease.lottery.model;

import java.util.List;

/**
 * A row of the expert lists (rankings, all experts, followed experts, monthly packs).
 */
public class ExpAllItemModel extends BaseListModel {
    public String avatar;
    public float avgOdds;
    public String bAllRate;
    public boolean hasFollowed;
    public float hitRate;
    public List<ExpGoodAtMatchModel> leagueMatchStats;
    public int maxWin;
    public String nickname;
    public String slogan;
    public List<TacticStatModel> tacticStatList;
    public long userId;

    public int eStatus; //	达人状态（1-正常；2-战神限制不能查看详细；3-运营管理员限制不能查看详细且不能购买）
    //#不为空文字显示
    public String threadDescribe;
    public int popularity; //	达人热度(区分热度颜色以及是否显示)
    public String earningRate; //盈利率
    public int eType;  //类型（0:普通达人 1:自选达人  2：SFC达人）
    public boolean showHitRate; //是否展示近七天命中率，true隐藏，false显示
    public int trend; //连赢、连黑个数,正数为连赢,负数为连黑,0为无连赢或连黑
    public Integer accountType; // 账号类型（AI 专家等）
    public Integer packService; // 1: 提供包月服务
    public Boolean packServiceStatus; // 已订购包月
    public Integer canBuyNum; // 包月剩余名额
    public String serviceTip;
    public String buyTip;
    public Integer unReadCount; // 包月未读方案数
}
