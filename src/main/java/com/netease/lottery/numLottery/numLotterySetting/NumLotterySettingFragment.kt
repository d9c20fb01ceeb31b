/*
 * Shows the list of per-game draw reminders, letting the user toggle each one and reorder rows by
 * dragging. Rows come from the shared NumLotterySettingStore live data and are loaded through the
 * view model's refresh when the page is shown lazily. A toggle flips the entity in place and asks
 * the view model to save all switches; its result comes back as a toast. The dragged order is kept
 * only in the adapter until the view is destroyed, when it is written back to the store and saved.
 */
package com.netease.lottery.numLottery.numLotterySetting

import android.app.Activity
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.NumLotterySettingEntity
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.DividerItemDecoration

/**
 * 开奖提醒设置
 */
class NumLotterySettingFragment : LazyLoadBaseFragment() {

    /**
     * Must be declared above dragCallback, because property initializers run in declaration order
     * and dragCallback reads adapter.draggableModule.
     */
    private val adapter = NumLotterySettingAdapter()

    private val viewModelLazy by lazy {
        ViewModelProvider(this).get(NumLotterySettingViewModel::class.java)
    }

    /**
     * Opens this fragment inside FragmentContainerActivity with an empty bundle; a null activity
     * is silently ignored.
     */
    companion object Launcher {
        @JvmStatic
        fun launch(activity: Activity?) {
            if (activity == null) {
                return
            }
            val bundle = Bundle()
            FragmentContainerActivity.startFromActivity(activity, NumLotterySettingFragment::class.java.name, bundle)
        }
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("彩种定制")
        addContentView(View.inflate(activity, R.layout.fragment_num_lottery_setting, null), true)
        setupRecyclerView()
        observeData()
    }

    /**
     * Runs from onViewCreated, after construction, so dragCallback is already initialized when it
     * is wired into the draggable module here.
     */
    fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.color.color_background_2, SystemUtil.dpToPx(context, 0.7f), true)
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).addItemDecoration(itemDecoration)
        adapter.draggableModule.itemTouchHelperCallback = dragCallback
        adapter.draggableModule.itemTouchHelper = ItemTouchHelper(dragCallback)
        // Only vertical moves are allowed, and no swipe flags are set here.
        adapter.draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragMoving(vh: RecyclerView.ViewHolder?, from: Int, toVH: RecyclerView.ViewHolder?, to: Int) {
                LogUtil.log("NumLotterySettingFragment ----------------->", "from:$from" + "to:$to");
            }
            override fun onItemDragStart(vh: RecyclerView.ViewHolder?, startP: Int) {
                LogUtil.log("NumLotterySettingFragment ----------------->", "startP:$startP");
            }
            // Undoes the background the adapter's sort handle set on touch down, and clears the
            // padding.
            override fun onItemDragEnd(vh: RecyclerView.ViewHolder?, endP: Int) {
                vh?.itemView?.setBackgroundColor(ContextCompat.getColor(requireView().findViewById<RecyclerView>(R.id.vRecyclerView).context, R.color.white))
                vh?.itemView?.setPadding(0,0,0,0)
            }
        })
        adapter.draggableModule.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.vRecyclerView))
        adapter.addChildClickViewIds(R.id.vSwitcher)

        // A logged-out user is sent to login and nothing is toggled.
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!AppCommonUtil.isLoggedIn()) {
                    LoginActivity.start(Lottery.mContext)
                    return
                }

                (this@NumLotterySettingFragment.adapter.getItem(position) as NumLotterySettingEntity).switcher =
                        !(this@NumLotterySettingFragment.adapter.getItem(position) as NumLotterySettingEntity).switcher
                // This adapter is the listener's parameter, not the fragment field, though both
                // reach the clicked row here.
                viewModelLazy.saveSettings(((adapter.getItem(position) as NumLotterySettingEntity).switcher))
            }
        })
    }

    /**
     * Limits how far the end rows can be dragged past the list and picks at most one adjacent row
     * to swap with per call.
     */
    private val dragCallback = object : DragAndSwipeCallback(adapter.draggableModule) {

        override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
        ) {
            // The first row cannot be drawn more than 70 above its slot: a dY of -120 is drawn as
            // -70, while -40 passes through unchanged.
            if (recyclerView.getChildLayoutPosition(viewHolder.itemView) == 0) {
                if (dY > -70) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                } else {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, -70f, actionState, isCurrentlyActive)
                }
            } else if (recyclerView.getChildLayoutPosition(viewHolder.itemView) == adapter.data.size - 1) {
                if (dY < 70) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                } else {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, 70f, actionState, isCurrentlyActive)
                }
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
        override fun chooseDropTarget(
                selected: RecyclerView.ViewHolder,
                dropTargets: MutableList<RecyclerView.ViewHolder>,
                curX: Int,
                curY: Int
        ): RecyclerView.ViewHolder? {
            val bottom = curY + selected.itemView.height
            var winner: RecyclerView.ViewHolder? = null
            // The sign of dropY tells the direction: negative while moving up, positive while
            // moving down, and at zero no target is chosen and null is returned.
            val dropY = curY - selected.itemView.top
            val targetsSize = dropTargets.size
            // Starting at -1 lets the first target that qualifies win even when its distance is
            // zero.
            var curDiff = -1
            for (i in 0 until targetsSize) {
                val target = dropTargets[i]
                // Moving up, a target above the selected row qualifies once its midpoint lies
                // below the dragged top. With height 100, selected top 300 and curY 140, targets
                // at top 200 (diff 110) and top 100 (diff 10) qualify, and the larger diff picks
                // the adjacent row at 200.
                if (dropY < 0) {
                    val diff = target!!.itemView.top + target!!.itemView.height / 2 - curY
                    if (diff > 0 && target!!.itemView.top < selected.itemView.top) {
                        val absDiff = Math.abs(diff)
                        if (absDiff > curDiff) {
                            curDiff = absDiff
                            winner = target
                        }
                    }
                }
                // Moving down, a target below qualifies once the dragged bottom passes its
                // midpoint. With selected top 300, curY 460 and bottom 560, targets with midpoints
                // 450 and 550 give -110 and -10, so the adjacent row wins.
                if (dropY > 0) {
                    val diff = target!!.itemView.bottom - target!!.itemView.height / 2 - bottom
                    if (diff < 0 && target!!.itemView.bottom > selected.itemView.bottom) {
                        val absDiff = Math.abs(diff)
                        if (absDiff > curDiff) {
                            curDiff = absDiff
                            winner = target
                        }
                    }
                }
            }
            return winner
        }


    }

    private fun observeData() {
        // Every store update replaces the adapter's whole data set with the store's current list.
        NumLotterySettingStore.liveSettings.observe(viewLifecycleOwner, Observer {
            var entities = NumLotterySettingStore.liveSettings.value as ArrayList<NumLotterySettingEntity>
            adapter.setNewInstance(entities)
            adapter.notifyDataSetChanged()
        })

        // The toast reports the value posted by the save result; the list is then redrawn so the
        // toggle labels match the entities.
        viewModelLazy.switchResult.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                ToastManager.showToast("开启开奖提醒")
            } else {
                ToastManager.showToast("关闭开奖提醒")
            }
            adapter.notifyDataSetChanged()
        })
    }

    fun refresh(): Unit {
        viewModelLazy.refresh()
    }

    /**
     * Reloads the switch states each time the lazy page is shown, before the base class handles
     * the load.
     */
    override  fun onShowLoad() {
        refresh()
        super.onShowLoad()
    }

    override  fun onDestroyView() {
        // Writes the dragged order back to the store and saves it, before the base view teardown;
        // reordering is not saved anywhere else in this fragment.
        NumLotterySettingStore.liveSettings.value = adapter.data as ArrayList<NumLotterySettingEntity>
        NumLotterySettingStore.saveOrder(NumLotterySettingStore.liveSettings.value)
        super.onDestroyView()
    }
}
