package com.netease.lottery.network

import com.netease.lottery.TestServer
import com.netease.lottery.model.ApiUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The envelope through ApiClient's service and ApiCallback, against the server stand-in: code 200 reaches
 * onSuccess, any other code reaches the error callbacks with the server's code and message. The session goes
 * out in the headers ApiClient adds.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private class Result {
        var done = false
        var success: ApiUserInfo? = null
        var code: Int? = null
        var message: String? = null
    }

    private fun userInfo(): Result {
        val result = Result()
        ApiClient.getService().userInfo.enqueue(object : ApiCallback<ApiUserInfo>() {
            override fun onSuccess(apiRes: ApiUserInfo) {
                result.success = apiRes
                result.done = true
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                result.code = errorCode
                result.message = msg
                result.done = true
            }
        })
        TestServer.settle { result.done }
        return result
    }

    @Test
    fun signedInUserInfoReachesOnSuccess() {
        TestServer.signIn()
        val result = userInfo()
        assertEquals("球迷小王", result.success?.data?.nickname)
        assertNull(result.code)
    }

    @Test
    fun notSignedInReachesOnFailureWithTheServersCodeAndMessage() {
        val result = userInfo()
        assertNull(result.success)
        assertEquals(401, result.code)
        assertEquals("请先登录", result.message)
    }
}
