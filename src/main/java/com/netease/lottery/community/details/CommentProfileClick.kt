/*
 * Click handler, usable as a () -> Unit, that opens the profile page of the comment's author.
 */
package com.netease.lottery.community.details

import android.content.Context
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.my.my_profile.MyProfileFragment

/*
跳转到个人详情
*/
internal class CommentProfileClick(
    private val context: Context,
    private val model: CommentItemModel,
) : () -> Unit {
    override fun invoke() {
        // userId is null when the comment has no userInfo.
        MyProfileFragment.start(context, model.userInfo?.userId)
    }
}
