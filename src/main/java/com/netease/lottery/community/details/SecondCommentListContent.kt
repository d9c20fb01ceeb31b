/*
 * Builds the lazy-list rows for a reply page from CommentOverlay.PageState, in this order: a
 * father comment header, a reply count, inserted comments with their own load-more footer, then
 * paged position comments with a refresh footer. The instance acts as a function on a
 * LazyListScope and reads the state again on each invoke. Reply taps in either list open
 * CommentInputDialog, and its result goes to overlay.onNewComment in the supplied scope.
 */
package com.netease.lottery.community.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.netease.lottery.compose.LoadMoreStatus
import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.compose.refreshlayout.RefreshFooter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SecondCommentListContent(
    private val pageState: CommentOverlay.PageState,
    private val context: Context,
    private val overlay: CommentOverlay,
    private val scope: CoroutineScope,
    private val pageOverlay: SnapshotStateList<PageOverlay>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The header row appears only while a father comment is loaded.
        pageState.fatherComment?.let { comment ->
            lazyColumn.item("fatherCommentInfo") {
                CommentItemDivider(comment)
            }
        }

        // The count row depends on positionList alone, so inserted comments without paged replies
        // show no count.
        if (pageState.positionList.isNotEmpty()) {
            lazyColumn.item("AllReply") {
                ReplyCountText(pageState)
            }
        }

        val insertList = pageState.commentList
        if (insertList.isNotEmpty()) {
            // The "insert_" and "position_" key prefixes keep rows apart when one commentId sits
            // in both lists. The shared content type lets rows of both lists reuse compositions.
            lazyColumn.items(
                insertList.size,
                { index -> "insert_${insertList[index].commentId}" },
                { "CommentItem" }
            ) { index ->
                val commentInfo = insertList[index]
                // showMask is false only for the last row. For example, with three items, indices
                // 0 and 1 get a mask and index 2 does not.
                CommentItem(
                    commentInfo = commentInfo,
                    showMask = index != insertList.size - 1,
                    onReply = {
                        CommentInputDialog.show(
                            context,
                            topicId = overlay.topicId,
                            rootId = overlay.rootId,
                            replyId = commentInfo.commentId,
                            nickname = commentInfo.userInfo?.nickname,
                            pageEvent = overlay.pageEvent
                        ) {
                            // The comment created in the dialog is handed on together with the
                            // composable's scope.
                            overlay.onNewComment(scope, it)
                        }
                    }
                )
            }

            // This footer is dropped once its status reaches NoData, and it never shows for an
            // empty insert list because it sits inside that check.
            if (pageState.insertLoadStatus != LoadMoreStatus.NoData) {
                lazyColumn.item("InsertLoadMore") {
                    LoadMoreFooter(scope, overlay, pageState)
                }
            }
        }

        val positionList = pageState.positionList
        if (positionList.isNotEmpty()) {
            lazyColumn.items(
                positionList.size,
                { index -> "position_${positionList[index].commentId}" },
                { "CommentItem" }) { index ->
                val commentInfo = positionList[index]
                // This uses the same reply flow as the inserted rows, passed here as the trailing
                // lambda.
                CommentItem(
                    commentInfo = commentInfo,
                    showMask = index != pageState.positionList.size - 1
                ) {
                    // The second parameter of show() is left at its default.
                    CommentInputDialog.show(
                        context,
                        topicId = overlay.topicId,
                        rootId = overlay.rootId,
                        replyId = commentInfo.commentId,
                        nickname = commentInfo.userInfo?.nickname,
                        pageEvent = overlay.pageEvent
                    ) {
                        overlay.onNewComment(scope, it)
                    }
                }
            }

            // The main footer stays while paged replies exist; each load-more request launches
            // loadMore in the given scope.
            lazyColumn.item("LoadMore") {
                RefreshFooter(loadMoreStatus = pageState.loadMoreStatus) {
                    scope.launch {
                        overlay.loadMore()
                    }
                }
            }
        }
    }
}
