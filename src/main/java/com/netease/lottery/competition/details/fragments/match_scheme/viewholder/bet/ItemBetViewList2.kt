/*
 * Shows one play of a match scheme as a row of option cells, each with a name, a head count in
 * parentheses and a progress bar. bind fills the play name and the concede label, then renderItems
 * rebuilds the option container. assignPlayItemCodes tags each PlayItemVo with a code from 100 to
 * 104 and fixes their order, applyWeights sets layout weights on paired options, and
 * createItemView inflates one cell per option. The codes pick the colors in applyColorScheme, or
 * in applyMatchResultColors when the view was built in result mode. totalThreadCount is shared
 * state: applyWeights adds each list's counts to it before any cell is created, and createItemView
 * reads it as the bar maximum, so that order must hold.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder.bet

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.model.AnalyzePlayData
import com.netease.lottery.model.PlayItemVo
import java.util.HashMap

/** 竟彩足球推荐方案view*/
class ItemBetViewList2: LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflates item_betview_list2 with this view as the root and attaches it, so the ids that
     * findViewCached looks up are children of this layout. The two shorter constructors delegate
     * here with null attrs and style 0.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_betview_list2, this, true)
    }

    /**
     * Id-to-view cache, created on first use by findViewCached. It is never cleared, so it relies
     * on the inflated children never being replaced.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set only by the isResult constructor; the other constructors leave it false. applyWeights
     * and createItemView both branch on it.
     */
    private var resultMode: Boolean = false  // 结果模式 -- 按比赛结果高亮显示命中的选项

    /**
     * Delegates to the three-argument constructor first, so inflation and the field initializers
     * have already run when resultMode is set.
     */
    constructor(context: Context, isResult: Boolean): this(context, null, 0){
        resultMode = isResult
    }

    /**
     * Looks the id up in viewCache and calls findViewById only on a miss, storing the result. An
     * entry stored as null is looked up again on the next call. The cast to T is unchecked, so the
     * caller's type argument must match the view in the layout.
     */
    private fun <T : View> findViewCached(id: Int): T {
        viewCache ?: kotlin.run { viewCache = HashMap() }
        return (viewCache!![id] ?: kotlin.run {
            findViewById<T>(id).also { viewCache!![id] = it }
        }) as T
    }

    /**
     * Can be called again with new data. renderItems clears the option container before adding
     * cells, and the name and concede views are reused from the cache.
     */
    fun bind(item: AnalyzePlayData) {
        val tvName = findViewCached<TextView>(R.id.vPlayName)
        tvName.text = item.playName

        findViewCached<TextView>(R.id.vPlayConcede).apply {
            text = item.concede
            // The concede label is hidden when its text is null or empty: "" gives GONE and "-1"
            // gives VISIBLE.
            visibility = if (item.concede.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        renderItems(findViewCached(R.id.vItemVoList), item)

    }

    /** 渲染推荐选项 */
    private fun renderItems(container: LinearLayout, item: AnalyzePlayData) {
        // Removing the old cells first stops repeated bind calls from stacking options.
        container.removeAllViews()

        // 是否是 双选0过关的方案
        val isDoubleZeroMp = item.playCode?.contains("DoublePing") == true

        // 赋playItemCode/筛选 并按照实际选项顺序 重新排序返回
        val dataList = assignPlayItemCodes(item.itemVoList, item.doubleItemVoList)

        // 需要被筛选 且 两个选项都有命中的 指定权重/隐藏
        val finalDataList = applyWeights(dataList)

        // 添加View
        finalDataList.forEach { data ->
            data?: return@forEach
            // Each cell is inflated against the container, so it gets LinearLayout params, which
            // createItemView needs in order to set the weight.
            val view = createItemView(container, data, isDoubleZeroMp)
            container.addView(view)
        }
    }

    /** 赋playItemCode/筛选 并按照实际选项顺序 重新排序返回 */
    private fun assignPlayItemCodes(itemVoList: List<PlayItemVo?>?, doubleItemVoList: List<PlayItemVo?>?): List<PlayItemVo> {
        // The case is chosen by the combined size of both lists, null entries included. Null
        // entries are then skipped, so the result can be shorter than totalSize.
        val totalSize = (itemVoList?.size ?: 0) + (doubleItemVoList?.size ?: 0)
        val listVo: MutableList<PlayItemVo> = mutableListOf()
        when (totalSize) {
            // With one entry, only the first itemVoList element is used and tagged 102. If that
            // single entry is in doubleItemVoList, nothing is returned.
            1 -> {
                itemVoList?.getOrNull(0)?.let {
                    it.playItemCode = 102
                    listVo.add(it)
                }
            }

            // Only itemVoList is read here: index 0 becomes 100 and index 1 becomes 104.
            2 -> { // [100,104]
                for (i in 0..1) {
                    listVo.add((itemVoList?.getOrNull(i) ?: continue).apply {
                        playItemCode = when (i) {
                            0 -> 100
                            1 -> 104
                            else -> 0
                        }
                    })
                }
            }

            3 -> {  // 胜平负 [100,102,104]
                for (i in 0..2) {
                    listVo.add((itemVoList?.getOrNull(i) ?: continue).apply {
                        playItemCode = when (i) {
                            0 -> 100
                            1 -> 102
                            2 -> 104
                            else -> 0
                        }
                    })
                }
            }

            // The two lists are interleaved by index. For items a, b, c and doubles x, y the
            // result is a(100), x(101), b(102), y(103), c(104). Elements beyond these positions
            // are still added, tagged 0.
            5 -> { // [100,101,102,103,104]
                for (i in 0..4) {
                    itemVoList?.getOrNull(i)?.let {
                        it.playItemCode = when (i) {
                            0 -> 100
                            1 -> 102
                            2 -> 104
                            else -> 0
                        }
                        listVo.add(it)
                    }

                    doubleItemVoList?.getOrNull(i)?.let {
                        it.playItemCode = when (i) {
                            0 -> 101
                            1 -> 103
                            else -> 0
                        }
                        listVo.add(it)
                    }
                }
            }

            else -> {
                // 其他情况/过滤掉
            }
        }

        // The returned objects are the input PlayItemVo instances, with playItemCode changed in
        // place. Any total size other than 1, 2, 3 or 5 gives an empty list.
        return listVo
    }

    /** 需要被筛选 且 两个选项都有命中的 指定权重/隐藏*/
    private fun applyWeights(list: List<PlayItemVo?>): List<PlayItemVo?> {
        // 累计注数
        totalThreadCount += list.sumOf { it?.threadCount ?: 0 }
        // The sum is added before this return, so result mode also feeds the progress bar maximum.
        // Weights are then left as they came on the data.
        if (resultMode) return list

        // 第0、1项 按是否有注数分配权重
        list.getOrNull(0)?.let { sheng ->  // 0
            if (sheng.playItemCode == 100) {
                // Pairs are matched by position, so they line up only with the five-entry order
                // from assignPlayItemCodes. That means 100 at index 0 with 101 at index 1, and 103
                // at index 3 with 104 at index 4. Any other arrangement leaves weights untouched.
                list.getOrNull(1)?.let { fu ->  // 1
                    if (fu.playItemCode == 101) {
                        // If only one side of the pair has a positive count, it takes weight 2 and
                        // the other takes 0; counts 5 and 0 give weights 2 and 0. If both or
                        // neither have counts, each gets 1.
                        if (sheng.threadCount > 0 && fu.threadCount <= 0) {
                            sheng.apply { weight = 2 }
                            fu.apply { weight = 0 }
                        } else if (fu.threadCount > 0 && sheng.threadCount <= 0) {
                            sheng.apply { weight = 0 }
                            fu.apply { weight = 2 }
                        } else {
                            sheng.apply { weight = 1 }
                            fu.apply { weight = 1 }
                        }
                    }
                }
            }
        }

        // 第3、4项 按是否有注数分配权重
        list.getOrNull(3)?.let { sheng ->  // 3
            if (sheng.playItemCode == 103) {
                list.getOrNull(4)?.let { fu ->  // 4
                    if (fu.playItemCode == 104) {
                        if (sheng.threadCount > 0 && fu.threadCount <= 0) {
                            sheng.apply { weight = 2 }
                            fu.apply { weight = 0 }
                        } else if (fu.threadCount > 0 && sheng.threadCount <= 0) {
                            sheng.apply { weight = 0 }
                            fu.apply { weight = 2 }
                        } else {
                            sheng.apply { weight = 1 }
                            fu.apply { weight = 1 }
                        }
                    }
                }
            }
        }
        return list
    }

    /** 数据渲染 --- 单个推荐选项的View*/
    private fun createItemView(container: LinearLayout, data: PlayItemVo, isDoubleZeroMp: Boolean): View {
        // Read once here. applyWeights has already added this list's counts to it, so every cell
        // in one render shares the same maximum.
        val totalCount = totalThreadCount

        val v = LayoutInflater.from(context).inflate(R.layout.item_betview2, container, false)
        // 控件赋比例权重
        val params = v.layoutParams
        // Only LinearLayout params carry a weight. A weight of 0 takes no share of the container's
        // spare space.
        if (params is LinearLayout.LayoutParams) params.weight = data.weight.toFloat()
        v.layoutParams = params

        // 数据展示- 推荐选项/注数
        v.findViewById<TextView>(R.id.vBetName).text = data.playItemName
        v.findViewById<TextView>(R.id.vBetRecommendCount).text = "(${data.threadCount}人)"

        // 进度条/注数投票可视化 -- 允许为零
        val progressBar = v.findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
        // In the double-zero scheme the bar is hidden and its max and progress are not set.
        if (isDoubleZeroMp) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
            // The bar shows threadCount out of totalCount. Counts 6, 3 and 1 give a total of 10,
            // so the first cell shows 6/10.
            progressBar.max = totalCount
            progressBar.progress = data.threadCount
        }

        if (resultMode) applyMatchResultColors(v, data, isDoubleZeroMp) // 根据是现实结果 还是方案展示 显示不同的颜色
        else applyColorScheme(v, data, isDoubleZeroMp) // 根据项目规则配色

        return v
    }

    /** 根据项目规则配色方案*/
    private fun applyColorScheme(view: View, data: PlayItemVo, isDoubleMp: Boolean) {
        // Zero or negative counts are handled first and return early, so a cell with no count is
        // grey even when its code has a color.
        view.apply {
            // 注数为零/ 灰色显示
            if (data.threadCount <= 0) {
                findViewById<TextView>(R.id.vBetName).setTextColor(resources.getColor(R.color.bet_color_grey))
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_grey))
                // 进度条注数底色
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_white))
                return
            }

            // Only the count text and the bar tint take the code color; the option name keeps its
            // layout color. The mapping is 100 red, 101 orange, 102 blue, 103 green and 104 dark
            // green.
            if (data.playItemCode == 100) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_red))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_red))
            } else if (data.playItemCode == 101) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_orange))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_orange))
            } else if (data.playItemCode == 102) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_blue))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_blue))
            } else if (data.playItemCode == 103) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_green))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_green))
            } else if (data.playItemCode == 104) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_green_dark))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_green_dark))
            } else if (isDoubleMp) {
                // 双选0过关 -- 不区分胜平负
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_blue))
                // Reached only for codes outside 100 to 104, such as 0, when the play is
                // double-zero. Such cells are blue.
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_blue))
            } else {
                // Any other code outside 100 to 104 is drawn grey with a white bar, the same as a
                // zero count.
                findViewById<TextView>(R.id.vBetName).setTextColor(resources.getColor(R.color.bet_color_grey))
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_grey))
                // 进度条注数底色
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_white))
            }


        }
    }

    /** 根据是现实结果 还是方案展示 显示不同的颜色*/
    private fun applyMatchResultColors(view: View, data: PlayItemVo, isDoubleMp: Boolean) {
        // Unlike applyColorScheme, threadCount is not checked here. A cell is colored only when
        // isMatchResult is 1, and every other value gets the grey style, name included.
        val matchResult = data.isMatchResult

        view.apply {
            // The per-code colors match applyColorScheme, so a hit option looks the same as a
            // normally colored option in scheme mode.
            if (matchResult == 1 && data.playItemCode == 100) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_red))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_red))
            } else if (matchResult == 1 && data.playItemCode == 101) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_orange))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_orange))
            } else if (matchResult == 1 && data.playItemCode == 102) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_blue))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_blue))
            } else if (matchResult == 1 && data.playItemCode == 103) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_green))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_green))
            } else if (matchResult == 1 && data.playItemCode == 104) {
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_green_dark))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_green_dark))
            } else if (matchResult == 1 && isDoubleMp) {
                // 双选0过关 -- 不区分胜平负
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_blue))
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_blue))
            } else {
                findViewById<TextView>(R.id.vBetName).setTextColor(resources.getColor(R.color.bet_color_grey))
                findViewById<TextView>(R.id.vBetRecommendCount).setTextColor(resources.getColor(R.color.bet_color_grey))
                // 进度条注数底色
                val progressBar = findViewById<ProgressBar>(R.id.vChatPourLevelProgress)
                progressBar.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.bet_color_white))
            }
        }

    }

    /**
     * Shared between applyWeights, which adds each rendered list's counts, and createItemView,
     * which uses it as the bar maximum.
     */
    private var totalThreadCount: Int = 0

    companion object
}
