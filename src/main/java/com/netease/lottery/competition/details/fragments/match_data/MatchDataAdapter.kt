/*
 * Supplies the pages of the match data pager: page 0 is a web page of data for matchId, and page
 * 1, present only when isModel is true, is a MatchModelFragment. The titles array sets both the
 * page count and the labels that the hosting fragment puts on its buttons.
 */
package com.netease.lottery.competition.details.fragments.match_data

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.competition.details.fragments.match_data.match_model.MatchModelFragment
import com.netease.lottery.manager.web.fragment.NestedScrollWebFragment
import com.netease.lottery.app.ApiUrls

class MatchDataAdapter(
    mFragment: MatchDataTabFragment,
    private val matchId: Long,
    private val index: Int?,
    private val isModel: Boolean?
) : BaseFragmentStateAdapter(mFragment) {

    private val titles: Array<String> by lazy {
        // A null isModel counts as false and gives a single page.
        if (isModel == true) {
            arrayOf("赛事数据", "赛事模型")
        } else {
            arrayOf("赛事数据")
        }
    }

    /**
     * Each call builds a new fragment and hands over its settings only through the arguments
     * Bundle.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> {
                val bundle = Bundle()
                NestedScrollWebFragment().apply {
                    // The URL is BASE_URL plus the data page path, with the match id as the query;
                    // for example, matchId 123 ends in matchInfoId=123.
                    bundle.putString(
                        "web_view_key",
                        ApiUrls.BASE_URL + "offline/matchdetaildata.html?matchInfoId=$matchId"
                    )
                    bundle.putBoolean(
                        "web_is_title_bar_gone", true
                    )
                    arguments = bundle
                }
            }
            1 -> {
                val bundle = Bundle()
                MatchModelFragment().apply {
                    bundle.putLong(
                        "match_id", matchId
                    )
                    // A null index falls back to 21, the same value that makes
                    // MatchDataTabFragment open on this page.
                    bundle.putInt(
                        "index", index ?: 21
                    )
                    arguments = bundle
                }
            }
            else -> Fragment()
        }

    override fun getPageTitle(position: Int): String {
        // A position out of range gives an empty title instead of throwing.
        return titles.getOrNull(position) ?: ""
    }

    override fun getItemCount() = titles.size
}
