/*
 * Holds one vote option's id, name, voted flag, person and rate, all nullable.
 */
package com.netease.lottery.model

data class VoteItem(
    var itemId: String? = null,
    var itemName: String? = null,
    var itemVoted: Boolean? = null,
    var person: String? = null,
    var rate: Int? = null,
) : BaseModel()
