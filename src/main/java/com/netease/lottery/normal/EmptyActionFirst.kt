/*
 * A singleton no-op () -> Unit action; invoking it does nothing.
 */
package com.netease.lottery.normal

internal object EmptyActionFirst : Function0<Unit> {
    override fun invoke() {}
}
