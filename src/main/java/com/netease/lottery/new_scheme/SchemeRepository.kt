/*
 * Fetches scheme-related data through ApiClient's service and hands each result back as a new
 * MutableLiveData created for that request. Each public method enqueues a Retrofit call. Its
 * callback either publishes the response with its code overwritten to ErrorCodes.httpOkCode, or
 * publishes a fresh ApiBaseKotlin carrying the failure code and message. Only the scheme detail
 * and expert-other-scheme calls are kept in fields, so cancelRequests can stop just those two. A
 * response whose data is null is dropped, and the LiveData keeps no value.
 */
package com.netease.lottery.new_scheme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ExpertOtherSchemeModel
import com.netease.lottery.model.GrouponInfoModel
import com.netease.lottery.model.SchemeDetailModel
import com.netease.lottery.model.ThreadVoteInfoVo
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import retrofit2.Call

class SchemeRepository {

    /**
     * Holds only the latest detail call. A second getSchemeDetail overwrites it, so cancelRequests
     * can no longer reach the earlier call.
     */
    private var schemeDetailCall: Call<ApiBaseKotlin<SchemeDetailModel>>? = null

    private var expertOtherSchemeCall: Call<ApiBaseKotlin<ExpertOtherSchemeModel>>? = null

    fun getSchemeDetail(id: Long): LiveData<ApiBaseKotlin<SchemeDetailModel>> {
        val data = MutableLiveData<ApiBaseKotlin<SchemeDetailModel>>()
        // If the service returns null, the safe call skips enqueue and stores null, and the
        // returned LiveData never receives a value.
        schemeDetailCall = ApiClient.getService().getSchemeDetail(id, 0)?.apply {
            enqueue(SchemeDetailCallback(data))
        }
        return data
    }

    fun getExpertOtherScheme(threadId: Long): LiveData<ApiBaseKotlin<ExpertOtherSchemeModel>> {
        val data = MutableLiveData<ApiBaseKotlin<ExpertOtherSchemeModel>>()
        // Replaces any earlier stored call in the same way as the detail request.
        expertOtherSchemeCall = ApiClient.getService().getExpertOtherScheme(threadId)?.apply {
            enqueue(ExpertOtherSchemeCallback(data))
        }
        return data
    }

    fun getThreadVoteInfo(tid: Long, param: String?): LiveData<ApiBaseKotlin<ThreadVoteInfoVo>> {
        val data = MutableLiveData<ApiBaseKotlin<ThreadVoteInfoVo>>()
        // This call is not stored, so cancelRequests cannot stop it once enqueued.
        ApiClient.getService().voteThread(tid, param).enqueue(ThreadVoteInfoCallback(data))
        return data
    }

    fun getGrouponInfo(threadId: Long?): LiveData<ApiBaseKotlin<GrouponInfoModel>> {
        val data = MutableLiveData<ApiBaseKotlin<GrouponInfoModel>>()
        // The threadId may be null and is passed to the service unchanged.
        ApiClient.getService().getGrouponFloating(threadId).enqueue(GrouponInfoCallback(data))
        return data
    }

    fun getSchemeExtra(threadId: Long?): LiveData<ApiBaseKotlin<Any>> {
        val data = MutableLiveData<ApiBaseKotlin<Any>>()
        // Unlike SchemeDetailCallback, this anonymous callback does not call super.onError before
        // publishing the error.
        ApiClient.getService().shareGrouponChatRoom(threadId).enqueue(object : ApiCallback<ApiBaseKotlin<Any>>() {
            override fun onError(code: Int, msg: String?) {
                data.value = ApiBaseKotlin<Any>().apply {
                    this.code = code
                    message = msg
                }
            }

            override fun onSuccess(result: ApiBaseKotlin<Any>?) {
                // A null result and a result with null data both return here without touching the
                // LiveData.
                result?.data ?: return
                // Whatever code the server sent is replaced, so observers can detect success by
                // comparing the code with httpOkCode.
                result.code = ErrorCodes.httpOkCode
                data.value = result
            }
        })
        return data
    }

    /**
     * A nested class, not an inner one, so it holds only the LiveData it writes to and no
     * reference to the repository.
     */
    class SchemeDetailCallback(private val data: MutableLiveData<ApiBaseKotlin<SchemeDetailModel>>) :
        ApiCallback<ApiBaseKotlin<SchemeDetailModel>>() {
        override fun onError(code: Int, msg: String?) {
            // Runs the base ApiCallback error handling first. ThreadVoteInfoCallback and
            // GrouponInfoCallback skip this step.
            super.onError(code, msg)
            data.value = ApiBaseKotlin<SchemeDetailModel>().apply {
                this.code = code
                message = msg
            }
        }

        // Responses without data are not published
        override fun onSuccess(result: ApiBaseKotlin<SchemeDetailModel>?) {
            result?.data ?: return
            result.code = ErrorCodes.httpOkCode
            data.value = result
        }
    }

    class ExpertOtherSchemeCallback(private val data: MutableLiveData<ApiBaseKotlin<ExpertOtherSchemeModel>>) :
        ApiCallback<ApiBaseKotlin<ExpertOtherSchemeModel>>() {
        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            data.value = ApiBaseKotlin<ExpertOtherSchemeModel>().apply {
                this.code = code
                message = msg
            }
        }

        override fun onSuccess(result: ApiBaseKotlin<ExpertOtherSchemeModel>?) {
            result?.data ?: return
            result.code = ErrorCodes.httpOkCode
            data.value = result
        }
    }

    class ThreadVoteInfoCallback(private val data: MutableLiveData<ApiBaseKotlin<ThreadVoteInfoVo>>) :
        ApiCallback<ApiBaseKotlin<ThreadVoteInfoVo>>() {
        override fun onError(code: Int, msg: String?) {
            // The error is published directly, with no call to super.onError.
            data.value = ApiBaseKotlin<ThreadVoteInfoVo>().apply {
                this.code = code
                message = msg
            }
        }

        override fun onSuccess(result: ApiBaseKotlin<ThreadVoteInfoVo>?) {
            result?.data ?: return
            result.code = ErrorCodes.httpOkCode
            data.value = result
        }
    }

    class GrouponInfoCallback(private val data: MutableLiveData<ApiBaseKotlin<GrouponInfoModel>>) :
        ApiCallback<ApiBaseKotlin<GrouponInfoModel>>() {
        override fun onError(code: Int, msg: String?) {
            data.value = ApiBaseKotlin<GrouponInfoModel>().apply {
                this.code = code
                message = msg
            }
        }

        override fun onSuccess(result: ApiBaseKotlin<GrouponInfoModel>?) {
            result?.data ?: return
            result.code = ErrorCodes.httpOkCode
            data.value = result
        }
    }

    /**
     * Cancels only the two stored calls. If neither request has been made yet, both fields are
     * null and the safe calls do nothing.
     */
    fun cancelRequests() {
        schemeDetailCall?.cancel()
        expertOtherSchemeCall?.cancel()
    }
}
