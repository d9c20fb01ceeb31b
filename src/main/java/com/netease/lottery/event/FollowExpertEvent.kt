/*
 * Event data pairing an id with the openPush flag.
 */
package com.netease.lottery.event

data class FollowExpertEvent(val openPush: Boolean, val id: Long)
