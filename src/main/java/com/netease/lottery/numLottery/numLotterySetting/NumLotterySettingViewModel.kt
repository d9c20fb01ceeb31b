/*
 * Holds the screen's save result and builds reminder save requests from the shared store list,
 * delegating fetch and save to a repository that is given this view model.
 */
package com.netease.lottery.numLottery.numLotterySetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.NumLotterySettingEntity
import com.netease.lottery.model.NumLotterySettingInfo

class NumLotterySettingViewModel : ViewModel() {

    /**
     * This is the store's own live data object, so the fragment's in-place toggles are visible
     * here.
     */
    val entities: MutableLiveData<ArrayList<NumLotterySettingEntity>> = NumLotterySettingStore.liveSettings
    val switchResult = MutableLiveData<Boolean>()

    private var repository: NumLotterySettingRepository? = NumLotterySettingRepository(this)

    fun refresh() {
        repository?.fetchSwitchers()
    }

    /**
     * Copies every entity's switcher into one info object by game type, so a single toggle resends
     * all the switches; types outside 101 to 105 are skipped and their fields keep the info's
     * defaults. The open flag is passed on unchanged.
     */
    fun saveSettings(open: Boolean, ) {
        val entity = NumLotterySettingInfo()
        val list = entities.value
        list?.forEach {
            when (it.type) {
                // 双色球开奖提醒
                101 -> {
                    entity.numberGameDoubleBall = it.switcher
                }
                // 3D开奖提醒
                102 -> {
                    entity.numberGameThreeD = it.switcher
                }

                // 大乐透开奖提醒
                103 -> {
                    entity.numberGameSuperLotto = it.switcher
                }
                // 快3开奖提醒
                104 -> {
                    entity.numberGameFast3 = it.switcher
                }
                // 快5开奖提醒
                105 -> {
                    entity.numberGameFast5 = it.switcher
                }
            }
        }
        repository?.saveSettings(entity, open)
    }
}
