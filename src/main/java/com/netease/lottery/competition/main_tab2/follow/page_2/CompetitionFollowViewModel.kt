/*
 * Holds the state of a followed-matches list and keeps its live data current. A FollowListLoader
 * loads pages into the list. Match updates from WSLiveData and from requestLiveScores are queued
 * in pendingList, and "match" FollowEvents from EventBus are queued in followEvents. Once a second
 * a Timer posts refreshTask to the main thread, which applies follow flags, advances live clocks,
 * merges queued models by matchInfoId and reposts the list. Call initLoader before loadData or
 * requestLiveScores, because until then the loader is null and no page is loaded.
 */
package com.netease.lottery.competition.main_tab2.follow.page_2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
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

class CompetitionFollowViewModel : ViewModel() {
    /**
     * Stays null until initLoader runs, so loadData does nothing before that.
     */
    private var loader: FollowListLoader? = null
    /**
     * The loader sets this to 3 while a first page loads into an empty list, 1 on a failed request
     * with no items, 2 when a refresh comes back empty, and 4 otherwise.
     */
    private val stateLiveData = MutableLiveData<Int>()
    val state: MutableLiveData<Int>
        get() = stateLiveData
    /**
     * The loader sets this to false when a request starts and to true when it succeeds or fails.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData
    private val refreshingLiveData = MutableLiveData<Boolean>()
    val refreshing: MutableLiveData<Boolean>
        get() = refreshingLiveData
    /**
     * The loader sets 0 when it shows followed matches and 1 when it falls back to the hot list.
     */
    private val listTypeLiveData = MutableLiveData<Int>()
    val listType: MutableLiveData<Int>
        get() = listTypeLiveData
    /**
     * Receives the loader's own items ArrayList, so refreshTask edits that same instance in place.
     */
    private val listLiveData = MutableLiveData<MutableList<BaseListModel>>()
    val list: MutableLiveData<MutableList<BaseListModel>>
        get() = listLiveData
    /**
     * Written from socket and network callbacks and drained by the one-second tick, so a
     * copy-on-write list lets it be appended to while it is being iterated.
     */
    val pendingList = CopyOnWriteArrayList<BaseListModel>()

    /**
     * Filled by updateFollow and drained by refreshTask, with the same concurrency reason as
     * pendingList.
     */
    val followEvents = CopyOnWriteArrayList<FollowEvent>()

    fun getLoader(): FollowListLoader? {
        return loader
    }

    fun initLoader(type: Int) {
        loader = FollowListLoader(this, type)
        // The observer has no lifecycle owner, so it stays registered until onCleared removes it.
        WSLiveData.observeForever(wsObserver)
    }

    private val wsObserver = Observer<WSModel> { model -> handleMessage(model) }

    // Queues live match updates from the socket that belong to the current sport
    private fun handleMessage(model: WSModel?) {
        // A loader of type 1 keeps only football-list events and a loader of type 2 keeps only
        // basketball-list events, while any other type keeps all of them; for example, a
        // basketball event reaching a type 1 loader is dropped.
        if (model?.headers?.mq == MQ.MATCH_EVENT.type) {
            if (model?.body?.typeId != MatchLive.MATCH_LIST_FOOTBALL.id && loader?.type == 1) {
                return
            }
            if (model?.body?.typeId != MatchLive.MATCH_LIST_BASKETBALL.id && loader?.type == 2) {
                return
            }
            (model?.body?.dataObject as? List<*>)?.forEach { matchLive ->
                (matchLive as? AppMatchInfoModel)?.let {
                    pendingList.add(it)
                }
            }
        }
    }

    /**
     * Runs on its own background thread and only posts refreshTask, so the list is not touched off
     * the main thread.
     */
    private val timer = Timer()

    private val mainHandler = Handler(Looper.getMainLooper())

    // Runs every second: applies follow changes, advances live clocks and merges queued updates
    private val refreshTask = object : TimerTask() {
        override fun run() {
            // The timer posts this to the main thread, so it never walks or edits the list while
            // the loader appends a page or the list is redrawn. It mutates the list items in place.
            val events = followEvents.toList()
            list.value?.forEach {
                (it as? AppMatchInfoModel)?.let { matchInfo ->
                    events.forEach { event ->
                        if (matchInfo.matchInfoId == event.id) {
                            matchInfo.hasFollowed = event.hasFollow
                        }
                    }
                    // Only matches with status 2 have their clocks advanced, and only categories 1
                    // and 2 are handled.
                    if (matchInfo.matchStatus == 2
                        && (matchInfo.lotteryCategoryId == 1 || matchInfo.lotteryCategoryId == 2)
                    ) {
                        if (matchInfo.lotteryCategoryId == 1) {
                            matchInfo.footballLiveScore?.let { footballLiveScore ->
                                footballLiveScore.liveTimeSecond += 1
                                // Once the seconds counter reaches 60 it wraps to 0 and adds a
                                // minute. A null liveTime stays null.
                                if (footballLiveScore.liveTimeSecond >= 60) {
                                    footballLiveScore.liveTimeSecond = 0
                                    footballLiveScore.liveTime = footballLiveScore.liveTime?.let { liveTime -> liveTime + 1 }
                                }
                                // A highlight that starts at highlightSecond 0 counts 1, 2, 3 and
                                // is cleared on the fourth tick, when the counter reaches 4.
                                if ((footballLiveScore.highlight ?: 0) > 0) {
                                    footballLiveScore.highlightSecond += 1
                                    if (footballLiveScore.highlightSecond > 3) {
                                        footballLiveScore.highlightSecond = 0
                                        footballLiveScore.highlight = 0
                                    }
                                }
                            }
                        } else if (matchInfo.lotteryCategoryId == 2) {
                            // When timeStatus is 1 the clock stands still; otherwise it counts
                            // down and stops at 0, for example 2, then 1, then 0, and then it
                            // stays at 0.
                            matchInfo.basketballLiveScore?.let { basketballLiveScore ->
                                if (basketballLiveScore.timeStatus == 1 || (basketballLiveScore.remainingTime
                                        ?: 0) <= 0
                                ) {
                                } else {
                                    basketballLiveScore.remainingTime =
                                        basketballLiveScore.remainingTime?.let { remainingTime -> remainingTime - 1 }
                                }
                                if ((basketballLiveScore.highlight ?: 0) > 0) {
                                    basketballLiveScore.highlightSecond += 1
                                    if (basketballLiveScore.highlightSecond > 3) {
                                        basketballLiveScore.highlightSecond = 0
                                        basketballLiveScore.highlight = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
            followEvents.removeAll(events)
            val pending = pendingList.toList()
            pending.forEach {
                (it as? AppMatchInfoModel)?.let { matchInfo ->
                    var index = -1
                    list.value?.forEachIndexed { i, _item ->
                        if (index < 0 && _item is AppMatchInfoModel && _item.matchInfoId == matchInfo.matchInfoId) {
                            index = i
                            return@forEachIndexed
                        }
                    }
                    if (index >= 0) {
                        val curItem = list.value?.get(index)
                        (curItem as? AppMatchInfoModel)?.let { curModel ->
                            list.value?.set(index, matchInfo.copyModel(curModel))
                        }
                    }
                }
            }
            pendingList.removeAll(pending)
            // The same list instance is reposted every tick so observers redraw the changed items.
            listLiveData.postValue(listLiveData.value)
        }
    }

    init {
        // The first run comes one second after creation and then one runs every second.
        timer.schedule(timerTask { mainHandler.post(refreshTask) }, 1000, 1000)
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the timer started in init, the socket observer added in initLoader and the
        // EventBus registration made in init.
        timer.cancel()
        WSLiveData.removeObserver(wsObserver)
        EventBus.getDefault().unregister(this)
    }

    fun loadData(refresh: Boolean) {
        loader?.loadPage(refresh)
    }

    /**
     * Joins the ids of matches with status 2 with commas: ids 11 and 12 give "11,12,", and
     * dropLast trims this to "11,12". No request is sent when no match is in status 2. The results
     * are only queued and get merged on the next tick, and errors are ignored.
     */
    fun requestLiveScores() {
        val stringBuilder = StringBuilder()
        list.value?.forEach { listItem ->
            (listItem as? AppMatchInfoModel)?.let { matchModel ->
                if (matchModel.matchStatus == 2) {
                    stringBuilder.append(matchModel.matchInfoId)
                    stringBuilder.append(",")
                }
            }
        }
        if (stringBuilder.isNotEmpty()) {
            ApiClient.getService().getMatchInfoList(loader?.type.toString(), stringBuilder.dropLast(1).toString()).enqueue(
                object : ApiCallback<ApiBaseKotlin<List<AppMatchInfoModel>>>() {
                    override fun onErrorMessage(errorMessage: String?) {

                    }

                    override fun onSuccess(data: ApiBaseKotlin<List<AppMatchInfoModel>>?) {
                        data?.data?.let {
                            pendingList.addAll(it)
                        }
                    }
                }
            )
        }
    }

    /**
     * Only events of type "match" are queued, and all other types are ignored.
     */
    @Subscribe
    fun updateFollow(event: FollowEvent) {
        when (event.type) {
            "match" -> {
                followEvents.add(event)
            }
        }
    }
}
