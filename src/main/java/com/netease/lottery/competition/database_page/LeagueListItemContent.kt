/*
 * Draws one league tab in a horizontal label list and makes it selectable. Tapping it records a
 * tracking event and writes the category into pageState.mCategory, which decides the highlighted
 * colour and underline.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.galaxy.GalaxyTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.model.Category

@Composable
internal fun LeagueListItemContent(pageState: DatabaseListPageVM.PageState, it: Category?) {
    // Compares by categoryId, so a null category counts as selected whenever the current
    // category's id is null too.
    val isSelected = pageState.mCategory?.categoryId == it?.categoryId
    val clickModifier = Modifier.height(42.dp).clickable {
        // The event label is the sport prefix joined to the league name. A sportType of 1 picks
        // the first prefix and any other value picks the second, and a null name appends the text
        // null.
        val prefix = if (pageState.sportType == 1) "足球" else "篮球"
        GalaxyTracker.trackEvent("资料库", prefix + it?.nameZh)
        pageState.mCategory = it
    }
    Box(
        clickModifier.padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = it?.nameZh ?: "",
            color = colorResource(if (isSelected) R.color.tab_select_color else R.color.tab_unselect_color),
            fontSize = 13.sp,
        )
        // Underline indicator for the selected league
        if (isSelected) {
            Box(
                Modifier.size(20.dp, 4.dp)
                    .background(colorResource(R.color.tab_select_color))
                    .align(Alignment.BottomCenter),
            )
        }
    }
}
