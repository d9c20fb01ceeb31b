package com.netease.lottery.compose.refreshlayout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.lottery.compose.LoadMoreStatus

/**
 * Load-more footer, the last item of a lazy list. Once it is shown while more can be loaded it
 * calls [onLoadMore]; while loading it spins; after a failure a tap calls [onLoadMore] again;
 * with no more data it says so.
 */
@Composable
fun RefreshFooter(loadMoreStatus: LoadMoreStatus, onLoadMore: () -> Unit) {
    LaunchedEffect(loadMoreStatus) {
        if (loadMoreStatus == LoadMoreStatus.CanLoad) onLoadMore()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .let { if (loadMoreStatus == LoadMoreStatus.Error) it.clickable(onClick = onLoadMore) else it },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (loadMoreStatus == LoadMoreStatus.Loading || loadMoreStatus == LoadMoreStatus.CanLoad) {
            CircularProgressIndicator(
                modifier = Modifier.padding(end = 6.dp).size(14.dp),
                color = Color(0xFF999999),
                strokeWidth = 2.dp
            )
        }
        Text(
            text = when (loadMoreStatus) {
                LoadMoreStatus.CanLoad, LoadMoreStatus.Loading -> "正在加载中…"
                LoadMoreStatus.Error -> "网络异常，点击重试"
                LoadMoreStatus.NoData -> "已经没有更多内容了~"
            },
            color = Color(0xFF999999),
            fontSize = 12.sp,
        )
    }
}

/**
 * The footer under the names the lists call it by.
 */
object RefreshLayoutHelper {
    @Composable
    fun RefreshLayout(loadMoreStatus: LoadMoreStatus, onLoadMore: () -> Unit) = RefreshFooter(loadMoreStatus, onLoadMore)

    @Composable
    fun footer(loadMoreStatus: LoadMoreStatus, onLoadMore: () -> Unit) = RefreshFooter(loadMoreStatus, onLoadMore)
}
