/*
 * Sets up the match detail pager with a chat room first, then live, plan, data and info tabs, and
 * a community tab in the alternate titles. It is the only adapter here with a default selection
 * (0) and a plan tab whose title shows a count. Its page-code mapping also falls back on the match
 * and purchase state when the code is unknown.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class JcNoModelFragmentAdapter(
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
                createChatFragment()
            }
            1 -> {
                createWebFragment()
            }
            2 -> {
                createPlanFragment()
            }
            3 -> {
                createDataFragment(false, subType)
            }
            4 -> {
                createInfoFragment()
            }
            else -> {
                // Position 5 and beyond build the community page, which matches the sixth
                // alternate title, "社区".
                createCommunityFragment()
            }
        }
    }

    override fun buildTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "方案", "数据", "情报")
    }

    override fun buildAltTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "方案", "数据", "情报", "社区")
    }

    override fun getDefaultSelection(): Int? {
        return 0
    }

    override fun updateSchemeCount(planCount: Int?) {
        if (planCount != null && planCount > 0) {
            // Index 2 is the "方案" entry from buildTitles. For example, a planCount of 5 gives
            // "方案(5)". A null or zero count leaves the plain label in place.
            titles[2] = "方案($planCount)"
        }

    }

    /** Maps a page type code to the index of its tab. */
    override fun getPageType(position: Int): Int {
        // For example, 1000 opens the chat room at 0, while both 11 and 1 open data at 3.
        return when (position) {
            10 -> 1
            11 -> 3
            12 -> 2
            13 -> 4
            1000 -> 0
            1 -> 3
            23 -> 5
            else -> if (competitionModel?.matchStatus == 1) {
                return if (competitionModel?.userConsumeStatus == 0) 3 else 2
            } else {
                return 1
            }
        }
    }

}
