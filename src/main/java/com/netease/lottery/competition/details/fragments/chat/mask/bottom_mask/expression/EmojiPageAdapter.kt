/*
 * Supplies the pages of an emoji board pager. The first page is a plain emoji list, followed by
 * one image-list page for each VIP or cup emoji group found in the config. The constructor builds
 * the pages and their tab icons once, from the current config snapshot, and keeps them in two
 * parallel lists. The setter methods push new login/open actions, click listeners and the keyboard
 * type into the pages already built. The pager callbacks attach and detach those same cached
 * views.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.netease.Lottomat.R
import com.netease.hcres.offline.OfflineResManager
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.emoji.EmojiListView
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.hongcaiimg.HongCaiImgListView

class EmojiPageAdapter(
    context: Context,
    listener: EmojiBoard.ItemClickListener?,
    hcListener: EmojiBoard.ItemClickListener?,
    login: HongCaiImgListView.ViewAction?,
    open: HongCaiImgListView.ViewAction?
) : PagerAdapter() {
    /**
     * Pages in display order; filled only in init, so each page instance and its state survive
     * pager swipes.
     */
    private val viewList: ArrayList<View> = ArrayList()
    /**
     * Tab icon per page at the same index as viewList: a drawable resource Int for the first page,
     * and the getLocalPath result for the others.
     */
    private val titleList: ArrayList<Any> = ArrayList()
    private val emojiListView: EmojiListView
    /**
     * Each image page stays null when its group is absent from config at construction, which is
     * why every later update uses safe calls.
     */
    private var hongCaiImgView: HongCaiImgListView? = null
    private var emoji2View: HongCaiImgListView? = null
    private var cupView: HongCaiImgListView? = null
    private var emojiListener: EmojiBoard.ItemClickListener? = listener
    private var hongCaiListener: EmojiBoard.ItemClickListener? = hcListener
    private var loginState: HongCaiImgListView.ViewAction? = login
    private var openState: HongCaiImgListView.ViewAction? = open
    /**
     * Seeded from the board's shared keyboard type and handed to each image page when it is
     * created.
     */
    private var keyBoardType: Int = EmojiBoard.sKeyboardType

    init {
        emojiListView = EmojiListView(context, listener)
        viewList.add(emojiListView)
        titleList.add(R.drawable.icon_biaoqing)

        // Reads configFlow.value once, so groups that arrive later add no pages. For example, with
        // only EmojisVip_2 and WorldCupEmojis present, the count is 3: the emoji list, emoji2View
        // and cupView.
        val data = ExpressionManager.configFlow.value.mConfigDataItemMap[ExpressionManager.IMG_TYPE_1]
        data?.apply {
            hongCaiImgView = HongCaiImgListView(context, hcListener,keyBoardType, login, open,data)
            viewList.add(hongCaiImgView!!)
            titleList.add(OfflineResManager.getLocalPath(data.emojiGroupModel?.cover?.emojiPicPath))
        }

        val data2 = ExpressionManager.configFlow.value.mConfigDataItemMap[ExpressionManager.IMG_TYPE_2]
        data2?.apply {
            emoji2View = HongCaiImgListView(context, hcListener,keyBoardType, login, open,data2)
            viewList.add(emoji2View!!)
            titleList.add(OfflineResManager.getLocalPath(data2.emojiGroupModel?.cover?.emojiPicPath))
        }

        val data3 = ExpressionManager.configFlow.value.mConfigDataItemMap[ExpressionManager.IMG_TYPE_Cup]
        data3?.apply {
            cupView = HongCaiImgListView(context, hcListener,keyBoardType, login, open,data3)
            viewList.add(cupView!!)
            titleList.add(OfflineResManager.getLocalPath(data3.emojiGroupModel?.cover?.emojiPicPath))
        }
    }
    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getIcon(position: Int): Any ?{
        return titleList.getOrNull(position)
    }

    /**
     * Only the image pages take login/open actions; the plain emoji list is left unchanged.
     */
    fun setLoginAndOpenState(login: HongCaiImgListView.ViewAction?, open: HongCaiImgListView.ViewAction?) {
        loginState = login
        openState = open
        hongCaiImgView?.login = login
        hongCaiImgView?.open = open
        emoji2View?.login = login
        emoji2View?.open = open
        cupView?.login = login
        cupView?.open = open

    }

    /**
     * The plain emoji list gets listener, while every image page shares hcListener.
     */
    fun setListeners(listener: EmojiBoard.ItemClickListener?, hcListener: EmojiBoard.ItemClickListener?) {
        emojiListener = listener
        hongCaiListener = hcListener
        emojiListView.listener = listener
        hongCaiImgView?.listener = hongCaiListener
        emoji2View?.listener = hongCaiListener
        cupView?.listener = hongCaiListener
    }

    fun setKeyBoardType(keyBoardType: Int) {
        this.keyBoardType = keyBoardType
        hongCaiImgView?.setKeyBoardType(keyBoardType)
        emoji2View?.setKeyBoardType(keyBoardType)
        cupView?.setKeyBoardType(keyBoardType)
    }

    /**
     * Detaches the cached view without discarding it, so instantiateItem can add the same instance
     * again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return viewList.size
    }

    /**
     * Returns the view itself as the page key, which is the identity that isViewFromObject checks.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewList.get(position))
        return viewList.get(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
