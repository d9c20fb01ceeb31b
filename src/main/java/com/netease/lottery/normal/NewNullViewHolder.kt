/*
 * A list row holder that only inflates item_null_viewholder without attaching it to the parent. It
 * shows no model data, so every row it binds looks the same.
 */
package com.netease.lottery.normal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewNullViewHolder(view: View): BaseViewHolder<BaseListModel>(view) {
    /**
     * Nothing to bind; the row's look comes wholly from the inflated layout.
     */
    override fun bindData(model: BaseListModel) {

    }

    companion object {
        fun create(parent: ViewGroup, context: Context) : BaseViewHolder<BaseListModel> {
            return NewNullViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_null_viewholder,parent,false))
        }
    }
}
