/*
 * Turns a live-chat entrance notice into one styled line: a greeting with the user's level name,
 * optional inline images, then the nickname and the notice text. The public method reads the
 * notice from the chat body. It looks up level names and icon URLs in ChatViewModel's userConfigs,
 * voteLevelConfigs and talkLevelConfigs, and takes colors from three private maps keyed by user
 * level id. Each image is attached as a RemoteImageSpan over a placeholder space and is given the
 * target TextView. Apart from these fixed color maps, the class keeps nothing between calls.
 */
package com.netease.lottery.competition.details.fragments.chat.spans

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.competition.details.fragments.chat.ChatViewModel
import com.netease.lottery.competition.details.fragments.chat.imagespan.RemoteImageSpan
import com.netease.lottery.competition.details.fragments.chat.viewholder.ChatViewHolder
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.model.EntranceNoticeModel
import com.netease.lottery.network.websocket.model.LiveChatBody

/**
 * 进入提示
 */
class EntranceNoticeSpanBuilder {

    /**
     * 等级名称颜色
     */
    private val levelTagColors = mapOf(
        ChatUserLevel.CHAT_USER_LEVEL_1.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_2.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_3.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_4.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_5.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_6.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_7.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_8.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_9.levelId to R.color._78B9FF
    )

    /**
     * 昵称颜色
     */
    private val nameColors = mapOf(
        ChatUserLevel.CHAT_USER_LEVEL_1.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_2.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_3.levelId to R.color.main_red,
        ChatUserLevel.CHAT_USER_LEVEL_4.levelId to R.color.main_red,
        ChatUserLevel.CHAT_USER_LEVEL_5.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_6.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_7.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_8.levelId to R.color.main_red,
        ChatUserLevel.CHAT_USER_LEVEL_9.levelId to R.color._78B9FF
    )

    /**
     * 内容颜色
     */
    private val contentColors = mapOf(
        ChatUserLevel.CHAT_USER_LEVEL_1.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_2.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_3.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_4.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_5.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_6.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_7.levelId to R.color._78B9FF,
        ChatUserLevel.CHAT_USER_LEVEL_8.levelId to R.color.FF9600,
        ChatUserLevel.CHAT_USER_LEVEL_9.levelId to R.color._78B9FF
    )

    /**
     * Builds the greeting, the nickname and the content, in that order, into one builder. Each
     * RemoteImageSpan it creates receives the given textView.
     */
    fun buildEntranceNotice(
        vh: ChatViewHolder,
        body: LiveChatBody,
        textView: TextView
    ): SpannableStringBuilder {
        //进入提示
        val model = body.data as? EntranceNoticeModel
        model?.let {
            val userLevelId = model.userInfo?.userLevelId
            // A missing config, including a null userLevelId, falls back to the name 用户, so the
            // greeting never ends at 欢迎 alone.
            val levelName =
                ChatViewModel.userConfigs[userLevelId]?.levelName ?: "用户"
            val nickname = model.userInfo?.nickname ?: ""
            val content = model.content?.content ?: ""
            // Icon URL for the user level; only levels 3, 4 and 8 use it below.
            val userIconUrl = ChatViewModel.userConfigs[userLevelId]?.levelIcon

            // Single-space separator that is appended on both sides of the level icon and after
            // the trailing image.
            val spaceSpan = SpannableStringBuilder(" ")

            val resultSpan = SpannableStringBuilder()
            //第一段 等级提示 msgHead
            var levelTag =
                SpannableStringBuilder(
                    "欢迎$levelName"
                )
            levelTagColors[userLevelId]?.let {
                val levelTagColor =
                    ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), it))
                // The end index 2 + levelName.length covers the two characters of 欢迎 plus the
                // name, which is the whole greeting before anything else is appended. A
                // three-character name gives the range 0..5. A level missing from levelTagColors,
                // or a null id, leaves the greeting uncolored.
                levelTag.setSpan(levelTagColor, 0, 2 + levelName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            //有投票等级时只取投票等级图标，否则取发言等级图标
            val voteLevelId = model.userInfo?.voteLevelId
            // A non-null voteLevelId decides alone. If voteLevelConfigs has no entry for it, the
            // icon is null and the talk level is not consulted.
            val levelIconUrl = if (voteLevelId != null) {
                ChatViewModel.voteLevelConfigs[voteLevelId]?.levelIcon
            } else {
                model.userInfo?.talkLevelId?.let { ChatViewModel.talkLevelConfigs[it]?.levelIcon }
            }
            // One space is the placeholder character that the image span covers; it is only used
            // when a URL was found.
            val levelIconTag = if (levelIconUrl != null) {
                " "
            } else {
                ""
            }
            //标签图标
            val levelIconTagText = levelIconUrl?.let {
                val iconText = SpannableStringBuilder(levelIconTag)
                // Covers the placeholder with a remote image at scale 32, not flagged as a head
                // icon.
                iconText.setSpan(
                    RemoteImageSpan(
                        mContext = Lottery.getContext(),
                        imgUrl = it,
                        mTextView = textView,
                        isHeadIcon = false,
                        adjustScaleSize = 32f
                    ),
                    0,
                    levelIconTag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                iconText
            }

            // Levels 3, 4 and 8 add the level icon and the user-level icon. Level 5 adds the level
            // icon and the user's avatar. Every other level, including a null id, adds only the
            // level icon.
            when (userLevelId) {
                ChatUserLevel.CHAT_USER_LEVEL_3.levelId,
                ChatUserLevel.CHAT_USER_LEVEL_4.levelId,
                ChatUserLevel.CHAT_USER_LEVEL_8.levelId -> {
                    // The level icon is framed by spaces only when a URL was found; otherwise
                    // nothing is inserted here.
                    if (levelIconTagText != null) {
                        levelTag.append(spaceSpan)
                        levelTag.append(levelIconTagText)
                        levelTag.append(spaceSpan)
                    }
                    val msgTextEnd = SpannableStringBuilder(" ")
                    // One-space placeholder, range 0..1, that carries the user-level icon taken
                    // from userIconUrl.
                    msgTextEnd.setSpan(
                        userIconUrl?.let {
                            RemoteImageSpan(
                                mContext = Lottery.getContext(),
                                imgUrl = it,
                                mTextView = textView
                            )
                        },
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    levelTag.append(msgTextEnd)
                    // The trailing space keeps the image apart from the nickname that follows.
                    levelTag.append(spaceSpan)
                }
                ChatUserLevel.CHAT_USER_LEVEL_5.levelId -> {
                    if (levelIconTagText != null) {
                        levelTag.append(spaceSpan)
                        levelTag.append(levelIconTagText)
                        levelTag.append(spaceSpan)
                    }
                    val msgTextEnd = SpannableStringBuilder(" ")
                    // Same placeholder, but it shows the user's avatar flagged as a head icon.
                    msgTextEnd.setSpan(
                        model.userInfo?.avatar?.let {
                            RemoteImageSpan(
                                mContext = Lottery.getContext(),
                                imgUrl = it,
                                mTextView = textView,
                                isHeadIcon = true
                            )
                        },
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    levelTag.append(msgTextEnd)
                    levelTag.append(spaceSpan)
                }
                else -> {
                    if (levelIconTagText != null) {
                        levelTag.append(spaceSpan)
                        levelTag.append(levelIconTagText)
                        levelTag.append(spaceSpan)
                    }
                }
            }

            resultSpan.append(levelTag)

            //第二段 昵称 nickname
            val nicknameText = SpannableStringBuilder(nickname)
            // The nickname is appended only when its level has an entry in nameColors. For an
            // unknown or null level it is left out of the result entirely.
            nameColors[userLevelId]?.let {
                val nicknameColor =
                    ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), it))
                nicknameText.setSpan(nicknameColor, 0, nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultSpan.append(nicknameText)
            }

            //第三段 聊天内容
            val contentText = SpannableStringBuilder(content)
            // Content follows the same rule with contentColors, so an unknown level yields only
            // the greeting part. An empty nickname or content gives a zero-length span and adds no
            // text.
            contentColors[userLevelId]?.let {
                val contentColor =
                    ForegroundColorSpan(ContextCompat.getColor(Lottery.getContext(), it))
                contentText.setSpan(contentColor, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultSpan.append(contentText)
            }
            return resultSpan
        }
        // Reached when body.data is not an EntranceNoticeModel.
        return SpannableStringBuilder("")
    }

}
