/*
 * Opens the message centre from a signed-in main screen and checks it against what the server
 * reports through the app's own service. The first test reads all messages, then checks the unread
 * count and the dots. The second deletes a message and checks both the list and the server. Server
 * answers are read right away, while page state is polled with `TestServer.settle`.
 */
package com.netease.lottery.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 39: the message centre lists the server's messages; "全部已读" clears the server's unread count; a long press
 * and "删除" remove a message from the list and the server.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    @Test
    fun messagesAreListedAndReadAllClearsTheUnreadCount() {
        val page = AppPages.open(AppPages.startApp()) { MessageFragment.start(it) }
        // This reads the first 20 messages from offset 0; `first()` fails the test if the server
        // holds none.
        val messages = server(ApiClient.getService().getMessagePage(0, 20)).data
        assertTrue(TestServer.settle { AppPages.shows(page, messages.first().msgTitle) })

        AppPages.tap(page, "全部已读")
        // "全部已读" only asks first; `confirm` presses the dialog's positive button to carry out the
        // read-all.
        AppPages.confirm()
        // Success is judged by the server's unread count, polled until it reaches zero.
        assertTrue(TestServer.settle { server(ApiClient.getService().getUnreadMessageCount()).data == 0 })
        val list = AppPages.find(page.window.decorView, RecyclerView::class.java)!!
        // Rows that have no dot view count as read, because `?.` gives null and null is not
        // `VISIBLE`.
        assertTrue(TestServer.settle { (0 until list.childCount).all {
            list.getChildAt(it).findViewById<View>(R.id.message_unread_dot)?.visibility != View.VISIBLE } })
    }

    @Test
    fun aDeletedMessageIsGone() {
        val page = AppPages.open(AppPages.startApp()) { MessageFragment.start(it) }
        val first = server(ApiClient.getService().getMessagePage(0, 20)).data.first()
        assertTrue(TestServer.settle { AppPages.shows(page, first.msgTitle) })
        val list = AppPages.find(page.window.decorView, RecyclerView::class.java)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { first.msgTitle in AppPages.texts(it) }.performLongClick()
        AppPages.confirm()
        assertTrue(TestServer.settle { !AppPages.shows(page, first.msgTitle) })
        // The check uses `msgLogId`, so another message with the same title cannot hide a failed
        // delete.
        assertFalse(server(ApiClient.getService().getMessagePage(0, 20)).data.any { it.msgLogId == first.msgLogId })
    }
}
