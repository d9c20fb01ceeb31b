/*
 * Shows a list of BaseListModel items. SfcHitDetailHeaderModel items get view type 1 and a header
 * holder built with the fragment and hitId; every other item gets type 2 and an article intro
 * holder. setItems replaces the whole backing list and refreshes every row, and onBindViewHolder
 * hands each holder its item, or null past the end.
 */
package com.netease.lottery.sfc.sfc_hit_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SfcHitDetailHeaderModel
import com.netease.lottery.normal.ArticleIntroItemViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class SfcHitDetailAdapter(
    private val mFragment: BaseFragment,
    private val hitId: Long
) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    companion object

    private val items = ArrayList<BaseListModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return when(viewType){
            1->{
                val v = LayoutInflater.from(mFragment.activity).inflate(R.layout.layout_sfc_hit_detail_header, parent, false)
                SfcHitDetailHeaderViewHolder(mFragment, v, hitId)
            }
            else->{
                ArticleIntroItemViewHolder.create(parent, mFragment.activity, mFragment.pageInfo, mFragment.linkInfo)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, which comes from a position past the end, also maps to type 2.
        return when(getItem(position)){
            is SfcHitDetailHeaderModel->1
            else->2
        }
    }

    fun getItem(position: Int): BaseListModel? {
        return items.getOrNull(position)
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not seen; null simply empties it.
     */
    fun setItems(items: List<BaseListModel>?){
        this.items.clear()
        if(items!=null)
            this.items.addAll(items)
        notifyDataSetChanged()
    }
}
