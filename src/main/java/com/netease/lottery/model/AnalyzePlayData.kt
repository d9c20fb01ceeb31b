package com.netease.lottery.model

/**
 * 玩法列表数据
 */
data class AnalyzePlayData(
    var concede: String? = null,
    var doubleItemVoList: List<PlayItemVo>? = null,
    var itemVoList: List<PlayItemVo>? = null,
    var playCode: String? = null,
    var playId: Long? = null,
    var playMetaId: Int? = null,
    var playName: String? = null
) : BaseModel()
