/*
 * Draws the comments header for the details list: a bold title that shows the size of the comment
 * list, over an optional hairline divider. It reads the list's first visible item index as Compose
 * State, so scrolling recomposes the header to change the row background and show or hide the
 * divider. Tapping the title writes to the shared page state and event holder, turning insertMode
 * off and requesting a reload. The comment list is a SnapshotStateList, so adding or removing
 * comments also recomposes the title.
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.netease.Lottomat.R
import com.netease.lottery.model.CommentItemModel

class StickyHeaderContent(
    private val firstVisibleItemIndex: State<Int>,
    private val list: SnapshotStateList<CommentItemModel>,
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = if (firstVisibleItemIndex.value < 1) R.color.bg0 else R.color.white))
                    .padding(top = 25.dp, bottom = 16.dp)
                    .clickable(onClick = {

                    }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "热门评论" + list.size,
                    modifier = Modifier
                        .padding(start = 22.dp)
                        .clickable(onClick = {
                            pageState.insertMode = false
                            pageEvent.reload = true
                        }),
                    color = colorResource(R.color.text1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Uses the same threshold as the background, so the divider appears exactly when the
            // row turns white.
            if (firstVisibleItemIndex.value >= 1) {
                Divider(
                    color = colorResource(id = R.color.transverse_line),
                    thickness = Dp.Hairline
                )
            }
        }
    }
}
