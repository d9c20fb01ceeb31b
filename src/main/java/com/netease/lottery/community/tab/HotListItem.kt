/*
 * Draws the hot-matches card of the topic list: a bold fixed title, then one MatchInfoItem per
 * entry of hotMatchList, stacked in a column.
 */
package com.netease.lottery.community.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.model.TopicListModel

/** A topic-list row of type "2": the hot matches, each opening its match page. */
@Composable
fun HotListItem(item: TopicListModel) {
    // The outer padding leaves margins around the card. The card is clipped and painted white, and
    // then padded 12dp inside.
    Column(
        Modifier
            .padding(start = 10.dp, top = 8.dp, end = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.white))
            .padding(12.dp)
    ) {
        Text(
            text = "热门赛事",
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(R.color.text1),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // A null or empty hotMatchList leaves the card with only its title.
        item.hotMatchList?.forEach { MatchInfoItem(it) }
    }
}
