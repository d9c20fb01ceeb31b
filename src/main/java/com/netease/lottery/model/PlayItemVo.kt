/*
 * Holds one play item's display and count fields; unlike the nullable ones, threadCount, weight
 * and playItemCode default to 0, 1 and 0.
 */
package com.netease.lottery.model

data class PlayItemVo(
    var hot: Int? = null,
    var isMatchResult: Int? = null,
    var isRecommend: Int? = null,
    var playId: Long? = null,
    var playItemName: String? = null,
    var threadCount: Int = 0,
    var threadCountStr: String? = null,
    var color: String? = null,
    var weight: Int = 1,
    var playItemCode: Int = 0,
) : BaseModel()
