/*
 * Aggregates expert plan data: expert detail, the two plan lists inside commonThreadVo, several
 * counts, SFC hit detail, pack service info, AI expert info, recent results and tactic stats.
 */
package com.netease.lottery.model;

import java.util.List;

/**
 * 专家计划
 */
public class ExpPlanListModel extends BaseModel {

    //专家信息和本周命中场次
    public ExpDetailModel expertDetail;
    public CommonThreadVo commonThreadVo;
    //近28天出售计划数
    public int inSalePlanCount;
    //近28天出售自选比赛数
    public int inSaleSfcCount;
    //0 无SFC专家大厅命中率数据 >0 有SFC专家大厅数据
    public int sfcPlanCount;
    //合买数量
    public int threadType;
    public SfcHitDetailModel expertWinningColoursDetailInfoVo;
    //包月服务
    public ExpertPackInfoModel appExpertPackInfoVo;
    //AI 专家信息（服务卡）
    public AiExpertInfoVo aiExpertInfoVo;
    //近期战绩（命中走势）
    public RecentThreadWinModel recentThreadWin;
    //命中率走势
    public List<TacticStatModel> tacticStatList;

}
