/*
 * Keeps the league search page's observable state and fills it from a remote search call. One
 * PageState, held in Compose state, carries the load status, both result sets and the selected
 * type index. searchLeague sets Loading, then either stores the results and sets Normal, or sets
 * Error on failure.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.netease.lottery.compose.PageStatus
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.LeagueSearchItem
import com.netease.lottery.model.LeagueSearchResult
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

class LeagueSearchVM : ViewModel() {

    private val pageState = mutableStateOf(PageState())

    /**
     * Clears status and results but leaves mTypeIndex as it was.
     */
    fun resetState() {
        getPageState().mLoadStatus = PageStatus.Init
        getPageState().mFootballSearchResult.value = null
        getPageState().mBasketballSearchResult.value = null
    }

    /**
     * Always returns the same PageState, since pageState is never reassigned.
     */
    fun getPageState(): PageState = pageState.value

    fun searchLeague(queryText: String) {
        getPageState().mLoadStatus = PageStatus.Loading
        ApiClient.getApi().searchLeague(queryText)
            .enqueue(object : ApiCallback<ApiBaseKotlin<LeagueSearchResult>>() {
                override fun onFailure(code: Int, message: String) {
                    getPageState().mLoadStatus = PageStatus.Error
                }

                // A null body or null data clears both results, yet the page still ends up Normal.
                override fun onSuccess(result: ApiBaseKotlin<LeagueSearchResult>?) {
                    if (result?.data != null) {
                        getPageState().mFootballSearchResult.value = result?.data?.footballSearch
                        getPageState().mBasketballSearchResult.value = result?.data?.basketBallSearch
                    } else {
                        getPageState().mFootballSearchResult.value = null
                        getPageState().mBasketballSearchResult.value = null
                    }
                    getPageState().mLoadStatus = PageStatus.Normal
                    // Each successful search switches back to type 0.
                    updateTypeIndex(0)
                }

            })
    }

    fun updateTypeIndex(index: Int) {
        // Writes only on a real change, so setting the same index again does not notify observers.
        if (getPageState().mTypeIndex.value != index) {
            getPageState().mTypeIndex.value = index
        }
    }

    /**
     * Inner class, so each instance is tied to the view model that created it.
     */
    inner class PageState : BaseModel() {

        private val mLoadStatusState = mutableStateOf(PageStatus.Init)

        /**
         * Backed by Compose state, so reads during composition recompose when the status changes.
         */
        var mLoadStatus: PageStatus
            get() = mLoadStatusState.value
            set(value) {
                mLoadStatusState.value = value
            }

        var mFootballSearchResult = mutableStateOf<LeagueSearchItem?>(null)

        var mBasketballSearchResult = mutableStateOf<LeagueSearchItem?>(null)

        /**
         * 0 picks the football results and any other value picks basketball, as ListContent reads
         * it.
         */
        var mTypeIndex = mutableStateOf(0)

    }
}
