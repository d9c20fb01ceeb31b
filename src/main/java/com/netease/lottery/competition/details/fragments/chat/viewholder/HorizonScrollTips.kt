/*
 * Drives a horizontally scrolling notice bar built on ScrollController: notices are queued with
 * addNotice, and show or showWithLoops puts one entity's text on the attached view and starts
 * scrolling it. Each show rebinds a ScrollListener whose callbacks pick what plays next. attach
 * must come first, since bindListener does nothing while view is null.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import com.netease.lottery.widget.horizonScrollClickView.ScrollController
import com.netease.lottery.widget.horizonScrollClickView.ScrollEntity
import com.netease.lottery.widget.horizonScrollClickView.ScrollListener
import com.netease.lottery.widget.horizonScrollClickView.HorizonScrollClickView

class HorizonScrollTips : ScrollController() {

    private val loopCount = 5

    fun show(entity: ScrollEntity?) {
        showWithLoops(entity, null)
    }

    /**
     * The loop count comes from loopCounts, else the entity's own loopCounts, else 0; a null
     * entity skips text and direction and restarts with loopCount, which is 5.
     */
    fun showWithLoops(entity: ScrollEntity?, loopCounts: Int?) {
        bindListener()
        if (null == entity) {
            startScroll(loopCount)
        } else {
            val text = entity.content ?: ""
            setViewText(text)
            setDirection(1)
            startScroll(loopCounts ?: entity.loopCounts ?: 0)
        }
    }

    private fun bindListener() {
        view?.setListenerHorizon(object : ScrollListener {
            override fun onStart() {
                if (getEntityCount() > 1) {
                    // With several queued, the head is dropped as playback starts, so at onEnd
                    // index 0 is the next entity.
                    removeEntity(0)
                }
            }

            override fun onRepeat(repeat: Int) {
                if (entities?.size ?: 0 > 1) {
                    val firstEntity = entities?.getOrNull(0)
                    // A head whose loopCounts is 0 is cut short at its first repeat in favour of
                    // the entity at index 1.
                    if (firstEntity?.loopCounts == 0) {
                        show(getEntity(1))
                    }
                }
            }

            override fun onEnd() {
                if (getEntityCount() > 1) {
                    show(getEntity(0))
                } else if (getEntityCount() == 1) {
                    showWithLoops(getEntity(0), loopCount)
                }
            }

            override fun onPause() {
            }
        })
    }

    fun attach(view: HorizonScrollClickView?) {
        this.view = view
    }

    fun getEntityAt(index: Int) = getEntity(index)

    fun showEntity(entity: ScrollEntity?) {
        show(entity)
    }

    /**
     * A notice pushed while the room is open: queued, and played at once when nothing else is.
     */
    fun addNotice(entity: ScrollEntity) {
        addEntity(entity)
        // Plays at once only when this notice became the sole entry; otherwise it waits for the
        // current one to end.
        if (getEntityCount() == 1) {
            show(entity)
        }
    }

    fun clear() {
        clearEntities()
    }

    fun release() {
        stop()
        clearEntities()
        view = null
    }


}
