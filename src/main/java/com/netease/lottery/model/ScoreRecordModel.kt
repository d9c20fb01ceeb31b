/*
 * Extends BaseListModel with mutable level, point and tip strings, each null by default.
 */
package com.netease.lottery.model

class ScoreRecordModel : BaseListModel() {
    var levelName: String? = null
    var levelId: String? = null
    var pointThis: String? = null
    var point: String? = null
    var upTip: String? = null
}
