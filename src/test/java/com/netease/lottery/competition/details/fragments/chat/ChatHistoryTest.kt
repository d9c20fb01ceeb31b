package com.netease.lottery.competition.details.fragments.chat

import com.google.gson.Gson
import com.netease.lottery.model.ApiChatHistory
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.network.websocket.livedata.MessageTypeMap
import com.netease.lottery.network.websocket.model.BodyDataModel
import com.netease.lottery.network.websocket.model.MessageModel
import com.netease.lottery.server.LotteryServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

/** The chat room (job: live chat): a sent message comes back in the room's history, read as the room reads it. */
class ChatHistoryTest {
    private lateinit var server: LotteryServer
    private lateinit var base: String
    private val http = OkHttpClient()

    @Before
    fun start() {
        server = LotteryServer(File("stubs/server/data"))
        base = server.start(0)
    }

    @After
    fun stop() = server.shutdown()

    private fun call(method: String, path: String): String {
        val b = Request.Builder().url(base + path)
            .header("User-id", "20001").header("User-tk", "tk20001demo")
        if (method == "POST") b.post(ByteArray(0).toRequestBody())
        return http.newCall(b.build()).execute().body!!.string()
    }

    @Test
    fun sentMessageComesBackInHistory() {
        call("POST", "front/pushChat/message/send?chatId=1001&content=hello%20room")
        val history = Gson().fromJson(call("GET", "front/pushChat/message/history?chatId=1001"), ApiChatHistory::class.java)
        // Parsed by type as ChatViewModel.parseBody does.
        val messages = history.data!!.mapNotNull { body ->
            MessageTypeMap.typeMap["${MQ.LIVE_CHAT.type}_${body?.typeId}"]?.let {
                Gson().fromJson<BodyDataModel>(body?.data, it)
            }
        }.filterIsInstance<MessageModel>()
        assertTrue(messages.isNotEmpty())
        assertEquals("hello room", messages.last().content)
    }
}
