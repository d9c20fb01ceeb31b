/*
 * Event carrying the numeric id of the match it refers to.
 */
package com.netease.lottery.event

data class UnLockMatchEvent(
    val id: Long,
)
