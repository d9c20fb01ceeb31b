/*
 * Turns one live chat message into a single styled line for a TextView. buildMessageText reads the
 * MessageModel inside a LiveChatBody and looks up badge and level icon URLs in ChatViewModel's
 * level config tables. It then rewrites an @-mention of the current user to "@我" and picks a
 * layout by the sender's userLevelId. Each layout appends, in order, an optional vote or talk
 * badge, a level-specific icon, avatar or title, the clickable nickname, and the colored content.
 * The nickname carries a UserClickSpan that holds the view holder and body, so a tap on it opens
 * that holder's popup for the same message.
 */
package com.netease.lottery.competition.details.fragments.chat.spans

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.competition.details.fragments.chat.ChatViewModel
import com.netease.lottery.competition.details.fragments.chat.imagespan.CircleAvatarSpan
import com.netease.lottery.competition.details.fragments.chat.imagespan.RemoteImageSpan
import com.netease.lottery.competition.details.fragments.chat.viewholder.ChatViewHolder
import com.netease.lottery.competition.details.fragments.chat.viewholder.MessageViewHolder
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.network.websocket.model.MessageModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.ColoredClickableSpan

/**
 * Holds no per-message state: both fields are fixed lookup data, so one instance can build any
 * number of messages.
 */
class MessageSpanBuilder {
    private val punctuation = arrayListOf(',', '.', '!', '?', ':', ';', '-')

    /**
     * Maps a sender's userLevelId to the color resource used for the nickname. A level id missing
     * from this map gets no UserClickSpan, and every branch below then leaves the nickname (and
     * any level title joined to it) out of the line.
     */
    private val levelColors = mapOf(
        ChatUserLevel.CHAT_USER_LEVEL_1.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_2.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_3.levelId to R.color.main_red,
        ChatUserLevel.CHAT_USER_LEVEL_4.levelId to R.color.main_red,
        ChatUserLevel.CHAT_USER_LEVEL_5.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_6.levelId to R.color._C19454,
        ChatUserLevel.CHAT_USER_LEVEL_7.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_8.levelId to R.color.main_red,
        ChatUserLevel.CHAT_USER_LEVEL_9.levelId to R.color._78B9FF
    )

    /**
     * 构建普通消息的spans
     */
    fun buildMessageText(vh: ChatViewHolder, body: LiveChatBody, textView: TextView): SpannableStringBuilder {
        // Any payload that is not a MessageModel yields an empty builder rather than null, so the
        // caller always gets text it can set.
        return if (body.data is MessageModel) {
            val data = body.data as MessageModel
            // Id of the signed-in user, compared with the @ target below to decide whether the
            // mention is rewritten.
            val userIdValue = AppCommonUtil.getUserIdValue()
            //等级前缀
            var voteLevelDrawableUrl: String? = null
            //用户昵称
            val userLevel = "${data.userInfo?.nickname}："
            // Stays null when userLevelId is null or has no entry in the user-level config table;
            // branches that place this icon then attach a null span.
            var userLevelDrawableUrl: String? = null
            val userLevelConfigBean = ChatViewModel.getUserLevelConfigs()[data.userInfo?.userLevelId]
            if (userLevelConfigBean != null) {
                userLevelDrawableUrl = userLevelConfigBean.levelIcon
            }
            //内容
            var content: String = data.content ?: ""
            //分隔符
            val spaceSpan = SpannableStringBuilder(" ")

            // The vote level takes priority over the talk level. When voteLevelId is set, the talk
            // level is not consulted, even if the vote config has no entry and the badge ends up
            // null. Both results feed the same badge slot.
            if (data.userInfo?.voteLevelId != null) {
                val voteLevelId = data.userInfo?.voteLevelId
                val voteLevelBean = ChatViewModel.voteLevelConfigs[voteLevelId]
                voteLevelDrawableUrl = voteLevelBean?.levelIcon
            } else if (data.userInfo?.talkLevelId != null) {
                val talkLevelConfigBean = ChatViewModel.talkLevelConfigs[data.userInfo?.talkLevelId]
                voteLevelDrawableUrl = talkLevelConfigBean?.levelIcon
            }
            //构建有头像等级
            var haveLevelIcon: String = if (voteLevelDrawableUrl != null) {
                " "
            } else {
                ""
            }

            // Null when userLevelId is null or unmapped, which is what the later "userNameClick !=
            // null" checks test.
            val userNameClick = data.userInfo?.userLevelId?.let { levelColors[it] }?.let { color ->
                UserClickSpan(color, vh, body, textView)
            }
            //当命中@用户自己
            var hitMe = false
            //是否是@我的消息
            if (data.atUserInfo?.userId == userIdValue) {
                // The mention is "@" plus the nickname, so the range position..position+length+1
                // covers both. Example: content "hi @Tom ok", position 3, nickname "Tom" gives
                // replace(3, 7, "@我") and "hi @我 ok". A null nickname counts as length 0, so only
                // the "@" is replaced.
                val name = data.atUserInfo?.nickname
                val length = name?.length ?: 0
                data.atUserInfo?.position?.let {
                    // The bounds check runs on the content before it is rewritten.
                    // StringBuilder.replace clamps an end past the string, so a mention that ends
                    // the text still works, and a position equal to the length just appends "@我".
                    if (it in 0..content.length) {
                        content = StringBuilder(content).replace(it, length + it + 1, "@我").toString()
                        // Marks that content now holds "@我" starting at position. Each branch's
                        // highlight span relies on this, using position..position+2.
                        hitMe = true
                    }
                }
            }

            // Picks the layout: levels 3, 4 and 8 get a level icon, 5 an avatar plus title, 6 a
            // drawn title, 7 an icon plus title, and any other id gets only the badge, nickname
            // and content.
            when (data.userInfo?.userLevelId) {
                ChatUserLevel.CHAT_USER_LEVEL_3.levelId, ChatUserLevel.CHAT_USER_LEVEL_4.levelId, ChatUserLevel.CHAT_USER_LEVEL_8.levelId -> {
                    // Begins with the single space that carries the badge image. Without a badge,
                    // haveLevelIcon is empty, so nothing is prepended and no span is set.
                    val haveLevel = SpannableStringBuilder(haveLevelIcon)
                    if (voteLevelDrawableUrl != null) {
                        haveLevel.setSpan(
                            RemoteImageSpan(Lottery.getContext(), voteLevelDrawableUrl, textView, false, 32f), 0, haveLevelIcon.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // spaceSpan is a plain " " with no spans, so appending it again and again
                        // adds only a space each time.
                        haveLevel.append(spaceSpan)
                    }

                    // 用户等级头像
                    val userLevelChars = SpannableStringBuilder(" ")
                    val span = userLevelDrawableUrl?.let { RemoteImageSpan(Lottery.getContext(), it, textView) }
                    // One placeholder space displays the sender's level icon through the image
                    // span built on the line above.
                    userLevelChars.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    haveLevel.append(userLevelChars)
                    haveLevel.append(spaceSpan)
                    //用户昵称
                    if (userNameClick != null) {
                        val name = SpannableStringBuilder(userLevel)
                        // The click span covers the whole "nickname：" string, colon included, so
                        // tapping anywhere on it opens the popup.
                        name.setSpan(userNameClick, 0, userLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        haveLevel.append(name)
                    }

                    //构建内容
                    val messageContent = SpannableStringBuilder(content)
                    // Every branch gives the full content the same base color before any mention
                    // highlight is added.
                    messageContent.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Lottery.getContext(), R.color.color_competition_detail_toolbar)
                        ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Colors the two characters "@我". This span is set after the full-length base
                    // color, so those characters show the highlight color.
                    if (hitMe) {//当命中@用户自己
                        data.atUserInfo?.position?.let {
                            messageContent.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), R.color._FFFB9A00)),
                                it,
                                it + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // Appending copies the content's spans into the line, and the finished builder
                    // becomes the value of this when branch.
                    haveLevel.append(messageContent)
                    haveLevel
                }
                //精准比分专家
                ChatUserLevel.CHAT_USER_LEVEL_5.levelId -> {
                    // Starts from a built-in default title, which is replaced by the configured
                    // levelName when the user-level config has one.
                    var userLevelName = "精准比分专家"
                    data.userInfo?.userLevelId?.let { id ->
                        val levelConfig = ChatViewModel.getUserLevelConfigs()[id]
                        levelConfig?.levelName?.let { levelName ->
                            userLevelName = levelName
                        }
                    }
                    // The badge step is the same as in the branch for levels 3, 4 and 8.
                    val haveLevel = SpannableStringBuilder(haveLevelIcon)
                    if (voteLevelDrawableUrl != null) {
                        haveLevel.setSpan(
                            RemoteImageSpan(Lottery.getContext(), voteLevelDrawableUrl, textView, false, 32f),
                            0,
                            haveLevelIcon.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        haveLevel.append(spaceSpan)
                    }

                    //用户头像
                    val userAvatarChars = SpannableStringBuilder(" ")
                    // Shows the sender's avatar URL in place of a level icon. Without an avatar
                    // the span is null.
                    val span = data.userInfo?.avatar?.let {
                        RemoteImageSpan(Lottery.getContext(), it, textView, true)
                    }
                    userAvatarChars.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    haveLevel.append(userAvatarChars)
                    haveLevel.append(spaceSpan)

                    //用户昵称
                    if (userNameClick != null) {
                        // Title and nickname share one click span. For a title of length 6 and
                        // "Tom：" the span covers 0..10, so tapping the title also opens the popup.
                        val name = SpannableStringBuilder(userLevelName + userLevel)
                        name.setSpan(userNameClick, 0, userLevelName.length + userLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        haveLevel.append(name)
                    }

                    //构建内容
                    val messageContent = SpannableStringBuilder(content)
                    messageContent.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Lottery.getContext(), R.color.color_competition_detail_toolbar)
                        ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (hitMe) {//当命中@用户自己
                        data.atUserInfo?.position?.let {
                            messageContent.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), R.color._FFFB9A00)),
                                it,
                                it + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    haveLevel.append(messageContent)
                    haveLevel
                }
                //驻场专家
                ChatUserLevel.CHAT_USER_LEVEL_6.levelId -> {
                    // Same title lookup as level 5, with its own default text.
                    var userLevelName = "驻场专家"
                    data.userInfo?.userLevelId?.let { id ->
                        val levelConfig = ChatViewModel.getUserLevelConfigs()[id]
                        levelConfig?.levelName?.let { levelName ->
                            userLevelName = levelName
                        }
                    }
                    val haveLevel = SpannableStringBuilder(haveLevelIcon)
                    if (voteLevelDrawableUrl != null) {
                        haveLevel.setSpan(
                            RemoteImageSpan(Lottery.getContext(), voteLevelDrawableUrl, textView, false, 32f),
                            0,
                            haveLevelIcon.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        haveLevel.append(spaceSpan)
                    }

                    //驻场专家
                    val span = CircleAvatarSpan(
                        Lottery.getContext(),
                        data.userInfo?.avatar,
                        textView,
                        Paint.Style.FILL,
                        Color.parseColor("#9D6B37"),
                        Color.parseColor("#F0DBB3"),
                        Color.parseColor("#EDC58A"),
                        SystemUtil.spToPx(Lottery.getContext(), 14f),
                        25,
                        10,
                        10,
                        10,
                        20,
                        20
                    )
                    // Unlike the icon branches, the CircleAvatarSpan built above covers the
                    // level-name text itself, not a placeholder space. No separating space is
                    // appended before the nickname.
                    val userLevelText = SpannableStringBuilder(userLevelName)
                    userLevelText.setSpan(span, 0, userLevelName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    haveLevel.append(userLevelText)

                    //用户昵称
                    if (userNameClick != null) {
                        // The title is already shown by the span above, so only the nickname goes
                        // into the click span here.
                        val name = SpannableStringBuilder(userLevel)
                        name.setSpan(userNameClick, 0, userLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        haveLevel.append(name)
                    }

                    //构建内容
                    val messageContent = SpannableStringBuilder(content)
                    messageContent.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Lottery.getContext(), R.color.color_competition_detail_toolbar)
                        ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (hitMe) {//当命中@用户自己
                        data.atUserInfo?.position?.let {
                            messageContent.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), R.color._FFFB9A00)),
                                it,
                                it + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    haveLevel.append(messageContent)
                    haveLevel
                }
                //精准比分小助理
                ChatUserLevel.CHAT_USER_LEVEL_7.levelId -> {
                    // Same title lookup, with the default used when no levelName is configured.
                    var userLevelName = "精准比分小助理"
                    data.userInfo?.userLevelId?.let { id ->
                        val levelConfig = ChatViewModel.getUserLevelConfigs()[id]
                        levelConfig?.levelName?.let { levelName ->
                            userLevelName = levelName
                        }
                    }
                    val haveLevel = SpannableStringBuilder(haveLevelIcon)
                    if (voteLevelDrawableUrl != null) {
                        haveLevel.setSpan(
                            RemoteImageSpan(Lottery.getContext(), voteLevelDrawableUrl, textView, false, 32f),
                            0,
                            haveLevelIcon.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        haveLevel.append(spaceSpan)
                    }

                    //精准比分助理图标
                    val userLevelChars = SpannableStringBuilder(" ")
                    // Uses the level icon URL from the user-level config, as levels 3, 4 and 8 do.
                    val span = userLevelDrawableUrl?.let {
                        RemoteImageSpan(Lottery.getContext(), it, textView)
                    }
                    userLevelChars.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    haveLevel.append(userLevelChars)
                    haveLevel.append(spaceSpan)

                    //用户昵称
                    if (userNameClick != null) {
                        // As for level 5, title and nickname form one clickable run of text.
                        val name = SpannableStringBuilder(userLevelName + userLevel)
                        name.setSpan(userNameClick, 0, userLevelName.length + userLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        haveLevel.append(name)
                    }

                    //构建内容
                    val messageContent = SpannableStringBuilder(content)
                    messageContent.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Lottery.getContext(), R.color.color_competition_detail_toolbar)
                        ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (hitMe) {//当命中@用户自己
                        data.atUserInfo?.position?.let {
                            messageContent.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), R.color._FFFB9A00)),
                                it,
                                it + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    haveLevel.append(messageContent)
                    haveLevel
                }
                else -> {
                    // Levels with no special layout get no level icon or title: only the optional
                    // badge, the nickname (when its level has a color) and the content.
                    val haveLevel = SpannableStringBuilder(haveLevelIcon)
                    if (voteLevelDrawableUrl != null) {
                        haveLevel.setSpan(
                            RemoteImageSpan(Lottery.getContext(), voteLevelDrawableUrl, textView, false, 32f),
                            0,
                            haveLevelIcon.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        haveLevel.append(spaceSpan)
                    }
                    //用户昵称
                    if (userNameClick != null) {
                        val name = SpannableStringBuilder(userLevel)
                        name.setSpan(userNameClick, 0, userLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        haveLevel.append(name)
                    }

                    //构建内容
                    val messageContent = SpannableStringBuilder(content)
                    messageContent.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Lottery.getContext(), R.color.color_competition_detail_toolbar)
                        ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (hitMe) {//当命中@用户自己
                        data.atUserInfo?.position?.let {
                            messageContent.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), R.color._FFFB9A00)),
                                it,
                                it + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    haveLevel.append(messageContent)
                    haveLevel
                }
            }
        } else {
            // Reached only when the payload is not a MessageModel.
            SpannableStringBuilder("")
        }
    }

    /**
     * Nickname click span. It keeps the view holder, the message body and the TextView so that
     * onClick can act on the row it was built for.
     */
    class UserClickSpan(
        color: Int,
        private val holder: ChatViewHolder,
        private val body: LiveChatBody,
        private val textView: TextView
    ) : ColoredClickableSpan(color, false) {
        /**
         * Only a MessageViewHolder shows the popup. Any other ChatViewHolder ignores the tap, but
         * the highlight color is still reset.
         */
        override fun onClick(widget: View) {
            (holder as? MessageViewHolder)?.showPopup(body)
            // Makes the TextView's tap highlight transparent, so the tapped nickname is not left
            // with a colored background. This acts on the TextView given at construction, not on
            // widget.
            val color = widget.context.resources.getColor(android.R.color.transparent)
            textView.highlightColor = color
        }
    }
}
