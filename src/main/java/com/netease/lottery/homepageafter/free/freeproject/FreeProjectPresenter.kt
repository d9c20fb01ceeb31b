/*
 * Loads the free-area page from two API calls and flattens the result into one list of
 * BaseListModel rows for FreeProjectAdapter. loadFreeProjects fetches the project sections. On
 * success it restarts news paging with loadFreePlans(true) and rebuilds the list through
 * processProjectList and buildItems: threads or a placeholder, then optional divider-headed
 * groups, the expert-predict block and topic matches. loadFreePlans pages news in steps of
 * pageSize, and addNewsItems appends each page below the projects. The list goes to the adapter
 * once, through setModels in init; later changes mutate that same list and call
 * notifyDataSetChanged instead of setModels.
 */
package com.netease.lottery.homepageafter.free.freeproject

import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.event.FreeProjectCountEvent
import com.netease.lottery.model.ApiFreePlansList
import com.netease.lottery.model.ApiFreeProjectList
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.DividersFreeProjectModel
import com.netease.lottery.model.FreeProjectListModel
import com.netease.lottery.model.NewsModel
import com.netease.lottery.model.NoFreeProjectModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.util.AppCommonUtil

import org.greenrobot.eventbus.EventBus

/**
 * Both references are nullable, so every call on them goes through ?. and is skipped when they are
 * null.
 */
class FreeProjectPresenter(private var fragment: FreeProjectFragment?, private var adapter: FreeProjectAdapter?) {
    private var model: FreeProjectListModel? = null
    /**
     * Holds an item offset rather than a page number: after two full pages it is 20, and it
     * returns to 0 when a refresh starts.
     */
    private var pageIndex = 0
    private val items: MutableList<BaseListModel> = mutableListOf()
    /**
     * Sent unchanged with every getFreeNews request, next to pageIndex and pageSize.
     */
    private val sourceType = "1"
    private val pageSize = 10

    init {
        adapter?.setModels(items)
    }

    fun loadFreeProjects() {
        // model stays null until the first non-null project response, so state 4 is set only
        // before any content exists; later refreshes leave the current rows on screen.
        if (model == null) {
            fragment?.setState(4)
        }
        ApiClient.getService().freeArea.enqueue(object : ApiCallback<ApiFreeProjectList>() {
            override fun onSuccess(data: ApiFreeProjectList?) {
                // The response can arrive after the fragment is gone, so it returns here before
                // any view is touched.
                if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                    return
                }
                fragment?.stopRefreshing()
                // A successful project load always reloads news from offset 0, so one refresh
                // updates both parts of the list.
                loadFreePlans(true)
                data?.data?.let {
                    model = it
                    processProjectList(data)
                } ?: run {
                    fragment?.setState(2)
                }
            }

            override fun onError(code: Int, message: String) {
                if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                    return
                }
                fragment?.stopRefreshing()
                // With NONE_CODE, state 1 is set only when the list is empty, so existing rows
                // stay visible and only the toast appears; any other code sets state 1
                // unconditionally.
                if (code == ErrorCodes.NONE_CODE) {
                    if (adapter?.isListEmpty() == true) {
                        fragment?.setState(1)
                    }
                    ToastManager.showToast(R.string.default_network_error)
                } else {
                    fragment?.setState(1)
                }
            }

            // Left empty, so a message-only error changes neither the state nor the refresh
            // indicator.
            override fun onErrorMessage(message: String) {
            }
        })
    }

    fun loadFreePlans(refresh: Boolean) {
        if (model == null) {
            fragment?.setState(4)
        }
        // A refresh restarts from offset 0; a load-more keeps the offset reached so far.
        if (refresh) {
            pageIndex = 0
        }
        ApiClient.getService().getFreeNews(pageIndex, pageSize, sourceType)
            .enqueue(object : ApiCallback<ApiFreePlansList>() {
                override fun onSuccess(data: ApiFreePlansList?) {
                    fragment?.stopRefreshing()
                    data?.let {
                        data.data.news.let {
                            // A null or empty page returns early and leaves the rows and pageIndex
                            // unchanged.
                            if(it.isNullOrEmpty()){
                                return
                            }
                            // a short page means there is nothing more to load
                            if (data.data.news.size < pageSize) {
                                fragment?.setRefreshEnabled(false)
                            }
                            addNewsItems(data.data.news, refresh)
                            // Advances by the full page size after appending. A first page of 10
                            // sets the offset to 10, and a short page of 7 also moves it forward
                            // by 10.
                            pageIndex += pageSize
                        }
                    }
                }

                override fun onError(code: Int, message: String) {
                    if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                        return
                    }
                    fragment?.stopRefreshing()
                    if (code == ErrorCodes.NONE_CODE) {
                        if (adapter?.isListEmpty() == true) {
                            fragment?.setState(1)
                        }
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        fragment?.setState(1)
                    }
                }
            })
    }

    private fun processProjectList(data: ApiFreeProjectList?) {
        // Any exception while building rows is printed and not rethrown, so it never reaches the
        // network callback.
        try {
            data?.let {
                buildItems(data.data)
            } ?: run {
                fragment?.setState(2)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun buildItems(info: FreeProjectListModel?) {
        if (info != null) {
            // Subscribers receive the thread count before the rows are rebuilt.
            EventBus.getDefault().post(FreeProjectCountEvent(info.freeThreadsCount))

            // Clearing also drops any news rows appended earlier; they come back from the
            // loadFreePlans(true) call started in onSuccess.
            items.clear()

            val freeThreadsListModel = info.freeThreads
            // A null or empty thread list puts a NoFreeProjectModel placeholder at the head of the
            // list instead.
            if (freeThreadsListModel.isNullOrEmpty()) {
                items.add(0, NoFreeProjectModel())
            } else {
                items.addAll(freeThreadsListModel)
            }

            var nYuanBuy = info.nYuanBuy
            // This group is added only when it has at least one thread, and nYuanBuyTips becomes
            // the divider's second argument.
            if (nYuanBuy != null && nYuanBuy.nYuanBuyThreads != null && nYuanBuy.nYuanBuyThreads.isNotEmpty()) {
                items.add(DividersFreeProjectModel("一元劵体验专区", nYuanBuy.nYuanBuyTips, true))
                items.addAll(nYuanBuy.nYuanBuyThreads)
            }

            var whizPredictModel = info.whizPredictVo
            // The whole model becomes a single row, which ExpertPredictViewHolder expands into its
            // own nested list; it is skipped when expertVos is null or empty.
            if (whizPredictModel !== null && whizPredictModel.expertVos?.isNotEmpty() == true) {
                items.add(whizPredictModel)
            }

            val topicMatchesModel = info.topicMatches
            if (topicMatchesModel!=null&&topicMatchesModel.isNotEmpty()) {
                items.add(DividersFreeProjectModel("热门赛事情报", "", false))
                items.addAll(topicMatchesModel)
            }

            adapter?.notifyDataSetChanged()
            fragment?.setState(3)
        } else {
            fragment?.setState(2)
        }
    }

    private fun addNewsItems(newsList: List<NewsModel>, refresh: Boolean) {
        if (newsList.isNullOrEmpty()) {
            fragment?.setState(2)
        }
        // The divider is added only on a refresh, so it heads the first news page; later pages
        // follow straight after the previous news rows.
        var dividerModel = DividersFreeProjectModel("策略研究", "", false)
        if (refresh) {
            items.add(dividerModel)
        }
        items.addAll(newsList)
        adapter?.notifyDataSetChanged()
        fragment?.setState(3)
    }
}
