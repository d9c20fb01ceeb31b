/*
 * Draws one cell of a lazy grid of competitions: a 50 dp tall row with a logo on the left and,
 * beside it, the short name above a line giving a match count. The list and the click handler come
 * in through the constructor. The grid calls invoke with each cell's index, so one instance serves
 * every cell. A tap on the row builds a TodayMatchClickAction from the handler and that cell's
 * Competition.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.Competition

class TodayMatchItemContent(
    private val items: List<Competition?>,
    private val onCompetitionClick: (Competition, String) -> Unit
) {
    /**
     * The scope parameter is unused. The index must be a valid position in items, since
     * items[index] is read directly.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Padding comes first in the modifier chain, so the 5 dp and 4 dp gaps lie outside the
        // background and border and separate neighbouring cells. The height is fixed at 50 dp to
        // match the logo box.
        Row(
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 4.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(0xFFF9FAFB))
                .clip(shape = RoundedCornerShape(5.dp))
                .border(width = 0.5.dp, color = Color(0xFFEBEBEB), shape = RoundedCornerShape(5.dp))
                .clickable(onClick = com.netease.lottery.competition.database_page.TodayMatchClickAction(onCompetitionClick = onCompetitionClick, item!!)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val logoUrl = item?.logo ?: ""
            // After padding, the image area is 35 by 34 dp (45 minus 10, 50 minus 16), and Fit
            // keeps the image's aspect ratio inside it.
            CoilImage(
                modifier = Modifier
                    .width(45.dp)
                    .height(50.dp)
                    .background(color = Color.White)
                    .padding(horizontal = 5.dp, vertical = 8.dp),
                model = logoUrl,
                contentScale = ContentScale.Fit,
                placeholder = R.mipmap.competition_logo_114
            )
            // fillMaxSize takes the rest of the row after the 45 dp logo, and Center keeps both
            // text lines together in the middle of the 50 dp height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // One line with an ellipsis, so a long name is cut instead of overflowing the
                // fixed-height cell.
                val title = item?.shortNameZh ?: ""
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A missing count shows as 0; num 12 renders as "12场比赛".
                val subTitle = item?.num ?: 0
                Text(
                    modifier = Modifier.padding(top = 1.dp),
                    text = "${subTitle}场比赛",
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
