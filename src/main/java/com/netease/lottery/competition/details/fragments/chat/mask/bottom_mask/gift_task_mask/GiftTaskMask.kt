/*
 * Builds the gift task panel as a bottom mask that the user can cancel, shown through
 * BottomMaskManager. The binding is inflated lazily from the manager's context on its first use in
 * the init block. Each onShow asks the server again for the task list and passes it to the
 * adapter.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.gift_task_mask

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.BaseBottomMask
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.BottomMaskManager
import com.netease.lottery.databinding.ChatGiftTaskMaskBinding
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ChatGiftTaskModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

/**
 * The gift tasks panel, stacked over the gift mask: the tasks that earn gifts, each with its
 * state and a button that closes the panels or goes back to the gifts.
 */
class GiftTaskMask(private val maskManager: BottomMaskManager) : BaseBottomMask() {

    companion object {
        fun create(maskManager: BottomMaskManager): GiftTaskMask = GiftTaskMask(maskManager)
    }

    private val binding: ChatGiftTaskMaskBinding by lazy {
        ChatGiftTaskMaskBinding.inflate(LayoutInflater.from(maskManager.context))
    }

    private val adapter = ChatGiftTaskMaskAdapter(maskManager)

    init {
        setCancelable(true)
        binding.vRecyclerView.layoutManager = LinearLayoutManager(maskManager.context)
        binding.vRecyclerView.adapter = adapter
        // The icon hands dismissal to the manager instead of calling dismiss itself.
        binding.vIcon.setOnClickListener { maskManager.dismissCurrent() }
    }

    override fun getContentView(): View = binding.root

    override fun onShow() {
        // Reloads every time the panel is shown, so task states are fresh when the user comes back
        // to it.
        loadTasks()
    }

    private fun loadTasks() {
        ApiClient.getService().getChatGiftTaskList()
            .enqueue(object : ApiCallback<ApiBaseKotlin<List<ChatGiftTaskModel>>>() {
                override fun onSuccess(result: ApiBaseKotlin<List<ChatGiftTaskModel>>?) {
                    // A null result or null data counts as an empty list, which shows the error
                    // view and submits an empty list.
                    val list = result?.data.orEmpty()
                    binding.vError.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    adapter.submitList(list)
                }

                override fun onFailure(code: Int, message: String?) {
                    // On failure only the error view changes; rows submitted earlier stay in the
                    // adapter.
                    binding.vError.visibility = View.VISIBLE
                }
            })
    }
}
