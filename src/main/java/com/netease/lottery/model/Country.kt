package com.netease.lottery.model

/**
 * A country of a database category; range holds the indexes of its competitions in the category's
 * competition list.
 */
data class Country(
    var countryId: Long? = null,
    var name: String? = null,
    var nameZh: String? = null,
    var range: IntRange? = null,
) : BaseModel()
