/*
 * Supplies the pager with two fragments and their titles, paired by index: the first title labels
 * RelotteryIndexFragment and the second labels MacauStarFragment. Both lists are built lazily on
 * first request and then reused, so the same fragment instances come back on every call.
 */
package com.netease.lottery.dataservice

import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentPagerAdapter
import com.netease.lottery.dataservice.MacauStar.MacauStarFragment
import com.netease.lottery.dataservice.RelotteryIndex.RelotteryIndexFragment

class DataServicePagerAdapter(fragment: BaseFragment) : BaseFragmentPagerAdapter(fragment) {

    private val titleList by lazy { mutableListOf("红彩指数", "五星指数") }

    private val fragmentList by lazy {
        ArrayList<BaseFragment>().apply {
            add(RelotteryIndexFragment())
            add(MacauStarFragment())
        }
    }

    override fun getFragments(): List<BaseFragment> {
        return fragmentList
    }

    override fun getTitles(): MutableList<String> {
        return titleList
    }
}
