/*
 * Renders one tab of the community screen as a pull-to-refresh list, choosing between a loading
 * view, an error or empty status, and the list itself from the page state. CommunityTabListPage
 * gets a view model per tab type and wraps its loadTopics call in a CommunityTabPageEvent that the
 * list, the filter row and the status views all share. While its tab is the current page, it
 * watches the lifecycle and triggers the first load on resume. The smaller composables draw list
 * parts: the filter tabs, the notice banner, the auto-scrolling reward strip, and a per-type
 * dispatcher for topic rows.
 */
package com.netease.lottery.community.tab

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netease.Lottomat.R
import com.netease.lottery.community.tab.CommunityTabListPageVM.PageState as ListPageState
import com.netease.lottery.community.tab.CommunityTabVM.PageState
import com.netease.lottery.compose.LoadingView
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.compose.StatusView
import com.netease.lottery.compose.refreshlayout.RefreshLayout
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.Notice
import com.netease.lottery.model.RewardListModel
import com.netease.lottery.model.TopicListModel

/**
 * Puts the topic list inside a RefreshLayout, so a pull gesture calls onRefresh and the indicator
 * follows pageState.refreshing.
 */
@Composable
fun CommunityTabList(pageState: ListPageState, pageEvent: CommunityTabPageEvent) {
    RefreshLayout(pageState.refreshing, {
        pageEvent.onRefresh()
    }) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.bg0)), state = pageState.listState
        ) {
            // CommunityTabListLazyColumn returns a LazyListScope builder, and it is invoked with
            // this column's scope so its items are emitted here.
            CommunityTabListLazyColumn(pageState, pageEvent)(this)
        }
    }
}

@Composable
fun CommunityTabListPage(type: String, index: Int, parentPageState: PageState) {
    // Keying viewModel by type gives each tab type its own CommunityTabListPageVM under the same
    // owner, and the factory hands that type to the view model.
    val vm: CommunityTabListPageVM = viewModel(
        key = type,
        factory = CommunityTabListPageVMFactory(type)
    )
    val pageState = vm.state
    // Remembered without keys, so one event object lives for as long as this page stays in
    // composition. Refresh reloads from the start with loadTopics(true), and load-more appends
    // with loadTopics(false).
    val pageEvent = remember {
        object : CommunityTabPageEvent {
            override fun onRefresh() {
                vm.loadTopics(true)
            }

            override fun onLoadMore() {
                vm.loadTopics(false)
            }
        }
    }
    val owner = LocalLifecycleOwner.current
    // Only the current page registers the observer. When another page becomes current, this branch
    // leaves composition and the effect disposes, which removes the observer.
    if (parentPageState.currentPage == index) {
        DisposableEffect(Unit) {
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // A lifecycle replays events up to its current state to a newly added
                    // observer, so a page that becomes current while the host is resumed still
                    // gets ON_RESUME. It then loads, but only if nothing has been loaded yet, so
                    // returning to a page that already has data does not reload it.
                    if (event == Lifecycle.Event.ON_RESUME && pageState.model == null) {
                        pageEvent.onRefresh()
                    }
                }
            }
            owner.lifecycle.addObserver(observer)
            onDispose {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bg0)),
        contentAlignment = Alignment.Center
    ) {
        // Status views show when no model exists or the status is NoData. Within that, refreshing
        // takes priority, so a refresh from NoData shows LoadingView. With a null model, not
        // refreshing and any other status, the box stays empty.
        if (pageState.model == null || pageState.pageStatus == PageStatus.NoData) {
            if (pageState.refreshing) {
                LoadingView()
            } else if (pageState.pageStatus == PageStatus.Error) {
                // The error view's action retries by requesting a full refresh.
                StatusView {
                    pageEvent.onRefresh()
                }
            } else if (pageState.pageStatus == PageStatus.NoData) {
                StatusView(
                    descString = "暂无数据",
                    descImageResId = R.mipmap.no_data
                )
            }
        } else {
            CommunityTabList(pageState, pageEvent)
        }
    }
}

/**
 * Draws two toggle labels that set pageState.tabId to "1" or "2" and reload. The selected label
 * gets a white background and yellow text, and the other is transparent with grey text.
 */
@Composable
internal fun FilterItem(pageState: ListPageState, pageEvent: CommunityTabPageEvent) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        Box(
            modifier = Modifier.height(8.dp),
        )
        // Only the top corners are rounded here, and the bottom edge stays square.
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 5.dp,
                        topEnd = 5.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The Row fills with bg0 and then pads by 1dp, so the labels sit inside a thin bg0
            // frame around the toggle.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 14.dp, end = 0.dp, bottom = 10.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(id = R.color.bg0))
                    .padding(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "最新发布",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(id = if (pageState.tabId == "1") R.color.white else R.color.transparent))
                        .padding(horizontal = 10.dp, vertical = 1.dp)
                        .clickable {
                            // The tab id is written before the refresh is requested, so the new
                            // selection is already in the state when loadTopics(true) is called.
                            pageState.tabId = "1"
                            pageEvent.onRefresh()
                        },
                    color = colorResource(id = if (pageState.tabId == "1") R.color.text_yellow1 else R.color.text4),
                    fontSize = 11.sp
                )
                Text(
                    text = "最新回复",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(id = if (pageState.tabId == "2") R.color.white else R.color.transparent))
                        .padding(horizontal = 10.dp, vertical = 1.dp)
                        .clickable {
                            pageState.tabId = "2"
                            pageEvent.onRefresh()
                        },
                    color = colorResource(id = if (pageState.tabId == "2") R.color.text_yellow1 else R.color.text4),
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * A single-row notice banner: icon, title badge, one line of notice text, and an arrow. Tapping
 * anywhere on it opens notice.url in DefaultWebFragment.
 */
@Composable
internal fun NoticeItem(notice: Notice) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(start = 10.dp, top = 8.dp, end = 10.dp)
            .fillMaxWidth()
            .height(32.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(id = R.color.white))
            .padding(horizontal = 10.dp)
            .clickable { DefaultWebFragment.launch(context, null, notice.url) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(id = R.drawable.community_notice), "", modifier = Modifier.size(13.dp))
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.community_notice_title_icon),
            "",
            modifier = Modifier
                .padding(start = 5.dp)
                .size(width = 26.dp, height = 13.dp)
        )
        val noticeText = notice.notice
        Text(
            text = if (noticeText == null) "" else noticeText,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            color = colorResource(id = R.color.text3),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Image(
            painterResource(id = R.drawable.arrow), "",
            modifier = Modifier.size(8.dp), colorFilter = ColorFilter.tint(
                colorResource(id = R.color.grey1)
            )
        )
    }
}

/**
 * A fixed-height strip with a stretched background, a title image on the left, and a horizontally
 * scrolling row of rewards filling the rest.
 */
@Composable
internal fun RewardList(list: List<RewardListModel>) {
    val listState = rememberLazyListState()
    // The effect starts once when the strip enters composition. Each pass scrolls 500px at
    // constant speed over 10 seconds, for example 50px per second, and then starts the next pass.
    // Leaving composition cancels the coroutine and the suspended scroll with it.
    LaunchedEffect(Unit) {
        while (true) {
            listState.animateScrollBy(500f, animationSpec = tween(10000, easing = LinearEasing))
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 0.dp)
            .fillMaxWidth()
            .height(38.dp)
            .clip(RoundedCornerShape(5.dp))
    ) {
        val (bg, text, listRef) = createRefs()

        // FillBounds with fillToConstraints on both axes stretches the background to the strip's
        // exact size, whatever its aspect ratio.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.reward_list_bg),
            "",
            modifier = Modifier.constrainAs(bg) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.reward_list_text),
            "",
            modifier = Modifier.constrainAs(text) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        // The row starts where the title image ends and runs to the parent's end, so its width is
        // whatever the title leaves.
        LazyRow(modifier = Modifier.constrainAs(listRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(text.end)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        },
            state = listState,
            content = RewardItemsBuilder(list)
        )
    }
}

/**
 * Picks the row composable from item.typeId: "1" gives a thread item and "2" a hot list item. Any
 * other typeId renders nothing.
 */
@Composable
fun TopicListItem(
    item: TopicListModel,
    prev: TopicListModel?,
    next: TopicListModel?,
    pageState: ListPageState,
    pageEvent: CommunityTabPageEvent,
    onItemChange: (TopicListModel) -> Unit = {}
) {
    when (item.typeId) {
        "1" -> {
            //没有前置item时（类型"3"除外）需要在头部加分割块
            //没有后置item时需要在底部加分割块
            val hasDivideBefore = prev == null && pageState.type != "3"
            val hasDivideAfter = next == null
            // The fourth argument is true only when a next item exists and is not of type "2". For
            // example, a first item of type "1" on a page of type "1", followed by a type "2"
            // item, gets a divider before it, none after it, and false for this argument.
            CommunityThreadItem(
                item,
                hasDivideBefore,
                hasDivideAfter,
                next != null && next.typeId != "2",
                onItemChange
            )
        }
        "2" -> {
            HotListItem(item = item)
        }
    }
}
