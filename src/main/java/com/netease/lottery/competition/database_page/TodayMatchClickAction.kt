/*
 * Click handler for one of today's matches: logs a tracking event first, then forwards the
 * competition to onCompetitionClick with the tag schedule.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.model.Competition

internal class TodayMatchClickAction(
    private val onCompetitionClick: (Competition, String) -> Unit,
    private val item: Competition,
) : () -> Unit {
    override fun invoke() {
        GalaxyTracker.trackEvent("资料库", "今日赛事")
        onCompetitionClick.invoke(item, "schedule")
    }
}
