/*
 * Holds one nullable String, live, which starts empty rather than null.
 */
package com.netease.lottery.model

data class NanoWebView(
    var live: String? = ""
) : BaseModel()
