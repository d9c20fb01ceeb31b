package com.netease.lottery.model

/**
 * The user's packs on the My page. No code reads its fields yet, so none are declared (Gson skips the reply's keys).
 */
class UserPackList : BaseModel()
