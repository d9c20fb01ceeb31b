/*
 * Five-tab layout with a plan tab (方案) after live. The Int badge update rewrites that tab's title
 * with a count. Page type for ordinary positions depends on match status and, during status 1, on
 * userConsumeStatus.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class JcFragmentAdapter(
    mFragment: CompetitionMainFragment,
    linkInfo: LinkInfo?,
    competitionModel: CompetitionModel?,
    matchId: Long
) : CompetitionMainAdapter(mFragment, linkInfo, competitionModel, matchId) {

    /**
     * For example, count 5 turns index 2 into "方案(5)". A null or non-positive count leaves the
     * previous title, so an earlier count stays visible.
     */
    override fun updateSchemeCount(count: Int?) {
        if (count != null && count > 0) {
            titles[2] = "方案($count)"
        }
    }

    override fun buildTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "方案", "数据", "情报")
    }

    override fun buildAltTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "方案", "数据", "情报")
    }

    /**
     * Positions 1, 10 and 1000 give 3, 1 and 0. Otherwise, matchStatus 1 gives 3 when
     * userConsumeStatus is 0 and 2 if not, and any other status gives 1.
     */
    override fun getPageType(position: Int): Int {
        return when (position) {
            1 -> 3
            10 -> 1
            1000 ->  0
            else ->  {
                if (competitionModel?.matchStatus == 1) {
                    if (competitionModel?.userConsumeStatus == 0) {
                        3
                    } else {
                        2
                    }
                } else {
                    1
                }
            }
        }
    }

    override fun getDefaultSelection(): Int? {
        return 0
    }

    /**
     * Index 2 is the plan list, matching the title that updateSchemeCount rewrites.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createChatFragment()
            1 -> createWebFragment()
            2 -> createSchemeFragment()
            3 -> createDataFragment()
            else -> createInfoFragment()
        }
    }

}
