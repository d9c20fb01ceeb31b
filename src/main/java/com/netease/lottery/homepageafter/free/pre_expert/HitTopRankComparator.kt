/*
 * Orders HitTop entries by ascending rank, so hit-board rows appear in rank order.
 */
package com.netease.lottery.homepageafter.free.pre_expert

import com.netease.lottery.model.HitTop

class HitTopRankComparator : Comparator<HitTop> {
    override fun compare(o1: HitTop, o2: HitTop): Int {
        return compareValues(o1.rank, o2.rank)
    }
}
