/*
 * Receives callbacks from the push library and routes them by channel name. A new push ID is
 * forwarded to PushManager.updatePushChannel. A message on "CHANNEL_GT" is shown as a notification
 * by PushManager. Messages on "CHANNEL_GT" or "CHANNEL_XM" are also reported as a tracking event,
 * and other channels are only logged. A notification click is acted on only for "CHANNEL_XM", by
 * opening PushActivity with the raw message.
 */
package com.netease.lottery.push

import android.content.Context
import android.util.Log
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.galaxy2.GalaxyTracker
import com.netease.lottery.galaxy2.bean.PushAEvent
import com.netease.push.newpush.PushCallback

class PushReceiver2 : PushCallback {

	override fun onReceivePushId(pushChannel: String, pushId: String, context: Context) {
		Log.i(
			"PushCallback",
			"PushCallback  onReceivePushId       platform=$pushChannel  pushId=$pushId"
		)
		PushManager.updatePushChannel(pushChannel, pushId)
	}

	override fun onReceivePushMessage(
		pushChannel: String,
		pushMessage: String,
		isLocalMessage: Boolean,
		context: Context
	) {
		Log.i(
			"PushCallback",
			"PushCallback  onReceivePushMessage  platform=" + pushChannel + "  message=" + pushMessage
		)
		val notifyBean = NotifyBean(pushMessage)
		if ("CHANNEL_GT" == pushChannel) {
			PushManager.showNotification(context, notifyBean, pushMessage)
		}
		if ("CHANNEL_GT" == pushChannel || "CHANNEL_XM" == pushChannel) {
			val platform = if ("CHANNEL_GT" == pushChannel) "GETUI" else "XIAOMI"
			// The event is PUSH_SHOW when notifications are enabled and PUSH_ARRIVE otherwise.
			val event =
				if (PushManager.isNotificationEnabled) PushAEvent.PUSH_SHOW else PushAEvent.PUSH_ARRIVE
			// flushIf receives the result of startSessionWithDelay, so whether the event is
			// flushed here depends on that call's outcome.
			val hasSent = GalaxyTracker.startSessionWithDelay(false)
			GalaxyEvents.sendPushAEvent(notifyBean, platform, event)
			GalaxyTracker.flushIf(hasSent)
		}
	}

	override fun onNotificationClicked(pushChannel: String, pushMessage: String, context: Context) {
		Log.i(
			"PushCallback",
			"PushCallback  onClickNotification   platform=" + pushChannel + "  message=" + pushMessage
		)
		if ("CHANNEL_XM" == pushChannel) {
			PushActivity.start(context, pushChannel, pushMessage)
		}
	}

	companion object
}
