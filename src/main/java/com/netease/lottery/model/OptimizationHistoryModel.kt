package com.netease.lottery.model

/**
 * 优化历史
 */
data class OptimizationHistoryModel(
    var content: String? = null
) : BaseListModel()
