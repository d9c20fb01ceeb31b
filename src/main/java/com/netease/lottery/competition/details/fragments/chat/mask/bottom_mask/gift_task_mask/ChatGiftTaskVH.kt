/*
 * Renders one chat gift task as a row with an icon, a name with progress, a description, a status
 * button and an optional end tip. bind keeps the task in taskModel. The button listener set in
 * init reads it at click time, so a recycled holder acts on whichever task it last bound. A click
 * logs a tracking event and then, depending on redirectType, asks BottomMaskManager to clear all
 * masks or to dismiss the current one.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_task_mask

import com.netease.lottery.galaxy.GalaxyTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.Lottomat.R
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.BottomMaskManager
import com.netease.lottery.databinding.ItemChatGiftTaskBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ChatGiftTaskModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder

@StabilityInferred(parameters = 0)
class ChatGiftTaskVH(itemView: View, private val maskManager: BottomMaskManager) : BaseViewHolder<BaseListModel>(itemView) {
    companion object {
        fun create(parent: ViewGroup, maskManager: BottomMaskManager): ChatGiftTaskVH {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gift_task, parent, false)
            return ChatGiftTaskVH(view, maskManager)
        }

        private fun handleClick(vh: ChatGiftTaskVH, view: View) {
            // The event label is a fixed text plus taskType. With a null taskModel, Kotlin string
            // concatenation appends "null". The event is logged before the redirect check for
            // every redirectType.
            GalaxyTracker.trackEvent("Match_Tab", "聊天室-任务" + vh.taskModel?.taskType)
            // A null redirectType or any value other than 1 or 2 leaves the masks as they are.
            when (vh.taskModel?.redirectType) {
                0 -> {
                    // no redirect
                }

                1 -> {
                    vh.maskManager.clearMasks()
                }

                2 -> {
                    vh.maskManager.dismissCurrent()
                }
            }
        }
    }

    /**
     * The first access happens in init, so the binding is created as soon as the holder is built.
     */
    val binding: ItemChatGiftTaskBinding by lazy { ItemChatGiftTaskBinding.bind(itemView) }
    private var taskModel: ChatGiftTaskModel? = null

    init {
        // Registered once per holder, not on every bind.
        binding.btn.setOnClickListener { view ->
            handleClick(this, view)
        }
    }


    override fun bind(model: BaseListModel?) {
        val taskModel = model as? ChatGiftTaskModel
        // A model that is not a task is hidden with GONE, so its adapter position stays but takes
        // no space.
        if (taskModel == null) {
            itemView.visibility = View.GONE
            return
        }

        itemView.visibility = View.VISIBLE
        this.taskModel = taskModel
        bindTask(taskModel)
    }

    private fun bindTask(model: ChatGiftTaskModel) {
        ImageLoader.loadImageWithPlaceholder(context, model.taskIcon, binding.icon, R.mipmap.default_avatar_150)
        // For example, name "Share" with progress "1/3" shows "Share(1/3)". A null or empty
        // progress shows the name alone.
        val taskName =
            if (model.taskProgress.isNullOrEmpty()) model.taskName else "${model.taskName}(${model.taskProgress})"
        binding.name.text = taskName
        binding.taskDesc.text = model.taskDesc
        binding.btn.text = model.taskStatusDesc
        // Only 1 gets the red enabled style. Every other value, null included, gets the grey
        // style.
        when (model.showTaskStatus) {
            1 -> {
                binding.btn.setTextColor(context.getColor(R.color.main_red))
                binding.btn.setBackgroundResource(R.drawable.item_chat_gift_task_btn_true)
            }

            else -> {
                binding.btn.setTextColor(context.getColor(R.color._BBBBBB))
                binding.btn.setBackgroundResource(R.drawable.item_chat_gift_task_btn_false)
            }
        }
        // An empty tip is treated like null, so the tip view is hidden instead of shown blank.
        val taskEndTip = model.taskEndTip?.takeIf {
            it.isNotEmpty()
        }
        if (taskEndTip != null) {
            binding.btnTips.visibility = View.VISIBLE
            binding.btnTips.text = taskEndTip
        } else {
            binding.btnTips.visibility = View.GONE
        }
    }
}
