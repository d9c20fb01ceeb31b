/*
 * Pairs a list type id with its type name; both default to null.
 */
package com.netease.lottery.model

data class FilterParamItem(
    var listTypeId: Int? = null,
    var typeName: String? = null
) : BaseListModel()
