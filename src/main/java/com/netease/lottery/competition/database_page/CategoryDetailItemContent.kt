/*
 * Draws one cell of a lazy grid from a mixed list, choosing the layout by the runtime type of
 * items[index]. A Competition becomes a tappable column with a 30dp logo above a one-line short
 * name. A Country becomes a full-width name, centred between two thin grey rules. Because the
 * class implements the composable (scope, index) function type, an instance can be given to a grid
 * as its item content. An item of any other type matches neither branch and draws nothing.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.Competition
import com.netease.lottery.model.Country

/**
 * Indexes are looked up only in items, so they match CategoryDetailItemContentType and
 * CategoryDetailItemSpan only when those classes are built from the same list.
 */
class CategoryDetailItemContent(
    private val items: List<Any>,
    private val onCompetitionClick: (Competition, String) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * The grid scope is not used, and an index outside items fails at the list lookup. Tapping a
     * competition calls onCompetitionClick with that competition and an empty string as the second
     * argument.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Competitions are clickable logo cells; countries are section headers between them.
        when (val item = items[index]) {
            is Competition ->
                Column(
                    modifier = Modifier
                        .clickable(onClick = { onCompetitionClick(item, "") })
                        .padding(vertical = 10.dp, horizontal = 2.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The logo is fitted inside a 30dp box. A null logo is passed as an empty
                    // string, together with the competition_logo_114 mipmap.
                    CoilImage(
                        Modifier.size(30.dp),
                        item.logo.orEmpty(),
                        ContentScale.Fit,
                        R.mipmap.competition_logo_114
                    )
                    // Limited to one line with an ellipsis, so long names cannot make a
                    // competition cell taller. A null short name shows as empty.
                    Text(
                        text = item.shortNameZh.orEmpty(),
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            is Country ->
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 6.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left rule, 14 by 1dp. Together with the matching rule after the text, it
                    // frames the name as a header.
                    Box(
                        modifier = Modifier
                            .size(width = 14.dp, height = 1.dp)
                            .background(Color(0xFFEBEBEB))
                    )
                    // The 6dp side padding keeps the name clear of both rules. A null name shows
                    // as empty.
                    Text(
                        text = item.nameZh.orEmpty(),
                        modifier = Modifier.padding(horizontal = 6.dp),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Same size as the left rule, so the centred Row keeps the name in the middle.
                    Box(
                        modifier = Modifier
                            .size(width = 14.dp, height = 1.dp)
                            .background(Color(0xFFEBEBEB))
                    )
                }
        }
    }
}
