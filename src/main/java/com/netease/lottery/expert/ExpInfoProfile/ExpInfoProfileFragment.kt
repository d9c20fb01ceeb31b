/*
 * Shows one expert's profile: a collapsing header with avatar, follow button, trend badge and paid
 * service card, above a tabbed pager of that expert's plans. onViewCreated shows the blank state
 * 0, wires listeners and LiveData observers, then asks the view model to load. Each planList
 * emission goes through bindExpertData, which caches planList and expDetail, rebuilds the pager,
 * fills the header, and ends with showState(3). EventBus is registered across the fragment's life.
 * Login, user-info and matching "pack" notification events trigger a reload. Follow results adjust
 * the cached follower count in place, and followPending carries a follow tap across a login.
 */
package com.netease.lottery.expert.ExpInfoProfile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.databinding.ActivityExpInfoScrollingBinding
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.NotificationEvent
import com.netease.lottery.expert.ai_exp_info.AiExpInfoFragment
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.FeatureSwitch
import com.netease.lottery.manager.popup.dialog.PackServicePopup
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.model.ExpPlanListModel
import com.netease.lottery.model.UserModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.LevelDrawable
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.network.api.FollowApi
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.galaxy2.GalaxyEvents
/**
 * Expects its expert id in the arguments under getExpUserIdKey(), which open() in the companion
 * writes.
 */
open class ExpInfoProfileFragment : BaseFragment() {
    private lateinit var binding: ActivityExpInfoScrollingBinding

    /**
     * Falls back to 0 when arguments are absent or lack the key; this id keys the view model
     * factory, the web page URL and the filtering of incoming events.
     */
    private val expertId by lazy {
        arguments?.getLong(getExpUserIdKey(), 0L) ?: 0L
    }

    /**
     * The provider is scoped to this fragment, so the same view model instance survives
     * configuration changes and is built once with expertId.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ExpInfoProfileVMFactory(expertId))
            .get(ExpInfoProfileVM::class.java)
    }
    /**
     * Reads binding.root, so it must not be touched before onCreateView has inflated the binding;
     * bounds are set because setCompoundDrawables draws a drawable with whatever bounds it already
     * has.
     */
    private val followDrawable by lazy {
        val normal = ContextCompat.getDrawable(binding.root.context, R.mipmap.exp_info_follow_true)
        val select = ContextCompat.getDrawable(binding.root.context, R.mipmap.exp_info_follow_false)
        LevelDrawable(
            context,
            normal,
            select,
            LevelDrawable.createLoadingDrawable(context, R.color.color_match_odd_normal), LevelDrawable.createLoadingDrawable(context, R.color.tab_select_color)
        ).apply {
            setBounds(0, 0, 30, 30)
        }
    }

    /**
     * planList and expDetail stay null until the first successful bindExpertData, which is why the
     * click and event handlers read them through safe calls.
     */
    private var planList: ExpPlanListModel? = null
    private var expDetail: ExpDetailModel? = null
    /**
     * Set when follow is tapped while logged out, so the next login event can resume the follow
     * prompt.
     */
    private var followPending = false
    private var pagerAdapter: ExpInfoScrollingAdapter? = null
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onOffsetChanged(appBarLayout, verticalOffset)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePackServiceCard() {
        // Drawables and colors below need a context, so a detached fragment skips the whole
        // update.
        val appContext = context ?: return
        val header = binding.content
        // The small icon follows only the expert's flag, independent of whether a card exists.
        header.packServiceIcon.isVisible = expDetail?.packService == 1
        val hasCard = planList?.appExpertPackInfoVo?.packServiceStatus == true
        if (expDetail?.packService != 1 && !hasCard) {
            header.packServiceCard.isGone = true
            return
        }
        val packInfo = planList?.appExpertPackInfoVo
        if (packInfo == null) {
            return
        }
        header.packServiceCard.isVisible = true
        if (hasCard) {
            header.packStatusText.text = "开通中"
            header.packTitleText.text = "${expDetail?.nickname}私享服务卡"
            header.unsubscribedLayout.isGone = true
            header.subscribedLayout.isVisible = true
            header.serviceTimeText.text = Html.fromHtml(packInfo.lessServiceTime ?: "")
            header.priceText.isGone = true
            header.buyTipText.isGone = true
            // Both branches set text, background and color on both buttons, so a rebind after a
            // reload never keeps styling from an earlier state.
            if (packInfo.isShowBuyButton == true) {
                header.buyButton.isVisible = true
                header.buyButton.text = "续订"
                header.buyButton.background =
                    ContextCompat.getDrawable(appContext, R.drawable.exp_header_pack_service_btn_bg_1)
                header.buyButton.setTextColor(ContextCompat.getColor(appContext, R.color._FF5A4A42))
                header.messageButton.isVisible = true
                header.messageButton.background =
                    ContextCompat.getDrawable(appContext, R.drawable.exp_header_pack_service_btn_bg_2)
                header.messageButton.setTextColor(ContextCompat.getColor(appContext, R.color._FFFCF0DE))
            } else {
                header.buyButton.isGone = true
                header.buyButton.text = ""
                header.buyButton.background =
                    ContextCompat.getDrawable(appContext, R.drawable.exp_header_pack_service_btn_bg_1)
                header.buyButton.setTextColor(ContextCompat.getColor(appContext, R.color._FF5A4A42))
                header.messageButton.isVisible = true
                header.messageButton.background =
                    ContextCompat.getDrawable(appContext, R.drawable.exp_header_pack_service_btn_bg_1)
                header.messageButton.setTextColor(ContextCompat.getColor(appContext, R.color._FF5A4A42))
            }
            // A null count counts as 0 and hides the badge; above 99 it reads "99+", so 150 shows
            // "99+" and 5 shows "5".
            val unReadCount = packInfo.unReadCount ?: 0
            header.unreadCountText.isVisible = unReadCount > 0
            header.unreadCountText.text = if (unReadCount > 99) "99+" else packInfo.unReadCount.toString()
        } else {
            header.packStatusText.text = "${expDetail?.nickname}私享服务卡"
            header.packTitleText.text = "${expDetail?.nickname}私享服务卡"
            header.unsubscribedLayout.isVisible = true
            header.subscribedLayout.isGone = true
            header.messageButton.isGone = true
            header.unreadCountText.isGone = true
            header.priceText.isVisible = true
            header.priceText.text = packInfo.price
            // A null or empty tip hides the tip line.
            if (packInfo.buyTip.isNullOrEmpty()) {
                header.buyTipText.isGone = true
            } else {
                header.buyTipText.isVisible = true
                header.buyTipText.text = packInfo.buyTip.toString()
            }
            header.buyButton.isVisible = true
            // Only exactly 0 remaining places gives the sold-out styling; null or any other number
            // falls to the order branch.
            if (packInfo.canBuyNum == 0) {
                header.buyButton.text = "名额已满"
                header.buyButton.background =
                    ContextCompat.getDrawable(appContext, R.drawable.exp_header_pack_service_btn_bg_3)
                header.buyButton.setTextColor(ContextCompat.getColor(appContext, R.color.white))
            } else {
                header.buyButton.text = "订购"
                header.buyButton.background =
                    ContextCompat.getDrawable(appContext, R.drawable.exp_header_pack_service_btn_bg_1)
                header.buyButton.setTextColor(ContextCompat.getColor(appContext, R.color._FF5A4A42))
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner so they stop with the view; planList drives
     * binding, status picks a showState code, and loading toggles the error view's spinner.
     */
    private fun observeViewModel() {
        viewModel.planList.observe(viewLifecycleOwner) {
            bindExpertData(it)
        }
        viewModel.status.observe(viewLifecycleOwner) {
            showState(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            setLoading(it)
        }
    }

    private fun openMonthlyPage(buy: Boolean) {
        // Example: expertId 42 with buy true opens webBaseUrl +
        // "offline/monthlyexpert.html?navhidden=1&id=42&buy=1".
        val buyParam = if (buy) "&buy=1" else ""
        DefaultWebFragment.open(
            context,
            pageInfo.createLinkInfo(),
            null,
            ApiUrls.webBaseUrl + "offline/monthlyexpert.html?navhidden=1&id=" + expertId + buyParam
        )
    }

    /**
     * Runs once per created view; attaching followText's drawable here forces the lazy
     * followDrawable to be built.
     */
    private fun bindListeners() {
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
        binding.content.apply {
            followLayout.setOnClickListener { view -> onFollowClick(view) }
            trendLayout.setOnClickListener { view -> onHelpClick(view) }
            followText.setCompoundDrawables(followDrawable, null, null, null)
            messageButton.setOnClickListener { view -> onServiceCardClick(view) }
            buyButton.setOnClickListener { view -> onBuyClick(view) }
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * When logged in, the prompt gets the current follow state, and its result comes back later as
     * a FollowEvent handled by updateFollow; when logged out, the tap is remembered in
     * followPending for onEvent.
     */
    private fun onFollowClick(view: View) {
        if (UserUtils.isLogin()) {
            GalaxyTracker.trackEvent("Follow", "专家个人页面关注")
            FollowApi.promptFollowExpert(activity, expDetail?.hasFollowed, expertId, null)
        } else {
            followPending = true
            LoginActivity.start(context)
        }
    }

    private fun onHelpClick(view: View) {
        // The popup is offered only after expert data has been bound.
        if (expDetail != null) {
            PackServicePopup.show(activity)
        }
    }

    private fun onServiceCardClick(view: View) {
        GalaxyEvents.trackClick(pageInfo, "查看消息", "私享服务卡区域")
        openMonthlyPage(false)
    }

    private fun onBuyClick(view: View) {
        // The tracked label is chosen from the current card status, but both paths open the page
        // with buy=1.
        if (planList?.appExpertPackInfoVo?.packServiceStatus == true) {
            GalaxyEvents.trackClick(pageInfo, "续订", "私享服务卡区域")
        } else {
            GalaxyEvents.trackClick(pageInfo, "订购", "私享服务卡区域")
        }
        openMonthlyPage(true)
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout reports zero or negative offsets while collapsing, hence abs. Example: a
        // range of 400 hides the title at offset -150 and shows it at -250.
        if (abs(verticalOffset) <= appBarLayout.totalScrollRange / 2) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
        }
    }

    private fun onRetryClick(view: View) {
        loadData(true)
    }

    /**
     * Followed gives white text, the follow-true background and drawable level 1 with the drawable
     * removed; otherwise drawable level 2 is set and reattached. Both branches also rewrite the
     * fans count from expDetail.
     */
    private fun refreshFollowButton() {
        val expert = expDetail
        if (expert?.hasFollowed == true) {
            binding.content.fansCountText.text = "${expert.follower} 粉丝"
            binding.content.followText.text = "已关注"
            binding.content.followText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
            binding.content.followLayout.setBackgroundResource(R.drawable.shape_exp_info_follow_true_white)
            followDrawable.level = 1
            binding.content.followText.setCompoundDrawables(null, null, null, null)
        } else {
            binding.content.fansCountText.text = "${expDetail?.follower} 粉丝"
            binding.content.followText.text = "关注"
            binding.content.followText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.main_text_color))
            binding.content.followLayout.setBackgroundResource(R.drawable.shape_exp_list_follow_false)
            followDrawable.level = 2
            binding.content.followText.setCompoundDrawables(followDrawable, null, null, null)
        }
    }

    /**
     * Runs only after a successful follow request event; the count moves by one without a reload,
     * e.g. 10 becomes 11, and a null count becomes 0.
     */
    private fun applyFollow() {
        expDetail?.hasFollowed = true
        expDetail?.follower = expDetail?.follower?.plus(1) ?: 0
        refreshFollowButton()
    }

    /**
     * Mirror of applyFollow: 10 becomes 9, and a null count becomes 0.
     */
    private fun applyUnfollow() {
        expDetail?.hasFollowed = false
        expDetail?.follower = expDetail?.follower?.minus(1) ?: 0
        refreshFollowButton()
    }

    fun setLoading(loading: Boolean) {
        binding.errorView.showLoading(loading)
    }

    fun bindExpertData(expertInfo: ExpPlanListModel?) {
        // A null model or missing expertDetail leaves everything from the previous bind on screen.
        if (expertInfo == null || expertInfo.expertDetail == null) {
            return
        }
        planList = expertInfo
        expDetail = expertInfo.expertDetail

        // The trend GIF URL carries the trend value as a query parameter, e.g. trend 2 requests
        // ".../gif?trend=2".
        if (expDetail?.trend != 0) {
            binding.content.trendLayout.visibility = View.VISIBLE
            binding.content.trendNameText.text = expDetail?.trendName
            ImageLoader.loadGif(
                context,
                ApiUrls.apiBaseUrl + "front/expert/trend/gif?trend=" + expDetail?.trend.toString(),
                binding.content.trendImage
            )
        } else {
            binding.content.trendLayout.visibility = View.GONE
        }

        // A fresh adapter is built on every bind from the model's sale and plan counts;
        // childFragmentManager keeps the pages nested inside this fragment.
        pagerAdapter = ExpInfoScrollingAdapter(
            childFragmentManager,
            expertId,
            expertInfo.inSaleSfcCount,
            expertInfo.sfcPlanCount,
        )
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one alive while swiping.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setViewPager(binding.viewPager)

        refreshFollowButton()
        ImageLoader.loadImageWithPlaceholder(context, expDetail?.avatar, binding.content.avatarImage, R.mipmap.default_avatar_174)
        binding.titleText.text = expDetail?.nickname
        binding.content.nicknameText.text = expDetail?.nickname
        binding.content.sloganText.text = "${expDetail?.slogan} | "
        binding.content.fansCountText.text = "${expDetail?.follower} 粉丝"
        // hitRate is a fraction shown as a truncated percent, e.g. 0.756 becomes 75; null shows 0.
        binding.content.hitRateText.text = ((expDetail?.hitRate ?: 0f) * 100).toInt().toString()
        binding.content.conWinText.text = "" + expDetail?.conWin.toString()
        binding.content.descriptionText.text = expDetail?.description
        updatePackServiceCard()
        // The content is revealed only after the header is filled.
        showState(3)
    }

    /**
     * Codes: 0 hides everything with a collapsed app bar and solid toolbar; 1 shows the network
     * error with retry; 2 shows a no-data message; 3 reveals the content; 4 shows the
     * expert-offline message; other values change nothing. In state 3 the tab strip appears only
     * when sfcPlanCount > 0 and FeatureSwitch.isRestricted() is false.
     */
    fun showState(state: Int) {
        if (state == 0) {
            binding.errorView.setErrorVisible(false)
            binding.appBarLayout.setExpanded(false, false)
            binding.toolbar.setBackgroundResource(R.color.main_color)
            binding.content.root.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
        } else if (state == 1) {
            binding.errorView.setErrorInfo(
                0,
                R.mipmap.network_error,
                R.mipmap.no_data,
                "",
                null
            ) { onRetryClick(it) }
            binding.errorView.setErrorVisible(true)
        } else if (state == 2) {
            binding.errorView.setErrorInfo(
                1,
                R.mipmap.network_error,
                R.mipmap.no_data,
                "该场比赛暂无数据",
                null,
                null
            )
            binding.errorView.setErrorVisible(true)
        } else if (state == 3) {
            binding.errorView.setErrorVisible(false)
            binding.appBarLayout.setExpanded(true, false)
            binding.toolbar.setBackgroundResource(R.color.transparent)
            binding.content.root.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            if (planList != null && planList!!.sfcPlanCount > 0) {
                if (FeatureSwitch.isRestricted()) {
                    binding.tabLayout.visibility = View.GONE
                } else {
                    binding.tabLayout.visibility = View.VISIBLE
                }
            } else {
                binding.tabLayout.visibility = View.GONE
            }
        } else if (state == 4) {
            binding.errorView.setErrorInfo(
                1,
                R.mipmap.network_error,
                R.mipmap.no_data,
                "该专家已下线!",
                null,
                null
            )
            binding.errorView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with unregister in onDestroy, so it spans the fragment's whole
        // life rather than its view's.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityExpInfoScrollingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(loginEvent: LoginEvent) {
        loadData(true)
        if (loginEvent.isLogin == true && followPending) {
            followPending = false
            loadData(true)
            FollowApi.promptFollowExpert(activity, expDetail?.hasFollowed, expertId, null)
        }
    }

    @Subscribe
    fun onEventUpdateUserInfo(userModel: UserModel) {
        loadData(true)
    }

    @Subscribe
    fun onNotificationEvent(notificationEvent: NotificationEvent?) {
        notificationEvent ?: return
        if (notificationEvent.type == "pack") {
            val targetId = notificationEvent.params?.toLongOrNull()
            if (targetId != null && targetId == expertId) {
                loadData(true)
            }
        }
    }

    /**
     * Page end and start tracking are paired across pause and resume under the same page name.
     */
    override fun onPause() {
        super.onPause()
        GalaxyTracker.onPageEnd("CLOS", "专家详情")
    }

    override fun onResume() {
        super.onResume()
        GalaxyTracker.onPageStart("CLOS", "专家详情")
    }

    /**
     * State 0 hides the content until data arrives, and the observers are attached before loadData
     * so the first result reaches bindExpertData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showState(0)
        bindListeners()
        observeViewModel()
        loadData(true)
    }

    /**
     * Page info gets its type and key only when arguments exist; the key is the expert id as text.
     */
    override fun initPageInfo() {
        super.initPageInfo()
        if (arguments == null) {
            return
        }
        pageInfo._pt = "专家个人页"
        pageInfo._pk = "" + expertId
    }

    @Subscribe
    fun updateFollow(followEvent: FollowEvent) {
        if (expDetail == null) {
            return
        }
        if (followEvent.type == "expert" && followEvent.id == expertId && followEvent.isRequestSuccess) {
            if (followEvent.hasFollow) {
                applyFollow()
            } else {
                applyUnfollow()
            }
        }
    }

    /**
     * The refresh flag is passed straight to the view model; every call in this class uses true.
     */
    fun loadData(refresh: Boolean) {
        viewModel.loadProfile(refresh)
    }

    companion object {
        /**
         * The same key is written by open() and read by expertId, so both must keep using
         * getExpUserIdKey().
         */
        private var expUserIdKey = "expUserID"
        fun getExpUserIdKey(): String {
            return expUserIdKey
        }

        @JvmStatic
        fun open(context: Context?, expertId: Long?, type: Int?) {
            context ?: return
            expertId ?: return
            if (type == 3) {
                AiExpInfoFragment.launch(context, expertId, null)
                return
            }
            val bundle = Bundle()
            bundle.putLong(getExpUserIdKey(), expertId)
            FragmentContainerActivity.startFromContext(context, ExpInfoProfileFragment::class.java.name, bundle)
        }
    }
}
