package com.netease.lottery.compose

/**
 * State of a list's footer: more can be loaded, a page is loading, loading failed, or the list
 * has no more data.
 */
enum class LoadMoreStatus {
    CanLoad,
    Loading,
    Error,
    NoData
}
