/*
 * Holds a user's level info and VIP info, both nullable and null by default.
 */
package com.netease.lottery.model

data class UserGradeInfoModel(
    var userLevelInfo: UserLevelInfo? = null,
    var userVipInfoVo: UserVipInfoVo? = null,
) : BaseModel()
