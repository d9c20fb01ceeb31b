/*
 * Binds one football match to a list row, showing league, teams, time, live minute or status text,
 * cards, half score and corner kicks, scores, and a follow button with a plan or chat counter. The
 * listeners set up in init read the model field that bindData stores, so a tap acts on the match
 * bound last. Items that are not AppMatchInfoModel hide the row. The compact flag hides the follow
 * button and counter and shows only the time of day. Factory.create inflates the row layout and
 * builds the holder.
 */
package com.netease.lottery.competition.main_tab2.page_2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.surprise.SurpriseFragment
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.FootballLiveScore
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DateUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * The fragment supplies the activity and pageInfo used for navigation, login links and tracking.
 * Compact is fixed for the holder's lifetime.
 */
class FootballVH(
    itemView: View,
    private val fragment: BaseFragment,
    private val compact: Boolean,
) : BaseViewHolder<BaseListModel>(itemView) {

    /**
     * Null until the first AppMatchInfoModel is bound, and the listeners use safe calls, so a tap
     * before then does nothing. Binding a different item type leaves the previous match here while
     * the row is hidden.
     */
    private var model: AppMatchInfoModel? = null

    /**
     * Runs once per holder, so fonts and listeners are set a single time and not on every bind.
     */
    init {

        // The same asset font is loaded separately for each of the three score views.
        itemView.findViewById<TextView>(R.id.mScore).typeface =
            Typeface.createFromAsset(Lottery.getContext().assets, "fonts/ALTGOT2N.TTF")
        itemView.findViewById<TextView>(R.id.mHomeScore).typeface =
            Typeface.createFromAsset(Lottery.getContext().assets, "fonts/ALTGOT2N.TTF")
        itemView.findViewById<TextView>(R.id.mGuestScore).typeface =
            Typeface.createFromAsset(Lottery.getContext().assets, "fonts/ALTGOT2N.TTF")
        itemView.setOnClickListener {
            // Opens the details page only when the match has an id, but the tracking below runs
            // either way.
            model?.matchInfoId?.let {
                CompetitionMainFragment.start(fragment.activity,
                    fragment.pageInfo.createLinkInfo(getPageName(), ""),
                    it,
                    0)
            }
            // SurpriseFragment sends its own entry event instead of the generic page tracking.
            if (fragment is SurpriseFragment) {
                GalaxyEvents.sendEntryEvent(fragment.pageInfo, "冷门赛事点击", "冷门赛事")
            } else {
                trackPage(fragment.pageInfo)
            }
        }

        itemView.findViewById<ImageView>(R.id.mFollow).setOnClickListener {
            // A logged-out user is sent to login, and the return skips the follow request.
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.startWithLink(
                    fragment.activity,
                    fragment.pageInfo.createLinkInfo("", "10")
                )
                return@setOnClickListener
            }
            model?.let {
                // The button is disabled to block repeat taps while the request runs, and
                // bindMatch enables it again on the next bind. The current hasFollowed value is
                // passed so the API knows which way to switch.
                itemView.findViewById<ImageView>(R.id.mFollow).isEnabled = false
                FollowApi.followMatch(fragment.activity, it.hasFollowed, it.matchInfoId)
            }
        }
    }

    /**
     * Holders are recycled, so an unsupported item must set the row to GONE, and a supported one
     * must make it VISIBLE again.
     */
    override fun bindData(model: BaseListModel) {
        if (model !is AppMatchInfoModel) {
            itemView.visibility = View.GONE
            return
        }

        this.model = model
        itemView.visibility = View.VISIBLE

        bindMatch(model)
    }

    /**
     * Every view is written on each call, even when empty, so nothing from a recycled row
     * survives.
     */
    private fun bindMatch(model: AppMatchInfoModel) {
        itemView.findViewById<TextView>(R.id.mLeagueName).text = model.leagueMatch?.leagueName
        itemView.findViewById<TextView>(R.id.mJcNum).text = model.jcNum
        itemView.findViewById<TextView>(R.id.mJcNum).visibility =
            if (model.jcNum.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.vSingle).visibility =
            if (model.single == 1) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.mMatchStatus).visibility =
            if (model.matchStatus == 2) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.vRefund).visibility =
            if (model.refund == 1 && model.matchStatus == 1) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.vHasSurprise).visibility =
            if (model.hasSurprise == true) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.mHomeName).text = model.homeTeam?.teamName
        itemView.findViewById<TextView>(R.id.mGuestName).text = model.guestTeam?.teamName
        // The counter is cleared first so rows that hide it, or fall to the last branch, carry no
        // stale text or background.
        itemView.findViewById<TextView>(R.id.mCount).text = ""
        itemView.findViewById<TextView>(R.id.mCount).background = null

        // With matchStatus 3 or in compact mode, neither the follow button nor the counter is
        // shown.
        if (model.matchStatus == 3 || compact) {
            itemView.findViewById<ImageView>(R.id.mFollow).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.mCount).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.mFollow).isEnabled = true
            itemView.findViewById<ImageView>(R.id.mFollow).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.mCount).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.mFollow).setImageResource(
                if (model.hasFollowed == true) R.mipmap.competition_follow_true else R.mipmap.competition_follow_false
            )
            // A threadCount of 5 shows "5条方案", and 150 shows "99+方案".
            if (model.matchStatus == 1 && (model.threadCount ?: 0) > 0) {
                val countStr =
                    if ((model.threadCount ?: 0) < 100) "${model.threadCount}条" else "99+"
                itemView.findViewById<TextView>(R.id.mCount).text = "${countStr!!}方案"
            } else if (model.matchStatus == 2 && (model.chatNum ?: 0) > 0) {
                // The chat count is scaled in three bands. For example, 850 shows "850人聊天", 1500
                // becomes "1.5" plus "k", and 23000 becomes "2.3" plus "w". The scaled numbers
                // pass through AppCommonUtil.trimTrailingZero, and String.format uses the default
                // locale's decimal sign.
                val countStr =
                    if (model.chatNum!! in 0..999) model.chatNum.toString() else if (model.chatNum!! in 1000..9999) AppCommonUtil.trimTrailingZero(
                        String.format("%.1f", model.chatNum!!.toFloat() / 1000)
                    ) + "k" else AppCommonUtil.trimTrailingZero(
                        String.format(
                            "%.1f",
                            (model.chatNum ?: 0).toFloat() / 10000
                        )
                    ) + "w"
                itemView.findViewById<TextView>(R.id.mCount).text = "${countStr}人聊天"
            } else {
                itemView.findViewById<TextView>(R.id.mCount).text = ""
            }
        }

        // Compact rows show only hours and minutes, and full rows also show month and day. A null
        // matchTime is formatted as 0.
        itemView.findViewById<TextView>(R.id.mMatchTime).text =
            DateUtil.formatTime(model.matchTime ?: 0, if (compact) "HH:mm" else "MM.dd  HH:mm")

        // Without live score data an empty one clears what a recycled holder showed.
        val liveScore = model.footballLiveScore ?: FootballLiveScore()

        // A minute is shown only for matchStatus 2 with a positive liveTime and statusEnum 2 or 4.
        // With statusEnum 4 the cap is totalMin, or 90 when it is absent, so liveTime 93 with
        // totalMin 90 shows "90+'". With statusEnum 2 the cap is half of totalMin, so liveTime 47
        // with totalMin 90 shows "45+'". A null totalMin makes that cap 90.
        if (model.matchStatus == 2 && (liveScore.liveTime ?: -1) > 0 && (liveScore.statusEnum == 2 || liveScore.statusEnum == 4)) {
            if (liveScore.statusEnum == 4) {
                itemView.findViewById<TextView>(R.id.mStatus).text =
                    if ((liveScore.liveTime ?: 0) < (liveScore.totalMin ?: 90)) {
                        "${liveScore.liveTime}'"
                    } else {
                        "${liveScore.totalMin ?: 90}+'"
                    }
            } else {
                itemView.findViewById<TextView>(R.id.mStatus).text =
                    if ((liveScore.liveTime ?: 0) < (liveScore.totalMin?.div(2) ?: 90)) {
                        "${liveScore.liveTime}'"
                    } else {
                        "${liveScore.totalMin?.div(2) ?: 90}+'"
                    }
            }
        } else {
            // In every other case the server's status text is shown as is.
            itemView.findViewById<TextView>(R.id.mStatus).text = liveScore.status
        }
        // Status text is red only for matchStatus 2 when statusEnum is not 10, and grey otherwise.
        if (model.matchStatus == 2) {
            if (liveScore.statusEnum == 10) {
                itemView.findViewById<TextView>(R.id.mStatus).setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.color_text_9
                    )
                )
            } else {
                itemView.findViewById<TextView>(R.id.mStatus).setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.main_red
                    )
                )
            }
        } else {
            itemView.findViewById<TextView>(R.id.mStatus).setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.color_text_9
                )
            )
        }

        // Null or non-positive counts hide the card badge.
        setCardCount(itemView.findViewById(R.id.mHomeRedCard), liveScore.homeRedCard)
        setCardCount(itemView.findViewById(R.id.mHomeYellowCard), liveScore.homeYellowCard)
        setCardCount(itemView.findViewById(R.id.mGuestRedCard), liveScore.guestRedCard)
        setCardCount(itemView.findViewById(R.id.mGuestYellowCard), liveScore.guestYellowCard)

        itemView.findViewById<TextView>(R.id.mMatchExplain).text = liveScore.matchExplain
        itemView.findViewById<TextView>(R.id.mMatchExplain).visibility =
            if (liveScore.matchExplain.isNullOrEmpty()) View.GONE else View.VISIBLE

        // For matchStatus 1 with analysis, this view shows the plan image instead of text.
        if (model.matchStatus == 1 && model.hasAnalyze == true) {
            itemView.findViewById<TextView>(R.id.mHalfScoreAndCornerKick).text = ""
            itemView.findViewById<TextView>(R.id.mHalfScoreAndCornerKick)
                .setBackgroundResource(R.mipmap.item_plan)
        } else {
            itemView.findViewById<TextView>(R.id.mHalfScoreAndCornerKick).background = null
            // Gives "halfScore cornerKick" with the space only after a half score, so either part
            // alone has no stray separator.
            var halfScoreAndTeamTurn: String = if (liveScore.halfScore.isNullOrEmpty()) {
                ""
            } else {
                "${liveScore.halfScore} "
            }
            halfScoreAndTeamTurn += if (liveScore.cornerKick.isNullOrEmpty()) {
                ""
            } else {
                "${liveScore.cornerKick}"
            }
            itemView.findViewById<TextView>(R.id.mHalfScoreAndCornerKick).text =
                halfScoreAndTeamTurn
            itemView.findViewById<TextView>(R.id.mHalfScoreAndCornerKick).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (model.matchStatus == 2) R.color.color_text_1 else R.color.color_text_9
                )
            )
        }

        // Scores and a dash appear for matchStatus 2 or 3, and other statuses show blank scores
        // around "VS".
        if (model.matchStatus == 2 || model.matchStatus == 3) {
            itemView.findViewById<TextView>(R.id.mHomeScore).text = liveScore.homeScore.toString()
            itemView.findViewById<TextView>(R.id.mGuestScore).text = liveScore.guestScore.toString()
            itemView.findViewById<TextView>(R.id.mScore).text = " - "
        } else {
            itemView.findViewById<TextView>(R.id.mHomeScore).text = " "
            itemView.findViewById<TextView>(R.id.mGuestScore).text = " "
            itemView.findViewById<TextView>(R.id.mScore).text = "VS"
        }

        // Missing highlight data counts as 0, which resets the colors a recycled row may have had.
        applyHighlight(liveScore.highlight ?: 0)
    }

    /**
     * Any positive value tints the row background. Values 1 and 3 mark the home side, and values 2
     * and 3 mark the guest side with the start color. Any other side gets the end color.
     */
    private fun applyHighlight(highlight: Int) {
        itemView.setBackgroundResource(if (highlight > 0) R.color.animator_color_bg_start else R.color.white)

        itemView.findViewById<TextView>(R.id.mHomeName).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 1 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )
        itemView.findViewById<TextView>(R.id.mHomeScore).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 1 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )
        itemView.findViewById<TextView>(R.id.mGuestName).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )
        itemView.findViewById<TextView>(R.id.mGuestScore).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )
    }

    /**
     * Count 2 shows "2", while 0, negatives and null hide the view.
     */
    private fun setCardCount(v: TextView, count: Int?) {
        if (count == null || count <= 0) {
            v.visibility = View.GONE
        } else {
            v.text = "$count"
            v.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates with attachToRoot false, since the RecyclerView attaches the row itself, while
     * parent still supplies the layout params.
     */
    companion object Factory {
        fun create(
            fragment: BaseFragment,
            parent: ViewGroup,
            compact: Boolean,
        ): FootballVH {
            return FootballVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_competition_tab_football_list, parent, false),
                fragment,
                compact,
            )
        }
    }
}
