/*
 * Pairs rewardCount with a RewardItem list; nothing ties the count to the list's size.
 */
package com.netease.lottery.model

data class RewordInfoModel(var rewardCount: Int?,
                           var rewardList: List<RewardItem>?): BaseModel()
