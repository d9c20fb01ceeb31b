/*
 * Holds vote tips, the vote item list and a nullable voted flag.
 */
package com.netease.lottery.model

data class ThreadVoteInfoVo(var tips: String? = null, var voteItemList: MutableList<VoteItem>? = null, var voted: Boolean? = null) :
        BaseListModel()
