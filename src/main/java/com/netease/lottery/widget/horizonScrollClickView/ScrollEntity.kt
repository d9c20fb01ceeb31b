/*
 * Holds one scroll item: text, an optional view, loop count and type.
 */
package com.netease.lottery.widget.horizonScrollClickView

import java.io.Serializable

data class ScrollEntity(
    var content: String? = "",
    var view: BaseChildScrollView?,
    var loopCounts: Int? = 0,
    var type: Int? = 0
): Serializable
