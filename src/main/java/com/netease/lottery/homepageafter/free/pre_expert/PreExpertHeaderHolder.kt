/*
 * Binds the header row of the free pre-expert list: a tip text, a hit-rate board and a popularity
 * board, each filled with one inflated row per entry. The init block wires the two board cards and
 * the rules link to open web pages once per holder. Each bindData call then sets visibility and
 * rebuilds both boards' rows from the FreeDataModel. create inflates the header layout that init
 * and bindData look their views up in.
 */
package com.netease.lottery.homepageafter.free.pre_expert

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.FreeDataModel
import com.netease.lottery.model.HitTop
import com.netease.lottery.model.SupportTop
import com.netease.lottery.util.FontManager
import com.netease.lottery.widget.recycleview.BaseViewHolder

class PreExpertHeaderHolder(itemView: View) : BaseViewHolder<BaseListModel>(itemView) {
    private val rulesUrl = ApiUrls.webBaseUrl + "vuehtml/primaryexpertrules"
    /**
     * The two board pages differ only in their type query value; each opens from its own card's
     * click listener in init.
     */
    private val hitTopUrl = ApiUrls.webBaseUrl + "vuehtml/primaryexpert?type=1&navhidden=1"
    private val supportTopUrl = ApiUrls.webBaseUrl + "vuehtml/primaryexpert?type=2&navhidden=1"

    override fun bindData(model: BaseListModel) {
        // Only a FreeDataModel carries board data; any other model returns at once and leaves the
        // views as the last bind set them.
        if (model !is FreeDataModel) {
            return
        }
        // 提示语
        itemView.findViewById<TextView>(R.id.vTips).text = if (model.tips.isNullOrEmpty()) "五湖四海大牛同台竞技\n公开透明全靠实力说话" else model.tips
        // 命中榜
        if (model.hitTop.isNullOrEmpty() || (model.hitTop?.size ?: 0) < 3) {
            // A null list or one with fewer than three hit entries hides both cards and shows the
            // shared no-data text. The popularity board is then skipped too, even if it has
            // entries.
            itemView.findViewById<CardView>(R.id.vHitTop).visibility = View.GONE
            itemView.findViewById<CardView>(R.id.vSupportTop).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.vNoData).visibility = View.VISIBLE
            return
        }
        // Visibility is set in both directions because a reused holder may have hidden these views
        // on an earlier bind.
        itemView.findViewById<CardView>(R.id.vHitTop).visibility = View.VISIBLE
        itemView.findViewById<CardView>(R.id.vSupportTop).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.vNoData).visibility = View.GONE
        // 命中榜数据
        itemView.findViewById<LinearLayout>(R.id.vTopLayout).removeAllViews()
        // The layout is cleared just before this, so a rebind does not stack duplicate rows.
        // Sorting makes row order follow rank rather than list order.
        model.hitTop?.sortedWith(HitTopRankComparator())?.forEach {
            itemView.findViewById<LinearLayout>(R.id.vTopLayout).addView(hitTopItemView(it, itemView.findViewById(R.id.vTopLayout)))
        }
        // 人气榜数据
        if (model.supportTop.isNullOrEmpty()) {
            // An empty or null popularity list shows its own no-data text, while the hit board
            // stays visible.
            itemView.findViewById<LinearLayout>(R.id.vSupportLayout).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.vSupportTopNoData).visibility = View.VISIBLE
            return
        }
        itemView.findViewById<LinearLayout>(R.id.vSupportLayout).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.vSupportTopNoData).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.vSupportLayout).removeAllViews()
        // The list is padded up to three entries, each padding entry built with i as its only
        // non-null argument. For example, size 1 adds entries for 2 and 3, and size 3 or more adds
        // none because the range is empty. This changes model.supportTop itself, so a later bind
        // of the same model sees three entries and adds nothing.
        val supportTopSize = model.supportTop?.size ?: 0
        for (i in supportTopSize + 1..3) {
            model.supportTop?.add(SupportTop(null, null, null, i, null))
        }
        model.supportTop?.sortedWith(SupportTopRankComparator())?.forEach {
            itemView.findViewById<LinearLayout>(R.id.vSupportLayout).addView(supportTopItemView(it, itemView.findViewById(R.id.vSupportLayout)))
        }
    }

    /**
     * 命中榜item
     */
    private fun hitTopItemView(top: HitTop, group: ViewGroup): View {
        // attachToRoot is false, so the caller adds the returned row to the group itself.
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.layout_pre_expert_item, group, false)
        // Ranks 2 and 3 get their own icons; any other rank, including 1, falls back to the first
        // icon.
        val imageRes = when (top.rank) {
            2 -> R.mipmap.ic_pre_expert_2
            3 -> R.mipmap.ic_pre_expert_3
            else -> R.mipmap.ic_pre_expert_1
        }
        // The divider is hidden only on the rank-3 row, which is the last row of a three-entry
        // board after sorting.
        if (top.rank == 3) {
            view.findViewById<View>(R.id.vDivide).visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.vScoreIcon).setImageDrawable(ContextCompat.getDrawable(itemContext, imageRes))
        view.findViewById<TextView>(R.id.vName).text = top.nickname ?: "-"
        view.findViewById<TextView>(R.id.vRank).typeface = FontManager.getTypeface()
        // A null hit rate shows "-"; the percent sign comes from the separate vUnit view.
        view.findViewById<TextView>(R.id.vRank).text = top.hitRate?.toString() ?: "-"
        view.findViewById<TextView>(R.id.vRank).setTextColor(Color.parseColor("#FF6618"))
        view.findViewById<TextView>(R.id.vUnit).text = "%"
        return view
    }

    /**
     * 人气榜item
     */
    private fun supportTopItemView(top: SupportTop, group: ViewGroup): View {
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.layout_pre_expert_item, group, false)
        val imageRes = when (top.rank) {
            2 -> R.mipmap.ic_pre_expert_2
            3 -> R.mipmap.ic_pre_expert_3
            else -> R.mipmap.ic_pre_expert_1
        }
        if (top.rank == 3) {
            view.findViewById<View>(R.id.vDivide).visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.vScoreIcon).setImageDrawable(ContextCompat.getDrawable(itemContext, imageRes))
        view.findViewById<TextView>(R.id.vName).text = top.nickname ?: "-"
        view.findViewById<TextView>(R.id.vRank).typeface = FontManager.getTypeface()
        // Popularity rows show a null popularity as "-". Unlike hit rows, they leave vUnit as
        // inflated and set the thumb image instead.
        view.findViewById<TextView>(R.id.vRank).text = top.popularity?.toString() ?: "-"
        view.findViewById<TextView>(R.id.vRank).setTextColor(Color.parseColor("#FFA502"))
        view.findViewById<ImageView>(R.id.vThumb).setBackgroundResource(R.mipmap.ic_thumb)
        return view
    }

    companion object {
        fun create(parent: ViewGroup): PreExpertHeaderHolder {
            // The header layout must contain every id that init and bindData look up, or
            // findViewById returns null and the calls on it fail.
            return PreExpertHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_pre_expert_header, parent, false))
        }
    }

    /**
     * 初始化
     */
    init {
        // The listeners are set once here rather than in bindData, so rebinding does not
        // re-register them. Each passes an empty second argument together with its URL.
        itemView.findViewById<CardView>(R.id.vHitTop).setOnClickListener {
            BaseBridgeWebFragment.startWebFragment(itemContext, "", hitTopUrl)
        }
        itemView.findViewById<CardView>(R.id.vSupportTop).setOnClickListener {
            BaseBridgeWebFragment.startWebFragment(itemContext, "", supportTopUrl)
        }
        itemView.findViewById<TextView>(R.id.vDetailRules).setOnClickListener {
            BaseBridgeWebFragment.startWebFragment(itemContext, "", rulesUrl)
        }
    }
}
