package com.netease.lottery.model

/**
 * The rewards on a user's community profile; no code reads its fields yet.
 */
class ForumReward : BaseModel()
