/*
 * Renders one comment as a bare CommentItem followed by a thin divider, for use as a lazy-list
 * row.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

import com.netease.Lottomat.R
import com.netease.lottery.model.CommentItemModel

@Composable
internal fun LazyItemScope.CommentItemDivider(model: CommentItemModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top line, top space and bottom line are all turned off, so the Divider below is the only
        // separator between consecutive rows.
        CommentItem(item = model, hasTopLine = false, withTopSpace = false, hasBottomLine = false, action = EmptyAction)
        // Dp.Hairline draws a single physical pixel whatever the screen density.
        Divider(
            thickness = Dp.Hairline,
            color = colorResource(id = R.color.transverse_line)
        )
    }
}
