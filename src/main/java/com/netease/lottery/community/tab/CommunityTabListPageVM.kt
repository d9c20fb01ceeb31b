/*
 * Loads one tab's community topic list, page by page, and holds it in Compose snapshot state so
 * the UI redraws when any field changes. loadTopics(true) refreshes: it sends no cursor, and on
 * success it replaces the list and sets pageStatus. loadTopics(false) appends a page, using the
 * last shown topic as the cursor. The network callbacks write straight into the shared PageState.
 * For type "1", each later change of login state starts a refresh.
 */
package com.netease.lottery.community.tab

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.lottery.compose.LoadMoreStatus
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.manager.UserManager
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.CommunityTabModel
import com.netease.lottery.model.TopicListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class CommunityTabListPageVM(
    val type: String,
) : ViewModel() {
    /**
     * Single holder for all screen state; listState lives here so scroll position lasts as long as
     * the ViewModel, not just one composition.
     */
    inner class PageState {
        val type: String = this@CommunityTabListPageVM.type
        var pageStatus by mutableStateOf(PageStatus.Init)
        var refreshing by mutableStateOf(false)
        var loadMoreStatus by mutableStateOf(LoadMoreStatus.CanLoad)
        var model by mutableStateOf<CommunityTabModel?>(null)
        val topicList = mutableStateListOf<TopicListModel>()
        /**
         * Sent as the third argument of every request, separate from the paging cursor computed in
         * loadTopics.
         */
        var tabId by mutableStateOf("1")
        val listState = LazyListState()
        var lastRefreshTime by mutableStateOf(0L)
    }

    val state = PageState()

    init {
        if (type == "1") {
            // 监听登录状态改变并刷新列表
            viewModelScope.launch {
                // drop(1) ignores the first value the flow emits, so only later login changes
                // trigger a refresh.
                UserManager.isLogin.drop(1).collect {
                    loadTopics(true)
                }
            }
        }
    }

    fun loadTopics(isRefresh: Boolean) {
        if (isRefresh) {
            state.refreshing = true
        } else {
            state.loadMoreStatus = LoadMoreStatus.Loading
        }

        // Paging cursor: null for a refresh, otherwise the last topic's typeCombineId; an empty
        // list also yields null.
        val tabId: String? = if (isRefresh) null else state.topicList.lastOrNull()?.typeCombineId

        ApiClient.getService().getCommunityTopics(type, tabId, state.tabId)
            .enqueue(object : ApiCallback<ApiBaseKotlin<CommunityTabModel>>() {
                // On failure the existing topics are kept; only the status fields change.
                override fun onFailure(code: Int, msg: String?) {
                    state.refreshing = false
                    if (isRefresh) { // 处理刷新
                        state.pageStatus = PageStatus.Error
                    } else { // 处理加载更多
                        state.loadMoreStatus = LoadMoreStatus.Error
                    }
                }

                override fun onSuccess(result: ApiBaseKotlin<CommunityTabModel>?) {
                    // 关闭刷新、加载更多
                    state.refreshing = false
                    if (isRefresh) { // 处理下拉刷新
                        state.lastRefreshTime = System.currentTimeMillis()
                        // model is replaced only when data is non-null, otherwise the previous
                        // model stays.
                        result?.data?.let { state.model = it }
                        state.topicList.clear()
                    }

                    // 追加/替换新数据
                    state.topicList.addAll(result?.data?.topicList ?: emptyList())

                    // 更新页面UI的数据状态
                    if (isRefresh) {
                        // Decided from state.model, not from the page just loaded; a non-null but
                        // empty topicList still gives Normal.
                        state.pageStatus =
                            if (state.model?.topicList == null) PageStatus.NoData else PageStatus.Normal
                    }
                    // An empty or missing page means the end: e.g. a page of 0 topics sets NoData,
                    // which blocks further load-more until a refresh returns items.
                    state.loadMoreStatus = if (result?.data?.topicList.isNullOrEmpty()) {
                        LoadMoreStatus.NoData // 已加载全部数据
                    } else {
                        LoadMoreStatus.CanLoad
                    }
                }
            })
    }
}
