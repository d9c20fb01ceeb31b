/*
 * Holds a group-buy status summary as nullable fields, each defaulting to null, on top of
 * BaseListModel.
 */
package com.netease.lottery.model

data class GrouponModel(
    //参团状态
    val grouponStatus: Int? = null,
    //类型
    val guidType: Int? = null,
    //提示语
    val tips: String? = null,
    //用户参团状态
    val userGrouponStatus: Int? = null
) : BaseListModel()
