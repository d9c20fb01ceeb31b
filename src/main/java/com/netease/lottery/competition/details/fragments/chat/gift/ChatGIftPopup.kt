/*
 * Plays gift animations in a popup built from the chat_gift_pag layout, passing play, stop and
 * release calls to a GiftAnimator that draws into the layout's vPAGView. The popup does not
 * dismiss itself on outside touches, and its background is removed.
 */
package com.netease.lottery.competition.details.fragments.chat.gift

import android.view.View
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.ChatGiftPagBinding
import razerdp.basepopup.BasePopupWindow

class ChatGIftPopup(val mFragment: BaseFragment, gravity: Int) : BasePopupWindow(mFragment) {
    /**
     * Both properties are lazy. The binding is created only after init has set the content view,
     * and the animator is created by the first play, stop or release call.
     */
    private val binding: ChatGiftPagBinding by lazy { ChatGiftPagBinding.bind(getContentView()) }
    private val giftAnimator: GiftAnimator by lazy { GiftAnimator(mFragment, 3, binding.vPAGView) }

    init {
        setContentView(R.layout.chat_gift_pag)
        setPopupGravity(gravity)
    }

    fun playGift(giftAnimation: GiftAnimation) {
        giftAnimator.play(giftAnimation)
    }

    fun stopGift() {
        giftAnimator.stop()
    }

    fun releaseGift() {
        giftAnimator.release()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackground(null)
    }
}
