/*
 * Renders a community topic's detail screen: a top bar, a pull-to-refresh list of the topic and
 * its comments, and a comment bar fixed at the bottom. CommunityDetailsPage reads the shared
 * CommunityDetailsState and chooses between the list and a loading, error or empty view.
 * CommunityDetailsList draws the list and the comment bar, and sends user actions back through
 * PageEvent. When fallbackCursor is set, a one-shot effect may open a CommentOverlay, scrolls to
 * that comment and then clears the field. Tapping the input box opens CommentInputDialog, and its
 * sent callback gets the same state and coroutine scope.
 */
package com.netease.lottery.community.details

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.netease.Lottomat.R
import com.netease.lottery.community.details.CommunityDetailsPageVM.CommunityDetailsState
import com.netease.lottery.compose.BasePage
import com.netease.lottery.compose.ErrorView
import com.netease.lottery.compose.LoadingView
import com.netease.lottery.compose.LocalPageOverlay
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.compose.TopBar
import com.netease.lottery.compose.refreshlayout.RefreshLayout
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.galaxy.GalaxyTracker
/**
 * The list is shown only when topic info is loaded and the status is neither NoData nor Error.
 * Otherwise the first matching case of the when wins, so an Error status shows the loading view
 * while a refresh is running.
 */
@Composable()
fun CommunityDetailsPage(
    pageState: CommunityDetailsState,
    pageEvent: PageEvent
) {

    val context = LocalContext.current
    val view = LocalView.current

    // The back action finishes the host only when the context is an Activity; for any other
    // context the safe cast yields null and nothing happens.
    BasePage (topAreaBackground = {
        TopBar(
            title = "",
            onBack = { (context as? Activity)?.finish() },
            right = { CommunityDetailsTopBarContent(pageState, context)() },
            backgroundColor = colorResource(id = R.color.yellow1)
        )
    }) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.bg0))
        ) {
            // 页面主体内容区域
            if (
                pageState.topicInfo != null
                && pageState.pageStatus != PageStatus.NoData
                && pageState.pageStatus != PageStatus.Error
            ) {
                CommunityDetailsList(pageState, pageEvent)
            } else {
                when {
                    pageState.refreshing -> LoadingView()
                    pageState.pageStatus == PageStatus.Error ->
                        ErrorView(errorText = pageState.errorMessage, onRetry = if (pageState.errorCode == ErrorCodes.NETWORK) ({
                            pageEvent.onRefresh()
                        }) else null)
                    pageState.pageStatus == PageStatus.NoData -> {
                        Text(text = "暂无贴子", color =  Color(0xFFBBBBBB), fontSize = 12.sp)
                    }
                    else -> {

                    }
                }
            }
        }
    }
}

/**
 * Stacks the refreshable list above a divider and a 60dp comment bar; the list takes all the
 * height left over.
 */
@Composable
private fun CommunityDetailsList(
    pageState: CommunityDetailsState,
    pageEvent: PageEvent
) {
    // 初始化评论Overlay的滑动条到指定位置
    val context = LocalContext.current
    val pageOverlay = LocalPageOverlay.current
    // This scope belongs to this composable and is shared by the click actions below, so
    // coroutines they start are cancelled when it leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val listState = pageState.listState
        // Wrapping the index in derivedStateOf means readers are notified only when the first
        // visible index changes, not on every change in scroll offset.
        val firstVisibleItemIndex = remember { derivedStateOf {
            pageState.listState.firstVisibleItemIndex
        } }

        // The effect is keyed on the id, so it runs once for each distinct value. Clearing
        // fallbackCursor at the end makes later compositions skip this block, so the jump does not
        // repeat until a new id is set.
        pageState.fallbackCursor?.let { positionRootId ->
            LaunchedEffect(key1 = positionRootId) {
                // The overlay opens only when a cursor is present, but the scroll to
                // positionRootId happens either way.
                if (pageState.cursor != null) {
                    pageOverlay.add(
                        CommentOverlay(
                            pageState.topicId,
                            positionRootId,
                            pageState.cursor,
                            pageEvent
                        )
                    )
                }
                pageEvent.scrollToComment(positionRootId)
                pageState.fallbackCursor = null
            }
        }

        // weight(1f) gives the list the column height that remains after the divider and the fixed
        // comment bar are measured.
        RefreshLayout(
            pageState.refreshing,
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .background(colorResource(id = R.color.bg0)),
            onRefresh = { pageEvent.onRefresh() },
        ) {
            LazyColumn(
                Modifier.fillMaxSize(),
                state = listState,
            ) {
                // CommentListBuilder returns a function that is applied to the LazyColumn's scope,
                // and that function adds the items. It also receives the derived index and the
                // overlay host.
                CommentListBuilder(pageState, pageEvent, firstVisibleItemIndex, pageOverlay)(this)
            }
        }

        // 评论框
        Divider(thickness = 0.5.dp, color = colorResource(id = R.color.transverse_line))
        // The 60dp height minus 12dp padding above and below leaves 36dp, which matches the height
        // of the input box inside.
        Row (
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxWidth()
                .height(60.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .padding(start = 16.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(colorResource(id = R.color.card_bg1))
                    .clickable {
                        // The click is tracked before the dialog opens.
                        GalaxyTracker.track("community", "评论")

                        // NewCommentInsertAction receives the page state, the scope and the
                        // events, and it is passed as the callback to run once a comment is sent.
                        CommentInputDialog.show(context, topicId = pageState.topicId, pageEvent = pageEvent, onCommentSent = NewCommentInsertAction(pageState, coroutineScope, pageEvent))
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = "我来说几句",
                    modifier = Modifier
                        .padding(start = 10.dp),
                    color = colorResource(id = R.color.text4),
                    fontSize = 14.sp
                )
            }

            // The count text is placed relative to the icon through
            // MessageConstraints(messageImg), and the icon itself is placed by BadgeConstraints.
            ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
                val (messageString, messageImg) = createRefs()
                // Tapping the icon runs ScrollToFirstCommentAction in the shared scope.
                Image(painter = painterResource(id = R.drawable.community_msg_num), contentDescription = "", modifier = Modifier
                    .constrainAs(messageImg, BadgeConstraints)
                    .clickable(onClick = ScrollToFirstCommentAction(coroutineScope, pageState)))

                // 评论数超过999时显示999+，为0时不显示
                var countText: String? = null
                // A count above 999 shows "999+" (for example, 1500 gives "999+", 42 gives "42").
                // Zero and negative counts leave countText null, so no badge is drawn.
                pageState.topicInfo?.commentNum?.apply {
                    if (this > 999) {
                        countText = "999+"
                    } else if (this in 1..999){
                        countText = this.toString()
                    }
                }
                // countText also stays null when topicInfo or commentNum is null, because the
                // safe-call chain skips apply; in that case no badge is drawn. A drawn badge is at
                // least 7dp wide and has a white background.
                countText?.let {
                    Text(
                        text = it, color = colorResource(id = R.color.text4), fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.oswald_medium)), textAlign = TextAlign.Center,
                        modifier = Modifier
                            .constrainAs(messageString, MessageConstraints(messageImg))
                            .sizeIn(minWidth = 7.dp)
                            .background(color = colorResource(id = R.color.white)))
                }
            }
        }
    }
}
