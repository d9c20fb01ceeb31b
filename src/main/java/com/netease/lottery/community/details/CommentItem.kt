/*
 * Draws one comment row inside a lazy list, with a ConstraintLayout positioning the avatar, name
 * and labels, like count, text, reply link and divider. Clicks on the avatar, name and like count
 * are handled by their own action objects, built with the LocalContext and the row's coroutine
 * scope. Two remembered flags drive what is drawn outside the row: showPopup for the copy/report
 * popup and showReportDialog for the report dialog. The popup content receives both flags. The
 * short overload reuses the same row for replies, with no top line and no spacer.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import com.netease.Lottomat.R
import com.netease.lottery.community.tab.UserLabel
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.CommentItemModel

/**
 * 评论条目：avatar and name (to the author's profile), the like count (tap likes or unlikes), the
 * text, and the reply count; a tap runs [action] (opens the replies or the reply input), a long
 * press the copy/report popup.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.CommentItem(
    item: CommentItemModel,
    hasTopLine: Boolean,
    withTopSpace: Boolean,
    hasBottomLine: Boolean,
    action: () -> Unit,
) {
    // LocalContext can only be read during composition, so it is read here and passed into the
    // click actions, which run later.
    val context = LocalContext.current
    // Handed to the like and report actions. Coroutines in this scope are cancelled when the row
    // leaves the composition.
    val scope = rememberCoroutineScope()
    // remember keeps both flags across recompositions of this row. They start false again when the
    // row is composed anew.
    val showPopup = remember { mutableStateOf(false) }
    val showReportDialog = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.white))) {
        if (hasTopLine) {
            Divider(thickness = Dp.Hairline, color = colorResource(R.color.transverse_line))
        }
        // A tap anywhere in the row without its own click handler runs action. A long press sets
        // showPopup through TogglePopupAction.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = action, onLongClick = TogglePopupAction(showPopup))
                .padding(bottom = 12.dp)
        ) {
            // createRefs gives a reference for each child, and the constraint objects below link
            // the children to one another.
            val (vAvatar, vNameLayout, vLikes, vContent, vReply, vLine) = createRefs()
            CoilImage(
                modifier = Modifier
                    .constrainAs(vAvatar, TopStartConstraints)
                    .size(34.dp)
                    .clip(CircleShape)
                    .clickable(onClick = CommentProfileClick(context, item)),
                model = item.userInfo?.avatar,
                placeholder = R.mipmap.default_avatar_community,
            )
            Row(
                Modifier.constrainAs(vNameLayout, CommentAvatarConstraints(vAvatar, vLikes)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing userInfo shows an empty name, still clickable, and no UserLabel.
                Text(
                    text = item.userInfo?.nickname ?: "",
                    modifier = Modifier.clickable(onClick = OpenUserProfileAction(context, item)),
                    color = colorResource(R.color.text2),
                    fontSize = 13.sp,
                    maxLines = 1,
                )
                item.userInfo?.let { UserLabel(it) }
            }
            // A null voteNum shows 0. voteStatus colours the count yellow1 when set and text3
            // otherwise.
            Text(
                text = (item.voteNum ?: 0).toString(),
                modifier = Modifier
                    .constrainAs(vLikes, CommentNameConstraints(vNameLayout))
                    .clickable(onClick = CommentVoteClick(context, scope, item)),
                color = colorResource(if (item.voteStatus) R.color.yellow1 else R.color.text3),
                fontSize = 12.sp,
            )
            Text(
                text = item.content ?: "",
                modifier = Modifier
                    .constrainAs(vContent, CommentContentConstraints(vNameLayout))
                    .padding(top = 6.dp),
                color = colorResource(R.color.text1),
                fontSize = 15.sp,
            )
            // A null or zero reply count draws no reply link. For example, 3 replies read "3条回复"
            // and a tap runs the same action as the row.
            val replied = item.repliedNum ?: 0
            if (replied > 0) {
                Text(
                    text = "${replied}条回复",
                    modifier = Modifier
                        .constrainAs(vReply, CommentAreaConstraints(vContent))
                        .clickable(onClick = action),
                    color = colorResource(R.color.text2),
                    fontSize = 12.sp,
                )
            }
            // The divider is constrained against vNameLayout, not against the row's start.
            if (hasBottomLine) {
                Divider(
                    modifier = Modifier.constrainAs(vLine, VColumnConstraints(vNameLayout)),
                    thickness = Dp.Hairline,
                    color = colorResource(R.color.transverse_line)
                )
            }
        }
        // The 8dp bg0 strip is drawn below the row, outside its padding. AllCommentItemContent
        // asks for it on the last row of the list.
        if (withTopSpace) {
            Spacer(Modifier.height(8.dp).fillMaxWidth().background(colorResource(R.color.bg0)))
        }
    }
    // The popup is composed beside the Column and aligned to the top end. Dismissing it clears
    // showPopup. CommentItemContent(...) builds an object, and the trailing () invokes it as the
    // popup's content.
    if (showPopup.value) {
        Popup(alignment = Alignment.TopEnd, onDismissRequest = HidePopupAction(showPopup)) {
            CommentItemContent(showPopup, context, item, showReportDialog)()
        }
    }
    // The report dialog shows while showReportDialog is set, and its close action clears that
    // flag.
    if (showReportDialog.value) {
        ReportCommentDialog(item, scope, HideReportDialogAction(showReportDialog))
    }
}

/** A reply row of the comment overlay: [onReply] answers it; [showMask] draws the line under it. */
@Composable
internal fun LazyItemScope.CommentItem(commentInfo: CommentItemModel, showMask: Boolean, onReply: () -> Unit) =
    CommentItem(item = commentInfo, hasTopLine = false, withTopSpace = false, hasBottomLine = showMask, action = onReply)
