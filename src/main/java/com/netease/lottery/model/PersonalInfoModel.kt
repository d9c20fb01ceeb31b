/*
 * Bundles nullable common user data, expert detail data and an integer user type.
 */
package com.netease.lottery.model

data class PersonalInfoModel(
    var commonUserData: CommonUserData? = null,
    var expertData: ExpDetailModel? = null,
    var userType: Int? = null
) : BaseModel()
