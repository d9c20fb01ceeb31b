package com.netease.lottery.model

/**
 * A section title row of an AI expert's plan list ("not finished" / "finished").
 */
data class AiSchemeListTitleModel(var title: String? = null) : BaseListModel()
