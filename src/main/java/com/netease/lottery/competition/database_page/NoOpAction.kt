/*
 * Shared lambda that does nothing, usable wherever a no-argument callback is required.
 */
package com.netease.lottery.competition.database_page

val NoOpAction: () -> Unit = {}
