/*
 * An activity with no UI that turns a push payload into a launch of MainActivity. The payload
 * arrives as the string extra "template_activity_data" and is parsed into a NotifyBean. It is
 * reported through GalaxyEvents.sendPushEvent and then forwarded to MainActivity as the
 * "push_value" extra under a custom action. The activity finishes in onCreate in every case.
 */
package com.netease.lottery.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.main.MainActivity
import com.netease.lottery.util.LogUtil

class PushActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val data = intent.getStringExtra("template_activity_data")
            if (!TextUtils.isEmpty(data)) {
                val notifyBean = NotifyBean(data)
                LogUtil.log("PushActivity", "data = $data")
                LogUtil.log("PushActivity", notifyBean.toString())
                GalaxyEvents.sendPushEvent(notifyBean, null)
                val intent = Intent()
                intent.action = "com.netease.push.action"
                intent.putExtra("push_value", notifyBean)
                intent.setClass(this, MainActivity::class.java)
                startActivity(intent)
            }
        }
        // Finishing even when the extra is missing or empty keeps this blank activity from staying
        // on the back stack.
        finish()
    }

    companion object {
        fun start(context: Context, pushChannel: String, pushMessage: String) {
            context.startActivity(createIntent(context, pushChannel, pushMessage))
        }

        fun createIntent(context: Context, platform: String?, message: String?): Intent {
            val intent = Intent(context, PushActivity::class.java)
            intent.putExtra("template_activity_data", message)
            // NEW_TASK is needed because start can be called with a non-activity Context, such as
            // the one passed to the push callbacks.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

}
