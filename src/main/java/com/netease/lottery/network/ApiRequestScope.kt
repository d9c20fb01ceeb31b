package com.netease.lottery.network

import com.netease.lottery.model.ApiBaseKt
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.model.ReportConfigItem
import com.netease.lottery.model.SecondCommentListModel
import com.netease.lottery.model.TopicIndexModel
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The coroutine calls of the community and AI pages (same server and envelope as
 * LotteryApiService); run them through [ApiFlowHelper.request].
 */
interface ApiRequestScope {
    /** A topic's header: the topic and the signed-in user's community profile. */
    @GET("/api/front/community/topic/header/{topicId}")
    suspend fun fetchTopicHeader(@Path("topicId") topicId: String): ApiBaseKt<TopicIndexModel>

    /** A topic's first page: header, hot comments, comments, and those around the cursor. */
    @GET("/api/front/community/topic/index/{topicId}")
    suspend fun fetchTopicIndex(
        @Path("topicId") topicId: String,
        @Query("cursor") cursor: String?
    ): ApiBaseKt<TopicIndexModel>

    /** The next comments after lastCommentId (sortType "1" hot, "2" newest). */
    @GET("/api/front/community/comment/list")
    suspend fun fetchComments(
        @Query("topicId") topicId: String,
        @Query("lastCommentId") lastCommentId: String?,
        @Query("sortType") sortType: String
    ): ApiBaseKt<List<CommentItemModel>>

    /** In insert mode ("only the author"): the next comments of the topic's author after lastCommentId. */
    @GET("/api/front/community/comment/insert/more")
    suspend fun fetchInsertMore(
        @Query("topicId") topicId: String,
        @Query("lastCommentId") lastCommentId: String?,
        @Query("sortType") sortType: String
    ): ApiBaseKt<List<CommentItemModel>>

    /** In insert mode: the comments between lastCommentId and toCommentId. */
    @GET("/api/front/community/comment/insert/list")
    suspend fun fetchInsertList(
        @Query("topicId") topicId: String,
        @Query("lastCommentId") lastCommentId: String?,
        @Query("toCommentId") toCommentId: String?
    ): ApiBaseKt<SecondCommentListModel>

    /** The replies to a comment: after insertCommentId, up to toCommentId, or around positionReplyId. */
    @GET("/api/front/community/comment/second")
    suspend fun getSecondCommentList(
        @Query("rootId") rootId: String,
        @Query("insertCommentId") insertCommentId: String? = null,
        @Query("toCommentId") toCommentId: String? = null,
        @Query("positionReplyId") positionReplyId: String? = null
    ): ApiBaseKt<SecondCommentListModel>

    /** The reasons offered when reporting a comment. */
    @GET("/api/front/community/report/config")
    suspend fun getReportConfig(): ApiBaseKt<List<ReportConfigItem>>

    /** Posts a comment on the topic, or a reply under rootId (to replyId); data is the new comment. */
    @POST("/api/front/community/comment/add")
    suspend fun postComment(
        @Query("topicId") topicId: String,
        @Query("rootId") rootId: String?,
        @Query("replyId") replyId: String?,
        @Query("content") content: String
    ): ApiBaseKt<CommentItemModel>

    /** Likes (like = true) or unlikes a comment. */
    @POST("/api/front/community/comment/vote")
    suspend fun voteComment(
        @Query("commentId") commentId: String,
        @Query("like") like: Boolean
    ): ApiBaseKt<Any>

    /** Reports a comment for one of the reasons of [getReportConfig]. */
    @POST("/api/front/community/comment/report")
    suspend fun reportComment(
        @Query("commentId") commentId: String,
        @Query("reportId") reportId: Int
    ): ApiBaseKt<Any>

    /** Rewards the topic's author with the topic's gift, paid from the balance; unlocks its content. */
    @POST("/api/front/community/topic/reward/{topicId}")
    suspend fun rewardTopic(@Path("topicId") topicId: String): ApiBaseKt<Any>

    /** Orders an AI expert's plan for a match; data is the new plan's id. */
    @POST("/api/front/ai/scheme/create")
    suspend fun createScheme(
        @Query("expId") expId: Long,
        @Query("lotteryCategoryId") lotteryCategoryId: Int,
        @Query("matchInfoId") matchInfoId: Long
    ): ApiBaseKt<Long>
}
