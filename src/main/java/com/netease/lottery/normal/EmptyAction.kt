/*
 * A shared no-op callback: calling it does nothing and returns Unit.
 */
package com.netease.lottery.normal

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
