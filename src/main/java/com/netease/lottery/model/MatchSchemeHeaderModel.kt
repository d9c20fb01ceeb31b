package com.netease.lottery.model

/**
 * 方案头部信息
 */
data class MatchSchemeHeaderModel(
    var aiPackInfo: AiPackInfo? = null,
    var analyzeData: AnalyzeDataModel? = null,
    var orderStat: OrderStatModel? = null,
    var matchInfo: MatchInfoModel? = null
) : BaseListModel()
