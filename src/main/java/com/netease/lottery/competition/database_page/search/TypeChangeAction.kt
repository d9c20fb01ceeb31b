/*
 * Forwards each type index unchanged to onTypeChange, adding no behaviour.
 */
package com.netease.lottery.competition.database_page.search

private class TypeChangeAction(
    private val onTypeChange: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        onTypeChange.invoke(type)
    }
}
