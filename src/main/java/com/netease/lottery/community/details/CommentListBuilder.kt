/*
 * Fills a LazyColumn in a fixed order: the topic details item, an optional hot-comment section
 * under a sticky header, a sticky all-comments header, inserted comments, then regular comments,
 * each list followed by its own footer. Every section reads its list and status from pageState.
 * takeIf turns an empty list into null, which drops that whole section. When the regular list is
 * empty, a placeholder or a no-data item stands in for it.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.netease.lottery.compose.LoadMoreStatus
import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.compose.refreshlayout.RefreshLayoutHelper

/** LazyColumn 的内容块。 */
class CommentListBuilder(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
    private val firstVisibleItemIndex: State<Int>,
    private val pageOverlay: SnapshotStateList<PageOverlay>,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // 详情页
        lazyColumn.item(key = "DetailsItem") {
            CommunityDetailsItemContent(pageState, pageEvent)(this)
        }

        // 热评
        val hotList = pageState.hotList.takeIf { it.isNotEmpty() }
        // The hot header is added only together with its comments, so it never shows over an empty
        // section.
        if (hotList != null) {
            lazyColumn.stickyHeader(key = "HotItem") {
                StickyHeaderContent(firstVisibleItemIndex, hotList, pageState, pageEvent)(this)
            }
            // Count, keys and content types all come from hotList, so each index given to the item
            // lambda addresses that same list.
            lazyColumn.items(hotList.size, key = IndexedCommentKey(CommentKeyProvider, hotList), contentType = CommentContentType(hotList)) {
                HotCommentItemContent(hotList, hotList, pageOverlay, pageState, pageEvent)(this, it)
            }
        }

        // 全部评论
        lazyColumn.stickyHeader(key = "AllComment") {
            AllCommentHeaderContent(pageState, firstVisibleItemIndex, pageEvent)(this)
        }

        val insertList = pageState.insertList.takeIf { it.isNotEmpty() }
        if (insertList != null) {
            lazyColumn.items(insertList.size, key = IndexedCommentKey(InsertCommentKeyFactory, insertList), contentType = CommentContentType(insertList)) {
                InsertedCommentItemContent(insertList, pageOverlay, pageState, pageEvent)(this, it)
            }
            // The inserted-list footer stays until its status reports NoData, and it never appears
            // when insertList is empty.
            if (pageState.insertLoadMoreStatus != LoadMoreStatus.NoData) {
                lazyColumn.item(key = "InsertLoadMore") {
                    LoadMoreFooter(pageEvent, pageState)(this)
                }
            }
        }

        // 全部评论
        val positionList = pageState.positionList.takeIf { it.isNotEmpty() }
        if (positionList != null) {
            lazyColumn.items(positionList.size, key = IndexedCommentKey(CommentItemKey, positionList), contentType = CommentContentType(positionList)) {
                AllCommentItemContent(
                    positionList,
                    pageState,
                    positionList,
                    pageOverlay,
                    pageEvent,
                )(this, it)
            }
            // This footer calls pageEvent.refresh, unlike the inserted-list footer, which is built
            // from LoadMoreFooter.
            lazyColumn.item(key = "AllLoadMore") {
                RefreshLayoutHelper.footer(pageState.loadMoreStatus) {
                    pageEvent.refresh()
                }
            }
        }

        // Only positionList is checked here, so the placeholder or NoData item can follow a
        // non-empty inserted list.
        if (positionList == null) {
            if (pageState.loadMoreStatus == LoadMoreStatus.Loading) {
                // The placeholder shows only while loading; any other status shows NoData.
                lazyColumn.item("Placeholder", content = CommunityDetailsPageSingletons.placeholder)
            } else {
                lazyColumn.item("NoData", content = CommunityDetailsPageSingletons.noData)
            }
        }
    }
}
