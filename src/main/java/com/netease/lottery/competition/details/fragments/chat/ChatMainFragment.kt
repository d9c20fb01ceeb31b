/*
 * Hosts a nested navigation host for the match chat and picks its page from the competition's chat
 * status. It also switches that host to the after-chat page when the chat view model reports a
 * close. It tracks how long the page stays visible and reports that time when the page is hidden.
 * Both view models are scoped to the host activity. The navigation controller is built lazily from
 * the inflated view, so it must first be used only after onCreateView has returned the layout.
 */
package com.netease.lottery.competition.details.fragments.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.netease.Lottomat.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.database.entity.ReportEventEntity
import com.netease.lottery.database.repository.ReportEventRepository
import com.netease.lottery.databinding.FragmentChatMainBinding
import com.netease.lottery.manager.FeatureSwitch
import com.netease.lottery.manager.popup.dialog.CallBack
import com.netease.lottery.manager.popup.dialog.ChatCloseDialog
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.network.websocket.model.LiveChatCloseModel
import com.netease.lottery.util.LogUtil

class ChatMainFragment : LazyLoadBaseFragment() {

    private val TAG = "ChatMainFragment"

    /**
     * Set on each visibility change and read in onFragmentHide to measure the stay.
     */
    private var pageStartTime = 0L

    private val binding by lazy {
        FragmentChatMainBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so every fragment in that activity sharing this provider gets the
     * same instance and the same competition data.
     */
    private val competitionVM: CompetitionMainVM by lazy {
        ViewModelProvider(activity).get(CompetitionMainVM::class.java)
    }

    private val chatViewModel: ChatViewModel by lazy {
        // The factory only runs the first time the activity creates this view model, so the match
        // id is fixed at that point.
        ViewModelProvider(activity, ChatVMFactory(competitionVM.matchId.toString()))
            .get(ChatViewModel::class.java)
    }

    /**
     * The graph is built once, from the competition value at first access; later page changes go
     * through navigate instead.
     */
    private val navController by lazy {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.vNavHost) as NavHostFragment
        val controller = navHostFragment.navController
        controller.graph =
            ChatNavGraph.create(controller, getChatMainPageName(competitionVM.competitionLiveData.value))
        controller
    }

    /**
     * When resumed, the switch waits for the user to confirm in a dialog; otherwise it happens at
     * once. Setting chatStatus to 2 on the shared model makes getChatMainPageName return
     * ChatAfterFragment, and the online count is reset to 0. Nothing happens if there is no
     * competition value.
     */
    private val chatCloseObserver = Observer<LiveChatCloseModel> {
        if (this.isResumed) {
            ChatCloseDialog.showDialog(activity, it.content, object : CallBack {
                override fun onConfirm() {
                    competitionVM.competitionLiveData.value?.let { value ->
                        value.chatStatus = 2
                        navController.navigate(getChatMainPageName(value))
                        chatViewModel.onlineCountLiveData.setValue(0)
                    }
                }

            })
        } else {
            competitionVM.competitionLiveData.value?.let { value ->
                value.chatStatus = 2
                navController.navigate(getChatMainPageName(value))
                chatViewModel.onlineCountLiveData.setValue(0)
            }
        }
    }

    private fun getChatMainPageName(model: CompetitionModel?): String {
        return model?.let {
            // This return leaves the function directly. Example: status 0 with pointVoteNum 3
            // gives GameBeforeFragment, and a null pointVoteNum counts as 0, giving
            // ChatBeforeFragment. Status 1 gives ChatFragment, and any other value, such as 2,
            // gives ChatAfterFragment.
            return when (it.chatStatus) {
                0 -> {
                    if ((it.pointVoteNum ?: 0) > 0) {
                        "GameBeforeFragment"
                    } else {
                        "ChatBeforeFragment"
                    }
                }
                1 -> "ChatFragment"
                else -> "ChatAfterFragment"
            }
        } ?: "ChatBeforeFragment"
    }

    private fun observeChatClose() {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        chatViewModel.liveChatCloseLiveData.observe(viewLifecycleOwner, chatCloseObserver)
    }

    private fun initViews() {

    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // Report the stay duration in seconds once it exceeds the configured threshold
        val duration = System.currentTimeMillis() - pageStartTime
        if (duration > FeatureSwitch.reportDurationThreshold()) {
            // Integer division truncates, so a duration of 45900 ms is stored as 45.
            val reportEventEntity = ReportEventEntity(
                page = "chat",
                eventType = "DU",
                index = competitionVM.matchId.toString(),
                value = duration / 1000
            )
            ReportEventRepository.insert(reportEventEntity)
        }
    }

    override fun onVisibilityChanged2(isFirstVisible: Boolean) {
        super.onVisibilityChanged2(isFirstVisible)
        pageStartTime = System.currentTimeMillis()
        // Reading the back stack forces the lazy navigation controller and its graph to be
        // created.
        for (item in navController.currentBackStack.value) {
            LogUtil.log(TAG, item.destination.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated once and the same root is returned on every call.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        observeChatClose()
    }


}
