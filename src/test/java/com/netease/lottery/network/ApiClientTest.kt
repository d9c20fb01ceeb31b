package com.netease.lottery.network

import android.os.Looper
import com.netease.lottery.model.ApiBase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The envelope through LotteryApiService and ApiCallback, against a MockWebServer: code 200 reaches
 * onSuccess, any other code reaches the error callbacks with the server's code and message.
 * The service is built the way ApiClient builds it (base URL <server>/api/, Gson); ApiClient itself
 * is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: MockWebServer
    private lateinit var service: LotteryApiService

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        service = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LotteryApiService::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private class Result<T> {
        var done = false
        var success: T? = null
        var code: Int? = null
        var message: String? = null
    }

    private fun <T : ApiBase> run(call: Call<T>): Result<T> {
        val result = Result<T>()
        call.enqueue(object : ApiCallback<T>() {
            override fun onSuccess(apiRes: T) {
                result.success = apiRes
                result.done = true
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                result.code = errorCode
                result.message = msg
                result.done = true
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun successReachesOnSuccess() {
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"","data":{"userId":7,"nickname":"tester"}}"""))

        val result = run(service.getUserInfo())

        assertEquals("/api/front/user/getUserInfo", server.takeRequest().path)
        assertEquals("tester", result.success?.data?.nickname)
        assertEquals(7L, result.success?.data?.userId)
        assertNull(result.code)
    }

    @Test
    fun errorCodeReachesErrorCallbackWithServerCodeAndMessage() {
        server.enqueue(MockResponse().setBody("""{"code":401,"message":"please sign in","data":null}"""))

        val result = run(service.getUserInfo())

        assertNull(result.success)
        assertEquals(401, result.code)
        assertEquals("please sign in", result.message)
    }
}
