/*
 * Turns an index-based content-type lookup into one on items, reading items[index] on each call.
 */
package com.netease.lottery.competition.database_page

class TodayMatchContentTypeIndexer(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
