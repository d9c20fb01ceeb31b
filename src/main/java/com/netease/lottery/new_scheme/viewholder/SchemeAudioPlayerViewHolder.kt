/*
 * A list row that hosts a LotteryAudioPlayerView for a scheme's media and controls access to it.
 * At construction, if the fragment is a NewSchemeDetailFragment whose shared player exists and is
 * not playing, that player is given to the view and its listeners are registered. bindData keeps
 * the SchemeMediaModel, which the click handler reads later, and places the player view into the
 * content frame. It also sets the duration, the purchase flag and whether the player responds to
 * input. A tap on the frame when there is no play URL leads to login or to a payment toast.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.ItemSchemeAudioPlayerBinding
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SchemeMediaModel
import com.netease.lottery.nei_player.LotteryAudioPlayerView
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.recycleview.BaseViewHolder
import com.netease.lottery.galaxy2.GalaxyEvents
class SchemeAudioPlayerViewHolder(view: View, val fragment: BaseFragment?) :
    BaseViewHolder<BaseListModel>(view) {
    companion object {
        fun create(parent: ViewGroup, fragment: BaseFragment?): SchemeAudioPlayerViewHolder {
            return SchemeAudioPlayerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_scheme_audio_player, parent, false
                ), fragment
            )
        }
    }

    private val bindingProvider = lazy { ItemSchemeAudioPlayerBinding.bind(view) }
    private val binding: ItemSchemeAudioPlayerBinding get() = bindingProvider.value
    /**
     * One player view is created lazily for each holder and carries the fragment's page info.
     */
    private val playerProvider = lazy {
        LotteryAudioPlayerView(itemContext).apply {
            pageInfo = fragment?.getPageInfo()
        }
    }

    private val player: LotteryAudioPlayerView get() = playerProvider.value
    private var mediaModel: SchemeMediaModel? = null

    init {
        // The shared player is adopted only if it is not already playing; if it is missing or
        // playing, no player is assigned here.
        if (fragment is NewSchemeDetailFragment) {
            val player = fragment.getVideoPlayer()
            if (player != null && !player.isPlaying()) {
                this.player.player = player
                this.player.registerListeners()
            }
        }
        // The listener acts only when playUrl is null or empty; when a URL is present a tap here
        // does nothing.
        binding.content.setOnClickListener {
            run {
                val playUrl = mediaModel?.playUrl
                if (playUrl.isNullOrEmpty()) {
                    if (!UserUtils.isLogin()) {
                        LoginActivity.startWithLink(fragment?.activity, fragment?.getPageInfo()?.createLinkInfo())
                    } else {
                        // A groupState of 1 gets the group-buy message, and every other value gets
                        // the pay-first message; both logged-in cases track the same event.
                        if (mediaModel?.groupState != 1) {
                            ToastManager.show("付费后才可以收听哦")
                        } else {
                            ToastManager.show("该视频当前不可查看，待方案拼团成功后可收听。")
                        }
                        GalaxyEvents.track(fragment?.getPageInfo(), "付费前", "内容区")
                    }
                }
            }
        }
    }

    override fun bindData(model: BaseListModel?) {
        // Without a fragment, binding does nothing and the row keeps whatever it showed before.
        if (fragment == null) return
        if (model is SchemeMediaModel) {
            mediaModel = model
            val playerParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The frame is cleared before the same player instance is added again; addView would
            // throw if the player still had a parent.
            binding.content.removeAllViews()
            binding.content.addView(player, playerParams)
            model.duration?.let {
                player.setDuration(it.toLong())
            }
            // A missing purchased value counts as 0.
            player.purchased = model.purchased ?: 0
            // The player responds to input only when a play URL exists; a free scheme without a
            // URL shows the listen hint but stays inert.
            if (!model.playUrl.isNullOrEmpty()) {
                binding.titleAbout.text = "(专家解说方案，可听一听感受下哦~)"
                player.setInteractive(true)
            } else {
                if (model.price == 0) {
                    binding.titleAbout.text = "(专家解说方案，可听一听感受下哦~)"
                    player.setInteractive(false)
                } else {
                    binding.titleAbout.text = "(付费后可查看)"
                    player.setInteractive(false)
                }
            }
        }
    }
}
