/*
 * Returns a null content type for every valid index. The item read inside apply is discarded.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.model.Country

private class IndexedTypeNullLambda(
    private val items: List<Country>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null.apply { items[index] }
    }
}
