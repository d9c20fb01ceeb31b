/*
 * Holds a video state as nullable integer code and extra, both defaulting to zero.
 */
package com.netease.lottery.nei_player

import com.netease.lottery.model.BaseModel

data class NEIVideoStateInfo(
    var code: Int? = 0,
    var extra: Int? = 0,
) : BaseModel()
