/*
 * Runs the detail page for one paid item identified by a thread id: its content list, bottom
 * purchase panel, favorite icon, expert following and group-buy flow. refreshDetail asks
 * NewSchemeDetailVM to load, and four LiveData observers react: page state swaps error, loading
 * and content views; the list observer redraws the adapter; the detail observer redraws the panel
 * and resumes any action begun before login; the groupon observer opens or updates the group-buy
 * dialog. The show*Price methods are the only writers of payType, buyPrice and couponId, which the
 * purchase chain from confirmBuy down to buyScheme later reads.
 */
package com.netease.lottery.new_scheme

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.coupon.pointcardlist.PointCardListFragment
import com.netease.lottery.databinding.FragmentSchemeDetailBinding
import com.netease.lottery.event.ExpFollowRefresh
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.MyCouponEvent
import com.netease.lottery.event.SchemeFavorEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.event.updatePointCardEvent
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.galaxy2.bean.CollectEvent
import com.netease.lottery.galaxy2.bean.EntryxEvent
import com.netease.lottery.galaxy2.bean.PurchaseEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.PopupController
import com.netease.lottery.manager.popup.PopupDialog
import com.netease.lottery.manager.popup.dialog.RebuyDialog
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.GrouponInfoModel
import com.netease.lottery.model.GrouponModel
import com.netease.lottery.model.PageState
import com.netease.lottery.model.SchemeCouponModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.model.UserPointCardInfo
import com.netease.lottery.my.MyPay.MyPayActivity
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity
import com.netease.lottery.nei_player.VideoPlayer
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.new_scheme.groupon.GrouponDialogFragment
import com.netease.lottery.new_scheme.groupon.GrouponShareDialogFragment
import com.netease.lottery.new_scheme.view.NewCouponShowView
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.push.PushManager
import com.netease.lottery.share.SchemeShareData
import com.netease.lottery.share.core.ShareContent
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DateUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.widget.LoadingDialog
import com.netease.lottery.widget.WatermarkDrawable
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Relies on the base fragment for the title bar, the content container, header icon actions, the
 * back button and the showLoading overlay.
 */
class NewSchemeDetailFragment : LazyLoadBaseFragment() {
    companion object {
        /**
         * Returns null until initRecyclerView has built the adapter in onViewCreated.
         */
        fun getAdapter(fragment: NewSchemeDetailFragment): NewSchemeDetailAdapter? = fragment.adapter

        /**
         * Used as the log tag in detailObserver.
         */
        val TAG: String = NewSchemeDetailFragment::class.java.simpleName

        @JvmStatic
        fun start(
            activity: Activity?,
            threadId: Long?,
            lotteryCategoryId: Int?
        ) {
            // Any null argument makes start return silently without launching anything.
            if (activity == null || threadId == null || lotteryCategoryId == null) {
                return
            }
            val bundle = Bundle()
            // The keys must match the ones initPageInfo reads back; first_order_refund is not put
            // here, so it reads as 0.
            bundle.putLong("thread_id", threadId)
            bundle.putInt("lotteryCategoryId", lotteryCategoryId)
            // The container activity builds the fragment from its class name and receives the
            // bundle as the fragment's arguments.
            FragmentContainerActivity.startFromActivity(activity, NewSchemeDetailFragment::class.java.name, bundle)
        }

        @JvmStatic
        fun startWithLink(
            activity: Activity?,
            linkInfo: LinkInfo?,
            threadId: Long?,
            lotteryCategoryId: Int?
        ) {
            // Same null guard as start, but linkInfo itself may be null.
            if (activity == null || threadId == null || lotteryCategoryId == null) {
                return
            }
            val bundle = Bundle()
            // A null linkInfo stores null under LINK_INFO.
            bundle.putSerializable("LINK_INFO", linkInfo)
            bundle.putLong("thread_id", threadId)
            bundle.putInt("lotteryCategoryId", lotteryCategoryId)
            FragmentContainerActivity.startFromActivity(activity, NewSchemeDetailFragment::class.java.name, bundle)
        }
    }

    /**
     * Header icon created by initFavoriteButton, switched between the favorite and favorited
     * images by toggleFavorite and updateDetail.
     */
    private var favoriteView: ImageView? = null
    private var secondaryFavoriteView: ImageView? = null
    /**
     * When true, the next post-login detail emission shows the loading dialog and requests
     * group-buy info, then clears this flag.
     */
    private var payInProgress = false
    /**
     * Three states: null until a purchase, false after any successful purchase, which makes
     * listObserver drop the group-buy row, and true after a group-buy purchase.
     */
    private var grouponPending: Boolean? = null
    /**
     * Stays 0 until initPageInfo runs; the automatic coupon handling in detailObserver is skipped
     * while it is 0.
     */
    private var threadId = 0L
    private var lotteryCategoryId = 0
    /**
     * Handed to the adapter in initRecyclerView; it is 0 when the argument was never put.
     */
    private var first_order_refund = 0
    private var schemeDetail: SchemeDetailModel? = null
    /**
     * Built in initRecyclerView; every observer reaches it null-safely.
     */
    private var adapter: NewSchemeDetailAdapter? = null
    private var isPayLoginPending = false // 点击支付后去登录
    private var awaitingGroupon = false
    private var pendingFavorite: Boolean? = null // 登录后要设置的收藏状态
    @Volatile
    private var couponList: List<SchemeCouponModel>? = null
    /**
     * Coin amount behind the current panel state, also reported as the analytics amount for every
     * payType except 1; it is 0 when no price was given.
     */
    private var buyPrice = 0
    private var couponView: NewCouponShowView? = null
    /**
     * Non-null only after showCouponPrice; every other show*Price method resets it, and buyScheme
     * sends it only for payType 2.
     */
    private var couponId: Long? = null
    private var payType = 0 //0原价，1点卡，2优惠券，3复购优惠，4点卡不足，6激活点卡
    private var dialogShowed: Boolean = false //免费方案提示的dialog是否显示过
    private var isFollowExpertPending = false // 登录后关注专家
    private var isPurchaseSucceed = false
    /**
     * Keeps the first-load coupon handling in detailObserver to once per fragment instance.
     */
    private var isCouponShowed = false
    /**
     * Limits the PopupController request in detailObserver to the first purchasable, unpurchased
     * detail.
     */
    private var isPurchaseConfirmDialogShowed = false
    /**
     * Created in initPageInfo only when arguments exist, so every use goes through the null-safe
     * currentPurchaseEvent().
     */
    private var purchaseEvent: PurchaseEvent? = null
    private var grouponDialog: GrouponDialogFragment? = null
    /**
     * Last LoginEvent whose isLogin was non-null; it is never cleared, so each later detail
     * emission re-enters the pending-action chain, but every pending flag is reset once used.
     */
    private var loginEvent: LoginEvent? = null
    /**
     * Watchers polled by refreshHandler; null means polling is stopped.
     */
    private var listener: MutableList<ThreadIdListener>? = null

    /**
     * A watcher whose getThreadId returns 0 causes one reload and is then removed from the poll
     * list.
     */
    interface ThreadIdListener {
        fun getThreadId(): Long
    }

    /**
     * Inflated on first access, which happens when onViewCreated passes binding.root to
     * addContentView.
     */
    private val binding: FragmentSchemeDetailBinding by lazy {
        FragmentSchemeDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Created on first use with whatever activity is attached then.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(activity) }

    fun currentPurchaseEvent(): PurchaseEvent? {
        return purchaseEvent
    }

    /**
     * Scoped to this fragment, so it survives configuration changes together with the fragment.
     */
    val viewModel: NewSchemeDetailVM by lazy { ViewModelProvider(this)[NewSchemeDetailVM::class.java] }

    /**
     * Copies the launch arguments and keys page analytics by thread id, e.g. threadId 12345 gives
     * _pk "12345".
     */
    override fun initPageInfo() {
        super.initPageInfo()
        arguments?.let {
            threadId = it.getLong("thread_id")
            lotteryCategoryId = it.getInt("lotteryCategoryId")
            first_order_refund = it.getInt("first_order_refund")
            pageInfo._pt = "方案详情页"
            pageInfo._pk = "" + threadId

            // Shared by every purchase analytics send; each send overwrites its fields first.
            purchaseEvent = PurchaseEvent(pageInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; subscriptions live for the whole fragment, not only
        // while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial title from the launch category; updateDetail sets it again from the server's
        // category.
        when (lotteryCategoryId) {
            3 -> setTitleRes(R.string.scheme_title_sfc)
            4 -> setTitleRes(R.string.scheme_title_anyNine)
            else -> setTitleRes(R.string.scheme_title)
        }
        initFavoriteButton()
        addContentView(binding.root, true)
        // initRecyclerView ends with refreshDetail before observeViewModel attaches observers;
        // LiveData hands its latest value to an observer when it registers, so an early result is
        // still rendered.
        initRecyclerView()
        initRefreshLayout()
        observeViewModel()
        // Back first offers the free-item dialog and finishes the activity only if that dialog was
        // not shown.
        backButton?.setOnClickListener {
            if (!checkFreeSchemeDialog()) {
                activity?.finish()
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed while
     * the fragment lives on.
     */
    fun observeViewModel() {
        viewModel.pageStateLiveData.observe(
            viewLifecycleOwner,
            pageStateObserver
        )
        viewModel.listLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.schemeDetailLiveData.observe(viewLifecycleOwner, detailObserver)
        viewModel.grouponLiveData.observe(viewLifecycleOwner, grouponObserver)
    }

    /**
     * networkState 0 hides both views, 1 and 2 show an error differing only in the first
     * setErrorContent argument, 3 shows loading, and 4 shows content; any other value leaves the
     * views unchanged.
     */
    private val pageStateObserver: Observer<PageState> = Observer<PageState> { pageState ->
        when (pageState.networkState) {
            0 -> {
                binding.networkView.visibility = View.GONE
                binding.idRefreshLayout.visibility = View.GONE
            }
            1 -> {
                binding.networkView.setErrorContent(
                    0,
                    com.netease.lottery.R.mipmap.network_error,
                    com.netease.lottery.R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null
                ) { refreshDetail() }
                binding.networkView.showError(true)
                binding.idRefreshLayout.visibility = View.GONE // 非正常内容时隐藏上拉刷新
            }
            2 -> {
                binding.networkView.setErrorContent(
                    1,
                    com.netease.lottery.R.mipmap.network_error,
                    com.netease.lottery.R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null
                ) { refreshDetail() }
                binding.networkView.showError(true)
                binding.idRefreshLayout.visibility = View.GONE // 非正常内容时隐藏上拉刷新
            }
            3 -> {
                binding.networkView.showLoading(true)
                binding.idRefreshLayout.visibility = View.GONE // 非正常内容时隐藏上拉刷新
            }
            4 -> {
                binding.networkView.visibility = View.GONE
                binding.idRefreshLayout.visibility = View.VISIBLE
                // Content has arrived, so the thread-id polling is stopped.
                clearListeners()
            }
            // These four error codes share one error screen; its retry action reloads the detail.
            ErrorCodes.sessionErrorCode, ErrorCodes.frequencyLimitCode, ErrorCodes.captchaExpiredCode, ErrorCodes.captchaErrorCode -> {
                binding.networkView.setErrorContent(
                    1,
                    com.netease.lottery.R.mipmap.network_error,
                    com.netease.lottery.R.mipmap.no_data,
                    "文章被删除",
                    null
                ) { refreshDetail() }
                binding.networkView.showError(true)
                binding.idRefreshLayout.visibility = View.GONE // 非正常内容时隐藏上拉刷新
            }
        }
    }

    /**
     * The adapter received the live list through setItems in initRecyclerView, so this observer
     * only ends the refresh, trims the list and calls notifyDataSetChanged.
     */
    private val listObserver =
        Observer<List<BaseListModel>> {
            // Guards against an emission arriving after the fragment is gone.
            if (AppCommonUtil.isFragmentDestroyed(this)) {
                return@Observer
            }
            if (binding.idRefreshLayout.isRefreshing()) {
                binding.idRefreshLayout.finishRefresh()
            }
            // Only when grouponPending is false, i.e. after a non-group-buy purchase, the first
            // GrouponModel row is removed; the loop breaks at once so it never iterates on after a
            // removal. Null and true keep the row.
            if (grouponPending == false) {
                viewModel.listLiveData.value?.let { list ->
                    for (item in list) {
                        if (item is GrouponModel) {
                            list.remove(item)
                            break
                        }
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }


    /**
     * Order per emission: one-time popup request, panel redraw, coupon list preload, then at most
     * one action left pending from before login.
     */
    private val detailObserver =
        Observer<SchemeDetailModel?> { model ->
            if (model != null && model.canPurchase && model.purchased == 0 && !isPurchaseConfirmDialogShowed) {
                isPurchaseConfirmDialogShowed = true
                PopupController(activity, pageInfo).requestDialogs(3)
            }
            // Runs before the pending actions so they read the fresh schemeDetail, payType and
            // buyPrice.
            updateDetail(model)

            // 有可用优惠券时，首次加载自动弹出优惠券列表
            if (model?.userCouponInfo?.couponTipInfo != null && threadId != 0L && !isCouponShowed) {
                // Passing false to updateCoupons only stores the list with no popup; the popup is
                // opened later by showCouponDelayed from the coupon area click.
                if (!model.userCouponInfo?.canUseCouponList.isNullOrEmpty()) {
                    isCouponShowed = true
                    updateCoupons(
                        model.userCouponInfo?.canUseCouponList,
                        false,
                        model.userCouponInfo.couponTipInfo.userCouponId
                    )
                }
            }

            // Pending actions resume only after a login event with isLogin true has been seen.
            if (loginEvent?.isLogin != true) {
                return@Observer
            }

            // 关注专家
            if (isFollowExpertPending) {
                isFollowExpertPending = false
                followExpert()
            } else if (isPayLoginPending) {
                isPayLoginPending = false
                if (loginEvent?.userModel != null) {
                    // Copies the logged-in user's redCurrency (0 if null) into the detail, then
                    // resumes at checkRefund, skipping showGrouponConfirm and the category
                    // analytics of payByBalance.
                    schemeDetail?.redCurrency = loginEvent?.userModel?.redCurrency ?: 0f
                    LogUtil.debug(TAG, "onMessageEvent: $buyPrice")
                    checkRefund()
                }
            } else if (isAwaitingGroupon()) {
                setAwaitingGroupon(false)
                if (loginEvent?.userModel != null) {
                    // The group-buy confirm opens only when userGrouponStatus is 0.
                    if (schemeDetail?.groupon?.userGrouponStatus == 0 && schemeDetail?.groupon?.userGrouponStatus != 3) {
                        showGrouponBuyDialog()
                    }
                }
            } else if (pendingFavorite != null) {
                pendingFavorite?.let {
                    toggleFavorite(it)
                    pendingFavorite = null
                }
            } else if (isPayInProgress()) {
                // grouponObserver dismisses this loading dialog when the group-buy info arrives.
                loadingDialog.show()
                viewModel.loadGroupon(schemeDetail?.threadId)
                setPayInProgress(false)
            }
        }


    /**
     * A null value is ignored. A dialog that is already showing is rebound with the new info;
     * otherwise a new dialog is stored and shown.
     */
    private val grouponObserver = Observer<GrouponInfoModel?> {
        if (it == null) return@Observer
        loadingDialog.dismiss()

        val grouponDialog = currentGrouponDialog()

        if (grouponDialog != null && grouponDialog.isShowing()) {
            currentGrouponDialog()?.bindInfo(it)
        } else {
            setGrouponDialog(GrouponDialogFragment(this, info = it))
            currentGrouponDialog()?.show()
        }

    }

    /**
     * The message code refreshHandler posts and clearListeners removes.
     */
    private val refreshMessage = 1
    /**
     * Ticks every 1000 ms while listener is non-null: watchers reporting thread id 0 are removed
     * and one reload is made if any was found. Example: two watchers, one returns 0, so one is
     * removed, refreshDetail runs once and the next tick follows in a second. The
     * CopyOnWriteArrayList iterates a snapshot, so removal inside the loop is allowed.
     */
    private val refreshHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            listener?.let { list ->
                var loadData = false
                for (l in list) {
                    if (l.getThreadId() == 0L) {
                        loadData = true
                        list.remove(l)
                    }
                }
                if (loadData) {
                    refreshDetail()
                }
                sendMessageDelayed(obtainMessage(refreshMessage), 1000)
            }
        }
    }

    /**
     * The single reload entry; every screen update follows from the observers above.
     */
    fun refreshDetail() {
        viewModel.loadSchemeDetail(threadId)
    }

    /**
     * Pull-down reload only; loading more pages is turned off.
     */
    private fun initRefreshLayout() {
        binding.idRefreshLayout.setEnableRefresh(true)
        binding.idRefreshLayout.setEnableLoadMore(false)
        binding.idRefreshLayout.setOnRefreshListener { refreshDetail() }
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE blocks screenshots and screen recording of the window while the page is
        // resumed; onPause clears it.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        GalaxyStats.recordEventValue("ARL", "" + threadId)
        // Re-enables the buy button that payByBalance disabled, e.g. when returning from the login
        // screen.
        binding.confirmBuy.isEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ExpFollowRefresh?) {
        // Follow changes that this page posted itself do not trigger a reload.
        if (event?.fromepager == ExpFollowRefresh.FROM_SCHEME_DETAIL) return
        refreshDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent?) {
        // Null events or events with a null isLogin are ignored; otherwise the event is kept for
        // detailObserver and the reload lets it resume pending actions.
        if (event?.isLogin == null) {
            return
        }
        loginEvent = event
        refreshDetail()
    }

    /**
     * 登录后要执行的动作：1 关注专家，2 支付，3 收藏，其他值重置
     */
    fun setLoginAction(actioncode: Int, origin: Boolean) {
        // Each code leaves at most one pending action; passing false for code 1 or 2 clears
        // everything, and code 4 falls to the reset branch, as the cannotBuy click uses it.
        when (actioncode) {
            1 -> {
                isFollowExpertPending = origin
                isPayLoginPending = false
                pendingFavorite = null
            }
            2 -> {
                isFollowExpertPending = false
                isPayLoginPending = origin
                pendingFavorite = null
            }
            3 -> {
                isFollowExpertPending = false
                isPayLoginPending = false
                pendingFavorite = origin
            }
            else -> {
                isFollowExpertPending = false
                isPayLoginPending = false
                pendingFavorite = null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserMessage(userInfoEvent: UserInfoEvent?) {
        refreshDetail()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        binding.idListview.layoutManager = layoutManager
        adapter = NewSchemeDetailAdapter(this, binding.idListview, first_order_refund)
        adapter?.setItems(viewModel.listLiveData.value)
        binding.idListview.adapter = adapter
        // With no item animator, notifyItemChanged from observeItemChanged redraws rows without
        // change animations.
        binding.idListview.itemAnimator = null

        // The analytics label follows whichever point-card banner is present; logged-out users go
        // to login instead of the point-card list.
        binding.schemeTipsTv.setOnClickListener {
            if (schemeDetail?.userPointCardInfo?.pointCardEntranceBanner != null) {
                GalaxyStats.recordEvent("Contentpage", "文章页-无点卡提示入口")
            } else if (schemeDetail?.userPointCardInfo?.expirationReminderBanner != null) {
                GalaxyStats.recordEvent("Contentpage", "文章页-点卡到期续费入口")
            }
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.startWithLink(activity, pageInfo.createLinkInfo("", "10"))
            } else {
                PointCardListFragment.start(activity, pageInfo.createLinkInfo())
            }
        }
        // Opens the coupon and payment popup through showCouponDelayed and records an entry
        // analytics event once the detail has loaded.
        binding.rlCouponStyle2.setOnClickListener {
            GalaxyStats.recordEvent("Contentpage", "使用优惠列表")
            showCouponDelayed()
            if (schemeDetail != null) {
                EntryxEvent(pageInfo).apply {
                    id = schemeDetail?.threadId.toString()
                    type = "scheme"
                    tag = "点卡选项"
                    _pm = "底部支付区"
                    send()
                }
            }
        }

        // Acts only for logged-out users: opens login and clears all pending actions; a click
        // while logged in does nothing.
        binding.cannotBuy.setOnClickListener {
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.start(activity)
                setLoginAction(4, false)
            }
        }
        binding.confirmBuy.setOnClickListener {
            // Categories 5 and 6 show a notice with a "don't prompt again" checkbox until the user
            // ticks it, after which is_show_bjsingle_diagle skips the notice.
            if (schemeDetail?.lotteryCategoryId == 5 || schemeDetail?.lotteryCategoryId == 6) {
                if (!PrefUtil.getBoolean("is_show_bjsingle_diagle", false)) {
                    NormalDialog.Builder(activity)
                        .setMessage("北单玩法只在北京、天津、广州线下体彩店开售，是否继续购买该方案？")
                        .setCheckbox(
                            activity?.getString(R.string.no_longer_prompt),
                            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                                PrefUtil.putBoolean("is_show_bjsingle_diagle", isChecked)
                            })
                        .setNegativeButton("取消", View.OnClickListener { })
                        .setPositiveButton(
                            "确认",
                            View.OnClickListener {
                                // The dialog can outlive the fragment, so the confirm click stops
                                // if it has been destroyed.
                                if (AppCommonUtil.isFragmentDestroyed(this)) return@OnClickListener
                                showGrouponConfirm()
                            }).build().show()
                } else {
                    showGrouponConfirm()
                }
            } else {
                showGrouponConfirm()
            }

            // Runs right after the dialogs open, before the user answers. plat maps payType 0 and
            // 3 to "0", 1 to "1" and 2 to "3"; for 4 and 6 plat keeps its previous value.
            if (currentPurchaseEvent() != null && schemeDetail != null && pageInfo != null) {
                currentPurchaseEvent()?.id = schemeDetail?.threadId.toString()
                currentPurchaseEvent()?.source = ""
                if (payType == 1) {
                    if (schemeDetail?.userPointCardInfo != null)
                        currentPurchaseEvent()?.amount = schemeDetail?.userPointCardInfo?.pointsCost.toString()
                } else currentPurchaseEvent()?.amount = buyPrice.toString()
                currentPurchaseEvent()?.type = "余额"
                currentPurchaseEvent()?.tag = "点击支付"
                currentPurchaseEvent()?._pm = "底部支付区"
                //0原价，1点卡，2优惠券，3复购优惠
                if (payType == 0 || payType == 3) {
                    currentPurchaseEvent()?.plat = "0"
                } else if (payType == 1) {
                    currentPurchaseEvent()?.plat = "1"
                } else if (payType == 2) {
                    currentPurchaseEvent()?.plat = "3"
                }
                currentPurchaseEvent()?.send()
            }
        }
        refreshDetail()
    }

    /**
     * 方案处于拼团状态时，购买前先确认是否原价购买
     */
    private fun showGrouponConfirm() {
        // userGrouponStatus 1 warns that a full-price purchase cancels the user's group-buy;
        // grouponStatus 0 or 1 warns that the group price is lost; otherwise payment starts
        // directly. Dismissing either dialog re-enables the buy button.
        if (schemeDetail?.groupon?.userGrouponStatus == 1) {
            NormalDialog.Builder(activity)
                .setMessage("您已经参与拼团，如果正价购买，您的拼团将会取消，金币将会退到您的账户里")
                .setPositiveButton("继续购买",
                    View.OnClickListener {
                        payByBalance()
                    })
                .setNegativeButton(getString(R.string.cancel), null)
                .setDismissListener(object : PopupDialog.OnDismissListener {
                    override fun onDismiss(dialog: PopupDialog?) {
                        binding.confirmBuy.isEnabled = true
                    }
                })
                .build().show()
        } else if (schemeDetail?.groupon?.grouponStatus == 0 || schemeDetail?.groupon?.grouponStatus == 1) {
            NormalDialog.Builder(activity)
                .setMessage("该方案正在拼团，立即支付将不能享受拼团价，是否原价购买?")
                .setPositiveButton("原价购买",
                    View.OnClickListener {
                        payByBalance()
                    })
                .setNegativeButton(getString(R.string.cancel), null)
                .setDismissListener(object : PopupDialog.OnDismissListener {
                    override fun onDismiss(dialog: PopupDialog?) {
                        binding.confirmBuy.isEnabled = true
                    }
                })
                .build().show()
        } else {
            payByBalance()
        }
    }


    /**
     * 余额支付
     *
     */
    private fun payByBalance() {
        // Disables the buy button; a later dialog's dismiss, onResume or openRecharge with no
        // detail turns it back on. Logged-out users are sent to login with isPayLoginPending set,
        // and detailObserver resumes after login.
        GalaxyStats.recordEvent("Column", "赛事详情")
        binding.confirmBuy.isEnabled = false
        //查看是否登录
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(activity, pageInfo.createLinkInfo("底部支付区", "10"))
            isPayLoginPending = true
            return
        }

        this.schemeDetail?.let {
            var galaxyEvent: String? = null
            // Categories 1, 2, 5 and 6 share one label and 3 and 4 another; other categories
            // record no PAY event.
            when (it.lotteryCategoryId) {
                1, 2 -> galaxyEvent = "文章页支付"
                5, 6 -> galaxyEvent = "文章页支付"
                3 -> galaxyEvent = "支付按钮（任九胜负彩）"
                4 -> galaxyEvent = "支付按钮（任九胜负彩）"
            }
            if (galaxyEvent != null) {
                GalaxyStats.recordEvent("PAY", galaxyEvent)
            }
            // Nothing happens when the detail has not loaded yet.
            checkRefund()
        }
    }


    /** 展示优惠券弹框
     *
     */
    private fun showCouponDelayed() {
        // A held couponId opens the popup at once with it preselected. After the showDelay, the
        // latest coupon list is stored and the popup opens only if none is showing. Example: with
        // a coupon price active the first call shows the popup, so the delayed call passes false
        // and only updates the list.
        couponId?.let {
            showCouponView(it)
        }
        Handler().postDelayed({
            updateCoupons(
                viewModel.schemeDetailLiveData.value?.userCouponInfo?.canUseCouponList,
                !(couponView?.isShowing() ?: false), couponId
            )
        }, NewCouponShowView.showDelay.toLong())
    }


    /**
     * 展示优惠券弹框
     *
     */
    private fun showCouponView(couponId: Long?) {
        // Each call builds a new popup from the current couponList, point-card info, discountsType
        // (0 if null) and payType; without a context the previous popup, if any, is shown again at
        // ivCoupon.
        if (activity?.isFinishing == true) {
            return
        }
        context?.let {
            couponView = NewCouponShowView(
                it,
                this,
                couponList,
                couponId,
                schemeDetail?.userPointCardInfo,
                schemeDetail?.discountsType ?: 0,
                payType
            )
        }
        couponView?.show(binding.ivCoupon)
    }

    /**
     * 检测首单不中退
     *
     */
    private fun checkRefund() {
        // Asks for confirmation only when firstOrderRefund and refund are both 1; otherwise it
        // moves straight to checkPurchaseFlow.
        this.schemeDetail?.let {
            if (it.firstOrderRefund == 1 && it.refund == 1) {
                showFirstOrderRefundDialog()
                return
            }
        }
        checkPurchaseFlow()
    }

    /**
     * 检测购买相关弹框逻辑
     *
     */
    private fun checkPurchaseFlow() {
        // An item that canPurchase with plock 2 needs an extra confirmation; every other loaded
        // detail goes straight to handlePurchase(true).
        this.schemeDetail?.let {
            if (it.canPurchase && it.plock == 2) {
                //进行中方案，先弹出购买提示
                showPurchaseConfirmDialog()
            } else {
                handlePurchase(true)
            }
        }
    }

    /**
     * 支付处理
     */
    private fun handlePurchase(isUseCoupon: Boolean) {
        // true goes through the balance confirmation, false buys at once with the current payType.
        if (isUseCoupon) {
            showBalanceConfirmDialog()
        } else {
            buyScheme(payType)
        }
    }

    /**
     * 展示首单不中退相关弹框
     *
     */
    private fun showFirstOrderRefundDialog() {
        if (activity == null) return
        // Confirming continues to checkPurchaseFlow; any dismissal, confirming included,
        // re-enables the buy button.
        AlertDialog.Builder(activity).setMessage("您是否将首单不中退机会用于此文章？")
            .setPositiveButton(
                "确定"
            ) { _, _ -> checkPurchaseFlow() }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener {
                binding.confirmBuy.isEnabled = true
            }
            .create().show()
    }

    /**
     * 进行中方案原价购买确认弹框
     *
     */
    private fun showPurchaseConfirmDialog() {
        if (activity == null) return
        // Confirm and cancel both end in a dismiss, so the cancel analytics in the dismiss
        // listener is also recorded after confirming.
        AlertDialog.Builder(activity)
            .setMessage(getString(R.string.scheme_matching_buy_tip))
            .setPositiveButton("继续购买") { _, _ ->
                GalaxyStats.recordEvent("Contentpage", "进行中方案购买")
                handlePurchase(true)
            }.setNegativeButton(R.string.cancel, null)
            .setOnDismissListener {
                GalaxyStats.recordEvent("Contentpage", "进行中方案取消购买")
                binding.confirmBuy.isEnabled = true
            }
            .create().show()
    }


    /**
     * 余额抵用提示,结合抵用选择状态弹框
     *
     */
    private fun showBalanceConfirmDialog() {
        // The skip preference is kept per payType, e.g. payType 2 uses SelectDiscounts_2, so
        // ticking it on a coupon purchase does not skip the point-card confirmation.
        if (PrefUtil.getBoolean("SelectDiscounts_$payType", false)) {
            binding.confirmBuy.isEnabled = true
            buyScheme(payType)
            return
        }
        if (activity == null) return
        // payType 4 buys without any confirmation.
        if (payType == 4) {
            buyScheme(payType)
            return
        } else {
            var builder = AlertDialog.Builder(activity)
            var msg: String? = null
            // Point-card purchases quote the remaining and needed points (empty remaining when
            // unknown); every other payType quotes buyPrice.
            if (payType == 1) {
                msg = "您还有剩${schemeDetail?.userPointCardInfo?.cardInfo?.remainingPoints ?: ""}点，是否使用${schemeDetail?.userPointCardInfo?.pointsCost}点查看该付费方案？"
            } else {
                msg = getString(R.string.scheme_buy_confirm, buyPrice)
            }
            val serviceDialog = LayoutInflater.from(activity).inflate(
                R.layout.service_dialog_layout, null
            )
            val text = serviceDialog.findViewById<TextView>(R.id.text)
            val cb_isShow = serviceDialog.findViewById<CheckBox>(R.id.cb_isShow)
            text.text = msg
            builder.setView(serviceDialog)
                .setTitle("")
                .setPositiveButton(
                    R.string.confirm
                ) { _, _ ->
                    PrefUtil.putBoolean("SelectDiscounts_$payType", cb_isShow.isChecked)
                    // The checkbox is saved on confirm and cancel only, not on a back-key dismiss;
                    // buyScheme enqueues its request before the analytics below is sent.
                    buyScheme(payType)
                    currentPurchaseEvent()?.id = schemeDetail?.threadId.toString()
                    currentPurchaseEvent()?.source = ""
                    if (payType == 1)
                        currentPurchaseEvent()?.amount = schemeDetail?.userPointCardInfo?.pointsCost.toString()
                    else currentPurchaseEvent()?.amount = buyPrice.toString()
                    currentPurchaseEvent()?.type = "余额"
                    currentPurchaseEvent()?.tag = "确认余额支付"
                    currentPurchaseEvent()?._pm = "底部支付区"
                    //0原价，1点卡，2优惠券，3复购优惠
                    if (payType == 0 || payType == 3) {
                        currentPurchaseEvent()?.plat = "0"
                    } else if (payType == 1) {
                        currentPurchaseEvent()?.plat = "1"
                    } else if (payType == 2) {
                        currentPurchaseEvent()?.plat = "3"
                    }
                    currentPurchaseEvent()?.send()
                }
                .setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { _, _ ->
                        PrefUtil.putBoolean("SelectDiscounts_$payType", cb_isShow.isChecked)
                        currentPurchaseEvent()?.id = schemeDetail?.threadId.toString()
                        currentPurchaseEvent()?.source = ""
                        if (payType == 1)
                            currentPurchaseEvent()?.amount = schemeDetail?.userPointCardInfo?.pointsCost.toString()
                        else currentPurchaseEvent()?.amount = buyPrice.toString()
                        currentPurchaseEvent()?.type = "余额"
                        currentPurchaseEvent()?.tag = "取消余额支付"
                        currentPurchaseEvent()?._pm = "底部支付区"
                        //0原价，1点卡，2优惠券，3复购优惠
                        if (payType == 0 || payType == 3) {
                            currentPurchaseEvent()?.plat = "0"
                        } else if (payType == 1) {
                            currentPurchaseEvent()?.plat = "1"
                        } else if (payType == 2) {
                            currentPurchaseEvent()?.plat = "3"
                        }
                        currentPurchaseEvent()?.send()
                    })
                .setOnDismissListener {
                    binding.confirmBuy.isEnabled = true
                }
                .create().show()
        }
    }


    /**
     * Parameters by payType: 3 adds discountEnumId when buyTips exist, 2 adds couponId when held,
     * 1 adds userPointCardId, 4 adds mixedPayment "1" plus the card id, 5 adds buyMethod "1"; 0
     * and 6 send only threadId. The thread id comes from the field, not from the loaded detail.
     */
    fun buyScheme(payType: Int?) {
        val paramsV2: MutableMap<String, String> = HashMap()
        paramsV2["threadId"] = threadId.toString()
        if (payType == 3 && schemeDetail?.multiBuyInfo?.buyTips != null) {
            paramsV2["discountEnumId"] = schemeDetail?.multiBuyInfo?.buyTips?.discountEnumId.toString()
        } else if (payType == 2) {
            couponId?.let {
                paramsV2["couponId"] = "" + it //优惠券
            }
        } else if (payType == 1 && schemeDetail?.userPointCardInfo?.cardInfo != null) {
            paramsV2["userPointCardId"] = schemeDetail?.userPointCardInfo?.cardInfo?.userPointCardId.toString() //点卡
        } else if (payType == 4) {
            if(schemeDetail?.userPointCardInfo?.cardInfo !=null) {
                paramsV2["mixedPayment"] = "1" //混合支付，1代表true
                paramsV2["userPointCardId"] =
                    schemeDetail?.userPointCardInfo?.cardInfo?.userPointCardId.toString() //点卡+金币
            }
        } else if (payType == 5) {
            paramsV2["buyMethod"] = "1" // 拼团购买
        }
        // Hidden again in both callbacks.
        this.showLoading(true)
        ApiClient.getService().buyThread(paramsV2).enqueue(object : ApiCallback<ApiBase?>() {
            // The UserInfoEvent posted here reaches updateUserMessage and reloads the
            // now-purchased detail.
            override fun onSuccess(data: ApiBase?) {
                showLoading(false)
                ToastManager.showToast("购买成功")
                isPurchaseSucceed = true
                grouponPending = false
                EventBus.getDefault().post(UserInfoEvent())
                // Posted whenever a couponId is held; only a coupon price keeps one.
                if (couponId != null) {
                    EventBus.getDefault().post(MyCouponEvent()) //使用优惠券后通知我的优惠券页面刷新
                }
                currentPurchaseEvent()?.id = schemeDetail?.threadId.toString()
                currentPurchaseEvent()?.source = ""
                if (payType == 1)
                    currentPurchaseEvent()?.amount = schemeDetail?.userPointCardInfo?.pointsCost.toString()
                else currentPurchaseEvent()?.amount = buyPrice.toString()
                currentPurchaseEvent()?.type = "余额"
                currentPurchaseEvent()?.tag = "余额支付成功"
                currentPurchaseEvent()?._pm = "底部支付区"
                if (payType == 0 || payType == 3) {
                    currentPurchaseEvent()?.plat = "0"
                } else if (payType == 1) {
                    currentPurchaseEvent()?.plat = "1"
                } else if (payType == 2) {
                    currentPurchaseEvent()?.plat = "3"
                }
                currentPurchaseEvent()?.send()
                // After a group-buy purchase with groupon status 1: four or more avatars dismiss
                // the dialog; notifications off dismisses it and asks for them; otherwise
                // group-buy info is reloaded and grouponObserver rebinds the open dialog.
                if (payType == 5) {
                    grouponPending = true
                    if (viewModel.grouponLiveData.value?.status == 1) {
                        val avatar = viewModel.grouponLiveData.value?.avatar
                        if (avatar != null) {
                            if (avatar.size >= 4) {
                                currentGrouponDialog()?.dismiss()
                            } else if (!PushManager.isNotificationEnabled) {
                                currentGrouponDialog()?.dismiss()
                                showPushDialog()
                            } else {
                                viewModel.loadGroupon(threadId)
                            }
                        }
                    }
                }
            }


            override fun onError(errorCode: Int, message: String?) {
                // Returns early when the fragment is gone, before touching the loading state.
                if (AppCommonUtil.isFragmentDestroyed(this@NewSchemeDetailFragment)) return
                showLoading(false)
                // noneCode gets the generic network-error text; any other code shows the server
                // message, and accountLockedCode also opens the recharge screen.
                if (errorCode != ErrorCodes.noneCode) {
                    ToastManager.showToast(message)
                    if (errorCode == ErrorCodes.accountLockedCode) {
                        openRecharge()
                    }
                } else {
                    ToastManager.showToastRes(R.string.default_network_error)
                }
            }

            fun onFinish(message: String?) {}
        })
    }

    /**
     * With no detail it only re-enables the buy button; otherwise it opens the pay screen with the
     * detail's redCurrency.
     */
    private fun openRecharge() {
        if (this.schemeDetail == null) {
            binding.confirmBuy.isEnabled = true
            return
        }
        this.schemeDetail?.let {
            MyPayActivity.start(activity, pageInfo.createLinkInfo(null, "5"), it.redCurrency)
        }
    }

    /**
     * 使用优惠券
     *
     * @param couponId
     */
    private fun setCouponId(couponId: Long?) {
        this.couponId = couponId
    }

    /**
     * Taps before the detail loads are ignored; otherwise the target state is the opposite of
     * hasFavorite == 1 and the matching collect or uncollect analytics is sent.
     */
    private fun initFavoriteButton() {
        secondaryFavoriteView?.visibility = View.GONE
        favoriteView = addIconAction(
            R.mipmap.favorite
        ) {
            if (schemeDetail == null) {
                return@addIconAction
            }

            schemeDetail?.let {
                val canceling = it.hasFavorite == 1
                GalaxyStats.recordEvent(
                    "Collect",
                    if (canceling) "文章页取消收藏" else "文章页收藏"
                )
                GalaxyStats.recordEvent("Column", "赛事详情")
                toggleFavorite(!canceling)
                if (canceling) {
                    CollectEvent(pageInfo, linkInfo).apply {
                        action = "uncollect"
                        id = schemeDetail?.threadId.toString()
                        type = "scheme"
                        _pm = "头部"
                        send()
                    }
                } else {
                    CollectEvent(pageInfo, linkInfo).apply {
                        action = "collect"
                        id = schemeDetail?.threadId.toString()
                        type = "scheme"
                        _pm = "头部"
                        send()
                    }
                }
            }
        }
    }

    private fun showPushDialog() {
        // Shown after a group-buy purchase when notifications are off; its positive button opens
        // the notification settings.
        val builder = NormalDialog.Builder(context)
        builder.setMessage("开启推送通知，拼团成功后第一时间通知您查看方案")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置", View.OnClickListener {
                PushManager.openNotificationSettings(activity)
            })
        builder.build().show()
    }

    /**
     * The icon changes before the request returns, while hasFavorite changes only on the response,
     * so a second tap in between still flips from the old value. Logged-out users go to login and
     * the target is kept in pendingFavorite.
     */
    private fun toggleFavorite(isFavorite: Boolean) {
        if (schemeDetail == null) {
            return
        }
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(activity, pageInfo.createLinkInfo("头部", "10"))
            pendingFavorite = isFavorite
            return
        }
        if (isFavorite) {
            favoriteView?.setImageResource(R.mipmap.favorited)
        } else {
            favoriteView?.setImageResource(R.mipmap.favorite)
        }
        schemeDetail?.let {
            val task = ApiClient.getService()
            val call =
                if (isFavorite) task.addFavorite(it.threadId) else task.cancelFavorite(
                    it.threadId
                )
            call.enqueue(object : ApiCallback<ApiBase?>() {
                override fun onSuccess(data: ApiBase?) {
                    schemeDetail?.hasFavorite = if (isFavorite) 1 else 0
                    EventBus.getDefault().post(SchemeFavorEvent())
                    ToastManager.showToast(if (isFavorite) "收藏成功" else "取消收藏")
                }

                override fun onError(errorCode: Int, message: String?) {
                    ToastManager.showToast(message)
                    // These two codes mean the server already holds the requested state, so the
                    // local flag is set to match and the icon stays; any other error reverts the
                    // icon.
                    if (errorCode == ErrorCodes.favoriteExistsCode || errorCode == ErrorCodes.favoriteMissingCode) {
                        schemeDetail?.let { schemeDetail -> schemeDetail.hasFavorite = if (isFavorite) 1 else 0 }
                    } else {
                        favoriteView?.setImageResource(if (isFavorite) R.mipmap.favorite else R.mipmap.favorited)
                    }
                }

                fun onFinish(message: String?) {}
            })
        }
    }

    /**
     * Read by collaborators such as the adapter; 0 before initPageInfo.
     */
    fun getThreadId(): Long {
        return threadId
    }

    /**
     * Always stores the list; the popup opens only when isFirstEntrance is true, preselecting
     * preSelectUserCouponId.
     */
    fun updateCoupons(
        couponList: List<SchemeCouponModel>?,
        isFirstEntrance: Boolean,
        preSelectUserCouponId: Long?
    ) {
        this.couponList = couponList
        if (isFirstEntrance) {
            showCouponView(preSelectUserCouponId)
        }
    }

    /**
     * Without a thread mode the subscriber runs on the thread that posted the event.
     */
    @Subscribe
    fun onPointCardActivation(updatePointCardEvent: updatePointCardEvent?) {
        refreshDetail()
    }

    /**
     * The dialog's negative button goes to login, then phone binding, then the point-card list;
     * only in that last case does it hide the tips and write ShowSchemeTips 0, which stops
     * updateDetail from showing any banner again.
     */
    private fun showGiveUpDialog(model: SchemeDetailModel?) {
        model ?: return
        activity ?: return
        val builder = AlertDialog.Builder(activity!!)
        builder.setMessage("您确认放弃抢购？")
        builder.setNegativeButton("不再提示") { _, _ ->
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.startWithLink(activity, pageInfo.createLinkInfo("", "10"))
            } else if (TextUtils.isEmpty(AppCommonUtil.getPhone())) {
                UpdatePhoneNumberActivity.start(activity)
            } else {
                PointCardListFragment.start(activity, pageInfo.createLinkInfo())
                binding.schemeTipsLayout.visibility = View.GONE
                PrefUtil.putInt("ShowSchemeTips", 0)
            }
        }
        builder.setPositiveButton(
            "确认"
        ) { _, _ ->
            binding.schemeTipsLayout.visibility = View.GONE
            // Stores the parsed expiry plus one day (86,400,000 ms); updateDetail shows the expiry
            // banner only once the current time passes it. Without expireStr nothing is stored and
            // the banner returns on the next redraw.
            if (model.userPointCardInfo != null && model.userPointCardInfo.cardInfo != null && !model.userPointCardInfo.cardInfo.expireStr.isNullOrEmpty()) {
                PrefUtil.putLong(
                    "PointCardExpirationDate",
                    DateUtil.parseToMillis(
                        "有效期至yyyy/MM/dd",
                        model.userPointCardInfo.cardInfo.expireStr
                    ) + 24 * 60 * 60 * 1000.toLong()
                )
            }
        }
        builder.create().show()
    }

    /**
     * Ignored while detached or given null. showPriceType 4 means free view, showContent 1 means
     * the content is shown and purchase UI is hidden, and anything else falls through to
     * point-card banners and plock.
     */
    fun updateDetail(schemeDetail: SchemeDetailModel?) {
        activity ?: return
        schemeDetail ?: return
        this.schemeDetail = schemeDetail

        binding.buyTipsLayout.visibility = View.VISIBLE

        //复购弹窗
        schemeDetail.multiBuyInfo?.dialogboxVo?.let {
            // Shown from the detail's dialogboxVo whenever it is present.
            RebuyDialog.showIfNeeded(activity, it)
        }

        if (schemeDetail.showPriceType == 4) {
            binding.cannotBuy.visibility = View.VISIBLE
            binding.cannotBuy.text = "免费查看"
            binding.cannotBuy.isEnabled = true
            binding.buySchemeLayout.visibility = View.GONE
        } else if (schemeDetail.showContent == 1) {
            (binding.rlCouponStyle1.parent as? View)?.visibility = View.GONE
            binding.schemeTipsLayout.visibility = View.GONE
            binding.cannotBuy.visibility = View.GONE
            binding.buySchemeLayout.visibility = View.GONE
            // Tiles the listed text and the user id value behind the content list.
            binding.idListview.background = WatermarkDrawable("示例比分 盗版必纠 "+AppCommonUtil.getUserIdValue())
        } else {
            (binding.rlCouponStyle1.parent as? View)?.visibility = View.VISIBLE
            // The expiry banner takes precedence over the entry banner, and both need
            // ShowSchemeTips (default 1) to be 1; the stored expiry defaults to 0, so the expiry
            // banner shows until the user dismisses it.
            if (schemeDetail.userPointCardInfo?.expirationReminderBanner != null && PrefUtil.getInt("ShowSchemeTips", 1) == 1) {
                val expirationDate = PrefUtil.getLong("PointCardExpirationDate", 0)
                if (System.currentTimeMillis() > expirationDate) {
                    binding.schemeTipsLayout.visibility = View.VISIBLE
                    binding.schemeTipsTv.text =
                        schemeDetail.userPointCardInfo!!.expirationReminderBanner
                    binding.schemeTipsCloseImg.setImageResource(R.mipmap.icon_toright)
                } else {
                    binding.schemeTipsLayout.visibility = View.GONE
                }
            } else if (schemeDetail.userPointCardInfo?.pointCardEntranceBanner != null && PrefUtil.getInt("ShowSchemeTips", 1) == 1) {
                binding.schemeTipsLayout.visibility = View.VISIBLE
                binding.schemeTipsTv.text =
                    schemeDetail.userPointCardInfo!!.pointCardEntranceBanner
                binding.schemeTipsCloseImg.setImageResource(R.mipmap.icon_close)
                // Only the entry banner's close icon opens showGiveUpDialog; the expiry banner
                // shows an arrow icon and relies on the banner text click.
                binding.schemeTipsCloseImg.setOnClickListener {
                    GalaxyStats.recordEvent("Contentpage", "文章页-无点卡提示关闭按钮")
                    showGiveUpDialog(schemeDetail)
                }
            } else {
                binding.schemeTipsLayout.visibility = View.GONE
            }

            // plock 1 shows the buy panel; 2 shows it only when canPurchase; 3 and 4 show a
            // disabled notice (match ended, match cancelled); any other value hides both areas.
            when (this.schemeDetail?.plock) {

                1 -> {
                    binding.cannotBuy.visibility = View.GONE
                    binding.buySchemeLayout.visibility = View.VISIBLE
                    updateBuyPanel()
                }
                2 -> {
                    if (this.schemeDetail?.canPurchase == true) {
                        binding.cannotBuy.visibility = View.GONE
                        binding.buySchemeLayout.visibility = View.VISIBLE
                        updateBuyPanel()
                    } else {
                        //不可购买，则无优惠券显示逻辑
                        binding.price1.parent.let {
                            (it as? View)?.visibility = View.GONE
                        }
                        binding.tvPrice.parent.let {
                            (it as? View)?.visibility = View.GONE
                        }
                        binding.confirmBuy.visibility = View.GONE
                        binding.cannotBuy.visibility = View.VISIBLE
                        binding.cannotBuy.text = "比赛进行中，无法购买"
                        binding.cannotBuy.isEnabled = false
                        binding.buySchemeLayout.visibility = View.GONE
                    }
                }
                3 -> {
                    binding.price1.parent.let {
                        (it as? View)?.visibility = View.GONE
                    }
                    binding.tvPrice.parent.let {
                        (it as? View)?.visibility = View.GONE
                    }
                    binding.confirmBuy.visibility = View.GONE
                    binding.cannotBuy.visibility = View.VISIBLE
                    binding.cannotBuy.text = "比赛已结束，无法购买"
                    binding.cannotBuy.isEnabled = false
                    binding.buySchemeLayout.visibility = View.GONE
                }
                4 -> {
                    binding.price1.parent.let {
                        (it as? View)?.visibility = View.GONE
                    }
                    binding.tvPrice.parent.let {
                        (it as? View)?.visibility = View.GONE
                    }
                    binding.confirmBuy.visibility = View.GONE
                    binding.cannotBuy.visibility = View.VISIBLE
                    binding.cannotBuy.text = "比赛已取消，无法购买"
                    binding.cannotBuy.isEnabled = false
                    binding.buySchemeLayout.visibility = View.GONE
                }
                else -> {
                    binding.cannotBuy.visibility = View.GONE
                    binding.buySchemeLayout.visibility = View.GONE
                    (binding.rlCouponStyle1.parent as View).visibility = View.GONE
                }
            }
        }

        // The server's category overrides the title chosen from the launch arguments.
        when (this.schemeDetail?.lotteryCategoryId) {
            4 -> setTitleRes(R.string.scheme_title_anyNine)
            3 -> setTitleRes(R.string.scheme_title_sfc)
            else -> setTitleRes(R.string.scheme_title)
        }

        val isFavoriteTrue = this.schemeDetail?.hasFavorite == 1
        // Re-synced from the server on every redraw, overriding any earlier icon change.
        favoriteView?.setImageResource(if (isFavoriteTrue) R.mipmap.favorited else R.mipmap.favorite)

    }

    /**
     * Picks exactly one show*Price method, and that choice sets payType, buyPrice and couponId.
     */
    private fun updateBuyPanel() {
        //支付面板是否显示首单退标识
        if (schemeDetail?.firstOrderRefund == 1) {
            binding.firstOrderRefund.visibility = View.VISIBLE
        } else {
            binding.firstOrderRefund.visibility = View.GONE
        }
        //支付面板价格展示,按照优先级顺序：复购优惠（最高优先级）》点卡》头部优惠券》官方折扣
        schemeDetail?.multiBuyInfo?.buyTips?.let {
            // Rebuy pricing wins whenever buyTips exist; the run block below executes only when
            // they are null, because showMultiBuyPrice returns Unit.
            showMultiBuyPrice(
                schemeDetail?.multiBuyInfo?.buyTips?.realCost,
                schemeDetail?.price,
                schemeDetail?.multiBuyInfo?.buyTips?.discountTips,
                schemeDetail?.multiBuyInfo?.buyTips?.buyThreadTips
            )
        } ?: run {
            val pointCardInfo = schemeDetail?.userPointCardInfo
            val pointCard = schemeDetail?.userPointCardInfo?.cardInfo
            // Card status 1 with enough points uses the card unless discountsType 1 has a coupon
            // tip; without enough points the coupon tip still wins, else showPriceText gives
            // payType 4.
            if (pointCard != null && pointCard.statusId == 1) {
                if (schemeDetail?.userPointCardInfo?.isEnough == 1) {
                    if (schemeDetail?.discountsType == 1 && schemeDetail?.userCouponInfo?.couponTipInfo != null) {
                        showCouponPrice(
                            schemeDetail?.userCouponInfo?.couponTipInfo?.userCouponId,
                            schemeDetail?.userCouponInfo?.couponTipInfo?.buyThreadTips,
                            schemeDetail?.userCouponInfo?.couponTipInfo?.realCost,
                            schemeDetail?.price
                        )
                    } else {
                        showPointCardPrice(schemeDetail?.userPointCardInfo, schemeDetail?.price)
                    }
                } else {
                    if (schemeDetail?.discountsType == 1 && schemeDetail?.userCouponInfo?.couponTipInfo != null) {
                        showCouponPrice(
                            schemeDetail?.userCouponInfo?.couponTipInfo?.userCouponId,
                            schemeDetail?.userCouponInfo?.couponTipInfo?.buyThreadTips,
                            schemeDetail?.userCouponInfo?.couponTipInfo?.realCost,
                            schemeDetail?.price
                        )
                    } else {
                        showPriceText(
                            schemeDetail?.price,
                            schemeDetail?.userPointCardInfo?.notEnoughTips,
                            schemeDetail?.userPointCardInfo?.buyThreadTips
                        )
                    }
                }
            } else if (pointCardInfo != null && pointCard != null && (pointCard.statusId == 2 || pointCard.statusId == 5)) {
                if (schemeDetail?.userCouponInfo != null && schemeDetail?.userCouponInfo?.couponTipInfo != null) {
                    showCouponPrice(
                        schemeDetail?.userCouponInfo?.couponTipInfo?.userCouponId,
                        schemeDetail?.userCouponInfo?.couponTipInfo?.buyThreadTips,
                        schemeDetail?.userCouponInfo?.couponTipInfo?.realCost,
                        schemeDetail?.price
                    )
                } else {
                    showActivatePointCardPrice(schemeDetail?.price)
                }
            } else if (schemeDetail?.userCouponInfo != null && schemeDetail?.userCouponInfo?.couponTipInfo != null) {
                showCouponPrice(
                    schemeDetail?.userCouponInfo?.couponTipInfo?.userCouponId,
                    schemeDetail?.userCouponInfo?.couponTipInfo?.buyThreadTips,
                    schemeDetail?.userCouponInfo?.couponTipInfo?.realCost,
                    schemeDetail?.price
                )
            } else {
                showNormalPrice(schemeDetail?.price)
            }
        }
        // Every branch above ends with the buy button shown and the disabled notice hidden.
        binding.confirmBuy.visibility = View.VISIBLE
        binding.cannotBuy.visibility = View.GONE
    }

    /**
     * 选择了抵用券或者点卡的子项回调接口
     */
    fun selectPayMethod(
        couponModel: SchemeCouponModel?,
        userPointCardInfo: UserPointCardInfo?, payType: Int
    ) {
        if (payType == 1) {
            if (userPointCardInfo != null) showPointCardPrice(
                userPointCardInfo,
                schemeDetail?.price
            )
        } else if (payType == 2) {
            couponModel?.let {
                showCouponPrice(
                    couponModel.userCouponId,
                    couponModel.buyThreadTips,
                    couponModel.realCost,
                    schemeDetail?.price
                )
            }
        } else if (payType == 0) {
            if (schemeDetail != null) {
                if (schemeDetail?.multiBuyInfo?.buyTips != null)
                    showMultiBuyPrice(
                        schemeDetail?.multiBuyInfo?.buyTips?.realCost,
                        schemeDetail?.price,
                        schemeDetail?.multiBuyInfo?.buyTips?.discountTips,
                        schemeDetail?.multiBuyInfo?.buyTips?.buyThreadTips
                    )
                else {
                    showAvailableCouponPrice(schemeDetail?.price)
                }
            }

        } else if (payType == 4) {
            if (schemeDetail != null) {
                showPriceText(
                    schemeDetail?.price,
                    schemeDetail?.userPointCardInfo?.notEnoughTips,
                    schemeDetail?.userPointCardInfo?.buyThreadTips
                )
            }
        }
    }

    /**
     * 复购优惠价格
     */
    private fun showMultiBuyPrice(
        realCost: Int?,
        price: Int?,
        discountTips: String?,
        buyThreadTips: String?
    ) {
        // Example: price 100 and realCost 80 show 80 in red, "100金币" struck through, and set
        // buyPrice to 80; a null realCost gives buyPrice 0.
        binding.rlCouponStyle1.visibility = View.GONE
        binding.rlCouponStyle2.visibility = View.VISIBLE
        binding.tvPrice.text = this.getString(R.string.scheme_price_red, realCost)
        binding.llCoupon.visibility = View.VISIBLE

        binding.tvCoupon.text = "${price}金币"
        // Strike-through is added to tvCoupon's existing paint flags, keeping the others.
        binding.tvCoupon.paintFlags = binding.tvCoupon.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvCouponDes.text = buyThreadTips
        binding.ivCoupon.visibility =
            if (buyThreadTips.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.buyTips.visibility = View.VISIBLE
        binding.buyTips.text = discountTips
        buyPrice = realCost?.toInt() ?: 0
        setCouponId(null)
        payType = 3
    }


    private fun showPointCardPrice(pointCardModel: UserPointCardInfo?, price: Int?) {
        binding.rlCouponStyle1.visibility = View.GONE
        binding.rlCouponStyle2.visibility = View.VISIBLE
        // The coin price shows as 0 and buyPrice is 0; analytics reports pointsCost instead.
        binding.tvPrice.text = this.getString(R.string.scheme_price_red, 0)
        binding.tvCoupon.text = "${price}金币"
        binding.tvCoupon.paintFlags = binding.tvCoupon.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.llCoupon.visibility = View.VISIBLE
        binding.tvCouponDes.text = pointCardModel?.buyThreadTips
        binding.ivCoupon.visibility =
            if (pointCardModel?.buyThreadTips.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.buyTips.visibility = View.GONE
        buyPrice = 0
        setCouponId(null)
        payType = 1
    }

    private fun showPriceText(realCost: Int?, tips: String?, buyTips: String?) {
        binding.rlCouponStyle1.visibility = View.GONE
        binding.rlCouponStyle2.visibility = View.VISIBLE
        // The price slot shows the not-enough tips text; the subtitle falls back to a coupon hint
        // when usable coupons exist, and ivCoupon hides when the subtitle ends up empty.
        binding.tvPrice.text = tips ?: ""
        binding.llCoupon.visibility = View.GONE
        binding.tvCouponDes.text = buyTips
            ?: if (!schemeDetail?.userCouponInfo?.canUseCouponList.isNullOrEmpty()) "您有可用优惠" else ""
        binding.ivCoupon.visibility =
            if (binding.tvCouponDes.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        buyPrice = realCost?.toInt() ?: 0
        binding.buyTips.visibility = View.GONE
        setCouponId(null)
        payType = 4
    }

    private fun showActivatePointCardPrice(price: Int?) {
        binding.rlCouponStyle1.visibility = View.GONE
        binding.rlCouponStyle2.visibility = View.VISIBLE
        // Shows the full price with a hint to activate the card, so buyScheme sends only threadId.
        binding.tvPrice.text = this.getString(R.string.scheme_price_red, price)
        binding.llCoupon.visibility = View.GONE
        binding.tvCouponDes.text = "激活点卡免单"
        binding.ivCoupon.visibility = View.VISIBLE
        buyPrice = price ?: 0
        binding.buyTips.visibility = View.GONE
        setCouponId(null)
        payType = 6
    }

    private fun showAvailableCouponPrice(price: Int?) {
        binding.rlCouponStyle1.visibility = View.GONE
        binding.rlCouponStyle2.visibility = View.VISIBLE
        // Full price with a fixed coupon hint and the popup icon always visible.
        binding.tvPrice.text = this.getString(R.string.scheme_price_red, price)
        binding.llCoupon.visibility = View.GONE
        binding.tvCouponDes.text = "您有可用优惠"
        binding.ivCoupon.visibility = View.VISIBLE
        buyPrice = price ?: 0
        binding.buyTips.visibility = View.GONE
        setCouponId(null)
        payType = 0
    }

    private fun showCouponPrice(
        couponId: Long?,
        buyThreadTips: String?,
        couponPrice: Int?,
        price: Int?
    ) {
        binding.rlCouponStyle1.visibility = View.GONE
        binding.rlCouponStyle2.visibility = View.VISIBLE
        // The only path that stores a non-null couponId, which buyScheme sends for payType 2.
        binding.tvPrice.text = this.getString(R.string.scheme_price_red, couponPrice)
        binding.tvCoupon.text = "${price}金币"
        binding.tvCoupon.paintFlags = binding.tvCoupon.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.llCoupon.visibility = View.VISIBLE
        binding.tvCouponDes.text = buyThreadTips
        binding.ivCoupon.visibility =
            if (buyThreadTips.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.buyTips.visibility = View.GONE
        buyPrice = couponPrice?.toInt() ?: 0
        setCouponId(couponId)
        payType = 2
    }

    private fun showNormalPrice(price: Int?) {
        // Switches to the plain layout; the text uses the detail's price while buyPrice uses the
        // parameter, and every caller passes the same value.
        binding.rlCouponStyle1.visibility = View.VISIBLE
        binding.rlCouponStyle2.visibility = View.GONE
        binding.price1.text = getString(R.string.scheme_price, schemeDetail?.price)

        binding.price1.visibility = View.VISIBLE
        binding.buyTips.visibility = View.GONE
        buyPrice = price ?: 0
        setCouponId(null)
        payType = 0
    }

    /**
     * Shared by the back button and isFullScreen.
     */
    private fun checkFreeSchemeDialog(): Boolean {
        return showFreeSchemeDialog()
    }

    private fun showFreeSchemeDialog(): Boolean {
        // Needs: not yet shown on this instance, not opted out, price 0, an unfollowed expert and
        // plock 1 or 2. Returns true only when the dialog is shown, which keeps back from
        // finishing; "leave" finishes the activity and the other button follows the expert.
        if (!dialogShowed && !PrefUtil.getBoolean(
                "schemedetailfragment_is_finish1_dialog",
                false
            )
            && schemeDetail?.price == 0 && schemeDetail?.expertData != null
        ) {
            schemeDetail?.let {
                if ((schemeDetail?.expertData != null && schemeDetail!!.expertData!!.hasFollowed)) {
                    return false
                }
                if (schemeDetail?.plock == 1 || schemeDetail?.plock == 2) {
                    val builder = NormalDialog.Builder(
                        activity
                    )
                    builder.setTitle(getString(R.string.warm_prompt))
                        .setMessage("您对这篇免费方案满意吗？如果满意的话，就去关注专家，给他一些鼓励吧！！")
                        .setCheckbox(
                            getString(R.string.no_longer_prompt),
                            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                                PrefUtil.putBoolean("schemedetailfragment_is_finish1_dialog", isChecked)
                            }
                        )
                        .setNegativeButton(
                            "离开"
                        ) {
                            if (!AppCommonUtil.isFragmentDestroyed(this)) {
                                activity?.finish()
                            }
                        }.setPositiveButton(
                            "关注专家"
                        ) {
                            followExpert()
                        }
                    builder.build().show()
                    dialogShowed = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * Logged-out users are sent to login with code 1, so detailObserver calls this again after
     * login. Otherwise it toggles: a followed expert is unfollowed and vice versa, and hasFollowed
     * changes only after success.
     */
    fun followExpert() {
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.start(Lottery.getContext())
            setLoginAction(1, true)
            return
        }
        schemeDetail?.let { schemeDetail ->
            schemeDetail.expertData?.let { expData ->
                if (expData.hasFollowed) {
                    showLoading(true)
                    ApiClient.getService().unfollowUser(expData.userId, "expert")
                        .enqueue(object : ApiCallback<ApiBase?>() {
                            override fun onSuccess(data: ApiBase?) {
                                showLoading(false)
                                expData.hasFollowed = false
                            }

                            override fun onError(errorCode: Int, message: String?) {
                                showLoading(false)
                                ToastManager.showToast(message)
                            }

                            fun onFinish(message: String?) {}
                        })
                } else {
                    showLoading(true)
                    ApiClient.getService().followUser(expData.userId, "expert")
                        .enqueue(object : ApiCallback<ApiBase?>() {
                            override fun onSuccess(data: ApiBase?) {
                                showLoading(false)
                                expData.hasFollowed = true
                            }

                            override fun onError(errorCode: Int, message: String?) {
                                showLoading(false)
                                ToastManager.showToast(message)
                            }

                            fun onFinish(message: String?) {}
                        })
                }
            }
        }
    }


    /**
     * The first watcher creates the list and starts the one-second polling; later ones only join
     * it.
     */
    fun addListener(pListener: ThreadIdListener) {
        if (listener == null) {
            listener = CopyOnWriteArrayList()
            refreshHandler.sendMessage(refreshHandler.obtainMessage(refreshMessage))
        }
        listener?.add(pListener)
    }

    /**
     * Also removes any queued tick, so polling stops even if a tick is pending.
     */
    fun clearListeners() {
        if (listener != null) {
            listener?.clear()
            listener = null
        }
        refreshHandler.removeMessages(refreshMessage)
    }

    /**
     * Each call adds a new observer bound to the view lifecycle; a null index is skipped, and a
     * null itemKey is sent as "".
     */
    fun observeItemChanged(itemKey: String?) {
        viewModel.updateThreadVote(threadId, itemKey ?: "").observe(
            viewLifecycleOwner,
            Observer { index ->
                if (index != null) {
                    adapter?.notifyItemChanged(index)
                }
            })
    }

    /**
     * 拼团分享
     */
    fun shareGroupon(updateInfo: Boolean) {
        // Falls back to a fixed display name when the expert's nickname is missing.
        val expertName: String = this.schemeDetail?.expertData?.nickname ?: "精准比分专家"
        val title = getString(R.string.share_wx_scheme_groupon_title, expertName)
        val content: ShareContent = SchemeShareData(schemeDetail, title)
        GrouponShareDialogFragment(this, content, updateInfo).show()
    }

    /**
     * 拼团价购买确认
     */
    fun showGrouponBuyDialog() {
        val builder = NormalDialog.Builder(activity)
        // The message quotes a 60% price of the original price, or empty when unknown; confirming
        // calls buyScheme(5), which sends buyMethod "1" and no price.
        builder.setMessage("将以6折优惠购买原价为${schemeDetail?.price ?: ""}金币的本文章，确定购买吗？")
            .setNegativeButton("取消", View.OnClickListener { })
            .setPositiveButton("确定", View.OnClickListener {
                buyScheme(5)
            })
        builder.build().show()
    }

    override fun isFullScreen(): Boolean {
        // Calling this can itself open the free-item dialog through checkFreeSchemeDialog.
        return checkFreeSchemeDialog() || super.isFullScreen()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // A zero scroll range is replaced by 1 to avoid dividing by zero.
        var scrollDY =
            if (binding.idListview.computeVerticalScrollRange() != 0) binding.idListview.computeVerticalScrollRange() else 1
        val scrollY = binding.idListview.computeVerticalScrollOffset()
        val listViewDY = binding.idListview.computeVerticalScrollExtent()
        // Read depth = (offset + visible extent) / range, e.g. offset 500, extent 1000 and range
        // 2000 give 0.75, sent as "0.75" after rounding to two decimals.
        val sum =
            (scrollY + listViewDY).toFloat() / scrollDY

        val percentage =
            (Math.round(sum * 100F) / 100F).toString()
        GalaxyEvents.sendBvEvent(pageInfo._pk, "scheme", percentage)
        // Keyed by the same "ARL" name and thread id that onResume records.
        GalaxyStats.recordTimedEvent("ARL", "" + threadId)
    }

    // the page's one audio/video player, taken over by its media holders
    @get:JvmName("lazyVideoPlayer") private val videoPlayer by lazy { VideoPlayer() }

    /**
     * JvmName renames the generated property getter so it does not clash with this function; the
     * first call creates the player.
     */
    fun getVideoPlayer(): VideoPlayer? = videoPlayer

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Reading the lazy property here creates a player if none was used, then releases it.
        videoPlayer.release()
        clearListeners()
        viewModel.refresh()
        // The return analytics is sent only when a detail was loaded.
        if (schemeDetail != null) {
            EntryxEvent(pageInfo).apply {
                id = schemeDetail?.threadId.toString()
                type = "scheme"
                tag = "返回"
                _pm = "头部"
                send()
            }
        }
    }

    /**
     * Used by grouponObserver to keep the dialog it created or rebinds.
     */
    fun setGrouponDialog(grouponDialog: GrouponDialogFragment?) {
        this.grouponDialog = grouponDialog
    }

    fun currentGrouponDialog(): GrouponDialogFragment? {
        return grouponDialog
    }

    fun isAwaitingGroupon(): Boolean {
        return awaitingGroupon
    }

    /**
     * When true, the next post-login detail emission may open the group-buy confirm, then resets
     * it.
     */
    fun setAwaitingGroupon(awaiting: Boolean) {
        awaitingGroupon = awaiting
    }

    fun isPayInProgress(): Boolean {
        return payInProgress
    }

    /**
     * When true, the next post-login detail emission loads group-buy info, then resets it.
     */
    fun setPayInProgress(pending: Boolean) {
        payInProgress = pending
    }
}
