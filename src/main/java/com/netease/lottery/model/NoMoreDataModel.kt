/*
 * List entry carrying one optional text description, null by default.
 */
package com.netease.lottery.model

data class NoMoreDataModel(val desc: String? = null) : BaseListModel()
