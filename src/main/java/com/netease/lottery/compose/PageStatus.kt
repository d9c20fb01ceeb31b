package com.netease.lottery.compose

/**
 * What a Compose page shows: nothing loaded yet, loading, content, an error, or no data.
 */
enum class PageStatus {
    Init,
    Loading,
    Normal,
    Error,
    NoData
}
