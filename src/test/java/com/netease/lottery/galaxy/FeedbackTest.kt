package com.netease.lottery.galaxy

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.setting.LinkWeActivity
import com.netease.lottery.my.setting.MySettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 43: settings -> 联系我们 -> feedback: with none stored the list hands over to a new feedback, whose "发送"
 * posts it to the feedback service (which hands back its id); opened again, the feedback list shows it, and its
 * row opens its conversation with the message.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun newFeedbackReachesTheServiceAndIsListed() {
        val settings = AppPages.open(AppPages.startApp()) { MySettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.tell_we))
        val contact = AppPages.next(LinkWeActivity::class.java.name)
        Pages.tap(contact.findViewById<View>(R.id.feedback))
        val add = AppPages.next().let { AppPages.next() }   // the empty list starts the new feedback and closes

        val text = "比分页面打不开"
        add.findViewById<EditText>(R.id.feedback_content).setText(text)
        AppPages.tap(add, "发送")
        assertTrue(TestServer.settle(10000) {
            FeedbackManager.getInstance().getAllFeedbacks().any { it.content == text && !it.fid.isNullOrEmpty() } })
        assertTrue(TestServer.settle { add.isFinishing })
        Pages.tap(contact.findViewById<View>(R.id.feedback))
        val list = AppPages.next()
        assertTrue(TestServer.settle { AppPages.shows(list, text) })
        val rows = list.findViewById<ListView>(R.id.feedback_list)
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        val thread = AppPages.next()
        assertTrue(TestServer.settle { AppPages.shows(thread, text) })
    }

    @Test
    fun replySavedBeforeTheFeedbackHadAnIdIsPostedWhenTheListRetries() {
        val settings = AppPages.open(AppPages.startApp()) { MySettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.tell_we))
        val contact = AppPages.next(LinkWeActivity::class.java.name)
        TestServer.failOnce("/feedback/add")   // the feedback's first post fails: it is stored without fid
        Pages.tap(contact.findViewById<View>(R.id.feedback))
        val add = AppPages.next().let { AppPages.next() }
        add.findViewById<EditText>(R.id.feedback_content).setText("比分页面打不开")
        AppPages.tap(add, "发送")
        val manager = FeedbackManager.getInstance()
        assertTrue(TestServer.settle(10000) { manager.getAllFeedbacks().any { it.shouldRetry == 1 } })
        val feedback = manager.getAllFeedbacks()[0]

        val reply = "还是打不开"
        manager.replyToFeedback(feedback, reply, null)   // saved pending: its feedback has no fid yet
        assertTrue(TestServer.settle { manager.getFeedback(feedback.id).content == reply })
        Pages.tap(contact.findViewById<View>(R.id.feedback))   // the list retries pending sends when it opens
        AppPages.next()
        assertTrue(TestServer.settle(10000) {
            manager.getMessages(feedback.id).any { it.content == reply && it.shouldRetry == 0 } })
    }
}
