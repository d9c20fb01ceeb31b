/*
 * Mutable data holder of nullable flags, trial and usage counts, price and expiry text, plus a
 * SubscribeProduct list; every field defaults to null.
 */
package com.netease.lottery.model

data class AiExpertInfoVo(
    var aiStatus: Boolean? = null,
    var freeTrail: Boolean? = null,
    var freeTrailCount:Int?=null,
    var lessCount:Int?=null,
    var totalCount:Int?=null,
    var expireTips: String? = null,
    var price: String? = null,
    var status: Int? = null,
    var subscribeProductList: MutableList<SubscribeProduct>? = null
) : BaseModel()
