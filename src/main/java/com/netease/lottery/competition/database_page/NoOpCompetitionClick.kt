/*
 * Shared click handler that takes a Competition and a String and ignores both.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.model.Competition

val NoOpCompetitionClick: (Competition, String) -> Unit = { _, _ -> }
