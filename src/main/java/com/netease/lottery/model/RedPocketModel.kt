package com.netease.lottery.model

/**
 * One amount offered when sending a red pocket; price -1 is the custom amount.
 */
data class RedPocketModel(
    var price: Int = 0,
    var isDefault: Boolean = false,
) : BaseModel()
