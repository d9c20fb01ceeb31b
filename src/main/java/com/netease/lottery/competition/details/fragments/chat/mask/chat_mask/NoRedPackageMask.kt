/*
 * A popup for a red packet with nothing left to grab, showing the sender's nickname and a link to
 * the packet details. The caller sets fragment, redPacketModel and userInfo on the instance.
 * userInfo must be non-null before the view is created, and redPacketModel before the detail link
 * is tapped, since both are read with !!. While showing, the popup is registered with the host
 * ChatFragment.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.chat_mask

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.red_pocket.details.RedPocketDetailFragment
import com.netease.lottery.databinding.RedPackageNoMoneyMaskBinding
import com.netease.lottery.network.websocket.model.ChatGrabRedPackageModel
import com.netease.lottery.network.websocket.model.UserInfo
import razerdp.basepopup.BasePopupWindow

@StabilityInferred(parameters = 0)
class NoRedPackageMask protected constructor() : BasePopupWindow(null as Context?, 0, 0) {
    companion object {
        private fun onCloseClick(mask: NoRedPackageMask, view: View) {
            mask.dismiss()
        }

        private fun onDetailClick(mask: NoRedPackageMask, view: View) {
            RedPocketDetailFragment.launch(
                mask.binding.root.context,
                mask.redPacketModel!!.redBizId
            )
        }
    }

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RedPackageNoMoneyMaskBinding
        private set

    /**
     * Only a ChatFragment takes part in popup registration. Other fragments and null are ignored.
     */
    var fragment: BaseFragment? = null
    var redPacketModel: ChatGrabRedPackageModel? = null
    var userInfo: UserInfo? = null

    override fun onShowing() {
        super.onShowing()
        (fragment as? ChatFragment)?.addPopup(this)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Binds to the content view the popup already created rather than inflating a new one.
        binding = RedPackageNoMoneyMaskBinding.bind(contentView)
        setOutSideDismiss(false)
        setBackground(null)

        binding.image.setOnClickListener { view ->
            onCloseClick(this, view)
        }
        // The detail tap reads redPacketModel!!, so the model must be set by then.
        binding.firstText.setOnClickListener { view ->
            onDetailClick(this, view)
        }
        // userInfo!! throws if userInfo was not set before the view was created.
        binding.secondText.text = userInfo!!.nickname
    }

    override fun onDismiss() {
        super.onDismiss()
        (fragment as? ChatFragment)?.removePopup(this)
    }
}
