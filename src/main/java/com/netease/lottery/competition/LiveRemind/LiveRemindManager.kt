/*
 * Turns websocket pushes for live match events and surprise-match comments into in-app toasts,
 * vibration, sounds and a dialog, gated by a user reminder config. register attaches observers to
 * the websocket status and message LiveData, seeds the followed-match set from preferences,
 * fetches the config and follow list from the server and joins EventBus; unregister detaches the
 * observers and EventBus. When the socket opens it subscribes to the match and comment queues on
 * channel "1". Basketball events play effects at once, while other match events go into
 * pendingMatches, which a Handler-driven runnable drains in batches of up to three every 3.5
 * seconds. The config lives in liveRemindData, which writes every assignment to a disk cache, and
 * followedMatchIds is refreshed from the server and from follow events.
 */
package com.netease.lottery.competition.LiveRemind

import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.lottery.R
import com.netease.lottery.SplashActivityLifecycleCallbacks
import com.netease.lottery.app.Lottery
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.manager.popup.dialog.SurpriseMatchDialog
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.LiveRemindModel
import com.netease.lottery.model.UserModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.websocket.livedata.CommentEvent
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.network.websocket.model.SurpriseWSModel
import com.netease.lottery.network.websocket.model.WSModel
import com.netease.lottery.util.ObjectDiskCache
import com.netease.lottery.util.PrefUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A singleton, so all state below is shared process-wide by the websocket observers, the Handler
 * runnable and the EventBus callbacks; only pendingMatches is a copy-on-write list.
 */
object LiveRemindManager {

    // set by the scheme page's audio/video players while they play
    private var audioPlaying = false
    private var videoPlaying = false

    fun isMediaPlaying() = audioPlaying || videoPlaying

    fun setAudioPlaying(playing: Boolean) {
        audioPlaying = playing
    }

    fun setVideoPlaying(playing: Boolean) {
        videoPlaying = playing
    }

    //用户配置
    val liveRemindData = object : MutableLiveData<LiveRemindModel>() {

        // The class name of this object is the disk-cache key, so the stored config is kept under
        // one fixed entry across restarts.
        private val key = LiveRemindManager::class.java.name

        // Runs when liveRemindData is created: it loads the cached model, or a default
        // LiveRemindModel when nothing is cached, so the value starts non-null.
        init {
            val model = ObjectDiskCache.load(key) as LiveRemindModel?
            setValue(model ?: LiveRemindModel())
        }

        // Every assignment, including the one from init and each server fetch, is written to
        // ObjectDiskCache, so the cache holds the last value set.
        override fun setValue(value: LiveRemindModel?) {
            super.setValue(value)
            ObjectDiskCache.save(value, key)
        }

    }

    //开关
    var remindEnabled = true

    //页面是否允许播放提醒音效（H5 setSoundPlaying）
    private var soundPlaying = true

    fun isSoundPlaying(): Boolean = soundPlaying

    /**
     * autoPause pauses every stream this pool is playing, and autoResume resumes only the streams
     * it paused, so sounds cut off by the page continue when sound is enabled again.
     */
    fun setSoundPlaying(enable: Boolean) {
        soundPlaying = enable
        if (enable) soundPool.autoResume() else soundPool.autoPause()
    }

    //当前比赛id(用于判断是否为当前比赛推送)，0即不限比赛
    var currentMatchId = -1L

    //关注的比赛
    private val followedMatchIds = HashSet<String>()

    //用于解析播放声音
    private val soundPool: SoundPool = SoundPool(5, AudioManager.STREAM_MUSIC, 0)
    //足球进球1，中立进球-》0
    //足球进球2，中立进球-》1
    //红牌
    //篮球进球-》3
    private val soundIds = mapOf(
        //足球进球，中立进球
        0 to soundPool.load(
            getAppContext(),
            R.raw.football_goal_1, 1
        ),
        1 to soundPool.load(
            getAppContext(),
            R.raw.football_goal_2, 1
        ),
        //足球红牌
        2 to soundPool.load(
            getAppContext(),
            R.raw.football_red_card, 1
        ),
        //篮球进球
        3 to soundPool.load(
            getAppContext(),
            R.raw.basketball_goal, 1
        )
    )

    //待提示的比分数据
    private var pendingMatches = CopyOnWriteArrayList<AppMatchInfoModel>()

    /**
     * Subscriptions are sent on every change to OPEN, so a reconnect subscribes both queues again;
     * other states are ignored.
     */
    private val wsStatusObserver = Observer<WSStatus> {
        if (it == WSStatus.OPEN) {
            //监听成功后，向服务器订阅
            requestMqSubscriptions()
        }
    }

    /**
     * Each message goes to both handlers, and each handler checks the mq header against its own
     * queue type and returns early otherwise.
     */
    private val wsModelObserver = Observer<WSModel> {
        if (it == null) {
            return@Observer
        }

        //接收比赛事件->List<AppMatchInfoModel>
        handleMatchEvent(it)

        //接收SurpriseWSModel->activeMatchList
        handleCommentEvent(it)
    }

    /**
     * Accepts only match-event pushes on channel "1" while reminders are on. Basketball items
     * (category 2) trigger effects at once; every other item, football or not, is appended to
     * pendingMatches and filtered later by isFootballHighlight when the runnable drains it.
     */
    private fun handleMatchEvent(wsModel: WSModel) {

        if (wsModel.headers?.mq != MQ.MATCH_EVENT.type) {
            //只接收比赛推送
            return
        }

        if (!remindEnabled) {
            //提醒开关关闭
            return
        }

        if (wsModel.headers?.channel != "1") {
            //只接收channel为1的推送
            return
        }

        // A missing body or a dataObject that is not a list leaves array null and skips the loop;
        // elements that are not AppMatchInfoModel are dropped one by one.
        val array = wsModel.body?.dataObject as? List<*>

        array?.forEach { item ->

            val model = item as? AppMatchInfoModel ?: return@forEach

            if (model.lotteryCategoryId != 2) {
                pendingMatches.add(model)
            } else {
                //篮球直接提示，不用队列合成
                playBasketballEffects(model)
            }
        }

        // Called even when nothing was queued; the runnable then finds an empty batch and clears
        // toastQueued.
        scheduleToastQueue()
    }

    /**
     * Needs the config's surpriseMatch flag at 1, reminders on, a comment-event push and a body
     * typeId equal to the surprise event id. Only the first entry of activeMatchList is used, and
     * no second dialog opens while one is showing.
     */
    private fun handleCommentEvent(wsModel: WSModel) {

        if (getRemindConfig()?.surpriseMatch != 1) {
            //惊喜比赛提示关
            return
        }

        if (!remindEnabled) {
            //提醒开关关闭
            return
        }

        if (wsModel.headers?.mq != MQ.COMMENT_EVENT.type) {
            //只接收评论事件推送
            return
        }

        val typeId = wsModel.body?.typeId
        if (typeId != CommentEvent.SurpriseEvent.id) {
            //判断id，只接收惊喜比赛
            return
        }

        val surpriseWSModel = wsModel.body?.dataObject as? SurpriseWSModel ?: return

        val activeInfo = surpriseWSModel.activeMatchList?.getOrNull(0) ?: return

        //展示惊喜比赛弹窗
        if (!SurpriseMatchDialog.isShowing()) {
            // The dialog is hosted on whichever activity the lifecycle callbacks report as
            // current.
            SurpriseMatchDialog.show(
                SplashActivityLifecycleCallbacks.getInstance().currentActivity, activeInfo
            ).show()
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this object, so
     * toastRunnable and its reposts run on that thread.
     */
    private val handler = Handler()

    /**
     * Set when a drain is scheduled and cleared only when a run finds nothing to show, so only one
     * drain cycle is pending at a time.
     */
    private var toastQueued = false

    /**
     * An item earns a toast only if it is football (category 1), has a positive goal or card
     * highlight, and passes isRemindable; e.g. highlight 0 with cardHighlight 2 passes the first
     * two checks and then depends on range and follow state.
     */
    private fun isFootballHighlight(model: AppMatchInfoModel): Boolean {

        if (model.lotteryCategoryId != 1) {

            //非足球直接忽略
            return false
        }

        //进球/牌，放入队列合成
        val goalHighlight = model.footballLiveScore?.highlight ?: 0
        val redCardHighlight = model.footballLiveScore?.cardHighlight ?: 0

        if (goalHighlight <= 0 && redCardHighlight <= 0) {
            //无进球/牌，无需提示
            return false
        }

        if (isRemindable(model)) {
            return true
        }

        return false
    }

    /**
     * Items added while a cycle is running are picked up by its later runs instead of starting a
     * second cycle.
     */
    private fun scheduleToastQueue() {

        if (toastQueued) {
            return
        }

        toastQueued = true
        handler.post(toastRunnable)
    }

    /**
     * Each run takes items from the head of pendingMatches until three qualify or the list is
     * empty; items that fail isFootballHighlight are removed and dropped. E.g. pending [A without
     * highlight, B, C, D, E] removes A through D, shows B, C and D, and reposts after 3500 ms; the
     * next run shows E, and the one after finds nothing and clears toastQueued.
     */
    private val toastRunnable = object : Runnable {
        override fun run() {

            val queue = ArrayList<AppMatchInfoModel>()
            //最多展示3个View的，3个以上，一次性展示，其他数据等下一次
            while (pendingMatches.isNotEmpty() && queue.size < 3) {
                // Reads and removes index 0 on each pass, so items appended while the loop runs
                // are still taken in order.
                val model = pendingMatches[0]
                if (isFootballHighlight(model)) {
                    queue.add(model)
                }
                pendingMatches.removeAt(0)
            }

            if (queue.isNotEmpty()) {

                showMatchToast(queue)

                //延时后放下一条
                handler.postDelayed(this, 3500)
            } else {
                toastQueued = false
            }
        }
    }

    /**
     * Stacks one row per model in a vertical LinearLayout and shows it as one long custom-view
     * Toast. The toast and the effects run only while the user is present in the app; otherwise
     * the batch is built and discarded, because its items were already removed from the queue.
     */
    private fun showMatchToast(queue: List<AppMatchInfoModel>) {

        if (queue.isEmpty()) {
            return
        }

        //布局容器
        val listLayout = LinearLayout(getAppContext())
        listLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        listLayout.orientation = LinearLayout.VERTICAL

        //依次添加View在listLayout中
        for (model in queue) {

            val itemView: View = createToastItem(model, listLayout)

            listLayout.addView(itemView)
        }

        val toast = Toast(getAppContext())
        toast.duration = Toast.LENGTH_LONG

        toast.view = listLayout //给Toast添加容器

        //只展示在应用内
        val currentActivity = SplashActivityLifecycleCallbacks.getInstance()
        if (currentActivity.isUserPresent) {
            toast.show()

            // Only the first model of the batch drives vibration and sound, so later rows in the
            // same toast make no noise.
            playMatchEffects(queue[0])
        }
    }

    private fun createToastItem(
        model: AppMatchInfoModel, layout: LinearLayout
    ): View {

        // Inflated without attaching (attachToRoot false); the container only supplies layout
        // params, and showMatchToast adds the row itself.
        val itemView =
            LayoutInflater.from(getAppContext()).inflate(R.layout.layout_toast_match, layout, false)

        //设置字体
        val mScore = itemView.findViewById<TextView>(R.id.mScore)
        mScore.setTypeface(
            Typeface.createFromAsset(
                getAppContext()?.assets, "fonts/ALTGOT2N.TTF"
            )
        )

        val mHomeScore = itemView.findViewById<TextView>(R.id.mHomeScore)
        mHomeScore.setTypeface(
            Typeface.createFromAsset(
                getAppContext()?.assets, "fonts/ALTGOT2N.TTF"
            )
        )

        val mGuestScore = itemView.findViewById<TextView>(R.id.mGuestScore)
        mGuestScore.setTypeface(
            Typeface.createFromAsset(
                getAppContext()?.assets, "fonts/ALTGOT2N.TTF"
            )
        )

        //bg
        val goalHighlight = model.footballLiveScore?.highlight
        val redCardHighlight = model.footballLiveScore?.cardHighlight

        // A positive goal highlight picks the goal background; any other case, including a red
        // card alone, uses the red-card background.
        val bgImageView = itemView.findViewById<ImageView>(R.id.bg)
        //优先进球bg
        if ((goalHighlight ?: 0) > 0) {
            bgImageView.setImageResource(R.mipmap.bg_toast_match_goal_tips)
        } else {
            bgImageView.setImageResource(R.mipmap.bg_toast_match_redcard)
        }

        //比赛状态
        val mMatchTime = itemView.findViewById<TextView>(R.id.mMatchTime)
        mMatchTime.text = model.footballLiveScore?.status

        //主队名称
        val mHomeName = itemView.findViewById<TextView>(R.id.mHomeName)
        mHomeName.text = model.homeTeam?.teamName

        //客队名称
        val mGuestName = itemView.findViewById<TextView>(R.id.mGuestName)
        mGuestName.text = model.guestTeam?.teamName

        // Status 2 or 3 shows both scores around " - "; any other status blanks the scores and
        // shows "VS".
        when (model.matchStatus) {
            2, 3 -> {
                mHomeScore.text = model.footballLiveScore?.homeScore.toString()

                mGuestScore.text = model.footballLiveScore?.guestScore.toString()

                //VS/-
                mScore.text = " - "
            }
            else -> {
                //vs
                mHomeScore.text = ""
                mGuestScore.text = ""

                //VS/-
                mScore.text = "VS"
            }
        }

        // White is the default for all four texts; the two checks below override it for each side.
        mHomeName.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.white
            )
        )
        mHomeScore.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.white
            )
        )
        mGuestName.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.white
            )
        )
        mGuestScore.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.white
            )
        )

        // Code 1 or 3 colors the home side and 2 or 3 the guest side, so 3 colors both; e.g.
        // highlight 0 with cardHighlight 2 colors only the guest name and score.
        if (goalHighlight == 1 || goalHighlight == 3 || redCardHighlight == 1 || redCardHighlight == 3) {
            //主队高亮
            mHomeName.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.toast_match_highlight
                )
            )
            mHomeScore.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.toast_match_highlight
                )
            )
        }

        if (goalHighlight == 2 || goalHighlight == 3 || redCardHighlight == 2 || redCardHighlight == 3) {
            //客队高亮
            mGuestName.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.toast_match_highlight
                )
            )
            mGuestScore.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.toast_match_highlight
                )
            )
        }

        return itemView
    }

    /**
     * Vibrates once for 1000 ms if either a goal or a red card qualifies under its own config
     * flag. The red-card sound and the goal sound are checked separately, so both can play for one
     * item.
     */
    private fun playMatchEffects(model: AppMatchInfoModel) {

        if (model.lotteryCategoryId != 1) {
            //非足球类、无需处理
            return
        }

        //震动
        val goalHighlight = model.footballLiveScore?.highlight ?: 0
        // Each check reads the config again and runs isRemindable again, so flags changed between
        // items take effect at once.
        val shouldGoalVibrate =
            goalHighlight > 0 && getRemindConfig()?.ssGoalVibration == 1 && isRemindable(
                model
            )
        val redCardHighlight = model.footballLiveScore?.cardHighlight ?: 0
        val shouldRedVibrate =
            redCardHighlight > 0 && getRemindConfig()?.ssRedCardVibration == 1 && isRemindable(
                model
            )
        if (shouldGoalVibrate || shouldRedVibrate) {
            getAppContext()?.let {
                val vibrator = getAppContext()?.getSystemService(
                    Context.VIBRATOR_SERVICE
                ) as? Vibrator
                vibrator?.vibrate(1000L)
            }
        }

        //优先红牌音效
        val shouldRedCardSound =
            redCardHighlight > 0 && getRemindConfig()?.ssRedCardSound == 1 && isRemindable(
                model
            )
        if (shouldRedCardSound) {
            //下标2
            val soundType = 2

            soundIds[soundType]?.let { soundId ->
                soundPool.play(
                    soundId, 1f, 1f, 0, 0, 1f
                )
            }
        }

        //进球音效
        val shouldGoalSound =
            goalHighlight > 0 && getRemindConfig()?.ssGoalSound == 1 && isRemindable(
                model
            )
        // Goal code 1 or 3 uses the home sound choice and 2 uses the guest choice; any other
        // positive code plays no goal sound. A sound type of 0 picks sound 0 and any other value
        // picks sound 1, e.g. ssGuestSoundType 2 plays football_goal_2.
        if (shouldGoalSound) {

            //判断主客队
            if (goalHighlight == 1 || goalHighlight == 3) {
                //主队进球(0、1)
                val soundType = if (getRemindConfig()?.ssHomeSoundType == 0) 0 else 1

                soundIds[soundType]?.let { soundId ->
                    soundPool.play(
                        soundId, 1f, 1f, 0, 0, 1f
                    )
                }
            } else if (goalHighlight == 2) {
                //客队进球(0、1)
                val soundType = if (getRemindConfig()?.ssGuestSoundType == 0) 0 else 1

                soundIds[soundType]?.let { soundId ->
                    soundPool.play(
                        soundId, 1f, 1f, 0, 0, 1f
                    )
                }
            }
        }
    }

    /**
     * Basketball skips the queue and the toast. Besides its config flag and isRemindable, each
     * effect also needs isCurrentMatch, so pushes for other matches stay silent unless
     * currentMatchId is 0.
     */
    private fun playBasketballEffects(model: AppMatchInfoModel) {

        if (model.lotteryCategoryId != 2) {
            //非篮球类、无需处理
            return
        }

        //震动
        val goalHighlight = model.basketballLiveScore?.highlight ?: 0
        val shouldGoalVibrate =
            goalHighlight > 0 && getRemindConfig()?.bbGoalVibration == 1 && isRemindable(
                model
            ) && isCurrentMatch(
                model
            )
        if (shouldGoalVibrate) {
            getAppContext()?.let {
                val vibrator = getAppContext()?.getSystemService(
                    Context.VIBRATOR_SERVICE
                ) as? Vibrator
                vibrator?.vibrate(1000L)
            }
        }

        //进球音效
        val shouldGoalSound =
            goalHighlight > 0 && getRemindConfig()?.bbGoalSound == 1 && isRemindable(
                model
            ) && isCurrentMatch(
                model
            )
        if (shouldGoalSound) {
            //篮球
            val soundType = 3

            soundIds[soundType]?.let { soundId ->
                soundPool.play(
                    soundId, 1f, 1f, 0, 0, 1f
                )
            }
        }
    }

    /**
     * @param model 检查是否可提示的
     */
    private fun isRemindable(model: AppMatchInfoModel): Boolean {

        // The config is read once per call; a null config makes both range checks false, so
        // nothing is remindable.
        val appConfig = getRemindConfig()

        //判断是否订阅
        val matchId = model.matchInfoId.toString()

        //判断比赛范围
        //足球
        val footballRemindable = model.lotteryCategoryId == 1 && (appConfig?.ssRemindRangeType == 0 || appConfig?.ssRemindRangeType == 1 && followedMatchIds.contains(
            matchId
        ))
        //篮球
        val basketballRemindable =
            model.lotteryCategoryId == 2 && (appConfig?.bbRemindRangeType == 0 || appConfig?.bbRemindRangeType == 1 && followedMatchIds.contains(
                matchId
            ))

        // Range type 0 accepts every match of that sport, type 1 only ids in followedMatchIds
        // compared as strings, and any other value none; && binds tighter than ||, so the follow
        // check applies only to type 1. The user must also be present in the app.
        return (basketballRemindable || footballRemindable) && SplashActivityLifecycleCallbacks.getInstance().isUserPresent
    }

    /**
     * currentMatchId 0 lets every match through; otherwise the ids must be equal, so the initial
     * -1 passes only a model whose matchInfoId is -1.
     */
    private fun isCurrentMatch(model: AppMatchInfoModel): Boolean {

        if (currentMatchId == 0L) {
            return true
        }

        return model.matchInfoId == currentMatchId
    }

    private fun getRemindConfig(): LiveRemindModel? {
        return liveRemindData.value
    }

    /**
     * A successful non-null result replaces liveRemindData; errors are ignored, and the cached
     * config stays in effect.
     */
    fun fetchLiveRemind() {

        ApiClient.getService().liveRemindInfo.enqueue(LiveRemindFetchCallback())
    }

    private fun fetchFollowList() {

        ApiClient.getService().focusMatchIds.enqueue(FollowListCallback())
    }

    /**
     * Both subscriptions use channel "1", which matches the channel filter in handleMatchEvent;
     * their callbacks ignore the result, so a failed subscription is only sent again on the next
     * OPEN.
     */
    private fun requestMqSubscriptions() {
        //向服务器订阅
        ApiClient.getService().subscribeChat(MQ.MATCH_EVENT.type, "1", null)
            .enqueue(MatchEventSubscribeCallback())

        ApiClient.getService().subscribeChat(MQ.COMMENT_EVENT.type, "1", null)
            .enqueue(CommentEventSubscribeCallback())
    }

    //应用Context
    private fun getAppContext(): Context {
        return Lottery.getContext()
    }

    /**
     * observeForever delivers the current value at once, so a socket that is already open triggers
     * the subscriptions during this call.
     */
    fun register() {
        //监听服务的正常/断开
        WSStatusLiveData.observeForever(wsStatusObserver)

        //监听ws的消息
        WSLiveData.observeForever(wsModelObserver)

        // Seeded from preferences so range type 1 works before the server list arrives;
        // FollowListCallback later replaces both the set and the preference.
        followedMatchIds.clear()
        followedMatchIds.addAll(PrefUtil.getStringSet("SP_FOLLOW_LIST", HashSet()))

        fetchLiveRemind()
        fetchFollowList()

        // EventBus rejects registering the same subscriber twice, hence the guard; adding the same
        // observer instances again with observeForever does not duplicate delivery.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Only the observers and EventBus are detached; a drain already scheduled on the Handler still
     * runs through pendingMatches.
     */
    fun unregister() {
        //监听服务的正常/断开
        WSStatusLiveData.removeObserver(wsStatusObserver)

        //监听ws的消息
        WSLiveData.removeObserver(wsModelObserver)

        EventBus.getDefault().unregister(this)
    }

    /**
     * Applies a match follow or unfollow locally at once so isRemindable sees it, then refetches
     * the server list, which replaces the set when it returns; other event types are ignored.
     */
    @Subscribe
    fun updateFollow(event: FollowEvent) {

        if (event.type != "match") {
            return
        }

        if (event.hasFollow) {
            followedMatchIds.add(event.id.toString())
        } else {
            followedMatchIds.remove(event.id.toString())
        }

        fetchFollowList()
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        // A non-null isLogin covers both login and logout, and each refreshes the config and the
        // follow list.
        if (event.isLogin != null) {
            //登录/退出
            fetchLiveRemind()
            fetchFollowList()
        }
    }

    /**
     * Any posted UserModel refetches the config only; the follow list is not reloaded.
     */
    @Subscribe
    fun onEvent(event: UserModel) {
        //用户信息更新，重新拉取提醒配置
        fetchLiveRemind()
    }


    /**
     * Assigns the fetched config through liveRemindData, which also writes it to the disk cache.
     */
    private class LiveRemindFetchCallback : ApiCallback<ApiBaseKotlin<LiveRemindModel>>() {

        override fun onSuccess(result: ApiBaseKotlin<LiveRemindModel>?) {

            result?.data?.let {
                //赋值
                liveRemindData.value = it
            }
        }

        override fun onErrorMessage(errorMessage: String?) {
        }
    }

    /**
     * Replaces the whole follow set with the server's ids and stores a copy under the same
     * preference key that register reads; an error leaves the current set unchanged.
     */
    private class FollowListCallback : ApiCallback<ApiBaseKotlin<Set<String>>>() {

        override fun onSuccess(result: ApiBaseKotlin<Set<String>>?) {

            result?.data?.let {
                //本地刷新
                followedMatchIds.clear()
                followedMatchIds.addAll(it)
                //持久化
                PrefUtil.putStringSet("SP_FOLLOW_LIST", it.toSet())
            }
        }

        override fun onErrorMessage(errorMessage: String?) {
        }
    }

    /**
     * The subscription callbacks have empty bodies, so success and error are both ignored.
     */
    private class MatchEventSubscribeCallback : ApiCallback<ApiBase>() {

        override fun onSuccess(result: ApiBase?) {
        }

        override fun onErrorMessage(errorMessage: String?) {
        }
    }

    private class CommentEventSubscribeCallback : ApiCallback<ApiBase>() {

        override fun onSuccess(result: ApiBase?) {
        }

        override fun onErrorMessage(errorMessage: String?) {
        }
    }
}
