/*
 * Handles a newly posted comment by raising the topic's comment count, inserting the comment into
 * one of the page's lists and then notifying pageEvent in a coroutine.
 */
package com.netease.lottery.community.details

import com.netease.lottery.manager.UserManager
import com.netease.lottery.model.CommentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 新评论：评论数加一并插入列表。 */
class NewCommentInsertAction(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val scope: CoroutineScope,
    private val pageEvent: PageEvent,
) : (CommentItemModel?) -> Unit {
    override fun invoke(model: CommentItemModel?) {
        if (model != null) {
            // The count rises before the insert-mode check, so it goes up even when the comment is
            // not inserted. A null topicInfo stays null.
            pageState.topicInfo =
                pageState.topicInfo?.copy(commentNum = (pageState.topicInfo?.commentNum ?: 0) + 1)
            if (pageState.insertMode) {
                val currentUserId = UserManager.user?.userId.toString()
                if (currentUserId != pageState.userInfo?.userId) {
                    return
                }
            }
            // With sort type "1", the comment is appended at the end. Otherwise it goes to the top
            // of insertList if that list has items, or else to the top of positionList.
            if (pageState.sortType == "1") {
                pageState.positionList.add(model)
            } else {
                if (pageState.insertList.isEmpty()) {
                    pageState.positionList.add(0, model)
                } else {
                    pageState.insertList.add(0, model)
                }
            }
            scope.launch {
                pageEvent.notifyCommentAdded(model.commentId)
            }
        }
    }
}
