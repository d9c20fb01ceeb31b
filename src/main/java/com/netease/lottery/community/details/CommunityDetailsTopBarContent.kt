package com.netease.lottery.community.details

import android.content.Context
import androidx.compose.runtime.Composable

/** The details page's top bar actions: the topic's report button. */
class CommunityDetailsTopBarContent(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReportIconButton(pageState, context)()
    }
}
