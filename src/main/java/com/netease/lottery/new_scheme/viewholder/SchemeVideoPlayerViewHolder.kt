/*
 * Shows a media item as a list row with a cover image, a duration and a hint line, and swaps the
 * cover for an embedded video player when the play icon is tapped. The player view is created
 * lazily and attached to the content frame the first time it is used. When the hosting detail
 * fragment already holds an unreleased player, the construction step rebinds the view to that
 * player. `bindData` stores the media model, and `onPlayClick` later reads its play URL, purchase
 * count and group state from it. A tap checks the network, then login, then whether a play URL
 * exists, before it starts or resumes playback and logs an analytics click.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.ItemSchemeVideoPlayerBinding
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.SchemeMediaModel
import com.netease.lottery.nei_player.LotteryVideoPlayerView
import com.netease.lottery.nei_player.PlayerUtils
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.recycleview.BaseViewHolder
import java.util.Formatter
import java.util.Locale
import com.netease.lottery.galaxy2.GalaxyEvents
class SchemeVideoPlayerViewHolder(
    view: View,
    val fragment: BaseFragment?,
) : BaseViewHolder<BaseListModel>(view) {

    companion object {
        fun create(parent: ViewGroup, fragment: BaseFragment?): SchemeVideoPlayerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_scheme_video_player, parent, false)
            return SchemeVideoPlayerViewHolder(view, fragment)
        }
    }

    private val binding by lazy { ItemSchemeVideoPlayerBinding.bind(view) }

    /**
     * Reading this property for the first time clears the content frame and adds the new player
     * view to fill it, so any access to `player` also attaches the view.
     */
    private val player by lazy {
        LotteryVideoPlayerView(itemContext).also {
            it.setPageInfo(fragment?.getPageInfo())
            binding.content.removeAllViews()
            val layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.content.addView(it, layoutParams)
        }
    }

    /**
     * One builder and formatter pair is kept per holder and reused by `formatDuration` on every
     * bind.
     */
    private val builder by lazy { StringBuilder() }
    private val formatter by lazy { Formatter(builder, Locale.getDefault()) }

    init {
        // 尝试复用已有播放器
        val audioPlayer = (fragment as? NewSchemeDetailFragment)?.getVideoPlayer()
        // A player that has already been released is not reused, and the lazy player view is then
        // left uncreated until `bindData` needs it.
        if (audioPlayer != null && !audioPlayer.isReleased()) {
            player.setPlayer(audioPlayer)
            player.bindPlayerListeners()
        }
        binding.playIcon.setOnClickListener { onPlayClick() }
    }

    private var media: SchemeMediaModel? = null

    override fun bindData(model: BaseListModel?) {
        // The row is not bound while there is no fragment or the fragment has no context, so it
        // keeps whatever it showed before.
        if (fragment == null || fragment.context == null) return
        if (model !is SchemeMediaModel) return
        media = model
        // A null duration leaves the duration text as it was from any earlier binding.
        model.duration?.toLong()?.let { duration ->
            binding.durationText.text = PlayerUtils.formatDuration(builder, formatter, duration)
        }

        ImageLoader.loadImageWithPlaceholder(itemContext, model.snapshotUrl, binding.coverView, R.mipmap.ic_player_cover_default)

        // The free-viewing hint appears when a play URL exists or when the price is 0; any other
        // price shows the pay-to-view hint.
        if (!media?.playUrl.isNullOrEmpty()) {
            binding.titleAbout.text = "(专家现身解说方案，可视听感受下哦~)"
        } else {
            if (media?.price == 0) {
                binding.titleAbout.text = "(专家现身解说方案，可视听感受下哦~)"
            } else {
                binding.titleAbout.text = "(付费后可查看)"
            }
        }

        // A null purchase count is passed on as 0.
        player.setPurchased(media?.purchased ?: 0)

        // A state of 0 from the shared player brings the cover back and releases the surface; a
        // null state, with no detail fragment or no player, leaves visibility unchanged.
        val state = (fragment as? NewSchemeDetailFragment)?.getVideoPlayer()?.getPlaybackState()
        if (state == 0) {
            binding.content.visibility = View.GONE
            binding.cover.visibility = View.VISIBLE
            player.releaseSurface()
        }
    }

    private fun onPlayClick() {
        if (!DensityUtil.isNetworkAvailable(itemContext)) {
            ToastManager.show("网络异常")
            return
        }

        if (!UserUtils.isLogin()) {
            LoginActivity.startWithLink(fragment?.activity, fragment?.getPageInfo()?.createLinkInfo())
            return
        }

        if (!media?.playUrl.isNullOrEmpty()) {
            binding.content.visibility = View.VISIBLE
            binding.cover.visibility = View.GONE

            // The views are switched and the click is tracked even when there is no shared player
            // to start.
            val audioPlayer = (fragment as? NewSchemeDetailFragment)?.getVideoPlayer()
            audioPlayer?.let {
                if (it.isReleased()) {
                    player.resumePlayback()
                } else {
                    player.startPlayback(true)
                }
            }

            // A purchase count above 0 selects the post-purchase tracking label.
            if ((media?.purchased ?: 0) > 0) {
                GalaxyEvents.trackClick(fragment?.getPageInfo(), "付费后（打开）", "内容区")
            } else {
                GalaxyEvents.trackClick(fragment?.getPageInfo(), "免费打开", "内容区")
            }
        } else {
            // A group state of 1 shows the message about waiting for the group purchase to
            // succeed.
            if (media?.groupState == 1) {
                ToastManager.show("该视频当前不可查看，待方案拼团成功后可观看。")
            } else {
                ToastManager.show("付费后才可以收看哦")
            }
            GalaxyEvents.trackClick(fragment?.getPageInfo(), "付费前", "内容区")
        }
    }
}
