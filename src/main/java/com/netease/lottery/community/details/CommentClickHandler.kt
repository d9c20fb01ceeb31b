package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

import kotlinx.coroutines.CoroutineScope

/**
 * Callback object for CommentInputDialog; each posted comment is forwarded to the overlay with this
 * scope.
 */
internal class CommentClickHandler(
    private val overlay: CommentOverlay,
    private val scope: CoroutineScope,
) : (CommentItemModel) -> Unit {
    override fun invoke(it: CommentItemModel) {
        overlay.onNewComment(scope, it)
    }
}
