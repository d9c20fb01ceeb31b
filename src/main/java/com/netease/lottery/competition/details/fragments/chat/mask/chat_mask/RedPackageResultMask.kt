/*
 * A popup with the result of a red packet grab: the amount grabbed and a link to the packet
 * details. The caller sets fragment and redPacketModel on the instance. The model must be non-null
 * before the view is created, because onViewCreated reads it with !!, and the detail tap reads it
 * again. While showing, the popup is registered with the host ChatFragment.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.chat_mask

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.red_pocket.details.RedPocketDetailFragment
import com.netease.lottery.databinding.RedPackageResultMaskBinding
import com.netease.lottery.network.websocket.model.ChatGrabRedPackageModel
import razerdp.basepopup.BasePopupWindow

@StabilityInferred(parameters = 0)
class RedPackageResultMask protected constructor() : BasePopupWindow(null as Context?, 0, 0) {
    companion object {
        private fun onCloseClick(mask: RedPackageResultMask, view: View) {
            mask.dismiss()
        }

        private fun onDetailClick(mask: RedPackageResultMask, view: View) {
            RedPocketDetailFragment.launch(
                mask.binding.root.context,
                mask.redPacketModel!!.redBizId
            )
        }
    }

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RedPackageResultMaskBinding
        private set

    var fragment: BaseFragment? = null

    var redPacketModel: ChatGrabRedPackageModel? = null

    override fun onShowing() {
        super.onShowing()
        (fragment as? ChatFragment)?.addPopup(this)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Binds to the content view the popup already created rather than inflating a new one.
        binding = RedPackageResultMaskBinding.bind(contentView)
        // Outside taps do not dismiss the popup. The image tap is the close action.
        setOutSideDismiss(false)
        setBackground(null)

        binding.image.setOnClickListener { view ->
            onCloseClick(
                this,
                view
            )
        }
        binding.firstText.setOnClickListener { view ->
            onDetailClick(
                this,
                view
            )
        }
        // A grabRed of 88 shows "88". A null grabRed shows "0", but a null redPacketModel throws.
        binding.secondText.text = (redPacketModel!!.grabRed ?: 0L).toString()
    }

    override fun onDismiss() {
        // Unregisters from the ChatFragment, pairing with the addPopup call in onShowing.
        super.onDismiss()
        (fragment as? ChatFragment)?.removePopup(this)
    }
}
