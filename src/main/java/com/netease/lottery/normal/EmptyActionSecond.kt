/*
 * A second singleton no-op action with the same empty body as EmptyActionFirst.
 */
package com.netease.lottery.normal

internal object EmptyActionSecond : Function0<Unit> {
    override fun invoke() {}
}
