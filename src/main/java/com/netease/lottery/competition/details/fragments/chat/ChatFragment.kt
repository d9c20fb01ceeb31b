/*
 * Shows a match's live chat room. A ChatViewModel publishes the message list, the experts-only
 * list, room info, send results, unread @ mentions, notices, close events, online counts and
 * dialogs as live data, and the observers here turn them into the RecyclerView, the input bar, the
 * identity switcher and one of the state layouts (loading, not started, closed, network error).
 * onViewCreated must run first: it reads the match_id and match_data arguments, builds the adapter
 * and layout manager, calls setup on the view model and registers every observer against the view
 * lifecycle owner. Loading is deferred: onShowLoad shows the loading state and, if the page is
 * still visible one second later, renderCompetition picks a layout from chatStatus. Fields such as
 * atBottom, scrollLocked, lastListSize, inputMode and sendStatus are shared between the observers,
 * the scroll listener and the input handlers. EventBus events for login, follow, user info and
 * unsubscription feed back into the view model.
 */
package com.netease.lottery.competition.details.fragments.chat

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.EmojiBoard
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.hongcaiimg.HongCaiImgListView
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.SubManager
import com.netease.lottery.competition.details.SubManagerModel
import com.netease.lottery.competition.details.fragments.chat.span.SpanDeleteHelper
import com.netease.lottery.competition.details.fragments.chat.span.mention.MentionEditHelper
import com.netease.lottery.competition.details.fragments.chat.view.ChatExpView
import com.netease.lottery.competition.details.fragments.chat.view.SwitchUserIdentifyzView
import com.netease.lottery.competition.details.fragments.chat.viewholder.HorizonScrollTips
import com.netease.lottery.database.repository.HideUserRepository
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.dialog.ChatCloseDialog
import com.netease.lottery.manager.popup.dialog.CallBack
import com.netease.lottery.manager.popup.dialog.FixNicknameDialog
import com.netease.lottery.model.ApiChatHistory
import com.netease.lottery.model.ApiChatMsgRespons
import com.netease.lottery.model.ChatRoomInfoBean
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.model.ConfigBean
import com.netease.lottery.model.DialogModel
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.model.UserBean
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.network.websocket.livedata.LiveChat
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.SendChatMsgError
import com.netease.lottery.network.websocket.model.AtUserIdPosition
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.network.websocket.model.LiveChatCloseModel
import com.netease.lottery.network.websocket.model.TopNoticeModel
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.KeyboardHeightObserver
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.ViewUtil
import com.netease.lottery.widget.CountDownView
import com.netease.lottery.widget.NetworkErrorView
import com.netease.lottery.widget.horizonScrollClickView.ScrollEntity
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import org.greenrobot.eventbus.Subscribe
import com.netease.lottery.network.websocket.livedata.ChatUserLevel

/**
 * The public getters and setters below expose this fragment's state to the ChatAdapter and
 * ChatExpView instances it creates with itself as an argument, and to the nested RoomInfoObserver.
 */
class ChatFragment : LazyLoadBaseFragment() {
    fun isKeyboardOpen(): Boolean {
        return keyboardOpen
    }

    fun setKeyboardOpen(open: Boolean) {
        keyboardOpen = open
    }

    /**
     * When true, liveChatObserver does not jump to the newest message. It waits 30 ms and then
     * checks whether the list can still scroll down before deciding to show the new-message tip.
     */
    fun isScrollLocked(): Boolean {
        return scrollLocked
    }

    fun setScrollLocked(locked: Boolean) {
        scrollLocked = locked
    }

    // A user card is open over the list; no second one opens meanwhile.
    private var userPopupShowing = false

    /**
     * Returns true while a user card is showing, so callers can refuse to open a second one.
     */
    fun isUserPopupDisabled(): Boolean = userPopupShowing

    fun getUserBean(): UserBean? = userBean

    fun setUserPopupShowing(showing: Boolean) {
        userPopupShowing = showing
    }

    fun setVoteLoginPending(pending: Boolean) {
        voteLoginPending = pending
    }

    /**
     * Mode values used in this class: 0 means neither the keyboard nor the emoji board is open, 1
     * means the emoji board is open, and 2 means the soft keyboard is open.
     */
    fun setInputMode(mode: Int) {
        inputMode = mode
    }

    fun getInputMode(): Int {
        return inputMode
    }

    fun setAtBottom(bottom: Boolean) {
        atBottom = bottom
    }

    fun isAtBottom(): Boolean {
        return atBottom
    }

    fun getMatchModel(): CompetitionModel? {
        return matchModel
    }

    fun getSendStatus(): Int {
        return sendStatus
    }

    fun getCountDownMillis(): Long {
        return countDownMillis
    }

    fun getMatchId(): Long? {
        return matchId
    }

    /**
     * Where this room is shown (the match page): the gravity its red packet popup opens with, the middle of the screen.
     */
    fun getChatSource(): Int = Gravity.CENTER

    /**
     * Acts only when the emoji board is visible. It hides the board, restores the emoji icon and
     * resets the mode to 0. It uses requireView, so it must only be called while the view exists.
     */
    fun hideEmojiBoard() {
        if (requireView().findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
                .getVisibility() == View.VISIBLE
        ) {
            setEmojiBoardVisible(false)
            val ivEmoj: ImageView? = view?.findViewById<ImageView>(R.id.vBiaoqing)
            ivEmoj?.setImageResource(R.mipmap.icon_biaoqing)
            setInputMode(0)
        }
    }

    /**
     * The ViewModel is scoped to this fragment, so the same instance, with its live data and
     * history paging, is returned on every call and survives view recreation.
     */
    private val viewModelLazy: ChatViewModel by lazy {
        ViewModelProviders.of((this)).get(
            ChatViewModel::class.java
        )
    }

    /**
     * Holds the scrolling notice entries. RoomInfoObserver clears and refills it on each room-info
     * update, noticeObserver appends pushed notices, and onDestroyView releases it.
     */
    private var chatViewHolder: HorizonScrollTips = HorizonScrollTips()

    //列表滚动到顶部时继续加载历史消息
    private val historyCallback: ChatViewModel.HistoryCallback = object : ChatViewModel.HistoryCallback {
        override fun onSuccess(model: ApiChatHistory?) {
            if (model != null && model.data != null && model.data!!
                    .isNotEmpty()
            ) {
                if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                    getViewModel().pollOlderHistory(matchId.toString(), this)
                }
            }
        }

        override fun onFailure() {}
    }

    fun getViewModel(): ChatViewModel {
        return viewModelLazy
    }

    private val roomInfoObserver: Observer<ChatRoomInfoBean?> = RoomInfoObserver(this)

    /**
     * The live data always delivers the whole list, not just the new messages, so this observer
     * derives how many entries were added from lastListSize.
     */
    private val liveChatObserver: Observer<List<LiveChatBody>> =
        Observer { chatList ->
            if (chatList == null) {
                return@Observer
            }

            // Example: 20 messages were shown and 25 arrive, so bottomCount is 5. After a toggle
            // or a retry sets lastListSize to 0, the whole list counts as new.
            val bottomCount = chatList.size - lastListSize

            // insertAtTop marks a delivery where older history was prepended. The list is only
            // refreshed, with no scrolling and no new-message tip, so the user's reading position
            // stays put.
            if (getViewModel().insertAtTop) {
                chatAdapter?.refreshMessages(chatList, 1, bottomCount)
            } else {
                chatAdapter?.refreshMessages(chatList, lastListSize, bottomCount)
                // A user already at the bottom follows new messages, unless scrolling is locked.
                if (isAtBottom()) {
                    if (!isScrollLocked()) {
                        chatAdapter?.let {
                            layoutManager?.scrollToPositionWithOffset(
                                it.getItemCount() - 1,
                                Int.MIN_VALUE
                            )
                        }
                        setAtBottom(true)
                        requireView().findViewById<TextView>(R.id.has_new_msg).visibility =
                            View.GONE
                    } else {
                        // While scrolling is locked, the check waits 30 ms so the new rows are
                        // laid out before canScrollVertically(1) reports whether anything is
                        // hidden below.
                        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).postDelayed({
                            if (requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                                    .canScrollVertically(1)
                            ) {
                                requireView().findViewById<TextView>(R.id.has_new_msg).visibility =
                                    View.VISIBLE
                                setAtBottom(false)
                            } else {
                                requireView().findViewById<TextView>(R.id.has_new_msg).visibility =
                                    View.GONE
                                setAtBottom(true)
                            }
                        }, 30)
                    }
                } else {
                    // The user has scrolled up, so the view keeps its position and the tip
                    // announces the new messages instead.
                    setAtBottom(false)
                    requireView().findViewById<TextView>(R.id.has_new_msg).visibility =
                        View.VISIBLE
                }
            }

            // This must be updated after the refresh, so that the next delivery's bottomCount is
            // measured against this list.
            lastListSize = chatList.size
        }

    /**
     * Dialog models are forwarded to the parent match page's popup queue. They are dropped when
     * the parent is not a CompetitionMainFragment or has no controller.
     */
    private val dialogObserver: Observer<List<DialogModel>> =
        object : Observer<List<DialogModel>> {
            override fun onChanged(models: List<DialogModel>) {
                if (models != null) {
                    val parent = getParentFragment()
                    if (parent is CompetitionMainFragment) {
                        val popupController = parent.popupController

                        popupController?.enqueueDialogs(models)
                    }
                }
            }
        }

    /**
     * A non-null value signals an unread @ mention. If the room is visible and the user is at the
     * bottom, the mention is already on screen, so the value is cleared to null; the resulting
     * null callback is ignored. Otherwise hasAtMe is remembered and the @ badge is shown, except
     * in experts-only mode, where the toggle restores the badge later.
     */
    private val atMeObserver = object : Observer<Int?> {  // event -> atMe
        override fun onChanged(value: Int?) {
            if (value != null) {
                if (visible && isAtBottom()) {
                    getViewModel().unreadAtCountLiveData.value = null
                } else {
                    hasAtMe = true
                    val vLookRredidentExp: CheckBox =
                        requireView().findViewById<View>(R.id.vLookRredidentExp) as CheckBox
                    if (!vLookRredidentExp.isChecked()) {
                        requireView().findViewById<TextView>(R.id.vAtMe)
                            .setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }


    /**
     * Runs once per send result. The send button first leaves the sending state (status 2) and is
     * re-enabled or disabled from the current text. Then lastSendResult is set to 0 on success or
     * 1 on any error; it is passed into the next sendMessage call.
     */
    private val sendResultObserver =
        androidx.lifecycle.Observer<ApiChatMsgRespons> { chatRespons ->
            updateSendButton(1, requireView().findViewById<EditText>(R.id.mContent).getText().toString())
            // On success, only text messages (msgType 0) clear the input. An emoji picture sent
            // with msgType 1 leaves any typed text in place. Clearing the text also triggers the
            // text watcher, which disables the empty send button.
            if (chatRespons != null && chatRespons.code == 200) {
                lastSendResult = 0
                if (msgType == 0) {
                    requireView().findViewById<EditText>(R.id.mContent).setText("")
                    atUserInserted = false
                }
            } else if (chatRespons != null && chatRespons.code == SendChatMsgError.CHAT_MSG_CHECK_CONTENT_ERROR.id) {
                lastSendResult = 1
                getViewModel().sendLocalMessage(
                    chatRespons.content?.let {
                        chatRespons.content
                    }.orEmpty(), LiveChat.CHAT_MESSAGE_ENTITY.id
                )
                if (msgType == 0) {
                    requireView().findViewById<EditText>(R.id.mContent).setText("")
                    atUserInserted = false
                }
            } else if (chatRespons != null && chatRespons.code == SendChatMsgError.CHAT_MSG_SEND_NICKNAME_ERROR.id) {
                // The remaining error codes each route to a different prompt: a nickname dialog,
                // an inline ban notice in the tips view, the login screen, or a toast with the
                // server message.
                lastSendResult = 1
                FixNicknameDialog.showDialog(activity)
            } else if (chatRespons != null && chatRespons.code == SendChatMsgError.CHAT_USER_DENY_TALK_ERROR.id) {
                lastSendResult = 1
                requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tips).text = chatRespons.message
            } else if (chatRespons != null && chatRespons.code == ErrorCodes.loginFailCode) {
                lastSendResult = 1
                LoginActivity.start(activity)
                ToastManager.showToast(chatRespons.message)
            } else {
                lastSendResult = 1
                ToastManager.showToast(chatRespons?.message)
            }
        }

    /**
     * Forwards each online count to the parent match page.
     */
    private val parentStatusObserver = object : Observer<Int> {
        override fun onChanged(value: Int) {
            val parent = getParentFragment()
            if (parent is CompetitionMainFragment) {
                parent.updateSchemeCount(value)
            }
        }
    }

    /**
     * Appends a pushed notice to the scrolling notices, but only when its text is non-empty.
     */
    private val noticeObserver = androidx.lifecycle.Observer<TopNoticeModel> { model ->
        val dataContentModel = model?.content
        if (! TextUtils.isEmpty(dataContentModel?.content)){
            ScrollEntity(dataContentModel?.content, null, 0, dataContentModel?.announceType).run {
                chatViewHolder.addNotice(this)
            }
        }

    }

    /**
     * When the room closes while the user is watching, the closed state appears only after the
     * dialog is confirmed. When the page is hidden, it switches at once. Both paths set chatStatus
     * to 2 and re-render, which shows the closed layout and zeroes the parent's count.
     */
    private val closeObserver: Observer<LiveChatCloseModel> =
        object : Observer<LiveChatCloseModel> {
            override fun onChanged(open: LiveChatCloseModel) {
                if (visible) {
                    ChatCloseDialog.showDialog(
                        activity, open?.content, object : CallBack {
                            override fun onConfirm() {
                                getMatchModel()?.chatStatus = 2
                                renderCompetition(getMatchModel())
                            }
                        }
                    )
                } else {
                    getMatchModel()?.chatStatus = 2
                    renderCompetition(getMatchModel())
                }
            }
        }

    /**
     * Built lazily on first access, so the countdown length is whatever countDownMillis holds at
     * that moment; later changes to countDownMillis do not affect this timer. It ticks every
     * second.
     */
    private val countDownLazy: CountDownTimer by lazy {
        object : CountDownTimer(getCountDownMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view?.findViewById<CountDownView>(R.id.scheme_count_down)
                    ?.setRemainingTime(millisUntilFinished)
                //开赛前一小时刷新比赛数据
                if (millisUntilFinished < alertWindowMillis
                    && millisUntilFinished > alertWindowMillis - 10000
                ) {
                    val parent = getParentFragment()
                    if (parent is CompetitionMainFragment) {
                        parent.refresh()
                    }
                    getCountDownTimer().cancel()
                }
            }

            override fun onFinish() {}
        }
    }

    private fun getCountDownTimer(): CountDownTimer {
        return countDownLazy
    }

    /**
     * 刷新常驻专家信息
     */
    private fun updateResidentExperts(model: ChatRoomInfoBean) {
        if (!expViews.isNullOrEmpty()) {
            for (view: ChatExpView in expViews) {
                view.dismissPopup()
            }
        }
        val list: List<ExpDetailModel>? = model.redidentExpert
        if (list != null) {
            if (!list.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.vResidentExpertsView)
                    .setVisibility(View.VISIBLE)

                requireView().findViewById<LinearLayout>(R.id.vExpertList).removeAllViews()
                expViews.clear()
                for (expert in list) {
                    // The view is null when the fragment is detached from its activity; only
                    // non-null views are kept in expViews.
                    val view: ChatExpView? =
                        activity?.let {
                            ChatExpView(
                                this,
                                expert,
                                it
                            )
                        }
                    requireView().findViewById<LinearLayout>(R.id.vExpertList)
                        .addView(view)
                    if (view != null) {
                        expViews.add(view)
                    }
                }
            } else {
                requireView().findViewById<View>(R.id.vResidentExpertsView)
                    .setVisibility(View.GONE)
            }
        }
        (requireView().findViewById<View>(R.id.vLookRredidentExp) as CheckBox).isChecked =
            false
    }

    /**
     * Status 1 is idle: the button is enabled with white text only for non-empty content,
     * otherwise it is disabled and grey. Status 2 is sending: the button is disabled and the
     * progress bar is shown. Any other status only records sendStatus.
     */
    fun updateSendButton(status: Int, content: String) {
        sendStatus = status
        if (status == 1) {
            if (content.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.mSend)
                    .setEnabled(true)
                requireView().findViewById<TextView>(R.id.sendText).setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color.white
                    )
                )
                requireView().findViewById<ProgressBar>(R.id.sendProgress)
                    .setVisibility(View.GONE)
            } else {
                requireView().findViewById<LinearLayout>(R.id.mSend)
                    .setEnabled(false)

                requireView().findViewById<TextView>(R.id.sendText).setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color.c6c6c6
                    )
                )
                requireView().findViewById<ProgressBar>(R.id.sendProgress)
                    .setVisibility(View.GONE)
            }
        } else if (status == 2) {
            requireView().findViewById<LinearLayout>(R.id.mSend).setEnabled(false)
            requireView().findViewById<TextView>(R.id.sendText).setTextColor(
                ContextCompat.getColor(
                    Lottery.getContext(),
                    R.color.status_text_finish
                )
            )
            requireView().findViewById<ProgressBar>(R.id.sendProgress)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Starts true, because the list opens at its newest message. It is updated by the scroll
     * listener, by liveChatObserver, by the new-message tip and by the experts-only toggle.
     */
    private var atBottom = true

    /**
     * 已登录时使用指定的表情面板类型，未登录时使用默认类型
     */
    fun updateEmojiKeyboard(type: Int) {
        if (AppCommonUtil.isLoggedIn()) {
            requireView().findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
                .setKeyBoardType(type)
        } else {
            requireView().findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
                .setKeyBoardType(EmojiBoard.TYPE_DEFAULT)
        }
    }

    //比赛id
    private var matchId: Long? = null

    //对阵数据
    private var matchModel: CompetitionModel? = null

    //上次收到的消息列表长度
    private var lastListSize = 0

    //发送按钮状态
    private var sendStatus = 0

    //上次发送结果 0：成功 1：失败
    private var lastSendResult = 0

    //倒计时
    private var countDownMillis: Long = 0
    private var matchTimeMillis: Long = 0
    private var startTimeMillis: Long = 0
    /**
     * 3,600,000 ms is one hour.
     */
    private val alertWindowMillis = 3600000L

    //是否在前台
    private var visible = false

    //发送消息的类型 0 ：普通   1：表情
    private var msgType = 0
    private var layoutManager: LinearLayoutManager? = null
    private var chatAdapter: ChatAdapter? = null

    //是否需要展示at时的提示
    private var showChatAtTips = PrefUtil.getBoolean(
        "show_chat_at_tips",
        false
    )
    /**
     * Set on every insertAtUser call, including rejected ones.
     */
    private var atUserSelected = false //用户点选
    /**
     * Allows at most one mention per message. It is cleared after a send that empties the input
     * and whenever the span-delete callbacks fire.
     */
    private var atUserInserted = false //已插入一个@用户
    private var keyboardHelper: KeyboardHeightObserver? = null
    private var userBean: UserBean? = null

    //是否有@我
    private var hasAtMe = false

    private var keyboardOpen = false

    private var scrollLocked = false
    /**
     * Set when the vote entry is tapped while logged out. loginEvent then opens the vote once and
     * clears it.
     */
    private var voteLoginPending = false

    /**
     * Uses the 0, 1 and 2 mode values described at setInputMode.
     */
    @JvmField var inputMode = 0
    // The red packet popups open over the chat; they go with the page's view.
    private val popups = mutableListOf<BasePopupWindow>()

    fun addPopup(popup: BasePopupWindow) {
        popups.add(popup)
    }

    fun removePopup(popup: BasePopupWindow) {
        popups.remove(popup)
    }
    private var expViews: MutableList<ChatExpView> = mutableListOf()

    //聊天室是否已加载
    private var chatLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration lasts until onDestroy, so events can arrive while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so matchId is null only when there are no
        // arguments at all.
        matchId = arguments?.getLong("match_id")
        // The arguments must carry match_data as a CompetitionModel; the non-null cast throws
        // otherwise.
        matchModel =
            arguments?.getSerializable("match_data") as CompetitionModel

        layoutManager = LinearLayoutManager(activity)
        // Short lists are laid out from the bottom, like a chat.
        layoutManager?.setStackFromEnd(true)
        chatAdapter = ChatAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(chatAdapter)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .setLayoutManager(layoutManager)

        //赛事数据,房间信息数据绑定,订阅数据
        getViewModel().setup(matchId.toString(), this)
        //房间信息对象注入组件,更新专家
        getViewModel().roomInfoLiveData.observe(getViewLifecycleOwner(), roomInfoObserver)
        // Skips the registration when the live data already has an active observer, such as the
        // one registered by the experts-only toggle.
        if (!getViewModel().chatMessagesLiveData.hasActiveObservers()) {
            getViewModel().chatMessagesLiveData
                .observe(getViewLifecycleOwner(), liveChatObserver)
        }
        getViewModel().liveChatCloseLiveData
            .observe(getViewLifecycleOwner(), closeObserver)
        getViewModel().topNoticeLiveData
            .observe(getViewLifecycleOwner(), noticeObserver)
        getViewModel().onlineCountLiveData.observe(
            getViewLifecycleOwner(),
            parentStatusObserver
        )
        getViewModel().chatResponseLiveData.observe(
            getViewLifecycleOwner(),
            sendResultObserver
        )
        getViewModel().unreadAtCountLiveData.observe(
            getViewLifecycleOwner(),
            atMeObserver
        )
        getViewModel().dialogsLiveData.observe(
            getViewLifecycleOwner(),
            dialogObserver
        )

        // Sets the initial button state from the empty field, which is disabled.
        updateSendButton(1, requireView().findViewById<EditText>(R.id.mContent).text.toString())
        //只看专家开关
        (requireView().findViewById<View>(R.id.vLookRredidentExp) as CheckBox)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                // Switches liveChatObserver between the full message list and the experts-only
                // list. Resetting lastListSize to 0 makes the first delivery from the new source
                // replace everything. Example: 120 messages are shown, the expert list holds 8, so
                // bottomCount is 8. insertAtTop is cleared so the refresh behaves as a normal
                // append.
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    setAtBottom(true)
                    GalaxyStats.recordEvent("Match_Tab", "聊天室-只看专家")
                    getViewModel().insertAtTop = false
                    lastListSize = 0
                    if (isChecked) {
                        getViewModel().chatMessagesLiveData.removeObserver(liveChatObserver)

                        //只观察专家消息
                        activity?.let {
                            // Observed with the view lifecycle owner, so this observer lives
                            // until the next toggle or until the view is destroyed.
                            getViewModel().vipMessagesLiveData
                                .observe(getViewLifecycleOwner(), liveChatObserver)
                        }
                        requireView().findViewById<TextView>(R.id.vAtMe)
                            .setVisibility(View.GONE)
                    } else {

                        //只观察一般消息
                        getViewModel().vipMessagesLiveData
                            .removeObserver(liveChatObserver)
                        activity?.let {
                            getViewModel().chatMessagesLiveData
                                .observe(getViewLifecycleOwner(), liveChatObserver)
                        }
                        if (hasAtMe) {
                            requireView().findViewById<TextView>(R.id.vAtMe)
                                .setVisibility(View.VISIBLE)
                        }
                    }
                }
            })
        // Only the first UserInfo span is read, which matches the one-mention rule. Its start
        // offset goes into AtUserIdPosition, while the message itself is sent as plain text.
        requireView().findViewById<LinearLayout>(R.id.mSend)
            .setOnClickListener {
                var userPosition: AtUserIdPosition? = null
                val spans =
                    requireView().findViewById<EditText>(R.id.mContent).text
                        .getSpans<UserInfo>(
                            0,
                            requireView().findViewById<EditText>(R.id.mContent).length(),
                            UserInfo::class.java
                        )
                val userInfo: UserInfo? = spans.let { if (it.isNotEmpty()) it[0] else null }
                if (userInfo != null) {
                    userPosition =
                        AtUserIdPosition(
                            userInfo.userId,
                            requireView().findViewById<EditText>(R.id.mContent)
                                .getText().getSpanStart(userInfo)
                        )
                }
                sendChatMessage(
                    requireView().findViewById<EditText>(R.id.mContent).getText().toString(),
                    0,
                    userPosition
                )
            }
        // The unread value is used as a one-based item position: a value of 5 scrolls to index 4.
        // The value is then cleared to null.
        requireView().findViewById<TextView>(R.id.vAtMe)
            .setOnClickListener(View.OnClickListener {
                val vAtMe = requireView().findViewById<TextView>(R.id.vAtMe)
                vAtMe.visibility = View.GONE
                hasAtMe = false
                val value = getViewModel().unreadAtCountLiveData.getValue()
                if (value != null) {
                    requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                        .smoothScrollToPosition(value - 1)
                }
                getViewModel().unreadAtCountLiveData.setValue(null)
            })


        //滚动到底部时隐藏新消息提示，滚动到顶部时加载历史消息
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Recomputes atBottom on every scroll-state change. Reaching the end also hides
                // the new-message tip.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                            .canScrollVertically(1)
                    ) {
                        setAtBottom(false)
                    } else {
                        setAtBottom(true)
                        requireView().findViewById<TextView>(R.id.has_new_msg).visibility =
                            View.GONE
                    }
                }

                // Only upward drags (dy < 0) in all-messages mode that reveal the first item
                // completely start history paging, which historyCallback then continues.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val vLookRredidentExp: CheckBox =
                        requireView().findViewById<View>(R.id.vLookRredidentExp) as CheckBox
                    if (!vLookRredidentExp.isChecked() && dy < 0) {
                        if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                            getViewModel().pollOlderHistory(matchId.toString(), historyCallback)
                        }
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.has_new_msg)
            .setOnClickListener {
                setAtBottom(true)
                chatAdapter?.let {
                    val num = it.getItemCount()
                    requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                        .scrollToPosition(num - 1)
                }
                requireView().findViewById<TextView>(R.id.has_new_msg).visibility = View.GONE
            }
        // Stays disabled after a follow request until updateFollowView re-enables it, which
        // happens after any FollowEvent for this match, whether the request succeeded or failed.
        requireView().findViewById<TextView>(R.id.follow).setOnClickListener(View.OnClickListener {
            if (AppCommonUtil.isLoggedIn() == false) {
                LoginActivity.startWithLink(
                    getActivity(),
                    getPageInfo().createLinkInfo("头图", "5")
                )
                return@OnClickListener
            }
            FollowApi.followMatch(
                activity,
                getMatchModel()?.hasFollowed, matchId
            )
            requireView().findViewById<TextView>(R.id.follow).setEnabled(false)
        })

        //输入事件监听
        //文本输入有变化,更改发送按钮
        requireView().findViewById<EditText>(R.id.mContent)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Skipped while a send is in progress (status 2), so typing cannot re-enable the
                // button before the result arrives.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && getSendStatus() != 2) {
                        updateSendButton(1, s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })


        //拦截硬键盘回车
        requireView().findViewById<EditText>(R.id.mContent)
            .setOnEditorActionListener(TextView.OnEditorActionListener { _, _, event ->
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            })

        //AT输入改变监听
        //edittext添加AT管理
        MentionEditHelper.bindSpanDelete(
            requireView().findViewById<EditText>(R.id.mContent),
            object : SpanDeleteHelper.SpanDeleteCallback {
                override fun onSpanDeleted() {
                    atUserInserted = false
                }

                override fun onDelete() {
                    atUserInserted = false
                }
            })

        //切换身份
        requireView().findViewById<LinearLayout>(R.id.vSwitchUserLayout)
            .setOnClickListener {
                if (AppCommonUtil.isLoggedIn()) {
                    toggleSwitchUserView()
                } else {
                    LoginActivity.startWithLink(
                        activity,
                        getPageInfo().createLinkInfo("", "10")
                    )
                }
            }

        //底部键盘管理
        keyboardHelper = KeyboardHeightObserver(activity)
        keyboardHelper?.setListener(object : KeyboardHeightObserver.KeyboardListener {
            // onInputReset is empty, so the keyboard listener's only effect is resetting the input
            // mode when the keyboard closes.
            override fun onKeyboardOpened(keyboardHeight: Int) {
                onInputReset(keyboardHeight)
            }

            // Closing the keyboard resets the input mode to 0 unless the emoji board is open. An
            // open emoji board keeps its own state and is closed by hideEmojiBoard.
            override fun onKeyboardClosed(keyboardHeight: Int) {
                onInputReset(0)
                if (view?.findViewById<EmojiBoard>(R.id.vInputEmojiBoard)?.visibility != View.VISIBLE) {
                    setInputMode(0)
                }
            }
        })
        requireView().findViewById<EditText>(R.id.mContent)
            .setOnTouchListener(object : View.OnTouchListener {
                // Returns false, so the EditText still handles the touch: it places the cursor and
                // opens the keyboard. The emoji board and the identity switcher are closed first,
                // and the mode becomes 2.
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.getAction() == MotionEvent.ACTION_UP) {

                        //取消表情控制
                        setEmojiBoardVisible(false)
                        val imageView = requireView().findViewById<ImageView>(R.id.vBiaoqing)
                        imageView.setImageResource(R.mipmap.icon_biaoqing)
                        setInputMode(2)

                        setSwitchUserViewVisible(false)
                    }
                    return false
                }
            })

        //表情开关状态管理
        requireView().findViewById<ImageView>(R.id.vBiaoqing)
            .setOnClickListener(View.OnClickListener {
                // The current mode decides the next one; see switchInputMode.
                switchInputMode(getInputMode())
                setSwitchUserViewVisible(false)
            })

        //消息列表事件
        requireView().findViewById<RelativeLayout>(R.id.vChatListLayout)
            .setOnClickListener(View.OnClickListener {
                //取消表情控制
                hideEmojiBoard()
            })
        //选择表情对聊天消息影响处理
        requireView().findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
            .setItemClickListener(object : EmojiBoard.ItemClickListener {
                // Inline emoji are inserted at the cursor. The field first gets focus and the
                // keyboard is forced visible if needed. "/DEL" is sent as a delete key event;
                // View.dispatchKeyEvent passes it to the key listener installed by bindSpanDelete,
                // so a mention is removed whole, just as with a real delete key.
                override fun onItemClick(id: String?) {
                    if (!requireView().findViewById<EditText>(R.id.mContent).isFocused) {
                        requireView().findViewById<EditText>(R.id.mContent).setFocusable(true)
                        requireView().findViewById<EditText>(R.id.mContent)
                            .setFocusableInTouchMode(true)
                        requireView().findViewById<EditText>(R.id.mContent).requestFocus()
                        activity?.window
                            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                    if (id == "/DEL") {
                        requireView().findViewById<EditText>(R.id.mContent).dispatchKeyEvent(
                            KeyEvent(
                                KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_DEL
                            )
                        ) //删除文本
                    } else {
                        requireView().findViewById<EditText>(R.id.mContent)
                            .getText().insert(
                                requireView().findViewById<EditText>(R.id.mContent)
                                    .getSelectionStart(), id
                            )
                    }
                }
            }, object : EmojiBoard.ItemClickListener {
            // This second listener handles picture emoji, which are sent at once as type-1
            // messages without touching the input text.
            override fun onItemClick(id: String?) {
                if (id != null) {
                    sendChatMessage(id, 1)
                }
            }
        })

        //未登录时跳转登录，开通会员时跳转会员页
        requireView().findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
            .setHCImgStatusClickListener(
                object : HongCaiImgListView.ViewAction {
                    override fun onClick() {
                        hideEmojiBoard()
                        LoginActivity.startWithLink(
                            getActivity(),
                            getPageInfo().createLinkInfo("头图", "5")
                        )
                    }
                },
                object : HongCaiImgListView.ViewAction {
                    override fun onClick() {
                        hideEmojiBoard()
                        BaseBridgeWebFragment.startWebFragment(
                            activity,
                            "",
                            ApiUrls.webBaseUrl + "vuehtml/vip"
                        )
                    }
                })
        // The board type is corrected later from room info by RoomInfoObserver.
        updateEmojiKeyboard(EmojiBoard.TYPE_DEFAULT)
        requireView().findViewById<TextView>(R.id.vVote)
            .setOnClickListener(View.OnClickListener {
                GalaxyStats.recordEvent("Match_Tab", "聊天室-投票入口")
                // Remembers the pending vote so that loginEvent can open it after a successful
                // login.
                if (AppCommonUtil.isLoggedIn() == false) {
                    LoginActivity.startWithLink(
                        getActivity(),
                        getPageInfo().createLinkInfo()
                    )
                    setVoteLoginPending(true)
                    return@OnClickListener
                }
                val parent = getParentFragment()
                if (parent is CompetitionMainFragment) {
                    parent.setVoteVisible(true)
                }
            })

        // Starts with every state layout hidden and no loading indicator; onShowLoad takes over
        // from here.
        updateChatState(0)
    }

    /**
     * 插入@对象到输入框中
     */
    fun insertAtUser(userInfo: UserInfo) {
        atUserSelected = true
        if (!atUserInserted) {
            atUserInserted = true
            val builder =
                requireView().findViewById<EditText>(R.id.mContent).getText() as SpannableStringBuilder
            builder.insert(
                requireView().findViewById<EditText>(R.id.mContent).getSelectionStart(),
                MentionEditHelper.buildMentionSpan(userInfo)
            )
        } else {
            ToastManager.showToast("每次只能@一个用户哦")
        }
    }

    private fun toggleSwitchUserView() {
        if (requireView().findViewById<SwitchUserIdentifyzView>(R.id.vSwitchUserView)
                .visibility == View.GONE
        ) {
            setSwitchUserViewVisible(true)
        } else {
            setSwitchUserViewVisible(false)
        }
    }

    /**
     * 展示隐藏切换账号按钮
     *
     * @param show
     */
    private fun setSwitchUserViewVisible(show: Boolean) {
        if (show) {
            val switchUserIdentifyzView =
                view?.findViewById<SwitchUserIdentifyzView>(R.id.vSwitchUserView)
            switchUserIdentifyzView?.visibility = View.VISIBLE
            val vSwitchUserArrow = view?.findViewById<ImageView>(R.id.vSwitchUserArrow)
            vSwitchUserArrow?.setImageResource(R.mipmap.arrow_down)
            hideEmojiBoard()
        } else {
            val switchUserIdentifyzView =
                view?.findViewById<SwitchUserIdentifyzView>(R.id.vSwitchUserView)
            switchUserIdentifyzView?.visibility = View.GONE
            val vSwitchUserArrow = view?.findViewById<ImageView>(R.id.vSwitchUserArrow)
            vSwitchUserArrow?.setImageResource(R.mipmap.arrow_up)
        }
    }

    /**
     * 显示掩藏表情窗口
     *
     * @param show
     */
    private fun setEmojiBoardVisible(show: Boolean) {
        if (show) {
            GalaxyStats.recordEvent("Match_Tab", "聊天室-表情发送")
            val emojiBoard = view?.findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
            emojiBoard?.visibility = View.VISIBLE
        } else {
            val emojiBoard = view?.findViewById<EmojiBoard>(R.id.vInputEmojiBoard)
            emojiBoard?.visibility = View.GONE
        }
    }

    /**
     * msgType is stored for sendResultObserver, which uses it to decide whether to clear the
     * input. Status 2 keeps the button disabled until that observer runs.
     */
    private fun sendChatMessage(text: String, msgtype: Int, userId: AtUserIdPosition? = null) {
        msgType = msgtype
        requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
        getViewModel().sendMessage(text, matchId.toString(), lastSendResult, userId)
        updateSendButton(2, requireView().findViewById<EditText>(R.id.mContent).text.toString())
        hideEmojiBoard()
    }

    /**
     * Trace: with nothing open (0), the board opens and the mode becomes 1. With the board open
     * (1), the board closes, the keyboard opens and the mode becomes 2. With the keyboard open
     * (2), the keyboard is hidden before the board is shown, and the mode becomes 1 again.
     */
    private fun switchInputMode(nextMode: Int) {
        when (nextMode) {
            0 -> {

                //展示表情面板
                onInputReset(0)
                setEmojiBoardVisible(true)
                view?.findViewById<EditText>(R.id.mContent)?.requestFocus()
                val imageView = view?.findViewById<ImageView>(R.id.vBiaoqing)
                imageView?.setImageResource(R.mipmap.icon_jianpan)
                setInputMode(1)
            }
            1 -> {

                //展示键盘
                setEmojiBoardVisible(false)
                ViewUtil.showSoftInput(view?.findViewById<EditText>(R.id.mContent))
                val imageView = view?.findViewById<ImageView>(R.id.vBiaoqing)
                imageView?.setImageResource(R.mipmap.icon_biaoqing)
                setInputMode(2)
            }
            2 -> {

                //先隐藏键盘，再展示表情面板
                ViewUtil.hideSoftInput(view?.findViewById<EditText>(R.id.mContent))
                onInputReset(0)
                setEmojiBoardVisible(true)
                view?.findViewById<EditText>(R.id.mContent)?.requestFocus()
                val imageView = view?.findViewById<ImageView>(R.id.vBiaoqing)
                imageView?.setImageResource(R.mipmap.icon_jianpan)
                setInputMode(1)
            }
        }
    }

    /**
     * 键盘高度变化回调，当前不做处理
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onInputReset(height: Int) {
    }

    /**
     * An unloaded room returns to state 0 so that the next show starts cleanly. Clearing focus
     * keeps the keyboard from staying attached to a hidden page.
     */
    override fun onFragmentHide() {
        super.onFragmentHide()
        visible = false
        if (!chatLoaded) {
            updateChatState(0)
        }
        requireView().findViewById<EditText>(R.id.mContent).clearFocus()
    }

    /**
     * Rendering waits 1000 ms and then checks again. A page swiped past within a second never
     * renders, and chatLoaded stops repeated shows from rendering twice.
     */
    override fun onShowLoad() {
        super.onShowLoad()
        visible = true
        if (!chatLoaded) {
            updateChatState(1)
            view?.findViewById<FrameLayout>(R.id.vRootView)?.postDelayed({
                if (visible && !chatLoaded) {
                    chatLoaded = true
                    renderCompetition(getMatchModel())
                }
            }, 1000)
        }
    }

    private fun showSwitchUserTipsIfNeeded() {
        // The preference flips to false before the tip shows, so the tip appears at most once per
        // stored preference.
        if (PrefUtil.getBoolean("is_show_switch_user_tips", true)) {
            PrefUtil.putBoolean("is_show_switch_user_tips", false)
            showSwitchUserTip()
        }
    }

    @Subscribe
    fun updateUserInfo(event: UserInfoEvent?) {
        getViewModel().loadRoomInfo(matchId.toString(), false)
    }

    /**
     * A null isLogin is ignored. Expert popups are dismissed on both login and logout. Only a
     * login saves hidden users on an IO coroutine, resubscribes the chat, reloads room info and
     * opens a pending vote.
     */
    @Subscribe //登录或退出后调用
    fun loginEvent(event: LoginEvent) {
        if (event.isLogin == null) {
            return
        }
        if (!expViews.isNullOrEmpty()) {
            for (view: ChatExpView in expViews) {
                view.dismissPopup()
            }
        }
        if (event.isLogin) {
            //说明成功登陆
            GlobalScope.launch(Dispatchers.IO) {
                matchId?.let {
                    HideUserRepository.saveHideUser(it, AppCommonUtil.getUserIdValue())
                }
            }
            getViewModel().subscribeChat(matchId.toString(), null)
            getViewModel().loadRoomInfo(matchId.toString(), false)
            if (voteLoginPending) {
                voteLoginPending = false
                val parent = getParentFragment()
                if (parent is CompetitionMainFragment) {
                    parent.setVoteVisible(true)
                }
            }
        }
    }

    /**
     * Resubscribes only when the unsubscribed channel is this match's channel.
     */
    @Subscribe //对应聊天室被退订后重新订阅
    fun unSubEvent(event: SubManagerModel) {
        if (event.channelId == matchId.toString()) {
            getViewModel().subscribeChat(matchId.toString(), 1)
        }
    }

    /**
     * 展示赛事信息
     */
    fun renderCompetition(model: CompetitionModel?) {
        if (model != null) {
            if (model.chatStatus == 0) {
                matchTimeMillis = model.matchTimeMill
                // The server time is preferred over the device clock. Example: matchTimeMill is T
                // + 7,200,000 and sysTime is T, so countDownMillis is 7,200,000 ms, two hours.
                startTimeMillis = if (model.sysTime > 0) model.sysTime else System.currentTimeMillis()
                countDownMillis = matchTimeMillis - startTimeMillis
                //开始倒计时
                getCountDownTimer().start()
                view?.findViewById<TextView>(R.id.chat_open_des)?.text = model.chatCaption
                updateFollowView(matchModel)

                //默认渲染状态信息
                if (matchModel != null) {
                    view?.findViewById<LinearLayout>(R.id.vPrizeLayout)?.removeAllViews()
                    if (matchModel!!.drawLottery != null && matchModel!!.drawLottery?.hasDrawLottery == true
                    ) {
                        val img = ImageView(activity)
                        val layout = RelativeLayout.LayoutParams(
                            ViewUtil.dpToPx(
                                Lottery.getContext(),
                                20f
                            ), ViewUtil.dpToPx(Lottery.getContext(), 20f)
                        )
                        img.layoutParams = layout
                        ImageLoader.loadImageNoCrossFade(
                            Lottery.getContext(),
                            matchModel!!.drawLottery?.icon,
                            img
                        )
                        view?.findViewById<LinearLayout>(R.id.vPrizeLayout)?.addView(img)
                        val title = TextView(activity)
                        title.textSize = 14f
                        title.setTextColor(
                            ContextCompat.getColor(
                                Lottery.getContext(), R.color._666666
                            )
                        )
                        title.text = matchModel!!.drawLottery?.title
                        view?.findViewById<LinearLayout>(R.id.vPrizeLayout)?.addView(title)
                    }
                    view?.findViewById<LinearLayout>(R.id.vChatExpLayout)?.removeAllViews()
                    //头像部分
                    if (matchModel!!.residentExperts != null) {
                        val list: List<ExpDetailModel>? = matchModel!!.residentExperts
                        if (list != null && list.isNotEmpty()) {
                            var expLoginNum = 0
                            for (expert in list) {
                                expLoginNum += 1
                                val img = CircleImageView(activity)
                                val layout = RelativeLayout.LayoutParams(
                                    ViewUtil.dpToPx(
                                        Lottery.getContext(),
                                        20f
                                    ), ViewUtil.dpToPx(Lottery.getContext(), 20f)
                                )
                                // Every avatar after the first overlaps the previous one by half
                                // its 20 dp width. Example: three avatars take 20 + 10 + 10 = 40
                                // dp.
                                if (expLoginNum > 1) {
                                    layout.setMargins(
                                        -ViewUtil.dpToPx(Lottery.getContext(), 10f), 0, 0, 0
                                    )
                                }
                                img.layoutParams = layout
                                ImageLoader.loadImageNoCrossFadeWithPlaceholder(
                                    Lottery.getContext(),
                                    expert.avatar,
                                    img,
                                    R.mipmap.default_avatar_150
                                )
                                view?.findViewById<LinearLayout>(R.id.vChatExpLayout)
                                    ?.addView(img)
                            }

                            //昵称部分
                            expLoginNum = 0
                            for (expert in list) {
                                expLoginNum += 1
                                val title = TextView(activity)
                                title.textSize = 14f
                                title.setTextColor(
                                    ContextCompat.getColor(
                                        Lottery.getContext(), R.color._666666
                                    )
                                )
                                // Names after the first get the separator prefix, so three experts
                                // read as "A、B、C".
                                if (expLoginNum > 1) {
                                    title.text = ("、" + expert.nickname)
                                } else {
                                    title.text = expert.nickname
                                }
                                view?.findViewById<LinearLayout>(R.id.vChatExpLayout)
                                    ?.addView(title)
                            }
                        }
                    }

                    //尾部文案
                    val expLayout = view?.findViewById<LinearLayout>(R.id.vChatExpLayout)
                    if (expLayout != null) {
                        val title = TextView(
                            expLayout.context
                        )
                        title.textSize = 14f
                        title.setTextColor(
                            ContextCompat.getColor(
                                Lottery.getContext(), R.color._666666
                            )
                        )
                        title.text = matchModel!!.chatCaptionSuffix
                        expLayout.addView(title)
                    }
                }
                updateChatState(3)
            } else if (model.chatStatus == 1) {
                //请求房间信息
                getViewModel().loadRoomInfo(matchId.toString())
            } else if (model.chatStatus == 2) {
                updateChatState(2)
                val parent = getParentFragment()
                if (parent is CompetitionMainFragment) {
                    parent.updateSchemeCount(0)
                }
            }
        }
    }

    /**
     * Releases everything tied to the view: the keyboard observer, the countdown, the notice
     * scroller and the popups.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        keyboardHelper?.release()
        getCountDownTimer().cancel()
        chatViewHolder.release()
        // Iterates over a copy, so a removePopup call made while dismissing cannot change the list
        // being walked.
        popups.toList().forEach { it.dismiss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        val subManagerModel =
            SubManagerModel(MQ.LIVE_CHAT.type, matchId.toString())
        // The unsubscription for this match's live-chat channel is queued only when the fragment
        // itself is destroyed, not when the view is.
        SubManager.enqueueModel(subManagerModel)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 根据直播间状态修改UI
     *
     * @param status 0、1：加载状态 2：已结束 3：未开始 4：直播中 5：网络异常
     */
    fun updateChatState(status: Int) {
        when (status) {
            0 -> {
                view?.findViewById<LinearLayout>(R.id.nostart_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.chating_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.close_layout)?.visibility = View.GONE
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.showLoading(false)
            }
            1 -> {
                view?.findViewById<LinearLayout>(R.id.nostart_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.chating_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.close_layout)?.visibility = View.GONE
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.showLoading(true)
            }
            2 -> {
                //已结束状态
                view?.findViewById<LinearLayout>(R.id.nostart_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.chating_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.close_layout)?.visibility = View.VISIBLE
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.showError(false)
            }
            3 -> {
                //未开始状态
                view?.findViewById<LinearLayout>(R.id.nostart_layout)?.visibility =
                    View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.chating_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.close_layout)?.visibility = View.GONE
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.showError(false)
            }
            4 -> {
                //直播中状态
                view?.findViewById<LinearLayout>(R.id.nostart_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.chating_layout)?.visibility =
                    View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.close_layout)?.visibility = View.GONE
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.showError(false)
                showSwitchUserTipsIfNeeded()
            }
            5 -> {
                view?.findViewById<LinearLayout>(R.id.nostart_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.chating_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.close_layout)?.visibility = View.GONE

                //展示网络异常页
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.showError(true)
                view?.findViewById<NetworkErrorView>(R.id.network_view)?.setErrorInfo(
                    0, R.mipmap.network_error, R.mipmap.no_data, "", "",
                    View.OnClickListener {
                        lastListSize = 0
                        getViewModel().loadRoomInfo(matchId.toString())
                    })
            }
            else -> {}
        }
    }

    /**
     * Setting a background drawable, even one with a null bitmap, is the usual PopupWindow setup
     * that lets outside touches dismiss it. The 3000 ms dismiss timer starts before the 300 ms
     * show delay, so the tip stays up for about 2700 ms. It is anchored below the identity avatar,
     * shifted by -5 and -235 px.
     */
    private fun showSwitchUserTip() {
        val content = TextView(activity)
        content.setText("可切换身份")
        content.setBackgroundResource(R.drawable.switch_user_tip_bg)
        content.gravity = Gravity.CENTER
        content.textSize = 12f
        content.setTextColor(
            ContextCompat.getColor(
                content.context, R.color.white
            )
        )
        // 新建PopupWindow，并设置宽高(单位px)
        val popupWindow = PopupWindow(
            content, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 让popupWindow获取焦点、能响应点击事件，设置为外部可点击
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(
                getResources(), null as Bitmap?
            )
        )
        //可点击
        content.setOnClickListener(View.OnClickListener { popupWindow.dismiss() })
        content.postDelayed(Runnable {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 3000)
        view?.findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
            ?.postDelayed(Runnable {
                popupWindow.showAsDropDown(
                    view?.findViewById<CircleImageView>(R.id.vSwitchUserIdentify),
                    -5,
                    -235
                )
            }, 300)
    }

    //订阅关注
    @Subscribe
    fun updateFollow(event: FollowEvent) {
        if ("match" == event.type && matchId != null && event.id == matchId) {
            if (event.isRequestSuccess) {
                getMatchModel()?.hasFollowed = (event.hasFollow)
                if (getMatchModel() != null) {
                    var followCount = getMatchModel()!!.follower
                    if (event.hasFollow) {
                        if (getMatchModel() != null) {
                            getMatchModel()!!.follower = (++followCount)
                        }
                    } else {
                        if (getMatchModel() != null) {
                            getMatchModel()!!.follower = (if (--followCount > 0) followCount else 0)
                        }
                    }
                }
            }
            //更新关注样式
            updateFollowView(matchModel)
            return
        }
        if ("expert" == event.type) {
            if (event.isRequestSuccess) {
                val model: ChatRoomInfoBean? =
                    getViewModel().roomInfoLiveData.getValue()
                if (model != null) {
                    val list: List<ExpDetailModel>? = model.redidentExpert
                    if (list != null) {
                        for (expert in list) {
                            if (event.id == expert.userId) {
                                expert.hasFollowed = event.hasFollow
                                if (event.hasFollow) {
                                    expert.follower += 1
                                } else {
                                    expert.follower =
                                        if (expert.follower - 1 > 0) expert.follower - 1 else 0
                                }
                            }
                        }
                    }
                }
            }
            for (expView: ChatExpView in expViews) {
                expView.bindPopup()
            }
        }
    }

    /**
     * Also an EventBus subscriber for CompetitionModel events. It copies follower and hasFollowed
     * into matchModel, then sets the label, the colour and the count text. A null model changes
     * nothing.
     */
    @Subscribe
    fun updateFollowView(model: CompetitionModel?) {
        if (model != null) {
            requireView().findViewById<TextView>(R.id.follow).setEnabled(true)
            matchModel?.follower = (model.follower)
            matchModel?.hasFollowed = (model.hasFollowed)
            //更新view
            if (model.hasFollowed) {
                view?.findViewById<TextView>(R.id.follow)?.text = "已关注"
                view?.findViewById<TextView>(R.id.follow)?.setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color.color_account_think_text
                    )
                )
            } else {
                view?.findViewById<TextView>(R.id.follow)?.text = "关注此比赛"
                view?.findViewById<TextView>(R.id.follow)?.setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._FFEEA700
                    )
                )
            }
            view?.findViewById<TextView>(R.id.follow_num)?.text =
                ("已有" + model.follower + "人关注")
        }
    }

    /**
     * Applies each non-null room-info update in order: the global config, the parent count, vote
     * visibility, the rebuilt notices, the experts, and finally the user's identity.
     */
    class RoomInfoObserver(private val fragment: ChatFragment) : Observer<ChatRoomInfoBean?> {

        override fun onChanged(value: ChatRoomInfoBean?) {
            updateRoomInfo(value)
        }


        private fun updateRoomInfo(data: ChatRoomInfoBean?) {

            if (data == null) {
                return
            }

            setGlobalConfig(data.config)

            (fragment.parentFragment as? CompetitionMainFragment)?.updateSchemeCount(data.subCount)
            //设置是否有投票
            fragment.requireView().findViewById<TextView>(R.id.vVote).visibility =
                if (data.hasVote) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            //添加置顶消息
            getChatViewHolder(fragment).clear()
            getChatViewHolder(fragment).stop()

            data.userTopNoticeList?.forEach {
                getChatViewHolder(fragment).attach(fragment.requireView().findViewById(R.id.scroll_text))
                val scrollEntity =
                    ScrollEntity(it.content, null, it.count - 1, it.announceType)
                // Any negative loop count is replaced by Int.MAX_VALUE. A null count counts as 0
                // and is left as it is.
                scrollEntity.loopCounts.takeIf { loopCount -> (loopCount ?: 0) < 0 }?.apply {
                    scrollEntity.loopCounts = Int.MAX_VALUE
                }
                getChatViewHolder(fragment).addEntity(scrollEntity)
            }

            if (!TextUtils.isEmpty(data.topNotice?.content?.content)) {
                val scrollEntity =
                    ScrollEntity(data.topNotice?.content?.content, null, 0, data.topNotice?.content?.announceType)
                getChatViewHolder(fragment).addEntity(scrollEntity)
                getChatViewHolder(fragment).showEntity(getChatViewHolder(fragment).getEntityAt(0))
            }


            //设置驻场专家
            updateResidentExpertsOf(fragment, data)

            //设置用户切换身份
            data.user?.let { user ->
                setUserBean(fragment, user)
                //是否有vip图标
                val vipRight =
                    ChatViewModel.userConfigMap[user.realLevelId]?.vipRight ?: false
                if (vipRight) {
                    if (user.realLevelId != user.userLevelId) {
                        //normal身份
                        fragment.requireView()
                            .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                            .setImageResource(R.mipmap.default_avatar_122)
                        fragment.updateEmojiKeyboard(EmojiBoard.TYPE_HONGCAI)
                    } else {
                        //vip身份
                        fragment.requireView()
                            .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                            .setImageResource(R.mipmap.default_avatar_vip)
                        fragment.updateEmojiKeyboard(EmojiBoard.TYPE_HONGCAI_NONE)
                    }
                } else {
                    //normal身份
                    fragment.requireView()
                        .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                        .setImageResource(R.mipmap.default_avatar_122)
                    fragment.updateEmojiKeyboard(EmojiBoard.TYPE_HONGCAI_COMMON)
                }
                //设置切换view
                val switchUserIdentifyzView = fragment.requireView()
                    .findViewById<SwitchUserIdentifyzView>(R.id.vSwitchUserView)
                switchUserIdentifyzView.setInfo(MQ.LIVE_CHAT.type, getMatchIdOf(fragment).toString(),
                    user.nickname, user.userLevelId,
                    user.realLevelId, vipRight, object : SwitchUserIdentifyzView.UserTypeCallback {
                        // A switch rewrites userLevelId on the shared userBean: the real level for
                        // VIP, or level 9 for normal, which is what getUserBean returns to other
                        // callers.
                        override fun onUserTypeChanged(type: Int) {
                            when (type) {
                                SwitchUserIdentifyzView.vipType -> {
                                    //vip
                                    fragment.updateEmojiKeyboard(EmojiBoard.TYPE_HONGCAI_NONE)
                                    fragment.requireView()
                                        .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                                        .setImageResource(R.mipmap.default_avatar_vip)
                                    getUserBean(fragment)?.userLevelId = user.realLevelId
                                }
                                SwitchUserIdentifyzView.normalType -> {
                                    //普通用户
                                    if (vipRight) {
                                        fragment.updateEmojiKeyboard(EmojiBoard.TYPE_HONGCAI)
                                    } else {
                                        fragment.updateEmojiKeyboard(EmojiBoard.TYPE_HONGCAI_COMMON)
                                    }
                                    fragment.requireView()
                                        .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                                        .setImageResource(R.mipmap.default_avatar_122)
                                    getUserBean(fragment)?.userLevelId =
                                        ChatUserLevel.CHAT_USER_LEVEL_9.levelId
                                }
                            }
                        }
                    })
            }
        }
    }

    class DismissClickListener(private val popupWindow: PopupWindow) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            popupWindow.dismiss()
        }
    }

    class DismissRunnable(private val popupWindow: PopupWindow) : Runnable {

        override fun run() {
            popupWindow.dismiss()
        }
    }

    /**
     * Returns true only for Enter key events, the same test as the listener set in onViewCreated.
     */
    object EnterKeyListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

    }

    companion object {
        /**
         * Stored once for all instances of this class; the last room info received wins.
         */
        private var globalConfig: ConfigBean? = null

        fun setGlobalConfig(bean: ConfigBean?) {
            globalConfig = bean
        }

        /**
         * These helpers let RoomInfoObserver read and write the fragment's private fields.
         */
        private fun getChatViewHolder(fragment: ChatFragment) = fragment.chatViewHolder

        private fun updateResidentExpertsOf(fragment: ChatFragment, data: ChatRoomInfoBean) =
            fragment.updateResidentExperts(data)

        private fun getUserBean(fragment: ChatFragment) = fragment.userBean

        private fun setUserBean(fragment: ChatFragment, user: UserBean?) {
            fragment.userBean = user
        }

        private fun getMatchIdOf(fragment: ChatFragment) = fragment.matchId
    }
}
