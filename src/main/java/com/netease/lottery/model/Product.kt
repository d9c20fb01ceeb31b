/*
 * Holds a nullable shop status, status code and subscribe product list.
 */
package com.netease.lottery.model

data class Product(
    val vShopStatus: Boolean? = null,
    val status: Int? = null,
    val subscribeProductList: List<SubscribeProduct>? = null
)
