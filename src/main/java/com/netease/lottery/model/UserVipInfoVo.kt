/*
 * Holds VIP status, text, a VipElement list and push fields, all defaulting to null.
 */
package com.netease.lottery.model

data class UserVipInfoVo(
    var vipStatus: Int? = null,
    var desc: String? = null,
    var elementList: List<VipElement>? = null,
    var jumpDesc: String? = null,
    var pushType: Int? = null,
    var pushParam: String? = null,
) : BaseModel()
