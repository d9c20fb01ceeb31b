package com.netease.lottery.competition.details.fragments.chat.mask.chat_mask

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The box of the red packet animation mask that the gift animation plays in.
 */
class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
