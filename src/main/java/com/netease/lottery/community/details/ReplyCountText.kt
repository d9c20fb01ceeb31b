/*
 * Shows the header 全部回复 followed by the parent comment's repliedNum.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.netease.Lottomat.R

@Composable
internal fun LazyItemScope.ReplyCountText(pageState: CommentOverlay.PageState) {
    // Falls back to 0 when fatherComment is null, giving 全部回复0; top padding sets it apart from the
    // content above.
    Text(
        text = "全部回复${pageState.fatherComment?.repliedNum ?: 0}",
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp),
        color = colorResource(id = R.color.text1),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}
