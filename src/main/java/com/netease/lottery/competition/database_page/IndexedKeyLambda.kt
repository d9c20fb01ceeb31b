/*
 * Adapts a key function that takes an index and a country into an index-only lookup that reads the
 * country from items.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.model.Country

private class IndexedKeyLambda(
    private val key: (Int, Country) -> Any,
    private val items: List<Country>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
