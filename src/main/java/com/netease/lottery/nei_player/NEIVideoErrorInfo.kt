/*
 * Holds a player error code and extra value, both defaulting to zero.
 */
package com.netease.lottery.nei_player

import com.netease.lottery.model.BaseModel

data class NEIVideoErrorInfo(
        var code: Int? = 0,
        var extra: Int? = 0
) : BaseModel()
