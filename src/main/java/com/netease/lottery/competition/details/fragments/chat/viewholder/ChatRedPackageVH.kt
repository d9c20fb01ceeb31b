/*
 * Shows a chat row for a red-package message: the sender's nickname, then a card whose background,
 * description and countdown or result text depend on the package status. bindData stores the
 * LiveChatBody, and the redPackageModel getter pulls the package out of it on every read, so the
 * click handler, bindRedPackage and refreshIfNeeded all see the last bound message. A tap is
 * checked for login, then a blocked account, then a running countdown, before it opens either the
 * grab popup or the package detail page. refreshIfNeeded redraws the card only while the model's
 * updateFlag is set, and each redraw clears that flag.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.chat.mask.chat_mask.GrabRedPackagePopup
import com.netease.lottery.competition.details.fragments.red_pocket.details.RedPocketDetailFragment
import com.netease.lottery.competition.main_tab2.page_2.RefreshableItem
import com.netease.lottery.databinding.ItemMessageChatRedPackageBinding
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.ChatGrabRedPackageMessageModel
import com.netease.lottery.network.websocket.model.ChatGrabRedPackageModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.util.UserUtils
import com.netease.lottery.competition.details.fragments.chat.spans.NicknameSpanBuilder

class ChatRedPackageVH(itemView: View, mFragment: BaseFragment) :
    BaseMessageVH(itemView, mFragment),
    RefreshableItem {

    /**
     * Lazy, but the init block touches it while the holder is being built, so the view is bound
     * once for each holder.
     */
    val binding: ItemMessageChatRedPackageBinding by lazy {
        ItemMessageChatRedPackageBinding.bind(itemView)
    }

    private var liveChatBody: LiveChatBody? = null

    /**
     * Yields null unless the bound message's data is a ChatGrabRedPackageMessageModel, so every
     * caller must handle a missing package.
     */
    private val redPackageModel: ChatGrabRedPackageModel?
        get() {
            return when (val obj = liveChatBody?.data) {
                is ChatGrabRedPackageMessageModel -> {
                    obj.content
                }
                else -> null
            }
        }

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): ChatRedPackageVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_message_chat_red_package, parent, false)
            return ChatRedPackageVH(itemView, mFragment)
        }
    }

    init {
        binding.grabLayout.setOnClickListener {
            if (!UserUtils.isLogin()) {
                LoginActivity.start(context)
                return@setOnClickListener
            }
            // If the fragment is not a ChatFragment or there is no user bean, the comparison with
            // 1 is false and this check is skipped.
            if ((mFragment as? ChatFragment)?.getUserBean()?.isBlock == 1) {
                ToastManager.show("您的账户异常")
                return@setOnClickListener
            }
            // Elvis binds tighter than '>', so this reads (cutdown ?: 0) > 0; for example, status
            // 1 with cutdown 5 shows a toast for 5 seconds and stops here.
            if (redPackageModel?.status == 1 && redPackageModel?.cutdown ?: 0 > 0) {
                ToastManager.show(redPackageModel?.cutdown.toString() + "秒后开抢哦~")
                return@setOnClickListener
            }
            // Status 1 with no countdown left opens the grab popup, which needs a ChatFragment and
            // its match id; any other status, or no model at all, falls through to the detail
            // page.
            if (redPackageModel?.status == 1) {
                (mFragment as? ChatFragment)?.let { chatFragment ->
                    chatFragment.getMatchId()?.let { matchId->
                        GrabRedPackagePopup.create(chatFragment, liveChatBody, matchId.toLong(), chatFragment.getChatSource())?.showPopupWindow()
                    }
                }
            } else {
                RedPocketDetailFragment.launch(context,(liveChatBody?.data as? ChatGrabRedPackageMessageModel)?.content?.redBizId)
            }
        }
    }

    override fun bindData(model: BaseListModel?) {
        super.bindData(model)
        if (model !is LiveChatBody) {
            // Models that are not chat bodies hide the row instead of failing.
            itemView.visibility = View.GONE
            return
        }
        liveChatBody = model
        val data = model.data
        val spannableStringBuilder = SpannableStringBuilder()
        //用户名
        NicknameSpanBuilder().let {
            spannableStringBuilder.append(it.buildNickname(this, data?.userInfo, binding.vChatContent))
        }
        binding.vChatContent.text = spannableStringBuilder
        // Runs after liveChatBody is set, because bindRedPackage reads the package through it.
        bindRedPackage()
    }

    private fun bindRedPackage() {
        val model = redPackageModel
        model?.let {
            // The card area shows only for statuses 1 to 3; a null or other status hides it while
            // the nickname stays visible.
            binding.grabLayout.visibility =
                if (model.status != null && (model.status in 1..3))
                    View.VISIBLE else View.GONE
            binding.redPackageBg.setImageResource(
                if (model.status == 1)
                    R.mipmap.chat_massage_red_package_ungrab else R.mipmap.chat_massage_red_package_grab)
            // A status outside 1 to 3 matches no branch, so the text views keep whatever a
            // previous bind left in them.
            when (model.status) {
                //开抢中
                1 -> {
                    // cutdown is the number of seconds shown as the grab text; at zero the
                    // blessing takes the description slot and the grab text is cleared.
                    if (model.cutdown > 0) {
                        binding.desc.text = "抢金币包倒计时"
                        binding.grabText.text = model.cutdown.toString()
                        binding.grabText.setBackgroundResource(R.drawable.animation_grab_red_package_15)
                    } else {
                        binding.desc.text = model.blessing
                        binding.grabText.text = ""
                        binding.grabText.setBackgroundResource(R.drawable.animation_grab_red_package_00)
                    }
                    binding.grabText.visibility = View.VISIBLE
                    binding.grabResult.visibility = View.GONE
                }
                //已结束
                2 -> {
                    binding.desc.text = model.blessing
                    binding.grabResult.text = "已抢光"
                    binding.grabText.visibility = View.GONE
                    binding.grabResult.visibility = View.VISIBLE
                }
                3 -> {
                    binding.desc.text = model.blessing
                    binding.grabResult.text = "已领取"
                    binding.grabText.visibility = View.GONE
                    binding.grabResult.visibility = View.VISIBLE
                }
            }
        }
        // Cleared even when no status branch ran, so refreshIfNeeded won't redraw until the flag
        // is set true again.
        model?.updateFlag = false //刷新过后，不需要再刷新
    }

    override fun getAnchorView(): View? {
        return binding.vChatContent
    }

    override fun refreshIfNeeded() {
        //倒计时刷新
        if (redPackageModel?.updateFlag == true) {
            bindRedPackage()
        }
    }
}
