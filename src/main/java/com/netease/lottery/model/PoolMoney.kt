/*
 * Pairs a number string with a unit string, extending no base model.
 */
package com.netease.lottery.model

data class PoolMoney(
    var num:String? = null,
    var unit:String? = null,
)
