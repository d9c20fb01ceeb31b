/*
 * Holds a product's title, price, weight and related counts. Every field is read-only and null by
 * default, and unlike the other models here it has no BaseModel parent.
 */
package com.netease.lottery.model

data class SubscribeProduct(
    val appleGoodsId: String? = null,
    val creditPresent: Int? = null,
    val dataCount: Int? = null,
    val freeSign: Int? = null,
    val price: Float? = null,
    val redCurrency: Double? = null,
    val subTitle: String? = null,
    val subscribeProductId: Int? = null,
    val title: String? = null,
    val weight: Int? = null
)
