/*
 * Holds the live state of one match page. startLive stores the match id, creates the page loader
 * and attaches permanent observers. Those observers cover the WebSocket message and status streams
 * and the hidden-user list. Pushed MATCH_LIVE messages for this match's channel are merged into
 * liveScoreData. A one-second Timer advances the clocks and highlight flags locally, and falls
 * back to HTTP polling through refreshLive while the WebSocket is down. onCleared undoes all of
 * this: it stops the timer, hands SubManager the channel model, removes the observers and leaves
 * EventBus.
 */
package com.netease.lottery.competition.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.lottery.database.entity.HideUserEntity
import com.netease.lottery.database.repository.CompetitionHeaderRecordRepository
import com.netease.lottery.database.repository.HideUserRepository
import com.netease.lottery.event.ShowCompetitionTipsEvent
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.MatchLive
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.network.websocket.model.WSModel
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CompetitionMainVM : ViewModel() {
    companion object {
        /**
         * The users hidden in the open match (屏蔽本场), from HideUserRepository; shared by every
         * instance through the companion object.
         */
        private val matchIds = mutableListOf<Long>()

        /**
         * Returns the same mutable list, typed read-only, so callers see later replacements made
         * by hideUserObserver.
         */
        fun getMatchIds(): List<Long> {
            return matchIds
        }
    }

    /**
     * Set only by startLive; until then it is null and channel comparisons use the string "null".
     */
    var matchId: Long? = null
        private set

    @JvmField var competitionLiveData = MutableLiveData<CompetitionModel>()
    @JvmField val liveScoreData = MutableLiveData<CompetitionModel>()
    @JvmField val eventCodeLiveData = MutableLiveData<Int>()
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField val tipsLiveData = MutableLiveData<Boolean>()
    @JvmField val statusLiveData = MutableLiveData<Int>()

    /**
     * Null until startLive, so refreshLive does nothing before then.
     */
    private var liveTimer: CompetitionPageLoader? = null

    /**
     * Counts timer seconds since the last HTTP poll while the WebSocket is down; reset to 0 after
     * each poll.
     */
    private var tickCount = 0 //timer启动计数

    private val wsModelObserver = Observer<WSModel> {
        if (!it?.headers?.mq.equals(MQ.MATCH_LIVE.type)) {
            return@Observer
        }

        // The channel is compared as text, e.g. matchId 123 matches channel "123".
        if (it.headers?.channel != matchId.toString()) return@Observer

        if (it.body?.typeId == MatchLive.MATCH_DETAIL_TOP_SCORE_LIVE.id) {
            val model = it.body?.dataObject
            if (model is CompetitionModel) {
                // Fields are copied into the existing value, so nothing is merged until
                // liveScoreData already holds a model.
                liveScoreData.value?.basketballLiveScore = model.basketballLiveScore
                liveScoreData.value?.footballLiveScore = model.footballLiveScore
                liveScoreData.value?.matchStatus = model.matchStatus
                // Re-setting the same object is what notifies observers of the in-place changes.
                liveScoreData.value?.let { liveScoreData.value = it }
            }
        }
    }

    /**
     * Each emission replaces the whole list with the user ids of entries for this match.
     */
    private val hideUserObserver = Observer<List<HideUserEntity>> { users ->
        matchIds.clear()
        matchIds.addAll(users.filter { it.matchId == matchId }.map { it.userId })
    }

    private val wsStatusObserver = Observer<WSStatus> {
        when (it) {
            WSStatus.OPEN -> {
                // Resubscribes to the match channel every time the connection reaches OPEN,
                // including after reconnects.
                subscribeMatch()
            }
            else -> {

            }
        }
    }

    /**
     * TimerTask runs on the Timer's own thread, which is why scoreTask uses postValue rather than
     * setting the value.
     */
    private val timer = Timer()
    private val scoreTask = object : TimerTask() {
        override fun run() {

            liveScoreData.value?.let {
                // 本地秒级更新时间文本
                if (it.matchStatus == 2) {
                    when (it.lotteryCategoryId) {
                        1 -> {
                            it.footballLiveScore?.let { score ->
                                score.liveTimeSecond++
                                if (score.liveTimeSecond >= 60) {
                                    score.liveTimeSecond = 0
                                    score.liveTime = score.liveTime?.plus(1)
                                }

                                // A flag stays lit until its counter exceeds 3: starting from 0 it
                                // is cleared on the fourth tick. The card and corner flags below
                                // follow the same rule.
                                if ((score.highlight ?: 0) > 0) {
                                    score.highlightSecond++
                                    if (score.highlightSecond > 3) {
                                        score.highlightSecond = 0
                                        score.highlight = 0
                                    }
                                }

                                if ((score.cardHighlight ?: 0) > 0) {
                                    score.redCardLightSecond++
                                    if (score.redCardLightSecond > 3) {
                                        score.redCardLightSecond = 0
                                        score.cardHighlight = 0
                                    }
                                }

                                if ((score.yellowCardHighlight ?: 0) > 0) {
                                    score.yellowCardLightSecond++
                                    if (score.yellowCardLightSecond > 3) {
                                        score.yellowCardLightSecond = 0
                                        score.yellowCardHighlight = 0
                                    }
                                }

                                if ((score.cornerKickStatus ?: 0) > 0) {
                                    score.cornerKickLightSecond++
                                    if (score.cornerKickLightSecond > 3) {
                                        score.cornerKickLightSecond = 0
                                        score.cornerKickStatus = 0
                                    }
                                }
                            }
                        }
                        2 -> {
                            it.basketballLiveScore?.let { score ->
                                if (score.timeStatus != 1 && (score.remainingTime ?: 0) > 0) {
                                    score.remainingTime = score.remainingTime?.minus(1)
                                }

                                if ((score.highlight ?: 0) > 0) {
                                    score.highlightSecond++
                                    if (score.highlightSecond > 3) {
                                        score.highlightSecond = 0
                                        score.highlight = 0
                                    }
                                }
                            }
                        }
                    }

                    // Posted only for status 2, the only case where fields were changed above.
                    liveScoreData.postValue(it)
                }

                //如果webSocket断开走http轮询
                if (SwitchManager.isWebSocketDisconnected() && (it.matchStatus == 2 || it.matchStatus == 1)) {
                    // Polls once the count exceeds the frequency, so a poll comes on the 11th tick
                    // for category 2 and the 31st for others.
                    val tickFrequency = when (it.lotteryCategoryId) {
                        2 -> 10
                        else -> 30
                    }

                    tickCount++
                    if (tickCount > tickFrequency) {
                        tickCount = 0
                        // Passes false as userVisibleHint for these background polls.
                        refreshLive(false)
                    }
                }
            }
        }
    }

    init {
        // Starts at construction, before startLive; first run after one second, then every second
        // until onCleared cancels it.
        timer.schedule(scoreTask, 1000, 1000)
        // Registers for showCompetitionTipsEvent; the matching unregister is in onCleared.
        EventBus.getDefault().register(this)
    }

    /**
     * These getters return the same objects as the public fields above.
     */
    fun getCompetitionLiveData(): MutableLiveData<CompetitionModel> {
        return competitionLiveData
    }

    fun getLiveScoreData(): MutableLiveData<CompetitionModel> {
        return liveScoreData
    }

    fun getEventCodeLiveData(): MutableLiveData<Int> {
        return eventCodeLiveData
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    fun getTipsLiveData(): MutableLiveData<Boolean> {
        return tipsLiveData
    }

    fun getStatusLiveData(): MutableLiveData<Int> {
        return statusLiveData
    }

    fun updateLiveStatus(status: Int?, id: Long?, categoryId: Int?, msg: String?) {
        // Nothing is updated when the id or status is missing; records are saved only for
        // categories 1 and 2.
        if (id == null || status == null) return
        statusLiveData.value = status
        when (categoryId) {
            1, 2 -> {
                CompetitionHeaderRecordRepository.saveRecord(id, status, msg)
            }
        }
    }

    /**
     * Lets callers restart the polling count, e.g. 0 after a manual refresh delays the next poll
     * by a full interval.
     */
    fun setTickCount(count: Int) {
        this.tickCount = count
    }

    fun getTickCount(): Int {
        return tickCount
    }

    fun startLive(id: Long) {
        this.matchId = id
        this.liveTimer = CompetitionPageLoader(this, id)
        // observeForever has no lifecycle owner, so onCleared must remove these observers.
        WSLiveData.observeForever(wsModelObserver)
        WSStatusLiveData.observeForever(wsStatusObserver)
        HideUserRepository.hideUsersLiveData.observeForever(hideUserObserver)

    }

    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        // Hands SubManager a model with the same type and channel that subscribeMatch used.
        SubManager.enqueueModel(SubManagerModel(MQ.MATCH_LIVE.type, matchId.toString()))

        WSLiveData.removeObserver(wsModelObserver)
        WSStatusLiveData.removeObserver(wsStatusObserver)
        HideUserRepository.hideUsersLiveData.removeObserver(hideUserObserver)
        EventBus.getDefault().unregister(this)
    }

    fun refreshLive(userVisibleHint: Boolean = true, isLiveRequest: Boolean = false) {
        // Forwards both flags to the loader; a no-op if startLive has not run.
        liveTimer?.loadCompetition(userVisibleHint, isLiveRequest)
    }

    /**
     * webSocket连接焕发后
     * */
    private fun subscribeMatch() {
        // A connection opening before startLive subscribes nothing; the next OPEN after startLive
        // does.
        if (matchId == null) return

        val subManagerModel = SubManagerModel(
            MQ.MATCH_LIVE.type,
            matchId.toString()
        )
        // MatchRequestListener ignores both outcomes.
        SubManager.updateSubscription(subManagerModel, null, MatchRequestListener())
    }

    @Subscribe
    fun showCompetitionTipsEvent(event: ShowCompetitionTipsEvent) {
        // Posted rather than set, since EventBus may deliver on a non-main thread.
        tipsLiveData.postValue(event.showCompetitionTips)
    }
}
