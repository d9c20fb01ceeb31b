/*
 * Draws the country-list row at position i and sends its tap into the scroll-and-select flow.
 * Because countryIndex is read during composition, a change to it redraws the rows. The selected
 * row and its two neighbours get rounded inner shapes layered over contrasting outer backgrounds,
 * so the white selected row appears to curve into the rows beside it. Only the selected row gets
 * dark medium-weight text and a coloured marker bar.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.model.Country
import kotlinx.coroutines.CoroutineScope

/**
 * items is indexed directly by i, so i must lie within its bounds. countryIndex is the selected
 * position that the click flow also writes.
 */
private class IndexedItemContent(
    private val items: List<Country?>,
    private val countryIndex: MutableState<Int>,
    private val scope: CoroutineScope,
    private val onCountryClick: (Country?) -> Unit,
    private val gridState: LazyGridState
) {

    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        // A null entry is allowed and is drawn with empty text.
        val country = items[i]

        Box(
            modifier = Modifier
                .height(60.dp)
                .background(if (i == countryIndex.value - 1 || i == countryIndex.value + 1) Color.White else Color(0xFFF6F7F8))
                .clickable(
                    onClick = CountryClickLambda(
                        scope = scope,
                        onCountryClick = onCountryClick,
                        country = country,
                        gridState = gridState,
                        index = i,
                        countryIndex = countryIndex
                    )
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Only the selected row and its neighbours get 10dp. Every other row falls through to
            // the else shape, which has no rounding anyway.
            val radius = when (i) {
                countryIndex.value -> 10.dp
                countryIndex.value - 1 -> 10.dp
                countryIndex.value + 1 -> 10.dp
                else -> 0.dp
            }

            val shape = when {
                // When the first row is selected there is no row above it, so only its
                // bottom-start corner is rounded.
                i == countryIndex.value && i == 0 -> RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = radius
                )

                // The selected row rounds both start corners, where its white inner box meets the
                // grey outer background.
                i == countryIndex.value -> RoundedCornerShape(
                    topStart = radius,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = radius
                )

                // The row above the selection curves toward it at bottom-end. When countryIndex is
                // 0, the value is -1, so no row takes this branch.
                i == countryIndex.value - 1 -> RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = radius,
                    bottomStart = 0.dp
                )

                // The row below the selection curves at top-end, mirroring the row above.
                i == countryIndex.value + 1 -> RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = radius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )

                else -> RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            }

            // This box fills the row and is clipped to the chosen shape, so the outer background
            // shows only through its rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(if (i == countryIndex.value) Color.White else Color(0xFFF6F7F8))
            )

            // Long names are cut to one line with an ellipsis, inside 10dp padding.
            Text(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                text = country?.nameZh ?: "",
                fontSize = 13.sp,
                color = Color(if (i == countryIndex.value) 0xFF333333 else 0xFF666666),
                fontWeight = if (i == countryIndex.value) FontWeight.Medium else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The marker bar sits at the start edge, centred vertically by the outer
            // contentAlignment and nudged down 1dp.
            if (i == countryIndex.value) {
                Box(modifier = Modifier
                    .padding(top = 1.dp)
                    .size(width = 4.dp, height = 13.dp)
                    .background(colorResource(id = R.color.main_color)))
            }
        }
    }
}
