/*
 * Draws one equal-width tab for each adapter item and moves the ViewPager2 to a selected tab
 * without animation. setTabData must run first, since rebuildTabs reads the item count and tags
 * from the adapter. rebuildTabs inflates the tab views, resets their colors, restyles them for
 * currentTab, and then asks the API for match counts per day. When that request succeeds, date
 * tabs with no matches are dimmed. currentTab survives rebuilds and is saved and restored with the
 * view state.
 */
package com.netease.lottery.competition.main_tab2.page_1

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.model.ApiDayMatchNumList
import com.netease.lottery.model.DayMatchNumModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.DateUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CompetitionTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var viewPager: ViewPager2? = null
    private var tabSelectListener: OnTabSelectListener? = null
    private var matchCategory = 0
    private var pagerAdapter: CompetitionSubPagerAdapter? = null

    private var tabCount = 0
    private var currentTab = 0
    /**
     * These lists are indexed by tab position and kept parallel to the child views. addTab fills
     * them with the default color, and updateDayColors overwrites the entries for days with no
     * matches.
     */
    private val dateColors = ArrayList<Int>()
    private val dayColors = ArrayList<Int>()

    /**
     * Holds the text reported through getTabTitle: the MM.dd date for date tabs, or the literal
     * tag itself.
     */
    private val tabTitles = ArrayList<String>()

    fun setTabData(pagerAdapter: CompetitionSubPagerAdapter?, matchCategory: Int?, vViewpager: ViewPager2) {
        this.matchCategory = matchCategory ?: 0
        this.pagerAdapter = pagerAdapter
        this.viewPager = vViewpager

        rebuildTabs()
    }

    fun rebuildTabs() {
        // Views and lists are cleared together so that indices stay in step with the children.
        removeAllViews()
        dateColors.clear()
        dayColors.clear()
        tabTitles.clear()
        tabCount = pagerAdapter?.itemCount ?: 0
        for (i in 0 until tabCount) {
            val tag = pagerAdapter?.getItemTag(i) ?: ""
            addTab(i, tag)
        }
        // currentTab is not reset here, so the selection carries over a rebuild.
        updateTabStyles(currentTab)
        getDayMatchNumList()
    }

    private fun addTab(position: Int, titleText: String) {
        val view = View.inflate(context, R.layout.tab_text, null)
        // The literal tag shows its own text, hides the weekday line and shows the divider.
        if ("胜负彩" == titleText) {
            view?.findViewById<TextView>(R.id.mDate)?.text = titleText
            view?.findViewById<TextView>(R.id.mDay)?.visibility = View.GONE
            view?.findViewById<View>(R.id.mDivider)?.visibility = View.VISIBLE
            tabTitles.add(titleText)
        } else {
            // A date tag holds epoch milliseconds, so a non-numeric tag other than the literal
            // would throw here.
            val time = titleText.toLong()
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
            calendar.timeInMillis = time
            val date = SimpleDateFormat("MM.dd", java.util.Locale.CHINA).apply { timeZone = calendar.timeZone }.format(calendar.time)
            // Calendar numbers the days of the week from 1 for Sunday through 7 for Saturday. Each
            // one maps to a single character, and an unexpected value gives an empty label.
            val day = when (calendar[Calendar.DAY_OF_WEEK]) {
                1 -> "日"
                2 -> "一"
                3 -> "二"
                4 -> "三"
                5 -> "四"
                6 -> "五"
                7 -> "六"
                else -> ""
            }
            // Position 1 gets a fixed label instead of its weekday, matching the adapter's today
            // slot.
            val title = if (position == 1) "今天" else day
            tabTitles.add(date)
            view?.findViewById<TextView>(R.id.mDate)?.text = date
            view?.findViewById<TextView>(R.id.mDay)?.text = title
            view?.findViewById<TextView>(R.id.mDay)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.mDivider)?.visibility = View.GONE
        }
        view.setOnClickListener {view ->
            val index = indexOfChild(view)
            if (index != -1) {
                if (currentTab != index) {
                    // The pager and styling are moved to the position captured when the tab was
                    // built, while listeners receive the looked-up index.
                    setCurrentTab(position)
                    tabSelectListener?.onTabSelected(index)
                } else {
                    tabSelectListener?.onTabReselected(index)
                }
            }
        }
        // Zero width with weight 1 splits the row evenly across all tabs.
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        dateColors.add(Color.parseColor("#FF333333"))
        dayColors.add(Color.parseColor("#FF333333"))
        addView(view, position, params)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // Wraps the superclass state in a Bundle next to currentTab, and onRestoreInstanceState
        // unwraps it before calling super.
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", currentTab)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        @Suppress("NAME_SHADOWING") var state = state
        if (state is Bundle) {
            val bundle = state as Bundle?
            currentTab = bundle!!.getInt("mCurrentTab")
            state = bundle.getParcelable("instanceState")
            // Restyling happens only when the restored tab is not 0 and tab views already exist.
            if (currentTab != 0 && childCount > 0) {
                updateTabStyles(currentTab)
            }
        }
        super.onRestoreInstanceState(state)
    }

    private fun getDayMatchNumList() {
        // Requests counts from midnight today in GMT+8, formatted with the same pattern that
        // updateDayColors parses.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
        val format = SimpleDateFormat("yyyy-MM-dd 00:00:00", java.util.Locale.CHINA)
        format.timeZone = calendar.timeZone
        ApiClient.getService().getDayMatchNumbers(matchCategory, format.format(calendar.time)).enqueue(object : ApiCallback<ApiDayMatchNumList>() {
            override fun onSuccess(model: ApiDayMatchNumList?) {
                updateDayColors(model?.data)
                updateTabStyles(currentTab)
            }

            // Errors are ignored, so every tab keeps the default colors that rebuildTabs set.
            override fun onErrorMessage(errorMessage: String) {
            }
        })
    }

    /**
     * This only dims tabs and never restores them. Colors go back to the default only when
     * rebuildTabs refills the lists.
     */
    fun updateDayColors(list: List<DayMatchNumModel>?) {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd 00:00:00", java.util.Locale.CHINA)
            for (i in 0 until tabCount) {
                val tag = pagerAdapter?.getItemTag(i) ?: ""
                // The literal tab is never dimmed.
                if ("胜负彩" != tag) {
                    val time = tag.toLong()
                    val item = list?.firstOrNull {
                        // An entry whose day fails to parse throws, and the catch below leaves the
                        // remaining tabs unchanged.
                        val day = format.parse(it.day)?.time ?: 0L
                        DateUtil.isSameDay(time, day)
                    }
                    // A day that is missing from the response counts the same as a day with zero
                    // matches.
                    if (item == null || item.num == 0) {
                        dateColors[i] = Color.parseColor("#FF999999")
                        dayColors[i] = Color.parseColor("#FF999999")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTabTitle(index: Int): String? {
        // An index at or past the end gives null instead of throwing.
        return if (index >= tabTitles.size) null else tabTitles[index]
    }

    fun setCurrentTab(position: Int) {
        currentTab = position
        updateTabStyles(position)
        // false switches pages without a smooth scroll.
        viewPager?.setCurrentItem(position, false)
        invalidate()
    }

    fun getCurrentItem(): Int {
        return currentTab
    }

    /**
     * The selected tab gets the highlight color and a visible indicator. The others get their
     * stored colors and an INVISIBLE indicator, which keeps its space in the layout.
     */
    private fun updateTabStyles(select: Int) {
        for (i in 0 until tabCount) {
            val tabView = getChildAt(i)
            val isSelect = i == select
            val dateTV = tabView?.findViewById<TextView>(R.id.mDate)
            val dateColor = if (isSelect) Color.parseColor("#FFEEA700") else dateColors[i]
            dateTV?.setTextColor(dateColor)
            val dayTV = tabView?.findViewById<TextView>(R.id.mDay)
            val dayColor = if (isSelect) Color.parseColor("#FFEEA700") else dayColors[i]
            dayTV?.setTextColor(dayColor)
            val line = tabView?.findViewById<View>(R.id.indicator)
            line?.visibility = if (isSelect) VISIBLE else INVISIBLE
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        tabSelectListener = listener
    }

    interface OnTabSelectListener {
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }
}
