/*
 * A shared no-op for places that need a click callback that does nothing.
 */
package com.netease.lottery.community.details

/**
 * 空方法
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }

}
