/*
 * Holds current and initial left, middle and right values as nullable strings defaulting to null.
 */
package com.netease.lottery.model

data class OddsInfo(
        val current_left: String? = null,
        val current_middle: String? = null,
        val current_right: String? = null,
        val initial_left: String? = null,
        val initial_middle: String? = null,
        val initial_right: String? = null
)
