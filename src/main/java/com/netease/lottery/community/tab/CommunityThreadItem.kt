/*
 * Draws one community thread card plus small row composables for links, partitions, matches and
 * user labels. CommunityThreadItem lays out the card with ConstraintLayout: the avatar and level
 * badge, the nickname with UserLabel icons, the title, an optional thumbnail with its image count,
 * a LinkItem row for each link, and a footer. It also covers the whole card with an overlay when
 * the creator is blocked. Taps go to CommunityDetailsFragment, MessageRedirectUtil or
 * CompetitionMainFragment, and some send a GalaxyTracker event first. The only shared state is the
 * two private color maps, which PartitionItem reads. No call order is needed.
 */
package com.netease.lottery.community.tab

import com.netease.lottery.galaxy.GalaxyTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.netease.Lottomat.R
import com.netease.lottery.community.details.CommunityDetailsFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.CommunityLinkModel
import com.netease.lottery.model.CommunityTabTitle
import com.netease.lottery.model.CommunityUserInfo
import com.netease.lottery.model.TopicListModel
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.util.AppCommonUtil

@Composable
fun CommunityThreadItem(
    item: TopicListModel,
    isTopRoundedCorner: Boolean = false,
    isBottomRoundedCorner: Boolean = false,
    isShowDivider: Boolean = false,
    onItemChange: (item: TopicListModel) -> Unit = {},
) {
    // The context is read once during composition and captured by the click lambdas below, which
    // run later outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Only the corners whose flags are set get this radius and the others stay square. A list can
    // round the top corners of its first item and the bottom corners of its last, so the run draws
    // as one 10dp-rounded block.
    val radius = 10.dp
    // Modifier order matters here. The side padding comes first, so the 10dp gaps stay outside the
    // card. Clip comes before background, so the card color follows the rounded shape. Clickable
    // comes last, so the whole clipped card is the tap target.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp)
            .clip(
                RoundedCornerShape(
                    topStart = if (isTopRoundedCorner) radius else 0.dp,
                    topEnd = if (isTopRoundedCorner) radius else 0.dp,
                    bottomEnd = if (isBottomRoundedCorner) radius else 0.dp,
                    bottomStart = if (isBottomRoundedCorner) radius else 0.dp,
                )
            )
            .background(colorResource(id = R.color.card_bg2))
            .clickable {
                // A card tap sends a tracking event and then opens the details screen with the
                // topic id. The id is passed even when topic is null.
                GalaxyTracker.track("community", "")
                CommunityDetailsFragment.launch(context, item.topic?.topicId)
            }
    ) {
        // These are the layout references for every child. Some are bound only on certain paths:
        // identity when a level description exists, num when there is more than one image, tab
        // when links exist, lockView when the creator is blocked, and time_center_content when the
        // divider is shown.
        val (
            user,
            identity,
            clickable,
            user_info,
            topic_title,
            topic_img,
            num,
            tab,
            condition_tag,
            time_center_content,
            lockView,
        ) = createRefs()
        // Click area laid over the avatar
        Box(
            Modifier
                .constrainAs(clickable) {
                    // Linking all four sides to the avatar with fillToConstraints makes this box
                    // exactly the avatar's 36dp square.
                    top.linkTo(user.top)
                    bottom.linkTo(user.bottom)
                    start.linkTo(user.start)
                    end.linkTo(user.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clickable {
                    // Unlike the card-wide click, this handler opens details without the tracking
                    // call.
                    CommunityDetailsFragment.launch(context, item.topic?.topicId)
                }
        )
        // A null creator or avatar gives an empty URL, so CoilImage falls back to the default
        // avatar placeholder.
        val avatar = item.creator?.avatar ?: ""
        // Any non-empty level description gets a yellow ring around the avatar. Null or empty gets
        // grey2.
        val avatarBorderColor = when (item.creator?.leveDesc) {
            null, "" -> R.color.grey2
            else -> R.color.yellow
        }
        // The 18dp corner radius is half the 36dp size, so both the clip and the border are
        // circles.
        CoilImage(
            Modifier
                .constrainAs(user) {
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                }
                .size(36.dp)
                .clip(RoundedCornerShape(18.dp))
                .border(0.5.dp, colorResource(avatarBorderColor), RoundedCornerShape(18.dp)),
            avatar,
            placeholder = R.mipmap.default_avatar_community,
        )
        // The badge is drawn whenever the description is non-null, including when it is empty,
        // while the border color above treats empty like null.
        item.creator?.leveDesc?.let { levelDesc ->
            Text(
                text = levelDesc,
                color = colorResource(id = R.color.white),
                fontSize = 9.sp,
                modifier = Modifier
                    .constrainAs(identity) {
                        // The badge is centered between the avatar's edges and pinned to its
                        // bottom. The -12dp start margin moves the left anchor 12dp outward, which
                        // shifts the centered badge about 6dp left of the avatar's center.
                        bottom.linkTo(user.bottom, margin = 0.dp)
                        start.linkTo(user.start, margin = (-12).dp)
                        end.linkTo(user.end, margin = 0.dp)
                    }
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(id = R.color.orange))
                    .padding(horizontal = 5.dp),
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(user_info) {
                    // The row starts 10dp right of the avatar and ends 10dp before the thumbnail,
                    // and fillToConstraints gives it exactly that width. When there is no image,
                    // the thumbnail has zero width at the right edge, so the row extends to 20dp
                    // from the card's end.
                    top.linkTo(user.top, margin = 0.dp)
                    start.linkTo(user.end, margin = 10.dp)
                    end.linkTo(topic_img.start, margin = 10.dp)
                    width = Dimension.fillToConstraints
                }
        ) {
            // weight(1f, false) lets the nickname shrink into the leftover width without being
            // forced to fill it. Short names keep the labels right beside them, and long names are
            // ellipsized before the labels are pushed out.
            Text(
                text = item.creator?.nickname ?: "",
                color = colorResource(id = R.color.text2),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(end = 5.dp)
                    .weight(1f, false)
            )
            item.creator?.let {
                UserLabel(it)
            }
        }
        // The title shares the row's start and end anchors, so it lines up under the nickname and
        // wraps to at most two lines before ellipsizing.
        Text(
            text = item.topic?.title ?: "",
            color = colorResource(id = R.color.text1),
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .constrainAs(topic_title) {
                    top.linkTo(user_info.bottom, margin = 5.dp)
                    start.linkTo(user_info.start)
                    end.linkTo(topic_img.start, margin = 10.dp)
                    width = Dimension.fillToConstraints
                }
                .padding(bottom = 10.dp)
        )
        // 图片
        CoilImage(
            Modifier
                .constrainAs(topic_img) {
                    // Without a URL, the thumbnail is constrained to 0×0 rather than removed. Its
                    // reference stays valid for the title, count badge and barriers, and it takes
                    // no visible space.
                    val hasImage = !item.topic?.img?.url.isNullOrEmpty()
                    top.linkTo(parent.top, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                    // With an image, the thumbnail's bottom sits at 10 + 75 = 85dp from the card
                    // top. This is the value the barriers below compare with the title's bottom.
                    width = Dimension.value(if (hasImage) 100.dp else 0.dp)
                    height = Dimension.value(if (hasImage) 75.dp else 0.dp)
                }
                .clip(RoundedCornerShape(5.dp))
                .border(0.5.dp, colorResource(id = R.color.grey2), RoundedCornerShape(5.dp)),
            item.topic?.img?.url,
            placeholder = R.drawable.bg_home_banner_default,
        )
        // 图片数量
        if (!item.topic?.img?.url.isNullOrEmpty() && (item.topic?.imgCount
                ?: 0) > 1
        ) {
            // The count badge is pinned 4dp inside the thumbnail's bottom-right corner, over a
            // translucent dark background. For example, imgCount 3 with a URL shows "3" and the
            // image-count icon. imgCount 1 or null shows nothing.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .constrainAs(num) {
                        end.linkTo(topic_img.end, margin = 4.dp)
                        bottom.linkTo(topic_img.bottom, margin = 4.dp)
                    }
                    .background(Color(0x66333333), RoundedCornerShape(3.dp))
                    .padding(horizontal = 2.dp, vertical = 0.dp)
            ) {
                Text(
                    text = (item.topic?.imgCount ?: "").toString(),
                    color = colorResource(id = R.color.text5),
                    fontSize = 9.sp,
                )
                Image(
                    painter = painterResource(id = R.drawable.community_image_num),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 2.dp, top = 2.dp)
                        .size(8.dp, 7.dp)
                )
            }
        }
        // The tags start below whichever is lower, the title or the thumbnail. A one-line title
        // ending near 50dp still puts the links at the thumbnail's 85dp bottom, and with no image
        // the zero-height thumbnail leaves the title's bottom in charge.
        val titleBottomBarrier = createBottomBarrier(topic_title, topic_img)
        // 标签
        item.link?.let { links ->
            Column(
                modifier = Modifier
                    .constrainAs(tab) {
                        top.linkTo(titleBottomBarrier)
                        start.linkTo(topic_title.start)
                        end.linkTo(parent.end, margin = 10.dp)
                        width = Dimension.fillToConstraints
                    }
            ) {
                // Each link model becomes one LinkItem stacked vertically, in list order.
                links.forEach {
                    LinkItem(it)
                }
            }
        }
        // The footer row sits below the lowest of title, thumbnail and link column, so it never
        // overlaps a tall thumbnail or a long list of links.
        val contentBottomBarrier = createBottomBarrier(topic_title, topic_img, tab)
        // 时间 来源 回帖数
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .constrainAs(condition_tag) {
                    top.linkTo(contentBottomBarrier)
                    start.linkTo(topic_title.start)
                    end.linkTo(parent.end, margin = 10.dp)
                    width = Dimension.fillToConstraints
                }
        ) {
            // A null topic or time renders as empty text, so the source label then starts the row.
            Text(
                text = item.topic?.time ?: "",
                color = colorResource(id = R.color.text4),
                fontSize = 12.sp
            )
            Text(
                text = " · 来源于星云",
                color = colorResource(id = R.color.text4),
                fontSize = 12.sp
            )
            // This weighted empty box takes all the free width, pushing the lock and comment icons
            // to the row's right end.
            Box(
                Modifier.weight(1f)
            )
            // The lock icon is shown only when contentStatus is exactly 1. Null and any other
            // value hide it.
            if (item.topic?.contentStatus == 1) {
                Image(
                    painter = painterResource(id = R.drawable.community_lock),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 11.dp)
                        .size(12.dp, 14.dp)
                )
            }
            Image(
                painter = painterResource(id = R.drawable.community_msg_num),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 2.dp, end = 6.dp)
                    .size(13.dp, 13.dp)
            )
            Text(
                text = (item.topic?.commentNum ?: 0).toString(),
                color = colorResource(id = R.color.text4),
                fontSize = 12.sp
            )
        }
        // A blocked creator gets an overlay that fills the whole layout. It is declared after the
        // other children, so it draws above them.
        if (item.creator?.isBlocked == true) {
            Column(
                modifier = Modifier
                    .constrainAs(lockView) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        // Its empty click handler takes taps on the overlay, so taps on a blocked
                        // card do not reach the details-launching click underneath.
                        height = Dimension.fillToConstraints
                    }
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(id = R.color.card_bg1))
                    .clickable {},
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            )
            {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.community_item_block),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                        .size(24.dp)
                )
                Text(
                    text = "",
                    color = colorResource(id = R.color.text1),
                    fontSize = 15.sp,
                )
                // The overlay message says the author's content will no longer be pushed.
                Text(
                    text = "将不会推送该作者内容",
                    color = colorResource(id = R.color.text2),
                    fontSize = 12.sp,
                )
            }
        } else if (isShowDivider) {
            // The divider is an else-branch, so blocked cards never draw it even when
            // isShowDivider is true. It spans the card's bottom edge at 0.5dp.
            Divider(
                color = colorResource(id = R.color.transverse_line),
                thickness = 0.5.dp,
                modifier = Modifier
                    .constrainAs(time_center_content) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
    }
}

@Composable
fun LinkItem(model: CommunityLinkModel) {
    val context = LocalContext.current
    // The outer 3dp bottom padding spaces stacked links outside the colored background. Clickable
    // comes after the inner vertical padding, so the 3dp strips inside the background are not part
    // of the tap target.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(bottom = 3.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(colorResource(id = R.color.card_bg4))
            .padding(vertical = 3.dp)
            .clickable {
                // Only redirect types 4 and 106 send a tracking event, and neither branch changes
                // what happens next.
                when (model.redirectType) {
                    4 -> {
                        GalaxyTracker.track("community", "")
                    }
                    106 -> {
                        GalaxyTracker.track("community", "")
                    }
                }
                // The redirect runs for every type, with the activity found from the composition
                // context and the link model's msgLink.
                MessageRedirectUtil.redirect(AppCommonUtil.getActivity(context), model.redirectType, model.msgLink)
            },
    ) {
        // The 14dp leading icon is loaded from msgImage with horizontal padding, which sets the
        // gap before the title.
        CoilImage(
            Modifier
                .padding(horizontal = 5.dp)
                .size(14.dp),
            model.msgImage,
        )
        // weight(1f, false) keeps the trailing arrow visible by ellipsizing a long title instead
        // of letting it push the arrow out.
        Text(
            text = model.msgTitle ?: "",
            color = colorResource(id = R.color.text2),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f, false)
        )
        // The arrow drawable is tinted grey1 here, while MatchInfoItem tints the same drawable
        // text2.
        Image(
            painter = painterResource(
                id = R.drawable.arrow
            ),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                colorResource(
                    id = R.color.grey1
                )
            ),
            modifier = Modifier
                .padding(start = 5.dp, end = 8.dp)
                .size(5.dp, 7.dp)
        )
    }
}

/**
 * Text colors are keyed by tab id. Each entry matches an entry in backgroundColors with the same
 * RGB and a 0x1A alpha.
 */
private val textColors = mapOf(
    "" to Color(0xFFFE4144),
    "" to Color(0xFF2BA86D),
    "" to Color(0xFFFF6E25),
    "" to Color(0xFF575E8B),
    "" to Color(0xFF498DFE),
)

/**
 * These are the tint backgrounds, paired with textColors. PartitionItem uses the matching text
 * color for the border as well.
 */
private val backgroundColors = mapOf(
    "" to Color(0x1AFE4144),
    "" to Color(0x1A2BA86D),
    "" to Color(0x1AFF6E25),
    "" to Color(0x1A575E8B),
    "" to Color(0x1A498DFE),
)

@Composable
fun PartitionItem(tab: CommunityTabTitle) {
    val context = LocalContext.current
    // An id missing from the map falls back to the same red pair used as the first entry, for both
    // text and background.
    val textColor = textColors.getOrDefault(tab.id, Color(0xFFFE4144))
    val backgroundColor = backgroundColors.getOrDefault(tab.id, Color(0x1AFE4144))
    // Like LinkItem, clickable follows the inner padding, so only the text area inside the 5dp/3dp
    // padding takes taps.
    Text(
        text = tab.name ?: "", color = textColor, fontSize = 11.sp,
        modifier = Modifier
            .padding(bottom = 5.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(backgroundColor)
            .border(0.5.dp, textColor, RoundedCornerShape(3.dp))
            .padding(horizontal = 5.dp, vertical = 3.dp)
            .clickable {
                // A tap redirects with type 116 and uses the tab id as the link value.
                MessageRedirectUtil.redirect(
                    AppCommonUtil.getActivity(context),
                    116,
                    tab.id,
                )
            },
    )
}

@Composable
fun MatchInfoItem(model: AppMatchInfoModel) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(bottom = 5.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(colorResource(id = R.color.card_bg4))
            .padding(vertical = 3.dp)
            .clickable {
                // The tap is tracked, then the competition screen opens with null, the match id
                // and 23 as its arguments.
                GalaxyTracker.track("community", "贴子详情赛事")
                CompetitionMainFragment.launch(context, null, model.matchInfoId, 23)
            },
    ) {
        // Category 1 shows the football icon. Any other value, including null, shows the
        // basketball icon.
        Image(
            painter = painterResource(
                id = if (model.lotteryCategoryId != 1) R.drawable.community_basketball else R.drawable.community_football
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .size(14.dp)
        )
        // The team order follows the same category test. For category 1, the home name comes first
        // and then the guest name. For any other category, the guest name comes first and then the
        // home name.
        Text(
            text = (if (model.lotteryCategoryId != 1) {
                model.guestTeam?.teamName + ""
            } else {
                model.homeTeam?.teamName + ""
            }) + (if (model.lotteryCategoryId != 1) {
                model.homeTeam?.teamName
            } else {
                model.guestTeam?.teamName
            }),
            color = colorResource(id = R.color.text2),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f, false)
        )
        // The arrow sits at the row's end, with 8dp of end padding before the rounded background
        // edge.
        Image(
            painter = painterResource(id = R.drawable.arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(id = R.color.text2)),
            modifier = Modifier
                .padding(start = 5.dp, end = 8.dp)
                .size(5.dp, 7.dp)
        )
    }
}

@Composable
fun UserLabel(user: CommunityUserInfo, modifier: Modifier = Modifier) {
    // The caller's modifier is applied to the row. Each label appears only when its field is
    // non-null, in a fixed order: VIP, chat level, vote level, rank.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        user.vipIcon?.let {
            // Each icon takes 15dp plus 3dp of padding on each side, so 21dp. With all three icons
            // and the 62dp rank badge, the row is 3 × 21 + 62 = 125dp wide.
            CoilImage(
                Modifier
                    .padding(horizontal = 3.dp)
                    .size(15.dp),
                it,
                ContentScale.Fit
            )
        }
        user.chatLevel?.let {
            CoilImage(
                Modifier
                    .padding(horizontal = 3.dp)
                    .size(15.dp),
                it,
                ContentScale.Fit
            )
        }
        user.voteLevel?.let {
            CoilImage(
                Modifier
                    .padding(horizontal = 3.dp)
                    .size(15.dp),
                it,
                ContentScale.Fit
            )
        }
        user.rank?.let {
            // The Box stacks its children, so the rank text draws on top of the 56×17dp background
            // image.
            Box(
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .size(56.dp, 17.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.trust_level_bg),
                    contentDescription = "",
                    modifier = Modifier.size(56.dp, 17.dp)
                )
                // The text is confined to a 14dp-wide strip that starts 3.25dp from the left and
                // 2dp from the top, so it sits over the left part of the badge. It is centered
                // within that strip with a small orange shadow.
                Text(
                    text = it,
                    color = Color.White,
                    fontSize = 7.sp,
                    fontFamily = FontFamily(Font(R.font.oswald_medium)),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        shadow = Shadow(color = Color(0xFFEE900A), offset = Offset(0f, 0.3f))
                    ),
                    modifier = Modifier
                        .padding(start = 3.25.dp, top = 2.dp)
                        .width(14.dp)
                )
            }
        }
    }
}
