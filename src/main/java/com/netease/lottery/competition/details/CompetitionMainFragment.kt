/*
 * Shows the detail screen for one match. It has a collapsing header hosted in a navigation graph,
 * which switches between a default header, football or basketball live headers and a web animation
 * header. It also has a compact toolbar scoreboard and a ViewPager2 of tabs with a MagicIndicator
 * strip. initVM starts live updates on CompetitionMainVM and observes its LiveData:
 * competitionObserver fills team names, picks the header state and rebuilds the tab adapter
 * through updateHeader, while scoreObserver repaints the toolbar score and clock. statusLiveData
 * is shared state: statusObserver navigates the header from it, and updateViewPagerState uses it
 * to decide whether the header collapses. A pull-down reveals a top overlay, a vote web page
 * animates in and out, and isFullScreen closes either one before the screen's default handling.
 */
package com.netease.lottery.competition.details

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.base.SwipeBackBaseActivity
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.competition.details.adapter.CompetitionMainAdapter
import com.netease.lottery.competition.details.fragments.VoteWebFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.header.CompetitionHeaderHostFragment
import com.netease.lottery.competition.details.fragments.top_surprise.TopSurpriseFragment
import com.netease.lottery.database.entity.CompetitionHeaderRecordEntity
import com.netease.lottery.database.repository.CompetitionHeaderRecordRepository
import com.netease.lottery.event.FollowMatchEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.galaxy2.bean.EntryxEvent
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.manager.popup.PopupController
import com.netease.lottery.manager.popup.dialog.UnlockAnalyzeDialog
import com.netease.lottery.model.AnalyzeDataModel
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.PreferencesUtil
import com.netease.lottery.widget.NetworkErrorView
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.MagicIndicator
import com.netease.lottery.widget.indicator.buildins.UIUtil
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.badge.BadgeRule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import razerdp.basepopup.QuickPopupBuilder
import razerdp.widget.QuickPopup
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Lazily loaded match detail fragment that is also the click listener for the back, close-live and
 * live-entry buttons registered in initViews.
 */
class CompetitionMainFragment : LazyLoadBaseFragment(), View.OnClickListener {
    /**
     * Read once from the "match_id" argument and 0 when arguments are missing. It keys the stored
     * header record, the view model's live updates, the vote URL and the page info.
     */
    val matchId: Long by lazy { arguments?.getLong("match_id") ?: 0L }
    /**
     * Tab requested by the caller. Only the first updateHeader call uses it, through
     * adapter.getPageType.
     */
    private val index: Int by lazy { arguments?.getInt("index") ?: 0 }
    // 左右两侧球队页面地址
    private var leftTeamUrl: String? = ""
    /**
     * Both are set by competitionObserver. With lotteryCategoryId 1 the home team's page goes
     * left; in every other case the guest team's page goes left.
     */
    private var rightTeamUrl: String? = ""
    /**
     * Loaded asynchronously in initVM. Its pageState restores the header status and its liveURL is
     * the fallback web-live address. While it is null, competitionObserver treats the match as
     * having no saved header.
     */
    private var headerRecord: CompetitionHeaderRecordEntity? = null  // 本地存储一些数据
    private var competitionModel: CompetitionModel? = null
    private var adapter: CompetitionMainAdapter? = null
    /**
     * Built on first use, which is the requestDialogs call in onShowLoad, from the current
     * activity and pageInfo.
     */
    val popupController: PopupController by lazy {
        PopupController(activity, pageInfo)
    }
    /**
     * Assigned only by showLiveTipsHeader. The app bar listener dismisses it through
     * toggleSwitchUserView when the header expands past half.
     */
    var quickPopup: QuickPopup? = null
        private set
    /**
     * updateHeader runs on every competition update, so this flag makes the caller's initial tab
     * selection happen only on the first build.
     */
    private var firstLoad = true
    /**
     * True while a live header is meant to be shown. It is set from the stored record, from
     * setLiveMode and from competitionObserver's reset path, and it keeps vTitle hidden in the app
     * bar listener.
     */
    private var isLiveFlag = false
    /**
     * Scoped to this fragment, so its LiveData and live polling state survive view recreation but
     * not fragment destruction.
     */
    val viewModel: CompetitionMainVM by lazy {
        ViewModelProvider(this).get(
            CompetitionMainVM::class.java
        )
    }

    // 顶部二层浮层
    private val topSurpriseFragment by lazy {
        // Created and added to the parent fragment manager's vTopSurprise container on first
        // access. That first access is the setTopSurpriseVisible call made from initViews.
        TopSurpriseFragment().also { fragment ->
            if (!fragment.isAdded) {
                parentFragmentManager.beginTransaction().add(R.id.vTopSurprise, fragment).commit()
            }
        }
    }

    // 投票页面
    private val voteWebFragment by lazy {
        // The vote page URL is the web base plus "offline/vote.html?id=" and the match id. The
        // fragment goes into the child fragment manager on first access, which happens in
        // animateVote's end callback.
        VoteWebFragment().also { fragment ->
            val bundle = Bundle()
            bundle.putString(
                BaseBridgeWebFragment.KEY_URL,
                ApiUrls.webBaseUrl + "offline/vote.html?id=" + matchId
            )
            fragment.arguments = bundle
            if (!fragment.isAdded) {
                childFragmentManager.beginTransaction().add(R.id.vVoteLayout, fragment).commit()
            }
        }
    }

    /**
     * Sets the page type and uses the match id as the page key. Without arguments it returns early
     * and keeps whatever the base class set.
     */
    override fun initPageInfo() {
        super.initPageInfo()
        arguments ?: return
        pageInfo._pt = "赛事详情页"
        pageInfo._pk = "" + matchId.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expired header records are purged on the IO dispatcher each time the fragment is
        // created, so the UI thread does not wait on the database.
        GlobalScope.launch(Dispatchers.IO) {
            CompetitionHeaderRecordRepository.clearExpired()
        }
        ((activity as? SwipeBackBaseActivity))?.setSwipeBackEnable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_competition_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the view is wired, so LoginEvent and FollowMatchEvent can reach this
        // instance. It is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        // initViews sets eventCodeLiveData to 0 before initVM attaches errorObserver. The observer
        // then receives that 0 on attach and hides the error view.
        initViews()  // UI控件的初始化
        initVM()
    }

    /**
     * Runs each time the page becomes visible. lastMatchId is process-wide, so a change means
     * another match's page was hidden last. liveData then gets that previous id, or this page's id
     * when no page has been hidden yet. Example: the page for match 100 is hidden and the page for
     * 200 is shown, so liveData becomes 100.
     */
    override fun onShowLoad() {
        super.onShowLoad()
        popupController?.requestDialogs(6)
        GalaxyEvents.startPageDuration(pageInfo)
        // Marks this match as current only while the page is shown. onFragmentHide sets it back to
        // -1.
        LiveRemindManager.currentMatchId = matchId
        if (lastMatchId != matchId) {
            liveData.value = if (lastMatchId == 0L) matchId else lastMatchId
        }
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // Closes the duration timer started in onShowLoad after sending the view event for this
        // match.
        GalaxyEvents.sendBvEvent(pageInfo._pk, "match", "1")
        GalaxyEvents.stopPageDuration(pageInfo, null)
        LiveRemindManager.currentMatchId = -1L
        // Remembered so the next detail page shown can compare it in onShowLoad.
        lastMatchId = matchId
    }

    override fun onDestroy() {
        super.onDestroy()
        ButterKnife.unbind(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes the vote overlay first and then the top overlay, returning true when one was closed.
     * The base class decides only when neither overlay is visible.
     */
    override fun isFullScreen(): Boolean {
        if (requireView().findViewById<LinearLayout>(R.id.vVoteLayoutBG).visibility == View.VISIBLE) {
            animateVote(View.GONE)
            return true
        }
        if (requireView().findViewById<FrameLayout>(R.id.vTopSurprise).visibility == View.VISIBLE) {
            setTopSurpriseVisible(View.GONE)
            return true
        }
        return super.isFullScreen()
    }

    /**
     * Starts live updates, attaches all observers to the view lifecycle, reads the stored header
     * record in a coroutine and finally requests a refresh. The record read is asynchronous, so
     * competitionObserver can run while headerRecord is still null.
     */
    private fun initVM() {
        viewModel.startLive(matchId)
        viewModel.apply {
            liveScoreData.observe(viewLifecycleOwner, scoreObserver)
            eventCodeLiveData.observe(viewLifecycleOwner, errorObserver)
            loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
            competitionLiveData.observe(viewLifecycleOwner, competitionObserver)
            tipsLiveData.observe(viewLifecycleOwner, tipsObserver)
            statusLiveData.observe(viewLifecycleOwner, statusObserver)
        }
        lifecycleScope.launchWhenCreated {
            headerRecord = CompetitionHeaderRecordRepository.getRecord(matchId)
            // Only a stored record with a nonzero pageState counts as live. Without a record,
            // statusLiveData falls back to 0, the default header.
            isLiveFlag = headerRecord != null && headerRecord?.pageState != 0
            viewModel.statusLiveData.value = headerRecord?.pageState ?: 0
        }
        viewModel.refreshLive()
    }

    // 根据头部状态切换头部页面：1 足球直播，2 篮球直播，其他回到默认头部
    private val statusObserver = Observer<Int> { status ->
        when (status) {
            1 -> {
                if (navigateToWebLive()) return@Observer
                val label = requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                    .findNavController().currentBackStackEntry?.destination?.label
                if (label == "competitionHeaderFootballFragment") return@Observer
                requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                    .findNavController().navigate(R.id.action_host_to_football_live)
            }
            2 -> {
                if (navigateToWebLive()) return@Observer
                val label = requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                    .findNavController().currentBackStackEntry?.destination?.label
                if (label == "competitionHeaderBasketballFragment") return@Observer
                requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                    .findNavController().navigate(R.id.action_host_to_basketball_live)
            }
            else -> {
                if (!requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                        .findNavController().popBackStack(R.id.competitionHeaderHostFragment, false)
                ) {
                    requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                        .findNavController().navigate(R.id.competitionHeaderHostFragment)
                }
            }
        }
    }

    /**
     * Carries the delayed hideToolbarRunnable. Callers remove pending callbacks before posting, so
     * at most one hide is queued.
     */
    private val handler = Handler()
    /**
     * Hides the toolbar without removing its space, 3 s after setToolbarVisible(true) or
     * toggleToolbar shows it.
     */
    private val hideToolbarRunnable = Runnable {
        requireView().findViewById<ConstraintLayout>(R.id.vToolbar).visibility = View.INVISIBLE
    }

    /**
     * Formats the tab badge count and then asks the navigator to rebuild its titles, so
     * getTitleView picks up the new text. FLOOR rounding never shows more than the real count.
     * Examples: null or 0 give no badge, 999 gives "999人", 1530 gives 1.53 shown as "1.5k人", and
     * 12345 gives 1.2345 shown as "1.2w人".
     */
    fun updateSchemeCount(count: Int?) {
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        val countText: String? = when {
            count == null || count == 0 -> {
                null
            }
            count in 1..999 -> {
                count.toString()
            }
            count in 1000..9999 -> {
                "${df.format(count.toDouble() / 1000)}k"
            }
            else -> {
                "${df.format(count.toDouble() / 10000)}w"
            }
        }
        adapter?.updateSchemeCount(if (countText.isNullOrEmpty()) null else "${countText}人")
        val indicator = view?.findViewById<MagicIndicator>(R.id.vMagicIndicator)
        indicator?.navigator?.notifyDataSetChanged()
    }

    // 有动画直播地址时切到网页直播头部
    private fun navigateToWebLive(): Boolean {
        // The live model's URL wins over the stored one. Returning false tells statusObserver to
        // navigate to a native live header instead.
        val live = competitionModel?.nanoWebView?.live ?: headerRecord?.liveURL
        if (live.isNullOrEmpty()) {
            return false
        }
        val label = requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
            .findNavController().currentBackStackEntry?.destination?.label
        // Already on the web header: report handled without navigating again.
        if (label == "competitionHeaderWebView") {
            return true
        }
        val bundle = Bundle()
        // The web header receives the link info and the animation URL.
        bundle.putSerializable("LINK_INFO", linkInfo)
        bundle.putString(BaseBridgeWebFragment.KEY_URL, live)
        requireView().findViewById<FragmentContainerView>(R.id.nav_host_fragment)
            .findNavController().navigate(R.id.action_host_to_motion_live, bundle)
        return true
    }

    /**
     * Called from outside to switch the chrome between live and normal mode. updateViewPagerState
     * runs first so the header's collapse behaviour follows the new mode.
     */
    fun setLiveMode(isLive: Boolean) {
        isLiveFlag = isLive
        updateViewPagerState()
        if (isLive) {
            requireView().findViewById<ImageView>(R.id.close_live).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vTitle).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.vBack).setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.mipmap.back_huise) }
            )
        } else {
            requireView().findViewById<ImageView>(R.id.close_live).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.vTitle).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.vBack).setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.mipmap.back) }
            )
        }
    }

    /**
     * Handles each full match update. It orders team names by category, decides whether the header
     * should leave or enter live mode, picks the live-entry icon, then rebuilds tabs in
     * updateHeader. Finally it sets eventCodeLiveData to 3, which hides the error view and shows
     * the back button.
     */
    private val competitionObserver = Observer<CompetitionModel> { competitionModel ->
        competitionModel ?: return@Observer
        this@CompetitionMainFragment.competitionModel = competitionModel
        // Snapshot of the stored record at callback time, used to tell whether a saved header
        // choice exists.
        val head = headerRecord
        // Category 1 puts the home team on the left, as scoreObserver does with the football
        // score. Other categories put the guest on the left, matching the basketball score layout.
        if (competitionModel.lotteryCategoryId != null && competitionModel.lotteryCategoryId == 1) {
            leftTeamUrl = competitionModel.webView?.homeTeamUrl
            rightTeamUrl = competitionModel.webView?.guestTeamUrl
        } else {
            rightTeamUrl = competitionModel.webView?.homeTeamUrl
            leftTeamUrl = competitionModel.webView?.guestTeamUrl
        }
        if (competitionModel.lotteryCategoryId == null || competitionModel.lotteryCategoryId != 1) {
            requireView().findViewById<TextView>(R.id.vTBLeftName).text = competitionModel.guestTeam?.teamName
            requireView().findViewById<TextView>(R.id.vTBRightName).text =
                competitionModel.homeTeam?.teamName.toString() + "(主)"
        } else {
            requireView().findViewById<TextView>(R.id.vTBLeftName).text =
                competitionModel.homeTeam?.teamName.toString() + "(主)"
            requireView().findViewById<TextView>(R.id.vTBRightName).text = competitionModel.guestTeam?.teamName
        }

        // Without parentheses && binds tighter than ||, so this reads: status is null, or status
        // is neither 1 nor 2. In that case a live header is dropped back to the default, and that
        // choice is saved with the web-live URL.
        if (competitionModel.matchStatus == null
            || competitionModel.matchStatus != 1
            && competitionModel.matchStatus != 2
        ) {
            if (isLiveFlag) {
                viewModel.statusLiveData.value = 0
                CompetitionHeaderRecordRepository.saveRecord(matchId, 0, competitionModel.nanoWebView?.live)
            }
        }
        // A match with status 2 and no saved record picks its header from the category. Through
        // statusObserver, 1 opens football and 2 opens basketball.
        if (competitionModel.matchStatus != null && competitionModel.matchStatus == 2) {
            if (head == null) {
                viewModel.statusLiveData.value = competitionModel.lotteryCategoryId
            }
        }
        if (competitionModel.lotteryCategoryId == null || competitionModel.lotteryCategoryId != 2) {
            requireView().findViewById<ImageView>(R.id.ivLiveEnter).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.mipmap.ic_live_2
                )
            )
        } else {
            requireView().findViewById<ImageView>(R.id.ivLiveEnter).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.mipmap.ic_basketball_live_large
                )
            )
        }
        updateHeader(competitionModel)
        viewModel.eventCodeLiveData.value = 3
    }

    /**
     * A null loading value counts as not loading.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        requireView().findViewById<NetworkErrorView>(R.id.error_view).showLoading(isLoading ?: false)
    }
    /**
     * Shows the top overlay hint at most three times across launches; the counter is kept in
     * preferences. Nothing happens while the hint or the overlay is already showing. Example: a
     * stored count of 2 shows the hint and stores 3, so later signals show nothing. Each shown
     * hint hides itself after 3 s.
     */
    private val tipsObserver = Observer<Boolean> { isShow ->
        val times = PreferencesUtil.getInt("sp_show_competition_tips_times", 0)
        if (isShow == true) {
            if (requireView().findViewById<TextView>(R.id.vTopSurpriseTips).visibility == View.VISIBLE) return@Observer
            if (requireView().findViewById<FrameLayout>(R.id.vTopSurprise).visibility == View.VISIBLE) return@Observer
            if (times < 3) {
                requireView().findViewById<TextView>(R.id.vTopSurpriseTips).visibility = View.VISIBLE
                PreferencesUtil.putInt("sp_show_competition_tips_times", times + 1)
                requireView().findViewById<TextView>(R.id.vTopSurpriseTips).postDelayed({
                    view?.findViewById<TextView>(R.id.vTopSurpriseTips)?.visibility = View.GONE
                }, 3000)
            }
        }
    }

    /**
     * Maps view-model codes to the error view. 0 hides it, 1 shows a network error whose retry
     * refreshes, 2 shows a no-data message without retry, and 3 hides it and shows the back
     * button. Any other code leaves the views unchanged.
     */
    private val errorObserver = Observer<Int> { status ->
        when (status) {
            0 -> {
                view?.findViewById<NetworkErrorView>(R.id.error_view)?.visibility = View.GONE
            }
            1 -> {
                view?.findViewById<NetworkErrorView>(R.id.error_view)?.visibility = View.VISIBLE
                view?.findViewById<NetworkErrorView>(R.id.error_view)?.setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "",
                    null,
                    View.OnClickListener {
                        viewModel.refreshLive()
                    }
                )
            }
            2 -> {
                view?.findViewById<NetworkErrorView>(R.id.error_view)?.visibility = View.VISIBLE
                view?.findViewById<NetworkErrorView>(R.id.error_view)?.setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "该场比赛暂无数据",
                    null,
                    null
                )
            }
            3 -> {
                view?.findViewById<NetworkErrorView>(R.id.error_view)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.vBack)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Repaints the collapsed-toolbar scoreboard on each live score update. Before kick-off (status
     * 1) both scores are blank and the separator reads "VS". Otherwise the scores are shown with "
     * - ", ordered the same way as competitionObserver orders the names.
     */
    private val scoreObserver = Observer<CompetitionModel> { competitionModel ->
        competitionModel ?: return@Observer
        this@CompetitionMainFragment.competitionModel = competitionModel
        if (competitionModel.lotteryCategoryId == null || competitionModel.lotteryCategoryId != 1) {
            val score = competitionModel.basketballLiveScore
            requireView().findViewById<TextView>(R.id.vTBLeftSource).text =
                if (competitionModel.matchStatus != 1) score?.guestScore?.toString() ?: "" else ""
            requireView().findViewById<TextView>(R.id.vTBSource).text =
                if (competitionModel.matchStatus != 1) " - " else "VS"
            requireView().findViewById<TextView>(R.id.vTBRightSource).text =
                if (competitionModel.matchStatus != 1) score?.homeScore?.toString() ?: "" else ""
            when {
                competitionModel.matchStatus == 2 -> {
                    if (score?.overStatus == 1) {
                        "完"
                    } else {
                        // Minutes and seconds are each zero-padded to two digits and appended to
                        // the status text. Example: remainingTime 125 gives "02:05". A zero or
                        // null time adds nothing, and overStatus 1 appends "完" instead.
                        if ((score?.remainingTime ?: 0L) == 0L) "" else "${score?.remainingTime?.div(60)?.toString()?.let {
                            if (it.length == 1) "0$it" else it }}:${score?.remainingTime?.rem(60)?.toString()?.let {
                            if (it.length == 1) "0$it" else it}}"
                    }.let {
                        requireView().findViewById<TextView>(R.id.vTBStatus).text = score?.status.toString() + it
                        requireView().findViewById<TextView>(R.id.vTBStatus)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.status_text_in_process))
                    }
                }
                competitionModel.matchStatus == 1 -> {
                    requireView().findViewById<TextView>(R.id.vTBStatus).text = score?.status ?: ""
                    requireView().findViewById<TextView>(R.id.vTBStatus)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.status_text_no_start))
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.vTBStatus).text = score?.status ?: ""
                    requireView().findViewById<TextView>(R.id.vTBStatus)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_9))
                }
            }
        } else {
            val score = competitionModel.footballLiveScore
            requireView().findViewById<TextView>(R.id.vTBLeftSource).text =
                if (competitionModel.matchStatus != 1) score?.homeScore?.toString() ?: "" else ""
            requireView().findViewById<TextView>(R.id.vTBSource).text =
                if (competitionModel.matchStatus != 1) " - " else "VS"
            requireView().findViewById<TextView>(R.id.vTBRightSource).text =
                if (competitionModel.matchStatus != 1) score?.guestScore?.toString() ?: "" else ""
            when {
                competitionModel.matchStatus == 2 -> {
                    // Status 2 caps the clock at half the match length and status 4 at the full
                    // length, adding "+" once the cap is reached. Example: with totalMin 90 and
                    // statusEnum 2, liveTime 30 gives "进行中30'" and liveTime 47 gives "进行中45+'".
                    // With statusEnum 4, liveTime 93 gives "进行中90+'". Other states show the raw
                    // status text.
                    when (score?.statusEnum) {
                        2 -> "进行中${
                            if ((score?.liveTime ?: 0) < (score?.totalMin?.div(2) ?: 90)) "${score?.liveTime ?: 0}'"
                            else "${score?.totalMin?.div(2) ?: 90}+'"
                        }"
                        4 -> "进行中${
                            if ((score?.liveTime ?: 0) < (score?.totalMin ?: 90)) "${score?.liveTime ?: 0}'"
                            else "${score?.totalMin ?: 90}+'"
                        }"
                        else -> "${score?.status}"
                    }.let {
                        requireView().findViewById<TextView>(R.id.vTBStatus).text = it
                    }
                    // Football state 10 is drawn in the muted color even while the match status is
                    // 2; every other in-progress state uses the in-process color.
                    if (competitionModel.lotteryCategoryId != null && competitionModel.lotteryCategoryId == 1
                        && score?.statusEnum == 10
                    ) {
                        requireView().findViewById<TextView>(R.id.vTBStatus)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_9))
                    } else {
                        requireView().findViewById<TextView>(R.id.vTBStatus)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.status_text_in_process))
                    }
                }
                competitionModel.matchStatus == 1 -> {
                    requireView().findViewById<TextView>(R.id.vTBStatus).text = score?.status ?: ""
                    requireView().findViewById<TextView>(R.id.vTBStatus)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.status_text_no_start))
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.vTBStatus).text = score?.status ?: ""
                    requireView().findViewById<TextView>(R.id.vTBStatus)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_9))
                }
            }
        }
    }

    /**
     * Splits the header at half its scroll range. Up to half, the big header is treated as
     * visible: the title shows unless live, the toolbar score and live entry are hidden, and the
     * tips popup is dismissed. Beyond half, the toolbar scoreboard and live entry appear. Example:
     * with a range of 600, an offset of -250 keeps header mode and -600 switches to scoreboard
     * mode. SwitchOptions is posted on every offset change.
     */
    private val appBarListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val refOffset = Math.abs(verticalOffset)
        val refRange = appBarLayout.totalScrollRange
        if (refOffset <= refRange / 2) {
            if (!isLiveFlag) {
                view?.findViewById<TextView>(R.id.vTitle)?.visibility = View.VISIBLE
            }
            view?.findViewById<ConstraintLayout>(R.id.vTBSourceLayout)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.mTBRightLayout)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.ivLiveEnter)?.visibility = View.GONE
            toggleSwitchUserView()
        } else {
            view?.findViewById<TextView>(R.id.vTitle)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.vTBSourceLayout)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.mTBRightLayout)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.ivLiveEnter)?.visibility = View.VISIBLE
        }
        // The live tips popup can appear only at full collapse. With a zero range this is also
        // reached, but the entry icon was just hidden above, so showLiveTipsHeader finds it not
        // shown and does nothing.
        if (refOffset == refRange) {
            showLiveTipsHeader()
        }
        EventBus.getDefault().post(SwitchOptions())
    }

    /**
     * Every call builds a fresh adapter from the latest model and rebinds it to the pager and
     * indicator. A null model leaves the current tabs untouched.
     */
    private fun updateHeader(competitionModel: CompetitionModel?) {
        if (competitionModel != null) {
            this.competitionModel = competitionModel
            adapter = CompetitionMainAdapter.Factory.create(this, linkInfo, competitionModel, matchId)
            adapter?.updateSchemeCount(competitionModel.threadCount)
            adapter?.let {
                setupIndicator(
                    requireView().findViewById(R.id.vMagicIndicator),
                    requireView().findViewById(R.id.view_Pager),
                    it
                )
            }
            // Keeps every tab's page alive, so switching tabs does not recreate pages. 5 is used
            // only if the adapter is missing.
            view?.findViewById<ViewPager2>(R.id.view_Pager)?.offscreenPageLimit = adapter?.itemCount ?: 5
            ViewPager2Helper.increaseTouchSlop(requireView().findViewById(R.id.view_Pager))
            if (firstLoad) {
                view?.findViewById<ViewPager2>(R.id.view_Pager)
                    ?.setCurrentItem(adapter?.getPageType(index) ?: 0, false)
                firstLoad = false
            }
            updateViewPagerState()
            showGuideTips()
        }
    }

    // 头部引导提示，依次展示球队信息提示和直播提示
    private fun showGuideTips() {
        if (PreferencesUtil.getBoolean("sp_top_surprise_fragment_tips", true)) {
            return
        }
        if (viewModel.statusLiveData.value != 0) {
            return
        }
        if (PreferencesUtil.getBoolean("sp_show_competition_team_info", true)) {
            if (childFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment is CompetitionHeaderHostFragment) {
                (childFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment as CompetitionHeaderHostFragment)
                    .showTeamInfoPopup()
            }
            return
        }
        if (PreferencesUtil.getBoolean("sp_show_competition_live_tips", true)) {
            if (childFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment is CompetitionHeaderHostFragment) {
                (childFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment as CompetitionHeaderHostFragment)
                    .showLiveTipsPopup()
            }
        }
    }

    /**
     * Hides the header live-tips popup if it is on screen; a null popup is ignored.
     */
    private fun toggleSwitchUserView() {
        if (quickPopup?.isShowing() == true) {
            quickPopup?.dismiss()
        }
    }

    /**
     * Shown once per install, because the preference flag is cleared right after the first
     * display. It is shown only while the live-entry icon is actually visible. Showing is posted
     * so the anchor has been laid out, and the popup dismisses itself after 5 s.
     */
    private fun showLiveTipsHeader() {
        if (PreferencesUtil.getBoolean("sp_show_competition_live_tips_header", true)) {
            if (requireView().findViewById<ImageView>(R.id.ivLiveEnter).isShown) {
                // 8388691: START | BOTTOM
                quickPopup = QuickPopupBuilder.with(this).contentView(R.layout.competition_live_pop_right)
                    .config(
                        razerdp.basepopup.QuickPopupConfig().gravity(8388691).background(null as Drawable?)
                            .offsetX(DensityUtil.dip2px(context, 30f))
                    ).build()
                requireView().findViewById<ImageView>(R.id.ivLiveEnter).post {
                    quickPopup?.showPopupWindow(view?.findViewById<ImageView>(R.id.ivLiveEnter))
                }
                requireView().findViewById<ImageView>(R.id.ivLiveEnter).postDelayed({
                    quickPopup?.dismiss()
                }, 5000)
                PreferencesUtil.putBoolean("sp_show_competition_live_tips_header", false)
            }
        }
    }

    /**
     * Removing pending callbacks first means repeated calls restart the 3 s hide timer instead of
     * stacking several.
     */
    fun setToolbarVisible(show: Boolean) {
        handler.removeCallbacks(hideToolbarRunnable)
        if (show) {
            requireView().findViewById<ConstraintLayout>(R.id.vToolbar).visibility = View.VISIBLE
            handler.postDelayed(hideToolbarRunnable, 3000)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.vToolbar).visibility = View.VISIBLE
        }
    }

    /**
     * Hiding also cancels the pending auto-hide. Showing from INVISIBLE or GONE schedules a new
     * hide after 3 s.
     */
    fun toggleToolbar() {
        if (requireView().findViewById<ConstraintLayout>(R.id.vToolbar).visibility == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.vToolbar).visibility = View.INVISIBLE
            handler.removeCallbacks(hideToolbarRunnable)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.vToolbar).visibility = View.VISIBLE
            handler.postDelayed(hideToolbarRunnable, 3000)
        }
    }

    /**
     * Public refresh entry; it shows the loading indicator unless told otherwise.
     */
    fun refresh(showLoading: Boolean = true) {
        viewModel.refreshLive(showLoading)
    }

    /**
     * Wires the static parts of the view once per view creation. It sets the score font, sizes the
     * header from SwitchManager.getNanoLiveWidth, adds the app bar listener and click targets, and
     * sets the page-change callback and pull-down handling. Initial overlay visibility comes from
     * the "sp_top_surprise_fragment_tips" preference, which defaults to true.
     */
    private fun initViews() {
        val typeface = Typeface.createFromAsset(Lottery.getContext().assets, "fonts/ALTGOT2N.TTF")
        view?.findViewById<TextView>(R.id.vTBSource)?.typeface = typeface
        view?.findViewById<TextView>(R.id.vTBLeftSource)?.typeface = typeface
        view?.findViewById<TextView>(R.id.vTBRightSource)?.typeface = typeface
        val params: ViewGroup.LayoutParams = requireView().findViewById<ConstraintLayout>(R.id.top_view).layoutParams
        params.height = SwitchManager.getNanoLiveWidth()
        requireView().findViewById<ConstraintLayout>(R.id.top_view).layoutParams = params
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(appBarListener)
        view?.findViewById<ImageView>(R.id.vBack)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.close_live).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivLiveEnter).setOnClickListener(this)
        // Each page change re-evaluates header collapse, because the chat tab pins the header, and
        // then notifies the adapter.
        requireView().findViewById<ViewPager2>(R.id.view_Pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateViewPagerState()
                adapter?.onTabSelected(position)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setEnableLoadMore(false)
        // Pull-down does not reload data. It opens the top overlay and ends the refresh gesture at
        // once.
        requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)
            .setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
                override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    setTopSurpriseVisible(View.VISIBLE)
                    requireView().findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).finishRefresh()
                }
            })
        requireView().findViewById<FrameLayout>(R.id.vTopSurprise).setOnClickListener {
            setTopSurpriseVisible(View.GONE)
        }
        // This first call also creates and adds topSurpriseFragment through its lazy initializer.
        if (PreferencesUtil.getBoolean("sp_top_surprise_fragment_tips", true)) {
            setTopSurpriseVisible(View.VISIBLE)
        } else {
            setTopSurpriseVisible(View.GONE)
        }
        viewModel.eventCodeLiveData.value = 0
    }

    /**
     * Pins the header on the chat tab or a live header and lets it collapse otherwise.
     * SwitchOptions is posted after the app bar's next layout so listeners see the new flags.
     * Example: tab 0 holding a ChatFragment, or a status of 1, gives flags 0.
     */
    private fun updateViewPagerState() {
        val childAt: View? = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).getChildAt(0)
        val params = childAt?.layoutParams as? AppBarLayout.LayoutParams
        // Counts as chat only when tab 0 is selected and its fragment is a ChatFragment.
        val isChatPage = requireView().findViewById<ViewPager2>(R.id.view_Pager).currentItem == 0
                && adapter?.findFragment(0) is ChatFragment
        // A null status is not 0, so it also counts as a live header and pins the header.
        val isLiveHeader = viewModel.statusLiveData.value != 0
        // 聊天页或直播头部时头部不随内容折叠
        if (!isChatPage && !isLiveHeader) {
            params?.scrollFlags = 19  // SCROLL | EXIT_UNTIL_COLLAPSED | SNAP
        } else {
            params?.scrollFlags = 0
        }
        childAt?.layoutParams = params
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).post {
            EventBus.getDefault().post(SwitchOptions())
        }
    }

    /**
     * Close-live asks the view model to switch to status 0. Live-entry expands the header first,
     * then requests the category's live status. Both pass the match status and web-live URL so the
     * view model can decide.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_live -> {
                viewModel.updateLiveStatus(
                    0,
                    matchId,
                    competitionModel?.matchStatus,
                    competitionModel?.nanoWebView?.live
                )
                GalaxyTracker.onEvent("Match_Tab", "动画直播")
            }
            R.id.ivLiveEnter -> {
                requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true, true)
                viewModel.updateLiveStatus(
                    competitionModel?.lotteryCategoryId,
                    matchId,
                    competitionModel?.matchStatus,
                    competitionModel?.nanoWebView?.live
                )
            }
            R.id.vBack -> {
                activity?.finish()
                // The activity is already finishing. The tracking event is sent only when a model
                // has loaded, because it needs matchInfoId.
                competitionModel ?: return
                EntryxEvent(pageInfo).apply {
                    id = competitionModel?.matchInfoId.toString()
                    type = "match"
                    tag = "返回"
                    _pm = "头图"
                }.send()
            }
        }
    }

    /**
     * Only a successful login triggers a silent refresh; a null or false isLogin is ignored.
     */
    @Subscribe
    fun onEvent(event: LoginEvent) {
        if (event.isLogin != null) {
            if (event.isLogin!!) {
                viewModel.refreshLive(false)
            }
        }
    }

    /**
     * Shows or hides the overlay container and tells the overlay fragment whether it is visible.
     * The first call creates the fragment. Tracking events are sent only when showing.
     */
    private fun setTopSurpriseVisible(visibility: Int) {
        requireView().findViewById<FrameLayout>(R.id.vTopSurprise).visibility = visibility
        topSurpriseFragment.userVisibleHint = visibility == View.VISIBLE
        if (visibility == View.VISIBLE) {
            GalaxyTracker.onEvent("Match_Tab", "下拉二层弹出")
            EntryxEvent(pageInfo).apply {
                id = matchId.toString()
                type = "match"
                tag = "下拉二层弹出"
                _pm = "浮层"
            }.send()
        }
    }

    /**
     * Hiding scales the vote layout from 1 to 0 and fades the background over 300 ms while moving
     * the layout toward a point set by its bounds. Example: with right at 1000 px, translationX
     * ends at 500. Showing uses end values of 1 and 0 with a zero duration, so it jumps straight
     * to the open state.
     */
    private fun animateVote(visibility: Int) {
        val scaleFrom = if (visibility == View.GONE) 1f else 0f
        val scaleTo = if (visibility == View.GONE) 0f else 1f

        val translationX = if (visibility == View.GONE) {
            requireView().findViewById<FrameLayout>(R.id.vVoteLayout).right.toFloat() / 2
        } else 0f
        val translationY = if (visibility == View.GONE) {
            DensityUtil.dip2px(context, 225f) - requireView().findViewById<FrameLayout>(R.id.vVoteLayout).bottom.toFloat() / 2
        } else 0f

        val scaleYAnim = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.vVoteLayout), "scaleY", scaleFrom, scaleTo)
        val scaleXAnim = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.vVoteLayout), "scaleX", scaleFrom, scaleTo)
        val translationXAnim = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.vVoteLayout), "translationX", requireView().findViewById<FrameLayout>(R.id.vVoteLayout).left.toFloat(), translationX)
        val translationYAnim = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.vVoteLayout), "translationY", requireView().findViewById<FrameLayout>(R.id.vVoteLayout).top.toFloat(), translationY)
        val alphaAnim = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.vVoteLayoutBG), "alpha", if (visibility == View.GONE) 1f else 0f, if (visibility == View.GONE) 0f else 1f)

        AnimatorSet().also { animatorSet: AnimatorSet ->
            animatorSet.play(scaleYAnim).with(scaleXAnim).with(translationXAnim).with(translationYAnim).with(alphaAnim)
            animatorSet.duration = if (visibility == View.GONE) 300 else 0
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The background's visibility changes only when the animation ends, so a
                    // hiding overlay stays visible until the shrink finishes.
                    view?.findViewById<LinearLayout>(R.id.vVoteLayoutBG)?.visibility = visibility
                    // First access here creates and adds the vote web fragment.
                    voteWebFragment.userVisibleHint = visibility == View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            animatorSet.start()
        }
    }

    /**
     * Copies the follow flag for this match into the current live model, then reassigns the same
     * value so the LiveData notifies observers again. Nothing changes when the event lacks this
     * match or no live model exists yet.
     */
    @Subscribe
    fun updateFollow(event: FollowMatchEvent) {
        val followMatchItem = event.followMatchList.find { it.matchId == matchId }
        if (followMatchItem != null) {
            viewModel.liveScoreData.value?.hasFollowed = followMatchItem.hasFollow
            viewModel.liveScoreData.value = viewModel.liveScoreData.value
        }
    }

    /**
     * Does nothing until a competition model has loaded and the fragment is attached to a context.
     */
    fun showAnalyzeDialog(unlock: AnalyzeDataModel) {
        competitionModel?.apply {
            this@CompetitionMainFragment.context?.let { context ->
                UnlockAnalyzeDialog.create(context, this, unlock).show()
            }
        }
    }

    /**
     * Web content in a tab turns swiping between the tabs off while it handles sideways touches
     * itself, and back on after.
     */
    fun setViewPagerScrollEnable(enable: Boolean) {
        view?.findViewById<ViewPager2>(R.id.view_Pager)?.isUserInputEnabled = enable
    }

    /**
     * Public switch for the vote overlay; both directions go through animateVote.
     */
    fun setVoteVisible(isVisible: Boolean) {
        if (isVisible) {
            animateVote(View.VISIBLE)
        } else {
            animateVote(View.GONE)
        }
    }

    /**
     * Binds the adapter to the pager and builds a navigator whose title views read tags from that
     * adapter. The navigator's count follows adapter.itemCount, and updateSchemeCount later
     * rebuilds the titles. The badge position comes from the fragment's adapter field and the
     * badge text from the parameter when it is a CompetitionMainAdapter. A badge is drawn only on
     * that position and only for a non-empty count.
     */
    fun setupIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager2, adapter: BaseFragmentStateAdapter) {
        viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(viewPager.context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(viewPager.context, R.color.main_color))
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(viewPager.context, R.color.color_text_8))
                simplePagerTitleView.setPadding(0, 0, 0, 0)
                simplePagerTitleView.text = adapter.getItemTag(index)
                // Tapping a title jumps to its page without smooth scrolling.
                simplePagerTitleView.setOnClickListener { viewPager.setCurrentItem(index, false) }
                val textCount = (adapter as? CompetitionMainAdapter)?.getSchemeCount()
                val pagerTitleView = BadgePagerTitleView(context)
                pagerTitleView.setAutoCancelBadge(false)
                pagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                val badgePosition = this@CompetitionMainFragment.adapter?.getBadgePosition()
                if (badgePosition != null && index == badgePosition) {
                    if (!textCount.isNullOrEmpty()) {
                        val badgeImageView = LayoutInflater.from(context).inflate(R.layout.tab_tip_pop, null)
                        val vTabTipPop = badgeImageView.findViewById<TextView>(R.id.vTabTipPop)
                        vTabTipPop.text = textCount
                        pagerTitleView.setBadgeView(badgeImageView)
                        pagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CENTER_X, UIUtil.dip2px(context, 0.0)))
                        pagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.TOP, UIUtil.dip2px(context, 2.0)))
                    }
                }
                return pagerTitleView
            }

            // Longer tab tags get wider slots in adjust mode. Example: a 7-character tag weighs
            // 1.3, while a 2-character tag weighs 1.
            override fun getTitleWeight(context: Context, index: Int): Float {
                val length = adapter.getItemTag(index).length
                return when {
                    length > 8 -> 1.5f
                    length > 6 -> 1.3f
                    length > 2 -> 1.1f
                    else -> 1f
                }
            }

            override fun getCount(): Int {
                return adapter.itemCount
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setMode(2)
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 27.0).toFloat())
                linePagerIndicator.setColors(ContextCompat.getColor(viewPager.context, R.color.main_color))
                return linePagerIndicator
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        // Keeps the indicator's selection and offset in step with pager scrolling.
        ViewPager2Helper.bind(magicIndicator, viewPager)
    }

    /**
     * Launch helpers plus process-wide state shared by every instance of this fragment.
     */
    companion object {
        @JvmStatic
        fun start(context: Context?, info: LinkInfo?, matchId: Long?, index: Int?) {
            // Opens nothing when either the context or the match id is missing. A missing index
            // becomes 0.
            context ?: return
            matchId ?: return
            val bundle = Bundle()
            bundle.putSerializable("LINK_INFO", info)
            bundle.putLong("match_id", matchId)
            bundle.putInt("index", index ?: 0)
            FragmentContainerActivity.startFromContext(context, CompetitionMainFragment::class.java.name, bundle)
        }
        /**
         * Match id of the most recently hidden detail page; 0 until any page has been hidden.
         */
        private var lastMatchId = 0L
        /**
         * Updated in onShowLoad when the shown page differs from the last hidden one; exposed
         * through getLiveData.
         */
        private val liveData = MutableLiveData<Long>()

        @JvmStatic
        fun start(context: Context?, matchId: Long, index: Int) {
            start(context, null, matchId, index)
        }

        fun getLiveData() = liveData

        /**
         * Alias of start without link info.
         */
        @JvmStatic
        fun launch(context: Context?, matchId: Long, index: Int) = start(context, matchId, index)

        /**
         * Alias of the full start overload, with the same null handling.
         */
        @JvmStatic
        fun launch(context: Context?, info: LinkInfo?, matchId: Long?, index: Int?) =
            start(context, info, matchId, index)
    }
}
