/*
 * Represents a list of history prize records as an ArrayList of HistoryPrizeModelItem. Each
 * override below only forwards to the inherited ArrayList member and returns its result unchanged,
 * so size, lookup and removal behave exactly as in a plain ArrayList.
 */
package com.netease.lottery.model

class HistoryPrizeModel : ArrayList<HistoryPrizeModelItem>() {
    override val size: Int
        get() {
            return super.size
        }

    override fun contains(element: HistoryPrizeModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: HistoryPrizeModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HistoryPrizeModelItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): HistoryPrizeModelItem {
        return super.removeAt(index)
    }

    override fun remove(element: HistoryPrizeModelItem): Boolean {
        return super.remove(element)
    }
}
