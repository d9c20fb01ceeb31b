/*
 * Draws one row of league search results from a possibly null LeagueResult. A tap builds a click
 * action from onLeagueItemClick and a list holding this item.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.LeagueResult

/**
 * One row of the league search results: logo, name and today's match count; a tap hands the
 * league's id and sport type to onLeagueItemClick.
 */
@Composable
fun LeagueItem(item: LeagueResult?, index: Int, onLeagueItemClick: (Int, Int) -> Unit) {
    // The row is 44dp high and tappable across its full width. When item is null, the list is
    // empty.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = LeagueItemClickAction(onLeagueItemClick, listOfNotNull(item), 0))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null item or logo loads an empty model, which leaves the placeholder logo.
        CoilImage(Modifier.size(18.dp), item?.logo.orEmpty(), placeholder = R.mipmap.competition_logo_114)
        // The name takes the width left between the logo and the badge, and long names are cut to
        // one line.
        Text(
            text = item?.nameZh.orEmpty(),
            modifier = Modifier.padding(start = 8.dp).weight(1f),
            color = Color(0xFF4A4A4A),
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The badge appears only when matchCount is present, for example "今日3场比赛" for 3.
        item?.matchCount?.toInt()?.let { count ->
            Text(
                text = "今日${count}场比赛",
                modifier = Modifier.background(Color(0x1AFF6E25), RoundedCornerShape(2.dp)).padding(horizontal = 4.dp),
                color = Color(0xFFFF6E25),
                fontSize = 11.sp,
            )
        }
    }
}
