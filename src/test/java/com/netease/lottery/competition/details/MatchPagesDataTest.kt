package com.netease.lottery.competition.details

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ApiCompetitionPage
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.server.LotteryServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File
import java.time.LocalDate

/**
 * The match list by day (job: match list tab), the surprise list (job: surprise matches) and the
 * match page's model (job: match detail), read into the models those pages use.
 */
class MatchPagesDataTest {
    private lateinit var server: LotteryServer
    private lateinit var base: String

    @Before
    fun start() {
        server = LotteryServer(File("stubs/server/data"))
        base = server.start(0)
    }

    @After
    fun stop() = server.shutdown()

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(base + path).build()).execute().body!!.string()

    private val listType = object : TypeToken<ApiBaseKotlin<List<AppMatchInfoModel>>>() {}.type

    @Test
    fun todaysFootballMatchesAreListed() {
        val list = Gson().fromJson<ApiBaseKotlin<List<AppMatchInfoModel>>>(
            get("front/matchInfo/v3/getMatchListByDay/1?jcType=0&day=${LocalDate.now()}"), listType).data!!
        // The football matches of today in data/matches.json: 1001-1004.
        assertEquals(setOf(1001L, 1002L, 1003L, 1004L), list.map { it.matchInfoId }.toSet())
        assertEquals("北港联", list.first { it.matchInfoId == 1001L }.homeTeam?.teamName)
    }

    @Test
    fun surpriseListHoldsTheSurpriseMatch() {
        val list = Gson().fromJson<ApiBaseKotlin<List<AppMatchInfoModel>>>(
            get("front/matchInfo/v3/getSurpriseMatchList"), listType).data!!
        assertEquals(listOf(1002L), list.map { it.matchInfoId })
    }

    @Test
    fun matchPageModelCarriesTheTeams() {
        val page = Gson().fromJson(get("front/matchInfo/v3/getMatchInfo/2001"), ApiCompetitionPage::class.java)
        assertEquals(2001L, page.data?.matchInfoId)
        assertEquals("海风", page.data?.homeTeam?.teamName)
        assertTrue(page.data?.lotteryCategoryId == 2)
    }
}
