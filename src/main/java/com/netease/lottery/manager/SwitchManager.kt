/*
 * Holds server-provided feature switches and config values, cached on disk so they are usable
 * before any network reply. On first access the object loads the cached `ApiSwitchBase` and
 * applies it. `fetchSwitches` replaces it, saves it, applies it again and posts two events so
 * listeners re-read the values. Most getters treat a field equal to 0 as enabled and a missing
 * field as disabled, but the channel switch is inverted. The object also derives a live-area width
 * from a JSON config string and reports the websocket state.
 */
package com.netease.lottery.manager

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.netease.lottery.app.Lottery
import com.netease.lottery.event.UpdateMainTabEvent
import com.netease.lottery.event.UpdateSwitchEvent
import com.netease.lottery.manager.privacy.PrivacyStrategyManager
import com.netease.lottery.model.ApiSwitch
import com.netease.lottery.model.ApiSwitchBase
import com.netease.lottery.model.NanoLiveParamModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.util.ObjectDiskCache
import com.netease.lottery.util.SystemUtil
import org.greenrobot.eventbus.EventBus

object SwitchManager {

    val channelLiveData = MutableLiveData<Boolean>()
    /**
     * Loaded under the same key that `fetchSwitches` saves to. It may be null until a fetch has
     * succeeded and been saved, and then every 0-means-on getter returns false.
     */
    var switchBase: ApiSwitchBase? = ObjectDiskCache.load("SwitchManager")
    private var nanoLiveParam: NanoLiveParamModel? = null

    /**
     * Runs after the property initializers above, so `applySwitches` already sees the disk-cached
     * `switchBase`.
     */
    init {
        applySwitches()
    }

    /**
     * @description 从服务端获取开关
     */
    @JvmStatic
    fun fetchSwitches() {
        ApiClient.getService().getSwitchMap("2.9.1").enqueue(object : ApiCallback<ApiSwitch?>() {
            override fun onSuccess(response: ApiSwitch?) {
                // A null response or null data leaves the current switches and the disk cache as
                // they were.
                response?.data?.let {
                    switchBase = it
                    ObjectDiskCache.save(switchBase, "SwitchManager")
                    //应用开关
                    applySwitches()
                    // Posted after `applySwitches`, so receivers read the new values.
                    EventBus.getDefault().post(UpdateSwitchEvent())
                    EventBus.getDefault().post(UpdateMainTabEvent())
                }
            }
        })
    }

    private fun applySwitches() {
        // `postValue` allows calls from any thread, and observers receive the value later on the
        // main thread.
        channelLiveData.postValue(isChannelOpen)
        // 保存数据收集开关
        PrivacyStrategyManager.dataCollectionAllowed = isCollectDataEnabled
    }

    @JvmStatic
    val isWeXinPayEnabled: Boolean
        get() {
            val weXinPayAN = switchBase?.switchInfo?.weXinPayAN
            // Only 0 enables the feature. For example, `weXinPayAN` = 1 or a missing field gives
            // false.
            return weXinPayAN != null && weXinPayAN == 0
        }

    @JvmStatic
    val isAliPayEnabled: Boolean
        get() {
            val isAliPayAN = switchBase?.switchInfo?.aliPayAN
            return isAliPayAN != null && isAliPayAN == 0
        }

    @JvmStatic
    val isJdPayFlagEnabled: Boolean
        get() {
            val isJdPayFlag = switchBase?.switchInfo?.jdPayFlagAN
            return isJdPayFlag != null && isJdPayFlag == 0
        }

    @JvmStatic
    val isJdPayEnabled: Boolean
        get() {
            val isJdPayAN = switchBase?.switchInfo?.jdPayAN
            return isJdPayAN != null && isJdPayAN == 0
        }

    @JvmStatic
    val isNeteasePayEnabled: Boolean
        get() {
            val isNeteasePayAN = switchBase?.switchInfo?.neteasePay
            return isNeteasePayAN != null && isNeteasePayAN == 0
        }

    @JvmStatic
    val isSurpriseMatchEnabled: Boolean
        get() {
            val is_surprise_match = switchBase?.switchInfo?.surprise_match
            return is_surprise_match != null && is_surprise_match == 0
        }

    @JvmStatic
    val isCollectDataEnabled: Boolean
        get() {
            val isCollectData = switchBase?.switchInfo?.collectData
            return isCollectData != null && isCollectData == 0
        }

    @JvmStatic
    val isChannelOpen: Boolean
        get() {
            val channel = switchBase?.switchInfo?.channel
            // Inverse rule: null gives true, 0 gives false, and any other value such as 2 gives
            // true.
            return channel == null || channel != 0
        }

    @JvmStatic
    val leagueMatchCmsDoc: String?
        get() = switchBase?.configInfo?.leagueMatch_cms_doc

    val isLeagueMatchCmsDocEnabled: Boolean
        get() {
            val is_leaguematch_cms_doc = switchBase?.switchInfo?.leagueMatch_cms_doc
            return is_leaguematch_cms_doc != null && is_leaguematch_cms_doc == 0
        }

    /** The TCM entrance of the scheme footer: in full mode only, not in review mode. */
    @JvmStatic
    val isTcmEnabled: Boolean
        get() = !isChannelOpen

    fun getNanoLiveWidth(): Int {
        // The JSON is parsed again on each call when it is present. If the config is absent, the
        // last parsed `nanoLiveParam` is kept.
        switchBase?.configInfo?.nano_basketball_live_param?.let {
            nanoLiveParam = Gson().fromJson(it, NanoLiveParamModel::class.java)
        }
        val x = nanoLiveParam?.x ?: 0f
        val y = nanoLiveParam?.y ?: 0f
        val z = nanoLiveParam?.z ?: 0f
        // 求nano直播区域宽度
        val width =
            if (y > 0) x / y * SystemUtil.getScreenWidth(Lottery.getContext()) + SystemUtil.dpToPx(
                Lottery.getContext(),
                z
            ) else 0f
        // 最小宽度200dp，以较大值为准
        return Math.max(width.toInt(), SystemUtil.dpToPx(Lottery.getContext(), 200f))
    }

    fun isWebSocketDisconnected(): Boolean {
        // Returns false only when the status is OPEN and `autoReconnect` is exactly false. A null
        // `autoReconnect` counts as disconnected.
        return WSStatusLiveData.value != WSStatus.OPEN || WSStatusLiveData.autoReconnect != false
    }

}
