package com.netease.lottery.network

import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.app.Lottery
import com.netease.lottery.model.ApiBaseKt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * Runs one call of [ApiRequestScope] as a Flow of its envelope. A failed call still emits an
 * envelope, with ErrorCodes.noneCode and a message, as ApiCallback reports it: a non-2xx reply
 * gives the generic network message, a transport failure the exception's message.
 */
object ApiFlowHelper {
    private val api: ApiRequestScope by lazy { ApiClient.create(ApiRequestScope::class.java) }

    @JvmStatic
    fun <T> request(block: suspend ApiRequestScope.() -> ApiBaseKt<T>): Flow<ApiBaseKt<T>> = flow {
        val result = try {
            api.block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiBaseKt<T>().apply {
                code = ErrorCodes.noneCode
                message = if (e is HttpException) {
                    Lottery.getContext().getString(R.string.default_network_error)
                } else {
                    e.localizedMessage
                }
            }
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}

/** [ApiFlowHelper.request] under the short name the community pages use. */
fun <T> request(block: suspend ApiRequestScope.() -> ApiBaseKt<T>): Flow<ApiBaseKt<T>> =
    ApiFlowHelper.request(block)
