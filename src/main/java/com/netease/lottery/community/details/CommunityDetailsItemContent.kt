/*
 * Wraps the page state and event holder as a composable lazy-list item lambda that renders
 * DetailsItem and ignores the LazyItemScope it receives.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CommunityDetailsItemContent(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        DetailsItem(pageState, pageEvent)
    }
}
