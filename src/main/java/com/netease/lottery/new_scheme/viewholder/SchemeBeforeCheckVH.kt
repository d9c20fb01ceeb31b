/*
 * A row shown before a scheme's content is checked, with a cover image, a caption giving the video
 * or audio duration, and a NewerTipsView prompt. bindData acts only on SchemeBeforeCheck models;
 * any other model leaves the row as it was. Each bind loads or resets the cover and formats the
 * duration through PlayerUtils with a new builder and formatter. It then replaces the prompt with
 * a freshly built NewerTipsView.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemSchemeBeforeDetailShowBinding
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.nei_player.PlayerUtils
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.new_scheme.view.NewerTipsView
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder
import java.util.Formatter
import java.util.Locale

class SchemeBeforeCheckVH(view: View, private val fragment: NewSchemeDetailFragment) :
    BaseViewHolder<BaseListModel>(view) {
    companion object {
        fun create(parent: ViewGroup, fragment: NewSchemeDetailFragment): SchemeBeforeCheckVH {
            return SchemeBeforeCheckVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_scheme_before_detail_show, parent, false
                ), fragment
            )
        }
    }

    private val bindingProvider = lazy { ItemSchemeBeforeDetailShowBinding.bind(view) }
    private val binding: ItemSchemeBeforeDetailShowBinding get() = bindingProvider.value

    override fun bindData(model: BaseListModel?) {
        if (model is ApiSchemeDetail.SchemeBeforeCheck) {
            // With no coverUrl, loadImage is skipped and the recycled coverView is reset to the
            // default cover.
            if (!model.coverUrl.isNullOrEmpty()) {
                ImageLoader.loadImageWithPlaceholder(
                    itemContext,
                    model.coverUrl,
                    binding.coverView,
                    R.mipmap.ic_player_cover_default
                )
            } else {
                binding.coverView.setImageResource(R.mipmap.ic_player_cover_default)
            }
            // A new builder and a formatter using the default locale are created on every bind and
            // handed to PlayerUtils.formatDuration.
            val durationBuilder = StringBuilder()
            val durationFormatter = Formatter(durationBuilder, Locale.getDefault())
            // mediaType 1 gets the video-duration caption and 2 the audio one; any other type
            // hides the caption.
            when (model.mediaType) {
                1 -> {
                    binding.tips.text =
                        "（${
                            PlayerUtils.formatDuration(
                                durationBuilder,
                                durationFormatter,
                                model.duration
                            )
                        }视频时长）"
                    binding.tips.visibility = View.VISIBLE
                }
                2 -> {
                    binding.tips.text =
                        "（${
                            PlayerUtils.formatDuration(
                                durationBuilder,
                                durationFormatter,
                                model.duration
                            )
                        }音频时长）"
                    binding.tips.visibility = View.VISIBLE
                }
                else -> {
                    binding.tips.visibility = View.GONE
                }
            }
            // These flags feed NewerTipsView's showBar and darkTheme. Type 1 gives no bar with
            // light colours, type 2 no bar with dark colours, and type 3 the bar with dark
            // colours. showPriceType goes in as the content type, so a value of 7 picks the
            // article wording.
            val audioTips = model.mediaType == 3
            val lightTips = model.mediaType != 1
            val newerTipsView =
                NewerTipsView(
                    fragment,
                    model.expId,
                    model.showPriceType,
                    model.accountType,
                    audioTips,
                    lightTips,
                    itemContext
                )
            newerTipsView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A new prompt view is built on each bind, so the old one is removed first to keep
            // exactly one in the container.
            binding.newerTips.removeAllViews()
            binding.newerTips.addView(newerTipsView)
        }
    }
}
