/*
 * Tab layout chosen whenever the channel switch is on. Historical matches get live, data and info
 * tabs, and other matches get a chat room tab in front. Titles, page type and fragment creation
 * all branch on the same historyMatch test, so each position means the same tab in each of them.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class BeforeAdapter(
    mFragment: CompetitionMainFragment,
    linkInfo: LinkInfo?,
    competitionModel: CompetitionModel?,
    matchId: Long
) : CompetitionMainAdapter(mFragment, linkInfo, competitionModel, matchId) {

    /**
     * The Int badge update does nothing here, so titles never change after they are built.
     */
    override fun updateSchemeCount(count: Int?) {
    }

    override fun buildTitles(): MutableList<String> {
        // The alt list must keep this order, since the badge position and reporting read it by the
        // same index.
        return if (competitionModel?.historyMatch == true) {
            mutableListOf("直播", "数据", "情报")
        } else {
            mutableListOf("聊天室", "直播", "数据", "情报")
        }
    }

    override fun buildAltTitles(): MutableList<String> {
        return if (competitionModel?.historyMatch == true) {
            mutableListOf("直播", "数据", "情报")
        } else {
            mutableListOf("聊天室", "直播", "数据", "情报")
        }
    }

    /**
     * Position is ignored: history or matchStatus 2 gives 1, and anything else, including a null
     * model, gives 2.
     */
    override fun getPageType(position: Int): Int {
        return when {
            competitionModel?.historyMatch == true -> 1
            competitionModel?.matchStatus == 2 ->  1
            else ->  2
        }
    }

    /**
     * Opens the first tab, which is the chat room for live matches and the live tab for history.
     */
    override fun getDefaultSelection(): Int? {
        return 0
    }

    override fun createFragment(position: Int): Fragment {
        // Without the chat room, each later tab moves one position down.
        return if (competitionModel?.historyMatch == true) {
            // 历史比赛没有聊天室
            when (position) {
                0 -> createWebFragment()
                1 -> createDataFragment()
                else -> createInfoFragment()
            }
        } else {
            when (position) {
                0 -> createChatFragment()
                1 -> createWebFragment()
                2 -> createDataFragment()
                else -> createInfoFragment()
            }
        }
    }

}
