/*
 * Renders one recommended match as a card. The constructor inflates the layout, sets an asset font
 * on both score fields and installs a click handler. bindMatch then fills the badge, league tag,
 * team icons, names, scores and status text from an AppMatchInfoModel, and hands the time line to
 * updateTimeView. Every view lookup goes through findViewCached, which memoises findViewById per
 * id. The last bound model is kept so a click can open its competition details, and every bind
 * resets colours to grey first so a rebound card never keeps the orange of an earlier in-progress
 * match.
 */
package com.netease.lottery.homepageafter.viewholder.recmatch

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.util.DateUtil
import com.netease.lottery.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.util.HashMap

class RecommendMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by bindMatch and read only by the click handler, so a click before the first bind does
     * nothing.
     */
    private var matchModel: AppMatchInfoModel? = null

    /**
     * Maps a view id to its looked-up view so each rebind skips repeated findViewById tree walks.
     */
    private val viewCache = HashMap<Int, View?>()

    init {
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById on this view can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_home_recommend_exp, this, true)

        //比分数字字体
        findViewCached<TextView>(R.id.vTopTeamScore).typeface = Typeface.createFromAsset(
            Lottery.getContext().assets,
            "fonts/ALTGOT2N.TTF"
        )
        // Both score fields load the same asset font; each call builds its own Typeface.
        findViewCached<TextView>(R.id.vBottomTeamScore).typeface = Typeface.createFromAsset(
            Lottery.getContext().assets,
            "fonts/ALTGOT2N.TTF"
        )

        // Opens details only when a model is bound and its matchInfoId is non-null; the third
        // argument is passed as 0.
        setOnClickListener {
            matchModel?.matchInfoId?.toLong()?.let {
                CompetitionMainFragment.launch(context as? Activity, it, 0)
            }
        }
    }

    /**
     * Must run before the card is useful; it stores the model for the click handler and fully
     * rewrites the badge and status, so the view can be reused for another match.
     */
    fun bindMatch(mHomeMatchModel: AppMatchInfoModel) {
        matchModel = mHomeMatchModel
        //状态
        if (mHomeMatchModel.hasDrawLottery == true) {
            // The draw-lottery flag takes priority over the expert flag; since both are compared
            // with == true, a null flag counts as false and falls through to the third label.
            findViewCached<TextView>(R.id.vMatchType).text = "抽奖"
            findViewCached<TextView>(R.id.vMatchType).setBackgroundResource(R.drawable.bg_home_recommend_match_has_draw_lottery)
        } else if (mHomeMatchModel.hasExpert == true) {
            findViewCached<TextView>(R.id.vMatchType).text = "专家"
            findViewCached<TextView>(R.id.vMatchType).setBackgroundResource(R.drawable.bg_home_recommend_match_exp_status)
        } else {
            findViewCached<TextView>(R.id.vMatchType).text = "精选"
            findViewCached<TextView>(R.id.vMatchType).setBackgroundResource(R.drawable.bg_home_recommend_match_status)
        }
        // Category 1 uses footballLiveScore and category 2 uses basketballLiveScore; any other id
        // leaves the league tag, icons, names and scores as they were.
        when (mHomeMatchModel.lotteryCategoryId) {
            1 -> {
                findViewCached<TextView>(R.id.vMatchLeague).text = "[足] "
                ImageLoader.loadImageNoAnimWithPlaceholder(
                    Lottery.getContext(),
                    mHomeMatchModel.homeTeam?.teamIcon,
                    findViewCached<CircleImageView>(R.id.vTopTeamIcon),
                    R.mipmap.competition_logo_114
                )
                ImageLoader.loadImageNoAnimWithPlaceholder(
                    Lottery.getContext(),
                    mHomeMatchModel.guestTeam?.teamIcon,
                    findViewCached<CircleImageView>(R.id.vBottomTeamIcon),
                    R.mipmap.competition_logo_114
                )
                findViewCached<TextView>(R.id.vTopTeamName).text =
                    mHomeMatchModel.homeTeam?.teamName
                findViewCached<TextView>(R.id.vBottomTeamName).text =
                    mHomeMatchModel.guestTeam?.teamName
                findViewCached<TextView>(R.id.vTopTeamScore).text =
                    mHomeMatchModel.footballLiveScore?.homeScore.toString()
                findViewCached<TextView>(R.id.vBottomTeamScore).text =
                    mHomeMatchModel.footballLiveScore?.guestScore.toString()
            }
            // Basketball swaps the rows: the guest team's icon, name and score go on top and the
            // home team's on the bottom, the reverse of the football branch.
            2 -> {
                findViewCached<TextView>(R.id.vMatchLeague).text = "[篮] "
                ImageLoader.loadImageNoAnimWithPlaceholder(
                    Lottery.getContext(),
                    mHomeMatchModel.homeTeam?.teamIcon,
                    findViewCached<CircleImageView>(R.id.vBottomTeamIcon),
                    R.mipmap.competition_logo_114
                )
                ImageLoader.loadImageNoAnimWithPlaceholder(
                    Lottery.getContext(),
                    mHomeMatchModel.guestTeam?.teamIcon,
                    findViewCached<CircleImageView>(R.id.vTopTeamIcon),
                    R.mipmap.competition_logo_114
                )
                findViewCached<TextView>(R.id.vTopTeamName).text =
                    mHomeMatchModel.guestTeam?.teamName
                findViewCached<TextView>(R.id.vBottomTeamName).text =
                    mHomeMatchModel.homeTeam?.teamName
                findViewCached<TextView>(R.id.vTopTeamScore).text =
                    mHomeMatchModel.basketballLiveScore?.guestScore.toString()
                findViewCached<TextView>(R.id.vBottomTeamScore).text =
                    mHomeMatchModel.basketballLiveScore?.homeScore.toString()
            }
        }
        // Reset all three status-line texts to grey on every bind, because only status 2 paints
        // them orange and a reused card would otherwise keep that colour.
        findViewCached<TextView>(R.id.competition_status).setTextColor(
            ContextCompat.getColor(
                Lottery.getContext(),
                R.color._999999
            )
        )
        findViewCached<TextView>(R.id.vCompetitionTime).setTextColor(
            ContextCompat.getColor(
                Lottery.getContext(),
                R.color._999999
            )
        )
        findViewCached<TextView>(R.id.vMatchLeague).setTextColor(
            ContextCompat.getColor(
                Lottery.getContext(),
                R.color._999999
            )
        )
        // Status values outside 1 to 5 leave the status text as it was, while its colour is still
        // reset to grey above.
        when (mHomeMatchModel.matchStatus) {
            1 -> {
                findViewCached<TextView>(R.id.competition_status).text = "未开始"
            }
            2 -> {
                findViewCached<TextView>(R.id.competition_status).text = "进行中"
                // Only an in-progress match highlights the time, league tag and status in orange.
                findViewCached<TextView>(R.id.vCompetitionTime).setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._FF6E25
                    )
                )
                findViewCached<TextView>(R.id.vMatchLeague).setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._FF6E25
                    )
                )
                findViewCached<TextView>(R.id.competition_status).setTextColor(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._FF6E25
                    )
                )
            }
            3 -> {
                findViewCached<TextView>(R.id.competition_status).text = "已结束"
            }
            4 -> {
                findViewCached<TextView>(R.id.competition_status).text = "已延期"
            }
            5 -> {
                findViewCached<TextView>(R.id.competition_status).text = "已取消"
            }
        }
        // Runs last so the time text and colour it sets override those set above.
        updateTimeView(mHomeMatchModel)
    }

    /**
     * Chooses the time-line text and colour from matchStatus, the category and the live-score
     * record for that category.
     */
    private fun updateTimeView(model: AppMatchInfoModel) {
        val footballModel = model.footballLiveScore
        val basketballModel = model.basketballLiveScore

        when (model.matchStatus) {
            1 -> {
                // 未开始：有直播状态时显示状态，否则显示开赛时间
                when {
                    // A live record counts only when it exists, has a non-zero matchId and a
                    // statusEnum other than 1; then its status text replaces the kick-off time.
                    model.lotteryCategoryId == 1 && footballModel != null && footballModel.matchId != 0L && footballModel.statusEnum != 1 -> {
                        findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                            "${footballModel?.status}"
                    }
                    model.lotteryCategoryId == 2 && basketballModel != null && basketballModel.matchId != 0L && basketballModel.statusEnum != 1 -> {
                        findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                            "${basketballModel?.status}"
                    }
                    else -> {
                        // Today's matches show the today label plus HH:mm, others show MM.dd
                        // HH:mm; the time value is passed to DateUtil as a Long.
                        model.matchTime?.toLong()?.let {
                            when (DateUtil.isToday(it)) {
                                true -> {
                                    findViewCached<TextView>(R.id.vCompetitionTime).text =
                                        "今天 ${DateUtil.formatTime(it, "HH:mm")}"
                                }
                                false -> {
                                    findViewCached<TextView>(R.id.vCompetitionTime).text =
                                        DateUtil.formatTime(it, "MM.dd HH:mm")
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                // Any category other than 1 takes the basketball path, not only category 2.
                if (model.lotteryCategoryId != 1) {
                    // 是否完场
                    val overMark = when {
                        // overStatus 1 shows the finished mark; otherwise a null or zero
                        // remainingTime shows no clock.
                        basketballModel?.overStatus == 1 -> "完"
                        //是否有倒计时
                        (basketballModel?.remainingTime ?: 0L) == 0L -> ""
                        else -> {
                            // Minutes and seconds are zero-padded to two digits, e.g.
                            // remainingTime 125 gives 125/60 = 2 and 125%60 = 5, shown as 02:05.
                            val realTimeMinute =
                                basketballModel?.remainingTime?.div(60).toString().let {
                                    if (it.length == 1) "0$it" else it
                                }//分钟
                            val realTimeSecond =
                                basketballModel?.remainingTime?.rem(60).toString().let {
                                    if (it.length == 1) "0$it" else it
                                }//秒
                            "$realTimeMinute:$realTimeSecond"
                        }
                    }
                    findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                        "${basketballModel?.status}$overMark"
                } else {
                    when (footballModel?.statusEnum) {
                        // The half limit is totalMin/2, e.g. totalMin 90 gives 45, so liveTime 30
                        // shows 30' and liveTime 47 shows 45+'; a null totalMin makes the limit
                        // 90.
                        2 -> { //上半场，超过半场时间显示+'
                            findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                                if ((footballModel.liveTime ?: 0L) < (footballModel.totalMin?.div(2) ?: 90)) {
                                    "${footballModel.liveTime ?: 0}\'"
                                } else {
                                    "${footballModel.totalMin?.div(2) ?: 90}+\'"
                                }
                        }
                        // Here the limit is the whole totalMin, e.g. 90: liveTime 80 shows 80' and
                        // 93 shows 90+'; null liveTime counts as 0.
                        4 -> { //下半场，显示进行时间，超过全场时间显示+'
                            findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                                if ((footballModel.liveTime ?: 0L) < (footballModel.totalMin ?: 90)) {
                                    "${footballModel.liveTime ?: 0}\'"
                                } else {
                                    "${footballModel.totalMin ?: 90}+\'"
                                }
                        }
                        else -> {
                            findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                                "${footballModel?.status}"
                        }
                    }
                }

                // In progress, the time is orange except for a category-1 match whose statusEnum
                // is 10, which is shown in grey.
                if (model.lotteryCategoryId == 1 && footballModel?.statusEnum == 10) {
                    findViewCached<TextView?>(R.id.vCompetitionTime)?.setTextColor(
                        ContextCompat.getColor(Lottery.getContext(), R.color._999999)
                    )
                } else {
                    findViewCached<TextView?>(R.id.vCompetitionTime)?.setTextColor(
                        ContextCompat.getColor(Lottery.getContext(), R.color._FF6E25)
                    )
                }
            }
            else -> {
                // Ended, postponed, cancelled or unknown statuses show the live record's status
                // text for the category, always in grey.
                if (model.lotteryCategoryId != 1) {
                    findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                        "${basketballModel?.status}"
                } else {
                    findViewCached<TextView?>(R.id.vCompetitionTime)?.text =
                        "${footballModel?.status}"
                }
                findViewCached<TextView?>(R.id.vCompetitionTime)?.setTextColor(
                    ContextCompat.getColor(Lottery.getContext(), R.color._999999)
                )
            }
        }
    }

    /**
     * A null lookup result is cached too, but the null check makes the next call search again; the
     * cast to T is unchecked, so a wrong type parameter fails only where the result is used.
     */
    private fun <T : View?> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view as T
    }
}
