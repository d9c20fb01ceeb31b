/*
 * Keeps the surprise match list live. SurpriseLoader fills dataLiveData, while websocket match
 * messages and EventBus follow events wait in copy-on-write queues. A tick once per second merges
 * them into the shown list: it sets follow flags, advances running match clocks and goal
 * highlights, swaps in queued match updates, then posts the list so observers redraw. The timer
 * and EventBus registration start in init and stop in onCleared, along with the websocket
 * observer. startObserving must run before loadData, since loadData does nothing while loader is
 * null.
 */
package com.netease.lottery.competition.surprise

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.MatchLive
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.model.WSModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.timerTask

class SurpriseVM : ViewModel() {

    private var loader: SurpriseLoader? = null

    //列表页面状态,1：无网络,2：空白,3：加载,4正常
    val statusLiveData = MutableLiveData<Int>()

    //刷新或加载更多结束状态
    val finishLiveData = MutableLiveData<Boolean>()

    //列表数据
    val dataLiveData = MutableLiveData<List<BaseListModel>>()

    //待合并的列表数据
    val pendingModels = CopyOnWriteArrayList<BaseListModel>()

    //关注数据
    val followEvents = CopyOnWriteArrayList<FollowEvent>()

    //定时器
    private val timer = Timer()

    private val mainHandler = Handler(Looper.getMainLooper())

    //websocket数据监听
    private val wsObserver = object : Observer<WSModel> {
        override fun onChanged(value: WSModel) {
            handleModel(value)
        }

        private fun handleModel(model: WSModel?) {
            // Only match-event messages for the football match list are used. Each
            // AppMatchInfoModel in the payload is queued, any other element is dropped, and
            // nothing reaches the list before the next tick.
            if (model?.headers?.mq == MQ.MATCH_EVENT.type && model?.body?.typeId == MatchLive.MATCH_LIST_FOOTBALL.id) {
                val list = model?.body?.dataObject as? List<*>
                list?.forEach {
                    val model = it as? AppMatchInfoModel
                    if (model != null) {
                        pendingModels.add(model)
                    }
                }
            }
        }
    }

    /**
     * One instance serves every tick; it is posted as a Runnable to mainHandler and is never
     * scheduled on the Timer itself.
     */
    private val refreshTask = RefreshTask()

    /**
     * Runs once per second on the main thread, where the timer posts it, so it never walks or edits
     * the list while the loader clears or refills it.
     */
    private inner class RefreshTask : TimerTask() {
        private fun handleFollowEvents() {
            //更新关注
            val events = followEvents.toList()
            dataLiveData.value?.forEach {
                if (it !is AppMatchInfoModel) {
                    return@forEach
                }
                val model = it
                events.forEach {
                    if (model.matchInfoId == it.id) {
                        model.hasFollowed = it.hasFollow
                    }
                }

                // Clocks move only for matches with status 2, while follow flags are set for every
                // status.
                if (model.matchStatus != 2) {
                    return@forEach
                }
                //1：足球，2：篮球
                if (model.lotteryCategoryId == 1) {
                    val footballLiveScore = model.footballLiveScore
                    if (footballLiveScore != null) {
                        //第二走时
                        footballLiveScore.liveTimeSecond = (footballLiveScore.liveTimeSecond) + 1

                        //第一走时
                        if (footballLiveScore.liveTimeSecond >= 60) {
                            footballLiveScore.liveTimeSecond = 0L
                            val liveTime = footballLiveScore.liveTime
                            footballLiveScore.liveTime = liveTime?.plus(1)
                        }

                        //进球高亮
                        val highLight = footballLiveScore.highlight ?: 0
                        if (highLight > 0) {
                            // The highlight counts ticks 1, 2, 3, 4 and clears once the count
                            // passes 3, so a goal stays highlighted for four ticks.
                            footballLiveScore.highlightSecond += 1
                            if (footballLiveScore.highlightSecond > 3) {
                                footballLiveScore.highlightSecond = 0
                                footballLiveScore.highlight = 0
                            }
                        }
                    }
                } else if (model.lotteryCategoryId == 2) {
                    val basketballLiveScore = model.basketballLiveScore
                    if (basketballLiveScore != null) {
                        // remainingTime drops by one per tick and stops at 0; timeStatus 1 freezes
                        // it.
                        if (basketballLiveScore.timeStatus != 1) {//已完赛，不能减时间
                            if ((basketballLiveScore.remainingTime ?: 0) > 0) {
                                basketballLiveScore.remainingTime =
                                    basketballLiveScore.remainingTime?.minus(1)
                            }
                        }

                        //进球高亮
                        val highLight = basketballLiveScore.highlight ?: 0
                        if (highLight > 0) {
                            basketballLiveScore.highlightSecond += 1
                            if (basketballLiveScore.highlightSecond > 3) {
                                basketballLiveScore.highlightSecond = 0
                                basketballLiveScore.highlight = 0
                            }
                        }
                    }
                }
            }
            followEvents.removeAll(events)
        }

        override fun run() {
            handleFollowEvents()
            // This snapshot works like the follow events, so updates queued during the merge stay
            // for the next tick.
            val pending = pendingModels.toList()
            pending.forEach {
                val model = it as? AppMatchInfoModel ?: return@forEach
                var index = -1
                dataLiveData.value?.forEachIndexed { i, item ->
                    //只取第一个匹配项
                    if (index < 0 && item is AppMatchInfoModel && item.matchInfoId == model.matchInfoId) {
                        index = i
                        return@forEachIndexed
                    }
                }

                // An update for a match not in the list is skipped here and still removed below,
                // so it is discarded.
                if (index < 0) {
                    return@forEach
                }
                val oldModel = dataLiveData.value?.get(index) as? AppMatchInfoModel
                val newModel = model.copyModel(oldModel)
                // The cast holds because dataLiveData carries the loader's ArrayList, so the
                // loader's models get the new item in place.
                dataLiveData.value?.let { list -> (list as MutableList<BaseListModel>)[index] = newModel }
            }
            pendingModels.removeAll(pending)
            // Reposting the same list every second makes observers redraw the ticking clocks even
            // when no update was merged.
            dataLiveData.postValue(dataLiveData.value)
        }

    }

    fun startObserving() {
        loader = SurpriseLoader(this)
        // observeForever has no lifecycle owner, which is why onCleared removes the observer.
        WSLiveData.observeForever(wsObserver)
    }

    init {
        // The first tick comes one second after creation, then one follows every second.
        timer.schedule(timerTask { mainHandler.post(refreshTask) }, 1000, 1000)
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        WSLiveData.removeObserver(wsObserver)
        EventBus.getDefault().unregister(this)
    }

    fun loadData(reFresh: Boolean) {
        loader?.requestData(reFresh)
    }

    @Subscribe
    fun updateFollow(event: FollowEvent) {
        // With EventBus's default thread mode this can run on the posting thread, so the event
        // goes into the copy-on-write queue instead of touching the list.
        if (event.type != "match") {
            return
        }
        followEvents.add(event)
    }
}
