/*
 * Holds one reward entry with user, gift and count fields; all are nullable, and data-class
 * equality covers all eight.
 */
package com.netease.lottery.model

data class RewardItem(var amount: Int?,
                      var avatar: String?,
                      var giftCode: Int?,
                      var giftId: Int?,
                      var giftImg: String?,
                      var giftNum: Int?,
                      var nickName: String?,
                      var userId: Int?): BaseModel()
