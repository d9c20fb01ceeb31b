/*
 * Lets a web page turn swiping of the enclosing match pager on or off. The
 * "setViewPagerScrollEnable" call carries a Param, whose enable flag is passed to the parent
 * CompetitionMainFragment.
 */
package com.netease.lottery.competition.details.fragments.web_fragment.protocol

import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.manager.web.protocol.ProtocolHandler
import com.netease.lottery.model.BaseModel
import com.netease.lottery.manager.web.protocol.JsCallback

class SetViewPagerScrollEnableProtocol(private val mFragment: BaseFragment) :
    ProtocolHandler<SetViewPagerScrollEnableProtocol.Param> {

    override fun getParamClass() = Param::class.java

    override fun getKey(): String {
        return "setViewPagerScrollEnable"
    }

    override fun handle(param: Param?, callback: JsCallback?) {
        // Does nothing when the parent is not a CompetitionMainFragment. A missing param or a null
        // enable value disables swiping, and the callback is not invoked.
        val mainFragment = mFragment.parentFragment as? CompetitionMainFragment
        mainFragment?.setViewPagerScrollEnable(param?.enable ?: false)
    }

    data class Param(
        var enable: Boolean? = null
    ) : BaseModel()
}
