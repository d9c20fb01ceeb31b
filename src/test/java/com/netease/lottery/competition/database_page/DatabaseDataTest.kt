package com.netease.lottery.competition.database_page

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.Country
import com.netease.lottery.model.DatabaseModel
import com.netease.lottery.model.LeagueSearchResult
import com.netease.lottery.server.LotteryServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

/** The league database (job: database and league search): the server's answers read into the page's models and grid. */
class DatabaseDataTest {
    private lateinit var server: LotteryServer
    private lateinit var base: String

    @Before
    fun start() {
        server = LotteryServer(File("stubs/server/data"))
        base = server.start(0)
    }

    @After
    fun stop() = server.shutdown()

    private inline fun <reified T> get(path: String): T? {
        val body = OkHttpClient().newCall(Request.Builder().url(base + path).build()).execute().body!!.string()
        val reply: ApiBaseKotlin<T> = Gson().fromJson(body, object : TypeToken<ApiBaseKotlin<T>>() {}.type)
        return reply.data
    }

    @Test
    fun footballDatabaseFillsTheGridByCountry() {
        val model = get<DatabaseModel>("front/database/list/1")!!
        val category = model.categoryList!!.first { it.categoryId == model.categoryId }
        val items = categoryGridItems(category)
        // Each country title comes before its competitions, and its range covers them.
        val countries = items.filterIsInstance<Country>()
        assertTrue(countries.isNotEmpty())
        for (country in countries) {
            val range = country.range!!
            assertEquals(country, items[range.first])
            assertTrue(items.subList(range.first + 1, range.last + 1).all {
                it is com.netease.lottery.model.Competition && it.countryId == country.countryId
            })
        }
        assertTrue(model.todayCompetitionList!!.all { (it.num ?: 0) > 0 })
    }

    @Test
    fun searchFindsLeaguesByNamePerSport() {
        val result = get<LeagueSearchResult>("front/database/search?keyword=BA")!!
        assertEquals(0, result.footballSearch?.totalHits)
        assertEquals(setOf("NBA", "CBA"), result.basketBallSearch?.list?.map { it.nameZh }?.toSet())
        assertEquals(2, result.basketBallSearch?.list?.first()?.sportType)
    }
}
