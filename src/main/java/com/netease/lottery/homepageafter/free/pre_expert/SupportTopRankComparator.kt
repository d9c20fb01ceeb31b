/*
 * Orders SupportTop entries by ascending rank, including the padding entries added before
 * popularity rows are inflated.
 */
package com.netease.lottery.homepageafter.free.pre_expert

import com.netease.lottery.model.SupportTop

class SupportTopRankComparator : Comparator<SupportTop> {
    override fun compare(o1: SupportTop, o2: SupportTop): Int {
        return compareValues(o1.rank, o2.rank)
    }
}
