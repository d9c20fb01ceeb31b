/*
 * Loads one red-pocket detail and exposes it as LiveData, along with a page-state value that a
 * screen can turn into loading, error or content views. loadRedPocketDetail maps the repository
 * response into a fresh RedPocketDetailModel. While mapping, it sets pageState and picks out the
 * current user's reward. The mapped LiveData is kept active with observeForever, and its result is
 * written into redPocketDetail. requestRedPocket passes another repository call through unchanged.
 */
package com.netease.lottery.competition.details.fragments.red_pocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.netease.lottery.base.BasePageStateLiveData
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.RedPocketDetailModel
import com.netease.lottery.model.RedPocketModel
import com.netease.lottery.app.ErrorCodes

class RedPocketVM : ViewModel() {

    val pageState = BasePageStateLiveData()

    /**
     * Starts as an empty list, so observers never receive null from it before a load.
     */
    val redPocketList: MutableLiveData<MutableList<RedPocketModel>> by lazy {
        MutableLiveData(arrayListOf())
    }

    val redPocketDetail: MutableLiveData<RedPocketDetailModel> by lazy {
        MutableLiveData()
    }

    private val repository: RedPocketRepository by lazy {
        RedPocketRepository()
    }

    /**
     * 加载红包详情
     */
    fun loadRedPocketDetail(id: String) {

        // The loading state is set only when nothing is shown yet, so a reload keeps the existing
        // detail visible.
        if (redPocketDetail.value == null) {
            pageState.state = 3
        }
        // The map transform runs only while the mapped LiveData is observed; observeForever below
        // keeps it active with no lifecycle owner.
        repository.fetchRedPocketDetail(id).map {
            // A null response sets state 2 and returns null, which clears redPocketDetail.
            if (it == null) {
                pageState.state = 2
                return@map null
            }
            if (it.code != ErrorCodes.SUCCESS) {
                if (redPocketDetail.value == null) {
                    pageState.state = 1
                } else {
                    ToastManager.show("")
                }
                // The detail already shown stays.
                return@map redPocketDetail.value
            }
            // A success code with no data is handled like a null response.
            if (it.data == null) {
                pageState.state = 2
                return@map null
            }
            pageState.state = 4
            // A new model is built on every success, so no field from an earlier load carries
            // over.
            val data = RedPocketDetailModel()
            data.userId = it.data?.userId
            data.nickname = it.data?.nickname
            data.tip = it.data?.tip
            data.grabInfo = it.data?.grabInfo
            data.desc = it.data?.desc
            // Guarantees a non-null list before it is cleared and filled.
            if (data.grabList == null) {
                data.grabList = arrayListOf()
            }
            data.grabList?.clear()
            // Every grab entry is added, including the user's own. If several entries have isSelf
            // true, the last one sets userReward. If none does, userReward keeps the model's
            // default.
            it.data?.grabList?.forEach { grab ->
                if (grab.isSelf == true) {
                    // 设置我的奖励
                    data.userReward = grab.red?.toInt() ?: 0
                }
                data.grabList?.add(grab)
            }
            data
        }.observeForever {
            redPocketDetail.value = it
        }
    }

    /**
     * Identity map; the request only runs once the returned LiveData is observed.
     */
    fun requestRedPocket(id: Long, type: Int, page: Int): LiveData<ApiBase> =
        repository.fetchRedPocket(id, type, page).map {
            it
        }
}
