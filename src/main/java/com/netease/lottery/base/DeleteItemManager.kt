/*
 * Tracks a fragment's delete mode and leaves it when the fragment resumes more than 500 ms after
 * its last start. Subclasses supply select-all, deletion and list refresh.
 */
package com.netease.lottery.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 删除列表内容的管理
 */
abstract class DeleteItemManager(
    mFragment: BaseFragment
) {

    var isDeleteMode = false
        private set

    /**
     * Nothing in this class changes this count; subclasses keep it.
     */
    var selectedCount = 0

    var lastTime = 0L

    private val fragment = mFragment

    open fun canDelete() = true

    /**
     * 全选
     */
    abstract fun selectAll(selected: Boolean)

    /**
     * 执行删除操作
     */
    abstract fun performDelete()

    /**
     * 刷新页面
     */
    abstract fun refreshList()

    open fun exitDeleteMode() {
        // Only clears the flag and does not refresh the list.
        isDeleteMode = false
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            val now = System.currentTimeMillis()
            // 从 onStart 起超过 500ms 才恢复时退出删除模式
            if (isDeleteMode && now - lastTime > 500) {
                exitDeleteMode()
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // Recorded here so that onResume can measure how long after the start it runs.
            lastTime = System.currentTimeMillis()
        }
    }

    init {
        // This init block follows the observer field, so the observer is already built when it is
        // registered.
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    open fun enterDeleteMode() {
        isDeleteMode = true
        refreshList()
    }

}
