/*
 * Standard four-tab layout of chat room, live, data and info, used when no other adapter in
 * Factory matches. Titles and fragments are fixed by position, and only the page type looks at the
 * match status.
 */
package com.netease.lottery.competition.details.adapter

import androidx.fragment.app.Fragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.CompetitionModel

class DefaultFragmentAdapter(
    mFragment: CompetitionMainFragment,
    linkInfo: LinkInfo?,
    competitionModel: CompetitionModel?,
    matchId: Long
) : CompetitionMainAdapter(mFragment, linkInfo, competitionModel, matchId) {

    /**
     * The Int badge update does nothing, so titles stay fixed.
     */
    override fun updateSchemeCount(count: Int?) {
    }

    override fun buildTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "数据", "情报")
    }

    override fun buildAltTitles(): MutableList<String> {
        return mutableListOf("聊天室", "直播", "数据", "情报")
    }

    /**
     * Positions 1, 10 and 1000 map directly to 2, 1 and 0. Any other position gives 2 when
     * matchStatus is 1, and 1 otherwise, including for a null model.
     */
    override fun getPageType(position: Int): Int {
        return when(position) {
            1 -> 2
            10 -> 1
            1000 -> 0
            else -> {
                if (competitionModel?.matchStatus == 1) {
                    2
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
     * Must stay in step with buildTitles: position 0 is chat, 1 live, 2 data, and 3 or more info.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createChatFragment()
            1 -> createWebFragment()
            2 -> createDataFragment()
            else -> createInfoFragment()
        }
    }

}
