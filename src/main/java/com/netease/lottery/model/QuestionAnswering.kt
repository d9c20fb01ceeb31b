/*
 * Holds a nullable count, text fields, an image and status, red-point and wish-card flags,
 * extending BaseModel.
 */
package com.netease.lottery.model

data class QuestionAnswering(
    val cnt: Int? = null,
    val data: String? = null,
    val desc: String? = null,
    val identifier: String? = null,
    val name: String? = null,
    val packImg: String? = null,
    val packServiceStatus: Boolean? = null,
    val redPoint: Boolean? = null,
    val showWishCard: Boolean? = null
): BaseModel()
