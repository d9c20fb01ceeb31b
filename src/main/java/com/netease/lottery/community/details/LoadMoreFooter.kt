/*
 * Draws the 36dp tappable load-more row at the end of a lazy comment list, in two forms. The
 * extension function reads CommentOverlay.PageState.insertLoadStatus and, on tap, launches
 * loadMoreCoroutine in the caller's scope through LaunchLoadMoreAction. The class form reads
 * CommunityDetailsState.insertLoadMoreStatus instead and hands the tap to LoadMoreFooterAction
 * built from its PageEvent. Both show one label per LoadMoreStatus followed by a small down arrow,
 * and neither turns off the click while loading or after NoData.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.netease.Lottomat.R
import com.netease.lottery.community.details.CommunityDetailsPageVM.CommunityDetailsState
import com.netease.lottery.compose.LoadMoreStatus

import kotlinx.coroutines.CoroutineScope

// 加载更多评论组件
@Composable
internal fun LazyItemScope.LoadMoreFooter(
    scope: CoroutineScope,
    overlay: CommentOverlay,
    pageState: CommentOverlay.PageState,
) {
    // Padding comes before background and clickable, so the 10dp side margins stay unpainted and
    // outside the touch area.
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .height(36.dp)
            .background(colorResource(id = R.color.white))
            .clickable(onClick = LaunchLoadMoreAction(scope, overlay)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when is an expression with no else branch, so every LoadMoreStatus value needs its
        // own label here; a new status will not compile until one is added.
        Text(
            text = when (pageState.insertLoadStatus) {
                LoadMoreStatus.CanLoad -> "展开更多评论"
                LoadMoreStatus.Loading -> "正在加载中…"
                LoadMoreStatus.NoData -> "已经没有更多内容了~"
                // Tapping in this state runs the same load action again, which is how the retry
                // happens.
                LoadMoreStatus.Error -> "网络异常，点击重试"
            },
            color = Color(0xFF5A5881),
            fontSize = 12.sp,
        )
        Image(
            painter = painterResource(id = R.mipmap.icon_down_arrow),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 6.dp)
                .size(width = 9.dp, height = 6.dp)
        )
    }
}

/**
 * State-bound form of the footer: it is built once with the page's PageEvent and
 * CommunityDetailsState, then called like a composable with the row's LazyItemScope.
 */
internal class LoadMoreFooter(
    // 主页面逻辑处理。
    private val pageEvent: PageEvent,
    // 页面状态。
    private val pageState: CommunityDetailsState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // with(scope) gives the same receiver as the extension form, though nothing below uses
        // LazyItemScope members.
        with(scope) {
            // LoadMoreFooterAction(pageEvent) is built and invoked inside the click lambda, so a
            // fresh action is created on every tap rather than once per composition.
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(colorResource(R.color.white))
                    .clickable { LoadMoreFooterAction(pageEvent)() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This label follows insertLoadMoreStatus from CommunityDetailsState, not
                // PageState.insertLoadStatus, so the two forms can show different text for the
                // same list.
                Text(
                    text = when (pageState.insertLoadMoreStatus) {
                        LoadMoreStatus.CanLoad -> "展开更多评论"
                        LoadMoreStatus.Loading -> "正在加载中…"
                        LoadMoreStatus.Error -> "网络异常，点击重试"
                        LoadMoreStatus.NoData -> "已经没有更多内容了~"
                    },
                    color = Color(0xFF5A5881),
                    fontSize = 12.sp,
                )
                Image(
                    painter = painterResource(R.mipmap.icon_down_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(width = 9.dp, height = 6.dp),
                )
            }
        }
    }
}
