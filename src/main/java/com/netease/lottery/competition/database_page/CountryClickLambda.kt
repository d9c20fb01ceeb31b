/*
 * Turns a tap on a country row into a no-argument click action that starts a coroutine in the
 * given scope. That coroutine builds a ScrollToCountryCoroutine from the captured values and runs
 * it with itself as the receiver scope.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.netease.lottery.model.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CountryClickLambda(
    private val scope: CoroutineScope,
    private val onCountryClick: (Country?) -> Unit,
    private val country: Country?,
    private val gridState: LazyGridState,
    private val index: Int,
    private val countryIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Each tap starts its own coroutine, so rapid taps can run several scroll-and-select
        // sequences at the same time.
        scope.launch {
            // with supplies this coroutine as the CoroutineScope receiver, so the selection update
            // launched inside becomes its child.
            with(
                ScrollToCountryCoroutine(
                    onCountryClick = onCountryClick,
                    country = country,
                    gridState = gridState,
                    index = index,
                    countryIndex = countryIndex
                )
            ) { invoke() }

        }
    }
}
