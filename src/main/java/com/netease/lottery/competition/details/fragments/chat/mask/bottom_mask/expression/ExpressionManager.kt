/*
 * Turns offline emoji-group configs into two app-wide state flows. One holds each group keyed by
 * its config name, and the other maps every emoji code to its picture path. Both flows start
 * collecting eagerly in GlobalScope.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import com.netease.hcres.offline.OfflineResManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.netease.lottery.util.Logger

object ExpressionManager {

    const val IMG_TYPE_1 = "EmojisVip_1"
    const val IMG_TYPE_2 = "EmojisVip_2"
    const val IMG_TYPE_Cup = "WorldCupEmojis"

    /**
     * Equal consecutive config lists are skipped. Before the first emission the value is a default
     * ConfigData. After an upstream error, the error is logged and the last value is kept with no
     * further updates.
     */
    val configFlow: StateFlow<ConfigData> = OfflineResManager
        .observeConfigs(listOf(IMG_TYPE_1, IMG_TYPE_2, IMG_TYPE_Cup))
        .distinctUntilChanged()
        .map {
            ConfigData().apply {
                it.forEach {
                    // Keyed by config name; if a name repeats, the later item replaces the earlier
                    // one.
                    mConfigDataItemMap.put(it.name, ConfigDataItem(it))
                }
                Logger.info("ExpressionManager", "mConfigData  configData = $this" + "   list = $it")
            }
        }
        .catch { cause ->
            Logger.error("ExpressionManager", cause.message, cause.cause)
        }
        .stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            ConfigData()
        )


    val codeUrlMapFlow: StateFlow<HashMap<String?, String?>> = configFlow.map {
        HashMap<String?, String?>().apply {
            it.mConfigDataItemMap.values.forEach {
                it.emojiGroupModel?.list?.forEach {
                    // A code that appears twice maps to the path met last; null codes and paths
                    // are kept, since HashMap allows them.
                    put(it.emojiCode, it.emojiPicPath)
                }
            }
        }
    }.catch { cause ->
        Logger.error("ExpressionManager", cause.message, cause.cause)
    }.stateIn(
        GlobalScope,
        SharingStarted.Eagerly,
        HashMap<String?, String?>()
    )


}
