/*
 * Event data holding only an optional _pt value, null by default.
 */
package com.netease.lottery.event

data class PlayerFragmentDestroyEvent(val _pt: String? = null)
