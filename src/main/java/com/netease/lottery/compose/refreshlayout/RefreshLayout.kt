/*
 * Connects a caller-owned refreshing flag to the material pull-refresh state. The Box modifier
 * feeds nested scroll deltas from content into that state, which calls onRefresh on a release past
 * the threshold. The caller starts the reload and must set refreshing back to false to hide the
 * spinner.
 */
package com.netease.lottery.compose.refreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Pull-to-refresh around a scrolling [content]: pulling it down past the threshold calls
 * [onRefresh]; the spinner stays while [refreshing] is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val state = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)
    Box(modifier.pullRefresh(state)) {
        content()
        // Placed after content in the Box so it draws above the list, pinned to the top centre.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = Color(0xFFF5A623)
        )
    }
}
