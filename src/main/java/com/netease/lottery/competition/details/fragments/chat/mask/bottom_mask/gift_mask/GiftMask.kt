/*
 * Bottom-sheet mask that fetches the chat gift list, shows it as one or two swipeable pages (gifts
 * and backpack) under a tab strip, and sends a chosen gift for the current match. Each show calls
 * loadGifts, whose response flows through setGiftModel and showGiftModel into GiftMaskAdapter and
 * a freshly built navigator. setViewState switches between loading, retry and content, while
 * setLoading alone toggles the loading bar. After a successful send, the tab used and the last
 * sent gift id are stored in SpCache and the list is reloaded so counts and tabs follow the new
 * data.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_mask

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.netease.Lottomat.R
import com.netease.hcres.log.LogUtil
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.BaseBottomMask
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.BottomMaskManager
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_task_mask.GiftTaskMask
import com.netease.lottery.databinding.ChatGiftMaskBinding
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.dialog.FixNicknameDialog
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ChatGiftModel
import com.netease.lottery.model.GiftModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.websocket.livedata.SendChatMsgError
import com.netease.lottery.util.DpUtil
import com.netease.lottery.util.SpCache
import com.netease.lottery.widget.indicator.MagicIndicator
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.app.ErrorCodes

class GiftMask(
    val maskManager: BottomMaskManager,
    val chatFragment: ChatFragment
) : BaseBottomMask() {

    /**
     * Inflated lazily with the mask manager's context; the init block touches it, so the views
     * exist as soon as the mask is constructed.
     */
    val binding: ChatGiftMaskBinding by lazy {
        ChatGiftMaskBinding.inflate(LayoutInflater.from(maskManager.context))
    }

    val adapter: GiftMaskAdapter by lazy {
        GiftMaskAdapter(this)
    }

    // 礼物 tab 或 背包
    private var tabIndex = SpCache.getInt(
        "gift_tab_index",
        0
    )
    /**
     * Last non-null gift data received; loadGifts reads it so an empty response after a good one
     * keeps the pages visible.
     */
    private var giftModel: ChatGiftModel? = null

    /**
     * Sticky flag: once the pack page has appeared it stays, even when a later response has no
     * pack gifts, e.g. after sending the last backpack gift the tab remains and its title drops
     * back to 背包 without a count.
     */
    private var packGiftSent = false

    val firstPageIds = arrayListOf<Int?>(null, null)
    val secondPageIds = arrayListOf<Int?>(null, null)

    companion object {

        fun create(maskManager: BottomMaskManager, chatFragment: ChatFragment): GiftMask {
            return GiftMask(maskManager, chatFragment)
        }

        // Type 1 maps to the pack suffix; every other type maps to no suffix.
        fun getPackSuffix(type: Int): String {
            return if (type == 1) {
                "gift_pack"
            } else {
                ""
            }
        }

        // Type 1 gives last_gift_idgift_pack and any other type gives last_gift_id, so the gift
        // and pack tabs keep separate last-sent ids.
        fun getLastGiftIdKey(type: Int): String {
            return "last_gift_id" + getPackSuffix(type)
        }
    }

    init {
        setCancelable(true)
        binding.errorView.setOnClickListener(::onRetryClick)
        // Tracks the visible page in tabIndex so the next showGiftModel call can restore it.
        binding.vViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabIndex = position
            }
        })
        binding.giftTaskIconView.setOnClickListener(::onTaskClick)
        // Starts in the loading state until the first response arrives.
        setViewState(0)
    }

    private fun onRetryClick(view: View) {
        // A visible loading bar means a request is in flight, so retries are ignored to avoid
        // duplicate requests.
        if (binding.loadingBar.visibility == View.VISIBLE) {
            return
        }
        loadGifts()
    }

    private fun refreshGifts() {
        loadGifts()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Reloads on every show, so the list and the task dot are refreshed each time the mask opens.
     */
    override fun onShow() {
        loadGifts()
    }

    @SuppressLint("SetTextI18n")
    private fun showGiftModel(model: ChatGiftModel) {
        val gifts = model.gifts
        // A null or empty gift list is treated like a failure and shows the retry view.
        if (gifts == null || gifts.isEmpty()) {
            setViewState(1)
        } else {
            // The same model backs both pages; GiftMaskAdapter tells them apart only by position.
            val datas = arrayListOf(model)
            val packGifts = model.packGifts
            if (!packGifts.isNullOrEmpty() || packGiftSent) {
                datas.add(model)
                packGiftSent = true
                // Updated before setData and bindIndicator because the navigator reads the tab
                // titles when it is built.
                adapter.updatePackCount(model.packGiftNum)
            }
            adapter.setData(datas)
            setViewState(2)
            // The navigator is rebuilt on every load so its tab count follows the one or two
            // pages.
            bindIndicator(binding.vMagicIndicator, binding.vViewpager, adapter)
            // Restores the saved tab only if that page exists: a tabIndex of 1 with only the gifts
            // page leaves the pager on page 0.
            if (tabIndex < datas.size) {
                binding.vViewpager.setCurrentItem(tabIndex, false)
            }
        }
        // The task entry shows only when showTask is 1; the dot also needs a positive num, and a
        // null taskInfo hides both.
        binding.giftTaskIconView.visibility =
            if (model.taskInfo?.showTask == 1) View.VISIBLE else View.GONE
        binding.giftTaskDotView.visibility =
            if (model.taskInfo?.showTask == 1 && (model.taskInfo?.num ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The dot is hidden only locally; the next load shows it again if taskInfo still reports a
     * positive num.
     */
    private fun onTaskClick(view: View) {
        GalaxyTracker.track("Match_Tab", "聊天室-做任务")
        binding.giftTaskDotView.visibility = View.GONE
        val giftTaskMask = GiftTaskMask.create(maskManager)
        maskManager.pushMask(giftTaskMask, false)
    }

    private fun bindIndicator(
        indicator: MagicIndicator,
        pager: ViewPager2,
        adapter: GiftMaskAdapter
    ) {
        // Reattaches the adapter and replaces the navigator on each call; ViewPager2Helper.bind
        // then keeps the tab strip and the pager scroll positions in step.
        pager.adapter = adapter
        val commonNavigator = CommonNavigator(pager.context)
        commonNavigator.setAdjustMode(false)
        commonNavigator.setAdapter(GiftMaskNavigatorAdapter(adapter, pager))
        indicator.setNavigator(commonNavigator)
        ViewPager2Helper.bind(indicator, pager)
    }

    private fun setGiftModel(model: ChatGiftModel?) {
        giftModel = model
    }

    /**
     * Shows only the loading bar; the current view state stays until the callback chooses between
     * retry and content.
     */
    private fun loadGifts() {
        setLoading(true)
        ApiClient.getApi().getChatGiftList().enqueue(object : ApiCallback<ApiBaseKotlin<ChatGiftModel>>() {
            // Any failure shows the retry view, which hides the pages even if an earlier load
            // succeeded.
            override fun onFailure(code: Int, message: String?) {
                setLoading(false)
                setViewState(1)
            }

            override fun onSuccess(result: ApiBaseKotlin<ChatGiftModel>?) {
                setLoading(false)
                // A null result or null data shows the retry view while no list has loaded yet;
                // otherwise the view state stays as it was.
                val data = result?.data
                if (data != null) {
                    setGiftModel(data)
                    showGiftModel(data)
                } else if (giftModel == null) {
                    setViewState(1)
                }
            }
        })
    }

    /**
     * 0 means loading, 1 retry and 2 content; other values change nothing. States 1 and 2 leave
     * the loading bar to setLoading.
     */
    fun setViewState(state: Int) {
        when (state) {
            // 隐藏 viewpager 显示 loading
            0 -> {
                binding.errorView.visibility = View.GONE
                binding.vViewpager.visibility = View.INVISIBLE
                binding.loadingBar.visibility = View.VISIBLE
            }

            // 隐藏 viewpager 显示重试按钮
            1 -> {
                binding.errorView.visibility = View.VISIBLE
                binding.vViewpager.visibility = View.INVISIBLE
            }

            // 显示 viewpager
            2 -> {
                binding.errorView.visibility = View.GONE
                binding.vViewpager.visibility = View.VISIBLE
            }
        }
    }

    fun setLoading(loading: Boolean) {
        // Set to GONE when not loading, whereas state 0 only sets it VISIBLE; onRetryClick uses
        // this visibility as its busy flag.
        binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun sendGift(
        gift: GiftModel?,
        payType: Int?,
        homeStatus: Int,
        packGift: Boolean
    ) {
        // Without a pay type no request is made and no feedback is shown.
        if (payType == null) {
            return
        }
        LogUtil.log(
            "Chat",
            event = "发送礼物",
            location = "GiftMask.sendGift",
            api = "/api/front/chat/gift/send",
            desc = "发送礼物请求",
            detail = "matchID = ${chatFragment.getMatchId()}, " +
                "giftId = ${gift?.giftId}, " +
                "payType = $payType, " +
                "homeStatus = $homeStatus, packGift = $packGift"
        )
        // The loading bar also blocks retry clicks until this request finishes.
        setLoading(true)
        ApiClient.getApi()
            .sendChatGift(chatFragment.getMatchId(), gift?.giftId, payType, homeStatus)
            .enqueue(object : ApiCallback<ApiBase>() {
                override fun onSuccess(base: ApiBase?) {
                    LogUtil.log(
                        "Chat",
                        event = "发送礼物",
                        location = "GiftMask.sendGift.onSuccess",
                        api = "/api/front/chat/gift/send",
                        desc = "发送礼物成功",
                        detail = "code = ${base?.code}, message = ${base?.message}"
                    )
                    setLoading(false)
                    // Reloads so pack counts, tabs and task info reflect the sent gift.
                    refreshGifts()

                    // Stores the tab the gift was sent from; a GiftMask created later reads it as
                    // its starting tabIndex.
                    SpCache.putInt(
                        "gift_tab_index",
                        if (packGift) 1 else 0
                    )
                    // A null gift or id skips this write and keeps the previous last-sent id for
                    // that tab.
                    gift?.giftId?.let { giftId ->
                        SpCache.putLong(
                            getLastGiftIdKey(if (packGift) 1 else 0),
                            giftId.toLong()
                        )
                    }
                    // Posts a UserInfoEvent to subscribers of the default EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(UserInfoEvent())
                }

                override fun onFailure(code: Int, message: String?) {
                    LogUtil.log(
                        "Chat",
                        event = "发送礼物",
                        location = "GiftMask.sendGift.onFailure",
                        api = "/api/front/chat/gift/send",
                        desc = "发送礼物失败",
                        detail = "code = $code, message = $message"
                    )
                    setLoading(false)
                    // A nickname error opens the nickname dialog, a network error shows the stock
                    // network message, and any other error shows the server message as given.
                    if (code == SendChatMsgError.CHAT_MSG_SEND_NICKNAME_ERROR.id) {
                        FixNicknameDialog.showDialog(chatFragment.activity)
                    } else if (code == ErrorCodes.NETWORK_ERROR) {
                        ToastManager.showToastById(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(message)
                    }
                }
            })
    }

    /**
     * Builds one text tab per adapter page with no indicator line; tapping a tab jumps to its page
     * without animation.
     */
    private class GiftMaskNavigatorAdapter(
        val adapter: GiftMaskAdapter,
        val pager: ViewPager2
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // One or two tabs, matching the pages set by showGiftModel.
            return adapter.itemCount
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.setPadding(
                DpUtil.dp2px(8),
                0,
                DpUtil.dp2px(8),
                0
            )
            titleView.setSelectedColor(
                ContextCompat.getColor(
                    pager.context,
                    R.color.main_color
                )
            )
            titleView.setNormalColor(
                ContextCompat.getColor(
                    pager.context,
                    R.color._333333
                )
            )
            titleView.setTextSize(14F)
            titleView.text = adapter.getTabTitle(index)
            titleView.setOnClickListener {
                pager.setCurrentItem(index, false)
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
}
