/*
 * Loads and assembles the recommendation page. Home data comes from the network or a disk cache,
 * and selection threads are paged in behind it ten at a time. Both paths write into one items
 * list, which is handed to the adapter once in init and afterwards only mutated in place before a
 * notify call. rebuildItems lays down the fixed head (home data, optional hot matches, service
 * entry, filter), then either a status entry or the plan list, which appendItems extends with an
 * optional one-time ad and a trailing placeholder on a short page. Responses are ignored if they
 * arrive after the fragment is destroyed or after a newer selection request.
 */
package com.netease.lottery.homepageafter

import com.netease.lottery.cache.CacheHelper
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiHomePaperAfter
import com.netease.lottery.model.ApiSelectProject
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.ChangeItemFilterModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.HomePagerAfterModel
import com.netease.lottery.model.HomePagerPlaceModel
import com.netease.lottery.model.HomePagerServiceModel
import com.netease.lottery.model.HomeRecommendMatchModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ObjectDiskCache
import retrofit2.Call
import java.io.IOException

/**
 * 推荐页面loader
 */
class HomePagerLoader(
    private val mFragment: AfterHomePagerFragment,
    private val mAdapter: AfterHomePagerAdapter
) {
    companion object

    // Ad 仅显示1次
    private var needAdvertising: Boolean = false

    private var homeCall: Call<ApiHomePaperAfter>? = null
    private var selectProjectCall: Call<ApiSelectProject>? = null

    // 分页偏移量
    private var pageOffset = 0

    // data
    private var homePagerData: HomePagerAfterModel? = null
    private val filterModel: ChangeItemFilterModel = ChangeItemFilterModel(1, "全部")
    private val errorModel: ErrorStatusModel = ErrorStatusModel()
    private val placeModel: HomePagerPlaceModel = HomePagerPlaceModel()
    /**
     * Shared by reference with the adapter through setModels, so it is changed in place and never
     * reassigned.
     */
    private val items: MutableList<BaseModel?> = mutableListOf()

    init {
        mAdapter.setModels(items)
    }

    /**
     * 缓存的 key
     */
    fun getCacheKey(): String {
        return AfterHomePagerFragment::class.java.name
    }


    /**
     * 请求首页
     */
    fun loadHomePager() {
        // Status 3 is shown only while no home data exists, so a refresh over cached or loaded
        // data keeps the current list visible.
        if (homePagerData == null) {
            mFragment.showState(3)
        }
        homeCall = RetrofitManager.getAPIService().getHomePaperAfter()
        homeCall?.enqueue(object : ApiCallback<ApiHomePaperAfter>() {
            override fun onErrorMessage(message: String) {
                if (AppCommonUtil.isFragmentDestroyed(mFragment)) {
                    return
                }
                mFragment.finishRefreshAndLoad()
                if (homePagerData == null) {
                    mFragment.showState(1)
                } else {
                    //已经有数据提示刷新失败
                    ToastManager.showToast("刷新数据失败")
                }
            }

            override fun onSuccess(apiHome: ApiHomePaperAfter?) {
                if (AppCommonUtil.isFragmentDestroyed(mFragment)) {
                    return
                }
                mFragment.finishRefreshAndLoad()
                if (apiHome?.data == null) {
                    mFragment.showState(2)
                } else {
                    needAdvertising = true
                    homePagerData = apiHome.data
                    // The response is cached first, then rebuildItems(4) appends the embedded plan
                    // list and consumes needAdvertising.
                    saveCache(homePagerData)
                    rebuildItems(4)
                    mFragment.showState(4)
                }

            }
        })
    }

    /**
     * 保存缓存
     */
    private fun saveCache(data: HomePagerAfterModel?) {
        ObjectDiskCache.save(data, getCacheKey())
    }

    /**
     * 加载首页缓存
     */
    fun loadCache() {
        val cache = CacheHelper.getCache() ?: return
        try {
            // Reads file 0 of the entry under the same key saveCache uses. An absent entry or an
            // object of another type leaves the page untouched.
            val snapshot = cache.get(getCacheKey()) ?: return
            val obj = CacheHelper.readObject(snapshot.getFile(0))
            if (obj is HomePagerAfterModel) {
                homePagerData = obj
                rebuildItems(4)
                mFragment.showState(4)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 加载精选列表
     *
     */
    fun loadSelectProjects(reset: Boolean, type: Int, categoryId: Long, leagueId: Long) {
        // A reset cancels the pending page, shows status 3 and restarts from offset 0. Without a
        // reset, the request continues from pageOffset.
        if (reset) {
            selectProjectCall?.cancel()
            rebuildItems(3)
            pageOffset = 0
        }
        // Types 0 and 2 send the category and league; every other type requests selection threads
        // without them.
        selectProjectCall = when(type) {
            0 -> RetrofitManager.getAPIService().getLeagueFilterThreads(
                pageOffset,
                10,
                categoryId,
                leagueId
            )
            2 -> RetrofitManager.getAPIService().getLeagueFilterThreads(
                pageOffset,
                10,
                categoryId,
                leagueId
            )
            1 -> RetrofitManager.getAPIService().getSelectionThreads(
                pageOffset,
                10
            )
            else -> RetrofitManager.getAPIService().getSelectionThreads(
                pageOffset,
                10
            )
        }
        // Captured so the callbacks can tell whether a newer request has since replaced
        // selectProjectCall. A stale response is dropped rather than mixed into the new list.
        val call = selectProjectCall
        selectProjectCall?.enqueue(object : ApiCallback<ApiSelectProject>() {
            override fun onErrorMessage(message: String) {
                if (AppCommonUtil.isFragmentDestroyed(mFragment) || call !== selectProjectCall) {
                    return
                }
                // A failed reset shows status 1 in place of the list. A failed next page keeps
                // what is shown and only finishes refresh and load.
                if (reset) {
                    rebuildItems(1)
                } else {
                    //已经加载过数据
                    mFragment.finishRefreshAndLoad()
                    ToastManager.showToast("获取更多数据失败")
                }
            }

            override fun onSuccess(result: ApiSelectProject) {
                if (AppCommonUtil.isFragmentDestroyed(mFragment) || call !== selectProjectCall) {
                    return
                }
                // Advanced by the size actually returned, so a page of 7 after offset 10 makes the
                // next request start at 17.
                pageOffset += result.data.size
                if (type == 1 && reset) {
                    needAdvertising = true
                }
                mFragment.finishRefreshAndLoad()
                appendItems(reset, result.data)
            }
        })
    }

    /**
     * 添加列表
     */
    private fun rebuildItems(errorStatus: Int) {
        items.clear()
        // The first entry is the home data itself, even while it is still null.
        items.add(homePagerData)
        if (homePagerData?.hotMatchList != null) {
            items.add(HomeRecommendMatchModel(homePagerData?.hotMatchList!!))
        }
        items.add(HomePagerServiceModel())
        items.add(filterModel)
        when (errorStatus) {
            // Statuses 1 to 3 put the shared error entry after the head and turn refresh off.
            // Status 4 appends the home data's plan list, or only redraws the head when there is
            // none.
            1, 2, 3 -> {
                errorModel.errorStatus = errorStatus
                items.add(errorModel)
                mFragment.setRefreshEnabled(false)
                mAdapter.notifyDataSetChanged()
            }
            4 -> {
                if (homePagerData?.selectExpertPlanList != null) {
                    pageOffset = homePagerData?.selectExpertPlanList!!.size
                    appendItems(true, homePagerData?.selectExpertPlanList)
                } else {
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 添加数据
     */
    private fun appendItems(reset: Boolean, list: List<SelectProjectModel>?) {
        if (reset) {
            // An empty or null first page becomes status 2 instead of an empty list. Otherwise the
            // status entry left by a reset is removed before appending.
            if (list.isNullOrEmpty()) {
                rebuildItems(2)
                return
            }
            //去掉状态
            items.remove(errorModel)
        }
        if (list != null) {
            BaseListModel.addRefreshId(list)
            val oldCount = items.size
            val adCount = list.size
            items.addAll(list)
            // The ad position counts within the new page: with 5 items present, 10 new ones and
            // position 3, the ad goes in at index 8. A null position becomes the page size and,
            // like any position of 10 or more here, places no ad.
            if (needAdvertising) {
                needAdvertising = false
                val advertising = homePagerData?.advertising
                if (advertising != null) {
                    var index = advertising.position ?: adCount
                    if (index < adCount) {
                        index += oldCount
                        items.add(index, advertising)
                    }
                }
            }
        }
        // A page shorter than 10, or no list at all, is treated as the end: refresh is turned off
        // and the placeholder closes the list.
        if (list == null || list.size < 10) {
            mFragment.setRefreshEnabled(false)
            items.add(placeModel)
        } else {
            mFragment.setRefreshEnabled(true)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Mutates the filter entry already held in items, then notifies the position returned by
     * getScrollPosition instead of rebuilding the list.
     */
    fun updateFilter(filterPostion: Int, text: String) {
        filterModel.filterPostion = filterPostion
        filterModel.text = text
        mAdapter.notifyItemChanged(mFragment.getScrollPosition())
    }

    fun cancelRequests() {
        homeCall?.cancel()
        selectProjectCall?.cancel()
    }


}
