/*
 * Inflates one gift-task row per list item and hands each item to a ChatGiftTaskVH for binding.
 * ListAdapter diffs each submitted list with the callback below and only rebinds the rows that
 * changed. Each holder also receives the BottomMaskManager, so its button can close masks.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_task_mask

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.BottomMaskManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ChatGiftTaskModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

@StabilityInferred(parameters = 0)
class ChatGiftTaskMaskAdapter(
    private val maskManager: BottomMaskManager
) :
    ListAdapter<BaseListModel, BaseViewHolder<BaseListModel>>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BaseListModel>() {
            // Identity rests only on id, so an old and a new item with equal ids count as the same
            // row, even if their types differ.
            override fun areItemsTheSame(oldItem: BaseListModel, newItem: BaseListModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: BaseListModel,
                newItem: BaseListModel
            ): Boolean {
                // Only two ChatGiftTaskModel items can compare equal, using the model's equals.
                // Any other model type always reports a change and is rebound on every submitList.
                return oldItem is ChatGiftTaskModel && newItem is ChatGiftTaskModel &&
                        oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        // viewType is ignored, so every position gets the same holder type.
        return ChatGiftTaskVH.create(parent, maskManager)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        holder.bind(getItem(position))
    }
}
