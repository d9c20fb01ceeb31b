package com.netease.lottery.model;

import java.util.List;

/**
 * 精准购买节点曲线
 */
public class TimeCurveModel extends BaseModel {

    public int plusCoordinateRed; //Y轴 右6，左4 应该不用这个字段
    public List<PointVoListModel> pointVoList; //比赛 5 个节点
    public TipsModel tips; //指引
    public float baseOddsDiffRate; //基础赔率系数 用于解方程式
    public String diffTheoryName; //欧赔是指差异轴名字
    public String diffTheoryOdds; //是的赔率的一个值

    /**
     * Static nested class. Its flags are int codes, not booleans, so check the exact value.
     */
    public static class PointVoListModel extends BaseModel {
        public float euOddsDiffRate; //欧赔差异率
        public long predictTime; //当前节点预测时间
        public String predictTimeStr; //当前节点时间
        public int isBetGoodTime; //是否是购买的好时机
        public int isInitial; //0：占位点没指示  1：节点有指示
        public int isEloSuggest; //是否投 1投,0不投
    }

    /**
     * Same rate and flag fields as a curve point, plus the tip text and its explanation.
     */
    public static class TipsModel extends BaseModel {
        public float euOddsDiffRate; //欧赔差异率
        public String tipContent; //内容
        public String instructions; //说明
        public int isBetGoodTime; //是否是购买的好时机
        public int isEloSuggest; //是否投 1投,0不投
    }
}
