/*
 * Groups nullable ratio strings with integer span and sum values, all null by default.
 */
package com.netease.lottery.model

data class RedData(
    var magnitudeRatio: String? = null,
    var parityRatio: String? = null,
    var primeCompositeRatio: String? = null,
    var span: Int? = null,
    var sumNum: Int? = null,
    var tripleRatio: String? = null
)
