/*
 * Holds a level's icon and name, both nullable and null by default.
 */
package com.netease.lottery.model

data class VipLevel(
    var icon: String? = null,
    var levelName: String? = null,
) : BaseModel()
