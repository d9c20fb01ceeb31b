/*
 * Pairs nullable blue and red strings, with data-class equality and copy.
 */
package com.netease.lottery.model

data class RedAndCool(
    var blue: String? = null,
    var red: String? = null
)
