/*
 * Event data identifying a chat by its string id.
 */
package com.netease.lottery.event

data class ReadAtMeMsgWarnEvent(val chatId: String)
