/*
 * Groups play data, tip and count text and a stat id, all null by default, while
 * isUnlockAnalyzeData alone starts as false.
 */
package com.netease.lottery.model

data class OrderStatModel(
    var playVoList:MutableList<AnalyzePlayData>? =null,
    var buyTips:String? =null,
    var threadCountStr:String? =null,
    var userOrderMatchStatId:Int?=null,
    var isUnlockAnalyzeData:Boolean?=false
):BaseListModel()
