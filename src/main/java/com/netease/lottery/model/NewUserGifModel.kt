package com.netease.lottery.model

/**
 * The new user's gift pop-up content (from the dialog's bizPojo): title and description.
 */
data class NewUserGifModel(
    var activeTitle: String? = null,
    var activeDesc: String? = null,
) : BaseModel()
