/*
 * Drives the number-lottery tab's paged list. loadTab fetches the header data and stores it, with
 * the current filter model, as header items, then calls loadList(true) for the first page.
 * loadList requests pages by offset, and refreshItems merges each result into listItems. listItems
 * is then posted to the view model's LiveData together with the page state, load-more flag and
 * refresh flag. Each kind of request is held in its own Call field, so a new request cancels the
 * one still pending. listItems is one list that is reused and posted again, so observers get the
 * same instance each time.
 */
package com.netease.lottery.numLottery.main_tab

import com.netease.lottery.R
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.NumLotteryNoDataModel
import com.netease.lottery.model.NumLotteryTabListModel
import com.netease.lottery.model.NumLotteryTabModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.util.MainThreadPoster
import retrofit2.Call

class NumLotteryTabPresenter(val viewModel: NumLotteryVM) {

    /**
     * Zero-based page number; the request offset is pageIndex * pageSize, so page 2 asks from
     * offset 20.
     */
    private var pageIndex= 0
    private val pageSize = 10
    /**
     * Pending calls are kept so that starting a new request of the same kind cancels the older one
     * first.
     */
    private var tabCall : Call<ApiBaseKotlin<NumLotteryTabModel>>? = null
    private var listCall: Call<ApiBaseKotlin<NumLotteryTabListModel>>?=null
    /**
     * The single list posted to listLiveData: headers first, then threads, then possibly the error
     * marker or the no-data marker.
     */
    private val listItems= ArrayList<BaseListModel>()
    /**
     * Holds the header model and, if present, the filter model; it is copied to the head of
     * listItems on each refresh.
     */
    private val headerItems = ArrayList<BaseListModel>()

    /**
     * Both are single instances; errorModel's status is changed in place and the same object is
     * added again rather than a new one created.
     */
    private val errorModel = ErrorStatusModel()
    private val noDataModel = NumLotteryNoDataModel()

    /**
     * Starts over from page 0. With nothing shown yet it switches to the loading page state;
     * otherwise it sets refreshLiveData to false.
     */
    fun loadTab(){
        pageIndex= 0
        if(listItems.isEmpty()){
            // page state 3: first load in progress
            viewModel.stateLiveData.value= 3
        }else{
            viewModel.refreshLiveData.value = false
        }

        tabCall?.cancel()
        // If the service returns null, no request is made and tabCall becomes null.
        tabCall = RetrofitManager.getAPIService().getNumLotteryIndex()?.apply {
            enqueue(object : ApiCallback<ApiBaseKotlin<NumLotteryTabModel>>() {
                override fun onErrorMessage(message: String?) {
                    viewModel.refreshLiveData.value = true
                    // On failure, content already shown is kept and only a toast appears.
                    if(listItems.isEmpty()){
                        // page state 1: request failed with nothing to show
                        MainThreadPoster.getInstance().setValue(viewModel.stateLiveData, 1)
                    }else{
                        ToastManager.showToast(R.string.default_network_error)
                    }
                }

                override fun onSuccess(response: ApiBaseKotlin<NumLotteryTabModel>?) {
                    viewModel.refreshLiveData.value  = true
                    // The list load is chained after header success, so no list request is made
                    // when the header request fails.
                    setHeaderModel(response?.data)
                    loadList(true)
                }
            })
        }
    }

    /**
     * A null header leaves the previous headerItems unchanged.
     */
    private fun setHeaderModel(headerModel: NumLotteryTabModel?){
        if(headerModel==null){
            return
        }
        headerItems.clear()
        headerItems.add(headerModel)
        (viewModel.filterLiveData.value)?.also { filterModel->
            headerItems.add(filterModel)
        }
    }

    /**
     * On refresh the list is rebuilt from the headers; on load-more the new threads are appended
     * after whatever is there, including any marker already in it.
     */
    private fun refreshItems(list:List<SelectProjectModel>?, refresh:Boolean){
        if(refresh){
            listItems.clear()
            listItems.addAll(headerItems)
        }
        if(list!=null){
            listItems.addAll(list)
        }else{
            if(refresh){
                // error status 6: no list returned
                errorModel.errorStatus = 6
                listItems.add(errorModel)
            }
        }
        // A page shorter than pageSize, or no page at all, is taken as the last one; for example 7
        // items with pageSize 10 adds the no-data footer.
        if((list?.size?:0)<pageSize){
            listItems.add(noDataModel)
        }
        // page state 2 when nothing is listed, 4 when there is content
        MainThreadPoster.getInstance().setValue(viewModel.stateLiveData, if(listItems.isEmpty()) 2 else 4)
        // Load-more stays on only when a full page of pageSize items came back.
        MainThreadPoster.getInstance().setValue(viewModel.loadMoreLiveData, !listItems.isEmpty()&& (list?.size?:0)>=pageSize)
        MainThreadPoster.getInstance().setValue(viewModel.listLiveData, listItems)
    }

    /**
     * With refresh true it resets to page 0 and at once shows the headers plus the loading marker;
     * with refresh false it advances one page.
     */
    fun loadList(refresh:Boolean){
        if(refresh){
            pageIndex= 0
            listItems.clear()
            listItems.addAll(headerItems)
            // error status 3: list is loading
            errorModel.errorStatus = 3
            listItems.add(errorModel)
            MainThreadPoster.getInstance().setValue(viewModel.listLiveData, listItems)
        }else{
            pageIndex++
        }
        viewModel.refreshLiveData.value = false
        listCall?.cancel()
        // A filter of 0 is sent when no filter model or filter value is set.
        listCall = RetrofitManager.getAPIService().getNumLotteryTabList(pageIndex* pageSize,pageSize,viewModel.filterLiveData.value?.filter?:0)?.apply {
            enqueue(object : ApiCallback<ApiBaseKotlin<NumLotteryTabListModel>>() {
                override fun onErrorMessage(message: String?) {
                    // A failed load-more steps back so the same page is requested again. A call
                    // cancelled by a newer load keeps the index that newer load set.
                    if(!refresh && !this@apply.isCanceled && pageIndex > 0){
                        pageIndex--
                    }
                    viewModel.refreshLiveData.value = true
                    // On refresh failure the loading marker already in listItems becomes the error
                    // status, because errorModel is changed in place before the list is posted
                    // again.
                    if(refresh){
                        // error status 1: request failed
                        errorModel.errorStatus = 1
                    }else{
                        ToastManager.showToast(R.string.default_network_error)
                    }
                    MainThreadPoster.getInstance().setValue(viewModel.listLiveData, listItems)
                }

                override fun onSuccess(response: ApiBaseKotlin<NumLotteryTabListModel>?) {
                    viewModel.refreshLiveData.value = true
                    (viewModel.filterLiveData.value)?.also { filterModel->
                        response?.data?.filterParam?.also {
                            if(it.isNotEmpty()){
                                filterModel.filterParam = it
                                MainThreadPoster.getInstance().setValue(viewModel.filterLiveData, filterModel)
                            }

                        }
                    }

                    refreshItems(response?.data?.threadList, refresh)
                }
            })
        }
    }
}
