/*
 * Turns a grid index into the content type that contentType returns for items[index].
 */
package com.netease.lottery.competition.database_page

class CategoryDetailItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
