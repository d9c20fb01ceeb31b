/*
 * Groups nullable chat point, currency, gift list, pack count and task info fields under
 * BaseListModel.
 */
package com.netease.lottery.model

data class ChatGiftModel(
    var chatPoint: Long? = null,
    var redCurrency: Float? = null,
    var packGiftNum:Int? = null,
    var gifts: List<GiftModel>? = null,
    var packGifts: List<GiftModel>? = null,
    var taskInfo: GiftTaskInfoVo? = null
) : BaseListModel()
