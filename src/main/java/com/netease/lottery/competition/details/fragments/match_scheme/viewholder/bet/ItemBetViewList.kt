/*
 * A compound view for one play. bind sets the play name and the optional concede text, then
 * refills two child containers through addItemVos, where each non-null item becomes an
 * item_betview row styled by createItemView. In each row, a non-empty threadCountStr selects the
 * highlighted background, white text and a count label. An isMatchResult of 1 shows the result
 * icon, and hot can show its icon only when that flag is off.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder.bet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.model.AnalyzePlayData
import com.netease.lottery.model.PlayItemVo

//投注数据列表
class ItemBetViewList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    init {
        // attachToRoot is true, so the cached lookups find the inflated children inside this view.
        LayoutInflater.from(context).inflate(R.layout.item_betview_list, this, true)
    }

    /**
     * This can be called again on the same instance, because addItemVos clears both containers
     * before filling them.
     */
    fun bind(model: AnalyzePlayData) {
        findCachedViewById<TextView>(R.id.vPlayName).text = model.playName
        //让球
        findCachedViewById<TextView>(R.id.vPlayConcede).text = model.concede
        // The concede label is hidden when concede is null or empty.
        findCachedViewById<TextView>(R.id.vPlayConcede).visibility =
            if (model.concede.isNullOrEmpty()) GONE else VISIBLE

        addItemVos(findCachedViewById<LinearLayout>(R.id.vItemVoList), model.itemVoList)
        addItemVos(findCachedViewById<LinearLayout>(R.id.vDoubleItemVoList), model.doubleItemVoList)
    }

    /**
     * Clears the container, then appends rows in list order. A null list leaves the container
     * empty, and null entries are skipped.
     */
    private fun addItemVos(layout: LinearLayout, list: List<PlayItemVo?>?) {
        layout.removeAllViews()
        list?.forEach { vo ->
            if (vo == null) return@forEach
            layout.addView(createItemView(layout, vo))
        }
    }

    private fun createItemView(layout: LinearLayout, vo: PlayItemVo): View {
        // attachToRoot is false because addItemVos adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_betview, layout, false)
        view.findViewById<TextView>(R.id.vBetName).text = vo.playItemName
        // Text color follows a precedence order: a non-empty threadCountStr gives white regardless
        // of isMatchResult. Otherwise isMatchResult 1 gives _333333, and anything else gives
        // _999999. For example, an empty threadCountStr with isMatchResult 1 gives _333333 text on
        // bg_bet_false.
        view.findViewById<TextView>(R.id.vBetName).setTextColor(
            ContextCompat.getColor(
                context,
                if (!vo.threadCountStr.isNullOrEmpty()) R.color.white else if (vo.isMatchResult == 1) R.color._333333 else
                    R.color._999999
            )
        )
        // A null or empty count gets the plain background and no count label.
        if (vo.threadCountStr.isNullOrEmpty()) {
            view.setBackgroundResource(R.drawable.bg_bet_false)
            view.findViewById<TextView>(R.id.vBetRecommendCount).visibility = GONE
        } else {
            view.setBackgroundResource(R.drawable.bg_bet_true)
            view.findViewById<TextView>(R.id.vBetRecommendCount).visibility = VISIBLE
            view.findViewById<TextView>(R.id.vBetRecommendCount).text = vo.threadCountStr
        }

        // The result icon takes precedence, so vBetHot is shown only when isMatchResult is not 1
        // and hot equals 1.
        if (vo.isMatchResult == 1) {
            view.findViewById<ImageView>(R.id.vBetResult).visibility =
                VISIBLE
            view.findViewById<ImageView>(R.id.vBetHot).visibility =
                GONE
        } else {
            view.findViewById<ImageView>(R.id.vBetResult).visibility =
                GONE
            view.findViewById<ImageView>(R.id.vBetHot).visibility =
                if (vo.hot == 1) VISIBLE else GONE
        }

        return view
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The first call for an id runs findViewById and stores the result. Later calls reuse that
     * reference, and the map is created on first use.
     */
    fun <T : View> findCachedViewById(id: Int): T {
        if (viewCache == null) viewCache =
            HashMap()

        var view: T? = viewCache!![id] as T?
        if (view == null) {
            view = findViewById<T>(id)
            viewCache!![id] =
                view
        }

        return view as T
    }
}
