/*
 * Three-tab layout for historical matches: live, data and info, with no chat room. It has no
 * default tab, and its page type depends only on position.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class HistoryFragmentAdapter(
    mFragment: CompetitionMainFragment,
    linkInfo: LinkInfo?,
    competitionModel: CompetitionModel?,
    matchId: Long
) : CompetitionMainAdapter(mFragment, linkInfo, competitionModel, matchId) {

    /**
     * Does nothing, so titles stay as built.
     */
    override fun updateSchemeCount(count: Int?) {
    }

    override fun buildTitles(): MutableList<String> {
        return mutableListOf("直播", "数据", "情报")
    }

    override fun buildAltTitles(): MutableList<String> {
        return mutableListOf("直播", "数据", "情报")
    }

    /**
     * Positions 1 and 1000 give 1; every other position, 0 included, gives 0.
     */
    override fun getPageType(position: Int): Int {
        return when (position){
            1 -> 1
            1000 ->  1
            else ->  0
        }
    }

    /**
     * The only adapter here with no default tab; the others return 0.
     */
    override fun getDefaultSelection(): Int? {
        return null
    }

    /**
     * Position 0 is live rather than chat, matching the shorter title list.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createWebFragment()
            1 -> createDataFragment()
            else -> createInfoFragment()
        }
    }

}
