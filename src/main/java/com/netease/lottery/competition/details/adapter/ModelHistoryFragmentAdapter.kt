/*
 * Sets up the match detail pager with live, data and info tabs. The main titles end with "模型" and
 * the alternate ones with "社区", while position 3 and beyond build the community page. It has no
 * default tab and no plan count, and it maps page codes much as DefaultHistoryFragmentAdapter
 * does, with codes 21 and 22 added.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class ModelHistoryFragmentAdapter(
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
                // Passes true here, where the other two adapters pass false.
                createDataFragment(true, subType)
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
        return mutableListOf("直播", "数据", "情报", "模型")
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
        return when (position) {
            10 -> 0
            11 -> 1
            1000 -> 1
            13 -> 2
            1 -> 1
            // Codes 21 and 22, like 11, 1000 and 1, open the data tab at index 1.
            21, 22 -> 1
            23 -> 3
            else -> 0
        }
    }

}
