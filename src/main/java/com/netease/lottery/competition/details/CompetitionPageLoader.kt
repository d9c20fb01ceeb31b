/*
 * Fetches one competition's page data per call and hands the result to the view model's LiveData
 * and, if asked, to EventBus. loadCompetition shows the loading flag first, then enqueues an async
 * request whose callback reports the outcome. isShowLoading decides whether loading state, the
 * main competition data and error codes are posted. isEventBus decides whether a non-null payload
 * is also broadcast.
 */
package com.netease.lottery.competition.details

import com.netease.lottery.model.ApiCompetitionPage
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import org.greenrobot.eventbus.EventBus

class CompetitionPageLoader(private val mVM: CompetitionMainVM, private val competitionId: Long) {
    fun loadCompetition(isShowLoading: Boolean, isEventBus: Boolean) {
        if (isShowLoading) {
            mVM.loadingLiveData.postValue(true)
        }
        // The safe call enqueues nothing when the service returns no call, and then no callback
        // runs.
        ApiClient.getService().getCompetitionInfo(competitionId)?.enqueue(object :
            ApiCallback<ApiCompetitionPage>() {
            override fun onSuccess(result: ApiCompetitionPage) {
                val competitionModel = result.data
                if (isEventBus && competitionModel != null) {
                    // Posted regardless of isShowLoading, so subscribers
                    // get every non-null response payload.
                    EventBus.getDefault().post(result.data)
                }

                // When isShowLoading is false, this block is skipped, so even a null payload
                // reaches liveScoreData below.
                if (isShowLoading) {
                    mVM.loadingLiveData.postValue(false)
                    if (competitionModel == null) {
                        mVM.eventCodeLiveData.postValue(2)
                        // Returning after posting code 2 keeps liveScoreData from receiving null
                        // in the loading case.
                        return
                    } else {
                        mVM.competitionLiveData.postValue(competitionModel)
                    }
                }
                // Each success except a null payload with isShowLoading reaches this line.
                mVM.liveScoreData.postValue(competitionModel)
            }


            // When isShowLoading is false, failures are ignored and no LiveData changes; with it,
            // code 1 is posted, unlike code 2 for an empty payload.
            override fun onErrorMessage(message: String) {
                if (isShowLoading) {
                    mVM.loadingLiveData.postValue(false)
                    mVM.eventCodeLiveData.postValue(1)
                }
            }
        })
    }
}
