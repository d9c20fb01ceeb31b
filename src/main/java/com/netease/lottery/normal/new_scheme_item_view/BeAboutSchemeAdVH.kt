/*
 * Binds a BeAboutThreadAdvertising list row and sends taps to a data service page. bind stores the
 * model and sets the more-schemes label. When a plan is present, it binds the scheme item and then
 * fills and redraws the article status bar from the same plan. The click listener set at the end
 * of bind does not read the stored model.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.BeAboutSchemeAdVhBinding
import com.netease.lottery.dataservice.beAboutTo.BeAboutToMatchFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BeAboutThreadAdvertising
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class BeAboutSchemeAdVH(val mFragment: BaseFragment, view: View, private val source: String?) :
    BaseViewHolder<BaseListModel>(view) {
    val binding: BeAboutSchemeAdVhBinding by lazy { BeAboutSchemeAdVhBinding.bind(itemView) }
    private val linkInfo: LinkInfo by lazy { mFragment.pageInfo.createLinkInfo() }
    private var advertising: BeAboutThreadAdvertising? = null
    /**
     * Supplies statusType to the status bar, and its value never changes (see the counter class).
     */
    private val counter = BeAboutSchemeAdCounter()

    companion object {
        @JvmStatic
        fun create(mFragment: BaseFragment, parent: ViewGroup, source: String?): BeAboutSchemeAdVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.be_about_scheme_ad_vh, parent, false)
            return BeAboutSchemeAdVH(mFragment, view, source)
        }
    }

    /**
     * count starts at 1, its setter is private and the class has no member that changes it, so
     * every status bar filled here gets statusType 1.
     */
    class BeAboutSchemeAdCounter {
        var count = 1
            private set
    }

    /**
     * Copies the plan's category, status, price, lock, win and view fields into articleStatusView
     * params, and only then calls updateViews, which redraws from them.
     */
    private fun bindPlanParams(model: SelectProjectModel) {
        binding.articleStatusView.params.apply {
            activity = mFragment.activity
            matchCategory = model.lotteryCategoryId
            categoryName = model.lotteryCategoryName
            statusType = counter.count
            publishTime = model.publishTime
            reviewStatus = model.reviewStatus
            showType = model.showType
            price = model.price
            plock = model.plock
            isWin = model.isWin
            hitRateValue = model.hitRateValue
            statusText = model.guideBuy
            viewCount = model.viewCount
        }
        binding.articleStatusView.updateViews()
    }

    private fun openDataService(view: View) {
        // Tracking runs before navigation, and each tap builds a new link info tagged with the
        // fixed area name rather than reusing the holder's cached linkInfo.
        trackPage(mFragment.pageInfo)
        BeAboutToMatchFragment.start(
            mFragment.activity,
            mFragment.pageInfo.createLinkInfo("数据服务区域", null)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BaseListModel?) {
        // Non-matching models return early and leave the views as the previous bind set them.
        if (model !is BeAboutThreadAdvertising) return
        advertising = model
        (model.freeThreadNum ?: 0).let { freeThreadNum ->
            if (freeThreadNum > 1) {
                // A null freeThreadNum is read as 0, and only counts above 1 add the number. For
                // example, 5 gives the label with (5), while 0 or 1 give the bare label, and both
                // branches keep the view visible.
                binding.moreView.text = "更多方案(${model.freeThreadNum})"
                binding.moreView.visibility = View.VISIBLE
            } else {
                binding.moreView.text = "更多方案"
                binding.moreView.visibility = View.VISIBLE
            }
        }
        model.selectExpertPlan?.let { item ->
            binding.schemeItemView.params.apply {
                activity = mFragment.activity
                linkInfo = this@BeAboutSchemeAdVH.linkInfo
            }
            binding.schemeItemView.bindProject(item)
            bindPlanParams(item)
        }
        // The tap ignores the bound model: it always calls trackPage, then opens
        // BeAboutToMatchFragment.
        binding.root.setOnClickListener { openDataService(it) }
    }
}
