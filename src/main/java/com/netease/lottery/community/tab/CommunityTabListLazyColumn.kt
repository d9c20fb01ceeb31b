/*
 * Turns the page state into list rows in a fixed order: optional header rows from the model, a
 * filter row, one row per topic, then a load-more footer. Topic rows read pageState.topicList by
 * index and write edits back into it, and the footer passes paging to pageEvent.
 */
package com.netease.lottery.community.tab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netease.lottery.compose.refreshlayout.RefreshLayoutHelper

internal class CommunityTabListLazyColumn(
    private val pageState: CommunityTabListPageVM.PageState,
    private val pageEvent: CommunityTabPageEvent,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Only the first notice is shown, and there is no row when the model or the notice list is
        // missing or empty.
        pageState.model?.noticeList?.getOrNull(0)?.let {
            scope.item(key = "NoticeItem") {
                NoticeItem(it)
            }
        }
        // An empty reward list adds no row, while the follow row below appears for any non-null
        // list, even an empty one.
        pageState.model?.rewardList?.takeIf { it.isNotEmpty() }?.let {
            scope.item(key = "RewardList") {
                RewardList(it)
            }
        }
        pageState.model?.followList?.let {
            scope.item(key = "CommunityFollowItem") {
                CommunityFollowItem(num = pageState.model?.followNum, followList = it)
            }
        }
        scope.item(key = "FilterItem") {
            // Other types get an 8dp spacer, so the FilterItem key is always present.
            if (pageState.type == "3") {
                FilterItem(pageState, pageEvent)
            } else {
                Box(modifier = Modifier.height(8.dp))
            }
        }
        // The index in the key keeps keys distinct when two topics share a typeCombineId, e.g.
        // index 3 with id x gives TopicListItem_3_x.
        scope.items(key = {
            "TopicListItem_$it" + "_" + pageState.topicList[it].typeCombineId
        }, contentType = {
            "TopicListItem_${pageState.topicList[it].typeId}_${pageState.topicList[it].topic?.img == null}_${pageState.topicList[it].link?.size}"
        }, count = pageState.topicList.size) {
            val topicItem = pageState.topicList[it]
            // The trailing lambda stores the edited topic back at the same index.
            TopicListItem(
                topicItem,
                prev = pageState.topicList.getOrNull(it - 1),
                next = pageState.topicList.getOrNull(it + 1),
                pageState = pageState,
                pageEvent = pageEvent,
            ) { newTopic ->
                pageState.topicList[it] = newTopic
            }
        }
        scope.item(key = "LoadMore") {
            RefreshLayoutHelper.RefreshLayout(pageState.loadMoreStatus) {
                pageEvent.onLoadMore()
            }
        }
    }
}
