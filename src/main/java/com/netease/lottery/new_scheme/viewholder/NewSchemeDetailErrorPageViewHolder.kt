/*
 * Shows the error, empty or loading state of the scheme detail list in a single list row, chosen
 * by the bound ErrorStatusModel's errorStatus. Both error states give the network view the same
 * images and text, and wire its click to the fragment's refreshDetail so the user can reload the
 * detail from this row.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.View
import butterknife.ButterKnife
import com.netease.lottery.R
import com.netease.lottery.databinding.SchemeDetailListErrorPageBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewSchemeDetailErrorPageViewHolder(
    private val mFragment: NewSchemeDetailFragment,
    view: View
) : BaseViewHolder<BaseListModel>(view) {
    /**
     * Built from the holder's own view the first time it is used, which is in bindData.
     */
    private val binding: SchemeDetailListErrorPageBinding by lazy {
        SchemeDetailListErrorPageBinding.bind(view)
    }

    private var errorStatusModel: ErrorStatusModel? = null

    init {
        ButterKnife.bind(this, view)
    }

    override fun bindData(model: BaseListModel) {
        // A row of any other model type is ignored and the view keeps whatever it showed before.
        if (model !is ErrorStatusModel) return
        errorStatusModel = model
        // Status 3 shows loading and status 4 hides the view; any value outside 1 to 4 changes
        // nothing.
        when (model.errorStatus) {
            1 -> {
                binding.networkView.setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null,
                    View.OnClickListener {
                        mFragment.refreshDetail()
                    })
                binding.networkView.showError(true)
            }
            3 -> binding.networkView.showLoading(true)
            2 -> {
                // Differs from status 1 only in the first argument passed to setErrorContent.
                binding.networkView.setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null,
                    View.OnClickListener {
                        mFragment.refreshDetail()
                    })
                binding.networkView.showError(true)
            }
            4 -> binding.networkView.visibility = View.GONE
        }
    }
}
