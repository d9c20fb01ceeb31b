/*
 * A list view holder that shows one group-buy scheme: bindData stores the SelectProjectModel in
 * selectedModel, then fills a countdown label, tips, a header view and a bottom price bar from it.
 * Every click listener reads selectedModel when the click happens, so it acts on whichever item
 * was bound last. Clicks on different regions open the scheme detail, the expert's hit statistics,
 * the expert profile, a competition page or a web page, chosen by lotteryCategoryId, and record
 * analytics events prefixed by sourceTag. updateCountdown is public so a caller can refresh the
 * remaining time repeatedly.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.databinding.SchemeGroupBuyVhBinding
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.sfc.sfc_hit_detail_statistics.SfcHitDetailStatisticsFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class SchemeGroupBuyVH(val mFragment: BaseFragment, view: View, val sourceTag: String?) : BaseViewHolder<BaseListModel>(view) {
    private val bindingLazy: Lazy<SchemeGroupBuyVhBinding> = lazy {
        SchemeGroupBuyVhBinding.bind(itemView)
    }
    /**
     * Built from itemId on first access and then cached, so later rebinds of this holder reuse the
     * same LinkInfo.
     */
    private val linkInfoLazy: Lazy<LinkInfo> = lazy {
        mFragment.pageInfo.createLinkInfo(itemId.toString(), null)
    }

    private val linkInfo: LinkInfo
        get() = linkInfoLazy.value

    fun getBinding(): SchemeGroupBuyVhBinding {
        return bindingLazy.value
    }

    private var selectedModel: SelectProjectModel? = null

    override fun bindData(model: BaseListModel?) {
        if (model !is SelectProjectModel) return
        selectedModel = model
        bindTimeAndTips(model)
        bindHeader(model)
        bindPriceInfo(model)
    }

    private fun bindTimeAndTips(model: SelectProjectModel) {
        // Reads selectedModel, which bindData has just set to this model, so the label is shown
        // only when the group buy has an end time.
        getBinding().vTime.visibility = if (selectedModel?.appGrouponVo?.endTime == null) View.GONE else View.VISIBLE
        getBinding().vTips.text = model.appGrouponVo.tips
        updateCountdown()
    }

    fun updateCountdown() {
        // Once hidden, either here or on expiry, the label stays hidden until the next bind makes
        // it visible again.
        if (getBinding().vTime.visibility == View.GONE) return
        val nowTime = System.currentTimeMillis()
        // Returns without touching the text when there is no end time.
        var leftTime = (selectedModel?.appGrouponVo?.endTime ?: return) - nowTime
        // For example, an end time 1000 ms in the past gives -1000, so the label is hidden and
        // formatted as zero rather than as a negative duration.
        if (leftTime < 0) {
            getBinding().vTime.visibility = View.GONE
            leftTime = 0
        }
        val formatDuration = AppCommonUtil.formatDuration(leftTime)
        getBinding().vTime.text = "仅剩 $formatDuration"
    }

    private val detailClickListener = View.OnClickListener {
        trackPage(mFragment.pageInfo)
        NewSchemeDetailFragment.startWithLink(mFragment.activity, linkInfo, selectedModel?.threadId, selectedModel?.lotteryCategoryId)
    }

    /**
     * trackPage runs before the null check, so a click is tracked even when nothing opens.
     */
    private val expertClickListener = View.OnClickListener {
        trackPage(mFragment.pageInfo)
        if (selectedModel?.expert == null) {
            return@OnClickListener
        }
        // Categories 3 and 4 open the expert's hit statistics by userId; every other category
        // opens the scheme detail.
        if (selectedModel?.lotteryCategoryId == 3 || selectedModel?.lotteryCategoryId == 4) {
            val expert = selectedModel?.expert
            if (expert != null) {
                SfcHitDetailStatisticsFragment.start(mFragment.activity, expert.userId)
            }
        } else {
            NewSchemeDetailFragment.startWithLink(mFragment.activity, linkInfo, selectedModel?.threadId, selectedModel?.lotteryCategoryId)
        }
        if (!TextUtils.isEmpty(sourceTag)) {
            // With sourceTag "首页方案列表-" and category 3 the event is skipped; with category 1 it
            // records "首页方案列表-命中率区域".
            if (sourceTag == "首页方案列表-" && (selectedModel?.lotteryCategoryId == 3 || selectedModel?.lotteryCategoryId == 4)) return@OnClickListener
            GalaxyStats.recordEvent("list", sourceTag + "命中率区域")
        }
    }

    private val avatarClickListener = View.OnClickListener {
        trackPage(mFragment.pageInfo)
        if (mFragment.activity == null) return@OnClickListener
        val expert = selectedModel?.expert ?: return@OnClickListener
        // Category 100 opens no profile and records no event.
        if (selectedModel?.lotteryCategoryId == 100) return@OnClickListener
        ExpInfoScrollingActivity.start(mFragment.activity, expert.userId)
        if (!TextUtils.isEmpty(sourceTag)) {
            if (sourceTag == "首页方案列表-" && (selectedModel?.lotteryCategoryId == 3 || selectedModel?.lotteryCategoryId == 4)) return@OnClickListener
            GalaxyStats.recordEvent("list", sourceTag + "头像区域")
        }
    }

    private val matchClickListener = View.OnClickListener {
        trackPage(mFragment.pageInfo)
        if (mFragment.activity == null) return@OnClickListener
        selectedModel?.earliestMatch ?: return@OnClickListener
        // Categories 1, 2, 5 and 6 open the competition page for the earliest match's matchInfoId;
        // the rest fall back to the scheme detail.
        if (selectedModel?.lotteryCategoryId == 1 ||
                selectedModel?.lotteryCategoryId == 2 ||
                selectedModel?.lotteryCategoryId == 5 ||
                selectedModel?.lotteryCategoryId == 6) {
            CompetitionMainFragment.start(mFragment.activity, linkInfo, selectedModel?.earliestMatch?.matchInfoId, 0)
        } else {
            NewSchemeDetailFragment.startWithLink(mFragment.activity, linkInfo, selectedModel?.threadId, selectedModel?.lotteryCategoryId)
        }
        if (!TextUtils.isEmpty(sourceTag)) {
            if (sourceTag == "首页方案列表-" && (selectedModel?.lotteryCategoryId == 3 || selectedModel?.lotteryCategoryId == 4)) return@OnClickListener
            GalaxyStats.recordEvent("list", sourceTag + "赛事区域")
        }
    }

    /**
     * The header's slot names differ from the listeners: buy opens the detail, extra goes to the
     * expert area and detail goes to the match area. The params are filled before bindProject so
     * the header can read them.
     */
    private fun bindHeader(model: SelectProjectModel) {
        getBinding().itemView.params.activity = mFragment.activity
        getBinding().itemView.params.linkInfo = linkInfo
        getBinding().itemView.params.layoutType = 2
        getBinding().itemView.params.buyClickListener = detailClickListener
        getBinding().itemView.params.extraClickListener = expertClickListener
        getBinding().itemView.params.detailClickListener = matchClickListener
        getBinding().itemView.bindProject(model)
    }

    /**
     * The bottom bar reads its params only in refresh, so refresh must come after all four are
     * set.
     */
    private fun bindPriceInfo(model: SelectProjectModel) {
        getBinding().bottomBar.params.groupon = model.appGrouponVo
        getBinding().bottomBar.params.publishTime = model.publishTime
        getBinding().bottomBar.params.status = model.showType
        getBinding().bottomBar.params.price = model.price
        getBinding().bottomBar.refresh()
    }

    /**
     * Set once at construction, so a click before any bind reads a null selectedModel and passes a
     * null threadId. The "首页拼团点击" event is recorded on every root click.
     */
    init {
        getBinding().root.setOnClickListener {
            trackPage(mFragment.pageInfo)
            GalaxyStats.recordEvent("index", "首页拼团点击")
            if (selectedModel?.lotteryCategoryId == 100) {
                // Category 100 opens a web page whose URL appends the threadId to a path under
                // ApiUrls.baseUrl.
                BaseBridgeWebFragment.startWebFragmentWithLink(mFragment.activity, linkInfo, "", ApiUrls.baseUrl + "offline/numberlotterydetail.html?threadId=" + selectedModel?.threadId)
            } else {
                NewSchemeDetailFragment.startWithLink(mFragment.activity, linkInfo, selectedModel?.threadId, selectedModel?.lotteryCategoryId)
                if (!TextUtils.isEmpty(sourceTag)) {
                    if (sourceTag == "首页方案列表-" && (selectedModel?.lotteryCategoryId == 3 || selectedModel?.lotteryCategoryId == 4)) {
                        return@setOnClickListener
                    }
                    GalaxyStats.recordEvent("list", sourceTag + "方案区域")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(mFragment: BaseFragment, parent: ViewGroup, sourceTag: String? = null): SchemeGroupBuyVH {
            // Inflated with attachToRoot false, since the RecyclerView attaches the item view
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.scheme_group_buy_vh, parent, false)
            return SchemeGroupBuyVH(mFragment, view, sourceTag)
        }
    }
}
