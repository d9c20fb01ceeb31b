/*
 * Builds a league search screen in Jetpack Compose: a search bar on top and, once results load, a
 * football/basketball tab row above a two-page horizontal pager whose pages list the matching
 * leagues. LeagueSearchPage reads everything from LeagueSearchVM.PageState and reports user
 * actions only through callbacks, so the caller's handlers decide what changes in that state. The
 * selected sport is synced both ways: the pager's current page goes out through onTypeChange, and
 * the page state's type index drives the pager back to page 0 or 1. The typed query lives in one
 * saveable state shared by the page and SearchBar, so the error retry and the bar send the same
 * text.
 */
package com.netease.lottery.competition.database_page.search

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.netease.Lottomat.R
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.model.LeagueResult
import com.netease.lottery.compose.statusBarPadding
import com.netease.lottery.compose.BasePage
import com.netease.lottery.compose.StatusView
import com.netease.lottery.compose.LoadingIndicator

/**
 * Chooses what to show below the search bar from mLoadStatus. Error gives a tap-to-retry view and
 * Normal gives the tabs and the pager. Init, or any other status including Loading, shows the bar
 * alone. The pager always has exactly two pages: page 0 holds football results and page 1 holds
 * basketball results.
 */
@SuppressLint("KtWarning")
@Composable
fun LeagueSearchPage(
    mPageState: LeagueSearchVM.PageState,
    onSearch: (String) -> Unit,
    onBack: () -> Unit,
    onSearchClear: () -> Unit,
    onTypeChange: (Int) -> Unit,
    onLeagueItemClick: (Int, Int) -> Unit
) {
    // remember keeps the state object taken from the first page state, so later reads of its value
    // see updates to that same object. A new mPageState carrying a different mTypeIndex object
    // would not be picked up.
    val currentTabIndex = remember {
        mPageState.mTypeIndex
    }
    val pagerState = rememberPagerState(
        initialPage = when (getTabIndex(currentTabIndex)) {
            0 -> {
                0
            }

            else -> {
                1
            }
        },
        initialPageOffsetFraction = 0f
    ) { 2 }
    // The query starts empty and is kept by rememberSaveable, so it is restored after the activity
    // is recreated.
    val searchText = rememberSaveable("LeagueSearchPage") { mutableStateOf("") }
    // Runs once on first composition with the initial page, then again whenever the current page
    // changes, for example after a swipe. It tells the caller which sport is now shown: page 0
    // reports type 0 and page 1 reports type 1.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 0) {
            onTypeChange.invoke(0)
        } else {
            onTypeChange.invoke(1)
        }
    }
    // Reading the index for the key subscribes this composable to that state. When the index
    // changes, the effect restarts and animates the pager to the matching page. If the
    // onTypeChange handler updates mTypeIndex, this effect and the one above keep the tabs and the
    // pages in step.
    LaunchedEffect(getTabIndex(currentTabIndex)) {
        when (getTabIndex(currentTabIndex)) {
            0 -> {
                pagerState.animateScrollToPage(0)
            }

            else -> {
                pagerState.animateScrollToPage(1)
            }
        }
    }
    BasePage {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF1F2F3)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchBar(mPageState, onSearch, onBack, onSearchClear, searchText)
            when (mPageState.mLoadStatus) {
                PageStatus.Init -> {
                }

                // Tapping the error view retries with the query text as it currently stands in the
                // field.
                PageStatus.Error -> {
                    StatusView(
                        Color(0x00FFFFFF),
                        descString = null,
                        tips = "点击屏幕，重新加载",
                        tipsColor = Color(0xFFCCCCCC),
                        descImageResId = R.mipmap.ic_search_error,
                    ) {
                        onSearch(searchText.value)
                    }
                }

                PageStatus.Normal -> {
                    // currentTabIndex.value decides which tab is highlighted, and a missing result
                    // is shown as 0 hits. A tab tap only calls onTypeChange; the pager then moves
                    // through the effect keyed on the type index.
                    TabBar(
                        currentTabIndex.value,
                        mPageState.mFootballSearchResult.value?.totalHits
                            ?: 0,
                        mPageState.mBasketballSearchResult.value?.totalHits
                            ?: 0
                    ) {
                        onTypeChange.invoke(it)
                    }
                    // Each page picks its list by index, 0 for football and anything else for
                    // basketball. It passes that list, which may be null, to ListPage.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) { index ->
                        val list: List<LeagueResult>? = if (index == 0) {
                            mPageState.mFootballSearchResult.value?.list
                        } else {
                            mPageState.mBasketballSearchResult.value?.list
                        }
                        ListPage(list, onLeagueItemClick)
                    }
                }

                else -> {
                }
            }

        }
    }
}

/**
 * Reading value here during composition is what registers the state as a dependency of the caller.
 */
private fun getTabIndex(currentTabIndex: MutableState<Int>) = currentTabIndex.value

/**
 * Shows an empty-result view when the list is null or empty. Otherwise it shows the leagues in a
 * rounded white card inside a LazyColumn.
 */
@Composable
fun ListPage(
    list: List<LeagueResult>?,
    onLeagueItemClick: (Int, Int) -> Unit
) {
    if (list == null || list.isEmpty()) {
        StatusView(
            Color(0x00FFFFFF),
            "暂无搜索结果",
            descImageResId = R.mipmap.ic_empty
        )
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(10.dp, 10.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFFFFFFF))
            ) {
                // Items are built by index, and each LeagueItem receives the league and its
                // position in this list. The click lambda forwards the pair (position, id)
                // unchanged to onLeagueItemClick.
                items(list.size) { index ->
                    LeagueItem(
                        list.get(index),
                        index,
                        { position, id -> onLeagueItemClick.invoke(position, id) }
                    )
                }
            }
        }
    }
}

/**
 * Draws the yellow top bar with a back button, a rounded input field and a search button. It also
 * moves keyboard focus around loading and empty text.
 */
@Composable
fun SearchBar(
    pageStatus: LeagueSearchVM.PageState,
    onSearch: (String) -> Unit,
    onBack: () -> Unit = {},
    onSearchClear: () -> Unit,
    searchText: MutableState<String>
) {
    // The requester is remembered so that the same instance stays attached to the text field
    // across recompositions.
    val focusRequester = remember("LeagueSearchPage") { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Clearing focus hides the keyboard while a search runs. It is called on every recomposition
    // that happens in the Loading status.
    if (pageStatus.mLoadStatus == PageStatus.Loading) {
        focusManager.clearFocus()
    }
    // Because the effect sits inside this if, it leaves composition once text is typed. It
    // launches again when the text becomes empty, so clearing the field gives focus and the
    // keyboard back to it.
    if (searchText.value.isEmpty())
        LaunchedEffect("LeagueSearchPage") {
            focusRequester.requestFocus()
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.yellow1))
            .statusBarPadding()
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .padding(start = 10.dp, end = 5.dp, top = 0.dp, bottom = 0.dp)
                .size(24.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.back_no_1),
                contentDescription = "",
                modifier = Modifier

            )
        }
        Row(
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f)
                .height(36.dp)
                .clip(RoundedCornerShape(17.dp))
                .background(Color(0xFFF3F5F7)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_search),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 13.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(Color(0xFF666666))
            )
            // Every edit is trimmed and then cut to 10 characters, so leading or trailing spaces
            // never stay in the field. For example, "  Serie A  " becomes "Serie A", and a
            // 12-character paste keeps only its first 10 characters.
            BasicTextField(
                value = searchText.value,
                onValueChange = { newText ->
                    val trimmedText =
                        newText.trim().take(10) // Trim and limit to 10 characters
                    searchText.value = trimmedText
                },
                modifier = Modifier
                    .padding(start = 5.dp, bottom = 1.dp)
                    .weight(1f)
                    .focusRequester(
                        focusRequester
                    ),
                textStyle = TextStyle(color = Color(0xFF222222), fontSize = 14.sp),
                keyboardActions = KeyboardActions(
                    onDone = {
                        // 处理键盘完成事件
                        if (searchText.value.isNotEmpty()) {
                            // The keyboard action searches only when the text is non-empty, then
                            // clears focus whether or not a search was sent.
                            onSearch(searchText.value)
                        }
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.main_red)),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.TopStart)
                    {
                        // The hint is drawn in the same Box as the real text field and appears
                        // only while the query is empty.
                        if (searchText.value.isEmpty()) {
                            Text(
                                "输入联赛名称查找",
                                color = Color(0xFF999999),
                                fontSize = 14.sp
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // Since every edit is trimmed, any non-empty query here is also non-blank.
            if (searchText.value.isNotBlank())
                Image(
                    painter = painterResource(id = R.mipmap.icon_delete),
                    contentDescription = "清空",
                    Modifier
                        .clickable {
                            // Emptying the text also re-runs the focus effect above, and
                            // onSearchClear notifies the caller that the query was cleared.
                            searchText.value = ""
                            onSearchClear.invoke()
                        }
                        .padding(
                            start = 10.dp,
                            end = 18.dp,
                            top = 10.dp,
                            bottom = 10.dp
                        )
                        .size(16.dp)
                )
        }
        Box(
            modifier = Modifier
                .padding(
                    end = 18.dp,
                    top = 0.dp,
                    bottom = 0.dp
                )
                .fillMaxHeight()
                .clip(RoundedCornerShape(14.dp))
                .clickable {
                    // Empty queries are ignored, so only non-empty text reaches onSearch; the
                    // button stays tappable while loading.
                    if (searchText.value.isEmpty()) {
                        return@clickable
                    }
                    if (searchText.value.isNotEmpty()) {
                        onSearch.invoke(searchText.value)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The spinner and the label share the 32dp width, so the button keeps its size when
            // loading starts or ends.
            if (pageStatus.mLoadStatus == PageStatus.Loading) {
                Box(modifier = Modifier.width(32.dp), contentAlignment = Alignment.Center) {
                    LoadingIndicator(
                        Modifier.size(15.dp),
                        Color(0xFF999999),
                        strokeWidth = 2.dp
                    )
                }
            } else
                Text(
                    text = "搜索",
                    modifier = Modifier
                        .width(32.dp),
                    color = if (searchText.value.isEmpty()) Color(0xFF999999) else Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                )
        }
    }
}

/**
 * Shows the two sport tabs with their hit counts in parentheses, for example 足球(3) for three
 * football hits. The tab equal to currentTab gets the yellow background, and a tap reports 0 or 1
 * through onTabChange.
 */
@Composable
fun TabBar(
    currentTab: Int,
    footBallCounts: Int? = 0,
    basketBallCounts: Int? = 0,
    onTabChange: (index: Int) -> Unit = {}
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(Color(0xFFFFFFFF))
            .padding(horizontal = 20.dp)
    ) {
        val (tabFootball, tabBasketball, divider) = createRefs()
        // The Spread chain spreads both tabs across the bar with equal free space around them. The
        // start and end links below follow this chain order.
        createHorizontalChain(tabFootball, tabBasketball, chainStyle = ChainStyle.Spread)
        // The divider is linked only to the bottom, so it sits along the lower edge of the bar.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                bottom.linkTo(parent.bottom)
            },
            color = Color(0xFFEBEBEB),
            thickness = 0.5.dp
        )
        // Clip comes before background so the highlight is rounded. Padding comes after background
        // so the highlight also covers the space around the text.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(
                    colorResource(
                        if (currentTab == 0) R.color.yellow1 else R.color.transparent
                    )
                )
                .padding(start = 6.dp, top = 5.dp, end = 6.dp, bottom = 7.dp)
                .constrainAs(tabFootball) {
                    start.linkTo(parent.start)
                    end.linkTo(tabBasketball.start)
                }
                .clickable { onTabChange(0) },
            contentAlignment = Alignment.Center,

            ) {
            Text(
                text = "足球($footBallCounts)",
                color = Color(0xCC000000),
                fontSize = 13.sp
            )
        }
        Box(
            modifier = Modifier
                .height(30.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    colorResource(
                        if (currentTab == 1) R.color.yellow1 else R.color.transparent
                    )
                )
                .padding(start = 6.dp, top = 5.dp, end = 6.dp, bottom = 7.dp)
                .constrainAs(tabBasketball) {
                    start.linkTo(tabFootball.end)
                    end.linkTo(parent.end)
                }
                .clickable { onTabChange(1) },
            contentAlignment = Alignment.Center,

            ) {
            Text(
                text = "篮球($basketBallCounts)",
                color = Color(0xCC000000),
                fontSize = 13.sp
            )
        }
    }
}
