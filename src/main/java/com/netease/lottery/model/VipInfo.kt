/*
 * Holds one membership entry's display text, sort index, two level period values and quarterly
 * bonus records as mutable, nullable fields.
 */
package com.netease.lottery.model

/**
 * Numeric fields default to 0 and the other two fields to null, so a no-argument construction is
 * always possible.
 */
data class VipInfo(
    /**
     * 展示文案
     */
    var desc: String? = null,
    /**
     * 排序依据
     */
    var index: Int? = 0,
    /**
     * 会员等级自GE
     */
    var levelPeriodGE: Long? = 0,
    /**
     * 会员等级自LE
     */
    var levelPeriodLE: Long? = 0,

    /**
     *季度分红分配记录
     */
    var displayBonusTypes: List<QuarterlyBonus>? = null
) :BaseModel()
