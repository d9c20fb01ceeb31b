// Stand-in for the HC resource SDK's ApiBaseKt (not served; written from the callers): server answer.
package com.netease.hc.base_core.model

/** A server answer: code (200 = success), message and data. */
open class ApiBaseKt<T>(
    var code: Int = 0,
    var message: String? = null,
    var data: T? = null,
) : BaseModel()
