/*
 * Carries a nullable count beside an optional list of SelectProjectModel entries.
 */
package com.netease.lottery.model

data class SelectionModel (
    var notOverCount: Int? = null,
    var threadVos: List<SelectProjectModel>? = null,
)
