package com.netease.lottery.model

/**
 * 分析数据
 */
data class AnalyzeDataModel(
    var analyzePlayData: List<AnalyzePlayData>? = null,
    var bjAnalyzePlayData: List<AnalyzePlayData>? = null,
    var categoryName: String? = null,
    var hasAnalyze: Boolean? = null,
    var unlock: Boolean? = null,
    var unlockTips: String? = null,
    // 大于0且未解锁时显示分析按钮
    var xSevenCount: Int? = null,
    /**
     * 比赛状态
     */
    var matchStatus: Int? = null

) : BaseListModel()
