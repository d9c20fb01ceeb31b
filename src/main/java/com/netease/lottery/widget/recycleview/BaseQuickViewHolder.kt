package com.netease.lottery.widget.recycleview

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Holder type of the app's BaseQuickAdapter lists.
 */
open class BaseQuickViewHolder(view: View) : BaseViewHolder(view)
