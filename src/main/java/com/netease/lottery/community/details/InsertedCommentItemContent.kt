/*
 * Draws one comment row of the inserted-comment list from a lazy-list item slot, reading the
 * comment at the given index, which must lie within items. Every row gets a bottom line, but only
 * index 0 gets a top line.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.netease.lottery.community.details.CommunityDetailsPageVM.CommunityDetailsState
import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.CommentItemModel

class InsertedCommentItemContent(
    private val items: List<CommentItemModel>,
    private val pageOverlay: SnapshotStateList<PageOverlay>,
    private val pageState: CommunityDetailsState,
    private val pageEvent: PageEvent,
) {
    @Composable
    operator fun invoke(itemsScope: LazyItemScope, index: Int) {
        with(itemsScope) {
            val item = items[index]
            // A new action is built for each row on each composition, carrying this row's comment
            // with the shared overlay list, page state and page events.
            CommentItem(
                item = item,
                hasTopLine = index == 0,
                withTopSpace = false,
                hasBottomLine = true,
                action = AddCommentOverlayAction(
                    pageOverlay = pageOverlay,
                    pageState = pageState,
                    item = item,
                    pageEvent = pageEvent,
                ),
            )
        }
    }
}
