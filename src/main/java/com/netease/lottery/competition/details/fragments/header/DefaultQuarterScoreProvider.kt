/*
 * Builds the four empty placeholder quarters shown when live data has no quarter list.
 */
package com.netease.lottery.competition.details.fragments.header

import com.netease.lottery.model.QuarterScore

internal object DefaultQuarterScoreProvider : () -> ArrayList<QuarterScore> {
    override fun invoke() =
        arrayListOf(
            QuarterScore(name = "1ST"),
            QuarterScore(name = "2ND"),
            QuarterScore(name = "3RD"),
            QuarterScore(name = "4TH"),
        )
}
