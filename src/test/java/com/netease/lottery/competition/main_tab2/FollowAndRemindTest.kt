package com.netease.lottery.competition.main_tab2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.lottery.galaxy2.mapping.FieldMapper
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ApiCompetitionFollowList
import com.netease.lottery.model.LiveRemindModel
import com.netease.lottery.server.LotteryServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

/**
 * Followed matches (job: followed list) and the reminder settings (job: match reminders), read
 * into the models the pages use; the settings go up as LiveRemindVM sends them (FieldMapper).
 */
class FollowAndRemindTest {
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

    private fun call(method: String, path: String, query: Map<String, Any?> = emptyMap()): String {
        val url = (base + path).toHttpUrl().newBuilder()
        query.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
        val b = Request.Builder().url(url.build()).header("User-id", "20001").header("User-tk", "tk20001demo")
        if (method == "POST") b.post(ByteArray(0).toRequestBody())
        return http.newCall(b.build()).execute().body!!.string()
    }

    @Test
    fun followedMatchIsOnTheFollowedList() {
        val before = Gson().fromJson(call("GET", "front/matchInfo/v3/getUserFocusMatch/0/20"), ApiCompetitionFollowList::class.java)
        assertTrue(before.data.followList.none { it.matchInfoId == 1001L })
        call("POST", "front/follow/1001/type/match/action/follow")
        val after = Gson().fromJson(call("GET", "front/matchInfo/v3/getUserFocusMatch/0/20"), ApiCompetitionFollowList::class.java)
        assertTrue(after.data.followList.any { it.matchInfoId == 1001L })
    }

    @Test
    fun reminderSettingIsKept() {
        val type = object : TypeToken<ApiBaseKotlin<LiveRemindModel>>() {}.type
        val model = Gson().fromJson<ApiBaseKotlin<LiveRemindModel>>(call("GET", "front/liveRemind/setting/info"), type).data!!
        val changed = model.copy(ssGoalVibration = 1 - model.ssGoalVibration)
        call("POST", "front/liveRemind/setting/set", FieldMapper.toMap(changed))
        val read = Gson().fromJson<ApiBaseKotlin<LiveRemindModel>>(call("GET", "front/liveRemind/setting/info"), type).data!!
        assertEquals(changed.ssGoalVibration, read.ssGoalVibration)
    }
}
