/*
 * Holds one timed reward record with user and gift fields plus rewardTime, lacking amount and
 * giftId, all nullable.
 */
package com.netease.lottery.model

data class RewardListModel(var avatar: String?,
                           var giftCode: Int?,
                           var giftImg: String?,
                           var giftNum: Int?,
                           var nickName: String?,
                           var rewardTime: Long?,
                           var userId: Int?): BaseModel()
