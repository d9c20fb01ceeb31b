/*
 * Shows a match's vote game as a list, along with the user's point total, and keeps that list up
 * to date. The match id comes from the activity-scoped CompetitionMainVM, and GameVM loads the
 * game for that id. An observer on GameVM's gameData updates the point text and redraws the
 * adapter. When the activity-scoped ChatViewModel carries a pushed vote, the fragment scrolls to
 * that vote once, after the first data arrives. The game reloads every 30 seconds while the
 * fragment is resumed and again on each UserInfoEvent. The fragment also sets ChatViewModel's
 * isGameShowing flag to true when its view is created and false when it is destroyed.
 */
package com.netease.lottery.competition.details.fragments.chat.game

import com.netease.lottery.galaxy.GalaxyTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.netease.Lottomat.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.competition.details.fragments.chat.ChatVMFactory
import com.netease.lottery.competition.details.fragments.chat.ChatViewModel
import com.netease.lottery.databinding.GameFragmentBinding
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.util.UserUtils
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.app.ApiUrls
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@StabilityInferred(parameters = 0)
class GameFragment : LazyLoadBaseFragment() {
    /**
     * Inflated lazily and only once, so onCreateView returns the same root view every time the
     * view is recreated.
     */
    private val binding: GameFragmentBinding by lazy {
        GameFragmentBinding.inflate(layoutInflater)
    }

    private val gameVm: GameVM by lazy {
        ViewModelProvider(this)[GameVM::class.java]
    }

    private val competitionMainVm: CompetitionMainVM by lazy {
        ViewModelProvider(activity)[CompetitionMainVM::class.java]
    }

    /**
     * Shares the activity's ChatViewModel, keyed by the match id as a string; a null matchId
     * becomes the key "null".
     */
    private val chatViewModel: ChatViewModel by lazy {
        val factory = ChatVMFactory(competitionMainVm.matchId.toString())
        ViewModelProvider(activity, factory)[ChatViewModel::class.java]
    }

    private val adapter: GameAdapter by lazy {
        GameAdapter(this)
    }

    private val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Id of the vote to scroll to; it is cleared after the first scroll so the scroll happens only
     * once.
     */
    private var pendingVoteId: Long? = null
    /**
     * Cached screen y of gameView; 0 means it has not been measured yet.
     */
    private var voteScrollOffset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    @SuppressLint("KtWarning")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置投票id
        chatViewModel.pointVotePushModel?.let {
            this.pendingVoteId = it.voteId
            chatViewModel.pointVotePushModel = null
        }
        initViews()
        observeData()
        initTimer()
        chatViewModel.isGameShowing.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is gone; the handler touches only view models.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        chatViewModel.isGameShowing.value = false
    }

    @Subscribe
    fun onEventUpdateUserInfo(event: UserInfoEvent) {
        competitionMainVm.matchId?.let { gameVm.refreshGame(it) }
    }

    private fun observeData() {
        // The adapter gets voteInfoList's current value once; later updates only call
        // notifyDataSetChanged.
        adapter.setItems(gameVm.voteInfoList.value)
        val data = gameVm.gameData
        data.observe(viewLifecycleOwner) {
            // A null point total is shown as 0.
            binding.userAwards.text = "${it.point ?: 0}"
            adapter.notifyDataSetChanged()
            // Posting waits until the list has laid out its new items, so the target row can be
            // measured.
            binding.gameList.post {
                pendingVoteId?.let { id ->
                    val vote = gameVm.voteInfoList.value?.firstOrNull { vote ->
                        vote?.voteId == id
                    }
                    // If no vote matches, indexOf(null) returns -1, the row lookup finds no view,
                    // and location stays [0, 0].
                    val index = gameVm.voteInfoList.value?.indexOf(vote) ?: 0
                    val viewByPosition = binding.gameList.layoutManager?.findViewByPosition(index)
                    val location = IntArray(2)
                    viewByPosition?.getLocationOnScreen(location)
                    // location[1] is the row's top edge in screen coordinates.
                    scrollToVoteOffset(location[1])
                    pendingVoteId = null
                }
            }
        }

        // 获取数据
        competitionMainVm.matchId?.let { gameVm.loadGame(it) }
    }

    private fun initTimer() {
        // The loop pauses while the fragment is not resumed and stops when the lifecycle is
        // destroyed; repeat(Int.MAX_VALUE) with a 30000 ms delay keeps it refreshing every 30 s.
        lifecycleScope.launchWhenResumed {
            repeat(Int.MAX_VALUE) {
                delay(30000)
                // 获取数据
                competitionMainVm.matchId?.let { gameVm.refreshGame(it) }
            }
        }
    }

    private fun initViews() {
        val context = Lottery.getContext()
        val url = UserUtils.getUserModel()?.avatar ?: ""
        ImageLoader.load(context, url, binding.avatar, R.mipmap.default_avatar_174)

        binding.gameList.adapter = adapter

        binding.rule.setOnClickListener { view: View? ->
            GalaxyTracker.track("Match_Tab", "聊天室-竞猜投票-竞猜规则")
            RulesDialog(activity).show()
        }

        binding.medalLayout.setOnClickListener { view ->
            GalaxyTracker.track("Match_Tab", "聊天室-竞猜投票-球星积分")
            // Logged-out users go to login; logged-in users get the medal page on the base URL,
            // with navhidden=1.
            if (!UserUtils.isLogin()) {
                LoginActivity.startWithLink(activity, null)
            } else {
                DefaultWebFragment.start(
                    activity,
                    pageInfo.createLinkInfo(),
                    getString(R.string.my_medal),
                    ApiUrls.baseUrl + "offline/medal.html?navhidden=1"
                )
            }
        }

        binding.back.setOnClickListener { view: View? ->
            GalaxyTracker.track("Match_Tab", "聊天室-竞猜投票-返回聊天室")
            // The back button pops only when there is an entry behind this one, so it does nothing
            // on a start destination.
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
        }
    }

    // 滚动到指定投票所在位置
    private fun scrollToVoteOffset(y: Int) {
        // The scroll distance is the row's screen y minus gameView's top; for example, a row at
        // 900 and gameView at 300 scroll by 600 px.
        if (voteScrollOffset == 0) {
            val location = IntArray(2)
            binding.gameView.getLocationOnScreen(location)
            voteScrollOffset = location[1]
        }

        binding.gameView.fling(y - voteScrollOffset)

        binding.gameView.smoothScrollBy(0, y - voteScrollOffset)
    }

    companion object {

        /**
         * Navigates by the route string "GameFragment", sliding in on enter and out on pop.
         */
        fun navigateToGame(navController: NavController) {
            navController.navigate("GameFragment", {
                anim {
                    enter = R.anim.activity_in
                    popExit = R.anim.activity_out
                }
            })
        }
    }
}
