/*
 * Builds the image-sticker panel and chooses which of four panels to show from a keyboard type.
 * Only the VIP type shows the four-column image grid. The other types show a locked panel whose
 * buttons forward to the login or open callbacks, or show a toast. Image taps send
 * EmojiDataProvider.getImageName(position) through the same EmojiSelectListener used for emoji
 * text. The constructor stores all callbacks and the type before inflating, because setupContent
 * reads them at once.
 */
package com.green.hand.library.widget.hongcaiimg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.green.hand.library.EmojiDataProvider
import com.netease.lottery.R
import com.green.hand.library.widget.EmojiBoard
import kotlinx.android.synthetic.main.view_hongcaiimglist.view.*

class HongCaiImgListView : LinearLayout {

    var listener: EmojiBoard.EmojiSelectListener? = null

    // Read once by setupContent; calling setKeyBoardType later changes the panels but not this
    // field.
    var mKeyBoardType = 0

    // Invoked from the not-logged-in panel's login button.
    var login:ActionListener?=null

    // Invoked from the not-VIP panel's open button.
    var open:ActionListener?=null

    constructor(context: Context, listener: EmojiBoard.EmojiSelectListener?, keyBoardType: Int, login:ActionListener?, open:ActionListener?) : super(context) {
        this.listener = listener
        this.mKeyBoardType = keyBoardType
        this.login=login
        this.open=open
        LayoutInflater.from(context).inflate(R.layout.view_hongcaiimglist, this, true)
        setupContent()
    }


    fun setupContent() {
        // Runs before the edit-mode check, so the layout preview still shows the panel chosen for
        // the type.
        setKeyBoardType(mKeyBoardType)
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        val adapter = HongCaiImgAdapter()

        val count = EmojiDataProvider.getImageCount()
        if (isInEditMode) {
            return
        }
        // Loads images for indices 0 up to the provider's count, and clicks resolve names by the
        // same index.
        adapter.setItems(EmojiDataProvider.getImages(0, count))
        recyclerView?.adapter = adapter
        adapter.setClickListener(object : HongCaiImgAdapter.ImageClickListener {
            override fun onImageClick(position: Int) {
                listener?.let { it ->
                    listener?.let {
                        // The image name is sent through onEmojiSelected, so receivers get it as
                        // text like an emoji.
                        it.onEmojiSelected(EmojiDataProvider.getImageName(position))
                    }
                }
            }

        })
    }

    // Each handled type makes exactly one of the four containers visible. Unknown types change
    // nothing, and click handlers set by an earlier call are never removed.
    public fun setKeyBoardType(type: Int) {
        when (type) {
            EmojiBoard.KEYBOARD_UNLOGIN -> {
                vUnLoginLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                vVipNormalLayout.visibility = View.GONE
                vNormalLayout.visibility = View.GONE

                // Only wired in the logged-out state; the lock icon just shows a toast.
                vLogin.setOnClickListener {
                    this.login?.let {
                        it.onAction()
                    }
                }
                vUnLoginBiaoqingLock.setOnClickListener {
                    Toast.makeText(context, "您还未登录，请先登录", Toast.LENGTH_SHORT).show()
                }

            }
            EmojiBoard.KEYBOARD_NOT_VIP -> {
                recyclerView.visibility = View.GONE
                vVipNormalLayout.visibility = View.GONE
                vNormalLayout.visibility = View.VISIBLE
                vUnLoginLayout.visibility = View.GONE

                // Forwards to the open callback when one was given.
                vOpenVIP.setOnClickListener {
                    this.open?.let {
                        it.onAction()
                    }
                }
                vNormalBiaoqingLock.setOnClickListener {
                    Toast.makeText(context, "非VIP用户不能发送表情", Toast.LENGTH_SHORT).show()
                }
            }
            EmojiBoard.KEYBOARD_NORMAL -> {//普通VIP用户
                recyclerView.visibility = View.GONE
                vVipNormalLayout.visibility = View.VISIBLE
                vNormalLayout.visibility = View.GONE
                vUnLoginLayout.visibility = View.GONE
                vVipNormalBiaoqingLock.setOnClickListener {
                    Toast.makeText(context, "普通模式不能发送专属表情", Toast.LENGTH_SHORT).show()
                }
            }
            // The grid is visible only here, and no lock handlers are set for this state.
            EmojiBoard.KEYBOARD_VIP -> {
                recyclerView.visibility = View.VISIBLE
                vVipNormalLayout.visibility = View.GONE
                vUnLoginLayout.visibility = View.GONE
                vNormalLayout.visibility = View.GONE
            }
        }
    }


    // Parameterless callback used for both the login and open actions.
    interface ActionListener{
        fun onAction()
    }

}
