/*
 * Shows one NewsModel as a news row with title, source and time, and opens its url in a web page
 * when the row is tapped. The click listener is set once and reads the last bound model, so
 * rebinding a recycled row changes where a tap goes.
 */
package com.netease.lottery.homepageafter.free.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.NewsModel
import com.netease.lottery.widget.recycleview.BaseViewHolder
import kotlinx.android.synthetic.main.free_item_news_layout.view.*

class CBAViewHolder(itemView: View) : BaseViewHolder<NewsModel>(itemView) {
    companion object Factory {
        fun createViewHolder(mFragment: BaseFragment, parent: ViewGroup): CBAViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CBAViewHolder(inflater.inflate(R.layout.free_item_news_layout, parent, false))
        }
    }

    private var newsModel: NewsModel? = null

    init {
        itemView.setOnClickListener {
            newsModel?.url?.run {
                BaseBridgeWebFragment.startWebFragment(itemView.context, "", this)
            }
        }
    }

    override fun bindData(model: NewsModel?) {
        // A null model keeps the earlier binding, so the row still shows and opens the previous
        // item.
        model ?: return
        newsModel = model
        itemView.vTitle.text = newsModel?.title
        itemView.vSource.text = newsModel?.source
        itemView.vDateTime.text = newsModel?.ptime
    }


}
