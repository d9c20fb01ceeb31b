/*
 * Mutable data holder pairing a nullable description with a nullable integer type.
 */
package com.netease.lottery.model

data class AccusationConfigBean(
    var description: String? = null,
    var type: Int? = null
) : BaseModel()
