/*
 * Holds the state of a sports database list page for one sportType and fills it from a network
 * call. loadDatabase marks the page as loading, asks ApiClient for that sport's database, and on
 * reply sets the status to Normal or Error. On success it passes the data to applyDatabaseModel,
 * which stores it and picks the current category. The UI reads everything through getPageState,
 * and the fields made with mutableStateOf are Compose state, so writing them causes readers to
 * recompose.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

import com.netease.lottery.compose.PageStatus
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.Category
import com.netease.lottery.model.DatabaseModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

class DatabaseListPageVM(private val sportType: Int) : ViewModel() {
    /**
     * The mutableStateOf fields are observed by Compose. parentListState and the two maps are
     * plain scroll-state holders that live as long as the ViewModel.
     */
    inner class PageState(val sportType: Int) : BaseModel() {
        var mPageState by mutableStateOf(PageStatus.Init)
        var mLoading by mutableStateOf(false)
        var mData by mutableStateOf<DatabaseModel?>(null)
        var mCategory by mutableStateOf<Category?>(null)
        var parentHeight by mutableStateOf(0.dp)
        /**
         * Starts at the first item with zero offset.
         */
        val parentListState = LazyListState(0, 0)
        /**
         * Both maps start empty and are keyed by Long; nothing in this class adds entries to them.
         */
        val labelListStateMap = mutableMapOf<Long, LazyListState>()
        val gridListStateMap = mutableMapOf<Long, LazyGridState>()
    }

    /**
     * Set once at construction and never replaced here, so every getPageState call returns the
     * same PageState.
     */
    private val pageState: MutableState<PageState> = mutableStateOf(PageState(sportType))

    fun getPageState(): PageState {
        return pageState.value
    }

    /**
     * The status goes to Loading before the request is enqueued, and both callbacks clear
     * mLoading. A failure leaves mData and mCategory as they were.
     */
    fun loadDatabase() {
        getPageState().mPageState = PageStatus.Loading
        getPageState().mLoading = true
        val call = ApiClient.getInstance().getDatabase(sportType)
        call.enqueue(object : ApiCallback<ApiBaseKotlin<DatabaseModel>>() {
            // A null response or null data still sets Normal, then clears mData and mCategory
            // through applyDatabaseModel.
            override fun onSuccess(response: ApiBaseKotlin<DatabaseModel>?) {
                getPageState().mLoading = false
                getPageState().mPageState = PageStatus.Normal
                applyDatabaseModel(response?.data)
            }

            override fun onFailure(code: Int, message: String?) {
                getPageState().mLoading = false
                getPageState().mPageState = PageStatus.Error
            }
        })
    }

    fun applyDatabaseModel(model: DatabaseModel?) {
        // Public, so a model can also be applied without a network call.
        getPageState().mData = model
        // The old mCategory is read before it is overwritten. The previous selection wins if its
        // id is still present, then model.categoryId, then the first entry. A null list gives
        // null, and so does an empty list.
        getPageState().mCategory = model?.categoryList?.firstOrNull { category ->
            getPageState().mCategory?.categoryId == category?.categoryId
        } ?: model?.categoryList?.firstOrNull { category ->
            model.categoryId == category?.categoryId
        } ?: model?.categoryList?.firstOrNull()
    }
}
