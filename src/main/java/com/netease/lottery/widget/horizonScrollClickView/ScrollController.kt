/*
 * Gives callers a way to drive an attached HorizonScrollClickView and to keep a list of
 * ScrollEntity items alongside it. Every view call is a no-op while view is null.
 */
package com.netease.lottery.widget.horizonScrollClickView

abstract class ScrollController {

    var view: HorizonScrollClickView? = null

    val entities = mutableListOf<ScrollEntity>()

    fun setViewText(text: String) {
        view?.setViewText(text)
    }

    fun setDirection(direction: Int) {
        view?.setDirection(direction)
    }

    fun startScroll(loopCount: Int) {
        view?.startScroll(loopCount)
    }

    fun stop() {
        view?.stop()
    }

    fun getEntity(index: Int) = entities.getOrNull(index)

    fun removeEntity(index: Int) {
        // Unlike getEntity, this throws on an index outside the list.
        entities.removeAt(index)
    }

    fun addEntity(entity: ScrollEntity) {
        entities.add(entity)
    }

    fun clearEntities() = entities.clear()

    fun getEntityCount() = entities.size

    companion object {
    }
}
