/*
 * Renders a scheme item's title line, and beneath it either a lottery-draw summary or a
 * latest-match row. Callers fill the shared params object first and then call bindView, which
 * reads only those params, so bindView must follow every change to them. bindView builds the title
 * from the scheme type, then picks the draw row or calls bindCompetition for the match row, and
 * finally wires the match area's click handler. mDefaultListener reads the same params when it is
 * clicked, so it opens a screen and records a stats event from whatever values are current at that
 * moment.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.lottery.R
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.chat.imagespan.RemoteImageSpan
import com.netease.lottery.databinding.SchemeItemTitleBinding
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.AppGrouponVo
import com.netease.lottery.model.LatestMatchModel
import com.netease.lottery.model.NumLotteryModel
import com.netease.lottery.model.WinningColoursModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.AppCommonUtil

/**
 * 方案，标题
 */
class SchemeItemTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SchemeItemTitleBinding

    /**
     * Caller-owned inputs, kept across rebinds; any field not reset by the caller keeps its
     * earlier value.
     */
    val params = TitleParams()

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout.
        binding = SchemeItemTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindView() = params.run {
        val sp = SpannableStringBuilder()
        if (groupon != null) {
            // Two spaces are appended, and the image span covers only index 0 to 1, so the icon
            // replaces the first space and the second one separates it from the text.
            sp.append("  ")
            sp.setSpan(RemoteImageSpan(context, R.mipmap.ic_groupon, false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        when (schemeType) {
            1, 2, 5, 6 -> {
                val sbr = StringBuilder()
                if (firstOrderRefund == 1) {
                    sbr.append("<font color=\"#FF2222\">[首单不中退]</font>")
                } else {
                    if (refundState == 1) sbr.append("<font color=\"#FF2222\">[不中退]</font>")
                }

                if (onSite == 1) {
                    sbr.append("<font color=\"#FF2222\">[临场]</font>")
                }
                // The HTML tags go before the title, so a first-order refund tag replaces the
                // plain refund tag rather than adding to it; the on-site tag can follow either
                // one.
                sp.append(Html.fromHtml(sbr.toString() + title))
                binding.vTitle.text = sp
                binding.vCompetitionMore.visibility = View.GONE
                binding.vCompetitionArrow.visibility = View.VISIBLE
            }
            3, 4 -> {
                if (winningColours != null && !TextUtils.isEmpty(winningColours?.bettingMoney)) {
                    // The betting amount is shown in grey directly before the title, with no
                    // separator between them.
                    sp.append(Html.fromHtml("<font color=\"#666666\">${winningColours?.bettingMoney}</font>$title"))
                } else {
                    sp.append(title)
                }
                binding.vTitle.text = sp
                binding.vCompetitionMore.visibility = View.VISIBLE
                binding.vCompetitionArrow.visibility = View.GONE
            }
            100 -> {
                //数字彩
                binding.vTitle.text = title
                binding.vCompetitionMore.visibility = View.GONE
                binding.vCompetitionArrow.visibility = View.GONE
            }
            else -> {
                binding.vTitle.text = title
                binding.vCompetitionMore.visibility = View.GONE
                binding.vCompetitionArrow.visibility = View.VISIBLE
            }
        }
        if (schemeType == 100 && numLottery != null) {
            binding.vCompetitionLayout.visibility = View.GONE
            binding.vNumLotteryLayout.visibility = View.VISIBLE
            // A drawLottery of 1 gives the first state text; null or any other value gives the
            // second.
            val stateText = if (numLottery?.drawLottery != null) {
                if (numLottery?.drawLottery == 1) {
                    "  已开奖"
                } else {
                    "  未开奖"
                }
            } else {
                "  未开奖"
            }
            // For example, name A, degree 5 and time T produce "[A]   5   |   T" followed by the
            // state text.
            binding.vNumLottery.text =
                "[${numLottery?.numLotteryName}]   ${numLottery?.degree}   |   ${numLottery?.prizeTime}$stateText"
        } else {
            binding.vNumLotteryLayout.visibility = View.GONE
            // The draw text is cleared, so a view reused from a type-100 item shows no leftover
            // text.
            binding.vNumLottery.text = ""
            bindCompetition()
        }
        if (clickListener == null) {
            // setOnClickListener makes the view clickable again, so this line is needed to switch
            // clicks off when the view is rebound without a listener.
            binding.vCompetitionLayout.isClickable = false
        } else {
            binding.vCompetitionLayout.setOnClickListener(clickListener)
        }
    }

    private fun bindCompetition(
    ): Unit = params.run {
        // A numLotteryState of 0, the default, hides the match row even when latestMatch is set.
        if (numLotteryState == 0) {
            binding.vCompetitionLayout.visibility = View.GONE
            return
        }
        if (latestMatch == null) {
            binding.vCompetitionLayout.visibility = View.GONE
            return
        }
        binding.vCompetitionLayout.visibility = View.VISIBLE
        binding.vCompetitionName.text = latestMatch?.categoryName
        if (latestMatch == null) return
        binding.vCompetitionNameType.text = latestMatch?.leagueName
        // Category 1 shows home on the left with "home:guest" scores. Category 2 swaps both the
        // names and the score order. Any other category keeps the team and score texts from the
        // previous bind.
        if (latestMatch?.categoryId == 1) {
            binding.vCompetitionHost.text = latestMatch?.homeName
            if (latestMatch?.matchStatus != null) {
                // The score replaces "VS" only when AppCommonUtil.isSpecialStatus accepts
                // matchStatus; a null status always shows "VS".
                if (AppCommonUtil.isSpecialStatus(latestMatch?.matchStatus ?: 0)) {
                    binding.vCompetitionVS.text = "${latestMatch?.homeScore}:${latestMatch?.guestScore}"
                } else {
                    binding.vCompetitionVS.text = "VS"
                }
            } else {
                binding.vCompetitionVS.text = "VS"
            }
            binding.vCompetitionGuest.text = latestMatch?.guestName
        } else if (latestMatch?.categoryId == 2) {
            binding.vCompetitionHost.text = latestMatch?.guestName
            if (latestMatch?.matchStatus != null) {
                if (AppCommonUtil.isSpecialStatus(latestMatch?.matchStatus ?: 0)) {
                    binding.vCompetitionVS.text =
                        "${latestMatch?.guestScore}:${latestMatch?.homeScore}"
                } else {
                    binding.vCompetitionVS.text = "VS"
                }
            } else {
                binding.vCompetitionVS.text = "VS"
            }
            binding.vCompetitionGuest.text = latestMatch?.homeName
        }
        binding.vDateTime.text = latestMatch?.matchTime
    }

    /**
     * Plain holder with mutable fields and no checks; the int flags count as set only when they
     * equal 1.
     */
    class TitleParams {
        var schemeType: Int = 0
        var title: String? = null
        var subtitle: String? = null
        var source: String? = null
        var schemeId: Long = 0


        var latestMatch: LatestMatchModel? = null
        var numLottery: NumLotteryModel? = null
        /**
         * Must be non-zero for bindCompetition to show the match row.
         */
        var numLotteryState: Int = 0

        var linkInfo: LinkInfo? = null
        var activity: Activity? = null
        var groupon: AppGrouponVo? = null
        var clickListener: View.OnClickListener? = null
        var refundState: Int = 0
        var firstOrderRefund: Int = 0
        var winningColours: WinningColoursModel? = null
        /**
         * Used as the prefix of the stats event name recorded on click.
         */
        var note: String? = null
        var onSite: Int = 0 //临场
    }

    val mDefaultListener = View.OnClickListener {
        // Nothing happens without an activity and a latest match, even for types that open scheme
        // details.
        if (params.activity != null && params.latestMatch != null) {
            if (params.schemeType == 1 || params.schemeType == 2 || params.schemeType == 5 || params.schemeType == 6) {
                //赛事详情
                CompetitionMainFragment.start(
                    params.activity,
                    params.linkInfo,
                    params.latestMatch?.matchInfoId,
                    0
                )
            } else {
                //方案详情
                NewSchemeDetailFragment.startWithLink(
                    params.activity,
                    params.linkInfo,
                    params.schemeId,
                    params.schemeType
                )
            }
            if (!TextUtils.isEmpty(params.note)) {
                // The event is skipped only when note equals that exact string and the type is 3
                // or 4. Any other note records "list" with note plus the suffix.
                if (!(params.note == "首页方案列表-" && (params.schemeType == 3 || params.schemeType == 4))) {
                    GalaxyStats.recordEvent("list", params.note + "赛事区域")
                }
            }
        }
    }

}
