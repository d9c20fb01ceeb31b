/*
 * Draws the profile page from MyProfileVM.ProfileState and passes taps on actions to
 * MyProfileFragment.ClickEvent. MyProfileScreen chooses between an error view, a loading view and
 * the content, based on whether a profile is held. ProfileList puts the card, the tab row and
 * either the topics or the comments into one LazyColumn. ProfileCard positions the user's avatar,
 * name, level, label and links with ConstraintLayout, using the named constraint helpers. The
 * chosen tab is kept only in composition, so it starts again on topics whenever ProfileList is
 * composed anew.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.netease.Lottomat.R
import com.netease.lottery.community.tab.CommunityThreadItem
import com.netease.lottery.community.tab.UserLabel
import com.netease.lottery.compose.BasePage
import com.netease.lottery.compose.LoadingView
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.compose.StatusView
import com.netease.lottery.compose.TopBar
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.compose.refreshlayout.RefreshFooter
import com.netease.lottery.model.ForumUserCommentListVo

/**
 * 个人主页：the user's card (avatar, name, level, follow/fans/reward links for the owner), then
 * their topics (paged) or, on the owner's own page, their comments.
 */
@Composable
fun MyProfileScreen(isUserSelf: Boolean, state: MyProfileVM.ProfileState, clickEvent: MyProfileFragment.ClickEvent) {
    // A null profile means nothing has loaded yet. This value alone decides between the status,
    // loading and list views below.
    val profile = state.getProfileState().value
    BasePage(topAreaBackground = {
        TopBar(
            title = if (isUserSelf) "我的主页" else "个人主页",
            onBack = { clickEvent.close() },
            right = {
                if (isUserSelf) {
                    // The settings action appears only on the user's own page.
                    Text(
                        text = "设置",
                        modifier = Modifier.clickable { clickEvent.openSettings() }.padding(horizontal = 15.dp),
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                    )
                }
            },
        )
    }) {
        Box(Modifier.fillMaxSize().background(colorResource(R.color.bg0))) {
            when {
                // The error view is shown only while no profile is held, so a later error keeps
                // the list on screen. Tapping it calls reloadProfile.
                profile == null && state.getPageStatus() == PageStatus.Error ->
                    StatusView { clickEvent.reloadProfile() }
                profile == null -> LoadingView()
                else -> ProfileList(isUserSelf, state, clickEvent)
            }
        }
    }
}

@Composable
private fun ProfileList(isUserSelf: Boolean, state: MyProfileVM.ProfileState, clickEvent: MyProfileFragment.ClickEvent) {
    // The tab choice starts on topics. It is lost when ProfileList leaves composition, for example
    // while the profile is null again.
    var showComments by remember { mutableStateOf(false) }
    LazyColumn(Modifier.fillMaxSize()) {
        // Fixed keys keep the card and the tab row in place while the rows below them change.
        item(key = "Card") { ProfileCard(isUserSelf, state, clickEvent) }
        item(key = "Tabs") {
            Row(
                Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(15.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Tab("发帖", !showComments) { showComments = false }
                // Only the owner gets the comments tab, so on anyone else's page showComments
                // stays false.
                if (isUserSelf) Tab("评论", showComments) { showComments = true }
            }
        }
        if (!showComments) {
            val topics = state.getTopicList()
            // The key joins the position and typeCombineId, so two entries with the same id still
            // get distinct keys; for example, position 3 with id 77 gives "Topic_3_77".
            items(topics.size, key = { "Topic_${it}_${topics[it].typeCombineId}" }) {
                // Every topic except the last draws a divider. The item's callback writes the
                // changed topic back into the same slot of the state's list, which therefore has
                // to accept assignment by index.
                CommunityThreadItem(topics[it], isShowDivider = it != topics.size - 1) { topic -> topics[it] = topic }
            }
            // The load-more footer appears only when there are topics. It shows
            // getTopicLoadStatus, and a tap calls refreshUserStats.
            if (topics.isNotEmpty()) {
                item(key = "TopicLoadMore") {
                    RefreshFooter(state.getTopicLoadStatus()) { clickEvent.refreshUserStats() }
                }
            }
        } else {
            val comments = state.getCommentList()
            // commentId may be null, which gives a key such as "Comment_0_null". The index keeps
            // such keys unique.
            items(comments.size, key = { "Comment_${it}_${comments[it].commentInfo?.commentId}" }) {
                CommentRow(comments[it], clickEvent)
            }
        }
    }
}

@Composable
private fun ProfileCard(isUserSelf: Boolean, state: MyProfileVM.ProfileState, clickEvent: MyProfileFragment.ClickEvent) {
    // This composable is only reached with a profile, but userInfo may still be null. In that case
    // the texts are empty, the avatar shows its placeholder and no label is drawn.
    val user = state.getProfileState().value?.userInfo
    ConstraintLayout(Modifier.fillMaxWidth().background(colorResource(R.color.white))) {
        // Seven references, one for each child below, which the constraint helpers tie to one
        // another.
        val (vCardBG, vAvatar, vNameLayout, vSubtitle, vLabel, vStats, vDiv) = createRefs()
        // This box fills the whole card and serves as the anchor for the name's constraints.
        Box(Modifier.constrainAs(vCardBG, FillParentConstraints).background(colorResource(R.color.white)))
        Box(
            Modifier
                .constrainAs(vAvatar, StartTopConstraints)
                .padding(top = 18.dp)
        ) {
            // The placeholder is shown while the avatar loads and also when user or avatar is
            // null.
            CoilImage(
                modifier = Modifier.size(64.dp).clip(CircleShape),
                model = user?.avatar,
                placeholder = R.mipmap.default_avatar_community,
            )
        }
        Text(
            text = user?.nickname ?: "",
            modifier = Modifier.constrainAs(vNameLayout, NameConstraints(vCardBG, vAvatar)),
            color = colorResource(R.color.text1),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = user?.leveDesc ?: "",
            modifier = Modifier.constrainAs(vSubtitle, SubtitleConstraints(vNameLayout)).padding(top = 4.dp),
            color = colorResource(R.color.text3),
            fontSize = 12.sp,
        )
        // The box keeps its constrained place even when there is no user to label.
        Box(Modifier.constrainAs(vLabel, AvatarConstraints(vAvatar))) {
            user?.let { UserLabel(it) }
        }
        Row(
            Modifier.constrainAs(vStats, StatsConstraints(vAvatar)),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Follow and fans appear only on the owner's page, while the reward link appears on
            // every profile. Each link's action comes from its ClickAction helper.
            if (isUserSelf) {
                Stat("关注", FollowClickAction(isUserSelf, clickEvent))
                Stat("粉丝", FansClickAction(isUserSelf, clickEvent))
            }
            Stat("打赏", RewardClickAction(clickEvent))
        }
        Divider(
            modifier = Modifier.constrainAs(vDiv, DivConstraints(vStats)),
            color = colorResource(R.color.transverse_line),
        )
    }
}

/**
 * Draws a clickable text link; it shows no count.
 */
@Composable
private fun Stat(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        color = colorResource(R.color.text2),
        fontSize = 14.sp,
    )
}

/**
 * The selected tab is drawn bold and in the darker text colour, and the others are normal weight
 * in the lighter colour.
 */
@Composable
private fun Tab(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        color = colorResource(if (selected) R.color.text1 else R.color.text3),
        fontSize = 15.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
    )
}

/** One of the owner's comments with its topic's title; a tap opens the topic at the comment. */
@Composable
private fun CommentRow(vo: ForumUserCommentListVo, clickEvent: MyProfileFragment.ClickEvent) {
    // The outer padding acts as a margin. clip and background come before clickable, so the tap
    // area and ripple cover the rounded card, including its inner padding.
    Column(
        Modifier
            .padding(start = 10.dp, top = 8.dp, end = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.white))
            .clickable { clickEvent.openCommunityDetailsPage(vo.topicInfo?.topicId, vo.commentInfo?.commentId) }
            .padding(12.dp)
    ) {
        Text(text = vo.commentInfo?.content ?: "", color = colorResource(R.color.text1), fontSize = 15.sp)
        // The topic title sits on a grey strip and is cut to one ellipsized line.
        Text(
            text = vo.topicInfo?.title ?: "",
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.bg0))
                .padding(8.dp),
            color = colorResource(R.color.text2),
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
