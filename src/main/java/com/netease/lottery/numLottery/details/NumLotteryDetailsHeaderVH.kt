/*
 * Binds the header of a number-lottery detail list to a NumLotteryDetailModel. The companion
 * create inflates the header layout. The init block sets fonts and click handlers once. bindData
 * stores the model in currentModel, then renderDetails fills every section from it. The click
 * handlers read currentModel when tapped, so they act on the last bound model, and each tap also
 * records a GalaxyStats event. Game types 101 and 103 get the full red and blue statistics grid;
 * every other type reuses the same grid with relabelled titles and the blue-side views hidden.
 */
package com.netease.lottery.numLottery.details

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NumLotteryDetailModel
import com.netease.lottery.numLottery.historyprize.prize.HistoryPrizeFragment
import com.netease.lottery.numLottery.historyprize.prize.PrizeInfoView
import com.netease.lottery.numLottery.main_tab.view.RedAndBlueLayout
import com.netease.lottery.util.FontManager
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 数字彩详情页头部
 */
class NumLotteryDetailsHeaderVH(itemView: View,  private val mFragment: BaseFragment,) : BaseViewHolder<BaseListModel>(itemView) {

    init {
        // The numeric value fields share the FontManager typeface; it is applied once here because
        // the same views are reused across binds.
        val typeface = FontManager.getTypeface()
        itemView.findViewById<TextView>(R.id.vValue_1).typeface = typeface
        itemView.findViewById<TextView>(R.id.vValue_2).typeface = typeface
        itemView.findViewById<TextView>(R.id.vValue_3).typeface = typeface
        itemView.findViewById<TextView>(R.id.vValue_4).typeface = typeface
        itemView.findViewById<TextView>(R.id.vValue_5).typeface = typeface
        itemView.findViewById<TextView>(R.id.vValue_6).typeface = typeface
        itemView.findViewById<TextView>(R.id.vPoolMoneyNum).typeface = typeface
        itemView.findViewById<TextView>(R.id.vSalesNum).typeface = typeface

        // Opens the run chart URL in a web fragment with an empty title only when the model has
        // one; the stats event is recorded even when the URL is null.
        itemView.findViewById<LinearLayout>(R.id.vRunChatUrl).setOnClickListener {
            currentModel?.runChatUrl?.let {
                BaseBridgeWebFragment.startWebFragment(itemContext, "", it)
            }
            GalaxyStats.recordEvent("Num_Details", "${currentModel?.gameName}走势图入口")
        }
        itemView.findViewById<LinearLayout>(R.id.vFilter).setOnClickListener {
            currentModel?.filterUrl?.let {
                BaseBridgeWebFragment.startWebFragment(itemContext, "", it)
            }
            GalaxyStats.recordEvent("Num_Details", "${currentModel?.gameName}缩水工具入口")
        }
        // The game type reaches HistoryPrizeFragment as the string form produced by the template.
        itemView.findViewById<View>(R.id.vHistoryHotView).setOnClickListener {
            HistoryPrizeFragment.start(itemContext, "${currentModel?.gameType}")
            GalaxyStats.recordEvent("Num_Details", "${currentModel?.gameName}历史开奖")
        }
    }

    /**
     * Set by bindData; while it is null the two URL handlers skip opening a web fragment.
     */
    private var currentModel: NumLotteryDetailModel? = null

    /**
     * Any model that is not a NumLotteryDetailModel, null included, hides the whole header and
     * leaves currentModel unchanged.
     */
    override fun bindData(model: BaseListModel?) {
        if (model !is NumLotteryDetailModel) {
            itemView.visibility = View.GONE
            return
        }
        currentModel = model
        currentModel?.let {
            renderDetails(it)
        }
    }

    private fun renderDetails(model: NumLotteryDetailModel) {
        ImageLoader.loadImageNoAnimWithPlaceholder(itemContext,model.icon, itemView.findViewById<CircleImageView>(R.id.vIcon), R.mipmap.data_service_logo)
        itemView.findViewById<TextView>(R.id.vGameName).text = model.gameName

        // For example, awardTip "A" with nextPrizeTime "今日开奖" renders as A | followed by that time
        // wrapped in a #FF2222 font tag; any other time is appended uncoloured. The &nbsp;
        // entities keep spacing that HTML would otherwise collapse.
        itemView.findViewById<TextView>(R.id.vAwardTip).text = Html.fromHtml(if(model.nextPrizeTime == "今日开奖"){
            "${model.awardTip}&nbsp;&nbsp;|&nbsp;&nbsp;<font color=\"#FF2222\">${model.nextPrizeTime}</font>"
        }else{
            "${model.awardTip}&nbsp;&nbsp;|&nbsp;&nbsp;${model.nextPrizeTime}"
        })

        // With poolMoney null the suffix is empty; otherwise a missing num or unit becomes an
        // empty string, so num "5" with unit null gives 奖池:5.
        val poolMoney = if(model.poolMoney!=null){
                "&nbsp;&nbsp;&nbsp;<font color=\"#FF2222\">奖池:${model.poolMoney?.num ?: ""}${model.poolMoney?.unit ?: ""}</font>"
            }else{
                ""
            }
        itemView.findViewById<TextView>(R.id.vDegree_PrizeTime_PoolMoney).text = Html.fromHtml(
            "${model.degree}&nbsp;&nbsp;${model.prizeTime}$poolMoney")
        itemView.findViewById<RedAndBlueLayout>(R.id.vRedAndBlueLayout).setNumbers(model.red, model.blue)
        // The trial-number row is hidden when testNum is null or empty, but its text is still
        // assigned below.
        itemView.findViewById<TextView>(R.id.vTestNum).visibility =
            if (model.testNum.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.vTestNum).text = "试机号：${model.testNum}"

        // Both branches write into the same grid of title and value slots, with different content
        // and slot counts.
        when (model.gameType) {
            101, 103 -> {
                itemView.findViewById<ConstraintLayout>(R.id.vDetails).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.vTitle_info).text =
                    if(model.gameType == 101)"红球"else"前区"
                itemView.findViewById<TextView>(R.id.vBlueBall).text =
                    if(model.gameType == 101)"蓝球"else"后区"

                // The first four values are ratio strings used as-is; span and sumNum go through
                // string templates to become text.
                itemView.findViewById<TextView>(R.id.vValue_1).text = model.redData?.tripleRatio
                itemView.findViewById<TextView>(R.id.vValue_2).text = model.redData?.magnitudeRatio
                itemView.findViewById<TextView>(R.id.vValue_3).text = model.redData?.parityRatio
                itemView.findViewById<TextView>(R.id.vValue_4).text = model.redData?.primeCompositeRatio
                itemView.findViewById<TextView>(R.id.vValue_5).text = "${model.redData?.span}"
                itemView.findViewById<TextView>(R.id.vValue_6).text = "${model.redData?.sumNum}"

                itemView.findViewById<TextView>(R.id.vMagnitude).text = model.blueBallStatsVo?.magnitude
                itemView.findViewById<TextView>(R.id.vParity).text = model.blueBallStatsVo?.parity
                itemView.findViewById<TextView>(R.id.vPrimeComposite).text = model.blueBallStatsVo?.primeComposite

                // Hot and cold rows show both red and blue numbers for these two game types.
                itemView.findViewById<RedAndBlueLayout>(R.id.vHotLayout).setNumbers(model.totalData?.hot?.red, model.totalData?.hot?.blue)
                itemView.findViewById<RedAndBlueLayout>(R.id.vCoolLayout).setNumbers(model.totalData?.cold?.red, model.totalData?.cold?.blue)
            }
            else -> {
                // Views used only by the red and blue breakdown are hidden, and slot six is
                // dropped, so five titles and values remain.
                itemView.findViewById<TextView>(R.id.vBlueBall).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vMagnitude).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vParity).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vPrimeComposite).visibility = View.GONE
                itemView.findViewById<View>(R.id.vDivView3).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vTitle_6).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vValue_6).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vTitle_info).text = "本期"
                itemView.findViewById<TextView>(R.id.vTitle_info).setTextColor(Color.parseColor("#ff666666"))

                itemView.findViewById<TextView>(R.id.vTitle_1).text = "大小比"
                itemView.findViewById<TextView>(R.id.vTitle_2).text = "奇偶比"
                itemView.findViewById<TextView>(R.id.vTitle_3).text = "质合比"
                itemView.findViewById<TextView>(R.id.vTitle_4).text = "跨度"
                itemView.findViewById<TextView>(R.id.vTitle_5).text = "和值"

                // Values shift one slot left compared with the other branch, because tripleRatio
                // is not shown here.
                itemView.findViewById<TextView>(R.id.vValue_1).text = model.redData?.magnitudeRatio
                itemView.findViewById<TextView>(R.id.vValue_2).text = model.redData?.parityRatio
                itemView.findViewById<TextView>(R.id.vValue_3).text = model.redData?.primeCompositeRatio
                itemView.findViewById<TextView>(R.id.vValue_4).text = "${model.redData?.span}"
                itemView.findViewById<TextView>(R.id.vValue_5).text = "${model.redData?.sumNum}"

                // Passing null for the blue side leaves only red numbers in the hot and cold rows.
                itemView.findViewById<RedAndBlueLayout>(R.id.vHotLayout).setNumbers(model.totalData?.hot?.red, null)
                itemView.findViewById<RedAndBlueLayout>(R.id.vCoolLayout).setNumbers(model.totalData?.cold?.red, null)
            }
        }

        // A null or empty URL counts as absent; the divider between the two entries shows only
        // when both entries are visible.
        val hasRunChartUrl = model.runChatUrl?.isNotEmpty() == true
        itemView.findViewById<LinearLayout>(R.id.vRunChatUrl).visibility =
            if (hasRunChartUrl) View.VISIBLE else View.GONE

        val hasFilterUrl = model.filterUrl?.isNotEmpty() == true
        itemView.findViewById<LinearLayout>(R.id.vFilter).visibility =
            if (hasFilterUrl) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.vDivide).visibility =
            if (hasRunChartUrl && hasFilterUrl) View.VISIBLE else View.GONE

        // The whole award block depends on numGameAwardVo. Inside it, the pool row hides on its
        // own when poolMoney is null, while the sales fields are always written.
        if (model.numGameAwardVo == null) {
            itemView.findViewById<ConstraintLayout>(R.id.vNumGameAwardLayout).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.vNumGameAwardLayout).visibility = View.VISIBLE
            if (model.numGameAwardVo?.poolMoney == null) {
                itemView.findViewById<ConstraintLayout>(R.id.vPoolMoneyLayout).visibility = View.GONE
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.vPoolMoneyLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.vPoolMoneyNum).text =
                    model.numGameAwardVo?.poolMoney?.num
                itemView.findViewById<TextView>(R.id.vPoolMoneyUnit).text =
                    model.numGameAwardVo?.poolMoney?.unit
            }
            itemView.findViewById<TextView>(R.id.vSalesNum).text = model.numGameAwardVo?.sales?.num
            itemView.findViewById<TextView>(R.id.vSalesUnit).text = model.numGameAwardVo?.sales?.unit

            // setPrizes is called only when items is non-null; otherwise the prize view is left as
            // it was.
            model.numGameAwardVo?.items?.let {
                itemView.findViewById<PrizeInfoView>(R.id.vHisPrizeView).setPrizes(it)
            }
        }

        // The elvis operator binds before the comparison, so a null count is treated as 0. A count
        // of 3 gives 精选方案(3); zero or null gives the plain label.
        val notOverText = if (model.selection?.notOverCount ?: 0 > 0) {
            "精选方案(${model.selection?.notOverCount})"
        } else {
            "精选方案"
        }
        itemView.findViewById<TextView>(R.id.vSelectedText).text = notOverText
        // The label is shown only when threadVos has at least one entry, whatever the count shown
        // in its text.
        itemView.findViewById<TextView>(R.id.vSelectedText).visibility =
            if (model.selection?.threadVos.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Inflates against parent so the layout params resolve, but without attaching, because
         * list item views are added by their container.
         */
        fun create( mFragment: BaseFragment,parent: ViewGroup): NumLotteryDetailsHeaderVH {
            return NumLotteryDetailsHeaderVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_num_lottery_details_header_vh, parent, false),mFragment
            )
        }
    }
}
