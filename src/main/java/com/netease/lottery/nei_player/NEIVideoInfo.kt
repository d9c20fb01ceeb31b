/*
 * Carries player media info. The audio view reads duration and buffering from it, with buffering
 * taken as a percentage of duration.
 */
package com.netease.lottery.nei_player

import com.netease.lottery.model.BaseModel

data class NEIVideoInfo(
        var duration: Long? = 0,
        var buffering: Double? = 0.0,
        var videoHeight: Int? = 0,
        var videoWidth: Int? = 0,
        var videoRatio: Float? = 0.0f,
        var isAutoPlay: Boolean = false
) : BaseModel()
