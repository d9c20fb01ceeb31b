/*
 * A popup for a grab-red-packet chat message that shows the sender's nickname and a grab button.
 * The popup registers itself with the host ChatFragment while showing and unregisters on dismiss.
 * A grab tap puts the button into loading: it is disabled and its frame animation runs until
 * setLoading(false) resets it. The detail link appears only when the message sender is the current
 * user.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.chat_mask

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.red_pocket.details.RedPocketDetailFragment
import com.netease.lottery.databinding.RedPackageMaskBinding
import com.netease.lottery.network.websocket.model.ChatGrabRedPackageMessageModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.util.UserUtils
import razerdp.basepopup.BasePopupWindow

@StabilityInferred(parameters = 0)
class GrabRedPackagePopup(
    val fragment: BaseFragment,
    private val chatModel: LiveChatBody,
    private val redPacketId: Long,
    flag: Int
) : BasePopupWindow(fragment) {
    companion object {
        /**
         * Returns null when flag or model is missing. flag becomes the popup gravity.
         */
        fun create(fragment: BaseFragment, model: LiveChatBody?, redPacketId: Long, flag: Int?): GrabRedPackagePopup? {
            if (flag == null) {
                return null
            }

            if (model == null) {
                return null
            }

            return GrabRedPackagePopup(fragment, model, redPacketId, flag)
        }

        private fun onGrabClick(mask: GrabRedPackagePopup, view: View) {
            // Only enters the loading state. Leaving it needs an explicit setLoading(false).
            mask.setLoading(true)
        }

        private fun onCloseClick(mask: GrabRedPackagePopup, view: View) {
            mask.dismiss()
        }

        private fun onDetailClick(mask: GrabRedPackagePopup, view: View) {
            val fragmentContext = mask.binding.root.context
            // The detail screen receives redBizId only when data is a
            // ChatGrabRedPackageMessageModel. Otherwise it receives null.
            RedPocketDetailFragment.launch(fragmentContext, (mask.chatModel.data as? ChatGrabRedPackageMessageModel)?.content?.redBizId)
        }
    }

    /**
     * Inflated with the fragment's inflater on first access, which is setContentView in init.
     */
    val binding: RedPackageMaskBinding by lazy {
        RedPackageMaskBinding.inflate(fragment.layoutInflater)
    }

    init {
        setContentView(binding.root)
        setPopupGravity(flag)
    }

    override fun onShowing() {
        super.onShowing()
        (fragment as? ChatFragment)?.addPopup(this)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Outside taps do not dismiss the popup, so the close button is the way out.
        setOutSideDismiss(false)
        setBackground(null)

        binding.animationGrabRedPackage.setOnClickListener { view ->
            onGrabClick(this, view)
        }

        binding.close.setOnClickListener { view ->
            onCloseClick(this, view)
        }

        // The detail link shows only when the sender's userId equals the logged-in user's id. A
        // null sender hides it unless getUserId also returns null.
        binding.lookLuck.visibility =
            if (chatModel.data?.userInfo?.userId == UserUtils.getUserId()) View.VISIBLE else View.GONE
        binding.lookLuck.setOnClickListener { view ->
            onDetailClick(this, view)
        }
        val userInfo = chatModel.data?.userInfo
        binding.userName.text = userInfo?.nickname
    }

    fun setLoading(isLoading: Boolean) {
        // If the background is not an AnimationDrawable, only the enabled flag changes.
        val chatMaskAnim = binding.animationGrabRedPackage.background as? AnimationDrawable
        if (isLoading) {
            binding.animationGrabRedPackage.isEnabled = false
            chatMaskAnim?.start()
        } else {
            binding.animationGrabRedPackage.isEnabled = true
            chatMaskAnim?.stop()
            // Rewinds to frame 0 so the button looks idle and the next start plays from the
            // beginning.
            chatMaskAnim?.selectDrawable(0)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        (fragment as? ChatFragment)?.removePopup(this)
    }
}
