/*
 * Holds a level's description, id and push fields, all nullable and null by default.
 */
package com.netease.lottery.model

data class UserLevelInfo(
    var desc: String? = null,
    var levelId: Int? = null,
    var pushType: Int? = null,
    var pushParam: String? = null,
) : BaseModel()
