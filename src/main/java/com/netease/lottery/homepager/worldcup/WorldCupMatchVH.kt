/*
 * Renders one match card inside the pager: team logos, team names, and either scores or "VS".
 * Tapping the card opens the competition details for the bound match. bindData caches the bound
 * model in matchInfo, which the click handler, refreshMatch and the logo comparison all use.
 * refreshMatch rebinds that same cached object, so it redraws whatever values the object holds
 * now.
 */
package com.netease.lottery.homepager.worldcup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.main_tab2.page.Refreshable
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.recycleview.BaseViewHolder
import kotlinx.android.synthetic.main.item_world_cup_match.view.*

class WorldCupMatchVH(
    mFragment: BaseFragment,
    itemView: View
) : BaseViewHolder<BaseListModel>(itemView), Refreshable {

    // Null until the first AppMatchInfoModel is bound.
    private var matchInfo: AppMatchInfoModel? = null

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): WorldCupMatchVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_world_cup_match, parent, false)
            return WorldCupMatchVH(mFragment, view)
        }
    }

    init {
        // The click event is always tracked; navigation happens only once a match is bound.
        itemView.vRoot.setOnClickListener {
            GalaxyTracker.addClickEvent("activity", "2022世界杯腰封-卡片")
            matchInfo?.let {
                CompetitionMainFragment.launch(
                    mFragment.activity,
                    mFragment.getPageInfo().createLinkInfo(getPageName(), ""),
                    it.matchInfoId,
                    0
                )
            }
        }
    }

    override fun refreshMatch() {
        // If no match is bound yet, bindData returns at its type check and nothing changes.
        bindData(matchInfo)
    }

    override fun bindData(data: BaseListModel?) {
        if (data !is AppMatchInfoModel) {
            return
        }
        // Reload a logo only when the team icon changed since the last bind
        if (matchInfo?.homeTeam?.teamIcon?.equals(data.homeTeam?.teamIcon) != true) {
            ImageLoader.loadImageWithPlaceholder(
                itemContext,
                data.homeTeam?.teamIcon,
                itemView.vLeftLogo,
                R.mipmap.competition_logo_114
            )
        }
        if (matchInfo?.guestTeam?.teamIcon?.equals(data.guestTeam?.teamIcon) != true) {
            ImageLoader.loadImageWithPlaceholder(
                itemContext,
                data.guestTeam?.teamIcon,
                itemView.vRightLogo,
                R.mipmap.competition_logo_114
            )
        }
        // Assigned only after the icon checks, because they compare against the previous model. On
        // refresh the cached object is compared with itself, so the logos are not reloaded unless
        // the icon is null. A previous null icon makes the check false, which forces a reload.
        matchInfo = data
        // In-progress (2) or finished (3) matches show scores; a missing score shows a single
        // space.
        if (data.matchStatus == 2 || data.matchStatus == 3) {
            itemView.vScore.text = " - "
            itemView.vLeftScore.text = (data.footballLiveScore?.homeScore ?: " ").toString()
            itemView.vRightScore.text = (data.footballLiveScore?.guestScore ?: " ").toString()
        } else {
            itemView.vScore.text = "VS"
            itemView.vLeftScore.text = ""
            itemView.vRightScore.text = ""
        }
        itemView.vLeftName.text = data.homeTeam?.teamName ?: ""
        itemView.vRightName.text = data.guestTeam?.teamName ?: ""
    }
}
