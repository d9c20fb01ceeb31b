/*
 * Shows an AI expert's profile page: launch packs the expert id and link info into a bundle for a
 * container activity, and the fragment reads that id lazily to build its view model. onViewCreated
 * wires click handlers and an app-bar offset listener, then collects the view model's status and
 * plan flows. Each non-null plan fills the header, hit-rate animation, odds bar, recent results,
 * AI service card and tab pager. EventBus handlers for follow, login, AI scheme and notification
 * events either patch the cached follow state or ask the view model to reload. A follow attempt
 * made while logged out is remembered in pendingExpId and retried after a login event.
 */
package com.netease.lottery.expert.ai_exp_info

import com.netease.lottery.galaxy.GalaxyTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.netease.Lottomat.R
import com.netease.hcres.offline.OfflineResManager
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.FragmentAiExpInfoBinding
import com.netease.lottery.event.AiSchemeEvent
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.NotificationEvent
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.expert.ai_exp_info.dialog.AiChooseCompetitionDialog
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.popup.dialog.PackServicePopup
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.AiExpertInfoVo
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.model.ExpPlanListModel
import com.netease.lottery.model.RecentThreadWinModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.UserUtils
import com.netease.lottery.util.collectWithLifecycle
import com.netease.lottery.widget.indicator.MagicIndicator
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.buildins.UIUtil
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.network.api.FollowApi
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class AiExpInfoFragment : BaseFragment() {
    companion object {
        /**
         * Returns without starting anything when context or expId is null. The id is stored under
         * the key from ExpInfoProfileFragment.getExpUserIdKey(), which is the same key expIdLazy
         * reads back.
         */
        fun launch(context: Context?, expId: Long?, linkinfo: LinkInfo?) {
            if (context == null || expId == null) return
            val bundle = Bundle()
            bundle.putSerializable("LINK_INFO", linkinfo)
            bundle.putLong(ExpInfoProfileFragment.getExpUserIdKey(), expId)
            FragmentContainerActivity.start(context, AiExpInfoFragment::class.java.name, bundle)
        }
    }

    private lateinit var binding: FragmentAiExpInfoBinding
    /**
     * Falls back to 0 when arguments are missing or lack the key. Being lazy, the first read fixes
     * the value for the fragment's lifetime.
     */
    private val expIdLazy = lazy { arguments?.getLong(ExpInfoProfileFragment.getExpUserIdKey(), 0L) ?: 0L }
    private val expId: Long get() = expIdLazy.value

    /**
     * Built on first access and scoped to this fragment, with the factory receiving expId. That
     * read of expId must therefore come after the arguments are attached.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, AiExpInfoVMFactory(expId)).get(AiExpInfoVM::class.java)
    }
    private val viewModel: AiExpInfoVM get() = viewModelLazy.value

    /**
     * 0 means no follow is pending. requestFollow sets it when the user is logged out, and
     * onLoginEvent clears it before retrying.
     */
    private var pendingExpId = 0L
    private var pagerAdapter: AiExpInfoViewPagerAdapter? = null
    /**
     * Keeps the running sweep so startLightSweep can cancel it before starting another.
     * lightSweepRunnable is re-posted after each sweep, which makes the sweep loop.
     */
    private var lightSweepAnimator: Animator? = null
    private val lightSweepRunnable = Runnable { startLightSweep() }

    /**
     * Holds the last non-null plan. expertDetail is derived from it and stays null until the first
     * plan arrives, so the click and event handlers that need it do nothing before then.
     */
    var planListModel: ExpPlanListModel? = null
    private val expertDetail get() = planListModel?.expertDetail

    // Page states: 4 shows the content, 3 and 1 hide it behind the error view
    private val pageStateCollector = FlowCollector<Int> { status ->
        when (status) {
            // Expanding the app bar brings the header fully into view on each successful load. Any
            // status other than 4, 3 or 1 leaves the views unchanged.
            4 -> {
                binding.vContentScrolling.root.visibility = View.VISIBLE
                binding.appBarLayout.setExpanded(true)
                binding.errorView.visibility = View.GONE
            }

            3 -> {
                binding.vContentScrolling.root.visibility = View.GONE
                binding.errorView.showLoading(true)
            }

            // The retry callback passed to the error view calls loadData again, and that call
            // drives the status back through the loading state.
            1 -> {
                binding.vContentScrolling.root.visibility = View.GONE
                binding.errorView.setErrorContent(0, R.mipmap.network_error,
                    R.drawable.ai_exp_nodata, "", null) { viewModel.loadData() }
            }
        }
    }
    /**
     * A null emission returns before anything is assigned, so the previous model and views stay as
     * they were. The header, hit rate and odds bar bind only when expertDetail exists, while
     * recent wins and the service card always rebind. A new adapter is built on every emission and
     * set on the pager, so the tabs are rebuilt on each reload.
     */
    private val planCollector = FlowCollector<ExpPlanListModel?> { model ->
        this@AiExpInfoFragment.planListModel = model ?: return@FlowCollector
        expertDetail?.let { bindExpertHeader(it); bindHitRate(model); bindOddsBar(it) }
        bindRecentWins(model)
        bindAiServiceCard(model.aiExpertInfoVo)
        pagerAdapter = AiExpInfoViewPagerAdapter(this@AiExpInfoFragment, expId, model)
        pagerAdapter?.let { setupIndicator(binding.vMagicIndicator, binding.vViewPager, it) }
    }
    /**
     * The loading flow is collected, but its values are discarded.
     */
    private val followCollector = NoOpBooleanCollector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so it follows the fragment rather than
        // its view.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a ContextThemeWrapper with R.style.Scheme_Ai makes the layout resolve
        // its attributes from that theme whatever the hosting activity's theme is.
        binding = FragmentAiExpInfoBinding.inflate(
            LayoutInflater.from(
                ContextThemeWrapper(
                    context,
                    R.style.Scheme_Ai
                )
            ),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached before the flows are collected, so they are already in place
        // when the first plan is bound.
        setupViews()
        observeViewModel()
    }

    /**
     * Skips tagging when there are no arguments. Otherwise _pt gets a fixed page name and _pk gets
     * the expert id as a string.
     */
    override fun initPageInfo() {
        super.initPageInfo()
        if (arguments == null) {
            return
        }
        getPageInfo()._pt = "Ai专家个人页"
        getPageInfo()._pk = expId.toString() + ""
    }

    /**
     * Sets the adapter on the pager and builds a navigator whose tab count comes from the
     * adapter's itemCount. ViewPager2Helper.bind then keeps the indicator in step with pager
     * scrolling and selection.
     */
    private fun setupIndicator(
        indicator: MagicIndicator,
        pager: ViewPager2,
        adapter: BaseFragmentStateAdapter
    ) {
        pager.adapter = adapter
        val navigator = CommonNavigator(pager.context)
        navigator.setAdjustMode(true)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = adapter.itemCount
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(2)
                // The line width is 17 dp converted to pixels for the current display.
                indicator.setLineWidth(UIUtil.dip2px(context, 17.0).toFloat())
                indicator.setColors(
                    ContextCompat.getColor(
                        pager.context,
                        R.color.tab_select_color
                    )
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        pager.context,
                        R.color._CCFFFFFF
                    )
                )
                simplePagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        pager.context,
                        R.color._66FFFFFF
                    )
                )
                // Titles come from the adapter, so they match the pages it was built with.
                simplePagerTitleView.text = adapter.getPageTitle(index)
                // Jumps straight to the tab without a smooth scroll.
                simplePagerTitleView.setOnClickListener { pager.setCurrentItem(index, false) }
                return simplePagerTitleView
            }

        }
        indicator.navigator = navigator
        ViewPager2Helper.bind(indicator, pager)
    }

    private fun observeViewModel() {
        // Collection is tied to viewLifecycleOwner, so the collectors only run while the view
        // exists and binding is valid.
        viewModel.statusFlow.collectWithLifecycle(viewLifecycleOwner, pageStateCollector)
        viewModel.planFlow.collectWithLifecycle(viewLifecycleOwner, planCollector)
        viewModel.loadingFlow.collectWithLifecycle(viewLifecycleOwner, followCollector)
    }

    private fun setupViews() {
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        binding.back.setOnClickListener {
            activity?.finish()
        }
        val content = binding.vContentScrolling
        content.follow.setOnClickListener { requestFollow() }
        // When subscribed, the button opens the competition chooser only if lessCount is above 0.
        // A null or 0 count does nothing, which matches the 0.45 alpha that bindAiServiceCard
        // gives it. When not subscribed, it opens the service web page for this expert with
        // navhidden=1.
        content.aiServiceBtn.setOnClickListener {
            // Nothing happens until a plan has loaded.
            val aiInfo = planListModel?.aiExpertInfoVo ?: return@setOnClickListener
            if (aiInfo.aiStatus == true) {
                if ((aiInfo.lessCount ?: 0) > 0) {
                    AiChooseCompetitionDialog.create(this, "AiChooseCompetitionDialog", expId, expertDetail?.avatar)
                        ?.show()
                }
            } else {
                DefaultWebFragment.launch(context, getPageInfo().createLinkInfo(), "", ApiUrls.WEB_HOST + "offline/aiservices.html?id=" + expId + "&navhidden=1")
            }
        }
        // Tapping the card outside the button always opens the service web page, whatever the
        // subscription status.
        content.aiServiceLayout.setOnClickListener {
            DefaultWebFragment.launch(context, getPageInfo().createLinkInfo(), "", ApiUrls.WEB_HOST + "offline/aiservices.html?id=" + expId + "&navhidden=1")
        }
        // Opens the chooser without checking any remaining or free-trial count.
        content.freeTips.setOnClickListener {
            AiChooseCompetitionDialog.create(this, "AiChooseCompetitionDialog", expId, expertDetail?.avatar)
                ?.show()
        }
        content.expStatusLayout.setOnClickListener {
            PackServicePopup.show(activity)
        }
        content.pagViewBg.apply {
            // The header background animation is loaded from the app's assets and stretched to
            // fill the view.
            setComposition(PAGFile.Load(Lottery.getAppContext().assets, "pag/ai_header_bg.pag"))
            setRepeatCount(0)
            setScaleMode(PAGScaleMode.Stretch)
            play()
        }
    }

    /**
     * The work is posted to the light view so that widths are read after layout. Pending runnables
     * are removed and listeners are detached before cancel. Android's cancel also calls
     * onAnimationEnd, so skipping those steps would schedule a second loop.
     */
    private fun startLightSweep() {
        val content = binding.vContentScrolling
        content.aiServiceCardLight.post {
            val light = content.aiServiceCardLight
            light.removeCallbacks(lightSweepRunnable)
            lightSweepAnimator?.removeAllListeners()
            lightSweepAnimator?.cancel()
            light.alpha = 1f
            val distance = content.aiServiceLayout.width.toFloat()
            // Moves from one light-width left of the card to one light-width past its right edge.
            // For example, a 60 px light on a 300 px card travels from -60 to 360 over 1000 ms at
            // linear speed.
            lightSweepAnimator = ObjectAnimator.ofFloat(light, "translationX", -light.width.toFloat(), distance + light.width).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    // Hides the light and reschedules the sweep after 6000 ms, so it repeats about
                    // every 7 s.
                    override fun onAnimationEnd(animation: Animator) {
                        light.alpha = 0f
                        light.postDelayed(lightSweepRunnable, 6000)
                    }
                })
            }.also { it.start() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAiServiceCard(aiExpertInfoVo: AiExpertInfoVo?) {
        val content = binding.vContentScrolling
        if (aiExpertInfoVo == null) {
            content.aiServiceLayout.visibility = View.GONE
            return
        }
        val aiStatus = aiExpertInfoVo.aiStatus == true
        if (aiStatus) {
            content.aiServiceLayout.visibility = View.VISIBLE
            content.aiServiceTip.visibility = View.GONE
            content.aiServiceBg.setImageResource(R.drawable.ai_service_subing)
            content.aiServiceTotalCount.text = "${aiExpertInfoVo.totalCount ?: 0}场定制方案"
            content.aiServiceBtnText.text = "获取定制方案"
            content.aiServiceExpire.text = aiExpertInfoVo.expireTips ?: ""
            content.aiServiceExpire.visibility = if (aiExpertInfoVo.expireTips.isNullOrEmpty()) View.GONE else View.VISIBLE
            // takeIf turns 0 or negative counts into null. For example, lessCount 3 shows "剩3次" at
            // full alpha, while 0 or null shows no text and dims the button to 0.45.
            val less = (aiExpertInfoVo.lessCount ?: 0).takeIf { it > 0 }
            if (less != null) {
                content.aiServicePrice.text = "剩${less}次"
                content.aiServiceBtn.alpha = 1.0f
            } else {
                content.aiServicePrice.text = ""
                content.aiServiceBtn.alpha = 0.45f
            }
        } else {
            // Needs both the freeTrail flag and a count above 0. A true flag with a count of 0
            // falls through to the no-free branch.
            val freeTrail = (aiExpertInfoVo.freeTrail == true) && (aiExpertInfoVo.freeTrailCount ?: 0) > 0
            if (freeTrail) {
                content.aiServiceLayout.visibility = View.VISIBLE
                content.aiServiceTip.visibility = View.VISIBLE
                content.aiServiceTipCount.text = "${aiExpertInfoVo.freeTrailCount ?: 0}"
                content.aiServiceBg.setImageResource(R.drawable.ai_service_unsub)
                content.aiServiceTotalCount.text = "${aiExpertInfoVo.totalCount ?: 0}场定制方案"
                content.aiServiceExpire.visibility = View.GONE
                content.aiServiceBtnText.text = "去了解"
                content.aiServicePrice.text = aiExpertInfoVo.price ?: ""
            } else {
                content.aiServiceLayout.visibility = View.VISIBLE
                content.aiServiceTip.visibility = View.GONE
                content.aiServiceBg.setImageResource(R.drawable.ai_service_unsub_no_free)
                content.aiServiceTotalCount.text = "${aiExpertInfoVo.totalCount ?: 0}场定制方案"
                content.aiServiceExpire.visibility = View.GONE
                content.aiServiceBtnText.text = "去了解"
                content.aiServicePrice.text = aiExpertInfoVo.price ?: ""
            }
        }
    }

    private fun bindHitRate(planListModel: ExpPlanListModel?) {
        // The sweep is restarted on every plan that has expert detail, and startLightSweep cancels
        // any earlier loop first.
        startLightSweep()
        // Animate hit rate percent
        ValueAnimator.ofFloat(0F, planListModel?.expertDetail?.hitRate ?: 0F)
            .apply {
                duration = 1000
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    val v = it.animatedValue as Float
                    // hitRate is treated as a fraction shown as a truncated percent. For example,
                    // 0.625 counts up to 62. A null hitRate animates from 0 to 0.
                    binding.vContentScrolling.shot.text = (v * 100).toInt().toString()
                }
            }.start()
        binding.vContentScrolling.chart.setTacticStats(planListModel?.tacticStatList, true)
        // The chart background animation plays only when setTacticStats leaves the chart with
        // data.
        if (binding.vContentScrolling.chart.hasData()) {
            binding.vContentScrolling.chartPag.apply {
                setComposition(PAGFile.Load(Lottery.getAppContext().assets, "pag/ai_chart_bg.pag"))
                setRepeatCount(0)
                setScaleMode(PAGScaleMode.Stretch)
                play()
            }
        }
    }

    private fun bindExpertHeader(expertDetail: ExpDetailModel) {
        binding.title.text = expertDetail.nickname
        // Avatar or PAG
        val content = binding.vContentScrolling
        // Looks for an offline animation named after the expert id. If PAGFile.Load gives null,
        // the static avatar is loaded from its URL instead.
        val url = OfflineResManager.getLocalPath("hcres://AiExpPAG/ai_exp/$expId.pag")
        val file = PAGFile.Load(url)
        if (file == null) {
            content.avatar.visibility = View.VISIBLE
            content.avatarPag.visibility = View.GONE
            ImageLoader.loadImage(context, expertDetail.avatar, content.avatar)
        } else {
            content.avatar.visibility = View.GONE
            content.avatarPag.visibility = View.VISIBLE
            content.avatarPag.setComposition(file)
            content.avatarPag.setRepeatCount(0)
            content.avatarPag.setScaleMode(PAGScaleMode.Stretch)
            content.avatarPag.play()
        }
        content.expName.setText(expertDetail.nickname)
        content.follow.setBackgroundResource(
            if (expertDetail.hasFollowed) R.drawable.follow_true_ai else R.drawable.follow_false_ai
        )
        // The service icon shows only when accountType equals 3.
        content.aiServiceIcon.visibility =
            if (expertDetail.accountType != null && expertDetail.accountType == 3) View.VISIBLE else View.GONE
        // Trend name and gif
        if (expertDetail.trend != 0) {
            content.expStatusLayout.visibility = View.VISIBLE
            content.expStatus.text = expertDetail.trendName
            ImageLoader.loadGif(
                context,
                ApiUrls.API_HOST + "front/expert/trend/gif?trend=" + expertDetail.trend,
                content.expStatusGif
            )
        } else {
            content.expStatusLayout.visibility = View.GONE
        }
    }

    /**
     * The bar shows only when both odds are present and the top value is non-zero. Both values are
     * multiplied by 100 and truncated to ints. For example, an average of 1.5 against a top of 2.0
     * gives progress 150 of max 200, and the text reads "1.5".
     */
    private fun bindOddsBar(expertDetail: ExpDetailModel) {
        val info = binding.vContentScrolling
        // Odds value and progress, both scaled by 100
        if (expertDetail.averageOdds != null && expertDetail.topAverageOdds != null && expertDetail.topAverageOdds != 0f) {
            info.oddsTitle.visibility = View.VISIBLE
            info.oddsProgress.visibility = View.VISIBLE
            info.odds.visibility = View.VISIBLE
            info.odds.setText(expertDetail.averageOdds.toString())
            info.oddsProgress.max = ((expertDetail.topAverageOdds ?: 0f) * 100).toInt()
            info.oddsProgress.progress = ((expertDetail.averageOdds ?: 0f) * 100).toInt()
        } else {
            info.oddsTitle.visibility = View.GONE
            info.oddsProgress.visibility = View.GONE
            info.odds.visibility = View.GONE
        }
    }

    private fun bindRecentWins(planListModel: ExpPlanListModel) {
        val info = binding.vContentScrolling
        // Old children are removed first, so rebinding on reload does not duplicate the result
        // chips.
        info.recentThreadWinLayout.removeAllViews()
        val threadIsWinDtoList = planListModel.recentThreadWin?.threadIsWinDtoList
            ?.takeIf { it.isNotEmpty() }
        // A null or empty list hides both the title and the scroll row.
        if (threadIsWinDtoList != null) {
            info.recentThreadWinTitle.visibility = View.VISIBLE
            info.recentThreadWinScroll.visibility = View.VISIBLE
            for (threadModel in threadIsWinDtoList) {
                val view =
                    createWinResultView(
                        info.recentThreadWinLayout,
                        threadModel
                    )
                info.recentThreadWinLayout.addView(view)
            }
        } else {
            info.recentThreadWinTitle.visibility = View.GONE
            info.recentThreadWinScroll.visibility = View.GONE
        }
    }

    /**
     * A non-empty hitRate takes precedence and is shown on orange. Otherwise isWin 1 shows "红" on
     * red, and any other value shows "黑" on black. A click logs the event, opens the scheme detail
     * for threadId, and swaps the chip to the matching qian drawable.
     */
    private fun createWinResultView(
        parent: LinearLayout,
        winModel: RecentThreadWinModel.ThreadIsWinDtoModel
    ): View {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_ai_recentthreadwin, parent, false)
        val resultTv = view.findViewById<TextView>(R.id.win_result_tv)
        if (!TextUtils.isEmpty(winModel.hitRate)) {
            resultTv.text = winModel.hitRate
            resultTv.setBackgroundResource(R.drawable.bg_text_circle_orange)
        } else {
            if (winModel.isWin == 1) {
                resultTv.text = "红"
                resultTv.setBackgroundResource(R.drawable.bg_text_circle_red)
            } else {
                resultTv.text = "黑"
                resultTv.setBackgroundResource(R.drawable.bg_text_circle_black)
            }
        }
        view.setOnClickListener { v ->
            GalaxyTracker.onEvent("More", "专家个人页-方案战绩")
            NewSchemeDetailFragment.startWithLink(
                v.context as Activity, getPageInfo().createLinkInfo("专家个人页-方案战绩", ""),
                winModel.threadId, 0
            )
            if (!TextUtils.isEmpty(winModel.hitRate)) {
                resultTv.setBackgroundResource(R.drawable.bg_text_circle_orangeqian)
            } else {
                if (winModel.isWin == 1) {
                    resultTv.setBackgroundResource(R.drawable.bg_text_circle_redqian)
                } else {
                    resultTv.setBackgroundResource(R.drawable.bg_text_circle_blackqian)
                }
            }
        }
        return view
    }

    /**
     * When logged out, it opens login, records pendingExpId and stops, and onLoginEvent retries
     * afterwards. When logged in, it needs loaded expert detail and passes the current hasFollowed
     * state to FollowApi.
     */
    private fun requestFollow() {
        if (!UserUtils.isLogin()) {
            LoginActivity.startWithLink(Lottery.getCurrentContext(), getPageInfo().createLinkInfo("头图", "11"))
            pendingExpId = expId
            return
        }
        if (expertDetail == null) return
        FollowApi.promptFollowExpert(activity, expertDetail?.hasFollowed, expId, null)
    }

    // Collapsing offset listener to toggle title visibility
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        val abs = abs(verticalOffset)
        // Integer halving sets the threshold. For example, with a range of 401, offsets -200 to 0
        // hide the title and -201 or beyond show it.
        if (abs <= totalScrollRange / 2) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun updateFollow(event: FollowEvent) {
        if (expertDetail == null) {
            return
        }
        if (event.type == "expert" && event.id == expId) {
            val expertDetail = expertDetail ?: return
            expertDetail.hasFollowed = event.hasFollow
            if (expertDetail.hasFollowed) {
                expertDetail.follower++
            } else {
                expertDetail.follower--
                if (expertDetail.follower < 0) {
                    expertDetail.follower = 0
                }
            }
            binding.vContentScrolling.follow.setBackgroundResource(
                if (expertDetail.hasFollowed) R.drawable.follow_true_ai
                else R.drawable.follow_false_ai
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiSchemeEvent(event: AiSchemeEvent) {
        if (event.expId == expId) {
            viewModel.loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        viewModel.loadData()
        val isLogin = event.isLogin
        if (isLogin != null && isLogin && pendingExpId == expId) {
            pendingExpId = 0L
            requestFollow()
        }
    }

    @Subscribe
    fun onNotificationEvent(event: NotificationEvent?) {
        if (event?.type == "pack") {
            val paramsId = event?.params?.toLongOrNull()
            if (paramsId != null && paramsId == expId) {
                viewModel.loadData()
            }
        }
    }
}
