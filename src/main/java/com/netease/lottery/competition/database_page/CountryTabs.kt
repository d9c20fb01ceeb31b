/*
 * Draws the database page's blocks: the today grid of competitions, and the category tabs with a
 * country column beside a competition grid. The country column and the grid share a selected
 * country index. Scroll state per category is kept in the page state's maps, so returning to a
 * category keeps its scroll position. A flow of grid scroll changes drives the country column, and
 * a country tap scrolls the grid to that country.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.lottery.model.Category
import com.netease.lottery.model.Competition

/**
 * The today block of the database page: competitions three to a row.
 */
@Composable
fun CompetitionList(list: List<Competition>, onCompetitionClick: (Competition, String) -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White),
    ) {
        Text(text = "今日赛事", modifier = Modifier.padding(start = 15.dp, top = 13.dp), fontSize = 16.sp)
        val content = TodayMatchItemContent(list, onCompetitionClick)
        // The grid has a fixed height of one 58dp band per row of three, plus 20: for example, 7
        // items give (7+2)/3 = 3 rows, so 3*58+20 = 194dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .height((((list.size + 2) / 3) * 58 + 20).dp)
                .padding(10.dp),
        ) {
            // Each cell is drawn by the content object with its index, and the lazy grid stays
            // within list.size.
            items(list.size) { index -> content(this, index) }
        }
    }
}

/**
 * The category tabs of the database page over the selected category: countries on the left, their
 * competitions on the right; the country column follows the grid and a country tap scrolls the grid
 * to it. onTabChange is called when another category is chosen.
 */
@Composable
fun CountryTabs(
    pageState: DatabaseListPageVM.PageState,
    parentHeight: Dp,
    onTabChange: () -> Unit,
    onCompetitionClick: (Competition, String) -> Unit,
) {
    val category = pageState.mCategory
    // The id shown at first composition is remembered, so opening the page does not call
    // onTabChange.
    val shownId = remember { mutableStateOf(category?.categoryId) }
    LaunchedEffect(category?.categoryId) {
        // onTabChange runs only when the selected category id differs from the one last shown.
        if (shownId.value != category?.categoryId) {
            shownId.value = category?.categoryId
            onTabChange()
        }
    }
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .fillMaxWidth()
            .height(parentHeight - 10.dp)
            .clip(RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
            .background(Color.White),
    ) {
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            // A null category list gives an empty tab row.
            items(pageState.mData?.categoryList ?: emptyList()) { LeagueListItemContent(pageState, it) }
        }
        // With no category selected, only the tab row is drawn.
        if (category != null) {
            CountryGrid(pageState, category, onCompetitionClick)
        }
    }
}

@Composable
private fun CountryGrid(
    pageState: DatabaseListPageVM.PageState,
    category: Category,
    onCompetitionClick: (Competition, String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The cells are rebuilt only when the category object changes. That also resets each country's
    // range to its grid indexes.
    val items = remember(category) { categoryGridItems(category) }
    val countries = category.countryList ?: emptyList()
    // The selected country goes back to the first one whenever the category id changes.
    val countryIndex = remember(category.categoryId) { mutableStateOf(0) }
    // The row's measured size is written by onSizeChanged below and read by the scroll collector.
    val parentSize = remember { mutableStateOf(IntSize.Zero) }
    // getOrPut creates a list and a grid state the first time a category id is seen, and then
    // reuses them for that id.
    val labelState = pageState.labelListStateMap.getOrPut(category.categoryId) { LazyListState() }
    val gridState = pageState.gridListStateMap.getOrPut(category.categoryId) { LazyGridState() }
    // The effect restarts with a new category or grid state, and it collects the grid's scroll
    // offset to move and highlight the country column.
    LaunchedEffect(category, gridState) {
        snapshotFlow(GridScrollOffsetProvider(gridState))
            .collect(ScrollToCountryCollector(category, labelState, countryIndex, parentSize))
    }
    Row(modifier = Modifier.fillMaxSize().onSizeChanged { parentSize.value = it }) {
        LazyColumn(
            modifier = Modifier.width(90.dp).fillMaxHeight().background(Color(0xFFF6F7F8)),
            state = labelState,
        ) {
            // A row is highlighted when its index equals the shared country index, and reading
            // that state here recomposes the column when it changes.
            items(countries.size) { i ->
                val selected = i == getCountryIndex(countryIndex)
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .background(if (selected) Color.White else Color(0xFFF6F7F8))
                        .clickable(onClick = CountryClickLambda(scope, {}, countries[i], gridState, i, countryIndex)),
                ) {
                    Text(
                        text = countries[i]?.nameZh ?: "",
                        modifier = Modifier.padding(10.dp),
                        fontSize = 13.sp,
                        color = Color(if (selected) 0xFF333333 else 0xFF666666),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
        // The grid cells are drawn by index from the same items list that the span lambda reads.
        val content = CategoryDetailItemContent(items, onCompetitionClick)
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.padding(horizontal = 10.dp).fillMaxSize(),
            state = gridState,
        ) {
            // A country title spans the whole four-column line, and each competition takes one
            // cell.
            items(
                items.size,
                span = CategoryDetailItemSpan({ if (it is com.netease.lottery.model.Country) GridItemSpan(maxLineSpan) else GridItemSpan(1) }, items),
            ) { index -> content(this, index) }
        }
    }
}
