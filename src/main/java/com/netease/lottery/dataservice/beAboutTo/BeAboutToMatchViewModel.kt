/*
 * Fetches pages of upcoming-match schemes and flattens them into one list that a screen can
 * observe. loadSchemes sends the current offset, and a non-null reply is stored in schemeLiveData.
 * The reply then passes through applySchemeList to fillSchemeList, which changes the single list
 * in listLiveData in place and advances pageOffset. On errors and empty replies, the code shows a
 * full-screen status or a toast, depending on whether content is already shown.
 */
package com.netease.lottery.dataservice.beAboutTo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBeAboutToSchemeList
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BeAboutToSchemeModelList
import com.netease.lottery.model.DividersFreeProjectModel
import com.netease.lottery.model.NoFreeProjectModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

class BeAboutToMatchViewModel : ViewModel() {
    /**
     * This counts items received, not pages: it grows by each page's newBeAboutTo size and is sent
     * as the request offset.
     */
    private var pageOffset = 0 //分页序号
    private var pageSize = 10 //分页大小
    val schemeLiveData by lazy {MutableLiveData<BeAboutToSchemeModelList?>()}
    val listLiveData by lazy { MutableLiveData<MutableList<BaseListModel>?>() }
    //状态：1 错误，2 无内容，3 有内容，4 加载中
    val statusLiveData by lazy { MutableLiveData<Int?>() }
    val hasMoreLiveData by lazy { MutableLiveData<Boolean>() }

    init {
        // Seeds an empty list so that the in-place clear and add calls in fillSchemeList have a
        // list to act on.
        listLiveData.value = ArrayList<BaseListModel>()
    }

    //加载临场方案
    fun loadSchemes(refresh: Boolean) {
        // The loading state appears only before any scheme data has arrived, so later refreshes
        // and page loads keep the shown content.
        if (schemeLiveData.value == null) {
            statusLiveData.value = 4
        }
        if (refresh) {
            pageOffset = 0
        }
        ApiClient.getService().getBeAboutToSchemes(pageOffset, pageSize)
            .enqueue(object : ApiCallback<ApiBeAboutToSchemeList?>() {
                override fun onError(code: Int, message: String) {
                    // A failure shows the error state only when nothing is listed; otherwise the
                    // existing items stay and only the toast appears.
                    if (listLiveData.value.isNullOrEmpty()) {
                        statusLiveData.value = 1
                    }
                    if (code == ErrorCodes.NONE_CODE) {
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(message)
                    }
                }

                override fun onSuccess(apiSchemeAboutToList: ApiBeAboutToSchemeList?) {
                    if (apiSchemeAboutToList?.data != null) {
                        schemeLiveData.setValue(apiSchemeAboutToList.data)
                        applySchemeList(apiSchemeAboutToList, refresh)
                    } else {
                        // A reply without data ends paging; the empty state is used only if no
                        // data was ever shown, otherwise a toast appears.
                        hasMoreLiveData.value = false
                        if (schemeLiveData.value == null) {
                            statusLiveData.value = 2
                        } else {
                            ToastManager.showToast(R.string.default_empty_text)
                        }
                    }
                }
            })
    }

    //加载临场方案结果
    private fun applySchemeList(schemeList: ApiBeAboutToSchemeList, refresh: Boolean) {
        // hasMore is true only when this page carried more than pageSize (10) new items, so 11
        // gives true and 10 gives false; any exception here is printed and swallowed, leaving
        // hasMore unchanged.
        try {
            fillSchemeList(schemeList.data, refresh)
            //判断是否有更多临场方案
            hasMoreLiveData.setValue(
                schemeList.data.newBeAboutTo.size > pageSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //映射赛事列表数据
    private fun fillSchemeList(schemeList: BeAboutToSchemeModelList?, refresh: Boolean) {
        if (schemeList != null) {
            if (refresh) {
                // A refresh rebuilds the list: the new-schemes divider or the placeholder goes to
                // index 0, and any history divider and items follow at the end.
                listLiveData.value?.clear() //清空列表
                if (schemeList.newBeAboutTo.isNotEmpty()) {
                    //有临场方案
                    val newCount: String
                    // Counts of 1000 or more are shown in thousands with one decimal: 1234 becomes
                    // 1.234f and is formatted as 1.2k, while 999 stays 999.
                    if (schemeList.newCount < 1000) {
                        newCount = schemeList.newCount.toString()
                    } else {
                        val count: Float = schemeList.newCount / 1000f
                        newCount = String.format("%.1f", count) + "k"
                    }
                    val dividersFreeProjectModel =
                        DividersFreeProjectModel("新方案($newCount" + "篇)", "", false, false)
                    listLiveData.value?.add(0, dividersFreeProjectModel) //添加分割（新方案）
                    listLiveData.value?.addAll(schemeList.newBeAboutTo) //项目
                    pageOffset += schemeList.newBeAboutTo.size
                } else {
                    //没有临场方案
                    val noFreeProjectModel = NoFreeProjectModel()
                    noFreeProjectModel.content = "暂无最新临场方案"
                    listLiveData.value?.add(0, noFreeProjectModel) //无项目
                }
                if (schemeList.historyBeAboutTo.isNotEmpty()) {
                    //以往有临场方案
                    val dividersFreeProjectModel =
                        DividersFreeProjectModel("历史临场方案", "", false, false)
                    listLiveData.value?.add(dividersFreeProjectModel) //添加分割（历史项目）
                    listLiveData.value?.addAll(schemeList.historyBeAboutTo) //项目
                }
            } else {
                //加载下一页
                if (schemeList.newBeAboutTo.isNotEmpty()) {
                    // Paging appends only new schemes; historyBeAboutTo from later pages is not
                    // added.
                    listLiveData.value?.addAll(schemeList.newBeAboutTo)
                    pageOffset += schemeList.newBeAboutTo.size
                }
            }
            //更新最新数据到列表
            listLiveData.value = listLiveData.value
            statusLiveData.value = 3
        } else {
            //无内容
            statusLiveData.value = 2
        }
    }
}
