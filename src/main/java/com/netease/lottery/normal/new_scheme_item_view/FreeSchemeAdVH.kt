/*
 * A list row promoting free schemes. Binding a ThreadAdvertisingVo shows a count label when
 * freeThreadNum is positive. It also renders the model's selectExpertPlan through itemView and
 * bottomView, and makes the whole row open FreeFragment. The binding and linkInfo are built once
 * per holder and reused on every bind. advertisingVo is replaced on each bind and read again when
 * the row is clicked. Holders are made through create, since the constructor is protected.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.FreeSchemeAdVhBinding
import com.netease.lottery.homepageafter.free.FreeFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.model.ThreadAdvertisingVo
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * 免费方案推广条目，点击进入免费方案页
 */
class FreeSchemeAdVH protected constructor(view: View, fragment: BaseFragment) : BaseViewHolder<BaseListModel>(view) {

    val binding: FreeSchemeAdVhBinding by lazy { FreeSchemeAdVhBinding.bind(itemView) }
    private var advertisingVo: ThreadAdvertisingVo? = null
    var fragment: BaseFragment = fragment
        private set
    private var source: String? = null
    /**
     * Cached from the first read.
     */
    private val linkInfo: LinkInfo by lazy { fragment.pageInfo.createLinkInfo() }

    @SuppressLint("SetTextI18n")
    override fun bindData(model: BaseListModel?) {
        // For any other model type, all views and the click listener keep whatever the previous
        // bind left.
        if (model !is ThreadAdvertisingVo) return
        advertisingVo = model
        // A null count counts as 0. A count of 3 shows the label with "(3)", while 0 or null
        // clears and hides it.
        if ((advertisingVo?.freeThreadNum ?: 0) > 0) {
            binding.vMore.text = "更多方案(${advertisingVo?.freeThreadNum})"
            binding.vMore.visibility = View.VISIBLE
        } else {
            binding.vMore.text = ""
            binding.vMore.visibility = View.GONE
        }
        // When selectExpertPlan is null, itemView and bottomView keep the previous plan's content.
        advertisingVo?.selectExpertPlan?.let {
            binding.itemView.params.also { p ->
                p.activity = fragment.activity
                p.linkInfo = linkInfo
                p.layoutType = 1
            }
            binding.itemView.bindProject(it)
            bindPlanParams(it)
        }
        // The listener reads advertisingVo when clicked, so it uses the latest bound model. It
        // also builds a fresh LinkInfo rather than using the cached one.
        binding.root.setOnClickListener {
            trackPage(fragment.pageInfo)
            FreeFragment.start(fragment.activity, fragment.pageInfo.createLinkInfo(), advertisingVo?.linkType)
        }
    }

    private fun bindPlanParams(model: SelectProjectModel) {
        // Only publishTime and price are assigned; any other field of these params keeps its
        // earlier value.
        with(binding.bottomView.params) {
            publishTime = model.publishTime
            price = model.price
        }
        binding.bottomView.refresh()
    }

    companion object {
        fun create(fragment: BaseFragment, parent: ViewGroup): FreeSchemeAdVH =
            FreeSchemeAdVH(LayoutInflater.from(parent.context).inflate(R.layout.free_scheme_ad_vh, parent, false), fragment)
    }

}
