package com.netease.lottery.model;

/**
 * 盘路模型详情
 */
public class EloDetailModel extends BaseModel {

    //初始赔率详情
    public EloODDs initInfo;
    //实时赔率详情
    public EloODDs nowInfo;
    //是否是关注
    public SubscribeStatus userSubscribeStatus;
    //推荐赔率详情
    public TeamScoreInfoModel teamScoreInfo;
    //比赛状态
    public int matchStatus;
    //不适合投注显示文案
    public String notBetGoodTimeText;
    //是否适合投注 不为null时需要进一步处理
    public Integer isBetGoodTime;
    //是否命中为1 命中 0 未命中 不传时为走
    public int isWin;
}
