package com.netease.lottery

import android.os.Looper
import com.google.gson.JsonObject
import com.netease.lottery.server.LotteryServer
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DesCipher
import com.netease.lottery.util.PrefUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.BiConsumer
import java.util.function.BiFunction
import java.util.function.Consumer
import java.util.function.Supplier

/**
 * Test side only: one server stand-in (stubs/server, its data folder) for the test JVM, found by the app through
 * the "lottery.server" setting, which ApiUrls reads once; a wait that lets the main looper run while the network
 * answers; and a signed-in session as the app itself keeps it.
 */
object TestServer {
    val url: String by lazy {
        System.getProperty("lottery.server")
            ?: start(0).also { System.setProperty("lottery.server", it) }
    }

    /** Starts a server on [port]; the way to replace it is kept JVM-wide, for every Robolectric sandbox. */
    private fun start(port: Int): String {
        val server = LotteryServer(File("stubs/server/data"))
        server.start(port)
        val root = server.rootUrl()
        // the stand-in's MockWebServer, made by its start
        val web = LotteryServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(server) as MockWebServer
        System.getProperties()[RESET] = Runnable { server.shutdown(); start(URI(root).port) }
        System.getProperties()[DOC] = BiConsumer<String, String> { name, json -> server.putDoc(name, json) }
        System.getProperties()[SCORE] = BiFunction<Long, IntArray, Boolean> { id, score -> server.setScore(id, score[0], score[1]) }
        System.getProperties()[FAIL] = Consumer<String> { path ->   // the stand-in's own dispatcher, behind one HTTP 500
            val answer = web.dispatcher
            val failed = AtomicBoolean()
            web.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (path in request.path.orEmpty() && failed.compareAndSet(false, true)) MockResponse().setResponseCode(500)
                    else answer.dispatch(request)
            }
        }
        System.getProperties()[COPY] = BiConsumer<Long, Long> { from, id ->   // the stand-in's own match records
            val store = LotteryServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
            @Suppress("UNCHECKED_CAST")
            val matches = store.javaClass.getDeclaredField("matches").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
            synchronized(store) { matches += matches.first { it["matchInfoId"].asLong == from }.deepCopy().apply { addProperty("matchInfoId", id) } }
        }
        System.getProperties()[ASKED] = Supplier<List<String>> {   // the requests the stand-in's MockWebServer recorded
            generateSequence { web.takeRequest(0, TimeUnit.MILLISECONDS) }.map { it.path.orEmpty() }.toList()
        }
        return root
    }

    /** Sets fields of the running server's docs.json document [name] for this test, e.g. a version above the app's. */
    @Suppress("UNCHECKED_CAST")
    fun putDoc(name: String, json: String) = (System.getProperties()[DOC] as BiConsumer<String, String>).accept(name, json)

    /** Sets match [id]'s score on the running server, which pushes it; true when a socket subscribed to the match list got it. */
    @Suppress("UNCHECKED_CAST")
    fun setScore(id: Long, home: Int, guest: Int) =
        (System.getProperties()[SCORE] as BiFunction<Long, IntArray, Boolean>).apply(id, intArrayOf(home, guest))

    /** The running server answers the next request whose path holds [path] with HTTP 500, and later ones as before. */
    @Suppress("UNCHECKED_CAST")
    fun failOnce(path: String) = (System.getProperties()[FAIL] as Consumer<String>).accept(path)

    /** Adds to the running server's matches a copy of match [from] with the id [id], for this test. */
    @Suppress("UNCHECKED_CAST")
    fun copyMatch(from: Long, id: Long) = (System.getProperties()[COPY] as BiConsumer<Long, Long>).accept(from, id)

    /** The paths (with their queries) the running server was asked since the last call, oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun asked(): List<String> = (System.getProperties()[ASKED] as Supplier<List<String>>).get()

    /** Each test meets the data folder's state: a fresh server at the same address. */
    fun reset() = (System.getProperties()[RESET] as? Runnable)?.run()

    private const val RESET = "lottery.server.reset"
    private const val DOC = "lottery.server.doc"
    private const val SCORE = "lottery.server.score"
    private const val FAIL = "lottery.server.fail"
    private const val COPY = "lottery.server.copy"
    private const val ASKED = "lottery.server.asked"

    /** Runs the main looper until [done] holds or [ms] have passed; returns [done]'s last answer. */
    fun settle(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The session of the data folder's user 20001, stored where AppCommonUtil reads it. */
    fun signIn() {
        PrefUtil.putString(AppCommonUtil.spLoginUserId, DesCipher.encrypt("20001"))
        PrefUtil.putString(AppCommonUtil.spLoginUserToken, DesCipher.encrypt("tk20001demo"))
    }
}
