/*
 * Builds the sender label for a chat message: an optional talk or vote badge, then level-dependent
 * extras such as an avatar, a level icon or a level title, ending in a clickable, colored nickname
 * with a full-width colon. buildLabel reads the sender from a MessageModel body and looks up icons
 * in the config maps on ChatViewModel. It assembles a SpannableStringBuilder from one-space
 * placeholders that carry image spans. Tapping the nickname goes through LabelClickSpan, which
 * opens the message popup on a MessageViewHolder. The label is built fresh on each call, and
 * nothing is kept between calls.
 */
package com.netease.lottery.competition.details.fragments.chat.spans

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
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
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.ColoredClickableSpan
import kotlin.jvm.internal.Ref

class ChatUserLabelBuilder {

    /**
     * Maps each of the nine user level ids to the color resource of the nickname. A level id
     * missing from this map leaves the name without a click span, so the name is left out of the
     * label.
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
        ChatUserLevel.CHAT_USER_LEVEL_9.levelId to R.color._78B9FF,
    )

    /**
     * Each branch below starts with the same optional badge and separator, then appends its own
     * parts left to right and returns. The result depends only on the body's userInfo and the
     * config maps.
     */
    fun buildLabel(
        vh: ChatViewHolder,
        body: LiveChatBody,
        textView: TextView,
    ): SpannableStringBuilder {

        // 非聊天消息返回空串
        val data = body.data as? MessageModel ?: return SpannableStringBuilder("")

        // A single space used as a separator after image placeholders. It carries no spans, so
        // each append of it adds only one plain space.
        val builder = SpannableStringBuilder(" ")
        // With a nickname of Tom this gives Tom： with length 4, and that is the range the click
        // span later covers.
        val name = data.userInfo?.nickname + "："

        // 用户等级图标
        val levelIcon = ChatViewModel.userConfigs[data.userInfo?.userLevelId]?.levelIcon

        // 投票等级图标优先，其次为发言等级图标
        val talkOrVoteIcon = when {
            // A non-null vote level id wins even when its config has no icon. In that case the
            // result is null and the talk level is not consulted.
            data.userInfo?.voteLevelId != null -> ChatViewModel.voteLevelConfigs[data.userInfo?.voteLevelId]?.levelIcon
            data.userInfo?.talkLevelId != null -> ChatViewModel.talkLevelConfigs[data.userInfo?.talkLevelId]?.levelIcon
            else -> null
        }

        // 图标占位文本
        val iconText = if (talkOrVoteIcon != null) " " else ""

        // Stays null when the user level has no color, which drops the nickname from every branch
        // below.
        var clickListener: ColoredClickableSpan? = null

        // 昵称颜色由用户等级决定，无对应颜色时昵称不显示
        val colorRes = data.userInfo?.userLevelId?.let { levelId ->
            levelColors[levelId]
        }

        if (colorRes != null) {
            // colorRes is passed both as the span's levelId and as its color, together with a new
            // empty ObjectRef for spanRef.
            clickListener = LabelClickSpan(
                colorRes,
                colorRes,
                false,
                this,
                Ref.ObjectRef(),
                vh,
                body,
                textView
            )
        }

        // Levels 3 to 8 take the dedicated paths below. Levels 1, 2 and 9, unknown ids and a null
        // level id use the default path.
        val isSpecialLevel = data.userInfo?.userLevelId in listOf(
            ChatUserLevel.CHAT_USER_LEVEL_3.levelId,
            ChatUserLevel.CHAT_USER_LEVEL_4.levelId,
            ChatUserLevel.CHAT_USER_LEVEL_8.levelId,
            ChatUserLevel.CHAT_USER_LEVEL_5.levelId,
            ChatUserLevel.CHAT_USER_LEVEL_6.levelId,
            ChatUserLevel.CHAT_USER_LEVEL_7.levelId
        )

        // With no badge and no color, this path returns an empty builder, because iconText is then
        // empty and nothing is appended.
        if (!isSpecialLevel) {
            // 默认处理路径
            val labelSpannable = SpannableStringBuilder(iconText)

            if (talkOrVoteIcon != null) {
                // The image span covers exactly the one-space placeholder, range 0 to 1, so the
                // space is drawn as the badge. EXCLUSIVE_EXCLUSIVE keeps text appended after it
                // outside the span.
                labelSpannable.setSpan(
                    RemoteImageSpan(
                        Lottery.getContext(),
                        talkOrVoteIcon,
                        textView,
                        false,
                        32f
                    ),
                    0, iconText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The separator is added only when a badge was drawn, so a label without a badge
                // starts directly with the name.
                labelSpannable.append(builder)
            }

            if (clickListener != null) {
                val nameSpannable = SpannableStringBuilder(name)
                nameSpannable.setSpan(
                    clickListener,
                    0,
                    name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                labelSpannable.append(nameSpannable)
            }

            return labelSpannable
        }

        // Only levels 5, 6 and 7 return from this when. Levels 3, 4 and 8 match no branch and fall
        // through to the code after it.
        when (data.userInfo?.userLevelId) {
            ChatUserLevel.CHAT_USER_LEVEL_6.levelId -> {
                var levelName = "驻场专家"

                // A levelName from the user config overrides the built-in title.
                ChatViewModel.userConfigs[data.userInfo?.userLevelId]?.levelName?.let {
                    levelName = it
                }

                val labelSpannable = SpannableStringBuilder(iconText)
                if (talkOrVoteIcon != null) {
                    labelSpannable.setSpan(
                        RemoteImageSpan(
                            Lottery.getContext(),
                            talkOrVoteIcon,
                            textView,
                            false,
                            32f
                        ), 0, iconText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    labelSpannable.append(builder)
                }

                // For level 6 the title text itself carries a CircleAvatarSpan, which also
                // receives the avatar, three parsed colors and a 14sp text size converted to
                // pixels.
                val levelNameSpannable = SpannableStringBuilder(levelName)
                levelNameSpannable.setSpan(
                    CircleAvatarSpan(
                        Lottery.getContext(),
                        data.userInfo?.avatar,
                        textView,
                        Paint.Style.FILL,
                        Color.parseColor("#9D6B37"),
                        Color.parseColor("#F0DBB3"),
                        Color.parseColor("#EDC58A"),
                        SystemUtil.spToPx(Lottery.getContext(), 14f),
                        25, 10, 10, 10, 20, 20
                    ), 0, levelName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The nickname is appended right after the title span with no separator space
                // between them.
                labelSpannable.append(levelNameSpannable)

                if (clickListener != null) {
                    val nameSpannable = SpannableStringBuilder(name)
                    nameSpannable.setSpan(
                        clickListener,
                        0,
                        name.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    labelSpannable.append(nameSpannable)
                }

                return labelSpannable
            }

            ChatUserLevel.CHAT_USER_LEVEL_5.levelId -> {
                var levelName = "精准比分专家"
                ChatViewModel.userConfigs[data.userInfo?.userLevelId]?.levelName?.let {
                    levelName = it
                }
                val labelSpannable = SpannableStringBuilder(iconText)

                if (talkOrVoteIcon != null) {
                    labelSpannable.setSpan(
                        RemoteImageSpan(
                            Lottery.getContext(),
                            talkOrVoteIcon,
                            textView,
                            false,
                            32f
                        ), 0, iconText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    labelSpannable.append(builder)
                }

                // Level 5 draws the avatar over its own one-space placeholder, followed by a
                // separator space.
                val avatarSpannable = SpannableStringBuilder(" ")
                val circleAvatar = data.userInfo?.avatar
                val avatarSpan = if (circleAvatar != null)
                    RemoteImageSpan(Lottery.getContext(), circleAvatar, textView, true)
                else
                    null

                avatarSpannable.setSpan(avatarSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                labelSpannable.append(avatarSpannable)

                labelSpannable.append(builder)

                if (clickListener != null) {
                    // Title and nickname form one clickable run. A 6-character title with Tom：
                    // gives a span from 0 to 10.
                    val nameSpannable = SpannableStringBuilder(levelName + name)
                    nameSpannable.setSpan(
                        clickListener,
                        0,
                        levelName.length + name.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    labelSpannable.append(nameSpannable)
                }

                return labelSpannable
            }

            ChatUserLevel.CHAT_USER_LEVEL_7.levelId -> {
                var levelName = "精准比分小助理"
                ChatViewModel.userConfigs[data.userInfo?.userLevelId]?.levelName?.let {
                    levelName = it
                }
                val labelSpannable = SpannableStringBuilder(iconText)

                if (talkOrVoteIcon != null) {
                    labelSpannable.setSpan(
                        RemoteImageSpan(
                            Lottery.getContext(),
                            talkOrVoteIcon,
                            textView,
                            false,
                            32f
                        ), 0, iconText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    labelSpannable.append(builder)
                }

                // Level 7 shows the user-level icon from userConfigs rather than the avatar.
                val levelIconSpan = if (levelIcon != null)
                    RemoteImageSpan(Lottery.getContext(), levelIcon, textView)
                else
                    null

                val levelIconSpannable = SpannableStringBuilder(" ")
                // The placeholder and the separator after it are appended whether or not the level
                // icon exists.
                levelIconSpannable.setSpan(levelIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                labelSpannable.append(levelIconSpannable)

                labelSpannable.append(builder)

                if (clickListener != null) {
                    val nameSpannable = SpannableStringBuilder(levelName + name)
                    nameSpannable.setSpan(
                        clickListener,
                        0,
                        levelName.length + name.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    labelSpannable.append(nameSpannable)
                }

                return labelSpannable
            }
        }

        // 等级3、4、8：等级图标加昵称
        val labelSpannable = SpannableStringBuilder(iconText)
        // Levels 3, 4 and 8 build the same label as level 7 but leave out the title, so only the
        // nickname is clickable.
        if (talkOrVoteIcon != null) {
            labelSpannable.setSpan(
                RemoteImageSpan(
                    Lottery.getContext(),
                    talkOrVoteIcon,
                    textView,
                    false,
                    32f
                ),
                0, iconText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            labelSpannable.append(builder)
        }

        val levelIconSpan = if (levelIcon != null)
            RemoteImageSpan(Lottery.getContext(), levelIcon, textView)
        else
            null

        val levelIconSpannable = SpannableStringBuilder(" ")
        levelIconSpannable.setSpan(levelIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        labelSpannable.append(levelIconSpannable)

        // The separator keeps the level icon apart from the nickname that follows.
        labelSpannable.append(builder)

        if (clickListener != null) {
            val nameSpannable = SpannableStringBuilder(name)
            nameSpannable.setSpan(
                clickListener,
                0,
                name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            labelSpannable.append(nameSpannable)
        }

        // If the level has no color, the label ends after the level icon and separator.
        return labelSpannable
    }

    /**
     * Click span for the nickname. The color and underline flag go to ColoredClickableSpan, and
     * the other arguments are kept as properties for onClick.
     */
    class LabelClickSpan(
        private val levelId: Int,
        color: Int,
        underline: Boolean,
        private val builder: ChatUserLabelBuilder,
        private val spanRef: Ref.ObjectRef<ColoredClickableSpan>,
        private val holder: ChatViewHolder,
        private val body: LiveChatBody,
        private val textView: TextView
    ) : ColoredClickableSpan(color, underline) {
        /**
         * Only a MessageViewHolder opens the popup for the message body. For other holders, only
         * the highlight color is changed.
         */
        override fun onClick(widget: View) {
            if (holder is MessageViewHolder) {
                holder.showPopup(body)
            }

            val context = widget.context
            // The highlight color tints a pressed clickable span. Setting it to transparent hides
            // that tint on later presses.
            textView.highlightColor = context.resources.getColor(android.R.color.transparent)
        }
    }
}
