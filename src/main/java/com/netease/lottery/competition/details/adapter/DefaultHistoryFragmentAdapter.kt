/*
 * Sets up the match detail pager with live, data and info tabs, plus a community entry in the
 * alternate title list. createFragment builds each position's page through the inherited helpers,
 * the title builders label those positions, and getPageType turns an incoming page code into one
 * of them.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class DefaultHistoryFragmentAdapter(
    mFragment: CompetitionMainFragment,
    info: LinkInfo,
    model: CompetitionModel?,
    matchId: Long,
    private val subType: Int
) :
    CompetitionMainAdapter(mFragment, info, model, matchId) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                createWebFragment()
            }
            1 -> {
                // Passes false here, where ModelHistoryFragmentAdapter passes true, along with the
                // constructor's subType.
                createDataFragment(false, subType)
            }

            2 -> {
                createInfoFragment()
            }
            else -> {
                createCommunityFragment()
            }
        }
    }

    override fun buildTitles(): MutableList<String> {
        return mutableListOf("直播", "数据", "情报")
    }

    override fun buildAltTitles(): MutableList<String> {
        return mutableListOf("直播", "数据", "情报", "社区")
    }

    override fun getDefaultSelection(): Int? {
        return null
    }

    override fun updateSchemeCount(planCount: Int?) {
    }

    /** Maps a page type code to the index of its tab. */
    override fun getPageType(position: Int): Int {
        // Codes 11, 1000 and 1 all open the data tab at 1. Code 23 gives 3, which is labelled only
        // in the four-entry alternate list ("社区"). Unknown codes fall back to the live tab at 0.
        return when (position) {
            10 -> 0
            11 -> 1
            1000 -> 1
            13 -> 2
            1 -> 1
            23 -> 3
            else -> 0
        }
    }

}
