/*
 * Creates the divider row that the data loader adds after the header rows, inflated from
 * item_match_scheme_div.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class MatchSchemeDivVH(view: View?, private val mFragment: Fragment) : BaseViewHolder<BaseListModel>(view) {
    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): MatchSchemeDivVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_match_scheme_div, parent, false)
            return MatchSchemeDivVH(itemView, mFragment)
        }
    }

    /**
     * The divider shows no data, so any model, null included, leaves the static layout untouched.
     */
    override fun bindData(data: BaseListModel?) {

    }

}
