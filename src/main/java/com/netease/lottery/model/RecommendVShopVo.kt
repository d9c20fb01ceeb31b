package com.netease.lottery.model

/**
 * The shop goods recommended for a match. No code reads its fields yet, so none are declared (Gson skips the reply's keys).
 */
class RecommendVShopVo : BaseModel()
