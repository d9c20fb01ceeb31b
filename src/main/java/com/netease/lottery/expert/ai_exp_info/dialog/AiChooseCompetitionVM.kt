/*
 * Loads the user's personal league and match data for one match and exposes it to a UI as state
 * flows. Construction starts the request; loadData can be called again to reload. On success the
 * response is stored in personalLeagueMatch and its soccerLeagueList is copied into
 * soccerLeagueList; on failure a toast is shown. The selection flows are written by the list rows,
 * not by this class.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.netease.Lottomat.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.AiLeagueMatchModel
import com.netease.lottery.model.AiPersonalLeagueMatchModel
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.app.ErrorCodes
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
class AiChooseCompetitionVM(private val matchId: Long) : ViewModel() {
    /**
     * Codes set here: 3 while loading with nothing loaded yet, 1 after a failure, and 4 after a
     * response with data.
     */
    val pageState = MutableStateFlow(0)
    val personalLeagueMatch = MutableStateFlow<AiPersonalLeagueMatchModel?>(null)
    val loadFinished = MutableStateFlow(false)
    val soccerLeagueList = MutableStateFlow<List<AiLeagueMatchModel>?>(null)

    val selectedMatch = MutableStateFlow<AiLeagueMatchModel?>(null)
    val selectedMatchInfoId = MutableStateFlow<Long?>(null)

    init {
        loadData()
    }

    fun loadData() {
        // Only the first load, before any data has arrived, switches to state 3, so a reload keeps
        // showing the current content.
        if (personalLeagueMatch.value == null) {
            pageState.value = 3
        }
        loadFinished.value = false
        ApiClient.getApi().getAiPersonalLeagueMatch(matchId).enqueue(object : ApiCallback<ApiBaseKotlin<AiPersonalLeagueMatchModel>>() {
            override fun onFailure(code: Int, message: String?) {
                loadFinished.value = true
                pageState.value = 1
                if (code == ErrorCodes.NETWORK_ERROR) {
                    ToastManager.showResToast(R.string.default_network_error)
                } else {
                    ToastManager.showTextToast(message)
                }
            }

            override fun onSuccess(response: ApiBaseKotlin<AiPersonalLeagueMatchModel>?) {
                loadFinished.value = true
                // A null response or null data sets loadFinished but leaves pageState and the data
                // flows as they were.
                if (response?.data != null) {
                    pageState.value = 4
                    personalLeagueMatch.value = response.data
                    soccerLeagueList.value = response.data?.soccerLeagueList
                }
            }
        })
    }
}
