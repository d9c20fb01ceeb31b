/*
 * Builds the picture-emoji panel: a four-column grid of the config's emoji group, with cover
 * layouts chosen by keyboard type. setupViews runs from init. It first applies the cover for
 * mKeyBoardType and then fills the grid. A tap is mapped back to the emojiCode at that position
 * and sent to the ItemClickListener. Cover buttons call the login and open ViewAction callbacks,
 * either of which may be null.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.hongcaiimg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.Lottomat.R
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.ConfigDataItem
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.EmojiBoard
import com.netease.lottery.databinding.ViewHongcaiimglistBinding

class HongCaiImgListView(
    context: Context,
    var listener: EmojiBoard.ItemClickListener?,
    var mKeyBoardType: Int,
    var login: ViewAction?,
    var open: ViewAction?,
    var config: ConfigDataItem
) : FrameLayout(context) {

    val view: View = LayoutInflater.from(context).inflate(R.layout.view_hongcaiimglist, this, true)
    val binding by lazy { ViewHongcaiimglistBinding.bind(view) }

    init {
        //初始化emoji表情的gridView
        setupViews()
    }

    private fun onLoginClick(view: View) {
        login?.onClick()
    }

    private fun onOpenClick(view: View) {
        open?.onClick()
    }

    fun setupViews() {
        // The cover is applied before the edit-mode return, so the layout editor still shows it.
        setKeyBoardType(mKeyBoardType)
        binding.list?.layoutManager = GridLayoutManager(context, 4)
        val adapter = HongCaiImgAdapter()
        if (isInEditMode) {
            return
        }
        binding.list?.adapter = adapter
        // The adapter gets a copy of the group list, but clicks read the group again from config,
        // so both must keep the same order for a tap to match its picture.
        adapter.setEmojiModels(config?.getEmojiGroup()?.list?.toMutableList())
        adapter.setListener(object : HongCaiImgAdapter.HongCaiClickListener {
            override fun onClick(position: Int) {
                listener?.let {
                    // getOrNull gives null for a position outside the list, so the listener can
                    // receive a null code.
                    listener?.onItemClick(config?.getEmojiGroup()?.list?.getOrNull(position)?.emojiCode)
                }
            }

        })
    }

    /**
     * TYPE_EMOJI shows the login cover, TYPE_HONGCAI_COMMON shows the open-VIP cover, TYPE_HONGCAI
     * shows the vipNormal cover and TYPE_HONGCAI_NONE shows none. Any other value leaves
     * visibility as it was.
     */
    fun setKeyBoardType(type: Int) {
        if (type == EmojiBoard.TYPE_EMOJI) {
            binding.unLoginLayout.visibility = View.VISIBLE
            // An empty click listener makes the cover clickable, so it takes taps itself.
            binding.unLoginLayout.setOnClickListener {}
            binding.vipNormalLayout.visibility = View.GONE
            binding.normalLayout.visibility = View.GONE
            binding.login.setOnClickListener {
                onLoginClick(it)
            }
        } else if (type == EmojiBoard.TYPE_HONGCAI_COMMON) {
            binding.vipNormalLayout.visibility = View.GONE
            binding.normalLayout.visibility = View.VISIBLE
            binding.normalLayout.setOnClickListener {}
            binding.unLoginLayout.visibility = View.GONE
            binding.openVip.setOnClickListener {
                onOpenClick(it)
            }
        } else if (type == EmojiBoard.TYPE_HONGCAI) {
            binding.unLoginLayout.visibility = View.GONE
            binding.vipNormalLayout.visibility = View.VISIBLE
            binding.vipNormalLayout.setOnClickListener {}
            binding.normalLayout.visibility = View.GONE
        } else if (type == EmojiBoard.TYPE_HONGCAI_NONE) {
            binding.vipNormalLayout.visibility = View.GONE
            binding.unLoginLayout.visibility = View.GONE
            binding.normalLayout.visibility = View.GONE
        }
    }

    interface ViewAction {
        fun onClick()
    }
}
