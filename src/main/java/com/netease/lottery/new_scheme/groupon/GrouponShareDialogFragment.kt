/*
 * Bottom-sheet dialog over a scheme detail page that lets the user share the scheme to a chat room
 * or cancel. The parent fragment supplies the child fragment manager for the base dialog, the host
 * activity used for inflation, and the view model that posts the share. onCreateView first
 * reshapes the dialog window into a full-width strip pinned to the bottom. onViewCreated then
 * wires the back key and the chat-share row, whose look and click handling depend on whether the
 * scheme was already shared. The ShareListener callbacks only show a toast for success, failure or
 * cancel.
 */
package com.netease.lottery.new_scheme.groupon

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.netease.lottery.R
import com.netease.lottery.databinding.LayoutGrouponSharePopwindowBinding
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.dialog.BaseDialogFragment
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.share.core.ShareContent
import com.netease.lottery.share.core.ShareListener

/**
 * The fragment manager is read from schemeDetailFragment at construction time, so that fragment
 * must already be attached when this dialog is created.
 */
class GrouponShareDialogFragment(private val schemeDetailFragment: NewSchemeDetailFragment, private val shareHandler: ShareContent?, private val isChatShared : Boolean,mTag: String =
    "GrouponShareDialogFragment"
) : BaseDialogFragment(schemeDetailFragment.childFragmentManager, mTag), ShareListener {
    /**
     * Uses the host activity's inflater instead of the one passed to onCreateView. Because it is
     * lazy, every call returns the same view tree.
     */
    private val binding by lazy { LayoutGrouponSharePopwindowBinding.inflate(hostActivity?.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater) }

    private val hostActivity by lazy { schemeDetailFragment.activity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is adjusted before the view is returned. The sheet opens full width at the
        // bottom, with no title, no decor padding and a blank background drawable.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            attributes = lp
            setBackgroundDrawable(ColorDrawable())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        bindChatShare()
    }

    private fun bindListeners() {
        binding.root.setOnKeyListener(View.OnKeyListener { v, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            // Returning false lets the back key event continue to other handlers after the
            // dismiss.
            false
        })
        binding.root.apply {
            // The root must be focusable, or the key listener above never receives the back key.
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    private fun bindChatShare() {

        binding.chatShareIcon.setImageResource(if (isChatShared) R.mipmap.ic_chat_shared  else R.mipmap.ic_chat_share)
        // Once the scheme is shared, the row shows the shared tip and has no click handler, so it
        // cannot post a second time.
        if (isChatShared) {
            binding.vChatShareTip.text = "已分享到聊天室"
            binding.chatShareLayout.setOnClickListener(null)
        } else {
            binding.vChatShareTip.text = "聊天室"
            binding.chatShareLayout.setOnClickListener{
                // Posts the scheme to the fragment's thread and dismisses when the returned
                // LiveData emits. Observing on the parent's view lifecycle drops the observer when
                // that view is destroyed.
                schemeDetailFragment.viewModel.sendSchemeAction(schemeDetailFragment.getThreadId()).observe(schemeDetailFragment.viewLifecycleOwner) {
                    dismiss()
                }
            }
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onSuccess(platform: Int) {
        ToastManager.showToast(R.string.share_success)
    }

    override fun onError(platform: Int) {
        ToastManager.showToast(R.string.share_fail)
    }

    override fun onCancel(platform: Int) {
        ToastManager.showToast(R.string.share_cancel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
