package com.netease.lottery.model

/**
 * A bonus kind shown on a VIP level. No code reads its fields yet, so none are declared (Gson skips the reply's keys).
 */
class QuarterlyBonus : BaseModel()
