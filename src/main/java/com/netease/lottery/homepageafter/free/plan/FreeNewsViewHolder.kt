/*
 * Draws the same news row as the CBA holder but is typed on BaseListModel; only NewsModel items
 * are drawn, and a tap opens the bound item's url in a web page. The listener is set once in init
 * and reads whatever model was bound last.
 */
package com.netease.lottery.homepageafter.free.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NewsModel
import com.netease.lottery.widget.recycleview.BaseViewHolder
import kotlinx.android.synthetic.main.free_item_news_layout.view.*

/**
 * 免费新闻资讯ViewHolder
 */
class FreeNewsViewHolder(itemView: View) : BaseViewHolder<BaseListModel>(itemView) {
    companion object Factory {
        fun createViewHolder(mFragment: BaseFragment, parent: ViewGroup): FreeNewsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return FreeNewsViewHolder(inflater.inflate(R.layout.free_item_news_layout, parent, false))
        }
    }

    // Set only by bindData, so it stays null until a NewsModel is bound and taps before that do
    // nothing.
    private var newsModel: NewsModel? = null

    init {
        itemView.setOnClickListener {
            newsModel?.url?.run {
                BaseBridgeWebFragment.startWebFragment(itemView.context, "", this)
            }
        }
    }

    override fun bindData(model: BaseListModel?) {
        // Any other BaseListModel subtype, or null, leaves the row text and click target
        // unchanged.
        if (model is NewsModel) {
            newsModel = model
            itemView.vTitle.text = newsModel?.title
            itemView.vSource.text = newsModel?.source
            itemView.vDateTime.text = newsModel?.ptime
        }
    }

}
