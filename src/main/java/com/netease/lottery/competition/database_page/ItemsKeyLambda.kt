/*
 * Adapts an item-only key function into an index-based one by looking up the country in items.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.model.Country

private class ItemsKeyLambda(
    private val key: (Country) -> Any,
    private val items: List<Country>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
