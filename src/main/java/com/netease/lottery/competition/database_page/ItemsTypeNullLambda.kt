/*
 * Returns null for every item. The argument plays no part in the result.
 */
package com.netease.lottery.competition.database_page

private object ItemsTypeNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null.apply { item }
    }
}
