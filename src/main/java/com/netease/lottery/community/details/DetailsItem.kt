/*
 * Renders the body of a community post detail page as one rounded white card, built from the page
 * state's userInfo and topicInfo. From top to bottom it shows the author header (avatar, level
 * badge, nickname with labels, time and area, follow icon), then the title, then either a
 * locked-content panel or the text and images. After that come expert plans, linked matches and
 * partitions, a reward button and a summary of past rewarders. Taps are not handled here: they go
 * out through pageEvent callbacks, the page overlay for image previews, RewardDialog, or a web
 * page launch. Both userInfo and topicInfo may be null; the card then shows empty texts and
 * default icons, and the optional sections are skipped.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.netease.lottery.community.tab.MatchInfoItem
import com.netease.lottery.community.tab.PartitionItem
import com.netease.lottery.community.tab.UserLabel
import com.netease.lottery.compose.LocalPageOverlay
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.compose.coil.CoilScaledImage
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.CommunityGiftModel
import com.netease.lottery.normal.SelectProjectGalaxyCompose
import com.netease.Lottomat.R
import com.netease.lottery.app.ApiUrls
import kotlin.math.min
import com.google.gson.Gson

/**
 * Reads everything from pageState and reports user actions through pageEvent, holding only two
 * remembered values of its own. The ExperimentalLayoutApi opt-in is needed for the FlowRow that
 * lays out rewarder avatars.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailsItem(pageState: CommunityDetailsPageVM.CommunityDetailsState, pageEvent: PageEvent) {
    // userInfo describes the post's author. It feeds the header and is passed back unchanged,
    // possibly null, to the avatar, level and follow callbacks.
    val communityUserInfo = pageState.userInfo
    // topicInfo holds the post itself, and every section below the header reads from it.
    val topicInfo = pageState.topicInfo
    // context is read here, during composition, because RewardDialog.show and
    // DefaultWebFragment.launch are called from click lambdas, where composition locals cannot be
    // read.
    val context = LocalContext.current
    // pageOverlay receives an ImagePreviewOverlay when an image is tapped. It is read once here
    // for the same reason as context.
    val pageOverlay = LocalPageOverlay.current
    rememberCoroutineScope()
    // The first padding comes before clip and background, so the 10dp side and top margins stay
    // outside the white card. The later top 10dp and bottom 28dp padding are inside it.
    Column(
        Modifier
            .padding(
                start = 10.dp, top = 10.dp, end = 10.dp
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(size = 10.dp))
            .background(colorResource(R.color.white))
            .padding(top = 10.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally, content = {

            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .height(62.dp), content = {
                    val (
                        img, levelBadge, nameRow, timeArea, followIcon,
                    ) = createRefs()
                    CoilImage(
                        model = communityUserInfo?.avatar,
                        modifier = Modifier
                            .constrainAs(img) {
                                // The avatar sits 15dp from the card's left edge, vertically
                                // centred in the 62dp header. Its thin ring is yellow when
                                // leveDesc is non-empty and grey2 when leveDesc is null or empty.
                                start.linkTo(parent.start, 15.dp)
                                centerVerticallyTo(parent)
                            }
                            .size(40.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .border(
                                0.5.dp,
                                colorResource(
                                    id = if (communityUserInfo?.leveDesc.isNullOrEmpty()) R.color.grey2 else R.color.yellow
                                ), RoundedCornerShape(20.dp)
                            )
                            .clickable {
                                // The callback gets userInfo as it is, which can be null when the
                                // author info has not arrived.
                                pageEvent.onAvatarClick(communityUserInfo)
                            },
                        placeholder = R.mipmap.default_avatar_community,
                    )
                    (communityUserInfo?.leveDesc)?.apply {
                        // The badge is composed whenever leveDesc is non-null, so an empty string
                        // still produces a badge with no text. Its bottom is aligned with the
                        // avatar's bottom and it is centred under it, so it overlaps the lower
                        // part of the avatar.
                        Text(
                            text = this.toString(),
                            Modifier
                                .constrainAs(levelBadge) {
                                    bottom.linkTo(img.bottom)
                                    centerHorizontallyTo(img)
                                }
                                .clip(RoundedCornerShape(10.dp))
                                .background(colorResource(id = R.color.orange))
                                .padding(
                                    horizontal = 5.dp
                                )
                                .clickable {
                                    // The badge has its own clickable laid over the avatar, so a
                                    // tap on the badge reports a level click instead of an avatar
                                    // click.
                                    pageEvent.onLevelClick(communityUserInfo)
                                },
                            color = colorResource(R.color.white),
                            fontSize = 9.sp,
                            overflow = TextOverflow.Clip,
                        )
                    }

                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.constrainAs(nameRow) {
                        // The nickname row stretches between the avatar and the follow icon,
                        // so a long nickname is cut off before it reaches the icon.
                        start.linkTo(img.end, 10.dp)
                        end.linkTo(followIcon.start, 10.dp)
                        // Top-aligning the row with the avatar leaves room for the time and area
                        // line to hang below it inside the 62dp header.
                        top.linkTo(img.top)
                        width = Dimension.fillToConstraints
                    },
                        content = {
                        Text(
                            text = communityUserInfo?.nickname ?: "",
                            Modifier
                                .padding(end = 5.dp)
                                .weight(1f, fill = false),
                            color = colorResource(id = R.color.text2),
                            fontSize = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                            communityUserInfo?.apply {
                            // UserLabel has no weight, so it is measured before the nickname. The
                            // nickname, weighted with fill = false, takes only the space that is
                            // left and ellipsizes first, which keeps the labels visible.
                            UserLabel(this)
                        }
                    })
                    Text(
                        text = (topicInfo?.time
                            ?: "") + " · ${topicInfo?.area ?: ""}",
                        Modifier.constrainAs(timeArea) {
                            // If both time and area are missing, the text is still " · ".
                            start.linkTo(nameRow.start)
                            // This line is left-aligned with the nickname row, not with the
                            // avatar, and sits directly under it.
                            top.linkTo(nameRow.bottom)
                        },
                        color = colorResource(id = R.color.text4),
                        fontSize = 11.sp,
                    )
                    Image(
                        painter = painterResource(communityUserInfo?.hasFollowed?.let {
                            // A null hasFollowed falls back to ic_follow_false, the same icon
                            // shown for false.
                            if (it) R.mipmap.ic_follow_true else R.mipmap.ic_follow_false
                        } ?: R.mipmap.ic_follow_false),
                        modifier = Modifier
                            .constrainAs(followIcon) {
                                // The icon is pinned 15dp from the right edge and top-aligned with
                                // the nickname row. The row's end constraint points at this icon,
                                // which sets how wide the nickname can grow.
                                end.linkTo(parent.end, 15.dp)
                                top.linkTo(nameRow.top)
                            }
                            .clickable {
                                // The icon only changes when a new pageState arrives with an
                                // updated hasFollowed. This click just reports the event.
                                pageEvent.onFollowClick(communityUserInfo)
                            },
                        contentDescription = "",
                    )
                })
            Text(
                text = topicInfo?.title
                    ?: "",
                Modifier
                    .padding(horizontal = 15.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.text1),
                fontSize = 18.sp,
                overflow = TextOverflow.Clip,
            )
            if (topicInfo != null && topicInfo.contentStatus == 1) {
                // When contentStatus is 1 the body is replaced by a 110dp panel; for any other
                // value the plain text and images are shown. topicInfo is a local val, so the
                // non-null smart cast holds inside this branch and its click lambda.
                ConstraintLayout(modifier = Modifier
                    .padding(
                        start = 15.dp, top = 10.dp, end = 15.dp
                    )
                    .fillMaxWidth()
                    .height(110.dp)
                    .clickable {
                        // The whole panel is tappable, but the tap opens the reward dialog only
                        // when rewardType is 1; for other values it does nothing. The dialog's
                        // completion callback forwards to pageEvent.onRewarded.
                        if (topicInfo.rewardType == 1) {
                            RewardDialog.show(context, topicInfo) { pageEvent.onRewarded() }
                        }
                    }) {
                    // bgImg is listed last in the destructuring but composed first below, so the
                    // background image is drawn beneath the holder and the text.
                    val (lockImg, lockText, bgImg) = createRefs()
                    // typeData is parsed with Gson when this panel first enters composition, and
                    // remember keeps that result across recompositions. A null or empty typeData
                    // makes Gson return null, which selects the lock icon below. A malformed
                    // typeData makes fromJson throw during composition.
                    val giftModel = remember {
                        Gson().fromJson(topicInfo.typeData, CommunityGiftModel::class.java)
                    }
                    Image(
                        painter = painterResource(id = R.mipmap.community_detail_unlock_bg),
                        modifier = Modifier.constrainAs(bgImg) {
                            // Matching the parent on both axes stretches the background over the
                            // full 110dp panel. FillBounds lets the image distort to fit it.
                            width = Dimension.matchParent
                            height = Dimension.matchParent
                        },
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds,
                    )
                    // The rounded, tinted holder is centred horizontally 15dp below the panel top.
                    // lockText is positioned from this holder's bottom, so the holder's content
                    // height decides where the message lands.
                    Column(Modifier
                        .constrainAs(lockImg) {
                            centerHorizontallyTo(parent)
                            top.linkTo(parent.top, 15.dp)
                        }
                        .clip(RoundedCornerShape(28.dp))
                        .background(Color(0x20FE4144)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally, content = {
                            if (giftModel != null) {
                                // With a parsed gift model, the holder shows the gift image above
                                // its redCurrency amount. A null redCurrency is shown as 0, so the
                                // text becomes 0 followed by the unit.
                                CoilImage(
                                    model = giftModel.imgUrl,
                                    modifier = Modifier.size(30.dp),
                                    placeholder = R.mipmap.chat_gift_place,
                                )
                                Text(
                                    text = (giftModel.redCurrency
                                        ?: 0).toString() + "红豆",
                                    color = colorResource(id = R.color.text_red1),
                                    fontSize = 10.sp,
                                )
                            } else {
                                // Without a gift model, a fixed 27dp lock icon fills the holder
                                // instead.
                                Image(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.community_lock),
                                    modifier = Modifier
                                        .size(27.dp),
                                    contentDescription = "",
                                )
                            }
                        })
                    // The message row sits 8dp under the holder and is centred across the panel.
                    Row(
                        modifier = Modifier.constrainAs(lockText) {
                            top.linkTo(lockImg.bottom, 8.dp)
                            centerHorizontallyTo(parent)
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = topicInfo.showLockContent ?: "",
                                color = colorResource(id = R.color.text_red1),
                                fontSize = 12.sp,
                            )
                            if (topicInfo.typeId == 2) {
                                // The trailing arrow appears only when typeId is 2, tinted to
                                // match the message text; for other values the message stands
                                // alone.
                                Image(
                                    painter = painterResource(id = R.drawable.arrow),
                                    modifier = Modifier
                                        .padding(start = 4.dp, top = 1.dp)
                                        .size(5.dp, 7.dp),
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(
                                        colorResource(
                                            id = R.color.text_red1
                                        )
                                    )
                                )
                            }
                        })
                }
            } else {
                // This branch is shown whenever the locked panel is not, including when topicInfo
                // is null. In that case the text is empty and no images follow.
                Text(
                    text = topicInfo?.content ?: "",
                    Modifier
                        .padding(
                            horizontal = 15.dp, vertical = 11.dp
                        )
                        .fillMaxWidth(),
                    color = colorResource(R.color.text2),
                    fontSize = 16.sp,
                )
                // Null urls become "" instead of being dropped, so each index still matches its
                // position in imgList. The preview gets the whole list and the
                // tapped index.
                val imgList = topicInfo?.imgList?.map {
                    it.url ?: ""
                }
                // Each url becomes its own full-width image with rounded corners, in list order. A
                // null imgList renders no images.
                imgList?.forEachIndexed { index, url ->
                    CoilScaledImage(
                        model = url,
                        modifier = Modifier
                            .padding(
                                horizontal = 15.dp, vertical = 5.dp
                            )
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(5.dp))
                            .clickable {
                                // Opens the preview over the page with the full list and this
                                // image's index. For example, tapping the third image passes index
                                // 2, so the preview starts there.
                                pageOverlay.add(ImagePreviewOverlay(imgList, index))
                            },
                        contentScale = ContentScale.FillWidth,
                        placeholder = R.mipmap.default_placeholder,
                    )
                }
            }

            // 晒方案模块
            topicInfo?.expertPlanList?.forEach {
                // Each expert plan gets its own bordered box. A null or empty expertPlanList draws
                // nothing here.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .fillMaxWidth()
                        .border(0.5.dp, colorResource(id = R.color.grey2), RoundedCornerShape(10.dp))
                ) {
                    SelectProjectGalaxyCompose(model = it)
                }
            }

            //关联的赛事和分区
            Column(
                Modifier
                    .padding(
                        start = 15.dp, top = 10.dp, end = 15.dp
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    topicInfo?.matchInfoList?.forEach {
                        // Matches are listed first and partitions after them, each in list order.
                        // Either list may be null and is then skipped, leaving the padded column
                        // empty.
                        MatchInfoItem(it)
                    }
                    topicInfo?.partitionList?.forEach {
                        PartitionItem(it)
                    }
                })

            //打赏按钮
            if (topicInfo != null && topicInfo.rewardType == 1) {
                // This button opens RewardDialog for the same topicInfo and calls onRewarded
                // afterwards, just like the locked panel. It is shown whenever rewardType is 1,
                // whatever the contentStatus.
                Row(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .size(120.dp, 45.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(colorResource(id = R.color.yellow1))
                        .clickable {
                            RewardDialog.show(context, topicInfo) { pageEvent.onRewarded() }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_reward),
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .size(16.dp, 19.dp),
                            contentDescription = ""
                        )
                        Text(
                            text = "打赏",
                            color = colorResource(id = R.color.text1),
                            fontSize = 16.sp
                        )
                    })
            }

            //打赏过的用户
            if (topicInfo != null && topicInfo.rewardType == 1) {
                // The summary needs both a positive rewardCount and a non-empty rewardList. A
                // positive count with a null or empty list shows nothing, and so does a non-empty
                // list with a count of 0. A null rewordInfo counts as zero.
                if ((topicInfo.rewordInfo?.rewardCount ?: 0) > 0 && !topicInfo.rewordInfo?.rewardList.isNullOrEmpty()) {
                    ConstraintLayout(modifier = Modifier
                        .padding(
                            horizontal = 30.dp
                        )
                        .fillMaxWidth()
                        .clickable {
                            // A tap anywhere in the summary opens a web page. Its address is built
                            // from ApiUrls.BASE_URL and pageState.topicId, not from topicInfo.
                            DefaultWebFragment.launch(
                                context, null, ApiUrls.BASE_URL + "offline/communityprofile.html?type=reward&from=post&id=${pageState.topicId}"
                            )
                        }) {
                        // The refs arrow and badge are decorations pinned to the top-left (20dp in)
                        // and top-right corners of bg. bg fills the clickable area behind the text
                        // and avatars.
                        val (bg, arrow, reward, avatars, badge) = createRefs()
                        // bg is composed first, so it is drawn under the arrow, badge, text and
                        // avatars. Matching the parent makes it follow the size that those other
                        // children give the layout.
                        Box(
                            modifier = Modifier
                                .constrainAs(bg) {
                                    width = Dimension.matchParent
                                    height = Dimension.matchParent
                                }
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0x0CFE4144))
                                .border(1.dp, Color(0x1AFE4144), RoundedCornerShape(5.dp))
                        )
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.community_detail_reward_arrow),
                            contentDescription = "",
                            Modifier.constrainAs(arrow) {
                                top.linkTo(bg.top)
                                start.linkTo(bg.start, 20.dp)
                            }
                        )
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.community_detail_reward_image1),
                            contentDescription = "",
                            Modifier.constrainAs(badge) {
                                top.linkTo(bg.top)
                                end.linkTo(bg.end)
                            }
                        )
                        // The text row spans exactly the width of the avatar grid, because its
                        // start and end are linked to the avatars' edges with fillToConstraints.
                        // Inside it, the names text is weighted with fill = false, so the names
                        // are ellipsized before the count text. The count text adds 等 only when
                        // rewardCount is above 3. For example, a count of 5 with names A、B、C gives
                        // "A、B、C" followed by " 等5人打赏过".
                        Row(verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.constrainAs(reward) {
                                top.linkTo(parent.top, 12.dp)
                                start.linkTo(avatars.start)
                                end.linkTo(avatars.end)
                                width = Dimension.fillToConstraints
                            },
                            content = {
                                val names = remember(topicInfo.rewordInfo?.rewardList) {
                                    // Recomputed when the rewarder list changes. It takes at most the first three
                                    // rewarders and joins their nicknames with "、". dropLast
                                    // removes the trailing separator: A, B, C, D gives "A、B、C". An
                                    // empty list gives "".
                                    val list = topicInfo.rewordInfo?.rewardList
                                    if (list != null) {
                                        var joined = ""
                                        // Taking min(3, list.size) as the end index keeps subList
                                        // within bounds for lists shorter than three.
                                        list.subList(0, min(3, list.size)).forEach {
                                            joined += it.nickName + "、"
                                        }
                                        joined.dropLast(1)
                                    } else {
                                        ""
                                    }
                                }
                                Text(
                                    text = names,
                                    Modifier.weight(1f, fill = false),
                                    color = colorResource(id = R.color.text2),
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                Text(
                                    text = " ${if ((topicInfo.rewordInfo?.rewardCount ?: 0) > 3) "等" else ""}${topicInfo.rewordInfo?.rewardCount}人打赏过",
                                    color = colorResource(id = R.color.text2),
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                Image(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.arrow),
                                    contentDescription = "",
                                    modifier = Modifier.padding(start = 5.dp, top = 1.dp),
                                    colorFilter = ColorFilter.tint(
                                        colorResource(
                                            id = R.color.text3
                                        )
                                    )
                                )
                            })
                        // FlowRow wraps the avatars onto new lines, 8dp apart horizontally. Unlike
                        // the names above, every entry in rewardList gets an avatar, not just the
                        // first three. Its start and end are linked 12dp in from the layout edges,
                        // and it begins 8dp under the text row.
                        FlowRow(
                            modifier = Modifier.constrainAs(avatars) {
                                top.linkTo(reward.bottom, 8.dp)
                                start.linkTo(parent.start, 12.dp)
                                end.linkTo(parent.end, 12.dp)
                            },
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Each avatar is 24dp and clipped to a circle by the 12dp corner
                            // radius. A missing avatar url is left to CoilImage's placeholder.
                            topicInfo.rewordInfo?.rewardList?.forEach {
                                CoilImage(
                                    model = it.avatar,
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clip(RoundedCornerShape(12.dp)),
                                    placeholder = R.mipmap.default_avatar_community,
                                )
                            }
                        }
                    }
                }
            }
        })
}
