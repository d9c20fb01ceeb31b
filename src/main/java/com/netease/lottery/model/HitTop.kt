/*
 * Carries one ranked user's hit-rate data; every field is nullable and defaults to null.
 */
package com.netease.lottery.model

data class HitTop(
    var avatar: String? = null,
    var nickname: String? = null,
    var hitRate: Int? = null,
    var hitRateStr: String? = null,
    var totalNumber: Int? = null,
    var rank: Int? = null,
    var userId: Int? = null,
):BaseModel()
