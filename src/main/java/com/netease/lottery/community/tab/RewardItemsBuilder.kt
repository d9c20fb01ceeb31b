/*
 * Adds a reward ticker to a LazyList that appears endless: Int.MAX_VALUE items wrap around the
 * given list by index. Each row shows the giver's round avatar, a width-capped nickname, a "+" and
 * the gift image, centred vertically.
 */
package com.netease.lottery.community.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.RewardListModel

class RewardItemsBuilder(private val list: List<RewardListModel>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // 循环滚动展示列表
        scope.items(Int.MAX_VALUE) { index ->
            val item = list.getOrNull(index % list.size)
            Row(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Avatar is clipped to a 20dp circle; the community default avatar shows until the
                // image loads.
                CoilImage(
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .size(20.dp)
                        .clip(CircleShape),
                    model = item?.avatar ?: "",
                    placeholder = R.mipmap.default_avatar_community,
                )

                // Nickname is capped at 72dp and cut to one line with an ellipsis, keeping row
                // widths bounded.
                Text(
                    text = item?.nickName ?: "",
                    modifier = Modifier.sizeIn(maxWidth = 72.dp),
                    color = colorResource(id = R.color.text2),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Text(
                    text = "+",
                    modifier = Modifier.padding(start = 5.dp),
                    color = colorResource(id = R.color.text2),
                    fontSize = 12.sp
                )

                // No placeholder, so this slot stays empty until the gift image loads.
                CoilImage(
                    modifier = Modifier.size(19.dp),
                    model = item?.giftImg ?: "",
                )
            }
        }
    }
}
