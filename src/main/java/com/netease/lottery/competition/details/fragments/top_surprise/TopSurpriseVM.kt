/*
 * Holds the surprise and starting match lists for a screen and keeps them current from three
 * sources: full reloads through TopSurpriseLoader, a local tick every second, and websocket match
 * events. startObserving must be called to create the loader and attach the observers; before
 * that, refresh does nothing even though the timer is already ticking. Each tick runs on the main
 * thread. It advances live clocks and highlight timers, merges queued websocket matches by
 * matchInfoId, posts ShowCompetitionTipsEvent when a merged match carries a highlight, and
 * periodically reloads. Changes to the match id, surprise comment events, login events and match
 * follow events also trigger reloads.
 */
package com.netease.lottery.competition.details.fragments.top_surprise

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.ShowCompetitionTipsEvent
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.livedata.CommentEvent
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.model.WSModel
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TopSurpriseVM : ViewModel() {
    private var loader: TopSurpriseLoader? = null
    private var showTips = false

    val surpriseLiveData = MutableLiveData<MutableList<BaseListModel>>()
    val startingLiveData = MutableLiveData<MutableList<BaseListModel>>()

    // Match updates received over the websocket since the last tick
    private val pendingMatches: MutableList<BaseListModel> = CopyOnWriteArrayList()

    /**
     * Incremented once per tick and reset once it passes 30, so the reload happens on the 31st
     * tick, about every 31 seconds.
     */
    var tickCount = 0

    fun startObserving() {
        loader = TopSurpriseLoader(this)

        // The two observeForever registrations stay active until onCleared removes them.
        WSLiveData.observeForever(wsObserver)
        CompetitionMainFragment.getLiveData().observeForever(matchIdObserver)
    }

    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        WSLiveData.removeObserver(wsObserver)
        CompetitionMainFragment.getLiveData().removeObserver(matchIdObserver)

        EventBus.getDefault().unregister(this)
    }

    fun refresh() {
        loader?.fetchMatchTop()
    }

    /**
     * observeForever delivers the current match id right away if one is set, so attaching this
     * observer also starts the first load.
     */
    private val matchIdObserver = Observer<Long> { refresh() }
    private val wsObserver = Observer<WSModel> { wsModel ->
        wsModel?.let {
            collectMatchModels(it)
            refreshOnSurpriseComment(it)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val timer = Timer()

    // Runs once per second; reloads the data every 30 ticks
    private val tickTask = object : TimerTask() {
        override fun run() {
            mainHandler.post {
                tickHighlights(surpriseLiveData)
                showTips = false
                tickHighlights(startingLiveData)
                if (showTips) {
                    EventBus.getDefault().post(ShowCompetitionTipsEvent(showTips))
                }
                pendingMatches.clear()
                tickCount++
                if (tickCount > 30) {
                    tickCount = 0
                    refresh()
                }
            }
        }
    }

    init {
        // First tick after one second, then every second; the Timer's thread posts each tick to the main thread.
        timer.schedule(tickTask, 1000, 1000)
        // Registering here is paired with unregistering in onCleared, so the two @Subscribe
        // handlers receive events for the whole life of the view model.
        EventBus.getDefault().register(this)
    }

    // Advances live clocks and highlight timers, then merges pending websocket updates
    private fun tickHighlights(data: MutableLiveData<MutableList<BaseListModel>>) {
        // Only matches with matchStatus 2 are advanced. lotteryCategoryId 1 uses the football
        // score and 2 uses the basketball score.
        if (data.value.isNullOrEmpty()) return

        data.value?.forEach { model ->
            if (model !is AppMatchInfoModel) return@forEach
            val status = model.matchStatus
            if (status != null && status == 2) {
                if (model.lotteryCategoryId == 1) {
                    model.footballLiveScore?.let {
                        // The seconds counter wraps into minutes: liveTime 45 with liveTimeSecond
                        // 59 becomes 46 and 0 after one tick.
                        it.liveTimeSecond++
                        if (it.liveTimeSecond >= 60) {
                            it.liveTimeSecond = 0
                            it.liveTime = it.liveTime?.plus(1)
                        }
                        if ((it.highlight ?: 0) > 0) {
                            // While highlight is above 0, highlightSecond counts ticks. On the
                            // fourth tick it exceeds 3 and the highlight is cleared, so it shows
                            // for about four seconds.
                            it.highlightSecond++
                            if (it.highlightSecond > 3) {
                                it.highlightSecond = 0
                                it.highlight = 0
                            }
                        }
                    }
                } else if (model.lotteryCategoryId == 2) {
                    model.basketballLiveScore?.let {
                        // Remaining time counts down by one per tick unless timeStatus is 1, and
                        // stops at 0.
                        if (it.timeStatus != 1 && (it.remainingTime ?: 0L) > 0L) {
                            it.remainingTime = it.remainingTime?.minus(1)
                        }
                        if ((it.highlight ?: 0) > 0) {
                            it.highlightSecond++
                            if (it.highlightSecond > 3) {
                                it.highlightSecond = 0
                                it.highlight = 0
                            }
                        }
                    }
                }
            }
        }

        // Only matches already in the list are replaced, at the same position. Updates for matches
        // not in the list are dropped when the queue is cleared after the tick.
        pendingMatches.filterIsInstance(AppMatchInfoModel::class.java).forEach { newMatch ->
            val position = data.value?.indexOfFirst {
                it is AppMatchInfoModel && it.matchInfoId == newMatch.matchInfoId
            } ?: -1

            if (position >= 0) {
                if ((newMatch.footballLiveScore?.highlight ?: 0) > 0 || (newMatch.basketballLiveScore?.highlight
                        ?: 0) > 0
                ) {
                    showTips = true
                }
                val oldMatch = data.value?.get(position) as? AppMatchInfoModel
                data.value?.set(position, newMatch.copyModel(oldMatch))
            }
        }

        // postValue republishes the same list instance mutated in place.
        data.postValue(data.value)
    }

    private fun collectMatchModels(it: WSModel) {
        // Only MATCH_EVENT messages are queued. A body that is not a list is ignored, and so is
        // any list entry that is not an AppMatchInfoModel.
        if (it.headers?.mq != MQ.MATCH_EVENT.type) return

        val matchList = it.body?.dataObject as? List<*>
        for (model in (matchList ?: return)) {
            (model as? AppMatchInfoModel)?.let { match ->
                pendingMatches.add(match)
            }
        }
    }

    private fun refreshOnSurpriseComment(it: WSModel) {
        if (it.headers?.mq != MQ.COMMENT_EVENT.type) return

        // A surprise comment event triggers a full reload rather than a local update.
        if (it.body?.typeId == CommentEvent.SurpriseEvent.id) {
            refresh()
        }
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        // A login or a logout both reload the lists. Events with a null isLogin are ignored.
        if (event.isLogin == null) return
        refresh()
    }

    @Subscribe
    fun updateFollow(event: FollowEvent) {
        // Follow events of any type other than "match" are ignored.
        if (event.type != "match") return
        refresh()
    }
}
