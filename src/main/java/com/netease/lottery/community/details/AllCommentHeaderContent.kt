/*
 * Draws one LazyColumn item, the all-comments header. The count comes from pageState, and each
 * option's tap runs an action object built from pageState and pageEvent. Reading
 * firstVisibleItemIndex.value during composition makes the header recompose when the list scrolls.
 * It then switches its background and divider.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R

/**
 * Sticky header of all comments: the count, "only the author" / "all", and the hot / newest sort.
 */
class AllCommentHeaderContent(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val firstVisibleItemIndex: State<Int>,
    private val pageEvent: PageEvent,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Index 0 means the list's first item is still on screen. At 1 or higher the header counts
        // as pinned. For example, index 3 gives a white background and a divider, and index 0
        // gives bg0 and no divider.
        val pinned = firstVisibleItemIndex.value >= 1
        Column(Modifier.background(colorResource(if (pinned) R.color.white else R.color.bg0))) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, end = 16.dp, top = 25.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count is appended with no separator: 12 comments read "全部评论12". With no
                // topicInfo or no commentNum it shows 0.
                Text(
                    text = "全部评论" + (pageState.topicInfo?.commentNum ?: 0),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.text1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // One option that toggles. While insertMode is on it is highlighted and a tap
                // shows all comments again. While it is off, a tap limits the list to the author.
                Option("只看楼主", pageState.insertMode,
                    if (pageState.insertMode) ShowAllCommentsAction(pageState, pageEvent) else OnlyAuthorCommentsAction(pageState, pageEvent))
                // sortType "1" highlights hot and "2" highlights newest. Any other value
                // highlights neither, but both stay tappable.
                Option("最热", pageState.sortType == "1", SortByHotAction(pageState, pageEvent))
                Option("最新", pageState.sortType == "2", SortByNewestAction(pageState, pageEvent))
            }
            if (pinned) {
                Divider(color = colorResource(R.color.transverse_line), thickness = Dp.Hairline)
            }
        }
    }

    /**
     * Selected options are yellow1 and others are text3. The whole text is the tap target.
     */
    @Composable
    private fun Option(text: String, selected: Boolean, onClick: () -> Unit) {
        Text(
            text = text,
            modifier = Modifier.clickable(onClick = onClick),
            color = colorResource(if (selected) R.color.yellow1 else R.color.text3),
            fontSize = 13.sp,
        )
    }
}
