/*
 * Binds one basketball match row: league, teams, kick-off time, follow icon, a count badge, a
 * clock and a nested list of per-quarter scores. The click and touch listeners are installed once
 * in init, and they read matchInfo, which each bind call replaces, so they always act on the
 * latest bound model. Before handing the quarter list to the inner Adapter, bind computes
 * lastScoreIndex. The inner ViewHolder then reads lastScoreIndex and matchInfo while binding, to
 * pick colors for the last row and the latest scored quarter. The highlight value colors the team
 * names in the same way for home, guest or both.
 */
package com.netease.lottery.competition.main_tab2.page_2

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.surprise.SurpriseFragment
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BasketballLiveScore
import com.netease.lottery.model.QuarterScore
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DateUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * The holder is built once per inflated row and reused by RecyclerView, so every view state that
 * one branch of bind sets has to be reset by the other branches.
 */
class BasketballVH(itemView: View, mFragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(itemView) {
    val fragment: BaseFragment
    /**
     * Holds the model from the most recent bind. It is null until the first bind that receives an
     * AppMatchInfoModel, and while it is null both click listeners do nothing with match data.
     */
    private var matchInfo: AppMatchInfoModel? = null
    /**
     * Position in the quarter list of the latest quarter that has both scores. It is -1 when no
     * quarter qualifies and null when the list itself is null. The inner ViewHolder compares its
     * adapterPosition against it.
     */
    private var lastScoreIndex: Int? = -1
    /**
     * One adapter per holder; bind swaps its data instead of creating a new adapter.
     */
    private val quarterAdapter = Adapter()

    init {
        fragment = mFragment
        itemView.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = quarterAdapter
        itemView.findViewById<TextView>(R.id.mScore).typeface = Typeface.createFromAsset(
            Lottery.getContext().assets, "fonts/ALTGOT2N.TTF"
        )
        // Opens the match detail page only when the bound match has an id, but the analytics event
        // below is sent on every tap, with or without an id.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                matchInfo?.let {
                    if (it.matchInfoId != null) {
                        CompetitionMainFragment.start(
                            fragment.activity,
                            fragment.pageInfo.createLinkInfo(getPageName(), ""),
                            it.matchInfoId!!,
                            0
                        )
                    }
                }

                // Rows shown inside SurpriseFragment log the fixed entry event; every other host
                // goes through trackPage with its own pageInfo.
                if(fragment is SurpriseFragment){
                    GalaxyEvents.sendEntryEvent((fragment as SurpriseFragment).pageInfo, "冷门赛事点击", "冷门赛事")
                }else{
                    trackPage(fragment.pageInfo)
                }
            }
        })

        //将比分列表的触摸事件交给整个条目处理
        itemView.findViewById<RecyclerView>(R.id.mRecyclerView).setOnTouchListener(object : View.OnTouchListener {
            // Forwards every touch on the nested score list to the row itself, so tapping the
            // quarter scores fires the row's click listener. The row's result is returned, so
            // whether the event counts as consumed follows the row.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return itemView.onTouchEvent(event)
            }
        })
        itemView.findViewById<ImageView>(R.id.mFollow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A user who is not logged in is sent to login and the follow request is not made.
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.startWithLink(
                        fragment.activity,
                        fragment.pageInfo.createLinkInfo("", "10")
                    )
                    return
                }

                matchInfo?.let {
                    val followIcon = itemView.findViewById<ImageView>(R.id.mFollow)
                    // Disables the icon to block repeat taps while the request runs. Only bind
                    // (for a matchStatus other than 3) sets it enabled again, so it stays disabled
                    // until the row is rebound.
                    followIcon.isEnabled = false
                    FollowApi.followMatch(
                        fragment.activity,
                        it.hasFollowed,
                        it.matchInfoId
                    )
                }
            }
        })
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        fun create(mFragment: BaseFragment, parent: ViewGroup): BasketballVH =
            BasketballVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_competition_tab_basketball_list, parent, false
                ), mFragment
            )
    }

    override fun bind(model: BaseListModel?) {

        // Any other list model hides the row and leaves matchInfo and all views as they were.
        if (model !is AppMatchInfoModel) {
            itemView.setVisibility(View.GONE)
            return
        }

        matchInfo = model

        model.let {
            itemView.findViewById<TextView>(R.id.mLeagueName).setText(it.leagueMatch?.leagueName)
            itemView.findViewById<TextView>(R.id.mJcNum).setText(it.jcNum)
            itemView.findViewById<TextView>(R.id.mJcNum)
                .setVisibility(if (TextUtils.isEmpty(it.jcNum)) View.GONE else View.VISIBLE)
            itemView.findViewById<TextView>(R.id.mHomeName).setText(it.homeTeam?.teamName)
            itemView.findViewById<TextView>(R.id.mGuestName).setText(it.guestTeam?.teamName)
            // Only matchStatus 2 shows mMatchStatus; a null status hides it.
            itemView.findViewById<TextView>(R.id.mMatchStatus)
                .setVisibility(if (it.matchStatus != null && it.matchStatus == 2) View.VISIBLE else View.GONE)
            // Status 3 hides the follow icon and the count. Every other status, null included,
            // re-enables and shows both.
            when (it.matchStatus) {
                3 -> {
                    itemView.findViewById<ImageView>(R.id.mFollow).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.mCount).visibility = View.GONE
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.mFollow).isEnabled = true
                    itemView.findViewById<ImageView>(R.id.mFollow).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.mFollow)
                        .setImageResource(if (it.hasFollowed == true) R.mipmap.competition_follow_true else R.mipmap.competition_follow_false)
                    itemView.findViewById<TextView>(R.id.mCount).visibility = View.VISIBLE

                    // Thread counts take priority for status 1. For example, 5 gives "5条方案" and
                    // 150 gives "99+方案". A null or zero count falls through to the later branches.
                    if (it.matchStatus == 1 && (it.threadCount ?: 0) > 0) {
                        val count = if ((it.threadCount ?: 0) < 100)
                            it.threadCount.toString() + "条"
                        else
                            "99+"
                        itemView.findViewById<TextView>(R.id.mCount).text = "${count}方案"
                    } else if (it.matchStatus == 2 && (it.chatNum ?: 0) > 0) {
                        // The chat count is already known to be above 0 here. For example, 500
                        // gives "500", 1234 gives 1.234, formatted "1.2" and then passed to
                        // trimTrailingZero before "k" is added, and 12345 gives 1.2345, formatted
                        // "1.2" and then given "w".
                        val count = when (it.chatNum) {
                            in 0..999 -> it.chatNum.toString()
                            in 1000..9999 -> AppCommonUtil.trimTrailingZero(String.format("%.1f", (it.chatNum ?: 0).toFloat() / 1000))  +"k"
                            else -> AppCommonUtil.trimTrailingZero(String.format("%.1f", (it.chatNum ?: 0).toFloat() / 10000)) + "w"
                        }
                        itemView.findViewById<TextView>(R.id.mCount).text = "${count}人聊天"
                    } else {
                        // Cleared so that a recycled row does not keep the previous match's count.
                        itemView.findViewById<TextView>(R.id.mCount).text = ""
                    }
                }
            }
            // A null matchTime is formatted as epoch 0 rather than left blank.
            itemView.findViewById<TextView>(R.id.mMatchTime).text =
                DateUtil.formatDate(it.matchTime ?: 0L, "MM.dd  HH:mm")

            // Status 1 shows the single score view and hides the quarter list; every other status
            // does the opposite.
            itemView.findViewById<TextView>(R.id.mScore)
                .setVisibility(if (it.matchStatus == 1) View.VISIBLE else View.GONE)
            itemView.findViewById<RecyclerView>(R.id.mRecyclerView)
                .setVisibility(if (it.matchStatus == 1) View.GONE else View.VISIBLE)

            // Without live score data an empty one clears what a recycled holder showed.
            (it.basketballLiveScore ?: BasketballLiveScore()).let {
                itemView.findViewById<TextView>(R.id.mStatus).text = it.status

                // Status 1 only shows mRemainingTime as an image badge with empty text when
                // hasAnalyze is true. Without it, status 1 falls to the last branch and the view
                // is hidden.
                if (model.matchStatus == 1 && model.hasAnalyze == true) {
                    itemView.findViewById<TextView>(R.id.mRemainingTime)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<TextView>(R.id.mRemainingTime)
                        .setBackgroundResource(R.mipmap.item_plan)
                    itemView.findViewById<TextView>(R.id.mRemainingTime).text = ""
                    itemView.findViewById<TextView>(R.id.mStatus)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_9))
                } else if (model.matchStatus == 2) {
                    itemView.findViewById<TextView>(R.id.mRemainingTime)
                        .setVisibility(View.VISIBLE)
                    // Clears any badge background left over from a status 1 row that used this
                    // holder before.
                    itemView.findViewById<TextView>(R.id.mRemainingTime).background = null
                    var remainingTime: String? = ""
                    // overStatus 1 wins over any clock value. A null or zero remainingTime leaves
                    // the text empty.
                    if (it.overStatus == 1) {
                        remainingTime = "完"
                    } else if (it.remainingTime != null && it.remainingTime != 0L) {
                        // remainingTime is in seconds. For example, 125 gives minute "2", padded
                        // to "02", and second "5", padded to "05", so the text is "02:05". Padding
                        // only adds one zero, so 6000 seconds shows as "100:00".
                        var minute = (it.remainingTime?.div(60)).toString()
                        minute = if (minute.length == 1) "0" + minute else minute
                        var second = (it.remainingTime?.rem(60)).toString()
                        second = if (second.length == 1) "0" + second else second
                        remainingTime = "$minute:$second"
                    }

                    itemView.findViewById<TextView>(R.id.mRemainingTime).text = remainingTime
                    itemView.findViewById<TextView>(R.id.mRemainingTime).setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.main_color
                        )
                    )
                    itemView.findViewById<TextView>(R.id.mStatus).setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.main_color
                        )
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.mRemainingTime).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.mRemainingTime).background = null
                    itemView.findViewById<TextView>(R.id.mStatus).setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.color_text_9
                        )
                    )
                }

                itemView.findViewById<TextView>(R.id.mMatchExplain).text = it.matchExplain
                itemView.findViewById<TextView>(R.id.mMatchExplain).visibility =
                    if (TextUtils.isEmpty(it.matchExplain)) View.GONE else View.VISIBLE
                //设置队名颜色
                updateTeamColors(it.highlight ?: 0)

                // Walks backwards from the end for the last quarter that has both scores and is
                // not the total row. After previous() returns the element at index i, nextIndex()
                // is i. For example, [Q1 10:12, Q2 20:18, Q3 no scores, 总 50:48] gives 1.
                lastScoreIndex = it.quarterScoreList?.let {
                    val iterator = it.listIterator(it.size)
                    var result: Int? = -1
                    while (iterator.hasPrevious()) {
                        val score = iterator.previous()
                        if (score.homeScore != null && score.guestScore != null && score.name != "总") {
                            result = iterator.nextIndex()
                            break
                        }
                    }
                    result
                }
                // lastScoreIndex must be set before notifyDataSetChanged, because the inner
                // ViewHolder reads it during that rebind.
                quarterAdapter.setScores(it.quarterScoreList)
                quarterAdapter.notifyDataSetChanged()
            }
        }
    }

    // 根据 highlight 设置主客队名颜色
    private fun updateTeamColors(highlight: Int) {
        itemView.findViewById<TextView>(R.id.mHomeName).setTextColor(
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
    }

    /**
     * Inner class so that its holders can reach quarterAdapter, lastScoreIndex and matchInfo of
     * the row that owns it.
     */
    inner class Adapter : RecyclerView.Adapter<BaseViewHolder<QuarterScore>>() {
        private var scores: List<QuarterScore>? = null
        /**
         * Only stores the reference; the caller must call notifyDataSetChanged afterwards.
         */
        fun setScores(score: List<QuarterScore>?) {
            this.scores = score
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<QuarterScore> =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_basketball_score_item, parent, false)
            )

        /**
         * With a null list the item count is 0, so no position is ever bound.
         */
        override fun onBindViewHolder(holder: BaseViewHolder<QuarterScore>, position: Int) =
            holder.bind(scores?.get(position))


        override fun getItemCount(): Int = scores?.size ?: 0
    }

    inner class ViewHolder(private val view: View) : BaseViewHolder<QuarterScore>(view) {
        init {
            // Each quarter holder loads its own Typeface from assets, once for each of the two
            // score views.
            view.findViewById<TextView>(R.id.mGuestScore).typeface = Typeface.createFromAsset(
                Lottery.getContext().assets, "fonts/ALTGOT2N.TTF"
            )
            view.findViewById<TextView>(R.id.mHomeScore).typeface = Typeface.createFromAsset(
                Lottery.getContext().assets, "fonts/ALTGOT2N.TTF"
            )
        }

        override fun bind(score: QuarterScore?) {
            // A missing score, or a missing row, shows "-" instead of an empty cell.
            view.findViewById<TextView>(R.id.mGuestScore).text =
                if (score == null || score.guestScore == null) "-" else score.guestScore.toString()
            view.findViewById<TextView>(R.id.mHomeScore).text =
                if (score == null || score.homeScore == null) "-" else score.homeScore.toString()
            view.findViewById<TextView>(R.id.mName).text = score?.name

            // The last row in the list, which can be the total row, is drawn in main_color; every
            // other row gets the default score and name colors. Resetting the colors in both cases
            // matters, because holders are reused.
            if (adapterPosition == quarterAdapter.itemCount - 1) {
                view.findViewById<TextView>(R.id.mGuestScore)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.main_color))
                view.findViewById<TextView>(R.id.mHomeScore)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.main_color))
                view.findViewById<TextView>(R.id.mName)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.main_color))
            } else {
                view.findViewById<TextView>(R.id.mGuestScore)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_1))
                view.findViewById<TextView>(R.id.mHomeScore)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_1))
                view.findViewById<TextView>(R.id.mName)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_9))
            }

            // When lastScoreIndex is -1 or null, no position matches, so no quarter is recolored.
            if (lastScoreIndex != null && adapterPosition == lastScoreIndex) {
                val model = matchInfo
                // The highlight color is applied after the last-row color, so it overrides that
                // color when the latest scored quarter is also the last row.
                model?.let {
                    it.basketballLiveScore?.let {
                        it.highlight?.let { highlight ->
                            updateScoreColors(highlight)
                        }
                    }
                }
            }

        }

        private fun updateScoreColors(highlight: Int) {
            // With 0, the colors set earlier in bind stay as they are.
            if (highlight == 0) {
                return // 如果 highlight 为 0，不改变颜色
            }

            // Uses the same mapping as updateTeamColors: 1 marks home, 2 marks guest, 3 marks both
            // with the start color.
            itemView.findViewById<TextView>(R.id.mHomeScore).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (highlight == 1 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
                )
            )
            itemView.findViewById<TextView>(R.id.mGuestScore).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
                )
            )
        }
    }

}
