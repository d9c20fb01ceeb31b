/*
 * Renders one scheme card: the caller fills the public params first, then calls bindProject, which
 * sends the model and params to the expert header view and the title view and sets the hit-rate,
 * return or buy badge. The nested views read the params when bindProject runs, so params changed
 * after binding have no effect until bindProject is called again. The click listeners in params
 * are attached only during bindProject, and the card's state follows the last model bound.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.SchemeItemViewBinding
import com.netease.lottery.model.SelectProjectModel

class SchemeItemView
@JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    // Inflated with attachToParent true, so the layout's children become children of this
    // ConstraintLayout itself.
    val binding =
            SchemeItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    val params = SchemeParams()
    private var project: SelectProjectModel? = null

    // Inner class, so each instance belongs to one SchemeItemView; its values are only read inside
    // bindProject.
    inner class SchemeParams() {
        var layoutType: Int = 0
        var activity: Activity? = null
        var buyClickListener: OnClickListener? = null
        var shotClickListener: OnClickListener? = null
        var extraClickListener: OnClickListener? = null
        var detailClickListener: OnClickListener? = null
        var guideBuy: String? = null
        var linkInfo: LinkInfo? = null
    }

    // A null model returns early and leaves the view showing whatever was bound before, which
    // matters when the view is recycled.
    fun bindProject(model: SelectProjectModel?) {
        if (model !is SelectProjectModel) {
            return
        }
        project = model
        project?.let {
            fillParams(it)
            updateShotInfo(it)
            fillDetailParams(it)
        }

        // With no listener the layout is only made non-clickable; any listener from an earlier
        // bind stays attached but cannot fire.
        if (params.buyClickListener == null) {
            binding.vBuyLayout.isClickable = false
        } else {
            binding.vBuyLayout.setOnClickListener(params.buyClickListener)
        }
        if (params.shotClickListener == null) {
            binding.vShotLayout.isClickable = false
        } else {
            binding.vShotLayout.setOnClickListener(params.shotClickListener)
        }
    }

    // The expert header gets the title from params.guideBuy, while the badge logic below checks
    // model.guideBuy; the two are separate values.
    private fun fillParams(model: SelectProjectModel) {
        binding.expertInfoHomeView.params.activity = params.activity
        binding.expertInfoHomeView.params.type = model.lotteryCategoryId
        binding.expertInfoHomeView.params.expDetail = model.expert
        binding.expertInfoHomeView.params.winningColours = model.winningColours
        binding.expertInfoHomeView.params.clickListener = params.extraClickListener
        binding.expertInfoHomeView.params.title = params.guideBuy
        binding.expertInfoHomeView.params.linkInfo = params.linkInfo
        binding.expertInfoHomeView.refresh()
    }

    /*命中率或回报*/
    private fun updateShotInfo(model: SelectProjectModel) {
        // Resets text, colour and visibility first so that a recycled view never keeps a badge
        // from the previous model when no branch below matches.
        binding.vShot.text = ""
        binding.vShotSymbol.text = ""
        binding.vShotName.text = ""
        binding.vShot.setTextColor(ContextCompat.getColor(context, R.color.text_select_project_viewholder_1))
        binding.vShotSymbol.setTextColor(ContextCompat.getColor(context, R.color.text_select_project_viewholder_1))
        binding.vShotName.setTextColor(ContextCompat.getColor(context, R.color.text_select_project_viewholder_1))
        binding.vShotLayout.visibility = View.GONE

        // Categories 1, 2, 5 and 6 show an expert rate; categories 3 and 4 show the winning
        // return; any other category leaves the badge hidden.
        if (model.lotteryCategoryId == 1 || model.lotteryCategoryId == 2 || model.lotteryCategoryId == 5 || model.lotteryCategoryId == 6) {
            // The earning badge wins over the hit rate only when the label is non-empty and the
            // rate is positive, and only this case switches to the second colour.
            if (model.expert != null && !TextUtils.isEmpty(model.expert.maxEarningStr) && model.expert.maxMatchesEarningRate > 0) {
                binding.vShotName.text = model.expert.maxEarningStr
                binding.vShotSymbol.text = "%"
                binding.vShotLayout.visibility = View.VISIBLE
                // toInt truncates, so a rate of 0.456 is shown as 45 next to the % sign.
                val earningRate = (model.expert.maxMatchesEarningRate * 100).toInt()
                binding.vShot.text = "" + earningRate
                binding.vShot.setTextColor(ContextCompat.getColor(context, R.color.text_select_project_viewholder_2))
                binding.vShotSymbol.setTextColor(ContextCompat.getColor(context, R.color.text_select_project_viewholder_2))
                binding.vShotName.setTextColor(ContextCompat.getColor(context, R.color.text_select_project_viewholder_2))
            } else {
                // The label and % are set even when the layout stays hidden, which happens when
                // there is no expert or showHitRate is false.
                binding.vShotName.text = "命中率"
                binding.vShotSymbol.text = "%"
                if (model.expert != null) {
                    if (model.expert.showHitRate) {
                        binding.vShotLayout.visibility = View.VISIBLE
                        // Same truncation as above: 0.678 becomes 67.
                        val hitRate = (model.expert.hitRate * 100).toInt()
                        binding.vShot.text = "" + hitRate
                    }
                }
            }
        } else if ((model.lotteryCategoryId == 3 || model.lotteryCategoryId == 4) && model.winningColours != null) {
            // Checked in order: total money from 100000 upward, then a multiple above 10000, then
            // any positive multiple; a money value of 100000 or more suppresses the multiple even
            // if it is large.
            if (model.winningColours.returnMoney >= 100000) {
                binding.vShotSymbol.text = "万"
                // The amount is divided by 10000 and shown with the 万 unit instead of as a raw
                // number.
                binding.vShot.text = "" + (model.winningColours.returnMoney / 10000)
                binding.vShotLayout.visibility = View.VISIBLE
                binding.vShotName.text = "总奖金"
            } else if (model.winningColours.returnMultiply > 10000) {
                binding.vShotSymbol.text = "万倍"
                binding.vShot.text = "" + (model.winningColours.returnMultiply / 10000)
                binding.vShotLayout.visibility = View.VISIBLE
                binding.vShotName.text = "平均回报"
            } else if (model.winningColours.returnMultiply > 0) {
                binding.vShotSymbol.text = "倍"
                binding.vShot.text = "" + model.winningColours.returnMultiply
                binding.vShotLayout.visibility = View.VISIBLE
                binding.vShotName.text = "平均回报"
            }
        }
        // A non-empty guideBuy overrides every branch above: the badge is hidden and the buy
        // layout shown instead.
        if (!TextUtils.isEmpty(model.guideBuy)) {
            binding.vShotLayout.visibility = View.GONE
            binding.vBuyLayout.visibility = View.VISIBLE
        } else {
            binding.vBuyLayout.visibility = View.GONE
        }
    }

    // Copies the model fields into the title view's params and then renders them with bindView;
    // the click listener comes from this view's params, not from the model.
    private fun fillDetailParams(model: SelectProjectModel) {
        binding.itemTitleView.params.activity = params.activity
        binding.itemTitleView.params.schemeType = model.lotteryCategoryId
        binding.itemTitleView.params.source = model.lotteryCategoryName
        binding.itemTitleView.params.refundState = model.refund
        binding.itemTitleView.params.schemeId = model.threadId
        binding.itemTitleView.params.title = model.title
        binding.itemTitleView.params.latestMatch = model.earliestMatch
        binding.itemTitleView.params.winningColours = model.winningColours
        // Fixed at 1 for every model bound here, regardless of its data.
        binding.itemTitleView.params.numLotteryState = 1
        binding.itemTitleView.params.subtitle = model.xStringOne
        binding.itemTitleView.params.numLottery = model.numLottery
        binding.itemTitleView.params.groupon = model.appGrouponVo
        binding.itemTitleView.params.clickListener = params.detailClickListener
        binding.itemTitleView.bindView()
    }
}
