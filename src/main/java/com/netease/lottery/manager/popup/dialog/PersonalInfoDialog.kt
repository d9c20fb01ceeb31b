/*
 * Shows a chat user's profile in a dialog. It first fills the avatar and nickname from the given
 * UserInfo, then fetches the full profile from the server and redraws. showState is the one switch
 * that decides which layout is visible. State 4 branches on userType: one branch shows the
 * common-user view (tips plus level progress rows), the other shows the expert view (slogan and
 * fan tips, a follow button and a clickable description). The follow result is written back into
 * the cached personalInfo, and the view is then redrawn from that cache.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.imagespan.RemoteImageSpan
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.ChatPourLevel
import com.netease.lottery.model.CommonUserData
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.model.PersonalInfoModel
import com.netease.lottery.model.VipLevel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.ColoredClickableSpan

import de.hdodenhof.circleimageview.CircleImageView

/**
 * fragment is only read for its activity, which is passed to the follow prompt, so a null fragment
 * passes a null activity.
 */
class PersonalInfoDialog(
    context: Context,
    private val mUserInfo: UserInfo,
    private val pageSource: String?,
    private val extraId: Long?,
    private val fragment: BaseFragment?
) : Dialog(context, R.style.NormalDialog) {

    /**
     * Holds the last server response. It stays null until loadData succeeds, and the follow
     * callback changes its expertData in place.
     */
    private var personalInfo: PersonalInfoModel? = null

    /**
     * 1=加载失败
     * 2=没有内容
     * 3=加载中
     * 4=加载完成
     */
    private var state: Int = 0

    /**
     * bindViews must run after setContentView, because every findViewById here needs the inflated
     * layout; loadData then replaces the placeholder content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_personal_info)
        bindViews()
        loadData()
    }

    private fun bindViews() {
        // Clears both containers so that only rows added later by showTips or showChatPourLevels
        // are shown.
        findViewById<LinearLayout>(R.id.vTips).removeAllViews()
        findViewById<LinearLayout>(R.id.vChatPourLevelLayout).removeAllViews()
        ImageLoader.loadImageNoAnimWithPlaceholder(
            context,
            mUserInfo.avatar,
            findViewById<CircleImageView>(R.id.vAvatar),
            R.mipmap.default_avatar_174
        )
        findViewById<TextView>(R.id.vName).text = mUserInfo.nickname
        findViewById<LinearLayout>(R.id.vErrorLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps on this layout reload only in the failed state; in the empty, loading or
                // unknown states the same layout is visible but does nothing.
                if (state == 1) {
                    loadData()
                }
            }
        })
        findViewById<ImageView>(R.id.vClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@PersonalInfoDialog.dismiss()
            }
        })
        findViewById<TextView>(R.id.vFollow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The button is disabled until the follow callback answers, so repeated taps
                // cannot send overlapping requests.
                findViewById<TextView>(R.id.vFollow).isEnabled = false
                FollowApi.promptFollowExpert(
                    fragment?.activity,
                    personalInfo?.expertData?.hasFollowed,
                    personalInfo?.expertData?.userId,
                    object : FollowApi.FollowListener {
                        override fun onResult(event: FollowEvent) {
                            // Once the dialog has been dismissed, the result is ignored and no
                            // views are touched.
                            if (!this@PersonalInfoDialog.isShowing) {
                                return
                            }
                            findViewById<TextView>(R.id.vFollow).isEnabled = true
                            // With no expert data, the button is re-enabled but nothing is
                            // redrawn.
                            personalInfo?.expertData?.let {
                                if (event.isRequestSuccess) {
                                    // The fan count is changed locally by one instead of being
                                    // fetched again. For example, 10 fans and a successful follow
                                    // gives 11, which the redraw then shows in the tips.
                                    it.hasFollowed = event.hasFollow
                                    if (event.hasFollow) {
                                        it.follower++
                                    } else {
                                        it.follower--
                                    }
                                }
                                // Redraws the expert view from the updated cache, which rebuilds
                                // the tips with the new fan count.
                                showState(4)
                                updateFollowButton(it.hasFollowed)
                            }
                        }
                    })
            }
        })
    }

    private fun loadData() {
        // The loading state is shown first. With a null userId the method returns before any
        // request, so the dialog stays in state 3.
        showState(3)
        val userId = mUserInfo.userId ?: return
        // A null extraId is sent as 0.
        ApiClient.getService().getChatUserInfo(userId, pageSource, extraId ?: 0)
            .enqueue(object : ApiCallback<ApiBaseKotlin<PersonalInfoModel>?>() {
                override fun onError(code: Int, message: String?) {
                    showState(1)
                }

                override fun onSuccess(result: ApiBaseKotlin<PersonalInfoModel>?) {
                    // A null result or null data leaves personalInfo null. showState(4) then finds
                    // no userType and falls through to state 2.
                    personalInfo = result?.data
                    showState(4)
                }
            })
    }

    private fun showState(state: Int) {
        // The state is stored before the views change, because the error layout's click listener
        // reads it.
        this.state = state
        when (state) {
            1 -> {
                findViewById<LinearLayout>(R.id.vChatPourLevelLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vExpertLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vErrorLayout).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.vLoading).visibility = View.GONE
                findViewById<TextView>(R.id.vErrorText).text = context.getString(R.string.default_click_load)
            }

            2 -> {
                findViewById<LinearLayout>(R.id.vChatPourLevelLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vExpertLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vErrorLayout).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.vLoading).visibility = View.GONE
                findViewById<TextView>(R.id.vErrorText).text = "此人很懒，暂无徽章"
            }

            3 -> {
                findViewById<LinearLayout>(R.id.vChatPourLevelLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vExpertLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vErrorLayout).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.vLoading).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vErrorText).text = "loading……"
            }

            // userType 0 selects the common-user view and 1 selects the expert view. Any other
            // value, including null, is handled as state 2, and this.state becomes 2.
            4 -> when (personalInfo?.userType) {
                0 -> showCommonUser(personalInfo?.commonUserData)
                1 -> showExpert(personalInfo?.expertData)
                else -> showState(2)
            }

            else -> {
                findViewById<LinearLayout>(R.id.vChatPourLevelLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vExpertLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vErrorLayout).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.vLoading).visibility = View.GONE
                findViewById<TextView>(R.id.vErrorText).text = "数据异常"
            }
        }
    }

    /**
     * The visibility changes come before the null check, so null data still shows an empty level
     * container.
     */
    private fun showCommonUser(commonUserData: CommonUserData?) {
        findViewById<LinearLayout>(R.id.vChatPourLevelLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.vExpertLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.vErrorLayout).visibility = View.GONE
        if (commonUserData == null) {
            return
        }
        ImageLoader.loadImageNoAnimWithPlaceholder(
            context,
            commonUserData.avatar,
            findViewById<CircleImageView>(R.id.vAvatar),
            R.mipmap.default_avatar_174
        )
        findViewById<TextView>(R.id.vName).text = commonUserData.nickname
        showTips(commonUserData.vipLevel)
        // An empty or null level list switches to state 2. That hides the level container this
        // method just showed and displays the empty message.
        if (commonUserData.chatPourLevel.isNullOrEmpty()) {
            showState(2)
        } else {
            showChatPourLevels(commonUserData.chatPourLevel)
        }
    }

    private fun showExpert(expDetailModel: ExpDetailModel?) {
        findViewById<LinearLayout>(R.id.vChatPourLevelLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.vExpertLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.vErrorLayout).visibility = View.GONE
        if (expDetailModel == null) {
            return
        }
        ImageLoader.loadImageNoAnimWithPlaceholder(
            context,
            expDetailModel.avatar,
            findViewById<CircleImageView>(R.id.vAvatar),
            R.mipmap.default_avatar_174
        )
        findViewById<TextView>(R.id.vName).text = expDetailModel.nickname
        // Reuses the tip rows for experts by wrapping the slogan and the fan count in VipLevel
        // items with no icon.
        showTips(mutableListOf(VipLevel(null, expDetailModel.slogan), VipLevel(null, "${expDetailModel.follower}粉丝")))
        updateFollowButton(expDetailModel.hasFollowed)
        // The description is shortened by AppCommonUtil.ellipsizeByWidth with the argument 80,
        // then the " 详情 " suffix is added.
        val feedDerine = AppCommonUtil.ellipsizeByWidth(expDetailModel.description, 80) + " 详情 "
        val description = SpannableStringBuilder(feedDerine)
        val clickSpan = createExpertClickListener(R.color.main_red, false, expDetailModel.userId)
        // The click span runs from the first " 详情 " to the end. For example, "abc 详情 " has length
        // 7, so the span covers 3 to 7. If the description already contains " 详情 ", the span
        // starts at that earlier match.
        description.setSpan(clickSpan, feedDerine.indexOf(" 详情 "), feedDerine.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A single space serves as the place for the arrow image, and the image span covers
        // exactly that one character.
        val rightArrow = SpannableStringBuilder(" ")
        val iconSpan = RemoteImageSpan(Lottery.getContext(), R.mipmap.arrow_right_red, false)
        rightArrow.setSpan(iconSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        description.append(rightArrow)
        findViewById<TextView>(R.id.vExpertDesc).text = description
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan, so the
        // details link would do nothing.
        findViewById<TextView>(R.id.vExpertDesc).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showTips(vipLevels: List<VipLevel?>?) {
        // The container is cleared on each call, so redraws after a follow do not stack duplicate
        // tips.
        findViewById<LinearLayout>(R.id.vTips).removeAllViews()
        if (vipLevels != null) {
            vipLevels.forEachIndexed { index, item ->
                val v =
                    LayoutInflater.from(context).inflate(R.layout.item_personal_info_tips, findViewById(R.id.vTips), false)
                // Only the first tip has its leading divider hidden, so dividers appear only
                // between tips.
                v.findViewById<View>(R.id.vPersonalInfoTipsDivider).visibility =
                    if (index == 0) View.GONE else View.VISIBLE
                v.findViewById<TextView>(R.id.vPersonalInfoTipsName).text = item?.levelName
                // A null item, or one with an empty icon, hides the icon view. The name is set
                // either way and may be null.
                if (item?.icon.isNullOrEmpty()) {
                    v.findViewById<ImageView>(R.id.vPersonalInfoTipsIcon).visibility = View.GONE
                } else {
                    v.findViewById<ImageView>(R.id.vPersonalInfoTipsIcon).visibility = View.VISIBLE
                    ImageLoader.loadImage(context, item?.icon, v.findViewById<ImageView>(R.id.vPersonalInfoTipsIcon))
                }
                findViewById<LinearLayout>(R.id.vTips).addView(v)
            }
        }
    }

    private fun showChatPourLevels(chatPourLevel: List<ChatPourLevel?>?) {
        findViewById<LinearLayout>(R.id.vChatPourLevelLayout).removeAllViews()
        if (chatPourLevel != null) {
            // Each level gets one row, added in list order.
            chatPourLevel.forEachIndexed { index, item ->
                val v = LayoutInflater.from(context).inflate(R.layout.item_chat_pour_level_view, findViewById(R.id.vTips), false)
                ImageLoader.loadImage(context, item?.icon, v.findViewById<ImageView>(R.id.vChatPourLevelIcon))
                // nextLevelPoint -1 marks the top level. A null item gives null, which is not -1,
                // so it takes the progress branch and everything defaults to 0.
                if (item?.nextLevelPoint != -1) {
                    v.findViewById<TextView>(R.id.vChatPourLevelName).text = item?.levelName
                    // The bar measures progress within the current level. For example, point 100,
                    // nextLevelPoint 300 and userPoint 150 give max 200 and progress 50, and the
                    // text reads "150/300 下一级:…".
                    v.findViewById<ProgressBar>(R.id.vChatPourLevelProgress).max =
                        (item?.nextLevelPoint ?: 0) - (item?.point ?: 0)
                    v.findViewById<ProgressBar>(R.id.vChatPourLevelProgress).progress =
                        (item?.userPoint ?: 0) - (item?.point ?: 0)
                    v.findViewById<TextView>(R.id.vLevelText).text =
                        "${item?.userPoint}/${item?.nextLevelPoint} 下一级:${item?.nextLevelName}"
                } else {
                    // At the top level, max and progress are both 100, so the bar shows as full.
                    v.findViewById<ProgressBar>(R.id.vChatPourLevelProgress).max = 100
                    v.findViewById<ProgressBar>(R.id.vChatPourLevelProgress).progress = 100
                    v.findViewById<TextView>(R.id.vLevelText).text = "已达到最高等级"
                    v.findViewById<TextView>(R.id.vChatPourLevelName).text = item?.levelName
                }
                findViewById<LinearLayout>(R.id.vChatPourLevelLayout).addView(v)
            }
        }
    }

    private fun updateFollowButton(hasFollow: Boolean) {
        // Re-enables the button in every case, which ends the disabled period started by a follow
        // tap.
        findViewById<TextView>(R.id.vFollow).isEnabled = true
        // The followed and unfollowed states each set their own text, color and background, so one
        // call fully switches the button's look.
        if (hasFollow) {
            findViewById<TextView>(R.id.vFollow).text = "已关注"
            findViewById<TextView>(R.id.vFollow)
                .setTextColor(ContextCompat.getColor(Lottery.getContext(), R.color._BBBBBB))
            findViewById<TextView>(R.id.vFollow).setBackgroundResource(R.drawable.shape_exp_head_follow_false)
        } else {
            findViewById<TextView>(R.id.vFollow).text = "关注"
            findViewById<TextView>(R.id.vFollow)
                .setTextColor(ContextCompat.getColor(Lottery.getContext(), R.color._ffffff))
            findViewById<TextView>(R.id.vFollow).setBackgroundResource(R.drawable.shape_exp_head_follow_true)
        }
    }

    /**
     * 专家链接！
     */
    private fun createExpertClickListener(color: Int, underline: Boolean, userId: Long): ColoredClickableSpan {
        // Tapping the span opens the expert profile for the given userId, using the dialog's
        // context.
        return object : ColoredClickableSpan(color, underline) {
            override fun onClick(v: View) {
                ExpInfoScrollingActivity.start(context, userId)
            }
        }
    }

    companion object {
        /**
         * The return type is Dialog, so callers do not see the concrete class; echoId is passed
         * through as extraId.
         */
        fun create(
            context: Context,
            model: UserInfo,
            pageSource: String?,
            echoId: Long?,
            fragment: BaseFragment?
        ): Dialog {
            return PersonalInfoDialog(context, model, pageSource, echoId, fragment)
        }
    }
}
