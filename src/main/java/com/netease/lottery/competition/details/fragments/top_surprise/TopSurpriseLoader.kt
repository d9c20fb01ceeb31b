/*
 * Loads the top-match data for the match id held in CompetitionMainFragment's live data and hands
 * its surprise and starting lists to the owning TopSurpriseVM. fetchMatchTop sends the request
 * asynchronously. Both the success and error callbacks go to storeMatchTop, which refills two
 * cached lists and posts them through MainThreadPoster. On error or null data the cached lists are
 * left unchanged and posted again, so the view model keeps the last good result, or gets empty
 * lists if nothing has loaded yet.
 */
package com.netease.lottery.competition.details.fragments.top_surprise

import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.MatchTopModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.MainThreadPoster

class TopSurpriseLoader(private val viewModel: TopSurpriseVM) {
    /**
     * Created on first use and then cleared and refilled on each load, so the same list instance
     * is posted every time.
     */
    private var surpriseList: MutableList<BaseListModel>? = null
    private var startingList: MutableList<BaseListModel>? = null

    fun fetchMatchTop() {
        // With no match id set yet, the request is sent with 0.
        val call = ApiClient.getService().getStartingMatchTop(CompetitionMainFragment.getLiveData().value ?: 0)
        call?.enqueue(object : ApiCallback<ApiBaseKotlin<MatchTopModel>>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                storeMatchTop(null)
            }

            override fun onSuccess(result: ApiBaseKotlin<MatchTopModel>?) {
                storeMatchTop(result?.data)
            }
        })
    }

    private fun storeMatchTop(matchTopModel: MatchTopModel?) {
        matchTopModel?.let {
            if (surpriseList == null) surpriseList = mutableListOf()
            surpriseList?.let { list ->
                list.clear()
                it.surpriseList?.let { list.addAll(it) }
            }
            if (startingList == null) startingList = mutableListOf()
            startingList?.let { list ->
                list.clear()
                it.startingList?.let { list.addAll(it) }
            }
        }

        MainThreadPoster.setValue(viewModel.surpriseLiveData, surpriseList ?: mutableListOf())
        MainThreadPoster.setValue(viewModel.startingLiveData, startingList ?: mutableListOf())
    }
}
