package com.netease.lottery.competition.details.fragments.chat.game

import com.netease.lottery.databinding.ItemGameProgressBinding

/**
 * The binding of the option cell GameProgressAdapter is filling; set for each cell before its
 * views are read back.
 */
internal object BindingHolder {
    private var binding: ItemGameProgressBinding? = null

    fun getBinding(): ItemGameProgressBinding? = binding

    fun setBinding(binding: ItemGameProgressBinding?) {
        this.binding = binding
    }
}
