/*
 * Draws the match header: league line, kickoff time, team names and logos, scores, status text,
 * follow button and live-entry button. The view model comes from the grandparent
 * CompetitionMainFragment. Its competitionLiveData feeds headerObserver with static match info,
 * and its liveScoreData feeds scoreObserver with scores, status and follow state. Both observers
 * store the latest model in competitionModel, which onClick reads to open team or league pages,
 * update live status or send a follow request. A follow result comes back as a FollowEvent on
 * EventBus; updateFollow writes it into liveScoreData, and scoreObserver then redraws.
 */
package com.netease.lottery.competition.details.fragments.header

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.model.CompetitionModel
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.FontManager
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.StatusTextView
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import razerdp.basepopup.QuickPopupBuilder

/**
 * Must be hosted two levels below a CompetitionMainFragment; otherwise competitionId and the view
 * model stay null and the header never fills.
 */
class CompetitionHeaderHostFragment() : LazyLoadBaseFragment(), View.OnClickListener {
    /**
     * Copied from the grandparent's matchId in onViewCreated, so it is null before the view
     * exists. It is only passed on to updateLiveStatus.
     */
    private var competitionId: Long? = null
    /**
     * Set when a follow tap opens the login screen instead of sending a follow request.
     */
    private var loginPending = false

    /**
     * Holds whichever model either observer received last, so header and score emissions overwrite
     * each other. It is null until the first emission, and most onClick branches then do nothing.
     */
    private var competitionModel: CompetitionModel? = null

    /**
     * Resolved once, on first use, from the grandparent. If that is not a CompetitionMainFragment,
     * the cached result is null, so no observers attach and every getMainViewModel() call does
     * nothing.
     */
    private val mainVmLazy: Lazy<CompetitionMainVM?> = lazy {
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so updateFollow receives FollowEvent even before the view exists. The
        // handler skips the button when there is no view.
        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with the register call in onCreate, so the subscription lasts for the whole fragment,
     * not just the view.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_competition_header_host, container, false)
    }

    /**
     * competitionId must be set before clicks can reach onClick. Observers are bound to
     * viewLifecycleOwner, so they detach when the view is destroyed and reattach on the next
     * onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.log("host fragment", view.toString())
        competitionId = (parentFragment?.parentFragment as? CompetitionMainFragment)?.matchId
        initViews()
        observeViewModel()
    }

    /**
     * Tells the grandparent to leave live mode before the base class runs its lazy-load step.
     */
    override fun onShowLoad() {
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.setLiveMode(false)
        super.onShowLoad()
    }

    /**
     * Applies the score typeface and click listeners. league_name is shown and clickable only when
     * SwitchManager.isChannelOpen is false.
     */
    fun initViews() {
        val typeface: Typeface? = FontManager.getTypeface()
        // The safe calls skip a view whose id is absent from the inflated layout, leaving its
        // typeface or listener unset.
        requireView().findViewById<TextView>(R.id.competition_score)?.typeface = typeface
        requireView().findViewById<TextView>(R.id.left_competition_score)?.typeface = typeface
        requireView().findViewById<TextView>(R.id.right_competition_score)?.typeface = typeface
        requireView().findViewById<CircleImageView>(R.id.left_logo)?.setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.right_logo)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.live_enter)?.setOnClickListener(this)
        if (!SwitchManager.isChannelOpen) {
            requireView().findViewById<TextView>(R.id.league_name).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.league_name).setOnClickListener(this)
        }
        requireView().findViewById<TextView>(R.id.vAttach)?.setOnClickListener(this)
    }

    /**
     * Both lookups return the same cached view model. If the view model is null, neither observer
     * attaches. LiveData replays its current value once the view lifecycle is started, so an
     * already-loaded match fills the header at once.
     */
    private fun observeViewModel() {
        // 头图与顶部标签
        getMainViewModel()?.competitionLiveData?.observe(viewLifecycleOwner, headerObserver)
        // 比分/状态/关注/直播入口
        getMainViewModel()?.liveScoreData?.observe(viewLifecycleOwner, scoreObserver)
    }

    private val headerObserver = Observer<CompetitionModel> { model ->
        if (model == null) return@Observer
        competitionModel = model

        // The arrow and stroked background signal that the league line can be tapped; onClick
        // returns early for the league line when hasSeasonDetail is false.
        if (model.hasSeasonDetail) {
            requireView().findViewById<TextView>(R.id.league_name)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        requireContext(),
                        R.mipmap.arrow1
                    ), null
                )
            requireView().findViewById<TextView>(R.id.league_name)
                .setBackgroundResource(R.drawable.btn_trans_grey_stroke_round)
        } else {
            // Clears any arrow and background set by an earlier emission, because the same
            // TextView is reused across updates.
            requireView().findViewById<TextView>(R.id.league_name)
                .setCompoundDrawables(null, null, null, null)
            requireView().findViewById<TextView>(R.id.league_name).background = null
        }
        val leagueMatchModel = model.leagueMatch
        // Without leagueMatch, the league line and date keep their previous text.
        if (leagueMatchModel != null) {
            // 顶部联赛与时间
            val categoryNameSting =
                if (!model.categoryName.isNullOrEmpty()) "[" + model.categoryName + "]" + "  " else ""

            requireView().findViewById<TextView>(R.id.league_name)?.text =
                categoryNameSting + leagueMatchModel.leagueName
            requireView().findViewById<TextView>(R.id.date_time)?.text = model.matchTime
        }

        // Only category 1 puts the home team on the left; every other value puts the guest on the
        // left. scoreObserver and the logo branches in onClick use the same mapping.
        if (model.lotteryCategoryId != 1) {
            //非足球：左客队，右主队（主）
            requireView().findViewById<TextView>(R.id.left_name).text =
                model?.guestTeam?.teamName ?: ""
            requireView().findViewById<TextView>(R.id.right_name).text =
                (model?.homeTeam?.teamName ?: "") + "(主)"
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                model?.guestTeam?.teamIcon,
                requireView().findViewById<CircleImageView>(R.id.left_logo),
                R.mipmap.competition_logo_114
            )
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                model?.homeTeam?.teamIcon,
                requireView().findViewById<CircleImageView>(R.id.right_logo),
                R.mipmap.competition_logo_114
            )
        } else {
            //足球：左主队（主），右客队
            requireView().findViewById<TextView>(R.id.left_name).text =
                (model?.homeTeam?.teamName ?: "") + "(主)"
            requireView().findViewById<TextView>(R.id.right_name).text =
                model?.guestTeam?.teamName ?: ""
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                model?.homeTeam?.teamIcon,
                requireView().findViewById<CircleImageView>(R.id.left_logo),
                R.mipmap.competition_logo_114
            )
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                model?.guestTeam?.teamIcon,
                requireView().findViewById<CircleImageView>(R.id.right_logo),
                R.mipmap.competition_logo_114
            )
        }
    }

    /**
     * Redraws the follow icon, live-entry label and icon, scores, name and score colours, and
     * status text from each liveScoreData emission.
     */
    private val scoreObserver = Observer<CompetitionModel> { model ->
        if (model == null) return@Observer
        competitionModel = model

        val footLiveScore = model.footballLiveScore
        val lbLiveScore = model.basketballLiveScore

        // Reflects hasFollowed, which updateFollow changes after a follow request completes.
        requireView().findViewById<TextView>(R.id.vAttach).setBackgroundResource(
            if (model.hasFollowed) R.mipmap.attach_true else R.mipmap.attach_false
        )
        // For categories 1 and 2, the label depends on whether nanoWebView.live is non-blank.
        // Other categories leave the live-entry text and icon as they were.
        if (model.lotteryCategoryId == 2) {
            if (!model.nanoWebView?.live.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.live_enter).text = "动画直播"
            } else {
                requireView().findViewById<TextView>(R.id.live_enter).text = "分节数据"
            }
            requireView().findViewById<TextView>(R.id.live_enter)
                .setCompoundDrawablesWithIntrinsicBounds(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.mipmap.ic_basketball_live_small
                        )
                    },
                    null, null, null
                )
        }
        if (model.lotteryCategoryId == 1) {
            if (!model.nanoWebView?.live.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.live_enter).text = "动画直播"
            } else {
                requireView().findViewById<TextView>(R.id.live_enter).text = "数据直播"
            }
            requireView().findViewById<TextView>(R.id.live_enter)
                .setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.mipmap.ic_live),
                    null, null, null
                )
        }

        // Starts as the status of the branch's live score and is replaced below when matchStatus
        // is 2.
        var statusSting =
            if (model?.lotteryCategoryId != 1) {
                // matchStatus 1 shows "VS" with empty side scores; any other value shows " - "
                // with scores. In this branch the guest score goes on the left.
                if (model?.matchStatus != 1) {
                    requireView().findViewById<TextView>(R.id.competition_score)?.text = " - "
                    requireView().findViewById<TextView>(R.id.left_competition_score).text =
                        lbLiveScore?.guestScore?.toString() ?: ""
                    requireView().findViewById<TextView>(R.id.right_competition_score).text =
                        lbLiveScore?.homeScore?.toString() ?: ""
                } else {
                    requireView().findViewById<TextView>(R.id.competition_score)?.text = "VS"
                    requireView().findViewById<TextView>(R.id.left_competition_score).text = ""
                    requireView().findViewById<TextView>(R.id.right_competition_score).text = ""
                }
                // Highlight position 1 always marks the home side and 2 the guest side. Here that
                // is right and left; in the category 1 branch it is left and right.
                requireView().findViewById<TextView>(R.id.right_name)
                    .setTextColor(
                        getHighlightColor(
                            lbLiveScore?.highlight,
                            1
                        )
                    )
                requireView().findViewById<TextView>(R.id.right_competition_score).setTextColor(
                    getHighlightColor(
                        lbLiveScore?.highlight,
                        1
                    )
                )
                requireView().findViewById<TextView>(R.id.left_name)
                    .setTextColor(getHighlightColor(lbLiveScore?.highlight, 2))
                requireView().findViewById<TextView>(R.id.left_competition_score).setTextColor(
                    getHighlightColor(
                        lbLiveScore?.highlight,
                        2
                    )
                )
                lbLiveScore?.status ?: ""

            } else {
                // Any statusEnum from 2 to 9 hides the main score and shows the half-time view in
                // its place. Any other value, including a null live score, shows the main score.
                if (footLiveScore?.statusEnum == 2 || footLiveScore?.statusEnum == 3 || footLiveScore?.statusEnum == 4 || footLiveScore?.statusEnum == 5 || footLiveScore?.statusEnum == 6 || footLiveScore?.statusEnum == 7 || footLiveScore?.statusEnum == 8 || footLiveScore?.statusEnum == 9) {
                    //显示半场比分
                    requireView().findViewById<TextView>(R.id.competition_score).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.competition_score_half).visibility =
                        View.VISIBLE
                } else {
                    //显示比分
                    requireView().findViewById<TextView>(R.id.competition_score).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.competition_score_half).visibility =
                        View.INVISIBLE
                }
                // If either half score is null or empty, the main score is forced back into view.
                // Example: statusEnum 3 with an empty homeHalfScore shows the main score, not the
                // half view.
                if (!footLiveScore?.homeHalfScore.isNullOrEmpty() && !footLiveScore?.guestHalfScore.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.competition_score_half).text =
                        "半场\n" + "(" + footLiveScore?.homeHalfScore + "-" + footLiveScore?.guestHalfScore + ")"
                } else {
                    requireView().findViewById<TextView>(R.id.competition_score).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.competition_score_half).visibility =
                        View.INVISIBLE
                }

                // Same VS/score rule as above, but the home score goes on the left.
                if (model?.matchStatus != 1) {
                    requireView().findViewById<TextView>(R.id.competition_score)?.text = " - "
                    requireView().findViewById<TextView>(R.id.left_competition_score).text =
                        footLiveScore?.homeScore?.toString() ?: ""
                    requireView().findViewById<TextView>(R.id.right_competition_score).text =
                        footLiveScore?.guestScore?.toString() ?: ""
                } else {
                    requireView().findViewById<TextView>(R.id.competition_score)?.text = "VS"
                    requireView().findViewById<TextView>(R.id.left_competition_score).text = ""
                    requireView().findViewById<TextView>(R.id.right_competition_score).text = ""
                }

                requireView().findViewById<TextView>(R.id.left_name)
                    .setTextColor(
                        getHighlightColor(
                            footLiveScore?.highlight,
                            1
                        )
                    )
                requireView().findViewById<TextView>(R.id.left_competition_score).setTextColor(
                    getHighlightColor(
                        footLiveScore?.highlight,
                        1
                    )
                )
                requireView().findViewById<TextView>(R.id.right_name)
                    .setTextColor(getHighlightColor(footLiveScore?.highlight, 2))
                requireView().findViewById<TextView>(R.id.right_competition_score).setTextColor(
                    getHighlightColor(
                        footLiveScore?.highlight,
                        2
                    )
                )
                footLiveScore?.status ?: ""
            }
        // A status of 2 replaces the status text with a clock or minute count.
        if (model?.matchStatus == 2) {
            if (model?.lotteryCategoryId != 1) {
                // overStatus 1 gives a fixed finished mark. A null or zero remainingTime gives an
                // empty clock. Otherwise remainingTime is split into minutes and seconds.
                statusSting = if (lbLiveScore?.overStatus == 1) {
                    "完"
                } else {
                    if ((lbLiveScore?.remainingTime ?: 0L) == 0L) {
                        ""
                    } else {
                        // Example: remainingTime 125 gives "2", padded to "02", and 5, padded to
                        // "05", so "02:05". Values of 6000 or more give three-digit minutes with
                        // no padding.
                        var leftTime: String = (lbLiveScore?.remainingTime?.div(60)).toString()
                        if (leftTime.length == 1) {
                            leftTime = "0$leftTime"
                        }
                        var rightTime: String = (lbLiveScore?.remainingTime?.rem(60)).toString()
                        if (rightTime.length == 1) {
                            rightTime = "0$rightTime"
                        }
                        leftTime + ":" + rightTime
                    }
                }
                // The clock is appended to the status text. Example: status S with 125 seconds
                // left shows S02:05.
                statusSting = lbLiveScore?.status.toString() + statusSting
            } else {
                // statusEnum 2 caps the count at half of totalMin. Example: totalMin 90 and
                // liveTime 30 show 30'; liveTime 47 shows 45+'. If totalMin is null, the cap falls
                // back to 90.
                if (footLiveScore?.statusEnum == 2) {
                    //按半场时长显示已进行的分钟数
                    statusSting =
                        if ((footLiveScore?.liveTime ?: 0L) < (footLiveScore?.totalMin?.div(2)
                                ?: 90)
                        ) {
                            "进行中" + (footLiveScore?.liveTime ?: 0) + "'"
                        } else {
                            "进行中" + (footLiveScore?.totalMin?.div(2) ?: 90).toString() + "+'"
                        }
                } else if (footLiveScore?.statusEnum == 4) {
                    // statusEnum 4 caps at the full totalMin. Example: totalMin 90 and liveTime 92
                    // show 90+'.
                    statusSting =
                        if ((footLiveScore?.liveTime ?: 0L) < (footLiveScore?.totalMin
                                ?: 90)
                        ) {
                            "进行中" + (footLiveScore?.liveTime ?: 0) + "'"
                        } else {
                            "进行中" + (footLiveScore?.totalMin ?: 90) + "+'"
                        }
                } else {
                    // Other statusEnum values show the live score's status text unchanged.
                    statusSting = "${footLiveScore?.status}"
                }
            }
        }
        //显示状态
        model?.matchStatus?.let {
            // StatusTextView receives the numeric matchStatus and the text. It is skipped when
            // matchStatus is null.
            requireView().findViewById<StatusTextView>(R.id.vStatus).setStatus(it, statusSting)
        }
        // Makes the status view visible on the first emission, even when setStatus was skipped.
        if (!requireView().findViewById<StatusTextView>(R.id.vStatus).isShown) {
            requireView().findViewById<StatusTextView>(R.id.vStatus)?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.live_enter -> {
                // Only forwards the stored match fields; the view model decides what the live
                // entry does for them.
                getMainViewModel()?.updateLiveStatus(
                    competitionModel?.lotteryCategoryId,
                    competitionId,
                    competitionModel?.matchStatus,
                    competitionModel?.nanoWebView?.live
                )
            }

            R.id.left_logo -> {
                // Mirrors the header layout: category 1 has home on the left, and other categories
                // have the guest on the left.
                val teamModel =
                    if (competitionModel?.lotteryCategoryId != 1) competitionModel?.guestTeam else competitionModel?.homeTeam
                val teamId = teamModel?.teamId
                // Without a teamId, the tap opens nothing and records no event.
                teamId?.let {
                    //跳转H5球队主页
                    BaseBridgeWebFragment.startWebFragment(
                        context,
                        "",
                        ApiUrls.webBaseUrl + "/offline/team.html?teamId=$it&navhidden=1"
                    )
                    GalaxyStats.recordEvent("Match_Tab", "球队主页入口")
                }
            }

            R.id.right_logo -> {
                val teamModel =
                    if (competitionModel?.lotteryCategoryId != 1) competitionModel?.homeTeam else competitionModel?.guestTeam
                val teamId = teamModel?.teamId
                teamId?.let {
                    //跳转H5球队主页
                    BaseBridgeWebFragment.startWebFragment(
                        context,
                        "",
                        ApiUrls.webBaseUrl + "/offline/team.html?teamId=$it&navhidden=1"
                    )
                    GalaxyStats.recordEvent("Match_Tab", "球队主页入口")
                }
            }

            R.id.league_name -> {
                //跳转H5联赛主页
                if (competitionModel!=null && competitionModel?.hasSeasonDetail == false) return
                val leagueCode = competitionModel?.leagueMatch?.leagueCode
                val lotteryCategoryId = competitionModel?.lotteryCategoryId
                // Both values are needed to build the ranking page URL; if either is missing, the
                // tap does nothing.
                if (leagueCode != null && lotteryCategoryId != null) {
                    BaseBridgeWebFragment.startWebFragment(
                        context,
                        "",
                        ApiUrls.webBaseUrl + "offline/rank.html?sportType=$lotteryCategoryId&leagueCode=$leagueCode&navhidden=1"
                    )
                    GalaxyStats.recordEvent("Match_Tab", "联赛入口")
                }
            }

            R.id.vAttach -> {
                // A logged-out tap opens login with link info for this page and sends no follow
                // request.
                if (!AppCommonUtil.isLoggedIn()) {
                    loginPending = true
                    LoginActivity.startWithLink(
                        context,
                        pageInfo.createLinkInfo("头图", "5")
                    )
                    return
                }
                // A tap before any model has arrived does nothing.
                if (competitionModel != null) {
                    // Disabled to block repeat taps; updateFollow re-enables it when a FollowEvent
                    // for this match arrives.
                    requireView().findViewById<TextView>(R.id.vAttach).isEnabled = false
                    // Passes the current hasFollowed and matchInfoId to FollowApi.
                    FollowApi.followMatch(
                        activity,
                        competitionModel?.hasFollowed,
                        competitionModel?.matchInfoId
                    )

                    // The action label is chosen from hasFollowed before any change: true records
                    // an unfollow, false or null records a follow.
                    GalaxyEvents.sendFollowEvent(
                        pageInfo,
                        "${competitionModel?.matchInfoId}",
                        if (competitionModel?.hasFollowed == true) "unfollow" else "follow",
                        "头图"
                    )
                }

            }
        }
    }

    /**
     * Highlights a side only while matchStatus is 2 and dot equals its position or is 3. Example:
     * dot 1 highlights position 1 and leaves position 2 black; dot 3 highlights both. It reads
     * competitionModel, which the calling observer has just set.
     */
    private fun getHighlightColor(dot: Int?, dotPosition: Int): Int {
        val highlightColor =
            if (competitionModel?.matchStatus == 2 && (dot == dotPosition || dot == 3)) R.color.animator_color_text_start else R.color.black
        // Any view's context works here; left_name is only the one used to resolve the colour.
        return ContextCompat.getColor(requireView().findViewById<TextView>(R.id.left_name).context,
            highlightColor)
    }

    /**
     * Posting to live_enter runs the popup after the pending layout pass. The check inside guards
     * against the fragment losing its view or being detached before the post runs.
     */
    fun showLiveTipsPopup() {
        view?.findViewById<TextView>(R.id.live_enter)?.post {
            if (!isDetached &&
                view?.findViewById<TextView>(R.id.live_enter) != null
            ) {
                // Built with this fragment so the popup is tied to the fragment.
                val basePopup = QuickPopupBuilder.with(this)
                    .contentView(R.layout.competition_live_pop_center)
                    .config(
                        razerdp.basepopup.QuickPopupConfig()
                            .gravity(Gravity.CENTER or Gravity.BOTTOM)
                            .background(null as? Drawable?)
                            .offsetX(SystemUtil.dpToPx(context, 0f))
                    )
                    .build()
                basePopup.showPopupWindow(
                    requireView().findViewById<TextView>(R.id.live_enter)
                )

                // Clears the stored flag once the tip is shown.
                PrefUtil.putBoolean("sp_show_competition_live_tips", false)


                // Hides the tip after 5000 ms; the timer is posted on the same anchor view.
                requireView().findViewById<TextView>(R.id.live_enter).postDelayed({
                    basePopup.dismiss()
                }, 5 * 1000)
            }
        }
    }

    /**
     * Same pattern as showLiveTipsPopup, anchored on right_name and shifted left by 24 dp.
     */
    fun showTeamInfoPopup() {
        view?.findViewById<TextView>(R.id.right_name)?.post {
            if (!isDetached &&
                view?.findViewById<TextView>(R.id.right_name) != null
            ) {
                val basePopup = QuickPopupBuilder.with(this)
                    .contentView(R.layout.competition_team_info_pop)
                    .config(
                        razerdp.basepopup.QuickPopupConfig()
                            .gravity(Gravity.CENTER or Gravity.BOTTOM)
                            .background(null as? Drawable?)
                            .offsetX(SystemUtil.dpToPx(context, -24f))
                    )
                    .build()
                basePopup.showPopupWindow(
                    requireView().findViewById<TextView>(R.id.right_name)
                )

                // Clears the team-info tip flag once it is shown.
                PrefUtil.putBoolean("sp_show_competition_team_info", false)


                requireView().findViewById<TextView>(R.id.right_name).postDelayed({
                    basePopup.dismiss()
                }, 5 * 1000)
            }
        }
    }

    /**
     * Subscribed from onCreate to onDestroy, so it may run while the fragment has no view;
     * view?.findViewById then skips the button.
     */
    @Subscribe
    fun updateFollow(event: FollowEvent) {
        // Only match follow events whose id equals the current liveScoreData matchInfoId are
        // applied; others are ignored.
        if (event.type == "match") {
            if (event.id == getMainViewModel()?.liveScoreData?.value?.matchInfoId) {
                view?.findViewById<TextView>(R.id.vAttach)?.isEnabled = true
                // The model is changed in place, then the same object is assigned back, because
                // LiveData notifies observers on every setValue. That makes scoreObserver redraw
                // the follow icon. setValue must run on the main thread, and with the default
                // @Subscribe mode this handler runs on the thread that posted the event.
                getMainViewModel()?.liveScoreData?.value?.hasFollowed = event.hasFollow
                getMainViewModel()?.liveScoreData?.value =
                    getMainViewModel()?.liveScoreData?.value
            }
        }
    }

    /**
     * Each call reads the lazily cached grandparent view model, so every caller gets the same
     * instance or null.
     */
    private fun getMainViewModel(): CompetitionMainVM? {
        return mainVmLazy.value
    }
}
