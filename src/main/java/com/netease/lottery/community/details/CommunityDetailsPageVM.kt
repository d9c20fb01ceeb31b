/*
 * Loads and holds the state of a community topic details page: the topic header, the author's
 * info, hot comments and a paged comment list, plus a second insert list used when the server
 * returns a position list. All results are written into one CommunityDetailsState, whose Compose
 * state fields drive the UI. The init block runs refresh, which resets the sort type and insert
 * mode and then fetches the topic index. After that, loadMore and loadInsertList page onward from
 * comment ids taken from their lists. Like and follow events from app-wide streams are applied to
 * the lists and user info while viewModelScope is active.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.lottery.compose.LoadMoreStatus
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.model.CommunityUserInfo
import com.netease.lottery.model.TopicInfo
import com.netease.lottery.network.request
import com.netease.lottery.util.collectInScope
import com.netease.lottery.app.ErrorCodes
import kotlinx.coroutines.flow.onStart

/**
 * The constructor values are stored in the state; when refresh builds its request, cursor is used
 * and fallbackCursor is sent only if cursor is null.
 */
class CommunityDetailsPageVM(topicId: String, fallbackCursor: String?, cursor: String?) : ViewModel() {
    class CommunityDetailsState(
        val topicId: String,
        var fallbackCursor: String?,
        var cursor: String?
    ) {
        //general
        var pageStatus by mutableStateOf(PageStatus.Init)
        /**
         * errorCode and errorMessage are only set alongside PageStatus.Error, and a successful
         * refresh clears errorMessage.
         */
        var errorCode by mutableStateOf(ErrorCodes.DEFAULT)
        var errorMessage by mutableStateOf("")
        var refreshing by mutableStateOf(false)
        var loadMoreStatus by mutableStateOf(LoadMoreStatus.CanLoad)
        /**
         * This starts at NoData and becomes CanLoad only when refresh enters position mode.
         */
        var insertLoadMoreStatus by mutableStateOf(LoadMoreStatus.NoData)
        //data
        var topicInfo by mutableStateOf<TopicInfo?>(null)
        var userInfo by mutableStateOf<CommunityUserInfo?>(null)
        //评论列表
        val hotList = mutableStateListOf<CommentItemModel>()//热评
        /**
         * loadInsertList pages this list using its last comment id and the first id of
         * positionList.
         */
        val insertList = mutableStateListOf<CommentItemModel>()//插入列表，定位模式下使用
        val positionList = mutableStateListOf<CommentItemModel>()//定位列表
        //列表状态
        var sortType by mutableStateOf("2")
        var insertMode by mutableStateOf(false)//是否是插入模式
        val listState = androidx.compose.foundation.lazy.LazyListState()//ListState是否可以在这里创建？
    }

    val state = CommunityDetailsState(topicId, fallbackCursor, cursor)

    init {
        refresh()
        //events
        collectInScope(CommentLikesEvents.events(), viewModelScope) { event ->
            CommentLikesEvents.applyTo(state.hotList, event)
            CommentLikesEvents.applyTo(state.insertList, event)
            CommentLikesEvents.applyTo(state.positionList, event)
        }
        collectInScope(CommunityEvents.events(), viewModelScope) { event ->
            if (event.userId != state.userInfo?.userId) return@collectInScope
            state.userInfo = state.userInfo?.copy(hasFollowed = event.hasFollowed)
            // For a topic with contentStatus 1 and typeId 5, the header is also fetched again
            // instead of only patching hasFollowed.
            if (state.topicInfo?.contentStatus == 1 && state.topicInfo?.typeId == 5) {
                refreshHeader()//更新header
            }
        }
    }

    /**
     * @param reset true:清空列表后重新加载
     */
    fun loadMore(reset: Boolean) {
        // A reset clears both paged lists and makes loading possible again, so the request below
        // asks with a null cursor.
        if (reset) {
            state.insertList.clear()
            state.positionList.clear()
            state.loadMoreStatus = LoadMoreStatus.CanLoad
        }
        collectInScope(
            request {
                // The cursor is the last commentId in positionList, or null when the list is
                // empty; insertMode chooses whether fetchInsertMore or fetchComments is called.
                if (state.insertMode) {
                    fetchInsertMore(state.topicId, state.positionList.lastOrNull()?.commentId, state.sortType)
                } else {
                    fetchComments(state.topicId, state.positionList.lastOrNull()?.commentId, state.sortType)
                }
            }.onStart {
                state.loadMoreStatus = LoadMoreStatus.Loading
            }, viewModelScope) {
            // On failure, the items already loaded stay, and the footer shows Error.
            if (it.code != ErrorCodes.SUCCESS) {
                ToastManager.show(it.message)
                state.loadMoreStatus = LoadMoreStatus.Error
                return@collectInScope
            }
            // A null or empty page sets NoData; any non-empty page keeps CanLoad, so the end is
            // only found through one extra empty request.
            state.loadMoreStatus =
                if (!it.data.isNullOrEmpty()) LoadMoreStatus.CanLoad else LoadMoreStatus.NoData
            it.data?.let { data ->
                state.positionList.addAll(data)
            }
        }
    }

    fun refresh() {
        state.sortType = "2"
        state.insertMode = false//刷新时退出插入模式
        collectInScope(
            request {
                fetchTopicIndex(state.topicId, state.cursor ?: state.fallbackCursor)
            }.onStart {
                state.refreshing = true
            }, viewModelScope) {
            state.refreshing = false
            // Code 32001002 always switches to the error page, even if a topic is already shown.
            if (it.code == 32001002) {
                state.pageStatus = PageStatus.Error
                state.errorCode = it.code
                state.errorMessage = it.message ?: "内容已被删除"
                return@collectInScope
            } else if (it.code != ErrorCodes.SUCCESS) {
                // For other failures, the error page is shown only if nothing has loaded yet;
                // otherwise the current content stays and a toast appears.
                if (state.topicInfo == null) {
                    state.pageStatus = PageStatus.Error
                    state.errorCode = it.code
                    state.errorMessage = it.message ?: "网络错误"
                } else {
                    ToastManager.show(it.message)
                }
                return@collectInScope
            }
            state.pageStatus = PageStatus.Normal
            state.errorMessage = ""
            state.loadMoreStatus = LoadMoreStatus.CanLoad
            state.topicInfo = it.data?.topicInfo
            state.userInfo = it.data?.userInfo
            state.hotList.clear()
            state.hotList.addAll(it.data?.hotList ?: emptyList())
            state.insertList.clear()
            state.positionList.clear()
            val commentInfoList = it.data?.commentInfoList ?: emptyList()
            // A non-empty positionList selects position mode: commentInfoList goes to insertList
            // and the non-null position entries go to positionList; otherwise commentInfoList
            // becomes positionList.
            if (it.data?.positionList.isNullOrEmpty()) {
                //正常模式
                state.positionList.addAll(commentInfoList)
            } else {
                //定位模式
                state.insertLoadMoreStatus = LoadMoreStatus.CanLoad
                state.insertList.addAll(commentInfoList)
                state.positionList.addAll(it.data?.positionList?.filterNotNull() ?: emptyList())
            }
        }
    }

    fun refreshHeader() {
        //只刷新话题信息和用户信息
        collectInScope(
            request {
                fetchTopicHeader(state.topicId)
            }, viewModelScope) {
            // Failures are ignored, and the current header is left as it is.
            if (it.code != ErrorCodes.SUCCESS) {
                return@collectInScope
            }
            state.topicInfo = it.data?.topicInfo
            state.userInfo = it.data?.userInfo
        }
    }

    fun loadInsertList() {
        collectInScope(
            request {
                fetchInsertList(
                    state.topicId,
                    state.insertList.lastOrNull()?.commentId,
                    state.positionList.firstOrNull()?.commentId
                )
            }.onStart {
                state.insertLoadMoreStatus = LoadMoreStatus.Loading
            }, viewModelScope) {
            if (it.code != ErrorCodes.SUCCESS) {
                ToastManager.show(it.message)
                state.insertLoadMoreStatus = LoadMoreStatus.Error
                return@collectInScope
            }
            // Unlike loadMore, the end of the insert list comes from the showMore flag, not from
            // an empty page.
            state.insertLoadMoreStatus =
                if (it.data?.showMore == true) LoadMoreStatus.CanLoad else LoadMoreStatus.NoData
            it.data?.commentInfoList?.let { comments ->
                state.insertList.addAll(comments)
            }
        }
    }
}
