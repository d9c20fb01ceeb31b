/*
 * Keeps the display order of the five number-game settings in preferences and exposes it as
 * LiveData. The order is stored under one key as a comma-separated list of type codes. loadOrder
 * turns that string into new NumLotterySettingEntity objects with only type set, and saveOrder
 * writes the types of a given list back. liveSettings is filled from loadOrder once, when the
 * object is first initialised, and saveOrder does not update it. isSupportedGame checks a game
 * against the same five codes.
 */
package com.netease.lottery.numLottery.numLotterySetting

import androidx.lifecycle.MutableLiveData
import com.netease.lottery.model.NumLotteryEntity
import com.netease.lottery.model.NumLotterySettingEntity
import com.netease.lottery.util.PrefUtil

object NumLotterySettingStore {

    val liveSettings = MutableLiveData<ArrayList<NumLotterySettingEntity>>()

    init {
        if (liveSettings.value == null) {
            liveSettings.value = loadOrder()
        }
    }

    fun loadOrder(): ArrayList<NumLotterySettingEntity> {
        val result = ArrayList<NumLotterySettingEntity>()
        val defValue = "101,103,102,104,105"
        var order = PrefUtil.getString("num_lottert_setting_order", defValue)
        try {
            val ids =
                if (order.split(",").isNullOrEmpty() || order.split(",").size < 5) defValue else order
            for (id in ids.split(",")) {
                val item = NumLotterySettingEntity()
                item.type = id.toInt()
                result.add(item)
            }
        } catch (e: Exception) {
            e.localizedMessage
            // A value that fails to parse is overwritten with the default so that later loads read
            // a valid string.
            PrefUtil.putString("num_lottert_setting_order", defValue)
            for (id in defValue.split(",")) {
                val item = NumLotterySettingEntity()
                item.type = id.toInt()
                result.add(item)
            }
        }
        return result
    }

    fun saveOrder(data: ArrayList<NumLotterySettingEntity>?) {
        if (data.isNullOrEmpty()) return
        var order = ""
        for (item in data) {
            order += "${item.type},"
        }
        // Drops the trailing comma; data is non-empty here, so the string has at least one type
        // and a comma. For example, types 103 and 101 give "103,101".
        order = order.substring(0, order.length - 1)
        PrefUtil.putString("num_lottert_setting_order", order)
    }

    /**
     * 用于判断设置中是否支持该游戏
     */
    fun isSupportedGame(entity: NumLotteryEntity?): Boolean {
        if (entity == null) return false
        return entity.gameType == 101
                || entity.gameType == 102
                || entity.gameType == 103
                || entity.gameType == 104
                || entity.gameType == 105;
    }

}
