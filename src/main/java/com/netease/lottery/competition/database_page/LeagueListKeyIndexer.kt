/*
 * Maps a list index to the stable key computed by key for items[index].
 */
package com.netease.lottery.competition.database_page

class LeagueListKeyIndexer(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
