/*
 * Renders a scheme card in Jetpack Compose from a SelectProjectModel. SelectProjectCompose stacks
 * an expert header with a result figure beside it, then a title line with inline icons, then a
 * match row; SelectProjectGalaxyCompose wraps it with navigation to the expert profile and the
 * scheme detail. Data flows one way from the model into the composables, which hold no state of
 * their own beyond remembered derived values and the Lottie animation. Many branches switch on
 * lotteryCategoryId: 1, 2, 5 and 6 get rate labels and earnings, while 3 and 4 get betting and
 * return figures. Label and ShotLayout are small building blocks reused by the header and result
 * parts.
 */
package com.netease.lottery.normal

import android.app.Activity
import android.text.TextUtils
import androidx.annotation.ColorRes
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilGifImage
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.databinding.SchemeItemEarningViewBinding
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.UserUtils
import com.netease.lottery.app.ApiUrls

/**
 * Hosts a view-binding layout inside Compose and fills its two text views on each recomposition.
 * The rate is scaled by 100 and truncated, not rounded, so 0.5629999 is shown as 56.
 */
@Composable
fun EarningView(expert: ExpDetailModel) {
    AndroidViewBinding(SchemeItemEarningViewBinding::inflate) {
        tvEarningStr.text = expert.maxEarningStr
        tvEarningRate.text = (expert.maxMatchesEarningRate * 100).toInt().toString()
    }
}

/**
 * Lays out a large value with a small symbol and a caption in one colour. The symbol is anchored
 * 15dp below the top, the value shares the symbol's baseline and starts at its end, and the name
 * is centred under the value because both of its horizontal edges link to the value.
 */
@Composable
fun ShotLayout(name: String, symbol: String, value: String) {

    ConstraintLayout {
        val (valueText, nameText, symbolText) = createRefs()

        // symbol
        Text(
            text =  symbol,
            color = colorResource(id = R.color.text_red1),
            fontSize = 8.sp,
            modifier = Modifier.constrainAs(symbolText){
                top.linkTo(parent.top, 15.dp)
                start.linkTo(parent.start)
            }
        )

        // value
        Text(
            text = value,
            color = colorResource(id = R.color.text_red1),
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.oswald_medium)),
            modifier = Modifier.constrainAs(valueText){
                start.linkTo(symbolText.end)
                baseline.linkTo(symbolText.baseline)
            }
        )

        // name
        Text(
            text = name,
            color = colorResource(id = R.color.text_red1),
            fontSize = 8.sp,
            modifier = Modifier.constrainAs(nameText){
                top.linkTo(valueText.bottom)
                start.linkTo(valueText.start)
                end.linkTo(valueText.end)
            }
        )
    }
}

/**
 * Draws a one-line rounded tag whose background resource may be either a colour or a drawable.
 * getResourceTypeName throws Resources.NotFoundException for an id that does not exist, so bgColor
 * must be a real resource.
 */
@Composable
fun Label(text: String, @ColorRes textColor: Int, @ColorRes bgColor: Int, fontSize: TextUnit = 9.sp) {
    val context = LocalContext.current
    // A drawable resource cannot go through colorResource, so it is painted by hand and stretched
    // over the whole text bounds on every draw. The drawable is loaded once per bgColor.
    val background = if (context.resources.getResourceTypeName(bgColor) == "drawable") {
        val drawable = remember(bgColor) { context.getDrawable(bgColor) }
        Modifier.drawBehind {
            drawable?.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            drawable?.draw(drawContext.canvas.nativeCanvas)
        }
    } else {
        Modifier.background(colorResource(id = bgColor))
    }
    Text(text = text,
        color = colorResource(id = textColor),
        fontSize = fontSize,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .then(background)
            .padding(horizontal = 3.dp, vertical = 1.dp)
    )
}

/**
 * Header block with avatar, badge, name, a row of tags, slogan and an optional league line, laid
 * out in one ConstraintLayout. onExpertClick is wired to both the avatar and the nickname.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SchemeItemExpInfo(modifier: Modifier, model: SelectProjectModel, onExpertClick: () -> Unit = {}) {
    // The composition is loaded from assets and loops forever. It plays on every header, but it is
    // only visible when liveRoomStatus is 2.
    val lottieComposition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/ic_live_bg.json"))
    val lottieAnimationState by animateLottieCompositionAsState(
        composition = lottieComposition,
        iterations = LottieConstants.IterateForever
    )
    ConstraintLayout(modifier.fillMaxWidth().wrapContentHeight()) {
        val (liveBg, avatar, avatarBadge, name, pack, liveLabel, slogan, des) = createRefs()

        LottieAnimation(lottieComposition, lottieAnimationState, Modifier
            .constrainAs(liveBg) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                visibility = if (model.expert?.liveRoomStatus == 2) Visibility.Visible else Visibility.Gone
            }
        )

        CoilImage(
            model = model.expert?.avatar,
            placeholder = R.mipmap.default_avatar_150,
            modifier = Modifier
                .constrainAs(avatar) {
                    // The avatar is centred on the Lottie background so the animation surrounds it
                    // when it is shown.
                    centerTo(liveBg)
                    width = Dimension.value(44.dp)
                    height = Dimension.value(44.dp)
                }
                .clip(CircleShape)
                .border(0.3.dp, colorResource(id = R.color.color_stroke), CircleShape)
                .clickable(onClick = onExpertClick)
        )

        // live state wins over the trend badge; a trend of 0 falls back to the plain live state
        val badgeUrl = remember(model.expert?.liveRoomStatus, model.expert?.trend, model.expert?.liveStatus) {
            if (model.expert?.liveRoomStatus == 2) {
                "file:///android_asset/lottie/ic_live.gif"
            } else if (model.expert?.trend != 0) {
                ApiUrls.BASE_URL + "front/expert/trend/gif?trend=" + model.expert?.trend
            } else if (model.expert?.liveStatus == 1) {
                "file:///android_asset/lottie/ic_live.gif"
            } else {
                null
            }
        }

        CoilGifImage(model = badgeUrl, modifier = Modifier
            .constrainAs(avatarBadge) {
                height = Dimension.value(Dp(14f))
                width = Dimension.value(Dp(14f))
                // The negative margins pull the 14dp badge back over the avatar's lower end
                // corner, so it overlaps the avatar instead of sitting beside it.
                start.linkTo(avatar.end, (-4).dp)
                top.linkTo(avatar.bottom, (-10).dp)
                // A null or empty URL hides the badge entirely with Gone, so no empty white circle
                // is left behind.
                visibility = if (badgeUrl.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
            }
            .clip(CircleShape)
            .background(colorResource(id = R.color.white))
        )


        Text(model.expert?.nickname ?: "",
            color = colorResource(id = R.color.color_text_4),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(name) {
                    start.linkTo(avatar.end, 7.dp)
                    top.linkTo(avatar.top)
                    width = Dimension.fillToConstraints
                }.clickable(onClick = onExpertClick)
        )

        Image(
            painterResource(id = R.mipmap.ic_pack_service),
            modifier =  Modifier
                .constrainAs(pack) {
                    // Linking both top and bottom to the name centres the icon vertically on the
                    // nickname line.
                    top.linkTo(name.top)
                    bottom.linkTo(name.bottom)
                    // The elvis operator binds tighter than the comparison, so this reads
                    // (packService ?: 0) > 1. A null packService counts as 0 and gets no gap.
                    if(model.expert?.packService ?: 0 > 1) {
                        start.linkTo(name.end, 8.dp)
                    } else {
                        start.linkTo(name.end)
                    }
                    width = Dimension.fillToConstraints
                },
            contentDescription = ""
        )

        // Tags are emitted in a fixed order, spaced 5dp apart, and start 10dp after the pack icon.
        // clipToBounds cuts off any tag that would draw past the row's bounds.
        FlowRow(
            modifier = Modifier
                .constrainAs(liveLabel) {
                    top.linkTo(name.top)
                    bottom.linkTo(name.bottom)
                    start.linkTo(pack.end, 10.dp)
                }
                .clipToBounds(),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Shown only for accountType 1, and then either outside categories 3 and 4, or inside
            // them when the slogan is non-empty. With the sample expert (accountType 1, category
            // 5) this tag is shown.
            if (((model.lotteryCategoryId != 3 && model.lotteryCategoryId != 4) || model.expert?.slogan.isNullOrEmpty() == false) && model.expert?.accountType == 1) {
                Label(text = "专业", textColor = R.color.text_blue, bgColor = R.color.tag_bg_blue)
            }

            // Requires maxWin of at least 10 and category 1 or 2. The sample expert has maxWin 10
            // but category 5, so this tag is skipped.
            if (model.expert?.maxWin ?: 0 >= 10 && (model.lotteryCategoryId == 1 || model.lotteryCategoryId == 2)) {
                Label(text = "十中十", textColor = R.color.monte_carlo, bgColor = R.drawable.bg_tag_rect_green)
            }

            if (model.expert?.liveStatus ?: 0 > 0) {
                Label(text = "直播中", textColor = R.color.color_accent, bgColor = R.color.tag_bg_orange)
            }
            // Gated on the count allWin, while the displayed text comes from the separate bAllRate
            // string, which falls back to empty.
            if (model.expert?.allWin ?: 0 > 0) {
                Label(text = model.expert?.bAllRate ?: "", textColor = R.color.text_red1, bgColor = R.drawable.bg_tag_rect_red1)
            }

            // The b6, b5 and b4 tags share one category gate and each needs its own win count
            // above zero. When several qualify they appear in that order.
            if ((model.lotteryCategoryId == 1
                    || model.lotteryCategoryId == 2
                    || model.lotteryCategoryId == 5
                    || model.lotteryCategoryId == 6
                    ) && model.expert?.b6WinCount ?: 0 > 0) {
                Label( text = model.expert?.b6Rate ?: "", textColor = R.color.blue_sky, bgColor = R.drawable.bg_tag_rect_blue_sky)
            }

            if ((model.lotteryCategoryId == 1
                    || model.lotteryCategoryId == 2
                    || model.lotteryCategoryId == 5
                    || model.lotteryCategoryId == 6
                    ) && model.expert?.b5WinCount ?: 0 > 0) {
                Label( text = model.expert?.b5Rate ?: "", textColor = R.color.purple, bgColor = R.drawable.bg_tag_rect_purple)
            }

            if ((model.lotteryCategoryId == 1
                    || model.lotteryCategoryId == 2
                    || model.lotteryCategoryId == 5
                    || model.lotteryCategoryId == 6
                    ) && model.expert?.b4WinCount ?: 0 > 0) {
                Label( text = model.expert?.b4Rate ?: "", textColor = R.color.brown, bgColor = R.drawable.bg_tag_rect_brown)
            }

            // This tag is limited to categories 5 and 6 and is gated on the rate string itself
            // rather than a count. A null b7Rate makes the comparison false, so no tag is shown.
            if ((model.lotteryCategoryId == 5
                    || model.lotteryCategoryId == 6
                    ) && model.expert?.b7Rate?.isEmpty() == false) {
                Label(text = model.expert?.b7Rate ?: "", textColor = R.color.text_red1, bgColor = R.drawable.bg_tag_rect_red1)
            }
        }

        Text(model.expert?.slogan ?: "",
            color = colorResource(id = R.color.text4),
            overflow = TextOverflow.Ellipsis,
            fontSize = 10.sp,
            maxLines = 1,
            modifier = Modifier
                .constrainAs(slogan) {
                    // The slogan is pinned to the parent's end with a 6dp margin and placed
                    // directly under the name row.
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end, 6.dp)
                    top.linkTo(name.bottom)
                }
        )

        // The line appears only when leagueMatchName is non-null and the category is neither 3 nor
        // 4. It is placed under the slogan using the same end margin.
        model.expert?.leagueMatchName?.let {
            if (model.lotteryCategoryId != 3 && model.lotteryCategoryId != 4) {
                Text(model.expert?.leagueMatchName ?: "",
                    color = colorResource(id = R.color.text4),
                    fontSize = 10.sp, modifier = Modifier
                        .constrainAs(des) {
                            width = Dimension.fillToConstraints
                            end.linkTo(parent.end, 6.dp)
                            top.linkTo(slogan.bottom)
                        }
                )
            }
        }
    }
}

/**
 * Builds the title as one annotated string: inline icon slots first, then a coloured prefix that
 * depends on the category, then the plain title. The whole thing is capped at two lines with an
 * ellipsis.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun SchemeItemTitle(model: SelectProjectModel) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // The value is in sp because Placeholder sizes are TextUnit. Example: a status text measured
    // at 36px on a density-2 screen gives 18dp, plus 30dp is 48dp, which becomes 48sp at font
    // scale 1. The live slot's text carries 10dp outer start padding plus 10dp and 5dp inner
    // padding, 25dp in total, which falls within the added 30dp.
    val cacheWidthDp = remember(key1 = model.liveRoomVo?.liveStatusDesc) {
        if(model.liveRoomVo?.liveStatusDesc.isNullOrEmpty()) {
            // Without a status text, the slot only needs to hold the live icon.
            22f.sp
        } else {
            // measured width of the live status text plus extra room around it
            with(density) {
                (textMeasurer.measure(
                    text = model.liveRoomVo?.liveStatusDesc ?: "",
                    style = TextStyle(fontSize = 12.sp)
                ).size.width.toDp() + 30.dp).toSp()
            }
        }
    }

    // The placeholder ids appended here must match the keys of inlineContent below. They appear in
    // a fixed order: group, ai, media, live.
    val text = buildAnnotatedString {
        if(model.appGrouponVo?.showTitleIcon == true) {
            appendInlineContent(id = "group")
        }

        if(model.eType == 2) {
            appendInlineContent(id = "ai")
        }

        // mediaType 1 and 2 use the same media icon. Any other value adds none.
        if (model.mediaType == 1) {
            appendInlineContent(id = "media")
        } else if(model.mediaType == 2) {
            appendInlineContent(id = "media")
        }

        if(model.liveRoomVo != null) {
            appendInlineContent(id = "live")
        }

        // pushStyle returns the stack index, and pop(styleIndex) in the finally block closes that
        // style. This ensures the title appended afterwards is not drawn in the prefix colour.
        val styleIndex = this.pushStyle(SpanStyle(color = Color(0xFF575E8B)))
        try {
            when(model.lotteryCategoryId) {
                1,
                2,
                5,
                6,
                7  -> {
                    // A first-order refund takes precedence, so at most one refund prefix is
                    // added. The sample has firstOrderRefund 0 and refund 1, so it gets "[不中退] ".
                    if (model.firstOrderRefund == 1) {
                        append("[首单不中退] ")
                    } else if (model.refund == 1) {
                        append("[不中退] ")
                    }

                    if (model.businessTypeId == 1) { //临场
                        append("[临场] ")
                    }

                    // With the sample's xStringOne "单场", this adds "[单场] " after the "[临场] "
                    // produced by businessTypeId 1.
                    if(model.xStringOne != null) {
                        append("[${model.xStringOne}] ")
                    }
                }
                3,
                4 -> {
                    // For categories 3 and 4, the betting amount is appended as-is, with no
                    // brackets or trailing space. A null or empty value adds nothing.
                    if(model.winningColours?.bettingMoney.isNullOrEmpty()) {

                    } else {
                        append(model.winningColours?.bettingMoney)
                    }
                }
                else -> {

                }
            }
        } finally {
            pop(styleIndex)
        }

        append(model.title)
    }

    // Each id maps to a fixed-size slot measured in sp, so the icons scale with the font. Only the
    // live slot has a computed width.
    val inlineContent = mapOf(
        Pair(
            "group",
            InlineTextContent(
                Placeholder(
                    width = 23f.sp,
                    height = 18f.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(painterResource(id = R.drawable.ic_group), contentDescription = "")
            }
        ),
        Pair(
            "ai",
            InlineTextContent(
                Placeholder(
                    width = 23f.sp,
                    height = 18f.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(painterResource(id = R.drawable.ic_ai), contentDescription = "")
            }
        ),
        Pair(
            "media",
            InlineTextContent(
                Placeholder(
                    width = 25f.sp,
                    height = 18f.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(painterResource(id = R.drawable.ic_media), contentDescription = "")
            }
        ),
        Pair(
            "live",
            InlineTextContent(
                Placeholder(
                    width = cacheWidthDp,
                    height = 18f.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // The Box stacks the status text and the live icon at the same start corner. The
                // text's 10dp start padding shifts its pill to the right, so the icon sits over
                // the pill's leading edge.
                Box {
                    if(!model.liveRoomVo?.liveStatusDesc.isNullOrEmpty()) {
                        Text(text = model.liveRoomVo?.liveStatusDesc ?: "",
                            color = colorResource(id = R.color.text_orange),
                            fontSize = 12f.sp,
                            modifier = Modifier
                                .padding(start = 10f.dp)
                                .clip(RoundedCornerShape(5.dp))
                                .background(color = colorResource(id = R.color.tag_bg_orange))
                                .padding(start = 10f.dp, end = 5f.dp)
                        )
                    }
                    Image(
                        painterResource(id = R.drawable.ic_live),
                        contentDescription = ""
                    )
                }
            }
        )
    )

    Text(text = text, modifier = Modifier
        .padding(start = 5.dp, end = 5.dp, top = 7.dp),
        fontSize = 17f.sp,
        color = colorResource(id = R.color.text1),
        overflow = TextOverflow.Ellipsis,
        inlineContent = inlineContent,
        maxLines = 2)
}

/**
 * One-line match summary in a tinted 26dp strip: category tag, time, league, divider, teams with
 * the score between them, and a trailing arrow.
 */
@Composable
fun CompetitionLayout(model: SelectProjectModel) {
    val context = LocalContext.current
    // The clickable comes after the horizontal padding, so only the area inside the 8dp side
    // insets responds to taps.
    Row(modifier = Modifier
        .padding(top = 7.dp)
        .fillMaxWidth()
        .height(26.dp)
        .clip(RoundedCornerShape(5f.dp))
        .background(color = Color(0x99F0F4FA))
        .padding(horizontal = 8.dp)
        .clickable {
            // Categories 1, 2, 5 and 6 open the match screen for the earliest match. All others
            // open the scheme detail by threadId. The cast to Activity yields null when the
            // context is not an Activity.
            if (model.lotteryCategoryId == 1
                || model.lotteryCategoryId == 2
                || model.lotteryCategoryId == 5
                || model.lotteryCategoryId == 6
            ) {
                CompetitionMainFragment.start(
                    context,
                    null,
                    model.earliestMatch?.matchInfoId,
                    0
                )
            } else {
                NewSchemeDetailFragment.startWithLink(context as? Activity, null, model.threadId, model.lotteryCategoryId)
            }
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {

        Text(text = model.earliestMatch?.categoryName ?: "", modifier = Modifier
                .border(
                    0.3.dp,
                    colorResource(
                        id = R.color.text_blue,
                    ),
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 3.dp, vertical = 1.dp),
                color = colorResource(
                    id = R.color.text_blue,
                ),
                fontSize = 9f.sp
            )

        Text(model.earliestMatch?.matchTime ?: "",
            color = colorResource(id = R.color.text4),
            fontSize = 11.sp, modifier = Modifier.padding(start = 3.dp))

        Text(model.earliestMatch?.leagueName ?: "",
            color = colorResource(id = R.color.text4),
            fontSize = 11.sp, modifier = Modifier.padding(start = 10.dp))


        Box(modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(0.5.dp, 9.dp)
            .background(color = colorResource(id = R.color.vertical_line)))

        // Match categoryId 1 lists the home team first; any other value lists the guest first. The
        // score below and guestInfo follow the same order so names and numbers line up.
        val homeInfo = if (model.earliestMatch?.categoryId == 1) {model.earliestMatch?.homeName ?: ""} else {model.earliestMatch?.guestName ?: ""}
        Text(homeInfo,
            color = colorResource(id = R.color.text4), fontSize = 11.sp)


        var segmentInfo = "VS"
        // A missing status counts as 0. Before the match has started, the middle text stays "VS".
        val matchStatus = model.earliestMatch?.matchStatus ?: 0
        if(UserUtils.isMatchStarted(matchStatus) ){
            // With categoryId 1, homeScore 2 and guestScore 1, the middle text is "2:1". For other
            // categories, the guest score comes first.
            segmentInfo = if (model.earliestMatch?.categoryId == 1) {
                "${model.earliestMatch?.homeScore ?: 0}:${model.earliestMatch?.guestScore}"
            } else {
                "${model.earliestMatch?.guestScore?: 0}:${model.earliestMatch?.homeScore}"
            }
        }

        Text(segmentInfo,
            color = colorResource(id = R.color.text4), fontSize = 11.sp, modifier = Modifier.padding(horizontal = 8.dp))

        val guestInfo = if (model.earliestMatch?.categoryId == 1) {model.earliestMatch?.guestName ?: ""} else {model.earliestMatch?.homeName ?: ""}
        Text(guestInfo,
            color = colorResource(id = R.color.text4), fontSize = 11.sp)

        // The weighted spacer takes all remaining width, which pushes the trailing icon to the end
        // of the row.
        Box(modifier = Modifier.weight(1f))

        if(model.lotteryCategoryId == 3 || model.lotteryCategoryId == 4) {
            Image(painterResource(id = R.mipmap.ic_more), contentDescription = "")
        } else {
            Image(painterResource(id = R.mipmap.arrow6), contentDescription = "")
        }
    }
}

@Composable
fun BottomLayout(model: SelectProjectModel) {

}

@Composable
fun MoreLayout(model: SelectProjectModel) {

}

/**
 * Picks the figure shown beside the header. Nothing is emitted when expert is null, including for
 * categories 3 and 4, even though their branch reads only winningColours.
 */
@Composable
fun ResultLayout(model: SelectProjectModel) {
    val expert = model.expert ?: return
    when(model.lotteryCategoryId) {
        1,
        2,
        5,
        6 -> {
            // Earnings win over hit rate when both are available. The sample (category 5,
            // maxEarningStr set, rate 0.5629999) shows EarningView with 56.
            if (!TextUtils.isEmpty(expert.maxEarningStr) && expert.maxMatchesEarningRate > 0f) {
                // 单场盈利展示
                EarningView(expert)
            } else if (expert.showHitRate) {
                // 单场命中率显示
                ShotLayout( name = "命中率", symbol = "%",value = "${(expert.hitRate * 100).toInt()}")
            }
        }
        3,
        4 -> {
            model.winningColours?.let {
                // The checks run in order and only the first match is shown. A returnMoney of
                // 150000 is divided by 10000 and shown as 15 with the 万 symbol. When returnMoney
                // is below the threshold, the return multiple is tried, first in units of 10000
                // and then raw; nothing shows when it is 0 or less.
                if (it.returnMoney >= 100000L) {
                    ShotLayout(name = "总奖金", symbol = "万", value = "${it.returnMoney / 10000}")
                } else if (it.returnMultiply > 10000) {
                    ShotLayout(name = "平均回报", symbol = "万倍", value = "${it.returnMultiply / 10000}")
                } else if (it.returnMultiply > 0) {
                    ShotLayout(name = "平均回报", symbol = "倍", value = "${it.returnMultiply}")
                }
            }
        }
        else -> {
        }
    }
}

/**
 * The card's clip, background and 10dp padding come before clickable, so onCardClick covers only
 * the area inside the padding. Nested clickables such as the avatar, the name and the match row
 * handle their own taps instead of this one.
 */
@Composable
fun SelectProjectCompose(
    modifier: Modifier = Modifier,
    model: SelectProjectModel,
    onExpertClick: () -> Unit,
    onCardClick: () -> Unit
) {
    Column(modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))
        .background(color = colorResource(R.color.white))
        .padding(10.dp).clickable(onClick = onCardClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // The header takes weight 1, so the result figure keeps its natural width at the end
            // of the row.
            SchemeItemExpInfo(model = model, modifier = Modifier.weight(1f), onExpertClick = onExpertClick)

            ResultLayout(model = model)
        }

        SchemeItemTitle(model = model)

        CompetitionLayout(model = model)

        BottomLayout(model = model)

        MoreLayout(model = model)
    }
}

/**
 * Wraps SelectProjectCompose with fixed navigation. The caller's callbacks run first, then the
 * profile or detail screen opens. The expert profile opens only when expert is non-null.
 */
@Composable
fun SelectProjectGalaxyCompose(
    modifier: Modifier = Modifier,
    model: SelectProjectModel,
    galaxyExpertClick: () -> Unit = {},
    galaxyCardClick: () -> Unit = {}
) {
    val context = LocalContext.current
    SelectProjectCompose(
        modifier = modifier,
        model = model,
        onExpertClick = {
            galaxyExpertClick()
            model.expert?.let {
                ExpInfoProfileFragment.open(context, it.userId, model.expert?.accountType)
            }
        },
        onCardClick = {
            galaxyCardClick()
            NewSchemeDetailFragment.startWithLink(context as? Activity, null, model.threadId, model.lotteryCategoryId)
        }
    )
}

/**
 * Sample payload whose keys match the model properties read above. Read into a SelectProjectModel,
 * its title would start with the group, ai, media and live slots, followed by "[不中退] [临场] [单场] "
 * and then the title text. Its nested mergeList entry uses lotteryCategoryId 1.
 */
private val SAMPLE_JSON = """   {
	"businessTypeId": 1,
	"createTime": 1721343926000,
	"createTimeStr": "2024-07-19 07:05:26",
	"eType": 2,
	"earliestMatch": {
		"categoryId": 1,
		"categoryName": "北单",
		"guestName": "巴竞技",
		"guestScore": 0,
		"homeName": "波特诺",
		"homeScore": 0,
		"leagueId": 2153,
		"leagueName": "南美杯",
		"matchInfoId": 1000000001554421,
		"matchStatus": 2,
		"matchTime": "08/10"
	},
	"earliestMatchInfoId": 1000000001554421,
	"expert": {
		"accountType": 1,
		"avatar": "https://img.example/user/snapshot/20220802/LltwxSq.png",
		"bAllRate": "近10场中7场",
		"hitRate": 0.7,
		"liveStatus": 0,
		"maxEarningStr": "近10场盈利率",
		"maxMatchesEarningRate": 0.5629999,
		"maxWin": 10,
		"nickname": "示例专家",
		"packService": 2,
		"showHitRate": true,
		"slogan": "知名体育人",
		"leagueMatchName": "擅长世界杯",
		"trend": 0,
		"userId": 202888
	},
	"favCount": 1,
	"lotteryCategoryId": 5,
	"lotteryCategoryName": "北单",
	"mediaType": 1,
	"mergeList": [{
		"businessTypeId": 1,
		"createTime": 1723775079000,
		"createTimeStr": "2024-08-16 10:24:39",
		"eType": 0,
		"earliestMatch": {
			"categoryId": 1,
			"categoryName": "竞足",
			"guestName": "朗斯",
			"guestScore": 0,
			"homeName": "昂热",
			"homeScore": 0,
			"leagueId": 1901,
			"leagueName": "法甲",
			"matchInfoId": 1000000001572238,
			"matchStatus": 1,
			"matchTime": "08/18"
		},
		"earliestMatchInfoId": 1000000001572238,
		"expert": {
			"accountType": 1,
			"avatar": "https://img.example/user/snapshot/20220802/LltwxSq.png",
			"bAllRate": "近10场中7场",
			"hitRate": 0.7,
			"liveStatus": 0,
			"maxEarningStr": "近10场盈利率",
			"maxMatchesEarningRate": 0.5629999,
			"maxWin": 0,
			"nickname": "示例专家",
			"packService": 1,
			"showHitRate": true,
			"slogan": "七七",
			"trend": 0,
			"userId": 202888
		},
		"favCount": 0,
		"lotteryCategoryId": 1,
		"lotteryCategoryName": "竞足",
		"mediaType": 1,
		"periodsSFCDegree": 0,
		"plock": 1,
		"price": 28.0,
		"publishTime": "34分钟前发布",
		"purchased": 0,
		"refund": 0,
		"reviewStatus": 0,
		"showType": 3,
		"stake": 0,
		"threadId": 1492406347476,
		"threadTypeId": 1,
		"title": "777 法甲 昂热VS朗斯",
		"userId": 202888,
		"vid": "",
		"weight": 60,
		"xStringOne": "单场"
	}],
       "liveRoomVo" : {
           "liveStatusDesc":"直播中"
       },
       "appGrouponVo" : {
           "showTitleIcon":true
       },
	"periodsSFCDegree": 0,
	"plock": 1,
	"price": 28.0,
	"publishTime": "07-19 07:05",
	"purchased": 0,
	"firstOrderRefund": 0,
	"refund": 1,
	"reviewStatus": 0,
	"showType": 3,
	"stake": 0,
	"threadId": 1492406346809,
	"threadTypeId": 6,
	"title": "gotest发布-北单足球-南美杯-波特诺 VS 巴竞技gotest发布-北单足球-南美杯-波特诺 VS 巴竞技gotest发布-北单足球-南美杯-波特诺 VS 巴竞技",
	"userId": 202888,
	"vid": "",
	"weight": 60,
	"xStringOne": "单场"
}"""
