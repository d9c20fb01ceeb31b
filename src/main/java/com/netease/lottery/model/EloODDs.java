package com.netease.lottery.model;

/**
 * 初始赔率详情模型或实时赔率详情
 */
public class EloODDs extends BaseModel {
    //欧赔 赔率详情
    public ReferEuOddsVoModel referEuOddsVo;
    //亚盘 赔率详情
    public ReferAsiaOddsVoModel referAsiaOddsVo;
    //敏感分析 与上一次数据对比分析值
    public float averOddsDiffRate;
    //添加敏感分析位置
    public int averOddsDisplayPosition;
    //预测时间
    public String predictTime;
    //平均赔率
    public OddsModel averOdds;
    //赔付率
    public OddsModel theoryOdds;
}
