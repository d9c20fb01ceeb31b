/*
 * Shows and edits the basketball part of the live reminder settings: a goal-sound switch, a
 * goal-vibration switch and a reminder-range selector. Each click first checks login and opens the
 * login page if the user is not logged in. Otherwise it takes `copy()` of the current
 * `LiveRemindManager.liveRemindData` value, changes one field, sends a Galaxy event and passes the
 * result to `mVM.submitSettings`. `bindModel` draws a model's values back onto the views, and
 * `findCachedView` keeps the view lookups cheap.
 */
package com.netease.lottery.competition.LiveRemind.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.PageInfo
import com.netease.lottery.competition.LiveRemind.LiveRemindDialog
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.competition.LiveRemind.LiveRemindVM
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.LiveRemindModel
import com.netease.lottery.util.AppCommonUtil

class BasketballSettingView : LinearLayout {
    /**
     * Maps view ids to views; created on first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null
    var mVM: LiveRemindVM? = null
    var pageInfo: PageInfo? = null

    /**
     * The layout is attached to this view, so its ids are found through `findViewById`.
     * `switchClickListener` is shared by both switches and tells them apart by the clicked view.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_remind_setting_basketball, this, true)
        (findCachedView(R.id.bbGoalSound) as ImageView).setOnClickListener(switchClickListener)
        (findCachedView(R.id.bbGoalVibration) as ImageView).setOnClickListener(switchClickListener)
        (findCachedView(R.id.bbRemindRangeType) as TextView).setOnClickListener(rangeClickListener)
    }

    /**
     * Until `mVM` is set, clicks still send events but submit nothing, because of `mVM?.`.
     */
    constructor(context: Context, mVM: LiveRemindVM, pageInfo: PageInfo) : this(context) {
        this.mVM = mVM
        this.pageInfo = pageInfo
    }

    /**
     * A value of 0 becomes 1 and any other value becomes 0; for example 1 becomes 0 and 2 also
     * becomes 0.
     */
    private val switchClickListener = View.OnClickListener { view ->
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(context, pageInfo?.createLinkInfo())
            return@OnClickListener
        }
        val liveRemindModel = LiveRemindManager.liveRemindData.value?.copy()
        if (view == findCachedView(R.id.bbGoalSound)) {
            liveRemindModel?.apply {
                bbGoalSound = if (bbGoalSound == 0) 1 else 0
            }
            // The label gets 开 or 关 from the new value, after the flip.
            GalaxyEvents.sendEntryEvent(pageInfo, "篮球进球声音提醒" + if (liveRemindModel?.bbGoalSound == 1) "开" else "关", "篮球")
        } else if (view == findCachedView(R.id.bbGoalVibration)) {
            liveRemindModel?.apply {
                bbGoalVibration = if (bbGoalVibration == 0) 1 else 0
            }
            GalaxyEvents.sendEntryEvent(pageInfo, "篮球进球震动提醒" + if (liveRemindModel?.bbGoalVibration == 1) "开" else "关", "篮球")
        }
        // With no current settings the click ends here, after the event has already been sent.
        liveRemindModel ?: return@OnClickListener
        mVM?.submitSettings(liveRemindModel)
    }

    private val rangeClickListener = View.OnClickListener { view ->
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(context, pageInfo?.createLinkInfo())
            return@OnClickListener
        }

        // List position is the stored value: 0 means all basketball games and 1 means followed
        // ones, which matches how `bindModel` shows 0 and any other value.
        val rangeList = when (view) {
            findCachedView(R.id.bbRemindRangeType) -> {
                listOf(context.getString(R.string.live_basketball_all), context.getString(R.string.live_follow))
            }
            else -> null
        }
        LiveRemindDialog(context, view, rangeList, object : LiveRemindDialog.OptionClickListener {
            override fun onOptionClick(view: View, index: Int) {
                val liveRemindModel = LiveRemindManager.liveRemindData.value?.copy()
                if (view == findCachedView(R.id.bbRemindRangeType)) {
                    liveRemindModel?.apply {
                        bbRemindRangeType = index
                    }
                    // The event label is the text of the chosen option.
                    GalaxyEvents.sendEntryEvent(pageInfo, rangeList?.get(index).toString(), "篮球")
                }
                liveRemindModel ?: return
                mVM?.submitSettings(liveRemindModel)
            }
        }).show()
    }

    fun bindModel(liveRemindModel: BaseModel) {
        // Models of any other type leave the views as they are.
        if (liveRemindModel is LiveRemindModel) {
            // 提醒范围
            (findCachedView(R.id.bbRemindRangeType) as TextView).text = context.getString(if (liveRemindModel.bbRemindRangeType == 0) R.string.live_basketball_all else R.string.live_follow)

            // 进球声音提醒
            (findCachedView(R.id.bbGoalSound) as ImageView).setImageResource(if (liveRemindModel.bbGoalSound == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            // 进球震动提醒
            (findCachedView(R.id.bbGoalVibration) as ImageView).setImageResource(if (liveRemindModel.bbGoalVibration == 1) R.mipmap.turn_on else R.mipmap.turn_off)
        }
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // `findViewById` can return null. A stored null reads back as null, so that id is looked
        // up again next time.
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
