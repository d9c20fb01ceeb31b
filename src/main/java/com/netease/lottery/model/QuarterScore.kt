/*
 * Holds one named period's home and guest scores as nullable integers, extending BaseModel.
 */
package com.netease.lottery.model

data class QuarterScore(
    var type : Int? = null,
    var name:String? = null,
    var homeScore:Int? = null,
    var guestScore : Int? = null
) : BaseModel()
