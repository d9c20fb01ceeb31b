/*
 * Binds an AiThreadAdvertising list row. Each bind call stores the model, sets the more-schemes
 * label from freeThreadNum, and fills the embedded scheme item and bottom bar from
 * selectExpertPlan. The row's click handler reads the stored model later, so a tap acts on the
 * most recently bound advertisement.
 */
package com.netease.lottery.normal.new_scheme_item_view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.AiSchemeVhBinding
import com.netease.lottery.expert.ai_exp_info.AiExpInfoFragment
import com.netease.lottery.model.AiThreadAdvertising
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class AiSchemeAdVH(val mFragment: BaseFragment, view: View, private val source: String?) :
    BaseViewHolder<BaseListModel>(view) {
    val binding: AiSchemeVhBinding by lazy { AiSchemeVhBinding.bind(itemView) }
    /**
     * Created once per holder on first use and shared by every later bind, unlike the tap path,
     * which builds a fresh link info on each tap.
     */
    private val linkInfo: LinkInfo by lazy { mFragment.pageInfo.createLinkInfo() }
    private var advertising: AiThreadAdvertising? = null

    companion object {
        @JvmStatic
        fun create(mFragment: BaseFragment, parent: ViewGroup, source: String?): AiSchemeAdVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_scheme_vh, parent, false)
            return AiSchemeAdVH(mFragment, view, source)
        }
    }

    /**
     * Params are written before refresh because refresh redraws the bottom bar from them.
     */
    private fun bindPlanParams(model: SelectProjectModel) {
        binding.freeAdBottomView.params.apply {
            publishTime = model.publishTime
            price = model.price
        }
        binding.freeAdBottomView.refresh()
    }

    private fun openExpertInfo(view: View) {
        // Reads the model stored by bind and does nothing when its plan or expert is null.
        advertising?.selectExpertPlan?.expert?.let {
            it.userId.let { userId ->
                AiExpInfoFragment.launch(mFragment.activity, userId, mFragment.pageInfo.createLinkInfo())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(model: BaseListModel?) {
        // Other model types return early and leave whatever the previous bind put on the views.
        if (model !is AiThreadAdvertising) return
        advertising = model
        (model.freeThreadNum ?: 0).let { freeThreadNum ->
            if (freeThreadNum > 1) {
                // A null count is read as 0. For example, freeThreadNum 3 shows the label with
                // (3), while 0, 1 or null show the bare label, and the view is made visible in
                // both branches.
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
                linkInfo = this@AiSchemeAdVH.linkInfo
            }
            binding.schemeItemView.bindProject(item)
            bindPlanParams(item)
        }
        binding.root.setOnClickListener { openExpertInfo(it) }
    }
}
