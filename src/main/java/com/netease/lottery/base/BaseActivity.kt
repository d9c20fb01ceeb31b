package com.netease.lottery.base

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities: the page's stat context (PageInfo, from the "LINK_INFO" extra),
 * and touch-outside handling for panels that close when the user touches elsewhere.
 */
open class BaseActivity : AppCompatActivity(), PageLinkProvider {

    private var pageInfo: PageInfo? = null

    /** Views inside which a touch does not run hideListeners. */
    val excludeViews: MutableList<View>? = ArrayList()

    /** Run when a touch starts outside every view of excludeViews. */
    val hideListeners: MutableList<() -> Unit>? = ArrayList()

    /** Names the page in its PageInfo; subclasses set _pt and the like. */
    open fun setPageName() {
    }

    fun initPageInfo() {
        val info = PageInfo()
        pageInfo = info
        info.extendsLinkInfo(intent?.getSerializableExtra("LINK_INFO") as? LinkInfo)
        setPageName()
    }

    override fun getPageInfo(): PageInfo {
        // Created on first use, so calls before onCreate still get one.
        if (pageInfo == null) initPageInfo()
        return pageInfo!!
    }

    override fun getLinkInfo(): LinkInfo? = getPageInfo().linkInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPageInfo()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val listeners = hideListeners
        if (ev.action == MotionEvent.ACTION_DOWN && !listeners.isNullOrEmpty()
            && excludeViews.orEmpty().none { isInside(it, ev) }
        ) {
            listeners.toList().forEach { it() }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isInside(view: View, ev: MotionEvent): Boolean {
        if (!view.isShown) return false
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }
}
