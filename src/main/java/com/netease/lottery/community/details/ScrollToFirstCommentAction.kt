package com.netease.lottery.community.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 滚动到列表第 1 项（详情之后）。 */
class ScrollToFirstCommentAction(
    private val scope: CoroutineScope,
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Index 1 is the first entry after the details item, and scrollToItem jumps there
            // without animation.
            pageState.listState.scrollToItem(1)
        }
    }
}
