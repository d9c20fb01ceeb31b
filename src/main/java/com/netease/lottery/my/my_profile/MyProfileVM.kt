/*
 * Backs a user's community profile screen by fetching the profile, that user's topics and their
 * comments through ApiClient, and exposing them as Compose state held in ProfileState. loadProfile
 * replaces both lists and seeds the two paging cursors, typeCombineId and lastCommentId.
 * loadTopics and loadComments then append further pages using those cursors and advance them.
 * Every callback writes into the same state object, so the UI recomposes from these snapshot
 * values. A follow event for the same userId triggers a full reload, which discards any appended
 * pages.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.lottery.community.details.CommunityEvents
import com.netease.lottery.community.details.FollowCommunityUserEvent
import com.netease.lottery.compose.LoadMoreStatus
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ForumUserCommentListVo
import com.netease.lottery.model.TopicListModel
import com.netease.lottery.model.UserForumProfile
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.FlowUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 个人主页
 */
class MyProfileVM(private val userId: String) : ViewModel() {

    /**
     * Single state holder shared by every loader; the screen reads it through getState.
     */
    private val state = ProfileState()
    /**
     * Paging cursor for topics. It stays empty until loadProfile or loadTopics receives a
     * non-empty page, and is left unchanged when a page comes back empty.
     */
    var typeCombineId = ""
    /**
     * Paging cursor for comments, kept the same way as typeCombineId.
     */
    var lastCommentId = ""
    /**
     * Page size sent only with the comment request.
     */
    private val pageSize = 20

    init {
        // 关注状态变化时重新加载该用户主页
        FlowUtil.emitIn(CommunityEvents.toLiveEvent(), viewModelScope, object : FlowCollector<FollowCommunityUserEvent> {
            override suspend fun emit(value: FollowCommunityUserEvent) {
                // Events for other users are ignored, so only this profile is reloaded.
                if (value.userId != userId) {
                    return
                }
                loadProfile(userId)
            }
        })
    }

    /**
     * Being an inner class ties each instance to this view model. Status fields are private and
     * reached through getters and setters, while the profile state and the two lists are handed
     * out as live mutable objects.
     */
    inner class ProfileState {
        // 页面状态
        private val pageStatus = mutableStateOf(PageStatus.Init)
        // 发帖数据加载状态
        private val topicLoadStatus = mutableStateOf(LoadMoreStatus.CanLoad)
        // 评论数据加载状态
        private val commentLoadStatus = mutableStateOf(LoadMoreStatus.CanLoad)
        // 主页信息
        private val profileState = mutableStateOf<UserForumProfile?>(null)
        // 发帖数据列表
        private val topicList = mutableStateListOf<TopicListModel>()
        // 评论数据列表
        private val commentList = mutableStateListOf<ForumUserCommentListVo>()

        fun getCommentLoadStatus(): LoadMoreStatus {
            return commentLoadStatus.value
        }

        fun getCommentList(): SnapshotStateList<ForumUserCommentListVo> {
            return commentList
        }

        /**
         * Returns the MutableState itself, so callers can write the profile directly, as
         * loadProfile does.
         */
        fun getProfileState(): MutableState<UserForumProfile?> {
            return profileState
        }

        fun getTopicList(): SnapshotStateList<TopicListModel> {
            return topicList
        }

        fun getPageStatus(): PageStatus {
            return pageStatus.value
        }

        fun getTopicLoadStatus(): LoadMoreStatus {
            return topicLoadStatus.value
        }

        fun setCommentLoadStatus(value: LoadMoreStatus) {
            commentLoadStatus.value = value
        }

        fun setPageStatus(value: PageStatus) {
            pageStatus.value = value
        }

        fun setTopicLoadStatus(value: LoadMoreStatus) {
            topicLoadStatus.value = value
        }
    }

    fun getState(): ProfileState {
        return state
    }

    /**
     * 加载主页数据
     */
    fun loadProfile(userId: String) {
        // Loading is set before the request, and the callbacks move it to Normal or Error.
        state.setPageStatus(PageStatus.Loading)
        ApiClient.getApi().getUserForumProfile(userId).enqueue(object : ApiCallback<ApiBaseKotlin<UserForumProfile>>() {
            override fun onFailure(code: Int, message: String?) {
                state.setPageStatus(PageStatus.Error)
            }

            override fun onSuccess(response: ApiBaseKotlin<UserForumProfile>?) {
                // The lists are cleared before refilling, so a reload replaces earlier pages
                // instead of appending to them.
                state.setPageStatus(PageStatus.Normal)
                state.getProfileState().value = response?.data
                // 发帖数据列表
                state.getTopicList().clear()
                state.getTopicList().addAll(response?.data?.topicList ?: emptyList())
                // 发帖typeCombineId
                val topic = response?.data?.topicList
                // The cursor is only overwritten when the profile has topics; with none, it keeps
                // its earlier value.
                if (!topic.isNullOrEmpty()) {
                    typeCombineId = topic.first().typeCombineId ?: ""
                }
                // 评论数据列表
                state.getCommentList().clear()
                state.getCommentList().addAll(response?.data?.commentList ?: emptyList())
                // 评论commentId
                val comment = response?.data?.commentList
                if (!comment.isNullOrEmpty()) {
                    lastCommentId = comment.first().commentInfo?.commentId ?: ""
                }
            }
        })
    }

    /**
     * 加载发帖数据
     */
    fun loadTopics(userId: String) {
        state.setTopicLoadStatus(LoadMoreStatus.Loading)
        // The request uses the current cursor, so it depends on a prior successful loadProfile to
        // have seeded it.
        ApiClient.getApi().getUserTopicList(userId, typeCombineId).enqueue(object : ApiCallback<ApiBaseKotlin<List<TopicListModel>>>() {
            override fun onFailure(code: Int, message: String?) {
                state.setTopicLoadStatus(LoadMoreStatus.Error)
            }

            override fun onSuccess(response: ApiBaseKotlin<List<TopicListModel>>?) {
                val topic = response?.data
                // A null or empty page sets NoData and leaves both the list and the cursor
                // untouched.
                if (topic.isNullOrEmpty()) {
                    state.setTopicLoadStatus(LoadMoreStatus.NoData)
                    return
                }
                state.setTopicLoadStatus(LoadMoreStatus.CanLoad)
                state.getTopicList().addAll(topic)
                // The cursor moves to the first item of the page just appended. For example, a
                // page of items A through T sets it from A.
                typeCombineId = topic.first().typeCombineId ?: ""
            }
        })
    }

    /**
     * 加载评论数据
     */
    fun loadComments() {
        state.setCommentLoadStatus(LoadMoreStatus.Loading)
        // Only lastCommentId and pageSize are sent; userId is not part of this request.
        ApiClient.getApi().getUserCommentList(lastCommentId, pageSize).enqueue(object : ApiCallback<ApiBaseKotlin<List<ForumUserCommentListVo>>>() {
            override fun onFailure(code: Int, message: String?) {
                state.setCommentLoadStatus(LoadMoreStatus.Error)
            }

            override fun onSuccess(response: ApiBaseKotlin<List<ForumUserCommentListVo>>?) {
                val comment = response?.data
                if (comment.isNullOrEmpty()) {
                    state.setCommentLoadStatus(LoadMoreStatus.NoData)
                    return
                }
                state.setCommentLoadStatus(LoadMoreStatus.CanLoad)
                state.getCommentList().addAll(comment)
                // The cursor is taken from the first comment of the appended page. A missing
                // commentInfo or commentId resets it to an empty string.
                lastCommentId = comment.firstOrNull()?.commentInfo?.commentId ?: ""
            }
        })
    }

    /**
     * Exposes the id the view model was constructed with.
     */
    fun getUserId(): String {
        return userId
    }
}
