/*
 * Groups two nullable lists of AppMatchInfoModel, both null until assigned.
 */
package com.netease.lottery.model

data class MatchTopModel(
    var startingList: List<AppMatchInfoModel>? = null,
    var surpriseList: List<AppMatchInfoModel>? = null
):BaseModel()
