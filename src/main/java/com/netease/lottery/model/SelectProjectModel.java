package com.netease.lottery.model;

public class SelectProjectModel extends BaseListModel {
    public long threadId;
    public String title; // 标题
    public String hitRateValue; // 近10场命中率
    public AppGrouponVo appGrouponVo; // 可截单拼单信息
    public String guideBuy;  //嘘头
    public int lotteryCategoryId;
    public LatestMatchModel earliestMatch;
    public long viewCount; // 查看人数
    public int price; // 定价
    public String publishTime; // 预计开奖时间
    public NumLotteryModel numLottery;
    public WinningColoursModel winningColours; // 全中展示背投

    public ExpDetailModel expert; // 达人信息
    public String xStringOne;
    public int purchased; // 是否已购买，(0-未购买；1-已购买)
    public int plock; // 定向专属单，主站不可见
    public int refund; // 是否带有开涪退角标，（1-开;0-关；）
    public String lotteryCategoryName;
    /**
     * Boxed Integer, so it can be null; unboxing it into an int then throws NullPointerException.
     */
    public Integer isWin;
    public int businessTypeId; //商业化类型 0.普通 1.组合（C2）
    public int reviewStatus;

    public int weight; // 排序权重

    //新方案列表样式 0：赛事简介样式 ，1 赛事小卡片样式
    public int showType;
    public Integer eType; // 专家类型（2-AI）
    public Integer mediaType; // 1-视频 2-音频
    public Integer firstOrderRefund; // 首单不中退
    public LiveRoomVoModel liveRoomVo; // 专家直播间

    /**
     * The list id is threadId as decimal text, e.g. 123 gives "123", so equal threadIds give equal
     * ids.
     */
    @Override
    public String getId() {
        return threadId + "";
    }
}
