/*
 * Carries one match analysis entry: recommendation and removal texts with their times, related
 * data, status and VIP flag.
 */
package com.netease.lottery.model

/**
 * removeTime has no default value, so every construction must pass it.
 */
data class OptimizationMatchAnalyzeModel(
    var analyfenseId: Long? = null,//终端分析id
    var matchInfoId: Long? = null,
    var labelId: Int? = null,//分析标签id
    var recommend: String? = "",//您的推荐
    var recommendTime: Long? = null,//推荐时间
    var remove: String? = "",//为什么移除
    var removeTime: Long?,//移除时间
    var relationData: String? = "",//关联数据
    var relationDataId: Long? = null,//关联数据id
    var status: Int = 0,
    var vipStatus: Boolean = false,
    var eType: Int? = null
) : BaseListModel()
