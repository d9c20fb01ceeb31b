/*
 * Describes one gift's display data, payment options and price, and extends BaseListModel rather
 * than BaseModel.
 */
package com.netease.lottery.model

/**
 * Every field defaults to null except weight, which defaults to 0 and can never be null.
 */
data class GiftModel(
    var animation: String? = null,
    var canPointPay: Boolean? = null,
    var canRedCurrencyPay: Boolean? = null,
    var giftCode: Int? = null,
    var giftId: Long? = null,
    var giftType: Int? = null,
    var homeStatus: Int? = null,
    var imgUrl: String? = null,
    var name: String? = null,
    var point: Long? = null,
    var redCurrency: Float? = null,
    var num: Int? = null,// 礼物的数量
    var weight: Int = 0// 礼物权重
) :
    BaseListModel()
