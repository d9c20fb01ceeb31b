/*
 * When invoked, passes the tapped row index and the shared selection state to setCountryIndex.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.runtime.MutableState

/**
 * 设置国家选中索引
 */
internal class SetCountryIndexCoroutine(
    private val index: Int,
    private val countryIndex: MutableState<Int>
) {
    suspend operator fun invoke() {
        setCountryIndex(countryIndex, index)
    }
}
