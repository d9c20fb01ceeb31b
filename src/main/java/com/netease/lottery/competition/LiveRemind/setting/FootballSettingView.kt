/*
 * Builds the football live-reminder settings panel: it inflates a fixed layout, draws a
 * LiveRemindModel into on/off icons and option labels, and turns taps into new settings. Each
 * toggle tap or picker choice works on copy() of the current LiveRemindManager.liveRemindData
 * value, changes one field, logs an event through GalaxyEvents, and passes the copy to
 * mVM.submitSettings. No click handler here redraws the panel, so a change shows only when
 * bindModel is called again. Users who are not logged in are sent to LoginActivity, and nothing is
 * submitted for them.
 */
package com.netease.lottery.competition.LiveRemind.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.base.PageInfo
import com.netease.lottery.competition.LiveRemind.LiveRemindDialog
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.competition.LiveRemind.LiveRemindVM
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.LiveRemindModel
import com.netease.lottery.util.AppCommonUtil

/**
 * @Description: 足球配置
 */
class FootballSettingView(context: Context?) : LinearLayout(context) {
    /**
     * Map from view id to view. It is created on the first lookup and filled by findCachedView, so
     * each id goes through findViewById only once.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Stays null under the one-argument constructor. submitSettings is called through mVM?, so in
     * that case taps log events but submit nothing.
     */
    var mVM: LiveRemindVM? = null
    var pageInfo: PageInfo? = null

    /**
     * The primary constructor's init block has already inflated the layout and attached the
     * listeners before these assignments run. This still works because the listeners read mVM and
     * pageInfo only when a click happens.
     */
    constructor(context: Context?, mVM: LiveRemindVM, pageInfo: PageInfo) : this(context) {
        this.mVM = mVM
        this.pageInfo = pageInfo
    }


    /**
     * 绑定数据
     */
    fun bindModel(obj: BaseModel?) {
        (obj as? LiveRemindModel)?.let { model ->
            findCachedView<TextView>(R.id.ssRemindRangeType).text = context.getString(
                when (model.ssRemindRangeType) {
                    // Code 0 shows the "all football" label and any other value shows the "follow"
                    // label. This is the same order as the picker list, where 0 is all and 1 is
                    // follow.
                    0 -> R.string.live_football_all
                    else -> R.string.live_follow
                }
            )
            // Every on/off flag here treats only 1 as on. Any other value, such as 0 or 2, draws
            // the off icon.
            findCachedView<ImageView>(R.id.surpriseMatch).setImageResource(if (model.surpriseMatch == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            // The surprise-match child section is visible only while the flag is 1.
            findCachedView<ConstraintLayout>(R.id.surpriseMatchLayout).visibility = if (model.surpriseMatch == 1) View.VISIBLE else View.GONE // 显示或者隐藏父组件

            // Codes 0, 1 and 2 match the three picker options in order, so a picker index is
            // stored unchanged. A null or out-of-range code shows empty text.
            findCachedView<TextView>(R.id.remindMatch).text = when (model?.remindMatch) {
                0 -> context.getString(R.string.remind_match_all)
                1 -> context.getString(R.string.remind_match_major)
                2 -> context.getString(R.string.remind_match_five)
                else -> ""
            }
            findCachedView<ImageView>(R.id.ssGoalSound).setImageResource(if (model.ssGoalSound == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            findCachedView<ImageView>(R.id.ssGoalVibration).setImageResource(if (model.ssGoalVibration == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            // Sound type 0 shows the first sound label and any other value shows the second. This
            // matches picker indexes 0 and 1.
            findCachedView<TextView>(R.id.ssHomeSoundType).text = if (model.ssHomeSoundType == 0) context.getString(R.string.live_sound_1) else context.getString(R.string.live_sound_2)
            findCachedView<TextView>(R.id.ssGuestSoundType).text = if (model.ssGuestSoundType == 0) context.getString(R.string.live_sound_1) else context.getString(R.string.live_sound_2)
            findCachedView<ImageView>(R.id.ssRedCardSound).setImageResource(if (model.ssRedCardSound == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            findCachedView<ImageView>(R.id.ssRedCardVibration).setImageResource(if (model.ssRedCardVibration == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            findCachedView<ImageView>(R.id.ssIsPushFollow).setImageResource(if (model.ssIsPushFollow == 1) R.mipmap.turn_on else R.mipmap.turn_off)
            // Hides the follow-push sub-options unless the switch is on.
            findCachedView<ConstraintLayout>(R.id.ssIsPushFollowChildLayout).visibility = if (model.ssIsPushFollow == 1) View.VISIBLE else View.GONE // 显示或者隐藏父组件
            // These two switches use the _1 icon variants, unlike the other toggles.
            findCachedView<ImageView>(R.id.ssMatchBeforeFiveMinutes).setImageResource(if (model.ssMatchBeforeFiveMinutes == 1) R.mipmap.turn_on_1 else R.mipmap.turn_off_1)
            findCachedView<ImageView>(R.id.ssMatchInSeventyFiveMinutes).setImageResource(if (model.ssMatchInSeventyFiveMinutes == 1) R.mipmap.turn_on_1 else R.mipmap.turn_off_1)

            // The description stays at color_text_1 for logged-out users and for users whose
            // vipStatus equals 3. Only logged-in users with any other vipStatus get color_text_9.
            if (AppCommonUtil.isLoggedIn()) {
                val isVip = AppCommonUtil.getUser()?.userGradeInfo?.userVipInfoVo?.vipStatus == 3
                if (isVip) {
                    findCachedView<TextView>(R.id.surpriseMatchDesc).setTextColor(ContextCompat.getColor(findCachedView<TextView>(R.id.surpriseMatchDesc).context, R.color.color_text_1))
                } else {
                    findCachedView<TextView>(R.id.surpriseMatchDesc).setTextColor(ContextCompat.getColor(findCachedView<TextView>(R.id.surpriseMatchDesc).context, R.color.color_text_9))
                }
            } else {
                findCachedView<TextView>(R.id.surpriseMatchDesc).setTextColor(ContextCompat.getColor(findCachedView<TextView>(R.id.surpriseMatchDesc).context, R.color.color_text_1))
            }
        }
    }

    /**
     * A single listener serves all eight toggle icons. It finds which one was tapped by comparing
     * v with each cached view in turn.
     */
    private val switchClickListener = object : OnClickListener {
        override fun onClick(v: View?) {
            if (!AppCommonUtil.isLoggedIn()) {
                // A logged-out tap only opens login and leaves the settings unchanged. A null
                // pageInfo passes null link info.
                LoginActivity.startWithLink(context, pageInfo?.createLinkInfo())
                return
            } else {
                // Every change goes to the copy(), not to the held LiveData value. If the value is
                // null, the model is null: no field flips, events log the "off" text, and nothing
                // is submitted.
                val model = LiveRemindManager.liveRemindData.value?.copy()
                // This switch is only for users whose vipStatus equals 3. Other users get a toast,
                // and the return skips the submit below.
                if (v == findCachedView<ImageView>(R.id.surpriseMatch)) {// 是否开启冷门赛事提醒
                    val isVip = AppCommonUtil.getUser()?.userGradeInfo?.userVipInfoVo?.vipStatus == 3
                    if (isVip) {
                        model?.let {
                            // The toggle maps 0 to 1 and any other value to 0. For example, 1
                            // becomes 0 and an unexpected 2 also becomes 0.
                            model.surpriseMatch = if (model.surpriseMatch == 0) 1 else 0
                        }
                        // The event text is built after the flip, so it names the new state.
                        GalaxyEvents.sendEntryEvent(pageInfo, "冷门赛事提醒（仅会员享有）${if (model?.surpriseMatch == 1) "开" else "关"}", "足球")
                    } else {
                        ToastManager.showToast("非vip用户不能开启冷门提醒")
                        return
                    }
                } else if (v == findCachedView<ImageView>(R.id.ssGoalSound)) { //是否开启进球声音提醒
                    model?.let {
                        model.ssGoalSound = if (model.ssGoalSound == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "足球进球声音提醒${if (model?.ssGoalSound == 1) "开" else "关"}", "足球")
                } else if (v == findCachedView<ImageView>(R.id.ssGoalVibration)) { //是否开启进球震动提醒
                    model?.let {
                        model.ssGoalVibration = if (model.ssGoalVibration == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "足球进球震动提醒${if (model?.ssGoalVibration == 1) "开" else "关"}", "足球")
                } else if (v == findCachedView<ImageView>(R.id.ssRedCardSound)) { //是否开启红牌声音提醒
                    model?.let {
                        model.ssRedCardSound = if (model.ssRedCardSound == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "红牌声音提醒${if (model?.ssRedCardSound == 1) "开" else "关"}", "足球")
                } else if (v == findCachedView<ImageView>(R.id.ssRedCardVibration)) { //是否开启红牌震动提醒
                    model?.let {
                        model.ssRedCardVibration = if (model.ssRedCardVibration == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "红牌震动提醒${if (model?.ssRedCardVibration == 1) "开" else "关"}", "足球")
                } else if (v == findCachedView<ImageView>(R.id.ssIsPushFollow)) { //是否开启推送关注的比赛
                    model?.let {
                        model.ssIsPushFollow = if (model.ssIsPushFollow == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "推送关注的比赛${if (model?.ssIsPushFollow == 1) "是" else "否"}", "足球")
                } else if (v == findCachedView<ImageView>(R.id.ssMatchBeforeFiveMinutes)) { //是否开启开赛前5分钟提醒
                    model?.let {
                        model.ssMatchBeforeFiveMinutes = if (model.ssMatchBeforeFiveMinutes == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "开赛前5分钟提醒${if (model?.ssMatchBeforeFiveMinutes == 1) "是" else "否"}", "足球")
                } else if (v == findCachedView<ImageView>(R.id.ssMatchInSeventyFiveMinutes)) { // 是否开启比赛75分钟提醒
                    model?.let {
                        model.ssMatchInSeventyFiveMinutes = if (model.ssMatchInSeventyFiveMinutes == 0) 1 else 0
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "比赛进入尾盘提醒${if (model?.ssMatchInSeventyFiveMinutes == 1) "是" else "否"}", "足球")
                }
                // Runs after whichever branch matched, apart from the non-VIP surprise-match case,
                // which has already returned.
                model?.let {
                    mVM?.submitSettings(it)
                }
            }
        }
    }


    /**
     * A single listener serves the four option labels. It builds that label's option list and
     * opens LiveRemindDialog with the tapped view and a callback.
     */
    private val pickerClickListener = object : OnClickListener {
        override fun onClick(v: View?) {
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.startWithLink(context, pageInfo?.createLinkInfo())
                return
            }
            // 弹框选项
            var optionList: List<String?>? = null
            // The list order equals the codes that bindModel decodes, so the chosen index is
            // written straight into the model. For example, picking the second remindMatch entry
            // stores 1, which is then shown as the major-matches label.
            if (v == findCachedView<TextView>(R.id.ssRemindRangeType)) {// 提醒范围
                optionList = listOf(context?.getString(R.string.live_football_all), context?.getString(R.string.live_follow))
            } else if (v == findCachedView<TextView>(R.id.remindMatch)) { // 提醒赛事
                optionList = listOf(context?.getString(R.string.remind_match_all), context?.getString(R.string.remind_match_major), context?.getString(R.string.remind_match_five))
            } else if (v == findCachedView<TextView>(R.id.ssHomeSoundType)) { // 主队声音提醒
                optionList = listOf(context?.getString(R.string.live_sound_1), context?.getString(R.string.live_sound_2))
            } else if (v == findCachedView<TextView>(R.id.ssGuestSoundType)) {  // 客队声音提醒
                optionList = listOf(context?.getString(R.string.live_sound_1), context?.getString(R.string.live_sound_2))
            }

            // 选项点击
            val onOptionClickListener = object : LiveRemindDialog.OptionClickListener {
                // Reads liveRemindData when an option is picked, not when the dialog opened. It
                // identifies the setting by matching v against the same cached views.
                override fun onOptionClick(v: View?, index: Int) {
                    val model = LiveRemindManager.liveRemindData.value?.copy()
                    if (v == findCachedView<TextView>(R.id.ssRemindRangeType)) {// 提醒范围
                        model?.let {
                            model.ssRemindRangeType = index
                        }
                        // The range event logs only the chosen option's text. The other pickers
                        // prefix the text with the setting's name.
                        GalaxyEvents.sendEntryEvent(pageInfo, "${optionList?.get(index)}", "足球")
                    } else if (v == findCachedView<TextView>(R.id.remindMatch)) { // 提醒赛事
                        model?.let {
                            model.remindMatch = index
                        }
                        GalaxyEvents.sendEntryEvent(pageInfo, "提醒赛事${optionList?.get(index)}", "足球")
                    } else if (v == findCachedView<TextView>(R.id.ssHomeSoundType)) { // 主队声音提醒
                        model?.let {
                            model.ssHomeSoundType = index
                        }
                        GalaxyEvents.sendEntryEvent(pageInfo, "主队声音提醒${optionList?.get(index)}", "足球")
                    } else if (v == findCachedView<TextView>(R.id.ssGuestSoundType)) {  // 客队声音提醒
                        model?.let {
                            model.ssGuestSoundType = index
                        }
                        GalaxyEvents.sendEntryEvent(pageInfo, "客队声音提醒${optionList?.get(index)}", "足球")
                    }
                    // Submits the copy with the picked index in place. If the current value was
                    // null, this is skipped.
                    model?.let {
                        mVM?.submitSettings(it)
                    }
                }
            }
            // 弹出
            LiveRemindDialog(context, v, optionList, onOptionClickListener).show()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. The listener
     * properties above are therefore already assigned here, and moving this block above them would
     * attach null listeners. Inflating with attachToRoot true places the layout's children inside
     * this LinearLayout, which must happen before any findCachedView lookup.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_live_remind_setting_football, this, true)
        findCachedView<ImageView>(R.id.surpriseMatch).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssGoalSound).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssGoalVibration).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssRedCardSound).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssRedCardVibration).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssIsPushFollow).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssMatchBeforeFiveMinutes).setOnClickListener(switchClickListener)
        findCachedView<ImageView>(R.id.ssMatchInSeventyFiveMinutes).setOnClickListener(switchClickListener)
        findCachedView<TextView>(R.id.ssRemindRangeType).setOnClickListener(pickerClickListener)
        findCachedView<TextView>(R.id.remindMatch).setOnClickListener(pickerClickListener)
        findCachedView<TextView>(R.id.ssHomeSoundType).setOnClickListener(pickerClickListener)
        findCachedView<TextView>(R.id.ssGuestSoundType).setOnClickListener(pickerClickListener)
    }

    /**
     * Returns the cached view when one is stored under this id and casts to VT. Otherwise it calls
     * findViewById, stores the result, and creates the map on first use.
     */
    private fun <VT : View> findCachedView(viewId: Int): VT {
        return viewCache?.get(viewId) as? VT ?: (this.findViewById<VT>(viewId).apply {
            if (viewCache == null)
                viewCache = HashMap()
            viewCache!![viewId] = this
        })
    }
}
