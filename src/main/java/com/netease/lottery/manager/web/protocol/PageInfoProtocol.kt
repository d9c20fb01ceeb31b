/*
 * Answers the page with the fragment's page info, flattened to a map by FieldMapper. The page info
 * is wrapped in an anonymous BasePageEvent so FieldMapper can read it. The request parameter is
 * ignored.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.lottery.galaxy2.bean.base.BasePageEvent
import com.netease.lottery.galaxy2.mapping.FieldMapper

class PageInfoProtocol(private val fragment: BaseNEWebFragment) :
    ProtocolHandler<Any> {

    override fun getEventType(): Class<Any> {
        return Any::class.java
    }

    override fun handle(param: Any?, callback: JsCallback?) {
        val pageInfo = fragment.pageInfo
        // Built on every call, so the map reflects the fragment's pageInfo at that moment.
        val data = FieldMapper.toMap(object : BasePageEvent(pageInfo) {
            override fun getEventId(): String {
                return ""
            }

        }, false)
        callback?.send(data)
    }

    override fun getKey(): String {
        return "getGalaxyBaseInfo"
    }
}
