/*
 * Binds each reminder setting row: the game title, a toggle label whose look depends on the
 * entity's switcher flag, and a sort handle that starts a drag through the draggable module. The
 * owning fragment supplies the drag callback and item touch helper, and resets the row background
 * that the handle sets once a drag ends.
 */
package com.netease.lottery.numLottery.numLotterySetting

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.model.NumLotterySettingEntity

/**
 * 开奖提醒设置
 */
class NumLotterySettingAdapter : BaseQuickAdapter<NumLotterySettingEntity,
        BaseViewHolder>(R.layout.item_num_lottery_setting), DraggableModule {


    override  fun convert(holder: BaseViewHolder, item: NumLotterySettingEntity) {
        item.run {
            holder.getView<TextView>(R.id.vTitle).text =
                    ErrorCodes.getGameName(type ?: -1)
            if (switcher) {
                holder.getView<TextView>(R.id.vSwitcher).text = "已提醒"
                holder.getView<TextView>(R.id.vSwitcher)
                        .setCompoundDrawables(null, null, null, null)
            } else {
                holder.getView<TextView>(R.id.vSwitcher).text = "提醒"
                val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_bell)
                // setCompoundDrawables draws the drawable with its current bounds, so without
                // setting them to the intrinsic size the bell would not show.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)//这个必须加
                holder.getView<TextView>(R.id.vSwitcher)
                        .setCompoundDrawables(drawable, null, null, null)
            }

            // Touching the handle tints the row's grandparent layout and starts a drag at once,
            // with no long press needed; returning true consumes every event, so performClick on
            // release keeps click handling working.
            holder.getView<ImageView>(R.id.vSort).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            ((view?.parent?.parent) as ConstraintLayout).background = ContextCompat.getDrawable(context, R.drawable.ad_btn_bg_21)
                            draggableModule.itemTouchHelper.startDrag(holder);
                        }
                        MotionEvent.ACTION_UP -> {
                            view?.performClick()
                        }
                    }
                    return true
                }
            })
        }
    }

}
