/*
 * List item whose fields are all mutable, nullable and default to null, so it can be built with no
 * arguments.
 */
package com.netease.lottery.model

data class AppGrouponVo (
        var endTime: Long? = null,
        var guidType: Int? = null,
        var price: Double? = null,
        var priceType: Int? = null,
        var showStyle: Int? = null,
        var tips: String? = null,
        var showTitleIcon: Boolean? = null
        ): BaseListModel()
