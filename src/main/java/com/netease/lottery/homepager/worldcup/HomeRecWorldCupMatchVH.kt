/*
 * Shows a home-page card with a horizontal pager of match cards taken from WorldCupDataStore.
 * Above the pager it shows the time and status of the selected match, and below it a footer that
 * opens a web page. bindData stores the index model, gives the adapter the store's match list,
 * sets the tip and button texts, and resets the pager to its first page. The page-selection
 * callback keeps currentPosition and the time and status text in step with the pager. refreshMatch
 * reads the same store entry at currentPosition and redraws only when that entry's updateFlag is
 * set.
 */
package com.netease.lottery.homepager.worldcup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.main_tab2.page.Refreshable
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.WorldCupMatchIndexModel
import com.netease.lottery.util.DateUtil
import com.netease.lottery.util.Logger
import com.netease.lottery.widget.recycleview.BaseViewHolder
import kotlinx.android.synthetic.main.item_homepager_rec_world_cup_match.view.*
import matchdata.WorldCupDataStore

class HomeRecWorldCupMatchVH(private var mFragment: BaseFragment, itemView: View) :
    BaseViewHolder<BaseModel>(itemView), Refreshable {

    /**
     * Set by bindData and read by the footer click for its URL; while it is null, the footer click
     * only records the tracking event.
     */
    private var indexModel: WorldCupMatchIndexModel? = null
    /**
     * Changes only when the selected entry is an AppMatchInfoModel. refreshMatch uses it as an
     * index into the store's list, which bindData also hands to the adapter.
     */
    private var currentPosition = 0
    val adapter = WorldCupMatchAdapter(mFragment)

    companion object {
        @JvmStatic
        fun create(mFragment: BaseFragment, parent: ViewGroup): HomeRecWorldCupMatchVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_homepager_rec_world_cup_match, parent, false)
            return HomeRecWorldCupMatchVH(mFragment, view)
        }
    }

    init {
        itemView.vMatchVP.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        itemView.vMatchVP.adapter = adapter
        itemView.vMatchVP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.log("match ViewPager", "ViewPager onPageSelected $position")
                (adapter.getDataList()?.getOrNull(position) as? AppMatchInfoModel)?.also {
                    currentPosition = position
                    bindMatchInfo(position)
                }
            }
        })
        itemView.vBottomBg.setOnClickListener {
            // These checks match the two labels bindData can write. guessOrDraw 2 gives the draw
            // label with a count; any other value gives the guess label.
            if (itemView.vToWap.text.contains("去抽奖")) {
                GalaxyTracker.addClickEvent("activity", "2022世界杯腰封-抽奖")
            } else if (itemView.vToWap.text.contains("立即竞猜")) {
                GalaxyTracker.addClickEvent("activity", "2022世界杯腰封-竞猜")
            }
            indexModel?.url?.let {
                DefaultWebFragment.open(context, "", it)
            }
        }
    }

    /**
     * Index 0 of ViewPager2 is its inner RecyclerView. A holder is found only when that position
     * is currently laid out; otherwise the call yields null and nothing is redrawn.
     */
    private fun refreshVisibleMatch(position: Int) {
        ((itemView.vMatchVP[0] as RecyclerView).findViewHolderForAdapterPosition(position) as? WorldCupMatchVH)
            ?.refreshMatch()
    }

    /**
     * A null matchTime is formatted as 0, and a status outside 1 to 5 shows empty text.
     */
    private fun bindMatchInfo(position: Int) {
        adapter.getDataList()?.getOrNull(position)?.let {
            val worldCupMatchInfoModel = (it as? AppMatchInfoModel) ?: return
            itemView.vMatchTime.text = DateUtil.formatTime(worldCupMatchInfoModel.matchTime ?: 0L)
            itemView.vMatchState.text = getMatchStatusText(worldCupMatchInfoModel.matchStatus ?: 0)
        }
    }

    /**
     * The flag is cleared after redrawing, so repeated calls do nothing until the store sets it
     * again. Flags at other positions are not checked here.
     */
    override fun refreshMatch() {
        val match = WorldCupDataStore.getMatchList().getOrNull(currentPosition) as AppMatchInfoModel?
        if (match == null || !match.updateFlag) {
            return
        }
        refreshVisibleMatch(currentPosition)
        bindMatchInfo(currentPosition)
        (WorldCupDataStore.getMatchList().getOrNull(currentPosition) as AppMatchInfoModel?)?.updateFlag = false
    }

    override fun bindData(data: BaseModel?) {
        if (data !is WorldCupMatchIndexModel) {
            return
        }
        indexModel = data
        adapter.matches = WorldCupDataStore.getMatchList()
        itemView.vIndicator.bindViewPager(itemView.vMatchVP)
        itemView.vTips1.text = data.tipsUp ?: ""
        itemView.vTips2.text = data.tipsDown ?: ""
        // For example, guessOrDraw 2 with drawNum 3 ends the label with "×3", and a null drawNum
        // gives "×0".
        itemView.vToWap.text = if (data.guessOrDraw == 2) {
            "去抽奖×${data.drawNum ?: 0}"
        } else {
            "立即竞猜"
        }
        itemView.vDeadLineTips.visibility = if (data.endTimeTip == true) View.VISIBLE else View.GONE
        // This draws the header for the stored position. setCurrentItem(0) then moves to the first
        // page, and if the page changes, the selection callback updates currentPosition and the
        // header.
        bindMatchInfo(currentPosition)
        adapter.notifyDataSetChanged()
        itemView.vMatchVP.setCurrentItem(0)
    }

    /**
     * Codes 1 to 5 map to fixed labels; 2 and 3 are the statuses for which WorldCupMatchVH shows
     * scores.
     */
    private fun getMatchStatusText(matchStatus: Int): String {
        return when (matchStatus) {
            1 -> "未开始"
            2 -> "进行中"
            3 -> "已结束"
            4 -> "已延期"
            5 -> "已取消"
            else -> ""
        }
    }
}
