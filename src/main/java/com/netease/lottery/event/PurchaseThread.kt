/*
 * Event data holding an optional thread id, null by default.
 */
package com.netease.lottery.event

data class PurchaseThread(val threadId: Long? = null)
