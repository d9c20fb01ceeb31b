/*
 * Event carrying a flag for whether competition tips should be shown.
 */
package com.netease.lottery.event

data class ShowCompetitionTipsEvent(
    val showCompetitionTips: Boolean
)
