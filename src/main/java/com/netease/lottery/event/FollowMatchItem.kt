/*
 * Pairs one match id with its follow state.
 */
package com.netease.lottery.event

data class FollowMatchItem(val matchId: Long, val hasFollow: Boolean)
