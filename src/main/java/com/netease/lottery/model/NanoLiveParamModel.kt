/*
 * Holds three nullable Float values, x, y and z, each defaulting to 0f.
 */
package com.netease.lottery.model

data class NanoLiveParamModel(
    var x: Float? = 0f,
    var y: Float? = 0f,
    var z: Float? = 0f
) : BaseModel()
