/*
 * Holds a forum user's levels, follower counts, ids and status codes as nullable, mutable
 * integers.
 */
package com.netease.lottery.model

/**
 * No parameter has a default, so every caller must pass all eleven values, using null where
 * unknown.
 */
data class ForumUserModel(var chatLevel: Int?,
                     var fansCount: Int?,
                     var followCount: Int?,
                     var forumUserId: Int?,
                     var typeId: Int?,
                     var userCommentStatus: Int?,
                     var userId: Int?,
                     var userPubStatus: Int?,
                     var dialogStatus: Int?,
                     var userType: Int?,
                     var voteLevel: Int?) : BaseModel()
