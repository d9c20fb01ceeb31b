/*
 * Adapts an AskExpModel for the index bar, keyed by its first character.
 */
package com.netease.lottery.model

import com.netease.lottery.widget.indexlib.IndexBar.bean.BaseIndexBean

data class WrapIndexAskExpItemInfoModel(
    var infoModel: AskExpModel,
    var top: Boolean
) : BaseIndexBean() {

    override fun isShowSuspension(): Boolean {
        return !top
    }

    override fun target(): String {
        // Items with no firstChar get an empty key.
        return infoModel.firstChar ?: ""
    }
}
