/*
 * Holds magnitude, parity and primeComposite as nullable strings, each defaulting to null.
 */
package com.netease.lottery.model

data class BlueBallStatsVo(
    var magnitude: String? = null,
    var parity: String? = null,
    var primeComposite: String? = null,
)
