/*
 * Loads the on/off state of each number game from the server into the view model's list, and sends
 * new switch states back. fetchSwitchers walks the current entries of viewModel.entities and sets
 * each entry's switcher from the NumLotterySettingInfo field that matches its type. It then posts
 * the rebuilt list through MainThreadPoster. saveSettings sends all five flags and, once the
 * request succeeds, posts the caller's save flag to viewModel.switchResult. Both requests report
 * failure only as a toast. Results arrive asynchronously, so callers observe the LiveData fields
 * instead of getting return values.
 */
package com.netease.lottery.numLottery.numLotterySetting

import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.NumLotterySettingEntity
import com.netease.lottery.model.NumLotterySettingInfo
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import com.netease.lottery.util.MainThreadPoster

class NumLotterySettingRepository(val viewModel: NumLotterySettingViewModel) {

    /**
     * 获取已启用的开关
     */
    fun fetchSwitchers() {
        // A new list is made on each call, so the posted value is a new instance even though its
        // items are the same objects changed in place.
        val updatedList = ArrayList<NumLotterySettingEntity>()
        RetrofitManager.getAPIService().numberGameSettingInfo.enqueue(object :
            ApiCallback<ApiBaseKotlin<NumLotterySettingInfo>>() {
            override fun onSuccess(base: ApiBaseKotlin<NumLotterySettingInfo>?) {
                try {
                    val numberGameSettingInfo = base?.data
                    if (numberGameSettingInfo != null) {
                        // If entities has no value yet, the loop runs over an empty list and an
                        // empty list is still posted.
                        val list = viewModel.entities.value ?: ArrayList()
                        for (item in list) {
                            // Each type code reads one field, and a null field counts as off; for
                            // example, an item of type 103 takes numberGameSuperLotto. Items with
                            // other types keep their switcher but stay in the list.
                            if (item.type == 101) {
                                item.switcher = numberGameSettingInfo.numberGameDoubleBall ?: false
                            } else if (item.type == 103) {
                                item.switcher = numberGameSettingInfo.numberGameSuperLotto ?: false
                            } else if (item.type == 102) {
                                item.switcher = numberGameSettingInfo.numberGameThreeD ?: false
                            } else if (item.type == 104) {
                                item.switcher = numberGameSettingInfo.numberGameFast3 ?: false
                            } else if (item.type == 105) {
                                item.switcher = numberGameSettingInfo.numberGameFast5 ?: false
                            }
                            updatedList.add(item)
                        }
                        MainThreadPoster.setValue(viewModel.entities, updatedList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            override fun onError(code: Int, msg: String?) {
                try {
                    // When the code equals ErrorCodes.noneCode the toast shows the default
                    // network-error string; otherwise it shows the server message.
                    if (code == ErrorCodes.noneCode) {
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(msg)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * 保存设置
     */
    fun saveSettings(params: NumLotterySettingInfo, save: Boolean) {
        // Null flags are sent as false, so the request always carries all five values. The
        // argument order here is not the order of the type codes used in fetchSwitchers.
        RetrofitManager.getAPIService().setNumberGameSwitches(
            params.numberGameDoubleBall ?: false,
            params.numberGameThreeD ?: false,
            params.numberGameSuperLotto ?: false,
            params.numberGameFast3 ?: false,
            params.numberGameFast5 ?: false
        ).enqueue(object : ApiCallback<ApiBase>() {
            override fun onSuccess(base: ApiBase?) {
                // Observers receive whatever flag was passed in, not data from the response, and
                // nothing is posted on error.
                MainThreadPoster.setValue(viewModel.switchResult, save)
            }

            override fun onError(code: Int, msg: String?) {
                try {
                    if (code == ErrorCodes.noneCode) {
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(msg)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
