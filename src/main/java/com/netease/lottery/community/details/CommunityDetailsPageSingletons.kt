/*
 * Both rows use the same full-width, centred 120dp box, so swapping the spinner for the empty text
 * keeps the row height steady.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.lottery.compose.LoadingIndicator

/** The comment list's fixed rows: a spinner while the first comments load, and the empty row. */
internal object CommunityDetailsPageSingletons {
    /**
     * Each lambda is declared once inside an object, so every build of the list reuses the same
     * instance instead of creating a new one.
     */
    val placeholder: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
            LoadingIndicator()
        }
    }

    /**
     * This row uses the same box as placeholder, with grey 12sp text like the page's no-topic
     * message.
     */
    val noData: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
            Text(text = "暂无评论", color = Color(0xFFBBBBBB), fontSize = 12.sp)
        }
    }
}
