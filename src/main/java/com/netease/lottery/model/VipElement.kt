/*
 * Pairs a description and icon URL with a nullable index, all null by default.
 */
package com.netease.lottery.model

data class VipElement(
    var desc: String? = null,
    var iconUrl: String? = null,
    var index: Int? = null,
) : BaseModel()
