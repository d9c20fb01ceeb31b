/*
 * Sets up the football-lottery match detail pager with five tabs: chat room, live, plans, data and
 * intel. It chooses which tab opens from an incoming type or the match state. createFragment
 * builds each page by its position, using factory methods inherited from CompetitionMainAdapter.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

/**
 * 足彩赛事详情
 */

class ZcFragmentAdapter(
    mFragment: CompetitionMainFragment,
    info: LinkInfo?,
    model: CompetitionModel?,
    matchId: Long
) : CompetitionMainAdapter(mFragment, info, model, matchId) {

    override fun buildTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "方案", "数据", "情报")
    }

    override fun buildAltTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "方案", "数据", "情报")
    }

    /**
     * Explicit types win first: 1 gives 3, 10 gives 1 and 1000 gives 0. Otherwise, when
     * matchStatus is 1, userConsumeStatus 0 gives 3 and any other value gives 2. Every remaining
     * case gives 1.
     */
    override fun getPageType(type: Int): Int {
        return when {
            type == 1 -> 3
            type == 10 -> 1
            type == 1000 -> 0
            competitionModel?.matchStatus == 1 -> {
                if (competitionModel.userConsumeStatus == 0) 3 else 2 //userConsumeStatus 为 0 时显示数据，否则显示方案
            }
            else -> 1 //直播间
        }
    }

    override fun updateSchemeCount(count: Int?) {
        // A null or non-positive count leaves the title alone; count 5 turns it into "方案(5)".
        if (count != null && count > 0) {
            titles[2] = "方案($count)"
        }
    }

    override fun getDefaultSelection(): Int {
        return 0
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createChatFragment() //聊天室
            1 -> createWebFragment() //直播
            2 -> createPlanFragment() //方案
            3 -> createDataFragment() //数据
            else -> createInfoFragment() //情报
        }
    }
}
