/*
 * Builds the match summary block of a scheme detail page as a fixed-height LinearLayout. The
 * constructor inflates the layout, then binds the league line, both teams with score, and one
 * BetResultView per play entry from the MatchModel. The kickoff time parsed during binding is kept
 * in matchTimeInterval, which getThreadId later turns into a countdown shown in the status view. A
 * companion contentWidth is shared by every instance and caps how wide a team name may be drawn.
 */
package com.netease.lottery.new_scheme.viewholder.datapages

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.databinding.FragmentSchemeMatchInfoBinding
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.MatchModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.new_scheme.view.bet.BetResultView
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DateUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.SystemUtil

class NewSchemeMatchInfoView(
    private val mActivity: Activity?,
    private val matchModel: MatchModel?,
    private val mFragment: NewSchemeDetailFragment,
    private val matchHeightPx: Int
): LinearLayout(mActivity), NewSchemeDetailFragment.ThreadIdListener {
    /**
     * Lazy, so the layout is inflated into this view on first access, which happens inside init();
     * any binding use triggers inflation.
     */
    private val binding: FragmentSchemeMatchInfoBinding by lazy {
        FragmentSchemeMatchInfoBinding.bind(
            inflate(
                mActivity, R.layout.fragment_scheme_match_info, this
            )
        )
    }
    //比赛开始时间的毫秒数
    private var matchTimeInterval: Long = 0

    /**
     * init() must run before the listener is attached, because it sizes the root and binds all
     * data. Clicks do nothing when the activity is destroyed or no model was given.
     */
    init {
        init()
        // 查看更多赛事点击事件
        binding.lookMoreMatchLayout.setOnClickListener {
            if (!AppCommonUtil.isActivityDestroyed(mActivity)) {
                if (matchModel != null) {
                    CompetitionMainFragment.launch(mActivity, matchModel.matchInfoId, 0)
                }
            }
        }
    }

    private fun init() {
        // 初始化布局
        val view = binding.root
        // 设置 root 布局的高度
        binding.rootView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            matchHeightPx
        )
        // 计算名称的宽度
        if (contentWidth == 0) {
            // Computed once and reused by all later instances. Example: a 1080px screen where
            // 188dp is 564px gives (1080 - 564) / 2 = 258px per name.
            contentWidth =
                (SystemUtil.getScreenWidth(view.context) - SystemUtil.dpToPx(
                    view.context,
                    188f
                )) / 2
        }
        val context = view.context
        // 比分样式
        val typeface = Typeface.createFromAsset(context.assets, "fonts/ALTGOT2N.TTF");
        binding.matchScore.setTypeface(typeface)
        // 绑定数据
        bindMatchData()
    }

    private fun bindMatchData() {
        // With no model nothing is bound and matchTimeInterval stays 0, so getThreadId then always
        // reports 0.
        val matchModel = matchModel ?: return
        // 计算赛事时间
        matchTimeInterval = DateUtil.parseTimeMillis(matchModel.matchTimeAc)
        // 更新赛事信息
        updateLeagueInfo()
        // 更新球队信息
        updateTeams()
        // 更新玩法集合
        updatePlayInfo()
    }

    // 更新赛事信息
    private fun updateLeagueInfo() {
        binding.league.text =
            "[ ${matchModel?.categoryName} ] ${matchModel?.leagueName}"
        // 处理时间
        matchModel?.matchTimeAc.let {
            // Shown only when longer than 3 characters, with each '-' turned into '.'; otherwise
            // the layout's default text stays.
            if (!it.isNullOrEmpty() && it.length > 3) {
                binding.matchTime.text = it.replace('-', '.')
            }
        }
        // 处理竞彩编号
        matchModel?.jcNum?.let {
            // The divider is made visible only alongside a non-empty number and is never hidden
            // here.
            if (it.isNotEmpty()) {
                binding.jcNum.text = it
                binding.jcNumDividers.visibility = View.VISIBLE
            }
        }
        // 处理比赛状态、错过、取消等
        matchModel?.apply {
            binding.matchStatus.setStatus(matchStatus)
        }
    }

    // 更新球队信息
    private fun updateTeams() {
        val context = binding.leftName.context
        // Only statuses 2 and 3 count as finished and show a real score; any other status, or a
        // null model, shows "vs".
        val isFinish = matchModel?.matchStatus == 2 || matchModel?.matchStatus == 3
        val score: String
        val isMatchCasty = matchModel?.categoryId == 2
        // For category 2 the sides are swapped: guest on the left, home on the right, and the
        // score reads guest:home. Example: guest 98, home 102 gives "98:102". Every other category
        // puts home first.
        if (matchModel?.categoryId == 2) {
            score = if (isFinish) {
                "${matchModel?.guestScore}:${matchModel?.homeScore}"
            } else {
                "vs"
            }
            //客队名称
            ellipsizeTeamName(binding.leftName, matchModel?.guestTeam?.teamName, false)
            //客队图标
            binding.leftLogo.setBorderOverlay(TextUtils.isEmpty(matchModel?.guestTeam?.teamIcon))
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                matchModel?.guestTeam?.teamIcon,
                binding.leftLogo,
                R.mipmap.competition_logo_114
            )
            //主队名称
            ellipsizeTeamName(binding.rightName, matchModel?.homeTeam?.teamName, false)
            //主队图标
            binding.rightLogo.setBorderOverlay(TextUtils.isEmpty(matchModel?.homeTeam?.teamIcon))
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                matchModel?.homeTeam?.teamIcon,
                binding.rightLogo,
                R.mipmap.competition_logo_114
            )
        } else {
            score = if (isFinish) {
                "${matchModel?.homeScore}:${matchModel?.guestScore}"
            } else {
                "vs"
            }
            //主队名称
            ellipsizeTeamName(binding.leftName, matchModel?.homeTeam?.teamName, false)
            //主队图标
            binding.leftLogo.setBorderOverlay(TextUtils.isEmpty(matchModel?.homeTeam?.teamIcon))
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                matchModel?.homeTeam?.teamIcon,
                binding.leftLogo,
                R.mipmap.competition_logo_114
            )
            //客队名称
            ellipsizeTeamName(binding.rightName, matchModel?.guestTeam?.teamName, false)
            //客队图标
            binding.rightLogo.setBorderOverlay(TextUtils.isEmpty(matchModel?.guestTeam?.teamIcon))
            ImageLoader.loadImageNoAnimWithPlaceholder(
                context,
                matchModel?.guestTeam?.teamIcon,
                binding.rightLogo,
                R.mipmap.competition_logo_114
            )
        }
        // 比分字号
        binding.matchScore.textSize = if (isMatchCasty && isFinish) 30F else 40F
        binding.matchScore.text = score
        // 更新赛事点击事件
        binding.competitionLayout.setOnClickListener {
            // 跳转到详情页面
            CompetitionMainFragment.launch(mActivity, matchModel?.matchInfoId ?: 0, 0)
            // Logged after the launch call on each tap of the competition area.
            GalaxyStats.recordEvent(
                "Contentpage", "文章页赛事入口"
            )
        }
    }

    // 更新玩法集合
    private fun updatePlayInfo() {
        try {
            val playVoList = matchModel?.playVoList
            val playSize = playVoList?.size ?: 0
            if (playSize > 0) {
                // Old rows are cleared only when the new list is non-empty, so an empty or null
                // list leaves earlier rows in place.
                binding.betViewHolders.removeAllViews()
                for (i in 0..<playSize) {
                    // Each entry gets its own row and its index, so the row order follows
                    // playVoList.
                    val betViewHolder = BetResultView(binding.betViewHolders.context)
                    binding.betViewHolders.addView(betViewHolder)
                    betViewHolder.bindData(
                        matchModel?.playVoList?.getOrNull(i),
                        matchModel,
                        i
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed; rows already added before the failure remain.
            LogUtil.error("MatchViewHolder", "updatePlayInfo", e)
        }
    }

    // 计算球队名称
    private fun ellipsizeTeamName(textView: TextView, name: String?, haveLogo: Boolean) {
        val context = binding.leftName.context
        // Every call shown passes haveLogo = false, so the limit is the full contentWidth.
        val max =
            if (haveLogo) contentWidth - SystemUtil.dpToPx(context, 22f) else contentWidth
        textView.textSize = 15f
        var textPaint = textView.paint
        var textWidth = textPaint.measureText(name.orEmpty())
        // A name too wide at 15sp is retried at 14sp before any trimming.
        if (textWidth > max) {
            textView.textSize = 14f
            textPaint = textView.paint
            textWidth = textPaint.measureText(name.orEmpty())
        }
        var result: String? = null
        // The first pass drops one character and appends "..". Later passes drop three, the old
        // "..", plus one more character, then append ".." again. Example: "ABCDEF" becomes
        // "ABCDE..", then "ABCD..", then "ABC..", until it fits.
        while (textWidth > max) {
            result = if (result != null) {
                result.substring(0, result.length - 3)
            } else {
                name?.substring(
                    0, name.length
                            - 1
                )
            }
            result += ".."
            textWidth = textPaint.measureText(result)
        }
        textView.text = result ?: name
    }

    companion object {
        // 内容宽度
        private var contentWidth = 0
    }

    override fun getThreadId(): Long {
        // Milliseconds left until kickoff, clamped at 0 once the start time has passed.
        var interval: Long = matchTimeInterval - System.currentTimeMillis()
        if (interval <= 0) {
            interval = 0
        }
        // Overwrites whatever status updateLeagueInfo set with the countdown text.
        binding.matchStatus.setText("距开始  " + AppCommonUtil.formatDuration(interval))
        return interval
    }
}
