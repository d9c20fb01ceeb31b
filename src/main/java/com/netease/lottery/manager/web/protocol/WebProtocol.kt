/*
 * Pairs a SchemeMethod with the name a page uses to call it.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.sdk.handler.SchemeMethod

interface WebProtocol<T> : SchemeMethod<T> {
    fun getName(): String?
}
