package com.netease.lottery.community.details

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.ApiBaseKt
import com.netease.lottery.model.ReportConfigItem
import com.netease.lottery.network.ApiRequestScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class CommentOverlay {
    /**
     * 启动协程刷新
     */
    class LaunchLoader(
        private val scope: CoroutineScope,
        private val overlay: CommentOverlay,
    ) : () -> Unit {
        /**
         * Starts the refresh in the given scope and returns at once without waiting for it; the
         * refresh stops if that scope is cancelled.
         */
        override fun invoke() {
            scope.launch {
                overlay.refresh()
            }
        }
    }

    /**
     * 移除覆盖层
     */
    class RemoveOverlayAction(
        private val pageOverlay: SnapshotStateList<PageOverlay>,
        private val overlay: CommentOverlay
    ) : () -> Unit {
        /**
         * Removes only the first matching entry and does nothing if this overlay is already gone,
         * so calling it twice is harmless.
         */
        override fun invoke() {
            pageOverlay.remove(overlay)
        }
    }

    /**
     * 不做任何操作
     */
    object NoOpAction : () -> Unit {
        /**
         * Shared action for callbacks that must be supplied but should do nothing.
         */
        override fun invoke() = Unit
    }

    /**
     * 显示评论弹窗
     */
    class ShowReportDialog(
        private val context: Context,
        private val overlay: CommentOverlay,
        private val pageState: PageState2,
        private val scope: CoroutineScope,
        private val pageOverlay: SnapshotStateList<PageOverlay>
    ) : () -> Unit {
        /**
         * Replies go to the root comment id, while the name shown comes from the page's father
         * comment and is null when there is none.
         */
        override fun invoke() {
            // 显示评论弹框dialog
            CommentInputDialog.show(
                context = context,
                topic_id = overlay.getTopicId(),
                reply_id = overlay.getRootId(),
                replyUserName = pageState.fatherComment?.userInfo?.nickname,
                pageEvent = overlay.getPageEvent()
            ) {
                // 新评论是否收到
                overlay.onNewComment(
                    scope = scope,
                    newComment = it
                )
            }
        }
    }

    /**
     * 获取举报配置
     */
    private suspend fun ApiRequestScope.fetchReportConfig() =
        getReportConfig()

    /**
     * 举报配置流的空回调
     */
    private suspend fun FlowCollector<ApiBaseKt<List<ReportConfigItem>>>.collectReportConfig() {

    }
}
