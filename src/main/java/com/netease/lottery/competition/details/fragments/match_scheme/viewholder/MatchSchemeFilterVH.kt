/*
 * Binds the filter row: a MatchSchemeFilterModel's filter value, converted with toInt(), is passed
 * to the MatchSchemeFilterView as its current selection.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.MatchSchemeFilterModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class MatchSchemeFilterVH(view: View?, private val mFragment: Fragment) : BaseViewHolder<BaseListModel>(view) {
    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): MatchSchemeFilterVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_match_scheme_filter, parent, false)
            return MatchSchemeFilterVH(itemView, mFragment)
        }
    }

    private var filterModel: MatchSchemeFilterModel? = null

    override fun bindData(data: BaseListModel?) {
        // Null or other models return without hiding the row, unlike the other holders here, and
        // filterModel keeps its last value.
        if (data == null || data !is MatchSchemeFilterModel) {
            return
        }
        filterModel = data
        // A null filter leaves the view's selection as it was.
        data.filter?.let { itemView.findViewById<MatchSchemeFilterView>(R.id.vFilter).updateSelection(it.toInt()) }
    }
}
