/*
 * Shows the sale countdown in the scheme detail footer. bindData turns the footer model's
 * saleEndTime into an end time in milliseconds. It then uses the model's flags to decide whether
 * the countdown container and top divider are shown. The overridden getThreadId returns the
 * milliseconds left, never below zero, and pushes that value into the CountDownView on each call.
 * While time remains, the holder registers itself with the fragment as a ThreadIdListener.
 */
package com.netease.lottery.new_scheme.viewholder

import android.text.TextUtils
import android.view.View
import com.netease.lottery.R
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.new_scheme.NewSchemeDetailAdapter
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.DateUtil
import com.netease.lottery.widget.CountDownView
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewSchemeFooterViewHolder(
    view: View, controller: NewSchemeDetailAdapter,
    private val fragment: NewSchemeDetailFragment
) : BaseViewHolder<BaseListModel>(view), NewSchemeDetailFragment.ThreadIdListener {
    private val countDownView: CountDownView
    private val countDownContainer: View
    private val threadId: Long
    private var endTime: Long = 0
    private val dividerTop: View?
    private var matchFooter: ApiSchemeDetail.MatchFooterModel? = null

    init {
        // Read once at construction from the fragment's own getThreadId, not from this holder's
        // override.
        threadId = fragment.getThreadId()
        countDownContainer = view.findViewById(R.id.scheme_count_down_container)
        countDownView = view.findViewById<View>(com.netease.Lottomat.R.id.scheme_count_down) as CountDownView
        dividerTop = view.findViewById(R.id.div_view_top)
    }

    override fun bindData(model: BaseListModel) {
        if (model !is ApiSchemeDetail.MatchFooterModel) return
        matchFooter = model
        if (!TextUtils.isEmpty(model.saleEndTime)) {
            endTime = DateUtil.toTimeMillis(model.saleEndTime)
        }
        if (model.showPriceType == 4) {
            countDownContainer.visibility = View.GONE
            dividerTop?.visibility = View.GONE
        } else if (model.showContent == 1) {
            countDownContainer.visibility = View.GONE
            dividerTop?.visibility = View.GONE
        } else if (model.plock == 1) {
            countDownContainer.visibility = View.VISIBLE
            dividerTop?.visibility = View.VISIBLE
            // Calls this holder's getThreadId, so the countdown is refreshed here and the listener
            // is added only while sale time remains.
            if (getThreadId() > 0) {
                fragment.addListener(this)
            }
        } else if (!model.canPurchase || model.plock != 2) {
            // Reached only when plock is not 1, so the countdown is shown only when canPurchase is
            // true and plock is 2.
            countDownContainer.visibility = View.GONE
            dividerTop?.visibility = View.GONE
        } else {
            countDownContainer.visibility = View.VISIBLE
            dividerTop?.visibility = View.VISIBLE
            if (getThreadId() > 0) {
                fragment.addListener(this)
            }
        }
    }

    override fun getThreadId(): Long {
        // Example: an endTime 5,000 ms after now returns 5000, while an end time already passed is
        // clamped to 0 and the view shows zero.
        var remainTime = endTime - System.currentTimeMillis()
        if (remainTime <= 0) {
            remainTime = 0
        }
        countDownView.setRemainingTime(remainTime)
        return remainTime
    }
}
