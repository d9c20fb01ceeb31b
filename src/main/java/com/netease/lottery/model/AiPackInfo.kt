package com.netease.lottery.model

/**
 * The AI expert pack of a match's scheme page: whether it is unlocked and the uses left.
 */
data class AiPackInfo(
    var aiExpertId: Long? = null,
    var avatar: String? = null,
    var lessCount: Int? = null,
    var unLockStatus: Boolean? = null,
) : BaseModel()
