/*
 * Holds the state of one competition list and keeps its match rows live. Changes arrive from
 * WebSocket pushes through wsObserver, from fetchLiveMatches and from EventBus follow events. Each
 * change is only queued in modelList, surpriseModel or followEvents. Once a second a Timer task
 * applies these queues to listLiveData, advances the live clocks and posts the list. start has to
 * be called to create the loader and begin observing pushes, and onCleared stops the timer and
 * both subscriptions.
 */
package com.netease.lottery.competition.main_tab2.page_2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.DayMatchAnalyzeListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import com.netease.lottery.network.websocket.livedata.CommentEvent
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.MatchLive
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.model.SurpriseWSModel
import com.netease.lottery.network.websocket.model.WSModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

class CompetitionListVM : ViewModel() {

    /**
     * Created by start. Until then refresh loads no matches, and loader?.type is null, so
     * handleMatchPush lets every typeId through.
     */
    var loader: CompetitionListLoader? = null
        private set
    val pageLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val scrollPositionLiveData = MutableLiveData<Int>()
    val listLiveData = MutableLiveData<MutableList<BaseListModel>?>()
    /**
     * Queue of pushed or fetched match models waiting for the next tick. It is filled by callbacks
     * and drained on the Timer's own thread.
     */
    val modelList = CopyOnWriteArrayList<BaseListModel>()
    /**
     * Follow changes from updateFollow, kept until a tick has applied them.
     */
    val followEvents = CopyOnWriteArrayList<FollowEvent>()
    /**
     * Each tick sets this to the index of the first match with matchStatus 2, or to -1 when there
     * is none.
     */
    var selectedIndex = -1
    /**
     * Each tick sets this to the index of the last match with matchStatus 2, or to the list size
     * when there is none. Example: statuses [1, 2, 2, 3] give selectedIndex 1 and limitIndex 2.
     */
    var limitIndex = Int.MAX_VALUE
    /**
     * Only the value 1 makes loadDayAnalyze fetch; any other value publishes null.
     */
    private var analyzeType: Int? = 0
    val surpriseLiveData = MutableLiveData<Int?>()
    val analyzeLiveData = MutableLiveData<DayMatchAnalyzeListModel?>()

    private val timer = Timer()
    /**
     * Latest surprise push, applied to the rows by the next tick and then cleared. A second push
     * that arrives before that tick replaces it.
     */
    private var surpriseModel: SurpriseWSModel? = null
    private val wsObserver = object : Observer<WSModel?> {
        override fun onChanged(value: WSModel?) {
            value?.run {
                dispatch(this)
            }
        }

        private fun dispatch(model: WSModel?) {
            model?.run {
                handleMatchPush(this)
                handleSurpriseEvent(this)
            }
        }
    }

    /**
     * Runs on the Timer thread, so the list is edited in place and published with postValue rather
     * than setValue.
     */
    private val tickTask = object : TimerTask() {
        override fun run() {
            var position = -1
            // 最后一场进行中赛事的位置，默认为列表长度
            var count = listLiveData.value?.size ?: 0
            // A snapshot, so events added while the tick runs are not removed at the end and are
            // applied on the next tick.
            val events = followEvents.toList()
            listLiveData.value?.forEachIndexed { index, model ->
                if (model is AppMatchInfoModel) {
                    // Follow changes collected since the last tick are applied here and then
                    // removed below.
                    events.forEach {
                        if (model.matchInfoId == it.id) {
                            model.hasFollowed = it.hasFollow
                        }
                    }
                    if (model.matchStatus == 2) {
                        if (position < 0) {
                            position = index
                        }
                        if (model.lotteryCategoryId == 1) {
                            model.footballLiveScore?.let {
                                // The counter is reset once it reaches 60. Starting from 0,
                                // liveTime therefore grows by 1 every 60 ticks.
                                it.liveTimeSecond++
                                if (it.liveTimeSecond >= 60) {
                                    it.liveTimeSecond = 0
                                    it.liveTime = it.liveTime?.plus(1L)
                                }
                                // Starting from highlightSecond 0, a highlight lasts four ticks:
                                // the counter goes 1, 2, 3, 4 and is cleared once it passes 3.
                                if ((it.highlight ?: 0) > 0) {
                                    it.highlightSecond++
                                    if (it.highlightSecond > 3) {
                                        it.highlightSecond = 0
                                        it.highlight = 0
                                    }
                                }
                            }
                        } else if (model.lotteryCategoryId == 2) {
                            model.basketballLiveScore?.let {
                                // The clock is left alone when timeStatus is 1. Otherwise
                                // remainingTime counts down and stops at 0, and a null
                                // remainingTime stays null.
                                if (it.timeStatus != 1) {
                                    // 剩余时间每秒减1秒
                                    if ((it.remainingTime ?: 0L) > 0L) {
                                        it.remainingTime = it.remainingTime?.minus(1L)
                                    }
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
                        count = index
                    }
                    // 处理惊喜赛事
                    surpriseModel?.run {
                        // An id in both lists ends up without the flag because removeList is
                        // checked first. Ids in neither list keep their flag.
                        if (removeList?.contains(model.matchInfoId) == true) {
                            model.hasSurprise = false
                        } else if (activateList?.contains(model.matchInfoId) == true) {
                            model.hasSurprise = true
                        }
                    }
                }
            }
            selectedIndex = position
            limitIndex = count
            // Cleared so that a surprise push is applied only on the first tick after it arrives.
            surpriseModel = null
            followEvents.removeAll(events)
            // Models from pushes and fetchLiveMatches replace entries with the same matchInfoId
            // through copyModel. Ids not already in the list are discarded when they are removed
            // from modelList.
            val models = modelList.toList()
            models.forEach { model ->
                if (model is AppMatchInfoModel) {
                    var exist =
                        listLiveData?.value?.indexOfFirst {
                            it is AppMatchInfoModel && (it.matchInfoId == model.matchInfoId)
                        } ?: -1
                    // 只替换列表中已存在的赛事
                    if (exist >= 0) {
                        val item = listLiveData.value?.get(exist) as? AppMatchInfoModel
                        listLiveData.value?.set(exist, model.copyModel(item))
                    }
                }
            }
            modelList.removeAll(models)
            // Posts the same list instance every second, so observers are notified on each tick
            // even when nothing was edited.
            listLiveData.postValue(listLiveData.value)
        }
    }

    init {
        // 此处每秒运行一次
        timer.schedule(tickTask, 1000, 1000)
        // Makes updateFollow and onEvent receive events. onCleared undoes this registration.
        EventBus.getDefault().register(this)
    }

    fun refresh(refresh: Boolean, showLoading: Boolean = false) {
        // Matches are not loaded until start has created loader.
        loader?.loadMatches(refresh, showLoading)
        // Runs even without a loader, since the analysis fetch depends only on analyzeType.
        loadDayAnalyze()
    }

    fun start(type: Int, mDay: String, singleGame: Boolean, analyzeType:Int) {
        // Stored before any refresh so that loadDayAnalyze sees the new value.
        this.analyzeType = analyzeType
        loader = CompetitionListLoader(this, type, mDay, singleGame)
        // observeForever ignores lifecycles, which is why onCleared has to remove the observer.
        WSLiveData.observeForever(wsObserver)
    }

    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        WSLiveData.removeObserver(wsObserver)
        EventBus.getDefault().unregister(this)
    }

    fun fetchLiveMatches() {
        // Ids of matches with matchStatus 2 are joined with commas. For ids 5 and 9 the builder
        // holds "5,9," and dropLast(1) sends "5,9".
        val stringBuilder = StringBuilder()
        listLiveData.value?.forEach { baseModel ->
            if (baseModel is AppMatchInfoModel) {
                if (baseModel.matchStatus == 2) {
                    stringBuilder.append(baseModel.matchInfoId)
                    stringBuilder.append(",")
                }
            }
        }
        // With no live match no request is made, but the day analysis is still reloaded below.
        if (stringBuilder.isNotEmpty()) {
            RetrofitManager.getAPIService().getMatchInfoList(
                loader?.type.toString(),
                stringBuilder.toString().dropLast(1)
            )
                .enqueue(object : ApiCallback<ApiBaseKotlin<List<AppMatchInfoModel>?>>() {
                    override fun onSuccess(result: ApiBaseKotlin<List<AppMatchInfoModel>?>?) {
                        result?.data?.run {
                            // Results are only queued here and take effect on the next tick.
                            modelList.addAll(this)
                        }
                    }

                    override fun onErrorMessage(msg: String) {
                    }
                })
        }
        loadDayAnalyze()
    }

    private fun loadDayAnalyze() {
        if (analyzeType == 1) {
            RetrofitManager.getAPIService().dayMatchAnalyze
                .enqueue(object : ApiCallback<ApiBaseKotlin<DayMatchAnalyzeListModel?>?>() {
                    override fun onSuccess(result: ApiBaseKotlin<DayMatchAnalyzeListModel?>?) {
                        // A successful reply with no data also publishes null.
                        analyzeLiveData.value = result?.data
                    }

                    override fun onErrorCode(code: Int) {
                        analyzeLiveData.value = null
                    }
                })
        } else {
            analyzeLiveData.value = null
        }
    }

    private fun handleMatchPush(model: WSModel) {
        // Only MATCH_EVENT pushes are handled. A football list (loader type 1) takes only
        // MATCH_LIST_FOOTBALL bodies, a basketball list (type 2) takes only MATCH_LIST_BASKETBALL,
        // and any other list type takes every typeId.
        if (model.headers?.mq == MQ.MATCH_EVENT.type) {
            // 足球
            if (model.body?.typeId != MatchLive.MATCH_LIST_FOOTBALL.id && loader?.type == 1) {
                return
            }
            // 篮球
            if (model.body?.typeId != MatchLive.MATCH_LIST_BASKETBALL.id && loader?.type == 2) {
                return
            }
            (model.body?.dataObject as? List<*>?)?.forEach {
                (it as? AppMatchInfoModel)?.run {
                    modelList.add(this)
                }
            }
        }
    }

    private fun handleSurpriseEvent(model: WSModel) {
        if (model.headers?.mq == MQ.COMMENT_EVENT.type) {
            if (model.body?.typeId == CommentEvent.SurpriseEvent.id) {
                val body = model.body?.dataObject as? SurpriseWSModel?
                surpriseModel = body
                // The count is published at once, while the per-row flags change only on the next
                // tick.
                surpriseLiveData.value = body?.surpriseSize
            }
        }
    }

    @Subscribe
    fun updateFollow(event: FollowEvent) {
        // Only follow changes of type "match" are queued; they reach hasFollowed on the next tick.
        if (event.type != "match") {
            return
        }
        followEvents.add(event)
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        // A null isLogin is ignored.
        if (event.isLogin != null) {
            // 登录成功和失败都要刷新
            refresh(true, false)
        }
    }

    fun fetchSurpriseSize() {
        RetrofitManager.getAPIService().surpriseMatchList?.enqueue(object :
            ApiCallback<ApiBaseKotlin<List<AppMatchInfoModel?>?>?>() {
            override fun onSuccess(result: ApiBaseKotlin<List<AppMatchInfoModel?>?>?) {
                // Publishes the number of returned matches; a reply without data publishes null.
                surpriseLiveData.value = result?.data?.size
            }
        })
    }
}
