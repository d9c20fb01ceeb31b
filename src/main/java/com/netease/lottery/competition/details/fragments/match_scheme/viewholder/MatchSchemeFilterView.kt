/*
 * A three-option toggle bar that treats the inflated TextViews vDefault, vFollow and vResult as
 * mutually exclusive choices indexed 0, 1 and 2. A tap goes through setCheckedId, which restyles
 * the bar through updateSelection and then reports the index to listener. Calling updateSelection
 * directly restyles the bar without notifying anyone, so a host can sync the state silently.
 * selectedId is the only selection state, and child views are fetched through a lazily built
 * id-to-view cache.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R

class MatchSchemeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    interface OnFilterChangeListener {
        /**
         * checkId is the index of the tapped option, 0, 1 or 2.
         */
        fun onFilterChanged(checkId: Int)
    }

    /**
     * May be null, in which case taps still restyle the bar but nobody is told.
     */
    var listener: OnFilterChangeListener? = null

    //当前选中项：0 = vDefault，1 = vFollow，2 = vResult
    private var selectedId = 0

    init {
        // attachToRoot is true, so the three TextViews become children of this LinearLayout, and
        // every lookup below depends on them.
        LayoutInflater.from(context).inflate(R.layout.item_match_scheme_filter_view, this, true)

        findCachedViewById<TextView>(R.id.vDefault).setOnClickListener {
            setCheckedId(0)
        }

        findCachedViewById<TextView>(R.id.vFollow).setOnClickListener {
            setCheckedId(1)
        }

        findCachedViewById<TextView>(R.id.vResult).setOnClickListener {
            setCheckedId(2)
        }

        // Applies the initial styling, with index 0 shown as selected.
        updateSelection(selectedId)
    }

    /**
     * Each option gets the true background and the _FF65AFFF color only when its index matches.
     * For example, updateSelection(1) highlights vFollow and greys out the other two. An index
     * outside 0..2 leaves all three unselected.
     */
    fun updateSelection(checkId: Int) {
        selectedId = checkId

        findCachedViewById<TextView>(R.id.vDefault).setBackgroundResource(
            if (selectedId == 0) R.drawable.bg_match_scheme_filter_true else R.drawable.bg_match_scheme_filter_false
        )
        findCachedViewById<TextView>(R.id.vDefault).setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedId == 0) R.color._FF65AFFF else R.color._999999
            )
        )

        findCachedViewById<TextView>(R.id.vFollow).setBackgroundResource(
            if (selectedId == 1) R.drawable.bg_match_scheme_filter_true else R.drawable.bg_match_scheme_filter_false
        )
        findCachedViewById<TextView>(R.id.vFollow).setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedId == 1) R.color._FF65AFFF else R.color._999999
            )
        )

        findCachedViewById<TextView>(R.id.vResult).setBackgroundResource(
            if (selectedId == 2) R.drawable.bg_match_scheme_filter_true else R.drawable.bg_match_scheme_filter_false
        )
        findCachedViewById<TextView>(R.id.vResult).setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedId == 2) R.color._FF65AFFF else R.color._999999
            )
        )
    }

    private fun setCheckedId(checkId: Int) {
        updateSelection(checkId)
        // The listener fires on every tap, including a tap on the option that is already selected.
        listener?.onFilterChanged(selectedId)
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The first call for an id runs findViewById and stores the result. Later calls return the
     * stored reference, and the map itself is created on first use.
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
