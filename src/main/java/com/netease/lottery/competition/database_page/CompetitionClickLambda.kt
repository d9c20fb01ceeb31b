/*
 * Wraps a competition click callback as a no-argument action that reports the stored item with a
 * null second argument.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.model.Competition

private class CompetitionClickLambda(
    private val onCompetitionClick: (Competition, String?) -> Unit,
    private val item: Competition
) : () -> Unit {
    override fun invoke() {
        onCompetitionClick(item, null)
    }
}
