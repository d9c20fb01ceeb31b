/*
 * Builds a tabbed emoji board. It inflates input_emoji_board into itself, sets an EmojiPageAdapter
 * on the ViewPager, and creates one icon tab per page in the MagicIndicator. Callers then supply
 * click and image-state listeners, which are forwarded to the adapter, plus a keyboard type. Page
 * selection is reported through PageSwitchListener. The view is inflated and the adapter is
 * created while init runs, so they exist before any setter can be called.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.netease.Lottomat.R
import com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression.hongcaiimg.HongCaiImgListView
import com.netease.lottery.databinding.InputEmojiBoardBinding
import com.netease.lottery.databinding.ItemEmojiTabBinding
import com.netease.lottery.widget.indicator.MagicIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.bumptech.glide.Glide
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView

/**
 * mPosition, when given, is the page selected once during construction.
 */
class EmojiBoard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var mPosition: Int? = null
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These hold positions 0 to 2 of the EmojiBoard styleable array, read in applyAttributes. The
     * value stays -1 when the attribute is absent or no AttributeSet was passed.
     */
    private var indicatorStyleId = -1
    private var pagerStyleId = -1
    private var tabStyleId = -1

    private var boardSwitchListener: PageSwitchListener? = null
    private var stickerClickListener: ItemClickListener? = null
    private var emojiClickListener: ItemClickListener? = null
    private var hcImgNormalListener: HongCaiImgListView.ViewAction? = null
    private var hcImgSelectedListener: HongCaiImgListView.ViewAction? = null
    private var hcImgDisabledListener: HongCaiImgListView.ViewAction? = null
    /**
     * Inflated with attachToRoot true, so the layout's children sit directly inside this
     * LinearLayout and binding wraps that same view.
     */
    val view: View = LayoutInflater.from(context).inflate(R.layout.input_emoji_board, this, true)
    val binding: InputEmojiBoardBinding by lazy { InputEmojiBoardBinding.bind(view) }

    /**
     * The adapter is first created inside init, when every listener field is still null. Listeners
     * set later reach it only through the setters, which call the adapter's own set methods.
     */
    private val pageAdapter by lazy {
        EmojiPageAdapter(
            context,
            emojiClickListener,
            stickerClickListener,
            hcImgNormalListener,
            hcImgSelectedListener
        )
    }

    companion object{
        const val PAGE_SIZE = 8
        var TYPE_EMOJI = 1
            private set
        var TYPE_HONGCAI_IMG = 2
            private set
        var TYPE_DELETE = 3//删除键
            private set

        // Keyboard types of the image pages: not signed in (the sign-in cover), no VIP rights (the
        // open-VIP cover), VIP shown as a normal user (the VIP-normal cover), VIP (no cover).
        const val TYPE_DEFAULT = 1
        const val TYPE_HONGCAI_COMMON = 4
        const val TYPE_HONGCAI = 5
        const val TYPE_HONGCAI_NONE = 6

        /**
         * Static and mutable, shared by every board and exposed to Java as a plain field.
         */
        @JvmField
        var sKeyboardType = 0
    }

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, com.netease.lottery.R.styleable.EmojiBoard).let {
                indicatorStyleId = it.getResourceId(0, -1)
                pagerStyleId = it.getResourceId(1, -1)
                tabStyleId = it.getResourceId(2, -1)
                // The TypedArray is recycled only after all three ids have been read from it.
                it.recycle()
            }
        }

        with(binding) {
            val indicator =
                    binding.vMagicIndicator
            val pager =
                    binding.vViewPager

            // The adapter is attached before the navigator is built because the tab count comes
            // from adapter.count.
            indicator.bindIndicator(pager, pageAdapter)
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Only page selection is forwarded. Scroll progress and scroll state changes are
                // ignored.
                override fun onPageSelected(position: Int) {
                    boardSwitchListener?.onSelected(position)
                }
            })

            // Applied after the adapter is set, so the index refers to a page it holds. Changing
            // mPosition later does not move the pager.
            mPosition?.let {
                pager.currentItem  = it
            }
        }
    }

    private fun MagicIndicator.bindIndicator(
        pager: ViewPager,
        adapter: EmojiPageAdapter
    ) {
        pager.adapter = adapter
        val commonNavigator = CommonNavigator(pager.context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = adapter.count

            // No indicator is returned. A tab shows it is selected only through its background,
            // _F5F5F5 when selected and white otherwise.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = CommonPagerTitleView(context)
                // Each tab inflates its own item binding, and the listener below captures that
                // binding, so color changes affect only this tab.
                val inflate = ItemEmojiTabBinding.inflate(LayoutInflater.from(context))
                // The icon is looked up by index in pageAdapter, the same lazy instance that was
                // passed in as adapter.
                Glide.with(inflate.root.context)
                    .load(pageAdapter.getIcon(index))
                    .into(inflate.icon)
                view.setContentView(inflate.root)
                view.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        inflate.root.setBackgroundColor(
                            ContextCompat.getColor(
                                inflate.root.context,
                                R.color._F5F5F5
                            )
                        )
                    }

                    override fun onLeave(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        inflate.root.setBackgroundColor(
                            ContextCompat.getColor(
                                inflate.root.context,
                                R.color.white
                            )
                        )
                    }

                    override fun onEnter(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
                    }
                })
                // Tapping a tab jumps straight to its page without the smooth-scroll animation.
                view.setOnClickListener {
                    selectTab(
                        pager,
                        index
                    )
                }
                return view
            }
        }
        this.navigator = commonNavigator
        ViewPager2Helper.bind(this, pager)
    }

    private fun selectTab(pager: ViewPager, position: Int) {
        pager.setCurrentItem(position, false)
    }

    /**
     * 设置表情板切换监听
     */
    fun setBoardSwitchListener(listener: PageSwitchListener? = null) {
        this.boardSwitchListener = listener
    }

    /**
     * 设置虹彩图片状态点击监听回调
     */
    fun setHCImgStatusClickListener(
        noColseView: HongCaiImgListView.ViewAction? = null,
        normalListener: HongCaiImgListView.ViewAction? = null,
        selectColseView: HongCaiImgListView.ViewAction? = null
    ) {
        // The first argument is stored as the normal listener and the second as the selected
        // listener. Only these two are passed on to the adapter's setLoginAndOpenState.
        this.hcImgNormalListener = noColseView
        this.hcImgSelectedListener = normalListener
        this.hcImgDisabledListener = selectColseView
        pageAdapter.setLoginAndOpenState(
            noColseView,
            normalListener
        )
    }

    /**
     * 设置表情板点击监听回调
     */
    fun setItemClickListener(
        emojiListener: ItemClickListener? = null,
        stickerListener: ItemClickListener? = null
    ) {
        // The listeners are kept in the fields for the lazy adapter's constructor and also pushed
        // to the adapter that init has already created.
        this.emojiClickListener = emojiListener
        this.stickerClickListener = stickerListener
        pageAdapter.setListeners(emojiClickListener, stickerClickListener)
    }

    /**
     * 设置keyboardType
     */
    fun setKeyBoardType(keyboardType: Int) {
        // Only the adapter receives the type, and the shared sKeyboardType is left unchanged.
        pageAdapter.setKeyBoardType(keyboardType)
    }

    interface PageSwitchListener {
        /**
         * Receives the ViewPager position of the page that was just selected.
         */
        fun onSelected(index: Int)
    }

    interface ItemClickListener {
        fun onItemClick(emojiTag: String?)
    }


}
