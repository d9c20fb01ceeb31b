package com.netease.lottery.competition.details.fragments.red_pocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.RedPocketDetailModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

/**
 * Server calls of the chat's coin packets. Each answers once through its LiveData: the server's
 * answer, or on an error an answer carrying the error code and message (NETWORK_ERROR when there
 * was no answer).
 */
class RedPocketRepository {

    fun fetchRedPocketDetail(id: String): LiveData<ApiBaseKotlin<RedPocketDetailModel>?> {
        val result = MutableLiveData<ApiBaseKotlin<RedPocketDetailModel>?>()
        ApiClient.getService().getRedPocketDetail(id)
            .enqueue(object : ApiCallback<ApiBaseKotlin<RedPocketDetailModel>>() {
                override fun onSuccess(response: ApiBaseKotlin<RedPocketDetailModel>?) {
                    result.value = response
                }

                override fun onFailure(code: Int, message: String?) {
                    result.value = ApiBaseKotlin<RedPocketDetailModel>(null).apply {
                        this.code = code
                        this.message = message
                    }
                }
            })
        return result
    }

    /**
     * Sends a coin packet of coins split into count shares to the chat room chatId.
     */
    fun fetchRedPocket(chatId: Long, coins: Int, count: Int): LiveData<ApiBase> {
        val result = MutableLiveData<ApiBase>()
        ApiClient.getService().sendRedPocket(chatId, coins, count)
            .enqueue(object : ApiCallback<ApiBase>() {
                override fun onSuccess(response: ApiBase?) {
                    result.value = response
                }

                override fun onFailure(code: Int, message: String?) {
                    result.value = ApiBase().apply {
                        this.code = if (code == ErrorCodes.noneCode) ErrorCodes.NETWORK_ERROR else code
                        this.message = message
                    }
                }
            })
        return result
    }
}
