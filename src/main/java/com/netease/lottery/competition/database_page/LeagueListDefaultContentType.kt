/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.netease.lottery.competition.database_page

object LeagueListDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
