/*
 * Holds a team's id, category id, short and full names and icon.
 */
package com.netease.lottery.model

data class TeamModelK(var teamId: Long? = null, var lotteryCategoryId: Int? = null, var teamName: String? = null,
                      var fullName: String? = null, var teamIcon: String? = null) : BaseModel()
