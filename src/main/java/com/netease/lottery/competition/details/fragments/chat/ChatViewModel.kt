/*
 * Runs a match chat room: it fetches room info and history over HTTP, then listens to the shared
 * websocket LiveData for messages on its matchId channel and publishes state through LiveData
 * fields. loadRoomInfo must run first, because it fills the user, the shared level and label maps
 * and the message list, and only then registers the websocket observers and subscribes. Every
 * message, whether from initial history, the socket, incremental polling or older-history paging,
 * passes through dispatchMessage with a mode that picks which types count. It then goes through
 * addFilteredMessage and insertMessage, which drop hidden senders and duplicates. While the socket
 * status is anything but OPEN, newer history is polled every 2000 ms; release stops that and
 * detaches the observers.
 */
package com.netease.lottery.competition.details.fragments.chat

import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.app.Lottery
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.competition.details.SubChannelListener
import com.netease.lottery.competition.details.SubManager
import com.netease.lottery.competition.details.SubManagerModel
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiChatHistory
import com.netease.lottery.model.ApiChatMsgRespons
import com.netease.lottery.model.ApiChatRoomInfo
import com.netease.lottery.model.ChatLabelConfigBean
import com.netease.lottery.model.ChatRoomInfoBean
import com.netease.lottery.model.DialogModel
import com.netease.lottery.model.TalkLevelConfigBean
import com.netease.lottery.model.UserBean
import com.netease.lottery.model.UserConfigsBean
import com.netease.lottery.model.VoteLevelConfigBean
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.websocket.livedata.ChatUserLabel
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.livedata.LiveChat
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.MessageTypeMap
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.network.websocket.model.AtUserIdPosition
import com.netease.lottery.network.websocket.model.BodyDataModel
import com.netease.lottery.network.websocket.model.BodyModel
import com.netease.lottery.network.websocket.model.ChatResidentExpertModel
import com.netease.lottery.network.websocket.model.ChatUserMedalUpdateModel
import com.netease.lottery.network.websocket.model.DrawLotteryMessageModel
import com.netease.lottery.network.websocket.model.EntranceNoticeModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.network.websocket.model.LiveChatCloseModel
import com.netease.lottery.network.websocket.model.MessageModel
import com.netease.lottery.network.websocket.model.TopNoticeModel
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.network.websocket.model.WSModel
import com.netease.lottery.network.websocket.model.WelcomTipModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.network.websocket.model.PointVotePushModel
import java.util.HashMap
import java.util.HashSet

class ChatViewModel : ViewModel() {
    /**
     * Channel id this room listens to; wsObserver only accepts frames whose channel equals it, and
     * setup and loadRoomInfo both overwrite it.
     */
    var matchId: String? = null
    /**
     * Receives updateChatState(1) before a refreshing load, 4 after it succeeds and 5 when it
     * fails; while it is null those calls are skipped.
     */
    var chatFragment: ChatFragment? = null
        private set
    /**
     * These two flags make the status observer resubscribe only on a change between OPEN and not
     * OPEN, never on the first status it sees.
     */
    private var wsOpened = false
    private var wsDisconnected = false
    /**
     * True while the incremental poll loop runs; each poll callback checks it before rescheduling
     * itself.
     */
    var active = false
    /**
     * Highest msgId seen so far, starting at 0; pollNewerHistory asks the server for messages
     * after it.
     */
    private var latestMsgId = 0L
    /**
     * Set by every insertMessage call: true when the last message went to a given position, false
     * when it was appended.
     */
    var insertAtTop = false
    // Vote ids the user joined in this room (the game cells add to it).
    private val votedIdSet = mutableSetOf<Long>()
    /**
     * Returns the set itself, not a copy, so callers' additions are kept here.
     */
    fun votedIds(): MutableSet<Long> = votedIdSet
    /**
     * Null until loadRoomInfo succeeds; sendLocalMessage and the sender filter read it.
     */
    private var user: UserBean? = null
    private val gson = Gson()
    val roomInfoLiveData = MutableLiveData<ChatRoomInfoBean>()
    val chatResponseLiveData = MutableLiveData<ApiChatMsgRespons>()

    val topNoticeLiveData = MutableLiveData<TopNoticeModel>()
    val onlineCountLiveData = MutableLiveData<Int>()
    val liveChatCloseLiveData = MutableLiveData<LiveChatCloseModel>()
    /**
     * The list is changed in place and then assigned to itself so observers are notified.
     */
    val chatMessagesLiveData = MutableLiveData<MutableList<LiveChatBody>>()
    private val drawLotteryLiveData = MutableLiveData<DrawLotteryMessageModel>()
    val vipMessagesLiveData = MutableLiveData<MutableList<LiveChatBody>>()
    val dialogsLiveData=MutableLiveData<List<DialogModel>>()
    /**
     * Dedup guard for both lists; duplicates are judged by LiveChatBody's equals and hashCode.
     */
    val messageSet = HashSet<LiveChatBody>()
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the ViewModel; poll
     * retries run there.
     */
    val handler = Handler()
    /**
     * Lowest non-zero msgId seen; Long.MAX_VALUE means none yet, and it is reset on each
     * refreshing load so older paging starts from the new history.
     */
    private var oldestMsgId = Long.MAX_VALUE
    /**
     * Null means there is no unread mention; otherwise it holds the list size right after the
     * first mention of the current user was added.
     */
    val unreadAtCountLiveData = MutableLiveData<Int?>()
    // A point-vote push the quiz page opens on; it clears it once read.
    var pointVotePushModel: PointVotePushModel? = null
    // Whether the quiz page is open, and the height the bottom masks and send bar take.
    val isGameShowing = MutableLiveData<Boolean>()
    val bottomMaskHeight = MutableLiveData<Int>()
    /**
     * Both lists start non-null because the pollers only run when the list exists and
     * insertMessage adds through ?. calls.
     */
    init {
        vipMessagesLiveData.value = mutableListOf()
        chatMessagesLiveData.value = mutableListOf()
        unreadAtCountLiveData.value = null
    }
    /**
     * No-op subscription callbacks; subscribeChat passes a new one each time, so subscribe results
     * are ignored.
     */
    class EmptyDetailsListener : SubChannelListener {
        override fun onSubscribeSucceeded(model: SubManagerModel) {
        }

        override fun onSubscribeFailed(model: SubManagerModel) {
        }
    }

    fun setup(matchId: String, chatFragment: ChatFragment) {
        this.matchId = matchId
        this.chatFragment = chatFragment
    }

    /**
     * Observers added with observeForever stay attached until removed by hand, so release has to
     * run here.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }
    /**
     * Builds a message from the loaded user with msgId 0 and sends it straight to
     * addFilteredMessage, bypassing dispatchMessage, so latestMsgId and oldestMsgId stay
     * unchanged. Modes other than chat and welcome tips are ignored.
     */
    fun sendLocalMessage(content: String, mode: Int) {
        val info = UserInfo().apply {
            avatar = user?.avatar
            nickname = user?.nickname
            userId = user?.userId?.toLong()
            labelId = user?.labelId
            userLevelId = user?.userLevelId?.toInt()
            voteLevelId = user?.voteLevelId
            talkLevelId = user?.talkLevelId
        }
        // The sender id equals the current user's id, even when both are null, so
        // addFilteredMessage always takes its own-sender branch here.
        if (mode == LiveChat.CHAT_MESSAGE_ENTITY.id) {
            val msg = MessageModel(content).apply {
                msgId = 0
                userInfo = info
            }
            addFilteredMessage(
                LiveChatBody(msg, LiveChat.CHAT_MESSAGE_ENTITY.id)
            )
        } else if (mode == LiveChat.WELCOME_TIPS_ENTITY.id) {
            val tips = WelcomTipModel(content).apply {
                msgId = 0
                userInfo = info
            }
            addFilteredMessage(LiveChatBody(tips, LiveChat.WELCOME_TIPS_ENTITY.id))
        }
    }


    /**
     * Accepts only LIVE_CHAT frames for this matchId whose body is already parsed into a
     * BodyDataModel, and dispatches them in MODE_REMOTE.
     */
    private val wsObserver = Observer<WSModel> {
        val isMq = it?.headers?.mq == MQ.LIVE_CHAT.type
        // Kotlin's nullable String equals returns true when both sides are null, so a null channel
        // matches a null matchId.
        if (isMq && it?.headers?.channel.equals(matchId)) {
            val data = it?.body?.dataObject
            if (data is BodyDataModel) {
                dispatchMessage(
                    LiveChatBody(data, it?.body?.typeId),
                    MODE_REMOTE
                )
            }
        }
    }
    /**
     * Setting active to false stops any in-flight poll callback from rescheduling, and
     * removeCallbacksAndMessages(null) drops every pending retry on this handler.
     */
    private fun release(){
        active=false
        handler.removeCallbacksAndMessages(null)
        WSLiveData.removeObserver(wsObserver)
        WSStatusLiveData.removeObserver(wsStatusObserver)
    }

    /**
     * Example: the first status is not OPEN, so there is no resubscribe, and polling starts. A
     * later OPEN stops the polling and, since wsOpened is true, resubscribes with mode 1. A retry
     * already posted still runs one more poll before the loop ends.
     */
    private val wsStatusObserver = Observer<WSStatus> {
        if (it == WSStatus.OPEN) {
            active = false
            if (wsOpened) {
                subscribeChat(matchId, 1)
            }
            wsOpened = false
            wsDisconnected = true
        } else {
            if (wsDisconnected) {
                subscribeChat(matchId, 1)
            }
            wsDisconnected = false
            wsOpened = true
            if (!active) {
                active = true
                pollNewerHistory(matchId)
            }
        }
    }

    /**
     * Returns true only when the message was inserted. Non-chat types and the current user's own
     * messages go straight to insertMessage. Other senders are dropped when their id is in
     * CompetitionMainVM.getMatchIds(). Otherwise they are shown only when their label equals the
     * no-label config's labelId or the current user's label. Example: with the user on label 5, a
     * sender on 5 is shown and a sender on 7 is dropped.
     */
    fun addFilteredMessage(liveChatBody: LiveChatBody, position: Int? = null): Boolean {
        return if (liveChatBody.typeId == LiveChat.CHAT_MESSAGE_ENTITY.id) {
            if (liveChatBody.data?.userInfo?.userId != user?.userId?.toLong()) {
                if (CompetitionMainVM.getMatchIds().contains(liveChatBody.data?.userInfo?.userId)) {
                    false
                } else {
                    val labelId = liveChatBody.data?.userInfo?.labelId
                    // If chatLabelMap has no no-label entry, this compares against null, so only
                    // senders without a label pass here.
                    if (labelId == chatLabelMap[ChatUserLabel.NO_LABEL.id]?.labelId) {
                        insertMessage(liveChatBody, position)
                    } else if (labelId == user?.labelId) {
                        insertMessage(liveChatBody, position)
                    } else {
                        false
                    }
                }
            } else {
                insertMessage(liveChatBody, position)
            }
        } else {
            insertMessage(liveChatBody, position)
        }

    }
    /**
     * Returns false, changing nothing, when messageSet already holds the message.
     * MutableList.add(index, element) returns Unit, so action is true whenever the list exists,
     * and the index must lie within 0..size or add throws.
     */
    fun insertMessage(msg: LiveChatBody, position: Int?):Boolean {
        return if (messageSet.add(msg)) {
            // falls back to appending when the list could not take the message at the given position
            var action = false
            if (position != null) {
                insertAtTop = true
                action = chatMessagesLiveData.value?.add(position, msg) != null
            }
            if (!action) {
                insertAtTop = false
                chatMessagesLiveData.value?.add(msg)
            }
            chatMessagesLiveData.value = chatMessagesLiveData.value

            // Level-6 senders are copied into the VIP list too; a positioned insert puts them at
            // index 0 there rather than at the chat-list position.
            if (msg.data?.userInfo?.userLevelId == ChatUserLevel.CHAT_USER_LEVEL_6.levelId) {
                action = false
                if (position != null) {
                    insertAtTop = true
                    action = vipMessagesLiveData.value?.add(0, msg) != null
                }
                if (!action) {
                    insertAtTop = false
                    vipMessagesLiveData.value?.add(msg)
                }
                vipMessagesLiveData.value = vipMessagesLiveData.value
            }
            true
        } else {
            false
        }
    }

    /**
     * Looks up the target class under the key "<LIVE_CHAT type>_<typeId>"; an unknown key returns
     * null, which yields a LiveChatBody with null data.
     */
    fun parseBody(model: BodyModel): BodyDataModel? {
        val dataType = MessageTypeMap.typeMap["${MQ.LIVE_CHAT.type}_${model.typeId}"]
        return dataType?.let {
            gson.fromJson<BodyDataModel>(
                model.data,
                it
            )
        }
    }
    /**
     * With refresh false only the user, the config maps and roomInfoLiveData are updated; the
     * lists, the observers and the subscription are left alone.
     */
    fun loadRoomInfo(matchId: String, refresh: Boolean = true) {
        this.matchId = matchId
        if (refresh) {
            chatFragment?.updateChatState(1)
        }
        ApiClient.getService().getChatRoomInfo(MQ.LIVE_CHAT.type, matchId)
            .enqueue(object : ApiCallback<ApiChatRoomInfo>() {
                override fun onSuccess(response: ApiChatRoomInfo?) {
                    user = response?.data?.user
                    //用户等级
                    response?.data?.config?.userConfigs?.forEach {
                        if (it != null) {
                            // The config maps are keyed by levelId and shared through the
                            // companion object; entries are added or overwritten here and never
                            // cleared.
                            userConfigMap[it.levelId] = it
                            // Preloads each level icon into Glide's cache with the RESOURCE disk
                            // strategy, so later displays of that icon can be served from cache.
                            ImageLoader.with(Lottery.getContext()).asBitmap()
                                .load(it.levelIcon).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .listener(UserLevelIconListener())
                                .preload()
                        }
                    }
                    //发言等级
                    response?.data?.config?.talkLevelConfigs?.forEach {
                        if (it != null) {
                            talkLevelMap[it.levelId] = it
                            ImageLoader.with(Lottery.getContext()).asBitmap()
                                .load(it.levelIcon).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .listener(TalkLevelIconListener())
                                .preload()
                        }
                    }
                    //投票等级
                    response?.data?.config?.voteLevelConfigs?.forEach {
                        if (it != null) {
                            voteLevelMap[it.levelId] = it
                            ImageLoader.with(Lottery.getContext()).asBitmap()
                                .load(it.levelIcon).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .listener(VoteLevelIconListener())
                                .preload()
                        }
                    }
                    //用户标签
                    response?.data?.config?.chatLabelConfigs?.forEach {
                        // Configs without a labelId are skipped because the id is the map key.
                        if (it?.labelId != null) {
                            chatLabelMap[it.labelId] = it
                        }
                    }
                    // Room info is published before the list reset, so observers see the new
                    // config first.
                    roomInfoLiveData.value = response?.data
                    if (refresh) {
                        // The lists and messageSet are cleared together so dedup starts fresh;
                        // latestMsgId is kept, so polling continues from the highest id seen.
                        chatMessagesLiveData.value?.clear()
                        vipMessagesLiveData.value?.clear()
                        messageSet.clear()
                        oldestMsgId = Long.MAX_VALUE
                        // A missing tip still adds a welcome row, and it lands at index 0, which
                        // is why older-history pages are inserted at index 1.
                        val welcomeStr = response?.data?.config?.welcomeTip ?: "";
                        //欢迎语加到聊天列表
                        sendLocalMessage(
                            welcomeStr,
                            LiveChat.WELCOME_TIPS_ENTITY.id
                        )
                        //历史消息加到聊天列表
                        response?.data?.historyMsg?.forEach {
                            if (it != null) {
                                dispatchMessage(
                                    LiveChatBody(
                                        parseBody(it),
                                        it.typeId
                                    ),
                                    MODE_NONE
                                )
                            }
                        }
                        // The status observer is registered before the message observer, and only
                        // after history is loaded. Socket messages that repeat history are dropped
                        // by messageSet.
                        WSStatusLiveData.observeForever(wsStatusObserver)
                        WSLiveData.observeForever(wsObserver)
                        subscribeChat(matchId, null)
                        chatFragment?.updateChatState(4)
                    }
                }

                override fun onErrorMessage(errorMessage: String?) {
                    if (refresh) {
                        chatFragment?.updateChatState(5)
                    }
                }

            }
            )
    }

    /**
     * A null matchId passes a null model to SubManager.updateSubscription; mode is null on the
     * first load and 1 when the socket status changes.
     */
    fun subscribeChat(matchId: String?, mode: Int?) {
        val model = if (matchId == null) null else SubManagerModel(
            MQ.LIVE_CHAT.type,
            matchId
        )
        SubManager.updateSubscription(model, mode, EmptyDetailsListener())
    }

    /**
     * Fetches messages after latestMsgId and dispatches each in MODE_LOCAL. Whether the call
     * succeeds or fails, it reschedules itself 2000 ms later for as long as active stays true.
     */
    fun pollNewerHistory(matchId: String?) {
        val currentCount = chatMessagesLiveData.value
        if (currentCount != null) {
            ApiClient.getService().getChatHistoryIncrease(matchId, latestMsgId)
                .enqueue(object : ApiCallback<ApiChatHistory>() {
                    override fun onSuccess(response: ApiChatHistory?) {
                        response?.data?.forEach {
                            if (it != null) {
                                dispatchMessage(LiveChatBody(parseBody(it), it.typeId), MODE_LOCAL)
                            }
                        }
                        if (active) {
                            handler.postDelayed({
                                pollNewerHistory(matchId)
                            }, 2000)
                        }
                    }

                    override fun onErrorMessage(errorMessage: String?) {
                        if (active) {
                            handler.postDelayed({
                                pollNewerHistory(matchId)
                            }, 2000)
                        }
                    }
                })

        }
    }

    interface HistoryCallback {
        fun onFailure()
        fun onSuccess(body: ApiChatHistory?)
    }

    /**
     * Pages backwards from oldestMsgId. An empty or null page calls neither onSuccess nor
     * onFailure, so the caller gets no callback in that case.
     */
    fun pollOlderHistory(matchId: String?, callback: HistoryCallback) {
        if (chatMessagesLiveData.value != null) {
            ApiClient.getService().getChatHistory(matchId, oldestMsgId)
                .enqueue(object : ApiCallback<ApiChatHistory>() {
                    override fun onSuccess(response: ApiChatHistory?) {
                        val data = response?.data
                        if (!data.isNullOrEmpty()) {
                            // Each message is inserted at index 1 in reversed order. Example: page
                            // [a, b, c] inserts c, then b, then a at index 1, giving [welcome, a,
                            // b, c, …], which keeps the page's own order.
                            data.reversed().forEach {
                                if (it != null) {
                                    dispatchMessage(
                                        LiveChatBody(parseBody(it), it.typeId),
                                        MODE_PRIORITY
                                    )
                                }
                            }
                            // Rows inserted above the mention shift it down, so the stored
                            // position grows by the page size; this only applies while a mention
                            // is pending.
                            if(unreadAtCountLiveData.value!=null){
                                unreadAtCountLiveData.value=unreadAtCountLiveData.value?.plus(
                                    data.size
                                )
                            }
                            callback.onSuccess(response)
                        }
                    }

                    override fun onErrorMessage(errorMessage: String?) {
                        ToastManager.showToast(errorMessage)
                        callback.onFailure()
                    }
                })
        }
    }

    /**
     * The MODE values select how dispatchMessage handles a message. The maps live in the companion
     * object, so every instance reads the configs of the last room loaded.
     */
    companion object {
        val MODE_NONE = 0
        var MODE_REMOTE = 1
            private set
        var MODE_LOCAL = 2
            private set
        var MODE_PRIORITY = 3
            private set
        var userConfigMap = mutableMapOf<Int, UserConfigsBean>()
            private set
        var talkLevelMap = mutableMapOf<Int, TalkLevelConfigBean>()
            private set
        var voteLevelMap = mutableMapOf<Int, VoteLevelConfigBean>()
            private set
        var chatLabelMap = mutableMapOf<Int, ChatLabelConfigBean>()
            private set
        /**
         * These getters return the same map objects, not copies.
         */
        val userConfigs get() = userConfigMap
        val talkLevelConfigs get() = talkLevelMap
        val voteLevelConfigs get() = voteLevelMap
        fun getUserLevelConfigs() = userConfigMap

        /**
         * Returning false from onLoadFailed lets Glide handle the failure as usual. Returning true
         * from onResourceReady marks the load as handled, so the target's own onResourceReady is
         * not called.
         */
        class UserLevelIconListener :
            RequestListener<Bitmap> {
            override fun onLoadFailed(

                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(

                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return true
            }
        }

        /**
         * Same behaviour as UserLevelIconListener, used for talk-level icons.
         */
        class TalkLevelIconListener : RequestListener<Bitmap> {
            override fun onLoadFailed(

                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(

                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return true
            }
        }

        /**
         * Same behaviour as UserLevelIconListener, used for vote-level icons.
         */
        class VoteLevelIconListener: RequestListener<Bitmap> {
            override fun onLoadFailed(

                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(

                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return true
            }
        }

    }

    /**
     * The message is not added to the list here. Both outcomes are posted to chatResponseLiveData
     * with the original content, so the UI can tell which send a result belongs to.
     */
    fun sendMessage(content: String, matchId: String, status: Int, atUserIdInfo: AtUserIdPosition?) {
        val params = HashMap<String, Any>()
        params["content"] = content
        params["chatId"] = matchId
        params["status"] = status
        if (atUserIdInfo != null) {
            // The mention data is sent as a JSON string inside the form map, not as a nested
            // object.
            val atUserIdJson = Gson().toJson(atUserIdInfo)
            params["atUserIdInfo"] = atUserIdJson
        }

        // A successful call with a null response posts nothing.
        ApiClient.getService().sendChatMessage(params).enqueue(object : ApiCallback<ApiBase>() {
            override fun onSuccess(response: ApiBase?) {
                if (response != null) {
                    val msg = ApiChatMsgRespons()
                    msg.content = content
                    msg.code = response.code
                    msg.message = response.message
                    chatResponseLiveData.value = msg
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                val msg = ApiChatMsgRespons()
                msg.content = content
                msg.code = code
                msg.message = message
                chatResponseLiveData.value = msg
            }
        })
    }

    /**
     * Only the first mention of the current user sets the count; later ones leave it alone until
     * it is reset to null. Example: a mention appended as row 21 of 21 stores 21.
     */
    private fun updateUnreadAtCount(liveChatBody: LiveChatBody) {
        val msg = liveChatBody.data as? MessageModel
        msg?.atUserInfo?.let {
            if (it.userId == AppCommonUtil.getUserIdValue()) {
                if (unreadAtCountLiveData.value == null) {
                    unreadAtCountLiveData.value = chatMessagesLiveData.value?.size
                }
            }
        }
    }

    /**
     * Message ids are tracked before filtering, so messages that are dropped still move
     * latestMsgId and oldestMsgId; id 0 from local messages never lowers oldestMsgId. The mode
     * decides which types count: initial history also shows vote info; older pages omit vote info
     * and insert at index 1; socket messages also handle expert, draw, medal and state updates;
     * polled messages handle a smaller set. Any other type is ignored.
     */
    fun dispatchMessage(liveChatBody: LiveChatBody, mode: Int) {
        liveChatBody.data?.msgId?.let {
            if (it > latestMsgId) {
                latestMsgId = it
            }
        }
        liveChatBody.data?.msgId?.let {
            if (it != 0L && it < oldestMsgId) {
                oldestMsgId = it
            }
        }
        val typeId = liveChatBody.typeId
        when (mode) {

            MODE_NONE -> {
                when (typeId) {
                    LiveChat.CHAT_MESSAGE_ENTITY.id, LiveChat.BEABOUTTO_MATCH_ENTITY.id, LiveChat.GET_PRIZE_MESSAGE_ENTITY.id, LiveChat.ENTRANCE_NOTICE.id, LiveChat.CHAT_MATCH_VOTE_INFO.id, LiveChat.CHAT_GROUP_BUY_SHARE.id -> {
                        addFilteredMessage(liveChatBody)
                    }
                }
            }

            MODE_PRIORITY -> {
                when (typeId) {
                    LiveChat.CHAT_MESSAGE_ENTITY.id, LiveChat.BEABOUTTO_MATCH_ENTITY.id, LiveChat.GET_PRIZE_MESSAGE_ENTITY.id, LiveChat.ENTRANCE_NOTICE.id, LiveChat.CHAT_GROUP_BUY_SHARE.id -> {
                        addFilteredMessage(liveChatBody, 1)
                    }
                }
            }
            MODE_REMOTE -> {
                when (typeId) {
                    LiveChat.CHAT_MESSAGE_ENTITY.id -> {
                        // Only a message that was actually inserted can start the unread-mention
                        // count.
                        if (addFilteredMessage(liveChatBody)) {
                            updateUnreadAtCount(liveChatBody)
                        }
                    }
                    LiveChat.BEABOUTTO_MATCH_ENTITY.id,  LiveChat.GET_PRIZE_MESSAGE_ENTITY.id, LiveChat.CHAT_GROUP_BUY_SHARE.id -> {
                        addFilteredMessage(liveChatBody)
                    }
                    LiveChat.ENTRANCE_NOTICE.id -> {
                        handleEntrance(liveChatBody)
                    }
                    LiveChat.LIVE_CHAT_CLOSE.id -> {
                        // A body of the wrong class ends dispatchMessage without doing anything.
                        val model = liveChatBody.data as? LiveChatCloseModel ?: return
                        liveChatCloseLiveData.value = model
                        // A close notice detaches the observers and stops polling; the lists are
                        // left as they are.
                        release()
                    }
                    LiveChat.TOP_ANNOUNCE.id -> {
                        val model = liveChatBody.data as? TopNoticeModel ?: return
                        topNoticeLiveData.value = model
                    }
                    LiveChat.CHAT_RESIDENTEXPERT_ENTITY.id -> {
                        val model = liveChatBody.data as? ChatResidentExpertModel ?: return
                        // The shared room info is changed in place, then assigned to itself to
                        // notify observers.
                        roomInfoLiveData.value?.redidentExpert = model.content
                        roomInfoLiveData.value = roomInfoLiveData.value
                    }
                    LiveChat.DRAW_LOTTERY_MESSAGE_MODEL.id -> {
                        val model = liveChatBody.data as? DrawLotteryMessageModel ?: return
                        drawLotteryLiveData.value=model
                    }
                    LiveChat.CHAT_USER_MEDAL_UPDATE.id -> {
                        //用户勋章更新
                        val model = liveChatBody.data as? ChatUserMedalUpdateModel
                        // Medal dialogs are shown only when the update targets the signed-in user.
                        if(model?.userId == AppCommonUtil.getUserIdValue()){
                            model?.data?.let{
                                dialogsLiveData.value=it
                            }
                        }
                    }
                }
            }
            MODE_LOCAL -> {
                when (typeId) {
                    LiveChat.CHAT_MESSAGE_ENTITY.id -> {
                        if (addFilteredMessage(liveChatBody)) {
                            updateUnreadAtCount(liveChatBody)
                        }
                    }
                    LiveChat.BEABOUTTO_MATCH_ENTITY.id,  LiveChat.GET_PRIZE_MESSAGE_ENTITY.id, LiveChat.CHAT_GROUP_BUY_SHARE.id -> {
                        addFilteredMessage(liveChatBody)
                    }
                    LiveChat.ENTRANCE_NOTICE.id -> {
                        handleEntrance(liveChatBody)
                    }
                    LiveChat.LIVE_CHAT_CLOSE.id -> {
                        val model = liveChatBody.data as? LiveChatCloseModel ?: return
                        liveChatCloseLiveData.value = model
                        release()
                    }
                    LiveChat.TOP_ANNOUNCE.id -> {
                        val model = liveChatBody.data as? TopNoticeModel ?: return
                        topNoticeLiveData.value = model
                    }
                }
            }
        }
    }

    /**
     * The entrance row is shown only when showMsg is true, but the online count is updated on
     * every entrance notice, including to null when the content is missing.
     */
    private fun handleEntrance(liveChatBody: LiveChatBody) {
        val model = liveChatBody.data as? EntranceNoticeModel ?: return
        val content = model.content
        if (content?.showMsg == true) {
            addFilteredMessage(liveChatBody)
        }
        onlineCountLiveData.value = content?.onlinePerson
    }



}
