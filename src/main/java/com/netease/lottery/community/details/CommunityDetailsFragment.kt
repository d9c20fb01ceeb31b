/*
 * Opens the community details page through FragmentContainerActivity, passing topic, root and
 * reply ids as Bundle strings, given either directly or as a JSON string. The fragment reads these
 * arguments lazily and builds CommunityDetailsPageVM through a factory that receives them. It
 * hands the view model's state and one remembered PageEvent to CommunityDetailsPage. The PageEvent
 * routes refresh, paging, sort and insert loads to the view model, opens profile or login screens,
 * broadcasts follow results and scrolls the list to a comment.
 */
package com.netease.lottery.community.details

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.compose.ComposeContainerFragment
import com.netease.lottery.model.BaseModel
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.CommunityUserInfo
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.util.UserUtils
import com.netease.lottery.my.my_profile.MyProfileFragment
import com.google.gson.Gson

/**
 * 社区详情页面（页面根容器）
 */
class CommunityDetailsFragment : ComposeContainerFragment() {

    /**
     * 启动参数
     */
    data class LaunchParam(
        val topicId: String? = null,
        val rootId: String? = null,
        val replyId: String? = null
    ) : BaseModel()

    // 启动页面
    companion object {
        /**
         * 页面启动
         * @param context 上下文
         * @param topicId 话题 id
         * @param rootId 根评论 id
         * @param replyId 回复 id
         */
        fun launch(
            context: Context?,
            topicId: String?,
            rootId: String? = null,
            replyId: String? = null
        ) {
            // The page opens only with a context and a non-empty topic id. Null root and reply ids
            // are passed through and read back as null.
            context ?: return
            if (topicId.isNullOrEmpty()) return
            FragmentContainerActivity.startFromContext(
                context,
                CommunityDetailsFragment::class.java.name,
                Bundle().apply {
                    putString("topic_id", topicId)
                    putString("root_id", rootId)
                    putString("reply_id", replyId)
                }
            )
        }

        /**
         * 页面启动
         * @param context 上下文
         * @param param 参数 json
         */
        fun launchFromParam(
            context: Context?,
            param: String?
        ) {
            context ?: return
            if (param.isNullOrEmpty()) return
            // Malformed JSON or a null parse result ends the call silently. A missing or empty
            // topicId in the parsed data does the same.
            val data = try {
                Gson().fromJson(param, LaunchParam::class.java)
            } catch (e: Exception) {
                null
            } ?: return
            if (data.topicId.isNullOrEmpty()) return
            FragmentContainerActivity.startFromContext(
                context,
                CommunityDetailsFragment::class.java.name,
                Bundle().apply {
                    putString("topic_id", data.topicId)
                    putString("root_id", data.rootId)
                    putString("reply_id", data.replyId)
                }
            )
        }
    }

    /**
     * The "" default applies only when the arguments lack the key, because both launch paths
     * reject empty topic ids.
     */
    private val topicId by lazy {
        arguments?.getString("topic_id") ?: ""
    }

    private val rootId by lazy {
        arguments?.getString("root_id")
    }

    private val replyId by lazy {
        arguments?.getString("reply_id")
    }

    /**
     * 慵懒加载数据
     */
    private val pageVM by lazy {
        // ViewModelProvider keyed to this fragment returns the same view model for as long as the
        // fragment's store lives. The factory's ids are used only when the view model is first
        // created.
        ViewModelProvider(
            owner = this,
            factory = CommunityDetailsPageVMFactory(
                topicId = topicId,
                rootId = rootId,
                replyId = replyId
            )
        ).get(CommunityDetailsPageVM::class.java)
    }

    // 状态
    private val pageState by lazy {
        pageVM.state
    }

    // 页面 Composable UI 入口
    @Composable
    override fun MainComposeUI() {
        rememberCoroutineScope()
        // 页面逻辑
        val pageEvent = remember {
            // remember keeps one PageEvent object for this composition, so CommunityDetailsPage
            // receives a stable callback object across recompositions.
            object : PageEvent {

                override fun onRefresh() {
                    pageVM.refresh()
                }

                override fun onLoadMore() {
                    // loadMore is always called with false here. Only onSortChanged passes its own
                    // reset flag, so only a sort change can ask the view model to reset.
                    pageVM.loadMore(false)
                }

                override fun onRetry() {
                    pageVM.loadInsertList()
                }

                override fun onAvatarClick(uuid: String?) {
                    if (uuid.isNullOrEmpty()) return
                    // 捕获跳转异常
                    try {
                        // Any exception while opening the profile is caught and dropped, so a
                        // failed navigation leaves the page as it is.
                        MyProfileFragment.start(context, uuid)
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }

                /**
                 * The call ends on a null user or a missing or non-numeric userId. A logged-out
                 * user is sent to login, and nothing is followed.
                 */
                override fun onFollowClick(user: CommunityUserInfo?) {
                    // 关注作者：the page and the author's profile follow the result
                    val id = user?.userId?.toLongOrNull() ?: return
                    if (!UserUtils.isLogin()) return LoginActivity.start(context)
                    FollowApi.promptFollowExpert(activity, user.hasFollowed == true, id, object : FollowApi.FollowListener {
                        override fun onResult(followEvent: FollowEvent) {
                            // The result is broadcast with the string userId and the new follow
                            // state, so any listener can update that user.
                            CommunityEvents.post(FollowCommunityUserEvent(user.userId, followEvent.hasFollow))
                        }
                    })
                }

                override fun onSortChanged(reset: Boolean) {
                    pageVM.loadMore(reset)
                }

                override suspend fun scrollToComment(commentId: String) {
                    pageState.run {
                        // The target is hotList.size + 1 + insertList.size + 1, plus the comment's
                        // index in positionList. Example: 3 hot and 2 inserted comments give 7,
                        // and a comment at index 4 gives 11. An unknown id stays at 7. -186 is
                        // passed as the scroll offset in pixels for that item.
                        var offsetTarget = hotList.size + 1 + insertList.size + 1
                        val index = positionList.indexOfFirst { it.commentId == commentId }
                        if (index >= 0) {
                            offsetTarget += index
                        }
                        listState.scrollToItem(
                            offsetTarget,
                            -186
                        )
                    }
                }
            }
        }

        // 主页面加入内部组件
        CommunityDetailsPage(
            pageState = pageState,
            pageEvent = pageEvent
        )
    }

    // 软键盘弹出时调整布局
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode is set on the host activity's window, so it applies to the whole activity, not
        // just this fragment's view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
