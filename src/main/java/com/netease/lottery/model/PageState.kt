/*
 * Holds four integer page-state values, all zero by default, and extends BaseModel rather than
 * BaseListModel.
 */
package com.netease.lottery.model

data class PageState(
    var networkState:Int=0,
    var loadFinishState:Int=0,
    var enableLoadMoreState:Int=0,
    var contentOffset:Int=0
):BaseModel()
