/*
 * Shows a bottom sheet of replies under one root comment, with a reply list, an input bar and a
 * reply-count badge. PageState holds the Compose state that the UI reads: the root comment, two
 * reply lists (commentList above, positionList below), load statuses and the report config.
 * PageOverlay first runs refresh and then loads the report config, refreshes again on every
 * CommentEventBus event, and passes like events to LikesEventCollector. refresh fills the lists.
 * loadInsertList and loadMore extend them, each using a loaded reply's id as the cursor.
 * onNewComment appends a posted reply and scrolls to it. replyId positions the first load and the
 * first scroll, then it is cleared.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.lottery.compose.LoadMoreStatus
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.model.ReportConfigItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.network.ApiFlowHelper
import com.netease.lottery.compose.BaseOverlay
import com.netease.lottery.compose.LocalCommentList
import com.netease.lottery.compose.LoadingIndicator
import com.netease.lottery.compose.ErrorView
import com.netease.Lottomat.R
import com.netease.lottery.app.ErrorCodes
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.ApiBaseKt
import com.netease.lottery.network.ApiRequestScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 二级评论浮层
 */
class CommentOverlay(
    /** 话题 ID */
    internal val topicId: String = "",
    /** 根评论 ID */
    internal val rootId: String = "",
    /** 触发滚动的评论 ID */
    private var replyId: String? = null,
    internal val pageEvent: PageEvent = object : PageEvent {},
) : BaseOverlay() {

    /**
     * 页面状态
     */
    inner class PageState {
        /**
         * 页面状态
         */
        var pageStatus by mutableStateOf(PageStatus.Init)

        /**
         * 列表是否正在刷新
         */
        var refreshing by mutableStateOf(false)

        /**
         * [positionList] 和 [commentList] 是否需要插入操作
         */
        var insertLoadStatus by mutableStateOf(LoadMoreStatus.NoData)

        /**
         * [positionList] 是否需要加载更多
         */
        var loadMoreStatus by mutableStateOf(LoadMoreStatus.CanLoad)

        /**
         * 一级评论
         */
        var fatherComment by mutableStateOf<CommentItemModel?>(null)

        /**
         * 临近评论列表
         */
        val positionList = mutableStateListOf<CommentItemModel>()

        /**
         * 评论列表
         */
        val commentList = mutableStateListOf<CommentItemModel>()

        /**
         * 列表滚动状态
         */
        val listState = LazyListState()

        /**
         * 评论举报配置列表
         */
        val reportConfigList = mutableStateListOf<ReportConfigItem>()

    }

    // Created once per overlay instance, so list contents and scroll position last as long as the
    // same CommentOverlay object stays in the overlay list.
    val pageState = PageState()

    @Composable
    private fun SecondCommentList(
        pageState: PageState,
    ) {
        val context = LocalContext.current
        val list = LocalCommentList.current
        val scope = rememberCoroutineScope()
        // This block is composed only after fatherComment is set, so the scroll runs once
        // refreshed data is in the lists. Clearing replyId afterwards means later refresh calls
        // send no positionReplyId. replyId is a plain field, so clearing it does not trigger
        // recomposition.
        replyId?.also {
            LaunchedEffect(it) {
                scrollToComment(it)
                replyId = null
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 评论列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = pageState.listState
            ) {
                // The object returned by SecondCommentListContent is invoked with the LazyColumn's
                // list scope. It also receives this overlay, the coroutine scope and the overlay
                // list.
                SecondCommentListContent(pageState, context, this@CommentOverlay, scope, list)(this)
            }

            Row(
                modifier = Modifier
                    .background(color = colorResource(R.color.white))
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The whole rounded box is the reply entry. A tap opens CommentInputDialog through
                // ShowReportDialog, and a posted reply comes back through onNewComment.
                Box(modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .padding(start = 16.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(color = colorResource(R.color.card_bg1))
                    .clickable {
                        ShowReportDialog(context, this@CommentOverlay, pageState, scope, list)()
                    },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Shows the root comment author's nickname, or an empty text when the root
                    // comment or its user info is missing.
                    Text(
                        text = "" + (pageState.fatherComment?.run {
                            userInfo?.nickname
                        } ?: ""),
                        modifier = Modifier.padding(start = 10.dp),
                        color = colorResource(R.color.text4),
                        fontSize = 14.sp
                    )
                }
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.community_msg_num),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 17.dp, end = 21.dp)
                            .size(21.dp),
                    )
                    // The badge appears only for a positive reply count; a null or zero count
                    // hides it.
                    pageState.fatherComment?.repliedNum?.takeIf {
                        it > 0
                    }?.also {
                        Text(
                            text = it.toString(),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 0.dp, end = 21.dp)
                                .background(color = colorResource(R.color.white))
                                .padding(start = 1.dp),
                            color = colorResource(R.color.text4),
                            fontSize = 10.sp,
                            fontFamily = FontFamily(
                                Font(R.font.oswald_medium)
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun PageOverlay() {
        val list = LocalCommentList.current
        val scope = rememberCoroutineScope()
        // refresh and loadReportConfig run one after the other in the same coroutine, so loading
        // the report config waits for the first refresh to finish. Effects keyed on Unit start
        // once each time the overlay enters composition.
        LaunchedEffect(Unit) {
            refresh()
            loadReportConfig()
        }
        LaunchedEffect(Unit) {
            // Every event on CommentEventBus triggers a full refresh, which clears and refills
            // both reply lists.
            CommentEventBus.events.collect {
                refresh()
            }
        }
        LaunchedEffect(Unit) {
            // Collection runs as long as this effect stays in composition, and the collector keeps
            // a reference to this overlay.
            CommentLikesEvents.events().collect(LikesEventCollector(this@CommentOverlay))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.bg_page_overlay))
                .clickable {
                    // Tapping the dimmed area outside the sheet removes this overlay from
                    // LocalCommentList, which closes it.
                    list.remove(this@CommentOverlay)
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // The empty clickable on the sheet consumes taps, so they never reach the outer box
            // and close the overlay.
            Box(
                modifier = Modifier
                    .padding(top = 150.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .background(colorResource(R.color.white))
                    .clickable {

                    },
                contentAlignment = Alignment.Center
            ) {
                // Branch order matters. Once the root comment is loaded, the list stays on screen
                // even while a later refresh runs, so the loading indicator and error view can
                // only appear before the first successful load. For example, if a refresh fails
                // after a successful one, the list stays and only a toast is shown.
                when {
                    pageState.fatherComment != null && pageState.pageStatus != PageStatus.NoData -> {
                        SecondCommentList(pageState)
                    }

                    pageState.refreshing -> {
                        LoadingIndicator()
                    }

                    pageState.pageStatus == PageStatus.Error -> {
                        ErrorView {
                            scope.launch {
                                refresh()
                            }
                        }
                    }

                    pageState.pageStatus == PageStatus.NoData -> {
                        Text(
                            text = "",
                            color = Color(0xFFBBBBBB),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }

    /**
     * 评论列表中插入刷新
     */
    internal suspend fun loadInsertList() {
        // Fetches the replies between the last item of commentList and the first item of
        // positionList. An id is null when its list is empty.
        ApiFlowHelper.request {
            getSecondCommentList(
                rootId = rootId,
                insertCommentId = pageState.commentList.lastOrNull()?.commentId,
                toCommentId = pageState.positionList.firstOrNull()?.commentId,
            )
        }.onStart {
            pageState.insertLoadStatus = LoadMoreStatus.Loading
        }.collect {
            // On failure, commentList is left unchanged, so a retry requests the same range again.
            if (it.code != ErrorCodes.SUCCESS) {
                ToastManager.show(it.message)
                pageState.insertLoadStatus = LoadMoreStatus.Error
                return@collect
            }
            // showMore alone decides whether the gap still has replies. Each page is appended to
            // the end of commentList, so the gap closes from the top.
            pageState.insertLoadStatus = if (it.data?.showMore == true) {
                LoadMoreStatus.CanLoad
            } else {
                LoadMoreStatus.NoData
            }
            it.data?.commentInfoList?.also {
                pageState.commentList += it
            }
        }
    }

    /**
     * 加载更多评论
     */
    internal suspend fun loadMore() {
        // Pages forward from the last reply in positionList, and the cursor is null when that list
        // is empty.
        ApiFlowHelper.request {
            getSecondCommentList(
                rootId = rootId,
                insertCommentId = pageState.positionList.lastOrNull()?.commentId,
            )
        }.onStart {
            pageState.loadMoreStatus = LoadMoreStatus.Loading
        }.collect {
            if (it.code != ErrorCodes.SUCCESS) {
                ToastManager.show(it.message)
                pageState.loadMoreStatus = LoadMoreStatus.Error
                return@collect
            }
            // Any non-empty page leaves the status at CanLoad; only an empty or missing page sets
            // NoData.
            pageState.loadMoreStatus = if (it.data?.commentInfoList?.isNotEmpty() == true) {
                LoadMoreStatus.CanLoad
            } else {
                LoadMoreStatus.NoData
            }
            it.data?.commentInfoList?.also {
                pageState.positionList += it
            }
        }
    }

    /**
     * 加载举报配置信息
     */
    private suspend fun loadReportConfig() {
        ApiFlowHelper.request {
            getReportConfig()
        }.onStart {
        }.collect {
            // A failed response keeps the existing list. A successful one replaces it, and a
            // successful response with null data leaves the list empty.
            if (it.code == ErrorCodes.SUCCESS) {
                pageState.reportConfigList.clear()
                it.data?.also {
                    pageState.reportConfigList += it
                }
            }
        }
    }

    /**
     * 添加评论回调
     */
    internal fun onNewComment(scope: CoroutineScope, model: CommentItemModel?) {
        // A null model changes nothing. Otherwise the reply goes to the end of positionList and
        // the root's repliedNum rises by one, with null counting as 0 (null becomes 1, 5 becomes
        // 6). If fatherComment is null, copy also gives null, so it stays null.
        if (model == null) return
        pageState.positionList += model
        pageState.fatherComment = pageState.fatherComment?.copy(
            repliedNum = (pageState.fatherComment?.repliedNum ?: 0) + 1,
        )
        // The scroll is launched on the caller's scope, so this callback does not suspend. The
        // index search then finds the new reply at the end of positionList.
        scope.launch {
            scrollToComment(model.commentId)
        }
    }

    /**
     * 刷新
     */
    private suspend fun refresh() {
        // replyId is sent as positionReplyId only until the first scroll clears it.
        ApiFlowHelper.request {
            getSecondCommentList(
                rootId = rootId,
                positionReplyId = replyId,
            )
        }.onStart {
            // refreshing stays true from the start of the request until its first result arrives,
            // whether that result succeeds or fails.
            pageState.refreshing = true
        }.collect {
            pageState.refreshing = false
            // Before any root comment has loaded, a failure switches to the error page. After
            // that, a failure only shows a toast and keeps the current content.
            if (it.code != ErrorCodes.SUCCESS) {
                if (pageState.fatherComment == null) {
                    pageState.pageStatus = PageStatus.Error
                } else {
                    ToastManager.show(it.message)
                }
                return@collect
            }
            pageState.pageStatus = PageStatus.Normal
            pageState.fatherComment = it.data?.fatherCommentInfo
            // Both lists are cleared before filling, so items from an earlier load never remain
            // next to the new ones.
            pageState.commentList.clear()
            pageState.positionList.clear()
            // If the response has no positionList, commentInfoList is the only list and goes into
            // positionList. Otherwise commentInfoList goes above into commentList, positionList
            // goes below, and insertLoadStatus becomes CanLoad so the gap between them can be
            // loaded. Null entries are dropped in both cases.
            if (it.data?.positionList.isNullOrEmpty()) {
                pageState.positionList += it.data?.commentInfoList?.filterNotNull() ?: emptyList()
            } else {
                pageState.insertLoadStatus = LoadMoreStatus.CanLoad
                pageState.commentList += it.data?.commentInfoList?.filterNotNull() ?: emptyList()
                pageState.positionList += it.data?.positionList?.filterNotNull() ?: emptyList()
            }
        }
    }

    private suspend fun scrollToComment(commentId: String?) {
        // The target index is positionListStart plus the reply's index in positionList. Example:
        // with 3 items in commentList, the start is 2 + 4 = 6, and a reply at positionList index 4
        // scrolls to item 10. An unknown or null id scrolls to the start instead: 6 here, or 2
        // when commentList is empty.
        val positionListStart = if (pageState.commentList.isEmpty()) {
            2
        } else {
            2 + (pageState.commentList.size + 1)
        }
        // 定位到 positionList 中对应评论的位置，找不到时停在列表起始处
        val pos = pageState.positionList.indexOfFirst { it.commentId == commentId }
            .takeIf { it >= 0 }
            ?.let { positionListStart + it } ?: positionListStart
        pageState.listState.scrollToItem(pos)
    }

    // These getters give the nested action classes the topic id, root id and page event that they
    // pass to the input dialog.
    fun getTopicId() = topicId

    fun getRootId() = rootId

    fun getPageEvent() = pageEvent

    /**
     * 启动协程刷新
     */
    class LaunchLoader(
        private val scope: CoroutineScope,
        private val overlay: CommentOverlay,
    ) : () -> Unit {
        /**
         * Each call launches a separate refresh on the given scope. Calls are not merged, so two
         * quick calls run two requests.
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
        override fun invoke() {
            // Removing this overlay from the shared overlay list hides it. If the overlay is not
            // in the list, nothing changes.
            pageOverlay.remove(overlay)
        }
    }

    /**
     * 不做任何操作
     */
    object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * 显示评论弹窗
     */
    class ShowReportDialog(
        private val context: Context,
        private val overlay: CommentOverlay,
        private val pageState: PageState,
        private val scope: CoroutineScope,
        private val pageOverlay: SnapshotStateList<PageOverlay>
    ) : () -> Unit {
        /**
         * Opens CommentInputDialog for this root comment, prefilled with the root author's
         * nickname. The dialog's result goes to onNewComment, using the scope that was captured
         * when this action was created.
         */
        override fun invoke() {
            // 显示评论弹框dialog
            CommentInputDialog.show(
                context = context,
                topicId = overlay.getTopicId(),
                rootId = overlay.getRootId(),
                nickname = pageState.fatherComment?.userInfo?.nickname,
                pageEvent = overlay.getPageEvent()
            ) {
                // 新评论是否收到
                overlay.onNewComment(
                    scope = scope,
                    model = it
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
