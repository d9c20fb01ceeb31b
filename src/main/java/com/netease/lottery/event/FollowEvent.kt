/*
 * Event data for a follow change on an id and type, with the request outcome.
 */
package com.netease.lottery.event

data class FollowEvent(val hasFollow: Boolean, val id: Long, val type: String, var isRequestSuccess: Boolean = true)
