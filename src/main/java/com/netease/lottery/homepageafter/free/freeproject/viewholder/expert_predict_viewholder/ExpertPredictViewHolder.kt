/*
 * Shows a WhizPredictModel as one row holding a nested RecyclerView of experts and a "more"
 * control that opens a web page. Each holder makes its own ExpertAdapter when it is constructed
 * and attaches it once in init; bindData only swaps the adapter's list and notifies it. The click
 * handler reads model only when tapped, so it always uses the latest bound block.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder.expert_predict_viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.WhizPredictModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class ExpertPredictViewHolder(view: View, val fragment: BaseFragment) :
    BaseViewHolder<BaseListModel>(view) {
    private var model: WhizPredictModel? = null
    /**
     * One adapter per holder, kept across binds, so recycling this row reuses the same nested
     * adapter.
     */
    private var adapter: ExpertAdapter = ExpertAdapter(fragment)
    init {
        val recyclerView =itemView.findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.setAdapter(adapter)
        val more = itemView.findViewById<LinearLayout>(R.id.mMore)
        more.setOnClickListener{
            // Tapping does nothing before the first bind or when threadsPageUrl is null.
            model?.let {
                val threadsPageUrl = it.threadsPageUrl
                threadsPageUrl?.let {
                    // Opens the page in a bridge web fragment, with the given text as its title.
                    BaseBridgeWebFragment.startWebFragment(
                        fragment.activity, "大牛专家正在预测", threadsPageUrl
                    )
                }
            }
        }
    }

    override fun bindData(listModel: BaseListModel?) {
        // A model of any other type hides the row and leaves model and the nested list as they
        // were.
        if (listModel !is WhizPredictModel) {
            itemView.visibility = View.GONE
            return
        }
        model = listModel
        // A null expertVos list gives the nested list zero rows.
        adapter.setItems(listModel.expertVos)
        adapter.notifyDataSetChanged()
    }

    companion object{
        fun create(fragment: BaseFragment, parent: ViewGroup): ExpertPredictViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_expert_predict, parent, false)
            return ExpertPredictViewHolder(view, fragment)
        }
    }

}
