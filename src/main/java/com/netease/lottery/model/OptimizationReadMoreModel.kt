package com.netease.lottery.model

/**
 * 优选渠道关注阅读
 */
data class OptimizationReadMoreModel(
    var content: String? = null, //内容
) : BaseListModel()
