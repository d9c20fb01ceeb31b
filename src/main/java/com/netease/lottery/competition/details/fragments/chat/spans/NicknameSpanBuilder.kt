/*
 * Builds the styled prefix that sits in front of a chat message. The prefix has up to three parts:
 * an optional vote or talk level badge, then a decoration chosen by the sender's user level (a
 * level icon, an avatar or a drawn badge), then the nickname ending in a colon as a tap target.
 * buildNickname looks up icon URLs and level names in the static config maps on ChatViewModel,
 * keyed by level id. It takes the nickname colour from levelColors. Images are shown by putting
 * RemoteImageSpan or CircleAvatarSpan over placeholder characters, and taps on the nickname reach
 * the listener through NicknameClickSpan.
 */
package com.netease.lottery.competition.details.fragments.chat.spans

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.competition.details.fragments.chat.ChatViewModel
import com.netease.lottery.competition.details.fragments.chat.imagespan.CircleAvatarSpan
import com.netease.lottery.competition.details.fragments.chat.imagespan.RemoteImageSpan
import com.netease.lottery.competition.details.fragments.chat.viewholder.ChatMessagePopup
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.ColoredClickableSpan

class NicknameSpanBuilder {
    /**
     * Tapping the span passes the UserInfo it was built with to the listener. It then sets the
     * TextView highlight colour to transparent, so the highlight drawn behind the tapped text
     * cannot be seen.
     */
    class NicknameClickSpan(
        color: Int,
        private val userClickListener: ChatMessagePopup.UserClickListener,
        private val info: UserInfo,
        private val textView: TextView
    ) : ColoredClickableSpan(color, false) {
        override fun onClick(widget: View) {
            userClickListener.onUserClick(info)
            textView.highlightColor = ContextCompat.getColor(
                widget.context,
                android.R.color.transparent
            )
        }
    }

    private val punctuationChars = arrayListOf(',', '.', '!', '?', ':', ';', '-')
    /**
     * Maps each of the nine level ids to a colour resource id, not to a resolved colour value. It
     * also decides whether a nickname span is created at all: an id that is missing from this map
     * gives no click span.
     */
    private val levelColors: Map<Int, Int> = mapOf(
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
     * 构建昵称
     */
    fun buildNickname(
        vh: ChatMessagePopup.UserClickListener,
        info: UserInfo?,
        textView: TextView
    ): SpannableStringBuilder {
        // A null user gives an empty builder, so the caller can append the result without a check.
        if (info == null) {
            return SpannableStringBuilder("")
        }
        // The separator is a full-width colon, so a nickname "abc" becomes "abc：" with length 4.
        val nameSpace = "："
        val nickName = "${info.nickname}$nameSpace"
        // This is null when userLevelId is null or when userConfigs has no entry for that id; the
        // level 3, 4, 7 and 8 branches use it.
        val levelUrl = info.userLevelId?.let { ChatViewModel.userConfigs[it]?.levelIcon }
        val levelBlank = SpannableStringBuilder(" ")
        //投票等级/发言等级
        val voteLevelId = info.voteLevelId
        // The vote level wins. If voteLevelId is set, the talk level is never looked up, even when
        // the vote config has no icon.
        val voteUrl = if (voteLevelId != null) {
            ChatViewModel.voteLevelConfigs[voteLevelId]?.levelIcon
        } else {
            info.talkLevelId?.let { ChatViewModel.talkLevelConfigs[it]?.levelIcon }
        }
        // A single space is the placeholder for the badge image. With no badge the string is
        // empty, so the builder starts out empty and no badge or gap is added.
        val voteSpace = voteUrl?.let { " " } ?: ""
        // This is null when userLevelId is null or has no entry in levelColors. In every branch
        // the nickname is appended only when this span exists.
        val clickSpan = levelColors[info.userLevelId]?.let {
            NicknameClickSpan(it, vh, info, textView)
        }
        val levelId = info.userLevelId

        val builder = SpannableStringBuilder(voteSpace)
        // The image span covers just the one placeholder character. levelBlank then adds a plain
        // space between the badge and what follows.
        if (voteUrl != null) {
            builder.setSpan(
                RemoteImageSpan(
                    Lottery.getContext(),
                    voteUrl,
                    textView,
                    false,
                    32f
                ), 0, voteSpace.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(levelBlank)
        }
        // The branch is chosen by userLevelId; a null id falls to else. The spans set on each
        // piece keep their positions when the piece is appended, moved along by the builder's
        // current length.
        return when (levelId) {
            // Levels 3, 4 and 8 show the level icon and a space, then only the nickname as the
            // clickable text.
            ChatUserLevel.CHAT_USER_LEVEL_3.levelId, ChatUserLevel.CHAT_USER_LEVEL_4.levelId, ChatUserLevel.CHAT_USER_LEVEL_8.levelId -> {
                val iconBuilder = SpannableStringBuilder(" ")
                iconBuilder.setSpan(
                    levelUrl?.let {
                        RemoteImageSpan(
                            Lottery.getContext(),
                            it,
                            textView
                        )
                    }, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(iconBuilder)
                builder.append(levelBlank)

                //昵称
                if (clickSpan != null) {
                    val nickNameBuilder = SpannableStringBuilder(nickName)
                    nickNameBuilder.setSpan(
                        clickSpan,
                        0,
                        nickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(nickNameBuilder)
                }
                builder
            }
            //红彩专家
            ChatUserLevel.CHAT_USER_LEVEL_5.levelId -> {
                // Level 5 uses the configured level name or the literal fallback. The level name
                // and the nickname then form one clickable run, for example "红彩专家abc：".
                val levelName =
                    (ChatViewModel.userConfigs[levelId]?.levelName) ?: "红彩专家"

                val headerUrl = info.avatar
                val headerBuilder = SpannableStringBuilder(" ")
                // The avatar image goes on a one-character placeholder, with the extra flag that
                // only this branch passes.
                headerBuilder.setSpan(
                    headerUrl?.let {
                        RemoteImageSpan(
                            Lottery.getContext(),
                            it,
                            textView,
                            true
                        )
                    }, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(headerBuilder)
                builder.append(levelBlank)

                if (clickSpan != null) {
                    // Because the span covers 0 to the full length of the joined string, a tap on
                    // the level name also opens the user.
                    val allSpace = SpannableStringBuilder("$levelName$nickName")
                    allSpace.setSpan(
                        clickSpan,
                        0,
                        "$levelName$nickName".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(allSpace)
                }
                builder
            }
            //驻场专家
            ChatUserLevel.CHAT_USER_LEVEL_6.levelId -> {
                // Level 6 has no separate icon placeholder. The level name text itself carries a
                // CircleAvatarSpan, which draws the avatar and the coloured badge in place of
                // those characters.
                val levelName =
                    (ChatViewModel.userConfigs[levelId]?.levelName) ?: "驻场专家"
                val stringBuilder = SpannableStringBuilder(levelName)
                val span = CircleAvatarSpan(
                    Lottery.getContext(),
                    info.avatar,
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
                stringBuilder.setSpan(
                    span,
                    0, levelName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // No space is appended after the badge here, unlike the other decorated branches,
                // so the nickname follows it directly.
                builder.append(stringBuilder)
                if (clickSpan != null) {
                    val allSpace = SpannableStringBuilder("$nickName")
                    allSpace.setSpan(
                        clickSpan,
                        0,
                        "$nickName".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(allSpace)
                }
                builder
            }
            // Level 7 shows the level icon like levels 3, 4 and 8, but its clickable text also
            // holds the level name, as in level 5.
            ChatUserLevel.CHAT_USER_LEVEL_7.levelId -> {
                val levelName =
                    (ChatViewModel.userConfigs[levelId]?.levelName) ?: "红彩小助理"

                val iconBuilder = SpannableStringBuilder(" ")
                iconBuilder.setSpan(
                    levelUrl?.let {
                        RemoteImageSpan(
                            Lottery.getContext(),
                            it,
                            textView
                        )
                    }, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(iconBuilder)
                builder.append(levelBlank)

                if (clickSpan != null) {
                    val allSpace = SpannableStringBuilder("$levelName$nickName")
                    allSpace.setSpan(
                        clickSpan,
                        0,
                        "$levelName$nickName".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(allSpace)
                }
                builder
            }
            else -> {
                //昵称
                val nickNameBuilder = SpannableStringBuilder(nickName)
                // Of the ids not handled above, only levels 1, 2 and 9 have colours, so only they
                // get a clickable nickname. Any other id returns just the vote badge part, or an
                // empty builder.
                if (clickSpan != null) {
                    nickNameBuilder.setSpan(
                        clickSpan,
                        0,
                        nickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(nickNameBuilder)
                }
                builder
            }
        }
    }
}
