/*
 * Section-header row for the scheme list: create inflates the title layout against the parent
 * without attaching it, and bind writes the model's title text into it.
 */
package com.netease.lottery.expert.ai_exp_info.scheme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemAiSchemeListTitleBinding
import com.netease.lottery.model.AiSchemeListTitleModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class AiSchemeListTitleVH(itemView: View) : BaseViewHolder<BaseListModel>(itemView) {

    companion object {

        fun create(parent: ViewGroup): AiSchemeListTitleVH {
            return AiSchemeListTitleVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ai_scheme_list_title, parent, false)
            )
        }
    }

    /**
     * Bound lazily to itemView on first use.
     */
    val binding: ItemAiSchemeListTitleBinding by lazy {
        ItemAiSchemeListTitleBinding.bind(itemView)
    }

    override fun bind(model: BaseListModel?) {
        // A model that is not a title model, including null, sets the text to null, which clears
        // any title a recycled holder showed before.
        binding.title.text = (model as? AiSchemeListTitleModel)?.title
    }
}
