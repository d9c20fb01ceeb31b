/*
 * Shows a nullable list of list models in a RecyclerView: every row, whatever its view type, gets
 * a holder from WorldCupMatchVH.create with the owning fragment, and binding hands it the entry at
 * that position, which may be null.
 */
package com.netease.lottery.homepager.worldcup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.LogUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class WorldCupMatchAdapter(private val mFragment: BaseFragment) :
    RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    /**
     * Setting it logs each entry's hash code under the worldCup tag; a null list gives zero items.
     */
    var matches: List<BaseListModel?>? = null
        set(value) {
            field = value
            value?.forEach {
                LogUtil.log("worldCup", "adapter ${it.hashCode()}")
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        holder.bind(matches?.get(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        return WorldCupMatchVH.create(mFragment, parent)
    }

    override fun getItemCount(): Int {
        return matches?.size ?: 0
    }
}
