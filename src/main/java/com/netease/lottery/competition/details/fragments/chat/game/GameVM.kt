/*
 * Fetches a chat game's vote questions, derives display fields for each question and option, and
 * publishes them through LiveData. loadGame replaces the question list, while refreshGame merges
 * fresh data into the existing question objects by voteId and appends questions not seen before.
 * joinGame submits a vote and, on success, calls refreshGame with the stored gameId. Each of the
 * three operations keeps its own Call and cancels only its own earlier request, so a refresh never
 * cancels an initial load. Both fetch paths map voteStatus to gameState and compute option
 * percentages that add up to 100.
 */
package com.netease.lottery.competition.details.fragments.chat.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.math.roundToInt
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ChatGameModel
import com.netease.lottery.model.OptionInfo
import com.netease.lottery.model.VoteInfo
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import retrofit2.Call

/**
 * 游戏ViewModel
 */
class GameVM : ViewModel() {
    val gameData = MutableLiveData<ChatGameModel>()

    /**
     * Both fetch paths change this list in place and then assign it to itself, so observers always
     * receive the same list instance.
     */
    val voteInfoList = MutableLiveData<MutableList<VoteInfo>>(mutableListOf())

    /**
     * 加入竞猜结果
     */
    val joinResult = MutableLiveData(false)

    /**
     * Set by loadGame and refreshGame; joinGame refreshes with this value, so it stays 0 until one
     * of them has been called.
     */
    var gameId = 0L
        private set

    private var gameCall: Call<ApiBaseKotlin<ChatGameModel>>? = null

    private var refreshCall: Call<ApiBaseKotlin<ChatGameModel>>? = null
    private var joinCall: Call<ApiBase>? = null

    fun loadGame(gameId: Long) {
        this.gameId = gameId
        // Only the latest load request stays active; a new load drops the previous one.
        gameCall?.cancel()
        gameCall = ApiClient.getApi().getChatGame(gameId)?.apply {
            enqueue(object : ApiCallback<ApiBaseKotlin<ChatGameModel>?>() {
                // Failures are ignored, so gameData and voteInfoList keep their previous values.
                override fun onFailure(code: Int, msg: String?) {}
                override fun onSuccess(result: ApiBaseKotlin<ChatGameModel>?) {
                    result?.data?.also { data ->
                        data.voteInfo?.forEach {
                            // Entries from a full load are marked false here, while refreshGame
                            // marks its entries true.
                            it?.isRefresh = false
                            // Status 0 or 1 gives state 0, status 2 gives 2 when clearing is true
                            // and 1 otherwise, and status 3 gives 3; null or any other status
                            // leaves gameState unchanged.
                            when (it?.voteStatus) {
                                0, 1 -> it?.gameState = 0
                                2 ->
                                    it?.gameState = if (it?.clearing == true) {
                                        2
                                    } else {
                                        1
                                    }
                                3 -> it?.gameState = 3
                            }
                            // Each option gets its question's state, total user count and voted
                            // flag, so it can be rendered without its parent question.
                            it?.optionInfo?.forEach { option ->
                                option?.gameState = it?.gameState
                                option?.userCountAll = it?.userCount
                                option?.isVoteQuestion = it?.isVote ?: false
                            }
                            it?.matchId = data.matchId
                            it?.pointList = data.pointList
                            it?.point = data.point
                            // A missing point or missing first pointList entry counts as 0, so a
                            // response without pointList always yields true.
                            val enough = (it?.point ?: 0) >= (data.pointList?.getOrNull(0) ?: 0)

                            it?.isEnough = enough

                            // 最后一项取剩余比例，保证各项之和为100
                            var surplus = 100
                            // Every option except the last gets its own rounded percentage, and
                            // the last one gets whatever is left of 100. For example, counts 1, 1,
                            // 1 of 3 give 33, 33 and 34. When the total user count is 0, every
                            // rate is 0.
                            it?.optionInfo?.forEachIndexed { index, option ->
                                option?.isEnough = enough
                                if (option?.userCountAll == 0) {
                                    option.rate = 0
                                } else if (index < (it?.optionInfo?.size
                                        ?: 0) - 1
                                ) {
                                    // For example, 2 of 3 users gives 66.67, which rounds to 67.
                                    option?.rate =
                                        ((option?.userCount
                                            ?: 0).toDouble() / (option?.userCountAll
                                            ?: 1) * 100).roundToInt()
                                    surplus -= option?.rate ?: 0
                                } else {
                                    option?.rate = surplus
                                }
                            }
                        }
                        data.voteInfo?.let {
                            // The list is cleared and refilled in place; if voteInfo is null, the
                            // old entries stay but are still emitted again below.
                            voteInfoList.value?.clear()
                            voteInfoList.value?.addAll(it)
                        }
                        // Assigning the same list back notifies observers, because changes made in
                        // place do not trigger LiveData.
                        voteInfoList.value = voteInfoList.value
                        gameData.value = data
                    }

                }
            })
        }
    }


    /**
     * 刷新竞猜信息
     */
    fun refreshGame(gameId: Long) {
        this.gameId = gameId
        refreshCall?.cancel()
        refreshCall = ApiClient.getApi().getChatGame(gameId)?.apply {
            enqueue(object : ApiCallback<ApiBaseKotlin<ChatGameModel>?>() {
                override fun onFailure(code: Int, msg: String?) {}

                override fun onSuccess(result: ApiBaseKotlin<ChatGameModel>?) {
                    result?.data?.also { data ->
                        data.voteInfo?.forEach {
                            it?.isRefresh = true
                            when (it?.voteStatus) {
                                0, 1 -> it?.gameState = 0
                                2 ->
                                    it?.gameState = if (it?.clearing == true) {
                                        2
                                    } else {
                                        1
                                    }
                                3 -> it?.gameState = 3
                            }
                            it?.optionInfo?.forEach { option ->
                                option?.gameState = it?.gameState
                                option?.userCountAll = it?.userCount
                                option?.isVoteQuestion = it?.isVote ?: false
                            }
                            it?.matchId = data.matchId
                            it?.pointList = data.pointList
                            it?.point = data.point
                            val enough = (it?.point ?: 0) >= (data.pointList?.getOrNull(0) ?: 0)

                            it?.isEnough = enough

                            // 最后一项取剩余比例，保证各项之和为100
                            var surplus = 100
                            it?.optionInfo?.forEachIndexed { index, option ->
                                option?.isEnough = enough
                                if (option?.userCountAll == 0) {
                                    option.rate = 0
                                } else if (index < (it?.optionInfo?.size
                                        ?: 0) - 1
                                ) {
                                    option?.rate =
                                        DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format((option?.userCount
                                            ?: 0).toDouble() / (option?.userCountAll
                                            ?: 1)).toDouble().times(100).roundToInt()
                                    surplus -= option?.rate ?: 0
                                } else {
                                    option?.rate = surplus
                                }
                            }
                        }
                        data.voteInfo?.let {
                            // Each existing question with a matching voteId is updated in place
                            // through copyModel and then removed from newList. Existing questions
                            // that are absent from the response stay in the list unchanged.
                            val newList = mutableListOf<VoteInfo>()
                            newList.addAll(it)
                            voteInfoList.value?.forEach { vote ->
                                newList.find { newVote ->
                                    vote.voteId == newVote.voteId
                                }?.also { find ->
                                    vote.copyModel(find)
                                    // Options are paired by position, not by id; fetched options
                                    // beyond the existing count are not added.
                                    vote.optionInfo?.forEachIndexed { index, optionInfo ->
                                        find.optionInfo?.getOrNull(index)?.also { mewOption ->
                                            optionInfo?.copyModel(mewOption)
                                        }
                                    }
                                    newList.remove(find)
                                }
                            }

                            // Only questions not already present remain in newList, and they are
                            // appended to the end.
                            voteInfoList.value?.addAll(newList)
                        }
                        voteInfoList.value = voteInfoList.value
                        gameData.value = data
                    }

                }
            })
        }
    }

    /**
     * 参与竞猜
     */
    fun joinGame(
        matchId: Long,
        voteId: Long,
        optionId: Int,
    ) {
        // A new vote submission drops any earlier pending submission.
        joinCall?.cancel()
        joinCall = ApiClient.getApi().joinVote(matchId, voteId, optionId)?.apply {
            enqueue(object : ApiCallback<ApiBase>() {
                override fun onFailure(code: Int, msg: String?) {
                    // The server message is shown with a leading space, and joinResult is reset to
                    // false.
                    ToastManager.show(" $msg")
                    joinResult.value = false
                }

                override fun onSuccess(base: ApiBase?) {
                    ToastManager.show("参与竞猜成功")
                    // Uses the gameId stored by the last load or refresh. joinResult becomes true
                    // before this refresh has returned, so the refreshed data arrives later
                    // through voteInfoList and gameData.
                    refreshGame(gameId)
                    joinResult.value = true
                }
            })
        }
    }
}
