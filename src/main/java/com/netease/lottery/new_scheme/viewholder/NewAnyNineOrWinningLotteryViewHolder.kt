/*
 * Binds one match row of a scheme detail list for the any-nine and winning-lottery plays. bindData
 * ignores anything that is not a MatchModel, stores the model in matchModel, then runs
 * bindMatchInfo, bindTeams and bindPlayInfo. Those helpers read the stored field rather than a
 * parameter, so the assignment must happen first. The play area hands option rendering to the bet
 * view's bindData and sets the hit flag from this class's own computeHitResult. Tapping the row
 * records a stats event and opens the detail screen for the stored match.
 */
package com.netease.lottery.new_scheme.viewholder

import android.content.Context
import android.view.View
import com.netease.lottery.R
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.databinding.ItemSchemeAnynineOrWinninglotteryBinding
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BetModel
import com.netease.lottery.model.MatchModel
import com.netease.lottery.new_scheme.NewSchemeDetailAdapter
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewAnyNineOrWinningLotteryViewHolder(
    private val fragment: NewSchemeDetailFragment,
    itemView: View,
    private val matchListController: NewSchemeDetailAdapter
):BaseViewHolder<BaseListModel>(itemView), View.OnClickListener{

    /**
     * columnWidth lives in the companion, so all holders share one value, computed by the first
     * holder created.
     */
    companion object {
        /**
         * 选项列宽度
         */
        private var columnWidth = 0
    }

    /**
     * The binding is created on first access and then reused for every later bind of this
     * itemView.
     */
    private val binding: ItemSchemeAnynineOrWinninglotteryBinding by lazy {
        ItemSchemeAnynineOrWinninglotteryBinding.bind(itemView)
    }

    private val context: Context = itemView.context

    private var matchModel: MatchModel? = null

    init {
        // Zero means "not yet computed". The value is the screen width minus the dpToPx result for
        // 188, halved. For example, a 1080-pixel screen where that result is 564 gives (1080 -
        // 564) / 2 = 258.
        if (columnWidth == 0) {
            columnWidth = (SystemUtil.getScreenWidth(context) - SystemUtil.dpToPx(
                context,
                188f
            )) / 2
        }
    }

    override fun bindData(model: BaseListModel) {
        if (model !is MatchModel) {
            return
        }

        matchModel = model

        bindMatchInfo()

        bindTeams()

        bindPlayInfo()

    }

    private fun bindMatchInfo() {
        binding.league.text = matchModel?.leagueName
        binding.matchTime.text = matchModel?.matchTime
        // The nullable value is wrapped before toString, so the call does not throw when the model
        // is missing.
        binding.seqNum.text = (matchModel?.seqNum).toString()

        // The any-nine badge shows only when isOptionalNine is exactly 1.
        if (matchModel?.isOptionalNine == 1) {
            binding.isAnyNine.visibility = View.VISIBLE
        } else {
            binding.isAnyNine.visibility = View.GONE
        }

        // Statuses 1 to 5 each get their own label and color. Any other value, including a null
        // model, hides the status text.
        when (matchModel?.matchStatus) {
            1 -> {
                binding.matchStatus.apply {
                    visibility = View.VISIBLE
                    text = "未开始"
                    setTextColor(this@NewAnyNineOrWinningLotteryViewHolder.context.resources.getColor(R.color.status_text_no_start))
                }
            }
            2 -> {
                binding.matchStatus.apply {
                    visibility = View.VISIBLE
                    text = "进行中"
                    setTextColor(this@NewAnyNineOrWinningLotteryViewHolder.context.resources.getColor(R.color.status_text_in_process))
                }
            }
            3 -> {
                binding.matchStatus.apply {
                    visibility = View.VISIBLE
                    text = "已结束"
                    setTextColor(this@NewAnyNineOrWinningLotteryViewHolder.context.resources.getColor(R.color.status_text_finish))
                }
            }
            4 -> {
                binding.matchStatus.apply {
                    visibility = View.VISIBLE
                    text = "已延期"
                    setTextColor(this@NewAnyNineOrWinningLotteryViewHolder.context.resources.getColor(R.color.status_text_delay))
                }
            }
            5 -> {
                binding.matchStatus.apply {
                    visibility = View.VISIBLE
                    text = "已取消"
                    setTextColor(this@NewAnyNineOrWinningLotteryViewHolder.context.resources.getColor(R.color.status_text_cancle))
                }
            }
            else -> {
                binding.matchStatus.visibility = View.GONE
            }
        }

    }

    private fun bindTeams() {
        // Scores appear only for in-progress (2) and finished (3) matches. Otherwise sb stays
        // empty and the score slot reads "vs".
        val isShowScore: Boolean = (matchModel?.matchStatus == 2
                || matchModel?.matchStatus == 3)

        val sb = StringBuilder()
        // category 2: guest team is shown first
        if (matchModel?.categoryId == 2) {
            if(isShowScore) {
                sb.append(matchModel?.guestScore.toString())
                    .append(":")
                    .append(matchModel?.homeScore.toString())
            }
            binding.leftName.text = matchModel?.guestTeam?.teamName
            binding.rightName.text = matchModel?.homeTeam?.teamName

        } else {
            if(isShowScore) {
                sb.append(matchModel?.homeScore.toString())
                    .append(":")
                    .append(matchModel?.guestScore.toString())
            }
            binding.leftName.text = matchModel?.homeTeam?.teamName
            binding.rightName.text = matchModel?.guestTeam?.teamName
        }

        binding.matchScore.text = if (sb.isEmpty()) "vs" else sb.toString()


        // The listener is reassigned on every bind. The lambda reads the matchModel field at tap
        // time, so it opens the currently bound match, and uses id 0 when there is none.
        itemView.setOnClickListener {
            GalaxyStats.recordEvent("Contentpage", "赛事详情页入口（任九胜负彩）")

            val currentFragment =
                fragment.pageInfo.createLinkInfo("内容区", "")
            CompetitionMainFragment.start(fragment.activity, currentFragment, matchModel?.matchInfoId ?: 0, 0)
        }

    }

    private fun bindPlayInfo() {
        // Any exception while binding the play area is logged and swallowed, and the row keeps
        // whatever was set before the failure.
        try {
            val playSize: Int = matchModel?.playVoList?.size ?: 0
            // Only the first entry of playVoList is shown. With no plays, betView and hitFlag are
            // hidden.
            if (playSize > 0) {
                val betModel = matchModel?.playVoList?.get(0)
                binding.betView.visibility = View.VISIBLE
                binding.betView.bindData(betModel, matchModel)

                val isHit = computeHitResult(betModel, matchModel)
                // Here a null result removes the flag entirely (GONE) instead of keeping its
                // space.
                when(isHit) {
                    true -> {
                        binding.hitFlag.visibility = View.VISIBLE
                        binding.hitFlag.setImageResource(R.mipmap.hit_true)
                    }
                    false -> {
                        binding.hitFlag.visibility = View.VISIBLE
                        binding.hitFlag.setImageResource(R.mipmap.hit_false)
                    }
                    null -> {
                        binding.hitFlag.visibility = View.GONE
                    }
                }
            } else {
                binding.betView.visibility = View.GONE
                binding.hitFlag.visibility = View.GONE
            }
        } catch (e: Exception) {
            LogUtil.logError("MatchViewHolder", "updatePlayInfo", e)
        }
    }

    /**
     * Returns null unless the match is finished (status 3), viewable (free, purchased == 1 or
     * plock == 3) and betModel is non-null. The return inside forEach exits the whole method with
     * true at the first item that is both recommended and the result. Every item passed before
     * that sets false, recommended or not. For example, [not rec, rec hit] gives true, [rec miss]
     * gives false, and an empty or null list gives null.
     */
    private fun computeHitResult(betModel: BetModel?, matchModel: MatchModel?): Boolean? {
        val isHit: Boolean? = when {
            matchModel != null && matchModel.matchStatus == 3
                    && (matchModel.isfree
                    || matchModel.purchased == 1
                    || matchModel.plock == 3) && betModel != null -> {
                var computeValue: Boolean? = null
                betModel.itemVoList?.forEach { betItemModel ->
                    if (betItemModel.isRecommend == 1 && betItemModel.isMatchResult == 1) {
                        return true
                    }
                    computeValue = false
                }
                computeValue
            }
            else -> null
        }
        return isHit
    }


    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}
