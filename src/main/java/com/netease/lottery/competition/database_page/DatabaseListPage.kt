/*
 * Renders a database page that lists today's competitions, then a per-category browser where a
 * country column indexes a four-column competition grid. DatabaseListPage uses fields of
 * DatabaseListPageVM.PageState to choose between the list, a loading view, an error view with
 * retry, or an empty message. DatabaseList hosts everything in an outer LazyColumn and stores that
 * list's measured height in the page state. LeagueList reads the height back, so the category
 * panel is one viewport tall and its inner lists can scroll. Scroll states live in page-state maps
 * keyed by category id, and a nested-scroll hook lets upward drags move the outer list before the
 * inner grid.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.netease.Lottomat.R
import com.netease.lottery.compose.PageStatus
import com.netease.lottery.compose.ErrorView
import com.netease.lottery.compose.LoadingView
import com.netease.lottery.compose.PageContainer
import com.netease.lottery.compose.refreshlayout.RefreshLayout
import com.netease.lottery.model.Category
import com.netease.lottery.model.Competition
import com.netease.lottery.model.Country

import kotlinx.coroutines.launch

import kotlin.math.ceil

/**
 * Shows the selected category as a country column beside a competition grid and keeps the two in
 * sync both ways: tapping a country jumps the grid to that country's first competition, and
 * scrolling the grid moves the highlight to the country of the first visible competition.
 */
@Composable
private fun CategoryDetail(
    state: DatabaseListPageVM.PageState,
    category: Category,
    onCountryClick: (Country) -> Unit,
    onCompetitionClick: (Competition, String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Measured size of the country column in pixels, used to place the highlighted label; it stays
    // zero until the first layout pass.
    var labelSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // getOrPut creates each state once per category id and keeps it in the page state, so
    // returning to a category restores its scroll position, and DatabaseList's back-to-top logic
    // reads the same grid state.
    val labelListState = state.labelListStateMap.getOrPut(category.categoryId) { LazyListState() }
    val gridState = state.gridListStateMap.getOrPut(category.categoryId) { LazyGridState() }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Index of the highlighted country, written both by taps and by the grid-scroll collector
        // below; it starts at the first country.
        var countryIndex by remember {
            mutableStateOf(0)
        }

        // Keying on labelSize restarts collection once the real column height is known; keying on
        // the category and states restarts it against the new grid when the category changes.
        LaunchedEffect(labelSize, category, labelListState, gridState) {
            snapshotFlow {
                gridState.firstVisibleItemIndex
            }.collect { firstVisibleItemIndex ->
                val currentCompetition = category.competitionList.getOrNull(firstVisibleItemIndex)
                    ?: return@collect
                // The grid holds nothing but competitionList, so a grid item index is a position
                // in that list and the competition's countryId maps straight to a label; a null
                // countryList or unknown country gives -1 and leaves the highlight alone.
                val index = category.countryList?.indexOfFirst { it.countryId == currentCompetition.countryId } ?: -1
                // 左侧标签跟随右侧列表当前可见的赛事所属国家
                if (index >= 0 && countryIndex != index) {
                    countryIndex = index
                    // The negative offset pushes the label down from the top by half the column
                    // height minus 25 px, e.g. an 800 px column gives scrollOffset -375, placing
                    // the label near mid-column wherever the list can scroll that far.
                    labelListState.animateScrollToItem(
                        index = index,
                        scrollOffset = -(labelSize.height / 2 - 25)
                    )
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .width(75.dp)
                .fillMaxHeight()
                .background(Color(0xfff6f7f8))
                .onSizeChanged {
                    // Storing the new size changes a LaunchedEffect key above, so the centering
                    // offset is recomputed.
                    labelSize = it
                },
            state = labelListState,
        ) {
            val countryList = category.countryList ?: emptyList()
            // A white background marks the highlighted country; the others stay transparent over
            // the grey column.
            itemsIndexed(countryList) { index, country ->
                Box(modifier = Modifier
                    .background(if (index == countryIndex) Color.White else Color.Transparent)
                    .clickable {
                        // The highlight, the callback and the grid jump happen on the same tap;
                        // the callback supplied by DatabaseList scrolls the outer list to the
                        // league panel.
                        countryIndex = index
                        onCountryClick(country)
                        coroutineScope.launch {
                            // indexOfFirst gives -1 when the country has no competitions, and
                            // coerceAtLeast(0) turns that into a jump to the top; the jump then
                            // re-fires the collector above, which keeps this country highlighted
                            // when the first visible item belongs to it.
                            gridState.scrollToItem(category.competitionList.indexOfFirst { it.countryId == country.countryId }.coerceAtLeast(0))
                        }
                    }) {
                    Text(text = country.name ?: "")
                }
            }
        }
        // Four fixed columns, each item one span wide, filling the width left beside the 75 dp
        // country column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White),
            state = gridState,
        ) {
            items(category.competitionList, span = { GridItemSpan(1) }) { competition ->
                Box(modifier = Modifier
                    .clickable {
                        // The competition's name, or an empty string when it is null, is passed as
                        // the second callback argument.
                        onCompetitionClick(competition, competition.name ?: "")
                    }) {
                    Text(text = competition.name ?: "")
                }
            }
        }
    }
}

/**
 * Builds the scrollable body, an optional today block followed by the league panel, wrapped in
 * pull-to-refresh, with a floating back-to-top button over it.
 */
@Composable
fun DatabaseList(
    pageState: DatabaseListPageVM.PageState,
    onRefresh: () -> Unit,
    onCompetitionClick: (Competition, String) -> Unit
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val parentListState = pageState.parentListState

    // derivedStateOf notifies readers only when the Boolean flips, so the button does not
    // recompose on every scroll pixel. It reads the grid state CategoryDetail uses, with key 0
    // when no category is selected; since a four-column grid reports the first item of its top
    // row, this turns true at index 8, after two full rows scroll off.
    val isBackToTop = remember {
        derivedStateOf {
            val gridListStateMap = pageState.gridListStateMap
            val categoryId = pageState.mCategory?.categoryId
            val lazyGridState = gridListStateMap.getOrPut(categoryId ?: 0L) { LazyGridState() }
            val index = lazyGridState.firstVisibleItemIndex
            index > 5
        }
    }

    // refreshing is fixed at false here, so a pull only calls onRefresh.
    RefreshLayout(
        refreshing = false,
        onRefresh = { onRefresh() },
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The list's height is converted to dp and stored in the page state; LeagueList reads
            // it back so the panel plus its 10 dp top padding equals the viewport.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { size ->
                        pageState.parentHeight = with(density) { size.height.toDp() }
                    }
                    .nestedScroll(object : NestedScrollConnection {
                        // The connection sits on the outer list, so it sees deltas from the inner
                        // grid and country list before they consume them. Negative y means the
                        // finger moves up; while the outer list can still scroll forward it takes
                        // the delta first, so the league panel docks at the top before the grid
                        // moves. Downward drags pass through, letting the inner list scroll back
                        // first.
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            // 向上滑动时先让外层列表滚动
                            if (available.y < 0 && parentListState.canScrollForward) {
                                // dispatchRawDelta returns what the outer list actually consumed,
                                // and reporting it negated leaves the rest to the child, e.g.
                                // available.y = -30 with 12 px of outer scroll left returns
                                // Offset(0, -12) and the grid gets -18.
                                return Offset(0f, -parentListState.dispatchRawDelta(-available.y))
                            }
                            return Offset.Zero
                        }
                    }),
                state = parentListState,
            ) {
                // The today block is added only when it has entries, so LeagueList is item 0 or
                // item 1 but always the last item.
                val todayList = pageState.mData?.todayCompetitionList
                if (!todayList.isNullOrEmpty()) {
                    item {
                        TodayMatch(todayList, onCompetitionClick)
                    }
                }
                item {
                    LeagueList(
                        pageState,
                        pageState.parentHeight.value,
                        {
                            // Scrolling to the last item brings the league panel to the top;
                            // CategoryDetail runs this lambda when a country is tapped.
                            coroutineScope.launch {
                                parentListState.animateScrollToItem(parentListState.layoutInfo.totalItemsCount - 1)
                            }
                        },
                        onCompetitionClick
                    )
                }
            }
            if (isBackToTop.value) {
                Image(
                    painter = painterResource(R.mipmap.ic_back_to_top),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 25.dp, bottom = 39.dp)
                        .size(44.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            coroutineScope.launch {
                                // When the selected category has competitions, a tap returns its
                                // grid to the start while the grid is past index 0, and scrolls
                                // the outer list to the top once the grid is already there; with
                                // no competitions, a tap does nothing.
                                if (pageState.mCategory?.competitionList?.isNotEmpty() == true) {
                                    // 滚动到 LazyGrid 的起始位置
                                    if (pageState.gridListStateMap[pageState.mCategory?.categoryId]?.firstVisibleItemIndex!! > 0) {
                                        pageState.gridListStateMap[pageState.mCategory?.categoryId]
                                            ?.animateScrollToItem(0)
                                    } else {
                                        // 如果 LazyGrid 已经在起始位置，则滚动到 Column 的起始位置
                                        parentListState.animateScrollToItem(0)
                                    }
                                }
                            }
                        }
                )
            }
        }
    }
}

/**
 * Entry composable; both callbacks default to no-ops, so a page state can be rendered without
 * wiring them.
 */
@Composable
fun DatabaseListPage(
    pageState: DatabaseListPageVM.PageState,
    onRefresh: () -> Unit = {},
    onCompetitionClick: (Competition, String) -> Unit = {_,_->}
) {
    PageContainer {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xfff1f2f3)),
            contentAlignment = Alignment.Center
        ) {
            // Existing data wins over loading, so a reload keeps the list visible. Without data,
            // loading is checked before error, and the error view's retry calls onRefresh.
            if (pageState.mData != null && pageState.mPageState != PageStatus.NoData) {
                DatabaseList(pageState, onRefresh, onCompetitionClick)
            } else {
                if (pageState.mLoading) {
                    LoadingView()
                } else if (pageState.mPageState == PageStatus.Error) {
                    ErrorView {
                        onRefresh()
                    }
                } else if (pageState.mPageState == PageStatus.NoData) {
                    // The empty message appears only when nothing is loading and the status is
                    // NoData; any other status without data leaves the box blank.
                    Text("暂无数据", color = Color(0xffbbbbbb), fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * The panel needs a fixed height because the lazy lists inside it cannot be measured with the
 * unbounded height an outer LazyColumn item gives. parentHeight is a dp value as a Float, so a 700
 * dp viewport gives a 690 dp panel under 10 dp of top padding.
 */
@Composable
private fun LeagueList(
    state: DatabaseListPageVM.PageState,
    parentHeight: Float,
    onCountryClick: (Country) -> Unit,
    onCompetitionClick: (Competition, String) -> Unit,
) {
    val padding = 10f
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = padding.dp, end = 10.dp)
            .fillMaxWidth()
            .height((parentHeight - padding).dp)
            .clip(RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
            .background(Color.White),
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
        ) {
            val categoryList = state.mData?.categoryList ?: emptyList()
            items(categoryList) { category ->
                Box(modifier = Modifier
                    .clickable {

                    }) {
                    // The tab whose id matches the selected category gets an orange background;
                    // the others have none.
                    val color = if (category.categoryId == state.mCategory?.categoryId) {
                        Color(0xffff7f38)
                    } else {
                        Color.Unspecified
                    }
                    Text(
                        text = category.categoryName ?: "",
                        modifier = Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .background(color)
                            .padding(5.dp, 0.dp),
                        color = Color.Black,
                        fontSize = 14.sp
                    )
                }
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = Color(0xffedeeef),
            thickness = 0.5.dp
        )
        // The country and competition panes appear only while a category is selected.
        state.mCategory?.let { category ->
            CategoryDetail(state, category, onCountryClick, onCompetitionClick)
        }
    }
}

/**
 * Lists today's competitions in a three-column grid inside a rounded card.
 */
@Composable
private fun TodayMatch(
    list: List<Competition>,
    onCompetitionClick: (Competition, String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White),
    ) {
        androidx.compose.material.Text(
            text = "今日赛事",
            modifier = Modifier
                .padding(start = 15.dp, top = 13.dp)
                .fillMaxWidth(),
            fontSize = 16.sp
        )
        // The grid sits in an outer LazyColumn item, so its height is computed as ceil(n / 3) rows
        // of 58 dp plus 20 dp for the vertical padding; 7 competitions give 3 rows and 3 × 58 + 20
        // = 194 dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .height((ceil(list.size / 3.0) * 58 + 20).dp)
                .padding(horizontal = 10.dp, vertical = 10.dp)
        ) {
            items(list) { competition ->
                Box(modifier = Modifier
                    .clickable {
                        onCompetitionClick(competition, competition.name ?: "")
                    }) {
                    Text(text = competition.name ?: "")
                }
            }
        }
    }
}
