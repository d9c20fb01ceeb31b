/*
 * Immutable, non-null analysis summary: a count, its text and a user-analysis flag.
 */
package com.netease.lottery.model

data class DayMatchAnalyzeListModel(
    val analyzeNum: Int,//1 发布过比赛分析  0 未发布过比赛分析
    val analyzeStr: String,
    val userAnalyze: Boolean
)
