/*
 * Shows a community screen with a horizontally scrolling tab bar above a pager, where each page
 * shows CommunityTabListPage for one entry of pageState.pagerList. The pager state drives the
 * selection: tapping a tab scrolls the pager, and each page change is written back to
 * pageState.currentPage, scrolls the tab row toward that tab and reports the tab name to
 * GalaxyTracker. A second effect consumes pageState.redirectTabId by jumping to the matching tab
 * and then clearing the request. The pager starts at pageState.currentPage, so a kept page state
 * reopens on the last page recorded.
 */
package com.netease.lottery.community.tab

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.Lottomat.R
import com.netease.lottery.compose.BasePage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommunityTabPage(pageState: CommunityTabVM.PageState) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val tabScrollState = rememberLazyListState()
    val expanded by remember { mutableStateOf(false) }
    val endPadding by animateDpAsState(
        targetValue = if (expanded) (-40).dp else (-85).dp,
        animationSpec = spring(
            dampingRatio = 0.6f,
            stiffness = 200f,
        ), label = "endPadding"
    )
    // The page count lambda reads pagerList.size when asked, so a changed list changes the page
    // count without recreating the state; the initial page only matters when the state is first
    // remembered.
    val pagerState = rememberPagerState(pageState.currentPage) { pageState.pagerList.size }
    // Reruns whenever the pager's current page changes, whether from a swipe or a tab tap, and a
    // run still in progress is cancelled by the next change.
    LaunchedEffect(pagerState.currentPage) {
        pageState.currentPage = pagerState.currentPage
        // A scroll offset of -150 pixels leaves the selected tab about 150 px in from the row's
        // start, so earlier tabs stay partly visible, for example tab 4 lands with part of tab 3
        // to its left; the list clamps this near its ends.
        tabScrollState.scrollToItem(pagerState.currentPage, -150)

        // getOrNull covers a pager index past the end of a shrunken list, in which case a null
        // name is tracked.
        val tabTitle = pageState.pagerList.getOrNull(pagerState.currentPage)
        GalaxyTracker.track("community", tabTitle?.name)
    }
    // Jump to the tab requested by redirectTabId, then clear the request
    LaunchedEffect(pageState.redirectTabId, pageState.pagerList.size) {
        // Both keys restart this effect, so a list update during the 100 ms wait cancels it and
        // starts the wait again before the lookup.
        delay(100)
        val index = pageState.pagerList.indexOfFirst { it.id == pageState.redirectTabId }
        // With no matching tab the request is kept, so it is tried again when the list size
        // changes.
        if (index == -1) return@LaunchedEffect
        pagerState.scrollToPage(index)
        pageState.redirectTabId = null
    }
    BasePage({}) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (vTabBar, vPager, vSpare1, vSpare2) = createRefs()

            LazyRow(
                modifier = Modifier
                    .constrainAs(vTabBar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        width = Dimension.fillToConstraints
                        height = Dimension.value(40.dp)
                    }
                    .background(colorResource(id = R.color.white)),
                state = tabScrollState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tabs are keyed by position; a tap jumps to the page without animation, which
                // then fires the page-change effect above.
                itemsIndexed(pageState.pagerList) { index, item ->
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .clickable {
                                coroutineScope.launch {
                                    pagerState.scrollToPage(index)
                                }
                            }, contentAlignment = Alignment.Center
                    ) {
                        // A null name shows as empty text, and only the selected tab uses the
                        // text_yellow1 colour.
                        Text(
                            item.name ?: "",
                            Modifier.padding(horizontal = 16.dp),
                            color = colorResource(if (pagerState.currentPage == index) R.color.text_yellow1 else R.color.text1),
                            fontSize = 14.sp
                        )

                        if (index == pagerState.currentPage) {
                            // A 20 by 4 dp indicator drawn at the bottom centre, only under the
                            // selected tab.
                            Box(
                                Modifier
                                    .size(20.dp, 4.dp)
                                    .clip(RoundedCornerShape(1.dp))
                                    .background(colorResource(R.color.text_yellow1))
                                    .align(Alignment.BottomCenter)
                            )
                        }
                    }
                }
            }

            // Fills the space between the tab bar's bottom and the parent's bottom; a page whose
            // list entry is missing or has a null id renders nothing.
            HorizontalPager(
                modifier = Modifier
                    .constrainAs(vPager) {
                        top.linkTo(vTabBar.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                state = pagerState
            ) { index ->
                pageState.pagerList.getOrNull(index)?.id?.let { id ->
                    CommunityTabListPage(id, index, pageState)
                }
            }
        }
    }
}
