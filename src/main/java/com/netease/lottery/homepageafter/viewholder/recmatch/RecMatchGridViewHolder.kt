/*
 * Hosts a nested RecyclerView of recommended matches inside one home-page row. The inner adapter
 * is created lazily, but init forces it into existence when the list view exists, so each holder
 * attaches it once. After that, bindData only swaps the list of items through setItems instead of
 * creating a new adapter.
 */
package com.netease.lottery.homepageafter.viewholder.recmatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.HomeRecommendMatchModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class RecMatchGridViewHolder(val fragment: BaseFragment, view: View?) : BaseViewHolder<BaseListModel>(view) {

    private var model: HomeRecommendMatchModel? = null

    private val adapterLazy = lazy {
        RecMatchItemAdapter(fragment)
    }

    init {
        // view is nullable. With no view or no list view, the adapter is still created on the
        // first bind but is never attached.
        view?.findViewById<RecyclerView>(R.id.vMatchGridList)?.let {
            it.adapter = getAdapter()
        }
    }

    override fun bindData(m: BaseListModel) {
        if (m !is HomeRecommendMatchModel) {
            return
        }
        model = m
        getAdapter().setItems(model?.recommendList)
    }

    private fun getAdapter(): RecMatchItemAdapter {
        return adapterLazy.value
    }

    companion object RecMatchGridViewHolderFactory{
        fun createViewHolder(parent: ViewGroup, mFragment: BaseFragment): RecMatchGridViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_homepager_rec_match, parent, false)
            return RecMatchGridViewHolder(mFragment, view)
        }
    }


}
