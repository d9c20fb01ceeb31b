/*
 * Shows a popup that slides a RecyclerView of FilterParamItem choices in from above and reports
 * the listTypeId of a tapped row to an OnItemSelectListener. Callers call setFilter to store the
 * selected id and the items, and then show the popup, at which point onShowing copies the items
 * into TextAdapter. Each TextVH reads selectedListTypeId and the listener back from the popup, so
 * the popup, the adapter and the holders share that state. A tap neither dismisses the popup nor
 * changes the selection here; both are left to the listener.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.FilterParamItem
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder
import razerdp.basepopup.BasePopupWindow

class NumLotteryFilterPopup(private val fragment: BaseFragment) : BasePopupWindow(fragment) {
    /**
     * Created on first access, at the latest in onViewCreated, and holds the popup so that its
     * holders can reach the selection and the listener.
     */
    val adapter by lazy { TextAdapter(this) }
    /**
     * Compared with each row's listTypeId; a null here also matches rows whose listTypeId is null.
     */
    private var selectedListTypeId: Int? = null
    private var listener: OnItemSelectListener? = null
    private var filterItems: List<FilterParamItem>? = null

    init {
        setContentView(R.layout.popupwindow_num_lottery_filter)
    }

    override fun onViewCreated(contentView: View) {
        setPopupGravity(Gravity.BOTTOM)
        setAlignBackground(true)
        // Touches outside the popup dismiss it, and so does the vDismiss area sized below.
        setOutSideDismiss(true)
        setAlignBackgroundGravity(Gravity.TOP)


        val vRecyclerView = contentView.findViewById<RecyclerView>(R.id.vRecyclerView)
        vRecyclerView.adapter = adapter

        // Deferred until after layout so getLocationOnScreen reports the real position; vDismiss
        // is then stretched from its top edge to the bottom of the screen, e.g. on a 2340 px
        // screen with vDismiss at y 900 its height becomes 1440.
        contentView.post {
            val location = IntArray(2)
            contentView.findViewById<View>(R.id.vDismiss).getLocationOnScreen(location)

            contentView.findViewById<View>(R.id.vDismiss).layoutParams =
                contentView.findViewById<View>(R.id.vDismiss).layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = SystemUtil.getScreenHeight(getContext()) - location[1]
                }
            contentView.findViewById<View>(R.id.vDismiss).setOnClickListener { dismiss() }
        }
    }

    /**
     * The list is rebuilt from the values last given to setFilter each time onShowing runs, after the
     * base call.
     */
    override fun onShowing() {
        super.onShowing()
        // 刷新筛选列表
        adapter.setItems(filterItems)
    }

    // 设置选中项和筛选列表
    fun setFilter(selectedListTypeId: Int?, filterItems: List<FilterParamItem>?) {
        // Only stores the values; if the popup is already showing, the rows keep their old items
        // and highlight until it is shown again.
        this.selectedListTypeId = selectedListTypeId
        this.filterItems = filterItems
    }

    override fun onCreateShowAnimation(): Animation {
        return createAnimation(true)
    }

    override fun onCreateDismissAnimation(): Animation {
        return createAnimation(false)
    }

    private fun createAnimation(isEnter: Boolean): Animation {
        // Offsets are fractions of the popup's own height, so entering starts one full height
        // above and slides down to rest, and dismissing reverses that, e.g. a 400 px popup starts
        // 400 px up; both take 300 ms with deceleration.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (isEnter) -1f else 0f,
            Animation.RELATIVE_TO_SELF, if (isEnter) 0f else -1f
        ).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
    }

    fun getListener(): OnItemSelectListener? = listener

    fun setListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    /**
     * Receives the item's listTypeId, not a list position.
     */
    interface OnItemSelectListener {
        fun onItemSelected(listTypeId: Int)
    }

    class TextVH(itemView: View, val popup: NumLotteryFilterPopup) : BaseViewHolder<BaseListModel>(itemView) {
        private var item: FilterParamItem? = null

        companion object Factory {
            fun create(parent: ViewGroup, popup: NumLotteryFilterPopup): TextVH {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_one, parent, false)
                return TextVH(view, popup)
            }
        }

        init {
            // Reports the item's listTypeId, not its adapter position.
            // Nothing is sent if no item is bound or listTypeId is null.
            itemView.setOnClickListener {
                item?.listTypeId?.let {
                    popup.getListener()?.onItemSelected(it)
                }
            }
        }

        override fun bindData(model: BaseListModel) {
            // Other model types return early, so the row keeps the text and style of its previous
            // bind.
            if (model !is FilterParamItem) return
            item = model

            itemView.findViewById<TextView>(R.id.tv_title).text = model.typeName

            // 根据选中状态设置样式
            val isSelected = model.listTypeId == popup.selectedListTypeId
            // Text colour and background are both set on every bind, so a recycled row never keeps
            // the highlight of an earlier item.
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(
                ContextCompat.getColor(
                    itemContext, if (isSelected) R.color.home_filter_text else R.color._666666
                )
            )
            itemView.findViewById<TextView>(R.id.tv_title).setBackgroundResource(if (isSelected) R.drawable.league_text_filter_select else R.drawable.league_text_filter_unselect)
        }
    }

    /**
     * Every row uses the single view type 0 and is therefore a TextVH.
     */
    class TextAdapter(private val popup: NumLotteryFilterPopup) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {
        private val items = mutableListOf<BaseListModel>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
            return TextVH.create(parent, popup)
        }

        override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
            holder.bindData(getItem(position))
        }

        override fun getItemCount(): Int = items.size

        fun getItem(position: Int): BaseListModel = items[position]

        override fun getItemViewType(position: Int) = 0

        fun setItems(newItems: List<BaseListModel>?) {
            // Clears before copying, so a null list leaves the popup empty; notifyDataSetChanged
            // rebinds every row, which also refreshes the highlight.
            items.clear()
            newItems?.let { items.addAll(it) }
            notifyDataSetChanged()
        }
    }
}
