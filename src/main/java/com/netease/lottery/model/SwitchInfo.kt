/*
 * Read-only nullable integer flags extending ApiBase; none has a default, so every value must be
 * passed when constructing.
 */
package com.netease.lottery.model

data class SwitchInfo(
    val aliPayAN: Int?,
    val weXinPayAN: Int?,
    val channel: Int?,
    val neteasePay: Int?,
    val jdPayAN: Int?,
    val surprise_match: Int?,
    val leagueMatch_cms_doc: Int?,
    val collectData: Int?,
    val jdPayFlagAN: Int?,
) : ApiBase()
