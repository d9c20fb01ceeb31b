/*
 * Opens the profile screen for the comment's author. When userInfo is null, null is passed as the
 * user id.
 */
package com.netease.lottery.community.details

import android.content.Context
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.my.my_profile.MyProfileFragment

internal class OpenUserProfileAction(
    private val context: Context,
    private val model: CommentItemModel
) : () -> Unit {

    override fun invoke() {
        MyProfileFragment.start(context, model.userInfo?.userId)
    }
}
