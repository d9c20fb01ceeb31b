/*
 * Binds one row of a match list: team names and scores, a live-status label, highlight colours
 * and, for football, betting-play details. create inflates the row layout and builds the holder.
 * bindData stores the AppMatchInfoModel in matchInfo and routes it by lotteryCategoryId to
 * bindFootball or bindBasketball; bindFootball in turn calls bindPlayItems to fill the play list.
 * The click listener is set up once in init and reads matchInfo at tap time, so it opens the match
 * stored by the latest successful bind. Each bind resets visibilities and colours explicitly
 * because rows are reused across items.
 */
package com.netease.lottery.competition.details.fragments.top_surprise

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.PlayItemModelK
import com.netease.lottery.widget.recycleview.BaseViewHolder

import kotlinx.android.synthetic.main.item_top_surprise_list.view.*

class TopSurpriseVH(
    itemView: View,
    private val mFragment: BaseFragment,
    private val mode: Int
) : BaseViewHolder<BaseListModel>(itemView) {
    // Set only by bindData. While it is null, a tap records the page visit and opens nothing.
    private var matchInfo: AppMatchInfoModel? = null

    init {
        // Both score views get the same asset font once per holder, not on every bind.
        itemView.vTopScore.typeface =
            Typeface.createFromAsset(
                Lottery.getContext().assets,
                "fonts/ALTGOT2N.TTF"
            )
        itemView.vBottomScore.typeface =
            Typeface.createFromAsset(
                Lottery.getContext().assets,
                "fonts/ALTGOT2N.TTF"
            )

        itemView.setOnClickListener {
            // trackPage runs on every tap, even when there is no match id to open.
            trackPage(mFragment.getPageInfo())
            matchInfo?.let {
                if (it.matchInfoId != null) {
                    val matchInfoId = it.matchInfoId ?: return@setOnClickListener
                    // Passes the hosting activity, a link built from this page's name, and the
                    // match id; the last argument is fixed at 0.
                    CompetitionMainFragment.launch(
                        this.mFragment.activity,
                        mFragment.pageInfo.createLinkInfo(getPageName(), ""),
                        matchInfoId,
                        0
                    )
                }
            }
        }
    }

    override fun bindData(data: BaseListModel?) {
        // Rows whose model is not an AppMatchInfoModel are collapsed instead of bound; the VISIBLE
        // that follows restores a recycled row that was hidden this way.
        if (data !is AppMatchInfoModel) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        matchInfo = data
        // Mode 1 shows the play section and hides the corner sport tag; every other mode does the
        // reverse.
        if (mode == 1) {
            itemView.vPlayLayout.visibility = View.VISIBLE
            itemView.vTopRightTip.visibility = View.GONE
        } else {
            itemView.vPlayLayout.visibility = View.GONE
            itemView.vTopRightTip.visibility = View.VISIBLE
        }
        matchInfo?.let {
            // A lotteryCategoryId of 1 takes the football path; any other value, including null,
            // takes the basketball path.
            if (it.lotteryCategoryId == 1) {
                bindFootball(it)
            } else {
                bindBasketball(it)
            }
        }
    }

    private fun bindFootball(data: AppMatchInfoModel) {
        // 比赛进行状态
        data.footballLiveScore?.let { score ->
            if (data.matchStatus == 2
                && score.statusEnum == 2
            ) {
                // Example: totalMin 90 gives halfMin 45, so liveTime 30 shows 30' and liveTime 47
                // shows 45+'. Without totalMin, the cut-off falls back to 90.
                val time = score.liveTime ?: 0L
                val halfMin = score.totalMin?.div(2)
                val sb = StringBuilder()
                if (time < (halfMin ?: 90)) {
                    sb.append(time)
                    sb.append('\'')
                } else {
                    sb.append(halfMin ?: 90)
                    sb.append("+'")
                }
                val string = sb.toString()
                itemView.vStatus?.text = "$string 上半场"

            } else if (data.matchStatus == 2
                && score.statusEnum == 4
            ) {
                // Same scheme measured against the full length: totalMin 90 with liveTime 93 shows
                // 90+'; a missing liveTime shows 0'.
                val time = score.liveTime ?: 0L
                val totalMin = score.totalMin ?: 90
                val sb = StringBuilder()
                if (time < totalMin) {
                    sb.append(time)
                    sb.append('\'')
                } else {
                    sb.append(totalMin)
                    sb.append("+'")
                }
                val string = sb.toString()
                itemView.vStatus?.text = "$string 下半场"

            } else {
                // Every other status combination shows the raw status text unchanged.
                itemView.vStatus?.text = "${score.status}"
            }
        }

        itemView.vTopRightTip.text = "足"
        itemView.vTopRightTip.setBackgroundResource(R.drawable.bg_top_surprise_football)
        itemView.vTopName.text = data.homeTeam?.teamName
        itemView.vTopScore.text = "${data.footballLiveScore?.homeScore ?: ""}"
        itemView.vBottomName.text = data.guestTeam?.teamName
        itemView.vBottomScore.text = "${data.footballLiveScore?.guestScore ?: ""}"
        // A missing highlight counts as 0, which gives a white background and the end colour on
        // both rows. Any positive value turns the background red. Values 1 and 3 recolour the top
        // (home) row, and 2 and 3 recolour the bottom (guest) row, so 3 marks both.
        val highlight = data.footballLiveScore?.highlight ?: 0
        itemView.setBackgroundResource(
            if (highlight > 0) R.drawable.bg_top_surprise_item_red
            else R.drawable.bg_top_surprise_item_white
        )
        val textColor =
            if (highlight == 1 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
        itemView.vTopName.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        itemView.vTopScore.setTextColor(ContextCompat.getColor(itemView.context, textColor))

        val textColor1 =
            if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
        itemView.vBottomName.setTextColor(ContextCompat.getColor(itemView.context, textColor1))
        itemView.vBottomScore.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )

        // jinCaiStatus 0 replaces the whole play area with a fixed notice and drops any play views
        // left over from a previous bind.
        if (data.jinCaiStatus == 0) {
            itemView.vCompetitionFlag.visibility = View.GONE
            itemView.vConcedeTv.visibility = View.VISIBLE
            itemView.vConcedeTv.text = "非竞彩比赛"
            itemView.vPlayListLayout.removeAllViews()
            itemView.vPlayListLayout.visibility = View.GONE

        } else {
            if (data.categoryName.isNullOrEmpty()) {
                itemView.vCompetitionFlag.visibility = View.GONE
            } else {
                itemView.vCompetitionFlag.visibility = View.VISIBLE
                itemView.vCompetitionFlag.text = data.categoryName
            }

            // concede ends up true only when play items exist. Otherwise the block below shows the
            // dash placeholder and clears the list.
            var concede = false
            val play = data.play
            if (play == null || play.playItemList == null || play.playItemList!!.isEmpty()) {

                concede = false
            } else {
                // The concede text is hidden when it equals "0" (ignoring case) and shown as it is
                // for any other value, including null.
                if (!"0".equals(play.concede, true)) {
                    itemView.vConcedeTv.visibility = View.VISIBLE
                    itemView.vConcedeTv.text = play.concede
                } else {
                    itemView.vConcedeTv.visibility = View.GONE
                }
                concede = true
                itemView.vPlayListLayout.visibility = View.VISIBLE
                bindPlayItems(play.playItemList)
            }
            if (!concede) {
                itemView.vConcedeTv.visibility = View.VISIBLE
                itemView.vConcedeTv.text = "— —"
                itemView.vPlayListLayout.removeAllViews()
                itemView.vPlayListLayout.visibility = View.GONE
            }
        }

    }

    private fun bindPlayItems(playItems: List<PlayItemModelK>?) {
        // Clearing first stops views from an earlier bind piling up in the reused row.
        itemView.vPlayListLayout.removeAllViews()
        // Each item becomes one inflated TextView showing its name followed directly by its odds,
        // with no separator.
        playItems?.forEach { item ->
            val tv =
                LayoutInflater.from(itemView.context).inflate(
                    R.layout.competition_detail_top_surprise,
                    itemView.vPlayListLayout,
                    false
                ) as TextView
            tv.text = "${item?.playItemName}${item?.odds}"
            itemView.vPlayListLayout.addView(tv)
        }
    }

    private fun bindBasketball(data: AppMatchInfoModel) {
        // 比赛进行状态
        data.basketballLiveScore?.let { score ->
            if (data.matchStatus == null || data.matchStatus != 2) {
                itemView.vStatus?.text = "${score.status}"
            } else {
                if (score.overStatus == null || score.overStatus != 1) {
                    val min = score.remainingTime
                    var time = ""
                    // Null or zero leaves the time empty, so the label begins with a space before
                    // the status.
                    if (min == null || min == 0L) {
                        time = ""
                    } else {
                        // 剩余秒数格式化为 mm:ss
                        val left = "${min?.div(60)}"
                        // Example: 125 seconds gives 2 and 5, padded to 02:05. Values of 6000 or
                        // more give three-digit minutes, which pass through unpadded.
                        val mLeft = if (left.length == 1) "0$left" else left
                        val right = "${min?.rem(60)}"
                        val mRight = if (right.length == 1) "0$right" else right
                        time = "$mLeft:$mRight"
                    }
                    itemView.vStatus?.text = "$time ${score.status}"

                } else {
                    itemView.vStatus?.text = "${score.status}完"
                }
            }
        }
        itemView.vTopRightTip.text = "篮"
        itemView.vTopRightTip.setBackgroundResource(R.drawable.bg_top_surprise_basketball)
        // Basketball puts the guest team on top and the home team below, the reverse of the
        // football layout.
        itemView.vTopName.text = data.guestTeam?.teamName
        itemView.vTopScore.text = "${data.basketballLiveScore?.guestScore ?: ""}"
        itemView.vBottomName.text = data.homeTeam?.teamName
        itemView.vBottomScore.text = "${data.basketballLiveScore?.homeScore ?: ""}"
        val highlight = data.basketballLiveScore?.highlight ?: 0
        itemView.setBackgroundResource(
            if (highlight > 0) R.drawable.bg_top_surprise_item_red
            else R.drawable.bg_top_surprise_item_white
        )
        // The colour rules follow each team as in football: 1 and 3 still mark the home team,
        // which is the bottom row here, and 2 and 3 mark the guest team on top.
        val textColor =
            if (highlight == 1 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end

        itemView.vBottomName.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        itemView.vBottomScore.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 1 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )

        val textColor1 =
            if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
        itemView.vTopName.setTextColor(ContextCompat.getColor(itemView.context, textColor1))
        itemView.vTopScore.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (highlight == 2 || highlight == 3) R.color.animator_color_text_start else R.color.animator_color_text_end
            )
        )


    }


    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup, mode: Int): TopSurpriseVH {
            // The parent is passed only for its layout parameters; the row is left unattached so
            // the list can add it itself.
            val v =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_top_surprise_list,
                    parent,
                    false
                )
            return TopSurpriseVH(v, mFragment, mode)
        }
    }
}
