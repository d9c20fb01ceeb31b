/*
 * Shows a dialog that lists trend descriptions, one row per entry, with each row showing a name
 * and a description. The companion loader requests the list from the network. On success it shows
 * the dialog if the activity is still alive and then saves the response to the disk cache. On
 * error it shows a toast and falls back to the last saved list. The data is passed in at
 * construction and rendered in onCreate, after setContentView, because exp_trend_list exists only
 * once the layout is set.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiTrendDesList
import com.netease.lottery.model.TrendDesModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.ObjectDiskCache
import kotlinx.android.synthetic.main.dialog_trenddes.*

/**
 * 行情说明
 *
 */
class TrendDesDialog(context: Context, private var trendDes: ApiTrendDesList?) :
        Dialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_trenddes)
        renderTrendList(trendDes)
    }

    // Clears the container first, so calling this again replaces the rows instead of appending. A
    // null list or null data leaves the container empty.
    fun renderTrendList(list: ApiTrendDesList?) {
        exp_trend_list.removeAllViews()
        list?.data?.forEach {
            val item: View = createItemView(exp_trend_list, it)
            exp_trend_list.addView(item)
        }
    }

    // Inflates with attachToRoot false, so the row comes back unattached and the caller adds it.
    // Null data leaves both texts empty.
    fun createItemView(parent: ViewGroup?, data: TrendDesModel?): View {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_dialog_trenddes, parent, false)
        LogUtil.log("creatView", data?.name)
        view.findViewById<TextView>(R.id.trend_name)?.let {
            it.text = data?.name
        }
        LogUtil.log("creatView", data?.desc)
        view.findViewById<TextView>(R.id.trend_des)?.let {
            it.text = data?.desc
        }
        return view
    }

    companion object TrendDesLoader {
        fun fetchAndShow(activity: Activity?) {
            // A null activity means no request is sent and nothing is shown.
            if (activity == null) return
            try {
                ApiClient.getService().trendMeta?.enqueue(object : ApiCallback<ApiTrendDesList>() {
                    override fun onSuccess(response: ApiTrendDesList?) {
                        if (response != null) {
                            // The dialog is shown only if the activity is alive, but the response
                            // is still cached either way, so a later failed request has something
                            // to fall back on.
                            if (!AppCommonUtil.isActivityDestroyed(activity)) TrendDesDialog(activity, response).show()
                            // The companion's simple class name is the cache key, and the same key
                            // is used by the load in onErrorMessage.
                            ObjectDiskCache.save(response, TrendDesLoader.javaClass.simpleName)
                        }
                    }

                    override fun onErrorMessage(message: String) {
                        ToastManager.showToast("刷新数据失败")
                        // The safe cast gives null if nothing is cached or the cache holds another
                        // type, and in that case only the toast appears.
                        val response = ObjectDiskCache.load(TrendDesLoader.javaClass.simpleName) as? ApiTrendDesList
                        if (response != null && !AppCommonUtil.isActivityDestroyed(activity)) {
                            TrendDesDialog(activity, response).show()
                        }
                    }
                })
            } catch (e: Exception) {
                // Exceptions thrown while building or enqueueing the request are printed, and no
                // dialog is shown.
                e.printStackTrace()
            }
        }
    }
}
