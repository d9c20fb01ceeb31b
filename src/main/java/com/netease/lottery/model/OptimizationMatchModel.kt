package com.netease.lottery.model

//比赛入口页列表
data class OptimizationMatchModel(
    var startList: List<OptimizationMatchInfoModel>? = null,
    var endList: List<OptimizationMatchInfoModel>? = null
) : BaseListModel()
